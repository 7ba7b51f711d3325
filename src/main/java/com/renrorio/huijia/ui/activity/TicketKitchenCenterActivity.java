/*
 * Shows a list of kitchens for a module id passed in the launching intent's "bundle" extra.
 * onCreate binds views, registers itself for back clicks, pull-to-refresh and load-more, then
 * sends the first-page request through mControl. Results come back through
 * getHomeRecommendKitchenCallBack (first page, which replaces the adapter) and
 * getHomeRecommendKitchenMoreCallBack (later pages, which append to it). Both read their entity
 * from mModel under the matching method name. The show* methods switch between three exclusive
 * views: the refreshable list, a progress bar and an empty layout.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.TicketKitchenAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.HomeRecommendKitchen;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

public class TicketKitchenCenterActivity extends BaseActivity<PageControl> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.lv_content)
    ListView mContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefresh;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;

    String mTitleStr;

    private TicketKitchenAdapter mAdapter;

    private View mFooterView;
    /**
     * Defaults to 0 when the bundle has no "module_id"; both request methods receive this value.
     */
    int mModuleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_kitchen_center_layout);
        ButterKnife.bind(this);
        mBack.setOnClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        // The intent must carry a Bundle under "bundle"; if it doesn't, the getString call below
        // throws a NullPointerException.
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        mTitleStr = mBundle.getString("title");
        mModuleId=mBundle.getInt("module_id",0);
        mTitle.setText(mTitleStr == null ? "" : mTitleStr);
        initCollectKitchenRequest();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 请求网络
     */
    private void initCollectKitchenRequest() {
        // With no network, no request is sent; the empty layout becomes a tap-to-retry screen
        // instead.
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
            showNoNet();
            return;
        }
        mControl.getHomeRecommendKitchen(mModuleId);
    }

    /**
     * 重新请求回调
     */
    public void getHomeRecommendKitchenCallBack() {
        // The spinner is stopped before any branch runs, so it also stops when the result is
        // empty.
        mRefresh.setRefreshing(false);
        showNormalData();
        HomeRecommendKitchen entity = (HomeRecommendKitchen) mModel.get("getHomeRecommendKitchen");
        // A missing entity or data block counts as "no kitchens" and turns off load-more.
        if (entity == null||entity.getData()==null) {
            showNoData();
            mRefresh.setCanLoad(false);
            return;
        }
        setAdapter(entity);
    }

    private void setAdapter(HomeRecommendKitchen entity ) {
        if (null != entity.getData().getList()&&!entity.getData().getList().isEmpty()) {
            showNormalData();
            mRefresh.setCanLoad(true);
            // A fresh adapter replaces any earlier one, so a pull-to-refresh resets the list
            // rather than appending to it.
            mAdapter = new TicketKitchenAdapter(this, entity.getData().getList() );
            mContent.setAdapter(mAdapter);
            //把接口返回的header_image_url添加到headerView
            if (!TextUtils.isEmpty(entity.getData().header_image_url)){
                // headView holds the last inflated banner; removing it first stops repeated
                // refreshes from stacking banners.
                if (mContent.getHeaderViewsCount() > 0&&headView!= null){
                    mContent.removeHeaderView(headView);
                }
                mContent.addHeaderView(getHeadView(entity.getData().header_image_url));
            }
        } else {
            showNoData();
            mRefresh.setCanLoad(false);
        }
    }

    /**
     * 显示无网络
     */
    private void showNoNet() {
        mRefresh.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setErrorType(1);
        mEmptyLayout.setClickable(true);
        // Re-runs the network check and request on each tap, so it can come back here while still
        // offline.
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                initCollectKitchenRequest();
            }
        });
    }

    /**
     * 无内容时显示
     */
    private void showNoData() {
        mRefresh.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_kitchen);
        mEmptyLayout.setTipString("没有符合条件的厨房");
        // Not clickable, so the "no kitchens" state offers no retry by tapping.
        mEmptyLayout.setClickable(false);
    }

    /**
     * 有内容正常显示
     */
    private void showNormalData() {
        mRefresh.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * loading中
     */
    private void showLoading() {
        mRefresh.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Re-sends the first-page request; the result arrives in getHomeRecommendKitchenCallBack.
        initCollectKitchenRequest();
    }

    @Override
    public void onLoad() {
        // Results arrive in getHomeRecommendKitchenMoreCallBack.
        mControl.getHomeRecommendKitchenMore(mModuleId);
    }

    /**
     * 加载更多回调
     */
    public void getHomeRecommendKitchenMoreCallBack() {
        // The footer's loading state is cleared first, so it ends on every return path below.
        mRefresh.setLoading(false);
        HomeRecommendKitchen entity = (HomeRecommendKitchen) mModel.get("getHomeRecommendKitchenMore");
        if (entity == null||entity.getData()==null) {
            mRefresh.setCanLoad(false);
            return;
        }
        // Code 202 hands off to loginInOtherWay and appends nothing.
        if (entity.getCode() == 202) {
            loginInOtherWay(this);
            return;
        }
        List<KitchenEntity> meals = entity.getData().getList();
        if (null == meals || meals.size() == 0) {
            mRefresh.setCanLoad(false);
            return;
        }
        // A page of 10 or more keeps load-more on, and a shorter page is treated as the last one.
        // For example, 10 items leave it enabled and 7 disable it.
        mRefresh.setCanLoad(meals.size() >= 10);
        mAdapter.addALL(meals);
        mAdapter.notifyDataSetChanged();
    }

    View headView = null;

    /**
     * Inflates a new header on every call and stores it in headView so setAdapter can remove it
     * later. The URL is trimmed before the image loads.
     */
    public View getHeadView(String url) {
        headView = View.inflate(this, R.layout.item_ticket_kitchen_headview_layout, null);
        ImageView mHeadBanner = (ImageView) headView.findViewById(R.id.head_banner);
        ImageLoaderUtils.mImageLoader.displayImage(url.trim(), mHeadBanner,
                ImageLoaderUtils.mLoadingOptions);
        return headView;
    }

    /**
     * Adds the footer to the list but keeps it hidden.
     */
    private void addFooter() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_out_date_footer_logo,
                null);
        mContent.addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * For each kitchen, reads the saved string under "<kitchen_id>_buy". It splits that string by
     * commas into kind, count and kitchen id. For example, "0,3,42" on kitchen 42 sets
     * kitchenCount to 3. The list is then shown through a new adapter.
     */
    public void updateKitchenData(List<KitchenEntity> mHomeList){
        try{
            if (mHomeList!=null&&mHomeList.size()>0){
                //更新数据
                for (int i = 0; i < mHomeList.size(); i++) {
                    //是否再厨房首页购买过套餐
                    String kitchenBuyIdInfo = MainApplication.getInstance().getKitchenBuyId(mHomeList.get(i).getKitchen_id() + "_buy");
                    if (!TextUtils.isEmpty(kitchenBuyIdInfo)){
                        // 0是单品1是套餐
                        String[] mKitchenInfo = kitchenBuyIdInfo.split(",");
                        // Strings with fewer than three parts or any empty part are ignored.
                        if (mKitchenInfo.length >= 3
                                && !TextUtils.isEmpty(mKitchenInfo[0]) && !TextUtils.isEmpty(mKitchenInfo[1])
                                && !TextUtils.isEmpty(mKitchenInfo[2])){
                            // Kind "1" skips only this kitchen; later kitchens still get their
                            // count.
                            if (mKitchenInfo[0].equals("1")){
                                //套餐
                                continue;
                            } else if (mHomeList.get(i).getKitchen_id()==Integer.parseInt(mKitchenInfo[2])){
                                mHomeList.get(i).kitchenCount=Integer.parseInt(mKitchenInfo[1]);
                            }
                        }

                    }
                }

                mAdapter = new TicketKitchenAdapter(this, mHomeList);
                mContent.setAdapter(mAdapter);

            }

        }catch(Exception e){
            // A non-numeric count or id makes parseInt throw. The throw lands here, leaving
            // earlier kitchens updated and the old adapter in place.
            e.printStackTrace();
        }
    }

}
