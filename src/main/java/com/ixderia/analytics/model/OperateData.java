package com.ixderia.analytics.model;

import com.ixderia.analytics.manager.AppTools;

// 事件驱动上的一次操作，如 start_time、end_time
public class OperateData {

    private String name = ""; // 操作名称
    private String value = ""; // 操作对应value
    private long time = 0; // 操作发生的服务器时间毫秒

    public OperateData(String pName) {
        this.name = pName;
    }

    public void updateTime() {
        if (time <= 0) {
            long interval = AppTools.getTimeInterval(AppTools.getAppContext());
            time = System.currentTimeMillis() + interval;
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
