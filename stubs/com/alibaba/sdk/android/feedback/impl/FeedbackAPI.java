package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Stand-in for the alibaba feedback SDK (a feedback service, not rebuilt here): the feedback screen is a
 * plain activity showing the app's extra info; the unread count is what the service holds (none,
 * unless a test's own call sets it).
 */
public final class FeedbackAPI {
    private static Application application;
    private static JSONObject appExtInfo = new JSONObject();
    private static int unreadCount = 0;

    /** The feedback screen. */
    public static class FeedbackActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("意见反馈\n" + appExtInfo);
            setContentView(text);
        }
    }

    private FeedbackAPI() {
    }

    public static void init(Application pApplication, String appKey, String appSecret) {
        application = pApplication;
    }

    public static void addErrorCallback(FeedbackErrorCallback callback) {
    }

    public static void addLeaveCallback(Callable callback) {
    }

    public static void setTranslucent(boolean translucent) {
    }

    public static void setHistoryTextSize(float size) {
    }

    public static void setTitleBarHeight(int height) {
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static void openFeedbackActivity() {
        Intent intent = new Intent(application, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onSuccess(unreadCount);
    }

    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}
