package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.plugin.IPlugin;

/**
 * @ClassName IPayPlugin.java
 * @description SDK2.0支付插件
 **/
public interface IPayPlugin extends IPlugin {

    /**
     * 支付
     */
    public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack);

    /**
     * 插件类型：201 渠道支付，202 短信支付，203 snow支付
     */
    public int getPayPluginType();

    public DataBundle getCustomData();

    public void checkUnknownPay(DataBundle dataBundle, ISDKCallBack pCallBack);
}
