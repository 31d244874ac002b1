/*
 * Reply type whose message holds a list of SymptomBean entries; it stays null until setMessage is
 * called.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class SymptomRes extends BaseRes {

	private List<SymptomBean> message;

	public List<SymptomBean> getMessage() {
		return message;
	}

	public void setMessage(List<SymptomBean> message) {
		this.message = message;
	}
	

}
