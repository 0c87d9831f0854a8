package com.alibaba.sdk.android.feedback.xblink.f.a;

import com.alibaba.sdk.android.feedback.util.UTWrapper;
import com.alibaba.sdk.android.feedback.xblink.f.a_2;
import com.alibaba.sdk.android.feedback.xblink.f.b_2;
import com.alibaba.sdk.android.feedback.xblink.i.g;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点插件，处理track、sendHit、sendHitBegin、sendHitEnd动作
 */
public class y extends a_2 {


    /**
     * 从data中取出fb_text、fb_audio、fb_img参数，失败时返回null
     */
    private Map a(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    Map<String, String> params = new HashMap<String, String>(3);
                    params.put("fb_text", String.valueOf(((Boolean) data.get("fb_text")).booleanValue()));
                    params.put("fb_audio", String.valueOf(((Boolean) data.get("fb_audio")).booleanValue()));
                    params.put("fb_img", String.valueOf(((Boolean) data.get("fb_img")).booleanValue()));
                    return params;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上报带参数的事件
     */
    private void a(b_2 callback, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String name = (String) jsonObject.get("name");
            UTWrapper.commitEventWithType(name, a(jsonObject));
            g.c("WXTrack", "sendHit:" + name);
            if (callback != null) {
                callback.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始上报埋点事件，与sendHitEnd结合使用
     */
    private void b(b_2 callback, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String name = (String) jsonObject.get("name");
            UTWrapper.commitEventBegin(name, null);
            g.c("WXTrack", "sendHitBegin:" + name);
            if (callback != null) {
                callback.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束上报埋点事件，与sendHitBegin结合使用
     */
    private void c(b_2 callback, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String name = (String) jsonObject.get("name");
            UTWrapper.commitEventEndWithParam(name,
                    a(jsonObject));
            g.c("WXTrack", "sendHitEnd:" + name);
            if (callback != null) {
                callback.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean a(String action, String data, b_2 callback) {
        boolean executed = true;
        if ("track".equals(action)) {
            UTWrapper.commitCounterEvent(data, null);
            g.a("WXTrack", data);
        } else if ("sendHit".equals(action)) {
            a(callback, data);
        } else if ("sendHitBegin".equals(action)) {
            b(callback, data);
        } else if ("sendHitEnd".equals(action)) {
            c(callback, data);
        } else {
            executed = false;
        }
        return executed;
    }

}
