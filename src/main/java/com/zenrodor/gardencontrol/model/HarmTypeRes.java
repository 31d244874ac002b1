/*
 * Response holder whose message is the list of HarmTypeBean entries, each holding an id and a
 * name.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class HarmTypeRes extends BaseRes {
	private List<HarmTypeBean> message;

	public List<HarmTypeBean> getMessage() {
		return message;
	}

	public void setMessage(List<HarmTypeBean> message) {
		this.message = message;
	}

}
