/*
 * Request for the general endpoint ADDR_MY_GENERAL, answered by TreeTypeRes; SymptomReq uses the
 * same endpoint, and the type parameter is what sets the two requests apart.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class TreeTypeReq extends BaseReq {
	private TreeTypeRes res;

	private String type;
	private int source=4;
	@Override
	public String generateUrl() {
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_MY_GENERAL+source);
		url.append(getToken());
		// type is a String, so String.valueOf passes it through unchanged, but a null type turns
		// into the text "null" and is sent as that.
		url.add("type", String.valueOf(type));
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return TreeTypeRes.class;
	}
	

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	
	

}
