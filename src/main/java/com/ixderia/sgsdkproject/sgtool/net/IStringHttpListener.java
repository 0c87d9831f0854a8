package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

/**
 * volley请求回调
 */
public interface IStringHttpListener {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
