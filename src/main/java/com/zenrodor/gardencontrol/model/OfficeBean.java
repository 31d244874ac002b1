package com.zenrodor.gardencontrol.model;

/**
 * One office, with the disease type it handles.
 */
public class OfficeBean {
	/**
	 * Gson fills these by field name, so each must match the backend's key.
	 */
	private String officeid;
	private String officename;
	private String diseasetype;

	public String getOfficeid() {
		return officeid;
	}

	public String getOfficename() {
		return officename;
	}

	public String getDiseasetype() {
		return diseasetype;
	}

}
