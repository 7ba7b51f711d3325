/*
 * Shows one kitchen's page and lets the user fill a today cart and a tomorrow cart from its menu,
 * then sends the chosen dishes to an order pre-check. onCreate reads the launch extras, binds
 * views and listeners, and fires the network requests. The kitchen detail response sets the open
 * flags, rice price and business hours, and only after that is the dish list requested and drawn
 * into three sections whose rows are indexed by dish id in viewMap and dishMap. SELECT_DAY,
 * shoppingStatus and the shoppingView alias are shared state: handleTodayandTomorrowStatus writes
 * them and updateTodayorTomorrowDishes reads them to lock or enable each row. Carts are saved to
 * KitchenCartManager in onPause and read back once per day, and background threads reach the UI
 * only through mHandler messages.
 */
package com.renrorio.huijia.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.framework.okhttp.callback.StringCallback;
import com.framework.util.FastJsonUtil;
import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.AvailableTicket;
import com.renrorio.huijia.model.AvailableTicketData;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenDetail;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.model.KitchenStory;
import com.renrorio.huijia.model.KitchenTags;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.model.KitchenTagsEntity;
import com.renrorio.huijia.model.KitchenTicket;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.OrderCheck;
import com.renrorio.huijia.model.Reorder;
import com.renrorio.huijia.model.ReorderDish;
import com.renrorio.huijia.model.ReorderEntity;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.params.ConfirmOrderParams;
import com.renrorio.huijia.model.params.GoFoodDetailParams;
import com.renrorio.huijia.utils.AnimUtils;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.PullToZoomView.PullToZoomScrollView;
import com.renrorio.huijia.view.ShareView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.TicketView;
import com.renrorio.huijia.view.detailview.DetailCommentView;
import com.renrorio.huijia.view.detailview.DetailCommonDishView;
import com.renrorio.huijia.view.detailview.DetailDoubleDishPhotoView;
import com.renrorio.huijia.view.detailview.DetailLittleTableView;
import com.renrorio.huijia.view.detailview.DetailRecommendDishView;
import com.renrorio.huijia.view.detailview.DetailViewInteface;
import com.renrorio.huijia.view.dialog.BroadcastDialog;
import com.renrorio.huijia.view.dialog.KitchenTagDialog;
import com.renrorio.huijia.view.headerview.HeaderKitchenDetailAddressView;
import com.renrorio.huijia.view.headerview.HeaderKitchenDetailAuthView;
import com.renrorio.huijia.view.headerview.HeaderKitchenDetailTicketView;
import com.renrorio.huijia.view.headerview.HeaderKitchenDetailView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 厨房详情页面
 */
public class KitchenDetailActivity extends BaseActivity<SingleControl> {

    /**
     * BACK_* values are result codes that child screens return, and GOTO_*, NOT_LOGIN_GET_TICKET
     * and GOTO_CHANGE_DATA are request codes passed to startActivityForResult. onActivityResult
     * matches pairs of them, for example GOTO_MENU_DETAIL with BACK_MENU_DETAIL.
     * GOTO_CONFIRM_ORDER is also accepted as a result code from the risk control screen.
     * BACK_MENU_DETAIL is the result this activity sets on itself when it is closed with back.
     */
    private static final int BACK_TO_COMMENT = 1001;// 返回从评论页面
    private static final int BACK_TO_DETAIL = 2001;// 返回从故事页面
    private static final int BACK_MENU_DETAIL = 3001;// 返回从招牌详情页面
    private static final int GOTO_CONFIRM_ORDER = 1000;// 跳转从下单页面
    private static final int GOTO_RISK_CONTROL = 1100;// 跳转从风控页面
    private static final int GOTO_STORY = 2000;// 跳转到厨房故事页面
    private static final int GOTO_MENU_DETAIL = 3000;// 跳转到招牌详情页面
    private static final int GOTO_CHANGE_DATA = 4000;// 跳转到修改信息页面
    private static final int LOGIN_OK = 301;// 登陆完成
    private static final int BACK_TO_MAIN = 10000;// 返回到主页
    private static final int BACK_TO_KITCHEN_DETAIL_CHANGE = 100;// 从下单页面返回后重新刷新餐厅数据

    //菜品标签
    private final static int NO_FOOD = 0;//未点
    /**
     * Section ids that getTypeAndPosition stores in SELECT_TYPE. scrollToFood switches on them,
     * and NO_FOOD (0) stays in place when the dish id from the intent is found in none of the
     * three lists.
     */
    private final static int LITTLE_TABLE = 2;//小桌
    private final static int HOT_MENU = 3;//招牌
    private final static int COMMON_MENU = 4;//普通
    /**
     * Both fields are written by getTypeAndPosition on the main thread and read later by the
     * worker thread in scrollToView to work out a scroll offset. SELECT_POSITION is the zero-based
     * index of the dish inside its section list.
     */
    private int SELECT_TYPE = 0;//从小桌、招牌、普通
    private int SELECT_POSITION = 0;//从第几个位置

    //handler消息
    private static final int GET_KITCHEN_DETAIL = 0;// 厨房详情
    /**
     * Two separate code spaces share this block. GET_* values are passed to
     * KitchenDetailCallBack.setCount to select how a response is parsed, and HANDLER_* values
     * become msg.what for handleMsg. Values only need to be distinct within each set; for example
     * GET_KITCHEN_COLLECT_DETAIL is 4, which no HANDLER_* value uses.
     */
    private static final int HANDLER_KITCHEN_DETAIL = 1;// 厨房详情
    private static final int GET_KITCHEN_STORY = 2;// 厨房故事
    private static final int HANDLER_KITCHEN_STORY = 3;// 厨房故事
    private static final int COLLECT_KITCHEN = 13;// 收藏厨房
    private static final int DIS_COLLECT_KITCHEN = 14;// 取消收藏厨房
    private static final int HANDLER_KITCHEN_COLLECT = 19;// 设置收藏状态
    private static final int GET_KITCHEN_COLLECT_DETAIL = 4;// 获取厨房收藏页面详情
    private static final int GET_KITCHEN_COMMENT = 24; // 获取评论
    private static final int HANDLER_KITCHEN_COMMENT = 25;// 获取评论
    private static final int HANDLER_TOP_HIDE = 8;// 顶部栏隐藏
    private static final int HANDLER_TOP_SHOW = 9;// 顶部栏显示
    private static final int GET_SHARE = 15;// 获取分享
    private static final int HANDLER_GET_SHARE = 16;// 处理分享
    private static final int HANDLER_SCROLL = 17;// 处理一个位置
    private static final int NOT_LOGIN_GET_TICKET = 18;// 未登录点击红包
    /**
     * SELECT_DAY holds one of these two values, and any comparison treats a value other than TODAY
     * as tomorrow. For example, date_type is sent as "0" only for TODAY.
     */
    private static final int TODAY = 10;//今天
    private static final int TOMORROW = 11;//明天

    /**
     * Static, so it is shared by every instance. handleDishChoiceEvent shows a dish's toast text
     * only on the first plus tap and then clears the flag, and onDestroy sets it back to true so
     * the next opened kitchen page shows it again.
     */
    public static boolean isShowDishToast = true;

    private PullToZoomScrollView pullToZoomScrollView;
    private ViewPager vpKitchenImage;
    private RelativeLayout rlMarqueeView;
    private MarqueeView marqueeView;
    private LinearLayout llKitchenImageCircle;
    private RelativeLayout rlHeart;
    private ImageView ivHeart, ivShare;
    private TextView tvHeartNum;
    /**
     * shoppingView is an alias that always points at one of the two real carts: todShoppingView
     * for TODAY and tmrShoppingView for TOMORROW. handleTodayandTomorrowStatus and
     * onActivityResult reassign it, so keep any cached reference to the alias in step with
     * SELECT_DAY.
     */
    private ShoppingView shoppingView, todShoppingView, tmrShoppingView;
    private RelativeLayout rlLoading;
    private ImageView ivLoading;
    private AnimationDrawable animationDrawable;
    private LinearLayout llComment, llCommentList;
    private TextView tvCommentNum, tvCommentSeeMore;
    private TextView tvToday, tvTomorrow;
    private TextView tvTopSelectToday, tvTopSelectTomorrow;
    private TextView tvCommentLeft, tvCommentRight;
    private LinearLayout llMenuHot;
    private LinearLayout llFamousDish;
    private LinearLayout llCommonDish;
    private LinearLayout llHeaderContainer;
    private ImageView ivBack;
    private LinearLayout llBack;
    private LinearLayout llFavoriteShare;//顶部背景布局
    private ImageView ivBottomTag;
    private ShareView mShareView;
    private LinearLayout llTop, llTopSelectDay;
    private LinearLayout llLittleTable;
    private View viewTodayTopIndicator, viewTomorrowTopIndicator;
    private View viewGray, viewTopLine;
    private LinearLayout llSelectTmrDishLayout;//选择明天菜单页面
    private RelativeLayout rlDishAgain;
    private TextView tvSelectTmrTip1, tvSelectTmrTip2;
    private TextView tvDishAgainNames;
    private TextView tvDishAgainTime;
    private TextView tvDishAgainMoney;
    private TextView tvDishAgainMoneySign;
    private TextView tvDishAgain;

    private List<ImageView> mImages;
    private View viewTodayBottomIndicator, viewTomorrowBottomIndicator;
    private LinearLayout llAllMenu;// 点菜栏目布局
    private LinearLayout llLittleTableAll;// 小桌整体布局
    /**
     * Starts from the "select_day" extra and is flipped only by changeDay, so that the tabs, the
     * cart alias and the stock shown all switch together.
     */
    private int SELECT_DAY = TODAY;// 从今天还是明天
    /**
     * Stays null until the detail response reaches handleMsg. Callers such as startKitchenMap, the
     * heart click and the auth tag click check for null first, so taps made before loading
     * finishes are ignored.
     */
    private KitchenDetailData data;//主界面数据
    private String kitchen_name;//厨房名称
    private String kitchen_image_urls;//厨房图片
    private String business_start;//营业开始时间
    private String business_end;//营业结束时间
    private String kitchen_address;//厨房所在地址
    private HeaderKitchenDetailView headerKitchenDetailView;//头布局详情
    private HeaderKitchenDetailAuthView headerKitchenDetailAuthView;//认证标签
    private HeaderKitchenDetailAddressView headerKitchenDetailAddressView;//地址位置
    private HeaderKitchenDetailTicketView headerKitchenDetailTicketView;//红包View
    private LinearLayout llCommonDishContainer;

    /**
     * Taken from the detail response's staple price. It is cast to int wherever it is passed on,
     * so a value of 2.5 reaches the carts and the order params as 2.
     */
    private float rice_price;// 米饭的价格
    private float distr_price = 0;// 配送费用
    private int kitchen_id;// 厨房id
    /**
     * Recomputed by handleDishListInfo from the visible cart, truncated to int; a cart total of
     * 25.8 is stored as 25. onActivityResult can also overwrite it with the value that the dish
     * detail screen returns.
     */
    private int all_money = 0;// 一个菜单的钱
    /**
     * Snapshot of the visible cart's dishes, rebuilt by handleDishListInfo before each use, so it
     * is stale between rebuilds.
     */
    private List<Dish> dishList;// 菜单列表
    /**
     * Both maps are keyed by dish id and filled by putAll from the section views each time the
     * menu loads, so a reload replaces entries that share an id. viewMap holds the row views and
     * having any entries in it is the test for "menu loaded"; dishMap holds the base Dish data
     * shown when a dish is not in the cart.
     */
    protected Map<Integer, Dish> dishMap;// 缓存菜单map
    /**
     * Set when a slide of the floating day bar starts and cleared by handleMsg once the margin
     * reaches its final value, so showTop and hideTop never run two slides at once.
     */
    private boolean isStartAnimation = false;// 动画正在执行
    private float downY = 0;// 滑动距离
    private float scrollY = 0;
    /**
     * Latest vertical scroll offset of the page, in pixels, as passed to onScrollChanged.
     */
    private int topLeftY = 0;//scrollView移动距离
    /**
     * True while the page has scrolled at least half the screen width. onScrollChanged uses it to
     * switch the top bar to its white style only once per crossing, and handleCollectKitchenStatus
     * uses it to choose the heart icon set.
     */
    private boolean isChangeColor = false;
    /**
     * Busy flag for the collect and uncollect requests. The heart click returns early while it is
     * true, and it is cleared when a collect-type response arrives or when any request fails.
     */
    private boolean isCollect = false;
    // 菜单界面加视图要记录每一个视图
    private Map<Integer, View> viewMap;// 缓存view
    private TicketView mTicketView;// 优惠券
    /**
     * Open flags from the launch intent, later replaced by the detail response. In each one 0
     * means closed, and is_open of 0 overrides the other two.
     */
    private int is_open, tod_open, tmr_open;// 是否休息
    // 顶部选择栏动画状态
    private boolean isShowTable = false;
    /**
     * True after the floating day bar has been pushed fully off screen, so the scroll listener
     * sets that margin once instead of on every scroll event.
     */
    private boolean isAllHideTable = false;
    /**
     * While true, scrolling down does not hide the floating day bar. It is reset whenever the menu
     * top comes back into view and cleared on the first scroll up past it.
     */
    private boolean isFirstAnimation = true;
    private boolean isBusyTipClosed = false;//忙碌提示是否已关闭
    private boolean isShowTag = false;//判断是否显示底部标签显示
    private KitchenTagDialog kitchenTagDialog;
    private BroadcastDialog broadcastDialog;
    private GrowingIO growingIO;
    /**
     * Row views for the latest comments, in the same order as commentList. onActivityResult relies
     * on the two lists matching index for index.
     */
    private List<View> commentViews;// 保存评论的View
    private List<KitchenCommentItem> commentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_kitchen_detail);
        EventBus.getDefault().register(this);
        growingIO = GrowingIO.getInstance();
        growingIO.setPageGroup(this, "Kitchen");//厨房页

        // initData must run first because initView reads kitchen_id, SELECT_DAY and the business
        // hours that it fills in. Listeners are attached once the views exist, and the requests go
        // out last.
        initData();
        initView();
        initListener();
        requestApis();
    }

    /**
     * 网络请求
     */
    private void requestApis() {
        // Only the detail request leads on to more work: its handler requests the tickets, the
        // dish list and the comments, so the menu is drawn only after the open flags and rice
        // price are known.
        getKitchenDataFromNet();// 获取厨房详情
        getKitchenStory();//获取故事
        getShareFromNet();//分享
        mControl.getKitchenDetailTags(kitchen_id);
        // The reorder suggestion needs a logged in user. It asks about today at start, and the day
        // tabs ask again with the day that is selected.
        if (isLogin()) {
            mControl.reorder(kitchen_id, DateUtil.getDayString(false));
        }

    }


    //onTask Method

    /**
     * 再来一单
     */
    public void reorderCallBack() {
        // Reads the Reorder entry from mModel. The banner is hidden on a null result, a non-zero
        // code, missing data or an empty dish list; otherwise it shows the names, time and total
        // and keeps the dishes in dishesAgain for dealWithReorder.
        Reorder reorder = (Reorder) mModel.get(Reorder.class.getSimpleName());
        if (reorder == null || reorder.getData() == null || reorder.getCode() != 0) {
            rlDishAgain.setVisibility(View.GONE);
        } else {
            if (reorder != null && reorder.getData() != null) {
                // Kept even when it is empty, so dealWithReorder's own empty check stops a tap
                // from doing anything.
                dishesAgain = reorder.getData().getDishes();
                if (dishesAgain == null || dishesAgain.size() == 0) {
                    rlDishAgain.setVisibility(View.GONE);
                } else {
                    rlDishAgain.setVisibility(View.VISIBLE);
                    ReorderEntity entity = reorder.getData();
                    tvDishAgainNames.setText("" + entity.getDish_name());
                    tvDishAgainTime.setText("" + entity.getTime());
                    tvDishAgainMoney.setText("" + entity.getTotal());
                }
            }
        }
    }


    /**
     * A null result is ignored. A non-zero code or missing data shows the server message, and
     * otherwise the auth header view renders the tags.
     */
    public void getKitchenDetailTagsCallBack() {
        KitchenTags tags = (KitchenTags) mModel.get(KitchenTags.class.getSimpleName());
        if (tags != null) {
            KitchenTagsEntity entity = tags.getData();
            if (entity != null && tags.getCode() == 0) {
                headerKitchenDetailAuthView.dealWithTheView(entity);
            } else {
                ToastTip.show(tags.getMsg());
            }
        }
    }

    /**
     * Refreshes the ticket view's list without showing it. Code 202 leads to loginInOtherWay only
     * if the user is logged in; any other failure shows the server message.
     */
    public void getKitchenTicketListCallBack() {
        KitchenTicket ticket = (KitchenTicket) mModel.get(1);
        if (ticket != null) {
            if (ticket.getCode() == 0 && ticket.getData() != null) {
                mTicketView.setKitchenTicketList(ticket.getData().getTicket_list(), kitchen_id);
            } else if (ticket.getCode() == 202 && isLogin()) {
                // Reached only for code 202 from a logged in session.
                loginInOtherWay(this);
            } else {
                ToastTip.show(ticket.getMsg());
            }
        }
    }

    /**
     * Variant used when the user taps the ticket header: it opens the ticket view only if at least
     * one ticket came back, and otherwise shows a "nothing to claim" toast.
     */
    public void getKitchenTicketListShowCallBack() {
        KitchenTicket ticket = (KitchenTicket) mModel.get(1);
        if (ticket != null) {
            if (ticket.getCode() == 0 && ticket.getData() != null) {
                List<KitchenTicketEntity> ticket_list = ticket.getData().getTicket_list();
                if (ticket_list != null && ticket_list.size() > 0) {
                    mTicketView.setKitchenTicketList(ticket.getData().getTicket_list(), kitchen_id);
                    mTicketView.show();
                } else {
                    showToast("暂时没有可以领取的饭票");
                }
            } else if (ticket.getCode() == 202) {
                // The dialog cannot be cancelled, so the user has to press OK. goLogin then starts
                // login for NOT_LOGIN_GET_TICKET, and a LOGIN_OK result makes onActivityResult
                // request the tickets again.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(false);
                builder.setMessage("您的账号已在别处登录");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goLogin();
                    }
                });
                builder.show();
            } else {
                ToastTip.show(ticket.getMsg());
            }
        }
    }

    /*
    * 新的获取菜单的方式
    * */
    private void getAllDishListV25() {
        // Without a network it only shows a toast and leaves the loading overlay and the current
        // menu visibility as they are.
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getResources().getString(R.string.s_no_net));
            return;
        }
        String url = ConstantValues.SERVER_ADDRESS + "/UKitchen/getDishListV25";
        Map<String, String> params = new HashMap<>();
        params.put("kitchen_id", kitchen_id + "");
        // The server takes "0" for today and "1" for tomorrow, so each day switch loads a new
        // menu.
        params.put("date_type", SELECT_DAY == TODAY ? "0" : "1");

        OkHttpUtils.getInstance().post(url, params, new StringCallback() {

            @Override
            public void onSuccess(String response) {
                Logger.d("log-content-getdishlist", "onSuccess(): " + response);
                // Both menu containers are shown before they are rendered. A non-zero code or null
                // data hides them both and ends the loading overlay so the page does not stay on
                // the spinner.
                AllDishEntity allDishEntity = FastJsonUtil.parseJson(response, AllDishEntity.class);
                AllDishDataEntity dishDataEntity = allDishEntity.getData();
                if (allDishEntity.getCode() == 0 && dishDataEntity != null) {
                    llLittleTableAll.setVisibility(View.VISIBLE);
                    llAllMenu.setVisibility(View.VISIBLE);
                    handleKitchenDetailV25(dishDataEntity);
                } else {
                    llLittleTableAll.setVisibility(View.GONE);
                    llAllMenu.setVisibility(View.GONE);
                    stopLoadingAnim();
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
                // A failed request has the same effect as an empty menu: both sections are hidden
                // and the loading overlay is stopped.
                llLittleTableAll.setVisibility(View.GONE);
                llAllMenu.setVisibility(View.GONE);
                stopLoadingAnim();
            }
        });


    }

    /**
     * @param dishDataEntity 小桌、招牌菜和普通菜品的数据
     */
    private void handleKitchenDetailV25(AllDishDataEntity dishDataEntity) {
        /*统计信息-开始*/
        HJClickAgent.onEvent(mContext, "KitchenDetailLoad");
        /*统计信息-结束*/
        /*curManager改动-start*/
        KitchenCartManager.getInstance().checkCacheDishMap(kitchen_id, rice_price, dishDataEntity);
        /*end-start*/
        llLittleTable.removeAllViews();
        // The cart manager is handed the new dish data before any view reads cached carts. Each
        // container is then emptied so a reload, for example after switching day, does not stack a
        // second copy of the rows.
        llMenuHot.removeAllViews();
        llCommonDishContainer.removeAllViews();
        List<DishEntity> allDishList = new ArrayList<>();
        // 1.小桌
        List<DishEntity> packages = dishDataEntity.getPackages();
        // Each of the three sections follows the same pattern: if its list is empty it is hidden,
        // otherwise the rows are filled, jump and choice listeners are attached, and the rows and
        // dishes are merged into viewMap and dishMap.
        if (packages != null && packages.size() > 0) {
            allDishList.addAll(packages);
            llLittleTableAll.setVisibility(View.VISIBLE);
            //小桌图片
            DetailDoubleDishPhotoView photoView = new DetailDoubleDishPhotoView(this);
            photoView.fillView(packages, llLittleTable);
            //小桌菜品
            DetailViewInteface<AllDishDataEntity> littleTableView = new DetailLittleTableView(this);
            // The same container first gets the two-photo header and then the little-table rows,
            // so the order of these two fillView calls sets their order on screen.
            littleTableView.fillView(dishDataEntity, llLittleTable);
            //子页面跳转
            littleTableView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(entity, true);
                }
            });
            // A plus or minus on any row in any section goes through handleDishChoiceEvent, so the
            // cart and the today/tomorrow status update the same way everywhere.
            handleDishChoiceEvent(littleTableView);

            // Entries are added after fillView has built the rows, because the maps come from the
            // views that fillView creates.
            viewMap.putAll(littleTableView.getViewMap());
            dishMap.putAll(littleTableView.getDishMap());

        } else {
            llLittleTableAll.setVisibility(View.GONE);
        }
        // 2.推荐
        List<DishEntity> recommends = dishDataEntity.getRecommends();
        // Recommended dishes open the detail screen with isLittleTable false, just like common
        // dishes.
        if (recommends != null && recommends.size() > 0) {
            allDishList.addAll(recommends);
            llFamousDish.setVisibility(View.VISIBLE);
            //处理招牌菜
            DetailViewInteface<List<DishEntity>> recommendDishView = new DetailRecommendDishView(this);
            recommendDishView.fillView(recommends, llMenuHot);
            recommendDishView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(entity, false);
                }
            });
            handleDishChoiceEvent(recommendDishView);
            viewMap.putAll(recommendDishView.getViewMap());
            dishMap.putAll(recommendDishView.getDishMap());
        } else {
            llFamousDish.setVisibility(View.GONE);
        }
        // 3.所有菜品
        List<DishEntity> common_dishes = dishDataEntity.getCommon_dishes();
        // Common dishes render into their own container, while llCommonDish only controls whether
        // the whole section is visible.
        if (common_dishes != null && common_dishes.size() > 0) {
            allDishList.addAll(common_dishes);
            llCommonDish.setVisibility(View.VISIBLE);
            //处理普通菜品
            DetailViewInteface<List<DishEntity>> commonDishView = new DetailCommonDishView(this);
            commonDishView.fillView(common_dishes, llCommonDishContainer);
            commonDishView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(entity, false);
                }
            });
            handleDishChoiceEvent(commonDishView);
            viewMap.putAll(commonDishView.getViewMap());
            dishMap.putAll(commonDishView.getDishMap());
        } else {
            llCommonDish.setVisibility(View.GONE);
        }
        // 4.底部购物车
        handleTodayandTomorrowStatus();
        // Runs once without the day animation so the rows show counts and stock from the cart
        // before the cart listeners are attached.
        updateTodayorTomorrowDishes(false);
        // These listeners are set again on every menu load and replace the earlier ones. A change
        // in either cart re-runs the status check and refreshes every row.
        todShoppingView.setOnDishChangeListener(new ShoppingView.OnDishChangeListener() {
            @Override
            public void onDishChange() {
                handleTodayandTomorrowStatus();
                updateTodayorTomorrowDishes(false);
            }
        });
        tmrShoppingView.setOnDishChangeListener(new ShoppingView.OnDishChangeListener() {
            @Override
            public void onDishChange() {
                handleTodayandTomorrowStatus();
                updateTodayorTomorrowDishes(false);
            }
        });
        // Clearing a cart only re-runs the status check; the rows are not refreshed here.
        todShoppingView.setOnCleanDishListener(new ShoppingView.OnCleanDishListener() {
            @Override
            public void onCleanDish() {
                handleTodayandTomorrowStatus();
            }
        });
        tmrShoppingView.setOnCleanDishListener(new ShoppingView.OnCleanDishListener() {
            @Override
            public void onCleanDish() {
                handleTodayandTomorrowStatus();
            }
        });
        // Both carts end in handleChoiceOk, which reads SELECT_DAY to decide which day is ordered.
        todShoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishes) {
                handleChoiceOk();
            }
        });
        tmrShoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishes) {
                handleChoiceOk();
            }
        });


        // Only when some rows exist: the day highlight is synced again and the rows are refreshed
        // with the rotate animation on each row's tomorrow badge.
        if (viewMap != null && viewMap.size() > 0) {
            syncDayStatus();
            // 如果想看今天的详情,就得展现今天的可以点的菜单
            handleTodayandTomorrowStatus();
            updateTodayorTomorrowDishes(true);
        }

        // A dish id from the launch intent scrolls the page to that dish once and is then reset to
        // 0, so later menu reloads do not scroll again; scrollToFood ends the loading overlay
        // itself.
        if (dish_id != 0) {
            scrollToFood(dishDataEntity, dish_id);
            dish_id = 0;
        } else {
            stopLoadingAnim();
        }

        // The visible cart is reloaded from the cached map of the current day, so the cart shows
        // what was saved for this kitchen and day.
        shoppingView.setDishEntityMap(SELECT_DAY == TODAY ? KitchenCartManager.getInstance().getTodayDishMap(kitchen_id) : KitchenCartManager.getInstance().getTomorrowDishMap(kitchen_id));
        shoppingView.notifyDataChanged();
    }

    /**
     * handle little table and hotmenu dish choice event.
     *
     * @param detailViewInteface
     */
    private void handleDishChoiceEvent(DetailViewInteface detailViewInteface) {
        // Used for all three sections. Each tap moves the cart to its default state, updates that
        // dish's count, and for a plus tap also plays the fly-to-cart animation from the row's
        // ChoiceView found through viewMap.
        detailViewInteface.setOnDishChoiceClickListener(new DetailViewInteface.OnDishChoiceClickListener() {

            @Override
            public void onDishChoice(Dish dish, boolean isPlus, int count) {
                if (dish != null && viewMap != null) {
                    // if people select dish ,we must show the shopping view.
                    shoppingView.defaultStatus();
                    // isPlus says whether the tap added or removed one portion; count is not used
                    // here because the cart updates itself from the dish.
                    shoppingView.setDishEntity(dish, isPlus);
                    // Shown once per page lifetime and only when the dish carries a non-empty
                    // toast.
                    if (isShowDishToast && isPlus && !TextUtils.isEmpty(dish.getToast())) {
                        isShowDishToast = false;
                        ToastTip.show(dish.getToast());
                    }
                    // choice anim
                    if (isPlus) {
                        // The row is looked up by dish id, so the dish must have come from this
                        // menu load for the animation to start at its row.
                        ChoiceView cv = ButterKnife.findById(viewMap.get(dish.getDish_id()), R.id.cv_choice);
                        shoppingView.setDishWithAnim(KitchenDetailActivity.this, cv);
                    }
                    handleDishListInfo();
                    handleTodayandTomorrowStatus();
                }
            }

        });
    }

    /**
     * 处理菜单列表的总钱数
     */
    private void handleDishListInfo() {
        // The list is cleared and refilled instead of replaced, so any holder of the same list
        // instance sees the new contents. A null cart list gives an empty list and a total of 0.
        if (dishList == null) {
            dishList = new ArrayList<>();
        }
        dishList.clear();
        if (shoppingView.getDishList() == null) {
            all_money = 0;
        } else {
            // The cast drops the fraction: 25.8 becomes 25.
            all_money = (int) shoppingView.getDishMoney();
            dishList.addAll(shoppingView.getDishList());
        }
    }

    /**
     * handle choiceOk.
     */
    private void handleChoiceOk() {
        // Not logged in opens login with the kitchen id but not for a result, so returning from it
        // does not submit the order by itself.
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }

        // Only logged in users go on to the server pre-check; the statistics event names the
        // selected day.
        if (isLogin()) {
            if (SELECT_DAY == TODAY) {
                HJClickAgent.onEvent(mContext, "FoodTodaySelected", String.valueOf(data.getKitchen_id()));//今天选菜
            } else {
                HJClickAgent.onEvent(mContext, "FoodTmrSelected", String.valueOf(data.getKitchen_id()));//明天选菜
            }
            preCheckAddOrder();
        } else {
            // kitchen_id is passed so the login screen gets the kitchen id.
            Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
            loginIntent.putExtra("kitchen_id", kitchen_id);
            startActivity(loginIntent);
        }
    }

    /**
     * @param dishEntity    当前菜品信息
     * @param isLittleTable 是否是小桌组合套点
     */
    private void gotoHJMenuDetailActivity(DishEntity dishEntity, boolean isLittleTable) {
        // Rebuilt first so the detail screen receives the current cart and total.
        handleDishListInfo();
        HJClickAgent.onEvent(mContext, "KitchenDetailMenuDetail", String.valueOf(dishEntity.getDish_id()));
        Intent intent = new Intent(mContext, FoodDetailActivity.class);
        // Both carts are sent to the detail screen as dishList, all_money and the day. On the way
        // back, BACK_MENU_DETAIL returns both day maps, which onActivityResult loads into the
        // carts.
        GoFoodDetailParams params = new GoFoodDetailParams(data, dishEntity, dishList, isLittleTable, true, shoppingStatus, SELECT_DAY, all_money);
        intent.putExtra("kitchen_params", params);
        intent.putExtra("isBusyTipClosed", isBusyTipClosed);//忙碌提示是否已关闭
        // The busy tip flag is passed so a tip closed here stays closed on the detail screen.
        startActivityForResult(intent, GOTO_MENU_DETAIL);
    }

    /**
     * Only reads extras and creates objects; no views are touched, so it can run before
     * setContentView's views are bound.
     */
    private void initData() {
        viewMap = new HashMap<>();
        dishMap = new HashMap<>();
        dishList = new ArrayList<>();
        commentViews = new ArrayList<>();
        mShareView = new ShareView(this);
        mTicketView = new TicketView(this);
        Intent intent = getIntent();
        kitchen_name = intent.getStringExtra("kitchen_name");
        isBusyTipClosed = intent.getBooleanExtra("isBusyTipClosed", false);
        business_start = intent.getStringExtra("business_start");
        business_end = intent.getStringExtra("business_end");
        kitchen_image_urls = intent.getStringExtra("kitchen_image_url");
        kitchen_address = intent.getStringExtra("kitchen_address");
        kitchen_id = intent.getIntExtra("kitchen_id", 0);
        tod_open = intent.getIntExtra("tod_open", 0);
        tmr_open = intent.getIntExtra("tmr_open", 0);
        is_open = intent.getIntExtra("is_open", 0);
        dish_id = intent.getIntExtra("dish_id", 0);
        // select_day defaults to TODAY. kitchen_id defaults to 0, and
        // getKitchenDataFromNet treats that as a closed kitchen.
        SELECT_DAY = intent.getIntExtra("select_day", TODAY);
        // The kitchen name is sent to the analytics SDK only when non-empty; the id always is.
        if (!StringUtil.isEmpty(kitchen_name))
            growingIO.setPS1(this, kitchen_name);
        growingIO.setPS2(this, String.valueOf(kitchen_id));

    }

    private void initView() {
        pullToZoomScrollView = (PullToZoomScrollView) findViewById(R.id.pullToZoomScrollView);
        // The header keeps a 16:9 ratio of the screen width. A 1080 pixel wide screen gives 1080 *
        // 9 / 16 = 607 pixels, and the scroll maths in onScrollChanged and HANDLER_SCROLL uses the
        // same expression.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth * 9 / 16);
        pullToZoomScrollView.setHeaderLayoutParams(layoutParams);
        pullToZoomScrollView.setParallax(true);
        // The banner pager is the pull-to-zoom view, so pulling down stretches the photos.
        vpKitchenImage = pullToZoomScrollView.getZoomView();
        FrameLayout flImageContainer = pullToZoomScrollView.getHeaderView();
        rlMarqueeView = (RelativeLayout) flImageContainer.findViewById(R.id.rl_marquee_view);
        marqueeView = (MarqueeView) flImageContainer.findViewById(R.id.marqueeView);
        llKitchenImageCircle = (LinearLayout) flImageContainer.findViewById(R.id.i_ll_kitchen_detail_head_circle);
        // content view
        View contentView = pullToZoomScrollView.getContentView();

        // top布局
        llTopSelectDay = (LinearLayout) findViewById(R.id.i_ll_kitchen_detail_top_select_day);
        tvTopSelectToday = (TextView) findViewById(R.id.i_tv_kitchen_detal_top_select_day_today);
        tvTopSelectTomorrow = (TextView) findViewById(R.id.i_tv_kitchen_detal_top_select_day_tomorrow);
        viewTodayTopIndicator = findViewById(R.id.view_today_top_indicator);
        viewTomorrowTopIndicator = findViewById(R.id.view_tomorrow_top_indicator);

        ivBack = (ImageView) findViewById(R.id.i_iv_kitchen_detail_back);
        llBack = (LinearLayout) findViewById(R.id.i_ll_kitchen_detail_back);
        llFavoriteShare = (LinearLayout) findViewById(R.id.ll_favorite_share);
        rlHeart = (RelativeLayout) findViewById(R.id.i_rl_kitchen_detail_heart);
        tvHeartNum = (TextView) findViewById(R.id.i_tv_kitchen_detail_heart_num);
        ivHeart = (ImageView) findViewById(R.id.i_iv_kitchen_detail_heart);
        ivShare = (ImageView) findViewById(R.id.i_iv_kitchen_detail_share);
        llTop = (LinearLayout) findViewById(R.id.i_ll_kitchen_detail_top);
        viewGray = findViewById(R.id.i_view_kitchen_detail_gray);
        viewTopLine = findViewById(R.id.i_view_kitchen_detail_top_line);
        ivBottomTag = (ImageView) findViewById(R.id.i_iv_kitchen_detail_bottom_tag);

        todShoppingView = (ShoppingView) findViewById(R.id.todShoppingView);//今天购物车
        tmrShoppingView = (ShoppingView) findViewById(R.id.tmrShoppingView);//明天购物车
        // The alias starts on today's cart; handleTodayandTomorrowStatus moves it if SELECT_DAY is
        // tomorrow.
        shoppingView = todShoppingView;// 初始加载第一个为TodayShoppingView

        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);//加载界面
        ivLoading = (ImageView) findViewById(R.id.iv_loading);
        // The loading frames are the background drawable of ivLoading, so the layout must set that
        // background to an AnimationDrawable or this cast fails.
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();

        llSelectTmrDishLayout = (LinearLayout) findViewById(R.id.ll_select_tomorrow_layout);
        tvSelectTmrTip1 = (TextView) findViewById(R.id.tv_select_tomorrow_tip1);
        tvSelectTmrTip2 = (TextView) findViewById(R.id.tv_select_tomorrow_tip2);
        // 评论
        llComment = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_comment);
        llComment.setVisibility(View.GONE);
        tvCommentNum = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num);
        llCommentList = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_comment_list);
        tvCommentSeeMore = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_see_more);
        llLittleTableAll = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_all_little_table);
        tvToday = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detal_select_day_today);
        tvTomorrow = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detal_select_day_tomorrow);
        viewTodayBottomIndicator = contentView.findViewById(R.id.view_today_bottom_indicator);
        viewTomorrowBottomIndicator = contentView.findViewById(R.id.view_tomorrow_bottom_indicator);
        llLittleTable = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_little_table);// 小桌
        llMenuHot = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_menu_hot);
        llAllMenu = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_all_menu);
        tvCommentLeft = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num_left);
        tvCommentRight = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num_right);
        llFamousDish = (LinearLayout) contentView.findViewById(R.id.ll_famous_dish);//招牌菜
        llCommonDish = (LinearLayout) contentView.findViewById(R.id.ll_common_dish);
        llCommonDishContainer = (LinearLayout) contentView.findViewById(R.id.ll_common_dish_container);
        llHeaderContainer = (LinearLayout) contentView.findViewById(R.id.ll_header_container);// 头布局内容
        //重新订购相关视图
        rlDishAgain = (RelativeLayout) contentView.findViewById(R.id.rl_dish_again);
        tvDishAgainNames = (TextView) contentView.findViewById(R.id.tv_dish_again_names);
        tvDishAgainMoneySign = (TextView) contentView.findViewById(R.id.tv_dish_again_money_sign);
        tvDishAgainMoney = (TextView) contentView.findViewById(R.id.tv_dish_again_money);
        tvDishAgain = (TextView) contentView.findViewById(R.id.tv_dish_again);
        tvDishAgainTime = (TextView) contentView.findViewById(R.id.tv_dish_again_time);
        //默认的GONE和VISIBLE隐藏
        rlLoading.setVisibility(View.VISIBLE);
        // The menus stay hidden until getAllDishListV25 returns data, and the loading overlay
        // covers the page until then.
        llAllMenu.setVisibility(View.GONE);
        llLittleTableAll.setVisibility(View.GONE);
        viewGray.setVisibility(View.GONE);
        // 头布局
        headerKitchenDetailView = new HeaderKitchenDetailView(this);//厨房详情
        headerKitchenDetailAuthView = new HeaderKitchenDetailAuthView(this);//认证标签
        headerKitchenDetailAddressView = new HeaderKitchenDetailAddressView(this);//厨房地址
        headerKitchenDetailTicketView = new HeaderKitchenDetailTicketView(this);//红包
        // The header views are built with the data known at this point, which is null, or with
        // null, and are filled later through dealWithTheView when the responses arrive.
        headerKitchenDetailView.fillView(data, llHeaderContainer);
        headerKitchenDetailAuthView.fillView(null, llHeaderContainer);
        headerKitchenDetailAddressView.fillView(data, llHeaderContainer);
        headerKitchenDetailTicketView.fillView(null, llHeaderContainer);

        // The intent's business hours allow the cart status to be shown before the detail response
        // arrives.
        if (getIntent().hasExtra("business_start") && getIntent().hasExtra("business_end")) {
            handleTodayandTomorrowStatus();
        }

        // Null hours are replaced by empty strings so later hour parsing receives a string.
        if (StringUtils.isEmpty(business_start)) {
            business_start = "";
        }
        if (StringUtils.isEmpty(business_end)) {
            business_end = "";
        }
        // Colours the day tabs to match SELECT_DAY from the intent before any click.
        syncDayStatus();
        getKitchenImage(kitchen_image_urls);
        //控制弹框
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "KitchenDetailView", kitchen_id + "", "", "", "", "", "");
        // Asks whether a popup is configured for this kitchen's page.
        sUtils.getShowDialog();
        /*字体-START*/
        setTitleTypeface(tvSelectTmrTip1, tvSelectTmrTip2, tvDishAgainNames, tvDishAgain);
        setContentTypeface(tvCommentNum, tvTopSelectTomorrow, tvDishAgainTime, tvDishAgainMoneySign, tvDishAgainMoney, tvCommentSeeMore, tvCommentLeft, tvCommentRight, tvToday, tvTomorrow, tvTopSelectToday);
        /*字体-END*/
    }

    /**
     * The getApplicationContext call's result is not used. Most clicks go to onClick; the header
     * views, marquee, ticket view and scroll view get their own listeners.
     */
    private void initListener() {
        getApplicationContext();
        llBack.setOnClickListener(this);
        rlHeart.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvTomorrow.setOnClickListener(this);
        tvTopSelectToday.setOnClickListener(this);
        tvTopSelectTomorrow.setOnClickListener(this);
        tvCommentSeeMore.setOnClickListener(this);
        ivBottomTag.setOnClickListener(this);
        tvDishAgain.setOnClickListener(this);
        // 跳转到厨房故事
        headerKitchenDetailView.setOnJumpClickListener(new HeaderKitchenDetailView.OnJumpClickListener() {

            @Override
            public void onJump() {
                // The story opens only once both the detail and the story responses have arrived.
                HJClickAgent.onEvent(KitchenDetailActivity.this, "KitchenStoryClick_V2.9");
                startKitchenStoryActivity();
            }
        });
        // The dialog is built once and reused, and it lists the auth view's current tags instead
        // of the list passed in.
        headerKitchenDetailAuthView.setOnAuthJumpClickListener(new HeaderKitchenDetailAuthView.OnAuthJumpClickListener() {
            @Override
            public void onJump(List<KitchenTagsAuth> authList) {
                if (data != null) {
                    HJClickAgent.onEvent(KitchenDetailActivity.this, "IconClick");//点击认证标签
                    if (kitchenTagDialog == null) {
                        kitchenTagDialog = new KitchenTagDialog(mContext);
                    }
                    kitchenTagDialog.show(headerKitchenDetailAuthView.getAuthList());
                }
            }
        });

        // Opens the full comment list filtered by the tapped tag id and type.
        headerKitchenDetailAuthView.setOnCommentJumpClickListener(new HeaderKitchenDetailAuthView.OnCommentJumpClickListener() {
            @Override
            public void onJump(int comment_num, int tag_id, int tag_type) {
                HJClickAgent.onEvent(mContext, "KitchenDetailComment");//评论
                Intent commentIntent = new Intent(mContext, KitchenCommentActivity.class);
                commentIntent.putExtra("kitchen_id", kitchen_id);
                commentIntent.putExtra("tag_id", tag_id);
                commentIntent.putExtra("tag_type", tag_type);
                startActivity(commentIntent);
            }
        });
        // startKitchenMap does nothing until the detail has loaded.
        headerKitchenDetailAddressView.setOnJumpClickListener(new HeaderKitchenDetailAddressView.OnJumpClickListener() {
            @Override
            public void onJump() {
                startKitchenMap();
            }
        });

        // 点击红包
        headerKitchenDetailTicketView.setOnJumpClickListener(new HeaderKitchenDetailTicketView.OnJumpClickListener() {
            @Override
            public void onJump() {
                // Logged out users go to login for NOT_LOGIN_GET_TICKET, and the ticket request
                // runs after a LOGIN_OK result.
                if (isLogin()) {
                    if (CheckNetUtils.checkNet(mContext)) {
                        /*统计信息-开始*/
                        HJClickAgent.onEvent(mContext, "KitchenTicketClick", String.valueOf(kitchen_id));
                        /*统计信息-结束*/
                        mControl.getKitchenTicketList(kitchen_id, 1);// 获取饭票
                    } else {
                        showToast(getString(R.string.s_no_net));
                    }
                } else {
                    goLogin();
                }
            }
        });

        // 跳转到广播
        rlMarqueeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                HJClickAgent.onEvent(mContext, "BoardcastClick");
                // The dialog is created on first tap and reused. data is not checked here, and the
                // marquee only becomes visible after the detail has loaded.
                if (broadcastDialog == null) {
                    broadcastDialog = new BroadcastDialog(mContext);
                }
                broadcastDialog.showWithBroadcast(data.getBroadcast());
            }
        });
        // 关闭获取现在可用的饭票
        mTicketView.setOnDismissListener(new TicketView.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Closing the ticket view refreshes the available ticket header, so newly claimed
                // tickets show there.
                mControl.getNowAvailableTicket(kitchen_id);
            }
        });
        // 监听scrollView的滑动
        pullToZoomScrollView.setOnScrollListener(new PullToZoomScrollView.OnScrollViewChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The other fields track the floating day bar and the colour of the top bar as the
                // page scrolls.
                topLeftY = t;

                // A y of 0 or less means the menu block has not been laid out yet, so the floating
                // bar logic is skipped.
                int y = (int) llAllMenu.getY();
                if (y > 0) {
                    // The threshold is the menu top in page coordinates, header height plus
                    // llAllMenu's y, minus 42 dp. With a 607 pixel header, a menu y of 800 and 42
                    // dp equal to 126 pixels, the floating bar appears once t passes 1281.
                    y = mScreenWidth * 9 / 16 + y - DensityUtil.dip2px(mContext, 42);
                    // Past the threshold the in-content day tabs have scrolled away, so the
                    // floating copy is shown instead.
                    if (topLeftY > y) {
                        viewTopLine.setVisibility(View.VISIBLE);
                        llTopSelectDay.setVisibility(View.VISIBLE);
                        // Within the next 42 dp the bar follows the content. With the threshold at
                        // 1281, a t of 1331 gives a top margin of 1281 - 1331 = -50, so the bar
                        // slides up one pixel per pixel scrolled.
                        if (topLeftY <= (DensityUtil.dip2px(mContext, 42) + y)) {
                            isAllHideTable = false;
                            // The margin is 0 at the threshold and becomes more negative as t
                            // grows.
                            int selectFloatTop = y - topLeftY;
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                            lp.topMargin = selectFloatTop;
                            llTopSelectDay.setLayoutParams(lp);
                        } else {
                            // Beyond that band the bar is parked at -45 dp, off screen, and the
                            // flag keeps this from being set again on every scroll event.
                            if (!isAllHideTable) {
                                isAllHideTable = true;
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                                lp.topMargin = -DensityUtil.dip2px(mContext, 45);
                                llTopSelectDay.setLayoutParams(lp);
                            }
                        }


                        // Scrolling up brings the floating bar back with the slide animation and
                        // allows later downward scrolls to hide it.
                        if (oldt > t) {
                            isFirstAnimation = false;
                            showTop();
                        }
                        // A downward scroll hides the bar only after an upward scroll has happened
                        // past the threshold.
                        if (t > oldt) {
                            if (!isFirstAnimation) {
                                hideTop();
                            }
                        }
                    } else {
                        // Above the threshold the floating bar is hidden and the first-animation
                        // guard is set again. The divider follows only the half-width colour rule.
                        llTopSelectDay.setVisibility(View.GONE);
                        isFirstAnimation = true;
                        if (topLeftY >= mScreenWidth / 2) {
                            viewTopLine.setVisibility(View.VISIBLE);
                        } else {
                            viewTopLine.setVisibility(View.GONE);
                        }
                    }
                }


                // Half the screen width is the colour switch point, for example 540 pixels on a
                // 1080 pixel wide screen.
                if (topLeftY >= mScreenWidth / 2) {
                    // The flag makes the style change once per crossing instead of resetting
                    // resources on every scroll event.
                    if (!isChangeColor) {
                        isChangeColor = true;
                        llFavoriteShare.setBackgroundResource(R.color.transparent);
                        ivBack.setImageResource(R.drawable.ic_kitchen_detail_back);
                        tvHeartNum.setTextColor(getResources().getColor(R.color.c_home_city_font));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
                        llTop.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else {
                    // Scrolling back above the point returns to the dark half-transparent style
                    // and hides the divider.
                    if (isChangeColor) {
                        isChangeColor = false;
                        llFavoriteShare.setBackgroundResource(R.drawable.drawable_half_black_bg);
                        ivBack.setImageResource(R.drawable.btn_kitchen_detail_back);
                        tvHeartNum.setTextColor(getResources().getColor(R.color.white));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
                        llTop.setBackgroundColor(getResources().getColor(R.color.c_kitchen_detail_top_transparent));
                        viewTopLine.setVisibility(View.GONE);
                    }
                }
                // Called on every scroll so the heart icon set follows the bar style chosen by
                // isChangeColor.
                if (data != null) {
                    handleCollectKitchenStatus(data.getIs_collected(), data.getCollect_amount());
                }
            }

        });
    }

    /**
     * Both the in-content and the floating day tabs share cases, and switching runs only when the
     * other day is currently selected.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.civ_kitchen_avatar://点击头像
                HJClickAgent.onEvent(mContext, "KitchenAvatarClick");
                startKitchenStoryActivity();//厨房故事
                break;
            case R.id.i_iv_kitchen_detail_bottom_tag://底部标签
                // The bottom tag is faded out only when it is marked as showing, so repeated taps
                // do nothing.
                if (isShowTag) {
                    isShowTag = false;
                    AnimUtils.amAlphaHideTag(ivBottomTag);
                }
                break;
            case R.id.i_ll_kitchen_detail_back:
                HJClickAgent.onEvent(mContext, "KitchenDetailBack");//点击返回
                // Returns the selected day and busy-tip state to the caller with BACK_MENU_DETAIL
                // before closing, the same as onBackPressed.
                Intent intent = new Intent();
                intent.putExtra("select_day", SELECT_DAY);
                intent.putExtra("isBusyTipClosed", isBusyTipClosed);
                setResult(BACK_MENU_DETAIL, intent);
                finish();
                break;
            case R.id.i_rl_kitchen_detail_heart:
                HJClickAgent.onEvent(mContext, "KitchenDetailHeart");
                if (!CheckNetUtils.checkNet(this)) {
                    showToast(getString(R.string.s_no_net));
                    return;
                }
                // A collect request is already running; a second tap is ignored until the response
                // or a failure clears the flag.
                if (isCollect) {
                    return;
                }
                // The current state comes from data, so the toggle cannot work before the detail
                // has loaded.
                if (data == null) {
                    showToast("网络不给力，请返回重试");
                    return;
                }
                if (isLogin()) {
                    // An is_collected of 0 sends a collect request, and any other value sends an
                    // uncollect request.
                    if (data.getIs_collected() == 0) {
                        collectKitchen();
                    } else {
                        disCollectKitchen();
                    }
                } else {
                    Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.i_iv_kitchen_detail_share://点击分享
                mShareView.show();
                break;
            case R.id.i_tv_kitchen_detal_top_select_day_today:
            case R.id.i_tv_kitchen_detal_select_day_today:
                // changeDay does not switch day when no menu rows are loaded, but the dish list
                // request below still goes out using SELECT_DAY as it is after that.
                if (SELECT_DAY == TOMORROW) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailToday");
                    changeDay();
                    getAllDishListV25();
                    // The reorder request passes false for today's date string, matching
                    // requestApis.
                    if (isLogin()) {
                        mControl.reorder(kitchen_id, DateUtil.getDayString(false));
                    }
                }
                break;
            case R.id.i_tv_kitchen_detal_top_select_day_tomorrow:
            case R.id.i_tv_kitchen_detal_select_day_tomorrow:
                // A tap on the tomorrow tab runs the same steps as the today tab, but with
                // getDayString(true).
                if (SELECT_DAY == TODAY) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailTomorrow");
                    changeDay();
                    getAllDishListV25();
                    if (isLogin()) {
                        mControl.reorder(kitchen_id, DateUtil.getDayString(true));
                    }
                }
                break;
            // Fills the visible cart from the last order shown in the reorder banner.
            case R.id.tv_dish_again:
                dealWithReorder();
                break;
            case R.id.i_tv_kitchen_detail_comment_see_more:
                HJClickAgent.onEvent(mContext, "KitchenDetailBottomComment");
                Intent comIntent = new Intent(mContext, KitchenCommentActivity.class);
                comIntent.putExtra("kitchen_id", kitchen_id);
                startActivity(comIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no reorder dishes are kept. Otherwise it hides the banner, zeroes the row
     * counters for everything in the current cart, rebuilds a cart list from the old order and
     * opens the cart.
     */
    private void dealWithReorder() {
        if (dishesAgain != null && dishesAgain.size() != 0) {
            // The banner is hidden as soon as it is used, so the same order cannot be added twice
            // from it.
            rlDishAgain.setVisibility(View.GONE);
            if (SELECT_DAY == TODAY) {
                HJClickAgent.onEvent(mContext, "KitchenTodayReOrderClick");
            } else {
                HJClickAgent.onEvent(mContext, "KitchenTomorrowReOrderClick");
            }
            // Every dish in the current cart gets a row count of 0 before the old order is
            // applied, so rows no longer in the order read 0.
            List<Dish> oldDishList = shoppingView.getDishList();//清空上一次的菜单
            if (oldDishList != null && oldDishList.size() > 0) {
                for (int i = 0; i < oldDishList.size(); i++) {
                    setDishCountByDishId(oldDishList.get(i).getDish_id(), 0);
                }
            }
            //按上次订单重新组装菜单
            int size = dishesAgain.size();
            // hasRice tracks whether the old order already carried the rice entry, so a second one
            // is not added below.
            List<Dish> dishes = new ArrayList<>();
            boolean hasRice = false;
            for (int i = 0; i < size; i++) {
                ReorderDish dishAgain = dishesAgain.get(i);
                Dish dish = new Dish();
                // In a reorder, dish id 1 is treated as the rice entry and moved to id 0, the id
                // that the added rice entry below also uses.
                if (dishAgain.getDish_id() == 1) {
                    hasRice = true;
                    dish.setDish_id(0);
                } else {
                    dish.setDish_id(dishAgain.getDish_id());
                }
                dish.setDish_id(dishAgain.getDish_id() == 1 ? 0 : dishAgain.getDish_id());
                dish.setName(dishAgain.getDish_name());
                dish.setCount(dishAgain.getCount());
                dish.setPrice(dishAgain.getDish_price());
                // The menu's own Dish is used for staple, stock and toast fields, looked up by the
                // mapped id.
                Dish dishCache = dishMap.get(dish.getDish_id());
                if (dishCache != null) {
                    dish.setHas_staple(dishCache.getHas_staple());
                    dish.setStaple_num(dishCache.getStaple_num());
                    dish.setStaple_price(dishCache.getStaple_price());
                    // With a cached dish the line price is unit price times count, for example 12
                    // times 3 gives 36. Without one, the price from the old order is kept as it
                    // is.
                    dish.setPrice(dishCache.getPrice() * dishAgain.getCount());
                    dish.setStock(dishCache.getStock());
                    dish.setToast(dishCache.getToast());
                    dish.setTmr_only(dishCache.getTmr_only());
                } else {
                    // A dish missing from the current menu gets no staple and the current rice
                    // price.
                    dish.setHas_staple(0);
                    dish.setStaple_num(0);
                    dish.setStaple_price((int) rice_price);
                }
                setDishCountByDishId(dish.getDish_id(), dish.getCount());
                dishes.add(dish);
            }
            // A rice entry with price 0 and stock 99 is put first when the old order had none, at
            // index 0 of the list.
            if (!hasRice) {
                Dish riceEntity = new Dish();
                riceEntity.setDish_id(0);
                riceEntity.setName("米饭");
                riceEntity.setPrice(0);
                riceEntity.setStock(99);
                riceEntity.setHas_staple(0);
                riceEntity.setStaple_num(0);
                riceEntity.setTmr_only(0);
                riceEntity.setStaple_price((int) rice_price);
                // Inserted at index 0, so the rice entry comes first in the list.
                dishes.add(0, riceEntity);
            }
            // The rebuilt list replaces the cart contents, and then the cart is made visible and
            // expanded.
            shoppingView.setDishEntityList(dishes);
            shoppingView.showShoppingView();
            shoppingView.show();
        }
    }

    /**
     * @param dish_id 菜品id
     * @param count   数量
     */
    private void setDishCountByDishId(int dish_id, int count) {
        // Dish ids with no row in viewMap, such as a dish no longer on the menu, are skipped
        // without error.
        View view = viewMap.get(dish_id);
        if (view != null) {
            ChoiceView cv = ButterKnife.findById(view, R.id.cv_choice);
            if (cv != null) {
                cv.setCount(count);
            }
        }
    }

    /**
     * Set by reorderCallBack and read by dealWithReorder; it stays null until a reorder response
     * with data arrives.
     */
    private List<ReorderDish> dishesAgain;

    /**
     * A null entity is ignored. A non-zero code or missing data shows the server message, and
     * otherwise the ticket header renders the activity data.
     */
    public void getNowAvailableTicketCallBack() {
        AvailableTicket entity = (AvailableTicket) mModel.get(1);
        if (entity != null) {
            AvailableTicketData ticketData = entity.getData();
            if (ticketData != null && entity.getCode() == 0) {
                headerKitchenDetailTicketView.dealWithTheView(ticketData.getActivity());
            } else {
                ToastTip.show(entity.getMsg());
            }
        }
    }

    /**
     * 到登录页面
     */
    private void goLogin() {
        // Uses NOT_LOGIN_GET_TICKET so that a LOGIN_OK result re-requests the ticket list.
        Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
        loginIntent.putExtra("kitchen_id", kitchen_id);
        startActivityForResult(loginIntent, NOT_LOGIN_GET_TICKET);
    }

    /**
     * 判断能不能提交订单
     */
    private void preCheckAddOrder() {
        // Rebuilt first so the dish list, staple list and total sent to the server match the
        // visible cart.
        handleDishListInfo();
        // The staple list uses the int rice price, and the date string is tomorrow's only when
        // SELECT_DAY is TOMORROW.
        mControl.preCheckAddOrder(this, kitchen_id, KitchenUtils.getDishList(dishList), KitchenUtils.getStapleList(dishList, (int) rice_price), all_money, DateUtil.getDayString(SELECT_DAY == TOMORROW));
    }

    /**
     * 预下单成功回调
     */
    public void preCheckAddOrderCallBack() {
        // Reads both the risk result and the order check from mModel, under different keys.
        RiskEntity entity = (RiskEntity) mModel.get(RiskEntity.class.getSimpleName());
        OrderCheck orderCheck = (OrderCheck) mModel.get("OrderCheckData");
        // A code of 0 builds the confirm order params from the cart, the loaded detail and the
        // delivery price.
        if (entity.getCode() == 0) {
            ConfirmOrderParams params = new ConfirmOrderParams();
            params.setKitchen_id(kitchen_id);
            params.setKitchen_name(kitchen_name);
            params.setDish_list(dishList);
            params.setIs_distr(data.getIs_distr());
            params.setIs_refectory(data.getIs_refectory());
            params.setIs_door(data.getIs_door());
            params.setDistr_price(distr_price);
            params.setAll_money(all_money);
            params.setRice_price((int) rice_price);
            params.setCook_name(data.getCook_name());
            params.setCook_phone(data.getTelephone());
            params.setStart_time(data.getBusiness_start());
            params.setEnd_time(data.getBusiness_end());
            params.setBox_fee(data.getBox_fee());
            params.setSelect_day(SELECT_DAY);
            params.setKitchen_address(kitchen_address);
            // A refresh value of 1 reloads the dish list, while the navigation below still goes
            // ahead.
            if (orderCheck.getData().getRefresh() == 1) {
                getAllDishListV25();
            }
            // A code type of -1 goes straight to order confirmation. Any other value opens the
            // identity check screen with that type; that screen can return GOTO_CONFIRM_ORDER,
            // after which onActivityResult opens confirmation with the returned params.
            if (entity.getData().getCode_type() == -1) {
                NavigateManager.gotoHJConfirmOrderActivity(this, params, GOTO_CONFIRM_ORDER);
            } else {
                showToast("需要验证您的身份");
                NavigateManager.gotoRiskControlActivity(this, entity.getData().getCode_type(), params, GOTO_RISK_CONTROL);
            }
        } else if (entity.getCode() == 202) {
            loginInOtherWay(this);
        } else {
            showToast(entity.getMsg());
        }
    }

    /**
     * Shows the server message unless the code is 202, which goes to loginInOtherWay. A null check
     * result is ignored.
     */
    public void preCheckFailedCallBack() {
        OrderCheck orderCheck = (OrderCheck) mModel.get(OrderCheck.class.getSimpleName());
        if (orderCheck != null) {
            if (orderCheck.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                ToastTip.show(orderCheck.getMsg());
            }
        }
    }


    //end onTask Method
    private void startKitchenMap() {
        // Does nothing until the detail has loaded; the map screen gets position, name, address,
        // distance and house number from data.
        if (data != null) {
            HJClickAgent.onEvent(mContext, "KitchenAddressClick");
            Intent intent = new Intent(mContext, HJKitchenMapActivity.class);
            intent.putExtra("latitude", data.getLatitude());
            intent.putExtra("longitude", data.getLongitude());
            intent.putExtra("name", data.getKitchen_name());
            intent.putExtra("address", data.getAddress());
            intent.putExtra("distance", data.getDistance());
            intent.putExtra("kitchen_id", data.getKitchen_id());
            intent.putExtra("is_kitchen_detail", true);
            intent.putExtra("house_number", data.getHouse_number());
            startActivity(intent);
        }
    }

    /**
     * Set from the story and share responses in handleMsg and passed together to the story screen.
     */
    private KitchenStory story;
    private Share share;


    /**
     * 进入厨房故事页面
     */
    private void startKitchenStoryActivity() {
        // Both the detail and the story must have arrived; a tap before that does nothing. The
        // story screen returns BACK_TO_DETAIL with collect state, which onActivityResult applies.
        if (data != null && story != null) {
            Intent storyIntent = new Intent(mContext, KitchenStoryActivity.class);
            storyIntent.putExtra("story", story);
            storyIntent.putExtra("share", share);
            storyIntent.putExtra("tel_msg", data.getTel_msg());
            startActivityForResult(storyIntent, GOTO_STORY);
        }
    }

    /**
     * 收藏厨房
     */
    private void collectKitchen() {
        // No request is sent without a network. An empty stored uToken clears the login data and
        // closes the page instead of sending.
        if (CheckNetUtils.checkNet(mContext)) {
            String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                // Set before sending and cleared in KitchenDetailCallBack, so the heart cannot
                // fire twice while waiting.
                isCollect = true;
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(COLLECT_KITCHEN);
                Map<String, String> params = new HashMap<>();
                params.put("utoken", utoken);
                params.put("kitchen_id", kitchen_id + "");
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UCollection/add", params, callback);
            } else {
                // Collect passes false here while uncollect passes true; the page is closed in
                // both cases.
                clearPhoneNumandToken(false);
                finish();
            }

        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * 取消收藏厨房
     */
    private void disCollectKitchen() {
        // Same flow as collectKitchen but with the remove endpoint, and the success path lowers
        // the count by one.
        if (CheckNetUtils.checkNet(mContext)) {
            String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                isCollect = true;
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(DIS_COLLECT_KITCHEN);
                Map<String, String> params = new HashMap<>();
                params.put("utoken", utoken);
                params.put("kitchen_id", kitchen_id + "");
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UCollection/remove", params, callback);
            } else {
                // Passes true to clearPhoneNumandToken, unlike collectKitchen, before closing.
                clearPhoneNumandToken(true);
                finish();
            }

        } else {
            showToast(getString(R.string.s_no_net));
        }
    }





    /**
     * 标识今天和明天的点击头效果
     */
    private void syncDayStatus() {
        // Highlights the selected day in orange in both the floating bar and the in-content tabs,
        // and resets the other day to black text with a white indicator.
        if (SELECT_DAY == TODAY) {
            tvTopSelectToday.setTextColor(getResources().getColor(R.color.orange));
            viewTodayTopIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
            tvToday.setTextColor(getResources().getColor(R.color.orange));
            viewTodayBottomIndicator.setBackgroundColor(getResources().getColor(R.color.orange));

            tvTopSelectTomorrow.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTomorrowTopIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            tvTomorrow.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTomorrowBottomIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tvTopSelectToday.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTodayTopIndicator.setBackgroundColor(getResources().getColor(R.color.white));
            tvToday.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTodayBottomIndicator.setBackgroundColor(getResources().getColor(R.color.white));

            tvTopSelectTomorrow.setTextColor(getResources().getColor(R.color.orange));
            viewTomorrowTopIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
            tvTomorrow.setTextColor(getResources().getColor(R.color.orange));
            viewTomorrowBottomIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * 在今天和明天之间切换
     */
    private void changeDay() {
        //没有菜单时不切换
        if (viewMap != null && viewMap.size() > 0) {
            // With two days this toggles. It then recolours the tabs, recomputes the cart status
            // and refreshes all rows with the badge animation. Callers that also need the new
            // day's menu must call getAllDishListV25 themselves.
            if (SELECT_DAY == TODAY) {
                SELECT_DAY = TOMORROW;
            } else {
                SELECT_DAY = TODAY;
            }
            syncDayStatus();
            handleTodayandTomorrowStatus();
            updateTodayorTomorrowDishes(true);
        }
    }

    /**
     * is_open表示是否营业，为0时完全休息，不接受订单;
     * tod_open是今天的营业状态，0或1;
     * tmr_open是明天的营业状态，0或1。
     * <p/>
     * 规则：
     * 1. 如果is_open=1 =》正常营业,开始判断tod和tmr
     * 2. 如果is_open=0,=》休息
     */
    private void handleTodayandTomorrowStatus() {
        // The alias is moved to the selected day's cart first, so every status call below acts on
        // that cart. is_open of 0 locks both days. Otherwise today depends on tod_open, tmr_open
        // and the current hour compared with the business hours, and tomorrow depends only on
        // tmr_open.
        if (SELECT_DAY == TODAY) {
            todShoppingView.setVisibility(View.VISIBLE);
            tmrShoppingView.setVisibility(View.GONE);
            shoppingView = todShoppingView;
            shoppingView.setTodayTextView();
        } else {
            todShoppingView.setVisibility(View.GONE);
            tmrShoppingView.setVisibility(View.VISIBLE);
            shoppingView = tmrShoppingView;
            shoppingView.setTomorrowTextView();
        }
        // 如果休息,两边都是休息
        if (is_open == 0) {
            // A closed kitchen locks everything: shoppingStatus 1, with neither cart allowed to
            // keep its cache.
            shoppingView.setStatusGreyText("休息中，不接受订单");
            llSelectTmrDishLayout.setVisibility(View.GONE);
            shoppingStatus = 1;
            isShowTodShoppingView = false;
            isShowTmrShoppingView = false;
            Logger.d("log-time", "is_open: " + is_open + "\n" + "tod_open: " + tod_open + "\n" + "tmr_open: " + tmr_open);
        } else {
            // The start hour is truncated to int before it is compared and shown, so a start of
            // 9.5 shows as 9 and the kitchen counts as open from 9.
            int businessStart = (int) DateUtil.getHourByString(business_start);
            float businessEnd = DateUtil.getHourByString(business_end);
            float currentHour = DateUtil.getCurrentHour();

            // Today's cutoff is half an hour before closing: an end of 21.0 becomes 20.5. An end
            // of 0 is left as it is.
            if (businessEnd > 0) {
                businessEnd -= 0.5f;
            }
            Logger.d("log-time", "businessStart: " + businessStart + "\n" + "businessEnd: " + businessEnd + "\n" + "currentHour: " + currentHour + "\n" + "is_open: " + is_open + "\n" + "tod_open: " + tod_open + "\n" + "tmr_open: " + tmr_open);
            // 先隐藏空菜单的提示
            llSelectTmrDishLayout.setVisibility(View.GONE);
            // 先写成正常，后面在修改
            shoppingView.defaultStatus();
            // Starts from the default state, then each branch sets the status text, shoppingStatus
            // and which day's cache may be kept.
            if (SELECT_DAY == TODAY) {// 今天
                shoppingView.setTodayTextView();
                // Closed today: if tomorrow is also closed the cart is locked; otherwise the
                // basket is hidden and a link to tomorrow's menu appears, with status 4.
                if (tod_open == 0) {//今天是否营业
                    // Both days closed, so the cart is locked and neither cached cart is kept.
                    if (tmr_open == 0) {//明天是否营业
                        shoppingView.setStatusGreyText("休息中，不接受订单");
                        shoppingStatus = 1;
                        isShowTodShoppingView = false;
                        isShowTmrShoppingView = false;
                    } else {
                        // The link's click runs changeDay, so it only switches day when rows are
                        // loaded.
                        shoppingView.setBasketGone();
                        llSelectTmrDishLayout.setVisibility(View.VISIBLE);
                        tvSelectTmrTip1.setText("查看明日菜单");
                        tvSelectTmrTip2.setText("休息中，可预订明日" + businessStart + "点以后美食");
                        // A new listener is set each time, replacing the previous one.
                        llSelectTmrDishLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                NBSEventTrace.onClickEvent(view);
                                changeDay();
                            }
                        });
                        shoppingStatus = 4;
                        isShowTodShoppingView = false;
                        isShowTmrShoppingView = true;
                    }
                    // The busy tip is hidden whenever today is closed.
                    shoppingView.hideBusyTip();
                } else {
                    // At or before the start hour, for example 8.75 against a start of 9, ordering
                    // is allowed with an opening-time notice.
                    if (currentHour <= businessStart) {// 在营业前
                        shoppingView.setStatusOrangeText(businessStart + "点开始营业，接受预订");
                        shoppingStatus = 0;
                        isShowTodShoppingView = true;
                        isShowTmrShoppingView = true;
                    } else {
                        // Strictly between start and the shortened end is normal ordering. With
                        // start 9 and end 21.0 cut to 20.5, a current hour of 20.6 falls through
                        // to the closed branch.
                        if (currentHour > businessStart && currentHour < businessEnd) {// 在营业中
                            shoppingView.defaultStatus();
                            shoppingStatus = 0;
                            isShowTodShoppingView = true;
                            isShowTmrShoppingView = true;
                        } else {// 不在营业时间
                            // Past today's hours neither cached cart is kept, even when tomorrow
                            // opens.
                            isShowTodShoppingView = false;
                            isShowTmrShoppingView = false;
                            if (tmr_open == 0) {// 明天是否营业
                                shoppingStatus = 1;
                                shoppingView.setStatusGreyText("休息中，不接受订单");
                            } else {
                                shoppingStatus = 4;
                                shoppingView.setBasketGone();
                                // The busy tip is shown on today's cart only when the kitchen
                                // reports busy and the user has not closed the tip.
                                if (data != null && data.getBusy_info() != null && data.getBusy_info().getIs_busy() == 1 && !isBusyTipClosed) {
                                    todShoppingView.showBusyTip(data.getBusy_info().getBusy_msg());
                                }
                                llSelectTmrDishLayout.setVisibility(View.VISIBLE);
                                tvSelectTmrTip1.setText("查看明日菜单");
                                tvSelectTmrTip2.setText("休息中，可预订明日" + businessStart + "点以后美食");
                                llSelectTmrDishLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTrace.onClickEvent(view);
                                        changeDay();
                                    }
                                });
                            }

                        }
                    }
                }

            } else {// 明天
                shoppingView.setTomorrowTextView();// 切换成能买明天的
                // When tomorrow is closed the cart is locked with the "closed tomorrow" text.
                if (tmr_open == 0) {// 明天是否营业
                    shoppingView.setStatusGreyText("明日休息，不接受预订");
                    shoppingStatus = 1;
                    isShowTodShoppingView = false;
                    isShowTmrShoppingView = false;
                } else {
                    // When tomorrow is open, ordering is allowed with a notice of the start hour,
                    // using the same truncated int.
                    shoppingStatus = 0;
                    shoppingView.setStatusOrangeText("明日" + businessStart + "点开始营业，接受预订");
                    isShowTodShoppingView = true;
                    isShowTmrShoppingView = true;
                }
            }
        }
    }



    /**
     * @param isUpdateTomorrow 是否播放切换日期的动画
     */
    private void updateTodayorTomorrowDishes(boolean isUpdateTomorrow) {
        // Syncs every menu row with the selected day's cart: the count, the stock and limit for
        // that day, and a button state taken from shoppingStatus, the tmr_only flag and stock.
        // With the flag set it also animates each row's tomorrow badge, hiding it for today and
        // showing it for tomorrow.
        View view;
        Dish dish;
        ChoiceView cvChoice;
        TextView tvStock;
        ImageView ivTomorrow;
        // Refreshes dishList and all_money before the rows change.
        handleDishListInfo();
        // A day that cannot keep its cart has its cached map cleared in the cart manager.
        if (!isShowTodShoppingView) {
            KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, null);
        }
        if (!isShowTmrShoppingView) {
            KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, null);
        }
        // TOMORROW is checked explicitly, so any other SELECT_DAY value updates no rows.
        if (SELECT_DAY == TODAY) {
            Map<Integer, Dish> shoppingDishMap = null;//购物车上的菜单
            // The cached map is read into the cart only the first time each day is shown; after
            // that the cart's own map is used so the user's edits are not overwritten by the
            // cache.
            if (!isReadTodayKitchenMap) {
                isReadTodayKitchenMap = true;
                shoppingDishMap = KitchenCartManager.getInstance().getTodayDishMap(kitchen_id);
                shoppingView.setDishEntityMap(shoppingDishMap);
            } else {
                shoppingDishMap = shoppingView.getDishMap();
            }
            // Each row is keyed by dish id; the cart's Dish, when present, replaces the menu's
            // Dish so the count shown is the cart count.
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                view = entry.getValue();
                cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                tvStock = ButterKnife.findById(view, R.id.tv_stock);

                // Today hides the tomorrow badge with a rotate-and-shrink animation.
                if (isUpdateTomorrow) {
                    ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                    AnimUtils.rotateScaleDismissAnimation(ivTomorrow);
                }
                // dishMap has an entry for each row key because both maps are filled from the same
                // views, so dish is not null here.
                dish = dishMap.get(entry.getKey());
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    dish = shoppingDishMap.get(entry.getKey());
                }
                tvStock.setText(getString(R.string.s_num_stock, dish.getStock()));
                cvChoice.setCount(dish.getCount());
                cvChoice.setLimit(dish.getStock());
                // Status priority: a locked cart (1) or tomorrow-only mode (4) overrides
                // everything. Otherwise a tmr_only dish gets 4, zero stock gets 2 and the rest get
                // 0.
                if (shoppingStatus == 1) {//锁定状态
                    cvChoice.setShoppingStatus(1);
                } else if (shoppingStatus == 4) {//明天
                    cvChoice.setShoppingStatus(4);
                } else {
                    // Dishes flagged tmr_only cannot be added to today's cart.
                    if (dish.getTmr_only() == 1) {//明天限定
                        cvChoice.setShoppingStatus(4);
                    } else {
                        // 根据库存设置按钮状态
                        if (dish.getStock() == 0) {
                            // Zero stock today disables the row's button.
                            cvChoice.setShoppingStatus(2);
                        } else {
                            cvChoice.setShoppingStatus(0);
                        }
                    }
                }
            }
        } else if (SELECT_DAY == TOMORROW) {
            // Same structure as today, but with tomorrow's cache flag and tmr_stock, and without a
            // tmr_only check.
            Map<Integer, Dish> shoppingDishMap = null;
            // Same one-time cache read as for today, tracked by its own flag.
            if (!isReadTomorrowKitchenMap) {
                isReadTomorrowKitchenMap = true;
                shoppingDishMap = KitchenCartManager.getInstance().getTomorrowDishMap(kitchen_id);
                shoppingView.setDishEntityMap(shoppingDishMap);
            } else {
                shoppingDishMap = shoppingView.getDishMap();
            }
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                view = entry.getValue();
                cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                tvStock = ButterKnife.findById(view, R.id.tv_stock);
                if (isUpdateTomorrow) {
                    ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                    // The badge is made visible before the show animation so the animation runs on
                    // a visible view.
                    ivTomorrow.setVisibility(View.VISIBLE);
                    AnimUtils.rotateScaleShowAnimation(ivTomorrow);
                }
                dish = dishMap.get(entry.getKey());
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    dish = shoppingDishMap.get(entry.getKey());
                }
                // Tomorrow's rows show and limit by tmr_stock, so stock sold today does not block
                // tomorrow.
                tvStock.setText(getString(R.string.s_num_stock, dish.getTmr_stock()));
                cvChoice.setLimit(dish.getTmr_stock());
                cvChoice.setCount(dish.getCount());
                if (shoppingStatus == 1) {
                    cvChoice.setShoppingStatus(1);
                } else {
                    // 根据明日库存设置按钮状态
                    if (dish.getTmr_stock() == 0) {
                        // Zero tomorrow stock uses status 3 instead of 2.
                        cvChoice.setShoppingStatus(3);
                    } else {
                        cvChoice.setShoppingStatus(0);
                    }
                }

            }
        }
        // Only when some day may keep a cart: if showShoppingView returns true the cart is shown
        // and the "see tomorrow" link becomes invisible but keeps its space.
        if (isShowTodShoppingView || isShowTmrShoppingView) {

            if (shoppingView.showShoppingView()) {
                shoppingView.setVisibility(View.VISIBLE);
                llSelectTmrDishLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 设置厨房banner图
     */
    private void getKitchenImage(String kitchen_image_url) {
        // mImages is replaced on each call, and the listener reads it, so it follows the latest
        // banner. A comma-separated value gives one page per piece: "a,b,c" makes three pages; an
        // empty value leaves the pager untouched.
        mImages = new ArrayList<>();
        String[] imgs;
        if (!StringUtils.isEmpty(kitchen_image_url)) {
            if (kitchen_image_url.contains(",")) {
                imgs = kitchen_image_url.split(",");
            } else {
                imgs = new String[]{kitchen_image_url};
            }
            for (int i = 0; i < imgs.length; i++) {
                ImageView iv = new ImageView(mContext);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImages.add(iv);
            }
            // The adapter gets the image views and the URL array in the same order, page i for URL
            // i.
            KitchenDetailPicAdapter kAdapter = new KitchenDetailPicAdapter(mImages, imgs);
            vpKitchenImage.setAdapter(kAdapter);
            // Old dots are removed so a second call from the detail response does not double them.
            llKitchenImageCircle.removeAllViews();
            initViewPagerCircle(mImages, llKitchenImageCircle);
            vpKitchenImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Only the dot at the selected page stays enabled; the dot drawable shows the
                    // enabled state.
                    for (int i = 0; i < mImages.size(); i++) {
                        llKitchenImageCircle.getChildAt(i).setEnabled(false);
                        if (i == position) {
                            llKitchenImageCircle.getChildAt(i).setEnabled(true);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                    // Pull-to-zoom is turned off while the banner is being swiped, so a horizontal
                    // swipe does not also stretch the header.
                    if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                        // Zoom comes back once the banner is idle.
                        pullToZoomScrollView.setZoomEnabled(true);
                    } else {
                        pullToZoomScrollView.setZoomEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * 初始化viewPager的小圆点
     *
     * @param imgs
     */
    public void initViewPagerCircle(List<ImageView> imgs, LinearLayout ll_page) {
        // No dots are drawn for exactly one image. Otherwise each dot is 5 dp square with 7 dp
        // gaps and the first starts enabled; a null list also draws nothing.
        if (imgs != null && imgs.size() != 1) {
            for (int i = 0; i < imgs.size(); i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(
                        mContext, 5), DensityUtil.dip2px(mContext, 5));
                // Only dots after the first get a left margin, so three dots take 5 + 7 + 5 + 7 +
                // 5 = 29 dp.
                if (i != 0) {
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7);
                }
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
     * 获取厨房详情
     */
    private void getKitchenDataFromNet() {
        // Response handling goes through KitchenDetailCallBack with GET_KITCHEN_DETAIL and then
        // HANDLER_KITCHEN_DETAIL; the same method refreshes the page after returning from order
        // confirmation or when the dish detail screen asks for it.
        if (CheckNetUtils.checkNet(mContext)) {
            if (kitchen_id != 0) {
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(GET_KITCHEN_DETAIL);
                Map<String, String> params = new HashMap<>();
                params.put("kitchen_id", kitchen_id + "");
                // A logged in state with no token clears the stored login and closes the page
                // before anything is sent.
                if (isLogin() && TextUtils.isEmpty(getAccountSharedPreferences().uToken())) {
                    clearPhoneNumandToken(true);
                    finish();
                    return;
                }
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/detail", params, callback);
            } else {
                // A kitchen id of 0 is reported as a closed kitchen and no request is made.
                showToast("该厨房已休店，请查看其他厨房");
            }
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }


    /**
     * 获取厨房故事
     */
    private void getKitchenStory() {
        // The story is stored for the story screen; nothing is shown until the user opens it.
        if (CheckNetUtils.checkNet(mContext)) {
            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(GET_KITCHEN_STORY);
            Map<String, String> params = new HashMap<>();
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/getStory", params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * 获取评论信息
     */
    private void getCommentFromNet() {
        // Requested only after the detail response arrives; the handler shows at most the returned
        // list and a "see more" link.
        if (CheckNetUtils.checkNet(mContext)) {
            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(GET_KITCHEN_COMMENT);
            Map<String, String> params = new HashMap<>();
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UComment/lastComment", params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * 获取分享信息
     */
    private void getShareFromNet() {
        // The returned share data goes into mShareView so the share button has content.
        if (CheckNetUtils.checkNet(mContext)) {
            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(GET_SHARE);
            Map<String, String> params = new HashMap<>();
            params.put("kitchen_id", kitchen_id + "");
            params.put("type", "1");//用户端
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/share", params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * Runs on the thread that created mHandler, so UI work from HTTP callbacks and the two worker
     * threads ends up here.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case HANDLER_KITCHEN_DETAIL:
                final KitchenDetail detail = (KitchenDetail) msg.obj;
                // The detail result replaces the intent values: name, rice price, open flags,
                // hours, delivery price and address all come from here.
                data = detail.getData();
                // The marquee appears only when a broadcast text exists and is otherwise left
                // hidden.
                if (!StringUtils.isEmpty(data.getBroadcast())) {
                    rlMarqueeView.setVisibility(View.VISIBLE);
                    marqueeView.startWithText(data.getBroadcast());
                }
                headerKitchenDetailView.dealWithTheView(data);
                headerKitchenDetailAddressView.dealWithTheView(data);
                // 获取数据后就给数据赋值
                kitchen_name = data.getKitchen_name();
                rice_price = data.getStaple_price();
                // The price is pushed to both carts; the alias call repeats it for whichever cart
                // is current.
                todShoppingView.setRicePrice((int) rice_price);
                tmrShoppingView.setRicePrice((int) rice_price);
                shoppingView.setRicePrice((int) rice_price);
                is_open = data.getIs_open();
                tod_open = data.getTod_open();
                tmr_open = data.getTmr_open();
                business_start = data.getBusiness_start();
                business_end = data.getBusiness_end();
                // The status check runs only after the open flags and hours are updated, and
                // before the menu is requested.
                handleTodayandTomorrowStatus();
                data.getDiscount_list();
                handleCollectKitchenStatus(data.getIs_collected(), data.getCollect_amount());
                distr_price = data.getDistr_price();
                kitchen_address = data.getAddress();
                // The banner is rebuilt from the server URL list, replacing the intent one.
                getKitchenImage(data.getKitchen_image_url());
                //是否忙碌，显示对应的提示布局
                if (data != null && data.getBusy_info() != null && data.getBusy_info().getIs_busy() == 1 && !isBusyTipClosed) {
                    todShoppingView.showBusyTip(data.getBusy_info().getBusy_msg());
                }
                // 获取红包
                mControl.getNowAvailableTicket(kitchen_id);
                // The menu is requested only now, so handleKitchenDetailV25 sees the open flags
                // and rice price from this response.
                getAllDishListV25();//获取菜单
                getCommentFromNet();
                break;
            case HANDLER_KITCHEN_COLLECT:
                // 收藏厨房
                final KitchenDetail collectC = (KitchenDetail) msg.obj;
                // Only the collect state and count are applied from the second detail request that
                // onResume sends.
                handleCollectKitchenStatus(collectC.getData().getIs_collected(), collectC.getData().getCollect_amount());
                break;
            case HANDLER_KITCHEN_STORY:
                // 厨房故事
                KitchenStory kStory = (KitchenStory) msg.obj;
                story = kStory;
                break;
            case HANDLER_GET_SHARE:
                share = (Share) msg.obj;
                if (share != null) {
                    mShareView.setShareData(share.getData());
                }
                break;
            case HANDLER_KITCHEN_COMMENT:
                KitchenComment comment = (KitchenComment) msg.obj;
                // A total of 0 hides the whole comment block; above 3 the "see more" link appears.
                int total = comment.getData().getTotal();
                if (total > 0) {
                    llComment.setVisibility(View.VISIBLE);
                    commentList = comment.getData().getList();
                    if (commentList != null) {
                        // The previous row list is handed in and the new one read back, so
                        // commentViews matches commentList for onActivityResult.
                        DetailCommentView detailCommentView = new DetailCommentView(this, commentViews);
                        detailCommentView.fillView(commentList, llCommentList);
                        commentViews = detailCommentView.getViewList();
                    }
                    // With a total of 5 the link shows; with 3 or fewer it stays hidden.
                    if (total > 3) {
                        tvCommentSeeMore.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentSeeMore.setVisibility(View.GONE);
                    }
                } else {
                    llComment.setVisibility(View.GONE);
                }

                break;
            case HANDLER_TOP_HIDE:
                // One frame of the slide: the margin steps by one pixel per message. Reaching -45
                // dp ends the hide and clears the busy flag.
                int marginTop1 = (Integer) msg.obj;
                LinearLayout.LayoutParams topLp1 = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                topLp1.topMargin = marginTop1;
                llTopSelectDay.setLayoutParams(topLp1);
                // Must match the end value in hideTop's loop exactly, or isStartAnimation stays
                // true and blocks further slides.
                if (marginTop1 == -DensityUtil.dip2px(mContext, 45)) {
                    isStartAnimation = false;
                }
                break;
            case HANDLER_TOP_SHOW:
                int marginTop = (Integer) msg.obj;
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                topLp.topMargin = marginTop;
                llTopSelectDay.setLayoutParams(topLp);
                // A margin of 0 is the show end value; the busy flag is cleared there.
                if (marginTop == 0) {
                    isStartAnimation = false;
                }
                break;
            case HANDLER_SCROLL:
                View view = (View) msg.obj;
                // The tag holds the offset computed by scrollToView inside the content.
                int y = (Integer) view.getTag();
                // The header height, width times 9 over 16, is added because the offset is
                // measured inside the content below the header.
                y += mScreenWidth * 9 / 16;
                pullToZoomScrollView.getPullRootView().scrollTo(0, y);
                // Hides the floating bar after the jump and removes the loading overlay, which
                // stayed up while scrolling.
                hideTop();
                stopLoadingAnim();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the overlay even when the drawable is null.
     */
    private void stopLoadingAnim() {
        rlLoading.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Slides the floating bar in from -45 dp to 0 on a worker thread, one pixel per message with 1
     * ms sleeps. At 3x density that is 136 messages. Guarded by both flags so it runs once until
     * hideTop.
     */
    private void showTop() {
        if (!isStartAnimation && !isShowTable) {
            isShowTable = true;
            isStartAnimation = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The loop includes both ends, so the last message is exactly 0, the value
                    // handleMsg waits for.
                    for (int i = -DensityUtil.dip2px(mContext, 45); i <= 0; i++) {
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

    /**
     * Mirror of showTop, from 0 down to -45 dp. It only runs when the bar is showing and no slide
     * is in progress.
     */
    private void hideTop() {
        if (!isStartAnimation && isShowTable) {
            isShowTable = false;
            isStartAnimation = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i >= -DensityUtil.dip2px(mContext, 45); i--) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent parameter shadows the data field, so the field is reached as this.data below.
        // Each block checks a request and result pair, and more than one block can run for one
        // result.
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            String nick_name = data.getStringExtra("new_name");
            int sex = data.getIntExtra("new_sex", 0);
            String work = data.getStringExtra("new_work");
            String age = data.getStringExtra("new_age");
            String url = data.getStringExtra("new_url");
            if (commentList != null) {
                for (int i = 0; i < commentList.size(); i++) {
                    KitchenCommentItem commentItem = commentList.get(i);
                    if (commentItem.getIs_myself() == 1) {
                        commentItem.setNickname(nick_name);
                        commentItem.setSex(sex);
                        commentItem.setOccupation(work);
                        commentItem.setAge(age);
                        commentItem.setAvatar_url(url);
                    }
                    // Rows are matched to comments by index, so commentViews must hold at least as
                    // many rows as commentList.
                    View view = commentViews.get(i);
                    CircularImageView userImg = (CircularImageView) view.findViewById(R.id.civ_user_img);
                    TextView commentTvName = (TextView) view.findViewById(R.id.i_tv_kitchen_comment_item_name);
                    mImageLoader.displayImage(commentItem.getAvatar_url(), userImg, ImageLoaderUtils.mRoundOptions);
                    commentTvName.setText(commentItem.getNickname());
                }
            }
        }
        // A return-to-main result from a child is passed up to this page's caller, and the page
        // closes.
        if (requestCode == GOTO_MENU_DETAIL && resultCode == BACK_TO_MAIN) {
            setResult(BACK_TO_MAIN);
            finish();
        }

        if (requestCode == GOTO_CONFIRM_ORDER && resultCode == BACK_TO_MAIN) {
            setResult(BACK_TO_MAIN);
            finish();
        }

        // Coming back from confirmation with this code reloads the whole detail and therefore the
        // menu.
        if (requestCode == GOTO_CONFIRM_ORDER && resultCode == BACK_TO_KITCHEN_DETAIL_CHANGE) {
            getKitchenDataFromNet();
        }

        // Completes the ticket flow started by goLogin.
        if (requestCode == NOT_LOGIN_GET_TICKET && resultCode == LOGIN_OK) {
            mControl.getKitchenTicketList(kitchen_id, 1);// 获取饭票
        }

        // The identity check screen returns the confirm params it received, and confirmation opens
        // with them.
        if (requestCode == GOTO_RISK_CONTROL && resultCode == GOTO_CONFIRM_ORDER) {
            NavigateManager.gotoHJConfirmOrderActivity(this, data.getSerializableExtra("params"), GOTO_CONFIRM_ORDER);
        }

        if (requestCode == GOTO_STORY && resultCode == BACK_TO_DETAIL) {
            // 收藏状态
            int collect = data.getIntExtra("is_collected", 0);
            // The story screen may have collected or uncollected the kitchen, so its state updates
            // the heart.
            int collect_amount = data.getIntExtra("collect_amount", 0);
            handleCollectKitchenStatus(collect, collect_amount);
            // 设置收藏数量
            if (this.data != null) {
                // The shadowing data parameter is the intent, so this.data is needed for the
                // field.
                this.data.setIs_collected(collect);
            }

        }

        if (requestCode == GOTO_MENU_DETAIL && resultCode == BACK_MENU_DETAIL) {
            // Both day maps from the dish detail screen replace the carts, and an empty or missing
            // map clears that cart.
            Map<Integer, Dish> tod_map = (Map<Integer, Dish>) data.getSerializableExtra("tod_dish_map");
            Map<Integer, Dish> tmr_map = (Map<Integer, Dish>) data.getSerializableExtra("tmr_dish_map");
            all_money = data.getIntExtra("all_money", 0);
            int collect = data.getIntExtra("is_collected", 0);
            int collect_amount = data.getIntExtra("collect_amount", 0);
            int select_day = data.getIntExtra("select_day", TODAY);
            // 如果要求刷新，就刷新
            int refresh = data.getIntExtra("refresh", 0);
            // A tip closed on the detail screen is hidden here as well.
            isBusyTipClosed = data.getBooleanExtra("isBusyTipClosed", false);
            if (isBusyTipClosed) {
                todShoppingView.hideBusyTip();
            }
            // Only two day values exist, so the next line leaves SELECT_DAY unchanged and
            // changeDay then flips it to select_day, but only when rows are loaded.
            if (SELECT_DAY != select_day) {
                SELECT_DAY = select_day == TODAY ? TOMORROW : TODAY;// changeDay会再切换一次
                changeDay();
            }

            // 设置收藏数量
            handleCollectKitchenStatus(collect, collect_amount);
            if (this.data != null) {
                this.data.setIs_collected(collect);
            }
            // 有菜品就放入购物车，否则清空
            if (tod_map != null && tod_map.size() > 0) {
                // The carts are filled before the status and row refresh below, so rows show the
                // returned counts.
                todShoppingView.setDishEntityMap(tod_map);
            } else {
                todShoppingView.clearList();
            }
            if (tmr_map != null && tmr_map.size() > 0) {
                tmrShoppingView.setDishEntityMap(tmr_map);
            } else {
                tmrShoppingView.clearList();
            }
            // The alias is set directly in case changeDay did not run.
            shoppingView = SELECT_DAY == TODAY ? todShoppingView : tmrShoppingView;
            syncDayStatus();
            handleTodayandTomorrowStatus();
            updateTodayorTomorrowDishes(false);
            // A refresh value of 1 from the detail screen reloads the whole page afterwards.
            if (refresh == 1) {
                getKitchenDataFromNet();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also writes the state back into data when it is loaded, so later heart taps read the new
     * value.
     */
    private void handleCollectKitchenStatus(int collect, int collect_amount) {
        if (data != null) {
            data.setIs_collected(collect);
            data.setCollect_amount(collect_amount);
        }
        // Four icons: filled or outlined, each in an orange version for the white bar and a white
        // version for the dark bar.
        if (collect == 1) {// 0没有收藏，1收藏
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
        // Counts above 10000 show as "1w+"; exactly 10000 still shows the number.
        if (collect_amount > 10000) {
            tvHeartNum.setText("1w+");
        } else {
            tvHeartNum.setText(collect_amount + "");
        }
    }

    @Override
    protected void onResume() {
        /*统计信息-开始*/
        HJClickAgent.onPageStart("HJKitchenDetailActivity");
        HJClickAgent.onResume(this);
        /*统计信息-结束 */
        GlobalParams.PREVIOUS_DISH_ID = 0;
        // 如果保存的厨房id是当前厨房，清空当前厨房缓存的菜单
        if (kitchen_id == getSettingsSharedPreferences().saveKitchenId()) {
            // When the saved kitchen id is this kitchen, the saved id is reset to 0 and both
            // cached carts for it are dropped, then the rows are refreshed. This happens before
            // the collect refresh.
            getSettingsSharedPreferences().saveKitchenId(0);
            KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, null);
            KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, null);
            updateTodayorTomorrowDishes(false);
        }
        // 处理收藏
        if (getAccountSharedPreferences().is_login()) {
            // The collect state is refreshed on every resume while logged in, using
            // GET_KITCHEN_COLLECT_DETAIL.
            getKitchenCollectData();
        }

        super.onResume();
    }

    /**
     * 获取厨房收藏页面详情
     */
    private void getKitchenCollectData() {
        // Same endpoint as the main detail request, but the callback only applies the collect
        // fields. It is silent when there is no network or no kitchen id.
        if (CheckNetUtils.checkNet(mContext)) {
            if (kitchen_id != 0) {
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(GET_KITCHEN_COLLECT_DETAIL);
                Map<String, String> params = new HashMap<>();
                params.put("kitchen_id", kitchen_id + "");
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/detail", params, callback);
            }
        }
    }

    @Override
    protected void onPause() {
        // The share dialog is closed so it does not stay over other screens.
        mShareView.dismissDialog();
        /*统计信息-开始*/
        HJClickAgent.onPageEnd("HJKitchenDetailActivity");
        HJClickAgent.onPause(this);
        /*统计信息-结束 */

        // 保存当前菜单
        KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, todShoppingView.getDishMap());
        // Both carts are saved on every pause, so a later visit to this kitchen, or onResume, can
        // restore or clear them.
        KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, tmrShoppingView.getDishMap());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resets the one-time dish toast for the next kitchen page.
        isShowDishToast = true;
    }

    /**
     * Created when the activity is built, so it belongs to the main thread's looper and delivers
     * the worker-thread messages there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
            super.handleMessage(msg);
        }
    };
    /**
     * Written by handleTodayandTomorrowStatus and read by updateTodayorTomorrowDishes and by the
     * params for the dish detail screen.
     */
    private int shoppingStatus = 0;// 0正常点，1锁定，2不能点, 3隐藏, 4只能预订明天
    /**
     * Each flag stops the cached cart for its day from being read more than once per page, so
     * later refreshes use the cart's own edits.
     */
    private boolean isReadTodayKitchenMap = false;// 是否已经读取过缓存的今日菜单
    private boolean isReadTomorrowKitchenMap = false;
    /**
     * Set from the intent and reset to 0 after the first scroll to that dish.
     */
    private int dish_id = 0;// 从首页进来的dish_id
    /**
     * Each flag says whether that day's cart may keep its cache; when it is false,
     * updateTodayorTomorrowDishes clears the cache for that day.
     */
    private boolean isShowTodShoppingView = false;
    private boolean isShowTmrShoppingView = false;

    /**
     * One instance is made per request, and mCount selects how onSuccess parses the response.
     * Parsed objects go to mHandler instead of touching views here.
     */
    class KitchenDetailCallBack implements HttpCallBack {

        /**
         * Holds one of the GET_* or collect codes; it defaults to 0, which is GET_KITCHEN_DETAIL.
         */
        private int mCount;

        public void setCount(int count) {
            mCount = count;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            // Each case first reads code with org.json, which throws on a body that is not JSON or
            // has no code. It then parses the full model only for code 0.
            switch (mCount) {
                case GET_KITCHEN_DETAIL:

                    JSONObject object;
                    try {
                        // A JSONException shows the no-network toast; a non-zero code is dropped
                        // silently for the detail request.
                        object = new JSONObject(responseInfo);
                        int code = object.getInt("code");
                        // The message carries the parsed KitchenDetail to HANDLER_KITCHEN_DETAIL.
                        if (code == 0) {
                            KitchenDetail data = JSON.parseObject(responseInfo, KitchenDetail.class);
                            Message msg = new Message();
                            msg.what = HANDLER_KITCHEN_DETAIL;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }

                    break;
                case GET_KITCHEN_STORY:

                    JSONObject sObject;
                    try {
                        sObject = new JSONObject(responseInfo);
                        int code = sObject.getInt("code");
                        String msg = sObject.getString("msg");
                        if (code == 0) {
                            KitchenStory data = JSON.parseObject(responseInfo, KitchenStory.class);
                            Message message = new Message();
                            message.what = HANDLER_KITCHEN_STORY;
                            message.obj = data;
                            mHandler.sendMessage(message);

                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }

                    break;
                case COLLECT_KITCHEN:
                    // The busy flag is cleared first so the heart works again whatever the
                    // response contains.
                    isCollect = false;
                    JSONObject hObject;
                    try {
                        hObject = new JSONObject(responseInfo);
                        int code = hObject.getInt("code");
                        String str = hObject.getString("msg");
                        if (code == 0) {// 收藏成功
                            data.setIs_collected(1);
                            // The count shown is worked out here from the old count: 41 becomes 42
                            // on collect.
                            int collect_amount = data.getCollect_amount() + 1;
                            handleCollectKitchenStatus(data.getIs_collected(), collect_amount);
                            showToast(str);
                        } else {
                            if (code == 202) {
                                loginInOtherWay(KitchenDetailActivity.this);
                            } else {
                                showToast(str);
                            }
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case DIS_COLLECT_KITCHEN:
                    isCollect = false;
                    JSONObject clObject;
                    try {
                        clObject = new JSONObject(responseInfo);
                        int code = clObject.getInt("code");
                        String str = clObject.getString("msg");
                        if (code == 0) {// 取消收藏成功
                            data.setIs_collected(0);
                            // Uncollect lowers the count by one, so 42 becomes 41.
                            int collect_amount = data.getCollect_amount() - 1;
                            handleCollectKitchenStatus(data.getIs_collected(), collect_amount);
                            showToast(str);
                        } else {
                            if (code == 202) {
                                loginInOtherWay(KitchenDetailActivity.this);
                            } else {
                                showToast(str);
                            }
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                // Forwards the parsed detail to HANDLER_KITCHEN_COLLECT, which applies only the
                // collect state.
                case GET_KITCHEN_COLLECT_DETAIL:
                    try {
                        JSONObject cObject = new JSONObject(responseInfo);
                        int code = cObject.getInt("code");
                        if (code == 0) {
                            KitchenDetail data = JSON.parseObject(responseInfo, KitchenDetail.class);
                            Message msg = new Message();
                            msg.what = HANDLER_KITCHEN_COLLECT;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case GET_SHARE:
                    JSONObject ksObject;
                    try {
                        ksObject = new JSONObject(responseInfo);
                        int code = ksObject.getInt("code");
                        String str = ksObject.getString("msg");
                        if (code == 0) {
                            Share data = JSON.parseObject(responseInfo, Share.class);
                            Message msg = new Message();
                            msg.what = HANDLER_GET_SHARE;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else {
                            if (code == 202) {
                                loginInOtherWay(KitchenDetailActivity.this);
                            } else {
                                showToast(str);
                            }
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case GET_KITCHEN_COMMENT:
                    try {
                        JSONObject kcObject = new JSONObject(responseInfo);
                        int code = kcObject.getInt("code");
                        String msg = kcObject.getString("msg");
                        // A parse error here is ignored, so comments simply do not appear.
                        if (code == 0) {
                            KitchenComment data = JSON.parseObject(responseInfo, KitchenComment.class);
                            Message message = new Message();
                            message.what = HANDLER_KITCHEN_COMMENT;
                            message.obj = data;
                            mHandler.sendMessage(message);

                        }
                    } catch (JSONException e) {
                    }

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Clears the busy flag for any failed request, not only collect ones.
            isCollect = false;
            showToast(getResources().getString(R.string.s_no_net));
        }

    }

    /**
     * An open ticket view is closed first. Then shoppingView.hide() is tried, and a true return
     * keeps the page open. Otherwise the day and busy-tip state are returned with
     * BACK_MENU_DETAIL.
     */
    @Override
    public void onBackPressed() {
        if (mTicketView.isShow()) {
            mTicketView.hide();
            return;
        }
        // Same result extras as the back button in onClick.
        if (!shoppingView.hide()) {
            Intent intent = new Intent();
            intent.putExtra("select_day", SELECT_DAY);
            intent.putExtra("isBusyTipClosed", isBusyTipClosed);
            setResult(BACK_MENU_DETAIL, intent);
            super.onBackPressed();
        }
    }

    /**
     * @param dishDataEntity
     * @param dish_id        从首页点到餐厅详情页面，然后直接跳转到相应的位置
     */
    private void scrollToFood(AllDishDataEntity dishDataEntity, int dish_id) {
        // All three lists are searched in order, so when a dish id appears in more than one, the
        // common dishes list wins over recommends, which wins over packages.
        getTypeAndPosition(dishDataEntity.getPackages(), LITTLE_TABLE, dish_id);
        getTypeAndPosition(dishDataEntity.getRecommends(), HOT_MENU, dish_id);
        getTypeAndPosition(dishDataEntity.getCommon_dishes(), COMMON_MENU, dish_id);
        // NO_FOOD shows a "dish removed" toast and ends the loading overlay, since no scroll
        // follows.
        switch (SELECT_TYPE) {
            case NO_FOOD:
                showToast("菜品已下架");
                stopLoadingAnim();
                break;
            case LITTLE_TABLE:
                scrollToView(llLittleTableAll);
                break;
            case HOT_MENU:
                scrollToView(llMenuHot);
                break;
            case COMMON_MENU:
                scrollToView(llCommonDishContainer);
                break;
        }
    }

    /**
     * Records the section type and the index of the last match. An empty or null list leaves both
     * fields unchanged.
     */
    private void getTypeAndPosition(List<DishEntity> list, int type, int dish_id) {
        if (list != null && list.size() > 0) {
            DishEntity dishEntity;
            int k = list.size();
            for (int i = 0; i < k; i++) {
                dishEntity = list.get(i);
                // For example, a dish id found at index 2 of recommends gives SELECT_TYPE HOT_MENU
                // and SELECT_POSITION 2.
                if (dish_id == dishEntity.getDish_id()) {
                    SELECT_TYPE = type;
                    SELECT_POSITION = i;
                }
            }
        }
    }

    /**
     * 从首页点击到餐厅详情页面，然后跳转到相应的位置
     *
     * @param view
     */
    private void scrollToView(final View view) {
        // The offset is measured on a worker thread after a pause and then sent to HANDLER_SCROLL,
        // which applies it on the handler's thread. The view argument only carries the offset in
        // its tag.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The 500 ms wait gives the freshly added rows time to be measured; read too
                // early, the heights would be 0.
                SystemClock.sleep(500);
                int scrollY = 0;
                int childCount;
                int k;
                switch (SELECT_TYPE) {
                    case LITTLE_TABLE:
                        // Little table dishes scroll to the top of the menu block.
                        scrollY = (int) llAllMenu.getY();
                        break;
                    case HOT_MENU:
                        // Recommended dishes start below the little table plus a 45 dp section
                        // heading, then add the height of each earlier row.
                        scrollY = (int) llAllMenu.getY() + llLittleTableAll.getHeight() + DensityUtil.dip2px(KitchenDetailActivity.this, 45);
                        childCount = llMenuHot.getChildCount();
                        k = childCount;
                        for (int i = 0; i < k; i++) {
                            // Only rows before SELECT_POSITION are counted: for position 2, rows 0
                            // and 1 are added.
                            if (i < SELECT_POSITION) {
                                scrollY += llMenuHot.getChildAt(i).getHeight();
                            }
                        }
                        break;
                    case COMMON_MENU:
                        scrollY = (int) llAllMenu.getY() + llLittleTableAll.getHeight() + llMenuHot.getHeight() + DensityUtil.dip2px(KitchenDetailActivity.this, 45);
                        childCount = llCommonDishContainer.getChildCount();
                        k = childCount;
                        for (int i = 0; i < k; i++) {
                            if (i < SELECT_POSITION) {
                                scrollY += llCommonDishContainer.getChildAt(i).getHeight();
                            }
                        }
                        // Common dishes add another 70 dp after the earlier rows.
                        scrollY += DensityUtil.dip2px(KitchenDetailActivity.this, 70);
                        break;
                }
                // The offset travels in the tag, and HANDLER_SCROLL reads it back as an Integer.
                view.setTag(scrollY);
                Message msg = new Message();
                msg.obj = view;
                msg.what = HANDLER_SCROLL;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Runs on the main thread. A close-shopping event marks the busy tip as closed so later status
     * checks do not show it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_close_shopping":
                isBusyTipClosed = true;
                break;
            default:
                break;
        }
    }
}
