/*
 * Shows the app's about screen: the installed version, an update check, a cache clear and a link
 * to the user agreement. Views are bound first, then filled and wired to this activity as their
 * click listener. Clicks hand work to the SingleControl in mControl, which reports back through
 * the two public callback methods that read their results out of mModel. The new-version flag kept
 * in the account preferences drives the alert icon, and the update check keeps that flag, the icon
 * and an EventBus event in step.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.GetDeviceMsg;
import com.renrorio.huijia.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity<SingleControl> {

    /**
     * These fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_update_title)
    TextView tvUpdateTitle;
    @Bind(R.id.iv_version_alert)
    ImageView ivVersionAlert;
    @Bind(R.id.iv_update_arrow)
    ImageView ivUpdateArrow;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.tv_clear_cache_title)
    TextView tvClearCacheTitle;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.tv_agreement_title)
    TextView tvAgreementTitle;
    @Bind(R.id.rl_agreement)
    RelativeLayout rlAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initData and initView, which both dereference the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume so a flag changed elsewhere shows up when the user returns
        // here.
        ivVersionAlert.setVisibility(getAccountSharedPreferences().have_new_version() ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        GetDeviceMsg getDeviceMsg = new GetDeviceMsg(mContext);
        tvVersion.setText("V" + getDeviceMsg.getVersionName());
    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "关于回家吃饭");
        setContentTypeface(tvUpdateTitle, tvVersion, tvClearCacheTitle, tvAgreementTitle);
    }

    private void initListener() {
        rlUpdate.setOnClickListener(this);
        rlClearCache.setOnClickListener(this);
        rlAgreement.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_update:
                mControl.checkNewVersion(this, "1");
                break;
            // When external storage is not mounted, only the cleared message is shown and nothing
            // is deleted; when it is mounted, the files under the app root path are removed
            // through the control.
            case R.id.rl_clear_cache:
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    showToast("已清除缓存");
                } else {
                    mControl.deleteFilesByPath(MainApplication.APP_ROOT_PATH);
                }
                break;
            case R.id.rl_agreement:
                intent = new Intent(mContext, HtmlActivity.class);
                intent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/CDisclaimer?title=用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the "msg" entry the control left in mModel; it is cast to String, so the entry must
     * hold one.
     */
    public void deleteFilesByPathCallBack() {
        showToast((String) mModel.get("msg"));
    }

    /**
     * Code 0 clears the stored flag, while codes 4 and 100 set it and open a cancellable or a
     * non-cancellable dialog. Each of these three posts the matching boolean under
     * type_show_option_alert. Any other code changes nothing, and the icon refresh at the end then
     * shows the unchanged flag.
     */
    public void checkNewVersionCallBack() {
        CheckVersion entity = (CheckVersion) mModel.get("CheckVersion");
        int code = entity.getCode();
        if (code == 0) {
            ToastTip.show("已经是最新版本");
            getAccountSharedPreferences().have_new_version(false);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", false));
        } else if (code == 4) {
            getAccountSharedPreferences().have_new_version(true);
            CommonDialog.checkNewVersionDialog(this, entity);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));
        } else if (code == 100) {
            getAccountSharedPreferences().have_new_version(true);
            CommonDialog.checkNewVersionNoCancelDialog(this, entity);
            EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));
        }
        ivVersionAlert.setVisibility(getAccountSharedPreferences().have_new_version() ? View.VISIBLE : View.GONE);
    }

}
