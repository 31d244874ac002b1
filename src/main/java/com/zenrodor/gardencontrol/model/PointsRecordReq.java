/*
 * Builds the request address for a paged points-record query and names PointsRecordRes as the type
 * of its reply. generateUrl reads source, pagenum, pagecount and the inherited user index and
 * token at the moment it runs, so every setter must be called before the address is built.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class PointsRecordReq extends BaseReq {
	private PointsRecordRes res;

	private int pagenum;
	private int pagecount;
	/**
	 * Appended as text straight after the base address; the default 4 adds the character 4 there.
	 */
	private int source=4;

	@Override
	public String generateUrl() {
		// No endpoint constant sits between the base address and source, so with the default the
		// path is the base text followed by 4, then the user index.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + source);
		url.append(getUserindex());
		url.add("token", getToken());
		// Page fields that were never set go out as "0", because int fields start at zero; for
		// example, a request with no setters called sends pagenum=0 and pagecount=0.
		url.add("pagenum", String.valueOf(pagenum));
		url.add("pagecount", String.valueOf(pagecount));
		
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return PointsRecordRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getPagenum() {
		return pagenum;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

}
