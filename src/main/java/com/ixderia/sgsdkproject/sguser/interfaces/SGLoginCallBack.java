package com.ixderia.sgsdkproject.sguser.interfaces;

/**
 * 这里统一定义登录的回调接口 所有的渠道登录成功和失败回调都必须调用这里的接口方法
 */

public interface SGLoginCallBack {

    /**
     * 登录成功 回调返回结果串
     */
    public void loginSuccess(
            String resultStr);

    /**
     * 登录失败 回调返回错误码 和错误信息
     */
    public void loginFail(
            String errorCode, String errorMsg);


}
