package com.cynevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cynevel.sdk.game.channel.BaseChannelSdk;
import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.slithersg.RoboTestBase;
import com.ixderia.slithersg.VoCpServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.SdkServer;
import standin.StandInServer;

public class SGProxyTest extends RoboTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initLeavesATypeWithNoClassUnsupported() {
        SGProxy.getInstance().init(activity, true, true, null);
        assertFalse(UserProxy.getInstance().isSupportUserPlugin(102));
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(202));
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(203));
        assertNull(PluginFactory.getInstance().initPlugin(301));
    }

    @Test
    public void lifecycleCallsReachAChannelSdkThatRegisteredItself() {
        final List<String> calls = new ArrayList<String>();
        BaseChannelSdk channelSdk = new BaseChannelSdk() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result:" + requestCode);
            }
        };
        SGProxy.getInstance().init(activity, true, true, null);
        channelSdk.init(activity, SGProxy.getInstance().getSDKParamsJSON(activity));
        SGProxy.getInstance().onResume();
        SGProxy.getInstance().onActivityResult(5, Activity.RESULT_OK, null);
        assertEquals(List.of("resume", "result:5"), calls);
    }

    @Test
    public void initPostsItsParametersToTheServer() throws Exception {
        SGProxy.getInstance().init(activity, true, true, null);
        await("server config request", () -> StandInServer.received(NetConstants.URL_SERVER_CONFIG_TEST).size() == 1);
        JSONObject params = new JSONObject(StandInServer.received(NetConstants.URL_SERVER_CONFIG_TEST).get(0));
        assertEquals("YOUR_SGSDK_APP_KEY", params.getString("appkey"));
        assertEquals("vivo", params.getString("channel"));
    }

    @Test
    public void serverConfigsAreAppliedWhenTheServerAnswers() throws Exception {
        SGProxy.getInstance().init(activity, true, true, null);
        VoCpServerConfig cpConfig = new VoCpServerConfig();
        VoSdkServerConfig sdkConfig = SGProxy.getInstance().getVoSdkServerConfig(activity);
        await("configs", () -> sdkConfig.isnChannelPay() && cpConfig.getnButton() == 2);
        assertFalse(sdkConfig.isN2Confirm());
        assertTrue(cpConfig.isnPlayPop());
        assertTrue(cpConfig.isShowGZH());
    }

    @Test
    public void serverConfigsKeepTheirDefaultsWhenTheServerFails() throws Exception {
        SdkServer.setFailConfig(true);
        SGProxy.getInstance().init(activity, true, true, null);
        VoCpServerConfig cpConfig = new VoCpServerConfig();
        await("config request", () -> StandInServer.received(NetConstants.URL_SERVER_CONFIG_TEST).size() == 1);
        Thread.sleep(200);
        idle();
        assertFalse(SGProxy.getInstance().getVoSdkServerConfig(activity).isnChannelPay());
        assertTrue(SGProxy.getInstance().getVoSdkServerConfig(activity).isN2Confirm());
        assertEquals(3, cpConfig.getnButton());
        assertFalse(cpConfig.isShowGZH());
    }

    @Test
    public void nestedValuesFetchedFromTheParametersStayTheDocumentsOwn() {
        KJSONObject params = KJSONObject.createJsonObject("{\"payData\":{\"gem\":{}},\"list\":[{}]}");
        params.getJSONObject("payData").getJSONObject("gem").put("FixedPay", "sms");
        params.getJSONArray("list").getJSONObject(0).put("id", 7);
        assertEquals("{\"payData\":{\"gem\":{\"FixedPay\":\"sms\"}},\"list\":[{\"id\":7}]}", params.toString());
    }
}
