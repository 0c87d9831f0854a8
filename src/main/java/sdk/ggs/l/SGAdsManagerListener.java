package sdk.ggs.l;

import android.os.Bundle;

/**
 * 广告管理器的监听器
 */
public interface SGAdsManagerListener {

    /**
     * 广告点击时,会调用的回调
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onClick(String adsType, String adsId, String triggerScene, Bundle extras);

    /**
     * 广告关闭时的回调
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onClose(String adsType, String adsId, String triggerScene, Bundle extras);

    /**
     * 广告已达成,可获取奖励
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onIncentived(String adsType, String adsId, String triggerScene, Bundle extras);

    /**
     * 广告曝光时的回调
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onExposure(String adsType, String adsId, String triggerScene, Bundle extras);

    /**
     * 广告准备完成时的回调
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onPrepared(String adsType, String adsId, String triggerScene, Bundle extras);

    /**
     * 广告准备失败时的回调
     *
     * @param adsType 广告平台的名称
     * @param adsId   具体广告单元的Id
     */
    void onPreparedFailed(String adsType, String adsId, String triggerScene, Bundle extras);
}
