/*
 * Response holder whose message is a list of OfficeBean, unlike the single bean in
 * OfficeDetailRes.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class OfficeRes extends BaseRes {
	private List<OfficeBean> message;

	public List<OfficeBean> getMessage() {
		return message;
	}

	public void setMessage(List<OfficeBean> message) {
		this.message = message;
	}
}
