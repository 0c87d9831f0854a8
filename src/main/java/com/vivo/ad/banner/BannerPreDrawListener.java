/*
 * Reports an exposure for the banner root on each pre-draw pass in which it is shown, and returns
 * true so the draw goes ahead.
 */
package com.vivo.ad.banner;

import android.view.ViewTreeObserver;

import com.vivo.mobilead.util.VADLog;

final class BannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private BannerAdImpl owner;

    BannerPreDrawListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        VADLog.i("BannerAdImp", "onPreDraw");
        if (owner.rootLayout != null
                && owner.rootLayout.isShown()) {
            VADLog.i("BannerAdImp", "banner root layout view is visible!!");
            owner.reportExposure();
        }
        return true;
    }
}
