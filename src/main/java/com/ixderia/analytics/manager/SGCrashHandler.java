/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaces. When a thread crashes, the stack trace is packed into a "phone_exception" event and
 * written to the event cache through DataFactory. The handler then waits one second and passes the
 * crash on to the previous handler. init must run before a crash happens, because it supplies both
 * the context and the previous handler.
 */
package com.ixderia.analytics.manager;

import android.content.Context;
import android.util.Log;

import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.utils.SGDebug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class SGCrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static SGCrashHandler INSTANCE = new SGCrashHandler();
	private Context mContext;

	/** 保证只有一个CrashHandler实例 */
	private SGCrashHandler() {
	}

	public static SGCrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context ctx) {
		mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, and in that case the crash goes
		// straight to the previous handler; otherwise the event is recorded first and the crash is
		// passed on after a one-second pause.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e("SGLOG", "error : ", e);
			}
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		Log.e("AndLOG", "很抱歉,程序出现异常.");
		EventData crashEventData = packCrashEventData(ex);
		if (crashEventData != null) {
			crashEventData.updateTime();
			DataFactory.addCacheEventData(mContext, crashEventData);

		}

		return true;
	}

	/**
	 * Returns null for a null throwable; if packing fails after the event was created, the partly
	 * filled event is still returned.
	 */
	private EventData packCrashEventData(Throwable ex) {
		EventData crashEventData = null;
		try {
			if (ex != null) {
				Writer info = new StringWriter();
				PrintWriter printWriter = new PrintWriter(info);
				if (printWriter != null) {
					ex.printStackTrace(printWriter);
					Throwable cause = ex.getCause();
					printWriter.close();
					String exceptionString = info.toString();
					Log.e("AndLOG", "" + exceptionString);
					crashEventData = new EventData("phone_exception");
					if (exceptionString != null) {
						// Only the first 1024 characters are kept, so a 3000-character trace is
						// cut to 1024.
						if (exceptionString.length() > 1024) {
							exceptionString = exceptionString.substring(0, 1024);
						}
					}
					crashEventData.setValue(exceptionString);
					if (cause != null) {
						Map<String, String> propertiesMap = new HashMap<String, String>();
						String causeName = cause.getClass().getName();
						SGDebug.w("causeName:" + causeName);

						// The type property joins the cause's class name and
						// SGAgent.LIFE_CYCLE_PASS with "#SG#"; it is set only when the throwable
						// has a cause.
						propertiesMap.put("type", causeName+"#SG#"+SGAgent.LIFE_CYCLE_PASS);
						crashEventData.setProperties(propertiesMap);

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return crashEventData;
	}
}
