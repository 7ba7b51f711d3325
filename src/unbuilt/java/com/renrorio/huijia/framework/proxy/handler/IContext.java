/*
 * Single accessor through which an implementer hands out its Context.
 */
package com.renrorio.huijia.framework.proxy.handler;

import android.content.Context;

public interface IContext {

    /**
     * 获取private context
     */
    public Context getContext();
}
