package com.adlibs;

import android.app.Application;

import sdk.ggs.proxy.SGAdsProxy;

/**
 * 广告库在Application中的入口：让广告管理器取回广告配置
 */
public class ADManager {
    private static ADManager instance;

    private ADManager() {
    }

    public static ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public void initInApplicationCreate(Application pApplication) {
        SGAdsProxy.getInstance().initInApplication(pApplication);
    }
}
