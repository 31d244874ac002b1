/*
 * Response holder whose message is a list of ReportBean, the element type that DiagnosedListRes
 * also uses.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class MyReportRes extends BaseRes {
	private List<ReportBean> message;

	public List<ReportBean> getMessage() {
		return message;
	}

	public void setMessage(List<ReportBean> message) {
		this.message = message;
	}

	
}
