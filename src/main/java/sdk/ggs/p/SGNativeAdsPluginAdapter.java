/*
 * Base for native ad plugins. Besides the AdsInfo and debug-data holder, it stores an
 * SGNativeAdsListener that subclasses can notify with an ad id when a request returns. Subclasses
 * also implement onNativeAdsClick and onNativeAdsExposure, which are called when the native ad is
 * clicked or exposed.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.s.AdsInfo;

public abstract class SGNativeAdsPluginAdapter implements
		SGAdsPlugin {

	private AdsInfo adsInfo;
	private Map<String, String> mAnalyseData = new HashMap<String, String>();
	/**
	 * Null until setNativeAdsListener runs, so subclasses must check it before calling onResponse.
	 */
	protected SGNativeAdsListener mQueryAdsListener = null;

	/**
	 * 设置用户的回调
	 */
	public void setNativeAdsListener(SGNativeAdsListener listener) {
		// Replaces any earlier listener; passing null clears it.
		mQueryAdsListener = listener;
	}

	@Override
	public void hideAds() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}


	/**
	 * 原生广告被点击时调用
	 */
	public abstract void onNativeAdsClick();

	/**
	 * 原生广告曝光时调用
	 */
	public abstract void onNativeAdsExposure();

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#isAdsPrepared()
     */
	@Override
	public boolean isAdsPrepared() {
		// Always true, and this class keeps no prepared flag, so readiness checks pass for native
		// plugins whatever their load state.
		return true;
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#initAnalyseData()
     */
	@Override
	public void initAnalyseData() {
		mAnalyseData.clear();
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#addOneAnalyseData(java.lang.String,
     * java.lang.String)
     */
	@Override
	public void addOneAnalyseData(String key, String value) {
		mAnalyseData.put(key, value);
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#getOneAnalyseData(java.lang.String)
     */
	@Override
	public String getOneAnalyseData(String key) {
		return mAnalyseData.get(key);
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#setAdsInfo(sdk.ggs.s.AdsInfo)
     */
	@Override
	public void setAdsInfo(AdsInfo _adsInfo) {
		adsInfo = _adsInfo;
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#getAdsInfo()
     */
	@Override
	public AdsInfo getAdsInfo() {
		return adsInfo;
	}

	/*
     * (non-Javadoc)
     *
     * @see sdk.ggs.p.SGAdsPlugin#clickAd()
     */
	@Override
	public void clickAd() {
	}
}
