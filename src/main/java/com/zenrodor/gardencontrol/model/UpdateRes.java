package com.zenrodor.gardencontrol.model;

/**
 * Update check response: message is the new APK's address, or empty when there is none.
 */
public class UpdateRes extends BaseRes {
	/**
	 * Gson leaves this null when the key is absent from the answer.
	 */
	private String message;

	public String getMessage() {
		return message;
	}

}
