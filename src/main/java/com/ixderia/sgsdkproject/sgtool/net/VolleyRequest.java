/*
 * Wraps one Volley request queue in a lazily created, process-wide instance and offers GET and
 * POST helpers that return raw bytes, strings or JSON objects. Each static helper gets the shared
 * instance through getInstance and forwards to the matching instance method. As a result, the
 * Context passed on the first call fixes which application context the queue uses. Each instance
 * method builds a Volley request, forwards its success and error callbacks to the caller's
 * listener, gives it a 30 second single-attempt policy and a shared tag, then adds it to the
 * queue. Because every request carries that same tag, stopRequest cancels all requests from these
 * helpers that are still pending.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

/**
 * volley请求
 */
public class VolleyRequest {
	
	/** 请求超时时间*/
    public static final int TIMEOUT_MS = 30 * 1000;
    /** 请求的tag*/
    private static final String REQUEST_TAG = "request_tag";
    
    /**
     * Created once in the constructor and never reassigned, so every request from this class goes
     * through this one queue. Volley.newRequestQueue also starts the queue's dispatcher threads,
     * so requests run as soon as they are added.
     */
    private RequestQueue mRequestQueue;
    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked first check of
     * getInstance also sees the fully built queue inside it.
     */
    private static volatile VolleyRequest mVolleyHttpRequest;
    
    /**
     * Double-checked locking. The outer null test avoids taking the lock on every call, and the
     * inner test under the class lock stops two threads that both saw null from building two
     * queues. Only the first caller's context is used; contexts passed later are ignored, and a
     * null context on the first call fails with a NullPointerException.
     */
    public static VolleyRequest getInstance(Context pContext) {
        if (mVolleyHttpRequest == null) {
            synchronized (VolleyRequest.class) {
                if (mVolleyHttpRequest == null) {
                    // Keeps the application context rather than the caller's, so a short-lived
                    // Activity is not held by the singleton for the life of the process.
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
     * 发送get byte请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pByteArrayHttpListener
     */
    public static void sendGetByteArrayRequest(Context pContext, String url, Map<String, String> pParams,
            IByteArrayHttpListener pByteArrayHttpListener) {
        // Each static helper resolves the shared instance first, so it can be called from anywhere
        // a Context is at hand. The call returns at once, and the result arrives later through the
        // listener.
        getInstance(pContext).sendGetByteArrayRequest(url, pParams, pByteArrayHttpListener);
    }
    
    /**
     * 发送get byte请求
     * 
     * @param pContext
     * @param url
     * @param pByteArrayHttpListener
     */
    public static void sendGetByteArrayRequest(Context pContext, String url,
            IByteArrayHttpListener pByteArrayHttpListener) {
        getInstance(pContext).sendGetByteArrayRequest(url, pByteArrayHttpListener);
    }
    
    /**
     * 发送post byte请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pByteArrayHttpListener
     */
    public static void sendPostByteArrayRequest(Context pContext, String url, Map<String, String> pParams,
            IByteArrayHttpListener pByteArrayHttpListener) {
        getInstance(pContext).sendPostByteArrayRequest(url, pParams, pByteArrayHttpListener);
    }

    /**
     * 发送get String请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pStringHttpListener
     */
    public static void sendGetStringRequest(Context pContext, String url, Map<String, String> pParams,
            IStringHttpListener pStringHttpListener) {
        getInstance(pContext).sendGetStringRequest(url, pParams, pStringHttpListener);
    }

    /**
     * 发送get String请求
     * 
     * @param pContext
     * @param url
     * @param pStringHttpListener
     */
    public static void sendGetStringRequest(Context pContext, String url, IStringHttpListener pStringHttpListener) {
        getInstance(pContext).sendGetStringRequest(url, pStringHttpListener);
    }

    /**
     * 发送post String请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pStringHttpListener
     */
    public static void sendPostStringRequest(Context pContext, String url, Map<String, String> pParams,
            IStringHttpListener pStringHttpListener) {
        getInstance(pContext).sendPostStringRequest(url, pParams, pStringHttpListener);
    }

    /**
     * 发送get Json请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pJsonObjectHttpListener
     */
    public static void sendGetJsonObjectRequest(Context pContext, String url, Map<String, String> pParams,
            IJsonObjectHttpListener pJsonObjectHttpListener) {
        getInstance(pContext).sendGetJsonObjectRequest(url, pParams, pJsonObjectHttpListener);
    }

    /**
     * 发送get Json请求
     * 
     * @param pContext
     * @param url
     * @param pJsonObjectHttpListener
     */
    public static void sendGetJsonObjectRequest(Context pContext, String url,
            IJsonObjectHttpListener pJsonObjectHttpListener) {
        getInstance(pContext).sendGetJsonObjectRequest(url, pJsonObjectHttpListener);
    }
    
    
    /**
     * 发送带Header的 get Json请求
     * 
     * @param pContext
     * @param url
     * @param headers
     * @param pJsonObjectHttpListener
     */
    public static void sendGetJsonRequestWithHeaders(Context pContext, String url, Map<String, String> headers,
            IJsonObjectHttpListener pJsonObjectHttpListener) {
        // Passes the header map through unchanged; the instance method decides what an empty map
        // means.
        getInstance(pContext).sendGetJsonRequestWithHeaders(url, headers, pJsonObjectHttpListener);
    }
    

    /**
     * 发送post Json请求
     * 
     * @param pContext
     * @param url
     * @param pParams
     * @param pJsonObjectHttpListener
     */
    public static void sendPostJsonObjectRequest(Context pContext, String url, Map<String, String> pParams,
            IJsonObjectHttpListener pJsonObjectHttpListener) {
        getInstance(pContext).sendPostJsonObjectRequest(url, pParams, pJsonObjectHttpListener);
    }
    
    /**
     * 用流发送请求
     * @param pContext
     * @param url
     * @param byteData
     * @param pStringHttpListener
     */
    public static void sendPostByteStreamRequest(Context pContext, String url, String byteData, IStringHttpListener pStringHttpListener) {
    	// No HTTP method is chosen here; ByteStreamRequest receives only the url, the listeners
    	// and byteData.
    	getInstance(pContext).sendPostByteStreamRequest(url, byteData, pStringHttpListener);
    }
    
    /**
     * 停止请求
     * 
     * @param pContext
     */
    public static void stopRequest(Context pContext) {
        // Cancels pending requests from every caller of these helpers, not just the one passing
        // pContext, because all of them share one queue and one tag.
        getInstance(pContext).stopRequest();
    }

    /**
     * 发送get byte请求
     * 
     * @param url
     * @param pParams
     * @param pByteArrayHttpListener
     */
    public void sendGetByteArrayRequest(String url, Map<String, String> pParams,
            final IByteArrayHttpListener pByteArrayHttpListener) {
        // Starts empty, so a null or empty map leaves the URL untouched. With parameters, a base
        // such as "/list" becomes "/list?" followed by the string HttpUtils.format builds from the
        // map.
        String paramRequest = "";
        if (pParams != null && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        // Also guards against a null or empty result from HttpUtils.format, so no dangling "?" is
        // appended.
        if (paramRequest != null && paramRequest.length() > 0) {
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetByteArrayRequest(urlSb.toString(), pByteArrayHttpListener);
    }
    
    /**
     * 发送get byte请求
     * 
     * @param url
     * @param pByteArrayHttpListener
     */
    public void sendGetByteArrayRequest(String url, final IByteArrayHttpListener pByteArrayHttpListener) {
        // The anonymous callbacks only forward to the caller's listener, which may be null when
        // the caller does not need the result or the error.
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(Request.Method.GET, url, new Listener<byte[]>() {

            @Override
            public void onResponse(byte[] response) {
                if (pByteArrayHttpListener != null) {
                    pByteArrayHttpListener.onResponse(response);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pByteArrayHttpListener != null) {
                    pByteArrayHttpListener.onErrorResponse(error);
                }

            }
        });
        // TIMEOUT_MS is 30000 ms and the retry count is zero, so a request that times out is
        // reported once through onErrorResponse rather than sent again. The backoff multiplier has
        // no effect because no retry ever happens.
        byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // stopRequest matches on this shared tag; a request added without it would survive
        // cancelAll.
        byteArrayRequest.setTag(REQUEST_TAG);
        // Adding to the queue is asynchronous, and Volley delivers the callbacks on the main
        // thread by default.
        mRequestQueue.add(byteArrayRequest);
    }
    
    /**
     * 发送post byte请求
     * 
     * @param url
     * @param pParams
     * @param pByteArrayHttpListener
     */
    public void sendPostByteArrayRequest(String url, final Map<String, String> pParams,
            final IByteArrayHttpListener pByteArrayHttpListener) {
        // The parameters go in the request body, not the URL. The getParams override below hands
        // Volley the caller's map, which Volley form-encodes; a null or empty map sends no body.
        ByteArrayRequest byteArrayRequest = new ByteArrayRequest(Request.Method.POST, url, new Listener<byte[]>() {

            @Override
            public void onResponse(byte[] response) {
                if (pByteArrayHttpListener != null) {
                    pByteArrayHttpListener.onResponse(response);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pByteArrayHttpListener != null) {
                    pByteArrayHttpListener.onErrorResponse(error);
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the caller's own map, which Volley reads when it builds the body on its
                // network thread. Changes made to the map after this method returns can therefore
                // still affect what is sent.
                return pParams;
            }
        };
        byteArrayRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        byteArrayRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(byteArrayRequest);
    }

    /**
     * 发送get String请求
     * 
     * @param url
     * @param pParams
     * @param pStringHttpListener
     */
    public void sendGetStringRequest(String url, Map<String, String> pParams,
            final IStringHttpListener pStringHttpListener) {
        // Same query building as the byte-array GET: parameters are appended after "?" only when
        // HttpUtils.format yields a non-empty string.
        String paramRequest = "";
        if (pParams != null && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        if (paramRequest != null && paramRequest.length() > 0) {
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetStringRequest(urlSb.toString(), pStringHttpListener);
    }

    /**
     * 发送get String请求
     * 
     * @param url
     * @param pStringHttpListener
     */
    public void sendGetStringRequest(String url, final IStringHttpListener pStringHttpListener) {
        // StringRequest decodes the body with the charset named in the Content-Type header. When
        // the header names none, it falls back to ISO-8859-1.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (pStringHttpListener != null) {
                    pStringHttpListener.onResponse(response);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pStringHttpListener != null) {
                    pStringHttpListener.onErrorResponse(error);
                }

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * 发送post String请求
     * 
     * @param url
     * @param pParams
     * @param pStringHttpListener
     */
    public void sendPostStringRequest(String url, final Map<String, String> pParams,
            final IStringHttpListener pStringHttpListener) {
        // Form-encoded POST. The map returned by getParams below becomes the body, so the URL is
        // sent exactly as given.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (pStringHttpListener != null) {
                    pStringHttpListener.onResponse(response);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pStringHttpListener != null) {
                    pStringHttpListener.onErrorResponse(error);
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map here means Volley writes no body at all.
                return pParams;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * 发送get JsonObject请求
     * 
     * @param url
     * @param pParams
     * @param pJsonObjectHttpListener
     */
    public void sendGetJsonObjectRequest(String url, Map<String, String> pParams,
            final IJsonObjectHttpListener pJsonObjectHttpListener) {
        // Same query building as the other GET overloads, so a null or empty map sends url
        // unchanged.
        String paramRequest = "";
        if (pParams != null && !pParams.isEmpty()) {
            paramRequest = HttpUtils.format(pParams);
        }
        StringBuilder urlSb = new StringBuilder(url);
        if (paramRequest != null && paramRequest.length() > 0) {
            urlSb.append("?");
            urlSb.append(paramRequest);
        }
        sendGetJsonObjectRequest(urlSb.toString(), pJsonObjectHttpListener);
    }

    /**
     * 发送get JsonObject请求
     * 
     * @param url
     * @param pJsonObjectHttpListener
     */
    public void sendGetJsonObjectRequest(String url, final IJsonObjectHttpListener pJsonObjectHttpListener) {
        // The response body is parsed as a JSONObject. A body that is not a JSON object reaches
        // onErrorResponse as a parse error instead of onResponse.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (pJsonObjectHttpListener != null) {
                    pJsonObjectHttpListener.onResponse(response);
                }
            }
        }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pJsonObjectHttpListener != null) {
                    pJsonObjectHttpListener.onErrorResponse(error);
                }

            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(jsonObjectRequest);
    }
    
    
    /**
     * 发送带Header的  get JsonObject请求  
     * 
     * @param url
     * @param headers
     * @param pJsonObjectHttpListener
     */
    public void sendGetJsonRequestWithHeaders(String url,final Map<String, String> headers,
    		final IJsonObjectHttpListener pJsonObjectHttpListener) {
    	
        // This variant takes no query map, so any parameters must already be part of url.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                    	
                    	if (pJsonObjectHttpListener != null) {
                    		pJsonObjectHttpListener.onResponse(response);
                    	}
                        
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    	if (pJsonObjectHttpListener != null) {
                    		pJsonObjectHttpListener.onErrorResponse(error);
                    	}
                    	
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A null or empty map falls back to Volley's default headers, so passing an empty
                // map behaves like the plain GET. A non-empty map replaces the defaults rather
                // than adding to them.
                return headers != null && !headers.isEmpty() ? headers : super.getHeaders();
            }
        };
        
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS,
        		0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(jsonObjectRequest);
    }
    
    /**
     * 发送post Json请求
     * 
     * @param url
     * @param pParams
     * @param pJsonObjectHttpListener
     */
    public void sendPostJsonObjectRequest(String url, Map<String, String> pParams,
            final IJsonObjectHttpListener pJsonObjectHttpListener) {
        // Stays null unless there are parameters. Volley sends no body for a null JSON request, so
        // an empty map produces a POST with no body.
        JSONObject jsonRequest = null;
        if (pParams != null && !pParams.isEmpty()) {
            try {
                // Each entry becomes a string property; for example, a map of name=a and id=1 is
                // sent as a JSON object whose name is "a" and whose id is "1".
                jsonRequest = new JSONObject(pParams);
            } catch (Exception ex) {
                // Any failure while converting the map leaves the body null, so the request is
                // still sent, just without parameters, and the caller gets no error for it.
                jsonRequest = null;
            }
        }

        // Unlike the form POSTs above, the body here is JSON, and Volley's JsonRequest labels it
        // application/json with UTF-8.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (pJsonObjectHttpListener != null) {
                            pJsonObjectHttpListener.onResponse(response);
                        }
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pJsonObjectHttpListener != null) {
                            pJsonObjectHttpListener.onErrorResponse(error);
                        }

                    }
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(jsonObjectRequest);
    }
    
    /**
     * 用流发送请求
     * @param url
     * @param byteData
     * @param pStringHttpListener
     */
    public void sendPostByteStreamRequest(String url, String byteData, final IStringHttpListener pStringHttpListener ) {
    	// Unlike the other senders, this one calls the listener without a null check, so callers
    	// of this method must pass a listener.
    	ByteStreamRequest multiRequest = new ByteStreamRequest(
				url, new Listener<String>() {
					@Override
					public void onResponse(String response) {
						pStringHttpListener.onResponse(response);
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pStringHttpListener.onErrorResponse(error);
					}
				}, byteData);
    	// Same single-attempt, 30 second policy as every other request here, so stopRequest and
    	// timeouts treat stream uploads the same way.
    	multiRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    	// Sharing REQUEST_TAG lets stopRequest cancel uploads in progress along with ordinary
    	// requests.
    	multiRequest.setTag(REQUEST_TAG);
        mRequestQueue.add(multiRequest);
    }

    /**
     * 停止请求
     */
    public void stopRequest() {
        if (mRequestQueue != null) {
            // cancelAll matches requests by tag equality. Volley delivers no listener callback for
            // a request cancelled before it completes, so a caller waiting on a result will hear
            // nothing after stopRequest.
            mRequestQueue.cancelAll(REQUEST_TAG);
        }
    }

}
