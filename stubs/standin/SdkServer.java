package standin;

import com.cynevel.sdk.game.channel.LoginTask;
import com.cynevel.sdk.net.NetConstants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cynevel SDK server (a sign-in and billing service, not rebuilt here): plain answers
 * to the SDK's requests, at the test and the release address alike. ThreeLogin binds a channel
 * account to a mid; the pay check answers unpaid unless a test's own call sets the order paid.
 */
public final class SdkServer {

    private static final Map<String, String> PAID_ORDERS = new HashMap<String, String>();
    private static boolean refuseLogin = false;
    private static boolean failConfig = false;

    private SdkServer() {
    }

    static void register() {
        StandInServer.Route serverConfig = new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                if (failConfig) {
                    throw new IllegalStateException("config set to fail");
                }
                JSONObject data = new JSONObject()
                        .put("sdk", new JSONObject().put("nChannelPay", true).put("is_adm_reconfirm", 0))
                        .put("cp", new JSONObject().put("nButton", 2).put("nPlayPop", true).put("is_show_gzh", 1));
                return new JSONObject().put("code", 2000).put("data", data).toString();
            }
        };
        StandInServer.route(NetConstants.URL_SERVER_CONFIG, serverConfig);
        StandInServer.route(NetConstants.URL_SERVER_CONFIG_TEST, serverConfig);

        StandInServer.Route threeLogin = new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject request = new JSONObject(body);
                if (refuseLogin || request.optString("token").isEmpty()) {
                    return new JSONObject().put("code", 4001).put("msg", "token invalid").toString();
                }
                JSONObject ext = new JSONObject(request.optString("ext", "{}"));
                String account = ext.optString("openid", request.optString("token"));
                String mid = String.valueOf(100000 + (account.hashCode() & 0x7ffff));
                JSONObject data = new JSONObject().put("mid", mid).put("token", UUID.randomUUID().toString())
                        .put("username", "sg" + mid).put("pwd", "").put("cid", account)
                        .put("cname", ext.optString("username")).put("chead", "").put("ret_ext", new JSONObject());
                return new JSONObject().put("code", 2000).put("data", data).toString();
            }
        };
        StandInServer.route(LoginTask.URL_LOGIN, threeLogin);
        StandInServer.route(LoginTask.URL_LOGIN_TEST, threeLogin);
        StandInServer.route(LoginTask.URL_LOGIN_QP, threeLogin);

        StandInServer.Route payCheck = new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject request = new JSONObject(body);
                String gameOrder = request.optString("game_order");
                String price;
                synchronized (SdkServer.class) {
                    price = PAID_ORDERS.get(gameOrder);
                }
                JSONObject reply = new JSONObject().put("orderid", request.optString("orderid"))
                        .put("game_order", gameOrder);
                if (price == null) {
                    return reply.put("code", 3010).put("msg", "unpaid").put("price", "0").toString();
                }
                return reply.put("code", 2000).put("msg", "paid").put("price", price).toString();
            }
        };
        StandInServer.route(NetConstants.URL_PAY_CHECK, payCheck);
        StandInServer.route(NetConstants.URL_PAY_CHECK_TEST, payCheck);
    }

    /** A test's own call: the pay check answers this order paid, at this price in yuan. */
    public static synchronized void setOrderPaid(String gameOrder, String price) {
        PAID_ORDERS.put(gameOrder, price);
    }

    /** A test's own call: ThreeLogin refuses every token. */
    public static synchronized void setRefuseLogin(boolean refuse) {
        refuseLogin = refuse;
    }

    /** A test's own call: the server configs answer HTTP 500. */
    public static synchronized void setFailConfig(boolean fail) {
        failConfig = fail;
    }

    public static synchronized void clear() {
        PAID_ORDERS.clear();
        refuseLogin = false;
        failConfig = false;
    }
}
