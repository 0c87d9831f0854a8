package com.alibaba.sdk.android.feedback.util;

/**
 * Stand-in (see impl.FeedbackAPI): the unread feedback replies.
 */
public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String msg);
}
