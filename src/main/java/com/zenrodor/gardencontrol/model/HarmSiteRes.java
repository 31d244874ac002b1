/*
 * Response holder whose message is the list of HarmSiteBean entries, each holding an id and a
 * name.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class HarmSiteRes extends BaseRes {
	private List<HarmSiteBean> message;

	public List<HarmSiteBean> getMessage() {
		return message;
	}

	public void setMessage(List<HarmSiteBean> message) {
		this.message = message;
	}

}
