/*
 * A screen whose one action opens HJHtmlActivity with a fixed page address under the "url" extra,
 * beside a back control that finishes it. init builds a progress dialog that outside touches
 * cannot dismiss, binds the two controls and calls ShowActivityUtils with the page key "WantCook".
 * onResume and onPause report page start and end to HJClickAgent. WantCookCallBack parses a
 * response carrying code and msg and maps code 0, code 202 and any other code to different
 * outcomes.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要做饭
 */
public class HJWantCookActivity extends HJBaseActivity {

    private TextView tvWantCook;
    private LinearLayout llBack;
    private ProgressDialog pdLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_want_cook);
        init();
        setListener();
    }

    private void init() {
        pdLoading = new ProgressDialog(this);
        // Touches outside the dialog do not close it, so it stays up until a callback dismisses
        // it.
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("信息提交中...");
        llBack = (LinearLayout) findViewById(R.id.i_ll_want_cook_back);
        tvWantCook = (TextView) findViewById(R.id.i_tv_want_cook_post);
        ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "WantCook", "", "", "", "", "", "");
        sUtils.getShowDialog();
    }
    
    private void setListener() {
        llBack.setOnClickListener(this);
        tvWantCook.setOnClickListener(this);
    }
    
    /**
     * Handles both controls registered in setListener, then passes the click on to the base class.
     */
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
        case R.id.i_ll_want_cook_back:
            finish();
            break;
        case R.id.i_tv_want_cook_post:
            startHtmlActivity();
            break;
        }
        super.onClick(view);
    }
    
    private void startHtmlActivity() {
      // Starts HJHtmlActivity without finishing this one, so going back from the web page returns
      // here.
      Intent uintent = new Intent(mContext, HJHtmlActivity.class);
      uintent.putExtra("url", "http://m.homemeal.example/Public/JoinChefs?title=我要做饭");
      startActivity(uintent);
    }
    
    @Override
    protected void onResume() {
        HJClickAgent.onPageStart("HJWantCookActivity"); // 手动统计页面
        HJClickAgent.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJWantCookActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
    class WantCookCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {
            
        }

        @Override
        public void onLoading(float progress) {
            
        }

        @Override
        public void onSuccess(String responseInfo) {
            try {    
                // Expects a JSON object with an int code and a string msg; a malformed body or
                // missing field ends in the no-network toast.
                JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = object.getInt("code");
                String message = object.getString("msg");
                // Code 0 toasts msg, code 202 skips the toast and calls loginInOtherWay with this
                // activity, and any other code toasts msg; each of the three dismisses the dialog.
                if (code == 0) {
                    showToast(message);
                    pdLoading.dismiss();
                }
                else if (code == 202) {
                    pdLoading.dismiss();
                    loginInOtherWay(HJWantCookActivity.this);
                }
                else {
                    pdLoading.dismiss();
                    showToast(message);
                }
            } catch (JSONException e) {
                showToast(getResources().getString(R.string.s_no_net));
            } 
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure shows the no-network text whatever error and msg hold.
            showToast(getString(R.string.s_no_net));
            pdLoading.dismiss();
        }
        
    }
}
