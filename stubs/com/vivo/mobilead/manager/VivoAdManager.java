package com.vivo.mobilead.manager;

import android.app.Application;

/**
 * Stand-in for the vivo ad SDK (an ad service, not rebuilt here): no real ad is fetched; each ad type
 * shows a plain view or dialog and calls its listener back as the vivo plugins expect. A position id
 * that is empty or "0" has no ad.
 */
public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private static boolean noFill = false;
    private String appId;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String pAppId) {
        appId = pAppId;
    }

    /** The stand-in's rule: a position id that is empty or "0" has no ad, nor any while there is no fill. */
    public static boolean hasAd(String posId) {
        return !noFill && posId != null && !posId.isEmpty() && !"0".equals(posId);
    }

    /** A test's own call: the ad service has no ad to give. */
    public static void setNoFill(boolean pNoFill) {
        noFill = pNoFill;
    }
}
