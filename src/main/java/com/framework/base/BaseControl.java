/*
 * Base class of controls, which report to their screen only by queueing UI messages on their
 * MessageProxy. sendToastMessage carries a text to show, and sendMessage carries the name of a
 * no-argument method to call on the screen. setModel must run before the control touches mModel;
 * ControlFactory calls it right after construction. The lifecycle hooks either drop queued UI
 * messages or stop the proxy for good.
 */
package com.framework.base;

import android.database.SQLException;
import android.os.Message;

import com.alibaba.fastjson.JSONException;
import com.framework.proxy.MessageArg;
import com.framework.proxy.MessageProxy;
import com.framework.proxy.ModelMap;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

/**
 * Base for controls, which talk to their screen only through MessageProxy: results go into
 * mModel, then sendMessage names the screen's method to call.
 */
public class BaseControl {
    protected MessageProxy mMessageCallBack;
    protected ModelMap mModel;

    public BaseControl(MessageProxy messageCallBack) {
        mMessageCallBack = messageCallBack;
    }

    public void setModel(ModelMap data) {
        mModel = data;
    }

    public void onStop() {
        mMessageCallBack.clearAllMessage();
    }

    public void onDestroyView() {
        mMessageCallBack.clearAllMessage();
    }

    public void onDestroy() {
        if (mMessageCallBack != null)
            mMessageCallBack.onDestroy();
    }

    /**
     * Only the listed exception types produce a toast; any other exception is ignored without a
     * message.
     */
    protected void dealWithException(Exception ex) {
        // SocketTimeoutException is an InterruptedIOException, so socket timeouts get this toast.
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

    protected void sendToastMessage(String msg) {
        Message message = mMessageCallBack.obtionMessage(MessageArg.WHAT.UI_MESSAGE);
        message.arg1 = MessageArg.ARG1.TOAST_MESSAGE;
        message.obj = msg;
        mMessageCallBack.sendMessage(message);
    }

    /**
     * MessageProxy looks the name up on the screen's class and its superclasses, and the method
     * must take no arguments. A name with no match only logs a warning.
     */
    protected void sendMessage(String method) {
        Message message = mMessageCallBack.obtionMessage(MessageArg.WHAT.UI_MESSAGE);
        message.arg1 = MessageArg.ARG1.CALL_BACK_METHOD;
        message.obj = method;
        mMessageCallBack.sendMessage(message);
    }
}
