package com.vivo.mobilead.model;

/**
 * Stand-in (see VivoAdManager): why an ad failed.
 */
public class VivoAdError {
    private final String msg;

    public VivoAdError(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{" + msg + "}";
    }
}
