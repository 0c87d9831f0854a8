package com.vivo.mobilead.util;

/**
 * Stand-in (see VivoAdManager): the ad SDK's log switch.
 */
public final class VOpenLog {
    private static boolean enableLog;

    private VOpenLog() {
    }

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }
}
