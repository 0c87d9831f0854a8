package com.ixderia.analytics.network;

import com.android.volley.VolleyError;

/**
 * volley请求回调
 */
public interface VolleyCallback<T> {

    void onResponse(T response);

    void onErrorResponse(VolleyError error);
}
