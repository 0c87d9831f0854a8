package com.adlibs;

import android.app.Activity;

import com.cynevel.sdk.plugin.ads.IAdsPlugin;
import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.plugin.ads.ISGNativeAdsListener;

import sdk.ggs.proxy.SGAdsProxy;

/**
 * 广告插件(601)：交给广告管理器 SGAdsProxy
 */
public class ADPlugin implements IAdsPlugin {

    @Override
    public void initAdsConfig(Activity pActivity) {
        SGAdsProxy.getInstance().initAdsConfig(pActivity);
    }

    @Override
    public Class<?> getSplashClass() {
        return SGAdsProxy.getInstance().getSplashClass();
    }

    @Override
    public void initAds(Activity pActivity) {
        SGAdsProxy.getInstance().initAds(pActivity);
    }

    @Override
    public void showWithScene(String pSenceName) {
        SGAdsProxy.getInstance().showWithScene(pSenceName, null);
    }

    @Override
    public void hideWithScene(String pSenceName) {
        SGAdsProxy.getInstance().hideWithScene(pSenceName);
    }

    @Override
    public void setAdsCallback(ISGAdsCallback pSGAdsCallback) {
        SGAdsProxy.getInstance().setAdsCallback(pSGAdsCallback);
    }

    @Override
    public boolean isReady(String pSenceName) {
        return SGAdsProxy.getInstance().isReady(pSenceName);
    }

    @Override
    public void showWithScene(String senceName, ISGAdsCallback pSGAdsCallback) {
        SGAdsProxy.getInstance().showWithScene(senceName, pSGAdsCallback);
    }

    @Override
    public void showWithScene(String senceName, int posx, int posy, int width, int height,
            ISGAdsCallback pSGAdsCallback) {
        SGAdsProxy.getInstance().showWithScene(senceName, posx, posy, width, height, pSGAdsCallback);
    }

    @Override
    public void clickAdWithScene(String senceName) {
        SGAdsProxy.getInstance().clickAdWithScene(senceName);
    }

    @Override
    public void showNativeAds(String senceName, ISGNativeAdsListener pSGNativeAdsListener) {
        SGAdsProxy.getInstance().showNativeAds(senceName, pSGNativeAdsListener);
    }

    @Override
    public void onNativeAdsExposure() {
        SGAdsProxy.getInstance().onNativeAdsExposure();
    }

    @Override
    public void onNativeAdsClick() {
        SGAdsProxy.getInstance().onNativeAdsClick();
    }

    @Override
    public void updateShowActivity(Activity pCurrentActivity) {
        SGAdsProxy.getInstance().updateShowActivity(pCurrentActivity);
    }
}
