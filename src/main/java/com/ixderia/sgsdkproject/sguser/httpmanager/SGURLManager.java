package com.ixderia.sgsdkproject.sguser.httpmanager;

/**
 * 账号服务器地址：stg 测试环境，prd 正式环境（默认）
 */
public class SGURLManager {
    public static final String HOST_STG = "http://stg-sgapi.ixderia.example/api.php?s=Sdk/";
    public static final String HOST_PRD = "http://sgapi.ixderia.example/api.php?s=Sdk/";

    private static String mHost = HOST_PRD;

    public static void initURLMgr(String env) {
        mHost = "stg".equals(env) ? HOST_STG : HOST_PRD;
    }

    /**
     * @param name 接口名，如 FAST_LOGIN
     */
    public static String getURL(String name) {
        return mHost + name;
    }
}
