/*
 * Callbacks keyed by ad id and package name for install, close, URL-open and reward events.
 */
package sdk.ggs.l;

/**
 * 当渠道方有用户激活时回调此接口
 */

public interface SGIncentivedAdsCallBack {

    public void onApkInstallCallBack(String adsID, String pkgName);

    public void onCloseAdsViewCallBack(String adsID, String pkgName);

    public void onOpenUrlCallBack(String adsID, String pkgName);

    public void onIncentivedCallBack(String adsID, String pkgName);
}
