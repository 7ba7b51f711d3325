/*
 * Lets a logged-in user set a password. checkAndSetPsw checks the two entry fields on the device,
 * and only when they pass does setPsw post the password with the stored uToken. SetPswCallBack
 * receives the reply and dismisses the progress dialog. On success it hands the server text to
 * SetPswHandler, which shows it and closes the page; on code 202 it sends the user to log in
 * again; otherwise it shows an error toast. The back bar and the underlined "先点餐" link both just
 * close the page, and onResume/onPause bracket each visit with HJClickAgent page events.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 类说明：设置密码页面
 * </pre>
 */
public class HJSetPswActivity extends HJBaseActivity {

    private EditText etPsw, etPswRe;
    private Button btnOk;
    private LinearLayout llBack;
    private TextView tvAfter,tvTitle,tvFont1;
    /**
     * Shown when the request starts and dismissed in both callback outcomes; touching outside it
     * does not cancel it.
     */
    private ProgressDialog pdLoading;
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and the
     * success toast and finish run there.
     */
    private Handler mHandler = new SetPswHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ui_login_set_psw);
        // init must run before setListener, because setListener uses the views that init looks up.
        this.init();
        this.setListener();
    }

    private void init(){
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("提交中...");
		llBack = (LinearLayout) this.findViewById(R.id.i_ll_login_set_psw_back);
		etPsw = (EditText) this.findViewById(R.id.i_et_login_set_psw);
		etPswRe = (EditText) this.findViewById(R.id.i_et_login_set_psw_re);
		btnOk = (Button)this.findViewById(R.id.i_btn_login_set_psw);
		tvAfter = (TextView)this.findViewById(R.id.i_tv_login_psw_after);
        tvTitle = (TextView)this.findViewById(R.id.i_tv_set_psw_title);
        tvFont1 = (TextView)this.findViewById(R.id.i_tv_set_psw_font1);
        // Html.fromHtml renders the u tag, so the skip link appears underlined.
        tvAfter.setText(Html.fromHtml("<u>先点餐</u>"));
        ShowActivityUtils sUtils = new ShowActivityUtils(mContext,"SetPassword", "", "", "","","","");
        sUtils.getShowDialog();
        tvAfter.setTypeface(contentTf);
		tvFont1.setTypeface(contentTf);
        tvTitle.setTypeface(titleTf);
        etPsw.setTypeface(contentTf);
		etPswRe.setTypeface(contentTf);
		btnOk.setTypeface(contentTf);
	}

	private void setListener(){
        llBack.setOnClickListener(this);
		tvAfter.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_login_set_psw_back:
			this.finish();
			break;
		case R.id.i_btn_login_set_psw:
			this.checkAndSetPsw();
			break;
		case R.id.i_tv_login_psw_after:
			this.finish();
			break;
		default:
			break;
		}
		// Runs after the switch for every view, including unhandled ones, so the base class still
		// sees each click.
		super.onClick(v);
	}

	/**
	 * Checks run in a fixed order: both fields non-empty, filter length unchanged, at least 6
	 * characters, then equal; the first failure shows its toast and returns without a request.
	 */
	private void checkAndSetPsw(){
		String psw = etPsw.getText().toString();
		String pswRe = etPswRe.getText().toString();

		if(!StringUtils.isEmpty(psw)&&!StringUtils.isEmpty(pswRe)){
			String psw1 = Util.filterEngMath(psw);
			String pswRe1 = Util.filterEngMath(pswRe);

            // 判断内容是否合法 字符长度对比法
			if(!(psw.length() == psw1.length() && pswRe.length() ==pswRe1.length())){
				this.showToast(this.getString(R.string.s_login_set_psw_alert));
				return;
			} else {
                // 判断输入长度是6位或6位以上
                if(psw.length() < 6 || pswRe.length() < 6){
                    this.showToast("请输入6位及以上密码");
                    return;
                }
				// 判断两次密码是否一致
				if(!psw.equals(pswRe)){
					this.showToast(this.getString(R.string.s_set_psw_not_equals));
					return;
				}else{
					this.setPsw(psw, pswRe);
				}
			}
		}else{
            this.showToast(this.getString(R.string.s_login_please_enter_pswre));
			return;
		}

	}

	private void setPsw(String psw,String pswRe) {

		// With no network the dialog is never shown, so nothing needs dismissing.
		if (CheckNetUtils.checkNet(mContext)) {
			pdLoading.show();
			// Falls back to an empty string when no uToken is stored.
			String uToken = mSp.getString("uToken", "");
			HttpCallBack callback = new SetPswCallBack();
			Map<String, String> params = new HashMap<String, String>();
			params.put("utoken", uToken);
			params.put("password", psw);
			// Only utoken and password are sent; the outcome arrives through callback.
			mClient.sendPost("https://user.api.example/Passport/setUserPassword", params, callback);
		} else {
			this.showToast(this.getString(R.string.s_no_net));
		}

	}

	class SetPswCallBack implements HttpCallBack{

		@Override
		public void onCallStart() {
			
		}

		@Override
		public void onLoading(float progress) {
			
		}

		@Override
		public void onSuccess(String responseInfo) {
			// Dismissed first, so every branch below, including a parse failure, leaves the dialog
			// closed.
			pdLoading.dismiss();
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
				// getInt and getString throw JSONException when a field is missing, which lands in
				// the no-network toast.
				int code = object.getInt("code");
				String text = object.getString("msg");
				if(code == 0){
					// Success goes through mHandler with what 0 and the server text as obj, where
					// it is shown and the page closed.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = text;
					mHandler.sendMessage(msg);
				} else if(code == 202) {
					// utoken 失效，重新登录
					loginInOtherWay(HJSetPswActivity.this);
					
				} else {
					// Any other code shows the server's msg text unchanged.
					showToast(text);
				}
			} catch (JSONException e) {
				HJSetPswActivity.this.showToast(getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A request failure shows the same no-network text as a parse error.
			pdLoading.dismiss();
			HJSetPswActivity.this.showToast(getString(R.string.s_no_net));
		}
		
	}

    class SetPswHandler extends Handler{
        
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is acted on; other values go straight to the default Handler handling.
            switch (msg.what){
                case 0:
                    String text = (String)msg.obj;
                    HJSetPswActivity.this.showToast(text);
                    HJSetPswActivity.this.finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
        
    }

    @Override
    protected void onResume() {
        // Page start and resume here pair with page end and pause in onPause under the same page
        // name.
        HJClickAgent.onPageStart("HJSetPswActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {

        HJClickAgent.onPageEnd("HJSetPswActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

}
