/*
 * Renders one notice entry in a multi-type RecyclerView list. It supplies the notice layout, and
 * convert fills in the type label, the kitchen line, an optional comment with its star rating, and
 * the time from a Notice list bean. The type value drives two separate branches: 0 picks the wish
 * wording for the label, while only 1 shows the kitchen name. A type of 2, for example, gets the
 * order-review label but the wish-line text.
 */
package com.renrorio.huijia.adapter.itemdelagate;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Notice;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NoticeItemDelagate implements ItemViewDelegate<Notice.DataBean.ListBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice;
    }

    @Override
    public boolean isForViewType(Notice.DataBean.ListBean item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Notice.DataBean.ListBean listBean, int position) {
        TextView comment_type = holder.getView(R.id.comment_type);
        TextView kitchen_name = holder.getView(R.id.kitchen_name);
        TextView tv_comment_content = holder.getView(R.id.tv_comment_content);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_comment_time);
        RatingBar rating_start = holder.getView(R.id.rb_star);
        tv_name.setText("暂无字段");
        String commentType;
        if (listBean.type == 0) {
            commentType = "美食心愿";
        } else {
            commentType = "订单评价";
        }
        // Html.fromHtml lets the chosen phrase take its own font colour inside the same TextView.
        comment_type.setText(Html.fromHtml("赞了你的 <font color= '#000022'>" + commentType + "</font>"));
        if (listBean.type == 1) {
            kitchen_name.setText(Html.fromHtml("我对  <font color= '#000022'>" + listBean.kitchen_name + "</font>  的评价"));
        } else {
            kitchen_name.setText("我的美食心愿");
        }

        // The comment text and its rating bar are shown or hidden together. A null comment object
        // or empty content hides both. Each branch sets visibility explicitly, so a reused holder
        // does not keep the previous item's state.
        if (listBean.comment == null || TextUtils.isEmpty(listBean.comment.content)) {
            tv_comment_content.setVisibility(View.GONE);
            rating_start.setVisibility(View.GONE);
        } else {
            tv_comment_content.setVisibility(View.VISIBLE);
            rating_start.setVisibility(View.VISIBLE);
            tv_comment_content.setText(listBean.comment.content);
            rating_start.setRating(listBean.comment.star);
        }

        // A null or empty time is written as an empty string, so a reused holder does not keep the
        // previous item's time.
        if(!TextUtils.isEmpty(listBean.time)){
            tv_time.setText(listBean.time);
        } else {
            tv_time.setText("");
        }
    }
}
