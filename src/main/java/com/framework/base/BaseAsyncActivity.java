package com.framework.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.framework.proxy.ControlFactory;
import com.framework.proxy.MessageProxy;
import com.framework.proxy.ModelMap;
import com.renrorio.huijia.MainApplication;

/**
 * Activity with a control: mControl is made for the control class named by the type argument,
 * and shares mModel with this screen. The control's messages come back through messageProxy.
 */
public class BaseAsyncActivity<T extends BaseControl> extends FragmentActivity {
    protected T mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;
    /** The app's typefaces, as the screens that set them on their views read them. */
    protected Typeface contentTf = MainApplication.contentTf, titleTf = MainApplication.titleTf;
    private boolean isPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageProxy = new MessageProxy(this);
        mModel = new ModelMap();
        mControl = ControlFactory.getControlInstance(this, messageProxy, mModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mControl != null) {
            mControl.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageProxy.onDestroy();
        if (mControl != null) {
            mControl.onDestroy();
        }
    }

    public boolean isPaused() {
        return isPaused;
    }
}
