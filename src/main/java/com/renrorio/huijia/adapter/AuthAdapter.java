/*
 * Each row is inflated once, then reused through its tag holder and filled again from its
 * AuthMsgEntity on every getView. The inflater and the list come from BaseListAdapter.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.AuthMsgEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Rows of the kitchen authentication dialog: the badge icon and its title, one row per
 * authentication the kitchen holds.
 */
public class AuthAdapter extends BaseListAdapter<AuthMsgEntity> {

    public AuthAdapter(Activity context, List<AuthMsgEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated; recycled rows bring their holder back through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_kitchen_tags_auth_layout, parent, false);
            holder = new ViewHolder(convertView);
            // The typeface is set only when the row is created, because a recycled row keeps it.
            // The choice depends on the text size set by the layout.
            setContentTypeface(holder.tvAuthTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AuthMsgEntity entity = getItem(position);
        // Joining with "" turns the title into a String whatever its type; a null title is shown
        // as the word null.
        holder.tvAuthTitle.setText(entity.getTitle() + "");
        // The icon is loaded again on every bind, so a recycled row does not keep the icon of its
        // earlier entity.
        mImageManager.displayImage(entity.getIcon(), holder.ivAuthIcon, ImageLoaderUtils.noFlashOptions);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivAuthIcon;
        TextView tvAuthTitle;

        ViewHolder(View view) {
            ivAuthIcon = (ImageView) view.findViewById(R.id.iv_auth_icon);
            tvAuthTitle = (TextView) view.findViewById(R.id.tv_auth_title);
        }
    }
}
