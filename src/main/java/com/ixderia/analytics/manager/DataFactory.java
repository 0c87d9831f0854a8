/*
 * Builds the JSON bodies the SDK sends and stores. getInstallData collects app and device
 * identifiers, while packUserData, packNowSendEventData and packNowSendEventDataLine wrap a
 * payload in a common envelope of auit, app_token and phone_token. The ...Line variants serialize
 * an EventDrive with its unique_id and a one-entry op_data array. Events not sent at once go
 * through addCache... into the local event table as UTF-8 JSON bytes keyed by event name.
 * queryCacheEventData reads a batch back on a background thread and rebuilds the envelope with
 * those rows under "event".
 */
package com.ixderia.analytics.manager;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.model.EventDrive;
import com.ixderia.analytics.model.OperateData;
import com.ixderia.analytics.model.UserData;
import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.analytics.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONArray;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.AppInfoUtil;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.cynevel.sdk.utils.OperatorUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class DataFactory {   

	/**
	 * Get install data
	 * @param pContext
	 * @return
	 */
	public static KJSONObject getInstallData(Context pContext) {
		// Created before the null check, so a null context yields an empty object, never null.
		KJSONObject data = KJSONObject.createJsonObject();
		if(pContext != null) {
			// Any exception from a lookup aborts the rest and is only printed; keys already put
			// remain. For example, a failure in getIMEI leaves app_token, app_data and phone_token
			// but no phone_data.
			try {
				data.put("app_token", DeviceUtil.getAppToken(pContext));
				//app data
				KJSONObject appData = KJSONObject.createJsonObject();
				// The reported sdk_version is this fixed literal, not read from any build setting.
				appData.put("sdk_version", "1.0.7");
				appData.put("appkey", SGAgent.getAppKey());
				appData.put("channel", SGAgent.getChannel());
				appData.put("umeng", DeviceUtil.getUmengChannel(pContext));
				appData.put("package_name", pContext.getPackageName());
				appData.put("app_name", DeviceUtil.getAppName(pContext));
				appData.put("app_version", DeviceUtil.getVersionName(pContext));
				appData.put("app_versioncode", AppInfoUtil.getVersionCode(pContext));
				data.put("app_data", appData);
				
				data.put("phone_token", DeviceUtil.getPhoneToken(pContext));
				//phone data
				KJSONObject phoneData = KJSONObject.createJsonObject();
				phoneData.put("imei", DeviceUtil.getIMEI(pContext));
				phoneData.put("imsi", DeviceUtil.getImsi(pContext));
				phoneData.put("iccid", DeviceUtil.getICCID(pContext));
				phoneData.put("mac", DeviceUtil.getLocalMacAddress(pContext));
				phoneData.put("platform", "android");
				phoneData.put("phone_model", DeviceUtil.getModel());
				phoneData.put("manufacturer", DeviceUtil.getManufacturer());
				phoneData.put("os_version", DeviceUtil.getOSVersion());
				phoneData.put("net_type", DeviceUtil.getNetworkClass(pContext));
				
				int[] pDispalys = DeviceUtil.getScreenDispaly(pContext);
				// The first and second array entries are joined with "x", e.g. {1080, 1920} gives
				// "1080x1920".
				phoneData.put("screen", new StringBuilder(String.valueOf(pDispalys[0])).append("x").append(pDispalys[1]).toString());
				
				phoneData.put("mobile", DeviceUtil.getNativePhoneNumber(pContext));
				phoneData.put("sim_card_type", OperatorUtils.getOperator(pContext));
				
				data.put("phone_data", phoneData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}

	/**
	 * 打包用户数据
	 * @param pContext
	 * @param pUserData
	 * @return
	 */
	public static KJSONObject packUserData(Context pContext, UserData pUserData) {
		KJSONObject bodyData = KJSONObject.createJsonObject();
		// Both arguments must be non-null or an empty object is returned; the tokens are computed
		// fresh by DeviceUtil, while auit comes from stored preferences.
		if(pContext != null && pUserData != null) {
			bodyData.put("auit", AppTools.getAuit(pContext));
			bodyData.put("app_token", DeviceUtil.getAppToken(pContext));
			bodyData.put("phone_token", DeviceUtil.getPhoneToken(pContext));
			
			//user data
			KJSONObject userDataJSON = KJSONObject.createJsonObject();
			userDataJSON.put("m_user_id", pUserData.getAccountId());
			userDataJSON.put("user_id", pUserData.getServerAccountId());
			userDataJSON.put("server", pUserData.getServer());
			userDataJSON.put("level", pUserData.getLevel());
			userDataJSON.put("money", pUserData.getMoney());
			userDataJSON.put("coin", pUserData.getCoin());
			userDataJSON.put("score", pUserData.getScore());
			userDataJSON.put("gender", pUserData.getGender());
			
			bodyData.put("user_data", userDataJSON);
		}
		
		return bodyData;
	}
	
	public static void queryCacheEventData(final Context pContext, final int recordCount, final QueryCallback pQueryCallback) {
		if(pContext != null) {
			// A new thread is started per call, so the callback runs on that worker thread, not on
			// the caller's; a null context starts nothing and never calls back.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						SGDatabaseUtils sgdb = SGDatabaseUtils.getInstance(pContext);
				 		sgdb.open();
						SGDatabaseUtils.QueryData queryData = sgdb.queryDataFromEventWithLimit(recordCount);
						// The database is closed right after the read; the row ids travel on in
						// queryData alongside the body built below.
						sgdb.close();
						KJSONObject bodyData = null;
						// With no rows, bodyData stays null but the callback is still invoked, so
						// callbacks must check for null before sending.
						if(queryData != null && queryData.idList != null && queryData.idList.size() != 0) {
							bodyData = KJSONObject.createJsonObject();
							bodyData.put("auit", AppTools.getAuit(pContext));
							bodyData.put("app_token", DeviceUtil.getAppToken(pContext));
							bodyData.put("phone_token", DeviceUtil.getPhoneToken(pContext));
							// queryData.jsonStr is parsed as a ready-made JSON array of event
							// records.
							KJSONArray eventJSONArray = KJSONArray.createJsonArray(queryData.jsonStr);//json arr of event data
							bodyData.put("event", eventJSONArray);
						} else {
							SGDebug.i("queryCacheEventData >>> there is no more data need to send");
						}
						if(pQueryCallback != null) pQueryCallback.onCallback(bodyData, queryData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		
	}
	
	/**
	 * 组装单条事件数据, PS: 不要在外部调用此方法
	 * @param pEventData
	 * @return
	 */
	private static KJSONObject packEventData(Context pContext, EventData pEventData) {
		// Only name, time and, when present, value and properties are copied, with no envelope, so
		// the same result serves as the single entry of a now-send body and as a cached row.
		KJSONObject data = KJSONObject.createJsonObject();
		if(pContext != null && pEventData != null) {
			data.put("name", pEventData.getName());
			// A null or empty value is left out entirely rather than sent as an empty string.
			if(!TextUtils.isEmpty(pEventData.getValue())) data.put("value", pEventData.getValue()); //value
			data.put("time", pEventData.getTime());
			
			/*------------------properties----------------------*/
			Map<String,String> properties = pEventData.getProperties();
			if(properties != null && !properties.isEmpty()) {
			  KJSONObject proData = KJSONObject.createJsonObject();
			  for(Map.Entry<String, String> entry : properties.entrySet()) {
				  proData.put(entry.getKey(), entry.getValue());
			  }
			  data.put("properties", proData);
			}
			
			SGDebug.d("DataFactory>>> packEventData = " + data);
		}
		
		return data;
	}
	
	/**
	 * 打包EventData, 此事件包要立即发送
	 * @param pContext
	 * @param pEventData
	 * @return
	 */
	public static KJSONObject packNowSendEventData(Context pContext, EventData pEventData) {
		// Gives the same envelope-plus-event-array shape as a cached batch body, but with a
		// one-element array.
		KJSONObject bodyData = KJSONObject.createJsonObject();
		if(pContext != null && pEventData != null) {
			bodyData.put("auit", AppTools.getAuit(pContext));
			bodyData.put("app_token", DeviceUtil.getAppToken(pContext));
			bodyData.put("phone_token", DeviceUtil.getPhoneToken(pContext));
			
			KJSONObject data = packEventData(pContext, pEventData);
			//event
			KJSONArray eventJSONArray = KJSONArray.createJsonArray();
			eventJSONArray.put(data);//往JsonArray里放数据
			bodyData.put("event", eventJSONArray);
	
		}
		
		return bodyData;
	}
	
	public static void addCacheEventData(Context pContext, EventData pEventData) {
		if(pContext != null && pEventData != null) {
			// No auit or tokens are stored with the row; the envelope is added later when
			// queryCacheEventData builds the batch body.
			KJSONObject data = packEventData(pContext, pEventData);
			addEventRecordToDbase(pContext, pEventData.getName(), data); //缓存到本地库
		}
	}
	
	private static KJSONObject packEventDataLine(Context pContext, EventDrive pEventDrive) {
		KJSONObject data = KJSONObject.createJsonObject();
		if(pContext != null && pEventDrive != null) {
			// Records built from one EventDrive object carry its getUniqueId value, and
			// CommonEventControl sends both start and end through one object.
			data.put("unique_id", pEventDrive.getUniqueId());

			data.put("name", pEventDrive.getName());
			if(!TextUtils.isEmpty(pEventDrive.getValue())) data.put("value", pEventDrive.getValue()); //value
			data.put("time", pEventDrive.getTime());
			
			/*------------------properties----------------------*/
			Map<String,String> properties = pEventDrive.getProperties();
			if(properties != null && !properties.isEmpty()) {
			  KJSONObject proData = KJSONObject.createJsonObject();
			  for(Map.Entry<String, String> entry : properties.entrySet()) {
				  proData.put(entry.getKey(), entry.getValue());
			  }
			  data.put("properties", proData);
			}
			
			// Only the drive's current operation is included, wrapped as a one-element op_data
			// array, so each onEventLine call carries a single operation.
			OperateData operateData = pEventDrive.getOperateData();
			if(operateData != null) {
				KJSONObject opJSONObject = KJSONObject.createJsonObject();
				opJSONObject.put("name", operateData.getName());
				opJSONObject.put("value", operateData.getValue());
				opJSONObject.put("time", operateData.getTime());
				
				KJSONArray opJSONArray = KJSONArray.createJsonArray();
				opJSONArray.put(opJSONObject);
				data.put("op_data", opJSONArray);
			}
			SGDebug.d("DataFactory>>> packEventDataLine = " + data);
		}
		
		return data;
	}
	
	public static KJSONObject packNowSendEventDataLine(Context pContext, EventDrive pEventDrive) {
		KJSONObject bodyData = KJSONObject.createJsonObject();
		if(pContext != null && pEventDrive != null) {
			bodyData.put("auit", AppTools.getAuit(pContext));
			bodyData.put("app_token", DeviceUtil.getAppToken(pContext));
			bodyData.put("phone_token", DeviceUtil.getPhoneToken(pContext));
			
			KJSONObject data= packEventDataLine(pContext, pEventDrive);
			//event
			KJSONArray eventJSONArray = KJSONArray.createJsonArray();
			eventJSONArray.put(data);//往JsonArray里放数据
			bodyData.put("event", eventJSONArray);
		}
		
		return bodyData;
	}
	
	public static void addCacheEventDataLine(Context pContext, EventDrive pEventDrive) {
		if(pContext != null && pEventDrive != null) {
			KJSONObject data = packEventDataLine(pContext, pEventDrive);
			addEventRecordToDbase(pContext, pEventDrive.getName(), data); //缓存到本地库
		}
	}
	
	/**
	 * 存入本地数据库
	 * @param pContext
	 * @param what
	 * @param record
	 */
	public static void addEventRecordToDbase(Context pContext, String what, KJSONObject record) {
		// Serialized before the try; a null record yields null bytes, which are put into
		// ContentValues as the value.
		byte[] byteDataArr = jsonObjToByteArray(record);
		try {
			ContentValues values = new ContentValues();
			values.put("what", what);
			values.put("value", byteDataArr );
			
			// The shared database is opened and closed around each single insert; any failure is
			// printed and the event is not retried.
			SGDatabaseUtils sgdb = SGDatabaseUtils.getInstance(pContext);
			sgdb.open();
			sgdb.insertToEvent(values);
			sgdb.close();
			SGDebug.v("DataFactory>>>addEventRecordToDbase():what="+what);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private static byte[] jsonObjToByteArray( JSONObject obj ){
		byte[] bytes = null;
		if(obj != null){
			try {
				// Java guarantees UTF-8 support, so this catch does not trigger in practice.
				bytes = obj.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return bytes;
    }

}
