// Stand-in for the ad SDK, which no registry serves: every load succeeds at once, banners and
// feeds only record and log whether they show, and the full-screen player closes each ad as soon
// as it has shown it. No ad service is reached.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler player = new Handler(Looper.getMainLooper());
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        Log.i(TAG, type + " loaded " + id);
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        switch (type) {
            case BANNER:
            case FEED:
            case INFEED:
                if (!ready) {
                    loadAd(id);
                }
                setVisibility(true);
                listener.onAdShow();
                break;
            default:
                ready = false;
                listener.onAdShow();
                player.post(new Runnable() {
                    @Override
                    public void run() {
                        if (type == HNAdType.REWARDVIDEO) {
                            listener.onAdReward();
                        }
                        listener.onAdDismissed();
                    }
                });
        }
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + (visible ? " shown" : " hidden"));
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
