package com.vivo.ad.model;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): why a splash ad failed.
 */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
