/*
 * Shows a filterable, paged list of kitchen entries. onCreate binds the views, reads the intent
 * extras, sets up the adapter and footer, wires the listeners and checks the network, asking the
 * control for the first page when online. A filter pick, pull-to-refresh or no-network retry
 * resends the current category, sort and filter tags with favor, while a load-more event asks for
 * the next page with the same values. Two callbacks read each response from mModel, then rebuild
 * or extend the shared mHomeList and decide whether more pages may load and whether the
 * end-of-list footer shows.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeDataAdapter;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.CategoryTag;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenData;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.SortTag;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FilterView;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FavorCuratorActivity extends BaseActivity<HomeControl> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.filter_view)
    FilterView filterView;
    @Bind(R.id.tv_no_net)
    TextView tvNoNet;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    /**
     * The one list behind the adapter. First-page results replace its contents and later pages
     * append to it, so its size is the number of rows shown so far.
     */
    private List<KitchenEntity> mHomeList = new ArrayList<>();

    private HomeDataAdapter mAdapter;
    /**
     * Index of the last opened filter tab. -1 means none yet, so the first tap on any tab opens
     * its panel.
     */
    private int lastFilterPosition = -1;
    private View noNetworkView;
    private View noDataView;
    private View loadingView;
    private View footerView;
    private LinearLayout llFooterLayout;
    /**
     * Query tags sent with every data request, empty until the user picks from the filter view.
     */
    private String categoryTag = "";
    private String sortTag = "";
    private String filterTag = "";
    private String navtitle = "钜惠馆";
    private int favor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_curator);
        // Binding must come before initData, which already uses filterView and listView.
        ButterKnife.bind(this);

        initData();

        initView();

        // initListener registers a click on noNetworkView, which initView assigns, so it must run
        // after initView.
        initListener();

        // Switches to the list or the retry view for the current state. When offline, initData
        // sent no request, so the retry view is left showing.
        checkNetwork();

    }

    private void initData() {
        navtitle = getIntent().getStringExtra("navtitle");
        // HtmlToApp hands "favor" on as the link's string; a missing extra gives 1, not the field's
        // 0. A missing navtitle gives null, which the title fallback in initView covers.
        String favorExtra = getIntent().getStringExtra("favor");
        favor = favorExtra == null ? 1 : StringUtil.getIntFromString(favorExtra);

        filterView.setFilterData(this, HomeFragment.filterData);

        mAdapter = new HomeDataAdapter(this, mHomeList);
        listView.setAdapter(mAdapter);

        // Only the first page is requested here. The loading view that initView shows stays up
        // until the first-page callback or an offline checkNetwork hides it.
        if (CheckNetUtils.checkNet(mContext))
            mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
    }

    private void initView() {
        noNetworkView = ButterKnife.findById(this, R.id.include_no_network);
        noDataView = ButterKnife.findById(this, R.id.include_no_data);
        noDataView.setVisibility(View.GONE);
        loadingView = ButterKnife.findById(this, R.id.include_loading);
        loadingView.setVisibility(View.VISIBLE);

        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_main_home_footer, null);
        llFooterLayout = ButterKnife.findById(footerView, R.id.ll_footer_layout);
        // The footer row sits in the list from the start, but its content stays hidden until a
        // callback finds every item loaded.
        llFooterLayout.setVisibility(View.GONE);

        refreshLayout.setColorSchemeResources(R.color.red);
        refreshLayout.setHaveLoadingView(false);//停止自带底部加载动画

        listView.addFooterView(footerView);

        tvTitle.setText(TextUtils.isEmpty(navtitle) ? "钜惠馆" : navtitle);

        setTitleTypeface(tvTitle);
        setContentTypeface(tvLoading,tvNoNet);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        noNetworkView.setOnClickListener(this);

        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Tapping the tab whose panel is open closes it. Any other tap opens that tab's
                // panel and remembers its index.
                if (lastFilterPosition == position && filterView.isShowing()) {
                    filterView.hide();
                } else {
                    lastFilterPosition = position;
                    filterView.showFilterLayout(position);
                }
            }
        });
        filterView.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(CategoryTag tag, String category) {
                // Each pick changes only its own tag and re-queries with the other two kept, so
                // the filters combine.
                categoryTag = tag.getTag();
                if (checkNetwork())
                    mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
            }
        });
        filterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(CategoryTag tag, String category) {
                filterTag = tag.getTag();
                if (checkNetwork())
                    mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
            }
        });
        filterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(SortTag tag, String category) {
                // The sort choice is stored as its numeric type in text form, e.g. type 2 is sent
                // as "2".
                sortTag = String.valueOf(tag.getType());
                if (checkNetwork())
                    mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
            }
        });
    }

    /**
     * Returns whether the device is online and switches the views to match. Offline, it also stops
     * the refresh and load indicators and hides the loading view, so nothing keeps spinning over
     * the retry view. Callers send a request only when it returns true.
     */
    private boolean checkNetwork() {
        if (CheckNetUtils.checkNet(mContext)) {
            refreshLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            return true;
        } else {
            ToastTip.show(getString(R.string.s_no_net));
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
            listView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                NavigateManager.gotoSearchActivity(this);
                break;
            // Tapping the no-network view retries the first page with the current filters.
            case R.id.include_no_network://没网重试
                if (checkNetwork())
                    mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first and only leaves the screen once the panel is
        // hidden.
        if (filterView.isShowing())
            filterView.hide();
        else
            super.onBackPressed();
    }

    /**
     * 监听刷新
     */
    @Override
    public void onRefresh() {
        if (checkNetwork())
            mControl.getFavorData(categoryTag, sortTag, filterTag,favor);
    }

    /**
     * 监听加载更多
     */
    @Override
    public void onLoad() {
        // Asks for the next page with the same four values as the first-page request, so the
        // appended rows match the current filters.
        mControl.getFavorDataMore(categoryTag, sortTag, filterTag,favor);
    }

    /**
     * Handles a first-page response stored in mModel under "Home". The views are first put into
     * the list state and the refresh indicator stopped, then the rows are replaced rather than
     * appended.
     */
    public void getHomeDataCallBack() {
        loadingView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);

        Kitchen kitchen = (Kitchen) mModel.get("Home");
        // A null response, a nonzero code or missing data all fall to the else branch, which
        // empties the list and blocks further loads.
        if (kitchen != null && kitchen.getCode() == 0 && kitchen.getData() != null) {
            KitchenData entity = kitchen.getData();
            mHomeList.clear();
            if (entity.getList() != null && entity.getList().size() > 0) {
                mHomeList.addAll(entity.getList());
            }
            mAdapter.setData(mHomeList);

            final int size = mHomeList.size();
            // An empty page swaps the list for the no-data view and keeps the footer hidden.
            if (size == 0) {
                noDataView.setVisibility(View.VISIBLE);
                llFooterLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            Log.d("--->", "mHomeList.size(): " + mHomeList.size() + " Size: " + entity.getSize() + " Page: " + entity.getPage() + " Count: " + entity.getCount());
            // The server's total count decides paging. With a count of 25 and 20 rows, loading
            // stays on and the footer is hidden. Once the rows reach 25, loading stops and the
            // footer shows. With zero rows the footer stays hidden in both branches.
            if (mHomeList.size() >= entity.getCount()) {
                refreshLayout.setCanLoad(false);
                if (size > 0)
                    llFooterLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setCanLoad(true);
                if (size > 0)
                    llFooterLayout.setVisibility(View.GONE);
            }
        } else {
            mHomeList.clear();
            mAdapter.setData(mHomeList);
            refreshLayout.setCanLoad(false);
            llFooterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a next-page response stored under "HomeMore" and appends it to the rows already
     * shown. setLoading(false) comes first so the load state clears whatever the result.
     */
    public void getHomeDataMoreCallBack() {
        refreshLayout.setLoading(false);
        Kitchen kitchen = (Kitchen) mModel.get("HomeMore");
        if (kitchen != null && kitchen.getCode() == 0 && kitchen.getData() != null) {
            KitchenData entity = kitchen.getData();
            if (entity.getList() != null && entity.getList().size() > 0) {
                mHomeList.addAll(entity.getList());
            }
            mAdapter.setData(mHomeList);
            Log.d("--->", "mHomeList.size(): " + mHomeList.size() + " Size: " + entity.getSize() + " Page: " + entity.getPage() + " Count: " + entity.getCount());
            // Uses the same count rule as the first page, now against the grown list. For example,
            // 20 rows plus 5 with a count of 25 ends paging and shows the footer.
            if (mHomeList.size() >= entity.getCount()) {
                refreshLayout.setCanLoad(false);
                if (mHomeList.size() > 0)
                    llFooterLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setCanLoad(true);
                if (mHomeList.size() > 0)
                    llFooterLayout.setVisibility(View.GONE);
            }
        } else {
            // A failed page keeps the rows already shown but stops further loads.
            refreshLayout.setCanLoad(false);
        }

    }

}
