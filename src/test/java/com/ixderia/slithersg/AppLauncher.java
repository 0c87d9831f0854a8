package com.ixderia.slithersg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app as the phone's launcher does, with the stand-in server up.
 * Robolectric has created the Application; this starts the launcher activity and follows each activity
 * the app itself starts, printing each screen, until the game screen is up. It plays the host's part,
 * and the player's answer to the user-protocol dialog.
 */
public class AppLauncher extends RoboTestBase {

    @Test
    public void start() throws Exception {
        boolean agree = !"refuse".equals(System.getProperty("consent"));
        List<Activity> screens = launch(agree);
        Activity last = screens.get(screens.size() - 1);
        if (agree) {
            assertTrue(last instanceof HelloLua);
        } else {
            assertTrue(last instanceof SplashActivity && last.isFinishing());
            for (Activity screen : screens) {
                assertFalse(screen instanceof HelloLua);
            }
        }
    }

    /** Runs the start-up; the player agrees to the user protocol or not. Answers the screens in order. */
    public static List<Activity> launch(boolean agree) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> screens = new ArrayList<Activity>();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), screens);
        int quiet = 0;
        while (!(screen instanceof HelloLua) && quiet < 100) {
            idleFor(100);
            Thread.sleep(10);
            quiet++;
            Dialog dialog = ShadowDialog.getLatestDialog();
            int answer = Utils.getResource(app, agree ? "base_okBtn" : "base_cancelBtn", "id");
            if (dialog != null && dialog.isShowing() && dialog.findViewById(answer) != null) {
                System.out.println("[start] dialog: " + texts(dialog.getWindow().getDecorView()));
                System.out.println("[start] player " + (agree ? "agrees" : "refuses"));
                dialog.findViewById(answer).performClick();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = show(next, screens);
                quiet = 0;
            }
        }
        if (screen instanceof HelloLua) {
            System.out.println("[start] the game screen is up");
        } else {
            System.out.println("[start] no more screens; " + screen.getClass().getSimpleName() + " finishing: "
                    + screen.isFinishing());
        }
        return screens;
    }

    private static Activity show(Intent intent, List<Activity> screens) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(screen);
        System.out.println("[start] screen: " + type.getName() + " " + texts(screen.getWindow().getDecorView()));
        return screen;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText().toString().split("\n")[0] + "]";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
