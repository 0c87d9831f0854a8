package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.UUID;

/**
 * Stand-in for the vivo union SDK (a sign-in and billing service, not rebuilt here), with the calls the
 * vivo channel plugin and ApplicationProxy make. Login answers a plain vivo account; pay answers
 * unpaid (cancelled) unless a test's own call sets another answer; exit asks in a plain dialog.
 */
public final class VivoUnionSDK {

    private static String appId;
    private static int payResult = VivoPayCallback.PAY_CANCEL;
    private static String[] lastRoleInfo;

    private VivoUnionSDK() {
    }

    public static void initSdk(Context context, String pAppId, boolean isDebug) {
        appId = pAppId;
    }

    public static String getAppId() {
        return appId;
    }

    public static void login(Activity activity, final VivoAccountCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onVivoAccountLogin("vivo_player", "vivo_open_id_1", UUID.randomUUID().toString());
            }
        });
    }

    /**
     * @param price in fen
     * @param notifyUrl where the channel's server notifies the game's server
     */
    public static void pay(Activity activity, final String cpOrderNumber, String productName, String productDesc,
            String price, String notifyUrl, final VivoPayCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String transNo = payResult == VivoPayCallback.PAY_SUCCESS ? "vivo_" + cpOrderNumber : "";
                callback.onVivoPayResult(payResult, transNo);
            }
        });
    }

    /** Only a test's own call sets another answer than cancelled. */
    public static void setPayResult(int result) {
        payResult = result;
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onExitCancel();
                    }
                }).show();
    }

    public static void reportRoleInfo(String roleId, String roleName, String roleLevel, String serverId,
            String serverName) {
        lastRoleInfo = new String[] { roleId, roleName, roleLevel, serverId, serverName };
    }

    public static String[] getLastRoleInfo() {
        return lastRoleInfo;
    }
}
