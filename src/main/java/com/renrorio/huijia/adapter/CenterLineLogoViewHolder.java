/*
 * Holds a header row with a single title line for a RecyclerView. newInstance inflates the layout
 * against the parent without attaching it, leaving that to the RecyclerView, and binds the title
 * view. refreshData then sets the title text.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CenterLineLogoViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @Bind(R.id.tv_comment_title)
    TextView mCommentTitle;

    private CenterLineLogoViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    public static CenterLineLogoViewHolder newInstance(Context mContext, ViewGroup parent) {
        View myself = LayoutInflater.from(mContext).inflate(R.layout.header_kitchen_text, parent, false);
        CenterLineLogoViewHolder holder = new CenterLineLogoViewHolder(myself, mContext);
        return holder;
    }

    public void refreshData(String mTitle) {
        // A null or empty title leaves the text from the layout or the previous bind unchanged.
        if (!TextUtils.isEmpty(mTitle)) {
            mCommentTitle.setText(mTitle);
        }
    }
}
