package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道在Application中的初始化监听
 */
public interface IApplicationListener {

	public void onProxyAttachBaseContext(Application pApplication, Context base);

	public void onProxyCreate(Application pApplication);

	public void onProxyConfigurationChanged(Application pApplication, Configuration newConfig);

	public void onProxyTerminate(Application pApplication);

	public void onProxyLowMemory(Application pApplication);
}
