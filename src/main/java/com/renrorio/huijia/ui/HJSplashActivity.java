/*
 * Runs the app's splash screen. onCreate binds the view, sets up analytics and push, records the
 * screen size, shows any splash image whose time window covers now, and then routes onward. A link
 * in the launch intent is resolved at once. Otherwise a worker thread waits 1.5 s and posts to
 * SplashHandler, which opens the guide on first launch and the main screen after that. The
 * mDestroyed flag and the "config" preferences are the state that these steps share.
 */
package com.renrorio.huijia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Display;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.db.SplashImageDBdao;
import com.renrorio.huijia.model.SplashDataItem;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.control.push.JpushReceiver;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HJSplashActivity extends InstrumentedActivity {
    private Handler mHandler;
    private JpushReceiver mJpushReceiver;
    private ImageLoader mImageLoader;
    private SplashImageDBdao splashDao;
    private SharedPreferences mSp;
    private boolean mDestroyed;
    private static final int EXCHANGE_PAGE = 1;
    private static final int GOTO_GUIDE = 1000;
    private static final int BACK_TO_SPLASH = 1001;
    private static final int BACK_TO_SPLASH_NO = 1002;
    @Bind(R.id.i_iv_splash_img)
    ImageView ivImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_splash);
        // Binding must come before checkNewSplash because that method draws into ivImg. init must
        // run before the later calls because they use mImageLoader, splashDao and mHandler.
        ButterKnife.bind(this);
        init();
        checkNewSplash();
        handleIntent();
    }

    private void init() {
        mImageLoader = ImageHandler.mImageLoader;
        // The "config" preferences hold the isFirstOpen flag that goGuideOrMainActivity reads.
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The handler is created on the UI thread here, so handleMessage runs on the UI thread
        // even when the worker thread sends the message.
        mHandler = new SplashHandler();
        splashDao = new SplashImageDBdao(this);
        initClickAgent();
        getWindowSize();
    }




    private void initClickAgent() {
        HJClickAgent.openActivityDurationTrack(false);

        // 2 * 60 * 1000 = 120000 ms, so a return within two minutes continues the same session.
        HJClickAgent.setSessionContinueMillis(2 * 60 * 1000);
        // 开启在线参数
        HJClickAgent.updateOnlineConfig(this);
        // SDK会将统计数据加密
        AnalyticsConfig.enableEncrypt(true);
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        HJClickAgent.onEvent(HJSplashActivity.this, "Splash");
    }

    /**
     * 获取屏幕分辨率
     */
    @SuppressWarnings("deprecation")
    private void getWindowSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        final int mScreenWidth = defaultDisplay.getWidth();
        final int mScreenHeight = defaultDisplay.getHeight();
        // For example, a width of 1080 and a height of 1920 give "1080x1920".
        GlobalParams.SCREEN_SIZE = mScreenWidth + "x" + mScreenHeight;
        GlobalParams.SCREEN_WIDTH = mScreenWidth;
        GlobalParams.SCREEN_HEIGHT = mScreenHeight;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String dataStr = intent.getDataString();
            // StringUtils.isEmpty is true for null, so an intent with no data also goes to
            // intoMain. A link skips both the delay and the guide/main choice.
            if (!StringUtils.isEmpty(dataStr)) {
                new HtmlToApp(null, this).resolveUrl(dataStr);
                finish();
            } else {
                intoMain();
            }
        } else {
            intoMain();
        }
    }

    //for receive customer msg from jpush server
    private static final String MESSAGE_RECEIVED_ACTION
            = "com.renrorio.huijia.MESSAGE_RECEIVED_ACTION";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_EXTRAS = "extras";
    private static final String KEY_TITLE = "title";

    /**
     * Listens for MESSAGE_RECEIVED_ACTION broadcasts with JpushReceiver at the highest system
     * priority, so it is offered them before lower-priority receivers.
     */
    public void registerMessageReceiver() {
        mJpushReceiver = new JpushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mJpushReceiver, filter);
    }

    private void checkNewSplash() {
        // Times are compared in seconds since the epoch. With start 100 and end 200, now = 150
        // displays the image and stops the loop. Now = 250 deletes the row and moves on. Now = 50,
        // or exactly 100 or 200, matches neither branch, so the row is kept and skipped.
        List<SplashDataItem> datas = splashDao.findAll();
        for (int i = 0; i < datas.size(); i++) {
            SplashDataItem item = datas.get(i);
            int start_time = item.getStart_time();//这个开始时间
            int end_time = item.getEnd_time();
            //获取当前的时间
            long timeClock = System.currentTimeMillis() / 1000;
            //判断是否该显示图片
            if (timeClock > start_time && timeClock < end_time) {
                mImageLoader.displayImage(item.getImage_url(), ivImg, ImageHandler.mSplashOptions);
                break;//跳出循环
            } else if (timeClock > end_time) {
                // The expired row is deleted by its weight value.
                splashDao.delete(item.getWeight());
                continue;//直接结束当前的循环，进行下一次循环
            }
        }
    }

    public void goGuideOrMainActivity() {
        // The default of true makes the very first launch show the guide. Writing false before
        // starting the guide sends later launches straight to the main screen.
        boolean isFirstOpen = mSp.getBoolean("isFirstOpen", true);
        if (isFirstOpen) {
            SharedPreferences.Editor editor = mSp.edit();
            editor.putBoolean("isFirstOpen", false);
            editor.commit();
            Intent intent = new Intent(this, HJGuideActivity.class);
            // The splash screen is not finished here. onActivityResult decides what happens when
            // the guide returns.
            startActivityForResult(intent, GOTO_GUIDE);
        } else {
            HJClickAgent.onEvent(HJSplashActivity.this, "Home");
            Intent intent = new Intent(this, HJMainFragmentActivity.class);
            startActivity(intent);
            finish();
        }
    }
    private void intoMain() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The wait happens off the UI thread, so the splash image keeps drawing during the
                // 1500 ms delay.
                SystemClock.sleep(1500);
                mHandler.sendEmptyMessage(EXCHANGE_PAGE);
            }
        }).start();

    }

    @Override
    protected void onResume() {
        HJClickAgent.onPageStart("HJSplashActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJSplashActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EXCHANGE_PAGE:
                    // The worker thread can still send after onDestroy has cleared the queue. This
                    // flag stops such a late message from starting a new screen.
                    if (!mDestroyed) {
                        goGuideOrMainActivity();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //按了返回键，从引导页返回到闪屏
        if (requestCode == GOTO_GUIDE && resultCode == BACK_TO_SPLASH) {
            Intent intent = new Intent(this, HJMainFragmentActivity.class);
            startActivity(intent);
            finish();
        }
        if (requestCode == GOTO_GUIDE && resultCode == BACK_TO_SPLASH_NO) {
            Intent intent = new Intent(this, HJMainFragmentActivity.class);
            startActivity(intent);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The flag covers messages sent after this point. removeCallbacksAndMessages drops those
        // already queued.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
