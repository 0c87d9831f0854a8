package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): loads at once and shows a plain dialog, an ad
 * text and a close button.
 */
public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VivoAdManager.hasAd(params.getPositionId())) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(new VivoAdError("no interstitial ad"));
                }
            }
        });
    }

    public void showAd() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("vivo interstitial ad");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onAdClosed();
            }
        });
        content.addView(ad);
        content.addView(close);
        dialog.setContentView(content);
        dialog.show();
        listener.onAdShow();
    }
}
