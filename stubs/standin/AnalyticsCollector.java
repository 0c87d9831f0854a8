package standin;

import com.ixderia.analytics.constants.NetConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the analytics collector (com.ixderia.analytics NetConstants): it keeps what it receives,
 * hands out an auit on install and answers the server time. A test may make it answer another code,
 * or fail the request (a code below 0 answers HTTP 500).
 */
public final class AnalyticsCollector {

    public static final List<JSONObject> INSTALLS = new ArrayList<JSONObject>();
    public static final List<JSONObject> USER_DATA = new ArrayList<JSONObject>();
    public static final List<JSONObject> EVENTS = new ArrayList<JSONObject>();
    private static int answerCode = 2000;

    private AnalyticsCollector() {
    }

    static void register() {
        StandInServer.route(NetConstants.URL_INIT, new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject request = new JSONObject(body);
                JSONObject reply = reply();
                synchronized (AnalyticsCollector.class) {
                    if (request.has("user_data")) {
                        USER_DATA.add(request);
                    } else {
                        INSTALLS.add(request);
                        reply.put("auit", UUID.randomUUID().toString());
                    }
                }
                return reply.toString();
            }
        });
        StandInServer.route(NetConstants.URL_UPLOAD, new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject reply = reply();
                JSONArray events = new JSONObject(body).getJSONArray("event");
                synchronized (AnalyticsCollector.class) {
                    for (int i = 0; i < events.length(); i++) {
                        EVENTS.add(events.getJSONObject(i));
                    }
                }
                return reply.toString();
            }
        });
    }

    private static JSONObject reply() throws Exception {
        if (answerCode < 0) {
            throw new IllegalStateException("collector set to fail");
        }
        return new JSONObject().put("code", answerCode).put("time", System.currentTimeMillis());
    }

    /** Events received with this name, in order. */
    public static synchronized List<JSONObject> events(String name) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject event : EVENTS) {
            if (name.equals(event.optString("name"))) {
                found.add(event);
            }
        }
        return found;
    }

    public static synchronized void setAnswerCode(int code) {
        answerCode = code;
    }

    public static synchronized void clear() {
        INSTALLS.clear();
        USER_DATA.clear();
        EVENTS.clear();
        answerCode = 2000;
    }
}
