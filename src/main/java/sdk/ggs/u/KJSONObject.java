/*
 * Wraps the JSON object from org.json so that parsing, reads and writes never throw. Each failure
 * is logged through SGDebug.w, which prints only in debug mode, and a fallback is returned
 * instead. Reads without a default give null, false or zero. Nested objects and arrays come back
 * as KJSONObject and KJSONArray and are stored back in place.
 */
package sdk.ggs.u;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KJSONObject extends JSONObject {

	/**
	 * Private constructors leave the static factories as the only way to create an instance.
	 */
	private KJSONObject() {
		super();
	}
	
	private KJSONObject ( String source) throws JSONException {
		super(source);
	}
	
	/**
	 * Invalid JSON text yields null, not an empty object, so check the result.
	 */
	public static KJSONObject createJsonObject(String source) {
		KJSONObject j = null;
		try {
			j = new KJSONObject(source);
		} catch (JSONException e) {
			e.printStackTrace();
			SGDebug.w(e.toString());
		}
		return j;
	}

	public static KJSONObject createJsonObject() {
		return new KJSONObject();
	}

	/**
	 * A missing key or a null name gives null; a stored JSON null comes back as JSONObject.NULL,
	 * not null.
	 */
	public Object get(String name) {
		Object o = null;
		try {
			o = super.get(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}
	
	public Object get(String name,Object def) {
		Object temp = null;
		try {
			temp = super.get(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
			return def;
		}
		return temp;
	}

	/**
	 * The getters without a default cannot tell a missing or unconvertible value from a stored
	 * false or zero; use the overload with def when that matters.
	 */
	public boolean getBoolean(String name) {
		boolean o = false;
		try {
			o = super.getBoolean(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public boolean getBoolean(String name,boolean def) {
		boolean temp = def;
		try {
			temp = super.getBoolean(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return temp;
	}
	
	public double getDouble(String name) {
		double o = 0;
		try {
			o = super.getDouble(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}
	
	public double getDouble(String name,double def) {
		try {
			def = super.getDouble(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return def;
	}

	public int getInt(String name) {
		int o = 0;
		try {
			o = super.getInt(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public int getInt(String name,int def) {
		try {
			def = super.getInt(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return def;
	}
	
	public KJSONArray getJSONArray(String name) {
		return getJSONArray(name, null);
	}

	/**
	 * On success the array is swapped for its KJSONArray form and stored under name, so later
	 * calls return the same instance and edits made through it show in this object; a missing or
	 * non-array value leaves def as passed and stores nothing.
	 */
	public KJSONArray getJSONArray(String name,KJSONArray def) {
		try {
			JSONArray jsonArray = super.getJSONArray(name);
			def = jsonArray instanceof KJSONArray ? (KJSONArray) jsonArray : KJSONArray.createJsonArray(jsonArray.toString());
			super.put(name, def);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return def;
	}
	
	public KJSONObject getJSONObject(String name) {
		return getJSONObject(name, null);
	}

	/**
	 * Same write-back as getJSONArray, with a plain object rebuilt by reparsing its text.
	 */
	public KJSONObject getJSONObject(String name,KJSONObject def) {
		try {
			JSONObject json = super.getJSONObject(name);
			def = json instanceof KJSONObject ? (KJSONObject) json : new KJSONObject(json.toString());
			super.put(name, def);
		} catch (Exception e) {
			
			SGDebug.w(e.toString());
		}
		return def;
	}
	
	public long getLong(String name) {
		long l = 0;
		try {
			l = super.getLong(name);
		} catch (Exception e) {
			
			SGDebug.w(e.toString());
		}
		return l;
	}
	
	public long getLong(String name,long def) {
		try {
			def = super.getLong(name);
		} catch (Exception e) {
			
			SGDebug.w(e.toString());
		}
		return def;
	}

	public String getString(String name) {
		String s = null;
		try {
			s = super.getString(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return s;
	}

	public String getString(String name,String def) {
		try {
			def = super.getString(name);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return def;
	}

	/**
	 * The cast holds because the base put returns this object; any failure, such as a null name,
	 * returns null, so a chained call after it would dereference null.
	 */
	public KJSONObject put(String name, boolean value) {
		KJSONObject o = null;
		try {
			o = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public KJSONObject put(String name, double value) {
		KJSONObject o = null;
		try {
			o = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public KJSONObject put(String name, int value) {
		KJSONObject o = null;
		try {
			o = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public KJSONObject put(String name, long value) {
		KJSONObject o = null;
		try {
			o = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public KJSONObject put(String name, Object value) {
		KJSONObject o = null;
		try {
			o = (KJSONObject) super.put(name, value);
		} catch (Exception e) {
			SGDebug.w(e.toString());
		}
		return o;
	}

	public Iterator keys() {
		return super.keys();
	}
	
	@Override
	public String toString() {
		return super.toString();
	}

}
