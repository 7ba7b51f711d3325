/*
 * Shows a screen with a back control and a post control: back finishes the activity, and post
 * opens HtmlActivity on a page under ConstantValues.SERVER_ADDRESS. onCreate inflates the layout,
 * then init, then setListener. That order matters because setListener registers this activity on
 * views that init has just looked up, so swapping the calls would hit null fields. The inner
 * WantCookCallBack reads a JSON reply with code and msg. Depending on the code it shows a toast,
 * dismisses pdLoading, or runs the login-elsewhere flow.
 */
package com.renrorio.huijia.ui.activity;

import com.renrorio.huijia.ConstantValues;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class HJWantCookActivity extends BaseActivity {

    private LinearLayout llBack;
    private TextView tvWantCook;
    private ProgressDialog pdLoading;     //loading


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_mine_want_cook);

        init();
        setListener();
    }

    private void init() {
        pdLoading = new ProgressDialog(this);
        // Touches outside the dialog do not cancel it; the callback's dismiss calls close it.
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("信息提交中...");

        llBack = (LinearLayout) findViewById(R.id.i_ll_want_cook_back);
        tvWantCook = (TextView) findViewById(R.id.i_tv_want_cook_post);
        // Passes the key "WantCook" followed by six empty strings, then asks the helper for its
        // dialog right away during setup.
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "WantCook", "", "", "", "", "", "");
        sUtils.getShowDialog();
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        tvWantCook.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.i_ll_want_cook_back:
                finish();
                break;
            case R.id.i_tv_want_cook_post:
                startHtmlActivity();
                break;
        }
        // Runs after the switch for every click, including back after finish(), so the base class
        // still receives the view.
        super.onClick(view);
    }

    private void startHtmlActivity() {
        Intent uintent = new Intent(mContext,HtmlActivity.class);
        // The page address goes into the intent under the extra key "url", with a title query
        // parameter appended directly to the path.
        uintent.putExtra("url",ConstantValues.SERVER_ADDRESS + "/Public/JoinChefs?title=我要做饭");
        startActivity(uintent);
    }


    /**
     * Handles a reply object holding an int "code" and a string "msg". Code 0 shows msg, code 202
     * triggers loginInOtherWay, and any other code also shows msg. Every branch dismisses
     * pdLoading.
     */
    class WantCookCallBack implements HttpCallBack {

        @Override
        public void onSuccess(String responseInfo){
            try {
                JSONObject object = new JSONObject(responseInfo);
                int code = object.getInt("code");
                String msg = object.getString("msg");

                if (code == 0) {
                    showToast(msg);
                    pdLoading.dismiss();
                } else if (code == 202) {
                    pdLoading.dismiss();
                    loginInOtherWay(HJWantCookActivity.this);
                } else {
                    pdLoading.dismiss();
                    showToast(msg);
                }
            } catch (JSONException e) {
                showToast(getResources().getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            showToast(getString(R.string.s_no_net));
            pdLoading.dismiss();
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
