/*
 * Reads and writes single values in a named preferences file opened in private mode, and registers
 * change listeners on that file. Every write opens its own editor, stores one key and calls
 * commit, which writes synchronously and returns whether the save succeeded. Every read returns
 * def when the key is absent. Reading a key that was stored with a different type throws
 * ClassCastException.
 */
package sdk.ggs.u;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Build;

import java.util.Set;

/**
 *   <p>描述：安卓sharedpreferences工具类 </p>
 */
public class SharedPreferencesUtil {
	/**
	 * The preferences object keeps listeners only weakly, so the caller must hold its own
	 * reference to listener or it may stop getting callbacks. Only changes made under the same
	 * name are reported.
	 */
	public static void setListener(Context context, String name,
			OnSharedPreferenceChangeListener listener) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		sharedata.registerOnSharedPreferenceChangeListener(listener);

	}

	/**
	 * 保存ｓｔｒｉｎｇ数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 */
	public static boolean editString(Context context, String name,
			String key, String value) {
		Editor sharedata = context.getSharedPreferences(name,
				Context.MODE_PRIVATE).edit();
		sharedata.putString(key, value);
		// Using commit rather than apply lets the boolean result reach the caller, at the cost of
		// blocking the calling thread on disk I/O.
		return sharedata.commit();
	}

	public static String getString(Context context, String name,
			String key, String def) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sharedata.getString(key, def);
	}

	/**
	 * 保存Boolean数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 */
	public static boolean editBoolean(Context context, String name,
			String key, boolean value) {
		Editor sharedata = context.getSharedPreferences(name,
				Context.MODE_PRIVATE).edit();
		sharedata.putBoolean(key, value);
		return sharedata.commit();
	}

	public static boolean getBoolean(Context context, String name,
			String key, boolean def) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sharedata.getBoolean(key, def);
	}

	/**
	 * 保存int数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 */
	public static boolean editInt(Context context, String name, String key,
			int value) {
		Editor sharedata = context.getSharedPreferences(name, Context.MODE_PRIVATE)
				.edit();
		sharedata.putInt(key, value);
		return sharedata.commit();
	}

	public static int getInt(Context context, String name, String key,
			int def) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Example: getInt(ctx, "p", "k", -1) returns -1 until editInt(ctx, "p", "k", 5) has run,
		// and returns 5 after that.
		return sharedata.getInt(key, def);
	}

	/**
	 * 保存long数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 */
	public static boolean editLong(Context context, String name, String key,
			long value) {
		Editor sharedata = context.getSharedPreferences(name, Context.MODE_PRIVATE)
				.edit();
		sharedata.putLong(key, value);
		return sharedata.commit();
	}

	public static long getLong(Context context, String name, String key,
			long def) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sharedata.getLong(key, def);
	}

	/**
	 * 保存float类型数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 */
	@SuppressLint("NewApi")
	public static boolean editFloat(Context context, String name,
			String key, float value) {
		Editor sharedata = context.getSharedPreferences(name,
				Context.MODE_PRIVATE).edit();
		sharedata.putFloat(key, value);
		return sharedata.commit();
	}

	/**
	 * 获取float类型数据
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param def
	 * @return
	 */
	public static float getFloat(Context context, String name,
			String key, float def) {
		SharedPreferences sharedata = context
				.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sharedata.getFloat(key, def);
	}

	/**
	 * 保存String集合
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean editStringSet(Context context, String name,
			String key, Set<String> value) {
		boolean flag = false;
		// String sets need API 11 or later; on older devices nothing is written and false is
		// returned, the same as a failed commit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Editor sharedata = context.getSharedPreferences(name, Context.MODE_PRIVATE)
					.edit();
			sharedata.putStringSet(key, value);
			flag = sharedata.commit();
		}
		return flag;
	}

	/**
	 * 获取String集合
	 * 
	 * @param context
	 * @param name
	 * @param key
	 * @param def
	 * @return
	 */
	@SuppressLint("NewApi")
	public static Set<String> getStringSet(Context context, String name,
			String key, Set<String> def) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SharedPreferences sharedata = context
					.getSharedPreferences(name, Context.MODE_PRIVATE);
			// The caller should not modify the returned set; copy it before changing it and saving
			// it back.
			return sharedata.getStringSet(key, def);
		}
		return def;
	}
}
