/*
 * Holds one app key in a static field, null until setAppkey runs.
 */
package com.ixderia.sgsdkproject.sguser.bean;

public class SGInitAppKey {
    private static String appkey;

    public static String getAppkey () {
        return appkey;
    }

    public static void setAppkey (String appkey) {
        SGInitAppKey.appkey = appkey;
    }
}
