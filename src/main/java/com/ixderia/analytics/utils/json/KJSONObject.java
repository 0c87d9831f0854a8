package com.ixderia.analytics.utils.json;

import com.ixderia.analytics.utils.SGDebug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose getters return zero, false, null or the caller's default instead of throwing,
 * and log each failure through SGDebug.w. It also passes through Java serialization as its JSON
 * text.
 */
public class KJSONObject extends JSONObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private KJSONObject() {
		super();
	}
	
	private KJSONObject(String json) throws JSONException {
		super(json);
	}
	
	/**
	 * Invalid text is printed, logged through SGDebug.w and gives null.
	 */
	public static KJSONObject createJsonObject(String json){
		KJSONObject kobjs = null;
		try {
			kobjs = new KJSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			SGDebug.w(e.toString());
		}
		return kobjs;
	}
	
	public static KJSONObject createJsonObject(){
		return new KJSONObject();
	}

	// the mappings are held by JSONObject, which is not Serializable: they travel as JSON text
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(toString());
	}

	/**
	 * JSONObject is not Serializable, so its no-arg constructor has already run and the mappings
	 * start empty. Each key is copied back from the written text through put.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		KJSONObject json = createJsonObject((String) in.readObject());
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			put(key, json.get(key));
		}
	}

	/**
	 * Returns the value mapped by {@code key} or {@code null} if no such mapping exists.
	 */
	@Override
	public Object get(String key) {
		Object obj = null;
		try {
			obj = super.get(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}
	
	/**
	 * Each two-argument getter returns defaultValue exactly when the matching library call would
	 * throw: a missing key or a value that cannot be coerced.
	 */
	public Object get(String key, Object defaultValue) {
		Object obj = defaultValue;
		try {
			obj = super.get(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}
	

	/**
	 * Returns the value mapped by {@code key} if it exists and is a boolean or can be coerced to a
	 * boolean, otherwise false.
	 */
	@Override
	public boolean getBoolean(String key) {
		boolean b = false;
		try {
			b = super.getBoolean(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return b;
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		boolean b = defaultValue;
		try {
			b = super.getBoolean(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return b;
	}
	
	/**
	 * Returns the value mapped by {@code key} if it exists and is a {@code double} or can be coerced
	 * to a {@code double}, otherwise 0.
	 */
	@Override
	public double getDouble(String key) {
		double d = 0;
		try {
			d = super.getDouble(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return d;
	}
	
	public double getDouble(String key, double defaultValue) {
		double d = defaultValue;
		try {
			d = super.getDouble(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return d;
	}

	/**
	 * Returns the value mapped by {@code key} if it exists and is an int or can be coerced to an int,
	 * otherwise 0.
	 */
	@Override
	public int getInt(String key) {
		int i = 0;
		try {
			i = super.getInt(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return i;
	}
	
	public int getInt(String key, int defaultValue) {
		int i = defaultValue;
		try {
			i = super.getInt(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return i;
	}

	@Override
	public KJSONArray getJSONArray(String key) {
		return getJSONArray(key, null);
	}
	
	/**
	 * A nested plain JSONArray is replaced under the same key by a KJSONArray. Repeated calls then
	 * return one instance, and edits made through it stay in this object. A missing key or a
	 * non-array value is logged and yields the default.
	 */
	public KJSONArray getJSONArray(String key, KJSONArray defaultValue) {
		KJSONArray arr = defaultValue;
		try {
			JSONArray jsonArray = super.getJSONArray(key);
			arr = jsonArray instanceof KJSONArray ? (KJSONArray) jsonArray : KJSONArray.createJsonArray(jsonArray.toString());
			super.put(key, arr);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return arr;
	}

	@Override
	public KJSONObject getJSONObject(String key) {
		return getJSONObject(key, null);
	}

	/**
	 * This does the same write-back as getJSONArray for nested objects. A failure to parse the
	 * nested text lands in the same catch and also gives the default.
	 */
	public KJSONObject getJSONObject(String key, KJSONObject defaultValue) {
		KJSONObject obj = defaultValue;
		try {
			JSONObject json = super.getJSONObject(key);
			obj = json instanceof KJSONObject ? (KJSONObject) json : new KJSONObject(json.toString());
			super.put(key, obj);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}
	
	/**
	 * Returns the value mapped by {@code key} if it exists and is a long or can be coerced to a long,
	 * otherwise 0.
	 */
	@Override
	public long getLong(String key) {
		long l = 0;
		try {
			l = super.getLong(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return l;
	}

	public long getLong(String key, long defaultValue) {
		long l = defaultValue;
		try {
			l = super.getLong(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return l;
	}
	
	/**
	 * Returns the value mapped by {@code key} if it exists, coercing it if necessary, otherwise null.
	 */
	@Override
	public String getString(String key) {
		String s = null;
		try {
			s = super.getString(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return s;
	}

	public String getString(String key, String defaultValue) {
		String s = defaultValue;
		try {
			s = super.getString(key);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return s;
	}
	
	/**
	 * Maps <code>key</code> to <code>value</code>, clobbering existing values.
	 * 
	 * @return this object, or null if the mapping failed.
	 */
	@Override
	public KJSONObject put(String key, boolean value) {
		KJSONObject obj = null;
		try {
			obj = (KJSONObject) super.put(key, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}

	/**
	 * Maps <code>key</code> to <code>value</code>, clobbering existing values.
	 * 
	 * @return this object, or null if the mapping failed.
	 */
	@Override
	public KJSONObject put(String key, double value) {
		KJSONObject obj = null;
		try {
			obj = (KJSONObject) super.put(key, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}

	/**
	 * Maps <code>key</code> to <code>value</code>, clobbering existing values.
	 * 
	 * @return this object, or null if the mapping failed.
	 */
	@Override
	public KJSONObject put(String key, int value) {
		KJSONObject obj = null;
		try {
			obj = (KJSONObject) super.put(key, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}

	/**
	 * Maps <code>key</code> to <code>value</code>, clobbering existing values.
	 * 
	 * @return this object, or null if the mapping failed.
	 */
	@Override
	public KJSONObject put(String key, long value) {
		KJSONObject obj = null;
		try {
			obj = (KJSONObject) super.put(key, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}

	/**
	 * Maps <code>key</code> to <code>value</code>, clobbering existing values.
	 * 
	 * @return this object, or null if the mapping failed.
	 */
	@Override
	public KJSONObject put(String key, Object value) {
		// A null value makes the library remove the key instead of storing it. A null key or a
		// non-finite number makes it throw, which here is logged and returns null.
		KJSONObject obj = null;
		try {
			obj = (KJSONObject) super.put(key, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return obj;
	}

	/**
	 * Returns an iterator of the {@code String} keys in this object.
	 */
	@Override
	public Iterator keys() {
		return super.keys();
	}

	@Override
	public String toString() {
		return super.toString();
	}
	
}
