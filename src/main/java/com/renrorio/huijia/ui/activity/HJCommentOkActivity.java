/*
 * Shows the screen reached after an order comment succeeds, filled from the launching Intent: a
 * coupon panel with the coupon amount, and a promotional dialog requested from ShowActivityUtils
 * under the key "CommentSuccess". A second overlay (gray backdrop, dialog layout and close icon)
 * starts hidden. CommentOkCallBack reveals it and binds its image click when the /Activity/List
 * response carries code 0, and onClick hides it again. The back key is swallowed, so the screen is
 * left through the return link, which reports result code 5001.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ActivityShare;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJCommentOkActivity extends BaseActivity{

	/**	点击返回首页时的resultCode	*/
	private static final int BACK_ORDER_COMMENT = 5001;
	
	/**	查看优惠券的布局	*/
	private LinearLayout llCouponShow;
	/**	送激活优惠券的文字说明	*/
	private TextView tvCouponDesc;
	/**	可获得多少元的优惠券(正文)	*/
	private TextView tvCoupon;
	/**	查看您的优惠券	*/
	private TextView tvSeeCoupon;
	/**	点击返回首页	*/
	private TextView tvBack;
	/**	灰色背景，点击关闭活动dialog	*/
	private View viewGray;
	/**	关闭显示的dialog	*/
	private ImageView ivDialogClose;
	/**	活动dialog的图片	*/
	private ImageView ivDialogImg;
	/**	评价成功字样	*/
	private TextView tvCommentOk;
	/**	显示活动的dialog	*/
	private LinearLayout llDialogShow;

	/**
	 * Read from the Intent in getIntentData. It is passed to the dialog helper and sent as the
	 * order_no parameter of the /Activity/List request, so it may be null if the extra is absent.
	 */
	private String order_no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_comment_ok);
		// init must run first because getIntentData writes into the views that init looks up;
		// setListener then attaches clicks to those same views.
		init();
		getIntentData();
		setListener();
	}

	private void init(){
		llCouponShow = (LinearLayout)findViewById(R.id.i_ll_comment_ok_coupon);
		tvCouponDesc = (TextView)findViewById(R.id.i_tv_comment_ok_coupon_desc);
		tvCoupon = (TextView)findViewById(R.id.i_tv_comment_ok_coupon_text);
		tvSeeCoupon = (TextView)findViewById(R.id.i_tv_comment_ok_coupon_see_coupon);
		tvBack = (TextView)findViewById(R.id.i_tv_comment_ok_back_main);
		viewGray = findViewById(R.id.i_view_pay_ok_activiity_gray);
		ivDialogClose = (ImageView)findViewById(R.id.i_iv_pay_ok_activity_close);
		ivDialogImg = (ImageView)findViewById(R.id.i_iv_pay_ok_activity_img);
		llDialogShow = (LinearLayout)findViewById(R.id.i_ll_pay_ok_activity_show);
		tvCommentOk = (TextView)findViewById(R.id.i_tv_comment_ok_font);
		/**	查看您的优惠券	*/
		tvSeeCoupon.setText(Html.fromHtml("<u>查看您的优惠券</u>"));
		//评价成功
		tvCommentOk.getPaint().setFakeBoldText(true);
		//默认隐藏活动dialog
		viewGray.setVisibility(View.GONE);
		// The three overlay views are always shown and hidden together, both in the callback and
		// in onClick.
		llDialogShow.setVisibility(View.GONE);
		ivDialogClose.setVisibility(View.GONE);
	}
	
	private void getIntentData(){
		int set_coupon = getIntent().getIntExtra("set_coupon", 0);
		String money = getIntent().getStringExtra("money");
		order_no = getIntent().getStringExtra("order_no");
		// Only the value 1 shows the panel. Any other value, including the default 0 when the
		// extra is missing, uses INVISIBLE, which still keeps the panel's space in the layout.
		if(set_coupon == 1){
			llCouponShow.setVisibility(View.VISIBLE);
		}else{
			llCouponShow.setVisibility(View.INVISIBLE);
		}
		// The text is set even when the panel is hidden. With money "10" this reads 恭喜您获得10元优惠券
		// and 10元优惠券; a missing extra concatenates as the word "null".
		tvCouponDesc.setText("恭喜您获得"+money+"元优惠券");
		tvCoupon.setText(money+"元优惠券");
		/**	展示活动弹窗	*/
		ShowActivityUtils sUtils = new ShowActivityUtils(HJCommentOkActivity.this, 
				"CommentSuccess", "", "", "", order_no, "", "");
		sUtils.getShowDialog();
	}
	
	private void getShareFromNet(){
		// When the network check fails the method returns silently, with no toast and no request.
		if(CheckNetUtils.checkNet(mContext)){
			String utoken = mSp.getString("uToken", "");
			// An empty stored token means the session is unusable. The login flag and token are
			// reset, and the screen closes after the toast.
			if(!StringUtils.isEmpty(utoken)){
				CommentOkCallBack callback = new CommentOkCallBack();
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("type", "2");
				params.put("order_no", order_no);
				mClient.sendPost(ConstantValues.SERVER_ADDRESS+"/Activity/List", params, callback);
			}else{
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				// commit writes synchronously, so the cleared login state is stored before finish
				// runs.
				editor.commit();
				finish();
			}
		}
	}
	
	/**
	 * Receives the POST result from getShareFromNet. Only onSuccess acts; the start, progress and
	 * failure callbacks are empty, so a failed request leaves the overlay hidden.
	 */
	class CommentOkCallBack implements HttpCallBack{

		@Override
		public void onCallStart() {
			
		}
		
		@Override
		public void onLoading(float count) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			try {
				JSONObject sObject = new JSONObject(responseInfo);
				// getInt and getString throw JSONException when the key is missing. The catch
				// below swallows it, so a malformed response changes nothing on screen.
				int code = sObject.getInt("code");
				String str = sObject.getString("msg");
				if(code == 0){
					//success
					ActivityShare data = JSON.parseObject(responseInfo, ActivityShare.class);
					viewGray.setVisibility(View.VISIBLE);
					llDialogShow.setVisibility(View.VISIBLE);
					ivDialogClose.setVisibility(View.VISIBLE);
					data.getData().getTitle();
					final String image_url = data.getData().getImage_url();
					final String jump_url = data.getData().getJump_url();
					final int action = data.getData().getAction();
					mImageLoader.displayImage(image_url, ivDialogImg);
					// This replaces the activity-level listener that setListener put on
					// ivDialogImg, so from here on image taps run only this handler.
					ivDialogImg.setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
				            VdsAgent.onClick(this, v);
							// Action 1 opens HtmlActivity on jump_url, action 2 only shows a
							// toast, and any other value does nothing.
							if(action == 1){
								Intent intent = new Intent(mContext, HtmlActivity.class);
								intent.putExtra("url", jump_url);
								startActivity(intent);
							}else if(action == 2){
								showToast("跳转到内页");
							}
						}
					});
				}else if(code == 202){
					loginInOtherWay(HJCommentOkActivity.this);
				}else{
					showToast(str);
				}
			} catch (JSONException e) {
				//no json
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			
		}
		
	}

	
	private void setListener(){
		llCouponShow.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		viewGray.setOnClickListener(this);
		ivDialogClose.setOnClickListener(this);
		ivDialogImg.setOnClickListener(this);
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
        VdsAgent.onClick(this, v);
		// Dispatches on view id. The dialog image has no case here, so before the callback rebinds
		// it, its taps reach only super.onClick.
		switch (v.getId()) {
		case R.id.i_ll_comment_ok_coupon:
			//点击进入查看优惠券的界面
			Intent intent = new Intent(mContext, MyCouponTicketActivity.class);
			startActivity(intent);
			break;
		case R.id.i_tv_comment_ok_back_main:
			//点击返回主页继续点餐
			setResult(BACK_ORDER_COMMENT);
			finish();
			break;
		// The backdrop and the close icon share one case, so tapping outside the dialog dismisses
		// it the same way as the close button.
		case R.id.i_view_pay_ok_activiity_gray:
		case R.id.i_iv_pay_ok_activity_close:
			//关闭活动dialog
			viewGray.setVisibility(View.GONE);
			llDialogShow.setVisibility(View.GONE);
			ivDialogClose.setVisibility(View.GONE);
			break;
		}
		// Runs after every local case, including the ones that have already called finish.
		super.onClick(v);
	}
	
	/**
	 * The empty body discards back presses entirely, so this screen closes only through the code
	 * paths that call finish.
	 */
	@Override
	public void onBackPressed() {
		/**	屏蔽返回键	*/
	}
	
}
