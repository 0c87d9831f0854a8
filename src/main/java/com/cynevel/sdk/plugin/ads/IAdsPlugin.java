/*
 * Contract for an ad plugin. AdsProxy loads one through PluginFactory with id 601 and forwards
 * each call to it, skipping the call while none is loaded. Ads are addressed by scene name,
 * optionally with position, size and a callback.
 */
package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

public interface IAdsPlugin {
	
	public void initAdsConfig(Activity pActivity);
	
	public Class<?> getSplashClass();
	
	public void initAds(Activity pActivity);

	public void showWithScene(String pSenceName);

	public void hideWithScene(String pSenceName);

	public void setAdsCallback(ISGAdsCallback pSGAdsCallback);

	public boolean isReady(String pSenceName);

	public void showWithScene(String senceName, ISGAdsCallback pSGAdsCallback);

	public void showWithScene(String senceName, int posx, int posy, int width, int height,ISGAdsCallback pSGAdsCallback);

	public void clickAdWithScene(String senceName);
	
	public void showNativeAds(String senceName, ISGNativeAdsListener pSGNativeAdsListener);
	
    public void onNativeAdsExposure() ;

    public void onNativeAdsClick() ;

    public void updateShowActivity(Activity pCurrentActivity);
}
