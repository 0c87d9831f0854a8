/*
 * Network helpers that check for any connected network and classify the current link as Wi-Fi or
 * mobile. They also pick the first non-loopback interface address and show a dialog offering the
 * system settings screen. Each check reads ConnectivityManager or NetworkInterface afresh. No
 * state is kept between calls.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UNetworkUtils {
	
	public static final String NETWORK_MODEL_WIFI = "WIFI";
	
	public static final String NETWORK_MODEL_MOBILE = "MOBILE";
	
	/**
	 * 是否有网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Stays false when there is no ConnectivityManager, when no network is reported, or when
		// no network is in the CONNECTED state.
		boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					SGLog.d("SGNetwork", i + "===\u72b6\u6001===" + info[i].getState());
					SGLog.d("SGNetwork", i + "===\u7c7b\u578b===" + info[i].getTypeName());
					 
					// The loop stops at the first CONNECTED entry, so only entries up to it are
					// logged. States such as CONNECTING count as not connected.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取网络类型
	 * @param context
	 */
	public static String getNetworkModel(Context context) {
		ConnectivityManager mConnMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Wi-Fi must be connected, but mobile only needs to be available. A mobile network that is
		// available but not connected therefore still returns MOBILE. When neither matches, an
		// empty string is returned.
		if (mWifi != null && mWifi.isConnected()) {
			return NETWORK_MODEL_WIFI;
		}else if(mMobile != null && mMobile.isAvailable()){
			return NETWORK_MODEL_MOBILE;
		}
		return "";
	}
	
	/**
	 * 获取本机网络IP
	 */
	public static String getNetworkIP() {
		try {
			// Interfaces and their addresses are scanned in enumeration order. The first
			// non-loopback address wins, and it may be an IPv6 address because nothing filters by
			// family.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en != null
					&& en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr != null
						&& enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress != null
							&& !inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// The loopback string is the fallback when no other address exists or when listing the
		// interfaces throws.
		return "127.0.0.1";
	}
	
	/**
	 * 弹出网络设置对话框
	 * 
	 * @param ccActivity
	 */
	public static void OpenNetworkSetting(final Activity ccActivity) {
		// The dialog is built on the UI thread, so this method may be called from any thread.
		// ccActivity must still be showing when the runnable runs.
		ccActivity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(ccActivity)
						.setTitle("\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5")
						.setMessage("\u60a8\u53ef\u4ee5\u5728\u201c\u8bbe\u7f6e\u201d\u4e2d\u4e3a\u6e38\u620f\u6253\u5f00\u7f51\u7edc\u3002")
						.setPositiveButton("\u53d6\u6d88",
								new DialogInterface.OnClickListener() {
								
									// The positive button only closes the dialog.
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
						.setNegativeButton("\u8bbe\u7f6e",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
															int which) {
										// The dialog is closed before the Settings screen starts,
										// so it is gone when the user returns.
										dialog.dismiss();
										Intent intent = new Intent(
												Settings.ACTION_SETTINGS);
										ccActivity.startActivity(intent);
									}
								}).show();
			}
		});
	}
	
}
