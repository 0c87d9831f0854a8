package com.ixderia.sgsdkproject.sguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderia.sgsdkproject.sgsdk.SGHttpSimpleListener;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManager;
import com.ixderia.sgsdkproject.sgsdk.SGSDKManagerJNI;
import com.ixderia.sgsdkproject.sguser.activities.SGGameLoginActivity;
import com.ixderia.sgsdkproject.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdkproject.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdkproject.sguser.fragments.SGFastLoginFragment;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGForumActivity;
import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;
import com.ixderia.sgsdkproject.sguser.interfaces.SGLoginCallBack;
import com.ixderia.slithersg.AppLauncher;
import com.ixderia.slithersg.RoboTestBase;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/** The SG account screens, each from its own start, through the screens' own views. */
public class SGScreensTest extends RoboTestBase {

    private static final String MOBILE = "13700000001";
    private Activity game;
    private final List<String> results = new ArrayList<String>();
    private final SGLoginCallBack loginCallBack = new SGLoginCallBack() {
        @Override
        public void loginSuccess(String resultStr) {
            results.add("success:" + resultStr);
        }

        @Override
        public void loginFail(String errorCode, String errorMsg) {
            results.add("fail:" + errorMsg);
        }
    };

    @Before
    public void startTheGame() throws Exception {
        List<Activity> screens = AppLauncher.launch(true);
        game = screens.get(screens.size() - 1);
    }

    /** A one-key account, logged in through the account SDK; answers its mid. */
    private String registerAccount() throws Exception {
        final String[] mid = new String[1];
        SGSDKManager.registerLogin(new SGHttpSimpleListener() {
            @Override
            public void onRequestSuccess(int code, String pMid) {
                mid[0] = pMid;
            }

            @Override
            public void onRequestFail(int code, String errorMsg) {
            }
        });
        await("account", () -> mid[0] != null);
        return mid[0];
    }

    private SharedPreferences userInfo() {
        return game.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static View view(Activity screen, String id) {
        idle();
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    private static void type(Activity screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static void click(Activity screen, String id) {
        view(screen, id).performClick();
        idle();
    }

    private SGLoginActivity openLogin() {
        SGLoginActivity.actionStart(game, loginCallBack);
        return open(SGLoginActivity.class);
    }

    @Test
    public void fastLoginWithTheSavedAccountAndRememberPasswordOff() throws Exception {
        String mid = registerAccount();
        userInfo().edit().putString("account_value", SGFastLoginBean.getUsername())
                .putString("pwd_value", SGFastLoginBean.getPwd()).commit();
        SGLoginActivity login = openLogin();
        assertEquals(SGFastLoginBean.getUsername(), text(login, "sg_input_account"));
        ((CheckBox) view(login, "sg_remember_pass_world")).setChecked(false);
        click(login, "sg_fast_login");
        await("login", () -> results.size() == 1);
        assertEquals("success:" + mid, results.get(0));
        assertTrue(login.isFinishing());
        assertEquals("", userInfo().getString("pwd_value", null));
        List<?> saved = (List<?>) new ObjectInputStream(game.openFileInput(SGFastLoginFragment.FILE_NAME)).readObject();
        assertEquals("", ((Map<?, ?>) saved.get(0)).get("userPwd"));
    }

    @Test
    public void gameLoginScreenLogsInFromItsIntent() throws Exception {
        String mid = registerAccount();
        String account = SGFastLoginBean.getUsername();
        String pwd = SGFastLoginBean.getPwd();
        SGGameLoginActivity login = Robolectric.buildActivity(SGGameLoginActivity.class,
                new Intent(game, SGGameLoginActivity.class)).setup().get();
        idle();
        type(login, "sg_input_account", account);
        type(login, "sg_input_password", pwd);
        click(login, "sg_fast_login");
        await("login", () -> login.isFinishing());
        assertEquals(mid, SGFastLoginBean.getMid());
        assertEquals(account, userInfo().getString("account_value", null));
    }

    @Test
    public void wrongPasswordIsShownToThePlayer() throws Exception {
        registerAccount();
        SGLoginActivity login = openLogin();
        type(login, "sg_input_account", SGFastLoginBean.getUsername());
        type(login, "sg_input_password", "wrong-password");
        click(login, "sg_fast_login");
        await("refusal", () -> results.size() == 1);
        assertEquals("fail:账号或密码错误", results.get(0));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedAccountsListKeepsBothAccountsAndFillsTheFields() throws Exception {
        registerAccount();
        String account = SGFastLoginBean.getUsername();
        String pwd = SGFastLoginBean.getPwd();
        registerAccount();
        String[][] accounts = {{account, pwd}, {SGFastLoginBean.getUsername(), SGFastLoginBean.getPwd()}};
        for (String[] each : accounts) {
            SGLoginActivity login = openLogin();
            type(login, "sg_input_account", each[0]);
            type(login, "sg_input_password", each[1]);
            click(login, "sg_fast_login");
            await("login", () -> login.isFinishing());
        }

        SGLoginActivity login = openLogin();
        type(login, "sg_input_account", "");
        type(login, "sg_input_password", "");
        click(login, "sg_login_more_account_ranger");
        PopupWindow popup = shadowOf(game.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(account, text(login, "sg_input_account"));
        assertEquals(pwd, text(login, "sg_input_password"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void oneKeyRegisterEntersTheGameAndShowsTheProtocol() throws Exception {
        SGLoginActivity.actionStart(game, loginCallBack);
        ActivityController<SGLoginActivity> controller = Robolectric.buildActivity(SGLoginActivity.class,
                shadowOf(game.getApplication()).getNextStartedActivity()).setup();
        click(controller.get(), "sgser_one_key_register");
        await("registered", () -> !text(controller.get(), "sg_register_account").isEmpty());
        String account = text(controller.get(), "sg_register_account");
        controller.recreate();
        SGLoginActivity login = controller.get();
        assertEquals(account, text(login, "sg_register_account"));

        click(login, "sg_register_protocol");
        assertTrue(text(login, "sg_protocol_text").startsWith("用户协议"));
        click(login, "sg_protocol_login");

        click(login, "sg_register_enter_game");
        assertEquals("success:" + SGFastLoginBean.getMid(), results.get(0));
        assertEquals(account, userInfo().getString("account_value", null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordIsResetWithACodeThenBackAtLogin() throws Exception {
        SGSDKManagerJNI.getSMSCode(MOBILE, 0, 1);
        await("code", () -> AccountServer.codeFor(MOBILE) != null);
        SGSDKManagerJNI.registerLogin(MOBILE, AccountServer.codeFor(MOBILE), "", 2);
        await("account", () -> MOBILE.equals(SGFastLoginBean.getMobile()));
        String account = SGFastLoginBean.getUsername();

        SGLoginActivity login = openLogin();
        type(login, "sg_input_account", account);
        click(login, "sg_forget_password");
        assertEquals(account, text(login, "sg_input_account"));
        click(login, "sg_contact_customer_service_text");
        assertEquals("客服QQ：800000000", text(login, "sg_protocol_text"));
        click(login, "sg_protocol_login");

        type(login, "sguser_input_password", MOBILE);
        click(login, "sg_get_code");
        await("count-down", () -> text(login, "sg_get_code").startsWith("再次获取("));
        type(login, "sg_verification_code", AccountServer.codeFor(MOBILE));
        click(login, "sg_sure");
        await("new password page", () -> view(login, "sg_new_pwd") != null);
        type(login, "sg_new_pwd", "slither99");
        click(login, "sg_modify_login");
        await("back at login", () -> view(login, "sg_fast_login") != null);

        type(login, "sg_input_account", account);
        type(login, "sg_input_password", "slither99");
        click(login, "sg_fast_login");
        await("login with the new password", () -> results.size() == 1);
        assertTrue(results.get(0).startsWith("success:"));
    }

    @Test
    public void forgotPasswordRefusalIsShownAfterThePlayerWentBack() throws Exception {
        SGLoginActivity login = openLogin();
        click(login, "sg_forget_password");
        type(login, "sguser_input_password", MOBILE);
        type(login, "sg_verification_code", "000000");
        View back = view(login, "sg_back");
        view(login, "sg_sure").performClick();
        back.performClick();
        await("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(view(login, "sg_fast_login") != null);
    }

    @Test
    public void forumAndCustomerServiceTabsLoadTheirPages() throws Exception {
        registerAccount();
        SGSDKManagerJNI.showGameForum();
        SGForumActivity forum = open(SGForumActivity.class);
        assertEquals("游戏论坛", text(forum, "sg_title_text"));
        await("forum page", () -> shadowOf((WebView) view(forum, "web_forum")).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) view(forum, "web_forum")).getLastLoadedUrl()
                .contains("username=" + SGFastLoginBean.getUsername()));

        click(forum, "sg_game_tab_service");
        assertEquals("联系客服", text(forum, "sg_title_text"));
        WebView customer = (WebView) view(forum, "web_customer");
        assertTrue(customer.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(customer).getWebViewClient() != null);
        click(forum, "sg_game_service_close");
        assertTrue(forum.isFinishing());

        SGGameServiceHelpActivity.actionStart(game, 1);
        SGGameServiceHelpActivity help = open(SGGameServiceHelpActivity.class);
        assertEquals("游戏论坛", text(help, "sg_title_text"));
    }

    @Test
    public void accountCentreModifiesThePasswordAndBindsAndUnbindsThePhone() throws Exception {
        registerAccount();
        String account = SGFastLoginBean.getUsername();
        userInfo().edit().putString("pwd_value", SGFastLoginBean.getPwd()).commit();
        SGGameServiceHelpActivity.actionStart(game, 2);
        SGGameServiceHelpActivity help = open(SGGameServiceHelpActivity.class);
        assertEquals("账户中心", text(help, "sg_title_text"));
        assertEquals(account, text(help, "user_account"));

        click(help, "sg_account_modify_pwd");
        assertEquals(account, text(help, "user_account"));
        type(help, "sg_new_pwd", "slither77");
        click(help, "sg_sure_modify_pwd");
        await("password modified", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("slither77", SGFastLoginBean.getPwd());

        click(help, "sg_account_banding_phone");
        type(help, "sg_edit_phone", MOBILE);
        click(help, "sg_sure_banding_phone_get_code");
        await("count-down", () -> text(help, "sg_sure_banding_phone_get_code").startsWith("再次获取("));
        type(help, "sg_edit_code", AccountServer.codeFor(MOBILE));
        click(help, "sg_sure_banding_phone");
        await("bound", () -> "手机绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MOBILE, text(help, "user_phone"));

        click(help, "sg_account_banding_phone");
        type(help, "sg_edit_phone", MOBILE);
        click(help, "sg_sure_banding_phone_get_code");
        await("second code", () -> text(help, "sg_sure_banding_phone_get_code").startsWith("再次获取("));
        type(help, "sg_edit_code", AccountServer.codeFor(MOBILE));
        click(help, "sg_sure_banding_phone");
        await("unbound", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(help, "user_phone"));

        click(help, "sg_account_modify_pwd");
        View fatherBack = ((View) view(help, "sg_user_account_container").getParent())
                .findViewById(help.getResources().getIdentifier("sg_game_service_back", "id", help.getPackageName()));
        fatherBack.performClick();
        idle();
        assertEquals(account, text(help, "user_account"));
        assertTrue(view(help, "sg_new_pwd") == null);
        click(help, "sg_game_service_close");
        assertTrue(help.isFinishing());
    }
}
