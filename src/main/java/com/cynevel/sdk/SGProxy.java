package com.cynevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.common.CpServerConfigRequestCallback;
import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.push.PushProxy;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.HandlerUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.ixderia.user.protocol.tools.AssetsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * SDK入口：初始化各业务层，转发Activity生命周期，提供SDK参数与远程配置
 */
public class SGProxy {
	/** 随应用发布的SDK参数 */
	public static final String SDK_PARAMS_FILE = "sgsdk_params.json";

	private static SGProxy instance;

	private Activity mActivity;
	private IUserListener mUserListener;
	private List<ActivityListenerAdapter> mActivityListeners = new ArrayList<ActivityListenerAdapter>();

	private boolean isAutoAnAnalytics = true;
	private boolean isLandscape = false;
	private boolean isNeedLogin = false;
	private boolean isServerNotifyDeliverGoods = false;
	private boolean isTestServer = false;
	private boolean isQP = false;

	private KJSONObject mSDKParamsJSON;
	private VoSdkServerConfig mVoSdkServerConfig;
	private KJSONObject mCpServerConfigJSON;
	private SdkServerConfigRequestCallback mSdkServerConfigRequestCallback;
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback;

	private SGProxy() {
	}

	public static SGProxy getInstance() {
		if (instance == null) {
			instance = new SGProxy();
		}
		return instance;
	}

	/**
	 * 初始化SDK
	 *
	 * @param pActivity 游戏主Activity
	 * @param pIsDebug 是否打印调试日志
	 * @param pIsTestServer 是否使用测试服务器
	 * @param pUserListener 登录结果回调
	 */
	public void init(Activity pActivity, boolean pIsDebug, boolean pIsTestServer, IUserListener pUserListener) {
		mActivity = pActivity;
		mUserListener = pUserListener;
		isTestServer = pIsTestServer;
		SGDebug.setDebugMode(pIsDebug);
		HandlerUtils.init(pActivity);
		getSDKParamsJSON(pActivity);
		getVoSdkServerConfig(pActivity);

		UserProxy.getInstance().init();
		PayProxy.getInstance().init();
		PushProxy.getInstance().init();

		requestServerConfig();
		SGDebug.print_i(this, "init finish, isTestServer = " + isTestServer);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public IUserListener getUserListener() {
		return mUserListener;
	}

	public void runOnUiThread(Runnable pRunnable) {
		if (mActivity != null) {
			mActivity.runOnUiThread(pRunnable);
		} else {
			HandlerUtils.post(pRunnable);
		}
	}

	/**
	 * 读取随应用发布的SDK参数（assets/sgsdk_params.json），只读一次
	 */
	public synchronized KJSONObject getSDKParamsJSON(Context pContext) {
		if (mSDKParamsJSON == null && pContext != null) {
			String params = AssetsHelper.getAssetTxt(pContext, SDK_PARAMS_FILE);
			if (params == null) {
				SGDebug.print_e(this, "getSDKParamsJSON, can not read " + SDK_PARAMS_FILE);
			} else {
				mSDKParamsJSON = KJSONObject.createJsonObject(params);
			}
		}
		return mSDKParamsJSON;
	}

	/**
	 * SDK远程配置，未请求到服务端时为默认值
	 */
	public synchronized VoSdkServerConfig getVoSdkServerConfig(Context pContext) {
		if (mVoSdkServerConfig == null) {
			mVoSdkServerConfig = new VoSdkServerConfig(null);
		}
		return mVoSdkServerConfig;
	}

	public void setSdkServerConfigRequestCallback(SdkServerConfigRequestCallback pCallback) {
		mSdkServerConfigRequestCallback = pCallback;
	}

	/**
	 * CP远程配置，未请求到服务端时为null
	 */
	public KJSONObject getCpServerConfigJSON() {
		return mCpServerConfigJSON;
	}

	public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback pCallback) {
		mCpServerConfigRequestCallback = pCallback;
	}

	/**
	 * 向服务端请求SDK与CP远程配置，成功后更新并回调
	 */
	private void requestServerConfig() {
		SGTreeMap pParams = new SGTreeMap();
		pParams.put("appkey", DeviceUtil.getAppKey(mActivity));
		pParams.put("channel", DeviceUtil.getChannel(mActivity));
		pParams.put("version", DeviceUtil.getVersionName(mActivity));
		VolleyRequest.sendPostJsonObjectRequest(mActivity, NetConstants.getUrlServerConfig(), pParams,
				new IJsonObjectHttpListener() {
					@Override
					public void onResponse(JSONObject response) {
						SGDebug.i(SGProxy.this, "requestServerConfig response = " + response);
						if (response == null || response.optInt("code") != 2000) {
							return;
						}
						JSONObject data = response.optJSONObject("data");
						if (data == null) {
							return;
						}
						JSONObject sdkConfig = data.optJSONObject("sdk");
						if (sdkConfig != null) {
							VoSdkServerConfig config = getVoSdkServerConfig(mActivity);
							config.updateDataFromServer(KJSONObject.createJsonObject(sdkConfig.toString()));
							if (mSdkServerConfigRequestCallback != null) {
								mSdkServerConfigRequestCallback.onCallback(config);
							}
						}
						JSONObject cpConfig = data.optJSONObject("cp");
						if (cpConfig != null) {
							mCpServerConfigJSON = KJSONObject.createJsonObject(cpConfig.toString());
							if (mCpServerConfigRequestCallback != null) {
								mCpServerConfigRequestCallback.onCallback(mCpServerConfigJSON);
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						SGDebug.print_w(SGProxy.this, "requestServerConfig error = " + error);
					}
				});
	}

	/************************************************************/
	/*************** 标志 ***************/
	/************************************************************/

	public boolean isAutoAnAnalytics() {
		return isAutoAnAnalytics;
	}

	public void setAutoAnAnalytics(boolean pIsAutoAnAnalytics) {
		isAutoAnAnalytics = pIsAutoAnAnalytics;
	}

	public boolean isLandscape() {
		return isLandscape;
	}

	public void setLandscape(boolean pIsLandscape) {
		isLandscape = pIsLandscape;
	}

	public boolean isNeedLogin() {
		return isNeedLogin;
	}

	public void setNeedLogin(boolean pIsNeedLogin) {
		isNeedLogin = pIsNeedLogin;
	}

	public boolean isServerNotifyDeliverGoods() {
		return isServerNotifyDeliverGoods;
	}

	public void setServerNotifyDeliverGoods(boolean pIsServerNotifyDeliverGoods) {
		isServerNotifyDeliverGoods = pIsServerNotifyDeliverGoods;
	}

	public boolean isTestServer() {
		return isTestServer;
	}

	public boolean isQP() {
		return isQP;
	}

	/************************************************************/
	/*************** Activity生命周期 ***************/
	/************************************************************/

	public void registerActivityListener(ActivityListenerAdapter pListener) {
		if (pListener != null && !mActivityListeners.contains(pListener)) {
			mActivityListeners.add(pListener);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onStart();
		}
	}

	public void onRestart() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onRestart();
		}
	}

	public void onResume() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onResume();
		}
	}

	public void onPause() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onPause();
		}
	}

	public void onStop() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onStop();
		}
	}

	public void onDestroy() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onBackPressed() {
		for (ActivityListenerAdapter listener : mActivityListeners) {
			listener.onBackPressed();
		}
	}
}
