package org.cocos2dx.exten;

import android.app.Activity;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ixderia.feedback.FeedbackSDK;

/**
 * 游戏界面的工具入口，native 方法由游戏引擎实现，把结果交给游戏
 */
public class SGAppUtils {
	public static final String FEEDBACK_APP_KEY = "YOUR_FEEDBACK_APP_KEY";
	public static final String FEEDBACK_APP_SECRET = "YOUR_FEEDBACK_APP_SECRET";

	private static Activity mActivity;

	public void init(Activity pActivity) {
		mActivity = pActivity;
		FeedbackSDK.init(pActivity.getApplication(), FEEDBACK_APP_KEY, FEEDBACK_APP_SECRET);
	}

	/**
	 * 查询意见反馈的未读回复数，交给游戏
	 */
	public static void checkFeedbackUnreadCount() {
		FeedbackSDK.getFeedbackUnreadCount(new IUnreadCountCallback() {
			@Override
			public void onSuccess(int count) {
				feedbackUnreadCountResult(count);
			}

			@Override
			public void onError(int code, String msg) {
			}
		});
	}

	/** 登录结果：昵称、头像地址、用户id */
	public static native void getOnLoginResult(String nickName, String avatarUrl, String userId);

	/** 支付结果：SGAndResult 的支付状态与说明 */
	public static native void payForProductResult(int result, String info);

	/** 定位到的城市 */
	public static native void getLocationResult(String address);

	/** 定位到的经纬度 */
	public static native void getCoordinateResult(float longitude, float latitude);

	/** 扫码结果 */
	public static native void nativeScannerQRCodeCallback(boolean isSuccess, String text);

	/** 选好并裁剪后的头像图片路径 */
	public static native void getHeadImageResult(String imagePath);

	/** 意见反馈的未读回复数 */
	public static native void feedbackUnreadCountResult(int count);
}
