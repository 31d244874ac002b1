/*
 * Response holder whose message is a single OfficeBean, not a list.
 */
package com.zenrodor.gardencontrol.model;

public class OfficeDetailRes extends BaseRes {
	private OfficeBean message;

	public OfficeBean getMessage() {
		return message;
	}

	public void setMessage(OfficeBean message) {
		this.message = message;
	}
}
