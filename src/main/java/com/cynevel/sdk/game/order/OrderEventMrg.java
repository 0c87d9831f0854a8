package com.cynevel.sdk.game.order;

import android.app.Activity;

/**
 * 支付事件管理器
 */
public class OrderEventMrg {
	private Activity mActivity;

	public OrderEventMrg(Activity pActivity) {
		mActivity = pActivity;
	}
}
