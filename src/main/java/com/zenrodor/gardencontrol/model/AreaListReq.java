/*
 * Builds the area-list request URL and pairs it with AreaListRes, whose message is a list of
 * AreaBean. The URL is the base address, the path and the source number, followed by the token and
 * then the areaid parameter.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class AreaListReq extends BaseReq {
	private AreaListRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	/**
	 * areaid starts at 25 and is sent as decimal text through String.valueOf unless setAreaid runs
	 * before generateUrl.
	 */
	private int areaid = 25;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_AREA_LIST + source);
		// Before sign-in (registration) there is no token, so the fixed word stands in for it.
		urlDecorator.append(getToken() != null ? getToken() : "token");
		urlDecorator.add("areaid", String.valueOf(areaid));
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return AreaListRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getAreaid() {
		return areaid;
	}

	public void setAreaid(int areaid) {
		this.areaid = areaid;
	}

}
