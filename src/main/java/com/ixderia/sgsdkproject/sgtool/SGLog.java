package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

/**
 * SG SDK 日志，isDebug 为 false 时只打印错误
 */
public class SGLog {
	public static final String TAG = "SGLOG";

	private static boolean isDebug = false;

	public static boolean isDebug() {
		return isDebug;
	}

	public static void d(String tag, String msg) {
		if (isDebug) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug) Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug) Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(Object obj, String msg) {
		e(TAG, obj.getClass().getSimpleName() + "-->" + msg);
	}
}
