/*
 * Sets up the Alibaba feedback SDK. init registers an error callback and a leave callback that
 * only log, starts the SDK with the app key and secret, sets display options and then sends device
 * extras. Both callbacks are added before FeedbackAPI.init runs. The other static methods forward
 * straight to FeedbackAPI.
 */
package com.ixderia.feedback;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSDK {

    public static void init(Application application, String appkey, String appSecret) {
        FeedbackAPI.addErrorCallback(new FeedbackErrorCallback() {
            @Override
            public void onError(Context context, String s, ErrorCode errorCode) {
                Log.w(TAG, "ErrMsg is: " + s);
            }
        });
        FeedbackAPI.addLeaveCallback(new Callable() {
            @Override
            public Object call() throws Exception {
                Log.d(TAG, "custom leave callback");
                return null;
            }
        });
        FeedbackAPI.init(application, appkey, appSecret);
        FeedbackAPI.setTranslucent(true);
        FeedbackAPI.setHistoryTextSize(20);
        FeedbackAPI.setTitleBarHeight(100);
        // A null map means only the channel and IMEI entries are sent.
        setAppExtInfo(application, null);
    }

    public static void openFeedbackActivity() {
        FeedbackAPI.openFeedbackActivity();
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        FeedbackAPI.getFeedbackUnreadCount(callback);
    }

    private static final String TAG ="FeedbackSDK";
    /**
     * A null map is replaced by a new one. Otherwise the caller's map is changed in place, and its
     * own SGChannel or imei entries are overwritten. Each pair is logged and then copied into a
     * JSONObject, and any entry that put rejects is skipped.
     */
    public static void setAppExtInfo(Context pContext, Map<String, String> pExtInfos) {
        if (pExtInfos == null) {
            pExtInfos = new HashMap<>();
        }
        pExtInfos.put("SGChannel", "渠道号"+ DeviceUtil.getChannel(pContext));
        pExtInfos.put("imei", DeviceUtil.getIMEI(pContext));
        JSONObject jsonObject = new JSONObject();
        Set<Map.Entry<String, String>> entries = pExtInfos.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            Log.w(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        FeedbackAPI.setAppExtInfo(jsonObject);
    }
}
