/*
 * Reply type whose message is a list of CaseRetrievalResultBean entries, null until setMessage is
 * called.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class ReportSelfRes extends BaseRes {
	private List<CaseRetrievalResultBean> message;

	public List<CaseRetrievalResultBean> getMessage() {
		return message;
	}

	public void setMessage(List<CaseRetrievalResultBean> message) {
		this.message = message;
	}

	
}
