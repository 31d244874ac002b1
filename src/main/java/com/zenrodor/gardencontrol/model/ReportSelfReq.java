/*
 * Request that builds the same address as ReportPestReq, since both use ADDR_REPORT_PEST, but
 * names ReportSelfRes as its reply type.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ReportSelfReq extends BaseReq {
	private ReportSelfRes res;

	private int source=4;
	@Override
	public String generateUrl() {
		// source is appended as text after the endpoint constant; the default adds 4.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_REPORT_PEST+source);
		url.append(getToken());
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return ReportSelfRes.class;
	}
	
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}
	

}
