/*
 * Holds the version name and update time of this vivo video ad plugin as public strings.
 */
package com.vivo;

/***
 * vivo新版激励视频广告库
 */
public class VivoOfficialVersion {
    public String mVersionName = "v3.6.0.1";
    public String mUpdateTime = "2020-3-31";  //每次更新字段,请写一下时间
}
