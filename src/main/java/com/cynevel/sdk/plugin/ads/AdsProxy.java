package com.cynevel.sdk.plugin.ads;

import android.app.Activity;

import com.cynevel.sdk.plugin.PluginFactory;

/**
 * Singleton front for the ads plugin loaded from PluginFactory with id 601. While no plugin is
 * loaded, every call does nothing, getSplashClass returns null and isReady returns false.
 */
public class AdsProxy {
	private boolean isInitAds;
	private static AdsProxy mAdsProxy;
	private IAdsPlugin mAdsPlugin;

	static {
		// Created eagerly in the static initializer, so getInstance never returns null.
		mAdsProxy = new AdsProxy();
	}

	private AdsProxy() {
		isInitAds = false;
	}

	public static AdsProxy getInstance() {
		return mAdsProxy;
	}

	/**
	 * 
	 * @Title: initAdsConfig
	 * @Description: TODO(初始化广告渠道配置)
	 * @param @param pActivity
	 * @return void
	 * @throws
	 */
	public void initAdsConfig(Activity pActivity) {
		// The plugin is loaded at most once. Whichever of initAdsConfig or init runs first loads
		// it.
		if (mAdsPlugin == null) {
			mAdsPlugin = (IAdsPlugin) PluginFactory.getInstance().initPlugin(
					601);
		}
		// If the factory returns null, configuration is skipped without any error.
		if (mAdsPlugin != null) {
			mAdsPlugin.initAdsConfig(pActivity);
		}

	}
 
	/**
	 * 
	 * @Title: getSplashClass
	 * @Description: TODO(从渠道获取开屏类，如无返回null)
	 * @param @return
	 * @return Class<?>
	 * @throws
	 */
	public Class<?> getSplashClass() {
		// Null both when no plugin is loaded and when the plugin has no splash class.
		Class<?> splashActivity = null;
		if (mAdsPlugin != null) {
			splashActivity = mAdsPlugin.getSplashClass();
		}
		return splashActivity;
	}
	
	
	
	/**
	 * 
	 * @Title: init
	 * @Description: TODO(初始化广告模块)
	 * @param @param pActivity
	 * @return void
	 * @throws
	 */
	public void init(Activity pActivity) {
		if (mAdsPlugin == null) {
			mAdsPlugin = (IAdsPlugin) PluginFactory.getInstance().initPlugin(
					601);
		} 
		// Repeat calls load nothing new and do not re-run plugin initialization, because initAds
		// checks isInitAds.
		initAds(pActivity);
	}
	
	/**
	 * 
	 * @Title: initAds
	 * @Description: TODO(初始化)
	 * @param @param pActivity
	 * @return void
	 * @throws
	 */
	public void initAds(Activity pActivity){
		// The flag is set only after the plugin call returns. A call made before the plugin
		// loaded, or one that throws, leaves it false, so a later call still initializes.
		if (mAdsPlugin != null && !isInitAds) {
			mAdsPlugin.initAds(pActivity);
			isInitAds = true;
		}
	}
	
	/**
	 * 
	 * @Title: updateShowActivity
	 * @Description: TODO(显示广告前更新广告上下文Activity) 
	 * @param @param pCurrentActivity
	 * @return void
	 * @throws
	 */
	public void updateShowActivity(Activity pCurrentActivity) {
		if (mAdsPlugin != null) {
			mAdsPlugin.updateShowActivity(pCurrentActivity);
		}
	}

	/**
	 * 
	 * @Title: showWithScene
	 * @Description: TODO(显示场景广告)
	 * @param @param senceName 广告位名称
	 * @return void
	 * @throws
	 */
	public void showWithScene(String senceName) {
		if (mAdsPlugin != null) {
			mAdsPlugin.showWithScene(senceName);
		}
	}

	/**
	 * 
	 * @Title: showWithScene
	 * @Description: TODO(显示场景广告)
	 * @param @param senceName 广告位名称
	 * @param @param pSGAdsCallback 广告回调
	 * @return void
	 * @throws
	 */
	public void showWithScene(String senceName, ISGAdsCallback pSGAdsCallback) {
		if (mAdsPlugin != null) {
			mAdsPlugin.showWithScene(senceName,  pSGAdsCallback);
		}
	}

	/**
	 * 
	 * @Title: showWithScene
	 * @Description: TODO(显示场景广告)
	 * @param @param senceName 广告位名称
	 * @param @param posX X坐标
	 * @param @param posY Y坐标
	 * @param @param width 宽度
	 * @param @param height 高度
	 * @param @param pSGAdsCallback 广告回调
	 * @return void
	 * @throws
	 */
	public void showWithScene(String senceName,int posX,int posY,int width,int height, ISGAdsCallback pSGAdsCallback) {
		if (mAdsPlugin != null) {
			mAdsPlugin.showWithScene(senceName,  posX,posY,width,height,pSGAdsCallback);
		}
	}
	/**
	 * 
	 * @Title: clickAd
	 * @Description: TODO(点击广告 )
	 * @param @param senceName
	 * @return void
	 * @throws
	 */
	public void clickAd(String senceName) {
		// Forwards to the plugin's clickAdWithScene.
		if (mAdsPlugin != null) {
			mAdsPlugin.clickAdWithScene(senceName);
		}
	}
	/**
	 * 
	 * @Title: hideWithScene
	 * @Description: TODO(隐藏场景广告)
	 * @param @param senceName 广告位名称
	 * @return void
	 * @throws
	 */
	public void hideWithScene(String senceName) {
		if (mAdsPlugin != null) {
			mAdsPlugin.hideWithScene(senceName);
		}
	}

	/**
	 * 
	 * @Title: setAdsCallback
	 * @Description: TODO(设置广告回调)
	 * @param @param pSGAdsCallback
	 * @return void
	 * @throws
	 */
	public void setAdsCallback(ISGAdsCallback pSGAdsCallback) {
		if (mAdsPlugin != null) {
			mAdsPlugin.setAdsCallback(pSGAdsCallback);
		}
	}

	/**
	 * 
	 * @Title: isReady
	 * @Description: TODO(是否已缓存广告)
	 * @param @param senceName 广告位名称
	 * @param @return
	 * @return boolean
	 * @throws
	 */
	public boolean isReady(String senceName) {
		// False when no plugin is loaded.
		boolean isReady = false;
		if (mAdsPlugin != null) {
			isReady = mAdsPlugin.isReady(senceName);
		}
		return isReady;
	}
	
	
	/**
	* @Title: showNativeAds
	* @Description: TODO(展示原生自渲染场景广告)
	* @param @param senceName
	* @param @param pSGNativeAdsListener
	* @return void
	* @throws
	*/
	public void showNativeAds(String senceName, ISGNativeAdsListener pSGNativeAdsListener){
		if(mAdsPlugin != null){
			mAdsPlugin.showNativeAds(senceName, pSGNativeAdsListener);
		}
	}
	
	/**
	* @Title: onNativeAdsExposure
	* @Description: TODO(原生自渲染广告曝光上报）
	* @return void
	* @throws
	*/
	public void onNativeAdsExposure() {
		if (mAdsPlugin != null) {
			mAdsPlugin.onNativeAdsExposure();
		}
	}

	/**
	* @Title: onNativeAdsClick
	* @Description: TODO(原生自渲染广告点击上报）
	* @return void
	* @throws
	*/
	public void onNativeAdsClick() {
		if (mAdsPlugin != null) {
			mAdsPlugin.onNativeAdsClick();
		}
	}
    
}
