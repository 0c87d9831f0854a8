/*
 * Abstract IPayPlugin base with empty pay and checkUnknownPay and a getCustomData that returns
 * null, so a subclass overrides only the methods it needs.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;

/**
 * 
 * @ClassName: PayPluginAdapter
 * @Description: TODO(抽象适配器，不是必需要继承)
 * 
 */
public abstract class PayPluginAdapter implements IPayPlugin {

	@Override
	public void pay(Activity pActivity, PayParams pPayParams,
			IPayCallBack pPayCallBack) {

	}


	@Override
	public DataBundle getCustomData() {
		return null;
	}


	@Override
	public void checkUnknownPay(DataBundle dataBundle,ISDKCallBack pCallBack) {
		
	}
 

}
