package com.cynevel.sdk.common;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * CP远程配置请求完成的回调
 */
public interface CpServerConfigRequestCallback {

	public void onCallback(KJSONObject pDataJSON);
}
