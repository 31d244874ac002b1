/*
 * Response holder for the case-detail request; its message carries one CaseRetrievalResultBean.
 */
package com.zenrodor.gardencontrol.model;

public class CaseDetailRes extends BaseRes {
	private CaseRetrievalResultBean message;

	public CaseRetrievalResultBean getMessage() {
		return message;
	}

	public void setMessage(CaseRetrievalResultBean message) {
		this.message = message;
	}

}
