/*
 * Shows the user's wallet balance and the number of unexpired coupons, starting from a cached
 * balance and then refreshing it from the server. On create and on every resume, getDataFromNet
 * posts the stored token. MineWalletCallBack parses the reply and, on success, hands a Wallet to
 * mHandler, which updates the balance text, rewrites the cached "balance" preference and shows or
 * hides the coupon badge. Errors hide the progress bar and show a toast, and a missing token
 * clears the login state and closes the screen. Clicks go back, open the coupon list or dial the
 * support number.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.Coupon;
import com.renrorio.huijia.domain.Wallet;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包界面
 */
public class HJMineWalletActivity extends HJBaseActivity {

	private LinearLayout llBack, llCoupon;
	private TextView tvMoney, tvCoupon, tvCouponFont, tvPhone, tvTitle,
			tvFont1, tvFont2, tvFont3;
	private ProgressBar pbLoading;
	/**
	 * Message code the callback uses to route a parsed Wallet to mHandler; handleMessage ignores
	 * any other what value.
	 */
	private static final int GET_MINE_WALLET = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_wallet);
		init();
		setListener();
		getDataFromNet();
	}

	private void init() {
		llBack = (LinearLayout) findViewById(R.id.i_ll_mine_wallet_back);
		tvMoney = (TextView) findViewById(R.id.i_tv_mine_wallet_money);
		tvCoupon = (TextView) findViewById(R.id.i_tv_mine_wallet_coupon);
		tvCouponFont = (TextView) findViewById(R.id.i_tv_mine_wallet_coupon_font);
		llCoupon = (LinearLayout) findViewById(R.id.i_ll_mine_wallet_coupon);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_mine_wallet_loading);
		tvPhone = (TextView) findViewById(R.id.i_tv_mine_wallet_phone);
		tvTitle = (TextView) findViewById(R.id.i_tv_mine_wallet_title);
		tvFont1 = (TextView) findViewById(R.id.i_tv_mine_wallet_font1);
		tvFont2 = (TextView) findViewById(R.id.i_tv_mine_wallet_font2);
		tvFont3 = (TextView) findViewById(R.id.i_tv_mine_wallet_font3);

		tvCoupon.setTypeface(contentTf);
		tvCouponFont.setTypeface(contentTf);
		tvFont1.setTypeface(contentTf);
		tvFont2.setTypeface(contentTf);
		tvFont3.setTypeface(contentTf);
		tvMoney.setTypeface(contentTf);
		tvPhone.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		
		// The coupon count and its label start hidden and only appear once a response reports at
		// least one unexpired coupon.
		tvCoupon.setVisibility(View.GONE);
		tvCouponFont.setVisibility(View.GONE);
		
		// Shows the balance cached by the last successful load, or "0" on first use, so the screen
		// has a figure before the request returns.
		String balance = mSp.getString("balance", "0");
		tvMoney.setText(balance);
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "MyWallet",
				"", "", "", "", "", "");
		sUtils.getShowDialog();
	}

	// 设置监听
	private void setListener() {
		llBack.setOnClickListener(this);
		llCoupon.setOnClickListener(this);
		tvPhone.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_ll_mine_wallet_back:
			finish();
			break;
		case R.id.i_ll_mine_wallet_coupon:
			HJClickAgent.onEvent(mContext, "MineWalletCoupon");
			Intent intent = new Intent(mContext, HJCouponActivity.class);
			startActivity(intent);
			break;
		case R.id.i_tv_mine_wallet_phone:
			Intent wIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:400-555-0100"));
			startActivity(wIntent);
			break;
		default:
			break;
		}
		// The base class's onClick runs after every click here, including after finish() on the
		// back row.
		super.onClick(view);
	}

	/**
	 * Callback for the wallet request; it reads the raw JSON once for code and msg, then, only on
	 * code 0, parses the same string again into a Wallet.
	 */
	class MineWalletCallBack implements HttpCallBack {

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			try {
				JSONObject wObject = NBSJSONObjectInstrumentation
						.init(responseInfo);
				// getInt and getString throw JSONException if either key is missing, which lands
				// in the catch below and is reported as a network error.
				int code = wObject.getInt("code");
				String message = wObject.getString("msg");
				if (code == 0) {
					Wallet data = JSON.parseObject(responseInfo, Wallet.class);
					// The parsed Wallet goes through mHandler so the view updates run in
					// handleMessage rather than inside the callback.
					Message msg = new Message();
					msg.what = GET_MINE_WALLET;
					msg.obj = data;
					mHandler.sendMessage(msg);
				} else if (code == 202) {
					pbLoading.setVisibility(View.GONE);
					loginInOtherWay(HJMineWalletActivity.this);
				} else {
					pbLoading.setVisibility(View.GONE);
					showToast(message);
				}

			} catch (JSONException e) {
				pbLoading.setVisibility(View.GONE);
				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}

	}

	// 从服务器获取数据
	private void getDataFromNet() {
		// With no network only the progress bar is hidden; the cached balance stays on screen.
		if (CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				MineWalletCallBack callback = new MineWalletCallBack();
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				mClient.sendPost("https://user.mapi.example/User/wallet", params, callback);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				// An empty token is treated as logged out: the login flag and token are reset and
				// committed before the screen closes.
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * Created during activity construction, so its messages are delivered on the main thread's
	 * looper.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获取我的钱包
			case GET_MINE_WALLET:
				pbLoading.setVisibility(View.GONE);
				Wallet wallet = (Wallet) msg.obj;
				SharedPreferences.Editor editor = mSp.edit();
				// The server total is stored as text so init can show it on the next visit; it
				// replaces whatever was cached.
				editor.putString("balance", wallet.getData().getTotal() + "");
				editor.commit();
				tvMoney.setText(wallet.getData().getTotal() + "");
				// Counts coupons whose is_expired is 0; for example, values 0, 1, 0 give count 2
				// and the badge reads "2". A null or empty list skips this block and leaves the
				// badge as it was.
				List<Coupon> coupon_list = wallet.getData().getCoupon_list();
				int count = 0;
				if (coupon_list != null && coupon_list.size() > 0) {
					for (int i = 0; i < coupon_list.size(); i++) {
						if (coupon_list.get(i).getIs_expired() == 0) {
							count++;
						}
					}
					if (count > 0) {
						tvCoupon.setVisibility(View.VISIBLE);
						tvCouponFont.setVisibility(View.VISIBLE);
						tvCoupon.setText(count + "");
					}else{
						tvCoupon.setVisibility(View.GONE);
						tvCouponFont.setVisibility(View.GONE);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJMineWalletActivity");
		HJClickAgent.onResume(this);
		// Shows the progress bar and re-requests on each resume, so coming back from the coupon
		// screen refreshes the balance and count.
		pbLoading.setVisibility(View.VISIBLE);
		getDataFromNet();
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJMineWalletActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
}
