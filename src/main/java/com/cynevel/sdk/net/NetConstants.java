package com.cynevel.sdk.net;

import com.cynevel.sdk.SGProxy;

public class NetConstants {

	public static final String URL_PAY_CHECK_TEST = "http://test-uc.sdk-platform.example/api.php?s=PayCheck/index";
	public static final String URL_PAY_CHECK = "http://uc.sdk-platform.example/api.php?s=PayCheck/index";

	public static final String URL_SERVER_CONFIG_TEST = "http://test-uc.sdk-platform.example/api.php?s=ServerConfig/index";
	public static final String URL_SERVER_CONFIG = "http://uc.sdk-platform.example/api.php?s=ServerConfig/index";

	/** 支付结果查询 */
	public static String getUrlPayCheck() {
		return SGProxy.getInstance().isTestServer() ? URL_PAY_CHECK_TEST : URL_PAY_CHECK;
	}

	/** SDK与CP远程配置 */
	public static String getUrlServerConfig() {
		return SGProxy.getInstance().isTestServer() ? URL_SERVER_CONFIG_TEST : URL_SERVER_CONFIG;
	}
}
