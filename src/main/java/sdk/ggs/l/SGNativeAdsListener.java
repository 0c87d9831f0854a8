/*
 * Single callback reporting which ad id finished its network request.
 */
package sdk.ggs.l;

public interface SGNativeAdsListener {
    /**
     * 联网请求完毕,并返回数据时回调
     */
    void onResponse(String adsId);
}
