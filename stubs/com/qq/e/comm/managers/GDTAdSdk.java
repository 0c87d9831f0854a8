package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK (an ad service, not rebuilt here): init keeps the app id; this
 * vivo build registers no GDT ad plugin.
 */
public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String pAppId) {
        appId = pAppId;
    }
}
