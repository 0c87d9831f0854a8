package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for umeng's Weibo share callback screen (see com.umeng.socialize.UMShareAPI): a plain Activity.
 */
public class WBShareCallBackActivity extends Activity {
}
