/*
 * Starts the banner's fetch-and-refresh cycle when the root layout is attached to a window, and
 * reports a close when it is detached.
 */
package com.vivo.ad.banner;

import android.view.View;

import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.VADLog;

final class BannerAttachListener implements View.OnAttachStateChangeListener {

    private BannerAdImpl owner;

    BannerAttachListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        VADLog.d("BannerAdImp", "onViewAttachedToWindow");
        //attach后请求广告
        owner.fetchAd(3);
        //清理loop上一回合任务，5s后启动loop任务
        HandlerManager.getInstance().getHandler().removeCallbacks(owner.loopTask);
        // The first loop pass runs after a fixed 5000 ms, not after loopDelaySeconds. Removing
        // first avoids a second pending pass on re-attach.
        HandlerManager.getInstance().getHandler().postDelayed(owner.loopTask, 5000L);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        VADLog.d("BannerAdImp", "onViewDetachedFromWindow");
        owner.notifyAdClosed(owner.adItemData);
    }
}
