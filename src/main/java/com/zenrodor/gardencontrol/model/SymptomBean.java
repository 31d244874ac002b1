package com.zenrodor.gardencontrol.model;

/**
 * One symptom of the symptom list, an id and its display name.
 */
public class SymptomBean {
	/**
	 * Gson fills these by field name, so each must match the backend's key.
	 */
	private String symptomid;
	private String symptomname;

	public String getSymptomid() {
		return symptomid;
	}

	public String getSymptomname() {
		return symptomname;
	}

}
