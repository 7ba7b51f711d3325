/*
 * Lists dishes matching the ingredient passed in the "foodSearch" extra, under a detail header and
 * above a footer card. Pages of 10 are fetched in two phases: in-range results first (outOfFalg 0,
 * counted by page), then out-of-range results once those run short (outOfFalg 1, counted by
 * outPage). FoodSearchListCallBack reads each reply from mModel under "SearchList", appends it to
 * mList and decides between enabling load-more, switching phase, or showing the no-data card or
 * the footer. onRefresh and the no-network retry reset all of this state before requesting again.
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
import com.renrorio.huijia.adapter.FoodSearchAdapter;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderNoDataCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodDetails;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchDetailsActivity extends BaseActivity<StewardControl> implements
        SmoothListView.ISmoothListViewListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private FoodIngredients ingredients;
    private HeaderRecommendFoodDetails mDetailsHeader;// 头部
    private HeaderFooterCard mFooter; //尾部
    private HeaderNoDataCard mNoDataCard;
    private String mLineStr = "";
    private FoodSearchAdapter mAdapter;
    private List<CollectDishEntity> mList = new ArrayList<>();
    int page = 1; //处理页码逻辑
    int outPage = 1; //范围内数据不足10条后，范围外数据的页码
    int outOfFalg = 0;// 范围内不满足十条后的标记
    boolean isAddLine;//是否添加了分割线
    /**
     * Set once the out-of-range phase has been requested. It blocks a second switch, and after
     * that a short page shows the footer instead.
     */
    boolean isAddView;// 是否添加了布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search_details);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        ingredients = (FoodIngredients) getIntent().getSerializableExtra("foodSearch");
        if (ingredients != null) {
            mTitle.setText(ingredients.name);
        }
        mListView.setSmoothListViewListener(this);
        // Load-more stays off until a full page of 10 arrives.
        mListView.setLoadMoreEnable(false);
    }

    private void initData() {

        mDetailsHeader = new HeaderRecommendFoodDetails(this);
        mDetailsHeader.fillView(ingredients, mListView);

        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);

        mAdapter = new FoodSearchAdapter(this, 3, mList);
        mListView.setAdapter(mAdapter);
        initRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRequest() {
        if (!CheckNetUtils.checkNet(this))
            showNoNet();
        else if (ingredients != null) {
            // The last argument is 0 here for in-range results; initFoodSearchRequest passes 1
            // with outPage. Both ask for 10 per page, which matches the size >= 10 test in the
            // callback.
            mControl.getFoodSearchList(ingredients.relate_words, page, 10, 0);
        }
    }

    public void initFoodSearchRequest() {
        if (!CheckNetUtils.checkNet(this))
            showNoNet();
        else if (ingredients != null) {
            mControl.getFoodSearchList(ingredients.relate_words, outPage, 10, 1);

        }
    }

    public void FoodSearchListCallBack() {
        // Refresh is re-enabled and both indicators stop before the data is examined, so they
        // clear whatever the reply holds.
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();

        mDetailsHeader.dealWithTheView(ingredients);

        CollectDish entity = (CollectDish) mModel.get("SearchList");
        if (entity != null && entity.getData() != null) {
            List<CollectDishEntity> mSearchList = entity.getData().getList();
            // Empty page. When in-range page 1 returns nothing, the list is cleared, the no-data
            // card appears, load-more goes off and out-of-range page 1 is requested with outOfFalg
            // set to 1. If that reply is empty too, the footer is shown.
            if (mSearchList == null || mSearchList.size() == 0) {
                if (page == 1 && outOfFalg == 0) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (page == 1 && outOfFalg == 0 && mList.size() <= 0) {
                    setNoData();
                }
                if (outOfFalg == 1)
                    mFooter.dealWithTheView("底部LOGO");

                mListView.setLoadMoreEnable(false);
                if (!isAddView) {
                    mControl.getFoodSearchList(ingredients.relate_words, 1, 10, 1);
                    isAddView = true;
                    outOfFalg = 1;
                }
            } else {
                // Non-empty page. If in-range page 1 brings 4 dishes, the list is reset to those 4
                // and out-of-range page 1 is requested. A reply of 10 there is appended after
                // addLine's separator and, being a full page, enables load-more.
                if (page == 1 && outOfFalg == 0)
                    mList.clear();
                addLine();
                mList.addAll(entity.getData().getList());
                mAdapter.notifyDataSetChanged();
                if (mSearchList.size() >= 10)
                    mListView.setLoadMoreEnable(true);
                else {
                    mListView.setLoadMoreEnable(false);
                    if (!isAddView) {
                        mControl.getFoodSearchList(ingredients.relate_words, 1, 10, 1);
                        isAddView = true;
                        outOfFalg = 1;
                    } else
                        mFooter.dealWithTheView("底部LOGO");

                }
            }
        } else {
            // A reply with no data object is handled like an empty page.
            if (page == 1 && outOfFalg == 0 && mList.size() <= 0) {
                setNoData();
            }
            if (outOfFalg == 1)
                mFooter.dealWithTheView("底部LOGO");
            mListView.setLoadMoreEnable(false);
            if (!isAddView) {
                mControl.getFoodSearchList(ingredients.relate_words, 1, 10, 1);
                isAddView = true;
                outOfFalg = 1;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    private void showNoNet() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        mEmptyLayout.setClickable(true);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                page = 1;
                outPage = 1;
                outOfFalg = 0;
                isAddView = false;
                mAdapter.setAddView(false);
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                initRequest();
            }
        });
    }

    private void setNoData() {
        // The card is built and added once; later calls only refresh its text, image and close
        // button, so repeated empty results add no more cards.
        if (mNoDataCard == null) {
            mNoDataCard = new HeaderNoDataCard(this, R.layout.header_food_search_no_data);
            mNoDataCard.fillView(mLineStr, mListView);
        }
        mNoDataCard.dealWithTheView("附近家厨暂未上架相关菜品", R.drawable.sc_none);
        mNoDataCard.setNoBtnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                FoodSearchDetailsActivity.this.finish();
            }
        });
    }

    private void addLine() {
        // Adds a placeholder marked out-of-range only while the first out-of-range page is
        // appended. This gives one separator between the two phases.
        if (outOfFalg == 1 && outPage == 1) {
            CollectDishEntity item = new CollectDishEntity();
            item.setOutOfRange(1);
            mList.add(item);
            isAddLine = true;
        }
    }


    @Override
    public void onRefresh() {
        // Restarts from in-range page 1. Refresh stays disabled until the callback re-enables it,
        // so pulls cannot overlap.
        page = 1;
        outPage = 1;
        outOfFalg = 0;
        isAddView = false;
        mAdapter.setAddView(false);
        initRequest();
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        // Advances the counter of the current phase. Load-more stays off until the callback sees
        // whether the new page is full.
        if (outOfFalg == 0) {
            page++;
            initRequest();
        } else {
            outPage++;
            initFoodSearchRequest();
        }
        mListView.setLoadMoreEnable(false);
    }
}
