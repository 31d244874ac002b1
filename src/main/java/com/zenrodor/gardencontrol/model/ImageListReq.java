/*
 * Builds a paged image-list request URL and pairs it with ImageListRes, whose message is a list of
 * InfoBean, the same element type that InfoListRes uses. After the base address, the path and the
 * source number, the URL takes the token, then pageno, then limit.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ImageListReq extends BaseReq {
	private ImageListRes res;
	private int source = RequestApi.SOURCE_ANDROID;
	private String audittype = "2";
	private String infotype;
	/**
	 * pageno starts at 0 and limit at 10, so a request whose fields have not been changed sends
	 * "0" and "10", each made through String.valueOf.
	 */
	private int pageno;
	private int limit = 10;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_IMAGE_LIST + source);
		urlDecorator.append(getToken());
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
		return ImageListRes.class;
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

}
