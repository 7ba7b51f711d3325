/*
 * Shows a ListView header card with five recommended ingredients, each an image and a name, plus a
 * refresh control. fillView in the base class calls getView, which inflates and binds the layout,
 * hides the card and adds it as a list header. dealWithTheView later fills the card from an
 * Ingredients response and reveals it. A refresh tap starts the refresh drawable's animation,
 * posts an event carrying the page saved from the last response, and stops the animation 800 ms
 * later.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class HeaderRecommendFoodCard extends HeaderViewFindInterface<Ingredients> {

    @Bind({R.id.iv_one, R.id.iv_two_small, R.id.iv_three_small, R.id.iv_four_small, R.id.iv_five_small})
    List<ImageView> imgViews;
    @Bind({R.id.one_text, R.id.two_text, R.id.three_text, R.id.four_text, R.id.five_text})
    List<HJTextView> nameViews;
    @Bind(R.id.tv_refresh)
    HJTextView mRefresh;
    @Bind(R.id.tv_itemtitle)
    HJTextView mItemtitle;
    @Bind(R.id.view_placeholder_top)
    View mViewPlaceholderTop;
    @Bind(R.id.view_placeholder_bottom)
    View mViewPlaceholderBottom;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Used by the item click listeners to start the search screen.
     */
    private Activity mActivity;
    /**
     * Taken from the refresh view's left compound drawable in initFont, so the layout must give
     * tv_refresh a left drawable that implements Animatable, or the cast or the later isRunning
     * calls fail.
     */
    private Animatable mRefreshLeftDrawable;

    public HeaderRecommendFoodCard(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void getView(Ingredients findHeaderInfo, ListView listView) {
        View headerView = mInflate.inflate(R.layout.header_find_module_food_view, listView, false);
        ButterKnife.bind(this, headerView);

        // Hidden until dealWithTheView gets a usable response, so the header takes no space before
        // then.
        mRootView.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);

        // initFont reads the bound fields, so it has to come after ButterKnife.bind.
        initFont();

        listView.addHeaderView(headerView);
    }

    private void initFont() {
        for (int i = 0; i < nameViews.size(); i++) {
            setSongTiTypeface(nameViews.get(i));
        }
        mRefreshLeftDrawable = (Animatable) mRefresh.getCompoundDrawables()[0];
    }

    /**
     * Page number sent with refresh events. It starts at 1 and is replaced by next_page on every
     * response with code 0.
     */
    int page = 1;

    public void dealWithTheView(Ingredients findHeaderInfo) {
        if (findHeaderInfo != null && findHeaderInfo.data != null) {
            if (findHeaderInfo.getCode() == 0) {
                // 接口请求成功
                page = findHeaderInfo.data.next_page;
                List<FoodIngredients> list = findHeaderInfo.data.list;
                // A null list or one with fewer than five items changes nothing on screen, and the
                // card keeps whatever visibility it had. With seven items the loop stops after
                // five, the size of imgViews.
                if (list != null && list.size() >= 5) {
                    mRootView.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size() && i < imgViews.size(); i++) {
                        final FoodIngredients foodIngredients = list.get(i);
                        ImageLoaderUtils.mImageLoader.displayImage(foodIngredients.image_url, imgViews.get(i), ImageLoaderUtils.mWhiteNoZipOptions);
                        // An empty or null name is shown as a single space.
                        nameViews.get(i).setText(TextUtils.isEmpty(foodIngredients.name) ? " " : foodIngredients.name);
                        // foodIngredients is final and fresh on each pass, so each listener opens
                        // the search for its own item; a later call replaces these listeners.
                        imgViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                NavigateManager.gotoFoodSearchActivity(mActivity, foodIngredients);
                            }
                        });
                    }
                }
            } else {
                // 接口请求失败
                mRootView.setVisibility(View.GONE);
                mContainer.setVisibility(View.GONE);
            }
        } else {
            // 接口数据为空
            mRootView.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_refresh)
    public void onRefreshClick() {
        startRefreshAnim();
        // The event carries the page from the last successful response, so two taps with no new
        // response in between send the same page twice.
        EventBus.getDefault().post(new EventEntity("refresh_ingredients", page));
        // The animation stops after a fixed 800 ms, whether or not new data has arrived by then.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshAnim();
            }
        }, 800);

    }

    public boolean isVisible() {
        // isShown is true only when the root and every ancestor are visible and the view is
        // attached to a window.
        return mRootView.isShown();
    }

    private void startRefreshAnim() {
        // Both guards turn start and stop into no-ops when the animation is already in that state.
        if (!mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.start();
        }
    }

    public void stopRefreshAnim() {
        if (mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.stop();
        }
    }
}
