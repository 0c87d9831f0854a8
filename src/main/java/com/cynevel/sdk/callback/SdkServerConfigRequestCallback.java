package com.cynevel.sdk.callback;

import com.cynevel.sdk.vo.VoSdkServerConfig;

/**
 * SDK远程配置请求完成的回调
 */
public interface SdkServerConfigRequestCallback {

	public void onCallback(VoSdkServerConfig pVoSdkServerConfig);
}
