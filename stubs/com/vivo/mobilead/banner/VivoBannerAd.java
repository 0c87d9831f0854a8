package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): a plain banner view, an ad text and a close
 * mark; it answers ready and shown once made.
 */
public class VivoBannerAd {
    private final IAdListener listener;
    private LinearLayout adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.listener = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        if (!VivoAdManager.hasAd(params.getPositionId())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new VivoAdError("no banner ad"));
                }
            });
            return;
        }
        adView = new LinearLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("vivo banner ad");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        TextView close = new TextView(activity);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdClosed();
            }
        });
        adView.addView(ad);
        adView.addView(close);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
