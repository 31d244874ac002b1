package com.zenrodor.gardencontrol.model;

/**
 * Base of every response. code is the backend's result code ("0000" on success); status is the
 * parse state that RequestImpl sets. Subclasses declare their own message field.
 */
public class BaseRes {
	/**
	 * Compared as a string, so "0" does not count as "0000".
	 */
	private String code;
	private int status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
