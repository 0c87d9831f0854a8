/*
 * Stores one consent boolean in a private preferences file and reads it back. The read defaults to
 * false until setUserAgreeProtocol has written a value.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 游戏需要在用户隐私协议后设置值为true
 */
@SuppressLint("NewApi")
public class SGUserProtocolSpHelper {
	private static final String SP_NAME_STRING = "ixderia_user_protocol";
	private static final String USER_AGREE = "user_agree_protocol";

	public static void setUserAgreeProtocol(Context context,boolean agreeProtocol){
		SharedPreferences sharedata = context.getSharedPreferences(SP_NAME_STRING, Context.MODE_PRIVATE);
		// apply() updates the in-memory value at once and writes to disk in the background, so an
		// immediate read already sees the new flag.
		sharedata.edit().putBoolean(USER_AGREE, agreeProtocol).apply();
	}

	public static boolean isUserAgreeProtocol(Context context){
		SharedPreferences sharedata = context.getSharedPreferences(SP_NAME_STRING, Context.MODE_PRIVATE);
		// With a false default, a fresh install counts as not having agreed.
		return sharedata.getBoolean(USER_AGREE, false);
	}

}
