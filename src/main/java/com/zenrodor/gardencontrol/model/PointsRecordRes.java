/*
 * Holds a points-record reply: a list of entries under message plus three integer amounts. message
 * stays null and the ints stay 0 until their setters run, because nothing here gives them other
 * values.
 */
package com.zenrodor.gardencontrol.model;

import java.util.List;

public class PointsRecordRes extends BaseRes {

	private List<PointsRecordEntity> message;
	private int  availableMoney;
	/**
	 * total is kept apart from the size of message, and nothing here ties the two together.
	 */
	private int total;
	private int availableMoneySum;
	public List<PointsRecordEntity> getMessage() {
		return message;
	}
	public void setMessage(List<PointsRecordEntity> message) {
		this.message = message;
	}
	public int getAvailableMoney() {
		return availableMoney;
	}
	public void setAvailableMoney(int availableMoney) {
		this.availableMoney = availableMoney;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getAvailableMoneySum() {
		return availableMoneySum;
	}
	public void setAvailableMoneySum(int availableMoneySum) {
		this.availableMoneySum = availableMoneySum;
	}
	

}
