/*
 * Holds one news or notice item as Gson fills it; being Serializable, it can be passed to another
 * screen in an Intent.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * One news or notice item with its photo addresses.
 */
public class InfoBean implements Serializable {
	private static final long serialVersionUID = 6021419071530861205L;
	private String title;
	private String content;
	/**
	 * Null when the answer has no photo field.
	 */
	private List<String> photo;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public List<String> getPhoto() {
		return photo;
	}

}
