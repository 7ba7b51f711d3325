/*
 * Drives the user's own tab: it fills the profile, balance, coupon count, order badges, alert
 * dots, banners and recharge cards when logged in, or resets them to placeholders when not. A
 * refresh runs on resume, on becoming visible and on a "type_change_user_msg" event, and
 * loginOperate fires requests through mControl. Each answer comes back through a matching
 * ...CallBack method, which reads mModel under a fixed key and updates views. onClick routes taps
 * to other screens, or to login when a session is needed. The root view is inflated once and
 * reused, and the selected card and pop-label flags persist in preferences and ACache.
 */
package com.renrorio.huijia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MineRechargeAdapter;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.model.ComplaintUrl;
import com.renrorio.huijia.model.Contact;
import com.renrorio.huijia.model.ContactItem;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.MineMsg;
import com.renrorio.huijia.model.MineMsgContent;
import com.renrorio.huijia.model.MineMsgData;
import com.renrorio.huijia.model.OrderCount;
import com.renrorio.huijia.model.OrderCountItem;
import com.renrorio.huijia.model.RedPoint;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MinePayActivity;
import com.renrorio.huijia.ui.activity.MoreActivity;
import com.renrorio.huijia.ui.activity.MyCouponTicketActivity;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.NoticeCenterActivity2;
import com.renrorio.huijia.ui.activity.OrderCommentActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.SettingActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import com.renrorio.huijia.utils.ACache;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.ViewUtils;
import com.renrorio.huijia.view.HomeHeaderView.HeaderBannerViewHome;
import com.renrorio.huijia.view.ObservableScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the click listener for most rows, as the scroll listener for svContainer
 * and as the item listener for the recharge-card adapter. mControl, mModel and mContext are used
 * here but declared in BaseFragment.
 */
public class MineFragment extends BaseFragment<SingleControl> implements View.OnClickListener, ObservableScrollView.OnScrollViewListener, MineRechargeAdapter.OnItemClickListener {

    @Bind(R.id.civ_user_img)
    CircularImageView civUserImg;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_user_sex)
    ImageView ivUserSex;
    @Bind(R.id.tv_user_desc)
    TextView tvUserDesc;
    @Bind(R.id.rl_user)
    RelativeLayout rlUser;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.iv_doing)
    ImageView ivDoing;
    @Bind(R.id.tv_doing)
    TextView tvDoing;
    @Bind(R.id.tv_doing_num)
    TextView tvDoingNum;
    @Bind(R.id.rl_doing)
    RelativeLayout rlDoing;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.iv_done)
    ImageView ivDone;
    @Bind(R.id.tv_done)
    TextView tvDone;
    @Bind(R.id.rl_done)
    RelativeLayout rlDone;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @Bind(R.id.ll_coupon)
    LinearLayout llCoupon;

    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.tv_mine_comment)
    TextView tvMineComment;
    @Bind(R.id.iv_mine_comment_alert)
    ImageView ivMineCommentAlert;
    @Bind(R.id.ll_mine_comment)
    LinearLayout llMineComment;
    @Bind(R.id.tv_want_be_cooker)
    TextView tvWantBeCooker;
    @Bind(R.id.tv_want_be_cooker_desc)
    TextView tvWantBeCookerDesc;
    @Bind(R.id.ll_want_be_cooker)
    LinearLayout llWantBeCooker;
    @Bind(R.id.tv_safe)
    TextView tvSafe;
    @Bind(R.id.tv_safe_more)
    TextView tvSafeMore;
    @Bind(R.id.ll_safe)
    LinearLayout llSafe;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.iv_more_alert)
    ImageView ivMoreAlert;
    @Bind(R.id.iv_more_arrow)
    ImageView ivMoreArrow;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.tv_service_phone)
    TextView tvServicePhone;
    @Bind(R.id.sv_container)
    ObservableScrollView svContainer;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_user_info)
    ImageView ivUserInfo;
    @Bind(R.id.tv_collect_desc)
    TextView tvCollectDesc;

    @Bind(R.id.tv_kefu)
    TextView tvKefu;
    @Bind(R.id.tv_kefu_more)
    TextView tvKefuMore;
    @Bind(R.id.ll_kefu)
    LinearLayout llKefu;

    @Bind(R.id.notice_btn)
    ImageView mNoticeBtn;//消息通知
    @Bind(R.id.notice_red_point)
    ImageView mNoticeRedPoint;//消息提醒红点点

    @Bind(R.id.tv_mine_comment_alert)
    TextView mCommentTextAlert;
    @Bind(R.id.tv_mine_levae_alert)
    TextView mMineLevaeAlertText;
    @Bind(R.id.iv_mine_levae_alert)
    ImageView mMineLevaeAlert;
    //意见和投诉
    @Bind(R.id.tv_complaint)
    TextView mTvComplaint;
    @Bind(R.id.complaint_text)
    TextView mComplaintText;
    @Bind(R.id.complaint_img)
    ImageView mComplaintImg;
    @Bind(R.id.complaint_layout)
    LinearLayout mComplaintLayout;

    @Bind(R.id.user_title_layout)
    RelativeLayout mUserTitleLayout;

    @Bind(R.id.money_icon)
    ImageView mMoneyIcon;
    @Bind(R.id.money_hint)
    TextView mMoneyHint;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.money_pop)
    TextView mMoneyPop;

    @Bind(R.id.ticket_icon)
    ImageView mTicketIcon;
    @Bind(R.id.ticket_hint)
    TextView mTicketHint;
    @Bind(R.id.ticket)
    TextView mTicket;
    @Bind(R.id.ticket_pop)
    TextView mTicketPop;
    @Bind(R.id.cz)
    TextView mCz;
    @Bind(R.id.back)
    ImageView mBack;

    @Bind(R.id.view_title_line)
    View mViewTitleLine;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Renders mList. It is created in initView with a reference to mList, so
     * getChargeActivitysListCallBack updates the cards by refilling that same list and notifying
     * the adapter.
     */
    private MineRechargeAdapter mAdapter;
    @Bind(R.id.recharge_layout)
    LinearLayout mRechargeLayout;
    @Bind(R.id.recharge_more)
    RelativeLayout mRechargeMore;
    @Bind(R.id.money_pop_layout)
    RelativeLayout mMoneyPopLayout;
    @Bind(R.id.ticket_pop_layout)
    RelativeLayout mTicketPopLayout;
    @Bind(R.id.recharge_btn)
    TextView mRechargeBtn;

    @Bind(R.id.rl_banner)
    LinearLayout mRlBanner;

    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.banner_line)
    View mBannerLine;

    /**
     * The cached root view. onCreateView inflates and wires it only while this is null. Later
     * calls detach it from its old parent and return it again, so the listeners, the EventBus
     * registration and the adapter set up the first time carry over.
     */
    private View view;
    /**
     * Built in initView. getMineMsgCallBack asks it for the banner view, and onResume and onPause
     * start and stop its loop messages.
     */
    private HeaderBannerViewHome headerBannerViewHome;

    /**
     * Holds the last complaint-page response. A logged-in tap on the complaint row shows "请稍候"
     * until this holds a non-empty url.
     */
    private ComplaintUrl mComplaintUrl;
    /**
     * Set from the servicecenter entry in getMineMsgCallBack. The llKefu listener opens it only
     * when it is non-empty, so a logged-in tap before that response arrives does nothing.
     */
    private String kefuUrl = null;
    /**
     * The order-count items of type 4 and type 5 from getOrderNumCallBack. onClick reads their
     * count and order number to choose between one order's page and the order list.
     */
    private OrderCountItem mOngoingOrderEntity;
    private OrderCountItem mCommentingOrderEntity;
    private boolean isRedVis;
    /**
     * The profile from the last response with code 0. getChargeActivitysListCallBack reads its
     * charge flag to show or hide the recharge row.
     */
    private UserInfoData mUserInfo;
    /**
     * Stores the "isFristClickB" and "isFristClickC" flags behind the balance and coupon pop
     * labels. On TYPE_LOGIN_SUCCESS an absent flag is set to "0", and a pop is shown only while
     * its flag is "0". Tapping the cell sets the flag to "1", and notLoginOperate removes both
     * flags. So each pop can reappear once per login until it is tapped.
     */
    private ACache mACache;

    /**
     * The recharge cards shown by mAdapter. This exact list object is handed to the adapter, so it
     * must be refilled rather than reassigned.
     */
    private List<ChargeActivitysData.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Rebuilt from empty on each getMineMsgCallBack, holding at most the invite banner and the
     * buy-coupon banner.
     */
    private List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * The coupon count from the last profile. When it is zero, the coupon cell opens the
     * buy-coupons screen instead of the coupon list.
     */
    private int ticketCount;
    /**
     * The card used by the recharge button. It is set to the default or stored card when the list
     * arrives, and to the tapped card in onItemClick. It stays null until a non-empty list has
     * arrived.
     */
    private ChargeActivitysData.DataBean.ListBean selectChargeBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First inflation only. Binding, the cache, EventBus registration and all listener wiring
        // happen once per fragment instance, not once per view creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine, null);
            ButterKnife.bind(this, view);
            mACache = ACache.get(getActivity());
            // Registration happens only on this path, which pairs with the single unregister in
            // onDestroy. EventBus rejects registering the same subscriber twice.
            EventBus.getDefault().register(this);
            initData();
            initView();
            initListener();
        } else {
            // The cached view may still be attached to the container it had before. Android
            // refuses to add a view that already has a parent, so it is removed from that parent
            // first.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
        // onDestroyView unbinds, which nulls every bound field. On the reuse path this call
        // restores them before any callback touches a view.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        // Storing 0 in myPayGoodsId makes getChargeActivitysListCallBack skip its search by id.
        // The first card then stays selected until the user taps another.
        getAccountSharedPreferences().myPayGoodsId(0);
        getAccountSharedPreferences().pay_goodsId(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers work; becoming hidden does nothing. The login state
        // then chooses between requesting fresh data and resetting to placeholders.
        if (isVisibleToUser) {
            if (isLogin()) {
                loginOperate();
            } else {
                notLoginOperate();
            }
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        headerBannerViewHome = new HeaderBannerViewHome(getActivity());

        SetTypefaceUtils.setSongTypeface(tvUserName);

        SetTypefaceUtils.setContentTypeface(mCz, mTvComplaint, mComplaintText, tvCollect, tvComment, tvComment, tvCommentNum, tvCoupon, tvCouponCount,
                tvDoing, tvDoingNum, tvDone, tvMore, tvOrder, tvSafe, tvSafeMore, tvServicePhone, tvMineComment, tvTitle, tvUserDesc,
                tvWantBeCooker, tvWantBeCookerDesc, tvCollectDesc,tvKefu, tvKefuMore);

        /**
         * 设置标题背景色透明
         */
        ViewUtils.setViewTransparent(rlTitle);

        // The recharge cards scroll sideways. Auto-measure lets the RecyclerView size itself to
        // its content inside the scroll view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to mList. Item taps come back to onItemClick with the
        // card's position in that list.
        mAdapter = new MineRechargeAdapter(getActivity(), mList);
        mAdapter.setClickListener(this);

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化界面监听
     */
    private void initListener() {
        // All these views share onClick below. llKefu and llWantBeCooker later receive their own
        // listeners, which replace this one because a view keeps only its last click listener.
        // onClick has no case for either of them.
        setOnClickListener(mRechargeBtn,mMoneyPopLayout, mTicketPopLayout,mRechargeMore, ivUserInfo, rlDoing, rlComment, rlDone, llCollect, llCoupon, llMineComment, llSafe, llMore, tvServicePhone, rlUser,
                llWantBeCooker, llKefu, mNoticeBtn,mComplaintLayout,mMoneyPop,mTicketPop);
        /**
         * 设置滑动事件
         */
        svContainer.setOnScrollViewListener(this);

        // Returning true consumes every touch on the title bar. Taps on it therefore do not fall
        // through to the scrolling content drawn beneath it.
        rlTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Replaces the listener set a few lines above. A logged-in tap does nothing until
        // getMineMsgCallBack has supplied a non-empty kefuUrl.
        llKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (isLogin()) {
                    if (!StringUtil.isEmpty(kefuUrl)) {
                        NavigateManager.gotoHtmlActivity(mActivity, kefuUrl);
                    }
                } else {
                    NavigateManager.gotoLoginActivity(getActivity(), null);
                }
            }
        });
    }

    /**
     * 设置监听
     */
    public void setOnClickListener(View... views) {
        // The guard tests the root-view field, not the argument. The loop variable below shadows
        // that field inside the loop.
        if (null == view || views.length <= 0) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            //设置
            case R.id.rl_user:
            case R.id.iv_user_info:
                if(isLogin()) {
                    NavigateManager.gotoAppointedActivity(getActivity(), SettingActivity.class);
                } else {
                    NavigateManager.gotoAppointedActivity(getActivity(),LoginActivity.class);
                }
                break;
            //我的余额
            case R.id.money_pop_layout:
            case R.id.money_pop:
            case R.id.recharge_more:
                // Clearing the stored pay order number means onResume will not call getChargeOrder
                // for it. The balance pop is then marked as tapped so getUserDesc stops showing
                // it.
                if (isLogin()) {
                    getAccountSharedPreferences().pay_orderNo(null);
                    NavigateManager.gotoUserBalanceActivity(getActivity(), MainActivity.class.getSimpleName());
                    mMoneyPop.setVisibility(View.GONE);
                    mACache.put("isFristClickB","1");
                } else {
                    NavigateManager.gotoAppointedActivity(getActivity(), LoginActivity.class);
                }
                break;
            //我的券包
            case R.id.ticket_pop_layout:
            case R.id.ticket_pop:
                if (isLogin()) {
                    // ticketCount comes from the last profile. With no coupons, the tap opens the
                    // buy-coupons screen and marks the coupon pop as tapped.
                    if (ticketCount > 0) {
                        NavigateManager.gotoAppointedActivity(getActivity(), MyCouponTicketActivity.class);
                    } else {
                        NavigateManager.gotoBuyCouponsActivity(getActivity(), MainActivity.class.getSimpleName());
                        mTicketPop.setVisibility(View.GONE);
                        mACache.put("isFristClickC","1");
                    }
                } else {
                    NavigateManager.gotoAppointedActivity(getActivity(), LoginActivity.class);
                }
                break;
            //我的订单
            case R.id.rl_doing:
                Bundle doingbundle = new Bundle();
                // Exactly one ongoing order with a known number opens that order directly, and the
                // break skips the list fallback. Any other count opens the list with status
                // TYPE_ONGOING, the same number as the count item type read in getOrderNumCallBack.
                if (mOngoingOrderEntity != null && mOngoingOrderEntity.getCount() == 1) {
                    if (!TextUtils.isEmpty(mOngoingOrderEntity.getOrder_no())) {
                        doingbundle.putString("order_no", mOngoingOrderEntity.getOrder_no());
                        gotoNeedLoginActivity(doingbundle, OrderDetailActivity.class);
                        break;
                    }
                }
                doingbundle.putInt("status", MyOrderActivity.TYPE_ONGOING);
                gotoNeedLoginActivity(doingbundle, MyOrderActivity.class);
                break;
            case R.id.rl_comment:
                Bundle commentbundle = new Bundle();
                // Same shortcut for orders awaiting a comment: one such order opens its comment
                // page, otherwise the list opens with status TYPE_COMMENTING.
                if (mCommentingOrderEntity != null && mCommentingOrderEntity.getCount() == 1) {
                    if (!TextUtils.isEmpty(mCommentingOrderEntity.getOrder_no())) {
                        commentbundle.putString("order_no", mCommentingOrderEntity.getOrder_no());
                        gotoNeedLoginActivity(commentbundle, OrderCommentActivity.class);
                        break;
                    }
                }
                commentbundle.putInt("status", MyOrderActivity.TYPE_COMMENTING);
                gotoNeedLoginActivity(commentbundle, MyOrderActivity.class);
                break;
            // Completed orders have no single-order shortcut and always open the list filtered to
            // TYPE_COMPLETED.
            case R.id.rl_done:
                Bundle donebundle = new Bundle();
                donebundle.putInt("status", MyOrderActivity.TYPE_COMPLETED);
                gotoNeedLoginActivity(donebundle, MyOrderActivity.class);
                break;

            //充值
            case R.id.recharge_btn:
                // selectChargeBean is null until getChargeActivitysListCallBack receives a
                // non-empty list. Until then, a tap only shows a toast.
                if (selectChargeBean != null) {
                    // The card id goes into both goods-id slots, so a later list refresh keeps
                    // this card selected. The intent carries the id as a string and the card's
                    // pay_money as to_pay_fee.
                    getAccountSharedPreferences().pay_type("mine");
                    getAccountSharedPreferences().pay_goodsId(selectChargeBean.id);
                    getAccountSharedPreferences().myPayGoodsId(selectChargeBean.id);
                    Intent intent = new Intent(getActivity(), MinePayActivity.class);
                    intent.putExtra("goods_id", String.valueOf(selectChargeBean.id));
                    intent.putExtra("goods_type", "B");
                    intent.putExtra("to_pay_fee", selectChargeBean.pay_money);
                    startActivity(intent);
                } else {
                    ToastTip.show("请选择充值卡片");
                }
                break;
            //收藏
            case R.id.ll_collect:
                gotoNeedLoginActivity(CollectActivity.class);
                break;
            //用户评论
            case R.id.ll_mine_comment:
                gotoNeedLoginActivity(UserCommentActivity.class);
                break;
            //意见和投诉
            case R.id.complaint_layout:
                if (isLogin()) {
                    // Each level of the stored response may be missing before
                    // getComplaintUrlCallBack has run. Any missing part or an empty url shows the
                    // wait toast and leaves without navigating.
                    if (mComplaintUrl == null || mComplaintUrl.getData() == null || StringUtil.isEmpty(mComplaintUrl.getData().getUrl())) {
                        showToast("请稍候");
                        break;
                    }
                    NavigateManager.gotoHtmlActivity(getActivity(), mComplaintUrl.getData().getUrl());
                    // Sends the same app and status pair that getRedPointCallBack's complaint
                    // branch checks. It is sent after the page has been opened.
                    mControl.readMessage("ADMIN", "COMPLAIN_REPLY");
                } else {
                    NavigateManager.gotoLoginActivity(getActivity(), null);
                }
                break;
            case R.id.ll_safe:
                // The global config or its page-url part may be absent, and in that case the row
                // does nothing.
                if (GlobalParams.loadConfig != null && GlobalParams.loadConfig.getMy_page_url() != null) {
                    NavigateManager.gotoHtmlActivity(getActivity(), GlobalParams.loadConfig.getMy_page_url().getSafeguard_url());
                }
                break;
            //更多
            case R.id.ll_more:
                NavigateManager.gotoAppointedActivity(getActivity(), MoreActivity.class);
                break;
            //拨打400电话
            case R.id.tv_service_phone:
                NavigateManager.startPhoneActivity(getActivity(), "400 000 0000");
                break;
            //消息中心
            case R.id.notice_btn:
                if(isLogin()) {
                    NavigateManager.gotoAppointedActivity(getActivity(), NoticeCenterActivity2.class);
                } else {
                    NavigateManager.gotoAppointedActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The fade distance is 110 dp in pixels. At y of 0 or less, the title is transparent and
        // the user header title shows. Between 0 and the border, the header hides and the title
        // gets the fraction y/border. Beyond the border, the title is opaque. For example, on a
        // screen where 110 dp is 330 px, y = 165 passes 0.5.
        int borderCount = DensityUtil.dip2px(getActivity(), 110);
        if (y <= 0) {
            ViewUtils.setViewTransparent(rlTitle);
            mUserTitleLayout.setVisibility(View.VISIBLE);
        } else if (y < borderCount) {
            mUserTitleLayout.setVisibility(View.GONE);
            ViewUtils.setViewTransScale((1f * y) / borderCount, rlTitle);
        } else {
            mUserTitleLayout.setVisibility(View.GONE);
            ViewUtils.setViewNotTransparent(rlTitle);
        }
    }

    /**
     * 用户未登录状态操作
     */
    private void notLoginOperate() {
        // The mine-message banners and entry texts are requested in both login states.
        mControl.getMineMsg();
        // Posts the hide event that pairs with the "type_show_mine_alert" events posted by the
        // red-dot callbacks.
        EventBus.getDefault().post(new EventEntity("type_hide_mine_alert"));
        ivMineCommentAlert.setVisibility(View.GONE);
        mCommentTextAlert.setVisibility(View.GONE);
        mMineLevaeAlertText.setVisibility(View.GONE);
        mMineLevaeAlert.setVisibility(View.GONE);
        mNoticeRedPoint.setVisibility(View.GONE);
        // The recharge row reappears only through getChargeActivitysListCallBack, when the
        // profile's charge flag is 1.
        mRechargeLayout.setVisibility(View.GONE);
        if (getAccountSharedPreferences().have_new_version()) {
            ivMoreAlert.setVisibility(View.VISIBLE);
        } else {
            ivMoreAlert.setVisibility(View.GONE);
        }

        tvDoingNum.setVisibility(View.GONE);
        tvCommentNum.setVisibility(View.GONE);
        tvCouponCount.setVisibility(View.GONE);
        tvCollectDesc.setVisibility(View.GONE);
        mComplaintImg.setVisibility(View.GONE);
        mComplaintText.setVisibility(View.GONE);
        mMoneyPop.setVisibility(View.GONE);
        mTicketPop.setVisibility(View.GONE);
        mMoney.setText("0.00");
        mTicket.setText("0张");
        civUserImg.setImageResource(R.drawable.ic_user_header_big);
        ivUserSex.setImageResource(R.drawable.hj_white);
        tvTitle.setText("未登录");
        tvUserName.setText("未登录");
        tvUserDesc.setText("点击登录  查看更多信息");
        // With both flags removed, the next TYPE_LOGIN_SUCCESS sets them back to "0", so the pop
        // labels can show again after the next login.
        mACache.remove("isFristClickB");
        mACache.remove("isFristClickC");

    }

    private void loginOperate() {
        // Each request below is answered through its own callback method further down. None of
        // those callbacks relies on another having run, apart from the recharge row's use of
        // mUserInfo.
        mControl.getOrderNum();
        mControl.getUserInfo();

        mControl.pullMessageRedDot(getAccountSharedPreferences().uToken(), "WISH_REPLY");
        mControl.getRedPointKitchenComment();
        mControl.getRedPointComplainReply();
        mControl.getRedPointCollectDesc();
        mControl.noticeRedDot(getAccountSharedPreferences().uToken());
        mControl.getComplaintUrl();
        mControl.getChargeActivitysList();
        mControl.getMineMsg();
        if (getAccountSharedPreferences().have_new_version()) {
            ivMoreAlert.setVisibility(View.VISIBLE);
        } else {
            ivMoreAlert.setVisibility(View.GONE);
        }
    }

    public void getComplaintUrlCallBack() {
        // Stores the complaint page response that the complaint row reads in onClick.
        mComplaintUrl = (ComplaintUrl) mModel.get("getComplaintUrl");
    }

    public void getOrderNumCallBack() {
        OrderCount entity = (OrderCount) mModel.get("getOrderNum");
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 0 && entity.getData() != null) {
            List<OrderCountItem> list = entity.getData().getList();
            if (list != null && list.size() > 0) {
                for (OrderCountItem item : list) {
                    // Type 4 is the ongoing count and type 5 the awaiting-comment count; other
                    // types are ignored. A count of 0 hides the badge, 7 shows "7", and 150 shows
                    // "99+".
                    if (item.getType() == 4) {
                        mOngoingOrderEntity = item;
                        tvDoingNum.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
                        tvDoingNum.setText(item.getCount() > 99 ? "99+" : String.valueOf(item.getCount()));
                    } else if (item.getType() == 5) {
                        mCommentingOrderEntity = item;
                        tvCommentNum.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
                        tvCommentNum.setText(item.getCount() > 99 ? "99+" : String.valueOf(item.getCount()));
                    }
                }
            }
        }
    }

    public void getUserInfoCallBack() {
        UserInfo entity = (UserInfo) mModel.get("UserInfo");
        if (entity != null) {
            int code = entity.getCode();
            // Code 0 fills the profile. Any code other than 0 or 202 leaves the views as they
            // were.
            if (code == 0) {
                mUserInfo = entity.getData();
                // Question marks in the nickname become spaces before trimming, so "Tom?" becomes
                // "Tom". Without a question mark, the title keeps the untrimmed name.
                if(mUserInfo.getNickname().contains("?")) {
                    tvUserName.setText(mUserInfo.getNickname().replace("?", " ").trim());
                    tvTitle.setText(mUserInfo.getNickname().replace("?", " ").trim());
                } else {
                    tvUserName.setText(mUserInfo.getNickname().trim());
                    tvTitle.setText(mUserInfo.getNickname());
                }
                // getUserDesc also writes the balance text and may show the balance pop. It must
                // therefore run after mUserInfo has been set.
                tvUserDesc.setText(getUserDesc(mUserInfo));

                ticketCount = mUserInfo.getCoupon_cnt();
                if (mUserInfo.getCoupon_cnt() > 0) {
                    mTicket.setText(mUserInfo.getCoupon_cnt() + "张");
                    mTicketPop.setVisibility(View.GONE);
                } else {
                    mTicket.setText("0张");
                    // The coupon pop shows only while its flag is "0". This branch never hides the
                    // pop; only a positive count or a tap does.
                    String str = mACache.getAsString("isFristClickC");
                    if("0".equals(str)) {
                        mTicketPop.setVisibility(View.VISIBLE);
                    }
                }
                mImageLoader.displayImage(mUserInfo.getAvatar_url(), civUserImg, ImageLoaderUtils.mUserBigOptions);
                // A sex value of 1 or 2 picks an icon, and any other value hides the icon.
                int sex = mUserInfo.getSex();
                ivUserSex.setVisibility(View.VISIBLE);
                if (sex == 1) {
                    ivUserSex.setImageResource(R.drawable.icon_man);
                } else if (sex == 2) {
                    ivUserSex.setImageResource(R.drawable.icon_girl);
                } else {
                    ivUserSex.setVisibility(View.GONE);
                }
            } else if (code == 202) {
                // Code 202 is treated as a lost session. The stored phone and token are cleared
                // and the logged-out placeholders are shown.
                clearPhoneAndToken(true);
                notLoginOperate();
            }
        }
    }

    public void getMineMsgCallBack() {
        // Any exception, including a missing response or missing data, is printed and skips the
        // remaining steps. Views already updated in this call keep their new state.
        try {
            MineMsg entity = (MineMsg) mModel.get("getMineMsg");
            MineMsgData data = entity.getData();
            bannerList.clear();
            MineMsgContent bannerMsg = data.getInviteuser();
            if (bannerMsg != null) {
                BannerEntity inviteuser = new BannerEntity();
                inviteuser.setImage_url(bannerMsg.getImage_url());
                inviteuser.setJump_url(bannerMsg.getUrl());
                // The invite banner takes position 0. The buy-coupon banner takes 1 when the
                // invite banner exists and 0 otherwise, so positions stay consecutive from 0.
                inviteuser.setPosition(0);
                inviteuser.setDescription(bannerMsg.getContent());
                bannerList.add(inviteuser);
            }

            MineMsgContent bannerMsg2 = data.getBuycoupon();
            if (bannerMsg2 != null) {
                BannerEntity buycoupon = new BannerEntity();
                buycoupon.setImage_url(bannerMsg2.getImage_url());
                buycoupon.setJump_url(bannerMsg2.getUrl());
                buycoupon.setPosition(bannerList.size() > 0 ? 1 : 0);
                buycoupon.setDescription(bannerMsg2.getContent());
                bannerList.add(buycoupon);
            }

            if (bannerList.size() > 0) {
                // The old banner view is removed first so that repeated responses do not stack
                // banners.
                mRlBanner.removeAllViews();
                View mBannerView = headerBannerViewHome.onlyGetView(bannerList, R.layout.header_banner_layout_mine);
                mRlBanner.addView(mBannerView);
                mRlBanner.setVisibility(View.VISIBLE);
                mBannerLine.setVisibility(View.VISIBLE);
            } else {
                mRlBanner.setVisibility(View.GONE);
                mBannerLine.setVisibility(View.GONE);
            }

            MineMsgContent joinchef = data.getJoinchef();
            if (joinchef != null) {
                tvWantBeCookerDesc.setText(StringUtil.isEmpty(joinchef.getContent()) ? "" : joinchef.getContent());
                // Replaces the shared listener on this row, and each response installs a new one.
                // The listener uses the joinchef entry from this response and does nothing when
                // its url is empty.
                llWantBeCooker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!StringUtil.isEmpty(joinchef.getUrl())) {
                            NavigateManager.gotoHtmlActivity(mActivity, joinchef.getUrl());
                        }
                    }
                });
            }

            MineMsgContent kefu = data.servicecenter;
            if (kefu != null) {
                // Feeds the llKefu listener installed in initListener.
                kefuUrl = kefu.getUrl();
                tvKefuMore.setText(StringUtil.isEmpty(kefu.getContent()) ? "" : kefu.getContent());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getRedPointCallBack() {
        // The app and status values stored with the result tell which red-dot request this answer
        // belongs to. The status checks run first, so an answer with status "KITCHEN_REPLY" takes
        // the first branch whatever its app is.
        String app = (String) mModel.get("app");
        String state = (String) mModel.get("status");
        RedPoint entity = (RedPoint) mModel.get("getRedPoint");
        if (entity == null) {
            return;
        }
        if (entity.getCode() == 0 && entity.getData() != null) {
            // Kitchen replies and wish replies share the comment row. A notice for one shows its
            // own alert and hides the other's, while no notice hides only its own.
            if (state.equals("KITCHEN_REPLY")) {
                if (entity.getData().getIs_notice() == 1) {
                    mMineLevaeAlertText.setVisibility(View.GONE);
                    mMineLevaeAlert.setVisibility(View.GONE);
                    ivMineCommentAlert.setVisibility(View.VISIBLE);
                    mCommentTextAlert.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventEntity("type_show_mine_alert"));
                } else {
                    ivMineCommentAlert.setVisibility(View.GONE);
                    mCommentTextAlert.setVisibility(View.GONE);
                }
            } else if (state.equals("WISH_REPLY")) {
                if (entity.getData().getIs_notice() == 1) {
                    mMineLevaeAlertText.setVisibility(View.VISIBLE);
                    mMineLevaeAlert.setVisibility(View.VISIBLE);
                    ivMineCommentAlert.setVisibility(View.GONE);
                    mCommentTextAlert.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventEntity("type_show_mine_alert"));
                } else {
                    mMineLevaeAlertText.setVisibility(View.GONE);
                    mMineLevaeAlert.setVisibility(View.GONE);
                }
            } else if (app.equals("ADMIN") || state.equals("COMPLAIN_REPLY")) {
                // Toggles the complaint row's dot and text. The dot is cleared only by a later
                // answer with no notice.
                if (entity.getData().getIs_notice() == 1) {
                    mComplaintImg.setVisibility(View.VISIBLE);
                    mComplaintText.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventEntity("type_show_mine_alert"));
                } else {
                    mComplaintImg.setVisibility(View.GONE);
                    mComplaintText.setVisibility(View.GONE);
                }
            } else if (app.equals("KITCHEN")) {
                // The collect row's description shows the server's message text only while a
                // notice is pending.
                if (entity.getData().getIs_notice() == 1) {
                    tvCollectDesc.setVisibility(View.VISIBLE);
                    tvCollectDesc.setText(entity.getData().getMessage());
                } else {
                    tvCollectDesc.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取用户描述
     */
    private String getUserDesc(UserInfoData mUserInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // Formats the balance with at least one integer digit and exactly two decimals, so 12.5
        // becomes "12.50" and 0.456 becomes "0.46".
        if (mUserInfo.getBalance() > 0) {
            DecimalFormat df = new DecimalFormat("######################0.00");
            mMoney.setText(df.format(mUserInfo.getBalance()));
            mMoneyPop.setVisibility(View.GONE);
        } else {
            mMoney.setText("0.00");
            String str = mACache.getAsString("isFristClickB");
            if("0".equals(str)) {
                mMoneyPop.setVisibility(View.VISIBLE);
            }
        }

        // The builder is still empty at this point, so the description is the occupation when that
        // is non-empty and "点击编辑个人信息" otherwise. The check after the branch also falls back to
        // that prompt if nothing was appended.
        if (!TextUtils.isEmpty(mUserInfo.getOccupation()) || !StringUtil.isEmpty(stringBuilder.toString())) {
            if (!StringUtil.isEmpty(stringBuilder.toString()) && !StringUtil.isEmpty(mUserInfo.getOccupation())) {
                stringBuilder.append(" · ");
            }
            if (!StringUtil.isEmpty(mUserInfo.getOccupation())) {
                stringBuilder.append(mUserInfo.getOccupation());
            }
        } else {
            stringBuilder.append("点击编辑个人信息");
        }

        if (StringUtil.isEmpty(stringBuilder.toString())) {
            stringBuilder.append("点击编辑个人信息");
        }
        return stringBuilder.toString();
    }

    public void getContactMethodCallBack() {
        Contact entity = (Contact) mModel.get("getContactMethod");
        // Only contact items of type 0 open the online-service page, and each such item starts one
        // activity.
        List<ContactItem> contactList = entity.getData().getList();
        for (ContactItem item : contactList) {
            if (item.getType() == 0) {
                openOnlineService(item.getUrl());
            }
        }
    }

    public void noticeRedDotCallBack() {
        CouponRemind couponRemind = (CouponRemind) mModel.get("noticeRedDot");
        // tips == 1 shows the dot and posts the show-alert event. Any other value, a failed code
        // or a missing result hides the dot with INVISIBLE, which keeps its layout space.
        if(couponRemind != null && couponRemind.code == 0) {
            mNoticeRedPoint.setVisibility(couponRemind.data.tips == 1 ? View.VISIBLE : View.INVISIBLE);
            if(couponRemind.data.tips == 1) {
                EventBus.getDefault().post(new EventEntity("type_show_mine_alert"));
            }
        } else {
            mNoticeRedPoint.setVisibility(View.INVISIBLE);
        }
    }

    public void getChargeActivitysListCallBack() {
        ChargeActivitysData entity = (ChargeActivitysData) mModel.get("getChargeActivitysList");
        // Only a code of 0 can bring cards. A failed response, a missing list or an empty list
        // hides the recharge row and its divider line.
        if(entity != null && entity.code == 0) {
            if(entity.code == 202) {
                mRecyclerView.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
            } else if(entity.data != null && entity.data.list != null) {
                if(entity.data.list.size() <= 0) {
                    mRechargeLayout.setVisibility(View.GONE);
                    mLine1.setVisibility(View.GONE);
                } else {
                    List<ChargeActivitysData.DataBean.ListBean> listB = entity.data.list;
                    // The first card is selected by default. A stored myPayGoodsId other than 0
                    // moves the selection to the card with that id. For example, with ids [5, 8,
                    // 9] and 8 stored, position 1 is selected and position 0 is cleared; with no
                    // match, position 0 stays selected.
                    listB.get(0).isSeleted = true;
                    selectChargeBean = listB.get(0);
                    mAdapter.setSelectedPos(0);
                    if(getAccountSharedPreferences().myPayGoodsId() != 0) {
                        for (int i = 0;i < listB.size(); i++) {
                            if(listB.get(i).id == getAccountSharedPreferences().myPayGoodsId()) {
                                listB.get(0).isSeleted = false;
                                listB.get(i).isSeleted = true;
                                mAdapter.setSelectedPos(i);
                                selectChargeBean = listB.get(i);
                                break;
                            }
                        }
                    }
                    // The list is refilled in place because the adapter holds this exact list.
                    mList.clear();
                    mList.addAll(listB);
                    mAdapter.notifyDataSetChanged();
                    // The row follows the profile's charge flag. If no profile has arrived yet,
                    // the row keeps its current visibility.
                    if(mUserInfo != null) {
                        mRechargeLayout.setVisibility(mUserInfo.getCharge_enable() == 1 ? View.VISIBLE : View.GONE);
                        mLine1.setVisibility(mUserInfo.getCharge_enable() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                mRechargeLayout.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
            }
        } else {
            mRechargeLayout.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {
            loginOperate();
            // A stored pay order number triggers getChargeOrder, whose callback opens the balance
            // screen. Tapping the balance cell clears this number before leaving.
            String payOrder = getAccountSharedPreferences().pay_orderNo();
            if (!TextUtils.isEmpty(payOrder)) {
                mControl.getChargeOrder(payOrder);
            }
        } else {
            notLoginOperate();
        }
        // The banner loop runs only while the fragment is resumed: it starts here and is removed
        // in onPause.
        if (headerBannerViewHome != null) {
            headerBannerViewHome.enqueueBannerLoopMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerBannerViewHome != null) {
            headerBannerViewHome.removeBannerLoopMessage();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields while the cached root view in view survives.
        // onCreateView binds again when it reuses that view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * 打开在线客服
     */
    private void openOnlineService(String url) {
        // Login state here comes from the "is_login" flag in the "config" preferences, not from
        // isLogin().
        SharedPreferences isLoginSp = mActivity.getSharedPreferences("config",  Context.MODE_PRIVATE);
        boolean isLogin = isLoginSp.getBoolean("is_login", false);
        if (isLogin) {
            Intent intent = new Intent(mActivity, HtmlActivity.class);
            intent.putExtra("url", url);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int viewPoi) {
        // viewPoi indexes mList, the list the adapter displays. Storing the id in myPayGoodsId
        // keeps this card selected when the list is reloaded.
        selectChargeBean = mList.get(viewPoi);
        getAccountSharedPreferences().myPayGoodsId(selectChargeBean.id);
        getAccountSharedPreferences().pay_goodsId(selectChargeBean.id);
    }

    /**
     * MAIN delivers events on the main thread, so the handlers below may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        switch (eventEntity.getType()) {
            case "type_change_user_msg":
                if (isLogin()) {
                    loginOperate();
                } else {
                    notLoginOperate();
                }
                break;
            case "TYPE_LOGIN_SUCCESS":
                // Each flag is set to "0" only when it is absent. A flag already set to "1" by a
                // tap is left as it is.
                String str = mACache.getAsString("isFristClickB");
                if(TextUtils.isEmpty(str)) {
                    mACache.put("isFristClickB", "0");
                }

                String str2 = mACache.getAsString("isFristClickC");
                if(TextUtils.isEmpty(str2)) {
                    mACache.put("isFristClickC", "0");
                }
                break;
            default:
                break;
        }
    }

    public void getChargeOrderCallBack() {
        ChargeActivitysData entity = (ChargeActivitysData) mModel.get("getChargeOrder");
        // Opens the balance screen only when the charge order result has code 0 and data;
        // otherwise nothing happens.
        if(entity != null && entity.code == 0 && entity.data != null) {
            NavigateManager.gotoUserBalanceActivity(getActivity(), MainActivity.class.getSimpleName());
        }
    }
}
