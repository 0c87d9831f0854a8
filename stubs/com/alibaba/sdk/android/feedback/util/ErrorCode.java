package com.alibaba.sdk.android.feedback.util;

/**
 * Stand-in for the alibaba feedback SDK's error codes (see impl.FeedbackAPI).
 */
public enum ErrorCode {
    NETWORK_ERROR, SERVER_ERROR
}
