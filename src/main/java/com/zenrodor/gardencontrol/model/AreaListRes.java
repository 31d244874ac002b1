/*
 * Response holder whose message is the list of AreaBean entries returned for an area-list request.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class AreaListRes extends BaseRes {
	private List<AreaBean> message;

	public List<AreaBean> getMessage() {
		return message;
	}

	public void setMessage(List<AreaBean> message) {
		this.message = message;
	}

}
