package com.cynevel.sdk.plugin;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂：按SDK参数 plugins 中为类型登记的类名创建插件
 * 101 渠道用户，102 短信用户，201 渠道支付，202 短信支付，203 snow支付，301 推送，601 广告
 * 同一个类登记多个类型时共用一个实例
 */
public class PluginFactory {
	private static PluginFactory instance;
	private Map<String, Object> mPlugins = new HashMap<String, Object>();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * 创建并初始化指定类型的插件，未登记时返回null
	 */
	public synchronized Object initPlugin(int pType) {
		KJSONObject sdkParams = SGProxy.getInstance().getSDKParamsJSON(SGProxy.getInstance().getActivity());
		KJSONObject plugins = sdkParams == null ? null : sdkParams.getJSONObject("plugins");
		String className = plugins == null ? null : plugins.getString(String.valueOf(pType), null);
		if (className == null) {
			SGDebug.d(this, "initPlugin, no plugin for type " + pType);
			return null;
		}
		Object plugin = mPlugins.get(className);
		if (plugin == null) {
			try {
				plugin = Class.forName(className).newInstance();
			} catch (Exception e) {
				SGDebug.print_e(this, "initPlugin, can not create " + className + " : " + e);
				return null;
			}
			if (plugin instanceof IPlugin) {
				((IPlugin) plugin).init(SGProxy.getInstance().getActivity(), sdkParams);
			}
			mPlugins.put(className, plugin);
		}
		return plugin;
	}
}
