/*
 * Builds the diagnose-answer request URL and pairs it with DiagnoseAnswerRes. The URL holds only
 * the base address, the answer path, the source number and the token. setSource changes the number
 * that is joined right after the path.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class DiagnoseAnswerReq extends BaseReq {
	private DiagnoseAnswerRes res;
	private int source = RequestApi.SOURCE_ANDROID;

	@Override
	public String generateUrl() {
		UrlDecorator urlDecorator = new UrlDecorator(RequestApi.BASE_URL
				+ RequestApi.ADDR_DIAGNOSE_ANSWER + source);
		urlDecorator.append(getToken());
		return urlDecorator.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return DiagnoseAnswerRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

}
