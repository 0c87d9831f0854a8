package com.ixderia.sgsdkproject.sgtool;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5签名：参数按键名排序后拼成 key1=value1&key2=value2，有签名密钥时拼在最后
 */
public class MD5Utils {

	public static String getMD5String(String pSource) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest((pSource == null ? "" : pSource).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getMD5String(Map<String, String> pParams) {
		return getMD5String(join(pParams));
	}

	public static String getMD5WithKey(Map<String, String> pParams, String pKey) {
		return getMD5String(join(pParams) + pKey);
	}

	private static String join(Map<String, String> pParams) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(pParams).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
		}
		return sb.toString();
	}
}
