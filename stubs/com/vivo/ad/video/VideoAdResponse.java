package com.vivo.ad.video;

import android.app.Activity;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): a loaded video, ready to play.
 */
public interface VideoAdResponse {

    void playVideoAD(Activity activity);
}
