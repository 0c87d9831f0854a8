package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

/**
 * SG 用户模块日志，随 SGLog.isDebug 打印
 */
public class SGLogUtils {

	public static void d(String tag, String msg) {
		if (SGLog.isDebug()) Log.d(tag, msg);
	}
}
