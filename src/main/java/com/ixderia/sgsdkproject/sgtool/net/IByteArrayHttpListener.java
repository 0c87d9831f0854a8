package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

/**
 * volley请求回调
 */
public interface IByteArrayHttpListener {

    void onResponse(byte[] response);

    void onErrorResponse(VolleyError error);
}
