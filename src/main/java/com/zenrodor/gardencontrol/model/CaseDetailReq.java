/*
 * Builds the case-detail request URL for one case and pairs it with CaseDetailRes. getToken's
 * value goes to append with no null check, unlike in the add-case request, and caseid follows as
 * the caseid parameter.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class CaseDetailReq extends BaseReq {
	private CaseDetailRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	/**
	 * caseid has no default, so it should be set with setCaseid before generateUrl, otherwise add
	 * receives null.
	 */
	private String caseid;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_CASE_DETAIL + source);
		urlDecorator.append(getToken());
		urlDecorator.add("caseid", caseid);
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return CaseDetailRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getCaseid() {
		return caseid;
	}

	public void setCaseid(String caseid) {
		this.caseid = caseid;
	}

}
