/*
 * Builds a paged request URL for the diagnosed list and pairs it with DiagnosedListRes, whose
 * message is a list of ReportBean. After the token it adds diseasetype, pageno and limit, in that
 * order, and turns the two ints into decimal text.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class DiagnosedListReq extends BaseReq {
	private DiagnosedListRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	/**
	 * pageno starts at 0 and limit at 10, so a request whose fields have not been changed sends
	 * pageno "0" and limit "10"; diseasetype has no default and goes to add as it stands.
	 */
	private int pageno;
	private int limit = 10;
	private String diseasetype;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_DIAGNOSED_LIST + source);
		urlDecorator.append(getToken());
		urlDecorator.add("diseasetype", diseasetype);
		urlDecorator.add("pageno", String.valueOf(pageno));
		urlDecorator.add("limit", String.valueOf(limit));
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return DiagnosedListRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getDiseasetype() {
		return diseasetype;
	}

	public void setDiseasetype(String diseasetype) {
		this.diseasetype = diseasetype;
	}

}
