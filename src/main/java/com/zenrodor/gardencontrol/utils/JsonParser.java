package com.zenrodor.gardencontrol.utils;

import com.google.gson.Gson;
import com.zenrodor.gardencontrol.model.BaseRes;

/**
 * Turns a backend answer into its response class with Gson.
 */
public class JsonParser {
	private static final Gson GSON = new Gson();

	public static BaseRes fromJson(String json, Class<? extends BaseRes> resClass) {
		return GSON.fromJson(json, resClass);
	}
}
