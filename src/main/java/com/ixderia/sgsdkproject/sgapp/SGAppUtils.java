package com.ixderia.sgsdkproject.sgapp;

import android.content.Context;

/**
 * SG SDK 使用的应用上下文
 */
public class SGAppUtils {
    private static Context mAppContext;

    public static void setAppContext(Context context) {
        mAppContext = context;
    }

    public static Context getAppContext() {
        return mAppContext;
    }
}
