/*
 * Static wrappers that open the named private preferences file on each call and read or write one
 * typed key. Every write goes through commit(), which blocks the caller until the data is saved
 * and returns whether saving succeeded. Every read returns the caller's default when the key is
 * missing. The string-set pair only works from the Honeycomb API level upward. No state is kept in
 * this class. All sharing happens through the preferences file named by dataname.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Set;

public class SharedPreferencesUtil {

	/**
	 * Android holds preference change listeners only weakly. The caller must keep its own strong
	 * reference, or callbacks can stop after garbage collection.
	 */
	public static void setListener(Context context,String dataname,SharedPreferences.OnSharedPreferenceChangeListener listener){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		sharedata.registerOnSharedPreferenceChangeListener(listener);
	}

	public static boolean editString(Context context,String dataname,String key,String data){
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putString(key, data);
		// commit() writes on the calling thread. False means the value did not reach storage. The
		// other edit methods below follow the same pattern.
		return sharedata.commit();
	}

	public static String getString(Context context,String dataname,String key,String data){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		// data comes back when key is absent. A key stored under another type makes getString
		// throw ClassCastException, and the same holds for the other getters.
		return sharedata.getString(key, data);
	}

	public static boolean editBoolean(Context context,String dataname,String key,boolean data){
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putBoolean(key, data);
		return sharedata.commit();
	}

	/**
	 * Example: getBoolean(ctx, "set_sp", "voice", false) returns false until editBoolean has
	 * stored true under that key.
	 */
	public static boolean getBoolean(Context context,String dataname,String key,boolean data){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		return sharedata.getBoolean(key, data);
	}

	public static boolean editInt(Context context,String dataname,String key,int data){
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putInt(key, data);
		return sharedata.commit();
	}

	public static int getInt(Context context,String dataname,String key,int data){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		return sharedata.getInt(key, data);
	}

	public static boolean editLong(Context context,String dataname,String key,long data){
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putLong(key, data);
		return sharedata.commit();
	}

	public static long getLong(Context context,String dataname,String key,long data){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		return sharedata.getLong(key, data);
	}

	public static boolean editFloat(Context context,String dataname,String key,float data){
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putFloat(key, data);
		return sharedata.commit();
	}

	public static float getFloat(Context context,String dataname,String key,float data){
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		return sharedata.getFloat(key, data);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static boolean editStringSet(Context context,String dataname,String key,Set<String> data){
		// Below API 11 the method reports failure without writing anything, so callers must be
		// ready for false here as well as for a failed commit.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			return false;
		}
		SharedPreferences.Editor sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE).edit();
		sharedata.putStringSet(key, data);
		return sharedata.commit();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Set<String> getStringSet(Context context,String dataname,String key,Set<String> data){
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			// Below API 11 the caller's default is returned unchanged, exactly as if the key were
			// absent.
			return data;
		}
		SharedPreferences sharedata = context.getSharedPreferences(dataname, Context.MODE_PRIVATE);
		// The set returned by getStringSet must not be modified by callers. Copy it before
		// changing it.
		return sharedata.getStringSet(key, data);
	}
}
