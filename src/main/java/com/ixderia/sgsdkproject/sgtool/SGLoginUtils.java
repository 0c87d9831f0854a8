package com.ixderia.sgsdkproject.sgtool;

import android.text.TextUtils;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;

import java.util.Random;

/**
 * 账号输入校验，输入有误时回调 onRequestFail(-1, 原因)
 */
public class SGLoginUtils {
    private static final Random RANDOM = new Random();

    /**
     * 一键注册的随机账号：sg 加 8 位数字
     */
    public static String randomGenerateAccount() {
        return "sg" + (10000000 + RANDOM.nextInt(90000000));
    }

    public static boolean checkCompleteForPhone(String mobile, SGHttpSimpleListener listener) {
        String phoneNum = mobile == null ? "" : mobile.trim();
        if (TextUtils.isEmpty(phoneNum)) {
            listener.onRequestFail(-1, "手机号不能为空");
            return false;
        }
        if (11 != phoneNum.length() || !phoneNum.startsWith("1")) {
            listener.onRequestFail(-1, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkCompleteForPsw(String pwd, SGHttpSimpleListener listener) {
        String password = pwd == null ? "" : pwd.trim();
        if (TextUtils.isEmpty(password)) {
            listener.onRequestFail(-1, "密码不能为空");
            return false;
        }
        if (6 > password.length() || 20 < password.length()) {
            listener.onRequestFail(-1, "请设置密码长度在6~20之间");
            return false;
        }
        return true;
    }
}
