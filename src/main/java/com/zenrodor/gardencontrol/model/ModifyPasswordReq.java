/*
 * Builds the password-change request URL and pairs it with ModifyPasswordRes. Like the add-case
 * request, it passes the token when getToken returns non-null and otherwise the fixed literal
 * "testst", and it adds no other parameters.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ModifyPasswordReq extends BaseReq {
	private ModifyPasswordRes res;
	private int source = RequestApi.SOURCE_ANDROID;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_MODIFY_PW + source);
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
		return ModifyPasswordRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
