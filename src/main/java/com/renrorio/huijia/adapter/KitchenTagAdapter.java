/*
 * Shows a list of kitchen tag entries, one row per item, each with an icon, a title and an
 * optional description. getView reuses the holder kept in the row's tag and fills it from the
 * item. It looks one item ahead, so a divider appears only between neighbours whose type differs,
 * and the item's status picks a dim or black text colour. The row count used for that look-ahead
 * is taken once, in the constructor.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

/**
 * 厨房标签适配器
 *
 */
public class KitchenTagAdapter extends BaseListAdapter<KitchenTagsAuth> {
    /**
     * Item count captured at construction; getView compares position + 1 against it to decide
     * whether a next item exists.
     */
    private int size = 0;

    public KitchenTagAdapter(Context context, List<KitchenTagsAuth> lists) {
        super(context, lists);
        size = lists.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_tag_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // The typeface is set only when a row is first inflated, since reused rows already
            // carry it.
            setContentTypeface(viewHolder.tvAuthTitle, viewHolder.tvAuthDes);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        KitchenTagsAuth entity = getItem(position);
        //如果当前实体不是最后一个实体，获取下一个实体
        KitchenTagsAuth nextEntity = null;
        if (position + 1 < size) {
            nextEntity = getItem(position + 1);
        }

        viewHolder.tvAuthTitle.setText(entity.getTitle() + "");

        String description = entity.getInner_description();
        viewHolder.tvAuthDes.setText(description + "");
        // The description line takes no space when StringUtil reports it empty, so the title sits
        // alone.
        viewHolder.tvAuthDes.setVisibility(StringUtil.isEmpty(description) ? View.GONE : View.VISIBLE);

        mImageManager.displayImage(entity.getIcon(), viewHolder.ivAuthIcon, ImageLoaderUtils.noFlashOptions);

        //如果下一个实体不为空，判断当前实体type跟下一个实体Type是否相同。相同则隐藏分割线，否则显示分割线
        if (nextEntity != null && entity.getType() != nextEntity.getType()) {
            viewHolder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewDivider.setVisibility(View.GONE);
        }

        // Both branches set both colours, so a reused row never keeps the colour of its previous
        // item.
        if (entity.getStatus() == 0) {
            viewHolder.tvAuthTitle.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
            viewHolder.tvAuthDes.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
        } else {
            viewHolder.tvAuthTitle.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
            viewHolder.tvAuthDes.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_auth_icon)
        ImageView ivAuthIcon;
        @Bind(R.id.tv_auth_title)
        TextView tvAuthTitle;
        @Bind(R.id.tv_auth_des)
        TextView tvAuthDes;

        @Bind(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
