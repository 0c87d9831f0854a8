package com.cynevel.sdk.plugin.pay;

/**
 * @ClassName IPaySuperCallBack.java
 * @description 支付成功后还需服务端校验订单的回调
 **/
public interface IPaySuperCallBack extends IPayCallBack {

    /**
     * 服务端校验结束
     *
     * @param flag 订单是否支付成功
     */
    public void onServerCheckFinish(boolean flag, int code, String message, OrderInfos pOrderInfos);
}
