package com.ixderia.analytics;

import android.content.Context;

import com.ixderia.analytics.manager.AppTools;
import com.ixderia.analytics.manager.CommonEventControl;
import com.ixderia.analytics.manager.HandleAction;
import com.ixderia.analytics.manager.SGCrashHandler;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.model.EventDrive;
import com.ixderia.analytics.model.UserData;
import com.ixderia.analytics.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计SDK入口
 */
public class SGAgent {

	/** 崩溃事件 type 中 #SG# 后的标记 */
	public static final String LIFE_CYCLE_PASS = "life_cycle_pass";

	/** 心跳间隔：每次心跳上报一批缓存事件 */
	private static final long HEART_BEAT_TIME = 60 * 1000;
	/** 每批上报的缓存事件数 */
	private static final int MAX_BATCH_REPORT_COUNT = 20;
	/** 缓存事件数超过时，上报失败的事件不再保留 */
	private static final int MAX_CACHE_EVENT_COUNT = 1000;

	private static Context mAppContext;
	private static String mAppKey = "";
	private static String mChannel = "";
	private static boolean isOnlineGame = false;
	private static HandleAction mHandleAction;

	/**
	 * 初始化：appkey与渠道号取自应用，发送安装数据后开启通用事件与心跳
	 *
	 * @param pIsOnlineGame 网游由游戏调用 login/logout 上报用户；单机在开启时自动登录
	 */
	public static void initSdk(Context pContext, boolean pIsOnlineGame) {
		mAppContext = pContext.getApplicationContext();
		AppTools.setAppContext(mAppContext);
		isOnlineGame = pIsOnlineGame;
		mAppKey = DeviceUtil.getAppKey(mAppContext);
		mChannel = DeviceUtil.getChannel(mAppContext);
		if (Thread.getDefaultUncaughtExceptionHandler() != SGCrashHandler.getInstance()) {
			SGCrashHandler.getInstance().init(mAppContext);
		}
		if (mHandleAction != null) {
			mHandleAction.stopHeartBeat();
		}
		mHandleAction = new HandleAction(mAppContext);
		mHandleAction.init(mAppKey, mChannel);
	}

	public static void exitSdk() {
		if (mHandleAction != null) {
			mHandleAction.exitSdk();
		}
	}

	public static void onEvent(EventData pEventData) {
		if (mHandleAction == null) {
			SGDebug.print_e("SGAgent onEvent Error: did you call initSdk?");
			return;
		}
		mHandleAction.onEvent(pEventData);
	}

	public static EventDrive createEventDrive(String pEventName) {
		return new EventDrive(pEventName, mHandleAction);
	}

	/**
	 * 用户登录：上报有变化的用户数据，开启用户在线事件
	 */
	public static void login(UserData pUserData) {
		if (mHandleAction == null) {
			SGDebug.print_e("SGAgent login Error: did you call initSdk?");
			return;
		}
		mHandleAction.onReportUserData(pUserData);
		CommonEventControl.onUserOnlineEventStart();
	}

	public static void logout() {
		CommonEventControl.onUserOnlineEventEnd();
	}

	public static void onPayBeginEvent(String pProductId, String pPayType) {
		CommonEventControl.getInstance().payBeginEvent(pProductId, pPayType);
	}

	public static void onPaySuccEvent(int pMoney, String pProductId, String pPayType) {
		CommonEventControl.getInstance().paySuccEvent(pMoney, pProductId, pPayType);
	}

	/**
	 * @param pStatus 1 成功，2 失败，3 取消
	 */
	public static void onPayEndEvent(int pStatus, String pProductId, String pPayType) {
		CommonEventControl.getInstance().payEndEvent(pStatus, pProductId, pPayType);
	}

	/**
	 * 上报服务端异常
	 */
	public static void reportServerException(String pUrl, String pMessage) {
		EventData eventData = new EventData("server_exception");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("url", pUrl);
		properties.put("message", String.valueOf(pMessage));
		eventData.setProperties(properties);
		onEvent(eventData);
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	public static String getAppKey() {
		return mAppKey;
	}

	public static String getChannel() {
		return mChannel;
	}

	public static boolean isOnlineGame() {
		return isOnlineGame;
	}

	public static long getHeartBeatTime() {
		return HEART_BEAT_TIME;
	}

	public static int getMaxBatchReportCount() {
		return MAX_BATCH_REPORT_COUNT;
	}

	public static int getMaxCacheEventCount() {
		return MAX_CACHE_EVENT_COUNT;
	}
}
