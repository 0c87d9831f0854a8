package com.ixderia.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixderia.slithersg.AppLauncher;
import com.ixderia.slithersg.RoboTestBase;

import java.util.List;

import org.cocos2dx.lib.GameCallbacks;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackSDKTest extends RoboTestBase {

    @Test
    public void unreadCountReachesTheGameAndTheFeedbackScreenOpens() throws Exception {
        FeedbackAPI.setUnreadCount(2);
        List<Activity> screens = AppLauncher.launch(true);
        assertEquals(List.of("feedbackUnreadCountResult|2"), GameCallbacks.received("feedbackUnreadCountResult|"));

        FeedbackSDK.openFeedbackActivity();
        Intent intent = shadowOf(screens.get(0).getApplication()).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(FeedbackAPI.FeedbackActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) feedback.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("渠道号vivo"));
    }
}
