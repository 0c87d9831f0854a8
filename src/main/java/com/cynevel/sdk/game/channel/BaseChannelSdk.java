/*
 * Base for channel SDK adapters. init captures the activity and global flags from SGProxy,
 * registers itself for activity callbacks, creates the order-event manager and derives the payment
 * event URL from the URL nickname. loginBoundRequest exchanges a channel token for a server
 * account through LoginTask, parses the JSON reply into VoSGLoginData, stores the server-issued
 * mid in mSdkUserId and reports the outcome to the caller's callback. init sets mActivity, which
 * the login error path reads.
 */
package com.cynevel.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.game.order.OrderEventMrg;
import com.cynevel.sdk.game.order.OrderEventUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;

import org.json.JSONObject;

public abstract class BaseChannelSdk extends ActivityListenerAdapter{
	// 是否横竖屏
	protected boolean isLandScape = false;
	protected Activity mActivity;
	protected OrderEventMrg mOrderEventMrg;
	// 用于和服务端异步通信的昵称
	protected String urlNickname = "";
	// 发生支付事件时向服务端发送支付订单信息的URL
	protected String payEventUrl = "";
	// 是否是服务器通知客户端发货
	protected boolean isServerNotifyDeliverGoods;
	// 是否必须要先调用登录
	protected boolean isNeedLogin;
	// 登录成功时服务端分配的用于用户数据通信的userId
	protected String mSdkUserId = "";
	
	/**
	 * urlNickname is replaced by the app key only when empty, so a subclass that sets it before
	 * calling init keeps its own value; payEventUrl is derived afterwards and follows the final
	 * nickname.
	 */
	public void init(Activity pActivity, KJSONObject pSdkParamsJSON){
		this.mActivity = pActivity;
		// 注册activity监听
		SGProxy.getInstance().registerActivityListener(BaseChannelSdk.this);
		// 确定横竖屏
		this.isLandScape = SGProxy.getInstance().isLandscape();
		// 初始化支付为服务器端自动发货还是需要客户端回调发货
		this.isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
		// 确定是否必须要先调用登录接口
		this.isNeedLogin = SGProxy.getInstance().isNeedLogin();
		// 初始化支付事件管理器
		mOrderEventMrg = new OrderEventMrg(this.mActivity);
		// 初始化用于和服务端通信的urlNickname,未设置时使用appKey
		if(TextUtils.isEmpty(urlNickname)){
			urlNickname = DeviceUtil.getAppKey(this.mActivity);
		}
		// 初始化支付回调的URL
		payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
	}

	

	/**
	 * 用渠道获得的token登陆服务端，获取服务器分配的id
	 * @param context 发起请求的context
	 * @param loginType
	 * @param returnType
	 * @param token 第三方返回给我们的授权令牌
	 * @param extraInfo
	 * @param pSGLoginCallback SDK登陆成功后，回调
	 */
	protected void loginBoundRequest(final Context context, final String loginType, final String returnType, final String token, final KJSONObject extraInfo, final ISGLoginCallback pSGLoginCallback){
		// The callback gets success only for a reply with code 2000; a null reply, any other code
		// or a parse exception gives failure with an explanatory message.
		IJsonObjectHttpListener pJsonObjectHttpListener = new IJsonObjectHttpListener() {
			@Override
			public void onResponse(JSONObject response) {
				SGDebug.i("LoginTask-->code=" + (response != null ? response.optInt("code") : null));
				VoSGLoginData pVoSGLoginData = null;
				boolean isLoginSucc = false;
				String msg = "";
				try {
					if(response != null){
						int code = response.optInt("code");
						// For example {"code":2000,"data":{"mid":"42"}} sets mSdkUserId to "42",
						// leaves the other strings empty because optString returns "" for missing
						// keys, and leaves retExtJSON null.
						if(code == 2000){
							pVoSGLoginData = new VoSGLoginData();
							JSONObject dataJsonObject = response.optJSONObject("data");

							String mid = dataJsonObject.optString("mid");
							mSdkUserId = mid;
							pVoSGLoginData.mid = mid;

							pVoSGLoginData.token = dataJsonObject.optString("token");
							
							pVoSGLoginData.username = dataJsonObject.optString("username");

							pVoSGLoginData.pwd = dataJsonObject.optString("pwd");
							
							pVoSGLoginData.cid = dataJsonObject.optString("cid");
							
							pVoSGLoginData.cname = dataJsonObject.optString("cname");
							
							pVoSGLoginData.chead = dataJsonObject.optString("chead");
							
							pVoSGLoginData.retExtJSON = dataJsonObject.optJSONObject("ret_ext");

							isLoginSucc = true;
							msg = "登录成功";
							SGDebug.d("LoginTask-->mid=" + pVoSGLoginData.mid);
						}else{
							msg = "登录失败,服务端返回code!=2000";
						}
						
						
					}else{
						msg = "登录失败,服务端返回的参数异常";
					}
				} catch (Exception e) {
					// If data is missing, reading mid throws and lands here; pVoSGLoginData was
					// already created, so the callback receives false with a non-null, unfilled
					// object.
					msg = "登录失败,解析服务端返回的参数异常";
					e.printStackTrace();
				}
				
				if(pSGLoginCallback != null){
					pSGLoginCallback.onCallback(isLoginSucc, pVoSGLoginData, msg);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				String errorMsg = "网络请求异常或所返回的数据不是JSON";
				SGDebug.print_w("LoginTask error-->" + error);
				if(pSGLoginCallback != null){
					pSGLoginCallback.onCallback(false, null, errorMsg);
				}
				// Reports to analytics only when an error object exists and the device is online,
				// so offline failures are not logged as server exceptions.
				if(error != null && DeviceUtil.isNetWorkConnected(mActivity)){
					SGAgent.reportServerException(LoginTask.getUrlLogin(), error.getMessage());
				}
			}
		};
		LoginTask.newInstance().doRequest(context, loginType, returnType, token, extraInfo, pJsonObjectHttpListener);
	}
}
