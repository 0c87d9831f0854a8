/*
 * Polls a server pay-check endpoint for one order until the server reports success or failure, the
 * attempt limit runs out, or a timeout fires, then calls IPaySuperCallBack.onServerCheckFinish.
 * check() switches to the UI thread, creates a main-looper Handler, builds signed parameters,
 * optionally shows a dialog, and schedules the first request and the timeout task. Each response
 * either ends the check or schedules another request through delayRequest. notifyCheckResult
 * removes both pending tasks and dismisses the dialog before calling back.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.utils.SGDebug;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import java.util.Map;

import org.json.JSONObject;

public class PayCheckMgr {
	/** 默认最大查询次数**/
	private static final int MAX_COUNT = 15;
	/** 超时时间**/
	private static final int TIME_OUT = 30000;
	/** 请求间隔时间**/
	private static final int DELAY_CHECK_TIME = 2000;
	/** 第一次请求延时 **/
	private static final int FIRST_DELAY = 200;
	/**
	 * Read on every delayRequest call. With the default 15 and the 2000 ms retry delay, the
	 * scheduled delays alone total 200 + 14 × 2000 = 28200 ms, just under the 30000 ms timeout.
	 */
	private int mMaxCheckCount = MAX_COUNT;
	private int mTimeOutMillis = TIME_OUT;
	private Handler mHandler = null;
	private Context mContext;
	private Map<String, String> mRequestParams;
	private PayParams mPayParams;
	private IPaySuperCallBack mPaySuperCallBack;
	/**
	 * Counts delayRequest calls, including the first, and is never reset, so a second check() on
	 * the same instance continues from the previous count.
	 */
	private int count = 0;
	/**
	 * Set only by the timeout task. Once it is true, responses are ignored and no further request
	 * is scheduled.
	 */
	private boolean isTimeOut = false;
	private ProgressDialog progressDialog;
	/** default:true 默认显示**/
	private boolean isShowDialog = true;
	private Runnable timeOutRunnable = new Runnable() {
		@Override
		public void run() {
			isTimeOut = true;
			SGDebug.w(PayCheckMgr.this, "isTimeOut = true");
			notifyTimeOut();
		}
	};

	public PayCheckMgr(Context pContext, PayParams pPayParams,
			IPaySuperCallBack pPaySuperCallBack) {
		this.mContext = pContext;
		this.mPayParams = pPayParams;
		this.mPaySuperCallBack = pPaySuperCallBack;
	}

	public void setShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}

	public void setMaxCheckCount(int pMaxCheckCount) {
		mMaxCheckCount = pMaxCheckCount;
	}

	public void setTimeOutMillis(int pTimeOutMillis) {
		mTimeOutMillis = pTimeOutMillis;
	}

	private void buildProgressDialog() {
		if (isShowDialog) {
			SGProxy.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The dialog is reused if it still exists and is recreated after
					// cancelProgressDialog has cleared it. It is not cancelable, so the user
					// cannot dismiss it while polling.
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(mContext);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					}
					progressDialog.setMessage("正在查询结果,请稍后...");
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			});
		}
	}

	private void cancelProgressDialog() {
		if (isShowDialog) {
			SGProxy.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						progressDialog = null;
					}
				}
			});
		}
	}

	public void check() {
		// Returns without any callback when a required input is missing.
		if (mContext == null || mPayParams == null || mPaySuperCallBack == null) {
			return;
		}
		SGProxy.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The handler is created here, on the UI thread. delayRequest and
				// notifyCheckResult use it, so the request and timeout tasks run on the main
				// looper.
				mHandler = new Handler(Looper.getMainLooper());
				// 初始化数据
				mRequestParams = getRequestParams();
				buildProgressDialog();
				// 延时执行请求，默认延时200毫秒
				delayRequest(FIRST_DELAY);
				if (mHandler != null) {
					// 超时任务，默认30秒回调支付超时
					mHandler.postDelayed(timeOutRunnable, mTimeOutMillis);
				}
			}
		});
	}

	/**
	 * 
	 * @Title: getRequestParams
	 * @Description:TODO(获取请求参数)
	 * @param @return
	 * @return Map<String,String>
	 * @throws
	 */
	private Map<String, String> getRequestParams() {
		// sig is added after the other four entries, so MD5Utils.getMD5WithKey is computed over
		// them. The same map is sent on every poll.
		SGTreeMap pParams = new SGTreeMap();
		// sdkOrderId
		pParams.put("orderid",
				mPayParams.getSdkOrderId());
		// game_order(appOrderId)
		pParams.put("game_order", mPayParams.getAppOrderId());
		// app_token
		pParams.put("app_token",
				DeviceUtil.getAppToken(mContext));
		// phone_token
		pParams.put("phone_token",
				DeviceUtil.getPhoneToken(mContext));
		/** 默认添加sig**/
		pParams.put("sig", MD5Utils.getMD5WithKey(pParams,
				"YOUR_PAY_CHECK_SIG_KEY"));
		return pParams;
	}

	/**
	 * 延时请求
	 * 
	 * @param delayMillis
	 */
	private void delayRequest(long delayMillis) {
		// Each call counts as one attempt. With mMaxCheckCount 15, calls 1 to 15 post
		// handlerRunnable and call 16 reports a timeout instead; with 0, the first call already
		// reports a timeout.
		if (!isTimeOut) {
			count++;
			if (count <= mMaxCheckCount) {
				SGDebug.v(this, "delayRequest, count = " + count);
				if (mHandler != null) {
					mHandler.postDelayed(handlerRunnable, delayMillis);
				}
			} else {
				SGDebug.w(this, "delayRequest, timeOut = " + count);
				notifyTimeOut();
			}
		}
	}

	/**
	 * 
	 * @Title: notifyTimeOut
	 * @Description:TODO(通知请求超时)
	 * @return void
	 * @throws
	 */
	private void notifyTimeOut() {
		// A timeout has no server response, so the order ids and price come from the local
		// PayParams, with code -1.
		OrderInfos pOrderInfos = new OrderInfos();
		pOrderInfos.setPayParams(mPayParams);
		pOrderInfos.setSdkOrderId(mPayParams.getSdkOrderId());
		pOrderInfos.setAppOrderId(mPayParams.getAppOrderId());
		pOrderInfos.setPrice(mPayParams.getPrice());
		notifyCheckResult(false, -1, "请求超时", pOrderInfos);
	}

	/** 支付查询请求任务 **/
	private Runnable handlerRunnable = new Runnable() {
		@Override
		public void run() {
			SGDebug.d(PayCheckMgr.this, "handlerRunnable start run...check request");
			// 此处只执行支付校验操作
			VolleyRequest.sendPostJsonObjectRequest(mContext,
					NetConstants.getUrlPayCheck(), mRequestParams,
					mJsonObjectHttpListener);
		}
	};

	private IJsonObjectHttpListener mJsonObjectHttpListener = new IJsonObjectHttpListener() {

		@Override
		public void onResponse(JSONObject response) {
			if (response == null || isTimeOut) {
				return;
			}
			try {

				OrderInfos pOrderInfos = new OrderInfos();
				pOrderInfos.setPayParams(mPayParams);
				// 订单状态
				int code = response.optInt("code");
				String msg = response.optString("msg");
				// sdk orderID
				String orderid = response
						.optString("orderid");
				pOrderInfos.setSdkOrderId(orderid);
				// game_order
				String game_order = response
						.optString("game_order");
				pOrderInfos.setAppOrderId(game_order);
				String money = response
						.optString("price");
				// 金额转F
				String price = AmountUtils.changeY2F(money);
				pOrderInfos.setPrice(price);

				/**
				 * 支付成功，返回回调
				 */
				if (code == 2000) {
					SGDebug.i(PayCheckMgr.this, "request onResponse,pay succeed, code = "
							+ code);
					notifyCheckResult(true, code, msg, pOrderInfos);

				} else if (code == 3010) {
					// 继续查询支付状态
					SGDebug.d(PayCheckMgr.this, "request onResponse, pay no result, code = "
							+ code);
					delayRequest(DELAY_CHECK_TIME);
				} else {
					// 支付失败
					SGDebug.d(PayCheckMgr.this, "request onResponse, pay failed, code = "
							+ code);
					notifyCheckResult(false, code, msg, pOrderInfos);
				}
			} catch (Exception e) {
				// Any exception in the try block is treated as no result yet and schedules another
				// attempt instead of ending the check.
				SGDebug.w(PayCheckMgr.this, "request onResponse, Exception = "
						+ e.getMessage());
				delayRequest(DELAY_CHECK_TIME);
				e.printStackTrace();
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			SGDebug.w(PayCheckMgr.this, "request onResponse, VolleyError");
			// Network errors also schedule another attempt, so they use up the attempt limit just
			// like a pending result.
			delayRequest(DELAY_CHECK_TIME);
			if (error != null) {
				SGDebug.print_w("payCheck error >>>" + error.getMessage());
				// 网络已连接时上报服务端异常
				if (DeviceUtil.isNetWorkConnected(mContext)) {
					SGAgent.reportServerException(NetConstants.getUrlPayCheck(),
							error.getMessage());
				}

			}

		}
	};

	/***
	 * 
	 * @Title: notifyCheckResult
	 * @Description:TODO(请求处理结果)
	 * @param @param flag
	 * @param @param message
	 * @param @param pOrderInfos
	 * @return void
	 * @throws
	 */
	private void notifyCheckResult(final boolean flag, final int code,
			final String message, final OrderInfos pOrderInfos) {
		SGProxy.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 移除查询任务和超时任务
				mHandler.removeCallbacks(handlerRunnable);
				// Removing both tasks stops further polling and keeps the timeout task from
				// reporting a second result after this one.
				mHandler.removeCallbacks(timeOutRunnable);
				cancelProgressDialog();
				// 回调
				if (mPaySuperCallBack != null) {
					mPaySuperCallBack.onServerCheckFinish(flag, code, message,
							pOrderInfos);
				}
			}
		});
	}

}
