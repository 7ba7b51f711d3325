/*
 * Adds the personal-card layout as a list header without binding or hiding any of its views, and
 * dealWithTheView ignores its argument, so the header shows only the layout's own defaults.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.HeaderInfoEntity;

public class HeaderRecommendDishHome extends HeaderViewHomeInterface<HeaderInfoEntity>{

    public HeaderRecommendDishHome(Activity context) {
        super(context);
    }

    @Override
    protected void getView(HeaderInfoEntity data, ListView listView) {
        View view = mInflate.inflate(R.layout.header_personal_card, listView, false);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(HeaderInfoEntity et) {

    }
}
