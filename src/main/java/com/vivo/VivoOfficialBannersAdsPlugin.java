/*
 * Shows one vivo banner in a fixed 320x50 dp container laid over the host activity, and passes the
 * banner SDK's events on to the host's ads listener. The constructor reads the app and position
 * ids from the proxy's config and starts the vivo ad manager. initPluginInActivity stores the
 * listener and attaches the container, and it must run before showAds, which uses both. Each
 * showAds call replaces any current banner with a new one in the container, and hideAds empties
 * the container and destroys the banner.
 */
package com.vivo;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cynevel.sdk.utils.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.tools.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGBannerAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class VivoOfficialBannersAdsPlugin extends SGBannerAdsPluginAdapter {
	
	/**
	 * Names answered by isSupportMethod; any name not in this list is reported as unsupported.
	 */
	private String[] supportedMethods = {"initBanner", "loadBanner", "showBanner", "hideBanner", "onDestroy"};
  
	private String mAppId;
    private String mPosId;
    private SGAdsListener sgAdsListener = null;
    
    private View bannerView = null;
    
    private VivoBannerAd mBannerAd;
    private FrameLayout mFrameLayout;
    private FrameLayout.LayoutParams containerParam;
	
	public VivoOfficialBannersAdsPlugin() {
		
		mAppId = SGAdsProxy.getInstance().getString("banners_38");
		mPosId = SGAdsProxy.getInstance().getString("banners_38_AdsID");
		// A missing id falls back to "0" so the SDK init below still gets a non-null string; the
		// error log is the only trace of the fallback.
		if(mAppId == null){
			mAppId = "0";
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "VivoOfficialBannersAdsPlugin::VivoOfficialBannersAdsPlugin() , mAppId is null");
		}
		if(mPosId == null){
			mPosId = "0";
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "VivoOfficialBannersAdsPlugin::VivoOfficialBannersAdsPlugin() , mPosId is null");
		}
		
		if(SGLog.isDebug()){
			VOpenLog.setEnableLog(true);
		}
		
		// The manager is initialised here and again in initPluginInActivity with the same app id.
		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), mAppId);
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
		
	}

	@Override
	public void initPluginInActivity(final SGAdsListener listener) {
		sgAdsListener = listener;
		
		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), mAppId);
		
		mFrameLayout = new FrameLayout(SGAdsProxy.getInstance().getActivity());
		// The container is 320x50 dp, converted to pixels for the current display density.
		containerParam = new FrameLayout.LayoutParams(
							 DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 320),
				             DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 50));
		// Landscape pins the banner to the top centre and portrait to the bottom centre; any other
		// orientation value leaves the gravity at its default.
		if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
	    	containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		}else if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
	    	containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		}
        SGAdsProxy.getInstance().getActivity().addContentView(mFrameLayout, containerParam);
	}

	@Override
	public void loadAds() {

	}
	
	/**
	 * Each callback calls sgAdsListener without a null check, so it relies on initPluginInActivity
	 * having stored the listener first.
	 */
	private IAdListener vivoAdListener = new IAdListener() {
		@Override
		public void onAdShow() {
			sgAdsListener.onExposure();
		}
		@Override
		public void onAdReady() {
			sgAdsListener.onPrepared();
		}
		@Override
		public void onAdFailed(VivoAdError error) {
			sgAdsListener.onPreparedFailed(0);
		}
		@Override
		public void onAdClosed() {
			sgAdsListener.onClosed();
			// Clearing both fields after a close means the next showAds skips the destroy step and
			// just builds a fresh banner.
			mBannerAd = null;
			bannerView = null;
		}
		@Override
		public void onAdClick() {
			sgAdsListener.onClicked();
		}
	};

	private void loadBannerAd() {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(AnalyseConstant.ADS_NETTYPE, "38");
		properties.put(AnalyseConstant.ADS_TYPENAME, "banners");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);
		
		Map<String, String> properties2= new HashMap<String, String>();
		properties2.put(AnalyseConstant.ADS_NETTYPE, "38");
		properties2.put(AnalyseConstant.ADS_TYPENAME, "banners");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, null, properties2);
		
		// Only one banner is kept: an earlier one is destroyed before its replacement is created.
		if (mBannerAd != null) {
			mBannerAd.destroy();
			mBannerAd = null;
        }
		
		BannerAdParams.Builder BannerAdParamBuilder = new BannerAdParams.Builder(mPosId);	
		
    	mBannerAd = new VivoBannerAd(SGAdsProxy.getInstance().getActivity(), BannerAdParamBuilder.build(), vivoAdListener);
    	mBannerAd.setRefresh(15);
    	 
        bannerView = mBannerAd.getAdView();
        // The container's children are swapped only when the SDK returns a view; otherwise the
        // container keeps whatever it held.
        if (bannerView != null) {
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(bannerView);
        }
	}

	@Override
	public String showAds() {
		// Locking on the plugin keeps two concurrent showAds calls from interleaving the
		// destroy-and-rebuild steps in loadBannerAd.
		synchronized (this) {
			loadBannerAd();
		}
		return "";
	}

	@Override
	public String showAds(int x, int y, int width, int height) {
		// Position and size arguments are ignored; the container placement set in
		// initPluginInActivity applies.
		showAds();
		return "";
	}

	@Override
	public void hideAds() {
		// Hiding tears the banner down completely, so a later showAds must build and load a new
		// one.
		if (mFrameLayout != null) {
			mFrameLayout.removeAllViews();
        }
		bannerView = null;
		if (mBannerAd != null) {
			mBannerAd.destroy();
			mBannerAd = null;
        }
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public boolean isAdsPrepared() {
		// Always reports ready, because loading happens inside showAds.
		return true;
	}
}
