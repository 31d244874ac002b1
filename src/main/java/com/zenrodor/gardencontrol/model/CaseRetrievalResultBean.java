/*
 * Holds one case as Gson fills it from a case search answer; being Serializable, it can be put in
 * an Intent or Bundle to reach another screen.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

/**
 * One case of the case library with its photo addresses.
 */
public class CaseRetrievalResultBean implements Serializable {
	/**
	 * Fixed serialization id: changing it stops instances serialized under the old id from being
	 * read back.
	 */
	private static final long serialVersionUID = 2718281828459045235L;
	private String caseid;
	private String name;
	private String desc;
	/**
	 * Null when the answer has no photos field.
	 */
	private String[] photos;
	private String symptom;
	private String etiology;
	private String control;
	private String notice;

	public String getCaseid() {
		return caseid;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String[] getPhotos() {
		return photos;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getEtiology() {
		return etiology;
	}

	public String getControl() {
		return control;
	}

	public String getNotice() {
		return notice;
	}

}
