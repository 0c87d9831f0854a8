/*
 * Keeps at most one loading dialog for the activity returned by SGProxy, and shows or dismisses it
 * through SGProxy.runOnUiThread. buildLoadingDialog creates the dialog only when none is held and
 * otherwise reshows the held one. cancelLoadingDialog dismisses it and drops the reference, so the
 * next build starts fresh. createLoadingDialog prefers a custom layout found by resource name and
 * falls back to a plain ProgressDialog when a needed resource is missing.
 */
package com.cynevel.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynevel.sdk.SGProxy;

public class LoadingDialogMrg {
    private Activity mActivity;

    private LoadingDialogMrg() {
        // Captured at construction but refreshed each time a new dialog is built, so a later
        // activity change is picked up.
        mActivity = SGProxy.getInstance().getActivity();
    }

    private static LoadingDialogMrg INSTANCE = null;
    public static LoadingDialogMrg getInstance() {
        if (INSTANCE == null) {
            synchronized (LoadingDialogMrg.class) {
                if (INSTANCE == null) {
                    // Created once, on first access, under the class lock.
                    INSTANCE = new LoadingDialogMrg();
                }
            }
        }
        return INSTANCE;
    }

    private Dialog loadingDialog = null;
    public void buildLoadingDialog(final String pMessage) {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing dialog is reused as is, so a different pMessage does not change its
                // text until cancelLoadingDialog clears it.
                if (loadingDialog == null) {
                    mActivity = SGProxy.getInstance().getActivity();
                    loadingDialog = createLoadingDialog(mActivity, pMessage);
                    // Only the fallback dialog needs its spinner style and message set here; the
                    // custom dialog already got the text in createLoadingDialog.
                    if (loadingDialog instanceof ProgressDialog) {
                        ((ProgressDialog) loadingDialog).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        ((ProgressDialog) loadingDialog).setMessage(pMessage);
                    }
                }
                // Not cancelable, so the dialog stays up until it is dismissed in code, such as by
                // cancelLoadingDialog.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        });
    }

    public void cancelLoadingDialog() {
        SGProxy.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Clearing the field even when the dialog is already hidden makes the next
                    // build create a new dialog with the current activity and message.
                    loadingDialog = null;
                }
            }
        });
    }

    private Dialog createLoadingDialog(Context context, String msg) {
        final int sg_loading_dialog_layout_id = SDKTools.getResource(context, "sg_loading_dialog", "layout");
        final int sg_load_animation_anim_id = SDKTools.getResource(context, "sg_load_animation", "anim");
        final int sg_and_loading_dialog_style_id = SDKTools.getResource(context, "sg_and_loading_dialog", "style");

        Dialog loadingDialog;

        // A resource id of 0 counts as missing, and any one missing id switches to the
        // ProgressDialog.
        if (sg_loading_dialog_layout_id == 0 || sg_load_animation_anim_id == 0 || sg_and_loading_dialog_style_id == 0) {
            loadingDialog = new ProgressDialog(context);
        } else {
            View v = LayoutInflater.from(context).inflate(sg_loading_dialog_layout_id, null);// 得到加载view
            final int sg_loading_dialog_view_id = SDKTools.getResource(context, "sg_loading_dialog_view", "id");
            LinearLayout layout = (LinearLayout) v.findViewById(sg_loading_dialog_view_id);// 加载布局
            final int sg_loading_dialog_img_id = SDKTools.getResource(context, "sg_loading_dialog_img", "id");
            ImageView spaceshipImage = (ImageView) v.findViewById(sg_loading_dialog_img_id);
            final int sg_loading_dialog_tipTextView_id = SDKTools.getResource(context, "sg_loading_dialog_tipTextView", "id");
            TextView tipTextView = (TextView) v.findViewById(sg_loading_dialog_tipTextView_id);// 提示文字
            // 加载动画
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, sg_load_animation_anim_id);
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);

            tipTextView.setText(msg);// 设置加载信息
            loadingDialog = new Dialog(context, sg_and_loading_dialog_style_id);// 创建自定义样式dialog
            // The content view is the LinearLayout found inside the inflated view, not the
            // inflated root itself.
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        }
        return loadingDialog;
    }
}
