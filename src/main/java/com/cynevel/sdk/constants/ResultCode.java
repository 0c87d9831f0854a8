/*
 * Defines the integer result codes the SDK reports for network, initialization, login and payment
 * outcomes, plus a payment callback time limit, and maps every outcome code to a Chinese message.
 * The map is filled once in the static block when the class loads and is only read afterwards by
 * getMessage, which falls back to a generic unknown-error text for any code without an entry.
 */
package com.cynevel.sdk.constants;

import java.util.HashMap;

/**
 * Codes are grouped by hundreds: 1xx network and init, 2xx login, 3xx payment. A new code also
 * needs a put in the static block, or getMessage reports it as unknown.
 */
public class ResultCode {

	/**
	 * 网络连接相关
	 */
	public static final int CODE_NO_NETWORK = 101;					// 没有网络连接
	public static final int CODE_NET_ERROR = 102;					// 网络连接错误
	
	/**
	 * 初始化相关
	 */
	public static final int CODE_INIT_SUCCESS = 103;				// 初始化成功
	public static final int CODE_INIT_FAIL = 104;					// 初始化失败
	public static final int CODE_UNINIT = 105;						// 没有初始化，即SDK还没成功调用init（）

	/**
	 * 登陆相关
	 */
	
	public static final int CODE_LOGIN_SUCCESS = 201;				// 登陆成功
	public static final int CODE_LOGIN_FAIL = 202;					// 登陆失败
	public static final int CODE_LOGIN_TIMEOUT = 203;				// 登陆超时
	public static final int CODE_LOGIN_CANCEL = 204;				// 取消登陆
	

	/**
	 * 支付相关
	 */
	public static final int CODE_PAY_SUCCESS = 301;					// 支付成功
	public static final int CODE_PAY_FAIL = 302;					// 支付失败
	public static final int CODE_PAY_CANCEL = 303;					// 取消支付
	public static final int CODE_PAY_PARAM_ERROR = 304;				// 支付参数错误
	public static final int CODE_PAY_TIMEOUT = 305;					// 支付超时
	public static final int CODE_PAY_NOSMS_PAYTYPE = 306;			// 无合适的短代计费方式
	public static final int CODE_PAY_NOSNOW_PAYTYPE = 307;			// 此计费点没有SnowPay支付
	
	/**
	 * Not a result code and absent from the map, so getMessage(4000) gives the unknown-error text.
	 */
	public static final int PAY_CHECK_TIMEOUT = 4000;				// 支付回调时间限制
	

	/******************************************* 以下是私有成分 ***************************************************/
	private static final HashMap<Integer, String> CODE_MSG_MAP;

	static {
		CODE_MSG_MAP = new HashMap<Integer, String>();
		
		CODE_MSG_MAP.put(CODE_NO_NETWORK, "没有网络连接");
		CODE_MSG_MAP.put(CODE_NET_ERROR, "网络连接错误");
		CODE_MSG_MAP.put(CODE_INIT_SUCCESS, "初始化成功");
		CODE_MSG_MAP.put(CODE_INIT_FAIL, "初始化失败");
		CODE_MSG_MAP.put(CODE_UNINIT, "没有初始化");
		CODE_MSG_MAP.put(CODE_LOGIN_SUCCESS, "登录成功");
		CODE_MSG_MAP.put(CODE_LOGIN_FAIL, "登录失败");
		CODE_MSG_MAP.put(CODE_LOGIN_TIMEOUT, "登录超时");			
		CODE_MSG_MAP.put(CODE_LOGIN_CANCEL, "登录取消");
		CODE_MSG_MAP.put(CODE_PAY_SUCCESS, "支付成功");
		CODE_MSG_MAP.put(CODE_PAY_FAIL, "支付失败");
		CODE_MSG_MAP.put(CODE_PAY_CANCEL, "支付取消");
		CODE_MSG_MAP.put(CODE_PAY_PARAM_ERROR, "参数错误");
		CODE_MSG_MAP.put(CODE_PAY_TIMEOUT, "支付请求超时");
		CODE_MSG_MAP.put(CODE_PAY_NOSMS_PAYTYPE, "没有合适的短代计费方式");
		CODE_MSG_MAP.put(CODE_PAY_NOSNOW_PAYTYPE, "此计费点没有SnowPay支付");
	}
	
	/**
	 * Never returns null: for example 302 gives the payment-failure text, while 999 gives the
	 * unknown-error text.
	 */
	public static final String getMessage(int pResultCode){
		String resultMsg = CODE_MSG_MAP.get(pResultCode);
		if(resultMsg == null){
			resultMsg = "未知错误";
		}
		return resultMsg;
	}
	
	
	
}
