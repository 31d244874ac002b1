/*
 * Builds a request URL on the shared ADDR_MY_GENERAL path and pairs it with HarmSiteRes.
 * HarmTypeReq builds the same URL, so only the type value the caller sets and the response class
 * tell the two apart.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class HarmSiteReq extends BaseReq {
	private HarmSiteRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	private String type;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_MY_GENERAL + source);
		urlDecorator.append(getToken());
		// String.valueOf turns a null type into the text "null", so setType should be called
		// first.
		urlDecorator.add("type", String.valueOf(type));
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return HarmSiteRes.class;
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
