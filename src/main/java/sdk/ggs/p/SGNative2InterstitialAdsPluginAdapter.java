package sdk.ggs.p;

/**
 * 自定义插屏广告
 */
public abstract class SGNative2InterstitialAdsPluginAdapter extends SGInterstitialAdsPluginAdapter {


}
