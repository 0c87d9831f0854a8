/*
 * Runs one pass of the refresh loop. It stops when the ad is closed; otherwise it clears exposure
 * state and either fetches a new ad or retries in 5 seconds.
 */
package com.vivo.ad.banner;

import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.VADLog;

final class BannerLoopTask implements Runnable {

    private BannerAdImpl owner;

    BannerLoopTask(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VADLog.d("BannerAdImp", "banner loop mIsClosed : " + owner.isClosed + " mWindowFocus: "
                + owner.windowFocus);
        if (owner.isClosed) {
            VADLog.d("BannerAdImp", "ad is closed, stop looper!");
        } else {
            //执行任务前重置曝光状态，在刷新后可上报曝光
            owner.resetExposureState();
            // Only the retry branch reschedules here. After a fetch, MaterialLoadListener or
            // fetchADFailure calls scheduleRefresh with the full period set just before.
            if (CommonHelper.isViewVisible(owner.mContext, owner.rootLayout)
                    && owner.windowFocus) {
                //在下次刷新时重置loopDelaySeconds
                owner.loopDelaySeconds = owner.bannerRefreshSeconds;
                owner.fetchAd(3);
            } else {
                //设置默认的延迟5s继续下一轮loop
                owner.loopDelaySeconds = 5;
                owner.scheduleRefresh();
            }
        }
    }
}
