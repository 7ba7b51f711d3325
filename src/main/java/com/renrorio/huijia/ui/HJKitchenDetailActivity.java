/*
 * Shows one kitchen's page: header gallery, cook and service info, story, latest comments, dish
 * sections and one cart per day. onCreate seeds fields from the launching Intent, then sends
 * detail, story and share requests whose replies pass through KitchenDetailCallBack and mHandler.
 * The detail reply in turn requests the dish list and comments. Dish section views fill viewMap
 * and dishMap. A day flip or cart change runs handleTodayandTomorrowStatus before
 * updateTodayorTomorrowDishes, because the second reads shoppingStatus and isShowShoppingView set
 * by the first. Carts are stored per kitchen in KitchenHandler on stop and repriced when dishes
 * reload.
 */
package com.renrorio.huijia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.custom.PullToZoomScrollView;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.custom.ShareView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.detailview.DetailCommentView;
import com.renrorio.huijia.view.detailview.DetailCommonDishView;
import com.renrorio.huijia.view.detailview.DetailDoubleDishPhotoView;
import com.renrorio.huijia.view.detailview.DetailLittleTableView;
import com.renrorio.huijia.view.detailview.DetailLoveDoubleDishView;
import com.renrorio.huijia.view.detailview.DetailRecommendDishView;
import com.renrorio.huijia.view.detailview.DetailViewInteface;
import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.HomeDetailDiscount;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenDetail;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.model.KitchenStory;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.domain.serialdomain.ConfirmOrderParams;
import com.renrorio.huijia.framework.dialog.AuthDialog;
import com.framework.util.ToastTip;
import com.renrorio.huijia.framework.okhttp.callback.OkHttpCallBack;
import com.renrorio.huijia.handler.KitchenHandler;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.OkHttpUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.AnimUtils;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FastJsonUtil;
import com.renrorio.huijia.utils.GetPhoneInfo;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJKitchenMapActivity;
import com.renrorio.huijia.ui.activity.HJShowAcDetailActivity;
import com.renrorio.huijia.ui.activity.LoginCodeActivity;
import com.renrorio.huijia.ui.activity.HJBroadCastActivity;
import com.renrorio.huijia.ui.activity.HJKitchenCommentActivity;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Runs on a SingleControl controller from HJBaseActivity. mControl performs the order pre-check,
 * and the controller reports back through mModel into preCheckAddOrderCallBack or
 * preCheckFailedCallBack. Direct requests go through mClient or OkHttpUtils.
 */
public class HJKitchenDetailActivity extends HJBaseActivity<SingleControl> {
    /**
     * Shown while the call-through request placed from showPhoneDialog is pending. It cannot be
     * cancelled, so the user waits for it. It is dismissed by the CALL_KITCHEN reply, by any
     * request failure, or when no identity is available.
     */
    private ProgressDialog pdPhoneLoading;

    private PullToZoomScrollView svShow;
    private LinearLayout llComment, llKitchenImageCircle, llSelectDay, llStory, llMap, llDoubleDishContainer;
    private LinearLayout llTopSelectDay;
    private TextView tvTopSelectToday, tvTopSelectTomorrow;
    private LinearLayout llBack, llFavoriteShare;
    private RelativeLayout rlHeart;
    private TextView tvHeartNum;
    private ImageView ivHeart, ivShare;
    private ViewPager vpKitchenImage;
    private TextView tvToday, tvTomorrow;
    private LinearLayout llCommentList;
    private TextView tvCommentNum, tvCookName, tvCookFrom, tvComment, tvDistance, tvSendDetail, tvHomeDetail, tvGetDetail;
    private ImageView ivSend, ivHome, ivGet, ivPhone, ivCookAuth;
    private ImageView ivBack;
    private LinearLayout llTop;
    private RatingBar ratingBar;
    private TextView tvStar;
    private RoundImageView rivCookImg;
    private TextView tvName, tvAddress;
    private TextView tvStory, tvKitchenActivity, tvDistanceTitle, tvLtTitle, tvMenuTitle, tvCommentLeft, tvCommentRight;
    private TextView tvCommentSeeMore;
    private TextView tvOverMeter, tvSeeMore;
    private LinearLayout llSeeComment, llKitchenActivity;
    private ImageView ivBottomTag;

    private LinearLayout llSelectTmrDishLayout, llLittleTable, llAllMenu, llDoubleDishLayout;
    private RelativeLayout rlMenuAll;
    private LinearLayout llLittleTableAll, llSendMsg;
    private LinearLayout.LayoutParams sendMsgLp;
    private TextView tvSelectTmrTip1, tvSelectTmrTip2;

    private View viewTopLine;
    private LinearLayout llMenuHot;
    private LinearLayout llDazhe;
    private TextView tvTagOne;

    private ShoppingView todShoppingView, tmrShoppingView, shoppingView;
    private View viewTodayBottomIndicator, viewTomorrowBottomIndicator, viewTodayTopIndicator, viewTomorrowTopIndicator;
    private View viewGray;

    private TextView tvDoubleDishTitle;

    private TextView tvMoreDoubleDish;

    /**
     * Server-side Dish for each dish id, merged from every dish section view. A today row falls
     * back to it when the active cart holds no entry for that id, and its stock drives the
     * sold-out state.
     */
    protected Map<Integer, Dish> dishMap;
    /**
     * Row View for each dish id, merged from the section views. Every row refresh loops over it,
     * and while it is empty changeDay does nothing because no dishes have been built yet.
     */
    private Map<Integer, View> viewMap;
    /**
     * Snapshot of the active cart, rebuilt by handleDishListInfo before it is sent to the menu
     * detail screen, the pre-check and ConfirmOrderParams. The menu detail screen may replace it
     * on return.
     */
    private List<Dish> dishList;
    private List<KitchenCommentItem> commentList;

    /**
     * Comment row views produced by DetailCommentView. onActivityResult reads them by the same
     * index as commentList, so both lists must keep the same length and order.
     */
    private List<View> commentViews;

    /**
     * Stays null until the detail reply is handled. Click paths such as the heart, map and story
     * check it, while paths reachable only after dishes load read it directly.
     */
    private KitchenDetailData data;
    private KitchenStory story;
    private Share share;

    private List<ImageView> mImages;

    private ShareView shareView;

    private DisplayImageOptions mItemTagOption;

    /**
     * Tags set on KitchenDetailCallBack that choose how onSuccess parses a reply. The HANDLER_
     * values are Message.what codes that onSuccess posts to mHandler for handleMsg.
     */
    private static final int GET_KITCHEN_DETAIL = 0, HANDLER_KITCHEN_DETAIL = 1;
    private static final int GET_KITCHEN_STORY = 2, HANDLER_KITCHEN_STORY = 3;
    private static final int HANDLER_TOP_HIDE = 8, HANDLER_TOP_SHOW = 9;
    private static final int COLLECT_KITCHEN = 13, DIS_COLLECT_KITCHEN = 14;
    private static final int GET_SHARE = 15, HANDLER_GET_SHARE = 16;
    private static final int HANDLER_SCROLL = 17;
    private static final int GET_KITCHEN_COMMENT = 24, HANDLER_KITCHEN_COMMENT = 25;
    private static final int CALL_KITCHEN = 26;

    /**
     * Request and result codes for startActivityForResult, matched pairwise in onActivityResult.
     * GOTO_CONFIRM_ORDER also serves as the result code by which the risk-control screen asks to
     * continue to order confirmation.
     */
    private static final int GOTO_CONFIRM_ORDER = 1000;
    private static final int GOTO_RISK_CONTROL = 1100;
    private static final int BACK_TO_COMMENT = 1001;
    private static final int BACK_TO_DETAIL = 2001;
    private static final int GOTO_STORY = 2000;
    private static final int GOTO_MENU_DETAIL = 3000;
    private static final int BACK_MENU_DETAIL = 3001;
    private static final int BACK_TO_MAIN = 10000;
    private static final int GOTO_CHANGE_DATA = 4000;

    private static final int TODAY = 10;
    private static final int TOMORROW = 11;
    /**
     * Holds TODAY or TOMORROW. It picks the active ShoppingView, the status rules and the row
     * rendering, and only changeDay flips it.
     */
    private int SELECT_DAY = TODAY;

    private String cook_name, kitchen_name, kitchen_address, business_start, business_end;
    /**
     * Flags read first from the Intent and later overwritten by the detail reply; the code
     * compares them with 1 or 0 as yes or no.
     */
    private int kitchen_id, in_business, is_over, is_auth, health_cert, material_cert, tod_overstock, tmr_overstock;
    private int is_open, tod_open, tmr_open;

    private int insure;
    private String insure_msg;
    /**
     * rice_price is the per-portion staple price from the detail reply. It is used to price extra
     * rice and is passed to the carts truncated to int. distr_price is the delivery fee shown in
     * the send row.
     */
    private float rice_price, distr_price = 0;
    private int is_distr = 0;
    private int is_refectory = 0;
    private int is_door = 0;
    /**
     * Cart total truncated to whole units by handleDishListInfo, or read back from the menu detail
     * screen.
     */
    private int all_money = 0;

    /**
     * True while a showTop or hideTop thread is still posting margins, so a second slide cannot
     * start. handleMsg clears it when the final margin of the slide arrives.
     */
    private boolean isStartAnimation = false;
    private boolean isShowRice = false;

    /**
     * downY and scrollY are touch positions used to detect a 20dp drag; topLeftY is the latest
     * vertical scroll offset from the scroll listener.
     */
    private float downY = 0;
    private float scrollY = 0;
    private int topLeftY = 0;
    /**
     * True once the page is scrolled past half the screen width and the top bar uses its opaque
     * style. It also selects which heart drawable handleCollectKitchenStatus applies.
     */
    private boolean isChangeColor = false;

    /**
     * init must run first because the three requests read kitchen_id from the Intent. shareView is
     * created after the requests are sent, yet still before any share reply can be applied.
     * Replies reach the UI through mHandler messages, which the main thread handles only after
     * onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_kitchen_detail);
        init();
        setListener();
        getKitchenDataFromNet();
        getKitchenStory();
        getShareFromNet();
        shareView = new ShareView(this);
    }

    /**
     * Fetches the full dish list for kitchen_id through OkHttpUtils. It is requested only from the
     * detail handler, so rice_price and the open flags are already set when handleKitchenDetailV25
     * uses them. Code 0 with data shows the three dish sections; any other code or a failure hides
     * them.
     */
    private void getAllDishListV25() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getResources().getString(R.string.s_no_net));
            return;
        }
        String url = "http://api.homecook.example/UKitchen/getDishListV25";
        Map<String, String> params = new HashMap<>();
        params.put("kitchen_id", kitchen_id + "");
        OkHttpUtils.getInstance().post(url, params, new OkHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Logger.d("log-content-getdishlist", "onSuccess(): " + response);
                AllDishEntity allDishEntity = FastJsonUtil.parseJson(response, AllDishEntity.class);
                AllDishDataEntity dishDataEntity = allDishEntity.getData();
                if (allDishEntity.getCode() == 0 && dishDataEntity != null) {
                    llDoubleDishLayout.setVisibility(View.VISIBLE);
                    llLittleTableAll.setVisibility(View.VISIBLE);
                    llAllMenu.setVisibility(View.VISIBLE);
                    handleKitchenDetailV25(dishDataEntity);
                } else {
                    llDoubleDishLayout.setVisibility(View.GONE);
                    llLittleTableAll.setVisibility(View.GONE);
                    llAllMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                llDoubleDishLayout.setVisibility(View.GONE);
                llLittleTableAll.setVisibility(View.GONE);
                llAllMenu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reprices a cart cached in KitchenHandler against the fresh dish list, then writes it back to
     * the today or tomorrow slot for kitchen_id. The dishMap parameter shadows the field, so only
     * the cached map changes. A null or empty cache returns at once and writes nothing.
     */
    private void checkCacheDishMap(AllDishDataEntity allDishEntity, Map<Integer, Dish> dishMap, boolean isTodayCache) {
        if (dishMap == null || dishMap.size() <= 0) {
            return;
        }
        List<DishEntity> set_meal = allDishEntity.getSet_meal();
        List<DishEntity> packages = allDishEntity.getPackages();
        List<DishEntity> recommends = allDishEntity.getRecommends();
        List<DishEntity> common_dishes = allDishEntity.getCommon_dishes();
        // All four sections are flattened into one list so checkDish can find any dish id,
        // whichever section it came from.
        List<DishEntity> allDishEntityList = new ArrayList<>();

        if (set_meal != null && set_meal.size() > 0) {
            allDishEntityList.addAll(set_meal);
        }
        if (packages != null && packages.size() > 0) {
            allDishEntityList.addAll(packages);
        }
        if (recommends != null && recommends.size() > 0) {
            allDishEntityList.addAll(recommends);
        }
        if (common_dishes != null && common_dishes.size() > 0) {
            allDishEntityList.addAll(common_dishes);
        }

        Dish riceDish = null;
        int riceCount = 0;
        int freeRiceCount = 0;
        // Calling put on a key that is already present replaces the value without a structural
        // change, so iterating the entry set stays valid. Id 0 is the rice entry: its count is
        // noted rather than repriced from the list.
        for (Map.Entry<Integer, Dish> entry : dishMap.entrySet()) {
            int dishId = entry.getKey();
            Dish dish = entry.getValue();
            if (dishId != 0) {
                dish = checkDish(dish, allDishEntityList);
                dishMap.put(dishId, dish);

            } else {
                riceDish = dish;
                riceCount = dish.getCount();
            }
            // Free rice accumulates staple_num times count. For example, a dish with staple_num 1
            // ordered twice plus one with staple_num 2 ordered once gives 4 free portions.
            if (dish.getHas_staple() == 1) {
                freeRiceCount += dish.getStaple_num() * dish.getCount();
            }
        }
        // Only portions beyond the free amount are charged, and the int cast truncates the price.
        // With 5 rice portions, 4 free and rice_price 1.5, the price is (5 - 4) * 1.5 = 1.5,
        // stored as 1. With no excess the rice price stays as cached.
        if (riceDish != null && riceCount > freeRiceCount) {
            int ricePrice = (int) ((riceCount - freeRiceCount) * rice_price);
            riceDish.setPrice(ricePrice);
            dishMap.put(riceDish.getDish_id(), riceDish);
        }
        if (isTodayCache) {
            KitchenHandler.getInstance().putTodayDishMap(kitchen_id, dishMap);
        } else {
            KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, dishMap);
        }
    }

    /**
     * Searches the list linearly by dish_id. On a match the cached dish takes the list's name and
     * stock, and its price becomes the line total: count times the unit price parsed from the
     * entity's string, so count 2 with "12.5" gives 25.0. A dish absent from the list, or an empty
     * list, returns unchanged.
     */
    private Dish checkDish(Dish dish, List<DishEntity> dishList) {
        if (dishList == null || dishList.size() == 0) {
            return dish;
        }
        for (int i = 0; i < dishList.size(); i++) {
            DishEntity dishEntity = dishList.get(i);
            if (dishEntity.getDish_id() == dish.getDish_id()) {
                dish.setName(dishEntity.getName());
                float dishPrice = dish.getCount() * Float.valueOf(dishEntity.getPrice());
                dish.setPrice(dishPrice);
                dish.setStock(dishEntity.getStock());
                return dish;
            }
        }
        return dish;
    }

    /**
     * Reconciles both cached carts first, so the later updateTodayorTomorrowDishes sees current
     * prices. It then clears the three containers and rebuilds each section: set meals as a photo
     * strip plus a list, little-table packages, and recommended plus common dishes. Every section
     * merges its rows and dishes into viewMap and dishMap and routes plus and minus taps through
     * handleDishChoiceEvent.
     */
    private void handleKitchenDetailV25(final AllDishDataEntity dishDataEntity) {
        checkCacheDishMap(dishDataEntity, KitchenHandler.getInstance().getTodayDishMap(kitchen_id), true);
        checkCacheDishMap(dishDataEntity, KitchenHandler.getInstance().getTomorrowDishMap(kitchen_id), false);

        llDoubleDishContainer.removeAllViews();
        llLittleTable.removeAllViews();
        llMenuHot.removeAllViews();
        // Replaces the 61dp bottom margin set in init with 16dp now that dish sections occupy the
        // page.
        sendMsgLp = (LinearLayout.LayoutParams) llSendMsg.getLayoutParams();
        sendMsgLp.bottomMargin = DensityUtil.dip2px(mContext, 16);
        llSendMsg.setLayoutParams(sendMsgLp);
        if (dishDataEntity.getSet_meal() != null && dishDataEntity.getSet_meal().size() > 0) {
            llDoubleDishLayout.setVisibility(View.VISIBLE);
            DetailDoubleDishPhotoView photoView = new DetailDoubleDishPhotoView(this);
            photoView.fillView(dishDataEntity.getSet_meal(), llDoubleDishContainer);

            final DetailViewInteface loveDoubleDishView = new DetailLoveDoubleDishView(this);
            loveDoubleDishView.fillView(dishDataEntity.getSet_meal(), llDoubleDishContainer);
            loveDoubleDishView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(dishDataEntity, entity, false);
                }
            });
            handleDishChoiceEvent(loveDoubleDishView);
            viewMap.putAll(loveDoubleDishView.getViewMap());
            dishMap.putAll(loveDoubleDishView.getDishMap());
            // With more than three set meals, a toggle controls how many list rows show. With
            // three or fewer, the container gets fixed 10dp margins and no toggle.
            if (dishDataEntity.getSet_meal() != null && dishDataEntity.getSet_meal().size() > 3) {
                final int setMealSize = dishDataEntity.getSet_meal().size();
                tvMoreDoubleDish.setVisibility(View.VISIBLE);
                tvMoreDoubleDish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle's own label text decides the direction: in the expand state
                        // every row shows and the label switches, otherwise limit 3 applies. With
                        // 5 set meals, collapsing leaves indices 0 to 2 visible and hides 3 and 4.
                        // Rows are found in the love view's map by each set meal's dish id.
                        Map<Integer, View> map = loveDoubleDishView.getViewMap();
                        int i = 0, limit;
                        if (tvMoreDoubleDish.getText().toString().equals("查看更多")) {
                            tvMoreDoubleDish.setText("收起");
                            limit = setMealSize;
                        } else {
                            tvMoreDoubleDish.setText("查看更多");
                            limit = 3;
                        }
                        for (i = 0; i < setMealSize; i++) {
                            View view = map.get(dishDataEntity.getSet_meal().get(i).getDish_id());
                            if (i < limit) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtil.dip2px(this, 10);
                params.leftMargin = DensityUtil.dip2px(this, 10);
                params.rightMargin = DensityUtil.dip2px(this, 10);
                llDoubleDishContainer.setLayoutParams(params);
                tvMoreDoubleDish.setVisibility(View.GONE);
            }
        } else {
            llDoubleDishLayout.setVisibility(View.GONE);
        }

        if (dishDataEntity.getPackages() != null && dishDataEntity.getPackages().size() > 0) {
            llLittleTableAll.setVisibility(View.VISIBLE);
            final DetailViewInteface<AllDishDataEntity> littleTableView = new DetailLittleTableView(this);
            littleTableView.fillView(dishDataEntity, llLittleTable);
            littleTableView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(dishDataEntity, entity, true);
                }
            });
            handleDishChoiceEvent(littleTableView);
            viewMap.putAll(littleTableView.getViewMap());
            dishMap.putAll(littleTableView.getDishMap());
        } else {
            llLittleTableAll.setVisibility(View.GONE);
        }

        // Recommended and common dishes share llMenuHot and one visibility switch. The block shows
        // when either list is non-empty, and both views are filled in that case.
        if ((dishDataEntity.getRecommends() != null && dishDataEntity.getRecommends().size() > 0)
                || (dishDataEntity.getCommon_dishes() != null && dishDataEntity.getCommon_dishes().size() > 0)) {
            rlMenuAll.setVisibility(View.VISIBLE);
            DetailViewInteface<List<DishEntity>> recommendDishView = new DetailRecommendDishView(this);
            recommendDishView.fillView(dishDataEntity.getRecommends(), llMenuHot);
            recommendDishView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(dishDataEntity, entity, false);
                }
            });
            handleDishChoiceEvent(recommendDishView);
            viewMap.putAll(recommendDishView.getViewMap());
            dishMap.putAll(recommendDishView.getDishMap());

            DetailViewInteface<List<DishEntity>> commonDishView = new DetailCommonDishView(this);
            commonDishView.fillView(dishDataEntity.getCommon_dishes(), llMenuHot);
            commonDishView.setOnJumpClickListener(new DetailViewInteface.OnJumpClickListener() {
                @Override
                public void onJump(DishEntity entity) {
                    gotoHJMenuDetailActivity(dishDataEntity, entity, false);
                }
            });
            handleDishChoiceEvent(commonDishView);
            viewMap.putAll(commonDishView.getViewMap());
            dishMap.putAll(commonDishView.getDishMap());
        } else {
            rlMenuAll.setVisibility(View.GONE);
        }

        // The first render passes false, so no tomorrow badge animation runs. The same pair of
        // calls reruns whenever either cart reports a dish change.
        handleTodayandTomorrowStatus();
        updateTodayorTomorrowDishes(false);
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
        // Clearing a cart only recomputes the status; rows keep their counts until the next
        // refresh.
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
        // Both carts route their confirm action to handleChoiceOk. The list the cart passes is
        // ignored because preCheckAddOrder rebuilds dishList from the active shoppingView.
        todShoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishList) {
                handleChoiceOk();
            }
        });
        tmrShoppingView.setOnChoiceOkClickListener(new ShoppingView.OnChoiceOkClickListener() {
            @Override
            public void onChoiceOk(List<Dish> dishList) {
                handleChoiceOk();
            }
        });

    }

    /**
     * Wires one section's plus and minus taps to the active cart: reset the cart's display state,
     * then add or remove the dish. On a plus, it animates from the row's ChoiceView, looked up by
     * dish id in viewMap, toward the cart. Afterwards dishList, all_money and the status are
     * refreshed. A null dish is ignored.
     */
    private void handleDishChoiceEvent(final DetailViewInteface viewInteface) {
        viewInteface.setOnDishChoiceClickListener(new DetailViewInteface.OnDishChoiceClickListener() {
            @Override
            public void onDishChoice(final Dish dish, boolean isPlus, int count) {
                if (dish == null || viewMap == null) {
                    return;
                }

                shoppingView.defaultStatus();

                shoppingView.setDishEntity(dish, isPlus);
                if (isPlus) {
                    View dishView = viewMap.get(dish.getDish_id());
                    ChoiceView cv_choice = ButterKnife.findById(dishView, R.id.cv_choice);
                    shoppingView.setDishWithAnim(HJKitchenDetailActivity.this, cv_choice);
                }
                handleDishListInfo();
                handleTodayandTomorrowStatus();
            }
        });
    }

    /**
     * Rebuilds dishList in place from the active shoppingView and truncates its money to int, so
     * 23.8 becomes 23. When the cart returns no list, dishList is left empty and all_money is 0.
     */
    private void handleDishListInfo() {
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

    /**
     * Requires a network and a login. A logged-in user gets a day-specific analytics event before
     * the pre-check; others are sent to the login screen carrying kitchen_id.
     */
    private void handleChoiceOk() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
        } else {
            if (isLogin()) {
                if (SELECT_DAY == TODAY) {
                    HJClickAgent.onEvent(mContext, "FoodTodaySelected", String.valueOf(data.getKitchen_id()));
                } else {
                    HJClickAgent.onEvent(mContext, "FoodTmrSelected", String.valueOf(data.getKitchen_id()));
                }
                preCheckAddOrder();
            } else {
                Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
                loginIntent.putExtra("kitchen_id", kitchen_id);
                startActivity(loginIntent);
            }
        }
    }

    /**
     * Refreshes the cart snapshot first so the menu detail screen starts from the same dishes and
     * total. A little-table tap sends the whole package list, image URLs, description and tags;
     * any other tap sends that single dish. The screen is started for GOTO_MENU_DETAIL.
     * onActivityResult takes back its cart on BACK_MENU_DETAIL or closes this page on
     * BACK_TO_MAIN. It reads data directly, since dish rows exist only after the detail reply.
     */
    private void gotoHJMenuDetailActivity(AllDishDataEntity allDishEntity, DishEntity dishEntity, boolean isLittleTable) {
        handleDishListInfo();
        HJClickAgent.onEvent(mContext, "KitchenDetailMenuDetail", String.valueOf(dishEntity.getDish_id()));
        Intent intent = new Intent(mContext, HJMenuDetailActivity.class);
        intent.putExtra("tmr_in_business", data.getTmr_in_business());
        intent.putExtra("kitchen_name", data.getKitchen_name());
        intent.putExtra("isFromKitchen", true);
        intent.putExtra("isLittleTable", isLittleTable);
        if (isLittleTable) {
            intent.putExtra("little_table_image", KitchenUtils.getLittleTableImageUrls(allDishEntity.getPackages()));
            intent.putExtra("little_table_desc", allDishEntity.getPkg_description());
            intent.putExtra("little_table_list", (Serializable) allDishEntity.getPackages());
            intent.putExtra("menu_tags", (Serializable) allDishEntity.getPkg_tags());
        } else {
            intent.putExtra("hot_name", dishEntity.getName());
            intent.putExtra("hot_desc", dishEntity.getDescription());
            intent.putExtra("hot_detail", dishEntity);
            intent.putExtra("hot_image", dishEntity.getImage_url());
            intent.putExtra("menu_tags", (Serializable) dishEntity.getTags());
        }
        intent.putExtra("isShowRice", isShowRice);
        intent.putExtra("share", share);
        intent.putExtra("is_frozen", in_business);
        intent.putExtra("dish_list", (Serializable) dishList);
        intent.putExtra("all_money", all_money);
        intent.putExtra("select_day", SELECT_DAY);
        intent.putExtra("kitchen_id", kitchen_id);
        intent.putExtra("is_distr", is_distr);
        intent.putExtra("is_refectory", is_refectory);
        intent.putExtra("is_door", is_door);
        intent.putExtra("distr_price", distr_price);
        intent.putExtra("kitchen_address", kitchen_address);
        intent.putExtra("start_time", data.getBusiness_start());
        intent.putExtra("end_time", data.getBusiness_end());
        intent.putExtra("tod_overstock", tod_overstock);
        intent.putExtra("tmr_overstock", tmr_overstock);
        intent.putExtra("kitchenDetailData", data);
        intent.putExtra("shoppingStatus", shoppingStatus);

        intent.putExtra("tod_open", tod_open);
        intent.putExtra("tmr_open", tmr_open);
        intent.putExtra("is_open", is_open);
        startActivityForResult(intent, GOTO_MENU_DETAIL);
    }

    /**
     * Fills fields from the launching Intent as provisional values shown before the detail reply,
     * finds every view, and applies placeholders and the initial service icons. Missing extras
     * default to 0, except in_business, which defaults to 1. A kitchen_id of 0 makes
     * getKitchenDataFromNet show a closed-kitchen toast instead of sending a request.
     */
    private void init() {

        pdPhoneLoading = new ProgressDialog(this);
        pdPhoneLoading.setCancelable(false);
        pdPhoneLoading.setMessage("正在建立三方通话...");

        viewMap = new HashMap<>();
        dishMap = new HashMap<>();
        dishList = new ArrayList<>();

        Intent intent = getIntent();
        String cook_image_url = intent.getStringExtra("cook_image_url");
        cook_name = intent.getStringExtra("cook_name");
        kitchen_name = intent.getStringExtra("kitchen_name");
        String native_place = intent.getStringExtra("native_place");
        business_start = intent.getStringExtra("business_start");
        business_end = intent.getStringExtra("business_end");
        String kitchen_image_url = intent.getStringExtra("kitchen_image_url");
        kitchen_address = intent.getStringExtra("kitchen_address");
        kitchen_id = intent.getIntExtra("kitchen_id", 0);
        in_business = intent.getIntExtra("in_business", 1);
        is_over = intent.getIntExtra("over_distr_radius", 0);
        String telephone = intent.getStringExtra("telephone");
        // These three are locals, so they only decide the initial service icons below; the fields
        // of the same names are set from the detail reply.
        int is_door = intent.getIntExtra("is_door", 0);
        int is_refectory = intent.getIntExtra("is_refectory", 0);
        int is_distr = intent.getIntExtra("is_distr", 0);
        is_auth = intent.getIntExtra("is_auth", 0);
        health_cert = intent.getIntExtra("health_cert", 0);
        material_cert = intent.getIntExtra("material_cert", 0);
        String start_end = intent.getStringExtra("start_end");
        float star = intent.getFloatExtra("star", 0);
        tod_overstock = intent.getIntExtra("tod_overstock", 0);
        tmr_overstock = intent.getIntExtra("tmr_overstock", 0);
        tod_open = intent.getIntExtra("tod_open", 0);
        tmr_open = intent.getIntExtra("tmr_open", 0);
        is_open = intent.getIntExtra("is_open", 0);

        // The pull-to-zoom view owns three parts: the zoom view is the image pager, the head view
        // holds the page dots, and the content view holds the body. That is why body views are
        // looked up through contentView.
        svShow = (PullToZoomScrollView) findViewById(R.id.i_ptsv_kitchen_detail_show);
        svShow.setParallax(true);
        vpKitchenImage = svShow.getZoomView();
        FrameLayout flHead = svShow.getHeadView();
        llKitchenImageCircle = (LinearLayout) flHead.findViewById(R.id.i_ll_kitchen_detail_head_circle);
        View contentView = svShow.getContentView();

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
        llMap = (LinearLayout) findViewById(R.id.i_ll_kitchen_detail_map);
        viewGray = findViewById(R.id.i_view_kitchen_detail_gray);
        viewTopLine = findViewById(R.id.i_view_kitchen_detail_top_line);
        ivBottomTag = (ImageView) findViewById(R.id.i_iv_kitchen_detail_bottom_tag);

        // Today's cart is active until SELECT_DAY changes; handleTodayandTomorrowStatus reassigns
        // shoppingView on every call.
        todShoppingView = (ShoppingView) findViewById(R.id.todShoppingView);
        tmrShoppingView = (ShoppingView) findViewById(R.id.tmrShoppingView);
        shoppingView = todShoppingView;
        llSelectTmrDishLayout = (LinearLayout) findViewById(R.id.ll_select_tomorrow_layout);
        tvSelectTmrTip1 = (TextView) findViewById(R.id.tv_select_tomorrow_tip1);
        tvSelectTmrTip2 = (TextView) findViewById(R.id.tv_select_tomorrow_tip2);

        llComment = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_comment);
        llComment.setVisibility(View.GONE);
        tvCommentNum = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num);
        llCommentList = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_comment_list);
        tvCommentSeeMore = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_see_more);
        rivCookImg = (RoundImageView) contentView.findViewById(R.id.i_riv_kitchen_detail_pic);
        llSelectDay = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_select_day);
        llLittleTableAll = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_all_little_table);
        rlMenuAll = (RelativeLayout) contentView.findViewById(R.id.i_rl_kitchen_detail_all_menu);
        tvToday = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detal_select_day_today);
        tvTomorrow = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detal_select_day_tomorrow);
        viewTodayBottomIndicator = contentView.findViewById(R.id.view_today_bottom_indicator);
        viewTomorrowBottomIndicator = contentView.findViewById(R.id.view_tomorrow_bottom_indicator);
        tvSendDetail = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_send_money);
        tvHomeDetail = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_home);
        tvGetDetail = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_get);
        ivSend = (ImageView) contentView.findViewById(R.id.i_iv_kitchen_detail_send);
        ivHome = (ImageView) contentView.findViewById(R.id.i_iv_kitchen_detail_home);
        ivGet = (ImageView) contentView.findViewById(R.id.i_iv_kitchen_detail_get);
        tvName = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_kitchen_name);
        ivPhone = (ImageView) contentView.findViewById(R.id.i_iv_kitchen_detail_contact);
        tvCookName = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_cook_name);
        tvCookFrom = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_cook_from);
        tvComment = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment);
        tvAddress = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_address);
        tvDistance = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_distance);
        tvStory = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_story);
        llStory = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_story);
        llLittleTable = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_little_table);
        llMenuHot = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_menu_hot);
        llAllMenu = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_all_menu);
        llDazhe = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_dazhe);
        tvTagOne = (TextView) contentView.findViewById(R.id.i_tv_main_home_item_tags_one_content);
        tvOverMeter = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_over_distance);

        llKitchenActivity = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_activity);
        tvKitchenActivity = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_activity);
        tvSeeMore = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_see_more);
        tvDistanceTitle = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_distance_title);
        tvLtTitle = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_little_table_title);
        tvMenuTitle = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_menu_title);
        tvCommentLeft = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num_left);
        tvCommentRight = (TextView) contentView.findViewById(R.id.i_tv_kitchen_detail_comment_num_right);
        llSeeComment = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_kitchen_comment);
        llSendMsg = (LinearLayout) contentView.findViewById(R.id.i_ll_kitchen_detail_send_msg);
        tvDoubleDishTitle = (TextView) contentView.findViewById(R.id.tv_double_dish_title);
        llDoubleDishLayout = (LinearLayout) contentView.findViewById(R.id.ll_double_dish_layout);
        llDoubleDishContainer = (LinearLayout) contentView.findViewById(R.id.ll_double_dish_container);
        tvMoreDoubleDish = (TextView) contentView.findViewById(R.id.tv_more_double_dish);

        ivCookAuth = (ImageView) contentView.findViewById(R.id.iv_cook_auth);
        ratingBar = (RatingBar) contentView.findViewById(R.id.rb_star);
        tvStar = (TextView) contentView.findViewById(R.id.tv_star);

        // Sets a 61dp bottom margin while no dishes are loaded; handleKitchenDetailV25 lowers it
        // to 16dp.
        sendMsgLp = (LinearLayout.LayoutParams) llSendMsg.getLayoutParams();
        sendMsgLp.bottomMargin = DensityUtil.dip2px(mContext, 61);
        llSendMsg.setLayoutParams(sendMsgLp);
        commentViews = new ArrayList<>();
        llAllMenu.setVisibility(View.GONE);
        llLittleTableAll.setVisibility(View.GONE);

        rlMenuAll.setBackgroundResource(R.drawable.xml_kitchen_detail_little_table_back_shape);
        viewGray.setVisibility(View.GONE);

        mImageLoader.displayImage(cook_image_url, rivCookImg, mRoundOptions);
        // The status can be computed now only when the Intent carried business hours; otherwise it
        // waits for the detail reply.
        if (getIntent().hasExtra("business_start") && getIntent().hasExtra("business_end")) {
            handleTodayandTomorrowStatus();
        }

        if (is_distr == 0) {
            ivSend.setSelected(false);
            tvSendDetail.setText("不提供外送");
        } else {
            ivSend.setSelected(true);
            tvSendDetail.setText("外送费：加载中");
        }

        if (is_refectory == 0) {
            ivHome.setSelected(false);
            tvHomeDetail.setText("不可堂食");
        } else {
            ivHome.setSelected(true);
            tvHomeDetail.setText("可堂食");
        }

        if (is_door == 0) {
            ivGet.setSelected(false);
            tvGetDetail.setText("不可自取");
        } else {
            ivGet.setSelected(true);
            tvGetDetail.setText("可自取");
        }

        // Empty extras get loading placeholders until the detail reply overwrites them. The
        // business hours become empty strings so the later DateUtil calls never receive null.
        if (StringUtils.isEmpty(cook_name)) {
            cook_name = "加载中";
        }
        tvCookName.setText(cook_name);
        if (StringUtils.isEmpty(native_place)) {
            native_place = "加载中";
        }
        tvCookFrom.setText(native_place);
        if (StringUtils.isEmpty(kitchen_name)) {
            kitchen_name = getString(R.string.s_kitchen_name_loading);
        }
        tvName.setText(kitchen_name);
        if (StringUtils.isEmpty(business_start)) {
            business_start = "";
        }
        if (StringUtils.isEmpty(business_end)) {
            business_end = "";
        }
        if (StringUtils.isEmpty(kitchen_address)) {
            kitchen_address = "地址加载中";
        }
        tvAddress.setText(kitchen_address);
        syncDayStatus();
        initStar(star);

        // The badge shows when any one of the three certifications is 1, and tapping it opens
        // AuthDialog with all three.
        if (is_auth == 1 || health_cert == 1 || material_cert == 1) {
            ivCookAuth.setVisibility(View.VISIBLE);
        } else {
            ivCookAuth.setVisibility(View.GONE);
        }

        getKitchenImage(kitchen_image_url);
        ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "KitchenDetailView", kitchen_id + "", "", "", "", "", "");
        sUtils.getShowDialog();

        // Tag image options: disk cache only, one placeholder for the empty, failed and loading
        // states, and RGB_565 bitmaps, which use half the memory per pixel of ARGB_8888.
        mItemTagOption = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(true).showImageForEmptyUri(R.drawable.hj_main_home_item_cuxiao)
                .showImageOnFail(R.drawable.hj_main_home_item_cuxiao).showImageOnLoading(R.drawable.hj_main_home_item_cuxiao)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();

        setTitleTypeface(tvName, tvSelectTmrTip1, tvSelectTmrTip2, tvDoubleDishTitle);
        setContentTypeface(tvAddress, tvComment, tvCommentNum, tvTopSelectTomorrow, tvMoreDoubleDish, tvCommentSeeMore, tvCookFrom, tvCookName,
                tvDistance, tvDistanceTitle, tvGetDetail, tvHomeDetail, tvKitchenActivity, tvLtTitle, tvMenuTitle, tvOverMeter, tvCommentLeft,
                tvCommentRight, tvStar, tvSeeMore, tvSendDetail, tvStory, tvTagOne, tvToday, tvTomorrow, tvTopSelectToday);
    }

    /**
     * Chooses between the call-through dialog and the login screen. With no network it only shows
     * a toast. With no device number it needs a login, so the stored token can identify the user.
     * With a device number it goes straight to the dialog.
     */
    protected void callKitchenPhone(final String kitchen_phone, final String content) {
        GetPhoneInfo sp = new GetPhoneInfo(HJKitchenDetailActivity.this);
        final String user_phone = sp.getNativePhoneNumber();
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
        } else {
            if (StringUtils.isEmpty(user_phone)) {
                if (isLogin()) {
                    showPhoneDialog(kitchen_phone, user_phone, content);
                } else {
                    Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
                    startActivity(loginIntent);
                }
            } else {
                showPhoneDialog(kitchen_phone, user_phone, content);
            }
        }
    }

    /**
     * The positive button asks the server to connect the user and the kitchen. It sends either the
     * device number with an empty token, or the stored token with an empty number. If both are
     * empty, the credentials are cleared and the page closes. The progress dialog stays up until
     * the CALL_KITCHEN reply or a failure.
     */
    private void showPhoneDialog(final String kitchen_phone, final String user_phone, final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HJKitchenDetailActivity.this);
        builder.setTitle("联系家厨");
        builder.setMessage(content);
        builder.setPositiveButton("接听家厨电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pdPhoneLoading.show();
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(CALL_KITCHEN);
                Map<String, String> params = new HashMap<String, String>();
                if (!StringUtils.isEmpty(user_phone)) {
                    params.put("user_phone", user_phone);
                    params.put("utoken", "");
                } else {
                    String utoken = mSp.getString("uToken", "");
                    if (!StringUtils.isEmpty(utoken)) {
                        params.put("utoken", utoken);
                        params.put("user_phone", "");
                    } else {
                        clearPhoneNumandToken(true);
                        pdPhoneLoading.dismiss();
                        finish();
                        return;
                    }
                }
                params.put("kitchen_id", kitchen_id + "");
                params.put("kitchen_phone", kitchen_phone);
                mClient.sendPost("https://api.homecook.example/UKitchen/telKitchen", params, callback);
            }
        });
        builder.setNegativeButton("先不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * All plain clicks land in onClick below and are dispatched by view id. Scrolling and touch
     * get their own listeners, which drive the sticky day bar and the top bar style.
     */
    private void setListener() {
        llBack.setOnClickListener(this);
        rlHeart.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvTomorrow.setOnClickListener(this);
        llSeeComment.setOnClickListener(this);
        llStory.setOnClickListener(this);
        rivCookImg.setOnClickListener(this);
        tvTopSelectToday.setOnClickListener(this);
        tvTopSelectTomorrow.setOnClickListener(this);
        llMap.setOnClickListener(this);
        tvCommentSeeMore.setOnClickListener(this);
        ivBottomTag.setOnClickListener(this);
        ivCookAuth.setOnClickListener(this);

        // The sticky threshold is the menu block's Y plus the header height (screen width times
        // 9/16) minus the 42dp top bar. With width 1080, menu Y 900 and 42dp as 126px, that gives
        // 900 + 607 - 126 = 1381. Past it the day bar appears. Within the next 42dp its top margin
        // equals height minus topLeftY (offset 1400 gives -19), so it slides up. Beyond that it is
        // parked once at -45dp.
        svShow.setOnScrollListener(new PullToZoomScrollView.OnScrollViewChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                topLeftY = t;
                int height = (int) llAllMenu.getY();
                // A Y of 0 means the menu block has not been laid out yet, so the bar logic is
                // skipped.
                if (height > 0) {
                    height = height + mScreenWidth * 9 / 16 - DensityUtil.dip2px(mContext, 42);
                    if (topLeftY > height) {
                        viewTopLine.setVisibility(View.GONE);
                        llTopSelectDay.setVisibility(View.VISIBLE);
                        if (topLeftY > height + DensityUtil.dip2px(mContext, 42)) {
                            if (!isAllHideTable) {
                                isAllHideTable = true;
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                                lp.topMargin = -DensityUtil.dip2px(mContext, 45);
                                llTopSelectDay.setLayoutParams(lp);
                            }
                        } else {
                            isAllHideTable = false;
                            int margin = (height - topLeftY);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                            lp.topMargin = margin;
                            llTopSelectDay.setLayoutParams(lp);
                        }
                    } else {
                        llTopSelectDay.setVisibility(View.GONE);
                        // Leaving the sticky zone re-arms isFirstAnimation, so a fresh upward drag
                        // cannot hide a bar that has not been shown.
                        isFirstAnimation = true;
                        if (topLeftY >= (mScreenWidth / 2)) {
                            viewTopLine.setVisibility(View.VISIBLE);
                        } else {
                            viewTopLine.setVisibility(View.GONE);
                        }
                    }
                }
                // The top bar switches style at half the screen width. The isChangeColor check
                // limits resource changes to the moment the threshold is crossed in either
                // direction.
                if (topLeftY >= (mScreenWidth / 2)) {
                    if (!isChangeColor) {
                        isChangeColor = true;
                        llFavoriteShare.setBackgroundResource(R.color.transparent);
                        ivBack.setImageResource(R.drawable.hj_back);
                        tvHeartNum.setTextColor(getResources().getColor(R.color.c_home_city_font));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
                        llTop.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else {
                    if (isChangeColor) {
                        isChangeColor = false;
                        llFavoriteShare.setBackgroundResource(R.drawable.drawable_half_black_bg);
                        ivBack.setImageResource(R.drawable.hj_kitchen_detail_back_white);
                        tvHeartNum.setTextColor(getResources().getColor(R.color.white));
                        ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
                        llTop.setBackgroundColor(getResources().getColor(R.color.c_kitchen_detail_top_transparent));
                        viewTopLine.setVisibility(View.GONE);
                    }
                }

                // The heart drawable depends on isChangeColor, so it is reapplied after each
                // scroll to match the current bar style.
                if (data != null) {
                    handleCollectKitchenStatus(data.getIs_collected(), data.getCollect_amount());
                }
            }
        });

        // Uses the same threshold as the scroll listener. Inside the sticky zone, a downward drag
        // of 20dp or more shows the bar and clears isFirstAnimation. An upward drag of 20dp hides
        // it, but only after such a show. Returning false leaves the event to the scroll view.
        svShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        scrollY = event.getY();
                        int height = (int) llAllMenu.getY();
                        height = height + mScreenWidth * 9 / 16 - DensityUtil.dip2px(mContext, 42);
                        if (topLeftY > height) {
                            if (scrollY - downY >= DensityUtil.dip2px(mContext, 20)) {
                                isFirstAnimation = false;
                                showTop();
                            }
                            if (downY - scrollY >= DensityUtil.dip2px(mContext, 20) && !isFirstAnimation) {
                                hideTop();
                            }
                        } else {
                            isFirstAnimation = true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * isAllHideTable stops the parked -45dp margin from being reapplied on every scroll event.
     * isFirstAnimation blocks hideTop until showTop has run in the current sticky stretch.
     * isShowTag gates the bottom tag's fade-out.
     */
    private boolean isAllHideTable = false;
    private boolean isFirstAnimation = true;
    private boolean isShowTag = false;

    /**
     * Heart taps are ignored while isCollect marks a collect request in flight. Without a login or
     * before the detail arrives, the heart opens the login screen; otherwise is_collected picks
     * collect or uncollect. The top and in-page day selectors call changeDay only when the other
     * day is selected, so tapping the current day does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_ll_kitchen_detail_back:
                HJClickAgent.onEvent(mContext, "KitchenDetailBack");
                finish();
                break;
            case R.id.i_rl_kitchen_detail_heart:
                HJClickAgent.onEvent(mContext, "KitchenDetailHeart");
                if (!isCollect) {
                    if (!isLogin() || (data == null)) {
                        Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
                        startActivity(loginIntent);
                    } else {
                        if (data.getIs_collected() == 0) {
                            collectKitchen();
                        } else {
                            disCollectKitchen();
                        }
                    }
                }
                break;
            case R.id.i_iv_kitchen_detail_share:
                shareView.show();
                break;
            case R.id.i_tv_kitchen_detal_top_select_day_today:
                if (SELECT_DAY == TOMORROW) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailToday");
                    changeDay();
                }
                break;
            case R.id.i_tv_kitchen_detal_top_select_day_tomorrow:
                if (SELECT_DAY == TODAY) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailTomorrow");
                    changeDay();
                }
                break;
            case R.id.i_iv_kitchen_detail_bottom_tag:
                if (isShowTag) {
                    isShowTag = false;
                    AnimUtils.amAlphaHideTag(ivBottomTag);
                }
                break;
            case R.id.i_tv_kitchen_detal_select_day_today:
                if (SELECT_DAY == TOMORROW) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailToday");
                    changeDay();
                }
                break;
            case R.id.i_tv_kitchen_detal_select_day_tomorrow:
                if (SELECT_DAY == TODAY) {
                    HJClickAgent.onEvent(mContext, "KitchenDetailTomorrow");
                    changeDay();
                }
                break;
            case R.id.i_riv_kitchen_detail_pic:
                HJClickAgent.onEvent(mContext, "KitchenAvatarClick");
                startKitchenStoryActivity();
                break;
            case R.id.iv_cook_auth:
                AuthDialog.showOkCancelDialog(this, is_auth, health_cert, material_cert);
                break;
            case R.id.i_ll_kitchen_detail_story:
                HJClickAgent.onEvent(mContext, "KitchenDetailStoryClick");
                startKitchenStoryActivity();
                break;
            case R.id.i_ll_kitchen_detail_kitchen_comment:
                HJClickAgent.onEvent(mContext, "KitchenDetailComment");
                Intent commentIntent = new Intent(mContext, HJKitchenCommentActivity.class);
                commentIntent.putExtra("kitchen_id", kitchen_id);
                if (data != null) {
                    commentIntent.putExtra("comment_num", data.getComment_num());
                }
                startActivity(commentIntent);
                break;
            case R.id.i_ll_kitchen_detail_map:
                startKitchenMap();
                break;
            case R.id.i_tv_kitchen_detail_comment_see_more:
                HJClickAgent.onEvent(mContext, "KitchenDetailBottomComment");
                Intent comIntent = new Intent(mContext, HJKitchenCommentActivity.class);
                comIntent.putExtra("kitchen_id", kitchen_id);
                startActivity(comIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the cart snapshot, then hands the controller the dish list and the staple list
     * priced with rice_price. The controller's reply arrives in preCheckAddOrderCallBack or
     * preCheckFailedCallBack through mModel slot 1.
     */
    private void preCheckAddOrder() {
        handleDishListInfo();
        mControl.preCheckAddOrder(this, kitchen_id, KitchenUtils.getDishList(dishList), KitchenUtils.getStapleList(dishList, rice_price));

    }

    /**
     * Code 202 sends the user through loginInOtherWay, and any other non-zero code shows the
     * server message; both stop here. Code 0 builds ConfirmOrderParams from the cart and kitchen
     * fields. It reads data directly because the confirm listeners leading here are attached only
     * after the detail reply.
     */
    public void preCheckAddOrderCallBack() {
        RiskEntity entity = (RiskEntity) mModel.get(1);
        if (entity.getCode() != 0) {
            if (entity.getCode() == 202) {
                loginInOtherWay(this);
            } else {
                showToast(entity.getMsg());
            }
            return;
        }

        ConfirmOrderParams params = new ConfirmOrderParams();
        params.setKitchen_id(kitchen_id);
        params.setKitchen_name(kitchen_name);
        params.setDish_list(dishList);
        params.setIs_distr(is_distr);
        params.setIs_refectory(is_refectory);
        params.setIs_door(is_door);
        params.setDistr_price(distr_price);
        params.setAll_money(all_money);
        params.setRice_price(rice_price);
        params.setCook_name(data.getCook_name());
        params.setCook_phone(data.getTelephone());
        params.setStart_time(data.getBusiness_start());
        params.setEnd_time(data.getBusiness_end());
        params.setSelect_day(SELECT_DAY);
        params.setKitchen_address(kitchen_address);
        params.setInsure(insure);
        params.setInsure_msg(insure_msg);

        // -1 means no identity verification is needed
        if (entity.getData().getCode_type() == -1) {
            NavigateManager.gotoHJConfirmOrderActivity(this, params, GOTO_CONFIRM_ORDER);
        } else {
            // A code type other than -1 routes through the risk-control screen with the same
            // params. onActivityResult forwards them to confirmation when that screen returns
            // GOTO_CONFIRM_ORDER.
            showToast("需要验证您的身份");
            NavigateManager.gotoHJRiskControlActivity(this, entity.getData().getCode_type(),
                    params, GOTO_RISK_CONTROL);
        }
    }

    /**
     * The controller stores the failure text in mModel slot 1; an empty text shows nothing.
     */
    public void preCheckFailedCallBack() {
        String str = (String) mModel.get(1);
        if (!TextUtils.isEmpty(str)) {
            ToastTip.show(str);
        }
    }

    /**
     * Does nothing until the detail reply has set data, since the location and address come only
     * from there.
     */
    private void startKitchenMap() {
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
     * Needs both the detail and the story. The story screen may change the favourite; that change
     * returns with BACK_TO_DETAIL and is applied in onActivityResult.
     */
    private void startKitchenStoryActivity() {
        if ((data != null) && (story != null)) {
            Intent storyIntent = new Intent(mContext, HJKitchenStoryActivity.class);
            storyIntent.putExtra("kitchen_id", kitchen_id);
            storyIntent.putExtra("is_collected", data.getIs_collected());
            storyIntent.putExtra("collect_amount", data.getCollect_amount());

            storyIntent.putExtra("kitchen_image_url", story.getData().getImage_url());
            storyIntent.putExtra("cook_image_url", data.getCook_image_url());
            storyIntent.putExtra("is_auth", data.getIs_auth());
            storyIntent.putExtra("is_distr", data.getIs_distr());
            storyIntent.putExtra("is_door", data.getIs_door());
            storyIntent.putExtra("is_refectory", data.getIs_refectory());
            storyIntent.putExtra("kitchen_name", data.getKitchen_name());
            storyIntent.putExtra("star", data.getStar());
            storyIntent.putExtra("cook_name", data.getCook_name());
            storyIntent.putExtra("health_cert", data.getHealth_cert());
            storyIntent.putExtra("material_cert", data.getMaterial_cert());
            storyIntent.putExtra("native_place", data.getNative_place());
            storyIntent.putExtra("story_image", story.getData().getImage_url());
            storyIntent.putExtra("story_title", story.getData().getTitle());
            storyIntent.putExtra("story_content", story.getData().getContent());
            storyIntent.putExtra("comment_num", data.getComment_num());
            storyIntent.putExtra("share", share);
            storyIntent.putExtra("hobbies", data.getHobbies());
            storyIntent.putExtra("age", data.getAge());

            storyIntent.putExtra("business_start", data.getBusiness_start());
            storyIntent.putExtra("business_end", data.getBusiness_end());
            storyIntent.putExtra("tod_open", data.getTod_open());

            startActivityForResult(storyIntent, GOTO_STORY);
        }
    }

    /**
     * True from sending a collect or uncollect request until its reply or failure, so onClick
     * drops repeated heart taps.
     */
    private boolean isCollect;

    /**
     * Needs the stored token; when it is empty, the credentials are cleared and the page closes
     * without a request. The COLLECT_KITCHEN reply updates data and the heart.
     */
    private void collectKitchen() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }
        String utoken = mSp.getString("uToken", "");
        if (StringUtils.isEmpty(utoken)) {
            clearPhoneNumandToken(false);
            finish();
        } else {
            isCollect = true;

            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(COLLECT_KITCHEN);
            Map<String, String> params = new HashMap<String, String>();
            params.put("utoken", utoken);
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost("https://api.homecook.example/UCollection/add", params, callback);
        }
    }

    /**
     * Mirror of collectKitchen against the remove endpoint, except that the empty-token path
     * passes true to clearPhoneNumandToken.
     */
    private void disCollectKitchen() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }
        String utoken = mSp.getString("uToken", "");
        if (StringUtils.isEmpty(utoken)) {
            clearPhoneNumandToken(true);
            finish();
        } else {
            isCollect = true;

            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(DIS_COLLECT_KITCHEN);
            Map<String, String> params = new HashMap<String, String>();
            params.put("utoken", utoken);
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost("https://api.homecook.example/UCollection/remove", params, callback);
        }
    }

    /**
     * Keeps the top sticky selector and the in-page selector identical. The chosen day gets orange
     * text and indicator; the other day gets black text and an indicator in the page background
     * colour.
     */
    private void syncDayStatus() {
        if (SELECT_DAY == TODAY) {
            tvTopSelectToday.setTextColor(getResources().getColor(R.color.orange));
            viewTodayTopIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
            tvToday.setTextColor(getResources().getColor(R.color.orange));
            viewTodayBottomIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
            tvTopSelectTomorrow.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTomorrowTopIndicator.setBackgroundColor(getResources().getColor(R.color.c_main_back));
            tvTomorrow.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTomorrowBottomIndicator.setBackgroundColor(getResources().getColor(R.color.c_main_back));
        } else {
            tvTopSelectToday.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTodayTopIndicator.setBackgroundColor(getResources().getColor(R.color.c_main_back));
            tvToday.setTextColor(getResources().getColor(R.color.c_text_black));
            viewTodayBottomIndicator.setBackgroundColor(getResources().getColor(R.color.c_main_back));
            tvTopSelectTomorrow.setTextColor(getResources().getColor(R.color.orange));
            viewTomorrowTopIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
            tvTomorrow.setTextColor(getResources().getColor(R.color.orange));
            viewTomorrowBottomIndicator.setBackgroundColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * Does nothing until dish rows exist. Flips the day, recolours both selectors and recomputes
     * the status for the new day. It then refreshes rows with true, so the tomorrow badge animates
     * in or out.
     */
    private void changeDay() {
        if (viewMap == null || viewMap.size() <= 0) {
            return;
        }
        if (SELECT_DAY == TODAY) {
            SELECT_DAY = TOMORROW;
        } else {
            SELECT_DAY = TODAY;
        }
        syncDayStatus();
        handleTodayandTomorrowStatus();
        updateTodayorTomorrowDishes(true);
    }

    /**
     * shoppingStatus is 0 when the selected day accepts orders and 1 when it does not; it is
     * pushed into every ChoiceView and sent to the menu detail screen. The isRead flags make each
     * day's cached cart load only once; afterwards the cart's own map is used. isShowShoppingView
     * records whether the selected day may show the cart.
     */
    private int shoppingStatus = 0;
    private boolean isReadTodayKitchenMap = false;
    private boolean isReadTomorrowKitchenMap = false;
    private boolean isShowShoppingView = false;

    /**
     * Points shoppingView at the selected day's cart, then sets the cart text, the tomorrow
     * banner, shoppingStatus and isShowShoppingView. is_open 0 closes ordering for both days.
     * Otherwise the start hour is truncated and the end is pulled back half an hour. With start 10
     * and end 21 the cutoff is 20.5, so today at hour 9.5 shows the opening notice, at 15 orders
     * normally, and at 20.75 closes. An end of 0 stays 0, leaving no open window after the start
     * hour.
     */
    private void handleTodayandTomorrowStatus() {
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

        if (is_open == 0) {
            shoppingView.setStatusGreyText("休息中，不接受订单");
            llSelectTmrDishLayout.setVisibility(View.GONE);
            shoppingStatus = 1;
            isShowShoppingView = false;

            Logger.d("log-time", "is_open: " + is_open + "\n"
                    + "tod_open: " + tod_open + "\n"
                    + "tmr_open: " + tmr_open);
            return;
        }
        int businessStart = (int) DateUtil.getHourByString(business_start);
        float business_end_temp = DateUtil.getHourByString(business_end);
        float businessEnd;
        if (business_end_temp > 0) {
            businessEnd = business_end_temp - 0.5F;
        } else {
            businessEnd = business_end_temp;
        }

        float currentHour = DateUtil.getCurrentHour();
        Logger.d("log-time", "businessStart: " + businessStart + "\n"
                + "businessEnd: " + businessEnd + "\n"
                + "currentHour: " + currentHour + "\n"
                + "is_open: " + is_open + "\n"
                + "tod_open: " + tod_open + "\n"
                + "tmr_open: " + tmr_open);
        // Banner and cart state are reset before each decision so a previous day's state cannot
        // linger.
        llSelectTmrDishLayout.setVisibility(View.GONE);
        shoppingView.defaultStatus();
        if (SELECT_DAY == TODAY) {
            // When today is closed but tomorrow is open, the cart is hidden and the banner offers
            // tomorrow's menu; tapping the banner calls changeDay.
            if (tod_open == 0) {
                if (tmr_open == 0) {
                    shoppingView.setStatusGreyText("休息中，不接受订单");
                    shoppingStatus = 1;
                    isShowShoppingView = false;
                } else {
                    shoppingView.setVisibility(View.INVISIBLE);
                    llSelectTmrDishLayout.setVisibility(View.VISIBLE);
                    tvSelectTmrTip1.setText("查看明日菜单");
                    tvSelectTmrTip2.setText("休息中，可预订明日" + businessStart + "点以后美食");
                    llSelectTmrDishLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeDay();
                        }
                    });
                    shoppingStatus = 1;
                    isShowShoppingView = false;
                }
            } else {
                if (currentHour <= businessStart) {
                    shoppingView.setStatusOrangeText(businessStart + "点开始营业，接受预订");
                    shoppingStatus = 0;
                    isShowShoppingView = true;
                } else if (currentHour > businessStart && currentHour < businessEnd) {
                    shoppingView.defaultStatus();
                    shoppingStatus = 0;
                    isShowShoppingView = true;
                } else {
                    shoppingStatus = 1;
                    isShowShoppingView = false;
                    if (tmr_open == 0) {
                        shoppingView.setStatusGreyText("休息中，不接受订单");
                    } else {
                        shoppingView.setVisibility(View.INVISIBLE);
                        llSelectTmrDishLayout.setVisibility(View.VISIBLE);
                        tvSelectTmrTip1.setText("查看明日菜单");
                        tvSelectTmrTip2.setText("休息中，可预订明日" + businessStart + "点以后美食");
                        llSelectTmrDishLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeDay();
                            }
                        });
                    }
                }
            }
        } else if (SELECT_DAY == TOMORROW) {
            // Tomorrow ignores the clock and depends only on tmr_open. When it is open, the
            // confirm label and the notice name the start hour.
            if (tmr_open == 0) {
                shoppingView.setStatusGreyText("休息中，不接受订单");
                shoppingStatus = 1;
                isShowShoppingView = false;
            } else {
                shoppingView.setOkViewText("预订明日");
                shoppingStatus = 0;
                shoppingView.setStatusOrangeText("明日" + businessStart + "点开始营业，接受预订");
                isShowShoppingView = true;
            }
        }
    }

    /**
     * Refreshes every dish row for the selected day, and drops both cached carts for this kitchen
     * when ordering is not allowed. Today's rows show stock: a cart entry overrides the server
     * dish, tmr_only marks tomorrow-only, and stock 0 marks sold out. Other today rows show their
     * count, limited by stock. Tomorrow's rows hide stock and allow up to 99. isUpdateTomorrow is
     * true only from changeDay and animates the tomorrow badge.
     */
    private void updateTodayorTomorrowDishes(boolean isUpdateTomorrow) {
        handleDishListInfo();
        if (!isShowShoppingView) {
            KitchenHandler.getInstance().putTodayDishMap(kitchen_id, null);
            KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, null);
        }

        if (SELECT_DAY == TODAY) {
            Map<Integer, Dish> shoppingDishMap;
            // The first today refresh loads the cached cart into shoppingView, so a cart saved in
            // onStop reappears. Later refreshes read the cart itself, so new choices are kept.
            if (!isReadTodayKitchenMap) {
                isReadTodayKitchenMap = true;
                shoppingDishMap = KitchenHandler.getInstance().getTodayDishMap(kitchen_id);
                shoppingView.setDishEntityMap(shoppingDishMap);
            } else {
                shoppingDishMap = shoppingView.getDishMap();
            }

            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                if (isUpdateTomorrow) {
                    ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                    AnimUtils.rotateScaleDismissAnimation(ivTomorrow);
                }
                Dish dish = dishMap.get(entry.getKey());
                if ((shoppingDishMap != null) && (shoppingDishMap.containsKey(entry.getKey()))) {
                    dish = shoppingDishMap.get(entry.getKey());
                }
                dividerLine.setVisibility(View.VISIBLE);
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(getString(R.string.s_num_stock, (dish.getStock())));
                if (dish.getTmr_only() == 1) {
                    cvChoice.setOrderTomorrowStatus();
                } else if (dish.getStock() == 0) {
                    cvChoice.setSellOutStatus();
                } else {
                    cvChoice.setCount(dish.getCount());
                    cvChoice.setLimit(dish.getStock());
                }
                cvChoice.setShoppingStatus(shoppingStatus);
            }
        } else if (SELECT_DAY == TOMORROW) {
            Map<Integer, Dish> shoppingDishMap;
            if (!isReadTomorrowKitchenMap) {
                isReadTomorrowKitchenMap = true;
                shoppingDishMap = KitchenHandler.getInstance().getTomorrowDishMap(kitchen_id);
                shoppingView.setDishEntityMap(shoppingDishMap);
            } else {
                shoppingDishMap = shoppingView.getDishMap();
            }

            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                if (isUpdateTomorrow) {
                    ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                    ivTomorrow.setVisibility(View.VISIBLE);
                    AnimUtils.rotateScaleShowAnimation(ivTomorrow);
                }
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
        // The cart is shown only when ordering is allowed and the cart reports it has content to
        // show; the banner is then hidden behind it.
        if (isShowShoppingView && shoppingView.showShoppingView()) {
            shoppingView.setVisibility(View.VISIBLE);
            llSelectTmrDishLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Splits a comma-separated URL string into one full-size, centre-cropped ImageView per image,
     * plus one dot per image. Both are rebuilt on each call, since init and the detail reply both
     * call this. Selecting a page enables only its dot and tells the scroll view the page. Zoom is
     * turned off while the pager moves, so a horizontal swipe does not stretch the header. An
     * empty string leaves the pager untouched.
     */
    private void getKitchenImage(String kitchen_image_url) {
        mImages = new ArrayList<>();
        if (!StringUtils.isEmpty(kitchen_image_url)) {
            String[] imgs;
            if (kitchen_image_url.contains(",")) {
                imgs = kitchen_image_url.split(",");
            } else {
                imgs = new String[1];
                imgs[0] = kitchen_image_url;
            }
            for (int i = 0; i < imgs.length; i++) {
                ImageView iv = new ImageView(mContext);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageLoader.displayImage(imgs[i], iv, noFlashOptions);
                mImages.add(iv);
            }
            KitchenDetailPicAdapter kAdapter = new KitchenDetailPicAdapter(imgs, mImages);
            vpKitchenImage.setAdapter(kAdapter);

            llKitchenImageCircle.removeAllViews();
            initViewPagerCircle(mImages, llKitchenImageCircle);
            vpKitchenImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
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
                public void onPageScrollStateChanged(int statu) {
                    if (statu == ViewPager.SCROLL_STATE_IDLE) {
                        svShow.setEnableZoom(true);
                    } else {
                        svShow.setEnableZoom(false);
                    }
                }
            });
        }
    }

    /**
     * Adds one 5dp dot per image, 7dp apart. Only the first starts enabled, matching the pager's
     * initial page.
     */
    public void initViewPagerCircle(List<ImageView> imgs, LinearLayout ll_page) {
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(
                        mContext, 5));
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
     * A logged-in user with an empty token has the credentials cleared and the page closed before
     * any request. A kitchen_id of 0 only shows a closed-kitchen toast. The reply is handled under
     * GET_KITCHEN_DETAIL.
     */
    private void getKitchenDataFromNet() {
        if (CheckNetUtils.checkNet(mContext)) {
            if (kitchen_id != 0) {
                KitchenDetailCallBack callback = new KitchenDetailCallBack();
                callback.setCount(GET_KITCHEN_DETAIL);
                Map<String, String> params = new HashMap<String, String>();
                params.put("kitchen_id", kitchen_id + "");
                if (isLogin() && (TextUtils.isEmpty(getAccountSharedPreferences().uToken()))) {
                    clearPhoneNumandToken(true);
                    finish();
                    return;
                }
                mClient.sendPost("http://api.homecook.example/UKitchen/detail", params, callback);
            } else {
                showToast("该厨房已休店，请查看其他厨房");
            }
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }

    }

    private void getKitchenStory() {
        if (CheckNetUtils.checkNet(mContext)) {
            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(GET_KITCHEN_STORY);
            Map<String, String> params = new HashMap<String, String>();
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost("http://api.homecook.example/UKitchen/getStory", params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * Requested from the detail handler after the dish list; the reply is posted as
     * HANDLER_KITCHEN_COMMENT.
     */
    private void getCommentFromNet() {
        if (CheckNetUtils.checkNet(mContext)) {
            KitchenDetailCallBack callback = new KitchenDetailCallBack();
            callback.setCount(GET_KITCHEN_COMMENT);
            Map<String, String> params = new HashMap<String, String>();
            params.put("kitchen_id", kitchen_id + "");
            mClient.sendPost("http://api.homecook.example/UComment/lastComment", params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * Sends type 1 with kitchen_id; a successful reply fills shareView through HANDLER_GET_SHARE.
     */
    private void getShareFromNet() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getResources().getString(R.string.s_no_net));
            return;
        }
        KitchenDetailCallBack callback = new KitchenDetailCallBack();
        callback.setCount(GET_SHARE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("kitchen_id", kitchen_id + "");
        params.put("type", "1");
        mClient.sendPost("http://api.homecook.example/UKitchen/share", params, callback);
    }

    /**
     * One instance serves one request, and mCount holds the request tag that selects the branch in
     * onSuccess. Detail, story, share and comment replies are parsed and posted to mHandler as
     * Messages. The collect replies update data and the heart inside the callback. Each branch
     * reads the code field with org.json first, then fastjson parses the whole body into a model.
     */
    class KitchenDetailCallBack implements HttpCallBack {
        private int mCount = 0;

        public void setCount(int count) {
            mCount = count;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float currentProgress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            switch (mCount) {
                case GET_KITCHEN_DETAIL:
                    try {
                        JSONObject obj = new JSONObject(responseInfo);
                        int code = obj.getInt("code");
                        // A non-zero detail code posts nothing, so the page keeps its Intent
                        // values. A body org.json cannot parse, or one without code, shows the
                        // no-network toast.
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
                    try {
                        JSONObject sObject = new JSONObject(responseInfo);
                        int code = sObject.getInt("code");
                        String msg = sObject.getString("msg");
                        if (code == 0) {
                            KitchenStory data = JSON.parseObject(responseInfo, KitchenStory.class);
                            Message msg1 = new Message();
                            msg1.what = HANDLER_KITCHEN_STORY;
                            msg1.obj = data;
                            mHandler.sendMessage(msg1);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;


                case COLLECT_KITCHEN:
                    // Clearing isCollect first re-enables the heart whatever the outcome. Code 202
                    // goes to re-login, and other codes show the server message.
                    isCollect = false;
                    try {
                        JSONObject hObject = new JSONObject(responseInfo);
                        int code = hObject.getInt("code");
                        String str = hObject.getString("msg");
                        if (code == 0) {
                            data.setIs_collected(1);
                            // The count is adjusted locally rather than fetched again: 12
                            // favourites become 13 here, and 12 become 11 on removal.
                            int num = data.getCollect_amount() + 1;
                            handleCollectKitchenStatus(data.getIs_collected(), num);
                            showToast(str);
                        } else if (code == 202) {
                            loginInOtherWay(HJKitchenDetailActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case DIS_COLLECT_KITCHEN:
                    isCollect = false;
                    try {
                        JSONObject clObject = new JSONObject(responseInfo);
                        int code = clObject.getInt("code");
                        String str = clObject.getString("msg");
                        if (code == 0) {
                            data.setIs_collected(0);
                            int num = data.getCollect_amount() - 1;
                            handleCollectKitchenStatus(data.getIs_collected(), num);
                            showToast(str);
                        } else if (code == 202) {
                            loginInOtherWay(HJKitchenDetailActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;

                case GET_SHARE:
                    try {
                        JSONObject ksObject = new JSONObject(responseInfo);
                        int code = ksObject.getInt("code");
                        String str = ksObject.getString("msg");
                        if (code == 0) {
                            Share data = JSON.parseObject(responseInfo, Share.class);
                            Message msg2 = new Message();
                            msg2.what = HANDLER_GET_SHARE;
                            msg2.obj = data;
                            mHandler.sendMessage(msg2);
                        } else if (code == 202) {
                            loginInOtherWay(HJKitchenDetailActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;

                // Unlike the other branches, a comment reply that fails to parse is dropped
                // without a toast, and a non-zero code posts nothing; either way the comment
                // section stays hidden.
                case GET_KITCHEN_COMMENT:
                    try {
                        JSONObject kcObject = new JSONObject(responseInfo);
                        int code = kcObject.getInt("code");
                        String str = kcObject.getString("msg");
                        if (code == 0) {
                            KitchenComment data = JSON.parseObject(responseInfo, KitchenComment.class);
                            Message msg3 = new Message();
                            msg3.what = HANDLER_KITCHEN_COMMENT;
                            msg3.obj = data;
                            mHandler.sendMessage(msg3);
                        }
                    } catch (JSONException e) {
                    }
                    break;

                // Only closes the progress dialog; the reply body is not inspected.
                case CALL_KITCHEN:
                    pdPhoneLoading.dismiss();
                    break;
            }

        }

        /**
         * Shared by every request type, so it clears the collect flag and the call dialog no
         * matter which request failed.
         */
        @Override
        public void onFailure(Exception error, String msg) {
            isCollect = false;
            pdPhoneLoading.dismiss();
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * Created with the activity on the main thread, so handleMsg always runs there. That is what
     * lets network callbacks and the slide threads change views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
            super.handleMessage(msg);
        }
    };

    private void handleMsg(Message msg) {
        switch (msg.what) {

            case HANDLER_GET_SHARE:
                share = (Share) msg.obj;
                if (share != null) {
                    shareView.setShareData(share.getData());
                }
                break;

            // Overwrites the Intent's provisional fields with server values and reruns the status
            // with the real hours and open flags. It then refreshes discounts, heart, service
            // rows, cook and address, the phone action, rating, gallery, distance and badges. The
            // dish list and comments are requested last, so their handlers see rice_price, the
            // business hours and the flags from this reply.
            case HANDLER_KITCHEN_DETAIL:
                KitchenDetail detail = (KitchenDetail) msg.obj;
                data = detail.getData();
                insure = data.getInsure();
                insure_msg = data.getInsure_msg();
                kitchen_name = data.getKitchen_name();
                rice_price = data.getStaple_price();
                // The carts get the rice price truncated to int, so 1.5 becomes 1, while
                // rice_price keeps the fraction for checkCacheDishMap and the pre-check.
                todShoppingView.setRicePrice((int) rice_price);
                tmrShoppingView.setRicePrice((int) rice_price);
                shoppingView.setRicePrice((int) rice_price);
                this.is_open = data.getIs_open();
                this.tod_open = data.getTod_open();
                this.tmr_open = data.getTmr_open();

                business_start = data.getBusiness_start();
                business_end = data.getBusiness_end();
                handleTodayandTomorrowStatus();


                final List<HomeDetailDiscount> discount_list = data.getDiscount_list();
                if (discount_list != null && discount_list.size() > 0) {
                    llDazhe.setVisibility(View.VISIBLE);

                    // Discount descriptions are joined with two spaces into the single tag line;
                    // tapping the line passes the whole list to the discount screen.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < discount_list.size(); i++) {
                        sb.append(discount_list.get(i).getDescription() + "  ");
                    }
                    tvTagOne.setText(sb.toString());

                    llDazhe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HJClickAgent.onEvent(mContext, "KitchenDetailFavour");
                            Intent intent = new Intent(mContext, HJShowAcDetailActivity.class);
                            intent.putExtra("data", (Serializable) discount_list);
                            startActivity(intent);
                        }
                    });
                } else {
                    llDazhe.setVisibility(View.GONE);
                }
                handleCollectKitchenStatus(data.getIs_collected(), data.getCollect_amount());

                distr_price = data.getDistr_price();
                mImageLoader.displayImage(data.getCook_image_url(), rivCookImg, mRoundOptions);
                is_distr = data.getIs_distr();
                if (data.getIs_distr() == 0) {
                    ivSend.setSelected(false);
                    tvSendDetail.setText("不提供外送");
                } else {
                    ivSend.setSelected(true);
                    tvSendDetail.setText("外送费：" + distr_price + "元");
                }

                is_refectory = data.getIs_refectory();
                if (data.getIs_refectory() == 0) {
                    ivHome.setSelected(false);
                    tvHomeDetail.setText("不可堂食");
                } else {
                    ivHome.setSelected(true);
                    tvHomeDetail.setText("可容纳" + data.getHold_num() + "人");
                }
                is_door = data.getIs_door();
                if (data.getIs_door() == 0) {
                    ivGet.setSelected(false);
                    tvGetDetail.setText("不可自取");
                } else {
                    ivGet.setSelected(true);
                    tvGetDetail.setText("可自取");
                }

                cook_name = data.getCook_name();
                tvCookName.setText(data.getCook_name() + "");
                tvCookFrom.setText(data.getNative_place() == null ? "" : data.getNative_place() + "");

                tvName.setText(data.getKitchen_name() + "");
                kitchen_address = data.getAddress();
                tvAddress.setText(data.getAddress() + "");

                // A non-empty telephone opens the system dialer with a tel: URI. An empty one
                // falls back to callKitchenPhone, with the kitchen's tel_msg as the dialog text.
                ivPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HJClickAgent.onEvent(mContext, "KitchenPhoneClick");
                        String telephone = data.getTelephone();
                        if (TextUtils.isEmpty(telephone)) {
                            callKitchenPhone(data.getTelephone(), data.getTel_msg());
                        } else {
                            Intent callKitchenIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telephone));
                            startActivity(callKitchenIntent);
                        }

                    }
                });
                initStar(data.getStar());
                getKitchenImage(data.getKitchen_image_url());

                tvComment.setText(data.getComment_num() + "条评论");

                tvDistance.setText(data.getDistance() + "");

                tod_overstock = detail.getData().getTod_overstock();
                tmr_overstock = detail.getData().getTmr_overstock();

                is_over = detail.getData().getOver_distr_radius();
                // The out-of-range notice only applies when delivery is offered, so it needs both
                // flags at 1.
                if (is_over == 1 && is_distr == 1) {
                    tvOverMeter.setVisibility(View.VISIBLE);
                } else {
                    tvOverMeter.setVisibility(View.GONE);
                }

                is_auth = data.getIs_auth();
                health_cert = data.getHealth_cert();
                material_cert = data.getMaterial_cert();
                if (is_auth == 1 || health_cert == 1 || material_cert == 1) {
                    ivCookAuth.setVisibility(View.VISIBLE);
                } else {
                    ivCookAuth.setVisibility(View.GONE);
                }

                getAllDishListV25();
                getCommentFromNet();
                break;

            // An empty story falls back to the kitchen name followed by a fixed suffix, or the
            // suffix alone when there is no name. The broadcast row and its click handler are set
            // only for a non-empty broadcast; otherwise the row keeps its layout visibility.
            case HANDLER_KITCHEN_STORY:
                story = (KitchenStory) msg.obj;
                String content = story.getData().getContent();
                if (StringUtils.isEmpty(content)) {
                    if (StringUtils.isEmpty(kitchen_name)) {
                        content = " 等你回家吃饭";
                    } else {
                        content = kitchen_name + " 等你回家吃饭";
                    }
                }

                tvStory.setText(content + "");

                final String broadcast = story.getData().getBroadcast();
                if (!StringUtils.isEmpty(broadcast)) {
                    llKitchenActivity.setVisibility(View.VISIBLE);
                    tvKitchenActivity.setText(broadcast);
                    llKitchenActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HJBroadCastActivity.class);
                            intent.putExtra("content", broadcast);
                            startActivity(intent);
                        }
                    });
                }
                break;


            // Applies one slide step. The last hide step is -45dp, and reaching it clears
            // isStartAnimation so the next slide may start; the show case ends the same way at 0.
            case HANDLER_TOP_HIDE:
                int marginTop = (Integer) msg.obj;
                LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                topLp.topMargin = marginTop;
                llTopSelectDay.setLayoutParams(topLp);
                if (marginTop == -DensityUtil.dip2px(mContext, 45)) {
                    isStartAnimation = false;
                }
                break;

            case HANDLER_TOP_SHOW:
                int marginBottom = (Integer) msg.obj;
                LinearLayout.LayoutParams bottomLp = (LinearLayout.LayoutParams) llTopSelectDay.getLayoutParams();
                bottomLp.topMargin = marginBottom;
                llTopSelectDay.setLayoutParams(bottomLp);
                if (marginBottom == 0) {
                    isStartAnimation = false;
                }
                break;

            // A total above 0 shows the section and renders whatever list came back; see more
            // appears only beyond 3 comments. DetailCommentView receives the current commentViews,
            // and its list replaces them, keeping commentViews aligned with commentList.
            case HANDLER_KITCHEN_COMMENT:
                KitchenComment comment = (KitchenComment) msg.obj;
                int comment_num = comment.getData().getTotal();
                if (comment_num > 0) {
                    llComment.setVisibility(View.VISIBLE);
                    commentList = comment.getData().getList();
                    if (commentList != null) {
                        DetailCommentView detailCommentView = new DetailCommentView(this, commentViews);
                        detailCommentView.fillView(commentList, llCommentList);
                        commentViews = detailCommentView.getViewList();
                    }
                    if (comment_num > 3) {
                        tvCommentSeeMore.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentSeeMore.setVisibility(View.GONE);
                    }
                } else {
                    llComment.setVisibility(View.GONE);
                }
                break;

            // Scrolls by the menu block's position plus the header height (screen width times
            // 9/16), bringing the menu near the top, then hides the sticky bar.
            case HANDLER_SCROLL:
                int llHeight = (int) llAllMenu.getY();
                int x = (int) llAllMenu.getX();
                int y = llHeight + mScreenWidth * 9 / 16;
                svShow.scrollBy(x, y);
                hideTop();
                break;
        }
    }

    /**
     * Rounds to one decimal, half-up, through a BigDecimal built from the float's string, so 4.35f
     * becomes 4.4 without binary error. The bar gets the whole stars plus the fraction mapped into
     * 0.1 to 0.82 of a star: 4.4 shows 4 + 0.32 + 0.1 = 4.42, and 4.0 shows 4.1. Zero or less
     * shows no stars and the no-score text.
     */
    private void initStar(float starPoint) {
        if (starPoint > 0) {
            BigDecimal bg = new BigDecimal(Float.toString(starPoint));
            float star = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int starInt = (int) star;
            float starFl = star - starInt;
            ratingBar.setRating(starInt + starFl * 0.8f + 0.1f);
            tvStar.setText(star + "分");
        } else {
            ratingBar.setRating(0);
            tvStar.setText("暂无评分");
        }
    }

    /**
     * Whether the sticky day bar is currently slid in; showTop and hideTop each act only from the
     * opposite state.
     */
    private boolean isShowTable = false;

    /**
     * Slides the bar in from -45dp to 0. A background thread posts one margin per pixel with 1ms
     * pauses, and mHandler applies each on the main thread. When 45dp is 135px, that is 136
     * messages from -135 to 0. The guard skips the call while a slide runs or the bar is already
     * shown.
     */
    private void showTop() {
        if (isStartAnimation || isShowTable) {
            return;
        }
        isShowTable = true;
        isStartAnimation = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = -DensityUtil.dip2px(mContext, 45);
                for (i = i; i <= 0; i++) {
                    Message msg = new Message();
                    msg.what = HANDLER_TOP_SHOW;
                    msg.obj = i;
                    mHandler.sendMessage(msg);
                    SystemClock.sleep(1);
                }
            }
        }).start();
    }

    /**
     * Reverse of showTop: posts margins from 0 down to -45dp, and handleMsg clears
     * isStartAnimation on the final step.
     */
    private void hideTop() {
        if (isStartAnimation || !isShowTable) {
            return;
        }
        isShowTable = false;
        isStartAnimation = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                for (i = i; i >= -DensityUtil.dip2px(mContext, 45); i--) {
                    Message msg = new Message();
                    msg.what = HANDLER_TOP_HIDE;
                    msg.obj = i;
                    mHandler.sendMessage(msg);
                    SystemClock.sleep(1);
                }
            }
        }).start();
    }

    /**
     * Each block tests its own request and result pair independently. The parameter named data
     * shadows the field, so the field is reached as this.data. A changed profile (GOTO_CHANGE_DATA
     * with BACK_TO_COMMENT) is written into the user's own comments. Every row's avatar and name
     * are then redrawn from commentViews by the same index.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == GOTO_CHANGE_DATA) && (resultCode == BACK_TO_COMMENT)) {
            String new_name = data.getStringExtra("new_name");
            int new_sex = data.getIntExtra("new_sex", 0);
            String new_work = data.getStringExtra("new_work");
            String new_age = data.getStringExtra("new_age");
            String new_url = data.getStringExtra("new_url");
            if (commentList != null) {
                for (int i = 0; i < commentList.size(); i++) {
                    KitchenCommentItem commentItem = commentList.get(i);
                    if (commentItem.getIs_myself() == 1) {
                        commentItem.setNickname(new_name);
                        commentItem.setSex(new_sex);
                        commentItem.setOccupation(new_work);
                        commentItem.setAge(new_age);
                        commentItem.setAvatar_url(new_url);
                    }
                    View view = commentViews.get(i);
                    RoundImageView commentRivImg = (RoundImageView) view.findViewById(R.id.i_riv_kitchen_comment_item_user_img);
                    TextView commentTvName = (TextView) view.findViewById(R.id.i_tv_kitchen_comment_item_name);
                    mImageLoader.displayImage(commentItem.getAvatar_url(), commentRivImg, mRoundOptions);
                    commentTvName.setText(commentItem.getNickname());
                }
            }
        }

        // BACK_TO_MAIN from the menu detail or order confirmation is passed on to this page's
        // caller, and this page closes.
        if ((requestCode == GOTO_MENU_DETAIL) && (resultCode == BACK_TO_MAIN)) {
            setResult(BACK_TO_MAIN);
            finish();
        }

        if ((requestCode == GOTO_CONFIRM_ORDER) && (resultCode == BACK_TO_MAIN)) {
            setResult(BACK_TO_MAIN);
            finish();
        }

        // The risk-control screen returns the params under "params", and they are forwarded
        // unchanged to order confirmation.
        if ((requestCode == GOTO_RISK_CONTROL) && (resultCode == GOTO_CONFIRM_ORDER)) {
            NavigateManager.gotoHJConfirmOrderActivity(this, data.getSerializableExtra("params"), GOTO_CONFIRM_ORDER);
        }

        if ((requestCode == GOTO_STORY) && (resultCode == BACK_TO_DETAIL)) {
            int is_collected = data.getIntExtra("is_collected", 0);
            int collect_amount = data.getIntExtra("collect_amount", 0);
            handleCollectKitchenStatus(is_collected, collect_amount);
            if (this.data != null) {
                this.data.setIs_collected(is_collected);
            }
        }

        // The menu detail screen returns its cart. The cart is cleared or reloaded from dish_list
        // and the favourite is synced. Then the status and rows are recomputed so the counts match
        // the returned cart.
        if ((requestCode == GOTO_MENU_DETAIL) && (resultCode == BACK_MENU_DETAIL)) {
            dishList = (List<Dish>) data.getSerializableExtra("dish_list");
            all_money = data.getIntExtra("all_money", 0);
            isShowRice = data.getBooleanExtra("isShowRice", false);

            int is_collected = data.getIntExtra("is_collected", 0);
            int collect_amount = data.getIntExtra("collect_amount", 0);
            handleCollectKitchenStatus(is_collected, collect_amount);
            if (this.data != null) {
                this.data.setIs_collected(is_collected);
            }
            if (dishList == null || dishList.size() == 0) {
                shoppingView.clearList();
            } else {
                shoppingView.setDishEntityList(dishList);
            }
            handleTodayandTomorrowStatus();
            updateTodayorTomorrowDishes(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the state into data when it is loaded, and picks one of four heart drawables by
     * favourite state and bar style (isChangeColor). The count text is set even before data
     * exists.
     */
    private void handleCollectKitchenStatus(int is_collected, int collect_amount) {
        if (data != null) {
            data.setIs_collected(is_collected);
            data.setCollect_amount(collect_amount);
        }

        if (is_collected == 1) {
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
        tvHeartNum.setText(collect_amount + "");
    }

    /**
     * When settings hold this kitchen's id, the id is reset to 0 and both cached carts for the
     * kitchen are dropped before the rows refresh, so a stored cart is not reused after that
     * signal.
     */
    @Override
    protected void onResume() {
        HJClickAgent.onPageStart("HJKitchenDetailActivity");
        HJClickAgent.onResume(this);
        int saveKitchenId = getSettingsSharedPreferences().saveKitchenId();
        if (kitchen_id == saveKitchenId) {
            getSettingsSharedPreferences().saveKitchenId(0);
            Logger.e("log-activity", "HJKitchenDetailActivity onResume()");
            KitchenHandler.getInstance().putTodayDishMap(kitchen_id, null);
            KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, null);
            updateTodayorTomorrowDishes(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJKitchenDetailActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Saves both carts under kitchen_id, so a later page for the same kitchen can load them;
     * checkCacheDishMap reprices them when the dish list returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        KitchenHandler.getInstance().putTodayDishMap(kitchen_id, todShoppingView.getDishMap());
        KitchenHandler.getInstance().putTomorrowDishMap(kitchen_id, tmrShoppingView.getDishMap());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The first back press goes to the active cart. Only when hide reports nothing was shown does
     * the default handling close the page.
     */
    @Override
    public void onBackPressed() {
        boolean isShown = shoppingView.hide();
        if (!isShown) {
            super.onBackPressed();
        }
    }
}
