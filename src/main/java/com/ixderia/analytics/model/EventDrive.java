/*
 * Holds one analytics event, with its name, value, extra properties and report-now flag, and hands
 * itself to a HandleAction when onEvent supplies its operate data.
 */
package com.ixderia.analytics.model;

import com.ixderia.analytics.manager.AppTools;
import com.ixderia.analytics.manager.HandleAction;
import com.ixderia.analytics.utils.RandomUtils;

import java.util.Map;

// Event 驱动
public class EventDrive {

    private String uniqueId; // 投递6位标志
    private String name = ""; // 事件名称
    private String value = ""; // 事件名称对应value
    private long time = 0; // 当前事件毫秒
    private boolean isReportNow; // 是否立即上报
    private OperateData operateData; // 对应的操作数据行为

    // 投递事件服务接口封装
    private HandleAction mHandleAction;
    private Map<String, String> properties; // 扩充的事件键值对

    /**
     * Each instance gets a new six-character id when it is built. No setters exist for name or
     * handler, so both stay fixed after construction.
     */
    public EventDrive(String pEventName, HandleAction pHandleAction) {
        this.name = pEventName;
        mHandleAction = pHandleAction;
        // 设置 事件投递唯一标持
        uniqueId = RandomUtils.getCharAndNumr(6);
    }

    public OperateData getOperateData() {
        return operateData;
    }

    /**
     * The data is stored before dispatch so the handler can read it back through getOperateData.
     * With a null handler, the data is only stored.
     */
    public void onEvent(OperateData pOperateData) {
        operateData = pOperateData;
        if (null != mHandleAction) {
            mHandleAction.onEventLine(this);
        }
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Stamps the time only while it is still zero or negative, so later calls keep the first
     * stamp. The stamp is the wall clock plus the offset AppTools returns: a clock of 1000 and an
     * offset of 50 give 1050.
     */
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

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public boolean isReportNow() {
        return isReportNow;
    }

    public void setReportNow(boolean isReportNow) {
        this.isReportNow = isReportNow;
    }
}
