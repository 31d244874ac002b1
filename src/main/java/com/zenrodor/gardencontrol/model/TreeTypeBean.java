/*
 * Serializable pair of a tree type id and name, both held as Strings; a list of these forms the
 * message of TreeTypeRes.
 */
package com.zenrodor.gardencontrol.model;

import java.io.Serializable;

public class TreeTypeBean implements Serializable {

	/**
	 * Fixed serialization id; if it changes, instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1257916872763442407L;
	private String treetypeid;
	private String treetypename;

	public String getTreetypeid() {
		return treetypeid;
	}

	public void setTreetypeid(String treetypeid) {
		this.treetypeid = treetypeid;
	}

	public String getTreetypename() {
		return treetypename;
	}

	public void setTreetypename(String treetypename) {
		this.treetypename = treetypename;
	}

}
