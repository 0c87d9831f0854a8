package sdk.ggs.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cynevel.sdk.plugin.ads.ISGAdsCallback;
import com.cynevel.sdk.plugin.ads.ISGNativeAdsListener;
import com.cynevel.sdk.plugin.ads.SGAdsConstants;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.l.SGNativeAdsListener;
import sdk.ggs.p.SGAdsPlugin;
import sdk.ggs.p.SGNativeAdsPluginAdapter;
import sdk.ggs.p.SGSplashAdsPluginAdapter;
import sdk.ggs.s.AdsInfo;
import sdk.ggs.s.AnalyseConstant;
import sdk.ggs.s.NetworkConstants;
import sdk.ggs.s.SencesInfo;
import sdk.ggs.u.AdsSharedPreferenceUtils;
import sdk.ggs.u.GGPConfig;
import sdk.ggs.u.KJSONArray;
import sdk.ggs.u.KJSONObject;
import sdk.ggs.u.SGDebug;

/**
 * 广告管理器：按服务端下发的配置创建广告插件，按场景在该类型权重最大且已准备好的插件上展示广告，
 * 把插件的回调转给游戏的 ISGAdsCallback
 */
public class SGAdsProxy {
    private static SGAdsProxy instance;

    private Context mAppContext;
    private Activity mActivity;
    private boolean isInitInActivity = false;
    private boolean isPluginsCreated = false;

    /** 配置中的广告参数，如 banners_38、banners_38_AdsID */
    private KJSONObject mKeys;
    private Map<String, SencesInfo> mSences = new HashMap<String, SencesInfo>();
    /** 广告类型（banners、inters、videos、splash）到该类型的广告平台 */
    private Map<String, List<AdsInfo>> mAdsInfos = new HashMap<String, List<AdsInfo>>();

    private ISGAdsCallback mAdsCallback;
    /** 每种广告类型当前展示所用的回调 */
    private Map<String, ISGAdsCallback> mShowCallbacks = new HashMap<String, ISGAdsCallback>();

    private SGAdsProxy() {
    }

    public static synchronized SGAdsProxy getInstance() {
        if (instance == null) {
            instance = new SGAdsProxy();
        }
        return instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 配置中的广告参数，没有时返回 null
     */
    public String getString(String key) {
        return mKeys == null ? null : mKeys.getString(key, null);
    }

    /**
     * 在Application中初始化：先用缓存的配置，再向服务端请求新配置
     */
    public void initInApplication(Application pApplication) {
        mAppContext = pApplication;
        String cachedConfig = AdsSharedPreferenceUtils.getAdconfigJson(pApplication);
        if (cachedConfig.length() > 0) {
            parseConfig(cachedConfig);
        }
        requestConfig();
    }

    private void requestConfig() {
        SGTreeMap params = new SGTreeMap();
        params.putString("appkey", DeviceUtil.getAppKey(mAppContext));
        params.putString("channel", DeviceUtil.getChannel(mAppContext));
        params.putString("package_name", mAppContext.getPackageName());
        params.putString("sdk_version", NetworkConstants.SDK_VERSION_NUM);
        params.putString("adconfig_version", String.valueOf(AdsSharedPreferenceUtils.getAdconfigVersion(mAppContext)));
        VolleyRequest.sendPostJsonObjectRequest(mAppContext, NetworkConstants.ADS_CONTROL_URL, params,
                new IJsonObjectHttpListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject data = response == null ? null : response.optJSONObject("data");
                        if (response == null || response.optInt("code") != 2000 || data == null) {
                            SGDebug.w(AnalyseConstant.SGADSLOGTAG, "requestConfig, no config: " + response);
                            return;
                        }
                        AdsSharedPreferenceUtils.setAdconfigJson(mAppContext, data.toString());
                        AdsSharedPreferenceUtils.setAdconfigVersion(mAppContext, response.optInt("version"));
                        AdsSharedPreferenceUtils.setLastAdconfigTime(mAppContext, System.currentTimeMillis());
                        if (!isPluginsCreated) {
                            parseConfig(data.toString());
                            createPlugins();
                            if (isInitInActivity) {
                                initPluginsInActivity();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SGDebug.w(AnalyseConstant.SGADSLOGTAG, "requestConfig error: " + error);
                    }
                });
    }

    private synchronized void parseConfig(String pConfig) {
        KJSONObject config = KJSONObject.createJsonObject(pConfig);
        if (config == null) {
            return;
        }
        mKeys = config.getJSONObject("keys", KJSONObject.createJsonObject());
        mSences.clear();
        KJSONArray sences = config.getJSONArray("sences", KJSONArray.createJsonArray());
        for (int i = 0; i < sences.length(); i++) {
            KJSONObject sence = sences.getJSONObject(i);
            SencesInfo sencesInfo = new SencesInfo();
            sencesInfo.sencesName = sence.getString("sencesName", "");
            sencesInfo.adTypeName = sence.getString("adTypeName", "");
            sencesInfo.adTypeId = sence.getString("adTypeId", "");
            sencesInfo.seat = sence.getString("seat", "");
            sencesInfo.incentivedPrice = sence.getString("incentivedPrice", "");
            mSences.put(sencesInfo.sencesName, sencesInfo);
        }
        mAdsInfos.clear();
        KJSONObject ads = config.getJSONObject("ads", KJSONObject.createJsonObject());
        for (Iterator<?> types = ads.keys(); types.hasNext();) {
            String adTypeName = (String) types.next();
            KJSONArray list = ads.getJSONArray(adTypeName, KJSONArray.createJsonArray());
            List<AdsInfo> adsInfos = new ArrayList<AdsInfo>();
            for (int i = 0; i < list.length(); i++) {
                KJSONObject ad = list.getJSONObject(i);
                AdsInfo adsInfo = new AdsInfo();
                adsInfo.adTypeName = adTypeName;
                adsInfo.adnettype = ad.getString("adnettype", "");
                adsInfo.key = ad.getString("key", "");
                adsInfo.weight = ad.getInt("weight", 1);
                adsInfos.add(adsInfo);
            }
            Collections.sort(adsInfos);
            mAdsInfos.put(adTypeName, adsInfos);
        }
    }

    /**
     * 按配置创建插件，插件类名由 GGPConfig 按 广告类型_广告平台 给出
     */
    private synchronized void createPlugins() {
        if (isPluginsCreated || mKeys == null || mActivity == null) {
            return;
        }
        for (List<AdsInfo> adsInfos : mAdsInfos.values()) {
            for (AdsInfo adsInfo : adsInfos) {
                String className = GGPConfig.getPluginName(adsInfo.adTypeName + "_" + adsInfo.adnettype);
                if (className == null) {
                    SGDebug.w(AnalyseConstant.SGADSLOGTAG, "no plugin for " + adsInfo.adTypeName + "_" + adsInfo.adnettype);
                    continue;
                }
                try {
                    SGAdsPlugin plugin = (SGAdsPlugin) Class.forName(className).newInstance();
                    plugin.setAdsInfo(adsInfo);
                    adsInfo.adsPluginObj = plugin;
                } catch (Exception e) {
                    SGDebug.e(AnalyseConstant.SGADSLOGTAG, "can not create " + className + " : " + e);
                }
            }
        }
        isPluginsCreated = true;
    }

    private void initPluginsInActivity() {
        for (List<AdsInfo> adsInfos : mAdsInfos.values()) {
            for (AdsInfo adsInfo : adsInfos) {
                if (adsInfo.adsPluginObj != null) {
                    adsInfo.adsPluginObj.initPluginInActivity(createListener(adsInfo));
                }
            }
        }
    }

    /**
     * 插件的回调转给游戏，附带场景名、广告平台与广告类型
     */
    private SGAdsListener createListener(final AdsInfo adsInfo) {
        return new SGAdsListener() {
            @Override
            public void onPreparedFailed(int errorCode) {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_AD_FAILED);
            }

            @Override
            public void onPrepared() {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_AD_PREPARED);
            }

            @Override
            public void onClicked() {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_AD_CLICK);
            }

            @Override
            public void onExposure() {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_AD_SUCCESS);
            }

            @Override
            public void onClosed() {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_AD_CLOSE);
            }

            @Override
            public void onIncentived() {
                callback(adsInfo, SGAdsConstants.CALLBACK_TYPE_INCENTIVED);
            }
        };
    }

    private void callback(AdsInfo adsInfo, int callbackType) {
        String sencesName = adsInfo.adsPluginObj.getOneAnalyseData(AnalyseConstant.SENCES_NAME);
        callback(mShowCallbacks.get(adsInfo.adTypeName), callbackType, sencesName, adsInfo.adnettype,
                adsInfo.adTypeName);
    }

    private void callback(ISGAdsCallback pCallback, int callbackType, String sencesName, String adnettype,
            String adTypeName) {
        ISGAdsCallback callback = pCallback != null ? pCallback : mAdsCallback;
        SGDebug.i(AnalyseConstant.SGADSLOGTAG, "callback " + callbackType + " , sences is " + sencesName);
        if (callback != null) {
            Bundle extras = new Bundle();
            extras.putString(SGAdsConstants.KEY_ADS_SENCESNAME, sencesName);
            extras.putString(SGAdsConstants.KEY_ADS_PLATFORMID, adnettype);
            extras.putString(SGAdsConstants.KEY_ADS_TYPE, adTypeName);
            callback.onCallback(callbackType, extras);
        }
    }

    public void initAdsConfig(Activity pActivity) {
        mActivity = pActivity;
        createPlugins();
    }

    public void initAds(Activity pActivity) {
        mActivity = pActivity;
        isInitInActivity = true;
        createPlugins();
        initPluginsInActivity();
    }

    public void updateShowActivity(Activity pCurrentActivity) {
        mActivity = pCurrentActivity;
    }

    public void setAdsCallback(ISGAdsCallback pSGAdsCallback) {
        mAdsCallback = pSGAdsCallback;
    }

    /**
     * 场景对应广告类型中权重最大且已准备好的插件
     */
    private AdsInfo findPrepared(String pSenceName) {
        SencesInfo sencesInfo = mSences.get(pSenceName);
        List<AdsInfo> adsInfos = sencesInfo == null ? null : mAdsInfos.get(sencesInfo.adTypeName);
        if (adsInfos != null) {
            for (AdsInfo adsInfo : adsInfos) {
                if (adsInfo.adsPluginObj != null && adsInfo.adsPluginObj.isAdsPrepared()) {
                    return adsInfo;
                }
            }
        }
        return null;
    }

    public boolean isReady(String pSenceName) {
        return findPrepared(pSenceName) != null;
    }

    public void showWithScene(String pSenceName, ISGAdsCallback pSGAdsCallback) {
        showWithScene(pSenceName, null, pSGAdsCallback);
    }

    public void showWithScene(String pSenceName, int posx, int posy, int width, int height,
            ISGAdsCallback pSGAdsCallback) {
        showWithScene(pSenceName, new int[] { posx, posy, width, height }, pSGAdsCallback);
    }

    private void showWithScene(String pSenceName, int[] pBounds, ISGAdsCallback pSGAdsCallback) {
        AdsInfo adsInfo = findPrepared(pSenceName);
        if (adsInfo == null) {
            SGDebug.w(AnalyseConstant.SGADSLOGTAG, "showWithScene, no ads ready for " + pSenceName);
            SencesInfo sencesInfo = mSences.get(pSenceName);
            callback(pSGAdsCallback, SGAdsConstants.CALLBACK_TYPE_AD_FAILED, pSenceName, "",
                    sencesInfo == null ? "" : sencesInfo.adTypeName);
            return;
        }
        mShowCallbacks.put(adsInfo.adTypeName, pSGAdsCallback);
        SGAdsPlugin plugin = adsInfo.adsPluginObj;
        plugin.initAnalyseData();
        plugin.addOneAnalyseData(AnalyseConstant.SENCES_NAME, pSenceName);
        if (pBounds == null) {
            plugin.showAds();
        } else {
            plugin.showAds(pBounds[0], pBounds[1], pBounds[2], pBounds[3]);
        }
    }

    public void hideWithScene(String pSenceName) {
        SencesInfo sencesInfo = mSences.get(pSenceName);
        List<AdsInfo> adsInfos = sencesInfo == null ? null : mAdsInfos.get(sencesInfo.adTypeName);
        if (adsInfos != null) {
            for (AdsInfo adsInfo : adsInfos) {
                if (adsInfo.adsPluginObj != null) {
                    adsInfo.adsPluginObj.hideAds();
                }
            }
        }
    }

    public void clickAdWithScene(String pSenceName) {
        AdsInfo adsInfo = findPrepared(pSenceName);
        if (adsInfo != null) {
            adsInfo.adsPluginObj.clickAd();
        }
    }

    /**
     * 开屏插件的开屏页，没有开屏插件时返回 null
     */
    public Class<?> getSplashClass() {
        List<AdsInfo> adsInfos = mAdsInfos.get("splash");
        if (adsInfos != null) {
            for (AdsInfo adsInfo : adsInfos) {
                if (adsInfo.adsPluginObj instanceof SGSplashAdsPluginAdapter) {
                    try {
                        return Class.forName(((SGSplashAdsPluginAdapter) adsInfo.adsPluginObj).getSplashClass());
                    } catch (ClassNotFoundException e) {
                        SGDebug.e(AnalyseConstant.SGADSLOGTAG, "getSplashClass : " + e);
                    }
                }
            }
        }
        return null;
    }

    public void showNativeAds(String pSenceName, final ISGNativeAdsListener pSGNativeAdsListener) {
        AdsInfo adsInfo = findPrepared(pSenceName);
        if (adsInfo != null && adsInfo.adsPluginObj instanceof SGNativeAdsPluginAdapter) {
            ((SGNativeAdsPluginAdapter) adsInfo.adsPluginObj).setNativeAdsListener(new SGNativeAdsListener() {
                @Override
                public void onResponse(String adsId) {
                    pSGNativeAdsListener.onResponse(adsId);
                }
            });
            adsInfo.adsPluginObj.addOneAnalyseData(AnalyseConstant.SENCES_NAME, pSenceName);
            adsInfo.adsPluginObj.showAds();
        }
    }

    public void onNativeAdsExposure() {
        for (SGNativeAdsPluginAdapter plugin : nativePlugins()) {
            plugin.onNativeAdsExposure();
        }
    }

    public void onNativeAdsClick() {
        for (SGNativeAdsPluginAdapter plugin : nativePlugins()) {
            plugin.onNativeAdsClick();
        }
    }

    private List<SGNativeAdsPluginAdapter> nativePlugins() {
        List<SGNativeAdsPluginAdapter> plugins = new ArrayList<SGNativeAdsPluginAdapter>();
        for (List<AdsInfo> adsInfos : mAdsInfos.values()) {
            for (AdsInfo adsInfo : adsInfos) {
                if (adsInfo.adsPluginObj instanceof SGNativeAdsPluginAdapter) {
                    plugins.add((SGNativeAdsPluginAdapter) adsInfo.adsPluginObj);
                }
            }
        }
        return plugins;
    }

    /**
     * 上报广告行为到广告分析服务端
     *
     * @param pEvent 事件名，见 AnalyseConstant
     * @param pUmengEvent 对应的友盟事件名
     * @param pSencesName 场景名，可为 null
     * @param pProperties 事件属性
     */
    public void reportAnalyse(String pEvent, String pUmengEvent, String pSencesName, Map<String, String> pProperties) {
        Context context = mAppContext != null ? mAppContext : mActivity;
        if (context == null) {
            return;
        }
        SGTreeMap params = new SGTreeMap();
        if (pProperties != null) {
            params.putAll(pProperties);
        }
        params.putString("event", pEvent);
        params.putString("umeng_event", pUmengEvent);
        params.putString(AnalyseConstant.SENCES_NAME, pSencesName);
        params.putString("appkey", DeviceUtil.getAppKey(context));
        params.putString("channel", DeviceUtil.getChannel(context));
        VolleyRequest.sendPostJsonObjectRequest(context, NetworkConstants.ADS_ADV_ANALYSIS_URL, params,
                new IJsonObjectHttpListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SGDebug.w(AnalyseConstant.SGADSLOGTAG, "reportAnalyse error: " + error);
                    }
                });
    }
}
