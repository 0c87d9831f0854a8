/*
 * Integer result codes for login outcomes (1 to 4) and payment outcomes (5 to 8). No value repeats
 * across the two groups, so a single int tells both the kind of action and its result. The class
 * holds only constants.
 */
package com.ixderia.slithersg.constants;

public class SGAndResult {
    /**
     * 登录成功
     */
    public static final int ACTION_RET_LOGIN_SUCCESS = 1;
    /**
     * 登录取消
     */
    public static final int ACTION_RET_LOGIN_CANCEL = 2;
    /**
     * 登录失败
     */
    public static final int ACTION_RET_LOGIN_FAIL = 3;
    /**
     * 登录超时
     */
    public static final int ACTION_RET_LOGIN_TIMEOUT = 4;
    /**
     * 支付结果状态, 成功:用户支付成功，fail:用户支付失败,cancel:user_cancel
     */
    /**
     * 支付成功
     */
    public static final int PAYRESULT_SUCCESS = 5;
    /**
     * 支付失败
     */
    public static final int PAYRESULT_FAIL = 6;
    /**
     * 支付取消
     */
    public static final int PAYRESULT_CANCEL = 7;

    /**
     * 正在支付 VIVO
     */
    public static final int PAYRESULT_NOW_PAYING = 8;
}
