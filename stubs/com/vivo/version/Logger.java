package com.vivo.version;

import android.util.Log;

/**
 * Stand-in for the vivo SDK's logger (not rebuilt here): writes to the Android log.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
