/*
 * Builds the GET URL for one page of a user's reports and names MyReportRes as the class the
 * answer is parsed into.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

/**
 * Paged request for the reports of one user; uid is sent as userid.
 */
public class MyReportReq extends BaseReq {
	private MyReportRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	private String uid;
	private int pageno;
	private int limit;

	@Override
	public String generateUrl() {
		// The source follows the report address directly, and then the token is added as its own
		// path segment.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_MY_REPORT + source);
		url.append(getToken());
		// A null uid leaves userid out of the query, because add skips null values.
		url.add("userid", uid);
		url.add("pageno", String.valueOf(pageno));
		// For example, pageno 2 and limit 10 end the URL with &pageno=2&limit=10.
		url.add("limit", String.valueOf(limit));
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return MyReportRes.class;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

}
