/*
 * Per-context controller behind the agent. init decides whether install registration is needed,
 * then starts the phone-online event and a heartbeat timer. onEvent and onEventLine either send an
 * event at once or cache it. Each heartbeat tick pulls a cached batch and hands it to
 * RequestControl. Sending at once needs both the event's reportNow flag and a non-empty stored
 * auit, so every event is cached before registration succeeds; exitSdk stops the timer, ends the
 * online events and closes the database.
 */
package com.ixderia.analytics.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.model.EventDrive;
import com.ixderia.analytics.model.OperateData;
import com.ixderia.analytics.model.UserData;
import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.analytics.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HandleAction {
	
	/**
	 * Used for every preference and database access; when null, startHeartBeat, init,
	 * onReportUserData, onEvent and onEventLine log and return.
	 */
	private Context mAppContext;
	/************************************************************/
	/*************** Timer ***************/
	/************************************************************/
    private Timer mHeartBeatTimer = null;
    private TimerTask mTimerTask = null;
	
	/**
	 * Alias for this, used as the log tag inside the anonymous classes, where this would mean the
	 * inner object.
	 */
	private HandleAction self = this;
	
	public HandleAction(Context pAppContext) {
		mAppContext = pAppContext;
	}

	public void startHeartBeat() {
		//Stop 
		stopHeartBeat();
		//New
		if(mHeartBeatTimer == null) {
			// A new daemon timer (the true argument) is created because stopHeartBeat above always
			// cancels and nulls both fields, and a cancelled Timer or TimerTask cannot be
			// scheduled again.
			mHeartBeatTimer = new Timer(true);
		}
		// The check comes after the timer is created, so a null context leaves an idle timer until
		// the next stop.
		if(mAppContext == null) {
			SGDebug.print_e(self, "startHeartBeat Error, Context is NULL!!");
			return;
		} 
		if(mTimerTask == null) {
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					SGDebug.v("mTimerTask>>> startHeartBeat !");
					DataFactory.queryCacheEventData(mAppContext, SGAgent.getMaxBatchReportCount(), new QueryCallback() {
						
						@Override
						public void onCallback(KJSONObject bodyData, SGDatabaseUtils.QueryData queryData) {
							// A tick that finds no cached rows receives null bodyData, so nothing
							// is sent.
							if(bodyData != null && queryData != null) {
								SGDebug.v(self, " Start to send cache event!");
								RequestControl.getInstance().sendCacheEvent(bodyData, queryData);
							}
						}
					});
					
					
				}
			};
		}
		if(mHeartBeatTimer != null && mTimerTask != null) {
			// The first run is after 2 seconds, then runs repeat with a fixed delay of
			// getHeartBeatTime() ms; each tick reads up to getMaxBatchReportCount rows on its own
			// thread.
			mHeartBeatTimer.schedule(mTimerTask, 2 * 1000, SGAgent.getHeartBeatTime());
		}
	}
	
	public void stopHeartBeat() {
		if(mHeartBeatTimer != null) {
			mHeartBeatTimer.cancel();
			mHeartBeatTimer = null;
		}
		if(mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * 初始化
	 * @param pAppkey
	 * @param pChannel
	 */
	public void init(String pAppkey, String pChannel) {
		if(mAppContext == null) {
			SGDebug.print_e(self, "init Error:  Null context !!!");
			return;
		}
		
		// The placeholder checks ignore case, so "Unknown" or "UNKNOW" is rejected just like an
		// empty value.
		if(
			TextUtils.isEmpty(pAppkey)||
			TextUtils.isEmpty(pChannel)||
			"unknow".equalsIgnoreCase(pAppkey)||
			"unknow".equalsIgnoreCase(pChannel)||
			"unknown".equalsIgnoreCase(pAppkey)||
			"unknown".equalsIgnoreCase(pChannel)
		) {
			SGDebug.print_e(self, "init Error:, appkey and pChannel cannot be empty or 'unknown'!");
			return;
		} 
		
		SGDebug.print_d(self, "Start init, appkey || pChannel = " + pAppkey + " || " + pChannel);
		
		String auit = AppTools.getAuit(mAppContext);
		String phoneToken = AppTools.getPhoneToken(mAppContext);
		String appToken = AppTools.getAppToken(mAppContext);
		// Install is skipped only when an auit exists and both stored tokens equal the ones
		// DeviceUtil computes now; any mismatch re-sends install. Stored tokens default to "", so
		// equals is never called on null.
		if(!TextUtils.isEmpty(auit) && 
		   phoneToken.equals(DeviceUtil.getPhoneToken(mAppContext)) &&
		   appToken.equals(DeviceUtil.getAppToken(mAppContext))) {
			SGDebug.i(this, "init >>>The same, not need to send install !");
			//开启通用事件上行
			CommonEventControl.onPhoneOnlineEventStart();
			//开启定时器
			startHeartBeat();
			return;
		}
		
		SGDebug.i(this, "init >>> Send install data !");
		
		//重新发送
		RequestControl.getInstance().sendInstall(new SendInstallCallback() {
			@Override
			public void onCallback(boolean isSuccess) {
				SGDebug.v(this,"init >>> Send install finish !");
				String aAuit = AppTools.getAuit(mAppContext);
				// Online events and the heartbeat start only if install succeeded and an auit was
				// stored by then; on failure neither starts, and nothing here retries.
				if(isSuccess && !TextUtils.isEmpty(aAuit)) {
					//开启常用事件统计事件上报
					CommonEventControl.onPhoneOnlineEventStart();
					//开启定时器
					startHeartBeat();
				}
			}
		});
	}
	
	/**
	 * 上报角色数据
	 * @param pUserData
	 */
	public void onReportUserData(UserData pUserData) {
		if(mAppContext == null) {
			SGDebug.print_e(self, "init Error:  Null context !!!");
			return;
		}
		if(pUserData == null) return;
		
		KJSONObject bodyData = DataFactory.packUserData(mAppContext, pUserData);
		if(bodyData != null) {
			String bodyDataStr = bodyData.toString();
			// The whole serialized body is compared, tokens and auit included, so unchanged data
			// is not re-sent; with an empty auit, changed data is neither sent nor cached.
			if(!bodyDataStr.equals(AppTools.getUserData(mAppContext))) {
				//数据有变化时，auit不为空才上报
				String aAuit = AppTools.getAuit(mAppContext);
				if(!TextUtils.isEmpty(aAuit)) {
					SGDebug.v(self, "onReportUserData >> UserData start to Report !");
					RequestControl.getInstance().sendUserData(bodyData);
				}
			} else {
				SGDebug.v(self, "onReportUserData >> UserData The same,not need to Report !");
			}
		}
	}

	/**
	 * 上报一条事件
	 * @param pEventData
	 */
	public void onEvent(EventData pEventData) {
		if(mAppContext == null) {
			SGDebug.print_e(self, "onEvent Error: Null context! Did you call the method 'init'?");
			return;
		}
		
		if(pEventData == null || TextUtils.isEmpty(pEventData.getName())) {
			SGDebug.print_w(self, "onEvent Error: EventData OR EventName cannot be null or empty !");
			return;
		}
		
		//设置事件发送时间
		pEventData.updateTime();
		String aAuit = AppTools.getAuit(mAppContext);
		if(pEventData.isReportNow() && !TextUtils.isEmpty(aAuit)) {
			SGDebug.v(self, "onEvent >> isReportNow !");
			KJSONObject bodyData = DataFactory.packNowSendEventData(mAppContext, pEventData);
			RequestControl.getInstance().sendNowEvent(bodyData);
		} else {
			//缓存起来
			SGDebug.v(self, "onEvent >> Not need ReportNow ! Cache it!");
			DataFactory.addCacheEventData(mAppContext, pEventData);
		}
	}
	
	public void onEventLine(EventDrive pEventDrive) {
		if(mAppContext == null) {
			SGDebug.print_e(self, "onEvent Error: Null context! Did you call the method 'init'?");
			return;
		}
		
		if(pEventDrive == null || TextUtils.isEmpty(pEventDrive.getName())) {
			SGDebug.print_w(self, "onEvent Error: EventData OR EventName cannot be null or empty !");
			return;
		}
		
		//设置事件发送时间
		pEventDrive.updateTime();
		
		OperateData operateData = pEventDrive.getOperateData();
		if(operateData != null) {
			// The operation is stamped too, so its op_data time matches this call.
			operateData.updateTime();
		}
		
		
		String aAuit = AppTools.getAuit(mAppContext);
		if(pEventDrive.isReportNow() && !TextUtils.isEmpty(aAuit)) {
			SGDebug.v(self, "onEventLine >> isReportNow !");
			KJSONObject bodyData = DataFactory.packNowSendEventDataLine(mAppContext, pEventDrive);
			RequestControl.getInstance().sendNowEvent(bodyData);
		} else {
			//缓存起来
			SGDebug.v(self, "onEventLine >> Not need ReportNow ! Cache it!");
			DataFactory.addCacheEventDataLine(mAppContext, pEventDrive);
		}
	}


	/**
	 * 退出SDK
	 */
	public void exitSdk() {
		SGDebug.print_w(this, "exitSdk");
		stopHeartBeat();
		
		//结束通用事件上行
		CommonEventControl.onPhoneOnlineEventEnd();
		// The isUserOnline check skips a second end_time record, since userOnlineEventEnd leaves
		// its drive non-null after ending.
		if(CommonEventControl.isUserOnline()) CommonEventControl.onUserOnlineEventEnd();
		
		// Closes the shared database instance obtained through the stored context.
		SGDatabaseUtils.getInstance(mAppContext).close();
	}
	
}
