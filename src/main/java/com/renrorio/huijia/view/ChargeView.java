/*
 * Shows a bottom payment sheet over a WebView page and reports each outcome to the page by calling
 * the JavaScript function named in params entry "charge_recall". Choosing a method posts
 * /UCharge/charge; on a valid reply the WeChat or Alipay SDK is started. WeChat continues at once,
 * while Alipay returns through PayHandler on the handler's thread. A successful hand-off then
 * posts /UCharge/queryCharge to confirm the result. The page receives 0 for success, -1 for
 * failure and -2 for cancel. Failures detected after an SDK starts also carry a message, a channel
 * flag ('1' WeChat, '0' Alipay) and the charge number.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.JsonCallBack;
import com.framework.okhttp.request.RequestCall;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Charge;
import com.renrorio.huijia.model.ChargeData;
import com.renrorio.huijia.model.ChargeOk;
import com.renrorio.huijia.model.PayMethodItem;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.alipay.PayResult;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ChargeView implements View.OnClickListener {

	private Activity mActivity;
	private View contentLayout;
	private int panelHeight = 0;
	private int navigationBarHeight = 0;

	private View fullMaskView;

	/**
	 * These are local codes; the server request maps WEIXIN to "1" and anything else to "0".
	 */
	private static final int PAY_TYPE_WEIXIN = 0;
	private static final int PAY_TYPE_ALIPAY = 1;

	/**
	 * Message.what value that PayHandler routes to alipayOk.
	 */
	private static final int SDK_PAY_FLAG = 2;
	/**
	 * A no-argument Handler binds to the looper of the thread running this initializer, so
	 * ChargeView must be built on a thread with a looper, such as the UI thread.
	 */
	private PayHandler mHandler= new PayHandler();

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.tv_cancel)
	TextView tvCancel;
	@Bind(R.id.tv_weixin)
	TextView tvWeixin;
	@Bind(R.id.ll_weixin)
	LinearLayout llWeixin;
	@Bind(R.id.tv_alipay)
	TextView tvAlipay;
	@Bind(R.id.ll_alipay)
	LinearLayout llAlipay;
	@Bind(R.id.ll_no_data_content)
	LinearLayout llNoDataContent;
	
	private WebView mWebView;
	private Map<String, String> mParams;

	private IWXAPI wxApi;

	public ChargeView(Activity activity, WebView webview,
			Map<String, String> params) {
		mActivity = activity;
		mWebView = webview;
		mParams = params;
		initView(activity);
	}

	private void initView(Activity activity) {
		fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
		contentLayout = LayoutInflater.from(activity).inflate(R.layout.ui_charge, null);
		// Binding must precede initPayMethod and attachView, which read llContent, llNoDataContent
		// and the text views.
		ButterKnife.bind(this, contentLayout);
		initPayMethod();
		attachView();
		initListener();
	}

	private void attachView() {
		((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, lp);

		fullMaskView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		if (NavigationBarUtil.hasNavigationBar(mActivity)) {
			navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
		}
		SetTypefaceUtils.setContentTypeface(tvTitle,tvCancel,tvAlipay,tvWeixin);
	}

	private void initPayMethod() {
		List<PayMethodItem> payMethodList = GlobalParams.payMethodList;
		// A null list shows only the no-data view; an empty, non-null list shows the content area
		// with no rows in it.
		llContent.setVisibility(payMethodList != null?View.VISIBLE:View.GONE);
		llNoDataContent.setVisibility(payMethodList == null?View.VISIBLE:View.GONE);
		if(payMethodList == null)return;
		for(PayMethodItem item:payMethodList){
			setPayMethodItem(item);
		}
	}

	private void setPayMethodItem(final PayMethodItem item){
		View view = View.inflate(mActivity,R.layout.view_charge,null);
		ImageView iv = (ImageView)view.findViewById(R.id.iv_img);
		TextView tv = (TextView)view.findViewById(R.id.tv_name);
		ImageView ivRec = (ImageView)view.findViewById(R.id.iv_recommand);
		// Captured as final so each row's click listener keeps its own type. A type other than the
		// two constants leaves the icon unset, and getPayDataFromNet then sends it as "0".
		final int pay_type = item.getPay_type();
		tv.setText(item.getDescription());
		// Only is_recommend == 1 shows the recommend badge.
		ivRec.setVisibility(item.getIs_recommend() == 1?View.VISIBLE:View.GONE);
		switch (pay_type){
			case PAY_TYPE_WEIXIN:
				iv.setImageResource(R.drawable.charge_weixin);
				break;
			case PAY_TYPE_ALIPAY:
				iv.setImageResource(R.drawable.charge_alipay);
				break;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				getPayDataFromNet(pay_type);
			}
		});
		llContent.addView(view);
	}


	private void initListener() {
		fullMaskView.setOnClickListener(this);
		llAlipay.setOnClickListener(this);
		llWeixin.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Cancel or a mask tap reports -2 to the page. The fixed WeChat and Alipay rows start a
		// charge. The trailing hide runs for every id, so cancel hides twice.
		switch (v.getId()) {
		case R.id.tv_cancel:
		case R.id.full_mask_view:
			hide();
			mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-2)");
			break;
		case R.id.ll_weixin:
			getPayDataFromNet(PAY_TYPE_WEIXIN);
			break;
		case R.id.ll_alipay:
			getPayDataFromNet(PAY_TYPE_ALIPAY);
			break;
		default:
			break;
		}
		hide();
	}

	/** 获取充值数据 */
	private void getPayDataFromNet(int pay_type) {
		// Without a network only a toast appears; the sheet stays open and the page gets no
		// callback.
		if (!CheckNetUtils.checkNet(mActivity)) {
			ToastTip.show(mActivity.getString(R.string.s_no_net));
		} else {
			String url = ConstantValues.SERVER_ADDRESS + "/UCharge/charge";
			Map<String, String> params = HttpClientUtils.getInstance()
					.getParams();
			params.put("charge_id", mParams.get("charge_id"));
			params.put("pay_fee", mParams.get("pay_fee"));
			params.put("pay_type", pay_type == PAY_TYPE_WEIXIN ? "1" : "0");
			// charge_fee is sent only when present and non-empty.
			if (mParams.containsKey("charge_fee") && !StringUtil.isEmpty(mParams.get("charge_fee"))) {
			   params.put("charge_fee", mParams.get("charge_fee"));
			}
			// The sign header is computed from the url and the params at this point, so any new
			// parameter must be put before this line to be covered.
			RequestCall build = OkHttpProxy.post().params(params)
					.addHeader("sign", OkHttpUtils.getParamsSignStr(url, params)).url(url).build();
			build.execute(new JsonCallBack<Charge>() {
				@Override
				public void onSuccess(Charge entity) {
					// A null reply, missing data or a nonzero code each report -1 without starting
					// any SDK.
					if (entity == null || entity.getData() == null || entity.getCode()!=0) {
						mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1)");
						return ;
					}

					getChargePayDataCallBack(entity, pay_type);
				}

				@Override
				public void onFailure(Call request, Exception e) {
					mWebView.loadUrl("javascript:" + mParams.get("charge_recall") + "(-1)");
				}
			});
			// The sheet hides as soon as the request is sent, without waiting for the reply.
			hide();
		}
	}

	/** 获取充值数据回调 */
	public void getChargePayDataCallBack(Charge entity, int pay_type) {
				// onSuccess has already filtered out nonzero codes, so the else branch only runs
				// for direct callers of this public method.
				if (entity.getCode() == 0) {
					switch (pay_type) {
					case PAY_TYPE_WEIXIN:
						startWxPay(entity);
						break;
					case PAY_TYPE_ALIPAY:
						startAlipay(entity);
						break;
					}
				} else {
					mWebView.loadUrl("javascript:" + mParams.get("charge_recall") + "(-1)");
				}
	}

	public void show() {
		this.fullMaskView.setVisibility(View.VISIBLE);
		this.contentLayout.setVisibility(View.VISIBLE);
		// Height is known only after layout, so the slide-in waits for the first global layout and
		// removes its listener first, which makes it run once per show.
		this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						contentLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						ViewGroup parent = (ViewGroup) contentLayout
								.getParent();
						// Example: parent height 1920 and panel top 1400 give panelHeight 520. The
						// panel then slides from 520 px below its place to -navigationBarHeight,
						// which lifts it above a navigation bar.
						panelHeight = parent.getHeight()
								- contentLayout.getTop();

						ObjectAnimator
								.ofFloat(contentLayout, "translationY",
										new float[] { panelHeight,
												-navigationBarHeight })
								.setDuration(200).start();
					}
				});
	}

	/**
	 * Only the mask becomes GONE; the panel stays VISIBLE but slides down by panelHeight. Before
	 * the first layout panelHeight is 0, so it would not move off screen.
	 */
	public void hide() {
		this.fullMaskView.setVisibility(View.GONE);
		ObjectAnimator
				.ofFloat(contentLayout, "translationY", new float[] {
						-navigationBarHeight, panelHeight }).setDuration(200)
				.start();
	}

	protected void startWxPay(Charge charge) {
		ChargeData data = charge.getData();
		// The app id is also stored in GlobalParams, where other code can read it.
		GlobalParams.WX_APPID = data.getAppid();
		final PayReq req = new PayReq();
		req.appId = data.getAppid();
		req.partnerId = data.getPartnerid();
		req.prepayId = data.getPrepay_id();
		req.nonceStr = data.getNonce_str();
		req.timeStamp = data.getTimestamp();
		req.packageValue = data.getPack();
		req.sign = data.getSign();
		wxApi=WXAPIFactory.createWXAPI(mActivity, data.getAppid());
		wxApi.registerApp(data.getAppid());
		// A true result only means WeChat accepted the request; the real outcome is confirmed by
		// the server query in paySuccess.
		boolean result = wxApi.sendReq(req);
		if (result) {
			paySuccess(PAY_TYPE_WEIXIN, charge.getData().getCharge_no());
		} else {
			mWebView.loadUrl("javascript:" + mParams.get("charge_recall")
					+ "(-1,'微信支付失败','1','" + escapeJs(data.getCharge_no()) + "')");
		}
	}


    /**
     * PayTask.pay blocks, so it runs on a new thread. The raw result is stored in the charge's msg
     * and posted to mHandler, so alipayOk runs on the handler's thread.
     */
    public void startAlipay(final Charge charge) {
        Runnable payRunnable = new Runnable() {
        	
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(charge.getData().getAli_order_info(), true);
                charge.setMsg(result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = charge;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    public void alipayOk(Message msg){
    	Charge charge = (Charge)msg.obj;
        PayResult payResult = new PayResult(charge.getMsg());
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only status "9000" leads to the server confirmation; any other status reports failure
        // with the Alipay flag.
        if (TextUtils.equals(resultStatus, "9000")) {
            paySuccess(PAY_TYPE_ALIPAY, charge.getData().getCharge_no());
        } else {
            mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1,'支付宝支付失败','0','" + escapeJs(charge.getData().getCharge_no()) + "')");
        }
    }

	/** 充值回调，检查充值结果（支付是否成功） */
	private void paySuccess(final int type, final String charge_no) {
		String url = ConstantValues.SERVER_ADDRESS + "/UCharge/queryCharge";
		Map<String, String> params = HttpClientUtils.getInstance().getParams();
		params.put("charge_no", charge_no);
		RequestCall build = OkHttpProxy.post().params(params)
				.addHeader("sign", OkHttpUtils.getParamsSignStr(url, params)).url(url).build();
		build.execute(new JsonCallBack<ChargeOk>() {
			@Override
			public void onSuccess(ChargeOk entity) {
				if (entity == null || entity.getData() == null || entity.getCode()!=0) {
					mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1)");
					return;
				}

                checkChargeResultCallBack(entity, type,charge_no);
			}

			@Override
			public void onFailure(Call request, Exception e) {
				mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1)");
			}
		});
	}

	/** 检查充值结果回调（充值是否成功） */
	public void checkChargeResultCallBack(ChargeOk entity, int pay_type, String charge_no) {
		if (entity.getCode() == 0) {
			// Only pay_succ == 1 counts as success; any other value, or a nonzero code, reports
			// failure.
			if (entity.getData().getPay_succ() == 1) {
				paySuccessCallBack(pay_type, charge_no);
			} else {
				payFailedCallBack(pay_type, charge_no);
			}
		} else {
			payFailedCallBack(pay_type, charge_no);
		}
	}

	private void paySuccessCallBack(int pay_type, String charge_no) {
		if (pay_type == PAY_TYPE_ALIPAY) {
			// The arguments are the result code, a message, the channel flag and the escaped
			// charge number, in the order the page callback expects.
			mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(0,'支付宝支付成功','0','" + escapeJs(charge_no) + "')");
		} else if (pay_type == PAY_TYPE_WEIXIN) {
			mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(0,'微信支付成功','1','" + escapeJs(charge_no) + "')");
		}
	}

	private void payFailedCallBack(int pay_type, String charge_no) {
		if (pay_type == PAY_TYPE_ALIPAY) {
			mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1,'支付宝支付失败','0','" + escapeJs(charge_no) + "')");
		} else if (pay_type == PAY_TYPE_WEIXIN) {
			mWebView.loadUrl("javascript:"+mParams.get("charge_recall")+"(-1,'微信支付失败','1','" + escapeJs(charge_no) + "')");
		}
	}

	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Inner, non-static handler, so it can call alipayOk on this ChargeView; it acts only on
	 * SDK_PAY_FLAG and passes every message to the superclass.
	 */
	class PayHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
	  switch (msg.what) {
	 case SDK_PAY_FLAG:
        alipayOk(msg);
         break;
		  }
		 super.handleMessage(msg);
		 }
	}

}
