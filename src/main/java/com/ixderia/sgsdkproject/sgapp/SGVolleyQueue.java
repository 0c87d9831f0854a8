package com.ixderia.sgsdkproject.sgapp;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

/**
 * SG SDK 的 volley 请求队列，即 sgtool.net.VolleyRequest 的队列
 */
public class SGVolleyQueue {

    public static void init(Context context) {
        VolleyRequest.getInstance(context);
    }
}
