/*
 * An adapter that owns its own control over a list supplied by the caller. The constructor builds
 * a MessageProxy aimed at the adapter, and the adapter's getContext supplies the context that the
 * proxy uses for toasts and dialogs. ControlFactory then makes the control named by the first type
 * argument.
 */
package com.framework.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.framework.proxy.ControlFactory;
import com.framework.proxy.MessageProxy;
import com.framework.proxy.ModelMap;
import com.framework.proxy.handler.IContext;

import java.util.List;

/**
 * List adapter with its own control (the first type argument) over a list of T.
 */
public abstract class BaseAsyncListAdapter<C extends BaseControl, T> extends BaseAdapter implements IContext {
    protected Context mContext;
    protected List<T> mList;
    protected C mControl;
    protected ModelMap mModel;
    protected MessageProxy messageProxy;

    public BaseAsyncListAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        messageProxy = new MessageProxy(this);
        mModel = new ModelMap();
        mControl = ControlFactory.getControlInstance(this, messageProxy, mModel);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes when rows before it are added
        // or removed.
        return position;
    }
}
