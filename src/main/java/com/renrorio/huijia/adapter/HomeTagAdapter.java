/*
 * Fills a list of tag labels from HomeTagItem names and marks the label that matches the selected
 * tag name as selected. setTag changes that name, but the caller must refresh the adapter for rows
 * to redraw.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.HomeTagItem;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

public class HomeTagAdapter extends BaseAdapter{

    private List<HomeTagItem> data;
    private Context mContext;
    private String SELECT_TAG_NAME = "";

    public HomeTagAdapter(List<HomeTagItem> contentTags, Context mContext, String SELECT_TAG_NAME) {
        super();
        data = contentTags;
        this.mContext = mContext;
        // SELECT_TAG_NAME must not be null, since getView calls equals on it.
        this.SELECT_TAG_NAME = SELECT_TAG_NAME;
    }
    
    public void setTag(String TAG){
        SELECT_TAG_NAME = TAG;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeTagItem item = data.get(position);
        String name = item.getName();
        View view;
        // A new row is inflated on every call; convertView is not reused.
        view = View.inflate(mContext, R.layout.ui_home_tag_gv_item, null);
        TextView tv = (TextView)view.findViewById(R.id.tv_tag);
        tv.setText(name);
        SetTypefaceUtils.setContentTypeface(tv);
        if(SELECT_TAG_NAME.equals(name)){
            tv.setSelected(true);
        }else{
            tv.setSelected(false);
        }
        // The name is stored on the row view so it can be read back from the view later.
        view.setTag(name);
        return view;
    }
}
