package com.vivo.mobilead.manager;

import android.app.Application;

/**
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): no real ad is fetched; each ad type
 * shows a plain view or dialog and calls its listener back as the vivo plugins expect. A position id
 * that is empty or "0" has no ad.
 */
public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String pAppId) {
        appId = pAppId;
    }

    public String getAppId() {
        return appId;
    }

    /** The stand-in's rule: a position id that is empty or "0" has no ad. */
    public static boolean hasAd(String posId) {
        return posId != null && !posId.isEmpty() && !"0".equals(posId);
    }
}
