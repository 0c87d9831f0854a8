package com.umeng.socialize;

/**
 * Stand-in for the umeng share settings (see UMShareAPI).
 */
public final class Config {
    public static boolean isUmengSina = false;
    public static String shareType = "";

    private Config() {
    }
}
