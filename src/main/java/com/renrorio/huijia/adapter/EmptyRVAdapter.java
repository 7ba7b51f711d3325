/*
 * Supplies a single placeholder item for a RecyclerView, built from EmptyLayout. The item shows an
 * error type, an optional image and optional tip text, and it reports taps with the current error
 * type. Each setter stores its value and calls notifyDataSetChanged. onBindViewHolder then pushes
 * only the values that were set, treating -1 or null as unset, onto the holder, which forwards
 * them to the layout.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.EmptyLayout;

public class EmptyRVAdapter extends RecyclerView.Adapter<EmptyRVAdapter.EmptyViewHolder>
{
    /**
     * These codes start at 1. onBindViewHolder applies a type only when it is above 0, so the
     * default of -1 leaves the layout's type unchanged.
     */
    public static final int TYPE_NETWORK_ERROR = 1;       // 网络错误
    public static final int TYPE_LOCATION_FAIL = 2;        // 定位失败
    public static final int TYPE_NODATA_ERROR = 3;        // 没数据
    public static final int TYPE_NOT_DEVELOP_ERROR = 4;    // 该城市未开通

    private int mErrorHeight = -1;
    private onItemClickListener mListener;
    private Context mContext;
    private int mErrorType = -1;
    private int mErrorImage = -1;
    private String mErrorTip = null;

    public EmptyRVAdapter(Context context, int errorHeight)
    {
        mContext = context;
        mErrorHeight = errorHeight;
    }

    public EmptyRVAdapter(Context context)
    {
        // Sets the height to the screen height minus 75dp converted to pixels. For example, a 1920
        // px screen where dip2px returns 225 gives 1695.
        this(context, GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(context, 75F));
    }

    public void setListener(onItemClickListener listener)
    {
        mListener = listener;
    }

    public void setErrorType(int type)
    {
        mErrorType = type;
        notifyDataSetChanged();
    }

    public void setErrorHeight(int errorHeight)
    {
        mErrorHeight = errorHeight;
        notifyDataSetChanged();
    }

    public void setErrorImage(int resId)
    {
        mErrorImage = resId;
        notifyDataSetChanged();
    }

    public void setErrorString(String erroeTip)
    {
        mErrorTip = erroeTip;
        notifyDataSetChanged();
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new EmptyViewHolder(new EmptyLayout(mContext));
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position)
    {
        // The listener is attached first. With no listener, or with the default type of -1, no
        // click handler is set.
        holder.setOnItemClickListener(mListener, mErrorType);
        if (mErrorImage != -1)
        {
            holder.setTipImage(mErrorImage);
        }
        if (mErrorHeight > 0)
        {
            holder.setHeight(mErrorHeight);
        }
        if (mErrorTip != null)
        {
            holder.setTipString(mErrorTip);
        }
        // The default of -1 skips this step, so the layout keeps its own initial state until
        // setErrorType is called.
        if (mErrorType > 0)
        {
            holder.setErrorType(mErrorType);
        }
    }

    @Override
    public int getItemCount()
    {
        // One item only, whatever the error type or the other values set.
        return 1;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        private EmptyLayout elError;

        public EmptyViewHolder(View itemView)
        {
            super(itemView);
            // Keeps RecyclerView from putting this holder into its recycled pool.
            setIsRecyclable(false);
            elError = (EmptyLayout) itemView;
        }

        public void setErrorType(int type)
        {
            elError.setErrorType(type);
        }

        public void setHeight(int errorHeight)
        {
            // Edits the existing layout params in place and sets them back, so the view lays
            // itself out again at the new height.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = errorHeight;
            itemView.setLayoutParams(lp);
        }

        public void setTipImage(int resId)
        {
            elError.setTipImage(resId);
        }

        public void setTipString(String tip)
        {
            elError.setTipString(tip);
        }

        public void setOnItemClickListener(final onItemClickListener listener, final int errorType)
        {
            // When this check fails, any click handler set earlier stays on the layout, since none
            // is cleared here.
            if (listener != null && errorType >= 0)
            {
                elError.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    @Instrumented
                    public void onClick(View view)
                    {
                        VdsAgent.onClick(this, view);
                        listener.onErrorItemClick(errorType);
                    }
                });
            }
        }

    }

    public interface onItemClickListener
    {
        void onErrorItemClick(int type);
    }
}
