package com.zenrodor.gardencontrol.model;

/**
 * Response to a verification code request; message is the backend's text.
 */
public class VerifCodeRes extends BaseRes {
	/**
	 * Gson fills this from the answer's "message" key.
	 */
	private String message;

	public String getMessage() {
		return message;
	}

}
