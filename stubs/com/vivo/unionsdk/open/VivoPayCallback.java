package com.vivo.unionsdk.open;

/**
 * Stand-in (see VivoUnionSDK): the vivo pay's answer.
 */
public interface VivoPayCallback {
    int PAY_SUCCESS = 0;
    int PAY_CANCEL = -1;
    int PAY_FAIL = -2;

    void onVivoPayResult(int resultCode, String transNo);
}
