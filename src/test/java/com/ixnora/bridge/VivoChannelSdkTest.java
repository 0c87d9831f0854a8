package com.ixnora.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.channellibs.ChannelSDKManager;
import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.IPaySuperCallBack;
import com.cynevel.sdk.plugin.pay.OrderInfos;
import com.cynevel.sdk.plugin.pay.PayCheckMgr;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.ixderia.slithersg.RoboTestBase;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.SdkServer;
import standin.StandInServer;

public class VivoChannelSdkTest extends RoboTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> logins = Collections.synchronizedList(new ArrayList<String>());

    private final IUserListener userListener = new IUserListener() {
        @Override
        public void onLoginSuccess(UserInfos pUserInfos, Map<String, String> pCustomParams) {
            String platform = pCustomParams == null ? "vivo" : pCustomParams.get("loginPlatform");
            logins.add(platform + ":" + pUserInfos.getUserId());
        }

        @Override
        public void onLoginFail(int errorCode, String errorInfo, Map<String, String> pCustomParams) {
            logins.add("fail:" + errorCode);
        }

        @Override
        public void onLogout(boolean pResult) {
        }
    };

    /** As the application and the game screen start the SDK. */
    @Before
    public void startAsTheGame() {
        ChannelSDKManager.getInstance().iniInApplicationCreate(app, true);
        SGProxy.getInstance().setAutoAnAnalytics(false);
        SGProxy.getInstance().setLandscape(true);
        SGProxy.getInstance().setNeedLogin(true);
        SGProxy.getInstance().setServerNotifyDeliverGoods(true);
        SGProxy.getInstance().init(activity, true, true, userListener);
    }

    @Test
    public void failedBindReachesOnLoginFail() throws Exception {
        SdkServer.setRefuseLogin(true);
        UserProxy.getInstance().login(activity);
        await("login answer", () -> logins.size() == 1);
        assertEquals("fail:202", logins.get(0));
    }

    private static PayParams order(String orderId) {
        PayParams payParams = new PayParams();
        payParams.setProductId("gem_60");
        payParams.setProductName("60 gems");
        payParams.setPrice("600");
        payParams.setAppOrderId(orderId);
        return payParams;
    }

    private static class PayResult implements IPaySuperCallBack {
        final List<String> results = new ArrayList<String>();

        @Override
        public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
            results.add("success:" + resultCode + ":" + pPayParams.getSdkOrderId());
        }

        @Override
        public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
            results.add("fail:" + errorCode);
        }

        @Override
        public void onServerCheckFinish(boolean flag, int code, String message, OrderInfos pOrderInfos) {
            results.add("checked:" + flag + ":" + code + ":" + pOrderInfos.getPrice());
        }
    }

    @Test
    public void unpaidPayReachesOnFailWithTheLoadingDialogClosed() {
        PayResult result = new PayResult();
        PayProxy.getInstance().pay(activity, order("o-1"), new IPayCallBack() {
            @Override
            public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
                result.onSuccess(resultCode, sucessInfo, pPayParams);
            }

            @Override
            public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
                result.onFail(errorCode, failInfo, pPayParams);
            }
        });
        assertEquals(Collections.singletonList("fail:303"), result.results);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        VivoUnionSDK.setPayResult(VivoPayCallback.PAY_FAIL);
        PayProxy.getInstance().pay(activity, order("o-2"), result);
        assertEquals("fail:302", result.results.get(1));
    }

    @Test
    public void paidPayIsCheckedWithTheServerUntilItAnswersPaid() throws Exception {
        VivoUnionSDK.setPayResult(VivoPayCallback.PAY_SUCCESS);
        PayResult result = new PayResult();
        PayProxy.getInstance().pay(activity, order("o-3"), result);
        assertEquals("success:301:vivo_o-3", result.results.get(0));

        idleFor(200);
        await("first pay check", () -> StandInServer.received(NetConstants.URL_PAY_CHECK_TEST).size() == 1);
        idleFor(10);
        assertEquals(1, result.results.size());
        SdkServer.setOrderPaid("o-3", "6.00");
        for (int i = 0; i < 100 && result.results.size() == 1; i++) {
            idleFor(100);
            Thread.sleep(20);
        }
        assertEquals("checked:true:2000:600", result.results.get(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCheckAnswerAfterTheTimeoutIsNotReportedAgain() throws Exception {
        SdkServer.setOrderPaid("o-4", "6.00");
        PayResult result = new PayResult();
        PayCheckMgr check = new PayCheckMgr(activity, order("o-4"), result);
        check.setShowDialog(false);
        check.setTimeOutMillis(300);
        check.check();
        idleFor(300);
        await("pay check", () -> StandInServer.received(NetConstants.URL_PAY_CHECK_TEST).size() == 1);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(List.of("checked:false:-1:600"), result.results);
    }
}
