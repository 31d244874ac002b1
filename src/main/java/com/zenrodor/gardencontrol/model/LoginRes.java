/*
 * Response holder for login; its message carries one UserInfoMessage.
 */
package com.zenrodor.gardencontrol.model;

public class LoginRes extends BaseRes {
	private UserInfoMessage message;

	public UserInfoMessage getMessage() {
		return message;
	}

	public void setMessage(UserInfoMessage message) {
		this.message = message;
	}
}
