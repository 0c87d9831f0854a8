package com.cynevel.sdk.plugin.pay;

/**
 * @ClassName IPayCallBack.java
 * @description 支付结果回调，错误码见 ResultCode
 **/
public interface IPayCallBack {

    public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams);

    public void onFail(int errorCode, String failInfo, PayParams pPayParams);
}
