/*
 * Feeds a pager with comment cards that seem to loop: the page count is 200 times the list size,
 * and a modulo maps each position back to an entry. instantiateItem inflates a card and fills the
 * kitchen avatar, the kitchen name and the quoted comment text. It then adds the card to the
 * container and makes a tap open HotCommentActivity with that comment's id. setLooperStrList swaps
 * the list, and because getItemPosition reports every page as gone, the pager rebuilds all pages
 * from the new list.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.ui.activity.HotCommentActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

public class HomeLooperAdapter extends PagerAdapter {

    private List<UserComment.ListBean> looperStrList;
    private Context mContext;

    public HomeLooperAdapter(Context context, List<UserComment.ListBean> strList) {
        looperStrList = strList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // With 3 comments this reports 600 pages, so the user can keep swiping long after the last
        // comment. An empty list gives 0 pages, so instantiateItem never runs its modulo by zero.
        return looperStrList.size() * 200;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Any exception from removing the page is printed and swallowed, so the pager's teardown
        // carries on.
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_looper_text, null);
        TextView textView = (TextView) view.findViewById(R.id.details);
        TextView kitchenName = (TextView) view.findViewById(R.id.kitchen_name);
        CircularImageView mCivImg = (CircularImageView)view.findViewById(R.id.civ_kitchen_image);
        // Page 7 with 3 comments reads entry 7 % 3 = 1.
        final UserComment.ListBean listBean = looperStrList.get(position % looperStrList.size());
        textView.setTypeface(MainApplication.fzltxhTf);
        kitchenName.setTypeface(MainApplication.fzltxhTf);
        // Copied to a final local so the click listener below can send this comment's id.
        final int index = listBean.comment_id;
        // With no kitchen, the avatar and name views keep what the inflated layout shows.
        if(listBean.kitchen != null) {
            if(!TextUtils.isEmpty(listBean.kitchen.kitchen_image_url)){
                ImageLoaderUtils.mImageLoader.displayImage(listBean.kitchen.kitchen_image_url,mCivImg,ImageLoaderUtils.mCookHeaderSmallOptions);
            }else{
                mCivImg.setImageResource(R.drawable.ic_cook_header_small);
            }
            if (!TextUtils.isEmpty(listBean.kitchen.kitchen_name)) {
                kitchenName.setText(listBean.kitchen.kitchen_name);
            }
        }
        if (!TextUtils.isEmpty(listBean.content)) {
            if(listBean.user_info != null && !TextUtils.isEmpty(listBean.user_info.nickname)){
                // Content longer than 30 characters is cut to its first 29 plus an ellipsis: 31
                // characters show 29, while exactly 30 are shown in full. Without a nickname, the
                // content is shown whole and unquoted.
                if (listBean.content.length() > 30) {
                    textView.setText(listBean.user_info.nickname+"："+"“ " + listBean.content.substring(0, 29) + "... ”");
                } else {
                    textView.setText(listBean.user_info.nickname+"："+"“ " + listBean.content + " ”");
                }
            }else{
                textView.setText(listBean.content);
            }
        } else {
            textView.setText("该饭友没有评价");
        }
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, HotCommentActivity.class);
                intent.putExtra("selection", index);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // position none: makes the pager recreate every item on data change
        return -2;
    }

    public void setLooperStrList(List<UserComment.ListBean> looperStrList) {
        this.looperStrList = looperStrList;
        HomeLooperAdapter.this.notifyDataSetChanged();
    }

}
