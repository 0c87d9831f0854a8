package com.ixderia.sgsdkproject.sgsdk;

import android.text.TextUtils;

import com.ixderia.sgsdkproject.sgapp.SGAppUtils;
import com.ixderia.sgsdkproject.sgtool.SGLoginUtils;
import com.ixderia.sgsdkproject.sgtool.UNetworkUtils;

/**
 * 账号SDK给SG界面用的接口：校验输入与网络后请求账号服务器，结果回调给界面
 */
public class SGSDKManager {

    private static boolean checkNetwork(SGHttpSimpleListener simpleListener) {
        if (!(UNetworkUtils.isNetworkAvailable(SGAppUtils.getAppContext()))) {
            simpleListener.onRequestFail(-1, "网络连接失败，请检查网络设置");
            return false;
        }
        return true;
    }

    /**
     * 一键注册：随机账号，密码由服务端生成
     */
    public static void registerLogin(SGHttpSimpleListener simpleListener) {
        if (checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().registerLogin(SGLoginUtils.randomGenerateAccount(), "", "", "", "0",
                    simpleListener);
        }
    }

    public static void fastLogin(String account, String pwd, SGHttpSimpleListener simpleListener) {
        if (TextUtils.isEmpty(account)) {
            simpleListener.onRequestFail(-1, "账号不能为空");
            return;
        }
        if (SGLoginUtils.checkCompleteForPsw(pwd, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().fastLogin(account, pwd, simpleListener);
        }
    }

    public static void getPhoneCode(String mobile, SGHttpSimpleListener simpleListener) {
        SGSDKManagerJNI.getPhoneCode(mobile, simpleListener);
    }

    public static void getPhoneCodeFind(String preMobile, String mobile, SGHttpSimpleListener simpleListener) {
        if (SGLoginUtils.checkCompleteForPhone(mobile, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().getPhoneCodeFind(preMobile, mobile, simpleListener);
        }
    }

    public static void smsCodeVerify(String mobile, String type, String code, SGHttpSimpleListener simpleListener) {
        if (checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().smsCodeVerify(mobile, type, code, simpleListener);
        }
    }

    public static void findBackPassword(String userName, String newPwd, String mobile, String code,
            SGHttpSimpleListener simpleListener) {
        if (SGLoginUtils.checkCompleteForPsw(newPwd, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().findBackPassword(userName, newPwd, mobile, code, simpleListener);
        }
    }

    public static void modifyPassword(String oldPwd, String newPwd, SGHttpSimpleListener simpleListener) {
        if (SGLoginUtils.checkCompleteForPsw(newPwd, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().modifyPassword(oldPwd, newPwd, simpleListener);
        }
    }

    public static void bandingPhone(String mobile, String code, SGHttpSimpleListener simpleListener) {
        if (SGLoginUtils.checkCompleteForPhone(mobile, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().bandingPhone(mobile, code, simpleListener);
        }
    }

    public static void unBandingPhone(String mobile, String code, SGHttpSimpleListener simpleListener) {
        if (SGLoginUtils.checkCompleteForPhone(mobile, simpleListener) && checkNetwork(simpleListener)) {
            SGHttpLoginManager.Factory.create().unBandingPhone(mobile, code, simpleListener);
        }
    }

    public static void gameForum(SGHttpSimpleListener simpleListener) {
        SGSDKManagerJNI.gameForum(simpleListener);
    }
}
