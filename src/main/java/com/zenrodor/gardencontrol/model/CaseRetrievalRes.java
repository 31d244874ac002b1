package com.zenrodor.gardencontrol.model;

import java.util.List;

/**
 * Case search response: message holds one page of cases, total the number of all matches.
 */
public class CaseRetrievalRes extends BaseRes {
	private List<CaseRetrievalResultBean> message;
	/**
	 * More pages remain while fewer than total cases have been loaded.
	 */
	private int total;

	public List<CaseRetrievalResultBean> getMessage() {
		return message;
	}

	public int getTotal() {
		return total;
	}

}
