/*
 * Reply type carrying one UserInfoMessage in message, which stays null until setMessage is called.
 */
package com.zenrodor.gardencontrol.model;

public class QueryUserRes extends BaseRes {
	private UserInfoMessage message;

	public UserInfoMessage getMessage() {
		return message;
	}

	public void setMessage(UserInfoMessage message) {
		this.message = message;
	}
	
	

}
