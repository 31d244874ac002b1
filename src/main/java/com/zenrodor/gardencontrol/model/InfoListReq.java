/*
 * Builds a paged info-list request URL and pairs it with InfoListRes, whose message is a list of
 * InfoBean. After the token it adds audittype, then infotype if it has a value, then roleid,
 * pageno and limit, in that order.
 */
package com.zenrodor.gardencontrol.model;

import android.text.TextUtils;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class InfoListReq extends BaseReq {
	private InfoListRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	private String audittype = "2";
	private String infotype;
	private int pageno;
	private int limit = 10;
	/**
	 * audittype defaults to "2" and roleid to "1". Both go into the URL as they stand, so a null
	 * passed to either setter reaches add.
	 */
	private String roleid = "1";

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_INFO_LIST + source);
		urlDecorator.append(getToken());
		urlDecorator.add("audittype", audittype);
		// TextUtils.isEmpty is true for both null and "", so either one leaves infotype out. A
		// request whose fields have not been changed therefore sends only audittype "2", roleid
		// "1", pageno "0" and limit "10".
		if (!TextUtils.isEmpty(infotype)) {
			urlDecorator.add("infotype", infotype);
		}
		urlDecorator.add("roleid", roleid);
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
		return InfoListRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getAudittype() {
		return audittype;
	}

	public void setAudittype(String audittype) {
		this.audittype = audittype;
	}

	public String getInfotype() {
		return infotype;
	}

	public void setInfotype(String infotype) {
		this.infotype = infotype;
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

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

}
