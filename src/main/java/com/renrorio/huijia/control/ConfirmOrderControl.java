/*
 * Handles the order-confirmation requests. Each method makes one call on the shared HttpApi
 * instance, stores the returned entity in the inherited model under a fixed key, and then sends a
 * named message so the listener can read that entry. Every failure goes to dealWithException. Only
 * getBestAddress, preCheckDataWithoutDialog and both automade precheck variants also send a
 * separate fail message first. preCheckData and automadePrecheck use their isFirst flag to choose
 * between two variants that store under the same key and send the same success message.
 */
package com.renrorio.huijia.control;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.BestAddress;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.ConfirmOrderTime;
import com.renrorio.huijia.model.CustomDishTipFee;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.PreCheck;
import com.renrorio.huijia.model.ServerTime;

public class ConfirmOrderControl extends BaseControl{
	/**
	 * Static, so all instances share one reference; every constructor reassigns it from
	 * HttpApi.getInstance().
	 */
	protected static HttpApi mApi;
	public ConfirmOrderControl(MessageProxy mMessageCallBack) {
		super(mMessageCallBack);
		mApi = HttpApi.getInstance();
	}
	
	@AsyncAtomMethod
	public void getBestAddress(int kitchen_id){
		try{
			BestAddress entity = mApi.getBestAddress(kitchen_id);
			// The entity is stored before the message is sent, so the handler for
			// bestAddressCallBack finds it already in the model.
			mModel.put("bestAddress", entity);
			sendMessage("bestAddressCallBack");
		}catch(Exception e){
			// This fail message is sent ahead of dealWithException, so the listener gets its own
			// failure signal besides the generic handling.
			sendMessage("bestAddressFailCallBack");
			dealWithException(e);
		}
	}
	@AsyncAtomMethod
	public void preCheckData(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams , boolean isFirst){
		// When isFirst is true, the call goes to the variant that also sends preCheckFail on
		// error. When it is false, the only error path is dealWithException.
		if(isFirst){
			preCheckDataWithoutDialog(mKitchenData, mParams);
		}else{
			preCheckDataWithDialog(mKitchenData, mParams);
		}
	}
	
	@AsyncAtomMethod(withDialog=true,withMessage="数据读取中...")
	public void preCheckDataWithDialog(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams){
		try{
			// Both precheck variants write the key preCheckData and send preCheckDataCallBack, so
			// the listener cannot tell which one ran.
			PreCheck entity = mApi.preCheckData(mKitchenData, mParams);
			mModel.put("preCheckData", entity);
			sendMessage("preCheckDataCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void preCheckDataWithoutDialog(KitchenDetailDataV3 mKitchenData, ConfirmOrderParams mParams){
		try{
			PreCheck entity = mApi.preCheckData(mKitchenData, mParams);
			mModel.put("preCheckData", entity);
			sendMessage("preCheckDataCallBack");
		}catch(Exception e){
			sendMessage("preCheckFail");
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getAutomadeTimeList(int kitchenId){
		try{
			ConfirmOrderTime entity = mApi.getAutomadeTimeList(kitchenId);
			mModel.put("getAutomadeTimeList", entity);
			sendMessage("getAutomadeTimeListCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog=true,withMessage="数据读取中...")
	public void getTimeList(boolean isToday, ConfirmOrderParams mParams, KitchenDetailDataV3 mKitchenData){
		try{
			// HttpApi takes kitchen data, params and then the today flag, which is a different
			// order from this method's own parameters.
			ConfirmOrderTime entity = mApi.getTimeList(mKitchenData, mParams, isToday);
			
			mModel.put("getTimeList", entity);
			sendMessage("getTimeListCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog=true,withMessage="数据提交中...")
	public void addOrder(ConfirmOrderParams mParams, KitchenDetailDataV3 mKitchenData){
		try{
			AddOrder entity = mApi.addOrder(mParams, mKitchenData);
			mModel.put("addOrder", entity);
			sendMessage("addOrderCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getTipfee(){
		try{
			CustomDishTipFee entity = mApi.getTipfee();
			mModel.put("getTipfee", entity);
			sendMessage("getTipfeeCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void automadePrecheck(String utoken, ConfirmOrderParams mParams, int kitchenId ,boolean isFirst){
		// Both branches call HttpApi.automadePrecheck and write the same key and messages, so the
		// listener sees the same result either way.
		if(isFirst){
			automadePrecheckWithoutDialog(utoken, mParams, kitchenId);
		}else{
			automadePrecheckWithDialog(utoken, mParams, kitchenId);
		}
	}
	
	@AsyncAtomMethod(withDialog=true,withMessage="数据读取中...")
	public void automadePrecheckWithoutDialog(String utoken, ConfirmOrderParams mParams, int kitchenId){
		try{
			AutomadePreCheck entity = mApi.automadePrecheck(utoken, mParams, kitchenId);
			mModel.put("automadePrecheck", entity);
			sendMessage("automadePrecheckCallBack");
		}catch(Exception e){
			sendMessage("automadePrecheckFail");
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void automadePrecheckWithDialog(String utoken, ConfirmOrderParams mParams, int kitchenId){
		try{
			AutomadePreCheck entity = mApi.automadePrecheck(utoken, mParams, kitchenId);
			mModel.put("automadePrecheck", entity);
			sendMessage("automadePrecheckCallBack");
		}catch(Exception e){
			sendMessage("automadePrecheckFail");
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod(withCancelableDialog=true,withMessage="数据提交中...")
	public void automadeAddOrder(ConfirmOrderParams mParams, String utoken, int kitchenId){
		try{
			// HttpApi takes the token first, while this method takes params first; keep the two
			// orders apart when editing.
			AddOrder entity = mApi.automadeAddOrder(utoken, mParams, kitchenId);
			mModel.put("automadeAddOrder", entity);
			sendMessage("automadeAddOrderCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getAutomadeOrderTags(){
		try{
			// This returns the same CustomDishTipFee type as getTipfee but is kept under its own
			// key, so neither result overwrites the other.
			CustomDishTipFee entity = mApi.getAutomadeOrderTags();
			mModel.put("getAutomadeOrderTags", entity);
			sendMessage("getAutomadeOrderTagsCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
	
	@AsyncAtomMethod
	public void getSystemTime(){
		try{
			ServerTime entity = mApi.getNetTime();
			// The model key ServerTime and the message getNetTimeCallBack do not follow the method
			// name; listeners must use these exact strings.
			mModel.put("ServerTime", entity);
			sendMessage("getNetTimeCallBack");
		}catch(Exception e){
			dealWithException(e);
		}
	}
}
