/*
 * Opens the login flow with the fast-login fragment as its first screen, inheriting everything
 * else from SGLoginAppActivity.
 */
package com.ixderia.sgsdkproject.sguser.activities;

import com.ixderia.sgsdkproject.sguser.fragments.SGFastLoginFragment;
import com.ixderia.sgsdkproject.sguser.fragments.SGLoginBaseFragment;

public class SGGameLoginActivity extends SGLoginAppActivity {
    @Override
    public SGLoginBaseFragment getFirstFragment() {
        return SGFastLoginFragment.newInstance();
    }
}
