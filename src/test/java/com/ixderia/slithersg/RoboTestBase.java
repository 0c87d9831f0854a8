package com.ixderia.slithersg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.LoadingDialogMrg;
import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.manager.CommonEventControl;
import com.ixderia.analytics.manager.HandleAction;
import com.ixderia.analytics.manager.RequestControl;
import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdkproject.sguser.bean.SGRetCodeBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.GameCallbacks;

import sdk.ggs.proxy.SGAdsProxy;
import standin.AccountServer;
import standin.AnalyticsCollector;
import standin.SdkServer;
import standin.StandInServer;

/**
 * Robolectric keeps the app's static singletons from test to test while each test gets a new
 * Application: after each test they start anew, and the stand-in server is up before the first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RoboTestBase {
    private static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Ends what a test left running and starts the singletons anew, before the next test's Application. */
    @After
    public void endTheTest() throws Exception {
        HandleAction handleAction = (HandleAction) getStatic(SGAgent.class, "mHandleAction");
        if (handleAction != null) {
            handleAction.stopHeartBeat();
        }
        setStatic(SGAgent.class, "mHandleAction", null);
        Thread.setDefaultUncaughtExceptionHandler(DEFAULT_HANDLER);
        stopQueue(com.ixderia.analytics.network.VolleyRequest.class);
        stopQueue(com.ixderia.sgsdkproject.sgtool.net.VolleyRequest.class);
        Thread.sleep(150); // a request already on the wire arrives before the stand-ins forget
        StandInServer.clearReceived();
        AnalyticsCollector.clear();
        SdkServer.clear();
        AccountServer.clear();
        GameCallbacks.clear();
        for (String name : new String[] { "mid", "username", "mobile", "pwd", "guestUsername", "guestPwd" }) {
            setStatic(SGFastLoginBean.class, name, "");
        }
        SGRetCodeBean.setRetCode(null);
        SGInitConfigurationDataBean.setHelpData_contact(null);
        VivoUnionSDK.setPayResult(VivoPayCallback.PAY_CANCEL);
        setStatic(VivoUnionSDK.class, "appId", null);
        VivoAdManager.setNoFill(false);
        FeedbackAPI.setUnreadCount(0);
        setStatic(SGProxy.class, "instance", null);
        setStatic(UserProxy.class, "instance", null);
        setStatic(PluginFactory.class, "instance", null);
        setStatic(LoadingDialogMrg.class, "INSTANCE", null);
        setStatic(AdsProxy.class, "mAdsProxy", newInstance(AdsProxy.class));
        setStatic(RequestControl.class, "INSTANCE", null);
        setStatic(SGDatabaseUtils.class, "mInstance", null);
        setStatic(CommonEventControl.class, "INSTANCE", newInstance(CommonEventControl.class));
        setStatic(SGAdsProxy.class, "instance", null);
    }

    /** A request still in flight when a test ends would hold its URL in the old queue, or answer the next test. */
    private static void stopQueue(Class<?> volleyRequest) throws Exception {
        Object request = getStatic(volleyRequest, "mVolleyHttpRequest");
        if (request != null) {
            Field queue = volleyRequest.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            RequestQueue requestQueue = (RequestQueue) queue.get(request);
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> pending) {
                    return true;
                }
            });
            requestQueue.stop();
            setStatic(volleyRequest, "mVolleyHttpRequest", null);
        }
    }

    /** Runs the main looper until cond holds, as the app's callbacks arrive from other threads. */
    protected static void await(String what, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Runs what the main looper holds now, such as a dialog button's click. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for the app's delayed tasks. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Fails if a live thread still runs code of type, as a thread left looping would. */
    protected static void assertNoThreadRuns(Class<?> type) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                assertFalse(frame.getClassName().startsWith(type.getName()));
            }
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static Object newInstance(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
