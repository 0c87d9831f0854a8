/*
 * Hosts the Cocos2d-x Lua game and connects it to native services: it loads the native libraries,
 * sets up the login, payment, ads, analytics and sharing SDKs, and forwards lifecycle callbacks to
 * SGProxy. Game-side requests come in through the static handleMessage. It posts a Message
 * carrying a MsgType ordinal to a Handler built on the main thread, which dispatches to photo
 * picking, location, clipboard, login, extra-data submission, payment, account switching or more
 * games. Results go back to the game through SGAppUtils static callbacks for login, location,
 * payment and QR scan. The static instance and handler are set in onCreate, so handleMessage and
 * the static SDK helpers depend on it having run.
 */
package com.ixderia.slithersg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.ToastUtil;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManagerJNI;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.social.CCUMSocialController;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.exten.ImageUtils;
import org.cocos2dx.exten.LocationSvc;
import org.cocos2dx.exten.SGAppUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloLua extends Cocos2dxActivity {

	/**
	 * Set in onCreate, and used as the activity by the static helpers and by the exit and pay
	 * callbacks, so those need onCreate to have run first.
	 */
	static HelloLua instance;
	private ImageUtils imageUtils = null;
	private NetCheckReceiver myNetCheckReceiver = null;
	/**
	 * Makes sure the network receiver is created and registered only once for this instance;
	 * onDestroy unregisters that same receiver.
	 */
	private boolean m_bHasRegiste = false;
	static {
		// Runs when the class is initialised, so the native libraries are loaded before onCreate
		// makes any JNI call.
		System.loadLibrary("gcloud_voice");
		System.loadLibrary("sgsdk");
		System.loadLibrary("hellolua");
	}
	/**
	 * Holds the app order id last passed to payment; getPayInfo ignores a request with the same
	 * id, so two doPayThirdPlat messages for order "A" start only one payment.
	 */
	private static String lastOrderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Created on the main thread, so the handler's messages run on the UI thread; it has to
		// exist before anything calls the static handleMessage.
		initHandler();

		SGAppUtils sgAppUtils = new SGAppUtils();
		sgAppUtils.init(this);
		imageUtils = new ImageUtils(this);

		if (!m_bHasRegiste) {
			myNetCheckReceiver = new NetCheckReceiver();
			checkNet();
			m_bHasRegiste = true;
		}

		SGSDKManagerJNI.init(this, "YOUR_SGSDK_APP_KEY");

		// if u use sina ,replace with "Config.isUmengSina = true",if not ,
		// keep it false
		Config.isUmengSina = true;
		UMShareAPI.get(this);
		CCUMSocialController.initSocialSDK(this, "com.umeng.social");
		Config.shareType = "cocos2dx";

		// sdk init
		SGProxy.getInstance().setAutoAnAnalytics(false); // false 不需要初始化不上报
		SGProxy.getInstance().setLandscape(true); // sdk 获得activity方向，建议false带自行判断横竖屏,true,使用sdk的横屏,false使用sdk的竖屏
		SGProxy.getInstance().setNeedLogin(true); // 不是所有的都需要先登录，视情况而定
		SGProxy.getInstance().setServerNotifyDeliverGoods(true); // 设置是否需要服务器发货
		// pUserListener is a field initialiser, so it is already non-null when passed here and
		// receives login results.
		SGProxy.getInstance().init(this, true, true, pUserListener); // 初始化sdk
		AdsProxy.getInstance().initAds(this);// 广告初始化

		SGAgent.initSdk(this, true);
	}

	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The arguments are red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8 bits.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// HelloLua should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		SGProxy.getInstance().onResume();
		SGAppUtils.checkFeedbackUnreadCount();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		SGProxy.getInstance().onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SGProxy.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SGProxy.getInstance().onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SGProxy.getInstance().onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SGProxy.getInstance().onBackPressed();
	}

	static public enum MsgType {
		startPick, startLoacate, clipbroad, loginThirdPlat, sendInfoToThirdPlat, doPayThirdPlat, changeAccount, moreGame
	}

	/**
	 * Can be called from any thread. The obj type must match msgType: String for clipbroad and
	 * loginThirdPlat, UserExtraData for sendInfoToThirdPlat, PayParams for doPayThirdPlat;
	 * otherwise the cast in the handler throws.
	 */
	public static void handleMessage(MsgType msgType, Object obj) {
		Message msg = new Message();
		msg.what = msgType.ordinal();
		msg.obj = obj;

		handler.sendMessage(msg);
	}

	public static void handleMessage(MsgType msgType) {
		handleMessage(msgType, null);
	}

	private static Handler handler = null;

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Turns the ordinal back into MsgType; a what value outside the enum range would
				// throw here.
				MsgType msgtype = MsgType.values()[msg.what];
				switch (msgtype) {
				case startPick:
					Log.d("photo", "startPick--" + Build.VERSION.SDK_INT
							+ "----:" + Build.MANUFACTURER + "---:"
							+ Build.MODEL);
					HelloLua.this.imageUtils.startPick();
					break;
				case startLoacate:
					Log.d("lawDebug", "--startLoacate-1-");
					HelloLua.this.startLoacate();
					break;
				case clipbroad:
					HelloLua.this.clipbroad((String) (msg.obj));
					break;
				case loginThirdPlat:
					Log.d("lawDebug", "---loginThirdPlat->" + msg.obj);
					// "0" starts the default login, "1" the wx login and "2" the qq login, each
					// passed as loginPlatform; any other value does nothing.
					if ("0".equals(msg.obj)) {
						UserProxy.getInstance().login(instance);
					} else if ("1".equals(msg.obj)) {
						Map<String, String> customParams = new HashMap<String, String>();
						customParams.put("loginPlatform", "wx");
						UserProxy.getInstance().login(instance, customParams);
					} else if ("2".equals(msg.obj)) {
						Map<String, String> customParams = new HashMap<String, String>();
						customParams.put("loginPlatform", "qq");
						UserProxy.getInstance().login(instance, customParams);
					}

					break;
				case sendInfoToThirdPlat:
					getUserInfo((UserExtraData) (msg.obj));
					break;

				case doPayThirdPlat:
					getPayInfo((PayParams) msg.obj);
					break;
				case changeAccount: // 切换账号
					changeAccount();
					break;
				case moreGame: // 更多游戏
					moreGame();
					break;
				default:
				}
			}
		};
	}

	/**
	 * Each call registers a new receiver and starts LocationSvc; the receiver unregisters itself
	 * after the first location_action broadcast, so one call gives one result.
	 */
	public void startLoacate() {
		// adding broadcastreceiver

		IntentFilter filter = new IntentFilter();
		filter.addAction("location_action");

		this.registerReceiver(new LocationBroadcastReceiver(), filter);
		Log.d("lawDebug", "--startLoacate-2-");
		Intent intent1 = new Intent();
		intent1.setClass(this, LocationSvc.class);
		this.startService(intent1);
		Log.d("lawDebug", "--startLoacate-3-");
	}

	// 监听定位结果
	private class LocationBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("location_action")) {
				// Missing extras default to 0 for both coordinates.
				double latitude = intent.getDoubleExtra("getLatitude", 0);
				double longitude = intent.getDoubleExtra("getLongitude", 0);

				SGAppUtils.getLocationResult(getaddress(latitude, longitude));
				SGAppUtils.getCoordinateResult((float) longitude,
						(float) latitude);
				HelloLua.this.unregisterReceiver(this);

			}
		}

		/**
		 * Requests at most one address. An IOException leaves the list null and returns "",
		 * otherwise the admin area of the result is returned.
		 */
		public String getaddress(double latitude, double longitude) // 反向地理编码
		{
			List<Address> addList = null;
			Geocoder ge = new Geocoder(HelloLua.this);
			try {
				addList = ge.getFromLocation(latitude, longitude, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}

			String cityName = "";
			if (addList != null && addList.size() > 0) {
				for (int i = 0; i < addList.size(); i++) {
					Address ad = addList.get(i);
					cityName += ad.getAdminArea();
				}
			}

			return cityName;
		}
	}

	// 切换登录账号
	public static void changeAccount() {
		Log.d("lawDebug", "changeAccount");
		UserProxy.getInstance().switchLogin(instance);
	}

	// 更多游戏下载
	public static void moreGame() {
		Log.d("lawDebug", "moreGame");
		UserProxy.getInstance().moreGame(instance);
	}

	// 网络监听
	private void checkNet() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("noConnectivity");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		Log.e("netrecv", "registe , id=");

		HelloLua.this.registerReceiver(myNetCheckReceiver, filter);
	}

	public static String getWeixinAppId(Context context) {
		return "YOUR_WEIXIN_APP_ID";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		SGProxy.getInstance().onActivityResult(requestCode, resultCode, intent);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
		Log.e("requestCode", requestCode + ";" + resultCode);
		switch (requestCode) {
		case ImageUtils.REQUEST_CAMERA:
			try {
				if (resultCode == RESULT_OK) {
					Bitmap photo = imageUtils.decodeBitmap();
					if (photo != null) {
						imageUtils.setImageToHeadView(photo);
					}
				} else {
					if (imageUtils.picFile != null)
						imageUtils.picFile.delete();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		case ImageUtils.REQUEST_GALLERY:
			if (resultCode == RESULT_OK && intent != null) {
				imageUtils.cutImageAfterKikat(intent.getData());
			}
			break;
		case ImageUtils.REQUEST_CROP:
			if (resultCode == RESULT_OK && intent != null) {
				imageUtils.setIntentToHeadView(intent);
			}

			break;

		case 5:
			if (resultCode == RESULT_OK && intent != null) {
				// 显示扫描到的内容
				String strText = intent.getStringExtra("ResultText");
				System.out.println("扫描成功" + strText);

				SGAppUtils.nativeScannerQRCodeCallback(true, strText);
			} else {
				System.out.println("扫描失败");
				SGAppUtils.nativeScannerQRCodeCallback(false, "");
			}
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void clipbroad(String text) {

		// Only API levels above HONEYCOMB take the ClipData path; HONEYCOMB itself uses the text
		// ClipboardManager.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// 高于3.0 api >= 11则：
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipdata = ClipData.newPlainText("text", text);
			cmb.setPrimaryClip(clipdata);
		} else {
			// 低于3.0 api < 11则：
			// 得到剪贴板管理器
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(text);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;
		// Back is consumed (returns true) and exit is handed to UserProxy on the UI thread. An
		// isExit of "true" (any case) finishes at once; any other value, or null params, shows the
		// confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					UserProxy.getInstance().exit(instance, null,
							new IExitListener() {

								@Override
								public void onExit(Map<String, String> pParams) {
									SGDebug.d("退出回调到游戏端");
									if (pParams != null) {
										String isexit = pParams.get("isExit");

										if ("true".equalsIgnoreCase(isexit)) {
											instance.finish();
										} else {
											instance.exit();
										}
									} else {
										instance.exit();
									}

								}
							});

				}
			});

			ret = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				ret = super.onKeyDown(keyCode, event);
			else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				ret = super.onKeyDown(keyCode, event);
			else
				ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public static void getUserInfo(UserExtraData userExtraData) {

		SGLog.d("HelloLua --- getUserInfo");
		// Null data is ignored; anything else is submitted to UserProxy.
		if (userExtraData == null) {
		} else {
			UserProxy.getInstance().submitExtraData(userExtraData);
		}
	}

	/**
	 * A null request or a repeated order id is ignored. Otherwise payment starts on the UI thread
	 * and the result goes to the game as code 5 success, 7 cancel or 6 failure, with analytics end
	 * events 1, 3 and 2 in the same order.
	 */
	public static void getPayInfo(final PayParams pPayParams) {
		if (null == pPayParams) {
		} else {
			String orderId = pPayParams.getAppOrderId();
			if (lastOrderId.equals(orderId)) {
				SGLog.e("**************订单号重复**************");
			} else {
				lastOrderId = orderId;
				instance.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SGAgent.onPayBeginEvent(pPayParams.getProductId(), "");
						PayProxy.getInstance().pay(instance, pPayParams,
								new IPayCallBack() {
									@Override
									public void onSuccess(int resultCode,
											String sucessInfo,
											PayParams pPayParams) {
										SGAppUtils.payForProductResult(
												5, sucessInfo);
										int price = 0;
										String productId = "";
										String payType = "";
										if (null != pPayParams) {
											// If converting the price throws, price stays 0 and
											// the events still fire with product and pay type.
											try {
												price = Integer
														.valueOf(pPayParams
																.getPrice());
											} catch (Exception e) {
												e.printStackTrace();
											}
											productId = pPayParams
													.getProductId();
											payType = pPayParams.getPayType();

										}
										SGAgent.onPaySuccEvent(price,
												productId, payType);
										SGAgent.onPayEndEvent(1, productId,
												payType);
									}

									@Override
									public void onFail(int errorCode,
											String failInfo,
											PayParams pPayParams) {
										int price = 0;
										String productId = "";
										String payType = "";
										if (null != pPayParams) {
											try {
												price = Integer
														.valueOf(pPayParams
																.getPrice());
											} catch (Exception e) {
												e.printStackTrace();
											}
											productId = pPayParams
													.getProductId();
											payType = pPayParams.getPayType();
										}
										// Error code 303 counts as a user cancel and gets a cancel
										// toast and code 7; every other error counts as a failure.
										if (errorCode == 303) {
											SGAppUtils.payForProductResult(
													7, failInfo);
											ToastUtil.showShort(instance,
													"支付取消");
											SGAgent.onPayEndEvent(3, productId,
													payType);
										} else {
											SGAppUtils.payForProductResult(
													6, failInfo);
											ToastUtil.showShort(instance,
													"支付失败");
											SGDebug.print_w("支付失败::"
													+ failInfo);
											SGAgent.onPayEndEvent(2, productId,
													payType);

										}
									}

								});
					}
				});
			}
		}
	}

	/**
	 * Builds a confirmation dialog titled with the app label; OK finishes the activity and Cancel
	 * only dismisses it.
	 */
	public void exit() {
		// 创建退出对话框
		PackageManager pm = instance.getPackageManager(); // 获得PackageManager对象
		String appName = instance.getApplicationInfo().loadLabel(pm).toString();
		// 创建AlertDialog.Builder对象
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle(appName);
		builder.setMessage("确定退出游戏？");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// 退出
				instance.finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		return null;
	}

	/**
	 * Returns false for a null context or no active network, otherwise whether the active network
	 * is available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * On login success an empty nickname falls back to the user name, then nickname, avatar URL
	 * and user id go to the game; failure and logout are only logged.
	 */
	private IUserListener pUserListener = new IUserListener() {
		@Override
		public void onLoginSuccess(UserInfos pUserInfos,
				Map<String, String> pCustomParams) {
			SGDebug.print_i("返回到游戏端  onLoginSuccess");
			SGDebug.v("pUserInfos=" + pUserInfos);
			String userId = pUserInfos.getUserId();
			String userName = pUserInfos.getUserName();
			String nickName = pUserInfos.getNickName();
			String avatarUrl = pUserInfos.getAvatarUrl();
			nickName = TextUtils.isEmpty(nickName) ? userName : nickName;
			SGAppUtils.getOnLoginResult(nickName, avatarUrl, userId);
		}

		@Override
		public void onLoginFail(int errorCode, String errorInfo,
				Map<String, String> pCustomParams) {
			SGDebug.print_w("返回到游戏端  onLoginFail");
		}

		@Override
		public void onLogout(boolean pResult) {
			SGDebug.w("返回到游戏端  onLogout isSuccess:" + pResult);

		}

	};

	@Override
	protected void onDestroy() {
		SGDebug.print_w(this, "***onDestroy***");
		super.onDestroy();
		unregisterReceiver(myNetCheckReceiver);
		SGProxy.getInstance().onDestroy();
		MobclickAgent.onKillProcess(this);
		SGAgent.exitSdk();
		System.exit(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SGProxy.getInstance().onNewIntent(intent);
	}

}
