/*
 * Keeps the current fast-login credentials in static fields, so every caller in the process sees
 * the same values. Regular account fields and guest fields are stored separately, and all of them
 * are read and written only through these static accessors.
 */
package com.ixderia.sgsdkproject.sguser.bean;

public class SGFastLoginBean {
    /**
     * Every field starts as an empty string, so a getter called before its setter returns ""
     * rather than null.
     */
    private static String mid = "";
    private static String username = "";
    private static String mobile = "";
    private static String pwd = "";
    /**
     * Guest credentials are kept apart from username and pwd, so setting one pair leaves the other
     * unchanged.
     */
    private static String guestUsername = "";
    private static String guestPwd = "";

    public static String getMid() {
        return mid;
    }

    public static void setMid(String mid) {
        SGFastLoginBean.mid = mid;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        SGFastLoginBean.username = username;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        SGFastLoginBean.mobile = mobile;
    }

    public static String getPwd() {
        return pwd;
    }

    public static void setPwd(String pwd) {
        SGFastLoginBean.pwd = pwd;
    }

    public static String getGuestUsername() {
        return guestUsername;
    }

    public static void setGuestUsername(String guestUsername) {
        SGFastLoginBean.guestUsername = guestUsername;
    }

    public static String getGuestPwd() {
        return guestPwd;
    }

    public static void setGuestPwd(String guestPwd) {
        SGFastLoginBean.guestPwd = guestPwd;
    }
}
