/*
 * Lists the user's third-party login accounts with a bound or unbound label and lets the user bind
 * or unbind each one. On start it queries the binding list through mControl, and LoginBindCallBack
 * rebuilds one row per entry from the model. Tapping an unbound row runs a two-stage authorization
 * (verify, then fetch platform info) that ends in mControl.tpBind; tapping a bound row asks for
 * confirmation and then calls mControl.loginUnBind. The bind and unbind result handlers query the
 * list again on success. The row click stores type and shareType in fields, which the auth
 * listener and the unbind dialog read later.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.utils.NetWorkUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.ProgressDialog;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;
import java.util.Map;

/**
 * 账号绑定页面
 */
public class UserInfoBindListActivity extends
        BaseActivity<SingleControl> implements View.OnClickListener {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    /**
     * Label colours: boundColor marks a bound account and unboundColor an unbound one, in both
     * setChangeText and the rows.
     */
    @BindColor(R.color.color_ee5a52)
    int boundColor;
    @BindColor(R.color.color_909090)
    int unboundColor;

    /**
     * Progress dialog shown while authorization runs and closed by each auth callback and by
     * onResume.
     */
    private ProgressDialog dialog;
    private UMShareAPI mUMShareAPI;
    /**
     * Platform picked from the tapped row's type string; it is set before authorization starts and
     * is read by the auth listener and the unbind dialog.
     */
    private SHARE_MEDIA shareType;
    /**
     * Raw type string of the tapped row, sent to the server by tpBind and loginUnBind.
     */
    private String type;

    /**
     * First-stage listener: when authorization completes it asks for platform info on the same
     * shareType, and the inner listener sends the bind request.
     */
    private UMAuthListener UMLoginAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            try {
                mUMShareAPI.getPlatformInfo(UserInfoBindListActivity.this, shareType, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i,
                                           Map<String, String> map) {
                        // With no network only a toast is shown and no bind request is sent.
                        if (!NetWorkUtil.isNetConnected()) {
                            ToastTip.show("网络异常，请稍后再试");
                        } else {
                            SocializeUtils.safeCloseDialog(dialog);
                            // The phone number comes from the account preferences; if that is
                            // empty it is taken from the uToken, and if both are empty nothing is
                            // sent.
                            String phone = getAccountSharedPreferences().user_phone();
                            if (TextUtils.isEmpty(phone)) {
                                String utoken = getAccountSharedPreferences().uToken();
                                if (!TextUtils.isEmpty(utoken)) {
                                    String none = Util.base64Decode(utoken);
                                    // The decoded token is split on "_", and the second piece, cut
                                    // at its first "#", is used as the phone number.
                                    String[] splits = none.split("_");
                                    String uPhone = splits[1].split("#")[0];
                                    // uid, name and iconurl are read from the platform-info map
                                    // under those exact keys; the last argument is always null.
                                    mControl.tpBind(uPhone, map.get("uid"), type, map.get("name"), map.get("iconurl"), null);
                                }
                            } else {
                                mControl.tpBind(phone, map.get("uid"), type, map.get("name"), map.get("iconurl"), null);
                            }
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        SocializeUtils.safeCloseDialog(dialog);
                        ToastTip.show("获取数据失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        SocializeUtils.safeCloseDialog(dialog);
                        ToastTip.show("获取数据取消");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure or cancellation of the first stage closes the progress dialog and shows a
            // short toast, so no bind request is sent.
            SocializeUtils.safeCloseDialog(dialog);
            ToastTip.show("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastTip.show("取消");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind because binding looks the views up
        // in it.
        setContentView(R.layout.account_bind_layout);
        ButterKnife.bind(this);
        // The share API and progress dialog are created before initData and initListener, because
        // the row click handlers built later use both.
        mUMShareAPI = UMShareAPI.get(UserInfoBindListActivity.this);
        dialog = new ProgressDialog(UserInfoBindListActivity.this);
        // The user cannot dismiss the dialog; it closes only through the auth callbacks or
        // onResume.
        dialog.setCancelable(false);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitle.setText("账号绑定");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
    }

    /**
     * With network the list is shown and a query sent; without it the empty layout is shown
     * instead, and tapping that layout runs this method again.
     */
    private void initData() {
        if (CheckNetUtils.checkNet(UserInfoBindListActivity.this)) {
            mContainer.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mControl.tpLoginBindQuery();
        } else {
            mContainer.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mEmptyLayout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                // RESULT_OK is set before finishing, the same as on the hardware back key in
                // onKeyDown.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.emptyLayout:
                initData();
                break;
        }
    }


    /**
     * Any non-empty text other than "未绑定" gets boundColor; null, empty or "未绑定" gets unboundColor.
     * Example: "已绑定" gives boundColor, "" gives unboundColor.
     */
    public void setChangeText(TextView textView, String str) {
        textView.setText(str);
        int color;
        if (!TextUtils.isEmpty(str) && !str.equals("未绑定")) {   //已绑定
            color = boundColor;
        } else {  //未绑定
            color = unboundColor;
        }
        textView.setTextColor(color);
    }

    /**
     * On confirm it removes the local authorization for the current shareType, then asks the
     * server to unbind type. The phone comes from the cache preferences, not from the account
     * preferences the bind path reads.
     */
    public void ShowUnBindDialog() {
        PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
        String msg = "您要解除绑定吗？";
        String mPositiveText = "解除绑定";
        String mNegativeText = "取消";
        dialog.show(msg, mPositiveText, mNegativeText, new PrettyMaterialDialog.OnPositiveButtonListener() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                mUMShareAPI.deleteOauth(UserInfoBindListActivity.this, shareType, null);
                String phone = getCacheSharedPreferences().userPhone();
                mControl.loginUnBind(phone, type);
            }
        }, new PrettyMaterialDialog.OnNegativeButtonListener() {
            @Override
            public void onNegative(MaterialDialog materialDialog) {
                materialDialog.dismiss();
            }
        });
    }

    public void loginCallBack() {
        // The bind result is read from the model under key 1; code 0 triggers a fresh list query
        // so the row shows its new state.
        Login entity = (Login) mModel.get(1);
        if (entity.getCode() == 0) {
            showToast("绑定成功");
            mControl.tpLoginBindQuery();
        } else {
            showToast(entity.getMsg());
        }
    }

    public void loginUnBindCallBack() {
        // The unbind result is stored under "loginUnBind"; success also triggers a fresh list
        // query.
        LoginBind entity = (LoginBind) mModel.get("loginUnBind");
        if (entity.code == 0) {
            showToast("解绑成功");
            mControl.tpLoginBindQuery();
        } else {
            showToast(entity.msg);
        }
    }

    public void LoginBindCallBack() {
        LoginBind loginBind = (LoginBind) mModel.get("LoginBind");
        // Code 202 leaves the list untouched: if the user is not logged in the login screen is
        // opened, and the method returns either way.
        if (loginBind.code == 202) {
            if(!isLogin()){
                NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
            }
            return;
        }
        // If data or list is null the existing rows stay on screen; an empty list clears the
        // container and adds no rows.
        if (loginBind.data != null && loginBind.data.list != null) {
            final List<LoginBind.DataBean.ListBean> list = loginBind.data.list;
            mContainer.removeAllViews();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_bind_layout, null);
                    TextView textName = (TextView) view.findViewById(R.id.tv_address_title);
                    TextView bindState = (TextView) view.findViewById(R.id.wechat_bind_state);
                    RelativeLayout bindLayOut = (RelativeLayout) view.findViewById(R.id.wechat_bind_layout);
                    textName.setText(list.get(i).tp_login_name);
                    // typeItem and bind are captured as finals so each row's click listener keeps
                    // its own entry's values.
                    final String typeItem = list.get(i).type;
                    final int bind = list.get(i).bind;
                    // bind 0 shows "未绑定" in unboundColor; any other value shows "已绑定" in
                    // boundColor.
                    String textState = bind == 0 ? "未绑定" : "已绑定";
                    bindState.setText(textState);
                    int textColor = bind == 0 ? unboundColor : boundColor;
                    bindState.setTextColor(textColor);
                    bindLayOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!NetWorkUtil.isNetConnected()) {
                                ToastTip.show("网络异常，请稍后再试");
                            } else {
                                // type is stored before branching so that both the unbind dialog
                                // and the bind listener send this row's type.
                                type = typeItem;
                                // Only bind == 1 opens the unbind dialog; every other value goes
                                // down the bind path.
                                if (bind == 1) {
                                    ShowUnBindDialog();
                                } else {
                                    // "qq" maps to QQ, "sina" to SINA, and any other string to
                                    // WEIXIN; for example "weixin" gives WEIXIN.
                                    shareType = typeItem.equals("qq") ? SHARE_MEDIA.QQ : (typeItem.equals("sina") ? SHARE_MEDIA.SINA : SHARE_MEDIA.WEIXIN);
                                    // Only the "weixin" type checks that the app is installed;
                                    // other types go straight to authorization.
                                    if (!typeItem.equals("weixin") || mUMShareAPI.isInstall(UserInfoBindListActivity.this, SHARE_MEDIA.WEIXIN)) {
                                        SocializeUtils.safeShowDialog(dialog);
                                        try {
                                            // Any earlier authorization for the platform is
                                            // deleted first, so the verify call starts without a
                                            // previous authorization.
                                            mUMShareAPI.deleteOauth(UserInfoBindListActivity.this, shareType, null);
                                            mUMShareAPI.doOauthVerify(UserInfoBindListActivity.this, shareType, UMLoginAuthListener);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastTip.show("请安装微信");
                                    }
                                }
                            }
                        }
                    });
                    mContainer.addView(view);
                }
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground, for example from another app during authorization, closes
        // any progress dialog still showing.
        SocializeUtils.safeCloseDialog(dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed here: RESULT_OK is set and the activity finishes; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is forwarded to the share API so authorization flows that return
        // through this activity reach their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
