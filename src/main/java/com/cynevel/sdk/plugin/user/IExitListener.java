package com.cynevel.sdk.plugin.user;

import java.util.Map;

/**
 * @ClassName IExitListener.java
 * @description 退出回调，pParams 中 isExit 为 true 时游戏直接退出
 **/
public interface IExitListener {

    public void onExit(Map<String, String> pParams);
}
