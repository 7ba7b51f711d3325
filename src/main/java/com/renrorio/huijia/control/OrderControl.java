/*
 * Wraps the order endpoints of HttpApi so that screens can use them through a message callback.
 * Each annotated method makes one blocking request and stores the result in the inherited mModel
 * map under a fixed key. It then sends a named callback message so that the listener can read that
 * key back. The listener must read mModel under the same key the method used. Some methods signal
 * on every outcome and some signal only on success. getOrderMapImage is the exception: it returns
 * its bitmap directly instead of using mModel.
 */
package com.renrorio.huijia.control;

import android.graphics.Bitmap;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CallKitchenData;
import com.renrorio.huijia.model.ChargeBackTagList;
import com.renrorio.huijia.model.CheckRefund;
import com.renrorio.huijia.model.JumpUrl;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.OrderDetail;
import com.renrorio.huijia.model.OrderStatus;
import com.renrorio.huijia.model.OrderTrace;

public class OrderControl extends BaseControl {

	/**
	 * Static, so every OrderControl instance shares one client, and each construction reassigns it
	 * from HttpApi.getInstance().
	 */
	protected static HttpApi mApi;

	public OrderControl(MessageProxy mMessageCallBack) {
		super(mMessageCallBack);
		mApi = HttpApi.getInstance();
	}

	@AsyncAtomMethod
	public void getOrderStatus(String order_no) {
		// The callback in finally is sent even when the request fails, but mModel is not updated
		// then. A listener may therefore read a stale entry under this key, or none at all.
		try {
			OrderStatus entity = mApi.getOrderStatus(order_no);
			mModel.put(OrderStatus.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getOrderStatusCallBack");
		}

	}

	@AsyncAtomMethod
	public void getOrderDetail(String order_no) {
		try {
			OrderDetail entity = mApi.getOrderDetail(order_no);
			mModel.put(OrderDetail.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getOrderDetailCallBack");
		}
	}

	@AsyncAtomMethod
	public void getActivityJumpUrl(String order_no, String page_key) {
		try {
			JumpUrl entity = mApi.getActivityJumpUrl(order_no, page_key);
			mModel.put(JumpUrl.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getActivityJumpUrlCallBack");
		}
	}

	@AsyncAtomMethod
	public void callKitchen(String user_phone, String kitchen_phone, int kitchen_id) {
		try {
			// The wrapped entity is stored, but the key is the simple name of the inner
			// CallKitchenData type, so readers must cast to BaseTypeEntity.
			BaseTypeEntity<CallKitchenData> entity = mApi.callKitchen(user_phone, kitchen_phone, kitchen_id);
			mModel.put(CallKitchenData.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("callKitchenCallBack");
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "订单已过期...")
	public void cancelOrderWithNoDialog(String order_no) {
		try {
			// Uses the same BaseEntity key and callback as both cancelOrder overloads, so the
			// listener cannot tell which variant finished.
			BaseEntity entity = mApi.cancelOrder(order_no);
			mModel.put(BaseEntity.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("cancelOrderCallBack");
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "订单取消中...")
	public void cancelOrder(String order_no) {
		try {
			BaseEntity entity = mApi.cancelOrder(order_no);
			mModel.put(BaseEntity.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("cancelOrderCallBack");
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "订单取消中...")
	public void cancelOrder(String order_no, String refund_channel) {
		try {
			BaseEntity entity = mApi.cancelOrder(order_no, refund_channel);
			mModel.put(BaseEntity.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("cancelOrderCallBack");
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "订单取消中...")
	public void finishOrder(String order_no) {
		try {
			// Also writes the BaseEntity key that cancelOrder uses, so a later call overwrites the
			// earlier result.
			BaseEntity entity = mApi.finishOrder(order_no);
			mModel.put(BaseEntity.class.getSimpleName(), entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("finishOrderCallBack");
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "数据提交中...")
	public void checkRefund(String order_no) {
		try {
			CheckRefund entity = mApi.checkRefund(order_no);
			mModel.put(CheckRefund.class.getSimpleName(), entity);
			// The callback is sent only on success; after an exception no checkRefundCallBack
			// arrives.
			sendMessage("checkRefundCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	public static final String EXTRA_KEY_GET_CHARGE_BACK_TAGS = "EXTRA_KEY_GET_CHARGE_BACK_TAGS";

	@AsyncAtomMethod(withCancelableDialog = false, withMessage = "数据加载中...")
	public void getChargeBackTags() {
		BaseTypeEntity<ChargeBackTagList> entity = null;

		try {
			entity = mApi.getChargeBackTags();
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			// Runs in finally, so a failed request stores null under this key, and the listener
			// sees the failure as a null entity.
			mModel.put(EXTRA_KEY_GET_CHARGE_BACK_TAGS, entity);
			sendMessage("getChargeBackTagsCallBack");
		}
	}

	public static final String EXTRA_KEY_CHARGE_BACK = "EXTRA_KEY_CHARGE_BACK";

	@AsyncAtomMethod(withCancelableDialog = false, withMessage = "数据提交中...")
	public void chargeBack(String orderNo, String chargeBackMsg) {
		BaseEntity entity = null;
		try {
			entity = mApi.chargeBack(orderNo, chargeBackMsg);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			// Same pattern as getChargeBackTags: null is stored and chargeBackCallBack is still
			// sent when the request throws.
			mModel.put(EXTRA_KEY_CHARGE_BACK, entity);
			sendMessage("chargeBackCallBack");
		}
	}

	@AsyncAtomMethod
	public void getMPageByPageKey(String page_key) {
		try {
			MPage entity = mApi.getMPageByPageKey(page_key);
			// The key is the method name, not a class name, so readers must use this exact
			// literal.
			mModel.put("getMPageByPageKey", entity);
			sendMessage("getMPageByPageKeyCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * Without the async annotation this runs on the caller's thread. It returns null when the
	 * request throws.
	 */
	public Bitmap getOrderMapImage(String order_no) {
		Bitmap entity = null;
		try {
			entity = mApi.getOrderMapImage(order_no);
		} catch (Exception e) {
			dealWithException(e);
		}
		return entity;
	}

	@AsyncAtomMethod
	public void getOrderTrace(String order_no) {
		try {
			OrderTrace entity = mApi.getOrderTrace(order_no);
			// As with getMPageByPageKey, the result is keyed by method name and the callback fires
			// only on success.
			mModel.put("getOrderTrace", entity);
			sendMessage("getOrderTraceCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}
}
