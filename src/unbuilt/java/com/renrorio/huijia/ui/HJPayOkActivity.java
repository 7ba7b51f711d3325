/*
 * Shows the outcome of a payment for one order and, when the caller reports success, confirms it
 * with the server. getIntentData fills the fields before initView because initStatus, called
 * inside it, reads isSuccess and money to choose the panel. PayOkCallBack later overwrites
 * isSuccess with the server's answer and calls initStatus again. When the query cannot run or
 * fails, a no-network panel appears, and tapping it repeats the query. The back key is ignored,
 * and the order and home links both return BACK_TO_MAIN.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动：支付完成界面
 */
public class HJPayOkActivity extends HJBaseActivity {

    private TextView tvNotOkFont;
    private TextView tvNotOkMoney;
    private TextView tvMoney;
    private TextView tvSeeOrder;
    private TextView tvOk;
    private TextView tvWait;
    private TextView tvBackMain;

    private ImageView ivDialogClose;
    private ImageView ivDialogImg;

    private LinearLayout llPayOk;
    private LinearLayout llPayOkShow;
    private LinearLayout llNoNet;
    private LinearLayout llDialogShow;

    private ProgressBar pbLoading;

    private View viewGray;

    private static final int CONFIRM_IF_OK = 0;//查询支付是否成功
    private static final int BACK_TO_MAIN = 10000;//直接到首页返回码

    private int kitchen_id;
    /**
     * Starts from the intent extra, then is overwritten by the server's pay_succ answer in
     * PayOkCallBack.
     */
    private boolean isSuccess = false;
    private String order_no;
    private String order_id_show;
    /**
     * Shown by initStatus with Java float formatting, so 12.5 appears as ￥12.5 and 10 as ￥10.0.
     */
    private float money;
    private int pay_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_pay_ok);

        getIntentData();

        initView();
        setListener();

        // The confirmation query runs only when the intent reported success; getBaoFromNet runs in
        // both cases.
        getCofirmFromNet();
        getBaoFromNet();

        tvBackMain.setTypeface(contentTf);
        tvMoney.setTypeface(contentTf);
        tvNotOkFont.setTypeface(titleTf);
        tvNotOkMoney.setTypeface(contentTf);
        tvOk.setTypeface(titleTf);
        tvSeeOrder.setTypeface(contentTf);
    }

    /**
     * Each extra falls back to 0, false or null when absent.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        kitchen_id = intent.getIntExtra("kitchen_id", 0);
        money = intent.getFloatExtra("money", 0);
        order_no = intent.getStringExtra("order_no");
        order_id_show = intent.getStringExtra("orderid_show");
        pay_type = intent.getIntExtra("pay_type",0);
        isSuccess = intent.getBooleanExtra("isSuccess",false);
    }

    private void initView() {
        tvNotOkFont = (TextView) findViewById(R.id.i_tv_pay_ok_not_ok_font);
        TextPaint tp1 = tvNotOkFont.getPaint();
        tp1.setFakeBoldText(true);
        tvNotOkMoney = (TextView) findViewById(R.id.i_tv_pay_ok_not_ok_money);
        tvMoney = (TextView) findViewById(R.id.i_tv_pay_ok_money);
        tvSeeOrder = (TextView) findViewById(R.id.i_tv_pay_ok_see_order);
        tvBackMain = (TextView) findViewById(R.id.i_tv_pay_ok_main);

        llPayOk = (LinearLayout) findViewById(R.id.i_ll_pay_ok_success);
        llPayOkShow = (LinearLayout) findViewById(R.id.i_ll_pay_ok_show);
        llNoNet = (LinearLayout) findViewById(R.id.i_ll_pay_ok_no_net);

        pbLoading = (ProgressBar) findViewById(R.id.i_pb_pay_ok_loading);

        viewGray = findViewById(R.id.i_view_pay_ok_activiity_gray);
        ivDialogClose = (ImageView) findViewById(R.id.i_iv_pay_ok_activity_close);
        ivDialogImg = (ImageView) findViewById(R.id.i_iv_pay_ok_activity_img);
        llDialogShow = (LinearLayout) findViewById(R.id.i_ll_pay_ok_activity_show);
        tvOk = (TextView) findViewById(R.id.i_tv_pay_ok_ok);
        TextPaint tp = tvOk.getPaint();
        tp.setFakeBoldText(true);
        tvWait = (TextView) findViewById(R.id.i_tv_pay_ok_wait);

        tvWait.setTypeface(contentTf);

        // The gray overlay, its dialog and close icon start hidden, as does the no-network panel,
        // which the query code reveals on failure.
        viewGray.setVisibility(View.GONE);
        llDialogShow.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
        ivDialogClose.setVisibility(View.GONE);

        initStatus();
    }

    /**
     * Called from initView and again after each confirmation reply. Success shows llPayOk with the
     * paid amount without hiding llPayOkShow; failure shows llPayOkShow with the amount due and
     * hides llPayOk and the progress bar.
     */
    private void initStatus() {
        if (isSuccess) {//成功
            llPayOk.setVisibility(View.VISIBLE);
            tvMoney.setText("支付金额：￥" + money);
        } else {
            llPayOkShow.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            llPayOk.setVisibility(View.GONE);
            tvNotOkMoney.setText("应支付金额：￥" + money);
        }
    }

    /**
     * ShowActivityUtils gets the "PaySuccess" key with the order number on success, or the
     * "PayFail" key with the kitchen id otherwise.
     */
    private void getBaoFromNet() {
        ShowActivityUtils sUtils;
        if (isSuccess) {//成功
            sUtils = new ShowActivityUtils(mContext, "PaySuccess", "", "", "", order_no, "", "");
            sUtils.getShowDialog();
        } else {
            sUtils = new ShowActivityUtils(mContext, "PayFail", kitchen_id + "", "", "", "", "", "");
            sUtils.getShowDialog();
        }
    }

    /**
     * Does nothing when isSuccess is false. With a network and a saved uToken it shows the
     * progress bar and posts order_no; without a token it clears the login flag and token and
     * finishes; without a network it shows the no-network panel for a retry.
     */
    private void getCofirmFromNet() {
        if (isSuccess) {
            if (CheckNetUtils.checkNet(mContext)) {
                pbLoading.setVisibility(View.VISIBLE);
                llNoNet.setVisibility(View.GONE);
                String utoken = mSp.getString("uToken", "");
                // An empty uToken, including the default when none was ever saved, is treated as
                // logged out.
                if (!StringUtils.isEmpty(utoken)) {
                    PayOkCallBack callback = new PayOkCallBack();
                    callback.setCount(CONFIRM_IF_OK);

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("order_no", order_no);

                    mClient.sendPost("https://payment.homekitchen.example/query", params, callback);
                } else {
                    showToast(getString(R.string.s_not_have_utoken));
                    SharedPreferences.Editor editor = mSp.edit();
                    editor.putBoolean("is_login", false);
                    editor.putString("uToken", "");
                    editor.commit();
                    finish();
                }
            } else {
                pbLoading.setVisibility(View.GONE);
                llNoNet.setVisibility(View.VISIBLE);
                showToast(getString(R.string.s_no_net));
            }
        }
    }

    private void setListener() {
        tvSeeOrder.setOnClickListener(this);
        tvBackMain.setOnClickListener(this);
        llNoNet.setOnClickListener(this);

        viewGray.setOnClickListener(this);
        ivDialogClose.setOnClickListener(this);
        ivDialogImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            // Tapping the gray overlay or the close icon hides the overlay, the dialog and the
            // icon together.
            case R.id.i_view_pay_ok_activiity_gray:
            case R.id.i_iv_pay_ok_activity_close://隐藏框
                viewGray.setVisibility(View.GONE);
                llDialogShow.setVisibility(View.GONE);
                ivDialogClose.setVisibility(View.GONE);
                break;
            case R.id.i_tv_pay_ok_see_order://查看订单
                startOrderDetailActivity();
                break;
            case R.id.i_tv_pay_ok_main:
                backToMain();
                break;
            case R.id.i_ll_pay_ok_no_net:
                // Retries the query; getCofirmFromNet re-posts only while isSuccess is still true.
                if (CheckNetUtils.checkNet(mContext)) {
                    getCofirmFromNet();
                } else {
                    showToast(getString(R.string.s_no_net));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the order details and closes this screen with BACK_TO_MAIN at once; order_status 0 is
     * added only when payment is not confirmed.
     */
    private void startOrderDetailActivity() {
        Intent intent = new Intent(mContext, HJOrderDetailActivity.class);
        intent.putExtra("order_no", order_no + "");
        if(!isSuccess){
            intent.putExtra("order_status", 0);
        }
        startActivity(intent);
        backToMain();
    }

    private void backToMain() {
        setResult(BACK_TO_MAIN);
        finish();
    }

    /**
     * Left empty so the back key cannot close the screen; the user leaves through the order or
     * home links.
     */
    @Override
    public void onBackPressed() {
        //不允许返回
    }

    @Override
    protected void onResume() {
        HJClickAgent.onPageStart("HJPayOkActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJPayOkActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Handles the payment query reply: it hides the progress bar and shows llPayOkShow first, then
     * acts on the code.
     */
    class PayOkCallBack implements HttpCallBack{
        private int mCount;
        public void setCount(int count){
            mCount = count;
        }
        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            pbLoading.setVisibility(View.GONE);
            llPayOkShow.setVisibility(View.VISIBLE);
            try {
                JSONObject wObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = wObject.getInt("code");
                String str = wObject.getString("msg");
                if(code == 0){
                    // data must be a JSON object holding pay_succ; a missing key throws
                    // JSONException and shows the retry panel.
                    JSONObject w_data = (JSONObject) wObject.get("data");
                    int pay_suc = w_data.getInt("pay_succ");
                    // A pay_succ of 1 confirms payment; any other value, such as 0, renders the
                    // unpaid state with the amount due.
                    if(pay_suc == 1){//支付成功
                        isSuccess = true;
                        pbLoading.setVisibility(View.GONE);
                        initStatus();
                    } else{//支付失败
                        isSuccess = false;
                        pbLoading.setVisibility(View.GONE);
                        initStatus();
                    }
                } else if(code == 202) {
                    //未登录或者异地登录
                    loginInOtherWay(HJPayOkActivity.this);
                } else {
                    // Codes other than 0 and 202, which goes to loginInOtherWay without changing
                    // the panels, show the server message and swap the result panel for the retry
                    // panel.
                    showToast(str);
                    llNoNet.setVisibility(View.VISIBLE);
                    llPayOkShow.setVisibility(View.GONE);
                }
            }catch (JSONException e){
                // An unparsable reply also falls back to the retry panel.
                llNoNet.setVisibility(View.VISIBLE);
                llPayOkShow.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure shows the retry panel but leaves llPayOkShow as it was.
            llNoNet.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }
}
