/*
 * Sends install data, user data, live events and cached event batches as JSON POSTs through
 * VolleyRequest, and handles each reply on its own callback. Every parsed reply first stores the
 * gap between server and device clock, then acts on the "code" field, where 2000 means success.
 * Payloads that fail are kept for later: install data in AppTools, live events in the event
 * database. Cached batches are removed from that database on success, or on failure only once the
 * table has grown past SGAgent.getMaxCacheEventCount(). Database cleanup runs on new background
 * threads.
 */
package com.ixderia.analytics.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.constants.NetConstants;
import com.ixderia.analytics.network.VolleyCallback;
import com.ixderia.analytics.network.VolleyRequest;
import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.analytics.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONArray;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Lazily created singleton; the volatile field plus the second null check inside the lock make
 * sure only one instance is built when several threads race.
 */
public class RequestControl {

	private static volatile RequestControl INSTANCE = null;
	/**
	 * Read once from SGAgent when the singleton is built, so SGAgent must already hold the
	 * application context before the first getInstance call.
	 */
	private Context mAppContext;

	private RequestControl() {
		mAppContext = SGAgent.getAppContext();
	}

	public static RequestControl getInstance() {
		if (INSTANCE == null) {
			synchronized (RequestControl.class) {
				if (INSTANCE == null) {
					INSTANCE = new RequestControl();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * Posts install data to the init URL and reports the outcome through the callback: true only
	 * when the reply code is 2000.
	 */
	public void sendInstall(final SendInstallCallback sendInstallCallback) {
		KJSONObject jsonObjectS = null;
		final String jsonString = AppTools.getInstallData(mAppContext);
		SGDebug.d(INSTANCE, "sendInstall >> 缓存的installJsonData=" + jsonString);
		// Payload that was cached after an earlier failed attempt is sent again before new data is
		// built; if it is empty or fails to parse, fresh data comes from DataFactory.
		if (!TextUtils.isEmpty(jsonString)) {
			jsonObjectS = KJSONObject.createJsonObject(jsonString);
		}
		if (jsonObjectS == null) {
			jsonObjectS = DataFactory.getInstallData(mAppContext);
		}
		final KJSONObject jsonObject = jsonObjectS;
		VolleyCallback<JSONObject> volleyCallback = new VolleyCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				SGDebug.i(INSTANCE, "sendInstall response:" + response);
				if (response == null)
					return;
				try {
					int code = response.optInt("code");
					long sTime = response.optLong("time");
					updateTimeInterval(sTime);
					// On success the cache is cleared so the next call builds fresh data, and the
					// stored phone and app tokens are refreshed.
					if (code == 2000) {
						String auit = response.optString("auit");
						AppTools.setAuit(mAppContext, auit);
						AppTools.setInstallData(mAppContext, "");// 清空缓存的安装数据
						AppTools.setPhoneToken(mAppContext, DeviceUtil.getPhoneToken(mAppContext));// 更新PhoneToken
						AppTools.setAppToken(mAppContext, DeviceUtil.getAppToken(mAppContext));// 更新AppToken
						if (sendInstallCallback != null) {
							sendInstallCallback.onCallback(true);
						}
					} else {
						String cacheInstallData = AppTools.getInstallData(mAppContext);
						// The sent payload is stored only when nothing is cached yet, so an
						// existing cached copy is kept as it is.
						if (TextUtils.isEmpty(cacheInstallData) && jsonObject != null) {
							AppTools.setInstallData(mAppContext, jsonObject.toString());
						}
						if (sendInstallCallback != null) {
							sendInstallCallback.onCallback(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (sendInstallCallback != null) {
						sendInstallCallback.onCallback(false);
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				String cacheInstallData = AppTools.getInstallData(mAppContext);
				if (TextUtils.isEmpty(cacheInstallData) && jsonObject != null) {
					AppTools.setInstallData(mAppContext, jsonObject.toString());
				}
				if (sendInstallCallback != null) {
					sendInstallCallback.onCallback(false);
				}
				SGDebug.print_w(INSTANCE, "sendInstall error:" + error);
			}
		};
		VolleyRequest.sendPostJsonObjectRequest(mAppContext, NetConstants.getUrlInit(), jsonObjectS, volleyCallback);
	}

	/**
	 * Posts user data to the init URL; the payload is stored in AppTools only after a 2000 reply,
	 * and failures are only logged.
	 */
	public void sendUserData(final KJSONObject jsonObject) {
		VolleyCallback<JSONObject> volleyCallback = new VolleyCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				SGDebug.i(INSTANCE, "sendUserData response:" + response);
				if (response == null)
					return;
				try {
					int code = response.optInt("code");
					long sTime = response.optLong("time");
					updateTimeInterval(sTime);

					if (code == 2000) {
						if (jsonObject != null) {
							AppTools.setUserData(mAppContext, jsonObject.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				SGDebug.print_w(INSTANCE, "sendUserData error:" + error);
			}

		};
		VolleyRequest.sendPostJsonObjectRequest(mAppContext, NetConstants.getUrlInit(), jsonObject, volleyCallback);
	}

	/**
	 * Posts one live event to the upload URL; any non-2000 code, exception while handling the
	 * reply, or network error moves the event into the database.
	 */
	public void sendNowEvent(final KJSONObject jsonObject) {
		VolleyCallback<JSONObject> volleyCallback = new VolleyCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				SGDebug.i(INSTANCE, "sendNowEvent response:" + response);
				if (response == null)
					return;
				try {
					int code = response.optInt("code");
					long sTime = response.optLong("time");
					updateTimeInterval(sTime);

					if (code != 2000) {
						cacheFailureEventData(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
					cacheFailureEventData(jsonObject);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				SGDebug.print_w(INSTANCE, "sendNowEvent error:" + error);
				cacheFailureEventData(jsonObject);
			}

		};
		VolleyRequest.sendPostJsonObjectRequest(mAppContext, NetConstants.getUrlUpload(), jsonObject, volleyCallback);
	}

	/**
	 * 缓存实时事件到数据库中记录
	 */
	private void cacheFailureEventData(KJSONObject jsonObject) {
		// Only the first element of the "event" array is stored, under its "name" value, so any
		// further elements in the same payload are not kept.
		if (jsonObject != null) {
			KJSONArray jsonArray = jsonObject.getJSONArray("event");

			if (jsonArray != null) {
				KJSONObject eventData = jsonArray.getJSONObject(0);
				if (eventData != null) {
					String name = eventData.getString("name");
					DataFactory.addEventRecordToDbase(mAppContext, name, eventData);
					SGDebug.w(INSTANCE, "cacheFailureEventData name>>>" + name);
					SGDebug.w(INSTANCE, "cacheFailureEventData eventData>>>" + eventData);
				}
			}

		}
	}

	/**
	 * Uploads a batch read from the event database; queryData carries the row ids of that batch,
	 * which are used to delete those rows later.
	 */
	public void sendCacheEvent(final KJSONObject jsonObject, final SGDatabaseUtils.QueryData queryData) {
		VolleyCallback<JSONObject> volleyCallback = new VolleyCallback<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				SGDebug.i(INSTANCE, "sendCacheEvent response:" + response);
				if (response == null)
					return;
				try {
					int code = response.optInt("code");
					long sTime = response.optLong("time");
					updateTimeInterval(sTime);

					if (code == 2000) {
						deleteQueryDataFromDatabase(queryData);
					} else {
						// A failed upload keeps the rows unless the table is over the limit, in
						// which case this batch is dropped.
						checkToDelete(queryData);
					}
				} catch (Exception e) {
					e.printStackTrace();
					checkToDelete(queryData);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				SGDebug.print_w(INSTANCE, "sendCacheEvent error:" + error);
				checkToDelete(queryData);
			}

		};
		VolleyRequest.sendPostJsonObjectRequest(mAppContext, NetConstants.getUrlUpload(), jsonObject, volleyCallback);
	}

	/**
	 * 根据发送成功删除数据库对应的数据
	 */
	private void deleteQueryDataFromDatabase(final SGDatabaseUtils.QueryData queryData) {

		// Each id gets its own open, delete and close with its own catch, so one failed delete
		// does not stop the rest of the list.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (queryData != null) {
					List<String> idList = queryData.idList;
					if (idList != null && idList.size() > 0) {

						for (String id : idList) {
							try {
								SGDatabaseUtils dbUtils = SGDatabaseUtils.getInstance(mAppContext);
								dbUtils.open();
								dbUtils.deleteFromEventById(id);
								dbUtils.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}
			}

		}).start();
	}

	/**
	 * 检测并清理数据库
	 */
	private void checkToDelete(final SGDatabaseUtils.QueryData queryData) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// If the count query throws, dataCount stays 0 and nothing is deleted.
				long dataCount = 0;
				try {
					SGDatabaseUtils dbUtils = SGDatabaseUtils.getInstance(mAppContext);
					dbUtils.open();
					dataCount = dbUtils.queryDataCountFromEvent();
					SGDebug.d("Send data fail ! Table count = " + dataCount);
					dbUtils.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Example: with a limit of 500 and 501 rows, the ids of the failed batch are
				// deleted, which starts another thread.
				if (dataCount > SGAgent.getMaxCacheEventCount()) {
					SGDebug.w("Count too long,need to delete !");
					deleteQueryDataFromDatabase(queryData);
				}
			}

		}).start();
	}

	/**
	 * Stores server time minus device time; e.g. a server time of 1,000,500 ms and a device time
	 * of 1,000,000 ms give an offset of 500.
	 */
	private void updateTimeInterval(long sTime) {
		long cTime = System.currentTimeMillis();

		long intervalTime = sTime - cTime;
		SGDebug.d(INSTANCE, "updateTimeInterval intervalTime=" + intervalTime);
		AppTools.setTimeInterval(mAppContext, intervalTime);
	}
}
