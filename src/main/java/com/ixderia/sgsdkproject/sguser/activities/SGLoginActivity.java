/*
 * Starts the login screen and keeps the caller's login callback. The first fragment is the
 * fast-login fragment, and everything else is inherited from SGLoginAppActivity.
 */
package com.ixderia.sgsdkproject.sguser.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixderia.sgsdkproject.sguser.fragments.SGFastLoginFragment;
import com.ixderia.sgsdkproject.sguser.fragments.SGLoginBaseFragment;
import com.ixderia.sgsdkproject.sguser.interfaces.SGLoginCallBack;

public class SGLoginActivity extends SGLoginAppActivity {

    /**
     * Static, so the instance created from the intent can read the callback that actionStart
     * stored. A later actionStart call replaces it for every instance.
     */
    private static SGLoginCallBack loginCallBack;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void actionStart(Context context, SGLoginCallBack loginCallBack) {
        Intent intent = new Intent(context, SGLoginActivity.class);
        context.startActivity(intent);
        // The callback is stored after the start request, and nothing here clears it afterwards.
        SGLoginActivity.loginCallBack = loginCallBack;
    }

    @Override
    public SGLoginBaseFragment getFirstFragment() {
        return SGFastLoginFragment.newInstance();
    }

    /**
     * Instance accessor over the static field, so it returns whatever the most recent actionStart
     * call stored.
     */
    public SGLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }
}
