package com.ixnora.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Iterator;

public class ApplicationProxy implements IApplicationListener {
    
    @Override
    public void onProxyAttachBaseContext(Application pApplication,
            Context base) {
        SGDebug.print_i("*********onProxyAttachBaseContext*********");
    }
    
    @Override
    public void onProxyCreate(Application pApplication) {
        SGDebug.print_i("*********onProxyCreate*********");
        
        try {
            // 只在主进程中初始化vivo SDK
            if (pApplication.getPackageName().equals(getCurProcessName(pApplication))) {
                KJSONObject allInfo = SGProxy.getInstance()
                        .getSDKParamsJSON(pApplication);
                if (allInfo != null) {
                    KJSONObject channelInfo = allInfo.getJSONObject("channel");
                    if (channelInfo == null) {
                        channelInfo = allInfo.getJSONObject("vivo");
                    }
                    if (channelInfo != null) {
                        String appid = channelInfo.getString("appid");
                        if (pApplication == null || TextUtils.isEmpty(appid)) {
                            SGDebug.print_e(this,
                                    "pApplication and appid cannot be empty !");
                            return;
                        }
                        SGDebug.print_i("appid = " + appid);
                        
                        VivoUnionSDK.initSdk(pApplication, appid,
                                false);
                    }
                }
            }
            
        } catch (Exception e) {
            SGDebug.print_e("onProxyCreate exception: " + e.getMessage());
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void onProxyConfigurationChanged(Application pApplication,
            Configuration newConfig) {
        
    }
    
    @Override
    public void onProxyTerminate(Application pApplication) {
    
    }
    
    @Override
    public void onProxyLowMemory(Application pApplication) {
    
    }
    
    private String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = mActivityManager
                    .getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (appProcess.pid == pid) {
                    SGDebug.print_d("processName=" + appProcess.processName);
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SGDebug.print_e("getCurProcessName exception: " + e.getMessage());
        }
        return "";
    }
    
}
