/*
 * Sends the third-party login exchange request. doRequest puts the token, return and login types,
 * channel, app key and IMEI into a parameter map, signs them with an MD5 keyed by a fixed string,
 * optionally adds extra JSON, and posts the map with Volley to the server chosen by getUrlLogin.
 * The passed listener receives the JSON reply or the error.
 */
package com.cynevel.sdk.game.channel;

import android.content.Context;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

public class LoginTask {
	
	public static final String URL_LOGIN_TEST = "http://test-uc.sdk-platform.example/api.php?s=ThreeLogin/index";
	public static final String URL_LOGIN_QP = "http://uc.card-platform.example/api.php?s=ThreeLogin/index";
	public static final String URL_LOGIN = "http://uc.sdk-platform.example/api.php?s=ThreeLogin/index";
	public static final String LOGIN_SIGN_KEY = "LOGIN_SIGN_KEY_PLACEHOLDER";


	/**
	 * The test-server flag wins over the QP flag; with neither set, the production URL is used.
	 */
	public static String getUrlLogin(){
		String urlLogin = URL_LOGIN;
		if(SGProxy.getInstance().isTestServer()){
			urlLogin = URL_LOGIN_TEST;
		}else if(SGProxy.getInstance().isQP()){
		    urlLogin = URL_LOGIN_QP;
        }
		
		return urlLogin;
	}

	
	
	/**
	 * Returns a fresh instance on each call; the class keeps no state between requests.
	 */
	public static LoginTask newInstance(){
		return new LoginTask();
	}
	
	 
	public void doRequest(Context context, String loginType, String returnType, String token, KJSONObject extraInfo, IJsonObjectHttpListener pJsonObjectHttpListener){
		SGTreeMap pParams = new SGTreeMap();
		
		/** token 参数第三方登陆成功后返回的 token 信息 */
		pParams.put("token", token);

		/** returntype 返回类型 */
		pParams.put("returntype", returnType);

		/** logintype 登录类型 */
		pParams.put("logintype", loginType);

		/** channel 渠道号 */
		pParams.put("channel", DeviceUtil.getChannel(context));
		
		/** appkey 游戏KEY */
		pParams.put("appkey", DeviceUtil.getAppKey(context));
		
		/** imei设备Imei */
		pParams.put("imei", DeviceUtil.getIMEI(context));

		/** sig 认证加密串 */
		pParams.put("sig", MD5Utils.getMD5WithKey(pParams, LOGIN_SIGN_KEY));
		
		/**ext {"Key1":"Value1","Key2":"Value2","...":"..."} */
		if(extraInfo != null){
			// ext is sent only when extraInfo is non-null.
			pParams.put("ext", extraInfo.toString());
		}

		String url = getUrlLogin();
		VolleyRequest.sendPostJsonObjectRequest(context, url, pParams, pJsonObjectHttpListener);
	}
}
