/*
 * Opens the customer-service web page for the logged-in user by POSTing the app key, the user's
 * mid and a signature as a JSON body into a WebView, keeping followed links inside that view.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdkproject.sguser.httpmanager.SGURLManager;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 玩家客户服务界面
 *
 */
public class SGCustomerServiceFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View customerView = inflater.inflate(getResources().getIdentifier("sg_customer_service_fragment_layout", "layout", getActivity().getPackageName()), null);
		WebView postWebView = (WebView)customerView.findViewById(getResources().getIdentifier("web_customer", "id", getActivity().getPackageName()));
		// TreeMap keeps its keys sorted, so the signature is computed over appkey and then mid,
		// before sig itself is added.
		Map<String,String> params=new TreeMap<String, String>();
		params.put("appkey", SGInitAppKey.getAppkey());
		params.put("mid",SGFastLoginBean.getMid());
		params.put("sig", MD5Utils.getMD5String(params));
		JSONObject jsonObject = new JSONObject(params);
		postWebView.getSettings().setJavaScriptEnabled(true);//支持js
		postWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The body is the JSON text encoded with the platform default charset.
		postWebView.postUrl(SGURLManager.getURL("CONNECTION_CUSTOMER_SERVICE_URL"), jsonObject.toString().getBytes());
		// Installed after postUrl; loading the URL and returning true keeps clicked links in this
		// WebView instead of an external browser.
		postWebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);// 根据传入的参数再去加载新的网页
				return true;
			}
		});
		return customerView;
	}
}
