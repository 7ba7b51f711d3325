/*
 * Shows a horizontally paged carousel of home-kitchen items with indicator dots, plus loading,
 * no-network and no-data states that replace one another. onCreate binds the views, sets up the
 * pager and listeners, then requests data through the control when the network is up.
 * getHomeKitchenDataCallBack reads the result from mModel and fills the pager and the dots. While
 * paging, the scroll listener scales each page's height by its distance from the centre. The
 * layout-change listener shrinks side pages before any scroll happens, and the page-change
 * listener moves the selected dot.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeKitchenMainAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.HomeKitchen;
import com.renrorio.huijia.model.HomeKitchenItem;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.util.List;

public class HomeKitchenMainActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.iv_back)
    ImageView                ivBack;
    @Bind(R.id.tv_title)
    TextView                 tvTitle;
    @Bind(R.id.rvp_container)
    RecyclerViewPager        rvpContainer;
    @Bind(R.id.ll_circle)
    LinearLayout             llCircle;
    @Bind(R.id.ll_no_net)
    LinearLayout             llNoNet;
    @Bind(R.id.ll_no_data)
    LinearLayout             llNoData;
    @Bind(R.id.ll_content)
    LinearLayout             llContent;
    @Bind(R.id.tv_no_net)
    TextView                 tvNoNet;
    @Bind(R.id.iv)
    ImageView                iv;
    @Bind(R.id.tv_no_food)
    TextView                 tvNoFood;
    @Bind(R.id.pb_loading)
    ProgressBar              pbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_kitchen_main);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        // Views must be bound before initView and initListener, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initListener();

        getDataFromNet();
    }

    private void initView() {
        // Starts in the loading state: the progress bar shows and the other three state views stay
        // hidden until data or an error arrives.
        setViewVis(pbLoading);
        initRecyclerViewPager();
        SetTypefaceUtils.setContentTypeface(tvNoFood, tvNoNet, tvTitle);
    }

    private void initRecyclerViewPager() {
        final LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvpContainer.setTriggerOffset(0.15f);
        rvpContainer.setFlingFactor(0.08f);
        rvpContainer.setLayoutManager(layout);
        rvpContainer.setHasFixedSize(true);
        rvpContainer.setLongClickable(true);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llNoNet.setOnClickListener(this);
        rvpContainer.setOnScrollListener(new OnRecyclerViewPagerScrollListener());
        rvpContainer.addOnLayoutChangeListener(new OnRecyclerViewPagerLayoutChangeListener());
        rvpContainer.addOnPageChangedListener(new OnRecyclerViewPagerPageChangedListener());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
        case R.id.iv_back:
            finish();
            break;
        case R.id.ll_no_net:
            // The no-network view doubles as a retry button. With the network back it reloads;
            // otherwise it only toasts and stays visible.
            if (CheckNetUtils.checkNet(this)) {
                getDataFromNet();
            } else {
                showToast(getString(R.string.s_no_net));
            }
            break;
        }
        // super.onClick runs after the local cases, so the base class still sees every click, back
        // included.
        super.onClick(view);
    }

    private void getDataFromNet() {
        if (!CheckNetUtils.checkNet(this)) {
            setViewVis(llNoNet);
        } else {
            mControl.getHomeKitchenData();
        }
    }

    public void getHomeKitchenDataCallBack() {
        // The result is looked up in mModel under the key getHomeKitchenData and cast to
        // HomeKitchen. A code of 0 is the success case.
        HomeKitchen entity = (HomeKitchen) mModel.get("getHomeKitchenData");
        if (entity.getCode() == 0) {
            List<HomeKitchenItem> list = entity.getData().getList();
            // A null or empty list shows the same no-data state as a non-zero code, but only the
            // non-zero code also toasts the server message.
            if (list != null && list.size() > 0) {
                setViewVis(llContent);
                rvpContainer.setAdapter(new HomeKitchenMainAdapter(this, list));
                // Dots are built from the same list, so their indexes match the page positions the
                // page-change listener receives.
                initImageVPCircle(list);
            } else {
                setViewVis(llNoData);
            }
        } else {
            setViewVis(llNoData);
            showToast(entity.getMsg());
        }
    }

    public void initImageVPCircle(List<HomeKitchenItem> mList) {
        // A single page gets no dots. For example, three items give three 7dp dots with 7dp gaps
        // between them, and the first is selected.
        if (mList != null && mList.size() > 1) {
            for (int i = 0; i < mList.size(); i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 7), DensityUtil.dip2px(mContext, 7));
                if (i != 0) {
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7);
                }
                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.bg_circle_orange_selector);
                iv.setSelected(false);
                if (i == 0) {
                    iv.setSelected(true);
                }
                llCircle.addView(iv);
            }
        }
    }

    /**
     * Hides all four state views, then shows the given one, so passing one of them leaves exactly
     * that state visible.
     */
    private void setViewVis(View view) {
        pbLoading.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    class OnRecyclerViewPagerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            int childCount = rvpContainer.getChildCount();
            int width = rvpContainer.getChildAt(0).getWidth();
            // padding is the gap on each side when one page is centred, taking the first child's
            // width for every page. For example, a container of 1080 and a page of 900 give 90.
            int padding = (rvpContainer.getWidth() - width) / 2;

            // Shrink pages vertically the further they are from the centre
            for (int j = 0; j < childCount; j++) {
                View v = recyclerView.getChildAt(j);
                float rate = 0;
                // A page at or left of padding shrinks as it slides left. Left -360 gives rate (90
                // + 360) / 900 = 0.5 and scale 0.95. A page a full width or more past padding gets
                // rate 1 and scale 0.9.
                if (v.getLeft() <= padding) {
                    if (v.getLeft() >= padding - v.getWidth()) {
                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 1;
                    }
                    v.setScaleY(1 - rate * 0.1f);
                } else {
                    // A page whose left edge is at width - padding or further right keeps rate 0
                    // and scale 0.9, as with left 990 in a container of 1080. Moving left raises
                    // the rate, so the scale nears 1 as left nears padding.
                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                        rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                    }
                    v.setScaleY(0.9f + rate * 0.1f);
                }
            }
        }
    }

    /**
     * onScrolled runs only on scroll, so after each layout this sets the side pages to 90% height
     * straight away.
     */
    class OnRecyclerViewPagerLayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {

            // With fewer than three children, only index 1 is shrunk as a side page. Otherwise
            // indexes 0 and 2 are shrunk and index 1 keeps its height.
            if (rvpContainer.getChildCount() < 3) {
                if (rvpContainer.getChildAt(1) != null) {
                    rvpContainer.getChildAt(1).setScaleY(0.9f);
                }
            } else {
                if (rvpContainer.getChildAt(0) != null) {
                    rvpContainer.getChildAt(0).setScaleY(0.9f);
                }
                if (rvpContainer.getChildAt(2) != null) {
                    rvpContainer.getChildAt(2).setScaleY(0.9f);
                }
            }
        }
    }

    class OnRecyclerViewPagerPageChangedListener implements RecyclerViewPager.OnPageChangedListener {

        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            int childCount = llCircle.getChildCount();
            if (childCount > 0) {
                for (int x = 0; x < childCount; x++) {
                    // Selects only the dot whose index equals the new position. When llCircle has
                    // no dots, as with a single item, nothing changes.
                    llCircle.getChildAt(x).setSelected(x == newPosition);
                }
            }
        }
    }

}
