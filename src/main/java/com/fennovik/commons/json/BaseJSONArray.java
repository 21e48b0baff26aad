package com.fennovik.commons.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON数组，包装org.json.JSONArray
 */
public class BaseJSONArray {
	private final JSONArray array;

	BaseJSONArray(JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	/**
	 * Returns null when the element is not an object.
	 */
	public BaseJSONObject getJSONObject(int index) {
		JSONObject obj = array.optJSONObject(index);
		return obj == null ? null : new BaseJSONObject(obj);
	}
}
