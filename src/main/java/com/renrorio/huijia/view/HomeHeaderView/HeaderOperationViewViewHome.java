/*
 * Shows a grid of operation entries as a ListView header. getView inflates and binds the grid,
 * hides it and adds it as a header. A later dealWithTheView call fills or hides the grid, so
 * getView must come first.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HeaderOperationAdapter;
import com.renrorio.huijia.model.OperationEntity;
import com.renrorio.huijia.view.FixedGridView;

import java.util.ArrayList;
import java.util.List;

public class HeaderOperationViewViewHome extends HeaderViewHomeInterface<List<OperationEntity>> {
    @Bind(R.id.gv_operation)
    FixedGridView gvOperation;

    private List<OperationEntity> operationList = new ArrayList<>();

    public HeaderOperationViewViewHome(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<OperationEntity> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_operation_layout, listView, false);
        ButterKnife.bind(this, view);
        gvOperation.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(List<OperationEntity> list) {
        // The grid is shown only for a non-empty list of even length: four entries are displayed,
        // while three hide it.
        if(list == null || list.size() == 0 || list.size()%2!=0){
            gvOperation.setVisibility(View.GONE);
        }else{
            // Entries are copied into operationList, the list the adapter is built on.
            operationList.clear();
            operationList.addAll(list);
            gvOperation.setVisibility(View.VISIBLE);
            HeaderOperationAdapter adapter = new HeaderOperationAdapter(mContext, operationList);
            gvOperation.setAdapter(adapter);
        }
    }

    public boolean isVisible(){
        return gvOperation.isShown();
    }
}
