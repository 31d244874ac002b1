/*
 * Request for the user-query endpoint, answered by QueryUserRes.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class QueryUserReq extends BaseReq {

	private QueryUserRes res;
	private int source=4;
	@Override
	public String generateUrl() {

		// source is appended as text after the endpoint constant, so setSource must run before
		// generateUrl to send anything other than 4.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + RequestApi.QUERY_USER_LOGIN+source);
		url.append("token");
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return QueryUserRes.class;
	}
	
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
