/*
 * Builds the forward request URL, which carries a report id and an office id, and pairs it with
 * ForwardRes. After the base address, the forward path, the source number and the token, it adds
 * rptid and then officeid.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ForwardReq extends BaseReq {
	private ForwardRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	/**
	 * Neither id has a default. Set both with setRptid and setOfficeid before generateUrl, because
	 * their current values, null included, go straight to add.
	 */
	private String rptid;
	private String officeid;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_FORWARD + source);
		urlDecorator.append(getToken());
		urlDecorator.add("rptid", rptid);
		urlDecorator.add("officeid", officeid);
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return ForwardRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getRptid() {
		return rptid;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getOfficeid() {
		return officeid;
	}

	public void setOfficeid(String officeid) {
		this.officeid = officeid;
	}

}
