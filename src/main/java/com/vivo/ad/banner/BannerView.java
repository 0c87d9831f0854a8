/*
 * Wraps a BannerAdImpl in a RelativeLayout that callers add to their own layout, and forwards the
 * refresh period, release and window focus to it. The standard banner size computed here is what
 * BannerViewPreDrawListener compares the host container against.
 */
package com.vivo.ad.banner;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.VADLog;

/**
 * 广告视图载体，主要用于承载广告展示和处理相关刷新逻辑。
 * 在本类中持有{@link BaseBannerAd}的引用
 *
 */
public final class BannerView extends RelativeLayout {
    //当前Banner布局状态
    int layoutState = 0;

    //视图生命周期监听
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new
            BannerViewPreDrawListener(BannerView.this);

    //横幅广告呈现具体行为
    BaseBannerAd bannerAd;

    //横幅标准比例
    int bannerWidth = Math.min(DeviceInfo.getDeviceWidth(), DeviceInfo.getDeviceHeight());
    /**
     * Uses the same 108:17 ratio as BannerAdImpl: a width of 1080 gives a height of 170 and an
     * aspectRatio of about 0.157.
     */
    int bannerHeight = (int) (bannerWidth * 17.0f / 108);
    float aspectRatio = (float) bannerHeight / bannerWidth;

    /**
     * 构造方法
     *
     * @param context          上下文实例
     * @param bannerAdParams   广告请求参数
     * @param callback 广告回调
     */
    public BannerView(Activity context, BannerAdParams bannerAdParams,
                      AdCallback callback) {
        super(context, null, -1);

        bannerAd = new BannerAdImpl(context, bannerAdParams, callback);

        addView(bannerAd.getView());
        //视图生命周期监听
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * 设置支持的刷新频率
     *
     * @param refreshSeconds 自刷新的频率，单位为s。仅当大于当前刷新频率时生效。
     */
    public final void setRefreshSeconds(int refreshSeconds) {
        bannerAd.setRefreshSeconds(refreshSeconds);
    }

    /**
     * 释放广告资源
     */
    public final void release() {
        // The listener is removed before releasing, so no later pre-draw pass runs its checks
        // against a released ad.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        bannerAd.release();
    }

    @Override
    public final void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus); //调用父类函数
        //设置单次任务窗口检测状态
        bannerAd.setWindowFocus(isFocus);
        VADLog.i("BannerView", "onWindowFocusChanged:" + isFocus);
    }
}
