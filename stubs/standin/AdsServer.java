package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.ggs.s.NetworkConstants;

/**
 * Stand-in for the ads service (sdk.ggs NetworkConstants, an ad service not rebuilt here): serves a plain
 * ads config, the vivo ad network (38) for each ad type and the game's scenes, and takes the ad analysis
 * reports.
 */
public final class AdsServer {

    private AdsServer() {
    }

    private static JSONObject scene(String name, String adTypeName) throws Exception {
        return new JSONObject().put("sencesName", name).put("adTypeName", adTypeName).put("adTypeId", "")
                .put("seat", "1").put("incentivedPrice", "0");
    }

    static void register() {
        StandInServer.route(NetworkConstants.ADS_CONTROL_URL, new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                JSONObject ads = new JSONObject();
                JSONObject keys = new JSONObject();
                for (String adTypeName : new String[] { "banners", "inters", "videos", "splash" }) {
                    String key = adTypeName + "_38";
                    ads.put(adTypeName, new JSONArray().put(
                            new JSONObject().put("adnettype", "38").put("key", key).put("weight", 10)));
                    keys.put(key, "YOUR_VIVO_AD_APP_ID").put(key + "_AdsID", "vivo_" + adTypeName + "_position");
                }
                JSONArray sences = new JSONArray().put(scene("kaiping", "splash")).put(scene("banner1", "banners"))
                        .put(scene("fanhuizhujiemian", "inters")).put(scene("qiandao", "inters"))
                        .put(scene("fuhuoone", "videos")).put(scene("keji", "videos"));
                JSONObject data = new JSONObject().put("ads", ads).put("keys", keys).put("sences", sences);
                return new JSONObject().put("code", 2000).put("version", 1).put("data", data).toString();
            }
        });
        StandInServer.route(NetworkConstants.ADS_ADV_ANALYSIS_URL, new StandInServer.Route() {
            @Override
            public String answer(String url, String body) throws Exception {
                return new JSONObject().put("code", 2000).toString();
            }
        });
    }
}
