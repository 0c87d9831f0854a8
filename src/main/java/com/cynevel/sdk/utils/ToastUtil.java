/*
 * Shows a Toast from any thread by posting to a main-looper Handler when called off the main
 * thread, with no-Context overloads that use SGProxy's activity.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cynevel.sdk.SGProxy;

public class ToastUtil {

    public static void show(final Context pContext, final String text, final int duration) {
        // Comparing against the main looper's thread decides between posting and showing directly;
        // on the main thread the toast is created synchronously.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // A new Handler is made per call; the context and text are captured and used later
            // when the post runs.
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

    /**
     * 长时间的
     *
     * @param text
     */
    public static void showLong(Context pContext, String text) {
        show(pContext, text, Toast.LENGTH_LONG);
    }

    /**
     * 短时间的
     *
     * @param text
     */
    public static void showShort(Context pContext, String text) {
        show(pContext, text, Toast.LENGTH_SHORT);
    }


    /**
     * 使用SGProxy.getInstance().getActivity()
     *
     * @param text
     */
    public static void showLong(String text) {
        Context pContext =  SGProxy.getInstance().getActivity();
        // When SGProxy has no activity, the toast is skipped silently.
        if(pContext != null){
            show(pContext, text, Toast.LENGTH_LONG);
        }
    }

    /**
     * 使用SGProxy.getInstance().getActivity()
     *
     * @param text
     */
    public static void showShort(String text) {
        Context pContext =  SGProxy.getInstance().getActivity();
        if(pContext != null){
            show(pContext, text, Toast.LENGTH_SHORT);
        }
    }
}
