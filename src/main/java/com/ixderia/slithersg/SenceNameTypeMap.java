/*
 * Holds a fixed lookup table from sixteen scene keys to one of three category labels, filled once
 * in a static initializer when the class loads.
 */
package com.ixderia.slithersg;

import java.util.HashMap;

public class SenceNameTypeMap {
    /**
     * The map is public, static and mutable. A lookup of a key not listed below returns null from
     * HashMap.get.
     */
    public static HashMap<String,String> senceNameTypeMap = new HashMap<>();
    static {
        senceNameTypeMap.put("kaiping","开屏");
        senceNameTypeMap.put("keji","视频");
        senceNameTypeMap.put("tuanzhansibei","视频");
        senceNameTypeMap.put("lianwangsibei","视频");
        senceNameTypeMap.put("siyecao1","视频");
        senceNameTypeMap.put("xianshilibao","视频");
        senceNameTypeMap.put("niudan","视频");
        senceNameTypeMap.put("fuhuothree","视频");
        senceNameTypeMap.put("fuhuoone","视频");
        senceNameTypeMap.put("fanhuizhujiemian","插屏");
        senceNameTypeMap.put("zaixianshichang","插屏");
        senceNameTypeMap.put("anjianguanggao","插屏");
        senceNameTypeMap.put("siyecaomarket","插屏");
        senceNameTypeMap.put("mingriliwu","插屏");
        senceNameTypeMap.put("qiandao","插屏");
        senceNameTypeMap.put("danjijiesuan","插屏");
    }
}
