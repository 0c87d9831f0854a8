/*
 * Loads and shows a vivo interstitial on demand and passes its events on to the host's ads
 * listener. The constructor reads the app and position ids from the proxy's config, falling back
 * to "0", and starts the vivo ad manager; initPluginInActivity stores the listener. Each showAds
 * call reports analytics, creates a new interstitial and starts loading it. adListener then shows
 * the ad from onAdReady and forwards the ready, show, click, fail and close events. The isBeginAds
 * flag ties onAdReady to onAdShow so exposure is reported at most once per showAd.
 */
package com.vivo;

import com.cynevel.sdk.utils.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGInterstitialAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class VivoOfficialInterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {
	
	/**
	 * Names answered by isSupportMethod; any other name is reported as unsupported.
	 */
	private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    
	private String mVivoOfficialAppId;
	private String mVivoOfficialIntersPosId;
	
	private SGAdsListener mListener;
	
	private VivoInterstitialAd mVivoInterstitialAd;
	
	/**
	 * Set when onAdReady calls showAd and cleared when that show is reported, so only the first
	 * onAdShow after each ready reaches the listener.
	 */
	private boolean isBeginAds = false;
	
	public VivoOfficialInterstitialAdsPlugin() {
		
		mVivoOfficialAppId = SGAdsProxy.getInstance().getString("inters_38");
		mVivoOfficialIntersPosId = SGAdsProxy.getInstance().getString("inters_38_AdsID");
		// Null ids become "0" so the SDK init still gets a string; only the error log records the
		// fallback.
		if(mVivoOfficialAppId == null){
			mVivoOfficialAppId = "0";
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "VivoOfficialInterstitialAdsPlugin::VivoOfficialInterstitialAdsPlugin() , mVivoOfficialAppId is null");
		}
		if(mVivoOfficialIntersPosId == null){
			mVivoOfficialIntersPosId = "0";
			SGLog.e(AnalyseConstant.SGADSLOGTAG, "VivoOfficialInterstitialAdsPlugin::VivoOfficialInterstitialAdsPlugin() , mVivoOfficialIntersPosId is null");
		}
		
		if(SGLog.isDebug()){
			VOpenLog.setEnableLog(true);
		}
		
		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), mVivoOfficialAppId);
	}

	@Override
	public void initPluginInApplication(SGAdsListener listener) {
		
	}

	@Override
	public void initPluginInActivity(SGAdsListener listener) {
		
		if(SGLog.isDebug()){
			VOpenLog.setEnableLog(true);
		}
		
		mListener = listener;
		VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), mVivoOfficialAppId);
	}

	@Override
	public void loadAds() {
		
	}

	@Override
	public String showAds() {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put(AnalyseConstant.ADS_NETTYPE, "38");
		properties.put(AnalyseConstant.ADS_TYPENAME, "inters");
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);
		
		Map<String, String> properties2= new HashMap<String, String>();
		properties2.put(AnalyseConstant.ADS_NETTYPE, "38");
		properties2.put(AnalyseConstant.ADS_TYPENAME, "inters");
		// Unlike the first event, this one also carries the scene-name data returned by
		// getOneAnalyseData.
		SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, getOneAnalyseData(AnalyseConstant.SENCES_NAME), properties2);
		
		InterstitialAdParams.Builder iBuilder = new InterstitialAdParams.Builder(mVivoOfficialIntersPosId);
		
		// A new ad object replaces any previous one on every call, and adListener reads this field
		// when loading completes.
		mVivoInterstitialAd = new VivoInterstitialAd(SGAdsProxy.getInstance().getActivity(), iBuilder.build(), adListener);
		
		// the ad is shown from onAdReady once loading finishes
		mVivoInterstitialAd.load();
		
		// This overload returns null, while the positioned overload returns an empty string.
		return null;
	}

	@Override
	public String showAds(int x, int y, int width, int height) {
		// Position and size are ignored; placement of the interstitial is left to the SDK.
		showAds();
		return "";
	}
	
	@Override
    public void hideAds() {
        super.hideAds();
    }
	
	@Override
	public boolean isAdsPrepared() {
		// Always true, because loading only starts inside showAds.
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// Returning false leaves back-press handling to the host.
		return false;
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	@Override
	public void onDestroy() {
		
	}
	
	IAdListener adListener = new IAdListener() {

		@Override
		public void onAdShow() {
			if(mListener != null && isBeginAds){
				SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdShow()");
				isBeginAds = false;
				mListener.onExposure();
			}
		}

		@Override
		public void onAdReady() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdReady()");
			// showAd is requested before onPrepared is sent, so the listener learns of readiness
			// after the show has already begun.
			if(mVivoInterstitialAd != null){
				isBeginAds = true;
				mVivoInterstitialAd.showAd();
			}
			if(mListener != null){
				mListener.onPrepared();
			}
		}

		@Override
		public void onAdFailed(VivoAdError error) {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdFailed()::" + error);
			if(mListener != null){
				mListener.onPreparedFailed(0);
			}
		}

		@Override
		public void onAdClosed() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdClosed()");
			if(mListener != null){
				// Each close is reported both as closed and as incentived, so the host's reward
				// path runs for every closed interstitial.
				mListener.onClosed();
				mListener.onIncentived();
			}
		}

		@Override
		public void onAdClick() {
			SGLog.i(AnalyseConstant.SGADSLOGTAG, "sgadslog,VivoInterstitialAdsPlugin::onAdClick()");
			if(mListener != null){
				mListener.onClicked();
			}
		}
    };
}
