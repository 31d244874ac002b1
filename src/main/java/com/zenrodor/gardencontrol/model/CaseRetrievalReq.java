/*
 * Builds the case-search request URL and pairs it with CaseRetrievalRes as its response type. No
 * query parameters are added: the URL is the base address, the search path, the source number and
 * the token from getToken.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class CaseRetrievalReq extends BaseReq {
	private CaseRetrievalRes res;
	private int source = RequestApi.SOURCE_ANDROID;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_SEARCH_CASE + source);
		urlDecorator.append(getToken());
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return CaseRetrievalRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
