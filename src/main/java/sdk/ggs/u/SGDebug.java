/*
 * Routes log output through android.util.Log and System.out behind one process-wide flag, which is
 * off by default and set with setDebugMode. Every method except the e overloads prints nothing
 * unless the flag is on, while e always logs. Messages get a ">>> " prefix and the default tag
 * SGLOG, and with an object argument they also get its simple class name followed by "-->".
 */
package sdk.ggs.u;

import android.app.Activity;
import android.util.Log;

/**
 * 日志调试
 */
public class SGDebug {
	public final static String SGLOG = "SGLOG";

	private static boolean isDebug = false;

	public static void setDebugMode(boolean pisDebug) {
		isDebug = pisDebug;
	}

	public static boolean isDebug() {
		return isDebug;
	}

	/**
	 * Toasts are debug-only too; ToastUtil moves the call to the UI thread when needed, so this
	 * can be called from any thread.
	 */
	public static void toast(Activity pActivity, String text) {
		if (isDebug) ToastUtil.showLong(pActivity, text);
	}

	public static void systemOut(String message) {
		if (isDebug) System.out.println(message);
	}

	public static void i(String tag, String message) {
		if (isDebug) Log.i(tag, ">>> " + message);
	}

	public static void d(String tag, String message) {
		if (isDebug) Log.d(tag, ">>> " + message);
	}

	public static void v(String tag, String message) {
		if (isDebug) Log.v(tag, ">>> " + message);
	}

	public static void w(String tag, String message) {
		if (isDebug) Log.w(tag, ">>> " + message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, ">>> " + message);
	}

	public static void i(String message) {
		i(SGLOG, message);
	}

	public static void d(String message) {
		d(SGLOG, message);
	}

	public static void v(String message) {
		v(SGLOG, message);
	}

	public static void w(String message) {
		w(SGLOG, message);
	}

	public static void e(String message) {
		e(SGLOG, message);
	}

	/**
	 * Example: w(fooInstance, "ready") logs ">>> Foo-->ready" under tag SGLOG when the class is
	 * named Foo.
	 */
	private static String getObjectName(Object object) {
		return object.getClass().getSimpleName() + "-->";
	}

	public static void systemOut(Object obj, String msg) {
		systemOut(getObjectName(obj) + msg);
	}

	public static void i(Object obj, String msg) {
		i(getObjectName(obj) + msg);
	}

	public static void d(Object obj, String msg) {
		d(getObjectName(obj)+msg);
	}

	public static void v(Object obj, String msg) {
		v(getObjectName(obj)+msg);
	}

	public static void w(Object obj, String msg) {
		w(getObjectName(obj) + msg);
	}

	public static void e(Object obj, String msg) {
		e(getObjectName(obj) + msg);
	}
}
