/*
 * Sends Runnables to a main-looper Handler created by init(), falling back to running them at once
 * on the caller's thread when init() has not set one.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static Handler mHandler = null;

    public static void init(Context pContext) {
        try {
            // pContext is not used; any exception here leaves mHandler null and switches post to
            // the inline path.
            mHandler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {

        }
    }

    public static void post(Runnable pRunnable) {
        if (pRunnable != null) {
            if (mHandler != null) {
                mHandler.post(pRunnable);
            } else {
                pRunnable.run();
            }
        }
    }

    public static void postDelayed(Runnable pRunnable, long delayMillis) {
        if (pRunnable != null) {
            if (mHandler != null) {
                mHandler.postDelayed(pRunnable, delayMillis);
            } else {
                // Without a Handler the delay is ignored and the Runnable runs right now.
                pRunnable.run();
            }
        }
    }

    public static void removeCallbacks(Runnable pRunnable) {
        if (pRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(pRunnable);
        }
    }
}
