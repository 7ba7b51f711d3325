/*
 * Gives a fragment a control that is built in onCreate from the class named by the generic type
 * argument. A fresh MessageProxy aimed at the fragment and a fresh ModelMap are shared between the
 * fragment and the control. Lifecycle callbacks forward to the control: onStop and onDestroyView
 * drop queued UI messages, and onDestroy stops the proxy for good. mControl is null when the
 * subclass names no control class, hence the null checks.
 */
package com.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.framework.proxy.ControlFactory;
import com.framework.proxy.MessageProxy;
import com.framework.proxy.ModelMap;

/**
 * Fragment with a control, made in onCreate for the control class named by the type argument.
 */
public class BaseAsyncFragment<T extends BaseControl> extends Fragment {
    protected T mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageProxy = new MessageProxy(this);
        mModel = new ModelMap();
        mControl = ControlFactory.getControlInstance(this, messageProxy, mModel);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mControl != null) {
            mControl.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mControl != null) {
            mControl.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageProxy.onDestroy();
        if (mControl != null) {
            mControl.onDestroy();
        }
    }
}
