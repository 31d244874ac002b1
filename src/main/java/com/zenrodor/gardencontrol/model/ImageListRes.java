/*
 * Response holder whose message is a list of InfoBean returned for an image-list request.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class ImageListRes extends BaseRes {
	private List<InfoBean> message;

	public List<InfoBean> getMessage() {
		return message;
	}

	public void setMessage(List<InfoBean> message) {
		this.message = message;
	}
}
