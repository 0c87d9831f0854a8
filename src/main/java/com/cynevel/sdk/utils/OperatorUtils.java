/*
 * Reads SIM state and the subscriber's operator from TelephonyManager and reduces the operator to
 * one of three constant strings or "unknown". getOperator matches string prefixes of the IMSI.
 * getOperatorType parses a five-digit code from the IMSI or the SIM operator into an int and
 * switches on it. Every exception inside the try blocks is caught, so each method still returns a
 * value.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class OperatorUtils {
    public static final String OPERATOR_MOBILE = "chinamobile";
    public static final String OPERATOR_UNICOM = "chinaunicom";
    public static final String OPERATOR_TELECOM = "chinatele";

    public static boolean isSimCardReady(Context pContext) {
        boolean mIsSimCardReady;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);// 取得相关系统服务
            // Any state other than SIM_STATE_READY, or any exception while querying, gives false.
            int sim_state = telephonyManager.getSimState();
            if (TelephonyManager.SIM_STATE_READY == sim_state) {
                mIsSimCardReady = true;
            } else {
                mIsSimCardReady = false;
            }
        } catch (Exception e) {
            mIsSimCardReady = false;
        }
        return mIsSimCardReady;
    }

    /**
     * 获取移动运营商
     *
     * @param context
     * @return
     */
    public static String getOperator(Context context) {
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            // A null IMSI, a prefix outside these lists, or an exception leaves ret null, which
            // the return turns into unknown.
            if (imsi != null) {
                // Matching is by prefix of the full IMSI string; for example, an IMSI starting
                // 46002 gives OPERATOR_MOBILE.
                if (imsi.startsWith("46000") || imsi.startsWith("46002") ||
                        imsi.startsWith("46007") || imsi.startsWith("46008") ||
                        imsi.startsWith("46010") || imsi.startsWith("46020")) {
                    ret = OPERATOR_MOBILE;
                } else if (imsi.startsWith("46001") || imsi.startsWith("46006") ||
                        imsi.startsWith("46009")) {
                    ret = OPERATOR_UNICOM;
                } else if (imsi.startsWith("46003") || imsi.startsWith("46005") ||
                        imsi.startsWith("46011")) {
                    ret = OPERATOR_TELECOM;
                }
            }
        } catch (Exception e) {
        }
        return ret != null ? ret : "unknown";
    }
    public static String getOperatorType(Context ctx) {
        String ret = "unknown";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        /*
         * getSimOperator()： 返回 MCC+MNC代码
		 * (SIM卡运营商国家代码和运营商网络代码)3+2字节运营商代码，格式为字符串
		 */
        /*
		 * getSubscriberId()：当前手机用户的IMSI
		 * IMSI=Mcc+Mnc+MSIN
		 */
            {
                String imsi = telephonyManager.getSubscriberId();
                String strnum = null;
                // An empty or null IMSI falls back to the SIM operator code.
                if (TextUtils.isEmpty(imsi)) {
                    strnum = telephonyManager.getSimOperator();
                } else {
                    // Keeps the first five characters of the IMSI; for example, an IMSI starting
                    // 46001 yields "46001", which parses to 46001 and maps to OPERATOR_UNICOM.
                    strnum = imsi.substring(0, 5);
                }
                if (!TextUtils.isEmpty(strnum)) {
                    // 中国移动
                    switch (Integer.valueOf(strnum)) {
                        case 46000:
                        case 46002:
                        case 46007:
                        case 46008:
                        case 46020:
                            ret = OPERATOR_MOBILE;
                            break;
                        // 中国联通
                        case 46001:
                        case 46006:
                        case 46009:
                            ret = OPERATOR_UNICOM;
                            break;
                        // 中国电信
                        case 46003:
                        case 46005:
                        case 46011:
                            ret = OPERATOR_TELECOM;
                            break;
                        // Codes not listed leave ret at its initial unknown.
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return ret;
    }
}
