package com.cynevel.sdk.plugin.user;

import java.util.Map;

/**
 * @ClassName IUserListener.java
 * @description 登录结果回调给游戏
 **/
public interface IUserListener {

    public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams);

    public void onLoginFail(int errorCode, String errorInfo, Map<String, String> pCustomParams);

    public void onLogout(boolean pResult);
}
