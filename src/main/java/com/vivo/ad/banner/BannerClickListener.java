/*
 * Handles the close button: it marks the ad closed, so the refresh loop stops at its next pass,
 * and reports the close.
 */
package com.vivo.ad.banner;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

    private BannerAdImpl owner;

    BannerClickListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.isClosed = true;
        owner.notifyAdClosed(owner.adItemData);
    }
}
