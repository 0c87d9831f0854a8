package com.ixderia.analytics.model;

import com.ixderia.analytics.manager.AppTools;

import java.util.Map;

// 一条统计事件
public class EventData {

    private String name = ""; // 事件名称
    private String value = ""; // 事件名称对应value
    private long time = 0; // 事件发生的服务器时间毫秒
    private boolean isReportNow = false; // 是否立即上报
    private Map<String, String> properties; // 扩充的事件键值对

    public EventData(String pEventName) {
        this.name = pEventName;
    }

    public void updateTime() {
        if (time <= 0) {
            long interval = AppTools.getTimeInterval(AppTools.getAppContext());
            time = System.currentTimeMillis() + interval;
        }
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public boolean isReportNow() {
        return isReportNow;
    }

    public void setReportNow(boolean isReportNow) {
        this.isReportNow = isReportNow;
    }
}
