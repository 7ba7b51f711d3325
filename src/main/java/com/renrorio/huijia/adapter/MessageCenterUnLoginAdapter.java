/*
 * Supplies a RecyclerView with one row, a MessageCenterUnLogin view, shown when the user is not
 * logged in. The row height and button listener are kept in fields and applied to the holder each
 * time it binds.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.MessageCenterUnLogin;

public class MessageCenterUnLoginAdapter extends RecyclerView.Adapter<MessageCenterUnLoginAdapter.UnLoginViewHolder> {

    private View.OnClickListener mListener;

    /**
     * Height in pixels; values up to 0 leave the row's layout params as they are.
     */
    private int mErrorHeight = -1;

    private Context mContext;

    public MessageCenterUnLoginAdapter(Context mContext, int height) {
        this.mContext = mContext;
        this.mErrorHeight = height;
    }

    public MessageCenterUnLoginAdapter(Context mContext) {
        // Default is SCREEN_HEIGHT less 75dp in pixels, the same as LoadingRVAdapter.
        this(mContext, GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(mContext, 75));
    }

    /**
     * No refresh here, so the listener reaches the button on the next bind, for example after
     * setHeight.
     */
    public void setListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public void setHeight(int errorHeight) {
        mErrorHeight = errorHeight;
        notifyDataSetChanged();
    }

    @Override
    public UnLoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnLoginViewHolder(new MessageCenterUnLogin(mContext));
    }

    @Override
    public void onBindViewHolder(UnLoginViewHolder holder, int position) {
        holder.setOnBtnClickListener(mListener);
        if (mErrorHeight > 0) {
            holder.setHeight(mErrorHeight);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class UnLoginViewHolder extends RecyclerView.ViewHolder {

        private MessageCenterUnLogin mcUnLogin;

        public UnLoginViewHolder(View itemView) {
            super(itemView);
            // Marked not recyclable, so the RecyclerView does not put this holder in its pool for
            // reuse.
            setIsRecyclable(false);
            mcUnLogin = (MessageCenterUnLogin) itemView;
        }

        public void setHeight(int errorHeight) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // The view is built without a parent, so it may lack layout params; new ones fill the
            // width.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, errorHeight);
            } else {
                lp.height = errorHeight;
            }
            itemView.setLayoutParams(lp);
        }

        public void setOnBtnClickListener(View.OnClickListener listener) {
            mcUnLogin.setOnBtnClickListener(listener);
        }

    }
}
