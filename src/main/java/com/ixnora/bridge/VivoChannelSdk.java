package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.game.channel.BaseChannelSdk;
import com.cynevel.sdk.game.channel.ISGLoginCallback;
import com.cynevel.sdk.game.channel.VoSGLoginData;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.IPayPlugin;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.IUserPlugin;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * vivo渠道的用户(101)与支付(201)插件：vivo账号登录后用其token登录SDK服务端
 */
public class VivoChannelSdk extends BaseChannelSdk implements IUserPlugin, IPayPlugin {
    private static final String CHANNEL_NAME = "vivo";
    private static final String RETURN_TYPE = "json";

    @Override
    public void login(final Activity pActivity, final Map<String, String> pParams) {
        SGDebug.d(this, "login");
        VivoUnionSDK.login(pActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(final String userName, String openId, String authToken) {
                KJSONObject extraInfo = KJSONObject.createJsonObject();
                extraInfo.put("openid", openId);
                extraInfo.put("username", userName);
                loginBoundRequest(pActivity, CHANNEL_NAME, RETURN_TYPE, authToken, extraInfo, new ISGLoginCallback() {
                    @Override
                    public void onCallback(boolean isLoginSucc, VoSGLoginData pVoSGLoginData, String msg) {
                        IUserListener listener = SGProxy.getInstance().getUserListener();
                        if (listener == null) {
                            return;
                        }
                        if (isLoginSucc) {
                            UserInfos userInfos = new UserInfos();
                            userInfos.setUserId(pVoSGLoginData.mid);
                            userInfos.setUserName(pVoSGLoginData.username);
                            userInfos.setNickName(pVoSGLoginData.cname);
                            userInfos.setAvatarUrl(pVoSGLoginData.chead);
                            userInfos.setToken(pVoSGLoginData.token);
                            listener.onLoginSuccess(userInfos, pParams);
                        } else {
                            listener.onLoginFail(ResultCode.CODE_LOGIN_FAIL, msg, pParams);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void switchLogin(Activity pActivity, Map<String, String> pParams) {
        login(pActivity, pParams);
    }

    @Override
    public void logout(Activity pActivity) {
    }

    @Override
    public void exit(Activity pActivity, Map<String, String> pParams, final IExitListener pExitListener) {
        VivoUnionSDK.exit(pActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                if (pExitListener != null) {
                    Map<String, String> result = new HashMap<String, String>();
                    result.put("isExit", "true");
                    pExitListener.onExit(result);
                }
            }

            @Override
            public void onExitCancel() {
                SGDebug.d(VivoChannelSdk.this, "exit canceled");
            }
        });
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
        VivoUnionSDK.reportRoleInfo(pExtraData.getRoleId(), pExtraData.getRoleName(), pExtraData.getRoleLevel(),
                pExtraData.getServerId(), pExtraData.getServerName());
    }

    @Override
    public void pay(Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {
        VivoUnionSDK.pay(pActivity, pPayParams.getAppOrderId(), pPayParams.getProductName(),
                pPayParams.getProductDesc(), pPayParams.getPrice(), payEventUrl, new VivoPayCallback() {
                    @Override
                    public void onVivoPayResult(int resultCode, String transNo) {
                        SGDebug.i(VivoChannelSdk.this, "onVivoPayResult, resultCode = " + resultCode);
                        pPayParams.setPayType(CHANNEL_NAME);
                        if (resultCode == VivoPayCallback.PAY_SUCCESS) {
                            pPayParams.setSdkOrderId(transNo);
                            pPayCallBack.onSuccess(ResultCode.CODE_PAY_SUCCESS,
                                    ResultCode.getMessage(ResultCode.CODE_PAY_SUCCESS), pPayParams);
                        } else if (resultCode == VivoPayCallback.PAY_CANCEL) {
                            pPayCallBack.onFail(ResultCode.CODE_PAY_CANCEL,
                                    ResultCode.getMessage(ResultCode.CODE_PAY_CANCEL), pPayParams);
                        } else {
                            pPayCallBack.onFail(ResultCode.CODE_PAY_FAIL,
                                    ResultCode.getMessage(ResultCode.CODE_PAY_FAIL), pPayParams);
                        }
                    }
                });
    }

    @Override
    public int getPayPluginType() {
        return 201;
    }

    @Override
    public DataBundle getCustomData() {
        return null;
    }

    @Override
    public void checkUnknownPay(DataBundle dataBundle, ISDKCallBack pCallBack) {
    }
}
