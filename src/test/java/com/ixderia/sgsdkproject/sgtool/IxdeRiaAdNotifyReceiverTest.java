package com.ixderia.sgsdkproject.sgtool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixderia.slithersg.HelloLua;
import com.ixderia.slithersg.LogoActivity;
import com.ixderia.slithersg.RoboTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IxdeRiaAdNotifyReceiverTest extends RoboTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification notify(int index, String activityName) {
        app.sendBroadcast(new Intent(IxdeRiaAdNotifyReceiver.actionIxdeRiaSendAdNotify).setPackage(app.getPackageName())
                .putExtra("title", "新皮肤").putExtra("text", "限时领取").putExtra("index", index)
                .putExtra("activityname", activityName));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(index);
    }

    private static String opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void notificationOpensTheNamedActivityOrElseTheGame() {
        Notification notification = notify(3, HelloLua.class.getName());
        assertEquals("新皮肤", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("限时领取", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HelloLua.class.getName(), opens(notification));

        assertEquals(LogoActivity.class.getName(), opens(notify(4, "com.ixderia.slithersg.NoSuchActivity")));
    }
}
