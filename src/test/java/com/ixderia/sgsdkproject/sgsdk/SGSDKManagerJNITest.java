package com.ixderia.sgsdkproject.sgsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.bean.SGInitConfigurationDataBean;
import com.ixderia.sgsdkproject.sguser.bean.SGRetCodeBean;
import com.ixderia.sgsdkproject.sguser.httpmanager.SGURLManager;
import com.ixderia.slithersg.RoboTestBase;

import java.util.List;

import org.cocos2dx.lib.GameCallbacks;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;
import standin.StandInServer;

/** Each account call as the engine makes it: an SGSDKManagerJNI static with its callback id. */
public class SGSDKManagerJNITest extends RoboTestBase {

    private static final String MOBILE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private int nextCb = 1;

    @Before
    public void startAsTheGame() {
        System.loadLibrary("sgsdk");
        SGSDKManagerJNI.init(app, "YOUR_SGSDK_APP_KEY");
    }

    /** What reached the game's sgHandler1 for this callback id: {cb, mid, code, msg}. */
    private static String[] answer(int cb) throws Exception {
        String prefix = "sgHandler1|" + cb + "|";
        await("answer " + cb, () -> !GameCallbacks.received(prefix).isEmpty());
        return GameCallbacks.received(prefix).get(0).split("\\|", -1);
    }

    private String[] getSMSCode(String mobile, int type) throws Exception {
        int cb = nextCb++;
        SGSDKManagerJNI.getSMSCode(mobile, type, cb);
        return answer(cb);
    }

    /** Registers with a code sent to MOBILE, as the game does; answers the mid. */
    private String register() throws Exception {
        getSMSCode(MOBILE, 0);
        int cb = nextCb++;
        SGSDKManagerJNI.registerLogin(MOBILE, AccountServer.codeFor(MOBILE), "", cb);
        return answer(cb)[2];
    }

    private String[] fastLogin(String account, String pwd) throws Exception {
        int cb = nextCb++;
        SGSDKManagerJNI.fastLogin(account, pwd, cb);
        return answer(cb);
    }

    @Test
    public void initReachesTheEngineAndFetchesTheConfig() throws Exception {
        assertEquals(List.of("nativeSetContext|context"), GameCallbacks.received("nativeSetContext"));
        await("init config", () -> SGInitConfigurationDataBean.getHelpData_contact() != null);
        assertEquals("http://sns.gamevendor.example/", SGInitConfigurationDataBean.getAddData_sns_url());
        assertEquals(38, SGInitConfigurationDataBean.getAddData_ads_banners_adnettype());
    }

    @Test
    public void registerLoginAnswersTheNewMid() throws Exception {
        String mid = register();
        assertTrue(mid.matches("\\d+"));
        assertEquals(mid, SGFastLoginBean.getMid());
        assertEquals(MOBILE, SGSDKManagerJNI.getMobile());
    }

    @Test
    public void registerLoginWithoutNetworkAnswersTheGame() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        SGSDKManagerJNI.registerLogin(MOBILE, "123456", "", 69);
        assertEquals("网络连接失败，请检查网络设置", answer(69)[4]);
    }

    @Test
    public void smsCodesOfEachTypeAreSent() throws Exception {
        assertEquals("2000", getSMSCode("13800000002", 1)[2]);
        assertEquals("2000", getSMSCode("13800000004", 4)[2]);
        assertEquals("2000", getSMSCode("13800000006", 6)[2]);
        assertTrue(AccountServer.codeFor("13800000002").matches("\\d{6}"));
        assertTrue(AccountServer.codeFor("13800000004").matches("\\d{6}"));
        assertTrue(AccountServer.codeFor("13800000006").matches("\\d{6}"));
        String[] refused = getSMSCode("2380000000", 0);
        assertEquals("-1", refused[3]);
        assertEquals("请输入正确的手机号", refused[4]);
    }

    @Test
    public void fastLoginChecksTheAccountAndPassword() throws Exception {
        String mid = register();
        String account = SGFastLoginBean.getUsername();
        String pwd = SGFastLoginBean.getPwd();
        assertEquals(mid, fastLogin(account, pwd)[2]);

        String[] wrong = fastLogin(account, pwd + "x");
        assertEquals("4002", wrong[3]);
        assertEquals("账号或密码错误", wrong[4]);
        String[] empty = fastLogin("", pwd);
        assertEquals("-1", empty[3]);
        assertEquals("账号不能为空", empty[4]);
    }

    @Test
    public void autoLoginUsesTheSavedAccount() throws Exception {
        String mid = register();
        app.getSharedPreferences("user_info", 0).edit().putString("account_value", SGFastLoginBean.getUsername())
                .putString("pwd_value", SGFastLoginBean.getPwd()).commit();
        SGSDKManagerJNI.autoLogin(50);
        assertEquals(mid, answer(50)[2]);
    }

    @Test
    public void visitorLoginAnswersAGuestMid() throws Exception {
        SGSDKManagerJNI.visitorLogin(51);
        String mid = answer(51)[2];
        assertTrue(mid.matches("\\d+"));
        assertFalse(SGFastLoginBean.getGuestUsername().isEmpty());
    }

    @Test
    public void modifyPasswordChangesTheLogin() throws Exception {
        String mid = register();
        String account = SGFastLoginBean.getUsername();
        SGSDKManagerJNI.modifyPassword(SGFastLoginBean.getPwd(), "snake2024", 52);
        assertEquals("2000", answer(52)[3]);
        assertEquals(mid, fastLogin(account, "snake2024")[2]);
    }

    @Test
    public void findBackPasswordWithTheCodeSentToTheMobile() throws Exception {
        String mid = register();
        String account = SGFastLoginBean.getUsername();
        SGSDKManagerJNI.getPhoneCodeFind(account, MOBILE, 53);
        assertEquals("2000", answer(53)[2]);
        SGSDKManagerJNI.findBackPassword(account, MOBILE, AccountServer.codeFor(MOBILE), "newsnake1", 54);
        assertEquals(mid, answer(54)[2]);
        assertEquals(mid, fastLogin(account, "newsnake1")[2]);
    }

    @Test
    public void bindAndUnbindPhone() throws Exception {
        SGSDKManagerJNI.visitorLogin(55);
        answer(55);
        getSMSCode(MOBILE, 0);
        SGSDKManagerJNI.bandingPhone(MOBILE, AccountServer.codeFor(MOBILE), 56);
        assertEquals("2000", answer(56)[2]);
        assertEquals(MOBILE, SGSDKManagerJNI.getMobile());

        getSMSCode(MOBILE, 0);
        SGSDKManagerJNI.unBandingPhone(MOBILE, AccountServer.codeFor(MOBILE), 57);
        assertEquals("2000", answer(57)[2]);
        assertEquals("", SGSDKManagerJNI.getMobile());

        SGSDKManagerJNI.bandingPhone("12345", "000000", 58);
        assertEquals("请输入正确的手机号", answer(58)[4]);
        assertTrue(StandInServer.received(SGURLManager.getURL("BANDING_PHONE")).size() == 1);
    }

    @Test
    public void authCodesAreCheckedByType() throws Exception {
        register();
        getSMSCode(MOBILE, 5);
        SGSDKManagerJNI.getAuthCode(MOBILE, AccountServer.codeFor(MOBILE), 5, 60);
        assertEquals(answer(60)[2], SGRetCodeBean.getRetCode());
        assertTrue(StandInServer.received(SGURLManager.getURL("AUTH_OLD_MOBILE")).size() == 1);

        getSMSCode(MOBILE, 1);
        SGSDKManagerJNI.getAuthCode(MOBILE, AccountServer.codeFor(MOBILE), 1, 61);
        assertEquals(answer(61)[2], SGRetCodeBean.getRetCode());
        assertEquals("1", new JSONObject(StandInServer.received(SGURLManager.getURL("SMS_CODE_VERIFY")).get(0))
                .getString("type"));
    }

    @Test
    public void registerCodeIsCheckedAsType4() throws Exception {
        getSMSCode(MOBILE, 4);
        SGSDKManagerJNI.getAuthCodeReg(MOBILE, AccountServer.codeFor(MOBILE), 62);
        assertEquals(answer(62)[2], SGRetCodeBean.getRetCode());
        assertEquals("4", new JSONObject(StandInServer.received(SGURLManager.getURL("SMS_CODE_VERIFY")).get(0))
                .getString("type"));
    }

    @Test
    public void smsCodeVerifyRefusesAWrongCode() throws Exception {
        getSMSCode(MOBILE, 0);
        String code = AccountServer.codeFor(MOBILE);
        SGSDKManagerJNI.smsCodeVerify(MOBILE, code, 63);
        assertEquals(answer(63)[2], SGRetCodeBean.getRetCode());
        SGSDKManagerJNI.smsCodeVerify(MOBILE, code.equals("111111") ? "222222" : "111111", 64);
        assertEquals("验证码错误", answer(64)[4]);
    }

    @Test
    public void authNewMobileRebindsTheAccount() throws Exception {
        register();
        getSMSCode("13900000009", 6);
        SGSDKManagerJNI.authNewMobile("13900000009", AccountServer.codeFor("13900000009"), MOBILE, "", 65);
        assertEquals("2000", answer(65)[2]);
        assertEquals("13900000009", SGSDKManagerJNI.getMobile());
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        String mid = register();
        SGSDKManagerJNI.upReportData("u1", "snake", "s1", "9");
        await("report", () -> StandInServer.received(SGURLManager.getURL("UP_REPORT_DATA")).size() == 1);
        JSONObject report = new JSONObject(StandInServer.received(SGURLManager.getURL("UP_REPORT_DATA")).get(0));
        assertEquals(mid, report.getString("mid"));
        assertEquals("snake", report.getString("rolename"));
        assertFalse(report.getString("sig").isEmpty());

        final int[] codes = new int[2];
        SGSDKManagerJNI.gameForum(listener(codes, 0));
        SGSDKManagerJNI.adDataStatistics("ad7", "http://ad.example/7", listener(codes, 1));
        await("forum and ad statistics", () -> codes[0] == 2000 && codes[1] == 2000);
    }

    private static SGHttpSimpleListener listener(final int[] codes, final int index) {
        return new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String mid) {
                codes[index] = code;
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
                codes[index] = code;
            }
        };
    }

    @Test
    public void sentMessageSendsAnSms() {
        assertTrue(SGSDKManagerJNI.sentMessage(new Object[] { "13800000011" }, "come and play", 66));
        assertEquals(List.of("nativeSGHandler0|66|2000"), GameCallbacks.received("nativeSGHandler0"));
        assertEquals("come and play", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertFalse(SGSDKManagerJNI.sentMessage(new Object[0], "come and play", 67));
        assertTrue(SGHttpLoginManager.Factory.create().sentMessage(new Object[] { "13800000012" }, "come and play", null));
        assertFalse(SGSDKManagerJNI.sentMessage(new Object[] { "13800000011" }, "x", 0));
    }

    @Test
    public void getAddressesAnswersTheAddressBook() throws Exception {
        assertTrue(SGSDKManagerJNI.getAddresses(68));
        await("addresses", () -> !GameCallbacks.received("nativeSGHandlerAddresses|68|").isEmpty());
        assertEquals("nativeSGHandlerAddresses|68|[]|2000|", GameCallbacks.received("nativeSGHandlerAddresses").get(0));
    }

    @Test
    public void getImeiAsThePlatformGivesIt() {
        assertEquals(DeviceUtil.getIMEI(app), SGSDKManagerJNI.getImei());
    }
}
