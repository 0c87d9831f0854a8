package sdk.ggs.p;

/**
 * 自定义开屏广告
 */
public abstract class SGNative2SplashAdsPluginAdapter extends SGSplashAdsPluginAdapter {

}
