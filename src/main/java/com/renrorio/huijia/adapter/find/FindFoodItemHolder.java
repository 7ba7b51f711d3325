/*
 * Shows a RecyclerView row of exactly five food ingredients with a refresh control. newInstance
 * inflates the row, and the private constructor binds its views through ButterKnife.
 * dealWithTheView fills the images and names from an Ingredients response, or hides the row. The
 * page field carries the response's next_page from dealWithTheView to onRefreshClick, which posts
 * it on the default EventBus for whatever loads the next batch.
 */
package com.renrorio.huijia.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.model.Ingredients;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindFoodItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.root_view)
    LinearLayout mRootView;

    @Bind(R.id.view_placeholder_top)
    View mViewPlaceholderTop;
    @Bind(R.id.tv_itemtitle)
    HJTextView mItemtitle;
    @Bind(R.id.tv_refresh)
    HJTextView mRefresh;
    @Bind(R.id.view_placeholder_bottom)
    View mViewPlaceholderBottom;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;
    @Bind({R.id.iv_one, R.id.iv_two_small, R.id.iv_three_small, R.id.iv_four_small, R.id.iv_five_small})
    List<ImageView> imgViews;

    @Bind({R.id.one_text, R.id.two_text, R.id.three_text, R.id.four_text, R.id.five_text})
    List<TextView> nameViews;

    private Context mActivity;
    /**
     * Starts at 1 so a refresh tapped before any data arrives still posts a page, and each
     * accepted response overwrites it.
     */
    int page=1;

    private FindFoodItemHolder(View itemView, Context context) {
        super(itemView);
        mActivity = context;
        // Fills the @Bind fields that dealWithTheView and onRefreshClick use, so it must run
        // before either is called.
        ButterKnife.bind(this, itemView);
    }

    public static FindFoodItemHolder newInstance(Activity activity, ViewGroup parent) {
        View row = LayoutInflater.from(activity).inflate(R.layout.header_find_module_food_view, parent, false);
        return new FindFoodItemHolder(row, activity);
    }

    public void dealWithTheView(final Ingredients entity) {
        // A null entity, missing data or a nonzero code hides the whole row, and page keeps its
        // previous value.
        if (entity == null || entity.data == null || entity.getCode() != 0) {
            mRootView.setVisibility(View.GONE);
        } else {
            // page is updated before the size check, so a response with fewer than five items
            // still changes the page that the next refresh posts, even though the views stay as
            // they were.
            page=entity.data.next_page;
            List<FoodIngredients> list = entity.data.list;
            // Only a list of exactly five is shown, matching the five bound views. With 3 items,
            // the row keeps whatever visibility and contents it had before.
            if (list!=null&&list.size()==5) {

                mRootView.setVisibility(View.VISIBLE);
                for (int i=0;i<list.size();i++){
                    final FoodIngredients foodIngredients=list.get(i);
                    ImageLoaderUtils.mImageLoader.displayImage(foodIngredients.image_url, imgViews.get(i), ImageLoaderUtils.mCookHeaderBigOptions);
                    // A null or empty name is shown as a single space.
                    nameViews.get(i).setText(TextUtils.isEmpty(foodIngredients.name)?" ":foodIngredients.name);
                    imgViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // foodIngredients is a fresh final local on each iteration, so each
                            // image opens search for its own item.
                            NavigateManager.gotoFoodSearchActivity(mActivity,foodIngredients);
                        }
                    });
                }
            }
        }
    }


    @OnClick(R.id.tv_refresh)
    public void onRefreshClick(){
        // Posts the current page under the "refresh_ingredients" key, for example 3 after a
        // response whose next_page was 3.
        EventBus.getDefault().post(new EventEntity("refresh_ingredients",page));
    }

}
