/*
 * Request for the registration endpoint, answered by RegisterRes.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class RegisterReq extends BaseReq {
	private RegisterRes res;
	private int source=4;

	@Override
	public String generateUrl() {
		// source is appended as text after the registration constant, so setSource must come
		// before generateUrl to send anything other than the default 4.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL+RequestApi.ADDR_REGISTER+source);
		url.append("token");
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return RegisterRes.class;
	}
	
	

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	
	

}
