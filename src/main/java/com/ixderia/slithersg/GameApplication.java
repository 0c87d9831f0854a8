/*
 * Sets up the app process before any screen runs: MultiDex is installed while the base context is
 * attached, then onCreate initializes the ad manager, the GDT ad SDK and the channel SDK, in that
 * order. The channel SDK receives the consent flag stored by SGUserProtocolSpHelper.
 */
package com.ixderia.slithersg;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.adlibs.ADManager;
import com.channellibs.ChannelSDKManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.ixderia.user.protocol.tools.SGUserProtocolSpHelper;

public class GameApplication extends Application {

    public static final String TAG = "com.ixderia.slithersg.GameApplication";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long start = System.currentTimeMillis();
        // This runs in attachBaseContext so that classes in secondary dex files can load before
        // onCreate; the measured time is only printed.
        MultiDex.install(this);
        long end = System.currentTimeMillis();
        long duration = end - start;
        System.out.println("load dex dulation : " + duration);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ADManager.getInstance().initInApplicationCreate(this);

        // 初始化广点通广告的 appId
        GDTAdSdk.init(this, "YOUR_GDT_APP_ID");

        // 先尝试获取是否有加载过用户协议
        if(SGUserProtocolSpHelper.isUserAgreeProtocol(this)){
            // 用户之前同意过隐私政策
            ChannelSDKManager.getInstance().iniInApplicationCreate(this, true);
        } else {
            // 用户之前没同意过隐私政策
            ChannelSDKManager.getInstance().iniInApplicationCreate(this, false);
        }
    }
}
