package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * Stand-in (see com.vivo.mobilead.manager.VivoAdManager): plays a plain 15-second "video" in a dialog
 * with a close button; closed before the end it answers onVideoClose, after it onVideoCloseAfterComplete.
 */
public class VivoVideoAd {
    public static final long VIDEO_MILLIS = 15000;

    private final Activity activity;
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean completed;
    private long startTime;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            completed = true;
            listener.onVideoCompletion();
        }
    };

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!VivoAdManager.hasAd(params.getPositionId())) {
                    listener.onAdFailed("no video ad");
                    return;
                }
                listener.onAdLoad(new VideoAdResponse() {
                    @Override
                    public void playVideoAD(Activity playActivity) {
                        play(playActivity);
                    }
                });
            }
        });
    }

    private void play(Activity playActivity) {
        dialog = new Dialog(playActivity);
        TextView close = new TextView(playActivity);
        close.setText("关闭视频");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        dialog.setContentView(close);
        dialog.show();
        startTime = android.os.SystemClock.uptimeMillis();
        listener.onVideoStart();
        handler.postDelayed(completion, VIDEO_MILLIS);
    }

    private void close() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
        handler.removeCallbacks(completion);
        if (completed) {
            listener.onVideoCloseAfterComplete();
        } else {
            listener.onVideoClose((int) ((android.os.SystemClock.uptimeMillis() - startTime) / 1000));
        }
    }

    public ActivityBridge getActivityBridge() {
        return new ActivityBridge() {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }
}
