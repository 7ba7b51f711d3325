/*
 * Shows the detail page for one featured dish or for a little-table dish set of a kitchen, lets
 * the user build a cart and go on to ordering, and lists the comments for that dish. Page state
 * comes from the launching Intent: initData builds the dish rows into llContent, gives the
 * passed-in cart to shoppingView, and derives an open or closed status from the opening flags,
 * business hours and current hour. Cart edits from the dish rows or shoppingView go through
 * handleDishListInfo, which keeps dishList and all_money matching the cart, and back() returns
 * them to the caller. Comment replies and the top-bar slide animation reach the UI as messages to
 * mHandler, which are handled by handleMsg. Ordering starts with a risk pre-check and then opens
 * either the confirm-order page or a verification page, and onActivityResult relays what those
 * pages return.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.custom.FlowLayout;
import com.renrorio.huijia.custom.ListViewForScrollView;
import com.renrorio.huijia.custom.PullToZoomScrollView;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.custom.ShareView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.detailview.DetailMenuDishListView;
import com.renrorio.huijia.view.detailview.DetailMenuDishView;
import com.renrorio.huijia.view.detailview.DetailViewInteface;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.domain.serialdomain.ConfirmOrderParams;
import com.framework.util.ToastTip;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJUserDetailActivity;
import com.renrorio.huijia.ui.activity.HJViewPagerImageActivity;
import com.renrorio.huijia.ui.activity.LoginCodeActivity;
import com.renrorio.huijia.ui.activity.HJKitchenCommentActivity;
import com.renrorio.huijia.ui.activity.HJMineDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for the back, heart, share and see-more controls (see
 * onClick). mControl, mModel, mClient, mSp, mImageLoader, mContext and mScreenWidth are not
 * declared here, so they are inherited from HJBaseActivity.
 */
public class HJMenuDetailActivity extends HJBaseActivity<SingleControl> {
    /**
     * Finger Y at ACTION_DOWN and at the latest ACTION_MOVE. The touch listener compares the two
     * against 30dp to decide whether a drag shows or hides the top bar.
     */
    private float downY = 0;
    private float scrollY = 0;
    /**
     * Last vertical scroll offset reported by svShow, in pixels. The scroll and touch listeners
     * compare it with screen-width thresholds.
     */
    private int topLeftY = 0;
    /**
     * True while a slide thread is posting margin steps, so hideTop and showTop do not start a
     * second thread. handleMsg clears it only when the margin reaches its end value of 0 or -46dp.
     */
    private boolean isStartAnimation = false;
    /**
     * Target state of the top bar. It is flipped when a slide starts, not when it ends, so a
     * second request in the same direction is ignored at once.
     */
    private boolean isShowTop = true;
    /**
     * Whether the header uses the scrolled colour scheme (white bar, dark icons).
     * handleCollectKitchenStatus also reads it to choose between orange and white heart drawables.
     */
    private boolean isChangeColor = false;

    private List<KitchenCommentItem> mData;
    private MenuCommentAdapter mcAdapter;
    private List<ImageView> mImages;

    private LinearLayout llKitchenImageCircle;
    private LinearLayout llFavoriteShare;
    private LinearLayout llTop;

    private TextView tvHeartNum;

    private View viewTopLine;

    private LinearLayout llBack;
    private LinearLayout llComment;
    private ImageView ivBack;
    private ImageView ivHeart;
    private ImageView ivShare;

    //切换今日明日
    private static final int TODAY = 10;
    private static final int TOMORROW = 11;
    /**
     * Static, so all instances of this activity share it, and initData overwrites it from the
     * "select_day" extra with a default of 0. Any value other than TODAY takes the tomorrow branch
     * of handleTodayandTomorrowStatus, while updateTodayorTomorrowDishes updates rows only for
     * exactly TODAY or TOMORROW.
     */
    private static int SELECT_DAY = TODAY;

    private KitchenDetailData kitchenDetailData;
    private RelativeLayout rlHeart;
    private PullToZoomScrollView svShow;
    private LinearLayout llLittleTable;
    private LinearLayout llHotItem;
    private TextView tvLittleTableDesc;
    private TextView tvHotItemName;
    private TextView tvHotItemDesc;
    private LinearLayout llContent;
    private TextView tvCommentCount;
    private ListViewForScrollView lvCommentShow;
    private TextView tvCommentMore;
    private FlowLayout xcfTag;
    private RelativeLayout.LayoutParams svRl;
    private ViewPager vpKitchenImage;

    /**
     * Message codes for the top-bar slide. msg.obj carries the top margin in pixels, which goes
     * from 0 to -46dp when hiding and back to 0 when showing.
     */
    private static final int HANDLER_TOP_SHOW = 0;
    private static final int HANDLER_TOP_HIDE = 1;

    //个人资料修改后的返回码
    private static final int BACK_TO_COMMENT = 1001;
    //返回首页
    private static final int BACK_TO_MAIN = 10000;
    //返回详情页
    private static final int BACK_TO_DETAIL = 3001;

    //跳转到确认订单页
    private static final int GOTO_CONFIRM_ORDER = 1000;
    //跳转到风控验证页
    private static final int GOTO_RISK_CONTROL = 1100;

    /**
     * COLLECT_KITCHEN, DIS_COLLECT_KITCHEN and GET_MENU_COMMENT choose the branch in
     * MenuDetailCallBack.onSuccess. HANDLER_COMMENT_OK is a mHandler message code, so it must stay
     * distinct from the two top-bar codes.
     */
    private static final int COLLECT_KITCHEN = 3;
    private static final int DIS_COLLECT_KITCHEN = 4;
    private static final int GET_MENU_COMMENT = 13;
    private static final int HANDLER_COMMENT_OK = 14;
    //跳转到个人资料页
    private static final int GOTO_CHANGE_DATA = 2000;
    private String business_start;
    private String business_end;
    private String image_url;
    private DishEntity menuDetail;
    private int kitchen_id;
    private int collect_amount;
    private int is_collected;//用户是否收藏该小厨房，0：没有，1：已经
    /**
     * Cart total as an int. handleDishListInfo recomputes it from shoppingView, and back() and
     * preCheckAddOrderCallBack pass it on.
     */
    private int all_money = 0;
    private ShareView shareView;
    private Share share;
    private int is_distr;
    private int is_refectory;
    private int is_door;
    /**
     * is_distr, is_refectory, is_door and distr_price are read from the Intent and copied into
     * ConfirmOrderParams unchanged.
     */
    private int distr_price = 0;
    private int tod_overstock;
    private int tmr_overstock;
    private int is_open;//厨房是否营业，1：营业，0：休息
    private int tod_open;//厨房今日是否营业,1:营业,0:休息
    private int tmr_open;//厨房明日是否营业，1：营业，0：休息
    private int in_business;
    private String kitchen_address;
    private String start_time;//营业开始时间
    private String end_time;//营业结束时间
    /**
     * Cart contents shared with the caller. handleDishListInfo clears and refills this same list
     * from shoppingView, and back() returns it as "dish_list".
     */
    private List<Dish> dishList;
    private List<DishEntity> mLtData;
    /**
     * Dish id to row view, filled from the Detail*View that built the rows.
     * updateTodayorTomorrowDishes and the add animation look up the ChoiceView inside each row
     * through this map.
     */
    private Map<Integer, View> viewMap;
    /**
     * Dish id to the Dish as it was when the rows were built. A matching entry in the cart map
     * takes precedence over it when rows are refreshed.
     */
    protected Map<Integer, Dish> dishMap;
    private Map<Integer, Integer> stocks;
    private boolean isLittleTable;

    /**
     * Page and size are sent with the comment request. handleMsg compares page with the server's
     * totalPage to set isNoData.
     */
    private int page = 1;
    private int size = 10;
    private boolean isNoData = false;
    private ShoppingView shoppingView;

    /**
     * Created together with the activity, on the main thread, so handleMsg runs there even for the
     * messages that the slide threads post from the background.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            handleMsg(msg);
            super.handleMessage(msg);
        }
    };
    /**
     * 0 lets the ChoiceViews take orders and 1 blocks them. isShowShoppingView decides whether the
     * cart bar may be made visible. Both are set by handleTodayandTomorrowStatus and read by
     * updateTodayorTomorrowDishes.
     */
    private int shoppingStatus = 0;
    private boolean isShowShoppingView = false;
    private boolean isShowRice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init finds the views and calls initData, which sets kitchen_id,
        // isLittleTable and menuDetail. setListener attaches to those views, and getCommentFromNet
        // needs the ids to build its request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_menu_detail);
        init();
        setListener();
        getCommentFromNet();
    }

    private void init() {
        shareView = new ShareView(this);
        viewMap = new HashMap<Integer, View>();
        dishMap = new HashMap<Integer, Dish>();
        stocks = new HashMap<Integer, Integer>();
        mData = new ArrayList<KitchenCommentItem>();
        svShow = (PullToZoomScrollView) findViewById(R.id.i_ptsv_menu_detail_show);
        svShow.setParallax(true);
        // The layout params are cast to RelativeLayout.LayoutParams, so svShow must sit directly
        // inside a RelativeLayout in ui_menu_detail. The 45dp bottom margin keeps the scroll
        // content above that strip of the screen.
        svRl = (android.widget.RelativeLayout.LayoutParams) svShow
                .getLayoutParams();
        svRl.bottomMargin = DensityUtil.dip2px(mContext, 45);
        svShow.setLayoutParams(svRl);
        // The pull-to-zoom header is a ViewPager of kitchen images, and getKitchenImage fills it.
        // The dot indicator lives in the header view, not in the content view.
        vpKitchenImage = svShow.getZoomView();
        llKitchenImageCircle = (LinearLayout) svShow
                .getHeadView()
                .findViewById(R.id.i_ll_kitchen_detail_head_circle);
        llKitchenImageCircle.setVisibility(View.VISIBLE);

        View contentView = svShow.getContentView();

        llBack = (LinearLayout) findViewById(R.id.i_ll_menu_detail_back);
        ivBack = (ImageView) findViewById(R.id.i_iv_menu_detail_back);
        llFavoriteShare = (LinearLayout) findViewById(R.id.ll_favorite_share);
        rlHeart = (RelativeLayout) findViewById(R.id.i_rl_menu_detail_heart);
        tvHeartNum = (TextView) findViewById(R.id.i_tv_menu_detail_heart_num);
        tvHeartNum.setTypeface(HJApplication.contentTf);
        ivHeart = (ImageView) findViewById(R.id.i_iv_menu_detail_heart);

        ivShare = (ImageView) findViewById(R.id.i_iv_menu_detail_share);

        viewTopLine = findViewById(R.id.i_view_menu_detail_top_line);
        llTop = (LinearLayout) findViewById(R.id.i_ll_menu_detail_top);

        llLittleTable = (LinearLayout) contentView
                .findViewById(R.id.i_ll_menu_detail_little_table);
        tvLittleTableDesc = (TextView) contentView
                .findViewById(R.id.i_tv_menu_detail_little_table_desc);
        tvLittleTableDesc.setTypeface(HJApplication.contentTf);
        llHotItem = (LinearLayout) contentView
                .findViewById(R.id.i_ll_menu_detail_hot_item);
        tvHotItemName = (TextView) contentView
                .findViewById(R.id.i_tv_menu_detail_hot_item_name);
        tvHotItemName.setTypeface(HJApplication.titleTf);
        tvHotItemDesc = (TextView) contentView
                .findViewById(R.id.i_tv_menu_detail_hot_item_desc);
        tvHotItemDesc.setTypeface(HJApplication.contentTf);
        llContent = (LinearLayout) contentView
                .findViewById(R.id.i_ll_menu_detail_content);

        llComment = (LinearLayout) contentView
                .findViewById(R.id.i_ll_menu_detail_comment);
        tvCommentCount = (TextView) contentView
                .findViewById(R.id.i_tv_menu_detail_comment_count);
        tvCommentCount.setTypeface(HJApplication.contentTf);
        lvCommentShow = (ListViewForScrollView) contentView
                .findViewById(R.id.i_lv_menu_detail_comment);
        tvCommentMore = (TextView) contentView
                .findViewById(R.id.i_tv_menu_detail_comment_see_more);
        tvCommentMore.setTypeface(HJApplication.contentTf);
        xcfTag = (FlowLayout) contentView
                .findViewById(R.id.i_xcf_menu_comment_tag);
        // initData runs last because it fills the views found above, and it needs shoppingView in
        // particular.
        shoppingView = (ShoppingView) ButterKnife.findById(this, R.id.shoppingView);
        initData();
    }

    private void initData() {
        // Required extras: kitchenDetailData is dereferenced at once, and on the featured-dish
        // path hot_detail is dereferenced too, so a launch without them fails here. Integer flags
        // default to 0, which reads as closed or not collected.
        Intent intent = getIntent();
        share = (Share) intent.getSerializableExtra("share");
        isShowRice = intent.getBooleanExtra("isShowRice", false);
        kitchen_id = intent.getIntExtra("kitchen_id", 0);
        is_distr = intent.getIntExtra("is_distr", 0);
        is_refectory = intent.getIntExtra("is_refectory", 0);
        is_door = intent.getIntExtra("is_door", 0);
        distr_price = intent.getIntExtra("distr_price", 0);
        // The default is 0, which matches neither TODAY (10) nor TOMORROW (11).
        SELECT_DAY = intent.getIntExtra("select_day", 0);
        kitchen_address = intent.getStringExtra("kitchen_address");
        start_time = intent.getStringExtra("start_time");
        end_time = intent.getStringExtra("end_time");
        in_business = intent.getIntExtra("is_frozen", 0);
        dishList = (List<Dish>) intent.getSerializableExtra("dish_list");
        shoppingStatus = intent.getIntExtra("shoppingStatus", 0);
        tod_overstock = intent.getIntExtra("tod_overstock", 0);
        tmr_overstock = intent.getIntExtra("tmr_overstock", 0);
        business_start = start_time;
        business_end = end_time;
        tod_open = intent.getIntExtra("tod_open", 0);
        tmr_open = intent.getIntExtra("tmr_open", 0);
        is_open = intent.getIntExtra("is_open", 0);
        kitchenDetailData = (KitchenDetailData) intent
                .getSerializableExtra("kitchenDetailData");
        is_collected = kitchenDetailData.getIs_collected();
        collect_amount = kitchenDetailData.getCollect_amount();
        // The staple price is truncated to int for the cart bar, while ConfirmOrderParams later
        // gets the untruncated value from kitchenDetailData.
        shoppingView.setRicePrice((int) kitchenDetailData.getStaple_price());
        if (share != null && shareView != null) {
            if (share.getData() != null) {
                shareView.setShareData(share.getData());
            }
        }

        List<String> menu_tags = (List<String>) intent
                .getSerializableExtra("menu_tags");
        // Each tag is inflated as its own TextView into the flow layout. With no tags the flow
        // layout is hidden and the top sections are given fixed 25dp top padding instead.
        if (menu_tags != null && menu_tags.size() > 0) {
            for (int i = 0; i < menu_tags.size(); i++) {
                View mView = View.inflate(mContext,
                        R.layout.ui_menu_comment_tag_textview, null);
                TextView tv = (TextView) mView
                        .findViewById(R.id.i_tv_menu_comment_tag);
                tv.setTypeface(HJApplication.contentTf);
                tv.setText(menu_tags.get(i));
                xcfTag.addView(mView);
            }
        } else {
            llLittleTable.setPadding(0, DensityUtil.dip2px(mContext, 25), 0,
                    DensityUtil.dip2px(mContext, 18));
            llHotItem.setPadding(0, DensityUtil.dip2px(mContext, 25), 0,
                    DensityUtil.dip2px(mContext, 13));
            xcfTag.setVisibility(View.GONE);
        }
        // Only the collected case changes the icon here. Otherwise the icon set in the layout
        // stays until the first scroll calls handleCollectKitchenStatus.
        if (is_collected == 1) {
            ivHeart.setImageResource(R.drawable.kitchendetails_like_btn);
        }
        tvHeartNum.setText("" + collect_amount);
        all_money = intent.getIntExtra("all_money", 0);
        isLittleTable = intent.getBooleanExtra("isLittleTable", false);
        shoppingView.setDishEntityList(dishList);
        // After any cart change, the status text is computed again and every row's count and limit
        // are refreshed from the cart. Clearing the cart only recomputes the status, and
        // confirming goes to the login or pre-check flow.
        shoppingView.setOnDishChangeListener(new ShoppingView.OnDishChangeListener() {
            @Override
            public void onDishChange() {
                handleTodayandTomorrowStatus();
                updateTodayorTomorrowDishes();
            }
        });
        shoppingView.setOnCleanDishListener(new ShoppingView.OnCleanDishListener() {
            @Override
            public void onCleanDish() {
                handleTodayandTomorrowStatus();
            }
        });
        shoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishEntities) {
                handleChoiceOk();
            }
        });
        // Two modes share the rest of the page. A little table shows a list of dishes built by
        // DetailMenuDishListView. A featured dish shows one DetailMenuDishView, which also
        // receives SELECT_DAY. Each mode takes its header image from a different extra.
        if (isLittleTable) {
            llLittleTable.setVisibility(View.VISIBLE);
            llHotItem.setVisibility(View.GONE);
            image_url = intent.getStringExtra("little_table_image");
            String little_table_desc = intent
                    .getStringExtra("little_table_desc");
            mLtData = (List<DishEntity>) intent
                    .getSerializableExtra("little_table_list");

            if (StringUtils.isEmpty(little_table_desc)) {
                little_table_desc = "暂无描述";
            }
            tvLittleTableDesc.setText(little_table_desc);
            ShowActivityUtils sUtils = new ShowActivityUtils(mContext,
                    "LittleTableDetail", "", "", "", "", "", "");
            sUtils.getShowDialog();
            DetailMenuDishListView menuDishListView = new DetailMenuDishListView(
                    this);
            menuDishListView.fillView(mLtData, llContent);
            viewMap.putAll(menuDishListView.getViewMap());
            dishMap.putAll(menuDishListView.getDishMap());
            // On a plus tap, the ChoiceView inside that dish's row is looked up by dish id and
            // used as the start point for the add animation. The tapped dish must therefore be a
            // key of viewMap.
            menuDishListView
                    .setOnDishChoiceClickListener(new DetailViewInteface.OnDishChoiceClickListener() {
                        @Override
                        public void onDishChoice(Dish dish, boolean plus, int count) {
                            if (dish == null || viewMap == null)
                                return;
                            shoppingView.setDishEntity(dish, plus);
                            if (plus) {
                                ChoiceView cv = ButterKnife.findById(viewMap.get(dish.getDish_id()), R.id.cv_choice);
                                shoppingView.setDishWithAnim(HJMenuDetailActivity.this, cv);
                            }
                            handleDishListInfo();
                        }
                    });

        } else {
            llLittleTable.setVisibility(View.GONE);
            llHotItem.setVisibility(View.VISIBLE);
            image_url = intent.getStringExtra("hot_image");
            String hot_name = intent.getStringExtra("hot_name");
            String hot_desc = intent.getStringExtra("hot_desc");
            menuDetail = (DishEntity) intent.getSerializableExtra("hot_detail");
            if (StringUtils.isEmpty(hot_desc)) {
                hot_desc = "暂无描述";
            }
            tvHotItemName.setText(hot_name);
            tvHotItemDesc.setText(hot_desc);
            ShowActivityUtils sUtils = new ShowActivityUtils(mContext,
                    "HotMenu", "", "" + menuDetail.getDish_id(), "", "", "",
                    "");
            sUtils.getShowDialog();
            DetailMenuDishView menuDishView = new DetailMenuDishView(this, SELECT_DAY);
            menuDishView.fillView(menuDetail, llContent);
            viewMap.putAll(menuDishView.getViewMap());
            dishMap.putAll(menuDishView.getDishMap());
            menuDishView.setOnDishChoiceClickListener(new DetailViewInteface.OnDishChoiceClickListener() {
                @Override
                public void onDishChoice(Dish dish, boolean plus, int count) {
                    if (dish == null || viewMap == null)
                        return;
                    // Unlike the little-table listener, this one resets the cart bar's status
                    // first and recomputes the open or closed status afterwards.
                    shoppingView.defaultStatus();
                    shoppingView.setDishEntity(dish, plus);
                    if (plus) {
                        ChoiceView cv = ButterKnife.findById(viewMap.get(dish.getDish_id()), R.id.cv_choice);
                        shoppingView.setDishWithAnim(HJMenuDetailActivity.this, cv);
                    }
                    handleDishListInfo();
                    handleTodayandTomorrowStatus();
                }
            });
        }
        // The status is computed before the rows because the rows copy shoppingStatus into every
        // ChoiceView.
        handleTodayandTomorrowStatus();
        updateTodayorTomorrowDishes();
        getKitchenImage(image_url);
    }

    private void handleDishListInfo() {
        // Reuses one list object: it is cleared and then filled from shoppingView. When the cart
        // list is null, the result is an empty list with all_money at 0. The money is truncated to
        // int, so 25.9 becomes 25.
        if (dishList == null) {
            dishList = new ArrayList<Dish>();
        }
        dishList.clear();
        if (shoppingView.getDishList() == null) {
            all_money = 0;
        } else {
            all_money = (int) shoppingView.getDishMoney();
            dishList.addAll(shoppingView.getDishList());
        }
    }

    private void handleTodayandTomorrowStatus() {
        // Only the label changes here. SELECT_DAY values other than TODAY, including the default
        // 0, label the cart as tomorrow.
        if (SELECT_DAY == TODAY) {
            shoppingView.setTodayTextView();
        } else {
            shoppingView.setTomorrowTextView();
        }
        //情况1：休息中，不接受订单
        if (is_open == 0) {
            // When the kitchen-wide flag is closed, ordering is blocked whatever the per-day flags
            // and hours say.
            shoppingView.setStatusGreyText("休息中，不接受订单");
            shoppingStatus = 1;
            isShowShoppingView = false;
            Logger.d("log-time", "is_open: " + is_open + "\ntod_open: " + tod_open + "\ntmr_open: " + tmr_open);
        } else {
            //情况2：营业中，按所选日期和营业时间判断
            int businessStart = (int) DateUtil.getHourByString(business_start);
            // Example: if the start parses to 10.5 and the end to 21.0, businessStart is cut to 10
            // by the int cast and businessEnd becomes 20.5 after the half-hour cut below. At 20.75
            // the current time falls past the cutoff.
            float businessEnd = DateUtil.getHourByString(business_end);
            float currentHour = DateUtil.getCurrentHour();
            //保证用户在订单时间结束后不能再下单
            if (businessEnd > 0) {
                // Ordering closes 30 minutes before the end of business. When the parsed end is 0
                // or less, nothing is subtracted.
                businessEnd -= 0.5f;
            }
            Logger.d("log-time", "businessStart: " + businessStart + "\nbusinessEnd: " + businessEnd + "\ncurrentHour: " + currentHour +
                    "\nis_open: " + is_open + "\ntod_open: " + tod_open + "\ntmr_open: " + tmr_open);

            // Resets the bar before a branch may set a coloured status text. The in-hours branch
            // resets it again and leaves it at the default.
            shoppingView.defaultStatus();
            if (SELECT_DAY == TODAY) {
                //当前日期为"今天",但是tod_open=0,表示今天休息
                if (tod_open == 0) {
                    //情况2.1：休息中，明日营业时可预订明日ｘｘ点以后美食
                    if (tmr_open == 0) {
                        // Today closed: grey text blocks orders if tomorrow is also closed.
                        // Otherwise orange text offers tomorrow from businessStart. Both cases
                        // block ordering on this page, because shoppingStatus is 1.
                        shoppingView.setStatusGreyText("休息中，不接受订单");
                        shoppingStatus = 1;
                        isShowShoppingView = false;
                    } else {
                        shoppingView.setStatusOrangeText("休息中，可预订明日" + businessStart + "点以后美食");
                        shoppingStatus = 1;
                        isShowShoppingView = false;
                    }
                } else {
                    //情况2.2：tod_open=1,表示今天有营业
                    if (currentHour <= businessStart) {
                        // Before opening time, equality included, the page still takes bookings,
                        // so shoppingStatus is 0. With businessStart 10 and the hour at 9.5, this
                        // branch applies.
                        shoppingView.setStatusOrangeText(businessStart + "点开始营业，接受预订");
                        shoppingStatus = 0;
                        isShowShoppingView = true;
                    } else if (currentHour > businessStart && currentHour < businessEnd) {
                        // Strictly between start and cutoff: default bar and ordering allowed.
                        // With start 10, cutoff 20.5 and hour 14, this branch applies.
                        shoppingView.defaultStatus();
                        shoppingStatus = 0;
                        isShowShoppingView = true;
                    } else {
                        // At or after the cutoff (hour 20.5 or later in the example) ordering is
                        // blocked. The text depends only on whether tomorrow is open.
                        shoppingStatus = 1;
                        isShowShoppingView = false;
                        if (tmr_open == 0) {
                            shoppingView.setStatusGreyText("休息中，不接受订单");
                        } else {
                            shoppingView.setStatusOrangeText("休息中，可预订明日" + businessStart + "点以后美食");
                        }
                    }
                }
            } else {
                //当前日期为"明天"
                if (tmr_open == 0) {
                    //情况2.3：休息中，不接受订单
                    shoppingView.setStatusGreyText("休息中，不接受订单");
                    // In tomorrow mode only tmr_open matters. The hour of day is not checked.
                    shoppingStatus = 1;
                    isShowShoppingView = false;
                } else {
                    //情况2.4：显示明日xx时开始营业，预定明日
                    shoppingView.setOkViewText("预定明日");
                    // Tomorrow open: the confirm button reads as a tomorrow booking and orders are
                    // allowed from any current hour.
                    shoppingStatus = 0;
                    shoppingView.setStatusOrangeText("明日" + businessStart + "点开始营业，接受预订");
                    isShowShoppingView = true;
                }
            }
        }
    }

    private void updateTodayorTomorrowDishes() {
        // Refreshes dishList and all_money before the rows are redrawn from the cart map.
        handleDishListInfo();
        Map<Integer, Dish> shoppingDishMap = shoppingView.getDishMap();
        if (SELECT_DAY == TODAY) {
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                ivTomorrow.setVisibility(View.INVISIBLE);
                // Every key in viewMap must map to a Dish in dishMap or the cart, because the dish
                // is dereferenced below. The cart copy wins so that the count shown is the one in
                // the cart.
                Dish dish = dishMap.get(entry.getKey());
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    dish = shoppingDishMap.get(entry.getKey());
                }
                dividerLine.setVisibility(View.VISIBLE);
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(getString(R.string.s_num_stock, dish.getStock()));
                //当前日期为"今天"，tmr_only=1的菜品只能预订明日
                if (dish.getTmr_only() == 1) {
                    // The checks run in order: tomorrow-only dishes are marked first, sold-out
                    // second, and only the rest get a count and a stock limit. A dish with stock 3
                    // and 1 in the cart shows count 1 and can go up to 3.
                    cvChoice.setOrderTomorrowStatus();
                } else if (dish.getStock() == 0) {
                    cvChoice.setSellOutStatus();
                } else {
                    cvChoice.setCount(dish.getCount());
                    cvChoice.setLimit(dish.getStock());
                }
                // Applied last, after the count and limit, so the blocked or open state reflects
                // the current status.
                cvChoice.setShoppingStatus(shoppingStatus);
            }
        } else if (SELECT_DAY == TOMORROW) {
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                // Tomorrow rows hide stock and divider and use a fixed limit of 99 instead of
                // today's stock. Dishes not in the cart are reset to their default state.
                ivTomorrow.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvStock.setVisibility(View.GONE);
                cvChoice.setLimit(99);
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    Dish dish = shoppingDishMap.get(entry.getKey());
                    cvChoice.setCount(dish.getCount());
                } else {
                    cvChoice.defaultStatus();
                }
                cvChoice.setShoppingStatus(shoppingStatus);
            }
        }
        // This only ever shows the cart bar. It is not hidden here when ordering is blocked, and
        // showShoppingView() has the final say on showing it.
        if (isShowShoppingView) {
            if (shoppingView.showShoppingView()) {
                shoppingView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        rlHeart.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCommentMore.setOnClickListener(this);

        svShow.setOnScrollListener(new PullToZoomScrollView.OnScrollViewChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Example with mScreenWidth 1080: up to 1296 px the top bar is shown if hidden.
                // From 540 px the bar turns white with dark icons, and below 540 px it is
                // reverted. The isChangeColor guard keeps each swap to one per crossing.
                topLeftY = y;
                // 未滚出图片区域时显示顶栏
                if (topLeftY <= mScreenWidth * 6 / 5) {
                    if (!isShowTop) {
                        showTop();
                    }
                }
                // 滚动超过屏幕宽度一半，修改顶栏颜色
                if (topLeftY >= mScreenWidth / 2) {
                    if (!isChangeColor) {
                        isChangeColor = true;
                        llFavoriteShare
                                .setBackgroundResource(R.color.transparent);
                        ivBack.setImageResource(R.drawable.hj_back);
                        tvHeartNum.setTextColor(getResources().getColor(
                                R.color.c_home_city_font));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
                        llTop.setBackgroundColor(getResources().getColor(
                                R.color.white));
                        viewTopLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isChangeColor) {
                        isChangeColor = false;
                        llFavoriteShare
                                .setBackgroundResource(R.drawable.drawable_half_black_bg);
                        ivBack.setImageResource(R.drawable.hj_kitchen_detail_back_white);
                        tvHeartNum.setTextColor(getResources().getColor(
                                R.color.white));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
                        llTop.setBackgroundColor(getResources().getColor(
                                R.color.c_kitchen_detail_top_transparent));
                        viewTopLine.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs on every scroll, not only on a colour change, because the heart drawable
                // depends on isChangeColor.
                handleCollectKitchenStatus(is_collected, collect_amount);
            }
        });

        svShow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards the touch to the tracing hook before the show or hide logic.
                NBSEventTrace.onTouchEvent(v, event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollY = event.getY();
                        // Drag control works only after the image area has scrolled out (past 6/5
                        // of the screen width). A drag of 30dp or more downwards shows the bar,
                        // and the same upwards hides it. Both are measured from the last
                        // ACTION_DOWN.
                        if (topLeftY > mScreenWidth * 6 / 5) {
                            if ((scrollY - downY) >= DensityUtil.dip2px(
                                    mContext, 30)) {
                                showTop();
                            }
                            if ((downY - scrollY) >= DensityUtil.dip2px(
                                    mContext, 30)) {
                                hideTop();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling and zooming
                // still work.
                return false;
            }
        });

    }

    /**
     * The heart toggles based on is_collected when logged in. It only changes after the server's
     * reply in MenuDetailCallBack, so a second tap before the reply sends the same request again.
     * When logged out, the login page opens instead.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.i_ll_menu_detail_back:
                back();
                break;
            case R.id.i_rl_menu_detail_heart:
                if (isLittleTable) {
                    HJClickAgent.onEvent(mContext, "LittleTableCollect");
                } else {
                    HJClickAgent.onEvent(mContext, "HotMenuCollect");
                }
                boolean isLogin = isLogin();
                if (isLogin) {
                    if (is_collected == 0) {
                        collectKitchen();
                    } else {
                        disCollectKitchen();
                    }
                } else {
                    intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.i_iv_menu_detail_share:
                shareView.show();
                break;
            case R.id.i_tv_menu_detail_comment_see_more:
                // The comment list page gets the same kitchen_id, type and dish_id pair that
                // getCommentFromNet sends: type "0" with the dish id for a featured dish, or type
                // "1" with an empty id for a little table.
                Intent kcIntent = new Intent(mContext,
                        HJKitchenCommentActivity.class);
                kcIntent.putExtra("kitchen_id", kitchen_id);
                kcIntent.putExtra("from_menu", true);
                if (!isLittleTable) {
                    kcIntent.putExtra("type", "0");
                    kcIntent.putExtra("dish_id", "" + menuDetail.getDish_id());
                } else {
                    kcIntent.putExtra("type", "1");
                    kcIntent.putExtra("dish_id", "");
                }
                startActivity(kcIntent);
                break;
        }
    }

    private void handleChoiceOk() {
        // Records which mode the confirm came from, then runs the risk pre-check. When logged out,
        // the login page gets kitchen_id, and the cart stays as it is.
        boolean isLogin = isLogin();
        if (isLogin) {
            if (isLittleTable) {
                HJClickAgent.onEvent(mContext, "LittleTableBuyOk");
            } else {
                HJClickAgent.onEvent(mContext, "HotMenuBuyOk");
            }
            preCheckAddOrder();
        } else {
            Intent intent = new Intent(mContext, LoginCodeActivity.class);
            intent.putExtra("kitchen_id", kitchen_id);
            startActivity(intent);
        }
    }
    //下单前的风控预判断
    private void preCheckAddOrder() {
        // Refreshes dishList first so that the request carries the current cart. KitchenUtils
        // splits it into a dish list and a staple list priced at the kitchen's staple price.
        handleDishListInfo();
        mControl.preCheckAddOrder(this, kitchen_id,
                KitchenUtils.getDishList(dishList),
                KitchenUtils.getStapleList(dishList, kitchenDetailData.getStaple_price()));
    }

    //添加订单的预判断风控请求成功回调
    public void preCheckAddOrderCallBack() {
        // The pre-check result is read as the second element of mModel. It must be a RiskEntity
        // here, while preCheckFailedCallBack reads a String at that same index.
        RiskEntity entity = (RiskEntity) mModel.get(1);
        // Only code 0 continues. The order parameters are built from this page's state, so
        // dishList and all_money must already have been refreshed by preCheckAddOrder.
        if (entity.getCode() == 0) {
            ConfirmOrderParams params = new ConfirmOrderParams();
            params.setKitchen_id(kitchen_id);
            params.setKitchen_name(kitchenDetailData.getKitchen_name());
            params.setDish_list(dishList);
            params.setIs_distr(is_distr);
            params.setIs_refectory(is_refectory);
            params.setIs_door(is_door);
            params.setDistr_price(distr_price);
            params.setAll_money(all_money);
            params.setRice_price(kitchenDetailData.getStaple_price());
            params.setCook_name(kitchenDetailData.getCook_name());
            params.setCook_phone(kitchenDetailData.getTelephone());
            params.setStart_time(start_time);
            params.setEnd_time(end_time);
            params.setSelect_day(SELECT_DAY);
            params.setKitchen_address(kitchen_address);
            // A code_type of -1 means no verification is needed, so the confirm-order page opens
            // at once. Any other value is passed to the verification page along with params, and
            // onActivityResult continues to confirm-order when that page returns
            // GOTO_CONFIRM_ORDER.
            if (entity.getData().getCode_type() == -1) {
                NavigateManager.gotoHJConfirmOrderActivity(this, params, GOTO_CONFIRM_ORDER);
            } else {
                //需要验证身份
                showToast("需要验证您的身份");
                NavigateManager.gotoHJRiskControlActivity(this, entity.getData().getCode_type(), params, GOTO_RISK_CONTROL);
            }
        }
    }

    public void preCheckFailedCallBack() {
        // The error text is shown only when it is non-empty.
        String str = (String) mModel.get(1);
        if (!TextUtils.isEmpty(str)) {
            ToastTip.show(str);  //显示错误消息
        }
    }

    /**
     * @Description:网络请求回调，按mCount区分收藏、取消收藏和获取评论
     */
    class MenuDetailCallBack implements HttpCallBack {
        /**
         * Set once before the request is sent. It picks which reply format onSuccess expects. A
         * value outside the three cases makes onSuccess do nothing.
         */
        private int mCount;

        public void setCount(int count) {
            this.mCount = count;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            switch (mCount) {
                case COLLECT_KITCHEN:
                    try {
                        JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = cObject.getInt("code");
                        String str = cObject.getString("msg");
                        // On code 0 the local count is increased by one instead of being read back
                        // from the reply, and then the icon and number are redrawn. Code 202 goes
                        // to loginInOtherWay. Any other code only shows the server's message.
                        if (code == 0) {
                            is_collected = 1;
                            collect_amount++;
                            handleCollectKitchenStatus(is_collected,
                                    collect_amount);
                            showToast(str);
                        } else if (code == 202) {
                            loginInOtherWay(HJMenuDetailActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks code or msg, is reported
                        // as a network error.
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case DIS_COLLECT_KITCHEN:
                    try {
                        JSONObject dcObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = dcObject.getInt("code");
                        String str = dcObject.getString("msg");
                        // Mirror of the collect case: on code 0 the flag is cleared and the local
                        // count goes down by one.
                        if (code == 0) {
                            is_collected = 0;
                            collect_amount--;
                            handleCollectKitchenStatus(is_collected,
                                    collect_amount);
                            showToast(str);
                        } else if (code == 202) {
                            loginInOtherWay(HJMenuDetailActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case GET_MENU_COMMENT:
                    try {
                        JSONObject mcObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = mcObject.getInt("code");
                        mcObject.getString("msg");
                        // Only code 0 is parsed, into KitchenComment, and passed to handleMsg as a
                        // HANDLER_COMMENT_OK message. Other codes and JSON errors are dropped, so
                        // the comment section stays hidden.
                        if (code == 0) {
                            KitchenComment data = JSON.parseObject(responseInfo,
                                    KitchenComment.class);
                            Message msg = new Message();
                            msg.what = HANDLER_COMMENT_OK;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {

                    }
                    break;
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Every request kind gives the same network-error toast on failure.
            showToast(getString(R.string.s_no_net));
        }

    }

    /**
     * 从网络获取餐品评论
     */
    private void getCommentFromNet() {
        // When there is no network, nothing is sent and nothing is shown, so the comment section
        // keeps its layout default.
        boolean checkNet = CheckNetUtils.checkNet(mContext);

        if (checkNet) {
            MenuDetailCallBack callback = new MenuDetailCallBack();
            callback.setCount(GET_MENU_COMMENT);

            Map<String, String> params = new HashMap<String, String>();
            params.put("kitchen_id", "" + kitchen_id);
            // menuDetail is dereferenced here on the featured-dish path, so it must have been set
            // by initData.
            if (!isLittleTable) {
                params.put("type", "0");
                params.put("dish_id", "" + menuDetail.getDish_id());
            } else {
                params.put("type", "1");
                params.put("dish_id", "");
            }
            params.put("page", "" + page);
            params.put("size", "" + size);

            mClient.sendPost("http://user.api.kitchen.example/UComment/getDishComment", params, callback);
        }
    }

    private void collectKitchen() {
        boolean checkNet = CheckNetUtils.checkNet(mContext);

        if (checkNet) {
            // An empty stored token is treated as a broken session: phone and token are cleared
            // and this page closes without sending anything.
            String utoken = mSp.getString("uToken", "");

            if (!StringUtils.isEmpty(utoken)) {
                MenuDetailCallBack callback = new MenuDetailCallBack();
                callback.setCount(COLLECT_KITCHEN);

                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                params.put("kitchen_id", kitchen_id + "");

                mClient.sendPost("https://user.api.kitchen.example/UCollection/add", params, callback);
            } else {
                clearPhoneNumandToken(true);
                finish();
            }

        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    private void disCollectKitchen() {
        boolean checkNet = CheckNetUtils.checkNet(mContext);

        if (checkNet) {
            // Same token rule as collectKitchen: an empty token clears the session and finishes
            // the page.
            String utoken = mSp.getString("uToken", "");

            if (!StringUtils.isEmpty(utoken)) {
                MenuDetailCallBack callback = new MenuDetailCallBack();
                callback.setCount(DIS_COLLECT_KITCHEN);

                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                params.put("kitchen_id", kitchen_id + "");

                mClient.sendPost("https://user.api.kitchen.example/UCollection/remove", params,
                        callback);
            } else {
                clearPhoneNumandToken(true);
                finish();
            }

        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    protected void handleMsg(Message msg) {
        // Runs on the main thread. Each top-bar message sets llTop's top margin directly, and the
        // last step of a slide clears isStartAnimation.
        int marginTop = 0;
        switch (msg.what) {
            case HANDLER_TOP_SHOW:
                marginTop = (Integer) msg.obj;
                RelativeLayout.LayoutParams topLp1 = (RelativeLayout.LayoutParams) llTop
                        .getLayoutParams();
                topLp1.topMargin = marginTop;
                llTop.setLayoutParams(topLp1);
                // Only the final step of a show slide, margin 0, lets a new slide start.
                if (marginTop == 0) {
                    isStartAnimation = false;
                }
                break;
            case HANDLER_TOP_HIDE:
                marginTop = (Integer) msg.obj;
                RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) llTop
                        .getLayoutParams();
                topLp.topMargin = marginTop;
                llTop.setLayoutParams(topLp);
                // The end value is computed the same way as the hide loop's bound, so the last
                // hide step matches it.
                if (marginTop == -DensityUtil.dip2px(mContext, 46)) {
                    isStartAnimation = false;
                }
                break;
            case HANDLER_COMMENT_OK:
                KitchenComment commentData = (KitchenComment) msg.obj;
                // getData() is dereferenced without a check, while a null or empty list is handled
                // below.
                List<KitchenCommentItem> list = commentData.getData().getList();

                if (list != null && list.size() > 0) {
                    tvCommentCount.setText(commentData.getData().getTotal()
                            + "条");
                    llComment.setVisibility(View.VISIBLE);
                    // Items are appended, so a later page adds to what the adapter already shows.
                    for (KitchenCommentItem kitchenCommentItem : list) {
                        mData.add(kitchenCommentItem);
                    }

                    int total_page = commentData.getData().getTotalPage();
                    // Both page branches do the same thing: isNoData becomes true when page equals
                    // totalPage, and the adapter is created or refreshed.
                    if (page == 1) {
                        if (page == total_page) {
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }
                        setAdapter();
                    } else {
                        if (page == total_page) {
                            isNoData = true;
                        } else {
                            isNoData = false;
                        }
                        setAdapter();
                    }

                    // The see-more link appears only when the total is over 10, which is the page
                    // size requested.
                    if (commentData.getData().getTotal() <= 10) {
                        tvCommentMore.setVisibility(View.GONE);
                    } else {
                        tvCommentMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty first page leaves the comment section hidden. For later pages the
                    // adapter is refreshed.
                    isNoData = true;
                    if (page > 1) {
                        setAdapter();
                    }
                }
                break;
        }
    }

    /**
     * @Description: 加载厨房图片
     */
    private void getKitchenImage(String kitchen_image_url) {
        // Each comma-separated URL becomes one full-size, centre-cropped ImageView in the header
        // pager. An empty or null URL leaves the pager and dots untouched.
        mImages = new ArrayList<ImageView>();
        if (!StringUtils.isEmpty(kitchen_image_url)) {
            String[] imgs = null;
            if (kitchen_image_url.contains(",")) {
                imgs = kitchen_image_url.split(",");
            } else {
                imgs = new String[]{kitchen_image_url};
            }

            KitchenDetailPicAdapter kAdapter = null;

            for (int i = 0; i < imgs.length; i++) {
                final ImageView iv = new ImageView(mContext);
                final android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                mImageLoader.displayImage(imgs[i], iv,
                        noFlashOptions);

                mImages.add(iv);
            }
            kAdapter = new KitchenDetailPicAdapter(imgs, mImages);
            vpKitchenImage.setAdapter(kAdapter);
            // Old dots are removed first, so the indicator always has exactly one dot per image.
            llKitchenImageCircle.removeAllViews();
            initViewPagerCircle(mImages, llKitchenImageCircle);

            vpKitchenImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot is enabled, the one for the selected page. The position is
                    // also passed to the zoom view.
                    for (int i = 0; i < mImages.size(); i++) {
                        llKitchenImageCircle.getChildAt(i).setEnabled(false);
                        if (i == position) {
                            llKitchenImageCircle.getChildAt(i).setEnabled(true);
                        }
                    }
                    svShow.setPageCount(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // Pull-to-zoom is allowed only while the pager is idle, so horizontal swipes
                    // don't zoom the header.
                    if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                        svShow.setEnableZoom(true);
                    } else {
                        svShow.setEnableZoom(false);
                    }
                }
            });

        }
    }

    public void initViewPagerCircle(List<ImageView> imgs,
                                    LinearLayout ll_page) {
        // Dots are 5dp squares 7dp apart, with no left margin on the first. Only the first starts
        // enabled, matching pager page 0. A null list adds nothing.
        ImageView iv;
        LinearLayout.LayoutParams lp;
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                iv = new ImageView(mContext);
                lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 5),
                        DensityUtil.dip2px(mContext, 5));
                if (i != 0)
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7);
                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.xml_circle_image);
                iv.setEnabled(false);
                if (i == 0) {
                    iv.setEnabled(true);
                }
                ll_page.addView(iv);
            }
        }
    }

    /**
     * 顶栏隐藏动画
     */
    private void hideTop() {
        // Starts only when no slide is running and the bar is shown. Example: if dip2px(46)
        // returns 138, the thread posts margins 0, -1, … -138 (139 messages) at least 1 ms apart.
        if (!isStartAnimation && isShowTop) {
            isShowTop = false;
            isStartAnimation = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i >= -DensityUtil.dip2px(
                            mContext, 46); i--) {
                        Message msg = new Message();
                        msg.what = HANDLER_TOP_HIDE;
                        msg.obj = i;
                        mHandler.sendMessage(msg);
                        SystemClock.sleep(1);
                    }
                }
            }).start();
        }
    }

    /**
     * 顶栏显示动画
     */
    private void showTop() {
        // Reverse of hideTop: it runs from -46dp up to 0, and handleMsg clears isStartAnimation
        // when 0 arrives.
        if (!isStartAnimation && !isShowTop) {
            isShowTop = true;
            isStartAnimation = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    for (int i = -DensityUtil.dip2px(mContext,
                            46); i <= 0; i++) {
                        Message msg = new Message();
                        msg.what = HANDLER_TOP_SHOW;
                        msg.obj = i;
                        mHandler.sendMessage(msg);
                        SystemClock.sleep(1);
                    }

                }
            }).start();
        }
    }

    private void setAdapter() {
        // The adapter is created on the first call and only notified after that, because it reads
        // mData directly.
        if (mcAdapter == null) {
            mcAdapter = new MenuCommentAdapter();
            lvCommentShow.setAdapter(mcAdapter);
        } else {
            mcAdapter.notifyDataSetChanged();
        }
    }

    class MenuCommentAdapter extends BaseAdapter {

        /**
         * Rows are read straight from mData by position, so getItem and getItemId return fixed
         * values.
         */
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            MenuCommentHolder holder = null;
            // A recycled view is reused only if it is a LinearLayout; in that case its tag must be
            // a MenuCommentHolder. Otherwise a row is inflated and its holder stored as the tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                view = View.inflate(mContext,
                        R.layout.ui_menu_comment_item, null);
                holder = new MenuCommentHolder();
                holder.rivImg = (RoundImageView) view
                        .findViewById(R.id.i_riv_kitchen_comment_item_user_img);
                holder.tvName = (TextView) view
                        .findViewById(R.id.i_tv_kitchen_comment_item_name);

                holder.ivStar1 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_star1);
                holder.ivStar2 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_star2);
                holder.ivStar3 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_star3);
                holder.ivStar4 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_star4);
                holder.ivStar5 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_star5);

                holder.tvContent = (TextView) view
                        .findViewById(R.id.i_tv_kitchen_comment_item_content);

                holder.llImg = (LinearLayout) view
                        .findViewById(R.id.i_ll_kitchen_comment_item_img);
                holder.iv1 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_img1);
                holder.iv2 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_img2);
                holder.iv3 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_img3);
                holder.iv4 = (ImageView) view
                        .findViewById(R.id.i_iv_kitchen_comment_item_img4);

                holder.tvCreatTime = (TextView) view
                        .findViewById(R.id.i_tv_kitchen_comment_item_time);
                holder.llChild = (LinearLayout) view
                        .findViewById(R.id.i_ll_kitchen_comment_item_children);
                holder.tvChildContent = (TextView) view
                        .findViewById(R.id.i_tv_kitchen_comment_item_children_content);
                holder.tvChildTime = (TextView) view
                        .findViewById(R.id.i_tv_kitchen_comment_item_children_time);

                holder.llPraise = (LinearLayout) view
                        .findViewById(R.id.i_ll_kitchen_comment_praise);
                holder.xcfPraise = (FlowLayout) view
                        .findViewById(R.id.i_xcf_kitchen_comment_item_praise);

                holder.tvPlatformComment = (TextView) view
                        .findViewById(R.id.tv_platform_comment);
                holder.tvPlatformCommentTime = (TextView) view
                        .findViewById(R.id.tv_platform_comment_time);
                holder.llPlatformCommentLayout = (LinearLayout) view
                        .findViewById(R.id.ll_platform_comment_layout);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MenuCommentHolder) view.getTag();
            }
            holder.tvName.setTypeface(titleTf);
            holder.tvChildContent.setTypeface(contentTf);
            holder.tvChildTime.setTypeface(contentTf);
            holder.tvContent.setTypeface(contentTf);
            holder.tvCreatTime.setTypeface(contentTf);
            holder.tvPlatformComment.setTypeface(HJApplication.contentTf);
            holder.tvPlatformCommentTime.setTypeface(HJApplication.contentTf);

            // Every section is made visible again first because rows are recycled. The branches
            // below then hide what this item lacks.
            holder.llImg.setVisibility(View.VISIBLE);
            holder.iv1.setVisibility(View.VISIBLE);
            holder.iv2.setVisibility(View.VISIBLE);
            holder.iv3.setVisibility(View.VISIBLE);
            holder.iv4.setVisibility(View.VISIBLE);

            holder.llChild.setVisibility(View.VISIBLE);
            holder.llPlatformCommentLayout.setVisibility(View.VISIBLE);

            final KitchenCommentItem item = mData.get(position);

            // Cleared before it is rebuilt, so a recycled row does not keep praise chips from a
            // row it showed before. Only entries with is_praise 1 become chips, and the block
            // hides when none qualify.
            holder.xcfPraise.removeAllViews();
            List<MineCommentItemPraise> praise = item.getPraise();
            if (praise != null && praise.size() > 0) {
                int praiseCount = 0;
                for (int i = 0; i < praise.size(); i++) {
                    if (praise.get(i).getIs_praise() == 1) {
                        View mView = View.inflate(mContext,
                                R.layout.ui_mine_comment_praise_textview,
                                null);
                        TextView tv = (TextView) mView
                                .findViewById(R.id.i_tv_mine_comment_item_praise_text);
                        tv.setText(praise.get(i).getDish_name());
                        tv.setTypeface(contentTf);
                        holder.xcfPraise.addView(mView);
                        praiseCount++;
                    }
                }
                if (praiseCount > 0) {
                    holder.llPraise.setVisibility(View.VISIBLE);
                } else {
                    holder.llPraise.setVisibility(View.GONE);
                }
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }

            mImageLoader.displayImage(item.getAvatar_url(),
                    holder.rivImg, mRoundOptions);
            holder.rivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    intoUserOrMineDetail(item);
                }
            });
            // Without a nickname, a phone of 11 or more characters shows characters 7 to 10, the
            // last four of an 11-character number. Otherwise the name is empty.
            String nickName = "";
            if (!StringUtils.isEmpty(item.getNickname())) {
                nickName = item.getNickname();
            } else {
                if (!StringUtils.isEmpty(item.getPhone()) && item.getPhone().length() >= 11) {
                    nickName = item.getPhone().substring(7, 11);
                }
            }
            holder.tvName.setText(nickName);

            // Star n selects the first n icons. A value outside 0 to 5 matches no case and keeps
            // the selection left by a recycled row.
            switch (item.getStar()) {
                case 0:
                    holder.ivStar1.setSelected(false);
                    holder.ivStar2.setSelected(false);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 1:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(false);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 2:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 3:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 4:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(true);
                    holder.ivStar5.setSelected(false);
                    break;
                case 5:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(true);
                    holder.ivStar5.setSelected(true);
                    break;

            }

            // An empty comment shows a fixed placeholder sentence.
            String content = item.getContent();
            if (StringUtils.isEmpty(content)) {
                content = "该饭友没有填写评论。";
            }
            holder.tvContent.setText(content);

            DisplayImageOptions options = noFlashOptions;

            final String image_url = item.getImage_url();
            if (StringUtils.isEmpty(image_url)) {
                holder.llImg.setVisibility(View.GONE);
            } else {
                // One to four URLs fill that many slots in order, and later slots become
                // INVISIBLE. Any image tap opens the full-screen viewer at that slot's index with
                // every URL of the comment.
                String[] imgs = image_url.split(",");
                switch (imgs.length) {
                    case 1:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.INVISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);

                        mImageLoader.displayImage(imgs[0], holder.iv1,
                                options);

                        holder.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        break;
                    case 2:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);

                        mImageLoader.displayImage(imgs[0], holder.iv1,
                                options);
                        mImageLoader.displayImage(imgs[1], holder.iv2,
                                options);

                        holder.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        break;
                    case 3:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);

                        mImageLoader.displayImage(imgs[0], holder.iv1,
                                options);
                        mImageLoader.displayImage(imgs[1], holder.iv2,
                                options);
                        mImageLoader.displayImage(imgs[2], holder.iv3,
                                options);

                        holder.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        holder.iv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(2, image_url);
                            }
                        });
                        break;
                    case 4:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.VISIBLE);

                        mImageLoader.displayImage(imgs[0], holder.iv1,
                                options);
                        mImageLoader.displayImage(imgs[1], holder.iv2,
                                options);
                        mImageLoader.displayImage(imgs[2], holder.iv3,
                                options);
                        mImageLoader.displayImage(imgs[3], holder.iv4,
                                options);

                        holder.iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        holder.iv3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(2, image_url);
                            }
                        });
                        holder.iv4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(3, image_url);
                            }
                        });
                        break;
                }

            }
            holder.tvCreatTime.setText(item.getCreate_time());

            // Only the first kitchen reply is shown, prefixed with a tag that SpecialViewUtil
            // styles. With no replies the reply block is hidden.
            List<KitchenCommentItemChildren> children = item
                    .getChildren();
            if (children != null && children.size() > 0) {
                KitchenCommentItemChildren itemChildren = children
                        .get(0);
                holder.tvChildContent.setText(SpecialViewUtil
                        .getSpannableString(
                                "[家厨回复] " + itemChildren.getContent(),
                                "[家厨回复]"));
                holder.tvChildTime.setText(itemChildren
                        .getCreate_time());
            } else {
                holder.llChild.setVisibility(View.GONE);
            }

            // Only the first platform reply is shown, styled the same way. With none, its block is
            // hidden.
            List<KitchenCommentItemChildren> platform = item
                    .getPlatform();
            if (platform != null && platform.size() > 0) {
                KitchenCommentItemChildren itemPlatform = platform
                        .get(0);
                holder.tvPlatformComment.setText(SpecialViewUtil
                        .getSpannableString(
                                "[平台回复] " + itemPlatform.getContent(),
                                "[平台回复]"));
                holder.tvPlatformCommentTime.setText(itemPlatform
                        .getCreate_time());
            } else {
                holder.llPlatformCommentLayout
                        .setVisibility(View.GONE);
            }

            return view;
        }

    }

    /**
     * Caches the row's sub-views so that recycled rows skip findViewById. It is stored as each
     * row's tag by getView.
     */
    class MenuCommentHolder {
        private RoundImageView rivImg;
        private TextView tvName;
        private ImageView ivStar1;
        private ImageView ivStar2;
        private ImageView ivStar3;
        private ImageView ivStar4;
        private ImageView ivStar5;
        private TextView tvContent;
        private LinearLayout llImg;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private TextView tvCreatTime;
        private LinearLayout llChild;
        private TextView tvChildContent;
        private TextView tvChildTime;

        private LinearLayout llPraise;
        private FlowLayout xcfPraise;

        private TextView tvPlatformComment;
        private TextView tvPlatformCommentTime;
        private LinearLayout llPlatformCommentLayout;

    }

    private void intoUserOrMineDetail(KitchenCommentItem item) {
        // A logged-out user always goes to the public profile. A logged-in user goes to the public
        // profile for is_myself 0 and to their own profile for 1, and any other value opens
        // nothing.
        boolean isLogin = isLogin();
        if (isLogin) {
            int is_myself = item.getIs_myself();
            if (is_myself == 0) {
                startUserDetailActivity(item);
            } else if (is_myself == 1) {
                startMineDetailActivity(item);
            }
        } else {
            startUserDetailActivity(item);
        }
    }

    private void startMineDetailActivity(KitchenCommentItem item) {
        // Opened for a result so that edits made there come back through onActivityResult as
        // GOTO_CHANGE_DATA / BACK_TO_COMMENT.
        Intent intent = new Intent(mContext, HJMineDetailActivity.class);
        intent.putExtra("url", item.getAvatar_url());
        intent.putExtra("name", item.getNickname());
        intent.putExtra("sex", item.getSex());
        intent.putExtra("work", item.getOccupation());
        intent.putExtra("age", item.getAge());
        startActivityForResult(intent, GOTO_CHANGE_DATA);
    }

    private void startUserDetailActivity(KitchenCommentItem item) {
        Intent intent = new Intent(mContext, HJUserDetailActivity.class);
        intent.putExtra("user_img", item.getAvatar_url());
        intent.putExtra("user_name", item.getNickname());
        intent.putExtra("user_id", item.getUser_id());
        intent.putExtra("phone", item.getPhone());
        // Sex 1 and 2 map to the male and female labels, and anything else to the not-filled
        // label. The profile page receives a display string, not the code.
        if (item.getSex() == 1) {
            intent.putExtra("sex", "男");
        } else if (item.getSex() == 2) {
            intent.putExtra("sex", "女");
        } else {
            intent.putExtra("sex", "未填写");
        }
        intent.putExtra("age", item.getAge());
        intent.putExtra("work", item.getOccupation());
        startActivity(intent);
    }

    protected void startViewPagerImageActivity(int count, String image_url) {
        // The viewer gets the whole comma-separated list and the index of the tapped image.
        Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
        intent.putExtra("image_urls", image_url.split(","));
        intent.putExtra("image_index", count);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key also goes through back(), so the caller always gets the cart and
        // collect state.
        back();
    }

    private void back() {
        // Syncs dishList with the cart before returning it, together with money, collect state and
        // the rice flag, under result code BACK_TO_DETAIL.
        handleDishListInfo();
        Intent intent = new Intent();
        intent.putExtra("dish_list", (Serializable) dishList);
        intent.putExtra("all_money", all_money);
        intent.putExtra("is_collected", is_collected);
        intent.putExtra("collect_amount", collect_amount);
        intent.putExtra("isShowRice", isShowRice);
        setResult(BACK_TO_DETAIL, intent);
        finish();
    }

    /**
     * @Description:处理收藏按钮图标以及收藏总数
     */
    private void handleCollectKitchenStatus(int collect, int collect_amount) {
        // Keeps the shared kitchenDetailData in step, so later reads see the same collect state.
        // The heart drawable depends on both the collect flag and the header colour scheme.
        if (kitchenDetailData != null) {
            kitchenDetailData.setIs_collected(collect);
            kitchenDetailData.setCollect_amount(collect_amount);
        }

        if (collect == 1) {
            if (isChangeColor) {
                ivHeart.setImageResource(R.drawable.kitchendetails_like_fill_orangebtn);
            } else {
                ivHeart.setImageResource(R.drawable.kitchendetails_like_btn);
            }
        } else {
            if (isChangeColor) {
                ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_selector);
            } else {
                ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_white_selector);
            }
        }
        tvHeartNum.setText("" + collect_amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The confirm page returning BACK_TO_MAIN is passed up and this page closes, so the caller
        // can unwind as well.
        if (requestCode == GOTO_CONFIRM_ORDER && resultCode == BACK_TO_MAIN) {
            setResult(BACK_TO_MAIN);
            finish();
        }
        // Verification passed: the params the verification page returns are sent on to the
        // confirm-order page, again under GOTO_CONFIRM_ORDER.
        if (requestCode == GOTO_RISK_CONTROL && resultCode == GOTO_CONFIRM_ORDER) {
            NavigateManager.gotoHJConfirmOrderActivity(this, data.getSerializableExtra("params"), GOTO_CONFIRM_ORDER);
        }
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            String nick_name = data.getStringExtra("new_name");
            int sex = data.getIntExtra("new_sex", 0);
            String work = data.getStringExtra("new_work");
            String age = data.getStringExtra("new_age");
            String url = data.getStringExtra("new_url");
            // Every comment flagged is_myself gets the edited profile fields, and then the list is
            // redrawn.
            for (KitchenCommentItem item : mData) {
                if (item.getIs_myself() == 1) {
                    item.setNickname(nick_name);
                    item.setSex(sex);
                    item.setOccupation(work);
                    item.setAge(age);
                    item.setAvatar_url(url);
                }
            }
            if (mcAdapter != null) {
                mcAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Marks this page as started for the statistics helper before the base class resumes.
        HJClickAgent.onPageStart("HJMenuDetailActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Closes the page span that onResume opened.
        HJClickAgent.onPageEnd("HJMenuDetailActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

}
