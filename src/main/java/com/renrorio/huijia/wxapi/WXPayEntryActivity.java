/*
 * Activity opened with the WeChat SDK's payment result. onCreate builds the SDK handle and passes
 * the launching intent to it, letting the SDK report through onReq and onResp; onResp records
 * success or error in account preferences and shows a toast. init then posts EventBus events and
 * may open another screen, according to the pay type saved in preferences, and the activity
 * finishes. Order and kitchen details sit in static fields that callers set through the static
 * setters before payment; onDestroy clears only the order number and kitchen name.
 */
package com.renrorio.huijia.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String ERROR = "error";
	private static final String SUCCESS = "success";

	private IWXAPI api;

	/**
	 * Static, so values set before launching payment outlive any one instance of this activity.
	 */
	private static String order_no;
	private static int kitchen_id;
	private static String kitchen_name;
	/**
	 * Amount, shown order id and pay type of a payment started by HJPayMethodActivity.
	 */
	private static String money;
	private static String order_show_id;
	private static int pay_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pay_ok);

		api = WXAPIFactory.createWXAPI(this, GlobalParams.WX_APPID);
		api.handleIntent(getIntent(), this);

		// Runs after the intent is handled and always ends with finish, so this screen closes
		// whatever the result.
		init();
	}

	private void init() {
		// Branches on the pay type string in preferences; a value matching none of the four cases
		// just finishes.
		if(getAccountSharedPreferences().pay_type().equals("order")) {
			// 到我的页
			EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));
			EventBus.getDefault().post(new EventEntity("type_add_order_ok_close_activity"));
			// Uses the static order fields; kitchen_id is 0 if never set, giving "0", while 12
			// gives "12".
			NavigateManager.gotoOrderDetailActivity(this, order_no, String.valueOf(kitchen_id), kitchen_name);
		}
		else if (getAccountSharedPreferences().pay_type().equals("balance")) {
			EventBus.getDefault().post(new EventEntity("type_finish_minepayactvity"));
		}
		else if (getAccountSharedPreferences().pay_type().equals("mine")) {
			EventBus.getDefault().post(new EventEntity("type_finish_minepayactvity"));
			NavigateManager.gotoUserBalanceActivity(this, WXPayEntryActivity.class.getSimpleName());
		}
		else if (getAccountSharedPreferences().pay_type().equals("coupons")) {
			EventBus.getDefault().post(new EventEntity("type_finish_minepayactvity"));
		}
		finish();
	}

	public static void setOrderNo(String order_no) {
		WXPayEntryActivity.order_no = order_no;
	}

	public static void setKitchen_id(int kitchen_id) {
		WXPayEntryActivity.kitchen_id = kitchen_id;
	}

	public static void setKitchen_name(String kitchen_name) {
		WXPayEntryActivity.kitchen_name = kitchen_name;
	}

	/**
	 * Same effect as setKitchen_id; both write the one static kitchen_id.
	 */
	public static void setKitchenId(int kitchen_id) {
		WXPayEntryActivity.kitchen_id = kitchen_id;
	}

	public static void setMoney(String money) {
		WXPayEntryActivity.money = money;
	}

	public static void setOrderShowId(String order_show_id) {
		WXPayEntryActivity.order_show_id = order_show_id;
	}

	public static void setPayType(int pay_type) {
		WXPayEntryActivity.pay_type = pay_type;
	}


	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Error is stored first, so every code except ERR_OK leaves error as the saved state.
			getAccountSharedPreferences().pay_state(ERROR);
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Log.d("微信支付", "支付成功");
				getAccountSharedPreferences().pay_state(SUCCESS);
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.e("微信支付", "认证失败");
				Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				Log.e("微信支付", "发送失败");
				Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				Log.e("微信支付", "请用正式签名打包");
				Toast.makeText(this, "请用正式签名打包", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Log.e("微信支付", "微信版本过低，不支持支付功能");
				Toast.makeText(this, "微信版本过低，不支持支付功能", Toast.LENGTH_SHORT).show();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.w("微信支付", "支付已取消");
				Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
				break;
			default:
				Log.e("微信支付", "未知的errCode，直接退出");
				Toast.makeText(this, "未知的errCode直接退出", Toast.LENGTH_SHORT).show();
				break;
			} // switch //
		} // if //
		else {
			// Responses of other types show a generic failure toast and close the activity.
			Toast.makeText(this, "微信支付错误", Toast.LENGTH_SHORT).show();
			finish();
		} // else //
	}

	@Override
	protected void onDestroy() {
		// kitchen_id, money, order_show_id and pay_type keep their values for the next instance.
		order_no = null;
		kitchen_name = null;
		super.onDestroy();
	}
}
