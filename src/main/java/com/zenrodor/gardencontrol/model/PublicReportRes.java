/*
 * Reply type whose message holds a list of ReportBean records; the list is null until setMessage
 * is called.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class PublicReportRes extends BaseRes {

	private List<ReportBean> message;

	public List<ReportBean> getMessage() {
		return message;
	}

	public void setMessage(List<ReportBean> message) {
		this.message = message;
	}

	
}
