/*
 * Drives the personal "mine" screen. It builds the layout once and switches between a logged-in
 * and a logged-out panel based on the "is_login" preference. Each tappable row opens its own
 * screen, or the login screen when a login is required. On every resume it first repaints the
 * name, sex, job, avatar and badges from cached preferences, then requests fresh user info when a
 * token is stored. Every request goes through a MineCallBack whose mCount chooses how the reply is
 * parsed: user-info and about-us results are passed through mHandler, and the other replies act on
 * views directly. The complaint and feedback URLs are fetched once and then reused from fields.
 */
package com.renrorio.huijia.fragment;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.domain.UserMsg;
import com.renrorio.huijia.domain.UserMsgData;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.activity.LoginCodeActivity;
import com.renrorio.huijia.ui.HJCouponActivity;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.ui.activity.HJMineAddressActivity;
import com.renrorio.huijia.ui.activity.HJMineCommentActivity;
import com.renrorio.huijia.ui.activity.HJMineDetailActivity;
import com.renrorio.huijia.ui.HJMineFavouriteActivity;
import com.renrorio.huijia.ui.activity.HJMineMessageActivity;
import com.renrorio.huijia.ui.activity.HJMineOrderActivity;
import com.renrorio.huijia.ui.activity.HJOptionActivity;
import com.renrorio.huijia.ui.activity.HJUserCallBackActivity;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class HJMineFragment extends HJBaseFragment {
	/**
	 * Request selectors passed to MineCallBack.setCount; the HANDLER_GET_USER_MSG and
	 * HNADLER_GET_ABOUT_US values are instead Message.what codes read by MineHandler.
	 */
	private static final int GET_USER_MSG = 0;
	private static final int HANDLER_GET_USER_MSG= 1;
	private static final int GET_ABOUT_US = 2;
	private static final int HNADLER_GET_ABOUT_US = 3;
	private static final int GET_ACTIVITY = 4;
	private static final int GET_COMPLAINT = 5;
	private static final int GET_CALLBACK = 6;
	/**
	 * Static so other code can call setOrderAlertVisible without an instance; it holds the badge
	 * bound by the latest init until onDestroy clears it.
	 */
	private static ImageView ivOrderAlert;
	private ImageView ivMessageAlert;
	private ImageView ivOptionAlert;
	private RoundImageView rivImg;
	private TextView tvLogin;
	private TextView tvComplaint;
	private TextView tvUserName;
	private TextView tvYangMaoMoney;
	private TextView tvUserWork;
	private TextView tvYangMao;
	private TextView tvHasComplaint;
	private TextView tvCall;
	private TextView tvPreCall;
	private TextView tvMineOrder;
	private TextView tvMineWallet;
	private TextView tvMineFavour;
	private TextView tvMineAddress;
	private TextView tvWantCook;
	private TextView tvAboutUs;
	private TextView tvCallBack;
	private TextView tvMineComment;
	private TextView tvCouponNumber;
	private TextView tvWalletNumber;
	private TextView tvLikeNumber;
	private TextView tvMineCoupon;
	private LinearLayout llComplaint;
	private LinearLayout llLogin;
	private LinearLayout llNotLogin;
	private LinearLayout llOrder;
	private LinearLayout llAddress;
	private LinearLayout llAboutUs;
	private LinearLayout llMineFavour;
	private LinearLayout llUserMsg;
	private LinearLayout llYangMao;
	private LinearLayout llCallBack;
	private LinearLayout llWallet;
	private LinearLayout llLike;
	private LinearLayout llComment;
	private LinearLayout llWantCook;
	private RelativeLayout rlOption;
	private RelativeLayout rlMessage;
	/**
	 * Last parsed user-info reply; null until the first successful getInfo reply, which makes
	 * startMineDetailActivity fall back to cached preferences.
	 */
	private UserMsg userMsg;
	private ImageView ivSex;
	/**
	 * Each is set by its first successful reply; while empty, the next tap requests the URL again.
	 */
	private String complaint_url,callback_url;
	private TextView tvFont1;
	private TextView tvFont2;
	private TextView tvFont3;
	private TextView tvFont4;
	private TextView tvFont5;
	private TextView tvFont6;

	/**
	 * Inflated once per fragment instance and then reused, so loaded text and listeners survive
	 * view recreation.
	 */
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// First creation inflates, binds widgets, wires listeners and asks for the invite URL;
		// later calls return the same tree without repeating any of that.
		if (view == null) {
			view = View.inflate(mContext, R.layout.ui_main_mine, null);
			init();
			setListener();
			getDataFromNet();
		} else {
			// A view can have only one parent, so the retained tree is detached from its old
			// container before the framework adds it to the new one.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}
	/**
	 * Runs only when the network check passes and is never retried, so if the device is offline at
	 * creation the invite row stays hidden for this view's lifetime.
	 */
	private void getDataFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			HttpClientUtils client = HttpClientUtils.getInstance();
			MineCallBack callback = new MineCallBack();
			// GET_ACTIVITY tells onSuccess to show llYangMao and bind its click to the returned
			// url.
			callback.setCount(GET_ACTIVITY);
			String INVITE = "https://user.mapi.mealapp.example/Public/invite";
			client.sendPost(INVITE, callback);
		}
	}
	/**
	 * Binds every widget and applies the app typefaces: the three counters get titleTf and the
	 * other labels get contentTf.
	 */
	private void init() {
		tvLogin = (TextView) view.findViewById(R.id.i_tv_mine_login);
		llNotLogin = (LinearLayout) view
				.findViewById(R.id.i_ll_mine_not_login);
		llLogin = (LinearLayout) view.findViewById(R.id.i_ll_mine_login);
		ivOrderAlert = (ImageView) view
				.findViewById(R.id.i_iv_mine_order_alert);
		ivOptionAlert = (ImageView) view
				.findViewById(R.id.i_iv_mine_option_alert);
		ivMessageAlert = (ImageView) view
				.findViewById(R.id.i_iv_mine_message_alert);
		rivImg = (RoundImageView) view.findViewById(R.id.i_riv_mine_img);
		llUserMsg = (LinearLayout) view.findViewById(R.id.i_ll_mine_user_msg);
		llOrder = (LinearLayout) view.findViewById(R.id.i_ll_mine_order);
		llWallet = (LinearLayout) view.findViewById(R.id.i_ll_mine_wallet);
		llLike = (LinearLayout) view.findViewById(R.id.i_ll_mine_like);
		llAddress = (LinearLayout) view.findViewById(R.id.i_ll_mine_address);
		llWantCook = (LinearLayout) view.findViewById(R.id.i_ll_mine_want_cook);
		llMineFavour = (LinearLayout) view.findViewById(R.id.i_ll_mine_favour);
		llComplaint = (LinearLayout) view
				.findViewById(R.id.i_ll_mine_complain);
		tvComplaint = (TextView) view.findViewById(R.id.i_tv_mine_complain);
		tvUserName = (TextView) view.findViewById(R.id.i_tv_mine_user_name);
		ivSex = (ImageView) view.findViewById(R.id.i_iv_mine_user_sex);
		tvYangMaoMoney = (TextView) view
				.findViewById(R.id.i_tv_mine_invite_money);
		tvUserWork = (TextView) view.findViewById(R.id.i_tv_mine_user_work);
		llComment = (LinearLayout) view.findViewById(R.id.i_ll_mine_comment);
		llCallBack = (LinearLayout) view.findViewById(R.id.i_ll_mine_call_back);
		llAboutUs = (LinearLayout) view.findViewById(R.id.i_ll_mine_about_us);
		rlOption = (RelativeLayout) view.findViewById(R.id.i_rl_mine_option);
		rlMessage = (RelativeLayout) view.findViewById(R.id.i_rl_mine_message);
		llYangMao = (LinearLayout) view
				.findViewById(R.id.i_ll_mine_want_yang_mao);
		// Hidden until a GET_ACTIVITY reply supplies a non-empty url.
		llYangMao.setVisibility(View.GONE);
		tvYangMao = (TextView) view.findViewById(R.id.i_tv_mine_want_yang_mao);
		tvHasComplaint = (TextView) view
				.findViewById(R.id.i_tv_mine_complain_has_new);
		tvCall = (TextView) view.findViewById(R.id.i_tv_main_mine_phone);
		tvPreCall = (TextView) view.findViewById(R.id.i_tv_main_mine_kefu);
		tvMineOrder = (TextView) view.findViewById(R.id.i_tv_mine_order);
		tvMineWallet = (TextView) view.findViewById(R.id.i_tv_mine_wallet);
		tvMineFavour = (TextView) view.findViewById(R.id.i_tv_mine_like);
		tvMineComment = (TextView) view.findViewById(R.id.i_tv_mine_comment);
		tvMineAddress = (TextView) view.findViewById(R.id.i_tv_mine_address);
		tvWantCook = (TextView) view.findViewById(R.id.i_tv_mine_want_cook);
		tvCallBack = (TextView) view.findViewById(R.id.i_tv_mine_user_callback);
		tvAboutUs = (TextView) view.findViewById(R.id.i_tv_mine_about_us);
		ivSex = (ImageView) view.findViewById(R.id.i_iv_mine_user_sex);
		tvCouponNumber = (TextView) view
				.findViewById(R.id.i_tv_mine_coupon_number);
		tvWalletNumber = (TextView) view
				.findViewById(R.id.i_tv_mine_wallet_number);
		tvLikeNumber = (TextView) view.findViewById(R.id.i_tv_mine_like_number);
		tvMineCoupon = (TextView) view.findViewById(R.id.i_tv_mine_favour);

		tvFont1 = (TextView) view.findViewById(R.id.i_tv_mine_coupon_number_not_login);
		tvFont2 = (TextView) view.findViewById(R.id.i_tv_mine_favour_not_login);
		tvFont3 = (TextView) view.findViewById(R.id.i_tv_mine_wallet_number_not_login);
		tvFont4 = (TextView) view.findViewById(R.id.i_tv_mine_wallet_not_login);
		tvFont5 = (TextView) view.findViewById(R.id.i_tv_mine_like_number_not_login);
		tvFont6 = (TextView) view.findViewById(R.id.i_tv_mine_like_not_login);

		// The underline comes from the HTML u tag; the number that is dialed is set separately in
		// the tvCall listener.
		tvCall.setText(Html.fromHtml("<u>400 000 0000</u>"));

		tvFont1.setTypeface(HJApplication.contentTf);
		tvFont2.setTypeface(HJApplication.contentTf);
		tvFont3.setTypeface(HJApplication.contentTf);
		tvFont4.setTypeface(HJApplication.contentTf);
		tvFont5.setTypeface(HJApplication.contentTf);
		tvFont6.setTypeface(HJApplication.contentTf);
		tvYangMaoMoney.setTypeface(HJApplication.contentTf);
		tvYangMao.setTypeface(HJApplication.contentTf);
		tvComplaint.setTypeface(HJApplication.contentTf);
		tvMineCoupon.setTypeface(HJApplication.contentTf);
		tvAboutUs.setTypeface(HJApplication.contentTf);
		tvCall.setTypeface(HJApplication.contentTf);
		tvCallBack.setTypeface(HJApplication.contentTf);
		tvLogin.setTypeface(HJApplication.contentTf);
		tvMineAddress.setTypeface(HJApplication.contentTf);
		tvMineComment.setTypeface(HJApplication.contentTf);
		tvMineFavour.setTypeface(HJApplication.contentTf);
		tvMineOrder.setTypeface(HJApplication.contentTf);
		tvMineWallet.setTypeface(HJApplication.contentTf);
		tvWantCook.setTypeface(HJApplication.contentTf);
		tvUserWork.setTypeface(HJApplication.contentTf);
		tvUserName.setTypeface(HJApplication.contentTf);
		tvPreCall.setTypeface(HJApplication.contentTf);
		tvHasComplaint.setTypeface(HJApplication.contentTf);
		tvCouponNumber.setTypeface(HJApplication.titleTf);
		tvWalletNumber.setTypeface(HJApplication.titleTf);
		tvLikeNumber.setTypeface(HJApplication.titleTf);

		// Sets the panels for the first frame only; onResume works out the same state again each
		// time the fragment becomes visible.
		boolean is_login = mSp.getBoolean("is_login", false);
		if (is_login) {
			llNotLogin.setVisibility(View.GONE);
			llLogin.setVisibility(View.VISIBLE);
		} else {
			llNotLogin.setVisibility(View.VISIBLE);
			llLogin.setVisibility(View.GONE);
			rivImg.setImageResource(R.drawable.hj_round_image);
		}
	}
	/**
	 * Every handler calls NBSEventTrace.onClickEvent first; handlers that go through
	 * startMineActivity get their login check there.
	 */
	private void setListener() {
		// 投诉
		llComplaint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Logged-in users get the complaint page, from the cached URL or a fresh request;
				// others go to login. After the first successful fetch, onSuccess replaces this
				// listener.
				boolean is_login = mSp.getBoolean("is_login", false);
				if (is_login) {
					getComplaintFromNet();
				} else {
					Intent intent = new Intent(mContext,
							LoginCodeActivity.class);
					startActivity(intent);
				}
			}
		});
		// 优惠券
		llMineFavour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				startMineActivity(HJCouponActivity.class);
			}
		});
		// 我的评论
		llComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineComment");
				startMineActivity(HJMineCommentActivity.class);
			}
		});
		// 跳转登录界面
		llNotLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(mContext, LoginCodeActivity.class);
				startActivity(intent);
			}
		});
		// 意见反馈
		llCallBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "UserCallBack");
				// Unlike the complaint row, logged-out users land on the native feedback screen
				// instead of login, while logged-in users get the web feedback page.
				boolean is_login = mSp.getBoolean("is_login", false);
				if (is_login) {
					getCallBackFromNet();
				} else {
					Intent ucIntent = new Intent(mContext,
							HJUserCallBackActivity.class);
					startActivity(ucIntent);
				}
			}
		});
		// 设置
		rlOption.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineOption");
				Intent intent = new Intent(mContext, HJOptionActivity.class);
				startActivity(intent);
			}
		});
		// 关于我们
		llAboutUs.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// No login check and no caching: the about-us URL is requested on every tap and
				// opened by getAboutUsOk.
				getAboutUs();
			}
		});
		// 用户头像
		rivImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				boolean is_login = mSp.getBoolean("is_login", false);
				if (is_login) {
					startMineDetailActivity();
				} else {
					Intent intent = new Intent(mContext,
							LoginCodeActivity.class);
					startActivity(intent);
				}
			}
		});
		// 用户信息
		llUserMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// No login check here; startMineDetailActivity itself does nothing when is_login
				// is false.
				startMineDetailActivity();
			}
		});
		// 我的订单
		llOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineOrder");
				startMineActivity(HJMineOrderActivity.class);
				// Clears the pending-comment flag in preferences and hides the badge, whichever
				// screen startMineActivity opened, so the next onResume does not show it again.
				Editor edit = mSp.edit();
				edit.putBoolean("have_need_comment_mine_order", false);
				edit.commit();
				ivOrderAlert.setVisibility(View.GONE);
			}
		});
		// 我的钱包
		llWallet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
			}
		});
		// 我的喜爱
		llLike.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineLike");
				startMineActivity(HJMineFavouriteActivity.class);
			}
		});
		// 消息提醒
		rlMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineMessage");
				startMineActivity(HJMineMessageActivity.class);
			}
		});
		// 常用地址
		llAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "MineAddress");
				startMineActivity(HJMineAddressActivity.class);
			}
		});
		// 我要做饭
		llWantCook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "WantCook");
				Intent uintent = new Intent(mContext, HJHtmlActivity.class);
				// Appends the path and its query parameters title, type and shareType to
				// ConstantValues.SERVER_ADDRESS and hands the result to HJHtmlActivity.
				String value = ConstantValues.SERVER_ADDRESS + "/Public/JoinChefs?title=我要做饭&type='share'&shareType=3";
				uintent.putExtra("url", value);
				startActivity(uintent);
			}
		});
		// 一键拨号
		tvCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				HJClickAgent.onEvent(mContext, "KefuPhone");
				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed, unlike ACTION_CALL.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:400-000-0000"));
				startActivity(intent);
			}
		});
	}
	/**
	 * Shared login gate: when is_login is false, clazz is ignored and the login screen opens
	 * instead.
	 */
	protected void startMineActivity(Class<?> clazz) {
		boolean is_login = mSp.getBoolean("is_login", false);
		if (is_login) {
			Intent intent = new Intent(mContext, clazz);
			startActivity(intent);
		} else {
			Intent intent = new Intent(mContext,
					LoginCodeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * The event is logged even when nothing opens. When logged out it returns silently, and when
	 * offline it shows a toast. Otherwise it prefers the in-memory userMsg and falls back to the
	 * values cached by getUserDetailOk.
	 */
	protected void startMineDetailActivity() {
		HJClickAgent.onEvent(mContext, "MineDetail");
		boolean is_login = mSp.getBoolean("is_login", false);
		if (is_login) {
			if (!CheckNetUtils.checkNet(mContext)) {
				showToast("网络异常，请检测网络状况");
			} else {
				if (userMsg != null) {
					Intent intent = new Intent(mContext, HJMineDetailActivity.class);
					intent.putExtra("url", userMsg.getData().getAvatar_url());
					intent.putExtra("name", userMsg.getData().getNickname());
					intent.putExtra("sex", userMsg.getData().getSex());
					intent.putExtra("work", userMsg.getData().getOccupation());
					intent.putExtra("age", userMsg.getData().getAge());
					startActivity(intent);
				} else {
					String user_name = mSp.getString("user_name", "美食家");
					String user_sex = mSp.getString("user_sex", "读取中");
					String user_work = mSp.getString("user_work", "读取中");
					String user_url = mSp.getString("user_url", "");
					String user_age = mSp.getString("user_age", "");
					Intent intent = new Intent(mContext, HJMineDetailActivity.class);
					intent.putExtra("url", user_url);
					intent.putExtra("name", user_name);
					// Turns the cached sex text back into the int code UserMsgData uses: "男" gives
					// 1, "女" gives 2, and anything else, including the "读取中" default, gives 0.
					// This reverses the mapping getUserDetailOk applies before caching.
					int sex;
					if ("男".equals(user_sex)) {
						sex = 1;
					} else if ("女".equals(user_sex)) {
						sex = 2;
					} else {
						sex = 0;
					}
					intent.putExtra("sex", sex);
					intent.putExtra("work", user_work);
					intent.putExtra("age", user_age);
					startActivity(intent);
				}
			}
			
		}
	}

	// 获取用户信息成功
	public void getUserDetailOk(Message msg) {
		String nick_name ;
		String work;
		String user_url;
		String age;

			userMsg = (UserMsg)msg.obj;
			UserMsgData data = userMsg.getData();			
			nick_name = data.getNickname();
			work = data.getOccupation();
			user_url = data.getAvatar_url();
			age = data.getAge();
			
			String invite_msg = data.getInvite_msg();	
			// A null or empty invite message hides the label instead of showing blank space.
			if (TextUtils.isEmpty(invite_msg)) {
				tvYangMaoMoney.setVisibility(View.GONE);
			} else {
				tvYangMaoMoney.setVisibility(View.VISIBLE);
				tvYangMaoMoney.setText(invite_msg);
			}

			int coupon_cnt = data.getCoupon_cnt();
			tvCouponNumber.setText(String.valueOf(coupon_cnt));
			
			int collect_cnt = data.getCollect_cnt();
			tvLikeNumber.setText(String.valueOf(collect_cnt));
			
			float balance = data.getBalance();
			// The float balance is shown through String.valueOf, so 12.5f shows as "12.5" and 3f
			// as "3.0".
			tvWalletNumber.setText(String.valueOf(balance));
			
			String user_sex ;
			// Code 1 gives "男" and the boy icon, and code 2 gives "女" and the girl icon. Any other
			// code caches an empty string and hides the icon, matching the fallback in onResume.
			if (userMsg.getData().getSex() == 1) {
				user_sex = "男";
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.hj_mine_boy);
			} else if (userMsg.getData().getSex() == 2){
				user_sex = "女";
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.hj_mine_girl);
			} else {
				user_sex ="";
				ivSex.setVisibility(View.GONE);
			}

		// The placeholder is only shown on screen; the raw work value is what gets cached below.
		if (StringUtils.isEmpty(work)) {
			tvUserWork.setText("职业信息待完善");
		} else {
			tvUserWork.setText(work);
		}
		// Passing null to putString removes that key, so if a field comes back null, later reads
		// return their defaults, for example "读取中" for user_work in onResume.
		Editor editor = mSp.edit();
		editor.putString("user_url", user_url);
		editor.putString("user_name", nick_name);
		editor.putString("user_sex", user_sex);
		editor.putString("user_work", work);
		editor.putString("user_age", age);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
		
			mImageLoader.displayImage(user_url, rivImg, mRoundOptions);
			tvUserName.setText(nick_name);
		
	}
	/**
	 * msg.obj is the url string taken from the GET_ABOUT_US reply; it is opened in the in-app web
	 * page.
	 */
	private void getAboutUsOk(Message msg) {
		String url = (String) msg.obj;

		Intent wIntent = new Intent(mContext ,HJHtmlActivity.class);
		wIntent.putExtra("url", url);
		startActivity(wIntent);
	}

	/**
	 * Paints from the cache first so the screen is filled before any reply arrives, then requests
	 * fresh data, whose reply overwrites both the views and the cache.
	 */
	@Override
	public void onResume() {
		String user_name = mSp.getString("user_name", "美食家");
		String user_sex = mSp.getString("user_sex", "读取中");
		String user_work = mSp.getString("user_work", "读取中");
		String user_url = mSp.getString("user_url", "");

		boolean is_login = mSp.getBoolean("is_login", false);
		if (is_login) {
			tvUserName.setText(user_name);
			// Compares against the exact strings getUserDetailOk caches; the "读取中" default falls
			// through to a hidden icon.
			if (user_sex.equals("男")) {
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.hj_mine_boy);
			} else if (user_sex.equals("女")){
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.hj_mine_girl);
			} else {
				ivSex.setVisibility(View.GONE);
			}
			tvUserWork.setText(user_work);
			mImageLoader.displayImage(user_url, rivImg, mRoundOptions);
			llLogin.setVisibility(View.VISIBLE);
			llNotLogin.setVisibility(View.GONE);
			
			boolean have_new_message = mSp.getBoolean("have_new_message", false);
			boolean have_new_version = mSp.getBoolean("have_new_version", false);
			boolean have_new_kitchen_comment = mSp.getBoolean("have_new_kitchen_comment", false);
			boolean have_need_comment_mine = mSp.getBoolean("have_need_comment_mine", false);
			boolean have_need_comment_mine_order = mSp.getBoolean("have_need_comment_mine_order", false);
			boolean have_complain_call_back = mSp.getBoolean("have_complain_call_back", false);
			
			// Each badge mirrors one preference flag. The message badge follows
			// have_new_kitchen_comment, the order badge follows have_need_comment_mine_order and
			// the option badge follows have_new_version.
			if (have_new_kitchen_comment) {
				ivMessageAlert.setVisibility(View.VISIBLE);
			} else {
				ivMessageAlert.setVisibility(View.GONE);
			}
			if (have_complain_call_back) {
				tvHasComplaint.setVisibility(TextView.VISIBLE);
			} else {
				// INVISIBLE keeps the label's layout space, unlike the GONE used for the image
				// badges.
				tvHasComplaint.setVisibility(TextView.INVISIBLE);
			}
			
			if (have_need_comment_mine_order) {
				ivOrderAlert.setVisibility(View.VISIBLE);
			} else {
				ivOrderAlert.setVisibility(View.GONE);
			}
			
			if (have_new_version) {
				ivOptionAlert.setVisibility(View.VISIBLE);
			} else {
				ivOptionAlert.setVisibility(View.GONE);
			}
		} else {
			llLogin.setVisibility(View.GONE);
			llNotLogin.setVisibility(View.VISIBLE);
			rivImg.setImageResource(R.drawable.hj_round_image);
			ivMessageAlert.setVisibility(View.GONE);
			ivOrderAlert.setVisibility(View.GONE);
		}
		// With a token, fresh user info is requested. A login flag with no token is treated as an
		// expired session and cleared, so the next onResume shows the logged-out panel.
		if (CheckNetUtils.checkNet(mContext)) {
			boolean is_login2 = mSp.getBoolean("is_login", false);
			String uToken = mSp.getString("uToken", "");
			if (is_login2) {
				if (!StringUtils.isEmpty(uToken)) {
					getUserMsg(uToken);
				} else {
					showToast("登录失效，请重新登录");
					Editor editor = mSp.edit();
					editor.putBoolean("is_login", false);
					editor.putString("uToken", "");
					editor.commit();
				}
			}
		}
		// Pairs with onPageEnd in onPause so page time is measured from resume to pause.
		HJClickAgent.onPageStart("HJMineFragment"); 
		super.onResume();
	}
	
	@Override
	public void onPause() {
		HJClickAgent.onPageEnd("HJMineFragment"); 
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Clears the static only when it still points at this instance's badge, so a newer
		// instance that has rebound it keeps its reference.
		if (view != null && ivOrderAlert == view.findViewById(R.id.i_iv_mine_order_alert)) {
			ivOrderAlert = null;
		}
		super.onDestroy();
	}
	/**
	 * A Handler built with no arguments binds to the Looper of the thread that creates the
	 * fragment; MineCallBack routes the user-info and about-us results through it.
	 */
	private Handler mHandler = new MineHandler();
	class MineHandler  extends Handler
	{
		public void handleMessage(android.os.Message msg) {
			// Only the two result codes are handled; any other what value passes straight to the
			// base class.
			switch (msg.what) {
				case HANDLER_GET_USER_MSG:
					getUserDetailOk(msg);
					break;
				case HNADLER_GET_ABOUT_US:
					getAboutUsOk(msg);
					break;
				default:
					break;
				}
			super.handleMessage(msg);
			}
	}
	/**
	 * Sends the stored token as "utoken"; the reply is parsed under GET_USER_MSG and, on code 0,
	 * reaches getUserDetailOk.
	 */
	private void getUserMsg(String uToken) {
		MineCallBack callback = new MineCallBack();
		callback.setCount(GET_USER_MSG);
		Map<String, String> params = new HashMap<>();
		params.put("utoken", uToken);
		String INFO = "https://user.mapi.mealapp.example/User/getInfo";
		mClient.sendPost(INFO, params, callback);
	}
	/**
	 * Sent with an empty parameter map; the reply is handled under GET_ABOUT_US.
	 */
	private void getAboutUs() {
		MineCallBack callback = new MineCallBack();
		callback.setCount(GET_ABOUT_US);

		Map<String, String> params = new HashMap<>();
		String ABOUT = "https://user.mapi.mealapp.example/Public/AboutUs";
		mClient.sendPost(ABOUT, params, callback);
	}
	/**
	 * The first successful reply stores complaint_url and swaps llComplaint's listener for one
	 * that opens the page directly, without checking login again.
	 */
	private void getComplaintFromNet() {
		//判断是否获取过投诉Url了
		if (TextUtils.isEmpty(complaint_url)) {
			MineCallBack callback = new MineCallBack();
			callback.setCount(GET_COMPLAINT);
			String COMPLAINT = "https://user.mapi.mealapp.example/UComplain/getComplainUrl";
			mClient.sendPost(COMPLAINT, callback);
		} else {
		//如果获取过，则直接跳过
			Intent intent = new Intent(mContext, HJHtmlActivity.class);
			intent.putExtra("url", complaint_url);
			startActivity(intent);
		}
	}
	/**
	 * The first successful reply stores callback_url and swaps llCallBack's listener for one that
	 * reuses it while keeping the logged-in and logged-out split.
	 */
	private void getCallBackFromNet() {
		// 判断是否获取过反馈Url了
		if (TextUtils.isEmpty(callback_url)) {
			MineCallBack callback = new MineCallBack();
			callback.setCount(GET_CALLBACK);
			String CALLBACK = "https://user.mapi.mealapp.example/Public/getFeedbackUrl";
			mClient.sendPost(CALLBACK, callback);
		} else {
			// 如果获取过，则直接跳过
			Intent intent = new Intent(mContext, HJHtmlActivity.class);
			intent.putExtra("url", callback_url);
			startActivity(intent);
		}
	}
	/**
	 * Entry point for other components; it does nothing before init binds the badge or after
	 * onDestroy has cleared it.
	 */
	public static void setOrderAlertVisible() {
		if (ivOrderAlert != null) {
			ivOrderAlert.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * The null checks matter because these fields stay null until onCreateView runs init.
	 */
	public void setOptionAlertVisible() {
		if (ivOptionAlert != null) {
			ivOptionAlert.setVisibility(View.VISIBLE);
		}
	
	}
	public void setOptionAlertGone() {
		if (ivOptionAlert != null) {
			ivOptionAlert.setVisibility(View.GONE);
		}
	
	}
	
	public void setMessageAlertVisible() {
		if (ivMessageAlert != null) {
			ivMessageAlert.setVisibility(View.VISIBLE);
		}
	
	}
	
	public void setComplaintAlertVisible() {
		if (tvHasComplaint != null) {
			tvHasComplaint.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One instance is created per request. setCount must be called before sending, because mCount
	 * defaults to 0, which equals GET_USER_MSG.
	 */
	class MineCallBack implements HttpCallBack{

		private int mCount;
		public void setCount(int mCount) {
			this.mCount = mCount;
		}
		@Override
		public void onCallStart() {
	
		}
		@Override
		public void onLoading(float progress) {
		
		}
		@Override
		public void onSuccess(String responseInfo) {
			// mCount alone chooses the parsing branch, so sharing one instance between two
			// requests would parse both replies the same way.
			switch (mCount) {
			case GET_USER_MSG:
			try {
				// Reads code and msg with JSONObject first; only when code is 0 is the whole body
				// parsed again by JSON.parseObject into UserMsg.
				JSONObject sObject = NBSJSONObjectInstrumentation.init(responseInfo);
				// getInt and getString throw JSONException when the key is missing, which ends in
				// the generic network toast below.
				int code = sObject.getInt("code");
				String str = sObject.getString("msg");
				if (code == 0) {
					UserMsg data = JSON.parseObject(responseInfo,UserMsg.class);
					Message msg = new Message();
					msg.what = HANDLER_GET_USER_MSG;
					msg.obj = data;
					mHandler.sendMessage(msg);
				} else if (code == 202) {
					Editor editor = mSp.edit();
					editor.putBoolean("is_login", false);
					editor.putString("uToken", "");
					editor.commit();
					showToast("您的账号已在别处登录");
					llNotLogin.setVisibility(View.VISIBLE);
					llLogin.setVisibility(View.GONE);
					rivImg.setImageResource(R.drawable.hj_round_image);
				} else {
					showToast(str);
				}
			} catch (JSONException e) {
				showToast("网络异常，请检测网络状况");
			}
			break;
			case GET_ABOUT_US:
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);

				int code = object.getInt("code");
				String str = object.getString("msg");
				if (code == 0) {
					// The url sits under "data"; if it is missing, JSONException leads to the
					// generic toast.
					JSONObject data = object.getJSONObject("data");
					String url = data.getString("url");
					Message msg = new Message();
					msg.what = HNADLER_GET_ABOUT_US;
					msg.obj = url;
					mHandler.sendMessage(msg);
				} else if (code == 202) {
					Editor editor = mSp.edit();
					editor.putBoolean("is_login", false);
					editor.putString("uToken", "");
					editor.commit();
					showToast("您的账号已在别处登录");
					llNotLogin.setVisibility(View.VISIBLE);
					llLogin.setVisibility(View.GONE);
					rivImg.setImageResource(R.drawable.hj_round_image);
				} else {
					showToast(str);
				}
			} catch (JSONException e) {
				showToast("网络异常，请检测网络状况");
			}
			break;
			// Fails silently: a non-zero code or a JSONException leaves the invite row hidden. url
			// is final so the click listener can capture it.
			case GET_ACTIVITY: 
			try {
				JSONObject sObject = NBSJSONObjectInstrumentation.init(responseInfo);
				int code = sObject.getInt("code");
				String str = sObject.getString("msg");
				if (code == 0) {
					JSONObject jObject = (JSONObject) sObject.get("data");
					final String url = jObject.getString("url");
					// An empty url also keeps the row hidden, so the server can turn the entry off
					// by returning an empty url.
					if (!StringUtils.isEmpty(url)) {
						llYangMao.setVisibility(View.VISIBLE);
						llYangMao.setOnClickListener(new OnClickListener() {
							@Override 
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								HJClickAgent.onEvent(mContext, "InviteEat");
								Intent uintent = new Intent(mContext, HJHtmlActivity.class);
								uintent.putExtra("url", url);
								startActivity(uintent);
							}
						});
					}
				}
			} catch (JSONException e) {

					}
			 break;
			case GET_COMPLAINT:
				try {
					JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = object.getInt("code");
					if (code == 0) {
						// On success, the new-reply marker is cleared on screen and in
						// preferences, the page opens, and the row's listener is replaced. A
						// non-zero code does nothing and shows no toast.
						tvHasComplaint.setVisibility(TextView.INVISIBLE);
						Editor edit = mSp.edit();
						edit.putBoolean("have_complain_call_back", false);
						edit.commit();
						JSONObject data = (JSONObject) object.get("data");
						complaint_url = data.getString("url");

						Intent intent = new Intent(mContext, HJHtmlActivity.class);
						intent.putExtra("url", complaint_url);
						startActivity(intent);
						llComplaint.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								// The replacement listener never requests anything; complaint_url
								// could only be empty if the reply carried an empty url, in which
								// case it shows the toast.
								if (!StringUtils.isEmpty(complaint_url)) {
									Intent intent = new Intent(mContext,
											HJHtmlActivity.class);
									intent.putExtra("url", complaint_url);
									startActivity(intent);
								} else {
									showToast("网络异常，请检测网络状况");
								}
							}
						});
					}
				} catch (JSONException e) {
					showToast("网络异常，请检测网络状况");
				}
				break;
			case GET_CALLBACK:
				try {
					JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = object.getInt("code");
					if (code == 0) {
						JSONObject data = (JSONObject) object.get("data");
						// Cached so later taps skip the request; the replacement listener below
						// reads this field when tapped, not a copy.
						callback_url = data.getString("url");

						Intent intent = new Intent(mContext, HJHtmlActivity.class);
						intent.putExtra("url", callback_url);
						startActivity(intent);
						llCallBack.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								HJClickAgent.onEvent(mContext, "UserCallBack");
								boolean is_login = mSp.getBoolean("is_login", false);
								// Keeps the original login split: logged-in users open the cached
								// web page, and others go to the native feedback screen.
								if (is_login) {
									if (!StringUtils.isEmpty(callback_url)) {
										Intent intent = new Intent(mContext,
												HJHtmlActivity.class);
										intent.putExtra("url", callback_url);
										startActivity(intent);
									} else {
										showToast("网络异常，请检测网络状况");
									}
								} else {
									Intent ucIntent = new Intent(mContext,
											HJUserCallBackActivity.class);
									startActivity(ucIntent);
								}

							}
						});
					} else {
						// Unlike GET_COMPLAINT, a non-zero code here shows the generic toast.
						showToast("网络异常，请检测网络状况");
					}
				} catch (JSONException e) {
					showToast("网络异常，请检测网络状况");
				}
				break;
			default:
				break;
			}
		}
		@Override
		public void onFailure(Exception error, String msg) {
			// Every transport failure shows the same toast whatever mCount was; error and msg are
			// not shown to the user.
			showToast("网络异常，请检测网络状况");
		}
	}
}
