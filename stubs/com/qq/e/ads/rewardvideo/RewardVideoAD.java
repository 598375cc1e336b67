// Stands in for the ad service's reward video SDK (com.qq.e, not rebuilt): loads and plays at once.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * loadAD reports onADLoad; showAD runs the whole play through (show, expose, complete, reward,
 * close) on the calling thread, then opens a screen that closes at once, so the host is paused
 * and resumed as after the real SDK's own ad screen.
 */
public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoad();
    }

    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
        context.startActivity(new Intent(context, AdActivity.class));
    }

    /** The ad's screen: it has played by the time it opens. */
    public static class AdActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            finish();
        }
    }
}
