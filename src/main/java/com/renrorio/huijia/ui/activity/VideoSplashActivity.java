package com.renrorio.huijia.ui.activity;

/**
 * First-run (or new version) introduction, started by SplashActivity for a result. It shows the
 * guide pages of GuideActivity, the screen it replaced, and like it closes with BACK_TO_SPLASH
 * (1001) from the go button or back, after which the splash opens MainActivity.
 */
public class VideoSplashActivity extends GuideActivity {
}
