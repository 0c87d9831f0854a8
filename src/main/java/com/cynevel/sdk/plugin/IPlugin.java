package com.cynevel.sdk.plugin;

import android.app.Activity;

import com.cynevel.sdk.utils.json.KJSONObject;

/**
 * @ClassName IPlugin.java
 * @description SDK2.0插件顶层接口，PluginFactory创建插件后调用init
 **/
public interface IPlugin {

    /**
     * 初始化插件
     *
     * @param pActivity
     * @param pSdkParamsJSON SDK参数
     */
    public void init(Activity pActivity, KJSONObject pSdkParamsJSON);
}
