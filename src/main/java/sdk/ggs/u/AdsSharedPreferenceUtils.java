/*
 * Static accessors that keep five values in one preferences file. Each read or write is delegated
 * to SharedPreferencesUtil with that file name and a fixed key, and the class holds no state of
 * its own.
 */
package sdk.ggs.u;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.SharedPreferencesUtil;

public class AdsSharedPreferenceUtils {
    private static final String SHARED_NAME = "IxnoRa";

    private static final String SHARED_KEY_CITY_ID = "city_id";
    private static final String AD_CONFIG_VERSION = "adconfig_verison";
    private static final String AD_CONFIG_JSON = "adconfig_json";
    private static final String LAST_AD_CONFIG_TIME = "last_adconfig_time";
    private static final String AD_ACTION_TIME = "ad_action_time";

    public static String getCityId(Context context) {
        return SharedPreferencesUtil.getString(context, SHARED_NAME, SHARED_KEY_CITY_ID, "");
    }

    public static void setCityId(Context context, String id) {
        SharedPreferencesUtil.editString(context, SHARED_NAME, SHARED_KEY_CITY_ID, id);
    }

    /**
     * Returns -1 when nothing has been stored, so any stored version of 0 or more can be told
     * apart from none.
     */
    public static int getAdconfigVersion(Context context) {
        return SharedPreferencesUtil.getInt(context, SHARED_NAME, AD_CONFIG_VERSION, -1);
    }

    public static void setAdconfigVersion(Context context, int adconfigVersion) {
        SharedPreferencesUtil.editInt(context, SHARED_NAME, AD_CONFIG_VERSION, adconfigVersion);
    }

    public static String getAdconfigJson(Context context) {
        return SharedPreferencesUtil.getString(context, SHARED_NAME, AD_CONFIG_JSON, "");
    }

    /**
     * String concatenation stores a null argument as the text "null" rather than passing null
     * through.
     */
    public static void setAdconfigJson(Context context, String adconfigJson) {
        SharedPreferencesUtil.editString(context, SHARED_NAME, AD_CONFIG_JSON, "" + adconfigJson);
    }

    /**
     * Defaults to 0 when unset, unlike the action time below, which defaults to -1.
     */
    public static long getLastAdconfigTime(Context context) {
        return SharedPreferencesUtil.getLong(context, SHARED_NAME, LAST_AD_CONFIG_TIME, 0L);
    }

    public static void setLastAdconfigTime(Context context, long lastTime) {
        SharedPreferencesUtil.editLong(context, SHARED_NAME, LAST_AD_CONFIG_TIME, lastTime);
    }

    public static long getAdActionTime(Context context) {
        return SharedPreferencesUtil.getLong(context, SHARED_NAME, AD_ACTION_TIME, -1L);
    }

    public static void setAdActionTime(Context context, long lastTime) {
        SharedPreferencesUtil.editLong(context, SHARED_NAME, AD_ACTION_TIME, lastTime);
    }

}
