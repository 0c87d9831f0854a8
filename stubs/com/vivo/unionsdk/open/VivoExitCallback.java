package com.vivo.unionsdk.open;

/**
 * Stand-in (see VivoUnionSDK): the vivo exit dialog's answer.
 */
public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
