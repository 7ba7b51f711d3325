/*
 * Shows one dish of one kitchen: header images, tags and description, the kitchen card, comments,
 * a strip of more dishes, and a cart for today or tomorrow; it also handles collecting, sharing,
 * switching day and pre-checking an order. Each network request goes through mControl, and its
 * reply comes back in a public ...CallBack method that reads mModel under a fixed key. Loading is
 * chained: the kitchen detail reply creates or updates mParams and then requests the dish detail
 * and the favorites list, and the dish detail reply fills the page through
 * initDataFromKitchenDetail. mParams carries the kitchen data, the dish entity, the selected day
 * and the dish list for every step. Scroll and touch handlers recolor the title bar and slide it
 * in and out, with a worker thread posting margin steps to FoodDetailHandler.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FoodCommentAdapter;
import com.renrorio.huijia.adapter.FoodDetailMoreAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.FoodDetailManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.FoodCollectData;
import com.renrorio.huijia.model.FoodDetail;
import com.renrorio.huijia.model.FoodDetailFavorite;
import com.renrorio.huijia.model.FoodShare;
import com.renrorio.huijia.model.FoodShareData;
import com.renrorio.huijia.model.KitchenBusyInfo;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenDetail;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.model.OrderCheck;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.params.GoFoodDetailParams;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.FlowLayout;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.PullToZoomScrollView;
import com.renrorio.huijia.view.ShareView;
import com.renrorio.huijia.view.ShoppingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodDetailActivity extends BaseActivity<SingleControl> implements PullToZoomScrollView.OnScrollViewChangedListener, View.OnTouchListener {
    @Bind(R.id.sv_container)
    PullToZoomScrollView svContainer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_heart)
    ImageView ivHeart;
    @Bind(R.id.tv_heart_num)
    TextView tvHeartNum;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.shoppingView)
    ShoppingView shoppingView;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.view_line_orange)
    View viewLine;

    //分享
    @Bind(R.id.iv_share)
    ImageView ivShare;

    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * The loading animation taken from ivLoading's background; it starts in init and stops only
     * when initDataFromKitchenDetail runs.
     */
    private AnimationDrawable animationDrawable;

    /**
     * 菜单Maanger
     */
    private FoodDetailManager mFoodManager;
    /**
     * 迷你导航栏
     */
    private RelativeLayout rlTagTitle;
    /**
     * 今天tv
     */
    private TextView tvTod;
    private TextView tvTmr;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvEatNum;
    private TextView tvEatTime;
    private TextView tvSeeMore;
    private TextView tvPraiseNum;

    /**
     * 厨房相关
     */
    private TextView tvCookerName;
    private TextView tvCookerFrom;
    private TextView tvKitchenName;
    private TextView tvCommentCount;
    private TextView tvKitchenPraise;
    private TextView tvKitchenCollect;
    private TextView tvKitchenSell;
    /**
     * 收藏、售卖、好评数量
     */
    private TextView tvKitchenSellNum;
    private TextView tvKitchenPraiseNum;
    private TextView tvKitchenCollectNum;
    private TextView tvKitchenPoint;
    /**
     * 图片区域title
     */
    private TextView tvDescTitle;
    private TextView tvGoKitchen;
    private TextView tvContentName;
    private TextView tvContentNum;
    private TextView tvCommentTitle;
    private TextView tvFavoriteFoodTitle;
    /**
     * 菜单详情LinearLayout
     */
    private LinearLayout llFoodDetail;
    /**
     * 菜内容LinearLayout
     */
    private LinearLayout llFoodContent;
    /**
     * 菜单评价List
     */
    private ListViewForScrollView lvComment;
    private LinearLayout llComment;
    private LinearLayout llKitchenDetail;
    private LinearLayout llFavoriteFood;
    private LinearLayout llGoKitchen;
    private ViewPager headerVp;
    private FlowLayout flTags;
    private LinearLayout headerLL;
    private RecyclerView rvFood;
    private RatingBar rbStar;
    private LinearLayout llStar;
    private CircularImageView civImage;

    /**
     * 显示下面之前动画的View   与 指对应
     */
    private Map<Integer, View> viewMap;
    /**
     * Request and result codes matched in onActivityResult. GOTO_CONFIRM_ORDER also serves as the
     * result code that the risk-control screen returns.
     */
    private static final int GOTO_CONFIRM_ORDER = 1000;
    private static final int BACK_TO_MAIN = 10000;
    private static final int GOTO_CHANGE_DATA = 2000;
    private static final int BACK_TO_COMMENT = 1001;
    private static final int GOTO_RISK_CONTROL = 1100;
    private static final int BACK_TO_KITCHEN_DETAIL_CHANGE = 100;
    private static final int GOTO_KITCHEN_DETAIL = 3000;
    private static final int GOTO_ANOTHER_FOOD_DETAIL = 4000;
    private static final int BACK_KITCHEN_DETAIL = 3001;
    /**
     * Message what values handled by FoodDetailHandler for the title bar slide.
     */
    private static final int HANDLER_TOP_SHOW = 0;
    private static final int HANDLER_TOP_HIDE = 1;
    /**
     * Day codes stored as mParams' select_day and passed to the manager's dish list and cart
     * lookups.
     */
    private static final int TODAY = 10;
    private static final int TOMORROW = 11;
    /**
     * Null until either the intent supplies it or getKitchenDetailCallBack builds it. Most
     * handlers check it before use.
     */
    private GoFoodDetailParams mParams;

    /**
     * Y position of the last ACTION_DOWN. onTouch measures each drag from this point and does not
     * update it while the finger moves.
     */
    private float mDownY = 0;

    /**
     * Latest vertical scroll offset from onScrollChanged, also read by onTouch to decide whether
     * drag gestures may move the title bar.
     */
    private int mTopLeftY = 0;

    private int dish_id = 0;
    private int kitchen_id = 0;
    /**
     * Becomes 1 once a server-requested refresh or a kitchen change has happened, and is then
     * passed to the manager's back handling.
     */
    private int refresh = 0;

    /**
     * Set at the start of a slide, so it names the state the bar is moving toward. It is not set
     * at the end of the slide.
     */
    private boolean isShowTop = true;
    private boolean isLittleTable = false;
    private boolean isChangeColor = false;
    private boolean isFromKitchen = false;
    /**
     * Blocks a new slide until FoodDetailHandler applies the final margin of the current one.
     */
    private boolean isStartAnimation = false;

    /**
     * 小助手关闭状态
     */
    private boolean isBusyTipClosed = false;

    private int SELECT_DAY = TODAY;

    /**
     * Created with no Looper argument, so it posts to the thread that constructs the activity,
     * which is the main thread. Its handleMessage can therefore touch rlTitle.
     */
    private FoodDetailHandler mHandler = new FoodDetailHandler();
    private ShareView mShareView;
    private FoodShareData mShareData;
    private FoodDetail mFoodDetail;
    /**
     * Last favorites reply. changeDay clears it so that cart listeners do not redraw the strip
     * with the other day's list before the new reply arrives.
     */
    private FoodDetailFavorite favorite;
    private KitchenBusyInfo busy_info;
    private FoodDetailMoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // that layout. init must come before initData, which uses mFoodManager, tvTod and tvTmr.
        // The share and comment requests come last because they use the dish_id and kitchen_id
        // that initData sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        initData();
        initListener();
        getShareData();
        getFoodCommentFromNet();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        viewMap = new HashMap<>();
        mShareView = new ShareView(this);
        svContainer.setParallax(true);
        mFoodManager = new FoodDetailManager(this);
        // The cast requires ivLoading's background to be an AnimationDrawable; any other drawable
        // throws here.
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();


        // The header, content and zoom views belong to PullToZoomScrollView rather than to the
        // activity layout, so they are fetched from it here instead of through @Bind.
        FrameLayout headerView = svContainer.getHeadView();
        View contentView = svContainer.getContentView();
        headerVp = svContainer.getZoomView();
        headerLL = (LinearLayout) headerView.findViewById(R.id.ll_circle);

        // Must run before the RecyclerView setup below, because rvFood is assigned inside
        // initContentView.
        initContentView(contentView);

        // A horizontal layout manager for the more-dishes strip filled by setMoreFoodAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFood.setLayoutManager(linearLayoutManager);
        rvFood.setHasFixedSize(true);

        //设置字体
        setTitleTypeface(tvCommentTitle, tvName, tvCommentCount, tvContentName, tvContentNum, tvDescTitle, tvGoKitchen,
                tvKitchenName, tvTod, tvTmr, tvFavoriteFoodTitle, tvEatTime, tvDesc);
        setContentTypeface(tvHeartNum, tvSeeMore, tvKitchenCollect, tvKitchenCollectNum, tvKitchenPraise, tvKitchenPraiseNum,
                tvKitchenSell, tvKitchenSellNum, tvCookerName, tvCookerFrom, tvEatNum, tvKitchenPoint, tvPraiseNum);
    }

    private void initContentView(View contentView) {
        //第一阶段
        tvTod = (TextView) contentView.findViewById(R.id.tv_tod);
        tvTmr = (TextView) contentView.findViewById(R.id.tv_tmr);
        tvName = (TextView) contentView.findViewById(R.id.tv_name);
        flTags = (FlowLayout) contentView.findViewById(R.id.fl_tags);
        tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        tvEatNum = (TextView) contentView.findViewById(R.id.tv_eat_num);
        tvSeeMore = (TextView) contentView.findViewById(R.id.tv_see_more);
        tvEatTime = (TextView) contentView.findViewById(R.id.tv_eat_time);
        tvPraiseNum = (TextView) contentView.findViewById(R.id.tv_praise_num);
        //第二阶段
        tvDescTitle = (TextView) contentView.findViewById(R.id.tv_desc_title);
        tvGoKitchen = (TextView) contentView.findViewById(R.id.tv_go_kitchen);
        tvContentNum = (TextView) contentView.findViewById(R.id.tv_content_num);
        tvCookerFrom = (TextView) contentView.findViewById(R.id.tv_cooker_from);
        tvCookerName = (TextView) contentView.findViewById(R.id.tv_cooker_name);
        tvContentName = (TextView) contentView.findViewById(R.id.tv_content_name);
        tvKitchenSell = (TextView) contentView.findViewById(R.id.tv_kitchen_sell);
        tvKitchenName = (TextView) contentView.findViewById(R.id.tv_kitchen_name);
        tvKitchenPoint = (TextView) contentView.findViewById(R.id.tv_kitchen_point);
        tvKitchenPraise = (TextView) contentView.findViewById(R.id.tv_kitchen_praise);
        tvKitchenCollect = (TextView) contentView.findViewById(R.id.tv_kitchen_collect);
        tvKitchenSellNum = (TextView) contentView.findViewById(R.id.tv_kitchen_sell_num);
        tvKitchenPraiseNum = (TextView) contentView.findViewById(R.id.tv_kitchen_praise_num);
        tvKitchenCollectNum = (TextView) contentView.findViewById(R.id.tv_kitchen_collect_num);
        //第三阶段
        tvCommentTitle = (TextView) contentView.findViewById(R.id.tv_comment_title);
        tvCommentCount = (TextView) contentView.findViewById(R.id.tv_comment_count);
        tvFavoriteFoodTitle = (TextView) contentView.findViewById(R.id.tv_more_food_title);
        //控件
        llStar = (LinearLayout) contentView.findViewById(R.id.ll_star);
        llComment = (LinearLayout) contentView.findViewById(R.id.ll_comment);
        llGoKitchen = (LinearLayout) contentView.findViewById(R.id.ll_go_kitchen);
        llFoodDetail = (LinearLayout) contentView.findViewById(R.id.ll_food_detail);
        llFoodContent = (LinearLayout) contentView.findViewById(R.id.ll_food_content);
        llFavoriteFood = (LinearLayout) contentView.findViewById(R.id.ll_favorite_food);
        llKitchenDetail = (LinearLayout) contentView.findViewById(R.id.ll_kitchen_detail);
        rlTagTitle = (RelativeLayout) contentView.findViewById(R.id.rl_tag_title);
        rbStar = (RatingBar) contentView.findViewById(R.id.rb_star);
        rvFood = (RecyclerView) contentView.findViewById(R.id.rv_food_content);
        lvComment = (ListViewForScrollView) contentView.findViewById(R.id.lv_comment);
        civImage = (CircularImageView) contentView.findViewById(R.id.civ_kitchen_avatar);
    }

    private void initData() {
        Intent intent = getIntent();
        // There are two entry modes. With GoFoodDetailParams, the page takes its ids, day and cart
        // from the caller. Without it, only the dish_id and kitchen_id extras are read, defaulting
        // to 0, and today is selected.
        mParams = (GoFoodDetailParams) intent.getSerializableExtra("kitchen_params");
        isBusyTipClosed = intent.getBooleanExtra("isBusyTipClosed", false);
        if (mParams != null) {
            dish_id = mParams.getDishEntity().getDish_id();
            kitchen_id = mParams.getKitchenData().getKitchen_id();
            isLittleTable = mParams.isLittleTable();
            isFromKitchen = mParams.isFromKitchen();
            SELECT_DAY = mParams.getSelect_day();
            // Replaces the caller's dish list with the manager's stored list for that kitchen and
            // day, so the cart reflects what was already chosen.
            mParams.setDish_list(mFoodManager.getDishList(kitchen_id, mParams.getSelect_day()));
            mFoodManager.initShoppingView(shoppingView, mParams);
            mFoodManager.handleTodayandTomorrowStatus(shoppingView, mParams, tvTod, tvTmr);
        } else {
            dish_id = intent.getIntExtra("dish_id", 0);
            kitchen_id = intent.getIntExtra("kitchen_id", 0);
            isLittleTable = false;
            isFromKitchen = false;
            tvTod.setSelected(true);
            tvTmr.setSelected(false);
        }
        // Both modes fetch the kitchen detail, and its callback drives the rest of the loading.
        initDataFromNet(kitchen_id);
    }

    /**
     * Requires mParams to hold both the dish entity and the kitchen data. It is called from
     * getFoodDetailCallBack and again after returning from a detail page, where llFoodDetail is
     * emptied first because initAndShowFoodLayout adds views to it.
     */
    private void initDataFromKitchenDetail() {
        stopLoadingAnim();
        DishEntity dishEntity = mParams.getDishEntity();
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "HotMenu", "", dish_id + "", "", "", "", "");
        sUtils.getShowDialog();

        mImageLoader.displayImage(mParams.getKitchenData().getCook_image_url(), civImage, ImageLoaderUtils.mRoundOptions);
        mFoodManager.setMenuTags(dishEntity.getTags(), flTags);
        mFoodManager.initShoppingView(shoppingView, mParams);

        mFoodManager.initFoodDetail(mParams, tvName, tvEatNum, tvPraiseNum, tvDesc, llFoodContent, rlTagTitle);
        mFoodManager.initAndShowFoodLayout(llFoodDetail, viewMap, shoppingView, mParams, tvTod, tvTmr);
        // The day buttons and the dish rows are refreshed after the layout is built, so they
        // reflect the shopping view state that was just initialized.
        mFoodManager.handleTodayandTomorrowStatus(shoppingView, mParams, tvTod, tvTmr);
        mFoodManager.updateTodayorTomorrowDishes(shoppingView, mParams, viewMap);


        mFoodManager.getKitchenImage(dishEntity.getImage_url(), headerVp, headerLL, svContainer);
    }

    private void initListener() {
        setClickListener(llBack, ivHeart, ivShare, tvSeeMore, tvTod, tvTmr, llGoKitchen);
        svContainer.setOnScrollListener(this);
        svContainer.setOnTouchListener(this);
        // Confirming the cart goes to handleChoiceOk, which checks login and then pre-checks the
        // order.
        shoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishes) {
                handleChoiceOk();
            }
        });
        // After any cart change, the day buttons and dish rows are redrawn. The cart is then
        // stored in KitchenCartManager under this kitchen and the selected day so the kitchen page
        // sees the same selection, and the more-dishes strip is rebuilt with the new state.
        shoppingView.setOnDishChangeListener(new ShoppingView.OnDishChangeListener() {
            @Override
            public void onDishChange() {
                mFoodManager.handleTodayandTomorrowStatus(shoppingView, mParams, tvTod, tvTmr);
                mFoodManager.updateTodayorTomorrowDishes(shoppingView, mParams, viewMap);
                if (mParams.getSelect_day() == TODAY) {
                    KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, shoppingView.getDishMap());
                } else {
                    KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, shoppingView.getDishMap());
                }
                if (favorite != null) {
                    setMoreFoodAdapter(favorite);
                }
            }
        });
        // Clearing the cart stores the now-empty map for the selected day. Unlike a dish change,
        // it does not call updateTodayorTomorrowDishes.
        shoppingView.setOnCleanDishListener(new ShoppingView.OnCleanDishListener() {
            @Override
            public void onCleanDish() {
                mFoodManager.handleTodayandTomorrowStatus(shoppingView, mParams, tvTod, tvTmr);
                if (mParams.getSelect_day() == TODAY) {
                    KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, shoppingView.getDishMap());
                } else {
                    KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, shoppingView.getDishMap());
                }
                if (favorite != null) {
                    setMoreFoodAdapter(favorite);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passes every click to the tracing hook before the click is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_share:
                // The share panel opens only after getFoodShareDataCallBack has stored share data.
                // Until then, the tap does nothing.
                if (mShareData != null) {
                    mShareView.show();
                }
                break;
            case R.id.ll_back:
                // The manager handles leaving the page and receives the cart, the refresh flag and
                // the busy-tip state.
                mFoodManager.onBackPressed(shoppingView, mParams, refresh, isBusyTipClosed);
                break;
            case R.id.iv_heart:
                collectOrDisCollectKitchen();
                break;
            case R.id.tv_tod:
                changeDay(TODAY);
                break;
            case R.id.tv_tmr:
                changeDay(TOMORROW);
                break;
            case R.id.ll_go_kitchen:
                goKitchen();
                break;
            case R.id.tv_see_more:
                NavigateManager.gotoKitchenCommentActivity(this, isLittleTable, kitchen_id, dish_id);
                break;
        }
    }

    /**
     * Does nothing useful offline or before mParams exists. Otherwise it switches the selected
     * day, reloads that day's cart from the manager, and refetches the favorites list. For
     * example, tapping tomorrow while mParams holds TODAY (10) goes to the else branch, hides the
     * busy tip and sets SELECT_DAY to TOMORROW (11).
     */
    private void changeDay(int now_day) {
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            if (mParams == null) {
                showToast("数据读取中");
                return;
            }
            // Re-reads the day from mParams because onActivityResult and the kitchen flow can
            // change it. Tapping the day that is already selected returns early.
            SELECT_DAY = mParams.getSelect_day();
            if (SELECT_DAY == now_day) {
                return;
            }
            if (now_day == TODAY) {
                SELECT_DAY = TODAY;
                shoppingView.setTodayTextView();
                tvTod.setSelected(true);
                tvTmr.setSelected(false);
                // The busy tip appears only for today, only when the kitchen reports is_busy 1,
                // and only if the user has not closed it. Switching to tomorrow always hides it.
                if (busy_info != null) {
                    if (busy_info.getIs_busy() == 1 && !isBusyTipClosed) {
                        shoppingView.showBusyTip(busy_info.getBusy_msg());
                    } else {
                        shoppingView.hideBusyTip();
                    }
                }
            } else {
                shoppingView.hideBusyTip();
                SELECT_DAY = TOMORROW;
                shoppingView.setTomorrowTextView();
                tvTmr.setSelected(true);
                tvTod.setSelected(false);
            }
            mParams.setSelect_day(SELECT_DAY);
            List<Dish> dishList = mFoodManager.getDishList(kitchen_id, SELECT_DAY);
            mParams.setDish_list(dishList);
            shoppingView.setDishEntityList(dishList);
            mFoodManager.handleTodayandTomorrowStatus(shoppingView, mParams, tvTod, tvTmr);
            mFoodManager.updateTodayorTomorrowDishes(shoppingView, mParams, viewMap);

            // Cleared so that cart listeners skip the strip until getKitchenFavoriteListCallBack
            // delivers the list for the new day.
            favorite = null;
            getFavoriteFoodFromNet(dish_id);
        }
    }

    private void collectOrDisCollectKitchen() {
        // Collecting needs the dish detail reply, because is_collection comes from the dish
        // entity.
        if (mFoodDetail == null || mParams == null || mParams.getDishEntity() == null) {
            showToast("数据读取中，请稍候");
            return;
        }
        if (isLittleTable) {
            HJClickAgent.onEvent(mContext, "LittleTableCollect");
        } else {
            HJClickAgent.onEvent(mContext, "HotMenuCollect");
        }
        if (isLogin()) {
            // Sends 1 when the dish is not collected (is_collection 0) and 2 otherwise. The
            // reply's state then replaces the local one.
            if (mParams.getDishEntity().getIs_collection() == 0) {
                handleFoodCollect(1);
            } else {
                handleFoodCollect(2);
            }
        } else {
            Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * 来到厨房详情页
     */
    private void goKitchen() {
        if (mParams == null) {
            showToast(getString(R.string.s_no_net));
        } else {
            HJClickAgent.onEvent(this, "BackToKitchenClick");
            HJClickAgent.onEvent(this, "KitchenAvatarClick", String.valueOf(kitchen_id));
            // When the user came from the kitchen page, this goes back to it instead of opening a
            // second copy.
            if (isFromKitchen) {
                mFoodManager.onBackPressed(shoppingView, mParams, refresh, isBusyTipClosed);
            } else {
                // The day and the busy-tip state are sent along, and the kitchen page returns them
                // with BACK_KITCHEN_DETAIL, which onActivityResult applies.
                Intent intent = new Intent(this, KitchenDetailActivity.class);
                intent.putExtra("kitchen_id", kitchen_id);
                intent.putExtra("kitchen_name", mParams.getKitchenData().getKitchen_name());
                intent.putExtra("select_day", mParams.getSelect_day());
                intent.putExtra("isBusyTipClosed", isBusyTipClosed);
                startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
            }
        }
    }

    /**
     * 去下单
     */
    private void handleChoiceOk() {
        if (isLogin()) {
            if (isLittleTable) {
                HJClickAgent.onEvent(mContext, "LittleTableBuyOk");
            } else {
                HJClickAgent.onEvent(mContext, "HotMenuBuyOk");
            }
            preCheckAddOrder();
        } else {
            Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
            // The login screen receives the kitchen id here, while the collect path opens it
            // without extras.
            loginIntent.putExtra("kitchen_id", kitchen_id);
            startActivity(loginIntent);
        }
    }

    //获取分享数据内容
    private void getShareData() {
        if (CheckNetUtils.checkNet(FoodDetailActivity.this)) {
            // Skipped when offline, in which case the share button stays inactive. The reply
            // arrives in getFoodShareDataCallBack.
            mControl.getFoodShareData(dish_id);
        }
    }

    public void getFoodShareDataCallBack() {
        // A code of 0 means success. Any other code leaves mShareData null, so onClick keeps the
        // panel closed.
        FoodShare entity = (FoodShare) mModel.get("getFoodShareData");
        if (entity.getCode() == 0) {
            mShareData = entity.getData();
            mShareView.setShareData(new ShareData(mShareData.getTitle(), mShareData.getImage_url(),
                    mShareData.getContent(), mShareData.getJump_url(), "", ""));
        }
    }

    /**
     * 从网络获取厨房详情
     */
    private void initDataFromNet(int kitchen_id) {
        // When offline, nothing is requested and the loading animation keeps running, because only
        // initDataFromKitchenDetail stops it.
        if (CheckNetUtils.checkNet(FoodDetailActivity.this)) {
            mControl.getKitchenDetail(kitchen_id);
        }
    }

    public void getKitchenDetailCallBack() {
        KitchenDetail entity = (KitchenDetail) mModel.get("KitchenDetail");
        if (entity.getCode() == 0) {
            // Called on a successful reply. The busy tip is shown right away only when the kitchen
            // is busy and the user has not closed the tip.
            busy_info = entity.getData().getBusy_info();
            if (busy_info.getIs_busy() == 1 && !isBusyTipClosed) {
                shoppingView.showBusyTip(busy_info.getBusy_msg());
            }
            KitchenDetailData data = entity.getData();
            // When the page was opened with ids only, mParams is built here from the kitchen data,
            // a null dish entity and TODAY's dish list. getFoodDetailCallBack fills in the dish
            // entity later.
            if (mParams == null) {
                mParams = new GoFoodDetailParams(data, null, mFoodManager.getDishList(kitchen_id, TODAY), false, false, 0, TODAY, 0);
            } else {
                mParams.setKitchenData(data);
            }
            // Both requests run only after mParams exists, because their callbacks and
            // getFavoriteFoodFromNet read it.
            getFoodDetailFromNet();
            getFavoriteFoodFromNet(dish_id);
        } else {
            showToast(entity.getMsg());
        }
    }

    private void preCheckAddOrder() {
        List<Dish> dishList = shoppingView.getDishList();
        // Saves the current cart to the manager for this kitchen and day before the server check,
        // so the selection survives navigation.
        mFoodManager.setDishList(mParams.getKitchenData().getKitchen_id(), mParams.getSelect_day(), shoppingView.getDishList());
        // Dishes and staples are sent as separate lists, and the staple price and the total money
        // are cast to int, so 12.9 becomes 12. The date string is tomorrow's only when SELECT_DAY
        // is TOMORROW.
        mControl.preCheckAddOrder(this, kitchen_id, KitchenUtils.getDishList(dishList),
                KitchenUtils.getStapleList(dishList, (int) mParams.getKitchenData().getStaple_price()), (int) shoppingView.getDishMoney(), DateUtil.getDayString(SELECT_DAY == TOMORROW));
    }

    public void preCheckAddOrderCallBack() {
        RiskEntity entity = (RiskEntity) mModel.get("RiskEntity");
        OrderCheck orderCheck = (OrderCheck) mModel.get("OrderCheckData");
        if (entity.getCode() == 0) {
            // This local refresh shadows the field, and this.refresh below is the page flag. A
            // server refresh of 1 reloads the kitchen detail and marks the page as refreshed for
            // back navigation.
            int refresh = orderCheck.getData().getRefresh();
            if (refresh == 1) {
                initDataFromNet(kitchen_id);
                if (this.refresh == 0) {
                    this.refresh = 1;
                }
            }
        }
        // Runs for every reply code; the manager decides from the risk entity whether to continue
        // to payment.
        mFoodManager.handlePayInfoAndPay(entity, mParams, shoppingView);
    }

    public void preCheckFailedCallBack() {
        OrderCheck orderCheck = (OrderCheck) mModel.get("OrderCheck");
        if (orderCheck != null) {
            // Code 202 sends the user to loginInOtherWay, and any other failure shows the server
            // message. This failure path reads the "OrderCheck" key, while the success path reads
            // "OrderCheckData".
            if (orderCheck.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                ToastTip.show(orderCheck.getMsg());
            }
        }
    }

    //获取菜品的评论列表
    private void getFoodCommentFromNet() {
        if (CheckNetUtils.checkNet(FoodDetailActivity.this)) {
            mControl.getFoodComment(kitchen_id, dish_id, isLittleTable);
        }
    }

    public void getFoodCommentCallBack() {
        KitchenComment entity = (KitchenComment) mModel.get("FoodComment");
        if (entity.getCode() == 0) {
            List<KitchenCommentItem> list = entity.getData().getList();
            // The comment block is made visible only when at least one comment arrived. Otherwise
            // it keeps its layout visibility.
            if (list != null && list.size() > 0) {
                llComment.setVisibility(View.VISIBLE);
                int total = entity.getData().getTotal();
                tvCommentCount.setText(total + "条");
                // The see-more link appears only above 10 comments: a total of 11 shows it, and a
                // total of 10 hides it. The count text is the total followed by the unit 条.
                if (total <= 10) {
                    tvSeeMore.setVisibility(View.GONE);
                } else {
                    tvSeeMore.setVisibility(View.VISIBLE);
                }
                FoodCommentAdapter adapter = new FoodCommentAdapter(this, list);
                lvComment.setAdapter(adapter);
            }
        }
    }

    /**
     * 获取菜单详情
     */
    private void getFoodDetailFromNet() {
        if (CheckNetUtils.checkNet(this)) {
            mControl.getFoodDetail(dish_id);
        }
    }

    public void getFoodDetailCallBack() {
        // Stored even when the code is an error. collectOrDisCollectKitchen checks only for null,
        // not for the code.
        mFoodDetail = (FoodDetail) mModel.get("FoodDetail");
        if (mFoodDetail.getCode() == 0) {
            // mParams is non-null here because this request is only sent from
            // getKitchenDetailCallBack after mParams has been set.
            mParams.setDishEntity(mFoodDetail.getData());
            mFoodManager.handleCollectDishStatus(mParams.getDishEntity(), isChangeColor, ivHeart, ivShare, tvHeartNum);
            initDataFromKitchenDetail();
        } else {
            showToast(mFoodDetail.getMsg());
        }
    }

    /**
     * 获取收藏状态
     */
    private void getFoodCollectFromNet() {
        if (CheckNetUtils.checkNet(this)) {
            mControl.getFoodCollect(dish_id);
        }
    }

    public void getFoodCollectCallBack() {
        // The "FoodCollect" reply is read as a FoodDetail and replaces mFoodDetail. This runs on
        // every resume for a logged-in user, which can happen before mParams exists, hence the
        // null check.
        mFoodDetail = (FoodDetail) mModel.get("FoodCollect");
        if (mFoodDetail.getCode() == 0) {
            if (mParams != null) {
                mParams.setDishEntity(mFoodDetail.getData());
            }
            mFoodManager.handleCollectDishStatus(mFoodDetail.getData(), isChangeColor, ivHeart, ivShare, tvHeartNum);
        } else {
            showToast(mFoodDetail.getMsg());
        }
    }

    /**
     * 获取更多菜单
     */
    private void getFavoriteFoodFromNet(int dish_id) {
        if (CheckNetUtils.checkNet(this)) {
            // Reads the day from mParams. Both callers reach this only after mParams is set.
            mControl.getKitchenFavoriteList(dish_id, mParams.getSelect_day());
        }
    }

    public void getKitchenFavoriteListCallBack() {
        favorite = (FoodDetailFavorite) mModel.get("getKitchenFavoriteList");
        if (favorite.getCode() == 0) {
            // On success, fills the kitchen card and rebuilds the more-dishes strip. Any other
            // code hides the whole kitchen section.
            mFoodManager.initKitchenDetail(favorite, civImage, tvKitchenName, rbStar, tvKitchenPoint,
                    tvCookerName, tvCookerFrom, tvKitchenSellNum, tvKitchenPraiseNum, tvKitchenCollectNum, llStar);
            setMoreFoodAdapter(favorite);
        } else {
            llKitchenDetail.setVisibility(View.GONE);
        }
    }

    private void setMoreFoodAdapter(FoodDetailFavorite favorite) {
        List<DishEntity> list = favorite.getData().getDish_list();
        // The strip needs more than two dishes: three show it, and two or fewer hide it.
        if (list != null && list.size() > 2) {
            if (!llFavoriteFood.isShown()) {
                llFavoriteFood.setVisibility(View.VISIBLE);
            }
            // The adapter is created once and reused. Later calls give it the new list together
            // with the current mParams, cart and dish_id.
            if (mAdapter == null) {
                mAdapter = new FoodDetailMoreAdapter(this, list, shoppingView,
                        viewMap, mFoodManager, mParams, tvTod, tvTmr, dish_id);
                rvFood.setAdapter(mAdapter);
            } else {
                mAdapter.setData(list, shoppingView, viewMap, mFoodManager, mParams, dish_id);
            }

        } else {
            llFavoriteFood.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void handleFoodCollect(int collection) {
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            mControl.handleFoodCollect(dish_id, collection);
        }
    }

    public void handleFoodCollectCallBack() {
        FoodCollect entity = (FoodCollect) mModel.get("handleFoodCollect");
        int code = entity.getCode();
        String msg = entity.getMsg();
        if (code == 0) {
            FoodCollectData data = entity.getData();
            // The dish's collection flag and favorite count are taken from the server reply before
            // the heart and count are redrawn.
            mParams.getDishEntity().setIs_collection(data.getIs_collection());
            mParams.getDishEntity().setFavorites(data.getFavorites());
            mFoodManager.handleCollectDishStatus(mParams.getDishEntity(), isChangeColor, ivHeart, ivShare, tvHeartNum);
            showToast(msg);
        } else {
            // Code 202 sends the user to loginInOtherWay, and other failures only show the
            // message.
            if (code == 202) {
                loginInOtherWay(this);
            } else {
                showToast(msg);
            }
        }
    }

    /**
     * 滚动监听事件的内容
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        mTopLeftY = t;
        // Integer thresholds apply here: with a 1080 px screen width, the bar is forced back in at
        // offsets up to 1296. Beyond that, only onTouch gestures move it.
        if (mTopLeftY <= mScreenWidth * 6 / 5) {
            if (!isShowTop) {
                showTop();
            }
        }
        // The title switches to its solid style at half the screen width, 540 for a 1080 px width.
        // isChangeColor makes each switch happen only once per crossing.
        if (mTopLeftY >= mScreenWidth / 2) {
            if (!isChangeColor) {
                isChangeColor = true;
                //头部颜色变化
                llCollect.setBackgroundResource(R.color.transparent);
                ivBack.setImageResource(R.drawable.ic_kitchen_detail_back);
                tvHeartNum.setTextColor(getResources().getColor(R.color.c_home_city_font));
                rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (isChangeColor) {
                isChangeColor = false;
                llCollect.setBackgroundResource(R.drawable.drawable_half_black_bg);
                ivBack.setImageResource(R.drawable.btn_kitchen_detail_back);
                tvHeartNum.setTextColor(getResources().getColor(R.color.white));
                rlTitle.setBackgroundColor(getResources().getColor(R.color.c_kitchen_detail_top_transparent));
                viewLine.setVisibility(View.INVISIBLE);
            }
        }
        // The heart and share icons are redrawn on every scroll event so they match the current
        // color mode. This is skipped until the dish entity has loaded.
        if (mParams != null) {
            DishEntity dishEntity = mParams.getDishEntity();
            if (dishEntity != null)
                mFoodManager.handleCollectDishStatus(dishEntity, isChangeColor, ivHeart, ivShare, tvHeartNum);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float mScrollY = event.getY();
                // Drag gestures count only when scrolled past six fifths of the screen width. A
                // finger drag of at least 30 dp downward from the touch-down point shows the bar,
                // and a drag of the same distance upward hides it.
                if (mTopLeftY > mScreenWidth * 6 / 5) {
                    if (mScrollY - mDownY >= DensityUtil.dip2px(mContext, 30)) {
                        showTop();
                    }
                    if (mDownY - mScrollY >= DensityUtil.dip2px(mContext, 30)) {
                        hideTop();
                    }
                }
                break;
        }
        // Returns false so the scroll view still receives and handles the same touch.
        return false;
    }

    private void stopLoadingAnim() {
        rlLoading.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    public void hideTop() {
        // Starts only if no slide is running and the bar is shown. The thread posts one message
        // per pixel from 0 down to minus the pixel size of 46 dp, sleeping 1 ms between messages;
        // if dip2px gives 138, that is 139 steps.
        if (!isStartAnimation && isShowTop) {
            isShowTop = false;
            isStartAnimation = true;
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i >= -DensityUtil.dip2px(mContext, 46); i--) {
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

    public void showTop() {
        // The reverse of hideTop: margins count up from minus 46 dp in pixels to 0, and the slide
        // starts only if the bar is hidden and no slide is running.
        if (!isStartAnimation && !isShowTop) {
            isShowTop = true;
            isStartAnimation = true;
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            for (int i = -DensityUtil.dip2px(mContext, 46); i <= 0; i++) {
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

    class FoodDetailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each message sets the title bar's top margin to the value it carries. The running
            // flag clears only when the final value arrives, which lets the next slide start.
            switch (msg.what) {
                case HANDLER_TOP_SHOW:
                    int marginTop = (Integer) msg.obj;
                    RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
                    topLp.topMargin = marginTop;
                    rlTitle.setLayoutParams(topLp);
                    if (marginTop == 0) {
                        isStartAnimation = false;
                    }
                    break;
                case HANDLER_TOP_HIDE:
                    int marginTop1 = (Integer) msg.obj;
                    RelativeLayout.LayoutParams topLp1 = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();
                    topLp1.topMargin = marginTop1;
                    rlTitle.setLayoutParams(topLp1);
                    // Recomputes the same dip2px value that the hide thread stopped at, so the two
                    // must stay equal for the flag to clear.
                    if (marginTop1 == -DensityUtil.dip2px(mContext, 46)) {
                        isStartAnimation = false;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the order flow asks to return to the main screen, the same code is passed to this
        // page's caller and the page closes.
        if (requestCode == GOTO_CONFIRM_ORDER && resultCode == BACK_TO_MAIN) {
            setResult(BACK_TO_MAIN);
            FoodDetailActivity.this.finish();
        }
        // The order flow reports that the kitchen changed, so the kitchen detail is reloaded and
        // the page is marked as refreshed.
        if (requestCode == GOTO_CONFIRM_ORDER && resultCode == BACK_TO_KITCHEN_DETAIL_CHANGE) {
            initDataFromNet(kitchen_id);
            refresh = 1;
        }
        //风控等待
        if (requestCode == GOTO_RISK_CONTROL && resultCode == GOTO_CONFIRM_ORDER) {
            // When the risk-control wait completes, the confirm-order screen opens with the params
            // extra that the risk-control screen returned.
            NavigateManager.gotoHJConfirmOrderActivity(FoodDetailActivity.this, data.getSerializableExtra("params"), GOTO_CONFIRM_ORDER);
        }
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            getFoodCommentFromNet();
        }
        // Coming back from the kitchen page, this applies that page's day and busy-tip state,
        // loads that day's cart from KitchenCartManager, and rebuilds the dish layout.
        if (requestCode == GOTO_KITCHEN_DETAIL && resultCode == BACK_KITCHEN_DETAIL) {
            SELECT_DAY = data.getIntExtra("select_day", TODAY);
            isBusyTipClosed = data.getBooleanExtra("isBusyTipClosed", false);
            if (isBusyTipClosed) {
                shoppingView.hideBusyTip();
            }
            mParams.setSelect_day(SELECT_DAY);
            shoppingView.setDishEntityMap(
                    (SELECT_DAY == TODAY)
                            ? KitchenCartManager.getInstance().getTodayDishMap(kitchen_id)
                            : KitchenCartManager.getInstance().getTomorrowDishMap(kitchen_id));
            llFoodDetail.removeAllViews();
            initDataFromKitchenDetail();
        }
        // This condition also matches a return from the kitchen page, so that return passes
        // through both blocks. This second pass reloads the day's dish list from the manager,
        // rebuilds the layout again, and redraws the strip.
        if ((requestCode == GOTO_ANOTHER_FOOD_DETAIL || requestCode == GOTO_KITCHEN_DETAIL) && resultCode == BACK_KITCHEN_DETAIL) {
            SELECT_DAY = data.getIntExtra("select_day", TODAY);
            mParams.setSelect_day(SELECT_DAY);
            List<Dish> dishList = mFoodManager.getDishList(kitchen_id, SELECT_DAY);
            mParams.setDish_list(dishList);
            shoppingView.setDishEntityList(dishList);
            llFoodDetail.removeAllViews();
            initDataFromKitchenDetail();
            if (favorite != null) {
                setMoreFoodAdapter(favorite);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 关闭分享面板
        mShareView.dismissDialog();
        // super.onBackPressed is not called; the manager decides how to leave, using the cart, the
        // refresh flag and the busy-tip state.
        mFoodManager.onBackPressed(shoppingView, mParams, refresh, isBusyTipClosed);
    }

    @Override
    protected void onResume() {
        HJClickAgent.onPageStart("HJMenuDetailActivity");
        HJClickAgent.onResume(this);
        // Refreshes the collection state every time the page returns, for example after coming
        // back from the login screen.
        if (getAccountSharedPreferences().is_login()) {
            getFoodCollectFromNet();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // onPause 关闭分享面板
        mShareView.dismissDialog();
        HJClickAgent.onPageEnd("HJMenuDetailActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    //事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        // Delivered on the main thread. Only the close-cart-tip event is handled, and it keeps the
        // busy tip hidden from then on, both on this page and in what it passes to the kitchen
        // page and to back navigation.
        switch (event.getType()) {
            //关闭了购物车提示
            case "type_close_shopping":
                isBusyTipClosed = true;
                break;
        }
    }
}
