/*
 * Reply type whose message holds a list of TreeTypeBean entries; it stays null until setMessage is
 * called.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class TreeTypeRes extends BaseRes {

	private List<TreeTypeBean> message;

	public List<TreeTypeBean> getMessage() {
		return message;
	}

	public void setMessage(List<TreeTypeBean> message) {
		this.message = message;
	}

	
}
