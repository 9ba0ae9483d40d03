/*
 * Turns JSON text into org.json objects and reads typed values from a JSONObject. Every typed
 * getter goes through getRawString, which gives an empty string for a missing key, a JSON null, a
 * null object or an empty key. Each getter then puts its own default in place of that empty value.
 * Malformed text is printed and yields null rather than an exception.
 */
package com.elvora.glshaoguan.util;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class Parser {

	private static final int DEFAULT_RETURE_VALUE = -1;

	public static JSONArray asJSONArray(String json) {
		JSONArray jsonArray = null;
		try {
			JSONTokener jsonParser = new JSONTokener(json);

			jsonArray = new JSONArray(jsonParser);

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return jsonArray;
	}

	/**
	 * Returns null without parsing when the text contains "Undefined index", and also when it is
	 * not a valid JSON object; json must not be null.
	 */
	public static JSONObject asJSONObject(String json) {
		JSONObject jsonObject = null;

		try {
			if (json.indexOf("Undefined index") == -1) {
				JSONTokener jsonParser = new JSONTokener(json);

				jsonObject = new JSONObject(jsonParser);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * org.json's isNull is true both for an absent key and for an explicit null, so both give "".
	 */
	public static String getRawString(String key, JSONObject jsonObject) {
		if (null == jsonObject || CString.isNullOrEmpty(key))
			return "";

		String returnValue = "";
		if (jsonObject.isNull(key))
			return "";
		else {
			try {
				returnValue = jsonObject.getString(key);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}

		return returnValue;
	}

	/**
	 * Absent values give -1; a present value that is not a whole number, such as "12.5", makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static int getInt(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);
		if (!CString.isNullOrEmpty(value))
			return Integer.parseInt(value);

		return DEFAULT_RETURE_VALUE;
	}

	public static Date getDate(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);

		Date d = null;
		if (!CString.isNullOrEmpty(value))
			d = DateTime.getDate(value, "yyyy-MM-dd HH:mm:ss");
		return d;
	}

	public static Date getDate(String name, JSONObject jsonObject,
			String fromat) {
		String value = getRawString(name, jsonObject);

		Date d = null;
		if (!CString.isNullOrEmpty(value))
			d = DateTime.getDate(value, fromat);
		return d;
	}

	/**
	 * Only the text "true", in any letter case, gives true; anything else, including a missing
	 * key, gives false.
	 */
	public static boolean getBoolean(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);
		boolean d = false;
		if (!CString.isNullOrEmpty(value))
			d = Boolean.parseBoolean(value);

		return d;
	}

	public static Long getLong(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);
		Long d = 0L;
		if (!CString.isNullOrEmpty(value))
			d = Long.parseLong(value);

		return d;
	}
	
	public static double getDouble(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);
		double d = 0.00;
		if (!CString.isNullOrEmpty(value))
			d = Double.parseDouble(value);

		return d;
	}
	
	/**
	 * Unlike getDouble, an absent value gives 1 rather than 0; the float is widened to double on
	 * return.
	 */
	public static double getFloat(String name, JSONObject jsonObj) {
		String value = getRawString(name, jsonObj);
		float d = 1;
		if (!CString.isNullOrEmpty(value))
			d = Float.parseFloat(value);

		return d;
	}

}
