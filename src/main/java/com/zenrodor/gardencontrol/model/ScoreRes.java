package com.zenrodor.gardencontrol.model;

/**
 * Response to rating a report's answer; message is the backend's text.
 */
public class ScoreRes extends BaseRes {
	/**
	 * Gson fills this from the answer's "message" key.
	 */
	private String message;

	public String getMessage() {
		return message;
	}

}
