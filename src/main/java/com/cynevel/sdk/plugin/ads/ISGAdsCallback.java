package com.cynevel.sdk.plugin.ads;

import android.os.Bundle;

/**
 * 广告回调给游戏
 */
public interface ISGAdsCallback {

	/**
	 * @param pCallbackType SGAdsConstants.CALLBACK_TYPE_*
	 * @param pExtras SGAdsConstants.KEY_ADS_* : 场景名、广告平台、广告类型
	 */
	public void onCallback(int pCallbackType, Bundle pExtras);
}
