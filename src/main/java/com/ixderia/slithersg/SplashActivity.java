package com.ixderia.slithersg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.channellibs.ChannelSDKManager;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.user.protocol.tools.AssetsHelper;
import com.ixderia.user.protocol.tools.SGUserProtocolSpHelper;

/**
 * 启动页：首次启动先请用户同意用户协议，再进入渠道的开屏广告页，没有开屏时直接进入游戏
 */
public class SplashActivity extends Activity {
	/** 随应用发布的用户协议全文 */
	public static final String USER_PROTOCOL_FILE = "user_protocol.txt";
	/** 等广告配置的最长时间 */
	private static final long MAX_WAIT_ADS = 3000;
	private static final long WAIT_STEP = 200;

	private Handler mHandler = new Handler();
	private long mWaited = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (SGUserProtocolSpHelper.isUserAgreeProtocol(this)) {
			startNext();
		} else {
			showProtocolDialog();
		}
	}

	private void showProtocolDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		dialog.setContentView(Utils.getResource(this, "dialog_protocol", "layout"));
		TextView content = (TextView) dialog.findViewById(Utils.getResource(this, "center_content", "id"));
		content.setText(getString(Utils.getResource(this, "protocol_content", "string")) + "\n\n"
				+ AssetsHelper.getAssetTxt(this, USER_PROTOCOL_FILE));
		dialog.findViewById(Utils.getResource(this, "base_okBtn", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 同意后初始化 GameApplication 暂缓的渠道SDK
				SGUserProtocolSpHelper.setUserAgreeProtocol(SplashActivity.this, true);
				ChannelSDKManager.getInstance().iniInApplicationCreate(getApplication(), true);
				startNext();
			}
		});
		dialog.findViewById(Utils.getResource(this, "base_cancelBtn", "id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
					}
				});
		dialog.show();
	}

	/**
	 * 等广告配置到达后取开屏页，没有开屏页时进入游戏
	 */
	private void startNext() {
		AdsProxy.getInstance().initAdsConfig(this);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Class<?> next = AdsProxy.getInstance().getSplashClass();
				if (next == null && mWaited < MAX_WAIT_ADS) {
					mWaited += WAIT_STEP;
					mHandler.postDelayed(this, WAIT_STEP);
					return;
				}
				try {
					if (next == null) {
						next = Class.forName(getString(Utils.getResource(SplashActivity.this, "next_activity", "string")));
					}
					startActivity(new Intent(SplashActivity.this, next));
				} catch (ClassNotFoundException e) {
					SGLog.e(SplashActivity.this, "startNext : " + e);
				}
				finish();
			}
		});
	}
}
