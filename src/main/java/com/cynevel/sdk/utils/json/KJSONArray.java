/*
 * Wraps org.json's JSONArray so that reads and writes never throw. Each getter calls the parent
 * accessor inside a try block and returns null, false or zero on any exception, or the caller's
 * default in the two-argument form. Both constructors are private, so instances come only from the
 * static factories. Object elements read through getJSONObject are turned into KJSONObject and
 * written back into the array.
 */
package com.cynevel.sdk.utils.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KJSONArray extends JSONArray {
	
	private KJSONArray() {
		super();
	}
	
	private KJSONArray(String json) throws JSONException {
		super(json);
	}
	
	/**
	 * On malformed text the stack trace is printed and null is returned, so callers must check the
	 * result.
	 */
	public static KJSONArray createJsonArray(String json){
		try {
			return new KJSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static KJSONArray createJsonArray(){
		return new KJSONArray();
	}
	
	/**
	 * Returns null instead of throwing when the index is out of range or the slot is empty.
	 */
	@Override
	public Object get(int index) {
		Object mObj = null;
		try {
			mObj = super.get(index);
		} catch (Exception e) {}
		return mObj;
	}
	
	/**
	 * The default is used only when the parent call throws, for example for index 5 in a
	 * three-element array.
	 */
	public Object get(int index, Object _Default) {
		Object mObj = _Default;
		try {
			mObj = super.get(index);
		} catch (Exception e) {}
		return mObj;
	}

	@Override
	public boolean getBoolean(int index) {
		boolean mBoolean = false;
		try {
			mBoolean = super.getBoolean(index);
		} catch (Exception e) {}
		return mBoolean;
	}
	
	public boolean getBoolean(int index, boolean _Default) {
		boolean mBoolean = _Default;
		try {
			mBoolean = super.getBoolean(index);
		} catch (Exception e) {}
		return mBoolean;
	}

	/**
	 * A missing index or a value that cannot be read as a number yields 0, which looks the same as
	 * a stored 0; the overload with a default can tell the two apart.
	 */
	@Override
	public double getDouble(int index) {
		double mDouble = 0;
		try {
			mDouble = super.getDouble(index);
		} catch (Exception e) {}
		return mDouble;
	}
	
	public double getDouble(int index, double _Default) {
		double mDouble = _Default;
		try {
			mDouble = super.getDouble(index);
		} catch (Exception e) {}
		return mDouble;
	}

	@Override
	public int getInt(int index) {
		int mInt = 0;
		try {
			mInt = super.getInt(index);
		} catch (Exception e) {}
		return mInt;
	}
	
	public int getInt(int index, int _Default) {
		int mInt = _Default;
		try {
			mInt = super.getInt(index);
		} catch (Exception e) {}
		return mInt;
	}

	@Override
	public JSONArray getJSONArray(int index) {
		JSONArray mArray = null;
		try {
			mArray = super.getJSONArray(index);
		} catch (Exception e) {}
		return mArray;
	}
	
	public JSONArray getJSONArray(int index, JSONArray _Default) {
		JSONArray mArray = _Default;
		try {
			mArray = super.getJSONArray(index);
		} catch (Exception e) {}
		return mArray;
	}

	@Override
	public KJSONObject getJSONObject(int index) {
		return getJSONObject(index, null);
	}
	
	/**
	 * A plain JSONObject is rebuilt as a KJSONObject by reparsing its text and stored back at the
	 * same index, so later reads return that same wrapper. Any failure, such as a missing index,
	 * leaves the default as the result.
	 */
	public KJSONObject getJSONObject(int index, KJSONObject _Default) {
		KJSONObject mObj = _Default;
		try {
			JSONObject aObj = super.getJSONObject(index);
			mObj = aObj instanceof KJSONObject ? (KJSONObject) aObj : KJSONObject.createJsonObject(aObj.toString());
			super.put(index, mObj);
		} catch (Exception e) {}
		return mObj;
	}

	@Override
	public long getLong(int index) {
		long mLong = 0;
		try {
			mLong = super.getLong(index);
		} catch (Exception e) {}
		return mLong;
	}
	
	public long getLong(int index, long _Default) {
		long mLong = _Default;
		try {
			mLong = super.getLong(index);
		} catch (Exception e) {}
		return mLong;
	}

	@Override
	public String getString(int index) {
		String mStr = null;
		try {
			mStr = super.getString(index);
		} catch (Exception e) {}
		return mStr;
	}
	
	public String getString(int index, String _Default) {
		String mStr = _Default;
		try {
			mStr = super.getString(index);
		} catch (Exception e) {}
		return mStr;
	}

	/**
	 * The parent put returns this array, so the cast holds. An exception, such as one for a
	 * negative index, is swallowed and null comes back, so chained calls need a null check.
	 */
	@Override
	public JSONArray put(int index, boolean value) {
		KJSONArray mArray = null;
		try {
			mArray = (KJSONArray) super.put(index, value);
		} catch (Exception e) {}
		return mArray;
	}

	@Override
	public JSONArray put(int index, double value) {
		KJSONArray mArray = null;
		try {
			mArray = (KJSONArray) super.put(index, value);
		} catch (Exception e) {}
		return mArray;
	}

	@Override
	public JSONArray put(int index, int value) {
		KJSONArray mArray = null;
		try {
			mArray = (KJSONArray) super.put(index, value);
		} catch (Exception e) {}
		return mArray;
	}

	@Override
	public JSONArray put(int index, long value) {
		KJSONArray mArray = null;
		try {
			mArray = (KJSONArray) super.put(index, value);
		} catch (Exception e) {}
		return mArray;
	}

	@Override
	public KJSONArray put(int index, Object value) {
		KJSONArray mArray = null;
		try {
			mArray = (KJSONArray) super.put(index, value);
		} catch (Exception e) {}
		return mArray;
	}
	
}
