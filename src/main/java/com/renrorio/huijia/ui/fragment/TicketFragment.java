/*
 * Lists the user's meal tickets inside CouponActivity in one of two modes chosen by
 * mCouponParams.isOrder(). In browse mode a tap opens the ticket's kitchen and a footer links to
 * expired tickets; in order mode the fragment acts as a picker, returning the chosen ticket, or a
 * no-ticket choice, to the caller with setResult and then finishing. initData sends the request
 * through mControl, and the public getTicketListCallBack and getTicketListTimeOut then update the
 * list, the empty state or the no-network panel. The inflated view is cached across view
 * recreation, so ButterKnife rebinds it in every onCreateView after onDestroyView has unbound it.
 */
package com.renrorio.huijia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.TicketAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.TicketData;
import com.renrorio.huijia.model.TicketEntity;
import com.renrorio.huijia.ui.activity.CouponActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.util.List;

public class TicketFragment extends BaseFragment<SingleControl> implements View.OnClickListener{

    // 用户从order返回购物车并且有可用择优券的回传码
    private static final int BACK_TO_ORDER_TICKET = 5003;
    // 用户从order返回购物车不使用择优券的回传码
    private static final int BACK_TO_ORDER_NO_TICKET = 5004;
    /**
     * Set by the generated TicketFragment$$ViewBinder, nulled in onDestroyView and rebound in each
     * onCreateView.
     */
    @Bind(R.id.lv_ticket)
    ListView lvTicket;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.tv_no_net)
	TextView iTvNoNetFont1;
    @Bind(R.id.tv_no_use_ticket)
    TextView tvNoUseTicket;
    @Bind(R.id.tv_ticket_not_use)
    TextView tvTicketNotUse;
    @Bind(R.id.ll_ticket_not_use)
    LinearLayout llTicketNotUse;
    @Bind(R.id.iv_share)
    PorterShapeImageView ivNoDataShare;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ll_outdate_coupon)
    LinearLayout llOutdateCoupon;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Found by hand rather than bound, so these stay set after unbind and remain valid for the
     * cached view.
     */
    private LinearLayout llNoNet;
    private View view;
    private View outDateView;
    private TextView outDateTipView;
    private TextView footerTipView;
    /**
     * Host cast to CouponActivity in onCreate, so the fragment must be attached to that activity;
     * this field hides the inherited mActivity within this class.
     */
    private CouponActivity mActivity;
    /**
     * List from the last successful response; null before it, and read by the item click handler
     * to map positions to tickets.
     */
    private List<TicketEntity> mTicketList;
	/**
	 * Footer row added only in browse mode; its share icon is hidden and its tip text opens
	 * expired tickets.
	 */
	private View footerOutDateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (CouponActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built once: binding, the extra lookups and the first request happen only here; later
        // calls reuse the view and detach it from its previous parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_ticket, null);
            ButterKnife.bind(this , view);
            llNoNet = ButterKnife.findById(view, R.id.ll_no_net);
            outDateView = ButterKnife.findById(view, R.id.include_out_date);
            outDateTipView = ButterKnife.findById(outDateView, R.id.tv_tip);
            footerOutDateView = View.inflate(mActivity, R.layout.item_out_date_coupon, null);
            footerTipView = ButterKnife.findById(footerOutDateView, R.id.tv_tip);
            PorterShapeImageView ivShare = (PorterShapeImageView) footerOutDateView.findViewById(R.id.iv_share);
            ivShare.setVisibility(View.GONE);
            ivNoDataShare.setVisibility(View.GONE);
            initData();
            initView();
            initListener();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on both paths because onDestroyView unbinds the @Bind fields, and a reused view
        // would otherwise leave them null.
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only browsing counts as seeing new tickets: it clears the ticket badge, stores
        // last_ticket_time as the seen time and refreshes both tab badges on the host.
        if(isVisibleToUser && !mActivity.mCouponParams.isOrder()){
            getAccountSharedPreferences().ticket_red_icon(false);
            getAccountSharedPreferences().ticket_time(getAccountSharedPreferences().last_ticket_time());
            mActivity.setTabsAlertIconVisibility(getAccountSharedPreferences().coupon_red_icon(), getAccountSharedPreferences().ticket_red_icon());
        }
	}
    private void requestApi() {
        // Order mode passes the activity's parameter map; browse mode passes null.
        if(mActivity.mCouponParams.isOrder()) {
            mControl.getTicketList(mActivity.mCouponParams.getMapParams());
        }else{
            mControl.getTicketList(null);
        }
    }
    private void initData() {
        if (CheckNetUtils.checkNet(mContext)) {
           if (isLogin()) {
                requestApi();
            } else {
                // Logged-out users get no request; the spinner is hidden and the list views are
                // left as they are.
                pbLoading.setVisibility(View.GONE);
               clearPhoneNumandToken(true);
            }
        } else {
            pbLoading.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            lvTicket.setVisibility(View.GONE);
        }
    }

    public void getTicketListCallBack() {
        // The response is read from mModel at key 1, and the spinner is hidden whatever the
        // outcome.
        Ticket ticket = (Ticket) mModel.get(1);
        pbLoading.setVisibility(View.GONE);
        TicketData entity = ticket.getData();
        // Code 0 with data shows the list or the empty state, 202 sends the user to log in again,
        // and any other code toasts the server's msg.
        if (ticket.getCode() == 0 && entity != null) {
            mTicketList = ticket.getData().getList();
            if (mTicketList != null && mTicketList.size() > 0) {
                lvTicket.setVisibility(View.VISIBLE);
                if(mActivity.mCouponParams.isOrder()){
                    llTicketNotUse.setVisibility(View.VISIBLE);
                    // Only the first unusable ticket is flagged; e.g. usable values 1,1,0,0 flag
                    // only the third, and the break leaves the rest unflagged.
                    for (TicketEntity t: mTicketList) {
                        if(t.getUsable() == 0){
                            t.setDisplayUnusableTitle(true);
                            break;
                        }
                    }
                }else{
                    llTicketNotUse.setVisibility(View.GONE);
                }
                TicketAdapter adapter = new TicketAdapter(getActivity(), mTicketList, mActivity.mCouponParams.isOrder());
                lvTicket.setAdapter(adapter);
            } else {
                // An empty list still offers the expired-tickets entry in browse mode, since the
                // list and its footer are hidden.
                if(!mActivity.mCouponParams.isOrder()){
                    outDateView.setVisibility(View.VISIBLE);
                }
                lvTicket.setVisibility(View.GONE);
                llTicketNotUse.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }else if(ticket.getCode() == 202){
			loginInOtherWay(getActivity());
        }else{
            showToast(ticket.getMsg());
        }
    }
    public void getTicketListTimeOut() {
        // A timeout is shown like no network, and tapping the panel retries through onClick.
        pbLoading.setVisibility(View.GONE);
        llNoNet.setVisibility(View.VISIBLE);
        lvTicket.setVisibility(View.GONE);
    }

    private void initView() {
        outDateTipView.setText("查看过期饭票");
        footerTipView.setText("查看过期饭票");
        outDateView.setVisibility(View.GONE);
        // The footer exists only in browse mode, so its position equals mTicketList.size(), e.g.
        // position 3 with three tickets, which the item click guard relies on.
        if (!mActivity.mCouponParams.isOrder()) {
            lvTicket.addFooterView(footerOutDateView);
        }
        setContentTypeface(tvNoUseTicket , tvTicketNotUse , outDateTipView , footerTipView ,  tvTip);
    }

    private void initListener(){
        llNoNet.setOnClickListener(this);
        llTicketNotUse.setOnClickListener(this);
        outDateView.setOnClickListener(this);
        footerTipView.setOnClickListener(this);
        lvTicket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // This ignores taps before the first response, after an empty one, or on the footer.
                if(mTicketList == null || mTicketList.size() == 0 || position >= mTicketList.size())return;
                // No header views are added, so the adapter position indexes mTicketList directly.
                TicketEntity entity = mTicketList.get(position);
                if (!mActivity.mCouponParams.isOrder()) {
                    Intent intent = new Intent(getActivity(), KitchenDetailActivity.class);
                    intent.putExtra("kitchen_id", entity.getKitchen_id());
                    getActivity().startActivity(intent);
                } else {
                    // Checks run in the order expired, frozen, unusable, so a ticket both expired
                    // and frozen reports expiry; only a ticket passing all three is returned.
                    if (entity.getIs_expired() == 1) {
                        showToast(getString(R.string.s_confirm_order_coupon_out_time));
                    } else if (entity.getIs_frozen() == 1) {
                        showToast(getString(R.string.s_confirm_order_coupon_frozen));
                    } else if (entity.getUsable() == 0) {
                        // The server's own reason is preferred; the generic string is used only
                        // when unusable_msg is empty.
                        if (!TextUtils.isEmpty(entity.getUnusable_msg())) {
                            ToastTip.show(entity.getUnusable_msg());
                        } else {
                            showToast(getString(R.string.s_confirm_order_coupon_not_use));
                        }
                    } else {
                    	//选择择优券
                        Intent intent = new Intent();
                        intent.putExtra("ticket_id", entity.getId());
                        intent.putExtra("ticket_type", entity.getType());
                        intent.putExtra("ticket_value", entity.getValue());
                        // Result code 5003 with id, type and value tells the caller a ticket was
                        // chosen; the activity then closes.
                        getActivity().setResult(BACK_TO_ORDER_TICKET, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.ll_no_net:
                // Retries only when a network is available, showing the spinner in place of the
                // panel while the request runs.
                if (CheckNetUtils.checkNet(mContext)) {
                    pbLoading.setVisibility(View.VISIBLE);
                    llNoNet.setVisibility(View.GONE);
                    requestApi();
                } else {
                    showToast(getString(R.string.s_no_net));
                }
                break;
            // The empty-state entry and the footer's tip text both open expired tickets; the
            // footer tip carries the tv_tip id, so one branch serves both.
            case R.id.include_out_date:
            case R.id.tv_tip:
                NavigateManager.gotoCouponOutDateActivity(getActivity(), false);
                break;
            case R.id.ll_ticket_not_use:
                // 5004 is set with no data, telling the caller that no ticket is used.
                getActivity().setResult(BACK_TO_ORDER_NO_TICKET);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the cached view survives in view and is rebound when
        // onCreateView runs again.
        ButterKnife.unbind(this);
    }
}
