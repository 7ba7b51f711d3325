/*
 * Shows a paged list of balance top-up records. On create it binds views, installs the adapter
 * over the shared mList, and requests page 1 through the control. The callback reads the stored
 * result from mModel and either replaces or appends rows depending on page. It then keeps
 * load-more on only while the row count is below the reported total. Refresh resets page to 1 and
 * load-more increments it, each disabling its own gesture until the callback re-enables it. No
 * network, or an empty first page, switches to EmptyLayout.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.UserBalanceRecordListAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.ChargeOrders;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额充值列表
 */
public class UserBalanceRecordListActivity extends BaseActivity<SingleControl> implements SmoothListView.ISmoothListViewListener {

    @Bind(R.id.tv_title)
    TextView mTitle;

    @Bind(R.id.listView)
    SmoothListView mListView;

    @Bind(R.id.pb_loading)
    ProgressBar mLoading;

    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    private UserBalanceRecordListAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ChargeOrders.DataBean.ListBean> mList = new ArrayList<>();
    private HeaderFooterCard mFooter;

    /**
     * One-based page to request: 1 means the new rows replace mList, while higher values append to
     * it.
     */
    int page = 1;
    private String invoiceUrl = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_recharge_record);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initData();

    }

    private void initView() {
        mTitle.setText("余额储值记录");
        mListView.setSmoothListViewListener(this);
        mListView.setLoadMoreEnable(false);
        // Overwrites the placeholder. The extra may be absent, leaving null, which onInvoice
        // treats as empty.
        invoiceUrl = getIntent().getStringExtra("invoiceUrl");
    }

    private void initData() {
        mFooter = new HeaderFooterCard(this, R.layout.header_footer_text);
        mFooter.fillView(" ", mListView);
        mAdapter = new UserBalanceRecordListAdapter(this,mList);
        mListView.setAdapter(mAdapter);
        initRequest();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initRequest(){
        if (!CheckNetUtils.checkNet(this)) {
            //无网络
            showNoNet();
        } else {
            // The result is not returned here; getChargeBalanceOrdersCallBack reads it later from
            // mModel.
            mControl.getChargeBalanceOrders(page);
        }
    }

    /**
     * Re-enables refresh and stops both list animations before looking at the data, so the list
     * leaves its loading state whatever the outcome.
     */
    public void getChargeBalanceOrdersCallBack(){
        mListView.setRefreshEnable(true);
        mLoading.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        ChargeOrders entity = (ChargeOrders)mModel.get("getChargeBalanceOrders");
        if(entity==null || entity.data==null){
            // The empty view appears only when the first page fails with nothing already shown; a
            // failed later page keeps the current rows.
            if(page==1 && mList.size()<=0){
                setNoData();
            }
            mListView.setLoadMoreEnable(false);
        }else{
            // A code of 202 goes to loginInOtherWay instead of being read as list data.
            if(entity.code==202){
                loginInOtherWay(this);
            }else{
                List<ChargeOrders.DataBean.ListBean> list = entity.data.list;
                if(list == null || list.size() == 0){
                    if(page == 1){
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if(page==1 && mList.size()<=0){
                        setNoData();
                    }
                }else{
                    if(page == 1){
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                    // Example: with a total of 25 and 10 rows per page, the first two pages give
                    // 10 and 20 rows, so load-more stays on. The third page brings the count to
                    // 25, which turns it off and sets the footer text.
                    if(mList.size() < entity.data.total){
                        mListView.setLoadMoreEnable(true);
                    }else {
                        mListView.setLoadMoreEnable(false);
                        mFooter.dealWithTheView("底部LOGO");
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finishToMian();
    }

    @OnClick(R.id.invoice)
    public void onInvoice(){
        if(!CheckNetUtils.checkNet(this)){
            ToastTip.show("网络异常，请稍后");
        }else{
            if(isLogin()){
                // Nothing happens when no invoice URL was passed in.
                if(!TextUtils.isEmpty(invoiceUrl)){
                    Intent uintent = new Intent(this,HtmlActivity.class);
                    uintent.putExtra("url",invoiceUrl);
                    startActivity(uintent);
                }
            }else{
                NavigateManager.gotoAppointedActivity(this, LoginActivity.class);
            }
        }
    }

    /**
     * 显示网络加载错误布局
     */
    private void showNoNet() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setBgColorId(R.color.white);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        mEmptyLayout.setClickable(true);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retrying from the no-network view restarts at the first page.
                page = 1;
                initRequest();
            }
        });
    }

    private void setNoData() {
        mLoading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setBgColorId(R.color.white);
        mEmptyLayout.setTipImage(R.drawable.ic_none_dish_2);
        mEmptyLayout.setTipString("暂无充值记录");

        mEmptyLayout.showBtn("返回储值", 0, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mEmptyLayout.setClickable(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initRequest();
        // Refresh stays off until the callback turns it back on, which blocks a second refresh
        // while one is pending.
        mListView.setRefreshEnable(false);
    }

    @Override
    public void onLoadMore() {
        page ++;
        initRequest();
        // Turned off here so one scroll cannot request several pages; the callback turns it back
        // on only while rows remain.
        mListView.setLoadMoreEnable(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs finishToMian after the default back handling, the same as the on-screen back
        // button.
        finishToMian();
    }

}
