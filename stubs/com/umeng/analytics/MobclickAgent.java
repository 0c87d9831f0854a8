package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the umeng analytics agent (an analytics service, not rebuilt here): the session calls the
 * game screen makes; nothing is sent.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
