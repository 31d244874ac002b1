/*
 * Carries the signed-in user as Gson reads it from the login answer and from the JSON that
 * MyApplication stores. Renaming a field stops that field from being restored from a stored user.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

/**
 * The signed-in user as the backend sends it; kept by MyApplication.
 */
public class UserInfoMessage implements Serializable {
	private static final long serialVersionUID = 3141592653589793238L;
	/**
	 * BaseReq sends this value as the user index.
	 */
	private String userid;
	private String name;
	private String phone;
	private String userrole;
	private String officeid;
	private String desc;
	private String areaid3;
	private String areaid4;
	private String areaid5;
	/**
	 * Requests read this token through BaseReq.getToken and put it in their URLs.
	 */
	private String token;

	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserrole() {
		return userrole;
	}

	public String getOfficeid() {
		return officeid;
	}

	public String getDesc() {
		return desc;
	}

	public String getAreaid3() {
		return areaid3;
	}

	public String getAreaid4() {
		return areaid4;
	}

	public String getAreaid5() {
		return areaid5;
	}

	public String getToken() {
		return token;
	}

}
