package com.cynevel.sdk.plugin.ads;

/**
 * 原生自渲染广告数据回调给游戏
 */
public interface ISGNativeAdsListener {

	public void onResponse(String pNativeAdsData);
}
