package com.fennovik.commons.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON对象，包装org.json.JSONObject，写入时不抛受检异常
 */
public class BaseJSONObject {
	private final JSONObject json;

	public BaseJSONObject() {
		json = new JSONObject();
	}

	/**
	 * Parses the text; malformed text throws JSONException.
	 */
	public BaseJSONObject(String text) throws JSONException {
		json = new JSONObject(text);
	}

	BaseJSONObject(JSONObject json) {
		this.json = json;
	}

	/**
	 * A null value removes the key, as in JSONObject.
	 */
	public BaseJSONObject put(String name, Object value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	/**
	 * Returns "" when the key is missing.
	 */
	public String optString(String name) {
		return json.optString(name);
	}

	/**
	 * Returns null when the key is missing or not an array.
	 */
	public BaseJSONArray getJSONArray(String name) {
		JSONArray array = json.optJSONArray(name);
		return array == null ? null : new BaseJSONArray(array);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
