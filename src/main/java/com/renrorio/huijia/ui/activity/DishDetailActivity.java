/*
 * Shows one dish's detail page. It loads the dish by dish_id and fills the header images, price,
 * stock, description, materials, tags, kitchen card, recommended dishes and comments, with a cart
 * bar (shoppingView) for either today's or tomorrow's menu. Each request goes through mControl,
 * and its reply arrives in a public callback that reads the result from mModel under a fixed
 * string key. getDishDetailCallBack is the hub: it stores mData and kitchen_id, then starts the
 * favorite, coupon and comment requests that depend on the loaded dish. Coordination with other
 * screens runs over EventBus, where mTag and dish_id pick out which page an event targets.
 * onCreate finishes every earlier instance of this page, so normally only the newest one stays
 * open.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CommentListAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.DishDetailManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishDetailData;
import com.renrorio.huijia.model.DishDetailV2;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.DishMap;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.FoodCollectData;
import com.renrorio.huijia.model.FoodDetailFavorite;
import com.renrorio.huijia.model.FoodPreCheck;
import com.renrorio.huijia.model.FoodShare;
import com.renrorio.huijia.model.FoodShareData;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentData;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.PreCheckDialog;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.model.UsableCoupon;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.StewardFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.TranslateBarsUtils;
import com.renrorio.huijia.utils.ViewUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statusbar.StatusBarUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.DishDetail.FloatDishView;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.KitchenDetail.KitchenTitle;
import com.renrorio.huijia.view.KitchenStory.StoryHeaderImageView;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.ObservableScrollView;
import com.renrorio.huijia.view.ProgressDialog;
import com.renrorio.huijia.view.ShareView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.WithBottomLineTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity is parameterised with SingleControl and supplies the mControl, mModel, showToast,
 * isLogin and click-registration helpers used throughout this class.
 */
public class DishDetailActivity extends BaseActivity<SingleControl> {
    /**
     * Identifies this screen in events. It is passed to kitchenTitle.setFrom, and the finish and
     * message-click events are only acted on when their string equals it.
     */
    private String Tag = "DishDetailActivity";
    @Bind(R.id.tv_rice_price)
    HJTextView tvRicePrice;
    @Bind(R.id.tv_comment_text)
    TextView tvCommentText;
    @Bind(R.id.view_show_float_line)
    View viewShowFloatLine;
    @Bind(R.id.float_dish_view)
    FloatDishView floatDishView;
    @Bind(R.id.tv_dish_tag)
    TextView tvDishTag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    @Bind(R.id.tv_time_title)
    TextView tvTimeTitle;
    @Bind(R.id.tv_tmr)
    TextView tvTmr;
    @Bind(R.id.tv_tod)
    TextView tvTod;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.iv_book)
    ImageView ivBook;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.fl_activity)
    FlowView flActivity;
    @Bind(R.id.rl_activity)
    RelativeLayout rlActivity;
    @Bind(R.id.tv_dish_desc_title)
    TextView tvDishDescTitle;
    @Bind(R.id.tv_dish_desc)
    TextView tvDishDesc;
    @Bind(R.id.tv_dish_material_title)
    TextView tvDishMaterialTitle;
    @Bind(R.id.ll_material)
    LinearLayout llMaterial;
    @Bind(R.id.rl_dish_material)
    RelativeLayout rlDishMaterial;
    @Bind(R.id.tv_dish_tag_title)
    TextView tvDishTagTitle;
    @Bind(R.id.fl_dish_tag)
    FlowView flDishTag;
    @Bind(R.id.tv_kitchen_data_title)
    TextView tvKitchenDataTitle;
    @Bind(R.id.civ_img)
    CircularImageView civImg;
    @Bind(R.id.img_tag)
    ImageView civImgTag;
    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.tv_cooker_name)
    TextView tvCookerName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_month_sale_num)
    TextView tvMonthSaleNum;
    @Bind(R.id.tv_month_sale_text)
    TextView tvMonthSaleText;
    @Bind(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @Bind(R.id.tv_praise_text)
    TextView tvPraiseText;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.tv_collect_text)
    TextView tvCollectText;
    @Bind(R.id.tv_recommend_dish_title)
    TextView tvRecommendDishTitle;
    @Bind(R.id.ll_recommend_dish_container)
    LinearLayout llRecommendDishContainer;
    @Bind(R.id.ll_recommend_dish)
    LinearLayout llRecommendDish;
    @Bind(R.id.kitchen_title)
    KitchenTitle kitchenTitle;
    @Bind(R.id.shoppingView)
    ShoppingView shoppingView;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.ll_img_container)
    LinearLayout llImgContainer;
    @Bind(R.id.rl_dish_tag)
    RelativeLayout rlDishTag;
    @Bind(R.id.tv_go_kitchen)
    TextView tvGoKitchen;
    @Bind(R.id.ll_dish_detail)
    LinearLayout llDishDetail;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.lv_comment)
    ListViewForScrollView lvComment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * The scroll position of this view drives both the title bar's transparency and the floating
     * dish bar.
     */
    @Bind(R.id.sv_container)
    ObservableScrollView svContainer;
    @Bind(R.id.tv_see_more)
    TextView tvSeeMore;
    @Bind(R.id.ll_see_more)
    LinearLayout llSeeMore;
    @Bind(R.id.ll_kitchen_detail)
    LinearLayout llKitchenDetail;
    @Bind(R.id.iv_have_content_checkbox)
    ImageView ivHaveContentCheckbox;
    @Bind(R.id.ll_see_have_content)
    LinearLayout llSeeHaveContent;
    @Bind(R.id.tv_pre_money)
    WithBottomLineTextView tvPreMoney;
    @Bind(R.id.tv_special_desc)
    TextView tvSpecialDesc;
    @Bind(R.id.bottom_logo_layout)
    LinearLayout mBottomLogoLayout;
    /**
     * The frame animation behind ivLoading. It is started whenever the window gains focus and
     * stopped once detail data arrives, and again in onDestroy.
     */
    private AnimationDrawable animationDrawable;
    private StoryHeaderImageView headerImageView;
    /**
     * A per-instance number taken from GlobalParams.DISH_DETAIL_COUNT after incrementing it. For
     * example, the third detail page opened gets 3. Collect and buy events carry this number, so
     * only the page that raised them reacts.
     */
    private int mTag = 0;
    /**
     * Falls back to 0 when the intent has no "dish_id" extra.
     */
    private int dish_id = 0;
    /**
     * Stays 0 until getDishDetailCallBack copies it from the loaded dish. initView runs before
     * that, so kitchenTitle.setFrom receives 0.
     */
    private int kitchen_id = 0;
    private DishDetailData mData;
    /**
     * The total the server reports. Compared with commentList.size(), it decides whether "see
     * more" and the bottom logo are shown.
     */
    private int mAllCommentCount = 0;//所有评论条数
    /**
     * Read from GlobalParams.PREVIOUS_DISH_ID in initData and sent as the argument of the
     * kitchen-detail refresh event.
     */
    private int mPreviousDishId = 0;//前一个菜详情页id
    /**
     * Which menu day the page shows. It is read from the intent (default true) and changed by the
     * day tabs and by refresh events.
     */
    private boolean isToday = true;
    private boolean isLoading = false;//是否正在加载更多评论
    /**
     * Starts true to match llSeeHaveContent being selected in initView. The filter toggle flips
     * both together.
     */
    private boolean isShowOnlyContent = true;//是否只显示带内容的评论
    private CommentListAdapter mAdapter;
    private List<KitchenCommentItem> commentList = new ArrayList<>();
    private ProgressDialog pdCommentLoading;
    private List<DishEntity> allTypeEntity;
    private ShareView mShareView;
    private FoodShareData mShareData;      // 分享数据
    private DishDetailManager mManager;
    /**
     * Starts false and is only ever set to true, by a detail reply whose kitchen is open today. It
     * feeds the buy-state record written on back press and on refresh.
     */
    private boolean isTodayBusiness = false; //今日是否营业

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because every bound view is
        // required and the lookup would otherwise throw.
        setContentView(R.layout.activity_dish_detail);
        getWindow().setBackgroundDrawable(null);
        TranslateBarsUtils.setStatusBarTrans(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Finishes every detail page still registered, then registers this one. onDestroy removes
        // it again, so the list holds the pages that have not yet been destroyed.
        if (GlobalParams.dishDetailActivitys != null && GlobalParams.dishDetailActivitys.size() > 0) {
            for (Activity activity : GlobalParams.dishDetailActivitys) {
                activity.finish();
            }
        }
        GlobalParams.dishDetailActivitys.add(this);
        // Order matters. initData creates mManager and reads isToday, which initView
        // (mManager.setImageHeight, shoppingView.setIsToday) and initDishDetail both use.
        initData();
        initView();
        initListener();
        initDishDetail(false);
    }

    private void initData() {
        // The counter is bumped before it is read, so the first page gets 1 and each later page
        // gets a larger number than the one before.
        GlobalParams.DISH_DETAIL_COUNT++;
        mTag = GlobalParams.DISH_DETAIL_COUNT;
        mPreviousDishId = GlobalParams.PREVIOUS_DISH_ID;
        isToday = getIntent().getBooleanExtra("isToday", true);
        dish_id = getIntent().getIntExtra("dish_id", 0);
        // These two flags are only carried through. They are forwarded to the kitchen page in
        // startKitchenDetailActivity and in refreshKithenDetail.
        shoppingView.setClickToday(getIntent().getBooleanExtra("isClickToday", false));
        shoppingView.setClickTrm(getIntent().getBooleanExtra("isClickTrm", false));
        // The manager is built with the dish id and does most of the per-section view filling for
        // the callbacks.
        mManager = new DishDetailManager(this, dish_id);
        // Share data needs only dish_id, so it is requested right away, independently of the
        // detail request started at the end of onCreate.
        mControl.getFoodShareData(dish_id);
    }

    public ShoppingView getShoppingView() {
        return shoppingView;
    }

    private void initView() {
        initCommentLoadingDialog();
        // Selected means "only comments with content", matching the default of isShowOnlyContent.
        llSeeHaveContent.setSelected(true);
        mManager.setImageHeight(rlImg, mTag);
        // This loading cover hides the page until getDishDetailCallBack succeeds and sets it to
        // GONE.
        rlLoading.setVisibility(View.VISIBLE);
        mShareView = new ShareView(this);
        kitchenTitle.setFrom(Tag, kitchen_id, dish_id);
        headerImageView = new StoryHeaderImageView(this);
        // The header starts with no images. dealWithTheView fills it once the dish's image list
        // arrives.
        headerImageView.fillView(null, llImgContainer);
        shoppingView.setIsToday(isToday);
        shoppingView.setActivityTag(mTag);
        tvCommentText.setTypeface(MainApplication.fzltxhTf);
        SetTypefaceUtils.setSongTypeface(tvDishTag);
        // All these text views share the content typeface. tvDishTag first gets the Song typeface
        // on the line before, and tvDishMoney is made fake-bold afterwards.
        setContentTypeface(tvCollectNum
                , tvCollectText
                , tvCookerName
                , tvDishDesc
                , tvDishDescTitle
                , tvDishMaterialTitle
                , tvDishMoney
                , tvDishTag
                , tvDishTagTitle
                , tvEatnum
                , tvKitchenDataTitle
                , tvKitchenName
                , tvMonthSaleNum
                , tvMonthSaleText
                , tvPraiseNum
                , tvPraiseText
                , tvRecommendDishTitle
                , tvStar
                , tvStock
                , tvTimeTitle
                , tvTmr
                , tvTod
                , tvGoKitchen
                , tvSeeMore
                , tvCommentTitle);
        SetTypefaceUtils.setFakeBoldText(tvDishMoney);
    }

    private void initCommentLoadingDialog() {
        // Shown when the comment filter is toggled and dismissed by both the success and failure
        // comment callbacks. Being cancelable lets the user close it before the reply.
        pdCommentLoading = new ProgressDialog(this);
        pdCommentLoading.setMessage("评价读取中...");
        pdCommentLoading.setCancelable(true);
    }

    private void initListener() {
        // All these views route to onClick below, which switches on the view id.
        setClickListener(llKitchenDetail, tvTod, tvTmr, rlLoading, llSeeMore, tvGoKitchen,llSeeHaveContent);
        svContainer.setOnScrollViewListener(new ObservableScrollView.OnScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView view,
                                        int x, int y, int oldx, int oldy) {
                //toolbar 滚动背景色控制.
                int distanceBetweenHeader = GlobalParams.SCREEN_WIDTH * 2 / 3 - StatusBarUtil.getStatusBarHeight(DishDetailActivity.this) - DensityUtil.dip2px(DishDetailActivity.this, 50);
                if (y <= 0) {//滑动到顶部完全透明
                    ViewUtils.setViewTransparent(kitchenTitle.getTransTitle());
                } else if (y < distanceBetweenHeader) {//滑动中等比缩放
                    // The title fades in linearly with scroll. With the 498 example, y = 249 gives
                    // scale 0.5. From 498 up the title is fully opaque.
                    float scale =  y * 1.0f / distanceBetweenHeader;
                    ViewUtils.setViewTransScale(scale, kitchenTitle.getTransTitle());
                } else {//滑动到一定高度后移除透明
                    ViewUtils.setViewNotTransparent(kitchenTitle.getTransTitle());
                }
                // 悬浮状态显示
                float mDistanceBetWeenFloat = viewShowFloatLine.getY() + viewShowFloatLine.getHeight() + GlobalParams.SCREEN_WIDTH * 2 / 3 - DensityUtil.dip2px(DishDetailActivity.this, 81);
                if (y >= mDistanceBetWeenFloat) {
                    // The isShow checks make show and dismiss run only when the threshold is
                    // crossed, not on every scroll event. The title's line is hidden while the
                    // floating bar covers it.
                    if (!floatDishView.isShow()) {
                        kitchenTitle.getLine().setVisibility(View.GONE);
                        floatDishView.show(isToday, mData);
                    }
                } else {
                    if (floatDishView.isShow()) {
                        kitchenTitle.getLine().setVisibility(View.VISIBLE);
                        floatDishView.dismiss();
                    }
                }
            }
        });
    }

    private void initDishDetail(boolean haveDialog) {
        // haveDialog is passed to the controller. Day switches and the kitchen-refresh event pass
        // true, other reloads pass false.
        mControl.getDishDetail(dish_id, isToday, haveDialog);
    }

    private void getFavoriteList() {
        // The second argument is 10 for today's menu and 11 for tomorrow's.
        mControl.getKitchenFavoriteList(dish_id, isToday ? 10 : 11);
    }

    private void initComment() {
        // Uses kitchen_id, so it is only meaningful after the detail reply has set it. The filter
        // flag decides whether comments without content are included.
        mControl.getDishCommentList(kitchen_id, String.valueOf(dish_id), "", isShowOnlyContent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the loader restarts after returning to the window. The cast
        // requires ivLoading's background to be an AnimationDrawable.
        if (hasFocus) {
            animationDrawable = (AnimationDrawable) ivLoading
                    .getBackground();
            animationDrawable.start();
        }
    }

    /**
     * Reads the reply stored under "getDishDetail". Only code 0 with non-null data fills the page.
     * Otherwise the message is toasted and the loading cover stays.
     */
    public void getDishDetailCallBack() {
        DishDetailV2 entity = (DishDetailV2)mModel.get("getDishDetail");
        if (entity.getCode() == 0 && entity.getData() != null) {
            // The favorite callback ignores its reply while mData is null. mData is assigned on
            // the next line, before this callback returns.
            getFavoriteList();
            mData = entity.getData();
            kitchen_id = mData.getKitchen_id();
            // Copies the id into the nested kitchen object, so later users of mData.getKitchen(),
            // such as order confirmation, carry it.
            mData.getKitchen().setKitchen_id(kitchen_id);
            // A value of 1 means the kitchen is open that day. Any other value is treated as
            // closed.
            shoppingView.setTodayBusiness(mData.getKitchen().getTod_in_business() == 1);
            shoppingView.setTmrBusiness(mData.getKitchen().getTmr_in_business() == 1);
            shoppingView.setStartMoney(mData.getKitchen().getDispatch_threshold());
            shoppingView.setIsFromKitchen(false, kitchen_id, dish_id);
            shoppingView.checkCartCache();
            shoppingView.setPiccVis(mData.getKitchen().getInsure(), mData.getKitchen().getInsure_msg(), mData.getKitchen().getInsure_url());
            shoppingView.setRiceData(Float.valueOf(mData.getStaple_price()), mData.getStaple_name());
            shoppingView.setCollectStatus(mData.getCollect_cnt(), mData.getIs_collect() == 1);
            if(mData.getKitchen().getTod_in_business() == 1){
                isTodayBusiness = true;
            }
            // 买车按钮右上角提示逻辑
            if (isToday) {//今日
                shoppingView.setTodNotice(mData.getCart_notice(), mData.getKitchen().getTmr_in_business());
            } else {//明日
                shoppingView.setTmrNotice(mData.getCart_notice(), mData.getKitchen().getTmr_in_business());
            }
            // The coupon list can only be requested now that kitchen_id is known.
            mControl.getUsableCouponAndTicketList(kitchen_id, isToday, 2);
            headerImageView.dealWithTheView(KitchenUtils.getImageListByStringArr(mData.getImage_url()));
            kitchenTitle.setTitle(mData.getDish_name());
            // The sections are filled from mData first. refreshShoppingView then applies the cart
            // or the closed notice for the selected day.
            mManager.handleShoppingViewData(mData, kitchen_id, isToday);
            mManager.handleDishNameAndNewTag(mData, tvDishTag, tvName);
            mManager.handleStockAndEatNum(mData, tvStock, viewDividerLine, tvEatnum, isToday);
            mManager.handleDaySelected(isToday, tvTod, tvTmr);
            mManager.handleDishData(mData, tvDishMoney, ivBook, cvChoice, tvSpecialDesc, tvPreMoney, tvRicePrice, isToday);
            mManager.handleDishActivity(mData, flActivity, rlActivity);
            mManager.handleDishDesc(mData, tvDishDesc);
            mManager.handleDishMaterial(mData, rlDishMaterial, llMaterial);
            mManager.handleDishTag(mData, rlDishTag, flDishTag);
            mManager.handleKitchenData(mData, civImg, civImgTag, tvKitchenName, tvCookerName, rbStar, tvStar, tvMonthSaleNum, tvPraiseNum, tvCollectNum);
            refreshShoppingView();
            // The animation is null when the window has not yet gained focus before this reply
            // arrives.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            // Comments are requested here rather than in onCreate because they need kitchen_id.
            initComment();
            // Gives the floating bar the same data the scroll listener later passes to show.
            floatDishView.setData(isToday, mData);
            rlLoading.setVisibility(View.GONE);
        } else {
            showToast(entity.getMsg());
        }
    }

    /**
     * A 202 reply clears the stored login only when the user is logged in. A 0 reply with data
     * fills coupons. Any other reply sets coupons to null, so the cart bar's coupon text is reset
     * instead of keeping stale data.
     */
    public void usableDishCallBack() {
        UsableCoupon entity = (UsableCoupon)mModel.get("getUsableCouponAndTicketList");
        if (entity.getCode() == 202) {
            if (isLogin())
                clearPhoneAndToken(false);
        } else if (entity.getCode() == 0 && entity.getData() != null) {
            shoppingView.setCouponData(entity.getData());
            shoppingView.initUsableCouponText();
        } else {
            shoppingView.setCouponData(null);
            shoppingView.initUsableCouponText();
        }
    }

    /**
     * Nothing is undone on failure, so the loading cover stays visible.
     */
    public void getDishDetailCallBackFail() {
    }

    public void getKitchenFavoriteListCallBack() {
        // The reply is dropped until the detail has loaded. removeAllViews runs first so repeated
        // replies, for example after a day switch, do not stack rows.
        if (null != mData) {
            llRecommendDishContainer.removeAllViews();
            FoodDetailFavorite entity = (FoodDetailFavorite)mModel.get("getKitchenFavoriteList");
            int code = entity.getCode();
            // The section is shown only for code 0 with a non-empty dish list. Every other case
            // hides it.
            if (code == 0 && entity.getData() != null && entity.getData().getDish_list() != null && entity.getData().getDish_list().size() > 0) {
                llRecommendDish.setVisibility(View.VISIBLE);
                mManager.handleRecommendDish(entity.getData().getDish_list(), llRecommendDishContainer, isToday);
            } else {
                llRecommendDish.setVisibility(View.GONE);
            }
        }
    }

    public void getFoodShareDataCallBack() {
        FoodShare entity = (FoodShare)mModel.get("getFoodShareData");
        // mShareData stays null unless a reply with code 0 arrives, and the share event only opens
        // the share view when it is set.
        if (null != entity && entity.getCode() == 0) {
            mShareData = entity.getData();
            ShareData shareData = new ShareData(mShareData.getTitle(), mShareData.getImage_url(), mShareData.getContent(), mShareData.getJump_url(), "", "");
            shareData.setWxapp_path(mShareData.getWxapp_path());
            shareData.setWxapp_id(mShareData.getWxapp_id());
            mShareView.setShareData(shareData);
        }
    }

    public void getKitchenCommentListCallBack() {

        // Both outcomes below first dismiss the filter dialog, which is only shown when the filter
        // is toggled.
        if (pdCommentLoading != null) {
            pdCommentLoading.dismiss();
        }
        // This is the first page, so it replaces whatever was loaded before, including earlier
        // "see more" pages.
        commentList.clear();
        KitchenComment kitchenComment = (KitchenComment)mModel.get("KitchenComment");
        if (kitchenComment.getCode() == 0 && kitchenComment.getData() != null && kitchenComment.getData().getList() != null && kitchenComment.getData().getList().size() > 0) {
            mAllCommentCount = kitchenComment.getData().getTotal();
            List<KitchenCommentItem> entities = kitchenComment.getData().getList();
            commentList.addAll(entities);
            mAdapter = new CommentListAdapter(this, commentList, 1, 0);
            lvComment.setAdapter(mAdapter);
            mAdapter.setLogin(isLogin());
            llComment.setVisibility(View.VISIBLE);
            // For example, 10 of 25 comments loaded shows "see more" and hides the bottom logo.
            // Once all 25 are loaded it is the other way round.
            llSeeMore.setVisibility(commentList.size() < mAllCommentCount ? View.VISIBLE : View.GONE);
            mBottomLogoLayout.setVisibility(commentList.size() >= mAllCommentCount ? View.VISIBLE : View.GONE);
        } else {
            // With nothing to show, a single empty item is passed with mode 0, so the list still
            // has one row. "See more" is hidden and the bottom logo is left as it was.
            commentList.add(new KitchenCommentItem());
            mAdapter = new CommentListAdapter(this, commentList, 0, 0);
            lvComment.setAdapter(mAdapter);
            mAdapter.setLogin(isLogin());
            llComment.setVisibility(View.VISIBLE);
            llSeeMore.setVisibility(View.GONE);
        }
    }

    public void getKitchenCommentListMoreCallBack() {
        // The button text and isLoading are reset before any check, so every return path leaves
        // "see more" clickable again.
        tvSeeMore.setText("查看更多评价");
        isLoading = false;
        KitchenComment kitchenComment = (KitchenComment)mModel.get("KitchenCommentMore");
        if (kitchenComment != null && kitchenComment.getData() != null) {
            KitchenCommentData commentData = kitchenComment.getData();
            // An empty page ends paging by hiding "see more", whatever the reply code.
            if (commentData.getList() == null || commentData.getList().size() == 0) {
                llSeeMore.setVisibility(View.GONE);
                return;
            }
            if (kitchenComment.getCode() == 0) {
                // The new page is appended to the shared list. For example, 20 loaded of 25 keeps
                // "see more" visible. Reaching 25 hides it.
                commentList.addAll(commentData.getList());
                mAdapter.setAllData(commentList);
                mAdapter.notifyDataSetChanged();
                llSeeMore.setVisibility(commentList.size() >= mAllCommentCount ? View.GONE : View.VISIBLE);
            } else {
                ToastTip.show(kitchenComment.getMsg());
            }
        }
    }

    public void getAllDishListCallBack() {
        // A fresh list is built on every call, so entries from an earlier menu reply do not carry
        // over.
        allTypeEntity = new ArrayList<>();
        AllDishEntity entity = (AllDishEntity) mModel.get("getAllDishList");
        if (entity.getData() != null && entity.getCode() == 0) {
            handleDishList(entity.getData());
            // Maps dish_id to entity across all categories. If the same dish appears in two
            // categories, the later one overwrites the earlier.
            Map<Integer, DishEntity> mDishMap = new HashMap<>();
            if (allTypeEntity != null && allTypeEntity.size() > 0) {
                for (DishEntity dishEntity : allTypeEntity) {
                    mDishMap.put(dishEntity.getDish_id(), dishEntity);
                }
            }
            mManager.handleKitchenCartData(shoppingView, kitchen_id, isToday, mDishMap);
        }
    }

    private void handleDishList(AllDishDataEntity data) {
        if (data != null && data.getDish_list() != null && data.getDish_list().size() > 0) {
            List<DishMap> dish_list = data.getDish_list();
            for (DishMap entity : dish_list) {
                List<DishEntity> list = entity.getList();
                if (list != null && list.size() > 0) {
                    // Every menu dish is tagged with view type 3 before it is collected.
                    addDishList(list, 3);
                }
            }
        }
    }

    private void addDishList(List<DishEntity> entities, int viewType) {
        // Skips a null or empty list and also a list made of a single null entry.
        if (entities != null && entities.size() > 0 && !(entities.size() == 1 && entities.get(0) == null)) {
            for (DishEntity entity : entities) {
                entity.setView_type(viewType);
            }
            allTypeEntity.addAll(entities);
        }
    }

    /**
     * On failure the existing comment list is kept. Only the dialog is closed.
     */
    public void getKitchenCommentListFailCallBack() {
        if (pdCommentLoading != null) {
            pdCommentLoading.dismiss();
        }
    }

    public void getKitchenCommentListMoreFailCallBack() {
        // Restores the button so another tap can retry.
        isLoading = false;
        tvSeeMore.setText("查看更多评价");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // The day tabs reload the detail only when the day actually changes (see
            // handleSelectDayClick). The coupon list is re-requested on every tap.
            case R.id.tv_tmr:
                handleSelectDayClick(false);
                mControl.getUsableCouponAndTicketList(kitchen_id, false, 2);
                break;
            case R.id.tv_tod:
                handleSelectDayClick(true);
                mControl.getUsableCouponAndTicketList(kitchen_id, true, 2);
                break;
            case R.id.tv_go_kitchen:
            case R.id.ll_kitchen_detail:
                startKitchenDetailActivity();
                break;
            case R.id.ll_see_have_content://查看全部or查看有内容的评价
                // The new filter is the opposite of the current selection. For example, selected
                // (content only) becomes false and shows all comments. Comments then reload from
                // the first page.
                isShowOnlyContent = !llSeeHaveContent.isSelected();
                llSeeHaveContent.setSelected(isShowOnlyContent);
                pdCommentLoading.show();
                initComment();
                break;
            case R.id.ll_see_more:
                // isLoading blocks a second request while one is in flight. It is cleared by both
                // "more" callbacks.
                if (!isLoading) {
                    if (CheckNetUtils.checkNet(mContext)) {
                        isLoading = true;
                        tvSeeMore.setText("评价加载中...");
                        mControl.getDishCommentListMore(kitchen_id, String.valueOf(dish_id), "", isShowOnlyContent);
                    } else {
                        showToast(getString(R.string.s_no_net));
                    }
                }
                break;
        }
    }

    private void startKitchenDetailActivity() {
        // The refresh event goes out before the kitchen page starts, carrying the current day and
        // the two click flags.
        refreshKithenDetail();
        Intent intent = new Intent(this, KitchenDetailV2Activity.class);
        intent.putExtra("kitchen_id", kitchen_id);
        intent.putExtra("isToday", isToday);
        intent.putExtra("isClickToday", shoppingView.isClickToday());
        intent.putExtra("isClickTrm", shoppingView.isClickTrm());
        startActivity(intent);
    }

    /**
     * 选择日期
     *
     * @param isToday 点击的是否是今日的逻辑
     */
    private void handleSelectDayClick(boolean isToday) {
        // Returns when the tapped day is already selected, so no reload happens. The condition is
        // the same as isToday == this.isToday.
        if ((isToday && this.isToday) || !isToday && !this.isToday) {
            return;
        }
        // The parameter shadows the field, so the field must be written through this.
        this.isToday = isToday;
        mManager.handleDaySelected(isToday, tvTod, tvTmr);
        initDishDetail(true);
    }

    private void refreshShoppingView() {
        shoppingView.setIsToday(isToday);
        setBottomStatus();
    }

    private void setBottomStatus() {
        // Requires mData, because the notice and business flags come from the loaded dish.
        String cart_notice = mData.getCart_notice();
        Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);
        // Without a notice, the cart always shows its dishes. With a notice, the dishes are shown
        // only if the kitchen is open on the selected day, otherwise the notice replaces them.
        if (StringUtil.isEmpty(cart_notice))
            shoppingView.setDishEntityMap(map, true, isToday);
        else {
            if (isToday) {
                if (mData.getKitchen().getTod_in_business() == 1)
                    shoppingView.setDishEntityMap(map, true, isToday);
                else {
                    shoppingView.setStatus(cart_notice, isToday);
                }
            } else {
                if (mData.getKitchen().getTmr_in_business() == 1)
                    shoppingView.setDishEntityMap(map, true, isToday);
                else {
                    shoppingView.setStatus(cart_notice, isToday);
                }
            }
        }
    }

    private void gotoStewardMessageCenter() {
        NavigateManager.gotoStewardFromLoginActivity(this, StewardFragment.TAB_INDEX_RECOMMEND);
    }

    /**
     * 通知厨房详情页刷新
     */
    private void refreshKithenDetail() {
        // The event carries mPreviousDishId, not dish_id, together with the current day and the
        // two click flags.
        EventEntity eventEntity = new EventEntity("type_kitchen_detail_refresh", mPreviousDishId);
        eventEntity.setBol(isToday);
        eventEntity.setBo2(shoppingView.isClickToday());
        eventEntity.setBo3(shoppingView.isClickTrm());
        EventBus.getDefault().post(eventEntity);
    }

    private void handleDishCollect() {
        // Ignored until the detail has loaded. A logged-out user is sent to login instead.
        if (mData != null) {
            if (!isLogin()) {
                NavigateManager.startActivity(this, LoginActivity.class);
            } else {
                // Toggles the collect state: collected (1) sends 2, any other state sends 1.
                mControl.handleFoodCollect(dish_id,  mData.getIs_collect() == 1 ? 2 : 1);
            }
        }
    }

    public void handleFoodCollectCallBack() {
        FoodCollect entity = (FoodCollect)mModel.get("handleFoodCollect");
        int code = entity.getCode();
        // 202 triggers re-login. Any other non-zero code only toasts. Success also toasts the
        // server message.
        if (code == 202) {
            loginInOtherWay(this);
        } else if (code != 0) {
            showToast(entity.getMsg());
        } else {
            showToast(entity.getMsg());
            FoodCollectData data = entity.getData();
            // The count and state come from the server's reply rather than being computed locally,
            // then the update is broadcast with dish_id so other screens can sync.
            mData.setCollect_cnt(data.getFavorites());
            mData.setIs_collect(data.getIs_collection());
            shoppingView.setCollectStatus(mData.getCollect_cnt(), mData.getIs_collect() == 1);
            refreshShoppingView();
            EventBus.getDefault().post(new EventEntity("type_update_collect_dish_status", dish_id, mData.getIs_collect(), mData.getCollect_cnt()));
        }
    }

    private void handleBuyData(EventEntity event) {
        // Acts only when the event's dish and day match this page. Buy events for other pages are
        // already filtered by mTag in the event handler.
        if (event.getArg1() == dish_id && event.isBol() == isToday) {
            if (!CheckNetUtils.checkNet(this)) {
                showToast(getString(R.string.s_no_net));
                return;
            }
            if (!isLogin()) {
                NavigateManager.startActivity(this, LoginActivity.class);
            } else {
                // The pre-check sends the cart's current dish list for this kitchen and day.
                List<Dish> dishList = KitchenCartManager.getInstance().getDishList(kitchen_id, isToday);
                mControl.handleFoodPreCheck(kitchen_id, isToday, dishList);
            }
        }
    }

    public void handleFoodPreCheckCallBack() {
        BaseTypeEntity<FoodPreCheck> entity = (BaseTypeEntity<FoodPreCheck>)mModel.get("handleFoodPreCheck");
        // The risk result is read at the same time and used only when no dialog is returned and
        // the code is 0.
        RiskEntity riskEntity = (RiskEntity)mModel.get("RiskEntity");
        int code = entity.getCode();
        if (code == 202) {
            loginInOtherWay(this);
        } else {
            String msg = entity.getMsg();
            if (!StringUtil.isEmpty(msg)) {
                showToast(msg);
            }
            FoodPreCheck data = entity.getData();
            if (data != null) {
                // A menu refresh is broadcast when the server asks for it or the check failed, so
                // open pages reload stock for this kitchen and day.
                if (data.getRefresh() == 1 || code != 0) {
                    EventBus.getDefault().post(new EventEntity("type_dish_refresh", kitchen_id, isToday));
                }
                PreCheckDialog dialog = data.getDialog();
                // A server dialog takes priority. Without one, only code 0 continues to checkout.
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

    private void showPreCheckDialog(final PreCheckDialog dialogEntity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(dialogEntity.getTop_toast());
        builder.setPositiveButton(dialogEntity.getBottom_toast(), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                // Action 1 goes home and refreshes it. Action 2 reloads the dish and reopens the
                // cart. Any other value only reloads the dish. The dialog is dismissed after each
                // of these.
                int action = dialogEntity.getAction();
                if (action == 1) {
                    NavigateManager.gotoHome(DishDetailActivity.this);
                    EventBus.getDefault().post(new EventEntity("type_refresh_home"));
                } else if (action == 2) {
                    initDishDetail(false);
                    shoppingView.show();
                } else {
                    initDishDetail(false);
                }
                dialogInterface.dismiss();
            }
        });
        VdsAgent.showAlertDialogBuilder(builder);
    }

    private void goConfirmOrderOrRiskControlActivity(RiskEntity riskEntity) {
        if (riskEntity != null && riskEntity.getData() != null) {
            // A code_type of -1 goes straight to order confirmation. Any other value routes
            // through identity verification, with the confirm-order screen as the next target.
            if (riskEntity.getData().getCode_type() == -1) {
                NavigateManager.gotoConfirmOrderActivity(this, mData.getKitchen(), isToday);
            } else {
                showToast("需要验证您的身份");
                NavigateManager.gotoRiskControlActivity(this, riskEntity.getData().getCode_type(), mData.getKitchen(), isToday, ConfirmOrderActivity.class);
            }
        }
    }

    private void handleClearDish(EventEntity event) {
        // The local shadows the field. The cart is cleared only when the event's day matches the
        // shown day.
        boolean isToday = event.isBol();
        if (isToday == this.isToday) {
            KitchenCartManager.getInstance().putDishMap(kitchen_id, isToday, null);
            if (StringUtil.isEmpty(mData.getStock_notice())) {
                cvChoice.setCount(0);
            } else {
                cvChoice.setKitchenInfoTextView(mData.getStock_notice());
            }
            // Today shows "还剩N份" with the dish's stock. Tomorrow shows "0".
            tvStock.setText(isToday ? "还剩" + mData.getStock() + "份" : "0");
            floatDishView.setData(isToday, mData);
        }
    }

    public void riskControlFailedCallBack() {
        RiskEntity riskEntity = (RiskEntity)mModel.get("RiskEntity");
        // 202 triggers re-login. Any other code toasts the server message.
        if (riskEntity.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            showToast(riskEntity.getMsg());
        }
    }

    /**
     * EventBus 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        // The MAIN thread mode delivers on the UI thread, so every case below can update views
        // directly.
        switch (event.getType()) {
            case "type_dish_detail_share"://分享
                if (mShareData != null) {
                    mShareView.show();
                }
                break;
            case "type_dish_detail_collect"://菜品收藏
                // Collect events carry the page number in arg1, and buy events carry it in arg2.
                // Only the page that raised the event reacts.
                if (event.getArg1() == mTag) {
                    handleDishCollect();
                }
                break;
            case "type_dish_click_ok"://购买
                if (event.getArg2() == mTag) {
                    handleBuyData(event);
                }
                break;
            case "type_kitchen_detail_finish"://关闭详情页
                // Finishes only when the event names this screen and this dish. The kitchen page
                // is told to refresh first.
                if (Tag.equals(event.getStr()) && dish_id == event.getArg2()) {
                    refreshKithenDetail();
                    finishToMian();
                }
                break;
            case "type_kitchen_message_click"://消息点击
                if (Tag.equals(event.getStr())) {
                    gotoStewardMessageCenter();
                }
                break;
            case "type_kitchen_detail_clear_dish"://购物车清空菜品
                handleClearDish(event);
                break;
            case "type_dish_detail_go_tomorrow"://去选明日菜单
                handleSelectDayClick(false);
                break;
            case "type_dish_detail_dish_choice"://单菜购物车增减
                mManager.handleDishChoice(event, shoppingView, isToday, cvChoice, tvStock, floatDishView, mData);
                break;
            case "type_kitchen_detail_refresh"://刷新今天/明天数据(数据全部请求)
                if (dish_id == event.getArg1()) {
                    // Adopts the day chosen elsewhere before reloading. Unlike the day tabs, this
                    // reloads even when the day did not change.
                    isToday = event.isBol();
                    mManager.handleDaySelected(isToday, tvTod, tvTmr);
                    refreshShoppingView();
                    initDishDetail(true);
                    // "0" only when today is shown and the kitchen is open today. For example,
                    // viewing tomorrow stores "1". The record is "state,countText,kitchen_id"
                    // under the key "<kitchen_id>_buy".
                    String buyState = (isToday&&isTodayBusiness) ? "0" : "1";
                    MainApplication.getInstance().putKitchenBuyCount(String.valueOf(kitchen_id) + "_buy", buyState + "," + shoppingView.getDishCountText() + "," + String.valueOf(kitchen_id));
                }
                break;
            case "type_add_order_ok_close_activity"://点菜购买成功后关闭
            case "type_custom_dish_add_order_ok_close_activity"://点菜购买成功后关闭
                finishToMian();
                break;
            case "type_refresh_dish_shopping_view"://刷新点菜购物车(数据不请求)
                if (event.getArg1() == dish_id) {
                    refreshShoppingView();
                }
                break;
            case "type_refresh_dish_day"://刷新日期
                // Applies to whichever detail page is open, with no dish or tag check.
                this.isToday = event.isBol();
                mManager.handleDaySelected(isToday, tvTod, tvTmr);
                initDishDetail(false);
                break;
            case "type_dish_refresh":
                // Reloads both the whole menu, for the cart map, and the dish itself, when day and
                // kitchen both match.
                if (event.isBol() == this.isToday && event.getArg1() == kitchen_id) {
                    mControl.getAllDishList(kitchen_id, this.isToday);
                    initDishDetail(false);
                }
                break;
            case "TYPE_LOGIN_SUCCESS":
                // The selected state of the today tab decides which day's coupons are requested.
                mControl.getUsableCouponAndTicketList(kitchen_id, (tvTod.isSelected() ? true : false), 2);
                if (null != mAdapter) {
                    mAdapter.setLogin(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                shoppingView.initUsableCouponText();
                if (null != mAdapter) {
                    mAdapter.setLogin(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "update_dish_details_praise_state":
                // Stores the praise state and list index in fields for PraiseCallBack. A current
                // state of 0 sends 1, any other state sends 0.
                praise = event.getArg1();
                String order_no = (String) event.getObj();
                index = (Integer) event.getObj2();
                if (praise == 0) {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 1);
                } else {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Records the same buy state as the kitchen-refresh event, after telling the kitchen page
        // to refresh.
        mShareView.dismissDialog();
        refreshKithenDetail();
        String buyState = (isToday&&isTodayBusiness) ? "0" : "1";
        MainApplication.getInstance().putKitchenBuyCount(String.valueOf(kitchen_id) + "_buy", buyState + "," + shoppingView.getDishCountText() + "," + String.valueOf(kitchen_id));
        finishToMian();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open share dialog whenever the page leaves the foreground.
        mShareView.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this page means a later onCreate will not finish it. Unregistering stops events
        // reaching a destroyed page.
        GlobalParams.dishDetailActivitys.remove(DishDetailActivity.this);
        setContentView(R.layout.view_null);
        EventBus.getDefault().unregister(this);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        animationDrawable = null;
        headerImageView = null;
        commentList = null;
        mShareView = null;
        mShareData = null;
        mManager = null;
        mData = null;
    }
    /**
     * Hold the last praise toggle's state and row index until PraiseCallBack reads them. A newer
     * event overwrites them.
     */
    private int praise = 1;
    private int index = -1;
    public void PraiseCallBack(){
        // Replies arriving while the page is paused are ignored and leave the list unchanged.
        if (!this.isPaused()){
            Wanted wanted = (Wanted) this.mModel.get( "Praise");
            if (wanted != null)
                if (wanted.code == 202) {
                    loginInOtherWay(this);
                } else if (wanted.code != 0) {
                    showToast(wanted.msg);
                } else {  //请求成功
                    // Uses the index stored by the praise event. A previous state of 0 becomes
                    // praised, so for example 4 praises become 5. Otherwise the count drops by one
                    // and the row becomes unpraised.
                    KitchenCommentItem listBean = commentList.get(index);
                    if (praise == 0) {
                        listBean.praise_num++;
                        listBean.is_praised = 1;
                    } else {
                        listBean.praise_num--;
                        listBean.is_praised = 0;
                    }
                    mAdapter.notifyDataSetChanged();
                }
        }
    }
}
