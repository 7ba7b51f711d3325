/*
 * Sends order and payment requests for checkout and recharge screens. Each method calls the shared
 * HttpApi, stores the response in mModel under a string key, often with the chosen payment type
 * beside it, and sends a callback message. Failures go to dealWithException, and some methods also
 * send a separate failure message before that handler. addOrder and automadeAddOrder write the
 * same keys and callback, as do pay and chargeOrderToPay for their keys, so one receiver handles
 * either source.
 */
package com.renrorio.huijia.control;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.model.AddOrder;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.Pay;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PreCheck;

public class PayControl extends BaseControl {
    /**
     * Static, so all instances share it, and every new PayControl sets it again to the same
     * singleton.
     */
    protected static HttpApi mApi;

    public PayControl(MessageProxy mm) {
        super(mm);
        mApi = HttpApi.getInstance();
    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void getPaymentList() {
        try {
            PayMethod entity = mApi.getPaymentList();
            mModel.put("getPaymentList", entity);
            sendMessage("getPaymentListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void addOrder(ConfirmOrderParams confirmOrderParams, KitchenDetailDataV3 kitchenData, int Pay_type) {
        try {
            // Pay_type is not sent with the order; it is only stored for the receiver of
            // addOrderCallBack.
            AddOrder entity = mApi.addOrder(confirmOrderParams, kitchenData);
            mModel.put("addOrder", entity);
            mModel.put("addOrderPayType", Pay_type);
            sendMessage("addOrderCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void pay(int pay_type, String order_no, String to_pay_fee) {
        try {
            Pay entity = mApi.pay(pay_type, order_no, to_pay_fee);
            mModel.put("pay", entity);
            mModel.put("payType", pay_type);
            sendMessage("payCallBack");
        } catch (Exception e) {
            // Sent before dealWithException, so the screen gets a dedicated failure message on top
            // of the generic handling.
            sendMessage("payFailCallBack");
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void rePayaddOrder(int pay_type, String orderNo) {
        try {
            // Pays again for an existing order by its number. The type goes under its own key, not
            // addOrderPayType.
            BaseEntity entity = mApi.rePay(pay_type, orderNo);
            mModel.put("rePayaddOrder", entity);
            mModel.put("rePayaddOrderType", pay_type);
            sendMessage("rePayaddOrderCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void preCheckData(KitchenDetailDataV3 kitchenData, ConfirmOrderParams confirmOrderParams) {
        try {
            PreCheck entity = mApi.preCheckData(kitchenData, confirmOrderParams);
            mModel.put("preCheckData", entity);
            sendMessage("preCheckDataCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "数据提交中...")
    public void automadeAddOrder(ConfirmOrderParams confirmOrderParams, String utoken, int kitchenId, int pay_type) {
        try {
            // Writes the same model keys and callback as addOrder, so the addOrderCallBack
            // receiver handles both. pay_type is only stored, not sent.
            AddOrder entity = mApi.automadeAddOrder(utoken, confirmOrderParams, kitchenId);
            mModel.put("addOrder", entity);
            mModel.put("addOrderPayType", pay_type);
            sendMessage("addOrderCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void automadePrecheck(String utoken, ConfirmOrderParams confirmOrderParams, int kitchenId,boolean isFirst) {
        // When isFirst is true, this goes to the method annotated withDialog = true; when false,
        // to the one with a bare annotation. Their bodies are identical, so only the annotation
        // attributes differ.
        if(isFirst){
            automadePrecheckWithoutDialog(utoken,confirmOrderParams,kitchenId);
        }else{
            automadePrecheckWithDialog(utoken,confirmOrderParams,kitchenId);
        }

    }

    @AsyncAtomMethod(withDialog = true, withMessage = "数据读取中...")
    public void automadePrecheckWithoutDialog(String utoken, ConfirmOrderParams confirmOrderParams, int kitchenId) {
        try {
            AutomadePreCheck entity = mApi.automadePrecheck(utoken, confirmOrderParams, kitchenId);
            mModel.put("automadePrecheck", entity);
            sendMessage("automadePrecheckCallBack");
        } catch (Exception e) {
            // Sent before dealWithException, so the screen gets a dedicated failure message.
            sendMessage("automadePrecheckFail");
            dealWithException(e);
        }
    }


    @AsyncAtomMethod
    public void automadePrecheckWithDialog(String utoken, ConfirmOrderParams confirmOrderParams, int kitchenId) {
        try {
            AutomadePreCheck entity = mApi.automadePrecheck(utoken, confirmOrderParams, kitchenId);
            mModel.put("automadePrecheck", entity);
            sendMessage("automadePrecheckCallBack");
        } catch (Exception e) {
            sendMessage("automadePrecheckFail");
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void chargeAddorder(String goods_id, String pay_money, String goods_type, int type) {
        try {
            AddOrder entity = mApi.chargeAddorder(goods_id, pay_money, goods_type);
            mModel.put("chargeAddorder", entity);
            // The type goes under the same "addOrderPayType" key as addOrder. The callback is sent
            // only after a response arrives, so a failed request sends none.
            mModel.put("addOrderPayType", type);
            sendMessage("chargeAddorderCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void chargeOrderToPay(String order_no, int type) {
        try {
            Pay entity;
            // Type 0 requests chargeAlipay, and any other value, such as 1 or -1, goes to
            // chargeTenpay.
            if (type == 0) {
                entity = mApi.chargeAlipay(order_no);
            } else {
                entity = mApi.chargeTenpay(order_no);
            }
            // Uses the same pay and payType keys as pay but its own callback, so the receiver of
            // chargeOrderToPayCallBack reads those keys.
            mModel.put("pay", entity);
            mModel.put("payType", type);
            sendMessage("chargeOrderToPayCallBack");
        } catch (Exception e) {
            sendMessage("chargeOrderpayFailCallBack");
            dealWithException(e);
        }
    }
}
