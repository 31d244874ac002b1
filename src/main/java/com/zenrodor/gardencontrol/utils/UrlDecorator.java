package com.zenrodor.gardencontrol.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a request URL: path segments first, then URL-encoded query parameters.
 */
public class UrlDecorator {
	private final StringBuilder path;
	private final StringBuilder query = new StringBuilder();

	public UrlDecorator(String baseUrl) {
		path = new StringBuilder(baseUrl);
	}

	/**
	 * Adds "/segment" to the path.
	 */
	public UrlDecorator append(String segment) {
		// The segment is not encoded, and a null segment is appended as "null".
		path.append('/').append(segment);
		return this;
	}

	/**
	 * Adds key=value to the query; a null value adds nothing.
	 */
	public UrlDecorator add(String key, String value) {
		if (value == null) {
			return this;
		}
		// The first parameter opens with "?" and the rest with "&", as in "?a=1&b=2".
		query.append(query.length() == 0 ? '?' : '&');
		try {
			query.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not reached.
			throw new IllegalStateException(e);
		}
		return this;
	}

	@Override
	public String toString() {
		return path.toString() + query;
	}
}
