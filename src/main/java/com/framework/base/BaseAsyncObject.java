package com.framework.base;

import android.content.Context;

import com.framework.proxy.ControlFactory;
import com.framework.proxy.MessageProxy;
import com.framework.proxy.ModelMap;
import com.framework.proxy.handler.IContext;

/**
 * A plain object (manager) with a control; onCreate makes it, for the control class named by the
 * type argument.
 */
public class BaseAsyncObject<T extends BaseControl> implements IContext {
    protected T mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;
    private Context mAsyncContext;

    protected void onCreate(Context context) {
        mAsyncContext = context;
        messageProxy = new MessageProxy(this);
        mModel = new ModelMap();
        mControl = ControlFactory.getControlInstance(this, messageProxy, mModel);
    }

    @Override
    public Context getContext() {
        return mAsyncContext;
    }
}
