/*
 * Builds the add-case request URL and pairs it with AddCaseRes as its response type. generateUrl
 * joins the base address, the add-case path and the source number, then passes getToken's value to
 * append, or the fixed literal "testst" when getToken returns null.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class AddCaseReq extends BaseReq {
	private AddCaseRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	
	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_ADD_CASE + source);
		if (getToken() != null) {
			urlDecorator.append(getToken());
		} else {
			urlDecorator.append("testst");
		}
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return AddCaseRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
