package sdk.ggs.p;

import sdk.ggs.l.SGAdsListener;
import sdk.ggs.s.AdsInfo;

/**
 * 广告插件接口
 */
public interface SGAdsPlugin extends SGPlugin {

    /**
     * 在Application中初始化广告插件.
     */
    void initPluginInApplication(final SGAdsListener sgAdsListener);

    /**
     * 在Activity中初始化广告插件.
     */
    void initPluginInActivity(final SGAdsListener sgAdsListener);

    /**
     * 活动生命周期的恢复方法
     */
    void onResume();

    /**
     * 活动生命周期的销毁方法
     */
    void onDestroy();

    /**
     * 活动生命周期的停止方法
     */
    void onStop();

    /**
     * 活动生命周期的暂停方法
     */
    void onPause();

    /**
     * 返回键被按下时调用
     *
     * @return 广告插件是否要消费此次返回键
     */
    boolean onBackPressed();

    /**
     * 加载广告.
     */
    void loadAds();

    /**
     * 显示广告组件.
     */
    String showAds();

    /**
     * 在指定的位置和尺寸显示广告组件.
     */
    String showAds(int posx, int posy, int width, int height);

    /**
     * 移除已经显示在屏幕上广告view
     */
    void hideAds();

    /**
     * 点击广告
     */
    void clickAd();

    /**
     * 广告是否已准备完成
     */
    boolean isAdsPrepared();

    /**
     * 清空广告行为的调试信息
     */
    void initAnalyseData();

    /**
     * 添加一条广告行为的调试信息
     *
     * @param key   调试的信息标志
     * @param value 具体的调试信息
     */
    void addOneAnalyseData(String key, String value);

    /**
     * 根据指定的调试信息标志 获取调试信息
     *
     * @param key 已经保存的调试信息标志
     * @return 保存的具体的调试信息
     */
    String getOneAnalyseData(String key);

    /**
     * 设置广告的参数
     *
     * @param adsInfo 组装AdsPlugin 需要的参数
     */
    void setAdsInfo(AdsInfo adsInfo);

    /**
     * 获取AdsPlugin 的广告参数
     *
     * @return 广告参数
     */
    AdsInfo getAdsInfo();
}
