/*
 * Saves and reads a province id and a city id as strings through SharedPreferencesUtil under the
 * single preferences name SHARED_NAME, with one key constant per id.
 */
package com.cynevel.sdk.utils;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.SharedPreferencesUtil;

public class IxnoRaSharedUtils {
    private static final String SHARED_NAME = "IxnoRa";
    private static final String SHARED_KEY_SERVER_CONFIG = "server_vonfig";

    // 把省份的id存本地
    private static final String SHARED_KEY_PROVINCE_ID = "province_id";
    public static String getProvinceId(Context pContext) {
        return SharedPreferencesUtil.getString(pContext, SHARED_NAME, SHARED_KEY_PROVINCE_ID, "");
    }
    public static void setProvinceId(Context pContext, String pProvinceId) {
        SharedPreferencesUtil.editString(pContext, SHARED_NAME, SHARED_KEY_PROVINCE_ID, pProvinceId);
    }

    // 把城市的id存本地
    private static final String SHARED_KEY_CITY_ID = "city_id";
    public static String getCityId(Context pContext) {
        return SharedPreferencesUtil.getString(pContext, SHARED_NAME, SHARED_KEY_CITY_ID, "");
    }
    public static void setCityId(Context pContext, String pCityId) {
        SharedPreferencesUtil.editString(pContext, SHARED_NAME, SHARED_KEY_CITY_ID, pCityId);
    }
}
