/*
 * Receives the ad-notify broadcast and turns its extras into one call to SGNotifyUtil.sendNotify.
 * Broadcasts with any other action are ignored.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IxdeRiaAdNotifyReceiver extends BroadcastReceiver {

	public static final String actionIxdeRiaSendAdNotify = "com.ixderia.sgsdkutils.sendadnotify";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (actionIxdeRiaSendAdNotify.equals(action)) {
			String title = intent.getStringExtra("title");
			String text = intent.getStringExtra("text");

			// index and icon fall back to 0 when the extra is missing. Title, text and activity
			// name may be null and are passed on as they are.
			int index = intent.getIntExtra("index", 0);
			int icon = intent.getIntExtra("icon", 0);
			String  strClassName =intent.getStringExtra("activityname");

			SGNotifyUtil.sendNotify(context, index, title, text, icon,strClassName);
		}

	}

}
