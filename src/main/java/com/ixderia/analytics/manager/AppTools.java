/*
 * Holds one process-wide application Context and wraps a single preferences store, named by
 * SHARED_NAME, behind typed get/set pairs. The stored values are the auit issued after install,
 * the app and phone tokens, the cached install and user payloads, and an interval. Each
 * stored-value getter returns a default when nothing was saved: an empty string for text keys and
 * 0 for the interval. Callers therefore test with TextUtils.isEmpty rather than for null. Each
 * get/set passes its own Context straight to SharedUtil; the static field is separate and only
 * touched through its two accessors.
 */
package com.ixderia.analytics.manager;

import android.content.Context;

import com.ixderia.analytics.utils.SharedUtil;

public class AppTools {

	/**
	 * Constants
	 */
	private static final String SHARED_NAME        = "SGAnalytics";
	/**
	 * HandleAction treats an empty value under this key as "not registered yet", so events are
	 * cached instead of sent until install stores one.
	 */
	private static final String SHARED_KEY_AUIT    = "auit";
	private static final String SHARED_KEY_APP_TOKEN   = "app_token";
	private static final String SHARED_KEY_PHONE_TOKEN = "phone_token";
	private static final String SHARED_KEY_INSTALL_DATA = "install_data";
	private static final String SHARED_KEY_USER_DATA = "user_data";
	private static final String SHARED_KEY_TIME_INTERVAL  = "interval";
	
	/**
	 * Static and shared by the whole process; it stays null until setAppContext is called, since
	 * nothing in this class assigns it otherwise.
	 */
	private static Context mAppContext;
	
	
	public static Context getAppContext() {
		return mAppContext;
	}

	public static void setAppContext(Context pAppContext) {
		AppTools.mAppContext = pAppContext;
	}

	public static void setAuit(Context context, String value) {
		SharedUtil.editString(context, SHARED_NAME, SHARED_KEY_AUIT, value);
	}
	public static String getAuit(Context context) {
		return SharedUtil.getString(context, SHARED_NAME, SHARED_KEY_AUIT, "");
	}
	
	public static void setTimeInterval(Context context, long value) {
		SharedUtil.editLong(context, SHARED_NAME, SHARED_KEY_TIME_INTERVAL, value);
	}
	public static long getTimeInterval(Context context) {
		// The 0 default means an interval that was never saved reads back as zero, not as an
		// error.
		return SharedUtil.getLong(context, SHARED_NAME, SHARED_KEY_TIME_INTERVAL, 0);
	}
	
	public static void setInstallData(Context context, String value) {
		SharedUtil.editString(context, SHARED_NAME, SHARED_KEY_INSTALL_DATA, value);
	}
	public static String getInstallData(Context context) {
		return SharedUtil.getString(context, SHARED_NAME, SHARED_KEY_INSTALL_DATA, "");
	}
	
	public static void setAppToken(Context context, String value) {
		SharedUtil.editString(context, SHARED_NAME, SHARED_KEY_APP_TOKEN, value);
	}
	public static String getAppToken(Context context) {
		return SharedUtil.getString(context, SHARED_NAME, SHARED_KEY_APP_TOKEN, "");
	}
	
	public static void setPhoneToken(Context context, String value) {
		SharedUtil.editString(context, SHARED_NAME, SHARED_KEY_PHONE_TOKEN, value);
	}
	public static String getPhoneToken(Context context) {
		return SharedUtil.getString(context, SHARED_NAME, SHARED_KEY_PHONE_TOKEN, "");
	}
	
	public static void setUserData(Context context, String value) {
		SharedUtil.editString(context, SHARED_NAME, SHARED_KEY_USER_DATA, value);
	}
	public static String getUserData(Context context) {
		return SharedUtil.getString(context, SHARED_NAME, SHARED_KEY_USER_DATA, "");
	}
	
}
