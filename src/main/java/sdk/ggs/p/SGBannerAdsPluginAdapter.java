/*
 * Base for banner plugins. It gives empty lifecycle, hideAds and clickAd bodies, a readiness flag,
 * a string map of debug analysis data and the AdsInfo holder. Subclasses still implement loading,
 * showing, both init methods, onDestroy and isSupportMethod.
 */
package sdk.ggs.p;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.s.AdsInfo;

/**
 * 横幅广告接口
 */
public abstract class SGBannerAdsPluginAdapter implements
        SGAdsPlugin {


    /**
     * Nothing here sets this public flag, and isAdsPrepared only reports it, so a subclass must
     * set it itself or readiness stays false.
     */
    public boolean mIsPrepared = false;
    /**
     * Package-private, so classes in sdk.ggs.p can reach it directly. A repeated key replaces the
     * earlier value.
     */
    Map<String, String> mAnalyseData = new HashMap<String, String>();
    private AdsInfo adsInfo;

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back key to the host.
        return false;
    }

    @Override
    public void hideAds() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {

    }

    /* (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#isAdsPrepared()
     */
    @Override
    public boolean isAdsPrepared() {
        return mIsPrepared;
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#initAnalyseData()
     */
    @Override
    public void initAnalyseData() {
        mAnalyseData.clear();
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#addOneAnalyseData(java.lang.String, java.lang.String)
     */
    @Override
    public void addOneAnalyseData(String key, String value) {
        mAnalyseData.put(key, value);
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#getOneAnalyseData(java.lang.String)
     */
    @Override
    public String getOneAnalyseData(String key) {
        // Yields null for a key never added, or one removed by initAnalyseData.
        return mAnalyseData.get(key);
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#setAdsInfo(sdk.ggs.s.AdsInfo)
     */
    @Override
    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#getAdsInfo()
     */
    @Override
    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    /*
     * (non-Javadoc)
     * @see sdk.ggs.p.SGAdsPlugin#clickAd()
     */
    @Override
    public void clickAd() {

    }


}
