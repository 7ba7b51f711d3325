/*
 * Runs the app's server requests for many screens and hands each result back under a name. Most
 * public methods make one call through the static mApi, put the reply into mModel under an integer
 * or string key, and then call sendMessage with a callback name. Failures go to dealWithException,
 * and some methods also send a failure or onNetFail message. A listener has to match both the key
 * and the message name, and several message names are shared by methods that store under different
 * keys. The page field is the only instance state: a comment-page counter shared by the kitchen
 * and dish comment list methods.
 */
package com.renrorio.huijia.control;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.AvailableTicket;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.BestAddress;
import com.renrorio.huijia.model.CallKitchenData;
import com.renrorio.huijia.model.Charge;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.model.ChargeOk;
import com.renrorio.huijia.model.ChargeOrders;
import com.renrorio.huijia.model.CheckNewMessage;
import com.renrorio.huijia.model.CheckRefund;
import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.model.ClickEventModel;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.CodeCoupon;
import com.renrorio.huijia.model.CommentShare;
import com.renrorio.huijia.model.ComplaintTag;
import com.renrorio.huijia.model.ComplaintUrl;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.Contact;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.CouponTicketData;
import com.renrorio.huijia.model.Coupons;
import com.renrorio.huijia.model.CustomDishResponse;
import com.renrorio.huijia.model.DiscoverAlert;
import com.renrorio.huijia.model.Discount;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishDetailV2;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.FoodDetail;
import com.renrorio.huijia.model.FoodDetailFavorite;
import com.renrorio.huijia.model.FoodPreCheck;
import com.renrorio.huijia.model.FoodShare;
import com.renrorio.huijia.model.HomeKitchen;
import com.renrorio.huijia.model.Insure;
import com.renrorio.huijia.model.JumpUrl;
import com.renrorio.huijia.model.KitchenAutomadeOrder;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.KitchenDetailV3;
import com.renrorio.huijia.model.KitchenRecentOrder;
import com.renrorio.huijia.model.KitchenShopping;
import com.renrorio.huijia.model.KitchenStory;
import com.renrorio.huijia.model.KitchenTags;
import com.renrorio.huijia.model.KitchenTicket;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.LoadConfig;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.MineMsg;
import com.renrorio.huijia.model.MyTicket;
import com.renrorio.huijia.model.NewMessage;
import com.renrorio.huijia.model.Notice;
import com.renrorio.huijia.model.OrderCheck;
import com.renrorio.huijia.model.OrderComment;
import com.renrorio.huijia.model.OrderCommentOk;
import com.renrorio.huijia.model.OrderCount;
import com.renrorio.huijia.model.OrderStatus;
import com.renrorio.huijia.model.OrderTrace;
import com.renrorio.huijia.model.OutDateCoupon;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.RedPoint;
import com.renrorio.huijia.model.RelatedKitchen;
import com.renrorio.huijia.model.Reorder;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.SafeGuard;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.model.ServerTime;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.UsableCoupon;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.params.CommitCommentParams;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SingleControl extends BaseControl {
	
	/**
	 * Static, so all SingleControl instances share one reference. Each constructor reassigns it
	 * from HttpApi.getInstance(), and every request in this class except the older
	 * preCheckAddOrder's pre-check goes through it.
	 */
	protected static HttpApi mApi;
	/**
	 * Shared comment-page counter. First-page loads reset it to 1, and the More methods increment
	 * it before requesting. For example, getDishCommentList followed by two getDishCommentListMore
	 * calls requests pages 1, 2 and 3. A getNewDishCommentList call in between resets it, so the
	 * next More asks for page 2 again.
	 */
	private int page = 1;
	
	public SingleControl(MessageProxy mMessageCallBack) {
		super(mMessageCallBack);
		mApi = HttpApi.getInstance();
	}

	@AsyncAtomMethod
	public void getJumpUrl(String page_key){
		try {
			JumpUrl entity = mApi.getJumpUrl(page_key);
			// Integer slot 1 is written by many methods in this class (jump URL, tickets, codes,
			// login, best address and others), so a callback reads whatever the latest of them
			// stored there.
			mModel.put(1, entity);
			this.sendMessage("getJumpUrlCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getCouponTicketRed(String last_coupon_time, String last_ticket_time){
		try {
			CouponTicketData entity = mApi.getCouponTicketRed(last_coupon_time, last_ticket_time);
			// A null reply sends no message at all, so getCouponTicketRedCallBack only follows a
			// non-null CouponTicketData. An exception still goes to dealWithException.
			if(null != entity){
				mModel.put("CouponTicketData", entity);
				this.sendMessage("getCouponTicketRedCallBack");
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "饭票读取中...")
	public void getKitchenTicketList(int kitchen_id, int type){
		try {
			KitchenTicket entity = mApi.getKitchenTicketList(kitchen_id);
			mModel.put(1, entity);
			// type chooses the callback: 0 sends getKitchenTicketListCallBack and 1 sends
			// getKitchenTicketListShowCallBack. Any other value stores the reply in slot 1 but
			// sends no message.
			if(type == 0){
				this.sendMessage("getKitchenTicketListCallBack");
			}
			if(type == 1) {
				this.sendMessage("getKitchenTicketListShowCallBack");
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "领取饭票中...")
	public void getTicket(KitchenTicketEntity ticketEntity, int kitchen_id, int ticket_id){
		try {
		   BaseEntity entity = mApi.getTicket(kitchen_id, ticket_id);
		   // The ticket object passed in is stored beside the server reply, so the
		   // getTicketCallBack handler has the ticket this claim was for without looking it up
		   // again.
		   mModel.put("BaseEntity", entity);
		   mModel.put("KitchenTicketEntity", ticketEntity);
		   this.sendMessage("getTicketCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "优惠券获取中...")
	public void getCouponByCode(String code){
		try {
			CodeCoupon entity = mApi.getCouponByCode(code);
			mModel.put(1, entity);
			this.sendMessage("getCouponByCodeCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getSmsVerifyCode(String phone, int kitchen_id){
		try {
			// Only the SMS request carries kitchen_id; the voice-code request below sends the
			// phone alone. Both store in slot 1 under different messages.
			com.renrorio.huijia.model.Code entity = mApi.getSmsVerifyCode(phone,kitchen_id);
			mModel.put(1, entity);
			this.sendMessage("getSmsVerifyCodeCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void getVoiceVerifyCode(String phone){
		try {
			com.renrorio.huijia.model.Code entity = mApi.getVoiceVerifyCode(phone);
			mModel.put(1, entity);
			this.sendMessage("getVoiceVerifyCodeCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "正在登录...")
	public void login(String phone, String code_pwd, String is_password, int code_type, int kitchen_id){
		// login and riskControl run the same request through loginEvent. They differ only in their
		// annotation: login sets a dialog option and riskControl sets none.
		loginEvent(phone, code_pwd, is_password, code_type, kitchen_id);
	}
	
	@AsyncAtomMethod
	public void riskControl(String phone, String code_pwd, String is_password, int code_type, int kitchen_id){
		loginEvent(phone, code_pwd, is_password, code_type, kitchen_id);
	}
	
	/**
	 * Shared body of login and riskControl. Slot 1 gets the Login reply and slot 2 gets
	 * is_password as the caller passed it. simpleLogin and tpBind send the same loginCallBack but
	 * put Boolean false in slot 2, so slot 2 holds either a String or a Boolean depending on which
	 * method ran.
	 */
	private void loginEvent(String phone, String code_pwd, String is_password, int code_type, int kitchen_id){
		try {
			Login entity = mApi.login(phone, code_pwd, is_password, code_type, kitchen_id);
			mModel.put(1, entity);
			mModel.put(2, is_password);
			this.sendMessage("loginCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在找回...")
	public void findPwd(String phone, String code, String pwd){
		try {
			Code entity = mApi.findPwd(phone, code, pwd);
			mModel.put("Code", entity);
			this.sendMessage("findPwdCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void checkCode(String phone, String code){
		try {
			Code entity = mApi.checkCode(phone, code);
			// Stored under checkCode, not Code as in findPwd, so a code check and a password
			// recovery keep separate entries even though both replies are Code objects.
			mModel.put("checkCode", entity);
			this.sendMessage("checkCodeCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void setUserPaymentPassword(String password){
		try {
			// Setting and resetting the payment password both return Discount replies. Each uses
			// its own key and message, and reset also sends the phone and verification code.
			Discount entity = mApi.setUserPaymentPassword(password);
			mModel.put("setUserPaymentPassword", entity);
			this.sendMessage("setUserPaymentPasswordCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void resetUserPaymentPassword(String password, String phone, String code){
		try {
			Discount entity = mApi.resetUserPaymentPassword(password, phone, code);
			mModel.put("resetUserPaymentPassword", entity);
			this.sendMessage("resetUserPaymentPasswordCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "正在验证...")
	public void preCheckAddOrder(Context context, int kitchen_id, String dish_list, String staple_list, int pre_order_fee, String send_date){
		try {
			// Two server steps in order. The order pre-check runs first, and only when its code is
			// 0 does preAddOrder run. Both replies are then stored under RiskEntity and
			// OrderCheckData for preCheckAddOrderCallBack. Any other code stores the check reply
			// under OrderCheck and sends preCheckFailedCallBack, and no risk call is made.
			OrderCheck orderCheck = mApi.preCheckOrder(kitchen_id, dish_list, staple_list, pre_order_fee, send_date);
			if (orderCheck.getCode() == 0) {
				RiskEntity entity = mApi.preAddOrder(kitchen_id);
				mModel.put("RiskEntity", entity);
				mModel.put("OrderCheckData", orderCheck);
				this.sendMessage("preCheckAddOrderCallBack");
			}else{
				mModel.put("OrderCheck", orderCheck);
				this.sendMessage("preCheckFailedCallBack");
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	// The older kitchen and dish screens' check: the older order pre-check, then the risk check
	// into slot 1. A failed pre-check only shows its message.
	@AsyncAtomMethod(withDialog = true, withMessage = "正在验证...")
	public void preCheckAddOrder(Context context, int kitchen_id, String dish_list, String staple_list){
		try {
			// This pre-check uses a separate HttpApi and OrderCheck from the okhttp and domain
			// packages, fetched directly rather than through mApi. Only the follow-up preAddOrder
			// call goes through mApi.
			com.renrorio.huijia.domain.OrderCheck orderCheck = com.renrorio.huijia.framework.okhttp.HttpApi.getInstance()
					.preCheckOrder(kitchen_id, dish_list, staple_list);
			if (orderCheck.getCode() == 0) {
				// Here the risk reply goes to integer slot 1, while the six-argument overload
				// stores it under RiskEntity. The same preCheckAddOrderCallBack name therefore
				// carries its data under different keys depending on which overload ran.
				mModel.put(1, mApi.preAddOrder(kitchen_id));
				this.sendMessage("preCheckAddOrderCallBack");
			} else {
				this.sendToastMessage(orderCheck.getMsg());
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getOrderCommentTags(String order_no){
		try {
			OrderComment entity = mApi.getOrderCommentTags(order_no);
			mModel.put(1, entity);
			this.sendMessage("getCommentTagCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "正在提交...")
	public void commitOrderComment(CommitCommentParams params){
		try {
			OrderCommentOk entity = mApi.commitOrderComment(params);
			mModel.put(1, entity);
			this.sendMessage("commitCommentCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void checkRefund(String order_no){
		try {
			CheckRefund entity = mApi.checkRefund(order_no);
			mModel.put(1, entity);
			this.sendMessage("checkRefundCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getMyAddress(boolean is_order,int kitchen_id){
		try {
			// is_order and kitchen_id go straight to the API. The reply is stored under the string
			// key Address, not slot 1.
			Address entity = mApi.getMyAddress(is_order,kitchen_id);
			mModel.put("Address", entity);
			this.sendMessage("getMyAddressCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "添加地址中，请稍后...")
	public void addAddress(Map<String, String> params){
		try {
			BaseEntity entity = mApi.addAddress(params);
			// addAddress and modifyAddress both answer through addressCallBack with the reply
			// under BaseEntity. That handler can't tell an add from a modify from the model alone.
			mModel.put("BaseEntity", entity);
			this.sendMessage("addressCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "修改地址中，请稍后...")
	public void modifyAddress(Map<String, String> params){
		try {
			BaseEntity entity = mApi.modifyAddress(params);
			mModel.put("BaseEntity", entity);
			this.sendMessage("addressCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "删除地址中，请稍后...")
	public void deleteAddress(int address_id){
		try {
			// address_id+"" turns the int into its decimal text for the API, so 42 becomes "42".
			// The original int is also stored, so deleteAddressCallBack knows which address was
			// removed.
			BaseEntity entity = mApi.deleteAddress(address_id+"");
			mModel.put("BaseEntity", entity);
			mModel.put("address_id", address_id);
			this.sendMessage("deleteAddressCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getBestAddress(int kitchen_id){
		try {
			BestAddress entity = mApi.getBestAddress(kitchen_id);
			mModel.put(1, entity);
			this.sendMessage("bestAddressCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	/**
	 * 清除指定目录下的文件
	 * @param filePath
	 */
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在清除，请稍后...")
	public void deleteFilesByPath(String filePath){
		try {
			// An empty or null path stores an English message and returns early. The finally block
			// still sends deleteFilesByPathCallBack, so the callback fires for an empty path, for
			// success and for an exception, each with its own msg text.
			if(TextUtils.isEmpty(filePath)){
				mModel.put("msg", "The path of file is null.");
				return;
			}
			File directory = new File(filePath);
			// Only the directory's contents are removed; the directory named by filePath is kept.
			deleteAllFiles(directory);
			mModel.put("msg", "已清除缓存");
		} catch (Exception e) {
			// Failures here become a message for the callback instead of going to
			// dealWithException, so the error reaches the screen as text under msg.
			mModel.put("msg", "清除缓存失败，请重试");
		}finally{
			this.sendMessage("deleteFilesByPathCallBack");
		}
	}
	
	/**
	 * Depth-first delete of everything below folder. Each subdirectory is emptied before its own
	 * delete(), because File.delete() fails on a non-empty directory. The boolean results are
	 * ignored, so entries that can't be removed are passed over silently. For cache/img/a.png, the
	 * recursion into img deletes a.png, then img is deleted, and cache itself stays.
	 */
	private void deleteAllFiles(File folder) {
		if (folder == null) 	return;
		File[] files = folder.listFiles();
		// listFiles() returns null when the File isn't a directory or can't be read, which stops
		// the recursion at that branch.
		if (files == null) 		return;
		for (File currentFile : files) {
			if (currentFile.isDirectory()) {
				deleteAllFiles(currentFile);
				currentFile.delete();
			} else {
				if (currentFile.exists()) {
					currentFile.delete();
				}
			}
		}
	}
	
	
	@AsyncAtomMethod
	public void getInsureUrl(){
		try {
			Insure entity = mApi.getInsureUrl();
			mModel.put(1, entity);
			this.sendMessage("getInsureUrlCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	/**
	 * Not annotated, and it returns its outcome directly instead of through mModel and a message.
	 * It returns true only when a reply arrived with code 0. A null reply, any other code, or any
	 * exception gives false.
	 */
	public Boolean sendClickEvent(String data, String url){
		try {
			ClickEventModel model = mApi.sendClickEvent(data , url);
			if (model != null && model.getCode() == 0) {
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	@AsyncAtomMethod
	public void getIfShowDiscoverAlert(){
		try {
			DiscoverAlert discoverAlert = mApi.getIfShowDiscoverAlert();
			mModel.put(1, discoverAlert);
			this.sendMessage("getDiscoverAlertCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenDetailTags(int kitchen_id){
		try {
			KitchenTags characters = mApi.getKitchenDetailTags(kitchen_id);
			mModel.put("KitchenTags", characters);
			this.sendMessage("getKitchenDetailTagsCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void reorder(int kitchen_id, boolean isToday){
		try {
			// On failure, onNetFail is sent before dealWithException so the screen can switch to
			// its network-failure state. getAllDishList and getRelatedKitchen follow the same
			// order.
			Reorder reorder = mApi.reorder(kitchen_id, isToday);
			mModel.put("Reorder", reorder);
			this.sendMessage("reorderCallBack");
		} catch (Exception e) {
			this.sendMessage("onNetFail");
			this.dealWithException(e);
		}
	}
	
	/**
	 * Convenience overload for a date string. The date counts as today only when it equals
	 * DateUtil.getDayString(false), and the result goes to the boolean overload. Any other string,
	 * and null (String.equals returns false for null), gives isToday false.
	 */
	public void reorder(int kitchen_id, String date){
		reorder(kitchen_id, DateUtil.getDayString(false).equals(date));
	}

	@AsyncAtomMethod
	public void getNowAvailableTicket(int kitchen_id){
		try {
			AvailableTicket availableTicket = mApi.getNowAvailableTicket(kitchen_id);
			// This overload stores in slot 1. The two-argument overload uses the string key
			// getNowAvailableTicket, but both can send getNowAvailableTicketCallBack.
			mModel.put(1, availableTicket);
			sendMessage("getNowAvailableTicketCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void getNowAvailableTicket(int kitchen_id, boolean isFirst){
		try {
			AvailableTicket availableTicket = mApi.getNowAvailableTicket(kitchen_id);
			mModel.put("getNowAvailableTicket", availableTicket);
			// isFirst chooses the message: a first load sends getNowAvailableTicketCallBack, and
			// later refreshes send refreshAvailableTicketCallBack. Only a failed first load also
			// sends onNetFail; a failed refresh reaches only dealWithException.
			if(isFirst) {
				sendMessage("getNowAvailableTicketCallBack");
			} else {
				sendMessage("refreshAvailableTicketCallBack");
			}
		} catch (Exception e) {
			if(isFirst) {
				this.sendMessage("onNetFail");
			}
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getNetTime(){
		try {
			ServerTime entity = mApi.getNetTime();
			mModel.put("ServerTime", entity);
			this.sendMessage("getNetTimeCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void checkNewVersion(Context context ,String channelId){
		try {
			CheckVersion entity = mApi.checkNewVersion(context , channelId);
			mModel.put("CheckVersion", entity);
			this.sendMessage("checkNewVersionCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void FirstOpen(){
		try {
			// The reply is discarded and no message is sent; only failures surface, through
			// dealWithException.
			mApi.firstOpen();
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getFoodComment(int kitchen_id, int dish_id, boolean littleTable){
		try {
			// littleTable is passed straight to the API. The reply is stored under FoodComment,
			// apart from the kitchen comment list keys.
			KitchenComment kitchenComment = mApi.getFoodComment(kitchen_id, dish_id, littleTable);
			mModel.put("FoodComment", kitchenComment);
			this.sendMessage("getFoodCommentCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getFoodDetail(int dish_id){
		try {
			FoodDetail food = mApi.getFoodDetail(dish_id);
			mModel.put("FoodDetail", food);
			this.sendMessage("getFoodDetailCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getFoodCollect(int dish_id){
		try {
			// Makes the same request as getFoodDetail but stores the reply under FoodCollect and
			// sends getFoodCollectCallBack, so the two results sit under separate keys and
			// messages.
			FoodDetail food = mApi.getFoodDetail(dish_id);
			mModel.put("FoodCollect", food);
			this.sendMessage("getFoodCollectCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenDetail(int kitchen_id){
		try {
			KitchenDetailV3 entity = mApi.getKitchenDetail(kitchen_id);
			mModel.put("KitchenDetail", entity);
			this.sendMessage("getKitchenDetailCallBack");
		} catch (Exception e) {
			// The failure message is sent before dealWithException, so the kitchen detail screen
			// hears about the failure as well as the general error handling.
			this.sendMessage("getKitchenDetailCallBackFail");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenStory(int kitchen_id){
		try {
			KitchenStory entity = mApi.getKitchenStory(kitchen_id);
			mModel.put("KitchenStory", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			// Sent from finally, on failure as well as success, so the handler can't assume this
			// call wrote KitchenStory. getCommentShareData, getLoadConfig and many methods near
			// the end of this class use the same finally pattern.
			this.sendMessage("getKitchenStoryCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void handleFoodCollect(int dish_id, int collection){
		try {
			// Toggles a dish favourite with the server's reply under handleFoodCollect.
			// handleDishCollect sends the same message and also stores the dish id and views.
			FoodCollect entity = mApi.handleFoodCollect(dish_id,collection);
			mModel.put("handleFoodCollect", entity);
			this.sendMessage("handleFoodCollectCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getHomeKitchenData(){
		try {
			HomeKitchen entity = mApi.getHomeKitchenData();
			mModel.put("getHomeKitchenData", entity);
			this.sendMessage("getHomeKitchenDataCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getMineMsg(){
		try {
			MineMsg entity = mApi.getMineMsg();
			mModel.put("getMineMsg", entity);
			this.sendMessage("getMineMsgCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void getKitchenFavoriteList(int dish_id, int select_day){
		try {
			FoodDetailFavorite entity = mApi.getKitchenFavoriteList(dish_id,select_day);
			mModel.put("getKitchenFavoriteList", entity);
			this.sendMessage("getKitchenFavoriteListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getCommentShareData(String order_no){
		try {
			CommentShare entity = mApi.getCommentShareData(order_no);
			mModel.put("CommentShare", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getCommentShareDataCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getFoodShareData(int dish_id){
		try {
			FoodShare share = mApi.getFoodShareData(dish_id);
			mModel.put("getFoodShareData", share);
			this.sendMessage("getFoodShareDataCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在拨打中，请稍候...")
	public void callKitchen(String user_phone, String kitchen_phone, int kitchen_id){
		try {
			// Both phone numbers and the kitchen id go to the server, and the typed reply is
			// stored under CallKitchenData.
			BaseTypeEntity<CallKitchenData> entity = mApi.callKitchen(user_phone, kitchen_phone, kitchen_id);
			mModel.put("CallKitchenData", entity);
			this.sendMessage("callKitchenCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getOrderNum(){
		try {
			OrderCount order = mApi.getOrderNum();
			mModel.put("getOrderNum", order);
			this.sendMessage("getOrderNumCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getLoadConfig(){
		try {
			LoadConfig entity = mApi.getLoadConfig();
			// The reply is stored only when it is non-null, has code 0 and carries data. The
			// callback still fires from finally in every case, so it may follow a call that stored
			// nothing.
			if(null!= entity && entity.getCode() == 0 && null != entity.getData()){
				mModel.put("LoadConfig", entity);
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getLoadConfigCallBack");
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "正在加载...")
	public void getPayMethod(String url){
		try {
			PayMethod entity = mApi.getPayMethod();
			// The url argument isn't sent to the server. It is stored under chargeUrl beside the
			// pay methods, so the callback has both when it continues the charge.
			mModel.put("getPayMethod", entity);
			mModel.put("chargeUrl", url);
			this.sendMessage("getPayMethodCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "正在加载...")
	public void getChargePayData(int pay_type, Map<String,String> mParams, WebView mWebView){
		try {
			Charge entity = mApi.getChargePayData(pay_type, mParams);
			mModel.put("getChargePayData", entity);
			// pay_type is stored next to the Charge reply, so the callback knows which payment
			// type the reply belongs to.
			mModel.put("payType", pay_type);
			this.sendMessage("getChargePayDataCallBack");
		} catch (Exception e) {
			// On failure, the page's JavaScript function named by charge_recall is called with -1
			// on the UI thread, so the web page learns the request failed. Success reaches the app
			// through the callback instead.
			mMessageCallBack.postRunnable(new Runnable() {
				@Override
				public void run() {
					// The script is the charge_recall value followed by (-1). A value of onPay,
					// for example, gives javascript:onPay(-1). mParams and mWebView are captured
					// by the Runnable, so they must still be valid when it runs.
					mWebView.loadUrl("javascript:" + mParams.get("charge_recall") + "(-1)");
				}
			});
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "结果加载...")
	public void checkChargeResult(int type, String charge_no, Map<String,String> mParams, WebView mWebView){
		try {
			ChargeOk entity = mApi.checkChargeResult(charge_no);
			mModel.put("checkChargeResult", entity);
			// The caller's type and charge_no are stored beside the result, so
			// checkChargeResultCallBack can match the reply to the charge it checked.
			mModel.put("checkChargeType", type);
			mModel.put("checkChargeNo", charge_no);
			this.sendMessage("checkChargeResultCallBack");
		} catch (Exception e) {
			// Same failure path as getChargePayData: the page's charge_recall function receives
			// -1.
			mMessageCallBack.postRunnable(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:" + mParams.get("charge_recall") + "(-1)");
				}
			});
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getContactMethod(){
		try {
			Contact entity = mApi.getContactMethod();
			mModel.put("getContactMethod", entity);
			this.sendMessage("getContactMethodCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getUserInfo(){
		try {
			UserInfo entity = mApi.getUserMsg();
			mModel.put("UserInfo", entity);
			this.sendMessage("getUserInfoCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenShareData(int kitchen_id){
		try {
			Share share = mApi.getKitchenShareData(kitchen_id);
			mModel.put("getKitchenShareData", share);
			this.sendMessage("getKitchenShareDataCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getAllDishList(int kitchen_id, boolean isToday){
		try {
			// isToday selects which day's dishes are requested. A failure sends onNetFail before
			// dealWithException.
			AllDishEntity entity = mApi.getAllDishList(kitchen_id , isToday);
			mModel.put("getAllDishList", entity);
			this.sendMessage("getAllDishListCallBack");
		} catch (Exception e) {
			this.sendMessage("onNetFail");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void checkNewMessage() {
		try {
			NewMessage entity = mApi.checkNewMessage();
			mModel.put("checkNewMessage", entity);
			this.sendMessage("checkNewMessageCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	@AsyncAtomMethod
	public void handleDishCollect(int dish_id, int collection , ImageView ivCollect , TextView tvCollectNum){
		try {
			// Besides the reply, the dish id and the two views passed in are stored. This lets
			// handleFoodCollectCallBack update the icon and count for the item this call was made
			// for. handleFoodCollect sends the same message without these three keys.
			FoodCollect entity = mApi.handleFoodCollect(dish_id,collection);
			mModel.put("handleFoodCollect", entity);
			mModel.put("handleFoodCollectDishId", dish_id);
			mModel.put("handleFoodCollectImageView", ivCollect);
			mModel.put("handleFoodCollectTextView", tvCollectNum);
			this.sendMessage("handleFoodCollectCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void collectKitchen(int kitchen_id) {
		try {
			KitchenCollect kitchenCollect = mApi.collectKitchen(kitchen_id);
			mModel.put("collectKitchen", kitchenCollect);
			this.sendMessage("collectKitchenCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	@AsyncAtomMethod
	public void disCollectKitchen(int kitchen_id) {
		try {
			KitchenCollect kitchenCollect = mApi.disCollectKitchen(kitchen_id);
			mModel.put("disCollectKitchen", kitchenCollect);
			this.sendMessage("disCollectKitchenCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void collectKitchen(int kitchen_id, int mTag) {
		try {
			KitchenCollect kitchenCollect = mApi.collectKitchen(kitchen_id);
			mModel.put("collectKitchen", kitchenCollect);
			// Same request and message as the one-argument collectKitchen, plus mTag under
			// collectKitchenTag. The one-argument form never writes that key.
			mModel.put("collectKitchenTag", mTag);
			this.sendMessage("collectKitchenCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	@AsyncAtomMethod
	public void disCollectKitchen(int kitchen_id, int mTag) {
		try {
			KitchenCollect kitchenCollect = mApi.disCollectKitchen(kitchen_id);
			mModel.put("disCollectKitchen", kitchenCollect);
			// Same pattern as the tagged collectKitchen: mTag goes under disCollectKitchenTag with
			// the usual disCollectKitchenCallBack.
			mModel.put("disCollectKitchenTag", mTag);
			this.sendMessage("disCollectKitchenCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog = true, withMessage = "信息校验中，请稍候...")
	public void handleFoodPreCheck(int kitchen_id, boolean isToday,
			List<Dish> dishList) {
		try {
			// Reverse order from preCheckAddOrder: the risk check runs first, and the dish
			// pre-check only when its code is 0. RiskEntity is stored in both branches.
			// handleFoodPreCheck is written only on the passing path, and a failed risk check
			// sends riskControlFailedCallBack.
			RiskEntity entity = mApi.preAddOrder(kitchen_id);
			if(entity.getCode() == 0){
				BaseTypeEntity<FoodPreCheck> preCheckEntity  = mApi.handleFoodPreCheck(kitchen_id, isToday, dishList);
				mModel.put("RiskEntity", entity);
				mModel.put("handleFoodPreCheck", preCheckEntity);
				this.sendMessage("handleFoodPreCheckCallBack");
			}else{
				mModel.put("RiskEntity", entity);
				this.sendMessage("riskControlFailedCallBack");
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getMyTicketList(){
		try {
			// Calls the same API method as getTicketList, with both arguments null. The failure
			// message goes out before dealWithException here, while getTicketList sends its
			// failure message after.
			MyTicket entity = mApi.getMyTicketList(null,null);
			mModel.put("getMyTicketList", entity);
			this.sendMessage("getMyTicketListCallBack");
		} catch (Exception e) {
			this.sendMessage("getMyTicketListFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getMyCouponList(){
		try {
			Wallet entity = mApi.getCouponList(null, null);
			mModel.put("getMyCouponList", entity);
			this.sendMessage("getMyCouponListCallBack");
		} catch (Exception e) {
			this.sendMessage("getMyCouponListFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getOutDateCouponList(){
		try {
			// Always requests page 1; there is no paging for outdated coupons in this class. The
			// outdated ticket list below does the same.
			OutDateCoupon entity = mApi.getOutDateCouponList(1);
			mModel.put("OutDateCoupon", entity);
			this.sendMessage("getOutDateCouponListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getOutDateCouponListFailCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getOutDateTicketList() {
		try {
			Ticket entity = mApi.getOutDateTicketList(1);
			mModel.put("OutDateTicket", entity);
			this.sendMessage("getOutDateTicketListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getOutDateTicketListFailCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getCouponList(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams) {
		try {
			// Kitchen data and order params go to the API, and the Wallet reply is stored under
			// getCouponList. A failure sends getCouponListFailCallBack after dealWithException.
			Wallet entity = mApi.getCouponList(mKitchenData, mParams);
			mModel.put("getCouponList", entity);
			this.sendMessage("getCouponListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getCouponListFailCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getTicketList(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams) {
		try {
			MyTicket entity = mApi.getMyTicketList(mKitchenData, mParams);
			mModel.put("getTicketList", entity);
			this.sendMessage("getTicketListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getTicketListFailCallBack");
		}
	}

	@AsyncAtomMethod
	public void getCouponList(Map<String, String> params) {
		try {
			Wallet entity = mApi.getCouponList(params);
			// The Map overload stores the Wallet in slot 1 instead of the getCouponList key, yet
			// sends the same getCouponListCallBack and no failure message. Handlers of that
			// message find the Wallet in either place depending on which overload ran.
			mModel.put(1, entity);
			this.sendMessage("getCouponListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void getTicketList(Map<String, String> params) {
		try {
			Ticket entity = mApi.getTicketList(params);
			// Like the Map getCouponList overload: a Ticket in slot 1 under the same
			// getTicketListCallBack that the other overload uses for a MyTicket under
			// getTicketList.
			mModel.put(1, entity);
			this.sendMessage("getTicketListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}

	@AsyncAtomMethod
	public void getDishDetail(int dishId, boolean isToday,boolean withDialog){
		// Dispatches on withDialog to one of two methods whose bodies are the same. Only their
		// annotations differ, with getDishDetailWithDialog carrying the dialog options.
		if(withDialog)getDishDetailWithDialog(dishId , isToday);
		else getDishDetailWithOutDialog(dishId , isToday);
	}
	
	@AsyncAtomMethod(withDialog = true, withMessage = "信息校验中，请稍候...")
	public void getDishDetailWithDialog(int dish_id, boolean isToday){
		try {
			DishDetailV2 entity = mApi.getDishDetail(dish_id,isToday);
			mModel.put("getDishDetail", entity);
			this.sendMessage("getDishDetailCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getDishDetailCallBackFail");
		}
	}
	@AsyncAtomMethod
	public void getDishDetailWithOutDialog(int dish_id, boolean isToday){
		try {
			DishDetailV2 entity = mApi.getDishDetail(dish_id,isToday);
			mModel.put("getDishDetail", entity);
			this.sendMessage("getDishDetailCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
			this.sendMessage("getDishDetailCallBackFail");
		}
	}
	
	@AsyncAtomMethod
	public void getMessageCenterCheckNewMessage(){
		// With no network, nothing is stored and no message is sent. Otherwise the finally block
		// always stores and sends, and after an exception the stored value is null, so the handler
		// must accept null.
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			BaseTypeEntity<CheckNewMessage> entity = null;
			try {
				entity = mApi.getMessageCenterCheckNewMessage();
			} catch (Exception e) {
				this.dealWithException(e);
			}finally{
				mModel.put("getMessageCenterCheckNewMessage", entity);
				this.sendMessage("getMessageCenterCheckNewMessageCallBack");
			}
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenCommentList(int kitchen_id, int tag_id, int tag_type, int content){
		try {
			// Resets the shared page to 1 before fetching, so a following
			// getKitchenCommentListMore requests page 2. The callback fires from finally even if
			// the request fails.
			page = 1;
			KitchenComment entity = mApi.getKitchenCommentList(page, kitchen_id, tag_id, tag_type, content);
			mModel.put("KitchenComment", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getKitchenCommentListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenCommentListMore(int kitchen_id, int tag_id, int tag_type, int content){
		try {
			// Increments before the request, so the first More after a reset asks for page 2.
			// Results go under KitchenCommentMore, apart from the first page's KitchenComment.
			page ++;
			KitchenComment entity = mApi.getKitchenCommentList(page, kitchen_id, tag_id, tag_type, content);
			mModel.put("KitchenCommentMore", entity);
			this.sendMessage("getKitchenCommentListMoreCallBack");
		} catch (Exception e) {
			this.sendMessage("getKitchenCommentListMoreFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getNewDishCommentList(int kitchen_id , String dishId ,String source , boolean isShowOnlyContent){
		try {
			// Also resets the shared page to 1 but has no More method of its own. Its reply and
			// messages use separate NewDishCommentList names.
			page = 1;
			UserCommentResponse entity  = mApi.getNewDishCommentList(page, kitchen_id, dishId,source, isShowOnlyContent);
			mModel.put("NewDishCommentList", entity);
			this.sendMessage("NewDishCommentListCallBack");
		} catch (Exception e) {
			this.sendMessage("NewDishCommentListFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getDishCommentList(int kitchen_id , String dishId ,String source , boolean isShowOnlyContent){
		try {
			page = 1;
			// Stores under KitchenComment and sends getKitchenCommentListCallBack, the same key
			// and message as getKitchenCommentList, so one handler can serve kitchen and dish
			// lists. Unlike that method, it sends a failure message rather than sending from
			// finally.
			KitchenComment entity  = mApi.getDishCommentList(page, kitchen_id, dishId,source, isShowOnlyContent);
			mModel.put("KitchenComment", entity);
			this.sendMessage("getKitchenCommentListCallBack");
		} catch (Exception e) {
			this.sendMessage("getKitchenCommentListFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getDishCommentListMore(int kitchen_id , String dishId ,String source , boolean isShowOnlyContent){
		try {
			page ++;
			// Shares page and the KitchenCommentMore key with getKitchenCommentListMore, so
			// kitchen and dish list calls on one control move a single counter.
			KitchenComment entity  = mApi.getDishCommentList(page, kitchen_id, dishId,source, isShowOnlyContent);
			mModel.put("KitchenCommentMore", entity);
			this.sendMessage("getKitchenCommentListMoreCallBack");
		} catch (Exception e) {
			this.sendMessage("getKitchenCommentListMoreFailCallBack");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getPreferencesDetails(){
		// Same rules as getMessageCenterCheckNewMessage: offline sends nothing, and a failed
		// request stores null and still sends getPreDetailsCallBack.
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			BaseTypeEntity<StewardUserPreferencesDetails> entity = null;
			try {
				entity = mApi.getPreferencesDetails();
			} catch (Exception e) {
				this.dealWithException(e);
			}finally{
				mModel.put("getPreferencesDetails", entity);
				this.sendMessage("getPreDetailsCallBack");
			}
		}
	}
	
	@AsyncAtomMethod
	public void getComplaintTags(){
		try {
			ComplaintTag entity = mApi.getComplaintTags();
			mModel.put("getComplaintTags", entity);
			this.sendMessage("getComplaintTagsCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getRelatedKitchen(int kitchen_id){
		try {
			RelatedKitchen entity = mApi.getRelatedKitchen(kitchen_id);
			mModel.put("getRelatedKitchen", entity);
			this.sendMessage("getRelatedKitchenCallBack");
		} catch (Exception e) {
			// onNetFail is sent first, as in reorder and getAllDishList.
			this.sendMessage("onNetFail");
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getComplaintUrl(){
		try {
			ComplaintUrl entity = mApi.getComplaintUrl();
			mModel.put("getComplaintUrl", entity);
			this.sendMessage("getComplaintUrlCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getRedPoint(String app, String state){
		try {
			RedPoint entity = mApi.getRedPoint(app,state);
			// app and state are stored with the reply so the shared getRedPointCallBack handler
			// can tell which badge it is for. The fixed-pair methods below and pullMessageRedDot
			// write the same three keys.
			mModel.put("app", app);
			mModel.put("status", state);
			mModel.put("getRedPoint", entity);
			this.sendMessage("getRedPointCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void readMessage(String app, String state){
		try {
			RedPoint entity = mApi.readMessage(app,state);
			// Stores the reply but sends no message; only failures surface, through
			// dealWithException.
			mModel.put("readMessage", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	@AsyncAtomMethod
	public void getRedPointKitchenComment(){
		// Fixed app/state pair. The message goes from finally, so getRedPointCallBack fires even
		// when the request fails, and then app, status and getRedPoint were not written by this
		// call.
		String app = "COMMENT", state = "KITCHEN_REPLY";
		try {
			RedPoint entity = mApi.getRedPoint(app,state);
			mModel.put("app", app);
			mModel.put("status", state);
			mModel.put("getRedPoint", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getRedPointCallBack");
		}
	}
	@AsyncAtomMethod
	public void getRedPointKitchenWishReply(){
		String app = "KITCHEN", state = "WISH_REPLY";
		try {
			RedPoint entity = mApi.getRedPoint(app,state);
			mModel.put("app", app);
			mModel.put("status", state);
			mModel.put("getRedPoint", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getRedPointCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getRedPointComplainReply(){
		// Unlike the two fixed-pair methods above, this one and getRedPointCollectDesc send
		// getRedPointCallBack only after a successful request.
		String app = "ADMIN", state = "COMPLAIN_REPLY";
		try {
			RedPoint entity = mApi.getRedPoint(app,state);
			mModel.put("app", app);
			mModel.put("status", state);
			mModel.put("getRedPoint", entity);
			this.sendMessage("getRedPointCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getRedPointCollectDesc(){
		String app = "KITCHEN", state = "";
		try {
			RedPoint entity = mApi.getRedPoint(app,state);
			mModel.put("app", app);
			mModel.put("status", state);
			mModel.put("getRedPoint", entity);
			this.sendMessage("getRedPointCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getUsableCouponList(int kitchen_id, boolean isToday){
		try {
			UsableCoupon entity = mApi.getUsableCouponList(kitchen_id, isToday);
			mModel.put("getUsableCouponList", entity);
			this.sendMessage("getUsableCouponListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getOrderTrace(String order_no) {
		try {
			OrderTrace entity = mApi.getOrderTrace(order_no);
			mModel.put("getOrderTrace", entity);
			this.sendMessage("getOrderTraceCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenSafeGuardInfo(int kitchen_id){
		try {
			SafeGuard entity = mApi.getKitchenSafeGuard(kitchen_id);
			// Only the reply's data field is stored, not the SafeGuard wrapper.
			mModel.put("getKitchenSafeGuardInfo", entity.data);
			this.sendMessage("getKitchenSafeGuardInfoCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getUsableCouponAndTicketList(int kitchen_id, boolean isToday , int type) {
		try {
			UsableCoupon entity = mApi.getUsableCouponAndTicketList(kitchen_id, isToday);
			mModel.put("getUsableCouponAndTicketList", entity);
			// type chooses the callback for the kitchen (0), fragment (1) or dish (2) screen. Any
			// other value stores the reply but sends no message.
			if(type == 0){
				this.sendMessage("usableKitchenCallBack");
			}else if(type == 1){
				this.sendMessage("usableFragmentCallBack");
			}else if(type == 2){
				this.sendMessage("usableDishCallBack");
			}
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenShoppingApply(int kitchen_id) {
		try {
			// Apply and apply-state use separate API calls and keys, though both return
			// KitchenShopping.
			KitchenShopping entity = mApi.KitchenShoppingApply(kitchen_id);
			mModel.put("KitchenShoppingApply", entity);
			this.sendMessage("KitchenShoppingApplyCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenShoppingApplyState(int kitchen_id) {
		try {
			KitchenShopping entity = mApi.KitchenShoppingApplyState(kitchen_id);
			mModel.put("KitchenShoppingApplyState", entity);
			this.sendMessage("KitchenShoppingApplyStateCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void UBootConfig(String token) {
		try {
			KitchenShopping entity = mApi.UBootConfig(token);
			mModel.put("UBootConfig", entity);
			this.sendMessage("UBootConfigCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getUserRedPoint() {
		try {
			RedPoint entity = mApi.readUserRedPoint();
			mModel.put("UserRedPoint", entity);
			this.sendMessage("UserRedPointCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getUserPraiseList(String utoken, int page, int pageSize) {
		try {
			Notice entity = mApi.getUserPraiseList(utoken, page, pageSize);
			mModel.put("UserPraiseList", entity);
			this.sendMessage("UserPraiseListCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void expireCouponRemind(String utoken) {
		try {
			// The message is sent from finally, so couponRemindCallBack fires on failure too.
			// readNotice and noticeRedDot below follow the same shape with their own keys.
			CouponRemind entity = mApi.expireCouponRemind(utoken);
			mModel.put("couponRemind", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("couponRemindCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void readNotice(String utoken) {
		try {
			CouponRemind entity = mApi.readNotice(utoken);
			mModel.put("readNotice", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("readNoticeCallBack");
 		}
	}
	
	@AsyncAtomMethod
	public void noticeRedDot(String utoken) {
		try {
			CouponRemind entity = mApi.noticeRedDot(utoken);
			mModel.put("noticeRedDot", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("noticeRedDotCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void pullMessageRedDot(String utoken, String status) {
		try {
			// app is fixed to PRAISE and status comes from the argument, under the same keys the
			// getRedPoint methods use, so the shared red-point callback handles this reply too.
			RedPoint entity = mApi.pullMessageRedDotMine(utoken, status);
			mModel.put("app", "PRAISE");
			mModel.put("status", status);
			mModel.put("getRedPoint", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getRedPointCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void updatePraiseState(String utoken, String id, int state) {
		try {
		// The network check sits inside the try. When offline, nothing is requested or stored, but
		// PraiseCallBack is still sent from finally. The methods from kitchenRecentOrder through
		// sendLoginBindCode have the same shape.
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			Wanted entity = mApi.updatePraiseState(utoken, id , state);
			mModel.put("Praise", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("PraiseCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void kitchenRecentOrder(int kitchen_id) {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			KitchenRecentOrder entity = mApi.kitchenRecentOrder(kitchen_id);
			mModel.put("RecentOrder", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("RecentOrderCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void simpleLogin(String phone) {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			// Fills slots 1 and 2 like loginEvent, with Boolean false in slot 2. When offline,
			// loginCallBack is still sent without this call writing either slot.
			Login entity = mApi.simpleLogin(phone);
			mModel.put(1, entity);
			mModel.put(2, false);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("loginCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void tpLoginBindQuery() {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			LoginBind entity = mApi.tpLoginBindQuery();
			mModel.put("LoginBind", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("LoginBindCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void loginUnBind(String phone, String type) {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			LoginBind entity = mApi.loginUnBind(phone, type);
			mModel.put("loginUnBind", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("loginUnBindCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void bindQuery(String phone, String type) {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			LoginBind entity = mApi.bindQuery(phone, type);
			mModel.put("bindQuery", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("bindQueryCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void sendLoginBindCode(String phone) {
		try {
		if(CheckNetUtils.checkNet(MainApplication.getContext())){
			LoginBind entity = mApi.sendLoginBindCode(phone);
			mModel.put("sendLoginBindCode", entity);
		}} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("sendLoginBindCodeCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void tpBind(String phone, String uid , String type , String name , String iconurl , String code) {
		try {
			// No network check here. Slots 1 and 2 are filled as in simpleLogin, and loginCallBack
			// is sent from finally whether or not the bind request succeeded.
			Login entity = mApi.tpBind(phone, uid ,type, name, iconurl, code);
			mModel.put(1, entity);
			mModel.put(2, false);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("loginCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getOrderStatus(String order_no) {
		try {
			OrderStatus entity = mApi.getOrderStatus(order_no);
			mModel.put("OrderStatus", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getOrderStatusCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getAutonamdeOrder(int kitchen_id) {
		try {
			// The kitchen id is sent as its decimal text, so 12 becomes "12". The callback fires
			// from finally.
			KitchenAutomadeOrder entity = mApi.getAutonamdeOrder(String.valueOf(kitchen_id));
			mModel.put("getAutonamdeOrder", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getAutonamdeOrderCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getAutomadeOrderList(int kitchen_id, int page){
		try {
			// The page parameter shadows the field and goes straight to the API; the city-wide
			// list below pages the same way.
			CustomDishResponse entity = mApi.getAutomadeOrderList(String.valueOf(kitchen_id), page);
			mModel.put("getAutomadeOrderList", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getAutomadeOrderListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getCityAutomadeOrderList(int page){
		try {
			CustomDishResponse entity = mApi.getCityAutomadeOrderList(page);
			mModel.put("getCityAutomadeOrderList", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getCityAutomadeOrderListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getKitchenSafeGuardList(String kitchen_id){
		try {
			// kitchen_id arrives here already as a String, unlike the int-keyed kitchen methods
			// above.
			SafeGuardData entity = mApi.kitchenSafeGuardList(kitchen_id);
			mModel.put("getKitchenSafeGuardList", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getKitchenSafeGuardListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getChargeActivitysList() {
		try {
			ChargeActivitysData entity = mApi.getChargeActivitysList();
			mModel.put("getChargeActivitysList", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getChargeActivitysListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void kitchenSafeGuardPraise(String kitchen_id,String safe_guard_id, int state) {
		try {
			SafeGuardData entity = mApi.kitchenSafeGuardPraise(kitchen_id,safe_guard_id,state);
			mModel.put("kitchenSafeGuardPraise", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("kitchenSafeGuardPraiseCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void chargeAddorder(String goods_id,String pay_money, String goodsType) {
		try {
			// Sends chargeAddorderCallBack only on success; failures reach only dealWithException.
			AddOrder entity = mApi.chargeAddorder(goods_id, pay_money, goodsType);
			mModel.put("chargeAddorder", entity);
			this.sendMessage("chargeAddorderCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getChargeBalanceOrders(int page){
		try {
			// Balance order pages come from the page parameter. The callback fires from finally on
			// success or failure.
			ChargeOrders entity = mApi.getChargeBalanceOrders(page);
			mModel.put("getChargeBalanceOrders", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getChargeBalanceOrdersCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getPackageList(){
		try {
			Coupons entity = mApi.getPackageList();
			mModel.put("getPackageList", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getPackageListCallBack");
		}
	}
	
	@AsyncAtomMethod
	public void getChargeOrder(String orderNo){
		try {
			ChargeActivitysData entity = mApi.getChargeOrder(orderNo);
			mModel.put("getChargeOrder", entity);
		} catch (Exception e) {
			this.dealWithException(e);
		}finally{
			this.sendMessage("getChargeOrderCallBack");
		}
	}

	@AsyncAtomMethod
	public void getMPageByPageKey(){
		try {
			// Always asks for the page key buycoupon; unlike getJumpUrl, the key is not a
			// parameter.
			MPage mPage = mApi.getMPageByPageKey("buycoupon");
			mModel.put("getMPageByPageKey", mPage);
			this.sendMessage("getMPageByPageKeyCallBack");
		} catch (Exception e) {
			this.dealWithException(e);
		}
	}
}
