package com.cynevel.sdk.plugin.push;

/**
 * 推送插件
 */
public interface IPushPlugin {

    public void init();
}
