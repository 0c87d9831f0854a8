package sdk.ggs.l;

/**
 * 广告监听器
 */
public interface SGAdsListener {
    /**
     * 广告准备失败时的回调.
     *
     * @param errorCode 错误码
     */
    void onPreparedFailed(int errorCode);
    
    /**
     * Called once the ad has finished preparing and can be shown.
     */
    void onPrepared();
    
    /**
     * 广告点击时,会调用的回调.
     */
    void onClicked();
    
    /**
     * 广告曝光时的回调
     */
    void onExposure();

    /**
     * 广告关闭时的回调.
     */
    void onClosed();

    /**
     * 广告已达成,可获取奖励.
     */
    void onIncentived();
}
