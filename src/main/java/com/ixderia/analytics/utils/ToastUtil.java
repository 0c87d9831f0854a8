/*
 * Shows a toast from any thread by handing the call to the main looper when the caller is on
 * another thread.
 */
package com.ixderia.analytics.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Show toast in any thread.
     * @param pContext
     * @param text
     * @param duration toast show duration
     */
    public static void show(final Context pContext, final String text, final int duration) {
        // Compares threads rather than loopers, so a background thread with its own looper is
        // still redirected. A new Handler is made per call, and the toast appears once the main
        // thread runs the posted runnable.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(pContext, text, duration).show();
                }
            });
        } else {
            Toast.makeText(pContext, text, duration).show();
        }
    }

    public static void showLong(Context pContext, String text) {
        show(pContext, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context pContext, String text) {
        show(pContext, text, Toast.LENGTH_SHORT);
    }

}
