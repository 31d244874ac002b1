/*
 * Builds an office request URL from the base address, ADDR_OFFICE, the source number and the
 * token, and pairs it with OfficeDetailRes. OfficeReq builds the same URL, and only the response
 * class differs: one OfficeBean here against a list there.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class OfficeDetailReq extends BaseReq {
	private OfficeDetailRes res;
	private int source = RequestApi.SOURCE_ANDROID;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_OFFICE + source);
		urlDecorator.append(getToken());
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return OfficeDetailRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
