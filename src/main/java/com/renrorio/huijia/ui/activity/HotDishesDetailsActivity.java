/*
 * Shows a paged list of nearby recommended dishes under a header image. onCreate binds the views,
 * attaches the header, footer and adapter to the list, and asks the HomeControl for page 1, 20
 * items at a time. The control stores the reply under "NearByHotDishes" in mModel and calls
 * getNearByHotDishesCallBack, which merges the page and chooses between the list, the no-data
 * screen and further paging. The page field is shared by refresh, load-more, the retry tap and the
 * callback.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HotDishesAdapter;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.model.NearByHotDish;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodDetails;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class HotDishesDetailsActivity extends BaseActivity<HomeControl> implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private HotDishesAdapter mAdapter;
    private FoodIngredients ingredients;
    private HeaderFooterCard mFooter;
    private HeaderRecommendFoodDetails mDetailsHeader;
    /**
     * Empty text given to the footer card when it is attached; the footer gets real text only once
     * the last page has been reached.
     */
    private String mLineStr = "";
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CollectDishEntity> mList = new ArrayList<>();
    /**
     * The first page is 1: onRefresh and the retry tap reset it to 1, and onLoadMore adds one.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search_details);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("您附近的菜品推荐");
        mListView.setSmoothListViewListener(this);
        // Load-more stays off until a callback finds that the server holds more items than are
        // listed.
        mListView.setLoadMoreEnable(false);
    }

    private void initData() {
        mDetailsHeader = new HeaderRecommendFoodDetails(this);
        mDetailsHeader.fillView(ingredients,mListView);
        mFooter = new HeaderFooterCard(this,R.layout.header_footer_text);
        mFooter.fillView(mLineStr,mListView);
        mAdapter = new HotDishesAdapter(this,3,mList);
        mListView.setAdapter(mAdapter);
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRequest(){
        // With no connection the request is skipped and the retry screen is shown; otherwise the
        // reply comes back through getNearByHotDishesCallBack.
        if(!CheckNetUtils.checkNet(this)){
            showNoNet();
        }else {
            mControl.getNearByHotDishes( page ,20);
        }
    }

    /**
     * First undoes the in-progress state set by onRefresh and onLoadMore, then merges the page:
     * page 1 replaces the list and later pages append to it.
     */
    public void getNearByHotDishesCallBack(){
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        NearByHotDish entity = (NearByHotDish) mModel.get("NearByHotDishes");
        if (entity != null && entity.data != null) {
            mDetailsHeader.dealWithTheView(entity.data.header_image_url);
            List<CollectDishEntity> list = entity.data.list;
            if (list!= null && list.size() != 0){
                if(page == 1){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // leave the empty/no-net state once data has arrived
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                // Example with a total of 45 and 20 per page: after page 1 (20 items) and page 2
                // (40 items) load-more stays on; page 3 brings the count to 45, which is not below
                // 45, so load-more turns off and the footer gets its closing text.
                if(mList.size() < entity.data.total){
                    mListView.setLoadMoreEnable(true);
                }else{
                    mListView.setLoadMoreEnable(false);
                    mFooter.dealWithTheView("底部LOGO");
                }
            }else{
               // An empty page shows the no-data screen only when it is page 1 and nothing is
               // listed yet; an empty later page, or an empty refresh over items already shown,
               // leaves the list as it is.
               if(page == 1 && mList.size() <= 0){
                   setNoData();
               }
            }
        }else{
            if(page == 1 && mList.size() <= 0){
                setNoData();
            }
            // A reply with no data also stops further paging.
            mListView.setLoadMoreEnable(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finishToMian();
    }

    private void showNoNet() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        mEmptyLayout.setClickable(true);
        // Tapping the empty layout starts again from page 1.
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                page = 1;
                initRequest();
            }
        });
    }

    private void setNoData() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("暂无数据");
        // Turning clickability off stops the retry listener that showNoNet may have attached from
        // answering taps on the no-data screen.
        mEmptyLayout.setClickable(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.setAddView(false);
        initRequest();
        // Pull-to-refresh stays disabled until the callback turns it back on, so a second pull
        // cannot overlap the request in flight.
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        initRequest();
        // Load-more likewise stays off until the callback uses the new total to decide whether
        // another page exists.
        mListView.setLoadMoreEnable(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishToMian();
    }
}
