/*
 * Shows the "logo" layout full screen and then, after a delay that depends on the channel, opens
 * SplashActivity and finishes. The channel from DeviceUtil.getUmengChannel decides both whether
 * SGProxy gets onCreate and onNewIntent forwarded and how long the delay is: 2500 ms for three
 * listed channels, 0 for the rest. The runnable is posted through a Handler created on the main
 * thread, so it runs there even though a background thread posts it. onDestroy removes it, so a
 * destroyed logo screen does not launch the splash.
 */
package com.ixderia.slithersg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.cynevel.sdk.SGProxy;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;

public class LogoActivity extends Activity {
	private static Activity mActivity = null;
	private boolean isTencent = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int resId = getResources().getIdentifier("logo", "layout",
				getPackageName());
		setContentView(resId);

		mHandler = new Handler();

		if ("tencent".equals(DeviceUtil.getUmengChannel(this))) {
			isTencent = true;
		}

		if (isTencent) {
			System.out.println("is tencent channel!!!");
			if (mActivity != null && !mActivity.equals(this)) {
				SGLog.e(
						this,
						"Warning!Reduplicate game activity was detected.Activity will finish immediately.");
				SGProxy.getInstance().onNewIntent(getIntent());
				finish();
				return;
			}
			SGProxy.getInstance().onCreate(savedInstanceState);
		}

		long time = 0;
		String channel = DeviceUtil.getUmengChannel(this);
		if ("m4399".equals(channel) || "anzhi".equals(channel)
				|| "baidu".equals(channel)) {
			time = 2500;
		}
		final long delayTime = time;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// postDelayed goes to the main-thread handler, so startSplashActivity runs on the
				// UI thread.
				mHandler.postDelayed(runnable, delayTime);
			}
		}).start();
	}

	private void startSplashActivity() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		// Finishes so that Back from the splash does not come back to the logo.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null)
			mHandler.removeCallbacks(runnable);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private Handler mHandler;

	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			startSplashActivity();
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isTencent)
			SGProxy.getInstance().onNewIntent(intent);
	}
}
