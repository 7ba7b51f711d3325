/*
 * Shows one kitchen's detail screen: a collapsing header with the kitchen image, card and title, a
 * tab pager whose first two pages are today and tomorrow, a cart bar, and a call button for a
 * kitchen that is closed on both days. onCreate reads the kitchen id and flags from the Intent,
 * builds the views and tab adapter, sends the side requests and hooks up listeners, while onResume
 * requests the main kitchen detail every time. Server answers arrive in callback methods that read
 * their result from mModel by key. Other screens and fragments talk to this one over EventBus
 * through eventBusListener. The fields isToday, isTab, isShowBtn and isCallTrue are shared by the
 * cart refresh, coupon requests and call-button logic, and must follow tab changes.
 */
package com.renrorio.huijia.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailTabLayoutAdapter;
import com.renrorio.huijia.adapter.LooperAdapter;
import com.renrorio.huijia.adapter.RotateDownPageTransformer;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.KitchenDetailManager;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.FoodPreCheck;
import com.renrorio.huijia.model.KitchenAutomadeOrder;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenCollectData;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.KitchenDetailV3;
import com.renrorio.huijia.model.KitchenRecentOrder;
import com.renrorio.huijia.model.KitchenShopping;
import com.renrorio.huijia.model.KitchenTags;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.model.KitchenTagsEntity;
import com.renrorio.huijia.model.KitchenTicket;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.PreCheckDialog;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.model.UsableCoupon;
import com.renrorio.huijia.model.UsableCouponData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.StewardFragment;
import com.renrorio.huijia.utils.ACache;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.TranslateBarsUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJMarqueeView;
import com.renrorio.huijia.view.KitchenDetail.KitchenCard;
import com.renrorio.huijia.view.KitchenDetail.KitchenTitle;
import com.renrorio.huijia.view.ShareView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.TicketView;
import com.renrorio.huijia.view.VerticalViewPager;
import com.renrorio.huijia.view.dialog.BroadcastDialog;
import com.renrorio.huijia.view.dialog.KitchenTagDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenDetailV2Activity extends BaseActivity<SingleControl> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Passed to kitchenTitle.setFrom and compared with event.getStr() in the finish and message
     * events, so only events stamped with this exact string reach those branches.
     */
    private String Tag = "KitchenDetailActivity";
    /**
     * Read from the Intent, defaulting to 0 when absent. It is the key for every request and the
     * filter for events meant for this kitchen.
     */
    private int kitchen_id;

    @Bind(R.id.custom_layout)
    RelativeLayout mCustomLayout;
    @Bind(R.id.join)
    ImageView mJoin;
    @Bind(R.id.custom_join_layout)
    RelativeLayout mCustomJoinLayout;
    @Bind(R.id.tv_custom_title)
    TextView mCustomTitle;
    @Bind(R.id.custom_details)
    TextView mCustomDetails;
    @Bind(R.id.tv_custom_btn)
    TextView mCustomBtn;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.view_place)
    View viewPlace;
    @Bind(R.id.view_broadcast)
    View viewBroadcast;
    @Bind(R.id.ll_kitchen_tags)
    LinearLayout llKitchenTags;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.abl_header)
    AppBarLayout ablHeader;
    @Bind(R.id.view_shadow)
    View viewShadow;
    @Bind(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @Bind(R.id.kitchen_card)
    KitchenCard kitchenCard;
    @Bind(R.id.tl_tabs)
    TabLayout tlTabs;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    @Bind(R.id.view_tab_line)
    View viewTabLine;
    @Bind(R.id.ll_broadcast)
    LinearLayout llBroadcast;
    @Bind(R.id.shoppingView)
    ShoppingView shoppingView;
    @Bind(R.id.rl_tags)
    RelativeLayout rlTags;
    @Bind(R.id.kitchen_title)
    KitchenTitle kitchenTitle;
    @Bind(R.id.cl_root)
    CoordinatorLayout clRoot;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.view_collect_tip)
    View viewCollectTip;
    @Bind(R.id.call_btn)
    TextView mCallBtn;
    @Bind(R.id.call_text)
    TextView mCallText;
    @Bind(R.id.call_img)
    ImageView mCallImage;
    @Bind(R.id.call_layout)
    LinearLayout mCallLayout;
    @Bind(R.id.marqueeView)
    HJMarqueeView marqueeView;
    @Bind(R.id.loop_viewpager)
    VerticalViewPager mLoopViewpager;
    /**
     * Stays null until recent orders arrive with at least one tip; onResume and onStop test it for
     * null before starting or stopping the looping pager.
     */
    private LooperAdapter mLooperAdapter;

    /**
     * Null until the first detail reply with code 0, and set back to null in onDestroy.
     * getAutonamdeOrderCallBack, handleCollectKitchen, the custom_layout and tv_custom_btn clicks
     * and type_collect_kitchen_change read it without a null check, so they expect the detail to
     * have loaded.
     */
    private KitchenDetailDataV3 mKitchenData; // 该模块所需的数据

    //各个tab对应页面的适配器
    KitchenDetailTabLayoutAdapter mTabAdapter = null;
    /**
     * 美食分享相关逻辑
     */
    private ShareView mShareView;
    /**
     * 优惠券相关逻辑
     */
    private TicketView mTicketView;


    private KitchenDetailManager mManager;

    private AnimationDrawable animationDrawable;



    /**
     * mTag is this screen's sequence number, copied from GlobalParams.KITCHEN_DETAIL_COUNT.
     * Collect and cart events carry it so that, with several detail screens open, only the sender
     * handles the reply. dish_id comes from the Intent; it collapses the header while it is
     * nonzero and is reset to 0 when a custom order starts.
     */
    private int mTag = 0, dish_id = 0;
    /**
     * true means the today page (pager position 0) and false the tomorrow page (position 1). It
     * selects the cart dishes and coupons used, and is changed by tab selection and by the
     * go-tomorrow event.
     */
    private boolean isToday = true;

    private String webUrl;//家厨留言url
    private static final int KITCHEN_MESSAGE = 19;//家厨留言返回码
    private static final int NOT_LOGIN_GET_TICKET = 18; //未登录请求领券跳转登录

    //私厨页面加载数量
    private int requestCount = 2;
    private boolean isShowTicket = false;//是否开始加载的时候就显示优惠券列表
    /**
     * Both flags are static, so every open detail screen shares them and they hold whichever
     * kitchen's detail arrived last. getKitchenDetailCallBack overwrites them on each code-0
     * reply.
     */
    public static boolean isTodayBusiness = true;//今日是否营业  默认营业
    public static boolean isTmrBusiness = true;//明日是否营业  默认营业
    /**
     * Set when the kitchen is closed on both days and has not been called yet.
     * dismissLoadingDialogWithAnim plays the call button's entrance only while this is true, then
     * clears it so the entrance runs once. resumeCallBtn reads it to pick the not-yet-called look.
     */
    private boolean isShowBtn = false;
    private List<String> generateTips = new ArrayList<>();//滚动提示列表

    boolean state = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the window background set to null, the window paints no background of its own
        // beneath the content layout.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_kitchen_detail);
        ButterKnife.bind(this);
        // Registered before any request is sent so this screen can receive events during setup;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Keeps at most three detail screens open. When three are already listed, the oldest is
        // finished and removed before this one is added, so the list holds three again. Example:
        // with A, B and C open, opening D finishes A and the list becomes B, C, D.
        if (GlobalParams.kitchenDetailActivitys != null && GlobalParams.kitchenDetailActivitys.size() >= 3) {
            GlobalParams.kitchenDetailActivitys.get(0).finish();
            GlobalParams.kitchenDetailActivitys.remove(0);
        }
        GlobalParams.kitchenDetailActivitys.add(this);
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        isToday = getIntent().getBooleanExtra("isToday", true);
        isShowTicket = getIntent().getBooleanExtra("showTicket", false);
        dish_id = getIntent().getIntExtra("dish_id", 0);
        shoppingView.setClickToday(getIntent().getBooleanExtra("isClickToday", false));
        shoppingView.setClickTrm(getIntent().getBooleanExtra("isClickTrm", false));
        // The order matters: initView creates mManager, the tab adapter and other objects that
        // initData and initListener use, and initListener picks the starting pager page last.
        initView();
        initData();
        initListener();

    }

    private void initView() {
        // Used for header scrolling, tag and ticket display and image URLs. onDestroy sets it to
        // null, which is why onOffsetChanged checks it for null.
        mManager = new KitchenDetailManager(this);
        kitchenTitle.setFrom(Tag, kitchen_id, 0);
        vpContainer.setOffscreenPageLimit(2);
        // The global counter is increased first and then copied, so each detail screen gets a
        // distinct mTag. Example: if the counter was 2, this screen gets 3.
        GlobalParams.KITCHEN_DETAIL_COUNT++;
        mTag = GlobalParams.KITCHEN_DETAIL_COUNT;
        shoppingView.setActivityTag(mTag);
        shoppingView.setIsFromKitchen(true, kitchen_id, 0);
        shoppingView.setIsToday(isToday);

        TranslateBarsUtils.setStatusBarTrans(this);
        collapsingToolbar.setTitle("");
        // The header collapses no lower than 110 dp, which DensityUtil converts to pixels for the
        // current screen density.
        int minHeaderHeight = DensityUtil.dip2px(this, 110);
        collapsingToolbar.setMinimumHeight(minHeaderHeight);
        // 显示加载界面
        rlLoading.setVisibility(View.VISIBLE);

        mShareView = new ShareView(this);
        mTicketView = new TicketView(this);
        // The adapter is built with the Intent's isToday and dish_id, so onCreate must read those
        // before it calls initView.
        setTabLayoutAdapter();

        // The loading image's background must be an AnimationDrawable or this cast fails. It keeps
        // running until dismissLoadingDialog or onDestroy stops it.
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();
    }

    private void initData() {

        // Two type_kitchen_detail_dish_load_ok events must arrive before waitRequestOver hides the
        // loading overlay.
        requestCount = 2;
        // 请求辅助数据
        mControl.getKitchenShareData(kitchen_id);
        mControl.getKitchenDetailTags(kitchen_id);//获取认证列表
        mControl.kitchenRecentOrder(kitchen_id);
        // The apply state is asked for only when the user is logged in. TYPE_LOGIN_SUCCESS and
        // day-tab selection ask for it again later.
        if (isLogin()) {
            mControl.getKitchenShoppingApplyState(kitchen_id);//获取厨房申请状态
        }
        shoppingView.checkCartCache();
        // Writes "0" under the isShowTicketFrom key in ACache, resetting that key each time a
        // detail screen opens.
        ACache.get(KitchenDetailV2Activity.this).put("isShowTicketFrom", "0");
    }

    private void initListener() {
        // All seven views report to this activity's onClick, which switches on the view id.
        setOnClickListener(llBroadcast, llKitchenTags, viewCollectTip, mCallBtn, ivImg, mCustomBtn, mCustomLayout);
        ablHeader.addOnOffsetChangedListener(this);
        // The tab and pager are linked both ways. The custom tab listener moves the pager and
        // updates isToday and isTab; the page listener moves the tab selection when the user
        // swipes.
        tlTabs.addOnTabSelectedListener(new KitchenDetailTabSelectedListener(vpContainer));
        vpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabs));
        // Opens on the today page or the tomorrow page, according to the Intent's isToday.
        vpContainer.setCurrentItem(isToday ? 0 : 1);

        // Clears any click listener on the title view.
        kitchenTitle.setOnClickListener(null);
    }

    // ------------------------------------- 获取后台数据 begin ---------------------------------------

    /**
     * 1.获取指定厨房信息
     */
    public void getKitchenDetailCallBack() {

        // Reads the KitchenDetail result from mModel. Only code 0 updates the screen; any other
        // code leaves it unchanged. onResume and a returning message page both request the detail,
        // so this runs many times and each step must be safe to repeat.
        KitchenDetailV3 entity = (KitchenDetailV3) mModel.get("KitchenDetail");
        int code = entity.getCode();
        switch (code) {
            case 0:
                mKitchenData = entity.getData();
                // A value of 1 means open. The static flags and the cart are updated before
                // anything below reads them.
                isTodayBusiness = mKitchenData.getTod_in_business() == 1;
                isTmrBusiness = mKitchenData.getTmr_in_business() == 1;
                shoppingView.setTodayBusiness(isTodayBusiness);
                shoppingView.setTmrBusiness(isTmrBusiness);
                // An empty URL keeps the previous webUrl, so the leaving_message event opens the
                // last URL received, or nothing if no URL ever arrived.
                if (!TextUtils.isEmpty(mKitchenData.leaving_message_url)) {
                    webUrl = mKitchenData.leaving_message_url;
                }
                MainApplication.getInstance().putHistroyStr(kitchen_id);
                // 支持定制时获取定制信息
                if (mKitchenData.automade_order_supported == 1) {
                    // The reply goes to getAutonamdeOrderCallBack, which reads the mKitchenData
                    // just set above.
                    mControl.getAutonamdeOrder(kitchen_id);
                }
                // 厨房营业时隐藏召唤按钮
                if (mKitchenData.getTod_in_business() == 1 || mKitchenData.getTmr_in_business() == 1) {
                    // This only hides the call views. Showing them again is left to
                    // KitchenShoppingApplyStateCallBack and resumeCallBtn.
                    mCallLayout.setVisibility(View.GONE);
                    mCallBtn.setVisibility(View.GONE);
                }

                String broadcast = mKitchenData.getBroadcast();
                if (!StringUtil.isEmpty(broadcast)) {
                    marqueeView.startWithText(broadcast);
                }
                // The marquee, the broadcast row and its divider follow one test: an empty
                // broadcast hides the row and divider, and a non-empty one starts the marquee and
                // shows both. getKitchenDetailTagsCallBack can also hide viewBroadcast, and
                // whichever runs later wins.
                llBroadcast.setVisibility(StringUtil.isEmpty(broadcast) ? View.GONE : View.VISIBLE);
                viewBroadcast.setVisibility(!StringUtil.isEmpty(broadcast) ? View.VISIBLE : View.GONE);

                shoppingView.setStartMoney(mKitchenData.getDispatch_threshold());
                //保险
                shoppingView.setPiccVis(mKitchenData.getInsure(), mKitchenData.getInsure_msg(), mKitchenData.getInsure_url());
                //米饭
                shoppingView.setRiceData(mKitchenData.getStaple_price(), mKitchenData.getStaple_name());
                //收藏状态
                shoppingView.setCollectStatus(mKitchenData.getCollect_cnt(), mKitchenData.getIs_collected() == 1);

                // The image URL goes through mManager.getKitchenImage before it is displayed with
                // the splash options.
                mImageLoader.displayImage(mManager.getKitchenImage(mKitchenData.getKitchen_image_url()), ivImg, ImageLoaderUtils.mSplashOptions);
                kitchenTitle.setTitle(mKitchenData.getKitchen_name());
                kitchenCard.fillView(mKitchenData);
                // A nonzero dish_id collapses the header on every detail reply, until a
                // tv_custom_btn click sets dish_id to 0.
                if (dish_id != 0) {
                    ablHeader.setExpanded(false);
                }
                break;
            default:
                break;
        }
    }

    public void getKitchenDetailCallBackFail() {

    }

    /***
     * 定制菜品信息
     */
    public void getAutonamdeOrderCallBack() {
        // Nothing changes when data is null. Otherwise the custom row is shown, and its title is
        // replaced only when automade_times is not empty.
        KitchenAutomadeOrder entity = (KitchenAutomadeOrder) mModel.get("getAutonamdeOrder");
        if (entity.data != null) {
            if (!TextUtils.isEmpty(entity.data.automade_times)) {
                mCustomTitle.setText(entity.data.automade_times);
            }
            mCustomJoinLayout.setVisibility(View.VISIBLE);
            if (entity.data.dishes != null && entity.data.dishes.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Lists at most the first three dishes, and any name longer than 7 characters is
                // cut to 7 followed by "... ". Example: ["Tofu", "ABCDEFGHIJ"] gives "Tofu
                // ABCDEFG... ".
                for (int i = 0; i < entity.data.dishes.size() && i < 3; i++) {
                    if (entity.data.dishes.get(i).length() > 7) {
                        sb.append(entity.data.dishes.get(i).substring(0, 7) + "... ");
                    } else {
                        sb.append(entity.data.dishes.get(i) + " ");
                    }
                }
                mCustomJoinLayout.setVisibility(View.VISIBLE);
                mCustomLayout.setClickable(true);
                mCustomDetails.setText(sb.toString());
                // A kitchen closed on both days keeps the custom row visible but hides its order
                // button.
                if (mKitchenData.getTmr_in_business() == 0 && mKitchenData.getTod_in_business() == 0) {
                    mCustomBtn.setVisibility(View.GONE);
                }
                mJoin.setVisibility(View.VISIBLE);
            } else {
                // With no dishes, a kitchen closed on both days hides the whole row. Otherwise the
                // row shows a fixed prompt and stops being clickable, so custom_layout taps no
                // longer open the dish list.
                if (mKitchenData.getTmr_in_business() == 0 && mKitchenData.getTod_in_business() == 0) {
                    mCustomJoinLayout.setVisibility(View.GONE);
                }
                mCustomDetails.setText("家厨接受定制，请说明要求");
                mJoin.setVisibility(View.GONE);
                mCustomLayout.setClickable(false);
            }
        }
    }

    /**
     * 2.获取指定厨房的分享数据
     */
    public void getKitchenShareDataCallBack() {
        Share entity = (Share) mModel.get("getKitchenShareData");
        ShareData data = entity.getData();
        if (null != data && entity.getCode() == 0) {
            // Share data reaches mShareView only with code 0 and non-null data; any other reply
            // leaves mShareView as it was.
            mShareView.setShareData(data);
        }
    }

    /**
     * 3.获取厨房标签
     */
    public void getKitchenDetailTagsCallBack() {
        // A non-empty auth list is drawn into llKitchenTags by mManager. A null or empty list
        // hides the tag row and the broadcast divider. A null result, null data or nonzero code
        // changes nothing.
        KitchenTags tags = (KitchenTags) mModel.get("KitchenTags");
        if (tags != null) {
            KitchenTagsEntity entity = tags.getData();
            if (entity != null && tags.getCode() == 0) {
                List<KitchenTagsAuth> auth_msg_list = tags.getData().getAuth_msg_list();
                if (auth_msg_list != null && auth_msg_list.size() > 0) {
                    mManager.fillAuthView(llKitchenTags, auth_msg_list);
                } else {
                    rlTags.setVisibility(View.GONE);
                    viewBroadcast.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 4.获取优惠券列表(item点击)
     */
    private void getTicketList() {
        // The result comes back to getKitchenTicketListShowCallBack.
        mControl.getKitchenTicketList(kitchen_id, 1);
    }

    KitchenTicket ticket;

    public void getKitchenTicketListShowCallBack() {
        // The result is kept in the ticket field and read from mModel under key 1. A null result
        // posts type_remove_ticket for this kitchen and day. Data with code 0 is shown in
        // mTicketView through mManager. Anything else is ignored.
        ticket = (KitchenTicket) mModel.get(1);
        if (null == ticket) {
            EventBus.getDefault().post(new EventEntity("type_remove_ticket", kitchen_id, isToday));
        } else {
            if (ticket.getData() != null && ticket.getCode() == 0) {
                mManager.showTicket(ticket, mTicketView, kitchen_id);
            }
        }
    }


    /**
     * 5.收藏
     */
    public void collectKitchenCallBack() {
        // The stored tag is unboxed from mModel, so it must be a non-null Integer. Only the screen
        // whose mTag matches the tag saved with the request handles the reply.
        int kitchenTag = (int) mModel.get("collectKitchenTag");
        if (mTag == kitchenTag) {
            KitchenCollect entity = (KitchenCollect) mModel.get("collectKitchen");
            handleCollectKitchen(entity, true);
        }
    }

    /**
     * 6.取消收藏
     */
    public void disCollectKitchenCallBack() {
        // Unlike collectKitchenCallBack, this makes no mTag check before applying the reply.
        KitchenCollect entity = (KitchenCollect) mModel.get("disCollectKitchen");
        handleCollectKitchen(entity, false);
    }

    /**
     * 最近订单滚动提示
     */
    public void RecentOrderCallBack() {
        KitchenRecentOrder entity = (KitchenRecentOrder) mModel.get("RecentOrder");
        // The tip list is cleared first, so a failed or empty reply leaves no old tips. The
        // adapter and page transformer are set only when at least one tip arrived, and
        // dismissLoadingDialog fades the pager in only when generateTips is non-empty.
        generateTips.clear();
        if (entity.code == 0 && entity.data != null && entity.data.list != null && entity.data.list.size() > 0) {
            generateTips.addAll(entity.data.list);
            mLooperAdapter = new LooperAdapter(this, generateTips);
            mLoopViewpager.setAdapter(mLooperAdapter);
            mLoopViewpager.setPageTransformer(true, new RotateDownPageTransformer());
        }
    }

    /**
     * 7.预提交校验dish
     */
    public void handleFoodPreCheckCallBack() {
        // Code 202 sends the user through loginInOtherWay and stops there. Otherwise any message
        // is toasted, a refresh value of 1 reloads the dish lists, and a server dialog takes
        // priority. Only with no dialog and code 0 does the flow go on to order confirmation or
        // risk control. With null data nothing further happens.
        BaseTypeEntity entity = (BaseTypeEntity<FoodPreCheck>) mModel.get("handleFoodPreCheck");
        // The risk result is read together with the pre-check. goConfirmOrderOrRiskControlActivity
        // does nothing when the result or its data is null.
        RiskEntity riskEntity = (RiskEntity) mModel.get("RiskEntity");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(this);
        } else {
            String msg = entity.getMsg();
            if (!StringUtil.isEmpty(msg)) {
                showToast(msg);
            }
            FoodPreCheck data = (FoodPreCheck) entity.getData();
            if (data != null) {
                if (data.getRefresh() == 1) {
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, isToday));
                }
                PreCheckDialog dialog = data.getDialog();
                if (dialog != null) {
                    showPreCheckDialog(dialog);
                } else {
                    if (code == 0) {
                        goConfirmOrderOrRiskControlActivity(riskEntity);
                    }
                }
            }
        }
    }

    /**
     * 8.风控授权失败
     */
    public void riskControlFailedCallBack() {
        // Code 202 goes through loginInOtherWay; any other code shows the server's message.
        RiskEntity riskEntity = (RiskEntity) mModel.get("RiskEntity");
        if (riskEntity.getCode() == 202) {
            loginInOtherWay(KitchenDetailV2Activity.this);
        } else {
            showToast(riskEntity.getMsg());
        }
    }

    // ------------------------------------- 获取后台数据 end ---------------------------------------

    public ShoppingView getShoppingView() {
        return shoppingView;
    }

    /**
     * 设置tab的adapter
     */
    private void setTabLayoutAdapter() {
        // Each adapter page gets a tab built from the adapter's own tab view, added in page order,
        // so tab i matches page i. onTabSelected expects positions 0 and 1 to be today and
        // tomorrow, and type_kitchen_comment_load_ok expects position 2 to hold a view with
        // tv_title.
        mTabAdapter = new KitchenDetailTabLayoutAdapter(this, getSupportFragmentManager(), kitchen_id, isToday, dish_id);
        vpContainer.setAdapter(mTabAdapter);
        tlTabs.setSmoothScrollingEnabled(true);
        int k = mTabAdapter.getCount();
        for (int i = 0; i < k; i++) {
            TabLayout.Tab tab = tlTabs.newTab();
            View mTabView = mTabAdapter.getTabView(i);
            tab.setCustomView(mTabView);
            tlTabs.addTab(tab);
        }
    }

    /**
     * The message is toasted for every code. Code 202 goes to loginInOtherWay. Code 0 stores the
     * new state in mKitchenData, updates the cart's count and posts
     * type_update_collect_kitchen_status with 1 or 0. Other codes change nothing else.
     */
    private void handleCollectKitchen(KitchenCollect entity, boolean isCollect) {
        showToast(entity.getMsg());
        if (entity.getCode() == 202) {
            loginInOtherWay(this);
        } else if (entity.getCode() == 0) {
            KitchenCollectData data = entity.getData();
            mKitchenData.setIs_collected(isCollect ? 1 : 0);
            shoppingView.setCollectStatus(data.getCollect_cnt(), isCollect);
            EventBus.getDefault().post(new EventEntity("type_update_collect_kitchen_status", kitchen_id, mKitchenData.getIs_collected()));
        }
    }

    public void setOnClickListener(View... views) {
        // A null or empty array does nothing. Each view gets this activity as its listener, and a
        // null element in the array throws.
        if (null != views && views.length > 0) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick receives every click before the switch; ids not listed fall through
        // with no action.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_img:
                Intent intent = new Intent(this, KitchenStoryActivity.class);
                intent.putExtra("kitchen_id", kitchen_id);
                startActivity(intent);
                break;

            case R.id.ll_kitchen_tags:
                // The dialog is given the list stored as the view's tag; with no tag, the tap does
                // nothing.
                Object tag = llKitchenTags.getTag();
                if (tag != null) {
                    KitchenTagDialog kitchenTagDialog = new KitchenTagDialog(mContext);
                    kitchenTagDialog.show((List) tag);
                }
                break;

            case R.id.ll_broadcast:
                if (mKitchenData != null) {
                    BroadcastDialog broadcastDialog = new BroadcastDialog(mContext);
                    broadcastDialog.showWithBroadcast(mKitchenData.getBroadcast());
                }
                break;
            case R.id.call_btn:
                // After a successful call isCallTrue stays true, so later taps send nothing. The
                // reply arrives in KitchenShoppingApplyCallBack.
                if (!isCallTrue) {
                    mControl.getKitchenShoppingApply(kitchen_id);
                }
                break;
            case R.id.view_collect_tip:
                viewCollectTip.setVisibility(View.GONE);
                break;
            case R.id.custom_layout:
                // Reads mKitchenData directly, so it expects the detail to be loaded. The row is
                // made clickable only in getAutonamdeOrderCallBack, which runs after detail data
                // has arrived.
                Intent intent3 = new Intent(mContext, KitchenCustomDishListActivity.class);
                intent3.putExtra("kitchen_id", kitchen_id);
                intent3.putExtra("kitchen_name", mKitchenData.getKitchen_name());
                intent3.putExtra("kitchen_img", mKitchenData.getCook_image_url());
                intent3.putExtra("kitchen_Bgimg", mKitchenData.getKitchen_image_url());
                intent3.putExtra("threshold", mKitchenData.getDispatch_threshold());
                startActivity(intent3);
                break;
            case R.id.tv_custom_btn:
                // Clearing dish_id before leaving stops later detail replies from collapsing the
                // header.
                dish_id = 0;
                if (isLogin()) {
                    Intent intent1 = new Intent(this, ConfirmOrderForCustomDishActivity.class);
                    intent1.putExtra("kitchenName", mKitchenData.getKitchen_name());
                    intent1.putExtra("kitchenImgUrl", mKitchenData.getCook_image_url());
                    intent1.putExtra("kitchenExplain", "欢迎您定制美食，因为定制需要额外购买食材，请您就餐时间至少选择2小时之后");
                    intent1.putExtra("kitchenId", kitchen_id);
                    intent1.putExtra("threshold", mKitchenData.getDispatch_threshold());
                    startActivity(intent1);
                } else {
                    NavigateManager.startActivity(this, LoginActivity.class);
                }

                break;
        }
    }

    public void playWithAfter(View target) {
        // Slides the target's x from its current value to 0 over one second at constant speed.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(target, "x",
                target.getX(), 0.0f);
        anim3.setDuration(1000);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.start();

    }

    public void playWithAfter1(View target) {
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(target, "x",
                target.getX());
        anim3.setDuration(1000);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.start();

    }

    int preOffset;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses, so it is negated to give a positive scroll distance. Repeated identical
        // offsets are skipped through preOffset. Example: a header scrolled up 120 px reports
        // -120, and 120 goes to the card and title updates.
        if (mManager != null && preOffset != verticalOffset) {
            preOffset = verticalOffset;
            mManager.changeCardPosition(-verticalOffset, kitchenCard, viewPlace);
            mManager.changeTitleTrans(-verticalOffset, kitchenTitle.getTransTitle());
            mManager.changeTabLineWidth(tlTabs, kitchenTitle.getLine(), viewTabLine, kitchen_id);
        }
    }

    /**
     * 是否已召唤家厨
     */
    boolean isCallTrue;

    /**
     * On code 0 the button switches to the called state, and isShowBtn is cleared so neither the
     * entrance animation nor resumeCallBtn offers calling again. hideText then shrinks the text
     * panel away. Other codes leave the button unchanged.
     */
    public void KitchenShoppingApplyCallBack() {
        KitchenShopping kitchen = (KitchenShopping) mModel.get("KitchenShoppingApply");
        if (kitchen.code == 0) {
            isCallTrue = true;
            isShowBtn = false;
            mCallBtn.setText("已召唤");
            mCallText.setText("家厨已收到召唤");
            mCallImage.setImageResource(R.drawable.icon_done_kitchen);
            hideText();
        }
    }

    /**
     * 获取厨房申请状态
     */
    public void KitchenShoppingApplyStateCallBack() {
        // Call views appear only when the kitchen is closed both today and tomorrow. If already
        // called (state 1), the button shows the called state with the text panel hidden. If not
        // called, isShowBtn is set for the loading-fade entrance, and both views show at once only
        // while a day tab is selected. Open on either day, or no data, hides both. A nonzero code
        // changes nothing.
        KitchenShopping kitchen = (KitchenShopping) mModel.get("KitchenShoppingApplyState");
        if (kitchen.code == 0) {
            if (kitchen.data != null) {
                if (kitchen.data.tmr_in_business == 0 && kitchen.data.tod_in_business == 0) {
                    if (kitchen.data.shopping_apply_state == 1) {
                        isCallTrue = true;
                        mCallBtn.setText("已召唤");
                        mCallText.setText("家厨已收到召唤");
                        mCallImage.setImageResource(R.drawable.icon_done_kitchen);
                        mCallBtn.setVisibility(View.VISIBLE);
                        mCallLayout.setVisibility(View.GONE);
                    } else {
                        isShowBtn = true;
                        isCallTrue = false;
                        mCallBtn.setText("召唤家厨");
                        mCallText.setText("希望家厨尽快开业");
                        mCallImage.setImageResource(R.drawable.icon_close_kitchen);
                        if (isTab) {
                            mCallBtn.setVisibility(View.VISIBLE);
                            mCallLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mCallBtn.setVisibility(View.GONE);
                    mCallLayout.setVisibility(View.GONE);
                }
            } else {
                mCallBtn.setVisibility(View.GONE);
                mCallLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当前是否选中今日或明日的tab
     */
    boolean isTab = false;

    /**
     * The arguments are the day-open flags as ints, where 0 means closed. When logged out or off
     * the day tabs, only the text panel is hidden and the button keeps its visibility. On a day
     * tab with both days closed, isShowBtn picks the call look with both views or the called look
     * with only the button; if open on either day, both are hidden.
     */
    public void resumeCallBtn(int isToday, int isTmr) {
        if (isLogin() && isTab) {
            if (isToday == 0 && isTmr == 0) {
                if (isShowBtn) {
                    isCallTrue = false;
                    mCallBtn.setText("召唤家厨");
                    mCallText.setText("希望家厨尽快开业");
                    mCallImage.setImageResource(R.drawable.icon_close_kitchen);
                    mCallLayout.setVisibility(View.VISIBLE);
                    mCallBtn.setVisibility(View.VISIBLE);
                } else {
                    isCallTrue = true;
                    mCallBtn.setText("已召唤");
                    mCallText.setText("家厨已收到召唤");
                    mCallImage.setImageResource(R.drawable.icon_done_kitchen);
                    mCallLayout.setVisibility(View.GONE);
                    mCallBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mCallLayout.setVisibility(View.GONE);
                mCallBtn.setVisibility(View.GONE);
            }
        } else {
            mCallLayout.setVisibility(View.GONE);
        }
    }

// ------------------------------------------ 分割线 ---------------------------------------------

    /**
     * 添加或者取消收藏
     */
    private void collectKitchen() {
        // Does nothing until the detail has loaded. The current is_collected value picks collect
        // or uncollect, and mTag goes with the request so collectKitchenCallBack can match it.
        // Logged-out users are sent to login instead.
        if (mKitchenData != null) {
            if (isLogin()) {
                if (mKitchenData.getIs_collected() == 0) {
                    mControl.collectKitchen(kitchen_id, mTag);
                } else {
                    mControl.disCollectKitchen(kitchen_id, mTag);
                }
            } else {
                NavigateManager.startActivity(this, LoginActivity.class);
            }
        }

    }

    /**
     * 处理购物车相关数据
     */
    private void handleBuyData(EventEntity event) {
        // Acts only on events for this kitchen and for the same day as isToday. With a network and
        // a login, the cart's dishes for this kitchen and day are sent for pre-check, and the
        // answer comes to handleFoodPreCheckCallBack.
        if (kitchen_id == event.getArg1() && event.isBol() == isToday) {
            if (CheckNetUtils.checkNet(this)) {
                if (isLogin()) {
                    List<Dish> dishList = KitchenCartManager.getInstance().getDishList(kitchen_id, isToday);
                    mControl.handleFoodPreCheck(kitchen_id, isToday, dishList);
                } else {
                    NavigateManager.startActivity(this, LoginActivity.class);
                }
            } else {
                showToast(getString(R.string.s_no_net));
            }
        }
    }

    //打开管家消息中心
    private void gotoStewardMessageCenter() {
        NavigateManager.gotoStewardFromLoginActivity(this, StewardFragment.TAB_INDEX_RECOMMEND);
    }

    /**
     * 显示预点餐对话框
     */
    private void showPreCheckDialog(PreCheckDialog entity) {
        // The dialog cannot be cancelled, so the user must press its single button. Action 1 goes
        // home and asks home to refresh; 2 reloads dishes and opens the cart; any other value only
        // reloads dishes. The dialog is dismissed after the action in every case.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(entity.getTop_toast());
        builder.setPositiveButton(entity.getBottom_toast(), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                int action = entity.getAction();
                if (action == 1) {
                    NavigateManager.gotoHome(KitchenDetailV2Activity.this);
                    EventBus.getDefault().post(new EventEntity("type_refresh_home"));
                } else if (action == 2) {
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, isToday));
                    shoppingView.show();
                } else {
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, isToday));
                }
                dialog.dismiss();
            }

        });
        builder.setCancelable(false);
        if (!(builder instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(builder);
        }
    }

    /**
     * 请求购物车可用的优惠券(重新获取购物车列表)
     */
    private void refreshShoppingView() {
        // Coupons are requested for today when tab 0 is selected and for tomorrow when tab 1 is;
        // other tabs request none. The cart is then reset to this kitchen's dishes for isToday,
        // which onTabSelected sets just before calling this.
        if (tlTabs.getSelectedTabPosition() == 0) {
            mControl.getUsableCouponAndTicketList(kitchen_id, true, 0);
        } else if (tlTabs.getSelectedTabPosition() == 1) {
            mControl.getUsableCouponAndTicketList(kitchen_id, false, 0);
        }
        shoppingView.setIsToday(isToday);
        shoppingView.setDishEntityMap(KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday), true, isToday);
    }

    /**
     * 根据返回值跳转确认订单或者风控界面
     *
     * @param entity 风控结果
     */
    private void goConfirmOrderOrRiskControlActivity(RiskEntity entity) {
        // code_type -1 opens order confirmation directly. Any other value shows a toast and opens
        // risk control with that code_type and ConfirmOrderActivity. A null entity or null data
        // does nothing.
        if (null != entity && null != entity.getData()) {
            if (entity.getData().getCode_type() == -1) {
                NavigateManager.gotoConfirmOrderActivity(this, mKitchenData, isToday);
            } else {
                showToast("需要验证您的身份");
                NavigateManager.gotoRiskControlActivity(this, entity.getData().getCode_type(), mKitchenData, isToday, ConfirmOrderActivity.class);
            }
        }
    }

    /**
     * 所有请求完成后关闭加载界面
     */
    private void waitRequestOver() {
        // Counts down from the 2 set in initData. Example: the first dish-load event leaves 1 and
        // does nothing; the second leaves 0, fades the overlay, and loads the ticket list if the
        // Intent asked for it. Later events also reach this branch, but the fade is guarded by
        // rlLoading.isShown() and the ticket load by isShowTicket, which is cleared here.
        --requestCount;
        if (requestCount < 1) {
            dismissLoadingDialogWithAnim();
            if (isShowTicket) {
                isShowTicket = false;
                getTicketList();
            }
        }
    }

// ------------------------------------------- 界面刷新 begin ----------------------------------

    /**
     * 关闭加载动画
     */
    private void dismissLoadingDialogWithAnim() {
        // Acts only while the overlay is showing. The overlay fades from opaque to clear over 500
        // ms, and dismissLoadingDialog hides it when the fade ends. Meanwhile, if the kitchen is
        // closed on both days and isShowBtn is set, the call button's entrance starts and
        // isShowBtn is cleared so it runs once.
        if (rlLoading.isShown()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(rlLoading, "alpha", 1, 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dismissLoadingDialog();
                }
            });
            animator.setDuration(500);
            animator.start();
            if (!isTmrBusiness && !isTodayBusiness) {
                if (isShowBtn) {
                    showAnim();
                    isShowBtn = false;
                }
            }
        }
    }

    /**
     * Filled in by showAnim. showText, which runs when that animation ends, reads its density.
     */
    DisplayMetrics dm = new DisplayMetrics();

    public void showAnim() {
        // The button starts one screen width plus its own width beyond its resting translation,
        // then slides back over 2 s after a 0.5 s delay, overshooting slightly before it settles.
        // It becomes visible when the slide starts, and showText runs when it ends. Example: a
        // 1080 px screen and a 200 px button at translation 0 animate from 1280 to 0.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float x = mCallBtn.getTranslationX();
        float startX = width + mCallBtn.getWidth();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCallBtn, "TranslationX", startX, x);
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        overshootInterpolator.getInterpolation(mCallBtn.getWidth());
        objectAnimator.setInterpolator(overshootInterpolator);
        objectAnimator.setStartDelay(500);
        objectAnimator.setDuration(2000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCallBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showText();
            }
        });
        objectAnimator.start();
    }

    private void showText() {
        // The target width is 235 dp in pixels, for example 705 px at density 3.0. The panel grows
        // from the button's width to that value over 500 ms, with its layout width rewritten and a
        // layout requested on every frame.
        int width = (int) (235 * dm.density);
        ValueAnimator animator = ValueAnimator.ofInt(mCallBtn.getWidth(), width);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCallLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
                mCallLayout.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mCallLayout.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(500).start();
    }

    private void hideText() {

        // Shrinks the text panel from its current width to half the button's width over 500 ms,
        // then hides it. showText later restarts the growth from the button's full width.
        ValueAnimator animator = ValueAnimator.ofInt(mCallLayout.getWidth(), mCallBtn.getWidth() / 2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCallLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
                mCallLayout.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCallLayout.setVisibility(View.GONE);
            }
        });
        animator.setDuration(500).start();
    }

    /**
     * Runs at the end of the overlay fade. It stops and drops the loading animation, and fades in
     * the recent-order pager only if tips exist and the pager is still gone, starting its loop
     * when the fade ends.
     */
    private void dismissLoadingDialog() {
        rlLoading.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (generateTips.size() > 0 && mLoopViewpager.getVisibility() == View.GONE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLoopViewpager, "alpha", 0, 1);
            animator.setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mLoopViewpager.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mLoopViewpager.start();
                }
            });
            animator.start();
        }
        Log.e("时间测试", "结束:  " + System.currentTimeMillis());
        // The collect tip shows only for a kitchen that is not collected, and only once, because
        // the preference flag is set before the tip appears. The Handler hides it again after 5000
        // ms on the thread that created the Handler.
        if (mKitchenData != null && mKitchenData.getIs_collected() != 1 && !getAccountSharedPreferences().is_show_collect_tip()) {
            getAccountSharedPreferences().is_show_collect_tip(true);
            viewCollectTip.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    viewCollectTip.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

// ------------------------------------------- 界面刷新 end ----------------------------------

    /**
     * 处理发送回Activity的处理逻辑
     */
    private void handleRefreshDayAndDish(EventEntity event) {
        // Only events with arg1 equal to 0 are handled. The cart's day-click flags are copied, and
        // the event's day is forwarded as type_dish_refresh_shopping_view. The pager moves only
        // when that day differs from the field isToday, which the local variable shadows; moving
        // the pager then updates the field through onTabSelected.
        if (event.getArg1() == 0) {
            shoppingView.setClickToday(event.isBo2());
            shoppingView.setClickTrm(event.isBo3());
            boolean isToday = event.isBol();
            EventBus.getDefault().post(new EventEntity("type_dish_refresh_shopping_view", kitchen_id, isToday));
            if (this.isToday != isToday) {
                vpContainer.setCurrentItem(isToday ? 0 : 1);
            }
        }
    }

    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        // Runs on the main thread for every EventEntity posted while this screen is registered,
        // including events for other kitchens or other detail screens. Most cases therefore filter
        // by kitchen_id, Tag or mTag before acting. Unknown types are ignored.
        switch (event.getType()) {
            case "type_kitchen_ticket_click": // 优惠券点击
                if (kitchen_id == event.getArg1()) {
                    getTicketList();
                }
                break;
            case "type_kitchen_detail_finish":
                if (Tag.equals(event.getStr()) && kitchen_id == event.getArg1()) {
                    // Type 0 is recorded only when on today and the kitchen is open today;
                    // otherwise it is 1. The value has the form type, count text, kitchen id.
                    // Example: type 0 for kitchen 42 is stored under "42_buy" with a value that
                    // starts "0," and ends ",42".
                    int type = 1;
                    if (isToday && isTodayBusiness) {
                        type = 0;
                    } else {
                        type = 1;
                    }

                    MainApplication.getInstance().putKitchenBuyCount(kitchen_id + "_buy", type + "," + shoppingView.getDishCountText() + "," + String.valueOf(kitchen_id));
                    finishToMian();
                }
                break;
            case "type_kitchen_message_click":
                if (Tag.equals(event.getStr())) {
                    //管家留言
                    gotoStewardMessageCenter();
                }
                break;
            case "type_kitchen_detail_share": // 分享
                // This case has no kitchen or tag filter.
                mShareView.show();
                break;
            case "type_kitchen_detail_collect": // 收藏
                // In this event arg1 carries the sender's mTag, not a kitchen id.
                if (event.getArg1() == mTag) {
                    collectKitchen();
                }
                break;
            case "type_kitchen_click_ok":
                // Here mTag arrives in arg2 and the kitchen id in arg1; handleBuyData then checks
                // the kitchen id together with the day flag.
                if (event.getArg2() == mTag) {
                    handleBuyData(event);
                }
                break;
            case "type_add_order_ok_close_activity":
            case "type_custom_dish_add_order_ok_close_activity":
                // Saves the count the same way as the finish case, but with no kitchen or Tag
                // filter, so every open detail screen saves its count and closes.
                int type = 1;
                if (isToday && isTodayBusiness) {
                    type = 0;
                } else {
                    type = 1;
                }
                MainApplication.getInstance().putKitchenBuyCount(kitchen_id + "_buy", type + "," + shoppingView.getDishCountText() + "," + String.valueOf(kitchen_id));
                finishToMian();
                break;

            case "type_kitchen_detail_dish_load_ok":
                // Each finished dish-list load counts down requestCount in waitRequestOver.
                waitRequestOver();
                break;

            case "type_kitchen_detail_go_tomorrow":
                // isToday is set before the pager moves, so both the refresh posted below and
                // onTabSelected see tomorrow.
                isToday = false;
                vpContainer.setCurrentItem(1);
                EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, false));
                break;

            case "type_kitchen_detail_refresh"://购物车中刷新数据
                handleRefreshDayAndDish(event);
                break;

            case "type_collect_kitchen_change":
                if (kitchen_id == event.getArg1()) {
                    // Mirrors a collect change made elsewhere for this kitchen: arg2 is the new
                    // count and the boolean is the new state.
                    int collect = event.isBol() ? 1 : 0;
                    mKitchenData.setIs_collected(collect);
                    shoppingView.setCollectStatus(event.getArg2(), event.isBol());
                }
                break;

            case "type_kitchen_comment_load_ok":
                if (kitchen_id == event.getArg1()) {
                    if (tlTabs != null) {
                        // The third tab's title shows the review count from arg2. A count of 0
                        // gives plain "评价", 1 to 99 add the number in brackets, and above 99 adds
                        // "(99+)". Example: 150 becomes "评价(99+)". A negative count leaves num
                        // empty.
                        if (tlTabs.getTabCount() >= 3) {
                            View view = tlTabs.getTabAt(2).getCustomView();
                            if (view != null) {
                                final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                String num = "";
                                if (event.getArg2() > 0 && event.getArg2() <= 99) {
                                    num = "(" + String.valueOf(event.getArg2()) + ")";
                                } else if (event.getArg2() > 99) {
                                    num = "(99+)";
                                }
                                tvTitle.setText(event.getArg2() == 0 ? "评价" : "评价" + num);
                            }

                        }
                    }
                }
                break;

            case "leaving_message":
                // Opens the leave-message page only if the detail supplied a URL; its result comes
                // back to onActivityResult under KITCHEN_MESSAGE.
                if (!TextUtils.isEmpty(webUrl)) {
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    intent.putExtra("url", webUrl);
                    startActivityForResult(intent, KITCHEN_MESSAGE);
                }
                break;

            case "get_ticket_login":
                // NOT_LOGIN_GET_TICKET is the code onActivityResult checks to reload the ticket
                // list after login.
                mManager.showTicketToLogin(kitchen_id, NOT_LOGIN_GET_TICKET);
                break;

            case "refresh_ticket":
                getTicketList();
                break;

            case "TYPE_LOGIN_SUCCESS":
                if (tlTabs.getSelectedTabPosition() == 0) {
                    mControl.getUsableCouponAndTicketList(kitchen_id, true, 0);
                } else if (tlTabs.getSelectedTabPosition() == 1) {
                    mControl.getUsableCouponAndTicketList(kitchen_id, false, 0);
                }
                // After login, coupons reload for the selected day tab, and isTab is recomputed
                // from the selected position before the apply state is requested, because
                // KitchenShoppingApplyStateCallBack reads isTab.
                isTab = tlTabs.getSelectedTabPosition() == 0 || tlTabs.getSelectedTabPosition() == 1;
                if (isLogin()) {
                    mControl.getKitchenShoppingApplyState(kitchen_id);
                }
                break;

            case "get_ticket":
                if (tlTabs.getSelectedTabPosition() == 0) {
                    mControl.getUsableCouponAndTicketList(kitchen_id, true, 0);
                } else if (tlTabs.getSelectedTabPosition() == 1) {
                    mControl.getUsableCouponAndTicketList(kitchen_id, false, 0);
                }
                break;
            // Logout falls through to the same handling as logging in elsewhere: the coupon text
            // is reset and both call views are hidden.
            case "TYPE_LOGOUT_SUCCESS":

            case "TYPE_LOGIN_IN_OTHER_WAY":
                shoppingView.initUsableCouponText();
                mCallLayout.setVisibility(View.GONE);
                mCallBtn.setVisibility(View.GONE);
                break;
        }
    }

    KitchenTicketEntity retryTicket;
    KitchenTicketEntity entity = null;

    /**
     * 物理按键 返回: 依次关闭购物车、分享、优惠券弹层, 否则保存购物车数量并退出
     */
    @Override
    public void onBackPressed() {
        if (shoppingView.isShow()) {
            shoppingView.hide();
        } else if (mShareView.isShow()) {
            mShareView.hide();
        } else if (mTicketView.isShow()) {
            mTicketView.hide();
        } else {
            // Before finishToMian, the cart count is saved in the same type, count, kitchen id
            // form used by the finish events.
            int type = 1;
            if (isToday && isTodayBusiness) {
                type = 0;
            } else {
                type = 1;
            }
            MainApplication.getInstance().putKitchenBuyCount(kitchen_id + "_buy", type + "," + shoppingView.getDishCountText() + "," + String.valueOf(kitchen_id));
            finishToMian();
        }
    }

    /**
     * 处理其他页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ticket login result is checked first so its CODE_LOGIN_OK does not also trigger the
        // generic coupon refresh below. 400 from the message page reloads the detail and shows a
        // toast when "status" is true.
        if (requestCode == NOT_LOGIN_GET_TICKET && resultCode == NavigateManager.CODE_LOGIN_OK) {
            mControl.getKitchenTicketList(kitchen_id, 1);
        } else if (requestCode == KITCHEN_MESSAGE && resultCode == 400) {
            mControl.getKitchenDetail(kitchen_id);
            if (data != null) {
                // The local state variable shadows the field of the same name.
                boolean state = data.getBooleanExtra("status", false);
                if (state) {
                    showToast("家厨已收到您的留言");
                    EventBus.getDefault().post(new EventEntity("type_jumper_refresh", true));
                }
            }
        } else if (resultCode == NavigateManager.CODE_LOGIN_OK) { //登录成功
            if (tlTabs.getSelectedTabPosition() == 0) {
                mControl.getUsableCouponAndTicketList(kitchen_id, true, 0);
            } else if (tlTabs.getSelectedTabPosition() == 1) {
                mControl.getUsableCouponAndTicketList(kitchen_id, false, 0);
            }
        }
        // super runs after the handling above, whatever the request and result codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested on every resume, so business flags, broadcast and collect state
        // refresh each time the user returns. Tab selection does not run again on resume, so on
        // the third tab the call views and cart basket are hidden here.
        GlobalParams.PREVIOUS_DISH_ID = 0;
        mControl.getKitchenDetail(kitchen_id);
        if (tlTabs.getSelectedTabPosition() == 2) {
            mCallBtn.setVisibility(View.GONE);
            mCallLayout.setVisibility(View.GONE);
            shoppingView.notShowBasket();
            shoppingView.setConfirmShow(false);
        }
        // The tip pager restarts only if it has been set up and is not gone; onStop stops it.
        if (mLooperAdapter != null && mLoopViewpager.getVisibility() != View.GONE) {
            mLoopViewpager.start();
        }
    }

    @Override
    protected void onPause() {
        // The share dialog is dismissed before the pause is passed to super.
        mShareView.dismissDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells other screens which day was last shown, removes this screen from the list kept in
        // GlobalParams, and stops receiving events. It then swaps in an empty layout and clears
        // the helpers and data, which are null from here on.
        EventBus.getDefault().post(new EventEntity("type_refresh_dish_day", isToday));
        GlobalParams.kitchenDetailActivitys.remove(this);
        EventBus.getDefault().unregister(this);
        setContentView(R.layout.view_null);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }

        animationDrawable = null;
        mShareView = null;
        mTicketView = null;
        mManager = null;
        mKitchenData = null;
    }

    /**
     * Code 202 clears the stored phone and token if the user counts as logged in. Code 0 with data
     * hands the coupons to the cart and redraws its coupon text. Anything else clears the cart's
     * coupons and redraws the text.
     */
    public void usableKitchenCallBack() {
        UsableCoupon entity = (UsableCoupon) mModel.get("getUsableCouponAndTicketList");
        if (entity.getCode() == 202) {
            if (isLogin()) {
                clearPhoneAndToken(false);
            }
        } else if (entity.getCode() == 0 && entity.getData() != null) {
            UsableCouponData mCouponData = entity.getData();
            if (shoppingView != null) {
                shoppingView.setCouponData(mCouponData);
                shoppingView.initUsableCouponText();
            }

        } else {
            shoppingView.setCouponData(null);
            shoppingView.initUsableCouponText();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Looping stops whenever the screen is no longer visible, and onResume restarts it.
        if (mLooperAdapter != null) {
            mLoopViewpager.stop();
        }
    }

    /**
     * Extends the stock listener, so super still moves the pager to the chosen tab, then keeps
     * isToday, isTab, the cart and the call views in step with that tab.
     */
    class KitchenDetailTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

        /**
         * Creates a new {@link TabLayout.ViewPagerOnTabSelectedListener} with the given {@link ViewPager}.
         *
         * @param viewPager The ViewPager to get items from. May not be null.
         */
        public KitchenDetailTabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            int position = tab.getPosition();
            mCallBtn.clearAnimation();
            mCallLayout.clearAnimation();

            // Tabs 0 and 1 are today and tomorrow: isToday follows the position, the cart and
            // coupons reload, and the apply state is requested again when logged in. Any other tab
            // hides the call views, the basket and the confirm button.
            if (position == 0 || position == 1) {
                isToday = position == 0 ? true : false;
                isTab = true;
                refreshShoppingView();
                if (isLogin()) {
                    mControl.getKitchenShoppingApplyState(kitchen_id);
                }
            } else {
                isTab = false;
                mCallBtn.setVisibility(View.GONE);
                mCallLayout.setVisibility(View.GONE);
                shoppingView.notShowBasket();
                shoppingView.setConfirmShow(false);
            }
        }
    }
}
