package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.application.MyApplication;

import java.util.Map;

/**
 * Base of every request: its URL, its response class and the body it posts.
 */
public abstract class BaseReq {
	private Map<String, Object> postParams;

	/**
	 * The full address of the request, query included.
	 */
	public abstract String generateUrl();

	public abstract BaseRes getResBean();

	public abstract Class getResClass();

	public Map<String, Object> getPostParams() {
		return postParams;
	}

	public void setPostParams(Map<String, Object> postParams) {
		this.postParams = postParams;
	}

	/**
	 * Extra request headers; null keeps Volley's defaults.
	 */
	public Map<String, String> getHeaders() {
		return null;
	}

	/**
	 * Form parameters of a string request; null keeps Volley's defaults.
	 */
	public Map<String, String> getStringParts() {
		return null;
	}

	/**
	 * The signed-in user's token, or null when nobody is signed in.
	 */
	public String getToken() {
		// Read at call time, so a request built after sign-out gets null here.
		UserInfoMessage user = MyApplication.getInstance().getUserInfo();
		return user == null ? null : user.getToken();
	}

	/**
	 * The signed-in user's id, or null when nobody is signed in.
	 */
	public String getUserindex() {
		UserInfoMessage user = MyApplication.getInstance().getUserInfo();
		// Same user lookup as getToken; this gives the user id.
		return user == null ? null : user.getUserid();
	}

}
