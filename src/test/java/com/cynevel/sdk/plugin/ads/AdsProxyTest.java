package com.cynevel.sdk.plugin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderia.slithersg.AppLauncher;
import com.ixderia.slithersg.RoboTestBase;
import com.vivo.activitys.VivoSplashActivity;
import com.vivo.mobilead.video.VivoVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sdk.ggs.s.AdsInfo;
import sdk.ggs.s.NetworkConstants;
import standin.StandInServer;

public class AdsProxyTest extends RoboTestBase {

    private Activity gameScreen;
    private final List<String> callbacks = new ArrayList<String>();
    private final ISGAdsCallback game = new ISGAdsCallback() {
        @Override
        public void onCallback(int pCallbackType, Bundle pExtras) {
            callbacks.add(pCallbackType + ":" + pExtras.getString(SGAdsConstants.KEY_ADS_SENCESNAME));
        }
    };

    /** The start-up sets the ads up and the game screen calls AdsProxy.initAds on itself. */
    @Before
    public void startTheGame() throws Exception {
        List<Activity> screens = AppLauncher.launch(true);
        gameScreen = screens.get(screens.size() - 1);
        assertEquals(VivoSplashActivity.class, AdsProxy.getInstance().getSplashClass());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View content() {
        return gameScreen.getWindow().getDecorView();
    }

    @Test
    public void bannerSceneIsShownAndHidden() throws Exception {
        AdsProxy.getInstance().showWithScene("banner1", game);
        idle();
        assertEquals(List.of("6:banner1", "3:banner1"), callbacks);
        assertTrue(findText(content(), "vivo banner ad").isShown());
        await("analysis report", () -> StandInServer.received(NetworkConstants.ADS_ADV_ANALYSIS_URL).stream()
                .anyMatch(report -> report.contains("play_ads_begin") && report.contains("banners")));

        AdsProxy.getInstance().hideWithScene("banner1");
        assertNull(findText(content(), "vivo banner ad"));
    }

    @Test
    public void interstitialSceneIsShownUntilClosed() {
        AdsProxy.getInstance().showWithScene("fanhuizhujiemian", game);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(List.of("3:fanhuizhujiemian", "6:fanhuizhujiemian"), callbacks);

        findText(dialog.getWindow().getDecorView(), "关闭").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("3:fanhuizhujiemian", "6:fanhuizhujiemian", "5:fanhuizhujiemian", "1:fanhuizhujiemian"),
                callbacks);
    }

    @Test
    public void videoPlayedToTheEndRewards() {
        AdsProxy.getInstance().showWithScene("fuhuoone", game);
        idle();
        assertEquals(List.of("3:fuhuoone", "6:fuhuoone"), callbacks);
        idleFor(VivoVideoAd.VIDEO_MILLIS);
        assertEquals("1:fuhuoone", callbacks.get(2));
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭视频").performClick();
        assertEquals(List.of("3:fuhuoone", "6:fuhuoone", "1:fuhuoone", "5:fuhuoone"), callbacks);
    }

    @Test
    public void videoClosedEarlyDoesNotReward() {
        AdsProxy.getInstance().showWithScene("keji", game);
        idle();
        idleFor(VivoVideoAd.VIDEO_MILLIS / 2);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭视频").performClick();
        idleFor(VivoVideoAd.VIDEO_MILLIS);
        assertEquals(List.of("3:keji", "6:keji", "2:keji"), callbacks);
    }

    @Test
    public void isReadyKnowsTheScenes() {
        assertTrue(AdsProxy.getInstance().isReady("keji"));
        assertFalse(AdsProxy.getInstance().isReady("no_such_scene"));
        AdsProxy.getInstance().showWithScene("no_such_scene", game);
        assertEquals(List.of("2:no_such_scene"), callbacks);
    }

    @Test
    public void adsOfEqualWeightSortAsEqual() {
        AdsInfo first = new AdsInfo();
        AdsInfo second = new AdsInfo();
        assertEquals(0, first.compareTo(second));
    }
}
