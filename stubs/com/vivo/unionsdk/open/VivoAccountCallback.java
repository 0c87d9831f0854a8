package com.vivo.unionsdk.open;

/**
 * Stand-in (see VivoUnionSDK): the vivo account login's answer.
 */
public interface VivoAccountCallback {

    void onVivoAccountLogin(String userName, String openId, String authToken);
}
