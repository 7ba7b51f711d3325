/*
 * Shows an optional line of text as a ListView footer that stays hidden until text arrives.
 * getView inflates the layout, binds mTitleStr and mRootView, hides the root and adds it as a
 * footer. dealWithTheView then shows or hides it for each string, so it must run after getView.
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

public class HeaderFooterCard extends HeaderViewFindInterface<String> {
    @Bind(R.id.tv_comment_title)
    TextView mTitleStr;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Left at -1, getView falls back to the default text layout and stores that id here.
     */
    private int lineRId = -1;

    public HeaderFooterCard(Activity activity, int lineRId) {
        super(activity);
        this.lineRId = lineRId;
    }

    @Override protected void getView(String findHeaderInfo, ListView listView) {
        if(lineRId == -1){
            lineRId = R.layout.header_kitchen_text;
        }
        View view = mInflate.inflate(lineRId, listView, false);
        ButterKnife.bind(this, view);
        mRootView.setVisibility(View.GONE);
        listView.addFooterView(view);
    }

    public void dealWithTheView(String strText) {
        // Null or empty text hides the whole footer; other text shows it and replaces any earlier
        // text.
        if (TextUtils.isEmpty(strText)) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        mTitleStr.setText(strText);
    }
}
