/*
 * Shows one placeholder row in a ListView-style list. The row is an EmptyLayout that displays a
 * network-error, location-failure or no-data state, chosen by mType. A tap reports that type to
 * the registered listener. Callers set the type, an optional height and the listener; setType also
 * redraws the list, while setErrorType does not.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.view.EmptyLayout;

public class EmptyAdapter extends BaseAdapter
{

    public static final int TYPE_NETWORK_ERROR = 0;        // 没网络
    public static final int TYPE_LOCATION_FAIL = 1;        // 定位失败
    public static final int TYPE_NODATA_ERROR = 3;        // 没数据
    private Context mContext;
    private onItemClickListener mListener;
    /**
     * -1 means no height override; getView applies only a positive value to the layout.
     */
    private int mErrorHeight = -1;
    private int mType;

    public EmptyAdapter(Context context)
    {
        mContext = context;
    }

    public void setType(int type)
    {
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Always one row, so the placeholder stands alone in the list whatever the type.
        return 1;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A recycled view is reused as it is; the casts below rely on every view passed back
            // being an EmptyLayout created here.
            convertView = new EmptyLayout(mContext);
        }
        if (mErrorHeight > 0)
        {
            ((EmptyLayout) convertView).setHeight(mErrorHeight);
        }

        // A new click listener is set on each getView call. It reads mType and mListener only when
        // tapped, so later changes to them take effect without rebinding.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View view)
            {
                VdsAgent.onClick(this, view);
                if (mListener != null)
                {
                    mListener.onErrorItemClick(mType);
                }
            }
        });

        // A type that matches no constant calls none of the show methods, so the layout keeps
        // whatever state it had before.
        if (mType == TYPE_NETWORK_ERROR)
        {
            ((EmptyLayout) convertView).showNetworkError();
        }
        else if (mType == TYPE_LOCATION_FAIL)
        {
            ((EmptyLayout) convertView).showLocationFail();
        }
        else if (mType == TYPE_NODATA_ERROR)
        {
            ((EmptyLayout) convertView).showNoData();
        }

        return convertView;
    }

    public void setErrorHeight(int emptyHeight)
    {
        mErrorHeight = emptyHeight;
    }

    public void setListener(onItemClickListener listener)
    {
        mListener = listener;
    }

    public void setErrorType(int type)
    {
        // Stores the type without calling notifyDataSetChanged, so the shown state changes only
        // when the list next redraws.
        mType = type;
    }

    public interface onItemClickListener
    {
        void onErrorItemClick(int type);
    }
}
