/*
 * Response holder whose message carries one CaseRetrievalResultBean, the same body type the
 * case-detail reply uses.
 */
package com.zenrodor.gardencontrol.model;

public class AddCaseRes extends BaseRes {
	private CaseRetrievalResultBean message;

	public CaseRetrievalResultBean getMessage() {
		return message;
	}

	public void setMessage(CaseRetrievalResultBean message) {
		this.message = message;
	}

}
