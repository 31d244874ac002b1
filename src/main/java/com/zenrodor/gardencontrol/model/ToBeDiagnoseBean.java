/*
 * Serializable record of a report awaiting diagnosis, with the same area, tree type, symptom,
 * exposure, attachment and diagnosis fields as ReportBean but no isDiaged, filsString,
 * exposeusername or score. Every member is a plain accessor. getType/setType and
 * getTreetype/setTreetype share the treetype field, and a static getter exposes the serialization
 * id.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

public class ToBeDiagnoseBean implements Serializable{

	
	/**
	 * Fixed serialization id; if it changes, instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8957310612126397999L;
	private String rptid;
	private String rptdate;
	private String status;
	private String userid;
	/**
	 * Area levels run from 2 to 5, and each areaidN pairs with the areanameN below it; the class
	 * does not check that an id and its name agree.
	 */
	private String areaid2;
	private String areaid3;
	private String areaid4;
	private String areaid5;
	private String areaname2;
	private String areaname3;
	private String areaname4;
	private String areaname5;
	/**
	 * Backs both getType and getTreetype.
	 */
	private String treetype;
	private String symptom;
	private String exposereason;
	private String exposeuserid;
	/**
	 * Declared with C-style brackets; the accessors store and return the same array reference, so
	 * changes made through it are shared with this record.
	 */
	private String attlist[];
	private String diseasesite;
	private String diagcontent;
	private String diagtime;
	private String diaguserid;
	private String remark;
	private String diseasetype;
	/**
	 * Kept apart from rptdate; neither is derived from the other.
	 */
	private String date;
	private String username;

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	/**
	 * Returns treetype, the same value getTreetype returns.
	 */
	public String getType() {
		return treetype;
	}

	/**
	 * Overwrites treetype, so getTreetype afterwards returns this value too.
	 */
	public void setType(String type) {
		this.treetype = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	
	public String getDiseasesite() {
		return diseasesite;
	}

	public void setDiseasesite(String diseasesite) {
		this.diseasesite = diseasesite;
	}

	public String getDiseasetype() {
		return diseasetype;
	}

	public void setDiseasetype(String diseasetype) {
		this.diseasetype = diseasetype;
	}

	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRptid() {
		return rptid;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getTreetype() {
		return treetype;
	}

	/**
	 * Writes the same field as setType; whichever setter runs last decides the value.
	 */
	public void setTreetype(String treetype) {
		this.treetype = treetype;
	}

	public String getDiagcontent() {
		return diagcontent;
	}

	public void setDiagcontent(String diagcontent) {
		this.diagcontent = diagcontent;
	}

	public String getDiagtime() {
		return diagtime;
	}

	public void setDiagtime(String diagtime) {
		this.diagtime = diagtime;
	}

	public String getDiaguserid() {
		return diaguserid;
	}

	public void setDiaguserid(String diaguserid) {
		this.diaguserid = diaguserid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Static, so it can be read without an instance; it returns the constant declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAreaid2() {
		return areaid2;
	}

	public void setAreaid2(String areaid2) {
		this.areaid2 = areaid2;
	}

	public String getAreaid3() {
		return areaid3;
	}

	public void setAreaid3(String areaid3) {
		this.areaid3 = areaid3;
	}

	public String getAreaid4() {
		return areaid4;
	}

	public void setAreaid4(String areaid4) {
		this.areaid4 = areaid4;
	}

	public String getAreaid5() {
		return areaid5;
	}

	public void setAreaid5(String areaid5) {
		this.areaid5 = areaid5;
	}

	public String getAreaname2() {
		return areaname2;
	}

	public void setAreaname2(String areaname2) {
		this.areaname2 = areaname2;
	}

	public String getAreaname3() {
		return areaname3;
	}

	public void setAreaname3(String areaname3) {
		this.areaname3 = areaname3;
	}

	public String getAreaname4() {
		return areaname4;
	}

	public void setAreaname4(String areaname4) {
		this.areaname4 = areaname4;
	}

	public String getAreaname5() {
		return areaname5;
	}

	public void setAreaname5(String areaname5) {
		this.areaname5 = areaname5;
	}

	/**
	 * Returns the stored reference, which is null when no list was set.
	 */
	public String[] getAttlist() {
		return attlist;
	}

	public void setAttlist(String[] attlist) {
		this.attlist = attlist;
	}

	public String getExposereason() {
		return exposereason;
	}

	public void setExposereason(String exposereason) {
		this.exposereason = exposereason;
	}

	public String getExposeuserid() {
		return exposeuserid;
	}

	public void setExposeuserid(String exposeuserid) {
		this.exposeuserid = exposeuserid;
	}

	public String getRptdate() {
		return rptdate;
	}

	public void setRptdate(String rptdate) {
		this.rptdate = rptdate;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
