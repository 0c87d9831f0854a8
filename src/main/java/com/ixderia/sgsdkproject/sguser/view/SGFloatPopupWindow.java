/*
 * Popup of three shortcut images shown beside the floating ball. Tapping service, forum or account
 * starts SGGameServiceHelpActivity through actionStart with 0, 1 or 2 respectively. It then
 * removes the floating window through SGFloatBallWindowManager and dismisses itself.
 */
package com.ixderia.sgsdkproject.sguser.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixderia.sgsdkproject.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

public class SGFloatPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    SGGameServiceHelpActivity gameServiceHelpActivity;

    public SGFloatPopupWindow(Context context, View contentView) {
        super(context);
        mContext = context;

        gameServiceHelpActivity = new SGGameServiceHelpActivity();
        // The ids are looked up by name, so each image must exist in the inflated content or
        // setOnClickListener below fails.
        ImageView service = (ImageView) contentView.findViewById(mContext.getResources().getIdentifier("sguser_service", "id", mContext.getPackageName()));
        ImageView forum = (ImageView) contentView.findViewById(mContext.getResources().getIdentifier("sguser_forum", "id", mContext.getPackageName()));
        ImageView account = (ImageView) contentView.findViewById(mContext.getResources().getIdentifier("sguser_account", "id", mContext.getPackageName()));

        service.setOnClickListener(this);
        forum.setOnClickListener(this);
        account.setOnClickListener(this);

        setContentView(contentView);
        // Wrap-content sizing together with setFocusable(true) makes the popup size itself to the
        // icons and take input focus while shown.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are resolved again by name on each click, because getIdentifier values are not
        // compile-time constants that a switch could use.
        if(id == mContext.getResources().getIdentifier("sguser_service", "id", mContext.getPackageName())){
            // The activity is started before the ball window is removed and the popup dismissed,
            // while mContext is still used for the launch.
            SGGameServiceHelpActivity.actionStart(mContext, 0);
            stopService();
            dismiss();
        }else if(id == mContext.getResources().getIdentifier("sguser_forum", "id", mContext.getPackageName())){
            SGGameServiceHelpActivity.actionStart(mContext, 1);
            stopService();
            dismiss();
        }else if(id == mContext.getResources().getIdentifier("sguser_account", "id", mContext.getPackageName())){
            SGGameServiceHelpActivity.actionStart(mContext, 2);
            stopService();
            dismiss();
        }
    }

    private void stopService(){
        SGFloatBallWindowManager.removeFloatWindow(mContext);
    }
}
