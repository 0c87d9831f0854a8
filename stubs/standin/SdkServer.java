package standin;

import com.cynevel.sdk.net.NetConstants;

import org.json.JSONObject;

/**
 * Stand-in for the cynevel SDK server (a sign-in and billing service, not rebuilt here): plain answers
 * to the SDK's requests, at the test and the release address alike.
 */
public final class SdkServer {

    private SdkServer() {
    }

    static void register() {
        StandInServer.Route serverConfig = new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject data = new JSONObject()
                        .put("sdk", new JSONObject().put("nChannelPay", true).put("is_adm_reconfirm", 0))
                        .put("cp", new JSONObject().put("nButton", 2).put("nPlayPop", true).put("is_show_gzh", 1));
                return new JSONObject().put("code", 2000).put("data", data).toString();
            }
        };
        StandInServer.route(NetConstants.URL_SERVER_CONFIG, serverConfig);
        StandInServer.route(NetConstants.URL_SERVER_CONFIG_TEST, serverConfig);
    }
}
