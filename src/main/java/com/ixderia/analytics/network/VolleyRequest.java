/*
 * Wraps one shared Volley request queue behind a lazily created singleton, and sends GET and POST
 * requests whose responses arrive as byte arrays, strings or JSON objects. The static methods use
 * their Context only to reach the singleton, then delegate to the instance method of the same
 * name. GET variants that take a parameter map format it with HttpUtils, append it after a
 * question mark and pass the built URL to the plain GET variant. Every request gets the same tag
 * before it is queued, so stopRequest cancels all of them in one call. Each Volley listener
 * forwards to the caller's VolleyCallback only when that callback is non-null.
 */
package com.ixderia.analytics.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixderia.sgsdkproject.sgtool.net.ByteArrayRequest;
import com.ixderia.sgsdkproject.sgtool.net.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {

    /**
     * Shared by every request so that one cancelAll call in stopRequest reaches them all.
     */
    private final static String REQUEST_TAG = "request_tag";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VolleyRequest mVolleyHttpRequest;
    /**
     * Created once in the constructor. Every send method adds its request here.
     */
    private RequestQueue mRequestQueue;

    //获取实例
    public static VolleyRequest getInstance(Context pContext) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from building two queues. Only the first call's Context is
        // used, through its application context; later Contexts only reach the existing instance.
        if (null == mVolleyHttpRequest) {
            synchronized (VolleyRequest.class) {
                if (null == mVolleyHttpRequest) {
                    mVolleyHttpRequest = new VolleyRequest(pContext.getApplicationContext());
                }
            }
        }
        return mVolleyHttpRequest;
    }

    private VolleyRequest(Context pContext) {
        mRequestQueue = Volley.newRequestQueue(pContext);
    }

    /**
     * This and the static methods below only resolve the singleton and delegate. A null Context
     * throws only while the instance is still unbuilt, because getInstance touches the Context
     * only then.
     */
    public static void sendGetByteArrayRequest(Context pContext, String url, Map<String, String> pParams, VolleyCallback<byte[]> pVolleyCallback) {
        getInstance(pContext).sendGetByteArrayRequest(url, pParams, pVolleyCallback);
    }

    public static void sendGetByteArrayRequest(Context pContext, String url, VolleyCallback<byte[]> pVolleyCallback) {
        getInstance(pContext).sendGetByteArrayRequest(url, pVolleyCallback);
    }

    public static void sendPostByteArrayRequest(Context pContext, String url, final Map<String, String> pParams, VolleyCallback<byte[]> pVolleyCallback) {
        getInstance(pContext).sendPostByteArrayRequest(url, pParams, pVolleyCallback);
    }

    public static void sendGetStringRequest(Context pContext, String url, Map<String, String> pParams, VolleyCallback<String> pVolleyCallback) {
        getInstance(pContext).sendGetStringRequest(url, pParams, pVolleyCallback);
    }

    public static void sendGetStringRequest(Context pContext, String url, VolleyCallback<String> pVolleyCallback) {
        getInstance(pContext).sendGetStringRequest(url, pVolleyCallback);
    }

    public static void sendPostStringRequest(Context pContext, String url, final Map<String, String> requestBody, VolleyCallback<String> pVolleyCallback) {
        getInstance(pContext).sendPostStringRequest(url, requestBody, pVolleyCallback);
    }

    public static void sendPostStringRequest(Context pContext, String url, final String requestBody, VolleyCallback<String> pVolleyCallback) {
        getInstance(pContext).sendPostStringRequest(url, requestBody, pVolleyCallback);
    }

    public static void sendGetJsonObjectRequest(Context pContext, String url, Map<String, String> pParams, VolleyCallback<JSONObject> pVolleyCallback) {
        getInstance(pContext).sendGetJsonObjectRequest(url, pParams, pVolleyCallback);
    }

    public static void sendGetJsonObjectRequest(Context pContext, String url, VolleyCallback<JSONObject> pVolleyCallback) {
        getInstance(pContext).sendGetJsonObjectRequest(url, pVolleyCallback);
    }

    public static void sendPostJsonObjectRequest(Context pContext, String url, JSONObject jsonRequestBody, VolleyCallback<JSONObject> pVolleyCallback) {
        getInstance(pContext).sendPostJsonObjectRequest(url, jsonRequestBody, pVolleyCallback);
    }

    public static void sendPostJsonObjectRequest(Context pContext, String url, String requestBody, VolleyCallback<JSONObject> pVolleyCallback) {
        getInstance(pContext).sendPostJsonObjectRequest(url, requestBody, pVolleyCallback);
    }

    /**
     * Goes through the singleton, so calling it before any request was sent builds the queue just
     * to cancel nothing.
     */
    public static void stopRequest(Context pContext) {
        getInstance(pContext).stopRequest();
    }

    /**
     * A null or empty map leaves the URL unchanged. Otherwise, if HttpUtils.format returns a=1,
     * the URL sent is url?a=1.
     */
    public void sendGetByteArrayRequest(String url, Map<String, String> pParams, VolleyCallback<byte[]> pVolleyCallback) {
        String paramRequest ="";
        if (null != pParams && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        // The null test covers a null return from HttpUtils.format. An empty result also appends
        // nothing, not even the question mark.
        if (null != paramRequest && paramRequest.length() > 0) {//如果get参数存在
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetByteArrayRequest(urlSb.toString(), pVolleyCallback);
    }

    public void sendGetByteArrayRequest(String url, final VolleyCallback<byte[]> pVolleyCallback) {
        // Both listeners run the caller's callback only if it is non-null, so passing null sends
        // the request and drops its outcome.
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(Request.Method.GET, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        });
        // Tagging must happen before add so that stopRequest can find and cancel the request.
        byteArrayRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(byteArrayRequest);
    }

    /**
     * The form fields come from the caller's map through getParams, which Volley's default body
     * encoding reads. A null map gives no form body.
     */
    public void sendPostByteArrayRequest(String url, final Map<String, String> pParams, final VolleyCallback<byte[]> pVolleyCallback) {
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(Request.Method.POST, url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's map as given, not a copy.
                return pParams;
            }
        };
        byteArrayRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(byteArrayRequest);
    }

    /**
     * Builds the URL the same way as the byte-array GET: a null or empty map adds nothing,
     * otherwise a question mark and the formatted parameters are appended.
     */
    public void sendGetStringRequest(String url, Map<String, String> pParams, VolleyCallback<String> pVolleyCallback) {
        String paramRequest = "";
        if (null != pParams && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        if (null != paramRequest && paramRequest.length() > 0) {//如果get参数存在
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetStringRequest(urlSb.toString(), pVolleyCallback);
    }

    public void sendGetStringRequest(String url, final VolleyCallback<String> pVolleyCallback) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        });
        stringRequest.setTag(REQUEST_TAG);
        // Volley runs the request off the calling thread and delivers the response later through
        // the listeners above.
        mRequestQueue.add(stringRequest);
    }

    /**
     * Sends the map as form fields through getParams rather than as a raw body.
     */
    public void sendPostStringRequest(String url, final Map<String, String> requestBody, final VolleyCallback<String> pVolleyCallback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return requestBody;
            }
        };
        stringRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Sends the string itself as the body instead of form fields. getBodyContentType is not
     * overridden, so StringRequest's default content type still applies.
     */
    public void sendPostStringRequest(String url, final String requestBody, final VolleyCallback<String> pVolleyCallback) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        }){
            @Override
            public byte[] getBody() {
                // Stays null when requestBody is null, so the POST then goes out with no body.
                byte[] bs = null;
                try {
                    if(null != requestBody){
                        bs = requestBody.getBytes("utf-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    // Java always supports UTF-8, so this branch only logs and falls through to
                    // return null.
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                            requestBody, "utf-8");
                }
                return bs;
            }
        };
        stringRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Same URL building as the other GET variants, then the JSON GET below is sent.
     */
    public void sendGetJsonObjectRequest(String url, Map<String, String> pParams, VolleyCallback<JSONObject> pVolleyCallback) {
        String paramRequest ="";
        if (null != pParams && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        if (null != paramRequest && paramRequest.length() > 0) {//如果get参数存在
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetJsonObjectRequest(urlSb.toString(), pVolleyCallback);
    }

    public void sendGetJsonObjectRequest(String url, final VolleyCallback<JSONObject> pVolleyCallback) {
        // Volley parses the reply into a JSONObject. A reply that is not valid JSON reaches the
        // caller through onErrorResponse, not onResponse.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        });
        jsonObjectRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * The object is serialized to text here. A null object stays null, and the POST is then sent
     * without a body.
     */
    public void sendPostJsonObjectRequest(String url, JSONObject jsonRequestBody, VolleyCallback<JSONObject> pVolleyCallback) {
        String jsonRBString = null==jsonRequestBody ? null : jsonRequestBody.toString();
        sendPostJsonObjectRequest(url, jsonRBString, pVolleyCallback);
    }

    public void sendPostJsonObjectRequest(String url, final String requestBody, final VolleyCallback<JSONObject> pVolleyCallback) {
        // Volley's JSON request encodes this string as the body with a JSON content type, and
        // parses the reply as a JSONObject.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(null != pVolleyCallback){
                    pVolleyCallback.onErrorResponse(error);
                }
            }
        });
        // Same tag as every other request, so stopRequest cancels this one too.
        jsonObjectRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Cancels every request carrying the shared tag, whether queued or in flight. Volley delivers
     * neither a response nor an error for cancelled requests, so their callbacks never run.
     */
    public void stopRequest() {
        if (null != mRequestQueue) {
            mRequestQueue.cancelAll(REQUEST_TAG);
        }
    }

}
