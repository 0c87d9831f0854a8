package com.umeng.social;

import android.app.Activity;

/**
 * Stand-in for umeng's Cocos2d-x share bridge (see com.umeng.socialize.UMShareAPI): init only.
 */
public final class CCUMSocialController {

    private CCUMSocialController() {
    }

    public static void initSocialSDK(Activity activity, String descriptor) {
    }
}
