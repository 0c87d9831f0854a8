package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): splash ad listener.
 */
public interface SplashAdListener {

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
