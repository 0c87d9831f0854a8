package com.ixderia.sgsdkproject.sgsdk;

/**
 * 回调游戏引擎的 native 接口
 */
public class SGJniSDKManager {

    public static native void nativeSGHandler0(int cb, int code);

    public static native void nativeSGHandlerAddresses(int cb, Object[] addressbook, int code, String msg);
}
