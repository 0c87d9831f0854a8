package com.ixderia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.ixderia.analytics.manager.AppTools;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.model.UserData;
import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.analytics.utils.ToastUtil;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.slithersg.RoboTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AnalyticsCollector;

public class SGAgentTest extends RoboTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** As the game starts it: installs, then reports the phone online. */
    private void startInstalled() throws Exception {
        SGAgent.initSdk(app, true);
        await("phone online", () -> AnalyticsCollector.events("phone_online").size() == 1);
    }

    private long cachedEvents() {
        SGDatabaseUtils db = SGDatabaseUtils.getInstance(app);
        db.open();
        long count = db.queryDataCountFromEvent();
        db.close();
        return count;
    }

    @Test
    public void installsOnFirstStartOnlyWhileTokensStayTheSame() throws Exception {
        startInstalled();
        assertEquals(1, AnalyticsCollector.INSTALLS.size());
        JSONObject install = AnalyticsCollector.INSTALLS.get(0);
        assertEquals("YOUR_SGSDK_APP_KEY", install.getJSONObject("app_data").getString("appkey"));
        assertEquals("vivo", install.getJSONObject("app_data").getString("channel"));
        assertFalse(AppTools.getAuit(app).isEmpty());

        SGAgent.initSdk(app, true);
        await("phone online again", () -> AnalyticsCollector.events("phone_online").size() == 2);
        assertEquals(1, AnalyticsCollector.INSTALLS.size());
    }

    @Test
    public void failedInstallIsKeptAndNothingStarts() throws Exception {
        AnalyticsCollector.setAnswerCode(5000);
        SGAgent.initSdk(app, true);
        await("install data kept after the refusal", () -> !AppTools.getInstallData(app).isEmpty());

        AppTools.setInstallData(app, "");
        AnalyticsCollector.setAnswerCode(-1);
        SGAgent.initSdk(app, true);
        await("install data kept after the network error", () -> !AppTools.getInstallData(app).isEmpty());
        assertTrue(AppTools.getAuit(app).isEmpty());
        assertTrue(AnalyticsCollector.events("phone_online").isEmpty());
    }

    @Test
    public void eventReportedNowReachesTheCollector() throws Exception {
        startInstalled();
        EventData eventData = new EventData("level_up");
        eventData.setValue("12");
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("stage", "snake");
        eventData.setProperties(properties);
        eventData.setReportNow(true);
        SGAgent.onEvent(eventData);

        await("level_up", () -> AnalyticsCollector.events("level_up").size() == 1);
        JSONObject event = AnalyticsCollector.events("level_up").get(0);
        assertEquals("12", event.getString("value"));
        assertEquals("snake", event.getJSONObject("properties").getString("stage"));
        assertTrue(event.getLong("time") > 0);
        assertEquals(0, cachedEvents());
    }

    @Test
    public void cachedEventIsUploadedByTheHeartbeatThenDeleted() throws Exception {
        startInstalled();
        SGAgent.onEvent(new EventData("open_shop"));
        assertEquals(1, cachedEvents());

        await("heartbeat upload", () -> AnalyticsCollector.events("open_shop").size() == 1);
        await("cache emptied", () -> cachedEvents() == 0);
    }

    @Test
    public void failedUploadIsCachedAgain() throws Exception {
        startInstalled();
        AnalyticsCollector.setAnswerCode(5000);
        EventData eventData = new EventData("share");
        eventData.setReportNow(true);
        SGAgent.onEvent(eventData);
        await("cached after the refusal", () -> cachedEvents() == 1);

        AnalyticsCollector.setAnswerCode(-1);
        eventData = new EventData("share");
        eventData.setReportNow(true);
        SGAgent.onEvent(eventData);
        await("cached after the network error", () -> cachedEvents() == 2);
    }

    @Test
    public void refusedHeartbeatUploadKeepsTheCache() throws Exception {
        startInstalled();
        AnalyticsCollector.setAnswerCode(5000);
        SGAgent.onEvent(new EventData("open_shop"));
        await("heartbeat upload", () -> AnalyticsCollector.events("open_shop").size() == 1);
        Thread.sleep(300);
        assertEquals(1, cachedEvents());
    }

    @Test
    public void payEventsAreReported() throws Exception {
        startInstalled();
        SGAgent.onPayBeginEvent("gem_60", "");
        SGAgent.onPaySuccEvent(600, "gem_60", "vivo");
        SGAgent.onPayEndEvent(1, "gem_60", "vivo");

        await("pay events", () -> AnalyticsCollector.events("pay_end").size() == 1);
        assertEquals("gem_60", AnalyticsCollector.events("pay_begin").get(0).getJSONObject("properties")
                .getString("product_id"));
        assertEquals("600", AnalyticsCollector.events("user_pay").get(0).getString("value"));
        assertEquals("1", AnalyticsCollector.events("pay_end").get(0).getString("value"));
    }

    @Test
    public void userDataIsSentOnlyWhenItChanged() throws Exception {
        startInstalled();
        UserData userData = new UserData();
        userData.setAccountId("10001");
        userData.setLevel(3);
        SGAgent.login(userData);
        await("user data kept", () -> !AppTools.getUserData(app).isEmpty());
        await("user online", () -> AnalyticsCollector.events("user_online").size() == 1);
        assertEquals(1, AnalyticsCollector.USER_DATA.size());

        SGAgent.login(userData);
        userData.setLevel(4);
        SGAgent.login(userData);
        await("changed user data", () -> AnalyticsCollector.USER_DATA.size() == 2);
        assertEquals(4, AnalyticsCollector.USER_DATA.get(1).getJSONObject("user_data").getInt("level"));
    }

    @Test
    public void crashIsRecordedAsPhoneException() throws Exception {
        startInstalled();
        Thread crashing = new Thread(() -> {
            throw new RuntimeException(new IllegalStateException("snake"));
        });
        crashing.start();
        crashing.join();

        await("phone_exception", () -> AnalyticsCollector.events("phone_exception").size() == 1);
        JSONObject event = AnalyticsCollector.events("phone_exception").get(0);
        assertTrue(event.getString("value").contains("IllegalStateException: snake"));
        assertEquals("java.lang.IllegalStateException#SG#" + SGAgent.LIFE_CYCLE_PASS,
                event.getJSONObject("properties").getString("type"));
    }

    @Test
    public void exitStopsTheHeartbeat() throws Exception {
        startInstalled();
        SGAgent.exitSdk();
        SGAgent.onEvent(new EventData("after_exit"));
        Thread.sleep(3000);
        assertTrue(AnalyticsCollector.events("after_exit").isEmpty());
        assertEquals(2, cachedEvents());
    }

    @Test
    public void databaseStaysOpenWhileASecondUserHoldsIt() {
        SGDatabaseUtils db = SGDatabaseUtils.getInstance(app);
        db.open();
        db.open();
        long before = db.queryDataCountFromEvent();
        db.close();
        ContentValues values = new ContentValues();
        values.put("value", "{}".getBytes());
        db.insertToEvent(values);
        assertEquals(before + 1, db.queryDataCountFromEvent());
        db.close();
    }

    @Test
    public void jsonSurvivesSerialization() throws Exception {
        KJSONObject event = KJSONObject.createJsonObject("{\"event\":\"level_up\",\"list\":[1,{\"a\":2}]}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(event);
        out.writeObject(event.getJSONArray("list"));
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals(event.toString(), in.readObject().toString());
        assertEquals("[1,{\"a\":2}]", in.readObject().toString());
    }

    @Test
    public void toastFromAnotherThreadIsShownAndLeavesNoThreadBehind() throws Exception {
        Thread reportThread = new Thread(() -> ToastUtil.showShort(app, "debug"));
        reportThread.start();
        reportThread.join();
        await("toast", () -> "debug".equals(ShadowToast.getTextOfLatestToast()));
        assertNoThreadRuns(ToastUtil.class);
    }
}
