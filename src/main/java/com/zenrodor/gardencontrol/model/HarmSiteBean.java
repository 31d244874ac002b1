/*
 * Serializable holder for one site entry of HarmSiteRes: an id string and a name string.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

public class HarmSiteBean implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1257916872763442407L;
	private String diseasesiteid;
	private String diseasesitename;

	public String getDiseasesiteid() {
		return diseasesiteid;
	}

	public void setDiseasesiteid(String diseasesiteid) {
		this.diseasesiteid = diseasesiteid;
	}

	public String getDiseasesitename() {
		return diseasesitename;
	}

	public void setDiseasesitename(String diseasesitename) {
		this.diseasesitename = diseasesitename;
	}

}
