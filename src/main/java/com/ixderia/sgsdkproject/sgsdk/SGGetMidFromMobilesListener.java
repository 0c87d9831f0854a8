package com.ixderia.sgsdkproject.sgsdk;

/**
 * 通讯录手机号对应mid的结果回调，addressbook 每项为 {手机号, mid}
 */
public interface SGGetMidFromMobilesListener {

    void onRequestSuccess(Object[] addressbook, int code, String msg);

    void onRequestFail(Object[] addressbook, int code, String msg);
}
