package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import com.cynevel.sdk.plugin.IPlugin;

import java.util.Map;

/**
 * @ClassName IUserPlugin.java
 * @description SDK2.0用户插件
 **/

public interface IUserPlugin extends IPlugin {

    /**
     * 登录
     *
     * @param pActivity
     */
    public void login(Activity pActivity, Map<String, String> pParams);

    /**
     * 切换登录
     *
     * @param pActivity
     */
    public void switchLogin(Activity pActivity, Map<String, String> pParams);


    /**
     * 注销
     *
     * @param pActivity
     */
    public void logout(Activity pActivity);

    /**
     * 退出
     *
     * @param pActivity
     * @param pExitListener
     */
    public void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener);

    /**
     * 更多游戏，对于多个渠道是调用全部
     * @param pActivity
     */
    public void moreGame(Activity pActivity);

    /**
     * 跳转游戏推荐，跳转到下一个游戏
     * @param pActivity
     */
    public void jumpGameRecommend(Activity pActivity);

    /**
     * 暂停游戏
     *
     * @param pActivity
     */
    public void pauseGame(Activity pActivity);

    /**
     * UserProxy forwards this to every loaded user plugin.
     */
    public void submitExtraData(UserExtraData pExtraData);
}
