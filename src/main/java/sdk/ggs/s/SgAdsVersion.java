/*
 * Two private strings set at construction; the class exposes no accessors.
 */
package sdk.ggs.s;

/**
 * 广告部分的版本信息
 */
public class SgAdsVersion {
    private String mVersion = "2.0";
    private String mUpdateDate = "2019-7-20";

}
