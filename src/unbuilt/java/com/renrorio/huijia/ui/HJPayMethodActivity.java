/*
 * Lets the user pick a payment method for a new order or for an existing unpaid order, then
 * carries the chosen payment through the shop's servers and the Alipay or WeChat SDK. The screen
 * loads the method list from the server. A tap then either creates the order (add) or reopens it
 * (repay), depending on the isOrder intent flag. Each request sent through mClient carries a
 * PayMethodCallBack tagged with a step code, and onSuccess routes the response by that code; a
 * response code 205 hands the step to the risk-control component, whose submit replays it. Results
 * that must reach the UI are posted to mHandler, and fields such as order_no, to_pay_fee, pay_type
 * and aliData carry state from one step's response into the next.
 */
package com.renrorio.huijia.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alipay.sdk.app.PayTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.component.ComponentRiskControl;
import com.renrorio.huijia.domain.AliOrder;
import com.renrorio.huijia.domain.Order;
import com.renrorio.huijia.model.PayKey;
import com.renrorio.huijia.domain.PayMethod;
import com.renrorio.huijia.domain.PayMethodItem;
import com.renrorio.huijia.domain.PayTime;
import com.renrorio.huijia.domain.WeixinDetail;
import com.renrorio.huijia.domain.WeixinDetailData;
import com.renrorio.huijia.domain.WxToken;
import com.renrorio.huijia.handler.KitchenHandler;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.i.RiskControl;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.alipay.PayResult;
import com.renrorio.huijia.utils.alipay.SignUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.wxapi.MD5;
import com.renrorio.huijia.wxapi.WXPayEntryActivity;
import com.renrorio.huijia.wxapi.WxUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 支付方式的选择页面
 */
public class HJPayMethodActivity extends HJBaseActivity implements RiskControl {
	/**
	 * Callback step code for loading the method list. The step codes (this one, ALIPAY, WEIXIN,
	 * WEIXIN_PRE_ORDER, ALIPAY_ORDER, WEIXIN_ORDER, GET_WEIXIN_DETAIL, SEND_REGISTER_ALIPAY) go
	 * into PayMethodCallBack.mCount and pick the branch in onSuccess and in onRiskControlSubmit.
	 */
	private final static int GET_PAYMENT_LIST = 100;

	/**
	 * Message.what codes read by PayMethodHandler (this one, the other HANDLER_ values, ERROR and
	 * SDK_PAY_FLAG) are matched only against msg.what, separately from the step codes.
	 */
	private final static int HANDLER_PAYMENT_LIST = 101;

	private final static int ERROR = 8;
	/**
	 * GOTO_PAY_OK is the request code for the result screen. When that screen replies with
	 * BACK_TO_MAIN, onActivityResult passes BACK_TO_MAIN on and finishes; startWxPay and onResume
	 * set the same result before finishing.
	 */
	private final static int GOTO_PAY_OK = 1000;
	private final static int BACK_TO_MAIN = 10000;

	/**
	 * ALIPAY and WEIXIN are step codes and also the type argument of addOrder, which uses them to
	 * put to_pay_fee into alipay_fee (0) or tenpay_fee (1).
	 */
	private final static int ALIPAY = 0;
	private final static int WEIXIN = 1;
	private final static int WEIXIN_PRE_ORDER = 5;
	private final static int START_WXPAY = 7;
	private final static int ALIPAY_ORDER = 9;
	private final static int WEIXIN_ORDER = 10;
	private final static int HANDLER_ALIPAY_ORDER = 11;
	private final static int HANDLER_WEIXIN_ORDER = 12;
	private final static int GET_WEIXIN_DETAIL = 13;
	private final static int HANDLER_WEIXIN_DETAIL = 14;
	private final static int SEND_REGISTER_ALIPAY = 15;

	private final static int HANDLER_WEIXIN_PRE = 6;
	private final static int HANDLER_WEIXIN = 3;
	private static final int SDK_PAY_FLAG = 4;

	/**
	 * Server pay_type values in the method list. The mapping is the reverse of ALIPAY/WEIXIN: here
	 * 0 means WeChat and 1 means Alipay.
	 */
	private final static int PAY_TYPE_WEIXI = 0;
	private final static int PAY_TYPE_ALIPAY = 1;

	private TextView tvMoney;
	private TextView tvTitle;
	private LinearLayout llBack;

	private LinearLayout llPayMethodList;

	/**
	 * Delivery and contact details, read from the intent for a new order and sent unchanged by
	 * addOrder.
	 */
	private String sendDateStr;
	private String eatTime;
	private int sendType;
	private String name;
	private String phone;
	private String address;
	private String word;
	private float longitude;
	private float latitude;

	/**
	 * True when paying for an existing unpaid order (repay) and false when the cart becomes a new
	 * order. It decides which request a tap sends and which expiry values getPackage and
	 * getOrderInfo use.
	 */
	private boolean isOrder;
	/**
	 * In the repay flow these order identifiers come from the intent; in the new-order flow the
	 * server's add-order response overwrites them.
	 */
	private String order_no_show = "";
	private String order_stream = "";
	private String order_no;
	/**
	 * Payment time limits, set only by sendWeixinReOrder and read in the repay branches of
	 * getPackage and getOrderInfo.
	 */
	private PayTime paytime;
	/**
	 * Amount to pay, shown after a ￥ sign, sent as order_price, and multiplied by 100 in
	 * getPackage.
	 */
	private float to_pay_fee;
	private int address_id;
	private int kitchen_id;
	private String kitchen_name;
	private int coupon_id;
	private float coupon_fee;
	private String dish_list;
	private String staple_list;
	private float distr_fee;
	private float all_money;
	private float balance_fee;

	/**
	 * Progress dialog shown while requests are in flight. The user cannot cancel it, so the error
	 * paths dismiss it.
	 */
	private ProgressDialog pdLoading;
	/**
	 * Static so another screen can ask, through setCanDismiss, for this screen to close on its
	 * next onResume. The flag outlives the instance and is reset once used.
	 */
	private static boolean canDismiss = false;

	/**
	 * Created together with the activity on the main thread, so messages posted from request
	 * threads and from the Alipay thread are handled on the UI thread.
	 */
	private Handler mHandler = new PayMethodHandler();

	private Activity mActivity;

	/**
	 * Risk-control prompt. It keeps the step code that triggered it as its type, so
	 * onRiskControlSubmit can replay that step.
	 */
	private ComponentRiskControl componentRc;
	private View viewParent;

	/**
	 * The order matters. init creates the views and the dialog that getIntentData and
	 * getPaymentList use, and the method list is requested at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置全体的view
		viewParent = getLayoutInflater().inflate(R.layout.ui_pay_money, null);
		setContentView(viewParent);

		init();

		getIntentData();

		setListener();

		getPaymentList();
	}

	/**
	 * Releases the risk-control component before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		if (componentRc != null) {
			componentRc.release();
		}
		super.onDestroy();
	}

	private void init() {
		mActivity = HJPayMethodActivity.this;
		tvMoney = (TextView) findViewById(R.id.i_tv_pay_method_money);
		llBack = (LinearLayout) findViewById(R.id.i_ll_pay_method_back);
		llPayMethodList = (LinearLayout) findViewById(R.id.i_ll_pay_method_list);
		tvTitle = (TextView) findViewById(R.id.i_tv_pay_money_title);
		tvMoney.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);

		// Neither a touch outside nor the back key closes the dialog, so the user waits until a
		// request finishes or fails.
		pdLoading = new ProgressDialog(this);
		pdLoading.setCanceledOnTouchOutside(false);
		pdLoading.setMessage("订单提交中");
		pdLoading.setCancelable(false);

		// This activity is passed as the RiskControl listener, so a submit in the component comes
		// back to onRiskControlSubmit.
		componentRc = ComponentRiskControl.create(this, viewParent, this);
	}

	/**
	 * Reads either the existing order's identifiers (repay) or the whole cart and delivery data
	 * (new order). Missing numeric extras default to 0; for example, with no balance and no coupon
	 * extras, the later pay_type is the plain 8 or 4.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		isOrder = intent.getBooleanExtra("isOrder", false);
		if (isOrder) {
			to_pay_fee = intent.getFloatExtra("to_pay_fee", 0);
			kitchen_id = intent.getIntExtra("kitchen_id", 0);
			kitchen_name = intent.getStringExtra("kitchen_name");
			order_stream = intent.getStringExtra("order_stream");
			order_no_show = intent.getStringExtra("order_no_show");
			order_no = intent.getStringExtra("order_no");
			tvMoney.setText("需要支付：￥" + to_pay_fee);

			new ShowActivityUtils(mContext, "ChoosePayType", "" + kitchen_id, "", "", "", "", "").getShowDialog();
		} else {
			address_id = intent.getIntExtra("address_id", 0);
			to_pay_fee = intent.getFloatExtra("to_pay_fee", 0);
			kitchen_id = intent.getIntExtra("kitchen_id", 0);
			kitchen_name = intent.getStringExtra("kitchen_name");
			dish_list = intent.getStringExtra("dish_list");
			staple_list = intent.getStringExtra("staple_list");
			distr_fee = intent.getFloatExtra("distr_fee", 0);
			coupon_id = intent.getIntExtra("coupon_id", 0);
			coupon_fee = intent.getFloatExtra("coupon_fee", 0);
			balance_fee = intent.getFloatExtra("balance_fee", 0);
			all_money = intent.getFloatExtra("all_money", 0);

			sendDateStr = intent.getStringExtra("sendDateStr");
			eatTime = intent.getStringExtra("eatTime");
			sendType = intent.getIntExtra("sendType", 0);
			name = intent.getStringExtra("name");
			phone = intent.getStringExtra("phone");
			address = intent.getStringExtra("address");
			word = intent.getStringExtra("word");
			longitude = intent.getFloatExtra("longitude", 0);
			latitude = intent.getFloatExtra("latitude", 0);

			tvMoney.setText("需要支付：￥" + to_pay_fee);

			new ShowActivityUtils(mContext, "ChoosePayType", "" + kitchen_id, "", "", "", "", "").getShowDialog();
		}
	}

	private void setListener() {
		llBack.setOnClickListener(this);
	}

	/**
	 * Needs network and a stored user token. Without network it only shows a toast and stays open;
	 * with an empty token it clears the login flag and the token and closes the screen.
	 */
	private void getPaymentList() {
		if (CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				pdLoading.show();
				PayMethodCallBack callback = new PayMethodCallBack();
				callback.setCount(GET_PAYMENT_LIST);

				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);

				// The reply reaches onSuccess under GET_PAYMENT_LIST, which posts
				// HANDLER_PAYMENT_LIST so handlePaymentList runs on the UI thread.
				mClient.sendPost("https://user.mapi.homecook.example/UBootConfig/paymentList", params, callback);
			} else {
				showToast(getString(R.string.s_not_have_utoken));

				// 清除本地Token
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();

				finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * Rebuilds the list from scratch, so a repeated load, such as a risk-control retry, does not
	 * duplicate rows.
	 */
	private void handlePaymentList(Message msg) {
		llPayMethodList.removeAllViews();
		PayMethod data = (PayMethod) msg.obj;
		List<PayMethodItem> list = data.getData().getList();
		for (int i = 0; i < list.size(); i++) {
			PayMethodItem item = list.get(i);
			// Captured as final for the click listener. Pay types other than 0 and 1 get no icon,
			// and tapping them does nothing.
			final int payType = item.getPay_type();

			View view = View.inflate(mContext, R.layout.ui_pay_money_item, null);
			ImageView ivType = (ImageView) view.findViewById(R.id.i_iv_pay_method_item_type);
			TextView tvDesc = (TextView) view.findViewById(R.id.i_tv_pay_method_item_desc);
			ImageView ivRecommand = (ImageView) view.findViewById(R.id.i_iv_pay_method_item_recommand);
			tvDesc.setTypeface(contentTf);

			switch (payType) {
			case PAY_TYPE_WEIXI:
				ivType.setImageResource(R.drawable.hj_pay_money_weixin);
				break;
			case PAY_TYPE_ALIPAY:
				ivType.setImageResource(R.drawable.hj_pay_money_alipay);
				break;
			default:
				break;
			}
			tvDesc.setText(item.getDescription());
			// INVISIBLE rather than GONE keeps the row layout the same whether or not the badge
			// shows.
			if (item.getIs_recommend() == 1) {
				ivRecommand.setVisibility(View.VISIBLE);
			} else {
				ivRecommand.setVisibility(View.INVISIBLE);
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					switch (payType) {
					case PAY_TYPE_WEIXI:
						clickWeixin();
						break;
					case PAY_TYPE_ALIPAY:
						clickAlipay();
						break;
					default:
						break;
					}
				}
			});

			llPayMethodList.addView(view);
		}

		// The dialog is dismissed only while the activity is not finishing; the same guard appears
		// wherever the dialog closes.
		if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
			pdLoading.dismiss();
		}
	}

	/**
	 * Only the back bar is handled here; every id is then passed on to the base class.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_pay_method_back:
			finish();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Repay reuses the existing order number; otherwise a new order is created from the cart.
	 */
	private void clickWeixin() {
		if (isOrder) {
			sendWxRePayPreOrder();
		} else {
			sendWxPayPreOrder();
		}
	}

	private void clickAlipay() {
		if (isOrder) {
			sendAliRePayPreOrder();
		} else {
			sendAliPayPreOrder();
		}
	}

	/**
	 * 向商家服务器请求支付宝的订单信息
	 */
	private void sendServerAliRegister() {
		// Asks the payment server for the Alipay order string with pay_type 0. The order number is
		// the intent's order_no, or, when that is empty, the one in aliData that the add-order
		// response stored. The SEND_REGISTER_ALIPAY branch of onSuccess hands the returned
		// ali_order_info to sendAlipayOrder.
		if (CheckNetUtils.checkNet(mContext)) {
			pdLoading.show();
			PayMethodCallBack callback = new PayMethodCallBack();
			callback.setCount(SEND_REGISTER_ALIPAY);

			Map<String, String> params = new HashMap<String, String>();
			if (!StringUtil.isEmpty(order_no)) {
				params.put("order_no", order_no);
			} else {
				params.put("order_no", aliData.getData().getOrder_no());
			}
			params.put("pay_type", "0");
			params.put("order_price", "" + to_pay_fee);

			mClient.sendPost("https://payment.homecook.example/pay", params, callback);
		} else {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}
			showToast(getString(R.string.s_no_net));
		}
	}

	private void sendAliPayPreOrder() {
		int pay_type;

		// 支付宝支付类型：是否使用余额、优惠券
		if (balance_fee != 0) {
			if (coupon_fee != 0) {
				pay_type = 11;
			} else {
				pay_type = 9;
			}
		} else {
			if (coupon_fee != 0) {
				pay_type = 10;
			} else {
				pay_type = 8;
			}
		}
		// addOrder stores pay_type in the field, so a risk-control retry and the result screen
		// reuse the same code.
		addOrder(ALIPAY, pay_type);
	}

	/**
	 * Reopens the existing order for Alipay with type 8 on a background thread. Success under
	 * ALIPAY_ORDER goes straight to sendServerAliRegister, because order_no is already known from
	 * the intent.
	 */
	private void sendAliRePayPreOrder() {
		if (CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				pdLoading.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						PayMethodCallBack callback = new PayMethodCallBack();
						callback.setCount(ALIPAY_ORDER);

						Map<String, String> params = new HashMap<String, String>();
						final String dif = DeviceHelper.EncodeString();
						params.put("utoken", utoken);
						params.put("order_no", order_no);
						params.put("type", "8");
						params.put("dif", dif);

						mClient.sendPost("https://user.mapi.homecook.example/UOrderAdapter/repay", params, callback);
					}
				}).start();
			} else {
				showToast(getString(R.string.s_not_have_utoken));

				// 清除本地Token
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();

				finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * Same as the Alipay repay but with type 4. Success under WEIXIN_ORDER calls getWxCheckOrder
	 * directly with the intent's order_no and to_pay_fee.
	 */
	private void sendWxRePayPreOrder() {
		if (CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				pdLoading.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						PayMethodCallBack callback = new PayMethodCallBack();
						callback.setCount(WEIXIN_ORDER);

						Map<String, String> params = new HashMap<String, String>();
						final String dif = DeviceHelper.EncodeString();
						params.put("utoken", utoken);
						params.put("order_no", order_no);
						params.put("type", "4");
						// Sets the shared pay_type field, which later reaches the result screen
						// and WXPayEntryActivity.
						pay_type = 4;
						params.put("dif", dif);

						mClient.sendPost("https://user.mapi.homecook.example/UOrderAdapter/repay", params, callback);
					}
				}).start();
			} else {
				showToast(getString(R.string.s_not_have_utoken));

				// 清除本地Token
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();

				finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	private void sendWxPayPreOrder() {
		int pay_type;

		// 微信支付类型：是否使用余额、优惠券
		if (balance_fee != 0) {
			if (coupon_fee != 0) {
				pay_type = 7;
			} else {
				pay_type = 5;
			}
		} else {
			if (coupon_fee != 0) {
				pay_type = 6;
			} else {
				pay_type = 4;
			}
		}
		addOrder(WEIXIN, pay_type);
	}

	/**
	 * Sends the cart as a new order on a worker thread. type is the step code ALIPAY or WEIXIN and
	 * becomes the callback's mCount, so onSuccess continues with the matching payment.
	 */
	private void addOrder(final int type, final int pay_type) {
		// Stored before the network check, because a risk-control retry calls addOrder(type,
		// pay_type) with this field.
		this.pay_type = pay_type;
		if (CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				pdLoading.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						PayMethodCallBack callback = new PayMethodCallBack();
						callback.setCount(type);

						final String dif = DeviceHelper.EncodeString();
						Map<String, String> params = new HashMap<String, String>();
						params.put("utoken", utoken);
						params.put("kitchen_id", "" + kitchen_id);
						params.put("dish_list", dish_list);
						params.put("staple_list", staple_list);
						params.put("distr_fee", "" + distr_fee);
						params.put("pay_type", "" + pay_type);
						params.put("coupon_id", "" + coupon_id);
						params.put("coupon_fee", "" + coupon_fee);

						// Example: paying 25.5 by Alipay sends alipay_fee 25.5 and tenpay_fee 0. A
						// type other than 0 or 1 sends neither key.
						if (type == 0) {
							params.put("alipay_fee", "" + to_pay_fee);
							params.put("tenpay_fee", "0");
						} else if (type == 1) {
							params.put("alipay_fee", "0");
							params.put("tenpay_fee", "" + to_pay_fee);
						}
						params.put("balance_fee", "" + balance_fee);
						params.put("total_fee", "" + all_money);
						params.put("send_date", sendDateStr);
						params.put("send_time", eatTime);
						params.put("send_type", "" + sendType);
						params.put("linkman", name);
						params.put("phone", phone);
						params.put("address", address);
						params.put("message", word);
						params.put("address_id", "" + address_id);
						// Coordinates are sent only for send_type 1; other types send empty
						// strings.
						if (sendType == 1) {
							params.put("user_longitude", "" + longitude);
							params.put("user_latitude", "" + latitude);
						} else {
							params.put("user_longitude", "");
							params.put("user_latitude", "");
						}
						params.put("dif", dif);

						mClient.sendPost("https://user.mapi.homecook.example/UOrderAdapter/add", params, callback);
					}
				}).start();
			} else {
				if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
					pdLoading.dismiss();
				}

				showToast(getString(R.string.s_not_have_utoken));

				// 清除本地Token
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();

				finish();
			}
		} else {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * Replays the step that got code 205. For ALIPAY and WEIXIN the prompt stays open until the
	 * add-order reply, where success or a transport failure closes it; every other step closes it
	 * right away. Types not listed below, including ALIPAY and WEIXIN, go to addOrder with the
	 * stored pay_type.
	 */
	@Override
	public void onRiskControlSubmit() {
		int type = componentRc.getType();
		if (type != ALIPAY && type != WEIXIN) {
			componentRc.dismiss();
		}
		switch (type) {
		case GET_PAYMENT_LIST:
			getPaymentList();
			break;
		case ALIPAY_ORDER:
			sendAliRePayPreOrder();
			break;
		case WEIXIN_ORDER:
			sendWxRePayPreOrder();
			break;
		case SEND_REGISTER_ALIPAY:
			sendServerAliRegister();
			break;
		case GET_WEIXIN_DETAIL:
			// getWxCheckOrder does not show the dialog itself, so it is shown here for the retry.
			pdLoading.show();
			getWxCheckOrder();
			break;
		default:
			addOrder(type, pay_type);
			break;
		}
	}

	/*
	 * 微信支付代码
	 */

	private int pay_type;

	/**
	 * Takes the access token from a WEIXIN_PRE_ORDER reply and builds the signed prepay JSON, then
	 * posts it to the WeChat prepay endpoint on a worker thread. errcode 0 posts START_WXPAY with
	 * the prepay id; any other errcode, or a JSON parse failure, posts ERROR with text for the
	 * handler to show. An empty or null JSON stops here with a toast.
	 */
	public void sendWxPreOrderOk(Message msg) {
		final WxToken token = (WxToken) msg.obj;
		final String access_token = token.getAccess_token();
		final String preJson = createPrepareOrderJson();
		if (!StringUtils.isEmpty(preJson)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String url = String.format("https://api.weixin.qq.com/pay/genprepay?access_token=%s", access_token);
					byte[] buf = WxUtil.httpPost(url, preJson);
					// Decoded with the platform default charset.
					String content = new String(buf);
					try {
						WxToken info = JSON.parseObject(content, WxToken.class);
						if (info.getErrcode() == 0) {
							Message msg = new Message();
							msg.what = START_WXPAY;
							msg.obj = info.getPrepayid();
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = ERROR;
							msg.obj = info.getErrmsg();
							mHandler.sendMessage(msg);
						}
					} catch (JSONException e) {
						Message msg = new Message();
						msg.what = ERROR;
						msg.obj = getString(R.string.s_no_net);
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		} else {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}
			showToast("支付出现异常");
		}
	}

	/*
	 * 支付宝支付的代码
	 */
	public void alipayOk(Message msg) {
		// Reads the status from the SDK result string. 9000 logs an analytics event when aliData
		// is set and opens the result screen as a success. Every other status opens it as a
		// failure, with a toast only for 8000, 4000 and 6002.
		PayResult payResult = new PayResult((String) msg.obj);

		// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
		payResult.getResult();
		String resultStatus = payResult.getResultStatus();

		// 判断resultStatus 为"9000"则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			if (aliData != null) {
				HJClickAgent.onEvent(mContext, "PaySuccess", String.format("order_no:%s", aliData.getData().getOrder_no()));
			}
			startPayOkActivity(true);
		} else {
			// 判断resultStatus 为非"9000"则代表可能支付失败
			// "8000"代表支付结果还在等待确认
			if (TextUtils.equals(resultStatus, "8000")) {
				showToast("支付结果确认中");
			} else if (TextUtils.equals(resultStatus, "4000")) {
				showToast("支付失败");
			} else if (TextUtils.equals(resultStatus, "6002")) {
				showToast("网络连接出错");
			}
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}

			startPayOkActivity(false);
		}

	}

	/**
	 * Passes the shared order fields and pay_type to the result screen; its BACK_TO_MAIN reply is
	 * handled in onActivityResult.
	 */
	private void startPayOkActivity(boolean isSuccess) {
		Intent intent = new Intent(mContext, HJPayOkActivity.class);
		intent.putExtra("money", to_pay_fee);
		intent.putExtra("isSuccess", isSuccess);
		intent.putExtra("orderid_show", order_stream);
		intent.putExtra("order_no", order_no);
		intent.putExtra("pay_type", pay_type);
		intent.putExtra("kitchen_id", kitchen_id);
		startActivityForResult(intent, GOTO_PAY_OK);
	}

	/**
	 * Takes the amount, ordinal and payment limits from a repay reply, keeping order_no as it was,
	 * then asks the payment server for the WeChat parameters.
	 */
	public void sendWeixinReOrder(Message msg) {
		AliOrder order = (AliOrder) msg.obj;

		to_pay_fee = order.getData().getPayment_fee();
		order_stream = order.getData().getOrdinal();
		paytime = order.getData().getPayment_ctr();

		getWxCheckOrder();
	}

	/**
	 * Copies the new order's number into order_no and order_no_show and its ordinal into
	 * order_stream, so the WeChat request and later screens refer to the created order.
	 */
	public void sendWeixinOrder(Message msg) {
		Order wxOrder = (Order) msg.obj;
		order_no_show = wxOrder.getData().getOrder_no();
		order_no = wxOrder.getData().getOrder_no();
		order_stream = wxOrder.getData().getOrdinal();
		getWxCheckOrder();
	}

	/**
	 * Requests WeChat payment parameters from the payment server with pay_type 1 for order_no and
	 * to_pay_fee. Because of the string concatenation, a null order_no is sent as the text null.
	 * The GET_WEIXIN_DETAIL branch posts the parsed WeixinDetail on to startWxPay.
	 */
	private void getWxCheckOrder() {
		PayMethodCallBack callback = new PayMethodCallBack();
		callback.setCount(GET_WEIXIN_DETAIL);

		Map<String, String> params = new HashMap<String, String>();
		params.put("order_no", "" + order_no);
		params.put("pay_type", "1");
		params.put("order_price", "" + to_pay_fee);

		mClient.sendPost("https://payment.homecook.example/pay", params, callback);

	}

	/**
	 * Requests a WeChat access token with the app id and secret held in GlobalParams; the
	 * WEIXIN_PRE_ORDER branch posts the token to sendWxPreOrderOk.
	 */
	private void sendWxPreOrder() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				PayMethodCallBack callback = new PayMethodCallBack();
				callback.setCount(WEIXIN_PRE_ORDER);

				Map<String, String> params = new HashMap<String, String>();
				params.put("grant_type", "client_credential");
				params.put("appid", GlobalParams.WX_APPID);
				params.put("secret", GlobalParams.WX_APPSECRET);

				mClient.sendPost("https://api.weixin.qq.com/cgi-bin/token", params, callback);
			}
		}).start();
	}

	/**
	 * When aliData is unset, the existing order fields are kept; either way the order string then
	 * goes to the Alipay SDK.
	 */
	public void sendAlipayOrder(String ali_order_info) {
		if (aliData != null) {
			order_no_show = aliData.getData().getOrder_no();
			order_no = aliData.getData().getOrder_no();
			order_stream = aliData.getData().getOrdinal();
		}
		pay(ali_order_info);
	}

	/**
	 * Writes the keys returned with a new order into static GlobalParams fields, replacing earlier
	 * values. getSignature, getPackage, getOrderInfo and sign read these fields.
	 */
	public void savePayData(PayKey payKey) {
		// 保存支付宝和微信的支付Key
		GlobalParams.ALI_PRIVATE = payKey.getPartnerPrivKey();
		GlobalParams.ALI_PUBLIC = payKey.getAlipayPubKey();
		GlobalParams.ALI_PARTNER_ID = payKey.getPartnerID();
		GlobalParams.ALI_COUNT = payKey.getSellerID();
		GlobalParams.WX_APPID = payKey.getWXappid();
		GlobalParams.WX_APPSECRET = payKey.getWXsecret();
		GlobalParams.WX_PARTNERID = payKey.getWXPartnerId();
		GlobalParams.WX_PARTNERKEY = payKey.getWXPartnerKey();
		GlobalParams.WX_PAYKEY = payKey.getWXAppKey();
	}

	/**
	 * Only the result screen's BACK_TO_MAIN reply closes this screen, passing that code up to the
	 * caller.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GOTO_PAY_OK && resultCode == BACK_TO_MAIN) {
			setResult(BACK_TO_MAIN);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Turns each posted result into the next payment step or a toast, on the thread that created
	 * mHandler.
	 */
	class PayMethodHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_WEIXIN_PRE:
				sendWxPreOrderOk(msg);
				break;
			case HANDLER_WEIXIN:
				sendWeixinOrder(msg);
				break;
			case SDK_PAY_FLAG:
				alipayOk(msg);
				break;
			case HANDLER_PAYMENT_LIST:
				handlePaymentList(msg);
				break;
			case HANDLER_WEIXIN_ORDER:
				sendWeixinReOrder(msg);
				break;
			case ERROR:
				// msg.obj carries the text to show.
				String errMsg = (String) msg.obj;
				if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
					pdLoading.dismiss();
				}
				showToast(errMsg);
				break;
			case HANDLER_WEIXIN_DETAIL:
				WeixinDetail detail = (WeixinDetail) msg.obj;
				startWxPay(detail);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	}

	/**
	 * One instance per request. mCount names the step, and onSuccess routes the reply by it.
	 */
	class PayMethodCallBack implements HttpCallBack {
		private int mCount;

		public void setCount(int count) {
			mCount = count;
		}

		@Override
		public void onCallStart() {
		}

		@Override
		public void onLoading(float progress) {
		}

		/**
		 * The reply must hold an integer code and a string msg. A missing field, a bad body or any
		 * exception inside a branch ends in the catch, which closes the dialog and shows the
		 * no-network text. Code 205 opens the risk-control prompt for any step; code 202 calls
		 * loginInOtherWay in the branches that check it.
		 */
		@Override
		public void onSuccess(String result) {
			try {
				JSONObject obj = NBSJSONObjectInstrumentation.init(result);
				int code = obj.getInt("code");
				String msg = obj.getString("msg");

				if (code == 205) {
					if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
						pdLoading.dismiss();
					}

					JSONObject rsdata = obj.getJSONObject("data");
					String key = rsdata.getString("key");

					componentRc.setMsg(msg);
					componentRc.setKey(key);
					// The step code becomes the prompt's type, which onRiskControlSubmit switches
					// on.
					componentRc.setType(mCount);
					componentRc.show();
				} else {
					switch (mCount) {
					case GET_PAYMENT_LIST:
						if (code == 0) {
							PayMethod data = JSON.parseObject(result, PayMethod.class);
							Message message = new Message();
							message.what = HANDLER_PAYMENT_LIST;
							message.obj = data;
							mHandler.sendMessage(message);
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}

						break;

					// This branch decides from the parsed token's errcode rather than from code.
					case WEIXIN_PRE_ORDER:
						WxToken token = JSON.parseObject(result, WxToken.class);
						if (token.getErrcode() == 0) {
							Message message = new Message();
							message.what = HANDLER_WEIXIN_PRE;
							message.obj = token;
							mHandler.sendMessage(message);
						} else {
							showToast(token.getErrmsg());
						}
						break;

					case WEIXIN:
						// Order created. The kitchen id is saved and that kitchen's carts for
						// today and tomorrow are cleared, then the payment keys are stored and the
						// WeChat step begins.
						if (code == 0) {
							Logger.e("log-activity", "saveKitchenId(kitchen_id)");
							// 保存到本地
							getSettingsSharedPreferences().saveKitchenId(kitchen_id);
	
							// 清空所有的购物车
							KitchenHandler.getInstance().putTodayDishMap(kitchen_id, null);
							KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, null);

							Order order = JSON.parseObject(result, Order.class);
							PayKey payKey = order.getData().getPayment_keys();
							savePayData(payKey);

							Message message = new Message();
							message.what = HANDLER_WEIXIN;
							message.obj = order;
							mHandler.sendMessage(message);

							if (componentRc != null) {
								componentRc.dismiss();
							}
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}

						break;

					case ALIPAY:
						if (code == 0) {
							Logger.e("log-activity", "saveKitchenId(kitchen_id)");
							// 保存到本地
							getSettingsSharedPreferences().saveKitchenId(kitchen_id);
	
							// 清空所有的购物车
							KitchenHandler.getInstance().putTodayDishMap(kitchen_id, null);
							KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, null);
	
							// Kept in aliData so sendServerAliRegister and sendAlipayOrder can
							// read the new order's number and ordinal.
							aliData = JSON.parseObject(result, Order.class);
							PayKey payKey = aliData.getData().getPayment_keys();
							savePayData(payKey);

							sendServerAliRegister();

							if (componentRc != null) {
								componentRc.dismiss();
							}
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}
						break;
					case ALIPAY_ORDER:
						// Repay accepted. order_no already comes from the intent, so the Alipay
						// order string is requested at once.
						if (code == 0) {
							sendServerAliRegister();
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}
						break;
					case WEIXIN_ORDER:
						if (code == 0) {
							getWxCheckOrder();
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}
						break;
					case GET_WEIXIN_DETAIL:
						if (code == 0) {
							WeixinDetail info = JSON.parseObject(result, WeixinDetail.class);
							Message message = new Message();
							message.what = HANDLER_WEIXIN_DETAIL;
							message.obj = info;
							mHandler.sendMessage(message);
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}
						break;
					case SEND_REGISTER_ALIPAY:
						if (code == 0) {
							JSONObject rsdata = obj.getJSONObject("data");
							String ali_order_info = rsdata.getString("ali_order_info");
							sendAlipayOrder(ali_order_info);
						} else if (code == 202) {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							loginInOtherWay(HJPayMethodActivity.this);
						} else {
							if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
								pdLoading.dismiss();
							}

							showToast(msg);
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
					pdLoading.dismiss();
				}

				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		/**
		 * Transport failure for any step: closes the dialog and any open risk-control prompt.
		 */
		@Override
		public void onFailure(Exception error, String msg) {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}

			showToast(getString(R.string.s_no_net));

			if (componentRc != null) {
				componentRc.dismiss();
			}
		}

	}

	// ----------- 微信支付_服务器链接 start -----------
	private IWXAPI wxApi;

	/**
	 * Builds the WeChat PayReq from the server's signed parameters and sends it through the SDK,
	 * overwriting GlobalParams.WX_APPID with the server's app id. When sendReq returns true, the
	 * order details go to WXPayEntryActivity through its static setters and this screen closes
	 * with BACK_TO_MAIN. When it returns false, the result screen opens as a failure.
	 */
	protected void startWxPay(WeixinDetail details) {
		WeixinDetailData data = details.getData();

		GlobalParams.WX_APPID = data.getAppid();

		PayReq req = new PayReq();
		req.appId = data.getAppid();
		req.partnerId = data.getPartnerid();
		req.prepayId = data.getPrepay_id();
		req.nonceStr = data.getNonce_str();
		req.timeStamp = data.getTimestamp();
		req.packageValue = data.getPack();
		req.sign = data.getSign();
		wxApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());
		wxApi.registerApp(data.getAppid());
		boolean result = wxApi.sendReq(req);
		if (result) {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}

			WXPayEntryActivity.setMoney("" + to_pay_fee);
			WXPayEntryActivity.setOrderNo(order_no);
			WXPayEntryActivity.setOrderShowId(order_stream);
			WXPayEntryActivity.setPayType(pay_type);
			WXPayEntryActivity.setKitchenId(kitchen_id);

			setResult(BACK_TO_MAIN);
			finish();

		} else {
			if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
				pdLoading.dismiss();
			}
			Intent intent = new Intent(mContext, HJPayOkActivity.class);
			intent.putExtra("money", to_pay_fee);
			intent.putExtra("isSuccess", false);
			intent.putExtra("orderid_show", order_stream);
			intent.putExtra("order_no", order_no);
			intent.putExtra("kitchen_id", kitchen_id);
			startActivityForResult(intent, GOTO_PAY_OK);

			showToast("亲 您手机没有安装微信");
		}
	}

	// ----------- 微信支付_服务器链接 end -----------

	// ----------- 微信支付_官方 start -----------

	// 随机串
	private String nonceStr;

	// 订单串
	private String packageValue;

	// 时间戳
	private String timeStamp;

	// 签名
	private String sign;

	// 生成向微信服务器提交的预支付订单JSON
	protected String createPrepareOrderJson() {
		// getSignature reads nonceStr, packageValue and timeStamp, so these fields are filled
		// before it is called. Returns null if a put throws.
		JSONObject jsonObject = new JSONObject();
		String json = null;
		try {
			jsonObject.put("appid", GlobalParams.WX_APPID);
			jsonObject.put("traceid", "oye123");

			nonceStr = genNonceStr();
			jsonObject.put("noncestr", nonceStr);

			packageValue = getPackage();
			jsonObject.put("package", packageValue);
			timeStamp = "" + new Date().getTime();
			// Milliseconds to seconds; for example, 12,345 ms gives 12.
			int timestamp = (int) (Long.valueOf(timeStamp) / 1000);
			jsonObject.put("timestamp", timestamp);

			sign = getSignature();
			jsonObject.put("app_signature", sign);
			jsonObject.put("sign_method", "sha1");
			json = NBSJSONObjectInstrumentation.toString(jsonObject);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	// 随机生成串
	private String genNonceStr() {
		// MD5 of a random number from 0 to 9999 as text, so there are at most 10,000 different
		// nonces.
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}

	// 获取签名(最后向微信服务器提交的)
	private String getSignature() {
		// Pairs are listed in alphabetical order of name and signed in that order. The timestamp
		// is the same seconds value that the JSON carries.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", GlobalParams.WX_APPID));
		signParams.add(new BasicNameValuePair("appkey", GlobalParams.WX_PAYKEY));
		signParams.add(new BasicNameValuePair("noncestr", nonceStr));
		signParams.add(new BasicNameValuePair("package", packageValue));
		int timestamp = (int) (Long.valueOf(timeStamp) / 1000);
		signParams.add(new BasicNameValuePair("timestamp", "" + timestamp));
		signParams.add(new BasicNameValuePair("traceid", "oye123"));

		return genSign(signParams);
	}

	// 形成签名
	private String genSign(List<NameValuePair> params) {
		// Joins the pairs as name=value, with '&' between them but not after the last, then hashes
		// with WxUtil.sha1; for example, (a,1),(b,2) becomes a=1&b=2. The last pair is read after
		// the loop, so the list must hold at least one pair.
		StringBuilder sb = new StringBuilder();

		int i = 0;
		for (i = 0; i < params.size() - 1; i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append(params.get(i).getName());
		sb.append('=');
		sb.append(params.get(i).getValue());

		// 将参数拼接成字符串
		String orgin = sb.toString();

		String packageSign = WxUtil.sha1(orgin);
		return packageSign;
	}

	/**
	 * Package fields are in alphabetical order of name. time_end is added only for repay and reads
	 * paytime.
	 */
	private String getPackage() {
		List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
		packageParams.add(new BasicNameValuePair("bank_type", "WX"));
		packageParams.add(new BasicNameValuePair("body", "家厨：" + kitchen_name));
		packageParams.add(new BasicNameValuePair("fee_type", "1"));
		packageParams.add(new BasicNameValuePair("input_charset", "UTF-8"));
		packageParams.add(new BasicNameValuePair("notify_url", "http://user.mapi.homecook.example/UOrderAdapter/tenpayNotify"));
		packageParams.add(new BasicNameValuePair("out_trade_no", order_no_show));
		packageParams.add(new BasicNameValuePair("partner", GlobalParams.WX_PARTNERID));

		packageParams.add(new BasicNameValuePair("spbill_create_ip", Util.getLocalIpAddress()));
		if (isOrder) {
			packageParams.add(new BasicNameValuePair("time_end", paytime.getTenpay_expire()));
		}
		// Multiplied by 100 and truncated; the tiny addend keeps float error from dropping a unit.
		// Example: 0.29f is stored as about 0.28999999, plus 1e-8 is about 0.29000000, and times
		// 100 truncates to 29 rather than 28.
		int money = (int) (((to_pay_fee + 0.00000001)) * 100);
		packageParams.add(new BasicNameValuePair("total_fee", "" + money));

		String packageValue = getPackage(packageParams);

		return packageValue;
	}

	/**
	 * Hashes the raw pairs followed by key= and the partner key with MD5 in upper case, then
	 * returns the pairs URL-encoded as UTF-8 with &sign= appended. Example: a=1 and b=2 are hashed
	 * as a=1&b=2&key= plus the key, and the result reads a=1&b=2&sign=HASH.
	 */
	private String getPackage(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		int i = 0;
		for (i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(GlobalParams.WX_PARTNERKEY);

		// 将参数拼接成字符串
		String orgin = sb.toString();

		String packageSign = MD5.getMessageDigest(orgin.getBytes()).toUpperCase();

		return URLEncodedUtils.format(params, "utf-8") + "&sign=" + packageSign;
	}

	//--------------官方支付 end-------------------
	
	
	//----------- 支付宝 start ----------------------
	/**
	 * 返回码
	 */
	private String resultStatus = null;

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result string
	 * returns through SDK_PAY_FLAG to alipayOk.
	 */
	public void pay(final String ali_order_info) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(HJPayMethodActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(ali_order_info);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Shows the Alipay SDK version in a toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + GlobalParams.ALI_PARTNER_ID + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + GlobalParams.ALI_COUNT + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + order_no_show + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://payment.homecook.example/aliNotify" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// A new order gets a fixed 30-minute timeout. Repay uses the Alipay limit from paytime,
		// which has to be set before this runs.
		if (!isOrder) {
			// 设置未付款交易的超时时间：30分钟
			orderInfo += "&it_b_pay=\"30m\"";
		} else {
			orderInfo += "&it_b_pay=\"" + paytime.getAlipay_effective() + "\"";
		}

		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with the Alipay private key that savePayData stored in GlobalParams.
		return SignUtils.sign(content, GlobalParams.ALI_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Fixed sign-type parameter, quoted like the other order fields.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Parsed reply of the Alipay add-order step; null until that step succeeds.
	 */
	private Order aliData;

	@Override
	protected void onResume() {
		// Checked before analytics starts, so a close requested through setCanDismiss ends this
		// screen on return, and the flag is cleared.
		if (canDismiss) {
			setResult(BACK_TO_MAIN);
			finish();
			canDismiss = false;
		}
		HJClickAgent.onPageStart("HJPayMethodActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJPayMethodActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Lets other screens request the close that onResume performs.
	 */
	public static void setCanDismiss(boolean dismiss) {
		canDismiss = dismiss;
	}
}
