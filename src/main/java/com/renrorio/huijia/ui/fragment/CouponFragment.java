/*
 * Shows the user's coupons inside CouponActivity in one of two modes, chosen by
 * mActivity.mCouponParams.isOrder(). In order mode it is a picker opened from an order: tapping a
 * usable coupon hands it back to the caller. Otherwise it is a plain wallet view with a
 * coupon-code box, a share banner and an expired-coupons footer. onCreateView inflates and caches
 * the layout once, then runs initData, initView and initListener in that order, and initData
 * starts the request through mControl. getCouponListCallBack and getCouponByCodeCallBack read
 * their response from mModel slot 1 and switch which of the list, empty page, no-network page and
 * progress bar is visible.
 */
package com.renrorio.huijia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CouponAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.CodeCoupon;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.model.CouponData;
import com.renrorio.huijia.model.Wallet;
import com.renrorio.huijia.model.WalletData;
import com.renrorio.huijia.ui.activity.CouponActivity;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.List;

/**
 * mControl, mModel, mContext and mImageLoader come from BaseFragment with SingleControl. The
 * fragment also serves as the click listener for its fixed views.
 */
@SuppressWarnings("deprecation")
public class CouponFragment extends BaseFragment<SingleControl> implements View.OnClickListener {

    /**
     * Result code sent back, with the coupon_money and coupon_id extras, when a usable coupon is
     * picked in order mode.
     */
    private static final int BACK_TO_ORDER_COUPON = 5001;

    /**
     * Result code sent with no intent when the user chooses to use no coupon.
     */
    private static final int BACK_TO_ORDER_NO_COUPON = 5002;
    /**
     * The root view is cached across onCreateView calls, so inflating and all setup happen only on
     * the first call.
     */
    private View view;
    private CouponActivity mActivity;
    @Bind(R.id.et_coupon_code_input)
    EditText etCouponCodeInput;
    @Bind(R.id.tv_coupon_code_ok)
    TextView tvCouponCodeOk;
    @Bind(R.id.ll_coupon_code)
    LinearLayout llCouponCode;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Found by hand rather than by bind; both are toggled as whole pages.
     */
    private LinearLayout llNoNet;
    private View outDateView;
    @Bind(R.id.tv_no_net)
    TextView iTvNoNetFont1;
    @Bind(R.id.tv_no_use_coupon)
    TextView tvNoUseCoupon;
    @Bind(R.id.tv_coupon_not_use)
    TextView tvCouponNotUse;
    @Bind(R.id.ll_coupon_not_use)
    LinearLayout llCouponNotUse;
    @Bind(R.id.iv_share)
    PorterShapeImageView ivNoDataShare;
    /**
     * Share image inside the list footer, separate from ivNoDataShare on the empty page; both show
     * the same banner.
     */
    private PorterShapeImageView ivShare;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ll_outdate_coupon)
    LinearLayout llOutdateCoupon;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Footer added below the list in wallet mode only. footerTipView is its tip text and has the
     * same tv_tip id as tvTip.
     */
    private View footerOutDateView;
    private TextView footerTipView;
    /**
     * The list last loaded; item clicks index into it by position.
     */
    private List<Coupon> mCouponList;
    private String coupon_desc_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (CouponActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // First creation: bind runs here so the @Bind fields exist before initData reads them.
        // Passing null as parent means no container layout params are applied while inflating.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_coupon, null);
            ButterKnife.bind(this, view);
            llNoNet = (LinearLayout) view.findViewById(R.id.ll_no_net);
            outDateView = view.findViewById(R.id.include_out_date);
            // The footer is a separate inflated layout, so its tv_tip and iv_share are looked up
            // inside it, not in view.
            footerOutDateView = View.inflate(mActivity, R.layout.item_out_date_coupon, null);
            footerTipView = (TextView) footerOutDateView.findViewById(R.id.tv_tip);
            ivShare = (PorterShapeImageView) footerOutDateView.findViewById(R.id.iv_share);
            initData();
            initView();
            initListener();
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned; adding it again while attached would throw.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Needed when the view is reused: onDestroyView unbinds and nulls the @Bind fields while
        // the cached view lives on. On first creation this simply repeats the bind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // In wallet mode, becoming visible clears the coupon red dot and stores last_coupon_time
        // as coupon_time. It then refreshes both tab alert icons from the stored flags.
        if (isVisibleToUser && !mActivity.mCouponParams.isOrder()) {
            // 从订单的优惠券页跳转不进行操作
            getAccountSharedPreferences().coupon_red_icon(false);
            getAccountSharedPreferences().coupon_time(getAccountSharedPreferences().last_coupon_time());
            mActivity.setTabsAlertIconVisibility(getAccountSharedPreferences().coupon_red_icon(),
                    getAccountSharedPreferences().ticket_red_icon());
        }
    }

    /**
     * In order mode the request carries the order's map parameters; otherwise null is passed.
     */
    private void requestApi() {
        if (mActivity.mCouponParams.isOrder()) { // 订单调取过来的优惠券列表，带上订单参数
            mControl.getCouponList(mActivity.mCouponParams.getMapParams());
        } else {
            mControl.getCouponList(null);
        }
    }

    private void initData() {
        // The banner appears only when a coupon share config exists and the page is not in order
        // mode. Click handlers are attached only for a non-empty jump url, so a banner without one
        // is shown but does nothing.
        if (GlobalParams.shareConfig != null && GlobalParams.shareConfig.getCoupon_share() != null && !mActivity.mCouponParams.isOrder()) {
            CouponData share = GlobalParams.shareConfig.getCoupon_share();
            ivShare.setVisibility(View.VISIBLE);
            ivNoDataShare.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(share.getImage_url(), ivShare, ImageLoaderUtils.mLongSplashOptions);
            mImageLoader.displayImage(share.getImage_url(), ivNoDataShare, ImageLoaderUtils.mLongSplashOptions);
            if (!StringUtil.isEmpty(share.getJump_url())) {
                ivShare.setOnClickListener(new OnShareClickListener(share.getJump_url()));
                ivNoDataShare.setOnClickListener(new OnShareClickListener(share.getJump_url()));
            }
        } else {
            ivShare.setVisibility(View.GONE);
            ivNoDataShare.setVisibility(View.GONE);
        }
        if (mActivity.mCouponParams.isOrder()) { // 从订单的优惠券页跳转不需要使用优惠码布局
            llCouponCode.setVisibility(View.GONE);
        }
        // Three outcomes. Online and logged in: the request starts and the spinner keeps running.
        // Online but logged out: the spinner hides and the stored phone number and token are
        // cleared. Offline: the no-network page replaces the list.
        if (CheckNetUtils.checkNet(mContext)) {
            if (isLogin()) {
                requestApi();
            } else {
                pbLoading.setVisibility(View.GONE);
                clearPhoneNumandToken(getActivity(), true);
            }
        } else {
            pbLoading.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.GONE);
        }
    }

    public void getCouponListCallBack() {
        // The spinner is hidden first in every case. Code 0 with data fills the list, 202 calls
        // loginInOtherWay, and any other code toasts the response message.
        Wallet wallet = (Wallet) mModel.get(1);
        pbLoading.setVisibility(View.GONE);
        WalletData entity = wallet.getData();
        if (wallet.getCode() == 0 && entity != null) {
            coupon_desc_url = entity.getCoupon_desc_url();
            mCouponList = entity.getCoupon_list();
            // A null list and an empty list both go to the empty-page branch.
            if (mCouponList != null && mCouponList.size() > 0) {
                lvCoupon.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                outDateView.setVisibility(View.GONE);
                if (mActivity.mCouponParams.isOrder()) {
                    llCouponNotUse.setVisibility(View.VISIBLE);
                    // 第一张不可用的优惠券显示不可用标题
                    for (Coupon coupon : mCouponList) {
                        if (coupon.getUsable() == 0) {
                            coupon.setDisplayUnusableTitle(true);
                            break;
                        }
                    }
                } else {
                    llCouponNotUse.setVisibility(View.GONE);
                }
                // The adapter gets the description url, the selected coupon id and the order flag,
                // so it can mark the current choice in order mode.
                CouponAdapter adapter = new CouponAdapter(
                        mCouponList, mContext, coupon_desc_url,
                        mActivity.mCouponParams.getSelect_coupon_id(),
                        mActivity.mCouponParams.isOrder());
                lvCoupon.setAdapter(adapter);
            } else {
                // The expired-coupon entry is shown on the empty page only in wallet mode; the
                // empty page and the hidden list apply in both modes.
                if (!mActivity.mCouponParams.isOrder()) { // 非订单里的优惠券页面，空页面显示过期领取页面
                    outDateView.setVisibility(View.VISIBLE);
                }
                lvCoupon.setVisibility(View.GONE);
                llCouponNotUse.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } else if (wallet.getCode() == 202) {
            loginInOtherWay(getActivity());
        } else {
            showToast(wallet.getMsg());
        }
    }

    /**
     * Shows the no-network page, whose click in onClick retries the request.
     */
    public void getCouponListTimeOut() {
        pbLoading.setVisibility(View.GONE);
        llNoNet.setVisibility(View.VISIBLE);
        lvCoupon.setVisibility(View.GONE);
    }

    private void initView() {
        outDateView.setVisibility(View.GONE);
        if (!mActivity.mCouponParams.isOrder()) { // 非订单里的优惠券页面，添加过期领取页面布局
            // The footer is added only in wallet mode, before any adapter is set in
            // getCouponListCallBack.
            lvCoupon.addFooterView(footerOutDateView);
        }

        setContentTypeface(etCouponCodeInput, tvCouponCodeOk, tvCouponNotUse, tvNoUseCoupon, footerTipView, tvTip);
    }

    private void initListener() {
        llNoNet.setOnClickListener(this);
        llCouponNotUse.setOnClickListener(this);
        tvCouponCodeOk.setOnClickListener(this);
        outDateView.setOnClickListener(this);
        footerTipView.setOnClickListener(this);

        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The footer exists only in wallet mode and this handler acts only in order mode,
                // so position maps straight onto mCouponList with no footer offset. Clicks do
                // nothing when getIndex() is 1. Checks run in the order expired, frozen, unusable;
                // only a coupon that passes all three is returned, and the activity closes.
                if (mActivity.mCouponParams.isOrder() && mCouponList != null
                        && mCouponList.size() != 0 && mActivity.mCouponParams.getIndex() != 1) {
                    Coupon coupon = mCouponList.get(position);
                    if (coupon.getIs_expired() == 1) { // 过期
                        showToast(getString(R.string.s_confirm_order_coupon_out_time));
                    } else if (coupon.getIs_frozen() == 1) { // 冻结
                        showToast(getString(R.string.s_confirm_order_coupon_frozen));
                    } else if (coupon.getUsable() == 0) { // 不可用
                        // The coupon's own unusable message is preferred over the generic string.
                        if (!TextUtils.isEmpty(coupon.getUnusable_msg())) {
                            ToastTip.show(coupon.getUnusable_msg());
                        } else {
                            showToast(getString(R.string.s_confirm_order_coupon_not_use));
                        }
                    } else {
                        String coupon_money = coupon.getMoney();
                        Intent intent = new Intent();
                        intent.putExtra("coupon_money", coupon_money);
                        intent.putExtra("coupon_id", coupon.getCoupon_id());
                        getActivity().setResult(BACK_TO_ORDER_COUPON, intent);
                        getActivity().finish();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_no_net:
                // Retry from the no-network page: the spinner comes back and the same request is
                // sent again, but only if the network check passes.
                if (CheckNetUtils.checkNet(mContext)) {
                    pbLoading.setVisibility(View.VISIBLE);
                    llNoNet.setVisibility(View.GONE);
                    requestApi();
                } else {
                    showToast(getString(R.string.s_no_net));
                }
                break;
            case R.id.tv_coupon_code_ok:
                if (isLogin()) {
                    // The code is trimmed, and emptiness is checked with inner spaces removed too,
                    // so input of "   " gives the empty-code prompt. The code is sent only if
                    // Util.filter returns it unchanged; any difference brings up the format-error
                    // toast instead.
                    String code = etCouponCodeInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(code.replace(" ", ""))) {
                        if (Util.filter(code).equals(code)) {
                            mControl.getCouponByCode(code);
                        } else {
                            showToast(getString(R.string.s_coupon_code_not_ok));
                        }
                    } else {
                        showToast("请输入优惠券码");
                    }
                } else {
                    // Not logged in: stored credentials are cleared and the coupon screen closes.
                    clearPhoneNumandToken(getActivity(), true);
                    getActivity().finish();
                }
                break;
            case R.id.ll_coupon_not_use:
                // Closes with the no-coupon result and no intent, so the caller gets no coupon
                // extras.
                getActivity().setResult(BACK_TO_ORDER_NO_COUPON);
                getActivity().finish();
                break;
            // The included expired-coupon page and the footer tip, which uses the tv_tip id, both
            // open the expired-coupon screen. The bound tvTip gets no listener in initListener.
            case R.id.include_out_date: // 点击过期优惠券
            case R.id.tv_tip:
                NavigateManager.gotoCouponOutDateActivity(getActivity(), true);
                break;
            default:
                break;
        }
    }

    public void getCouponByCodeCallBack() {
        // A null response is ignored. Code 0 reloads the list so the redeemed coupon appears. A
        // non-empty message is toasted whatever the code.
        CodeCoupon entity = (CodeCoupon) mModel.get(1);
        if (entity != null) {
            if (entity.getCode() == 0) {
                requestApi();
            }
            if (!TextUtils.isEmpty(entity.getMsg())) {
                showToast(entity.getMsg());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields. The cached view is kept and bound again in the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Each instance holds one jump url. A click records the CouponListDandelionClick event and
     * opens HJHtmlActivity with that url as the "url" extra.
     */
    class OnShareClickListener implements View.OnClickListener {

        private String url;

        public OnShareClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            HJClickAgent.onEvent(mActivity, "CouponListDandelionClick");
            Intent uintent = new Intent(mActivity, HJHtmlActivity.class);
            uintent.putExtra("url", url);
            mActivity.startActivity(uintent);
        }
    }
}
