/*
 * Reply type carrying one ReportBean in message, which stays null until setMessage is called.
 */
package com.zenrodor.gardencontrol.model;

public class ReportPestRes extends BaseRes {

	private ReportBean message;

	public ReportBean getMessage() {
		return message;
	}

	public void setMessage(ReportBean message) {
		this.message = message;
	}
	
	
}
