/*
 * Holds the user plugins that init() loads from PluginFactory under types 101 and 102, and
 * forwards each user call to them by wrapping the plugin call in a Runnable passed to
 * SGProxy.runOnUiThread. init() has to run before the other methods because it creates the plugin
 * map they read. Login, switch login and logout go only to the type 101 plugin. Exit runs type 101
 * and then type 102 through a chained listener, and the remaining calls go to every registered
 * plugin.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.SGDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户业务逻辑处理类
 *
 */
public class UserProxy {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UserProxy instance;
    /**
     * Holds only plugins that loaded, so containsKey doubles as a loaded check; it stays null
     * until init() runs.
     */
    private Map<Integer, IUserPlugin> mUserPluginMap;
    /**
     * Starts false and changes only through setHasExitDialog.
     */
    private boolean isHasExitDialog = false;

    private UserProxy() {
    }
    public boolean isHasExitDialog(){
        return isHasExitDialog;
    }
    public void setHasExitDialog(boolean isHasExitDialog){
        this.isHasExitDialog = isHasExitDialog;
    }
    /**
     * 获取实体唯一调用点
     *
     * @return
     */
    public static UserProxy getInstance() {
        if (instance == null) {
            instance = new UserProxy();
        }
        return instance;
    }

    /**
     * 初始化用户类插件
     */
    public void init() {
        // A fresh map is made on every call, so calling init() again discards earlier plugins and
        // loads them anew from PluginFactory.
        mUserPluginMap = new HashMap<Integer, IUserPlugin>();

        /**
         * 渠道用户插件
         */
        IUserPlugin channelUserPlugin = (IUserPlugin) PluginFactory.getInstance().initPlugin(101);
        if (channelUserPlugin != null) {
            mUserPluginMap.put(101, channelUserPlugin);
        }

        /**
         * 短信用户插件
         */
        IUserPlugin smsUserPlugin = (IUserPlugin) PluginFactory.getInstance().initPlugin(102);
        if (smsUserPlugin != null) {
            mUserPluginMap.put(102, smsUserPlugin);
        }


        /**
         * 插件加载成功后打印日志
         */
        if(channelUserPlugin != null){

            // Logging happens after both loads and only for plugins that came back; it goes
            // through SGDebug, so it is silent unless debug mode is on.
            SGDebug.i(this,"channelUserPlugin 成功初始化:" + channelUserPlugin.getClass().getName());
        }

        if(smsUserPlugin != null){
            SGDebug.i(this,"smsUserPlugin 成功初始化:" + smsUserPlugin.getClass().getName());
        }
    }

    // 判断是否支持该插件
    public boolean isSupportUserPlugin(int type) {
        // True only when init() stored a non-null plugin under this type; for example, 102 gives
        // false when the SMS plugin failed to load.
        return mUserPluginMap.containsKey(type);
    }

    /**
     * 根据类型获取实体key拿到指定用户类插件
     *
     * @param pType
     * @return
     */
    private IUserPlugin getUserPlugin(Integer pType) {
        return mUserPluginMap.get(pType);
    }

    /**
     * 登录
     *
     * @param pActivity
     */
    public void login(Activity pActivity) {
        login(pActivity, null);
    }

    /**
     * 登录
     *
     * @param pActivity
     * @param pParams
     */
    public void login(final Activity pActivity, final Map<String, String> pParams) {


        // The plugin is fetched now and captured by the Runnable; with no type 101 plugin the call
        // does nothing and no callback fires.
        final IUserPlugin channelUserPlugin = getUserPlugin(101);
        if (channelUserPlugin != null) {
            SGProxy.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 调用渠道登录方法
                     */
                    channelUserPlugin.login(pActivity, pParams);
                }
            });

        }
    }

    /**
     * 切换登录
     *
     * @param pActivity
     */
    public void switchLogin(Activity pActivity) {
        switchLogin(pActivity, null);
    }

    /**
     * 切换登录
     *
     * @param pActivity
     * @param pParams
     */
    public void switchLogin(final Activity pActivity, final Map<String, String> pParams) {


        final IUserPlugin channelUserPlugin = getUserPlugin(101);
        if (channelUserPlugin != null) {
            SGProxy.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 调用渠道切换登录方法
                     */
                    channelUserPlugin.switchLogin(pActivity, pParams);
                }
            });

        }
    }

    /**
     * 登出
     *
     * @param pActivity
     */
    public void logout(final Activity pActivity) {
        final IUserPlugin channelUserPlugin = getUserPlugin(101);
        if (channelUserPlugin != null) {
            SGProxy.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    channelUserPlugin.logout(pActivity);
                }
            });

        }
    }

    /**
     * 退出
     *
     * @param pActivity
     * @param pExitListener
     */
    public void exit(final Activity pActivity, final Map<String, String> customParams, final IExitListener pExitListener) {

        // Both plugins are looked up before posting, so the Runnable works with the registrations
        // present at call time.
        final IUserPlugin channelUserPlugin = getUserPlugin(101);

        final IUserPlugin smsUserPlugin = getUserPlugin(102);
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            /**
             * 两个插件都存在时，先走渠道退出，再走短信插件退出
             */
                if (channelUserPlugin != null) {

                    if (smsUserPlugin != null) {

                        // The wrapped listener runs the SMS exit only when the channel plugin
                        // invokes onExit; if it never does, neither the SMS exit nor pExitListener
                        // runs.
                        channelUserPlugin.exit(pActivity, customParams, new IExitListener() {
                            @Override
                            public void onExit(Map<String, String> pParams) {
                                // Params returned by the channel exit take precedence; if it
                                // reports null, the caller's customParams pass through, so
                                // onExit(null) forwards customParams to the SMS plugin.
                                Map<String,String> param = pParams!=null?pParams:customParams;
                                smsUserPlugin.exit(pActivity, param, pExitListener);
                            }
                        });
                    } else {
                        // Only the channel plugin exists, so it receives the caller's listener
                        // directly.
                        channelUserPlugin.exit(pActivity, customParams, pExitListener);
                    }
                } else {
                    if (smsUserPlugin != null) {
                        // With neither plugin registered nothing runs and pExitListener is never
                        // called.
                        smsUserPlugin.exit(pActivity, customParams, pExitListener);
                    }
                }
            }
        });

    }

    /**
     * 更多游戏
     *
     * @param pActivity
     */
    public void moreGame(final Activity pActivity) {


        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The map is read when the Runnable runs, not when moreGame is called, and HashMap
                // gives no fixed order between the plugins.
                for (IUserPlugin mUserPlugin : mUserPluginMap.values()) {
                    mUserPlugin.moreGame(pActivity);
                }
            }
        });

    }
    /**
     * 跳转游戏推荐，跳转到下一个游戏
     * @param activity
     */
    public void jumpGameRecommend(final Activity activity) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IUserPlugin mUserPlugin : mUserPluginMap.values()) {
                    // Same fan-out as moreGame: every registered plugin, in HashMap order.
                    mUserPlugin.jumpGameRecommend(activity);
                }
            }
        });
    }

    /**
     * 暂停游戏
     *
     * @param pActivity
     */
    public void pauseGame(final Activity pActivity) {

        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IUserPlugin mUserPlugin : mUserPluginMap.values()) {
                    mUserPlugin.pauseGame(pActivity);
                }
            }
        });

    }

    /**
     * 提交用户扩展信息
     *
     * @param pExtraData
     */
    public void submitExtraData(final UserExtraData pExtraData) {

        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every registered plugin receives the same pExtraData instance.
                for (IUserPlugin mUserPlugin : mUserPluginMap.values()) {
                    mUserPlugin.submitExtraData(pExtraData);
                }
            }
        });

    }

}
