package com.ixderia.analytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrappers over SharedPreferences. Every call opens the named file with the same mode. Each
 * edit commits on the calling thread before returning, and returns false if the write to disk
 * failed.
 */
public class SharedUtil {

	/**
	 * Passed as the mode to every getSharedPreferences call below, so changing it changes how all
	 * of these files are opened.
	 */
	private static int MODE_MULTI_PROCESS = 4; 
	
    /**
     * SharedPreferences keeps only a weak reference to the listener, so the caller must hold a
     * strong one or the listener may stop receiving changes.
     */
    public static void setListener(Context context, String shareName,
                                   SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
    	SharedPreferences sharedata = context.getSharedPreferences(
                shareName, MODE_MULTI_PROCESS);
    	sharedata.registerOnSharedPreferenceChangeListener(listener);
    }
	
	 /**
	  * Removes every key in the file; the commit result is discarded.
	  */
	 public static void clear(Context context,String shareName){
		    SharedPreferences.Editor sharedata = context.getSharedPreferences(
	                    shareName, MODE_MULTI_PROCESS).edit();
		 	sharedata.clear();
		 	sharedata.commit();
	 }
	 
    /**
     * 文件存储
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     */
    public static boolean editString(Context context, String shareName,
                                   String key, String value) {
    	SharedPreferences.Editor sharedata = context.getSharedPreferences(
                shareName, MODE_MULTI_PROCESS).edit();
        sharedata.putString(key, value);
        return sharedata.commit();
    }

    /**
     * 文件读取
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     * @return
     */
    public static String getString(Context context, String shareName, String key,
            String value) {
    	// The last argument is the default returned when the key is absent. A key stored under
    	// another type makes these getters throw ClassCastException.
    	SharedPreferences sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS);
    	
        return sharedata.getString(key, value);
    }

    /**
     * 文件存储
     *
     * @param context
     * @param shareName
     * @param key
     * @param switchValue
     */
    public static boolean editBoolean(Context context, String shareName,
            String key, boolean switchValue) {
    	SharedPreferences.Editor sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS).edit();
        sharedata.putBoolean(key, switchValue);
        return sharedata.commit();
    }

    /**
     * 文件读取
     *
     * @param context
     * @param shareName
     * @param key
     * @param switchValue
     * @return
     */
    public static boolean getBoolean(Context context, String shareName,
            String key, boolean switchValue) {
    	SharedPreferences sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS);
    	
        return sharedata.getBoolean(key, switchValue);
    }

    /**
     * 文件存储
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     */
    public static boolean editInt(Context context, String shareName, String key,
                                  int value) {
    	SharedPreferences.Editor sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS).edit();
    	
        sharedata.putInt(key, value);
        return sharedata.commit();
    }

    /**
     * 文件读取
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     * @return
     */
    public static int getInt(Context context, String shareName, String key, int value) {
    	SharedPreferences sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS);
        return sharedata.getInt(key, value);
    }

    /**
     * 文件存储
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     */
    public static boolean editLong(Context context, String shareName, String key,
                                  long value) {
    	
    	SharedPreferences.Editor sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS).edit();
    	
        sharedata.putLong(key, value);
        return sharedata.commit();
    }

    /**
     * 文件读取
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     * @return
     */
    public static long getLong(Context context, String shareName, String key, long value) {
        
    	SharedPreferences sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS);
    	
        return sharedata.getLong(key, value);
    }

    /**
     * 文件存储
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     */
    public static boolean editFloat(Context context, String shareName, String key,
                                    float value) {
        
    	SharedPreferences.Editor sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS).edit();
    	
        sharedata.putFloat(key, value);
        return sharedata.commit();
    }

    /**
     * 文件读取
     *
     * @param context
     * @param shareName
     * @param key
     * @param value
     * @return
     */
    public static float getFloat(Context context, String shareName, String key,
                                 float value) {
        SharedPreferences sharedata = context.getSharedPreferences(shareName,
                MODE_MULTI_PROCESS);
    	
        return sharedata.getFloat(key, value);
    }

}
