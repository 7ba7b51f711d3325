package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.os.Handler;

/**
 * First-run (or new version) introduction, started by SplashActivity for a result. It shows the
 * guide pages of GuideActivity, the screen it replaced, for as long as its introduction plays, then
 * closes with BACK_TO_SPLASH (1001), as the go button or back do at once; the splash then opens
 * MainActivity.
 */
public class VideoSplashActivity extends GuideActivity {
    /** How long the introduction plays before it returns by itself. */
    private static final long PLAY_MILLIS = 3000;

    private final Handler mPlayer = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        }, PLAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        mPlayer.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
