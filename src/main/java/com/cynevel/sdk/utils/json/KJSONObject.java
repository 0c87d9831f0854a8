/*
 * Wraps org.json's JSONObject so that keyed reads and writes never throw. Each accessor calls the
 * parent inside a try block, logs any exception as a warning through SGDebug, and returns null,
 * false, zero or the caller's default. Nested objects and arrays read through getJSONObject and
 * getJSONArray become KJSONObject and KJSONArray and are written back under the same key. A tree
 * parsed from text therefore gains the safe getters one level at a time, as it is read.
 */
package com.cynevel.sdk.utils.json;

import com.cynevel.sdk.utils.SGDebug;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KJSONObject extends JSONObject {

	private KJSONObject() {
		super();
	}

	
	private KJSONObject(String jsonStr) throws JSONException {
		super(jsonStr);
	}
	
	/**
	 * On a parse failure the error is printed and logged, and null is returned, so callers must
	 * null-check.
	 */
	public static KJSONObject createJsonObject(String jsonStr) {
		try {
			return new KJSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			SGDebug.w(e.toString());
		}
		return null;
	}
	
	public static KJSONObject createJsonObject() {
		return new KJSONObject();
	}
	

	/**
	 * A missing key gives a logged warning and null rather than an exception.
	 */
	@Override
	public Object get(String name) {
		Object mObj = null;
		try {
			mObj = super.get(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}
	
	public Object get(String name, Object _Default) {
		Object mObj = _Default;
		try {
			mObj = super.get(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public boolean getBoolean(String name) {
		boolean mBoolean = false;
		try {
			mBoolean = super.getBoolean(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mBoolean;
	}
	
	/**
	 * Anything the parent cannot read as a boolean, or a missing key, yields the default.
	 */
	public boolean getBoolean(String name, boolean _Default) {
		boolean mBoolean = _Default;
		try {
			mBoolean = super.getBoolean(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mBoolean;
	}

	@Override
	public double getDouble(String name) {
		double mDouble = 0;
		try {
			mDouble = super.getDouble(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mDouble;
	}
	
	public double getDouble(String name, double _Default) {
		double mDouble = _Default;
		try {
			mDouble = super.getDouble(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mDouble;
	}

	@Override
	public int getInt(String name) {
		int mInt = 0;
		try {
			mInt = super.getInt(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mInt;
	}
	
	public int getInt(String name, int _Default) {
		int mInt = _Default;
		try {
			mInt = super.getInt(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mInt;
	}

	@Override
	public KJSONArray getJSONArray(String name) {
		return getJSONArray(name, null);
	}
	
	/**
	 * A plain JSONArray is reparsed into a KJSONArray and stored back under the same key, so the
	 * next read returns that same instance without converting again. A missing key or a non-array
	 * value makes the parent throw. The warning is logged, and the default comes back with the
	 * object unchanged.
	 */
	public KJSONArray getJSONArray(String name, KJSONArray _Default) {
		KJSONArray mArray = _Default;
		try {
			JSONArray aArray = super.getJSONArray(name);
			mArray = aArray instanceof KJSONArray ? (KJSONArray) aArray : KJSONArray.createJsonArray(aArray.toString());
			super.put(name, mArray);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mArray;
	}

	@Override
	public KJSONObject getJSONObject(String name) {
		return getJSONObject(name, null);
	}
	
	/**
	 * Here the private constructor reparses directly, so a parse failure throws inside the try.
	 * The default is then returned and the stored value is left as it was.
	 */
	public KJSONObject getJSONObject(String name, KJSONObject _Default) {
		KJSONObject mObj = _Default;
		try {
			JSONObject aObj = super.getJSONObject(name);
			mObj = aObj instanceof KJSONObject ? (KJSONObject) aObj : new KJSONObject(aObj.toString());
			super.put(name, mObj);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public long getLong(String name) {
		long mLong = 0;
		try {
			mLong = super.getLong(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mLong;
	}
	
	public long getLong(String name, long _Default) {
		long mLong = _Default;
		try {
			mLong = super.getLong(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mLong;
	}

	@Override
	public String getString(String name) {
		String mStr = null;
		try {
			mStr = super.getString(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mStr;
	}
	
	public String getString(String name, String _Default) {
		String mStr = _Default;
		try {
			mStr = super.getString(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mStr;
	}

	/**
	 * The parent put returns this object, so the cast succeeds for instances made by the
	 * factories.
	 */
	@Override
	public KJSONObject put(String name, boolean value) {
		KJSONObject mObj = null;
		try {
			mObj = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	/**
	 * The parent rejects non-finite numbers, so put("x", Double.NaN) logs a warning and returns
	 * null instead of this object.
	 */
	@Override
	public KJSONObject put(String name, double value) {
		KJSONObject mObj = null;
		try {
			mObj = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public KJSONObject put(String name, int value) {
		KJSONObject mObj = null;
		try {
			mObj = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public KJSONObject put(String name, long value) {
		KJSONObject mObj = null;
		try {
			mObj = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public KJSONObject put(String name, Object value) {
		KJSONObject mObj = null;
		try {
			mObj = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return mObj;
	}

	@Override
	public Iterator keys() {
		return super.keys();
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
}
