package com.alibaba.sdk.android.feedback.util;

import android.content.Context;

/**
 * Stand-in (see impl.FeedbackAPI): the feedback SDK's error callback.
 */
public interface FeedbackErrorCallback {

    void onError(Context context, String msg, ErrorCode errorCode);
}
