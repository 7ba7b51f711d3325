/*
 * Base for controllers that report to the UI only through a MessageProxy. Every helper obtains a
 * message with what 0 and sets arg1 to 1 for a toast, with text or a resource id in obj. It sets
 * arg1 to 2 for a method call, with the method name in obj, an optional Bundle and an optional
 * delay. The send helpers post the message at once, while the get helpers return it for the caller
 * to fill in and send. The stop and destroy hooks clear the proxy's queued messages.
 */
package com.renrorio.huijia.framework.base;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONException;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.framework.okhttp.HttpApi;
import com.renrorio.huijia.framework.proxy.MessageProxy;
import com.renrorio.huijia.framework.proxy.ModelMap;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

public class BaseControl{
    protected MessageProxy mMessageCallBack;
    protected ModelMap mModel;
    /**
     * Static, so every controller shares it; each constructor reassigns it to the same HttpApi
     * singleton.
     */
    protected static HttpApi mApi;

    public BaseControl(MessageProxy messageCallBack) {
        mMessageCallBack = messageCallBack;
        mApi = HttpApi.getInstance();
    }

    public void setModel(ModelMap data){
        mModel = data;
    }

    public void onStart() {}

    public void onResume() {}

    public void onPause() {
    }

    public void onStop() {
        mMessageCallBack.clearAllMessage();
    }

    public void onDestroyView() {
        mMessageCallBack.clearAllMessage();
    }

    public void onDestroy() {
        if(mMessageCallBack != null)
            mMessageCallBack.clearAllMessage();
    }

    /**
     * Only five exception types produce a toast. SocketTimeoutException lands in the first branch
     * because it extends InterruptedIOException. UnknownHostException is an IOException but not an
     * interrupted one, so it gets its own text.
     */
    protected void dealWithException(Exception ex){
        if (ex instanceof InterruptedIOException) {
            sendToastMessage("连接服务器超时");
        } else if (ex instanceof UnknownHostException) {
            sendToastMessage("连接服务器超时，请检查网络");
        } else if (ex instanceof SQLException) {
            sendToastMessage("连接服务器超时");
        } else if (ex instanceof JSONException || ex instanceof org.json.JSONException) {
            sendToastMessage("连接服务器超时");
        } else if (ex instanceof NoSuchElementException) {
            sendToastMessage("网络异常，请重新尝试");
        }
        // 其他异常不报错
    }

    /**
     * Only logs; "" + err makes a null err print as "null".
     */
    protected void dealWithExceptionMessage(String err){
        Logger.e("error: %s", "" + err);
    }

    // arg1: 1 = toast message, 2 = method call message
    protected void sendToastMessage(String msg){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 1;
        message.obj = msg;
        mMessageCallBack.sendMessage(message);
    }

    /**
     * Same as the text overload, but obj holds the boxed Integer resource id rather than a String.
     */
    protected void sendToastMessage(int resId){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 1;
        message.obj = resId;
        mMessageCallBack.sendMessage(message);
    }

    protected void sendMessage(String method) {
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        mMessageCallBack.sendMessage(message);
    }

    /**
     * Same as sendMessage(method), except that time is passed to sendMessageDelay instead of the
     * message being sent at once.
     */
    protected void sendMessage(String method, long time) {
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        mMessageCallBack.sendMessageDelay(message, time);
    }

    protected void sendMessage(String method, Bundle bundle) {
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        message.setData(bundle);
        mMessageCallBack.sendMessage(message);
    }

    protected void sendMessage(String method, Bundle bundle, long time) {
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        message.setData(bundle);
        mMessageCallBack.sendMessageDelay(message, time);
    }

    /**
     * Leaves obj unset, so the message carries only the Bundle; nothing is sent until the caller
     * sends it.
     */
    protected Message getDataMessage(Bundle bundle){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.setData(bundle);
        return message;
    }

    protected Message getDataMessage(String method, Bundle bundle){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        message.setData(bundle);
        return message;
    }

    protected Message getMessage(){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        return message;
    }

    protected Message getMethodMessage(String method){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 2;
        message.obj = method;
        return message;
    }

    protected Message getToastMessage(String msg){
        Message message = mMessageCallBack.obtionMessage(0);
        message.arg1 = 1;
        message.obj = msg;
        return message;
    }
}
