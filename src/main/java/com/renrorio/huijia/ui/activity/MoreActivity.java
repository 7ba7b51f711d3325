/*
 * Runs the "More" screen: four rows for addresses, complaints, about and feedback, plus alert dots
 * for a new version and for complaint replies. Every onResume asks the control for the complaint
 * URL and, when the user is logged in, the complaint-reply red point; getComplaintUrlCallBack and
 * getRedPointCallBack read those results from mModel. onClick dispatches on the row id. The
 * feedback row opens either a web page whose URL is fetched once and cached in callback_url, or,
 * depending on the config preferences, the local feedback screen.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.ComplaintUrl;
import com.renrorio.huijia.model.ContactItem;
import com.renrorio.huijia.model.RedPoint;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_address_title)
    TextView tvAddressTitle;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_about_title)
    TextView tvAboutTitle;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.iv_version_alert)
    ImageView ivVersionAlert;
    @Bind(R.id.iv_about_arrow)
    ImageView ivAboutArrow;
    @Bind(R.id.tv_complaint_title)
    TextView tvComplaintTitle;
    @Bind(R.id.iv_complaint_alert)
    ImageView ivComplaintAlert;
    @Bind(R.id.rl_complaint)
    RelativeLayout rlComplaint;
    @Bind(R.id.tv_callback_title)
    TextView tvCallbackTitle;
    @Bind(R.id.rl_callback)
    RelativeLayout rlCallback;

    /**
     * Stays null until getComplaintUrlCallBack stores a result; the complaint row checks it before
     * use.
     */
    private ComplaintUrl mComplaintUrl;
    private List<ContactItem> contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Binding must come before initView and initListener, which both use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested on every resume whether or not the user is logged in, so the complaint row has
        // a URL after login.
        mControl.getComplaintUrl();

        if (isLogin()) {
            mControl.getRedPoint("ADMIN", "COMPLAIN_REPLY");
        } else {
            // Logged-out users never see the complaint-reply dot.
            ivComplaintAlert.setVisibility(View.GONE);
        }

        // The new-version dot is re-read from the account preferences on each resume.
        ivVersionAlert.setVisibility(getAccountSharedPreferences().have_new_version() ? View.VISIBLE : View.GONE);

    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "更多");
        setContentTypeface(tvComplaintTitle, tvAddressTitle, tvCallbackTitle, tvAboutTitle);
    }

    private void initListener() {
        rlComplaint.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        rlCallback.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // BaseActivity's onClick runs first, then this switch handles the four rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_address:
                gotoNeedLoginActivity(MyAddressActivity.class);
                break;
            case R.id.rl_complaint:
                if (isLogin()) {
                    // Until the URL has arrived, or if it came back empty, the tap only shows a
                    // please-wait toast.
                    if (mComplaintUrl != null && mComplaintUrl.getData() != null && !StringUtil.isEmpty(mComplaintUrl.getData().getUrl())) {
                        NavigateManager.gotoHtmlActivity(this, mComplaintUrl.getData().getUrl());
                        // Marks the reply as read after the page opens; the dot itself is
                        // refreshed by the red-point request on the next resume.
                        mControl.readMessage("ADMIN", "COMPLAIN_REPLY");
                    } else {
                        showToast("请稍候");
                    }
                } else {
                    NavigateManager.gotoLoginActivity(this, null);
                }
                break;
            case R.id.rl_about:
                NavigateManager.gotoAppointedActivity(this, AboutActivity.class);
                break;
            case R.id.rl_callback:
                // 用户回调
                openCallBackActivity();
                break;

            default:
                break;

        }
    }

    public void getComplaintUrlCallBack() {
        mComplaintUrl = (ComplaintUrl) mModel.get("getComplaintUrl");
    }

    public void getRedPointCallBack() {
        // The app and status keys tell which red-point request this result belongs to. Only the
        // ADMIN / COMPLAIN_REPLY pair with code 0 and non-null data updates the complaint dot,
        // which is shown when is_notice is 1 and hidden otherwise.
        String app = (String) mModel.get("app");
        String state = (String) mModel.get("status");
        RedPoint entity = (RedPoint) mModel.get("getRedPoint");
        if (entity != null && entity.getCode() == 0) {
            if (entity.getData() != null) {
                if (app.equals("ADMIN") && state.equals("COMPLAIN_REPLY")) {
                    ivComplaintAlert.setVisibility(entity.getData().getIs_notice() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Empty means the feedback URL has not been fetched yet. After the first successful fetch it
     * is reused for later taps on this activity instance.
     */
    private String callback_url = "";

    private void openCallBackActivity() {
        // Login here is read from the is_login flag in the config preferences, defaulting to
        // false, not from isLogin().
        SharedPreferences currPref = getSharedPreferences("config", MODE_PRIVATE);
        boolean is_login = currPref.getBoolean("is_login", false);
        if (is_login) {
            // 网络获取url
            getCallBackFromNet();
        } else {
            Intent ucIntent = new Intent(this, HJUserCallBackActivity.class);
            startActivity(ucIntent);

        }

    }

    private void getCallBackFromNet() {
        if (!TextUtils.isEmpty(callback_url)) {
            Intent intent = new Intent(this, HtmlActivity.class);
            intent.putExtra("url", callback_url);
            startActivity(intent);
        } else {
            CustomerServiceCallBack callback = new CustomerServiceCallBack();
            // Posts to the feedback-URL endpoint; on success CustomerServiceCallBack caches the
            // URL and opens the page.
            HttpClientUtils.getInstance().sendPost(ConstantValues.SERVER_ADDRESS + "/Public/getFeedbackUrl", callback);
        }
    }

    /**
     * Inner, not static, so the callbacks can write callback_url, start activities and show toasts
     * on the enclosing activity.
     */
    class CustomerServiceCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {
            Log.e("MoreActivity", "onCallStart");
        }

        @Override
        public void onLoading(float progress) {
            Log.e("MoreActivity", "onLoading");

        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Only code 0 caches the URL and opens the page. Other codes and parse errors show
                // a toast.
                if (code == 0) {
                    JSONObject jObject = (JSONObject) object.get("data");
                    // Caching here lets getCallBackFromNet skip the request on later taps.
                    callback_url = jObject.getString("url");
                    Intent intent = new Intent(MoreActivity.this, HtmlActivity.class);
                    intent.putExtra("url", callback_url);
                    startActivity(intent);
                } else {
                    showToast("网络异常");
                }
            } catch (JSONException e) {
                Log.e("MoreActivity", "JSONException");
                showToast("网络异常");
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A failed request is only logged, so the tap has no visible effect.
            Log.e("MoreActivity", "onFailure");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
