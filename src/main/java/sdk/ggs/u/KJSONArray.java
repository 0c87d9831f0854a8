/*
 * Wraps org.json's JSONArray so that reads and indexed writes report failure through return values
 * instead of exceptions. Because both constructors are private, outside code gets instances only
 * from the two static createJsonArray factories. Each typed getter has a one-argument form that
 * returns a fixed fallback (null, false, 0 or 0.0) and a two-argument form that returns the
 * caller's default. getJSONObject also converts a nested object to KJSONObject and stores the
 * converted object back in the array.
 */
package sdk.ggs.u;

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
     * 创建jsonArray
     *
     * @return 返回jsonObject数组，异常返回为null
     */
    public static KJSONArray createJsonArray(String json) {
        // A malformed string prints a stack trace and returns null, so callers must check for
        // null, unlike with the no-argument factory.
        KJSONArray jsonArray = null;
        try {
            jsonArray = new KJSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 创建jsonObject数组 {@code JSONArray}.
     *
     * @return 返回jsonArray，不为null
     */
    public static KJSONArray createJsonArray() {
        return new KJSONArray();
    }

    @Override
    public Object get(int index) {
        // Every exception is swallowed, so null means either the index was out of range or the
        // slot held no value; the two cases cannot be told apart.
        Object val = null;
        try {
            val = super.get(index);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * On a three-element array, get(5, x) returns x unchanged.
     */
    public Object get(int index, Object defaultValue) {
        try {
            defaultValue = super.get(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public boolean getBoolean(int index) {
        boolean val = false;
        try {
            val = super.getBoolean(index);
        } catch (Exception e) {
        }
        return val;
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        try {
            defaultValue = super.getBoolean(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public double getDouble(int index) {
        double val = 0.0;
        try {
            val = super.getDouble(index);
        } catch (Exception e) {
        }
        return val;
    }

    public double getDouble(int index, double defaultValue) {
        try {
            defaultValue = super.getDouble(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public int getInt(int index) {
        // Any failure, such as an index past the end or a non-numeric string, yields 0. Use
        // getInt(index, -1) when 0 is a valid value.
        int val = 0;
        try {
            val = super.getInt(index);
        } catch (Exception e) {
        }
        return val;
    }

    public int getInt(int index, int defaultValue) {
        try {
            defaultValue = super.getInt(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public JSONArray getJSONArray(int index) {
        JSONArray val = null;
        try {
            val = super.getJSONArray(index);
        } catch (Exception e) {
        }
        return val;
    }

    public JSONArray getJSONArray(int index, JSONArray defaultValue) {
        try {
            defaultValue = super.getJSONArray(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public KJSONObject getJSONObject(int index) {
        // Delegates with a null default, so any failure returns null.
        return getJSONObject(index, null);
    }

    public KJSONObject getJSONObject(int index, KJSONObject defaultValue) {
        try {
            // A missing index or a value that is not an object throws here, and the default is
            // returned untouched.
            JSONObject jsonObject = super.getJSONObject(index);
            defaultValue = jsonObject instanceof KJSONObject ? (KJSONObject) jsonObject : KJSONObject.createJsonObject(jsonObject.toString());
            // Writing the converted object back means later calls return the same KJSONObject
            // instance, and edits made through it stay in the array.
            super.put(index, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public long getLong(int index) {
        long val = 0;
        try {
            val = super.getLong(index);
        } catch (Exception e) {
        }
        return val;
    }

    public long getLong(int index, long defaultValue) {
        try {
            defaultValue = super.getLong(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public String getString(int index) {
        // Returns null on failure, whereas getString(index, d) returns d.
        String val = null;
        try {
            val = super.getString(index);
        } catch (Exception e) {
        }
        return val;
    }

    public String getString(int index, String defaultValue) {
        try {
            defaultValue = super.getString(index);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    @Override
    public JSONArray put(int index, boolean value) {
        KJSONArray jsonArray = null;
        try {
            // super.put returns this array, so the cast succeeds. Failures such as a negative
            // index make this return null instead of throwing, so chained calls need a null check.
            jsonArray = (KJSONArray) super.put(index, value);
        } catch (Exception e) {
        }
        return jsonArray;
    }

    @Override
    public JSONArray put(int index, double value) {
        KJSONArray jsonArray = null;
        try {
            // A NaN or infinite value makes the library throw, which turns into a null return
            // here.
            jsonArray = (KJSONArray) super.put(index, value);
        } catch (Exception e) {
        }
        return jsonArray;
    }

    @Override
    public JSONArray put(int index, int value) {
        KJSONArray jsonArray = null;
        try {
            jsonArray = (KJSONArray) super.put(index, value);
        } catch (Exception e) {
        }
        return jsonArray;
    }

    @Override
    public JSONArray put(int index, long value) {
        KJSONArray jsonArray = null;
        try {
            jsonArray = (KJSONArray) super.put(index, value);
        } catch (Exception e) {
        }
        return jsonArray;
    }

    @Override
    public KJSONArray put(int index, Object value) {
        KJSONArray jsonArray = null;
        try {
            jsonArray = (KJSONArray) super.put(index, value);
        } catch (Exception e) {
        }
        return jsonArray;
    }
}
