package com.vivo.ad.video;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): video ad listener.
 */
public interface VideoAdListener {

    void onAdLoad(VideoAdResponse response);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoError(String msg);

    void onVideoClose(int playTime);

    void onVideoCloseAfterComplete();

    void onAdFailed(String msg);

    void onFrequency();

    void onNetError(String msg);

    void onRequestLimit();
}
