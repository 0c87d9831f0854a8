package com.vivo.ad.video;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): the playing video's back key.
 */
public interface ActivityBridge {

    void onBackPressed();
}
