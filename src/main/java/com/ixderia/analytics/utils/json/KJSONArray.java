/*
 * Wraps the org.json array so that reads and writes never throw. Every getter catches any
 * exception and returns null, false, 0 or a caller-supplied default, and every indexed put returns
 * null instead of failing. Instances come only from the static factories, because both
 * constructors are private. Java serialization sends the array as its JSON text and rebuilds it by
 * re-parsing and appending each element.
 */
package com.ixderia.analytics.utils.json;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KJSONArray extends JSONArray implements Serializable {
	private static final long serialVersionUID = 1L;

	private KJSONArray() {
		super();
	}
	
	private KJSONArray(String json) throws JSONException {
		super(json);		
	}
	
	/**
	 * Returns null when the text does not parse, after printing the stack trace, so callers must
	 * check the result before use.
	 */
	public static KJSONArray createJsonArray(String json){
		KJSONArray kArr = null;
		try {
			kArr = new KJSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kArr;
	}
	public static KJSONArray createJsonArray(){
		return new KJSONArray();
	}

	// the elements are held by JSONArray, which is not Serializable: they travel as JSON text
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(toString());
	}

	/**
	 * The non-serializable parent's no-argument constructor runs before this method. So the array
	 * starts empty, and each put appends, keeping index i of the parsed text at index i here.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		KJSONArray json = createJsonArray((String) in.readObject());
		for (int i = 0; i < json.length(); i++) {
			put(json.get(i));
		}
	}
	
	/**
	 * Returns null when the parent get throws, so a missing slot and a failed read look alike.
	 */
	@Override
	public Object get(int index) {
		Object obj = null;	
		try {
			obj = super.get(index);
		} catch (Exception e) {
		}
		return obj;
	}

	/**
	 * Returns defaultValue whenever the parent get throws, for example when index is past the end.
	 * The other two-argument getters below follow the same rule for their types.
	 */
	public Object get(int index, Object defaultValue) {
		Object obj = defaultValue;
		try {
			obj = super.get(index);
		} catch (Exception e) {
		}
		return obj;
	}
	
	@Override
	public boolean getBoolean(int index) {
		boolean b = false;
		try {
			b = super.getBoolean(index);
		} catch (Exception e) {
		}
		return b;
	}
	
	public boolean getBoolean(int index, boolean defaultValue) {
		boolean b = defaultValue;
		try {
			b = super.getBoolean(index);
		} catch (Exception e) {
		}
		return b;
	}
	@Override
	public double getDouble(int index) {
		double d = 0;
		try {
			d = super.getDouble(index);
		} catch (Exception e) {
		}
		return d;
	}
	
	public double getDouble(int index, double defaultValue) {
		double d = defaultValue;
		try {
			d = super.getDouble(index);
		} catch (Exception e) {
		}
		return d;
	}
	
	@Override
	public int getInt(int index) {
		int i = 0;
		try {
			i = super.getInt(index);
		} catch (Exception e) {
		}
		return i;
	}
	public int getInt(int index, int defaultValue) {
		int i = defaultValue;
		try {
			i = super.getInt(index);
		} catch (Exception e) {
		}
		return i;
	}
	
	/**
	 * Returns the JSONArray at <code>index</code>, or null if there is none.
	 */
	@Override
	public JSONArray getJSONArray(int index) {
		JSONArray obj = null;
		try {
			obj = super.getJSONArray(index);
		} catch (Exception e) {
		}
		return obj;
	}

	public JSONArray getJSONArray(int index, JSONArray defaultValue) {
		JSONArray obj = defaultValue;
		try {
			obj = super.getJSONArray(index);
		} catch (Exception e) {
		}
		return obj;
	}
	
	/**
	 * Returns the JSONObject at <code>index</code>, or null if there is none.
	 */
	@Override
	public KJSONObject getJSONObject(int index) {
		// Delegates with a null default, so the result is null when the slot is missing or holds
		// no object.
		return getJSONObject(index, null);
	}

	/**
	 * A plain JSONObject is copied through its JSON text into a KJSONObject and written back at
	 * the same index. The next call then returns that same instance, and edits made through it
	 * show up in this array. When the parent read throws, the put is skipped and defaultValue
	 * comes back.
	 */
	public KJSONObject getJSONObject(int index, KJSONObject defaultValue) {
		KJSONObject obj = defaultValue;
		try {
			JSONObject json = super.getJSONObject(index);
			obj = json instanceof KJSONObject ? (KJSONObject) json : KJSONObject.createJsonObject(json.toString());
			super.put(index, obj);
		} catch (Exception e) {
		}
		return obj;
	}
	
	@Override
	public long getLong(int index) {
		long l = 0;
		try {
			l = super.getLong(index);
		} catch (Exception e) {
		}
		return l;
	}
	
	public long getLong(int index, long defaultValue) {
		long l = defaultValue;
		try {
			l = super.getLong(index);
		} catch (Exception e) {
		}
		return l;
	}

	@Override
	public String getString(int index) {
		String s = null;
		try {
			s = super.getString(index);
		} catch (Exception e) {
		}
		return s;
	}
	
	public String getString(int index, String defaultValue) {
		String s = defaultValue;
		try {
			s = super.getString(index);
		} catch (Exception e) {
		}
		return s;
	}
	
	@Override
	public JSONArray put(int index, boolean value) {
		// The parent put returns this array, so the cast holds. Null is returned when the parent
		// rejects the index or value.
		KJSONArray arr = null;
		try {
			arr = (KJSONArray) super.put(index, value);
		} catch (Exception e) {
		}
		return arr;
	}

	@Override
	public JSONArray put(int index, double value) {
		KJSONArray arr = null;
		try {
			arr = (KJSONArray) super.put(index, value);
		} catch (Exception e) {
		}
		return arr;
	}

	@Override
	public JSONArray put(int index, int value) {
		KJSONArray arr = null;
		try {
			arr = (KJSONArray) super.put(index, value);
		} catch (Exception e) {
		}
		return arr;
	}

	@Override
	public JSONArray put(int index, long value) {
		KJSONArray arr = null;
		try {
			arr = (KJSONArray) super.put(index, value);
		} catch (Exception e) {
		}
		return arr;
	}

	@Override
	public KJSONArray put(int index, Object value) {
		KJSONArray arr = null;
		try {
			arr = (KJSONArray) super.put(index, value);
		} catch (Exception e) {
		}
		return arr;
	}

}
