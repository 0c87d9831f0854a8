package com.ixderia.sgsdkproject.sgtool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 通知栏消息：点击打开指定的 Activity，找不到时打开游戏
 */
public class SGNotifyUtil {
	private static final String CHANNEL_ID = "sg_notify";

	public static void sendNotify(Context context, int index, String title, String text, int icon, String activityName) {
		Intent intent;
		try {
			intent = new Intent(context, Class.forName(activityName));
		} catch (Exception e) {
			SGLog.e("SGNotifyUtil", "unknown activity " + activityName + ", open the game");
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, index, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setContentTitle(title).setContentText(text)
				.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
				.setContentIntent(pendingIntent).setAutoCancel(true);
		manager.notify(index, builder.build());
	}
}
