package com.cynevel.sdk.plugin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContextWrapper;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.common.ISDKCallBack;
import com.cynevel.sdk.utils.LoadingDialogMrg;
import com.cynevel.sdk.utils.ToastUtil;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.slithersg.RoboTestBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PayProxy's choice of pay type, with an SMS pay plugin (202) beside the vivo channel's (201). */
public class PayProxyTest extends RoboTestBase {

    /** An SMS pay plugin for the test: records each pay and answers with smsAnswer. */
    public static class SmsPayPlugin implements IPayPlugin {
        static int smsAnswer;

        @Override
        public void init(Activity pActivity, KJSONObject pSdkParamsJSON) {
        }

        @Override
        public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack) {
            paid.add("202:" + pPayParams.getProductId());
            if (smsAnswer == 0) {
                pPayCallBack.onSuccess(301, "", pPayParams);
            } else {
                pPayCallBack.onFail(smsAnswer, "", pPayParams);
            }
        }

        @Override
        public int getPayPluginType() {
            return 202;
        }

        @Override
        public DataBundle getCustomData() {
            return null;
        }

        @Override
        public void checkUnknownPay(DataBundle dataBundle, ISDKCallBack pCallBack) {
        }
    }

    static final List<String> paid = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final IPayCallBack game = new IPayCallBack() {
        @Override
        public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
            paid.add("game:" + resultCode);
        }

        @Override
        public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
            paid.add("game:" + errorCode);
        }
    };

    @Before
    public void startWithSmsPay() throws Exception {
        paid.clear();
        SmsPayPlugin.smsAnswer = 0;
        setField(PayProxy.getInstance(), "isFristPay", true);
        setField(PayProxy.getInstance(), "isSMSPayFail", false);
        setField(SGProxy.getInstance(), "mSDKParamsJSON", KJSONObject.createJsonObject("{\"plugins\":{"
                + "\"201\":\"com.ixnora.bridge.VivoChannelSdk\","
                + "\"202\":\"com.cynevel.sdk.plugin.pay.PayProxyTest$SmsPayPlugin\"},"
                + "\"payData\":{\"gem_sms\":{\"FixedPay\":\"sms\"},\"gem_channel\":{\"FixedPay\":\"channel\"}}}"));
        SGProxy.getInstance().init(activity, true, true, null);
        await("server config", () -> SGProxy.getInstance().getVoSdkServerConfig(activity).isnChannelPay());
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private void pay(String productId) {
        PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        payParams.setAppOrderId(productId + paid.size());
        PayProxy.getInstance().pay(activity, payParams, game);
        paid.add("type:" + payParams.getPayPluginType());
    }

    @Test
    public void fixedPayChoosesThePlugin() {
        pay("gem_sms");
        pay("gem_channel");
        assertEquals(List.of("202:gem_sms", "game:301", "type:202", "game:303", "type:201"), paid);
    }

    @Test
    public void firstPayFollowsTheServerConfigAndLaterPaysGoToTheChannel() {
        pay("gem_x");
        pay("gem_sms");
        assertEquals(List.of("game:303", "type:201", "game:303", "type:201"), paid);
    }

    @Test
    public void failedSmsPayTriesTheChannel() {
        SGProxy.getInstance().getVoSdkServerConfig(activity)
                .updateDataFromServer(KJSONObject.createJsonObject("{\"nChannelPay\":false}"));
        SmsPayPlugin.smsAnswer = 302;
        pay("gem_x");
        assertEquals(List.of("202:gem_x", "game:303", "type:201"), paid);
    }

    @Test
    public void loadingDialogIsBuiltOnTheActivityOfTheLatestInit() {
        LoadingDialogMrg.getInstance();
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        SGProxy.getInstance().init(recreated, true, true, null);
        pay("gem_sms");
        assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void serverConfigTurnsSnowPayOffAgain() {
        VoSdkServerConfig config = SGProxy.getInstance().getVoSdkServerConfig(activity);
        config.updateDataFromServer(KJSONObject.createJsonObject("{\"is_snow_pay_open\":1,\"is_snow_pay_first\":1}"));
        config.updateDataFromServer(KJSONObject.createJsonObject("{\"is_snow_pay_open\":0,\"is_snow_pay_first\":0}"));
        assertFalse(config.isSnowPayOpen() || config.isSnowPayFirst());
    }

    @Test
    public void toastFromAnotherThreadIsShownAndLeavesNoThreadBehind() throws Exception {
        Thread payThread = new Thread(() -> ToastUtil.showShort(activity, "支付失败"));
        payThread.start();
        payThread.join();
        await("toast", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNoThreadRuns(ToastUtil.class);
    }
}
