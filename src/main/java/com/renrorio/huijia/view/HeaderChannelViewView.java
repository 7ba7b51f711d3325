/*
 * Channel grid header: getView adds the layout with the grid hidden, and dealWithTheView shows the
 * grid for a non-empty list, creating HeaderChannelAdapter on the first such call and passing
 * later lists to it through setData. A null or empty list hides the grid but keeps the adapter.
 */
package com.renrorio.huijia.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HeaderChannelAdapter;
import com.renrorio.huijia.model.OperationEntity;
import com.renrorio.huijia.view.HomeHeaderView.HeaderViewHomeInterface;

import java.util.List;

/**
 * Channel grid header of the home list; hidden until dealWithTheView gets a non-empty list.
 */
public class HeaderChannelViewView extends HeaderViewHomeInterface<List<OperationEntity>> {

    private FixedGridView gvChannel;
    private HeaderChannelAdapter adapter;

    public HeaderChannelViewView(Activity context) {
        super(context);
    }

    /**
     * Must run first: dealWithTheView and isVisible use the gvChannel set here.
     */
    @Override
    protected void getView(List<OperationEntity> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_channel_layout, listView, false);
        gvChannel = (FixedGridView) view.findViewById(R.id.gv_channel);
        gvChannel.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(List<OperationEntity> list) {
        if (list == null || list.size() == 0) {
            gvChannel.setVisibility(View.GONE);
            return;
        }
        // The adapter is kept, so its seen-dot versions are read once.
        if (adapter == null) {
            adapter = new HeaderChannelAdapter(mContext, list);
            gvChannel.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }
        gvChannel.setVisibility(View.VISIBLE);
    }

    /**
     * isShown is false while the grid or any ancestor is not visible.
     */
    public boolean isVisible() {
        return gvChannel.isShown();
    }
}
