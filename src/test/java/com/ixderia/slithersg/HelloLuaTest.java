package com.ixderia.slithersg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.OutputStream;
import java.util.List;

import org.cocos2dx.exten.LocationSvc;
import org.cocos2dx.lib.GameCallbacks;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the game screen does for the engine, each as the engine asks it: HelloLua.handleMessage, a key or an activity result. */
public class HelloLuaTest extends RoboTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private HelloLua game;

    @Before
    public void startTheGame() throws Exception {
        List<Activity> screens = AppLauncher.launch(true);
        game = (HelloLua) screens.get(screens.size() - 1);
        GameCallbacks.clear();
    }

    private static String awaitCall(String prefix, int count) throws Exception {
        await(prefix, () -> GameCallbacks.received(prefix).size() >= count);
        return GameCallbacks.received(prefix).get(count - 1);
    }

    @Test
    public void pickedPicturesReachTheGame() throws Exception {
        HelloLua.handleMessage(HelloLua.MsgType.startPick);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        OutputStream out = app.getContentResolver()
                .openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(awaitCall("getHeadImageResult|", 1).endsWith("head.png"));

        HelloLua.handleMessage(HelloLua.MsgType.startPick);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(game).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(4, crop.requestCode);
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        awaitCall("getHeadImageResult|", 2);
    }

    @Test
    public void locationReachesTheGame() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.1291);
        location.setLongitude(113.2644);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        HelloLua.handleMessage(HelloLua.MsgType.startLoacate);
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationSvc.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationSvc.class, service).create().startCommand(0, 1);
        idle();
        awaitCall("getLocationResult|", 1);
        assertEquals("getCoordinateResult|113.2644|23.1291", awaitCall("getCoordinateResult|", 1));
    }

    @Test
    public void clipboardGetsTheText() {
        HelloLua.handleMessage(HelloLua.MsgType.clipbroad, "invite 8848");
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loginOnEachPlatformAndChangeAccountReachTheGame() throws Exception {
        HelloLua.handleMessage(HelloLua.MsgType.loginThirdPlat, "0");
        String login = awaitCall("getOnLoginResult|", 1);
        assertTrue(login.matches("getOnLoginResult\\|vivo_player\\|\\|\\d+"));
        HelloLua.handleMessage(HelloLua.MsgType.loginThirdPlat, "1");
        HelloLua.handleMessage(HelloLua.MsgType.loginThirdPlat, "2");
        HelloLua.handleMessage(HelloLua.MsgType.changeAccount);
        awaitCall("getOnLoginResult|", 4);
        assertEquals(List.of(login, login, login, login), GameCallbacks.received("getOnLoginResult|"));
    }

    @Test
    public void roleDataReachesTheChannel() {
        UserExtraData extraData = new UserExtraData();
        extraData.setRoleName("snake");
        HelloLua.handleMessage(HelloLua.MsgType.sendInfoToThirdPlat, extraData);
        idle();
        assertEquals("snake", VivoUnionSDK.getLastRoleInfo()[1]);
    }

    private static PayParams order(String orderId) {
        PayParams payParams = new PayParams();
        payParams.setProductId("gem_60");
        payParams.setPrice("600");
        payParams.setAppOrderId(orderId);
        return payParams;
    }

    @Test
    public void payResultsReachTheGameAndARepeatedOrderIsRefused() throws Exception {
        HelloLua.handleMessage(HelloLua.MsgType.doPayThirdPlat, order("g-1"));
        assertEquals("payForProductResult|7|支付取消", awaitCall("payForProductResult|", 1));

        VivoUnionSDK.setPayResult(VivoPayCallback.PAY_SUCCESS);
        HelloLua.handleMessage(HelloLua.MsgType.doPayThirdPlat, order("g-1"));
        HelloLua.handleMessage(HelloLua.MsgType.doPayThirdPlat, order("g-2"));
        assertEquals("payForProductResult|5|支付成功", awaitCall("payForProductResult|", 2));
        assertEquals(2, GameCallbacks.received("payForProductResult|").size());
    }

    @Test
    public void qrResultReachesTheGame() throws Exception {
        game.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("ResultText", "room:42"));
        game.onActivityResult(5, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("nativeScannerQRCodeCallback|true|room:42", "nativeScannerQRCodeCallback|false|"),
                GameCallbacks.received("nativeScannerQRCodeCallback|"));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void lostNetworkOpensTheSettingsDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有网络连接", shadowOf(dialog).getTitle().toString());
    }
}
