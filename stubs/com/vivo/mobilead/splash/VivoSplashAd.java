package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): shows the app's title and description as the
 * splash "ad" for three seconds, then dismisses it; without an ad for the position, answers onNoAD.
 */
public class VivoSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (!VivoAdManager.hasAd(params.getPositionId())) {
            listener.onNoAD(new AdError("no splash ad for position " + params.getPositionId()));
            return;
        }
        TextView adView = new TextView(activity);
        adView.setText(params.getAppTitle() + "\n" + params.getAppDesc());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        activity.setContentView(adView);
        listener.onADPresent();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
