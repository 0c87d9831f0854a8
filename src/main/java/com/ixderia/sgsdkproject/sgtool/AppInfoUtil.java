package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

/**
 * 应用信息
 */
public class AppInfoUtil {

	public static int getVersionCode(Context pContext) {
		try {
			return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
