/*
 * Routes runnables to the main thread through one shared Handler that init must create first.
 * Until then, or if creating it failed, post and postDelayed run the runnable at once on the
 * calling thread.
 */
package com.ixderia.analytics.utils;

import android.content.Context;
import android.os.Handler;

public class HandlerUtils {

    private static Handler mHandler;

    public static void init(Context pContext) {
        try {
            mHandler = new Handler(pContext.getMainLooper());
        } catch (Exception e) {
        }
    }

    public static void post(Runnable pRunnable)
    {
        if (pRunnable == null)
            return;

        if(mHandler != null)
        {
            mHandler.post(pRunnable);
        }else
        {
            pRunnable.run();
        }
    }

    public static void postDelayed(Runnable pRunnable, long delayMillis)
    {
        if(pRunnable == null)
            return;

        if(mHandler != null)
        {
            mHandler.postDelayed(pRunnable, delayMillis);
        }else
        {
            // Without a handler the delay is not applied: the runnable runs immediately on the
            // caller's thread.
            pRunnable.run();
        }
    }

    public static void removeCallbacks(Runnable pRunnable)
    {
        if(pRunnable == null)
            return;

        if(mHandler != null)
        {
            mHandler.removeCallbacks(pRunnable);
        }
    }
}
