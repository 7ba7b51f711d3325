/*
 * Shows one of two paged lists in a single ListView inside a pull-to-refresh layout that can also
 * load further pages: coupons by default, or tickets when the intent passes isCoupon false.
 * initData picks the adapter and asks the PageControl for the first page; onRefresh repeats that
 * request and onLoad asks for the next page. Each request has a callback that reads its result
 * from mModel under its own key. First-page callbacks replace the shared list and more-page
 * callbacks append to it, and both turn paging off once the list reaches the reported total. Code
 * 202 in any result leads to loginInOtherWay, and other non-zero codes show the server message.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OutCouponAdapter;
import com.renrorio.huijia.adapter.TicketAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CouponEntity;
import com.renrorio.huijia.model.OutDateCoupon;
import com.renrorio.huijia.model.OutDateCouponData;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.TicketData;
import com.renrorio.huijia.model.TicketEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponOutDateActivity extends BaseActivity<PageControl> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.ll_coupon_back)
    LinearLayout llCouponBack;
    @Bind(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    //这个没网络没数据的提示
    @Bind(R.id.tv_no_net)
    TextView tvNoNet;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.ll_no_net)
    LinearLayout noNetworkView;
    //如果是优惠券页面，是true，如果是代金券页面，是false
    private boolean isCoupon = true;
    //优惠券
    private OutCouponAdapter mCouponAdapter;
    /**
     * Shared with mCouponAdapter; only the coupon callbacks change it, then hand it back through
     * setData.
     */
    private List<CouponEntity> mCouponList = new ArrayList<>();
    //代金券
    private TicketAdapter mTicketAdapter;
    /**
     * Same role for tickets; item clicks index into this list by position, so it must match the
     * rows the adapter shows.
     */
    private List<TicketEntity> mTicketList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_out_date);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        // Runs after initData, so the first request is already sent even without a network; this
        // only switches between the list and the no-network view.
        checkNetwork();
    }

    private void initData() {
        // Read from the intent with a default of true; the adapter, the requests, the title and
        // the item clicks all follow this flag.
        isCoupon = getIntent().getBooleanExtra("isCoupon", true);
        if (isCoupon) {//优惠券
            mCouponAdapter = new OutCouponAdapter(this, mCouponList);
            listView.setAdapter(mCouponAdapter);
            mControl.getOutDateCouponList();
        } else {//代金券
            mTicketAdapter = new TicketAdapter(this, mTicketList, false);
            listView.setAdapter(mTicketAdapter);
            mControl.getOutDateTicketList();
        }
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setHaveLoadingView(false);
        // The progress bar stays visible until a first-page callback hides it; more-page callbacks
        // never touch it.
        progressBar.setVisibility(View.VISIBLE);
        setTitleTypeface(tvCouponTitle);
        tvCouponTitle.setText(isCoupon ? "优惠券" : "家厨饭票");
    }

    private void initListener() {
        noNetworkView.setOnClickListener(this);
        llCouponBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        // Rows open a kitchen page only in ticket mode; coupon rows have no click handler.
        if (!isCoupon) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, KitchenDetailActivity.class);
                    intent.putExtra("kitchen_id", mTicketList.get(position).getKitchen_id());
                    startActivity(intent);
                }
            });
        }
    }

    private boolean checkNetwork() {
        if (CheckNetUtils.checkNet(mContext)) {//有网络
            listView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            return true;
        } else {
            ToastTip.show(getString(R.string.s_no_net));
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_no_net: //重新连接
                if (CheckNetUtils.checkNet(CouponOutDateActivity.this)) {
                    progressBar.setVisibility(View.VISIBLE);
                    noNetworkView.setVisibility(View.GONE);
                    // Retrying reruns initData, which builds a new adapter over the same list and
                    // sends the first-page request again.
                    initData();
                } else {
                    showToast(getString(R.string.s_no_net));
                }
                break;
            case R.id.ll_coupon_back:
                finish();
                break;
        }
    }

    /**
     * Pull-to-refresh asks for the first page again; its callback clears the list before refilling
     * it.
     */
    @Override
    public void onRefresh() {
        if (isCoupon) {
            mControl.getOutDateCouponList();
        } else {
            mControl.getOutDateTicketList();
        }
    }

    @Override
    public void onLoad() {
        if (isCoupon) {
            mControl.getOutDateCouponListMore();
        } else {
            mControl.getOutDateTicketListMore();
        }
    }

    //优惠券返回的数据
    public void getOutDateCouponListCallBack() {
        progressBar.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        // The spinner, the no-network view and the refresh indicator are reset before the result
        // is checked, so they are cleared even when the request failed.
        refreshLayout.setRefreshing(false);

        OutDateCoupon outDateCoupon = mModel.get("OutDateCoupon");
        OutDateCouponData entity = outDateCoupon.getData();
        if (outDateCoupon.getCode() == 0 && entity != null) {
            // The list is cleared only on success, so a failed refresh keeps the old rows.
            mCouponList.clear();
            if (entity.getList() != null && entity.getList().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                mCouponList.addAll(entity.getList());
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            mCouponAdapter.setData(mCouponList);
            // Paging stays on while fewer items are held than the total. With a total of 25 and 10
            // rows loaded, 10 < 25 keeps loading on; once the list holds 25, it is turned off.
            refreshLayout.setCanLoad(mCouponList.size() >= entity.getTotal() ? false : true);
        } else if (outDateCoupon.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            ToastTip.show(outDateCoupon.getMsg());
        }
    }

    public void getOutDateCouponListMoreCallBack() {
        // Only the loading indicator is reset here. An empty page leaves the list as it is but
        // still recomputes whether more can load.
        refreshLayout.setLoading(false);

        OutDateCoupon outDateCoupon = mModel.get("OutDateCouponMore");
        OutDateCouponData entity = outDateCoupon.getData();
        if (outDateCoupon.getCode() == 0 && entity != null) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                mCouponList.addAll(entity.getList());
                mCouponAdapter.setData(mCouponList);
            }
            refreshLayout.setCanLoad(mCouponList.size() >= entity.getTotal() ? false : true);
        } else if (outDateCoupon.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            ToastTip.show(outDateCoupon.getMsg());
        }
    }

    //代金券返回的数据
    public void getOutDateTicketListCallBack() {
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

        Ticket ticket = mModel.get("OutDateTicket");
        TicketData entity = ticket.getData();
        if (ticket.getCode() == 0 && entity != null) {
            mTicketList.clear();
            if (entity.getList() != null && entity.getList().size() > 0) {//有数据的时候
                listView.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                mTicketList.addAll(entity.getList());
                // Every ticket from this result is given is_expired 1 before the adapter receives
                // the list.
                for (TicketEntity e : mTicketList) {
                    e.setIs_expired(1);//已经过期或使用的饭票
                }
            } else {//没数据的时候
                tvNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            mTicketAdapter.setData(mTicketList);
            refreshLayout.setCanLoad(mTicketList.size() >= entity.getTotal() ? false : true);
        } else if (ticket.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            ToastTip.show(ticket.getMsg());
        }
    }

    public void getOutDateTicketListMoreCallBack() {
        refreshLayout.setLoading(false);
        Ticket ticket = mModel.get("OutDateTicketMore");
        TicketData entity = ticket.getData();
        if (ticket.getCode() == 0 && entity != null) {
            if (entity.getList() != null && entity.getList().size() > 0) {
                mTicketList.addAll(entity.getList());
                // The loop covers the whole list, so rows from earlier pages are set again along
                // with the new ones; the result is the same since the value is always 1.
                for (TicketEntity e : mTicketList) {
                    e.setIs_expired(1);
                }
                mTicketAdapter.setData(mTicketList);
            }
            // The list now holds all loaded pages, so its full size is what gets compared with the
            // total.
            refreshLayout.setCanLoad(mTicketList.size() >= entity.getTotal() ? false : true);
        } else if (ticket.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            ToastTip.show(ticket.getMsg());
        }
    }
}
