/*
 * Response holder whose message is a list of ReportBean, the same element type that MyReportRes
 * carries.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class DiagnosedListRes extends BaseRes {
	private List<ReportBean> message;

	public List<ReportBean> getMessage() {
		return message;
	}

	public void setMessage(List<ReportBean> message) {
		this.message = message;
	}

}
