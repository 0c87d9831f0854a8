package com.ixderia.analytics.manager;

/**
 * 安装数据发送结束的回调
 */
public interface SendInstallCallback {

	void onCallback(boolean isSuccess);
}
