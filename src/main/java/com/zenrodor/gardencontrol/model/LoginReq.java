/*
 * Builds the login request URL and pairs it with LoginRes, whose message is a UserInfoMessage.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class LoginReq extends BaseReq {
	private LoginRes res;
	private int source = RequestApi.SOURCE_ANDROID;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_LOGIN + source);
		// getToken is not read here: the fixed literal "token" always goes into the token slot,
		// whatever token the request holds.
		urlDecorator.append("token");
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return LoginRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
