/*
 * Base class for the app's activities that sets up shared state and helpers. onCreate calls init,
 * which fills the protected fields, writes the screen size into GlobalParams, builds the relogin
 * dialog and hands the launching intent to MessageHandler; onNewIntent hands later intents to the
 * same handler. Login state is read and cleared through Esperandro-backed preference interfaces.
 * Navigation helpers check the login flag before opening a target screen. The title bar, typeface,
 * visibility, click and toast helpers depend on fields set in init, so they work only after
 * super.onCreate has run.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.util.statusbar.StatusBarCompat;
import com.framework.base.BaseAsyncActivity;
import com.framework.base.BaseControl;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.push.MessageHandler;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.CacheSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.LocationSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.SettingsSharedPreferences;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import de.devland.esperandro.Esperandro;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for all the activities
 */
public abstract class BaseActivity<T extends BaseControl> extends BaseAsyncActivity<T> implements View.OnClickListener, Handler.Callback {

    /**
     * Set once in init from the shared HttpClientUtils instance; it stays null until onCreate has
     * run.
     */
    protected HttpClientUtils mClient;

    protected Context mContext;
    protected Handler mHandler;
    protected ImageLoader mImageLoader;
    protected WindowManager mWindowManager;
    /**
     * Display width in pixels at creation, also copied into GlobalParams.SCREEN_WIDTH.
     */
    protected int mScreenWidth;
    /**
     * Reused by showToast, so repeated calls update one Toast instead of creating another.
     */
    protected Toast mToast;

    protected SharedPreferences mSp;
    /**
     * 显示界面管理
     */
    protected ShowActivityUtils sUtils;

    /**
     * Built in init; loginInOtherWay checks isShowing on it before acting.
     */
    private PrettyMaterialDialog prettyMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("log-activity", "(" + this.getClass().getSimpleName() + ".java:" + 1 + ")");
        // Every protected field is assigned here, so subclasses can use them only after calling
        // super.onCreate.
        init();
    }

    private void init() {
        mContext = this;
        mHandler = new Handler(this);
        // A plain preferences file named config, separate from the Esperandro interfaces returned
        // by getSharedPreferences(Class).
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
        mClient = HttpClientUtils.getInstance();
        mWindowManager = getWindowManager();
        mImageLoader = ImageLoaderUtils.mImageLoader;
        mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
        // These are static globals, so each newly created activity overwrites them.
        GlobalParams.SCREEN_WIDTH = mScreenWidth;
        GlobalParams.SCREEN_HEIGHT = mWindowManager.getDefaultDisplay().getHeight();
        // Handles the intent that started this activity; onNewIntent sends later intents through
        // the same call.
        MessageHandler.handleRecieveIntent(getIntent());
        prettyMaterialDialog = new PrettyMaterialDialog(this);
    }

    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Reports the intent to VdsAgent first, then runs the normal handling and the push
        // dispatch.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        MessageHandler.handleRecieveIntent(intent);
    }

    /**
     * The default back action is finishToMian, which also opens MainActivity when this activity is
     * the task root.
     */
    protected void initWhiteTitleBar(ImageView ivBack, TextView tvTitle, String title) {
        initWhiteTitleBar(ivBack, tvTitle, title, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finishToMian();
            }
        });
    }

    protected void initWhiteTitleBar(ImageView ivBack, TextView tvTitle, String title, View.OnClickListener backClickListener) {
        ivBack.setOnClickListener(backClickListener);
        // The title gets the size-dependent typeface from setContentTypeface before its text is
        // set.
        setContentTypeface(tvTitle);
        tvTitle.setText(title);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to VdsAgent; subclasses override this and call super to keep that
        // report.
        VdsAgent.onClick(this, v);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks every mHandler message as unhandled unless a subclass overrides
        // this.
        return false;
    }

    /**
     * 另一处登录
     */
    public void loginInOtherWay(final Activity activity) {
        // Skips the whole block while the dialog is already up, so repeated notices neither clear
        // the account again nor stack dialogs.
        if (!prettyMaterialDialog.isShowing()) {
            // The account is cleared before the dialog shows, so the user stays logged out even if
            // the positive action is never taken.
            clearPhoneAndToken(false);
            prettyMaterialDialog.show(
                    "\u6e29\u99a8\u63d0\u793a",
                    "\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u522b\u5904\u767b\u5f55",
                    "\u91cd\u65b0\u767b\u5f55",
                    "\u53d6\u6d88", new PrettyMaterialDialog.OnPositiveButtonListener() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // Login is started from the activity passed in, not from this one, and
                            // neither activity is finished here.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    });
        }
    }

    public void clearPhoneAndToken(boolean isShowTips) {
        if (isShowTips) {
            showToast(getString(R.string.s_not_have_utoken));
        }
        // The login flag, phone and token are reset together; isLogin reads only the is_login
        // flag.
        getAccountSharedPreferences().is_login(false);
        getAccountSharedPreferences().user_phone("");
        getAccountSharedPreferences().uToken("");

        // The pending comment flags are reset as well, so they do not carry over into the next
        // login.
        getAccountSharedPreferences().have_new_kitchen_comment(false);
        getAccountSharedPreferences().have_need_comment_mine(false);
        getAccountSharedPreferences().have_need_comment_mine_order(false);

        // Blanks the phone custom variable sent to GrowingIO.
        GrowingIO.getInstance().setCS1("phone", "");

        PreferenceHelper.cleanStewardCache(this);
        // Subscribers get the same TYPE_LOGIN_IN_OTHER_WAY event whatever caused the clearing,
        // including calls with isShowTips true.
        EventBus.getDefault().post(new EventEntity("TYPE_LOGIN_IN_OTHER_WAY"));
    }

    /**
     * Same as clearPhoneAndToken under another name.
     */
    public void clearPhoneNumandToken(boolean isShowTips) {
        clearPhoneAndToken(isShowTips);
    }

    /**
     * 是否已经登录
     *
     * @return false - 未登录
     * true - 已经登录
     */
    protected boolean isLogin() {
        if (getAccountSharedPreferences().is_login()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否登录执行
     */
    public boolean gotoNeedLoginActivity(Class<?> gotoActivity) {
        // When logged out, this opens login with the target class passed along and returns false;
        // when logged in, it opens the target directly and returns true.
        if (!isLogin()) {
            NavigateManager.gotoLoginActivity(this, gotoActivity);
            return false;
        } else {
            NavigateManager.gotoAppointedActivity(this, gotoActivity);
            return true;
        }
    }

    /**
     * 判断是否登录执行
     */
    public boolean gotoNeedLoginActivity(Bundle bundle, Class<?> gotoActivity) {
        if (!isLogin()) {
            // Same rule as the single-argument version, with the bundle passed to both routes.
            NavigateManager.gotoLoginActivityWithBundle(this, bundle, gotoActivity);
            return false;
        } else {
            NavigateManager.gotoAppointedActivityWithBundle(this, bundle, gotoActivity);
            return true;
        }
    }

    /**************
     * 设置字体开始
     *********************/
    protected void setSongTiTypeface(TextView... tv) {
        if (tv == null || tv.length == 0) {
            return;
        }
        for (TextView tempTx : tv) {
            tempTx.setTypeface(MainApplication.SongTiTf);
        }
    }

    protected void setTitleTypeface(TextView... tv) {
        if (tv == null || tv.length == 0) {
            return;
        }
        for (TextView tempTx : tv) {
            // The comparison is inclusive: a text size in pixels equal to or below FZLTH_TEXT_SIZE
            // gets fzlthTf, and any larger size gets fzltxhTf.
            tempTx.setTypeface(tempTx.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    protected void setContentTypeface(TextView... tv) {
        if (tv == null || tv.length == 0) {
            return;
        }
        for (TextView tempTx : tv) {
            // Uses the same size rule as setTitleTypeface, so both methods give the same result
            // for the same view.
            tempTx.setTypeface(tempTx.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces every existing paint flag with the underline flag alone, so
        // anti-aliasing has to be turned on again on the next line.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**************
     * 设置字体结束
     *********************/

    /**
     * 设置可见性
     *
     * @param visibility
     * @param views
     */
    public void setVisibility(int visibility, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (View tempView : views) {
            tempView.setVisibility(visibility);
        }

    }

    /**
     * 给一堆view设置监听器
     *
     * @param views
     */
    protected void setClickListener(View... views) {
        if (views != null && views.length > 0) {
            for (View tempView : views) {
                // Each view's clicks go to this activity's onClick, so subclasses handle them by
                // overriding onClick.
                tempView.setOnClickListener(this);
            }
        }
    }

    public void showToast(String content) {
        if (null == mToast) {
            // Created on first use with mContext, which init sets.
            mToast = Toast.makeText(mContext, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // The toast is shown through VdsAgent.showToast instead of mToast.show().
        VdsAgent.showToast(mToast);
    }

    /**
     * 取消吐司
     */
    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 获取SharedPreferences
     */
    protected <P> P getSharedPreferences(Class<P> cls) {
        // Esperandro returns the implementation for the preferences interface given.
        return Esperandro.getPreferences(cls, this);
    }

    /**
     * APP 账号信息
     */
    protected AccountSharedPreferences getAccountSharedPreferences() {
        // Each getter below goes through getSharedPreferences(Class) with its own preference
        // interface.
        return getSharedPreferences(AccountSharedPreferences.class);
    }

    /**
     * 设置信息
     */
    protected SettingsSharedPreferences getSettingsSharedPreferences() {
        return getSharedPreferences(SettingsSharedPreferences.class);
    }

    /**
     * 定位相关信息内容
     */
    protected LocationSharedPreferences getLocationSharedPreferences() {
        return getSharedPreferences(LocationSharedPreferences.class);
    }

    /**
     * 缓存相关信息
     */
    protected CacheSharedPreferences getCacheSharedPreferences() {
        return getSharedPreferences(CacheSharedPreferences.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 关掉 返回主页
     */
    public void finishToMian() {
        // finish is called first. If this activity was the task root, MainActivity is then started
        // with FLAG_ACTIVITY_CLEAR_TOP, so leaving the root screen lands on MainActivity instead
        // of ending the task.
        finish();
        if (isTaskRoot()) {
            Intent intent = new Intent(BaseActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseActivity.this.startActivity(intent);
        }
    }
}
