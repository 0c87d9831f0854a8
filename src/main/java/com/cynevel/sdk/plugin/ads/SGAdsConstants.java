/*
 * Shared keys for ad data entries, and integer codes naming ad callback event types.
 */
package com.cynevel.sdk.plugin.ads;

/**
 * 
 * @ClassName: SGAdsConstants
 * @Description: TODO(广告常量)
 * 
 */
public class SGAdsConstants {
	
    public static final String KEY_ADS_SENCESNAME = "adsSencesNameKey";
    
    public static final String KEY_ADS_PLATFORMID = "adsPlatformKey";
    
    public static final String KEY_ADS_TYPE = "adsTypeKey";
    
    /**
     * The callback codes use each value from 1 to 6 once, so a code maps back to exactly one event
     * kind.
     */
    public final static int CALLBACK_TYPE_INCENTIVED = 1;
    
    public final static int CALLBACK_TYPE_AD_FAILED = 2;
    
    public final static int CALLBACK_TYPE_AD_SUCCESS = 3;
    
    public final static int CALLBACK_TYPE_AD_CLICK = 4;
    
    public final static int CALLBACK_TYPE_AD_CLOSE = 5;
    
    public final static int CALLBACK_TYPE_AD_PREPARED = 6;
    
}
