/*
 * Shows a toast on the main thread. When called from any other thread, it posts the toast to the
 * given activity's UI thread.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	public static void showLong(final Activity pActivity, final String text) {
		show(pActivity, text, Toast.LENGTH_LONG);
	}

	public static void showShort(final Activity pActivity, final String text) {
		show(pActivity, text, Toast.LENGTH_SHORT);
	}

	public static void show(final Activity pActivity, final String text, final int duration) {
		// Comparing the current thread with the main looper's thread decides whether posting is
		// needed. On the main thread the toast is shown at once, without queuing.
		if(Thread.currentThread() != Looper.getMainLooper().getThread())
		{
			pActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(pActivity, text, duration).show();
				}
			});
		}
		else
		{
			Toast.makeText(pActivity, text, duration).show();
		}
	}
}
