package com.ixderia.slithersg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.ixderia.analytics.SGAgent;
import com.ixderia.user.protocol.tools.SGUserProtocolSpHelper;
import com.vivo.activitys.VivoSplashActivity;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.GameCallbacks;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AnalyticsCollector;

public class StartFlowTest extends RoboTestBase {

    private static List<Class<?>> types(List<Activity> screens) {
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (Activity screen : screens) {
            types.add(screen.getClass());
        }
        return types;
    }

    @Test
    public void consentGivenLeadsThroughTheSplashAdToTheGame() throws Exception {
        List<Activity> screens = AppLauncher.launch(true);
        assertEquals(List.of(LogoActivity.class, SplashActivity.class, VivoSplashActivity.class, HelloLua.class),
                types(screens));
        assertTrue(SGUserProtocolSpHelper.isUserAgreeProtocol(RuntimeEnvironment.getApplication()));
        assertEquals("YOUR_VIVO_APP_ID", VivoUnionSDK.getAppId());
        assertEquals(screens.get(3), SGProxy.getInstance().getActivity());
        assertTrue(PayProxy.getInstance().isSupportPayPlugin(201));
        assertEquals(List.of("nativeSetContext|context"), GameCallbacks.received("nativeSetContext"));
        await("analytics install", () -> AnalyticsCollector.INSTALLS.size() == 1);
        assertEquals("YOUR_SGSDK_APP_KEY", SGAgent.getAppKey());
    }

    @Test
    public void consentRefusedLeavesTheApp() throws Exception {
        List<Activity> screens = AppLauncher.launch(false);
        assertEquals(List.of(LogoActivity.class, SplashActivity.class), types(screens));
        assertTrue(screens.get(1).isFinishing());
        assertFalse(SGUserProtocolSpHelper.isUserAgreeProtocol(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void splashAdScreenGoesToTheGameAlsoWhenTheAdFails() throws Exception {
        VivoAdManager.setNoFill(true);
        Activity splash = Robolectric.buildActivity(VivoSplashActivity.class).setup().get();
        assertEquals(HelloLua.class.getName(),
                org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
