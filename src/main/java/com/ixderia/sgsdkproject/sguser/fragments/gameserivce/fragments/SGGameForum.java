/*
 * Shows the game forum in a WebView and logs the user in through a URL carrying the app key, the
 * username and an MD5 of the stored password. The fragment first calls SGSDKManager.gameForum and
 * loads the same URL from both the success and the failure callback, so the page opens whatever
 * that request returns. Each load adds a Referer header taken from the configuration data.
 */
package com.ixderia.sgsdkproject.sguser.fragments.gameserivce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitAppKey;
import com.ixderia.sgsdkproject.sguser.bean.SGInitConfigurationDataBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 论坛
 *
 */
public class SGGameForum extends Fragment{
	private Activity activity;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View forumView = inflater.inflate(getResources().getIdentifier(
				"sg_forun_fragment_layout", "layout",
				getActivity().getPackageName()), container, false);
		WebView webView = (WebView) forumView.findViewById(getResources()
				.getIdentifier("web_forum", "id",
						getActivity().getPackageName()));
		// Built once per view creation from the values held in SGFastLoginBean and SGInitAppKey at
		// that moment.
		final String forumUrl = "http://sns.gamevendor.example/member_sg.php?mod=logging&action=login&sig=YOUR_FORUM_SIG&mobile=2&appkey="
				+ SGInitAppKey.getAppkey()
				+ "&username="
				+ SGFastLoginBean.getUsername()
				+ "&password="
				+ MD5Utils.getMD5String(SGFastLoginBean.getPwd());//用于论坛登录的url
		// The callbacks ignore the code and message; they only decide when loading starts.
		SGSDKManager.gameForum(new SGHttpSimpleListener() {
			@Override
			public void onRequestSuccess(int code, String msg) {
				loadWebView(webView, forumUrl);
			}

			@Override
			public void onRequestFail(int code, String errMsg) {
				loadWebView(webView,forumUrl);
			}
		});
		return forumView;
	}

	/**
	 * Loads the URL with the extra header and then sets a client so later links open in this
	 * WebView. Those later loads go through loadUrl(url) without the explicit Referer header.
	 */
	private void loadWebView(WebView webView,String forumUrl){
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer", SGInitConfigurationDataBean.getAddData_sns_url());
		webView.loadUrl(forumUrl, extraHeaders);//在webview中添加浏览器来源
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);// 根据传入的参数再去加载新的网页
				return true;
			}
		});
	}
}
