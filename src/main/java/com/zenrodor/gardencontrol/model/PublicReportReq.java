/*
 * Builds the GET URL for one page of the reports shared by all users and names PublicReportRes as
 * the class the answer is parsed into.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

/**
 * Paged request for the public reports of all users.
 */
public class PublicReportReq extends BaseReq {
	private PublicReportRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	private int pageno;
	private int limit;

	@Override
	public String generateUrl() {
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_PUBLIC_REPORT + source);
		// The token goes into the path, not the query, right after the source.
		url.append(getToken());
		url.add("pageno", String.valueOf(pageno));
		// For example, pageno 1 and limit 20 give a query of ?pageno=1&limit=20.
		url.add("limit", String.valueOf(limit));
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return PublicReportRes.class;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

}
