/*
 * Wraps the vivo rewarded video SDK behind the SG media ads adapter. The constructor reads the app
 * ID and ad position ID from SGAdsProxy config, using "0" when either is missing, and initializes
 * VivoAdManager with the host activity's application. initPluginInActivity must run before loadAds
 * or showAds: it stores the SG listener and builds the vivo callback that loadAds hands to each
 * new VivoVideoAd. When an ad finishes loading, that callback keeps the ad's activity bridge for
 * back presses, starts playback at once and passes vivo events on as SG listener calls.
 */
package com.vivo;

import com.cynevel.sdk.utils.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGMediaAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

/***
 * vivo新版激励视频广告库
 */
public class VivoOfficialMediaAdsPlugin extends SGMediaAdsPluginAdapter{

    /**
     * isSupportMethod checks names against this list, so any name not listed is reported as
     * unsupported.
     */
    private String[] supportedMethods = {
            "initAds","loadAds","showAds","isAdsPrepared",
            "onDestroy","onBackPressed"
    };

    private String mAppId;      //应用ID
    private String mMediaPosId; //视频广告位id

    private ActivityBridge mActivityBridge;
    private SGAdsListener sgAdsListener;
    private VideoAdListener vivoVideoAdListener;    //广告回调接口，广告固有类
    private VivoVideoAd vivoVideoAD;                //视频广告模块，广告固有类
    public VivoOfficialMediaAdsPlugin(){

        // Both values come from SGAdsProxy config keys; a null is replaced with "0" below so the
        // SDK always gets a non-null string.
        mAppId = SGAdsProxy.getInstance().getString("videos_38");
        mMediaPosId = SGAdsProxy.getInstance().getString("videos_38_AdsID");
        if(mAppId == null){
            mAppId="0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialMediaAdsPlugin::VivoOfficialMediaAdsPlugin() , mAppId is null");
        }
        if(mMediaPosId == null){
            mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,"VivoOfficialMediaAdsPlugin::VivoOfficialMediaAdsPlugin() , mMediaPosId is null");
        }

        if (SGLog.isDebug()) {
            VOpenLog.setEnableLog(true);
        }
        // SGAdsProxy must already hold an activity here, because the SDK is initialized with that
        // activity's application.
        VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), mAppId);

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {


    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        //回调接口最先设置
        sgAdsListener = listener;

        vivoVideoAdListener = new VideoAdListener() {
            @Override
            public void onAdLoad(VideoAdResponse videoAdResponse) {
                // Reads the bridge from the VivoVideoAd that loadAds created most recently, so
                // onBackPressed can forward to the ad now playing.
                VivoOfficialMediaAdsPlugin.this.setActivityBridge(VivoOfficialMediaAdsPlugin.this.vivoVideoAD);
                videoAdResponse.playVideoAD(SGAdsProxy.getInstance().getActivity());
                // onPrepared is sent after playback has been requested, not before.
                sgAdsListener.onPrepared();
            }

            @Override
            public void onVideoStart() {
                sgAdsListener.onExposure();
            }

            @Override
            public void onVideoCompletion() {
                sgAdsListener.onIncentived();
            }

            @Override
            public void onVideoError(String msg) {
                SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onVideoError:" + msg);
                // Load, network, frequency and playback failures all report code 0.
                sgAdsListener.onPreparedFailed(0);
            }

            @Override
            public void onVideoClose(int playTime) {
                // Closing before the video completes reports code -1, not onClosed; only
                // onVideoCloseAfterComplete sends onClosed.
                sgAdsListener.onPreparedFailed(-1);
            }

            @Override
            public void onVideoCloseAfterComplete() {
                sgAdsListener.onClosed();   //关闭了
            }

            @Override
            public void onAdFailed(String msg) {
                SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onAdFailed:" + msg);
                sgAdsListener.onPreparedFailed(0);
            }

            @Override
            public void onFrequency() {
                SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onFrequency:广告过于频繁");
                sgAdsListener.onPreparedFailed(0);
            }

            @Override
            public void onNetError(String msg) {
                SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onNetError:" + msg);
                sgAdsListener.onPreparedFailed(0);
            }

            @Override
            public void onRequestLimit() {
                // Only logged; no SG callback is fired for this event.
                SGLog.e("VivoOfficialMediaAdsPlugin.VideoAdListener.onRequestLimit()");
            }
        };
    }

    @Override
    public void loadAds() {
        VideoAdParams.Builder vBuilder = new VideoAdParams.Builder(mMediaPosId);
        // Builds a new ad object on every call, using the stored position ID and the listener from
        // initPluginInActivity; if that method has not run, the listener is null.
        vivoVideoAD = new VivoVideoAd(SGAdsProxy.getInstance().getActivity(), vBuilder.build(), vivoVideoAdListener);
        vivoVideoAD.loadAd();
    }

    @Override
    public String showAds() {
        // Showing means loading, because playback starts in onAdLoad; the method returns before
        // the ad is visible.
        loadAds();
        return "";
    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        // Position and size arguments are ignored.
        showAds();
        return "";
    }

    @Override
    public boolean isAdsPrepared() {
        // Always true, since loading and playing both happen inside showAds.
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods,methodName);
    }

    private void setActivityBridge(VivoVideoAd vivoVideoAD) {
        // Replaces any earlier bridge; the field stays null until the first ad has loaded.
        this.mActivityBridge = vivoVideoAD.getActivityBridge();
    }

    @Override
    public boolean onBackPressed() {
        // Forwards the back press only when an ad has loaded; false is returned either way.
        if (
                mActivityBridge != null) {
            this.mActivityBridge.onBackPressed();
        }
        return false;
    }


}
