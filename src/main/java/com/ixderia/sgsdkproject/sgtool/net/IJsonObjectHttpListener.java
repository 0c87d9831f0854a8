package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * volley请求回调
 */
public interface IJsonObjectHttpListener {

    void onResponse(JSONObject response);

    void onErrorResponse(VolleyError error);
}
