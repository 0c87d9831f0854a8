/*
 * Shows a full-screen splash ad, then starts the next activity and finishes itself. onCreate reads
 * the ad ids through initData, and fetchSplashAD reports start events and loads a VivoSplashAd
 * with this activity as its listener. The listener callbacks report display, click, close and
 * failure events to SGAdsProxy. A failure or load exception leaves at once through toNextActivity,
 * while a dismissal goes through next(). The canJump flag, shared by next(), onPause and onResume,
 * holds a dismissal that arrives while paused until the activity resumes.
 */
package com.vivo.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.vivo.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.HashMap;
import java.util.Map;

import sdk.ggs.proxy.SGAdsProxy;
import sdk.ggs.s.AnalyseConstant;

public class VivoSplashActivity extends Activity implements SplashAdListener {
    private static final String TAG = "VivoSplashActivity";
    /**
     * True while the activity is in the foreground, so a dismissal may leave at once. onPause
     * clears it; onResume and next() set it.
     */
    public boolean canJump = false;
    /**
     * Both ids start as "0" and are replaced in initData, which falls back to "0" again if the
     * lookup returns null.
     */
    private String mVivoOfficialAppId = "0";
    private String VIVO_SPLASH_POSITION_ID = "0";
    /**
     * When false, toNextActivity only finishes this activity and starts nothing else.
     */
    private boolean jumpGame = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read only when present, so the default true stays otherwise.
        if(getIntent().hasExtra("jumpGame")){
            jumpGame = getIntent().getBooleanExtra("jumpGame", true);
        }

        // The window feature has to be requested before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initData must run first, because fetchSplashAD receives the position id that initData
        // fills in.
        initData();
        fetchSplashAD(this, VIVO_SPLASH_POSITION_ID, this);
    }

    /**
     * Every null lookup is replaced with "0" and logged, so later code never receives a null id.
     */
    private void initData(){
        mVivoOfficialAppId = SGAdsProxy.getInstance().getString("splash_38");
        VIVO_SPLASH_POSITION_ID = SGAdsProxy.getInstance().getString("splash_38_AdsID");

        if (mVivoOfficialAppId == null){
            mVivoOfficialAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, TAG +"::initData() , mVivoOfficialAppId is null");
        }

        if (VIVO_SPLASH_POSITION_ID == null){
            VIVO_SPLASH_POSITION_ID = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, TAG +"::initData() , VIVO_SPLASH_POSITION_ID is null");
        }
    }

    /**
     * The three analytics reports are sent before the try block, so they are recorded even when
     * building or loading the ad throws.
     */
    private void fetchSplashAD(Activity activity, String posId, SplashAdListener listener) {
        Map<String, String> properties = new HashMap<>();
        properties.put(AnalyseConstant.ADS_NETTYPE,"38");
        properties.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, properties);

        Map<String, String> propertiesShow = new HashMap<>();
        propertiesShow.put(AnalyseConstant.ADS_NETTYPE,"38");
        propertiesShow.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UEMNG_SHOWADS, null, propertiesShow);

        Map<String, String> proConvergeShow = new HashMap<>();
        proConvergeShow.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW , AnalyseConstant.UMENG_CONVERGE_SHOWADS , null , proConvergeShow);

        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);

            // The timeout is in milliseconds, so 3000 gives the fetch three seconds.
            builder.setFetchTimeout(3000);//设置超时时间

            // The title falls back from the app label to a string resource and then to a literal;
            // the description falls back from a resource to a literal.
            String title = getApplicationName();
            if (TextUtils.isEmpty(title)){
                title = getString(R.string.splash_ad_title);
            }
            String desc = getString(R.string.splash_ad_desc);
            if (TextUtils.isEmpty(title)){
                title = "欢迎使用";
            }
            if (TextUtils.isEmpty(desc)){
                desc = "娱乐休闲首选游戏";
            }
            builder.setAppTitle(title);//设置标题
            builder.setAppDesc(desc);//设置介绍
            // Portrait maps to 1 and every other orientation to 2.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                builder.setSplashOrientation(1);//应用方向
            } else {
                builder.setSplashOrientation(2);//应用方向
            }

            // The result arrives later through this activity's listener callbacks.
            new VivoSplashAd(activity, listener, builder.build()).loadAd();
        } catch (Exception e) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, TAG +"::fetchSplashAD() Error:" + e.getMessage());
            toNextActivity();
        }
    }

    /**
     * Goes through next() instead of leaving directly, so a dismissal during a pause waits for
     * onResume.
     */
    @Override
    public void onADDismissed() {
        SGLog.i(AnalyseConstant.SGADSLOGTAG, TAG +"::onADDismissed");
        Map<String, String> properties = new HashMap<>();
        properties.put(AnalyseConstant.ADS_NETTYPE,"38");
        properties.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLOSE_ADS, AnalyseConstant.UMENG_CLOSEADS, null, properties);
        next();
    }

    /**
     * Failure leaves immediately and does not depend on canJump.
     */
    @Override
    public void onNoAD(AdError error) {
        SGLog.i(AnalyseConstant.SGADSLOGTAG, TAG +"::onNoAD" + " , errmsg is " + error.getErrorMsg());
        Map<String, String> properties = new HashMap<>();
        properties.put(AnalyseConstant.ADS_NETTYPE,"38");
        properties.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_FAIL, AnalyseConstant.UMENG_PLAYADSFAIL, null, properties);
        toNextActivity();
    }

    /**
     * Only reports; leaving is handled by the dismissal callback.
     */
    @Override
    public void onADPresent() {
        SGLog.i(AnalyseConstant.SGADSLOGTAG, TAG +"::onADPresent");
        Map<String, String> properties = new HashMap<>();
        properties.put(AnalyseConstant.ADS_NETTYPE,"38");
        properties.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS_SUCCESS, AnalyseConstant.UMENG_SHOWADS_SUCCESS, null, properties);

        Map<String, String> playAdsSuc = new HashMap<>();
        playAdsSuc.put(AnalyseConstant.ADS_NETTYPE,"38");
        playAdsSuc.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_SUC, AnalyseConstant.UMENG_PLAYADSSUCCESS, null, playAdsSuc);

        Map<String, String> pro = new HashMap<>();
        pro.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW_SUCCESS , AnalyseConstant.UMENG_CONVERGE_SHOWADS_SUCCESS , null , pro);
    }

    @Override
    public void onADClicked() {
        SGLog.i(AnalyseConstant.SGADSLOGTAG, TAG +"::onADClicked");
        Map<String, String> properties = new HashMap<>();
        properties.put(AnalyseConstant.ADS_NETTYPE,"38");
        properties.put(AnalyseConstant.ADS_TYPENAME,"splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLICK_ADS, AnalyseConstant.UMENG_CLICKADS, null, properties);
    }

    /**
     * In the foreground (canJump true), this leaves at once. If it is called while paused (false),
     * it only sets the flag, and the next onResume sees true, calls next() again and leaves.
     */
    private void next() {
        //关闭进入
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * The target class name comes from a string resource. If lookup or start fails, the error is
     * printed and finish() still runs, so the activity always closes.
     */
    private void toNextActivity() {
        //开屏结束
        try {
            if(jumpGame){
                Class target = Class.forName(getString(R.string.vivo_splash_name));
                startActivity(new Intent(this, target));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Marks the activity as not in the foreground, so a dismissal during the pause is deferred.
     */
    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    /**
     * On the first resume the flag is false, so it is only set to true. After a deferred dismissal
     * it is already true, and next() leaves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }


    /**
     * Back and Home presses are consumed by returning true, so they cannot leave the splash early.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the label the package manager reports for this app's own package.
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
}
