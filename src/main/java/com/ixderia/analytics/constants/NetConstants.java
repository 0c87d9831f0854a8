package com.ixderia.analytics.constants;

public class NetConstants {

	/** 安装与用户数据 */
	public static final String URL_INIT = "http://da.analytics-platform.example/api.php?s=Install/index";
	/** 事件上报 */
	public static final String URL_UPLOAD = "http://da.analytics-platform.example/api.php?s=Upload/index";

	public static String getUrlInit() {
		return URL_INIT;
	}

	public static String getUrlUpload() {
		return URL_UPLOAD;
	}
}
