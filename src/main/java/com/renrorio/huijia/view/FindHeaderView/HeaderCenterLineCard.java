/*
 * List header card that shows a single line of text and collapses when there is none. getView
 * inflates the layout, binds the two fields, starts the card hidden and adds it to the list.
 * dealWithTheView must run after getView, because it uses the bound fields.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderCenterLineCard extends HeaderViewFindInterface<String> {

    @Bind(R.id.tv_comment_title)
    TextView mTitleStr;
    @Bind(R.id.root_view)
    LinearLayout mRootView;

    /**
     * -1 means no layout was given, and getView then uses header_kitchen_text.
     */
    private int lineRId = -1;

    public HeaderCenterLineCard(Activity context, int lineRId) {
        super(context);
        this.lineRId = lineRId;
    }

    @Override
    protected void getView(String findHeaderInfo, ListView listView) {

        int rId = lineRId == -1 ? R.layout.header_kitchen_text : lineRId;

        View view = mInflate.inflate(rId, listView, false);
        ButterKnife.bind(this, view);
        mRootView.setVisibility(View.GONE);
        listView.addView(view);
    }

    /**
     * Empty or null text hides the whole card; any other text shows the card with that text.
     */
    public void dealWithTheView(String strText) {

        if (TextUtils.isEmpty(strText)) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
            mTitleStr.setText(strText);
        }
    }

}
