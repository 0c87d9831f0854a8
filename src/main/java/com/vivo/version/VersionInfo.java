/*
 * Saves the given context's package name in a static field, then looks up that package's
 * PackageInfo. The version code and name are read only into local variables.
 */
package com.vivo.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取版本信息类
 */
public final class VersionInfo {
    /** 客户端日志 */
    private static String logTag = "CLog";

    /** 包名 */
    private static String packageName = "";

    /** 获取版本信息 */
    public static void initVersionInfo(Context context) {
        Logger.log(logTag, "initVersionInfo");
        // 获取管理器
        PackageManager pManager = context.getPackageManager();
        // Returning early leaves packageName at its initial empty string.
        if (null == pManager) {
            return;
        }

        try {
            // 包名
            packageName = context.getPackageName();
            // Flag 0 requests no extra package details; an unknown package throws
            // NameNotFoundException, which is caught below.
            PackageInfo packageInfo = pManager.getPackageInfo(packageName, 0);
            if (null != packageInfo) {
                // 版本代码
                int versionCode = packageInfo.versionCode;
                // 版本号
                String versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failure is only printed; packageName keeps the value assigned before the lookup.
            e.printStackTrace();
        }
    }

}
