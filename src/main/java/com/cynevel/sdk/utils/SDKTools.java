package com.cynevel.sdk.utils;

import android.content.Context;

public class SDKTools {

    /**
     * 按名称和类型查找资源 id，找不到时返回 0
     */
    public static int getResource(Context pContext, String pName, String pType) {
        return pContext.getResources().getIdentifier(pName, pType, pContext.getPackageName());
    }
}
