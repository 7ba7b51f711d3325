/*
 * Shows the user's coupon wallet. It runs in one of two modes. When launched with the isOrder
 * extra it acts as a picker and returns the chosen coupon, or a no-coupon result, to the calling
 * order screen; otherwise it lists coupons and lets the user redeem a coupon code. Each network
 * request gets its own CouponCallBack, tagged with a request kind, and onSuccess dispatches on
 * that tag to handlerData, handlerCouponCode or the rule-link branch. Parsed results are posted to
 * mHandler as Messages whose what codes handleMessage switches on. A missing user token clears the
 * stored login state and closes the screen.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CouponAdapter;
import com.renrorio.huijia.domain.CodeCoupon;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.domain.JumpUrl;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJCouponActivity extends HJBaseActivity {
	/**
	 * Result code for setResult when a coupon is picked; the result intent carries the
	 * coupon_money and coupon_id extras.
	 */
	private static final int		BACK_TO_ORDER_COUPON	= 0x1389;
	/**
	 * Result code for setResult when the user chooses not to use a coupon; no intent data is
	 * attached.
	 */
	private static final int		BACK_TO_ORDER_NO_COUPON	= 0x138a;
	/**
	 * Request tags stored in CouponCallBack.mCount: 2 loads the wallet, 3 redeems a code and 6
	 * (GET_HTML) fetches the rule-page URL.
	 */
	private static final int		GET_COUPON_FROM_NET		= 2;
	private static final int		GET_COUPON_FORM_CODE	= 3;
	/**
	 * Message what codes: 0 carries a parsed Wallet to getCouponOk, and 4 makes handleMessage
	 * reload the wallet after a code is redeemed.
	 */
	private static final int		HANDLER_GET_DATA		= 0;
	private static final int		HANDLER_CODE_DATA		= 4;

	private static final int		GET_HTML				= 6;
	private TextView				tvTitle, tvNoData, tvShareCoupon, tvNoUseData, tvGetCoupon, tvNotUse, tvRule;
	private EditText				etGetCoupon;
	private LinearLayout			llBack,
			llNoNet,
			llCode,
			llNotUse;
	private ListView				lvShow;
	private ProgressBar				pbLoading;
	private ProgressDialog			pdLoading;
	/**
	 * Set once from the intent in init; true switches the screen into picker mode. The order
	 * fields below are sent to the wallet endpoint only in that mode.
	 */
	private boolean					isOrder;
	private int						kitchen_id;
	private String					dish_list;
	private String					staple_list;
	private float					total_fee;
	private String					send_date;
	private String					send_time;
	private int						send_type;
	/**
	 * Stays 0 unless the screen is in picker mode; it is passed to CouponAdapter along with the
	 * list.
	 */
	private int						select_coupon_id	= 0;
	private List<Coupon>			coupon_list;
	private String					coupon_desc_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_coupon);
		init();
		setListener();
		// init must run first because getDataFromNet reads isOrder and the order fields it fills
		// in.
		getDataFromNet();
		if (isOrder) {
			getUrlFromNet();
		}
	}
	
	//获取文档网页的url
		private void getUrlFromNet() {
			if (CheckNetUtils.checkNet(mContext)) {
				String utoken = mSp.getString("uToken", "");
				if (!StringUtils.isEmpty(utoken)) {
					CouponCallBack callback = new CouponCallBack();
					callback.setCount(GET_HTML);
					Map<String, String> params = new HashMap<String, String>();
					params.put("utoken", utoken);
					// The page_key tells the jump-URL endpoint which page's link to return.
					params.put("page_key", "CouponRuleDescription");
					mClient.sendPost("https://user.mapi.example/Activity/getJumpUrl", params, callback);
				} else {
					showToast(getString(R.string.s_not_have_utoken));
					pbLoading.setVisibility(View.GONE);
					// An empty token is treated as logged out: the login flag and token are
					// cleared before finish. The same steps are repeated in getNewCouponFromNet
					// and getDataFromNet.
					SharedPreferences.Editor editor = mSp.edit();
					editor.putBoolean("is_login", false);
					editor.putString("uToken", "");
					editor.commit();
					finish();
				}
			}
		}

	private void init() {
		pdLoading = new ProgressDialog(this);
		pdLoading.setMessage("优惠券获取中...");
		// Missing extras fall back to false, 0 or 0f, and to null for the string fields.
		isOrder = getIntent().getBooleanExtra("isOrder", false);
		kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
		dish_list = getIntent().getStringExtra("dish_list");
		staple_list = getIntent().getStringExtra("staple_list");
		total_fee = getIntent().getFloatExtra("total_fee", 0);
		send_date = getIntent().getStringExtra("send_date");
		send_time = getIntent().getStringExtra("send_time");
		send_type = getIntent().getIntExtra("send_type", 0);
		tvNoData = (TextView)findViewById(R.id.i_tv_mine_coupon_no_data);
		tvNoUseData = (TextView)findViewById(R.id.i_tv_mine_coupon_no_use_coupon);
		llNoNet = (LinearLayout)findViewById(R.id.i_ll_mine_coupon_no_net);
		llNotUse = (LinearLayout)findViewById(R.id.i_ll_mine_coupon_not_use);
		llBack = (LinearLayout)findViewById(R.id.i_ll_mine_coupon_back);
		pbLoading = (ProgressBar)findViewById(R.id.i_pb_mine_coupon_loading);
		lvShow = (ListView)findViewById(R.id.i_lv_mine_coupon_show);
		tvShareCoupon = (TextView)findViewById(R.id.i_tv_mine_coupon_tuijian);
		etGetCoupon = (EditText)findViewById(R.id.i_et_mine_coupon_input);
		tvGetCoupon = (TextView)findViewById(R.id.i_tv_mine_coupon_ok);
		llCode = (LinearLayout)findViewById(R.id.i_ll_mine_coupon_code);
		tvTitle = (TextView)findViewById(R.id.i_tv_mine_coupon_title);
		tvNotUse = (TextView)findViewById(R.id.i_tv_mine_coupon_not_use);
		tvRule = (TextView)findViewById(R.id.i_tv_mine_coupon_rule);
		tvGetCoupon.setTypeface(HJApplication.contentTf);
		tvShareCoupon.setTypeface(HJApplication.contentTf);
		tvTitle.setTypeface(HJApplication.titleTf);
		tvNotUse.setTypeface(HJApplication.contentTf);
		etGetCoupon.setTypeface(HJApplication.contentTf);
		tvRule.setTypeface(HJApplication.contentTf);
		tvShareCoupon.setVisibility(View.GONE);
		// The list stays hidden until getCouponOk has data to show.
		lvShow.setVisibility(View.GONE);
		// Picker mode hides the code-entry row and shows the "don't use a coupon" row instead.
		if (isOrder) {
			select_coupon_id = getIntent().getIntExtra("select_coupon_id", 0);
			llCode.setVisibility(View.GONE);
			llNotUse.setVisibility(View.VISIBLE);
			// The second argument is a page key, and in picker mode the kitchen id is passed as a
			// string, for example 12 becomes "12".
			ShowActivityUtils sUtils = new ShowActivityUtils(mContext,"ConfirmOrderCoupon", kitchen_id+"", "", "", "", "", "");
			sUtils.getShowDialog();
		}else {
			ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "CouponList", "", "", "", "", "", "");
			sUtils.getShowDialog();
		}
	}

	private void setListener() {
		llNoNet.setOnClickListener(this);
		llBack.setOnClickListener(this);
		llNotUse.setOnClickListener(this);
		tvNoData.setOnClickListener(this);
		tvGetCoupon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Ids not matched here fall through to the base class, because super.onClick runs after
		// the switch for every click, even after finish.
		switch (v.getId()) {
			case R.id.i_ll_mine_coupon_back:
				finish();
				break;
			case R.id.i_tv_mine_coupon_ok:
				if (CheckNetUtils.checkNet(mContext)) {
					llNoNet.setVisibility(View.GONE);
					getNewCouponFromNet();
				}else {
					showToast(getString(R.string.s_no_net));
				}
				
				break;
			case R.id.i_ll_mine_coupon_no_net:
				if (CheckNetUtils.checkNet(mContext)) {
					pbLoading.setVisibility(View.VISIBLE);
					llNoNet.setVisibility(View.GONE);
					getDataFromNet();
				}else {
					showToast(getString(R.string.s_no_net));
				}
				break;
			case R.id.i_ll_mine_coupon_not_use:
				if (CheckNetUtils.checkNet(mContext)) {
					// This choice requires a network connection; offline, only a toast is shown
					// and the screen stays open.
					setResult(BACK_TO_ORDER_NO_COUPON);
					finish();
				}else {
					showToast(getString(R.string.s_no_net));
				}
				break;
		}
		super.onClick(v);
	}

	private void getNewCouponFromNet() {
		String utoken = mSp.getString("uToken", "");
		if (!StringUtils.isEmpty(utoken)) {
			String code = etGetCoupon.getText().toString();
			// Only spaces are removed for the emptiness check, so an input of "   " gives "" and
			// shows the prompt. The code itself is sent without trimming.
			if (!StringUtils.isEmpty(code.replace(" ", ""))) {
				// The code is accepted only if Util.filter returns it unchanged; otherwise the
				// request is never sent.
				if (Util.filter(code).equals(code)) {
					pdLoading.show();
					CouponCallBack callback = new CouponCallBack();
					callback.setCount(GET_COUPON_FORM_CODE);
					Map<String, String> params = new HashMap<String, String>();
					params.put("utoken", utoken);
					params.put("code", code);
					mClient.sendPost("https://user.mapi.example/User/getCouponByCode", params, callback);
				} else {
					showToast(getString(R.string.s_coupon_code_not_ok));
				}

			} else {
				pdLoading.dismiss();
				showToast("请输入优惠券码");
			}
		} else {
			showToast(getString(R.string.s_not_have_utoken));
			pdLoading.dismiss();
			SharedPreferences.Editor editor = mSp.edit();
			editor.putBoolean("is_login", false);
			editor.putString("uToken", "");
			editor.commit();
			finish();
		}
	}

	private void getDataFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				CouponCallBack callback = new CouponCallBack();
				callback.setCount(GET_COUPON_FROM_NET);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				// In picker mode the server is given the order details, so the wallet it returns
				// can reflect that order.
				if (isOrder) {
					params.put("kitchen_id", kitchen_id + "");
					params.put("dish_list", dish_list);
					params.put("staple_list", staple_list);
					// Numbers are sent as strings, for example a total_fee of 25.5f is sent as
					// "25.5".
					params.put("total_fee", total_fee + "");
					params.put("send_date", send_date);
					params.put("send_time", send_time);
					params.put("send_type", send_type + "");
				}
				mClient.sendPost("https://user.mapi.example/User/wallet", params, callback);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				pbLoading.setVisibility(View.GONE);
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			// Offline, the no-network row is shown and clicking it retries through onClick.
			pbLoading.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
			lvShow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false for every message, including what codes it does not handle.
		switch (msg.what) {
			case HANDLER_GET_DATA:
				getCouponOk(msg);
				break;
			case HANDLER_CODE_DATA:
				// After a code is redeemed, the loading state is shown again and the whole wallet
				// is fetched again, rather than the new coupon being inserted into the list.
				pbLoading.setVisibility(View.VISIBLE);
				llNoNet.setVisibility(View.GONE);
				lvShow.setVisibility(View.GONE);
				getDataFromNet();
				break;

		}
		return false;
	}

	public void getCouponOk(Message msg) {
		pbLoading.setVisibility(View.GONE);
		// msg.obj must be the Wallet posted by handlerData, and the code assumes getData() is
		// non-null.
		Wallet wallet = (Wallet)msg.obj;
		coupon_desc_url = wallet.getData().getCoupon_desc_url();
		coupon_list = wallet.getData().getCoupon_list();
		// For an empty list, picker mode shows the "no usable coupon" text and list mode shows the
		// plain no-data text. In both modes llNotUse is hidden.
		if (coupon_list == null || coupon_list.size() == 0) {
			if (isOrder) {
				tvNoData.setVisibility(View.GONE);
				tvNoUseData.setVisibility(View.VISIBLE);
			}else {
				tvNoData.setVisibility(View.VISIBLE);
				tvNoUseData.setVisibility(View.GONE);
			}
			llNotUse.setVisibility(View.GONE);
		}else {
			tvNoData.setVisibility(View.GONE);
			tvNoUseData.setVisibility(View.GONE);
			lvShow.setVisibility(View.VISIBLE);
			CouponAdapter adapter = new CouponAdapter(coupon_list, mContext, coupon_desc_url, select_coupon_id);
			lvShow.setAdapter(adapter);
			// The item listener is attached after the adapter, and it is attached only in picker
			// mode.
			setCounponItemClickListener();
		}
	}

	private void setCounponItemClickListener() {
		if (!isOrder || coupon_list == null || coupon_list.size() <= 0)
			return;
		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position indexes into coupon_list, the same list the adapter was built from,
				// so the rows and list entries line up.
				Coupon coupon = coupon_list.get(position);
				int is_expired = coupon.getIs_expired();
				// An is_expired of 1 shows a toast and 0 goes on to the frozen check; any other
				// value does nothing when the row is tapped.
				if (is_expired == 1) {
					showToast(getString(R.string.s_confirm_order_coupon_out_time));
				} else if (is_expired == 0) {
					int is_frozen = coupon.getIs_frozen();
					if (is_frozen == 1) {
						showToast(getString(R.string.s_confirm_order_coupon_frozen));
					} else {
						String coupon_money = coupon.getMoney();
						Intent intent = new Intent();
						intent.putExtra("coupon_money", coupon_money);
						intent.putExtra("coupon_id", coupon.getCoupon_id());
						setResult(BACK_TO_ORDER_COUPON, intent);
						finish();
					}
				}
			}
		});
	}

	/**
	 * Handles the wallet response. Code 0 parses the whole body as a Wallet and posts it as
	 * HANDLER_GET_DATA; 202 hands off to loginInOtherWay; any other code shows the server msg and
	 * the retry row.
	 */
	private void handlerData(String responseInfo) {
		pdLoading.dismiss();
		pbLoading.setVisibility(View.GONE);
		try {
			// A body that is not JSON, or one that has no code or msg field, throws JSONException
			// and is shown as a network error.
			JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
			int code = object.getInt("code");
			String str = object.getString("msg");
			if (code == 0) {
				// The code input is cleared on every successful wallet load, including the reload
				// that follows a redemption.
				etGetCoupon.setText("");
				etGetCoupon.setHint(getResources().getString(R.string.s_coupon_input_text));
				Util.hideSoftInput(mContext, etGetCoupon);
				Wallet data = JSON.parseObject(responseInfo, Wallet.class);
				Message msg = new Message();
				msg.what = HANDLER_GET_DATA;
				msg.obj = data;
				mHandler.sendMessage(msg);
			} else if (code == 202) {
				loginInOtherWay(this);
			} else {
				showToast(str);
				llNoNet.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			showToast(getResources().getString(R.string.s_no_net));
			llNoNet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles the redemption response. On code 0 it shows the server message and posts
	 * HANDLER_CODE_DATA, which handleMessage answers by reloading the wallet.
	 */
	private void handlerCouponCode(String responseInfo) {
		pdLoading.dismiss();
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
			int code = object.getInt("code");
			String str = object.getString("msg");
			if (code == 0) {
				showToast(str);
				CodeCoupon data = JSON.parseObject(responseInfo, CodeCoupon.class);
				Message msg = new Message();
				msg.what = HANDLER_CODE_DATA;
				msg.obj = data;
				mHandler.sendMessage(msg);
			} else if (code == 202) {
				loginInOtherWay(this);
			} else {
				showToast(str);
			}
		} catch (JSONException e) {
			showToast(getResources().getString(R.string.s_no_net));
		}
	}
	
	/**
	 * One instance is made per request, and setCount must be called before sendPost so that
	 * onSuccess knows which response it has.
	 */
	class CouponCallBack implements HttpCallBack {

		private int	mCount;

		public void setCount(int c) {
			this.mCount = c;
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			// A response whose tag matches no case is ignored.
			switch (mCount) {
				case GET_COUPON_FROM_NET:
					handlerData(responseInfo);
					break;
				case GET_COUPON_FORM_CODE:
					handlerCouponCode(responseInfo);
					break;
				case GET_HTML:
					try {
						JSONObject jObject = NBSJSONObjectInstrumentation.init(responseInfo);
						int code = jObject.getInt("code");
						// A non-zero code leaves tvRule unchanged and shows no message.
						if (code == 0) {
							JumpUrl jumpUrl = JSON.parseObject(responseInfo, JumpUrl.class);
							// Declared final so the click listener below can capture it; the link
							// opens in HJHtmlActivity.
							final String jump_url = jumpUrl.getData().getJump_url();
							if (!StringUtils.isEmpty(jump_url)) {
								tvRule.setVisibility(View.VISIBLE);
								tvRule.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										NBSEventTrace.onClickEvent(v);
										HJClickAgent.onEvent(mContext, "FavourRule");
										Intent uintent = new Intent(mContext, HJHtmlActivity.class);
										uintent.putExtra("url", jump_url);
										startActivity(uintent);
									}
								});
							} else {
								tvRule.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						showToast(getResources().getString(R.string.s_no_net));
					}
					break;

			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// The same handling applies to every request kind: both loading indicators are cleared
			// and a network error is shown.
			pdLoading.dismiss();
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/* begin of BaseActivity of HuiJia rewrite this function to make statistics */
	@Override
	protected void onResume() {
		// Reports the page under the fixed name "HJCouponActivity" for statistics; onPause ends
		// the page under the same name.
		HJClickAgent.onPageStart("HJCouponActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	};

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJCouponActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	};
	/* end of BaseActivity of HuiJia rewrite this function to make statistics */
}
