/*
 * Abstract base giving every IUserPlugin method an empty body, so a concrete user plugin overrides
 * only the calls it handles.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * @ClassName UserPluginAdapter.java
 * @description 用户插件的默认空实现，子类按需重写
 **/
public abstract class UserPluginAdapter implements IUserPlugin {
    @Override
    public void login(Activity pActivity, Map<String, String> pParams) {

    }

    @Override
    public void switchLogin(Activity pActivity, Map<String, String> pParams) {

    }
    @Override
    public void logout(Activity pActivity) {
    }

    /**
     * The default never calls pExitListener, so a plugin that keeps it stops UserProxy's exit
     * chain and the caller's listener is not notified.
     */
    @Override
    public void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener) {
    }

    @Override
    public void moreGame(Activity pActivity) {
    }

    @Override
    public void jumpGameRecommend(Activity pActivity) {

    }

    @Override
    public void pauseGame(Activity pActivity) {
    }

    @Override
    public void submitExtraData(UserExtraData pExtraData) {

    }
}
