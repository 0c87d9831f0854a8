package com.channellibs;

import android.app.Application;

import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.utils.SGDebug;

/**
 * 渠道库在Application中的入口：把Application交给渠道的 com.ixnora.bridge.ApplicationProxy
 */
public class ChannelSDKManager {
    public static final String APPLICATION_PROXY = "com.ixnora.bridge.ApplicationProxy";

    private static ChannelSDKManager instance;

    private ChannelSDKManager() {
    }

    public static ChannelSDKManager getInstance() {
        if (instance == null) {
            instance = new ChannelSDKManager();
        }
        return instance;
    }

    /**
     * @param isAgreeProtocol 用户未同意隐私政策时不初始化渠道SDK
     */
    public void iniInApplicationCreate(Application pApplication, boolean isAgreeProtocol) {
        if (!isAgreeProtocol) {
            SGDebug.print_w(this, "user has not agreed the protocol, channel sdk not init");
            return;
        }
        try {
            IApplicationListener listener = (IApplicationListener) Class.forName(APPLICATION_PROXY).newInstance();
            listener.onProxyCreate(pApplication);
        } catch (Exception e) {
            SGDebug.print_e(this, "iniInApplicationCreate, can not create " + APPLICATION_PROXY + " : " + e);
        }
    }
}
