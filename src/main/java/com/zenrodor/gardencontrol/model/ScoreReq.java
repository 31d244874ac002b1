/*
 * Builds the address that submits a score for one report, answered by ScoreRes. generateUrl
 * appends the token to the path, then sends uid, rptid and score as named parameters, so all three
 * setters must run before it.
 */
package com.zenrodor.gardencontrol.model;

import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.UrlDecorator;

public class ScoreReq extends BaseReq {
	private ScoreRes res;

	private String uid;
	private String rptid;
	private String score;
	private int source=4;
	@Override
	public String generateUrl() {
		// source is appended as text after ADDR_SCORE, so setSource must run first to send
		// anything other than 4.
		UrlDecorator url = new UrlDecorator(RequestApi.BASE_URL + RequestApi.ADDR_SCORE+source);
		url.append(getToken());
		// uid is sent under the parameter name userid.
		url.add("userid",uid);
		url.add("rptid",rptid);
		// score is a String and is passed on as given, with no range or number check here.
		url.add("score",score);
		return url.toString();
	}

	@Override
	public BaseRes getResBean() {
		return res;
	}

	@Override
	public Class getResClass() {
		return ScoreRes.class;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRptid() {
		return rptid;
	}

	public void setRptid(String rptid) {
		this.rptid = rptid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	
	

}
