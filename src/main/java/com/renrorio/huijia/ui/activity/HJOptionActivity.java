/*
 * Runs the settings screen, which shows the app version, a new-version badge and a logout row that
 * appears only when signed in, and sends taps to password setting or login, a version check, a
 * disclaimer page, app-store rating and logout. A version check runs through
 * mControl.checkNewVersion, and checkNewVersionCallBack reads the CheckVersion entry from mModel,
 * stores the flag and posts an EventBus event. This activity registers for that event in onCreate
 * and unregisters in onDestroy, and eventBusListener uses it to show or hide the badge. Logout
 * clears the stored login data, stops push registration, clears the phone number held for
 * analytics and deletes the search history.
 */
package com.renrorio.huijia.ui.activity;

import com.renrorio.huijia.ConstantValues;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.f2f.core.OyePush;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.db.SearchHistoryDBdao;
import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.GetDeviceMsg;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 设置
 */
public class HJOptionActivity extends BaseActivity<SingleControl> {

    private LinearLayout llBack, llPassword, llCheckVersion, llMianze, llLogout, llPoint;

    private TextView tvTitle,tvLogout, tvVersion, tvFont1, tvFont2, tvFont3, tvFont4;

    private GetDeviceMsg dUtils;

    private ProgressDialog pdLoading;

    private ImageView ivAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_option);

        EventBus.getDefault().register(this);

        init();
        setListener();


    }

    private void init() {
        // Set up with a message that says a version check is in progress, and it cannot be
        // dismissed by a tap outside it.
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("版本检测中...");
        llBack = (LinearLayout) findViewById(R.id.i_ll_option_back);
        llPassword = (LinearLayout) findViewById(R.id.i_ll_option_set_psw);
        llCheckVersion = (LinearLayout) findViewById(R.id.i_ll_option_check_version);
        llMianze = (LinearLayout) findViewById(R.id.i_ll_option_mianze);
        tvLogout = (TextView) findViewById(R.id.i_tv_mine_logout);
        tvVersion = (TextView) findViewById(R.id.i_tv_mine_option_version);
        llLogout = (LinearLayout) findViewById(R.id.i_ll_option_logout);
        llPoint = (LinearLayout) findViewById(R.id.i_ll_option_point);

        ivAlert = (ImageView) findViewById(R.id.i_mine_option_new_version_alert);

        tvTitle = (TextView) findViewById(R.id.i_tv_mine_option_title);
        tvFont1 = (TextView) findViewById(R.id.i_tv_mine_option_font1);
        tvFont2 = (TextView) findViewById(R.id.i_tv_mine_option_font2);
        tvFont3 = (TextView) findViewById(R.id.i_tv_mine_option_font3);
        tvFont4 = (TextView) findViewById(R.id.i_tv_mine_option_font4);

        dUtils = new GetDeviceMsg(mContext);

        // Sets the first state of the logout row; onResume checks again, so coming back after a
        // login updates it.
        if (mSp.getBoolean("is_login", false)) {
            llLogout.setVisibility(View.VISIBLE);
        } else {
            llLogout.setVisibility(View.GONE);
        }

        // The badge starts from the stored flag and is later changed by events posted from
        // checkNewVersionCallBack.
        if (mSp.getBoolean("have_new_version", false)) {
            ivAlert.setVisibility(View.VISIBLE);
        } else {
            ivAlert.setVisibility(View.GONE);
        }


        tvVersion.setText("Version " + dUtils.getVersionName());

        ShowActivityUtils sUtils = new ShowActivityUtils(this, "MyOption", "", "", "", "", "", "");
        sUtils.getShowDialog();

        tvFont1.setTypeface(MainApplication.contentTf);
        tvFont2.setTypeface(MainApplication.contentTf);
        tvFont3.setTypeface(MainApplication.contentTf);
        tvFont4.setTypeface(MainApplication.contentTf);

        tvLogout.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        tvVersion.setTypeface(MainApplication.contentTf);

    }

    private void setListener() {
        llBack.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llCheckVersion.setOnClickListener(this);
        llMianze.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        llPoint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_option_back:
                finish();
                break;
            case R.id.i_ll_option_set_psw:

                // Signed-in users go to the password screen; anyone else is sent to the login-code
                // screen instead.
                if (mSp.getBoolean("is_login", false)) {
                    Intent intent = new Intent(mContext, HJSetPswActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.i_ll_option_check_version:
                // GlobalParams.isShowUpdateDialog is cleared before this manual check starts.
                GlobalParams.isShowUpdateDialog = false;
                mControl.checkNewVersion(this, "1");
                break;

            case R.id.i_ll_option_mianze:
                Intent intent = new Intent(mContext, HJHtmlActivity.class);
                // Opens the disclaimer page inside the app, with the page title passed as a query
                // parameter.
                intent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/CDisclaimer?title=免责声明");
                startActivity(intent);
                break;

            case R.id.i_ll_option_point:
                // Builds a market: URI from this app's own package name. ActivityNotFoundException
                // is thrown when no installed app handles that scheme, and it is shown as a toast.
                Uri uri = Uri.parse("market://details?id="+getPackageName());
                Intent pintent = new Intent(Intent.ACTION_VIEW, uri);
                pintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(pintent);
                } catch (ActivityNotFoundException e) {
                    showToast("未找到应用市场");
                }
                break;
            case R.id.i_tv_mine_logout:

                // Clears the login flag, token, phone number and the three comment-reminder flags;
                // commit writes them before the screen closes.
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.putString("user_phone", "");
                editor.putBoolean("have_new_kitchen_comment", false);
                editor.putBoolean("have_need_comment_mine", false);
                editor.putBoolean("have_need_comment_mine_order", false);

                editor.commit();
                showToast(getString(R.string.s_option_logout));
                // After the preferences are cleared, push is stopped, the phone number held for
                // analytics is cleared and the local search history is deleted.
                JPushInterface.stopPush(getApplicationContext());
                OyePush.Unregister();
                GrowingIO.getInstance().setCS1("phone", "");
                SearchHistoryDBdao dao = new SearchHistoryDBdao(mContext);
                dao.deleteAll();
                finish();
                break;
            default:
                break;
        }
        super.onClick(v);
    }





    /**
     * Code 0 clears the stored flag and hides the badge. Code 4 shows a dialog that can be
     * cancelled, and code 100 shows one that cannot; both store the flag and show the badge. Any
     * other code changes nothing. The posted event reaches this activity and any other registered
     * subscriber.
     */
    public void checkNewVersionCallBack() {
        CheckVersion entity = (CheckVersion) mModel.get("CheckVersion");
        int code = entity.getCode();
        if (code == 0) {
            ToastTip.show("暂无更新版本");
            getAccountSharedPreferences().have_new_version(false);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", false));
        } else if (code == 4) {
            getAccountSharedPreferences().have_new_version(true);
            CommonDialog.checkNewVersionDialog(this ,entity);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));

        } else if (code == 100) {
            getAccountSharedPreferences().have_new_version(true);
            CommonDialog.checkNewVersionNoCancelDialog(this ,entity);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));
        }
    }


    private void downloadNewVersion(String url) {
        Uri uri = Uri.parse(url);
        // Hands the given URL to whichever installed app handles ACTION_VIEW for it.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        // The page timing started here is closed by onPageEnd in onPause.
        HJClickAgent.onPageStart("HJOptionActivity");
        HJClickAgent.onResume(this);
        // Checks the login state again on every resume, so the logout row reflects a login made on
        // another screen.
        if (mSp.getBoolean("is_login", false)) {
            llLogout.setVisibility(View.VISIBLE);
        } else {
            llLogout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJOptionActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so the badge view can be changed directly; only the alert type
     * is handled, and isBol chooses between visible and gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_show_option_alert":
                ivAlert.setVisibility(event.isBol() ? View.VISIBLE : View.GONE);
                break;

            default:
                break;
        }
    }

}
