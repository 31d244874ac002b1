/*
 * Builds the address for the detail of one report, answered by ReportDetailRes with a single
 * ReportBean. generateUrl appends the token to the endpoint path, then sends rptid and uid as
 * named parameters, so setRptid and setUid must be called first.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ReportDetailReq extends BaseReq {
	private ReportDetailRes res;

	private String rptid;
	private String uid;
	private String score;
	private int source=4;
	@Override
	public String generateUrl() {
		// source is appended as text after the detail endpoint constant, with 4 as the default.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_REPORT_DETAIL+source);
		// The token goes into the path through append, not as a named parameter.
		url.append(getToken());
		url.add("rptid", rptid);
		// uid is sent under the parameter name userid.
		url.add("userid",uid);
		return url.toString();
	}


	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return ReportDetailRes.class;
	}


	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}


	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


	public String getRptid() {
		return rptid;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	
	

}
