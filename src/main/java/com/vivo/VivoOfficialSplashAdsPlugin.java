/*
 * Initializes the vivo ad SDK for splash ads; the splash itself is shown by the activity named in
 * getSplashClass. The constructor reads the "splash_38" app ID, using "0" if it is missing, and
 * enables SDK logging in debug builds. The other methods are empty or return constants.
 */
package com.vivo;

import com.cynevel.sdk.utils.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.p.SGSplashAdsPluginAdapter;
import sdk.ggs.proxy.SGAdsProxy;

/***
 * vivo官方 开屏图片广告插件包装
 */
public class VivoOfficialSplashAdsPlugin extends SGSplashAdsPluginAdapter {

    /**
     * isSupportMethod checks names against this list.
     */
    private String[] supportedMethods = {
            "initAds","loadAds","showAds","isAdsPrepared",
            "onDestroy","onBackPressed"
    };






    /**
     * SGAdsProxy must already hold an activity, because initialization uses that activity's
     * application.
     */
    public VivoOfficialSplashAdsPlugin(){

        String appId = SGAdsProxy.getInstance().getString("splash_38");
        if(appId == null){
            appId="0";
        }

        if(SGLog.isDebug()){
            VOpenLog.setEnableLog(true);
        }

        //初始化
        VivoAdManager.getInstance().init(SGAdsProxy.getInstance().getActivity().getApplication(), appId);
    }

    @Override
    public void loadAds() {

    }

    @Override
    public String showAds() {
        // Returns null here, while the positioned overload returns an empty string.
        return null;
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods,methodName);
    }

    @Override
    public String getSplashClass() {
        // A fully qualified class name held as a string, so renaming that activity means updating
        // this value.
        return "com.vivo.activitys.VivoSplashActivity";
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {

    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {

    }

    @Override
    public String showAds(int x, int y, int width, int height) {
        return "";
    }
}
