/*
 * Eagerly built singleton whose init asks PluginFactory for plugin type 301, casts the result to
 * IPushPlugin and calls its init only when a plugin came back.
 */
package com.cynevel.sdk.plugin.push;

import com.cynevel.sdk.plugin.PluginFactory;

/**
 * 推送业务处理层
 *
 */
public class PushProxy {
    public static PushProxy mPushProxy = new PushProxy();

    private PushProxy() {
    }

    public static PushProxy getInstance() {
        return mPushProxy;
    }

    /**
     * 推送初始化
     */
    public void init() {
        IPushPlugin pushPlugin = (IPushPlugin) PluginFactory.getInstance().initPlugin(301);
        if (pushPlugin != null) {
            pushPlugin.init();
        }
    }
}
