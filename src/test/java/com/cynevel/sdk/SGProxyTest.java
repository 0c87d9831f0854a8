package com.cynevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.ixderia.slithersg.RoboTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandInServer;

public class SGProxyTest extends RoboTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void initLeavesATypeWithNoClassUnsupported() throws Exception {
        SGProxy.getInstance().init(activity, true, true, null);
        assertFalse(UserProxy.getInstance().isSupportUserPlugin(102));
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(202));

        final int[] failCode = new int[1];
        PayParams payParams = new PayParams();
        PayProxy.getInstance().pay(activity, payParams, new IPayCallBack() {
            @Override
            public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
            }

            @Override
            public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
                failCode[0] = errorCode;
            }
        });
        assertEquals(104, failCode[0]);
    }

    @Test
    public void initPostsItsParametersToTheServer() throws Exception {
        SGProxy.getInstance().init(activity, true, true, null);
        await("server config request", () -> StandInServer.received(NetConstants.URL_SERVER_CONFIG_TEST).size() == 1);
        JSONObject params = new JSONObject(StandInServer.received(NetConstants.URL_SERVER_CONFIG_TEST).get(0));
        assertEquals("YOUR_SGSDK_APP_KEY", params.getString("appkey"));
        assertEquals("vivo", params.getString("channel"));
    }
}
