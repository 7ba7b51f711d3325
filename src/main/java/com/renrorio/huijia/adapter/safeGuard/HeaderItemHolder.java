/*
 * Adds a text header above the list and shows or hides it depending on its content. getView
 * inflates the header, binds it and adds it as a list header. dealWithTheView therefore only works
 * after getView has run.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FindHeaderView.HeaderViewFindInterface;

public class HeaderItemHolder extends HeaderViewFindInterface<String> {

    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout)
    LinearLayout mLayout;

    private Context mContext;
    public HeaderItemHolder(Activity context) {
        super(context);

    }

    @Override
    protected void getView(String data, ListView listView) {
        View view = mInflate.inflate(R.layout.safe_guard_head,listView,false);
        ButterKnife.bind(this,view);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(String content) {
        // Null or empty content hides both the container and the text, so an empty header takes up
        // no space.
        mLayout.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mText.setText(content + " ");
    }

}
