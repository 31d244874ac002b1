/*
 * Serializable holder for one type entry of HarmTypeRes: an id string and a name string.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

public class HarmTypeBean  implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1257916872763442407L;
	private String diseasetypeid;
	private String diseasetypename;

	public String getDiseasetypeid() {
		return diseasetypeid;
	}

	public void setDiseasetypeid(String diseasetypeid) {
		this.diseasetypeid = diseasetypeid;
	}

	public String getDiseasetypename() {
		return diseasetypename;
	}

	public void setDiseasetypename(String diseasetypename) {
		this.diseasetypename = diseasetypename;
	}

}
