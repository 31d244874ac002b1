package com.zenrodor.gardencontrol.model;

/**
 * One area of the area list; level is 3 (city), 4 (county) or 5 (town).
 */
public class AreaBean {
	/**
	 * Gson fills these by field name, so each must match the backend's key.
	 */
	private String areaid;
	private String areaname;
	private String level;

	public String getAreaid() {
		return areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getLevel() {
		return level;
	}

}
