package sdk.ggs.p;

/**
 * 自定义交叉推广
 */
public abstract class SGMedia2InterstitialAdsPluginAdapter extends SGInterstitialAdsPluginAdapter {

	
}
