/*
 * Shows a food-ordering cart bar with an expandable list of chosen dishes, keeps that list in
 * dishEntities, and derives the count, total, savings, minimum-order state and coupon hints from
 * it. Callers change the cart through setDishEntity (one dish added or removed) or
 * setDishEntityMap/setDishEntityList (a whole cart for one day). Each path rewrites dishEntities,
 * then getDishCount and getDishMoney redraw the badge, prices, buy buttons and coupon text.
 * addDish puts a rice row (id mRiceId) at index 0 and keeps a box-fee row (id mBoxId) last.
 * Results leave through EventBus events and three listener interfaces. Calls that name a day are
 * ignored unless it matches isToday.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OrderDishAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.ShoppingViewNotice;
import com.renrorio.huijia.model.UsableCouponData;
import com.renrorio.huijia.model.UsableCouponItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.utils.ACache;
import com.renrorio.huijia.utils.ColorUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.specialdish.SpecialDishUtils;

import de.devland.esperandro.Esperandro;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShoppingView extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.full_mask_view)
    View fullMaskView;
    @Bind(R.id.tv_shopping_view_money)
    TextView tvShoppingViewMoney;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_money)
    LinearLayout llMoney;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.rl_basket)
    RelativeLayout rlBasket;
    @Bind(R.id.tv_dish_count)
    TextView tvDishCount;
    @Bind(R.id.iv_clear_dish)
    ImageView ivClearDish;
    @Bind(R.id.tv_clear_dish)
    TextView tvClearDish;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.lv_dish)
    ListView lvDish;
    @Bind(R.id.ll_dish_layout)
    LinearLayout llDishLayout;
    @Bind(R.id.rl_detail_bottom)
    RelativeLayout rlDetailBottom;
    @Bind(R.id.view_shadow)
    View viewShadow;
    @Bind(R.id.tv_start_money_normal)
    TextView tvStartMoneyNormal;
    @Bind(R.id.iv_cart)
    ImageView ivCart;
    @Bind(R.id.tv_confirm_out)
    TextView tvConfirmOut;
    @Bind(R.id.ll_confirm_out)
    LinearLayout llConfirmOut;
    @Bind(R.id.rl_collect_share)
    RelativeLayout rlCollectShare;
    @Bind(R.id.tv_benefit_money)
    TextView tvBenefitMoney;
    /**
     * Distance the dish panel slides, from its top down to the bottom of its parent. show measures
     * it after a layout pass and hide reuses it for the slide back.
     */
    private int panelHeight;

    private Context mContext;
    private String mRiceName = "米饭";
    private String mBoxName = "餐盒费";
    /**
     * Second-step flag for the buy buttons: while it is set, a tap confirms the order instead of
     * opening the panel. show sets it, and hide and the mask or down-arrow taps clear it.
     */
    private boolean isBuyBtn;
    private OrderDishAdapter dishAdapter;
    private List<Dish> dishEntities = new ArrayList<>();
    /**
     * Set through setActivityTag and sent along with the collect and confirm events.
     */
    private int mTag = 0;
    /**
     * Set to 1 when setPiccVis turned the insurance line on; setDishLayoutHeight then reserves
     * extra room for that line.
     */
    private int insure = 0;
    /**
     * Ids that mark the rice row and the box-fee row inside dishEntities. Any dish carrying one of
     * these ids is handled as that row.
     */
    private int mRiceId = 1;
    private int mBoxId = 66;
    private int dish_id = 0;
    /**
     * Sum of the row counts, box row excluded, as last computed by getDishCount. The basket tap
     * and the buy listeners read this cached value, not a fresh count.
     */
    private int dishCount = 0;
    private float mRicePrice = 1.0f;
    private float mBoxPrice = 1.0f;
    /**
     * Holds the today and tomorrow cart notices and the tomorrow-open flag. setStatus shows the
     * notice for the day in view.
     */
    private ShoppingViewNotice mNotice;
    /**
     * The day whose cart is shown. Calls that carry a callBackFromDay different from this return
     * without touching the list.
     */
    private boolean isToday = true;
    private boolean isTodayBusiness = true;
    private boolean isTmrBusiness = true;
    /**
     * Both animators are kept so that each direction can cancel the other while it is still
     * running.
     */
    ValueAnimator mBigAnimator;
    ValueAnimator mSmallAnimator;
    private boolean isShow = false;
    /**
     * True once the basket has been switched to its large, filled look. convertCartBigAnimation
     * and convertCartSmallAnimation each act only from the opposite state.
     */
    private boolean isBigCart = false;
    @Bind(R.id.tv_start_money)
    TextView tvStartMoney;
    @Bind(R.id.tv_money_yuan)
    TextView tvMoneyYuan;
    @Bind(R.id.tv_money_text)
    TextView tvMoneyText;
    @Bind(R.id.tv_picc)
    TextView tvPicc;
    @Bind(R.id.ll_picc)
    LinearLayout llPicc;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_basket)
    ImageView tvBasket;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.tv_coupon_usable)
    HJTextView tvCouponUsable;
    /**
     * Total of the last money update, used for the confirm-button texts in show and hide.
     */
    float totalMoneyTag;
    private boolean isFromKitchen = true;
    private int kitchen_id = 0;

    @Bind(R.id.tv_coupon_usable1)
    HJTextView tvCouponUsable1;
    /**
     * When true, add and remove only update rows already in the cart and never create the rice row
     * or a box row. setDishEntity resets it to false after every change, so it must be set again
     * before each call that needs it.
     */
    public boolean isInnerChoice = false;

    @Bind(R.id.tv_money_hint)
    TextView mMoneyHint;
    ACache mACache = null;
    private UsableCouponData mCouponData;
    /**
     * Record whether each day's cart has held dishes. addDish, setList and checkCartCache set
     * them, and only the setters clear them. Once a day's flag is set, initHint stays silent for
     * that day.
     */
    private boolean isClickToday;
    private boolean isClickTrm;

    public ShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mACache = ACache.get(context);
        initShoppingView(context);
    }

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mACache = ACache.get(context);
        initShoppingView(context);
    }

    private void initShoppingView(Context context){
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ui_custom_shopping_view, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    /**
     * Creates the row adapter (handing it this view), puts the bar in its empty look and applies
     * the fonts. isShow starts false, so the panel begins closed.
     */
    private void initView() {
        isShow = false;
        mNotice = new ShoppingViewNotice();
        dishAdapter = new OrderDishAdapter(mContext, this);
        lvDish.setAdapter(dishAdapter);
        defaultStatus();//初始化状态
        //初始化文字格式
        SetTypefaceUtils.setFakeBoldText(tvShoppingViewMoney);
        setContentTypeface(tvMoney, tvOk, tvClearDish, tvCollectNum, tvDishCount, tvMoneyText,
                tvMoneyYuan, tvPicc, tvShoppingViewMoney, tvStatus, tvStartMoney, tvStartMoneyNormal,
                tvBenefitMoney, tvConfirmOut, mMoneyHint);
    }

    public void setActivityTag(int tag) {
        mTag = tag;
    }

    public int getActivityTag() {
        return mTag;
    }

    /**
     * Empty-cart look: basket icon chosen by isBigCart, list panel invisible, and badge, money,
     * status, hint and confirm bar hidden. The basket is tinted with the start colour, that is
     * fraction 0 of the divider_3 to c_home_search_font blend.
     */
    public void defaultStatus() {
        viewShadow.setVisibility(GONE);
        ivCart.setVisibility(isBigCart ? GONE : VISIBLE);
        tvBasket.setVisibility(isBigCart ? VISIBLE : GONE);
        llMoney.setVisibility(GONE);
        llDishLayout.setVisibility(INVISIBLE);
        tvDishCount.setVisibility(GONE);
        llStatus.setVisibility(GONE);
        mMoneyHint.setVisibility(GONE);
        int color = ColorUtil.getNewColorByStartEndColor(mContext, 0f, R.color.divider_3, R.color.c_home_search_font);
        // rl_basket's background must be a GradientDrawable or this cast fails. Both basket
        // animations rely on the same cast.
        GradientDrawable myGrad = (GradientDrawable) rlBasket.getBackground();
        myGrad.setColor(color);

        rlBasket.setVisibility(VISIBLE);
        llConfirmOut.setVisibility(GONE);
    }

    /**
     * Hides the whole cart bar, including the basket and both coupon lines. Unlike defaultStatus,
     * it leaves the confirm bar and the basket icons as they are.
     */
    public void notShowBasket() {
        viewShadow.setVisibility(GONE);
        llMoney.setVisibility(GONE);
        llDishLayout.setVisibility(INVISIBLE);
        tvDishCount.setVisibility(GONE);
        llStatus.setVisibility(GONE);
        rlBasket.setVisibility(GONE);
        tvStartMoneyNormal.setVisibility(GONE);
        tvCouponUsable.setVisibility(GONE);
        tvCouponUsable1.setVisibility(GONE);
        mMoneyHint.setVisibility(GONE);
    }

    /**
     * kitchen_id is read by checkCartCache and the kitchen confirm event, and dish_id only by the
     * dish confirm event. Call this before checkCartCache.
     */
    public void setIsFromKitchen(boolean isFromKitchen, int kitchen_id, int dish_id) {
        this.isFromKitchen = isFromKitchen;
        this.kitchen_id = kitchen_id;
        this.dish_id = dish_id;
        if (dishAdapter != null) {
            dishAdapter.setKitchenData(isFromKitchen, kitchen_id);
        }
    }

    /**
     * Reads both days' saved carts for kitchen_id from KitchenCartManager and marks a day as
     * touched when its map holds dishes. It only ever sets the flags and never clears them.
     */
    public void checkCartCache() {
        Map<Integer, Dish> todayDishList = KitchenCartManager.getInstance().getDishMap(kitchen_id, true);
        if (todayDishList != null && !todayDishList.isEmpty()) {
            isClickToday = true;
        }
        Map<Integer, Dish> trmDishList = KitchenCartManager.getInstance().getDishMap(kitchen_id, false);
        if (trmDishList != null && !trmDishList.isEmpty()) {
            isClickTrm = true;
        }
    }

    public boolean isClickToday() {
        return isClickToday;
    }

    public boolean isClickTrm() {
        return isClickTrm;
    }

    public void setClickToday(boolean clickToday) {
        isClickToday = clickToday;
    }

    public void setClickTrm(boolean clickTrm) {
        isClickTrm = clickTrm;
    }

    /**
     * Both notice setters write the same single tmr_in_business value, so whichever of them runs
     * last decides it.
     */
    public void setTodNotice(String cart_notice, int tmr_in_business) {
        mNotice.setTod_cart_notice(cart_notice);
        mNotice.setTmr_in_business(tmr_in_business);
    }

    public void setTmrNotice(String cart_notice, int tmr_in_business) {
        mNotice.setTmr_cart_notice(cart_notice);
        mNotice.setTmr_in_business(tmr_in_business);
    }

    /**
     * tvOk is registered here, but setBuyButtonStatus replaces its listener with an
     * OnBuyClickListener on every money update. onClick has no case for it.
     */
    private void initListener() {
        setOnClickListener(tvOk, ivDown, llMoney,
                ivShare, rlBasket, ivCollect, fullMaskView, tvClearDish, ivClearDish, rlBottom, llStatus);
        // Returning isShow makes the open panel consume touches, so they do not fall through to
        // the views under it. While the panel is closed, touches pass.
        llDishLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isShow;
            }
        });
    }

    /**
     * Handles the bar's own taps; the two buy buttons have their own listener. Share and collect
     * post a kitchen or a dish event chosen by isFromKitchen, and collect also carries mTag.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_share:
                //详情页分享按钮
                if (isFromKitchen) {
                    EventBus.getDefault().post(new EventEntity("type_kitchen_detail_share"));
                } else {
                    EventBus.getDefault().post(new EventEntity("type_dish_detail_share"));
                }
                break;
            case R.id.iv_collect:
                //详情页收藏按钮
                if (isFromKitchen) {
                    EventBus.getDefault().post(new EventEntity("type_kitchen_detail_collect", mTag));
                } else {
                    EventBus.getDefault().post(new EventEntity("type_dish_detail_collect", mTag));
                }
                break;
            case R.id.ll_money:
            // Money line and basket both toggle the panel. With dishCount at 0 (the cached value)
            // the tap does nothing.
            case R.id.rl_basket:
                //展开或收起购物清单
                if (dishCount > 0) {
                    if (isShow) {
                        hide();
                    } else {
                        show();
                    }
                }
                break;
            case R.id.full_mask_view:
            case R.id.iv_down:
                // Mask and down arrow close the panel. isBuyBtn is cleared here too, which matters
                // when the panel was already closed and hide did nothing.
                hide();
                isBuyBtn = false;
                break;
            // The status line asks to switch to tomorrow only on the today view, only when a today
            // notice exists, and only when tomorrow is open (tmr_in_business 1).
            case R.id.ll_status:
                //去预定的点击事件
                if (isToday) {
                    if (!StringUtil.isEmpty(mNotice.getTod_cart_notice()) && mNotice.getTmr_in_business() == 1) {
                        EventBus.getDefault().post(new EventEntity(isFromKitchen ? "type_kitchen_detail_go_tomorrow" : "type_dish_detail_go_tomorrow"));
                    }
                }
                break;
            // Clears the day in view with the shrink animation. It then tells EventBus
            // subscribers, passing that day, and calls the clean listener.
            case R.id.iv_clear_dish:
            case R.id.tv_clear_dish:
                //清空购物清单
                clearList(true, isToday);
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_clear_dish", isToday));
                if (onCleanDishListener != null) onCleanDishListener.onCleanDish();
                break;
        }
    }

    /**
     * 设置米饭的单价和名字
     *
     * @param money     米饭单价
     * @param rice_name 店铺下的米饭名称
     */
    public void setRiceData(float money, String rice_name) {
        try {
            // The new price and name only reach rice rows that addDish creates from now on; a rice
            // row already in the cart keeps its old price. A null or empty name keeps the previous
            // one.
            mRicePrice = money;
            if (!StringUtil.isEmpty(rice_name)) {
                mRiceName = rice_name;
            }
            initRiceEntity();//初始化米饭实体
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取米饭实体
     */
    public Dish initRiceEntity() {
        // Stock is Integer.MAX_VALUE, so rice is never limited. Count starts at 0, and addDish
        // sets it from the first dish's staple_num.
        Dish riceEntity = new Dish();
        riceEntity.setDish_id(mRiceId);
        riceEntity.setName(mRiceName);
        riceEntity.setPrice(mRicePrice);
        riceEntity.setStock(Integer.MAX_VALUE);
        riceEntity.setHas_staple(0);
        riceEntity.setStaple_num(0);
        riceEntity.setTmr_only(0);
        riceEntity.setStaple_price(0.0f);
        riceEntity.setCount(0);
        return riceEntity;
    }

    /**
     * 获取餐盒费实体
     */
    public Dish initBoxEntity() {
        // Carries mBoxPrice as its fee with stock 0. The box rows built in changeAddDish take the
        // dish's fee instead, and the ones built in setDishEntityList carry no fee.
        Dish riceEntity = new Dish();
        riceEntity.setDish_id(mBoxId);
        riceEntity.setName(mBoxName);
        riceEntity.setBox_fee(mBoxPrice);
        riceEntity.setStock(0);
        riceEntity.setHas_staple(0);
        riceEntity.setStaple_num(0);
        riceEntity.setTmr_only(0);
        riceEntity.setStaple_price(0.0f);
        riceEntity.setCount(0);
        return riceEntity;
    }

    public void handleReOrderBoxEntity(){
    }

    /**
     * 点击菜设置List
     *
     * @param dish   点击的菜
     * @param isPlus true 加菜 false 减菜
     */
    public synchronized void setDishEntity(Dish dish, boolean isPlus) {
        // Null dishes are ignored. After the add or remove, the adapter is refreshed, count and
        // money are recomputed (which also redraws the badge, buttons and coupon text),
        // isInnerChoice is reset and the change listener fires. Any exception is printed and
        // swallowed, and the steps after it are skipped.
        if (dish != null) {
            try {
                Logger.d("log-dish", "isPlus: " + isPlus + " " + dish.toString());
                if (isPlus) {
                    addDish(dish);
                } else {
                    removeDish(dish);
                }
                dishAdapter.setDishEntities(dishEntities);
                dishAdapter.notifyDataSetChanged();
                getDishCount();
                getDishMoney();
                printDishList(dishEntities);
                isInnerChoice = false;
                if (onDishChangeListener != null) onDishChangeListener.onDishChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Incoming box rows are dropped. One fresh box row (name only, no fee) is appended if any dish
     * has a box fee. A null or empty map clears the cart only when callBackFromDay is the day shown.
     */
    public void setDishEntityMap(Map<Integer, Dish> map, boolean isSetAnimate, boolean callBackFromDay) {
        if (map != null && map.size() > 0) {
            boolean haveBoxFee = false;
            List<Dish> dishes = new ArrayList<>();
            for (Map.Entry<Integer, Dish> entry : map.entrySet()) {
                // Iteration follows the caller's map order. setDishEntityList later moves the rice
                // row to the front when it is not already first.
                if (entry.getValue().getDish_id() != mBoxId) {
                    if (entry.getValue().getBox_fee() > 0) {
                        haveBoxFee = true;
                    }
                    dishes.add(entry.getValue());
                }
            }
            if (haveBoxFee) {
                Dish BoxEntity = new Dish();
                BoxEntity.setDish_id(mBoxId);
                BoxEntity.setName("餐盒费");
                dishes.add(BoxEntity);
            }
            setDishEntityList(dishes, isSetAnimate, callBackFromDay);
        } else {
            clearList(true, callBackFromDay);
        }
    }

    /**
     * Replaces the whole cart for callBackFromDay. A call for the day not shown returns unchanged,
     * and a null or empty list clears the shown day.
     */
    public void setDishEntityList(List<Dish> list, boolean isSetAnimate, boolean callBackFromDay) {
        if (isToday != callBackFromDay) return;
        if (list != null && list.size() > 0) {
            showContentCart();
            if (isSetAnimate) {
                convertCartBigAnimation();
            }
            // A list already led by the rice row is taken as it is. Otherwise it is rebuilt: rice
            // rows go to the front, incoming box rows are dropped, and one box row without a fee
            // is appended when any dish has a fee. Example: [A(fee 1), rice, box] becomes [rice,
            // A, new box].
            if (mRiceId == list.get(0).getDish_id()) {
                setList(list);
            } else {
                boolean haveBoxFee = false;
                List<Dish> dishes = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Dish dish = list.get(i);
                    if (mRiceId == dish.getDish_id()) {
                        dishes.add(0, list.get(i));
                    } else {
                        if (mBoxId != dish.getDish_id()) {
                            if (dish.getBox_fee() > 0) {
                                haveBoxFee = true;
                            }
                            dishes.add(dish);
                        }
                    }
                }
                if (haveBoxFee) {
                    Dish BoxEntity = new Dish();
                    BoxEntity.setDish_id(mBoxId);
                    BoxEntity.setName("餐盒费");
                    dishes.add(BoxEntity);
                }
                setList(dishes);
            }
        } else {
            clearList(true, isToday);
        }
    }

    /**
     * Marks the shown day as touched and copies the rows into dishEntities. The adapter is set
     * again, so the ListView rebuilds its rows from scratch, and then count and money are
     * recomputed.
     */
    private void setList(List<Dish> list) {
        if (isToday) {
            isClickToday = true;
        } else {
            isClickTrm = true;
        }
        dishEntities.clear();
        dishAdapter.removeAll();
        dishEntities.addAll(list);
        dishAdapter.setDishEntities(dishEntities);
        lvDish.setAdapter(dishAdapter);
        getDishCount();
        getDishMoney();
        printDishList(dishEntities);
    }

    /**
     * Guarded by the day like setDishEntityList. Recounting to zero also closes the panel through
     * handleDishCountView. setStatus then shows the day's notice, or the plain empty bar when
     * there is none. The cached special-service count is reset as well.
     */
    public void clearList(boolean setAnimation, boolean callBackFromDay) {
        if (isToday != callBackFromDay) return;
        dishEntities.clear();
        dishAdapter.removeAll();
        getDishCount();
        getDishMoney();
        setStatus(isToday ? mNotice.getTod_cart_notice() : mNotice.getTmr_cart_notice(), isToday);
        if (setAnimation) {
            convertCartSmallAnimation();
        }
        //清空购物车特样服务信息
        ACache.get(mContext).put("specialCount", "0");
    }

    /**
     * entity must carry the dish's new total count, because an existing row takes
     * entity.getCount() as it is. The rice row follows staples: each add of a dish with has_staple
     * 1 adds its staple_num. Example: empty cart, add A (staple_num 1, count 1) gives [rice 1, A
     * 1]; adding A again with count 2 gives rice 2, A 2.
     */
    public void addDish(Dish entity) {
        if (isToday) {
            isClickToday = true;
        } else {
            isClickTrm = true;
        }
        llMoney.setVisibility(VISIBLE);
        if (!isInnerChoice) {
            // First dish in an empty cart: grow the basket and put a fresh rice row at index 0.
            // That row is counted only if this dish comes with a staple.
            if (dishEntities.size() == 0) {
                convertCartBigAnimation();
                Dish riceEntity = initRiceEntity();
                riceEntity.setCount(entity.getHas_staple() ==1? entity.getStaple_num(): 0);
                dishEntities.add(riceEntity);
                changeAddDish(entity);
            } else {
                if (entity.getHas_staple() == 1) {
                    int riceNum = dishEntities.get(0).getCount() + entity.getStaple_num();
                    dishEntities.get(0).setCount(riceNum);
                }
                changeAddDish(entity);
            }
        } else {
            // The inner-choice branches read dishEntities.get(0) without a size check, so the cart
            // must already hold its rice row.
            if (mRiceId == entity.getDish_id()) {
                int count = dishEntities.get(0).getCount();
                dishEntities.get(0).setCount(count);
            } else {
                if (entity.getHas_staple() == 1) {
                    int count = dishEntities.get(0).getCount() + entity.getStaple_num();
                    dishEntities.get(0).setCount(count);
                }
                changeAddDish(entity);
            }
        }
    }

    /**
     * Mirrors addDish: it subtracts the dish's staple_num from the rice row, floored at 0, then
     * updates or drops the dish row. Example: rice 2, A (staple_num 1) removed with count 1 gives
     * rice 1, A 1. An empty cart is left alone.
     */
    public void removeDish(Dish entity) {
        if (dishEntities.size() == 0) {
            return;
        } else {
            if (!isInnerChoice) {
                if (entity.getHas_staple() == 1) {
                    int count = dishEntities.get(0).getCount() - entity.getStaple_num();
                    if (count < 0) {
                        count = 0;
                    }
                    dishEntities.get(0).setCount(count);
                }
                changeRemoveDish(entity);
            } else {
                if (mRiceId == entity.getDish_id()) {
                    int count = dishEntities.get(0).getCount();
                    if (count < 0) {
                        count = 0;
                    }
                    dishEntities.get(0).setCount(count);
                } else {
                    if (entity.getHas_staple() == 1) {
                        int count = dishEntities.get(0).getCount() - entity.getStaple_num();
                        if (count < 0) {
                            count = 0;
                        }
                        dishEntities.get(0).setCount(count);
                    }
                    changeRemoveDish(entity);
                }
            }
            if (dishEntities.size() == 0) {
                llMoney.setVisibility(GONE);
            }
        }
    }

    /**
     * Looks for a row with the dish's id and overwrites its count. A new dish (outside
     * inner-choice mode) goes just before the box row when one exists, otherwise at the end,
     * followed by a new box row carrying its fee if it has one. Example: [rice, A] plus B(fee 1)
     * gives [rice, A, B, box 1]; then plus C gives [rice, A, B, C, box 1].
     */
    private void changeAddDish(Dish entity) {
        boolean flag = false;
        boolean isBoxFlag = false;
        for (Dish dish : dishEntities) {
            if (dish.getDish_id() == mBoxId) {
                isBoxFlag = true;
                break;
            }
        }
        for (int i = 0; i < dishEntities.size(); i++) {
            Dish dish = dishEntities.get(i);
            if (dish.getDish_id() == entity.getDish_id()) {
                flag = true;
                dish.setCount(entity.getCount());
                break;
            }
        }
        // Needs a non-empty list; the normal path through addDish has already put the rice row in.
        Dish lastDish = dishEntities.get(dishEntities.size() - 1);
        if (!isInnerChoice && !flag) {
            // With a box row present, the new dish is inserted at size - 1, so the box row stays
            // last.
            if (lastDish.getDish_id() == mBoxId || isBoxFlag) {
                dishEntities.add(dishEntities.size() - 1, entity);
            } else {
                dishEntities.add(entity);
                if (entity.getBox_fee() > 0) {
                    Dish BoxEntity = new Dish();
                    BoxEntity.setDish_id(mBoxId);
                    BoxEntity.setName("餐盒费");
                    BoxEntity.setBox_fee(entity.getBox_fee());
                    dishEntities.add(BoxEntity);
                }
            }
        }
    }

    /**
     * isBoxTag tells whether some other dish with a box fee stays in the cart. It is computed
     * before any removal, so the dish being removed never counts. A count of 0 removes the dish's
     * row. A cart left with only rice, or rice plus box, is cleared through clearList. Otherwise
     * the trailing box row goes when no remaining dish has a fee.
     */
    private void changeRemoveDish(Dish entity) {
        boolean isBoxTag = false;
        for (int j = 0; j < dishEntities.size(); j++) {
            Dish dish2 = dishEntities.get(j);
            if (dish2.getDish_id() != entity.getDish_id() && dish2.getDish_id() != mBoxId && dish2.getBox_fee() > 0) {
                // 没删掉前就判断还有没有餐盒费
                isBoxTag = true;
                break;
            }
        }

        for (int i = 0; i < dishEntities.size(); i++) {
            Dish dish = dishEntities.get(i);
            if (dish.getDish_id() == entity.getDish_id()) {
                int count = entity.getCount();
                if (count == 0) {
                    dishEntities.remove(dish);
                    if(dishEntities != null && dishEntities.size()>0 && isInnerChoice){
                        setDishLayoutHeight();
                    }
                    int fristDishId = dishEntities.get(0).getDish_id();
                    // Cases by rows left: 1 or 2 clear a cart with no real dish left. With 3 or
                    // more, rice first and box last, the box row is dropped when no fee dish
                    // remains. Example: [rice, A(fee), B, box] minus A gives [rice, B, box],
                    // isBoxTag is false, and the result is [rice, B].
                    switch (dishEntities.size()) {
                        case 1:
                            if (fristDishId == mRiceId) {
                                clearList(true, isToday);
                                return;
                            }
                            break;
                        case 2:
                            if (fristDishId == mRiceId && dishEntities.get(1).getDish_id() == mBoxId) {
                                clearList(true, isToday);
                                return;
                            } else {
                                //当用户在购物车中删除数据的时候刷下底部弹框的高度
                                setDishLayoutHeight();
                            }
                            break;
                        default:
                            if (fristDishId == mRiceId && dishEntities.get(dishEntities.size() - 1).getDish_id() == mBoxId) {
                                if (!isBoxTag) {
                                    dishEntities.remove(dishEntities.size() - 1);
                                    dishAdapter.setDishEntities(dishEntities);
                                    dishAdapter.notifyDataSetChanged();
                                    setDishLayoutHeight();
                                }
                                return;
                            }
                            break;
                    }
                } else {
                    // A dish that stays in the cart with a fee keeps the box row.
                    if (dish.getBox_fee() > 0) {
                        isBoxTag = true;
                    }
                    dishEntities.get(i).setCount(count);
                }
                break;
            }
        }
        // Reached after a count change, or after a removal that no case above handled. The
        // trailing box row is dropped only when no fee dish remains.
        if (isBoxTag) return;
        Dish lastBoxDish = dishEntities.get(dishEntities.size() - 1);
        if (lastBoxDish.getDish_id() == mBoxId) {
            dishEntities.remove(dishEntities.size() - 1);
            dishAdapter.setDishEntities(dishEntities);
            dishAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs one line per row through Logger at error level. A null or empty list logs nothing.
     */
    public void printDishList(List<Dish> list) {
        if (list == null || list.size() <= 0){
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Dish entity : list) {
            sb.append(entity.toString());
            sb.append("\n");
        }
        if(sb.length() > 0)
            Logger.e("log-dish-all", sb.toString());
    }

    /**
     * Returns null rather than an empty list for an empty cart. Otherwise it returns the live list
     * itself, so changes made by the caller change the cart.
     */
    public List<Dish> getDishList() {
        if (dishEntities.size() == 0) {
            return null;
        } else {
            return dishEntities;
        }
    }

    private void setOnClickListener(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Sums the counts of every row but the box row, so rice portions count toward the badge.
     * Example: [rice 2, A 1, box] gives 3. Zero hides the badge and closes the panel. The
     * minimum-order line shows only for an empty today cart.
     */
    public int getDishCount() {
        dishCount = 0;
        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            if (dishEntities.get(i).getDish_id() != mBoxId) {
                dishCount += dishEntities.get(i).getCount();
            }
        }
        handleDishCountView();
        tvStartMoneyNormal.setVisibility(dishCount == 0 && isToday ? VISIBLE : GONE);
        return dishCount;
    }

    /**
     * Total and savings come from SpecialDishUtils over the whole list, box row included. The
     * total is stored in totalMoneyTag for the button texts and returned. The savings line and the
     * hint above the bar show only when savings are above 0.
     */
    public float getDishMoney() {
        final SpecialDishUtils utils = new SpecialDishUtils(dishEntities);
        totalMoneyTag = utils.getTotalMoney();
        tvMoney.setText(FloatUtils.floatFormat(totalMoneyTag));
        String money = "¥" + FloatUtils.floatFormat(totalMoneyTag);
        tvShoppingViewMoney.setText(money);
        //减款
        float benefitMoney = utils.getBenefitMoney();
        tvBenefitMoney.setVisibility(benefitMoney > 0 ? VISIBLE : GONE);
        String benefitMoneyStr = "已优惠¥" + FloatUtils.floatFormat(benefitMoney);
        tvBenefitMoney.setText(benefitMoneyStr);

        //优惠省钱提示
        if(benefitMoney > 0){
            mMoneyHint.setVisibility(View.VISIBLE);
            mMoneyHint.setText(benefitMoneyStr);
        }else{
            mMoneyHint.setVisibility(GONE);
        }

        //是否确认点菜status
        setBuyButtonStatus(totalMoneyTag);

        initUsableCouponText();

        return totalMoneyTag;
    }

    /**
     * Runs on each money update. The confirm bar shows for any positive total, and both buttons
     * become selected once the total reaches mStartMoney. Fresh listeners capture isCanBuy and
     * dishCount as they are now. Example: minimum 20 and total 18 leaves the buttons unselected,
     * with the 2-yuan gap as their text.
     */
    private void setBuyButtonStatus(float totalMoney) {
        setConfirmShow(totalMoney > 0);
        final boolean isCanBuy = totalMoney >= mStartMoney;
        tvOk.setSelected(isCanBuy);
        tvConfirmOut.setSelected(isCanBuy);
        setConfirmBtnText("确认菜品", totalMoneyTag);

        tvOk.setOnClickListener(new OnBuyClickListener(isCanBuy, dishCount));
        llConfirmOut.setOnClickListener(new OnBuyClickListener(isCanBuy, dishCount));
    }

    /**
     * Two-step buy. With the minimum met, the first tap opens the panel if there are dishes. A tap
     * while isBuyBtn is set closes it, posts the kitchen or dish confirm event with the id, mTag
     * and day, and hands the live list to the OK listener. Below the minimum a tap does nothing.
     */
    private class OnBuyClickListener implements OnClickListener{
        private boolean isCanBuy = false;
        private int count = 0;

        OnBuyClickListener(boolean isCanBuy, int dishCount) {
            this.isCanBuy = isCanBuy;
            this.count = dishCount;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (isCanBuy) {//满足起送费
                if (!isBuyBtn) {
                    if (count > 0 && !isShow) {
                        show();
                    }
                } else {
                    if (isShow) {
                        hide();
                    }
                    if (isFromKitchen) {
                        EventBus.getDefault().post(new EventEntity("type_kitchen_click_ok", kitchen_id, mTag, isToday));
                    } else {
                        EventBus.getDefault().post(new EventEntity("type_dish_click_ok", dish_id, mTag, isToday));
                    }
                    if (onChoiceOkClickListener != null) onChoiceOkClickListener.onChoiceOk(dishEntities);
                }
            }
        }
    }

    private void hideTwo() {
        tvCouponUsable.setVisibility(GONE);
        tvCouponUsable1.setVisibility(GONE);
    }

    /**
     * 根据当前总金额，显示下单可用的饭票或优惠券提示
     *
     * @param totalMoney 当前总金额
     */
    private void initUsableCouponText(final float totalMoney) {
        // Any of these leaves both coupon lines hidden: no coupon data, a zero total, the shown
        // day closed, a total under a non-zero minimum, or no tickets and coupons at all.
        if (mCouponData == null || totalMoney == 0) {
            hideTwo();
            return;
        }
        if (isToday) {
            if (!isTodayBusiness) {
                hideTwo();
                return;
            }
        } else {
            if (!isTmrBusiness) {
                hideTwo();
                return;
            }
        }
        if (mStartMoney != 0 && totalMoney < mStartMoney) {
            //低于起售价格时
            hideTwo();
            return;
        }

        if (mCouponData.ticket_list == null && mCouponData.getCoupon_list() == null) {
            hideTwo();
            return;
        }
        int couponSize = 0;
        if (mCouponData.ticket_list != null && mCouponData.ticket_list.size() >= 0) {
            couponSize = mCouponData.ticket_list.size();
        }
        // A non-null coupon_list adds its size to couponSize, together with ticket_list.
        if (mCouponData.getCoupon_list() != null && mCouponData.getCoupon_list().size() >= 0) {
            couponSize += mCouponData.getCoupon_list().size();
        }
        if (couponSize == 0) {
            hideTwo();
            return;
        }

        // Each scan keeps the best item so far (ticketItemMax, itemMax) and the one it last
        // replaced (firstTicketItemMax, firstItemMax). The first element seeds both, so each pair
        // differs only after a replacement.
        UsableCouponItem ticketItemMax = null;
        UsableCouponItem itemMax = null;
        UsableCouponItem firstTicketItemMax = null;
        UsableCouponItem firstItemMax = null;
        if (mCouponData.ticket_list != null) {
            for (UsableCouponItem item : mCouponData.ticket_list) {
                if (ticketItemMax == null) {
                    ticketItemMax = item;
                    firstTicketItemMax = ticketItemMax;
                    continue;
                }
                float money = item.getMoney();
                float max = ticketItemMax.getMoney();

                // Ends the scan once the current best is still out of reach and the next item is
                // worth less.
                if (ticketItemMax.getUpto_value() > totalMoney && money < max) {
                    //1. 首先看金额是不是包括在券内
                    break;
                }

                //门槛差
                if (totalMoney < item.getUpto_value()) {
                    // Items whose threshold lies more than mCouponData.threshold above the total
                    // are skipped. Example: total 25 and threshold "10" keep upto 30 (gap 5) and
                    // skip upto 40 (gap 15). threshold must parse as an int.
                    int disc = Integer.parseInt(mCouponData.threshold);//门槛
                    if (item.getUpto_value() - totalMoney > disc) {
                        continue;
                    }
                }

                //找最大饭票
                if (item.getMoney() >= ticketItemMax.getMoney()) {
                    // The >= lets a later ticket of equal money replace the earlier one, and the
                    // replaced best becomes the runner-up.
                    firstTicketItemMax = ticketItemMax;
                    ticketItemMax = item;
                }
            }
        }
        if (mCouponData.getCoupon_list() != null) {
            for (UsableCouponItem nextItem : mCouponData.getCoupon_list()) {
                if (itemMax == null) {
                    itemMax = nextItem;
                    firstItemMax = itemMax;
                    continue;
                }
                float money = nextItem.getMoney();
                float max = itemMax.getMoney();

                if (itemMax.getUpto_value() > totalMoney && money < max) {
                    //1. 首先看金额是不是包括在券内
                    break;
                }

                //门槛差
                if (totalMoney < nextItem.getUpto_value()) {
                    int disc = Integer.parseInt(mCouponData.threshold);//门槛
                    if (nextItem.getUpto_value() - totalMoney > disc) {
                        continue;
                    }
                }

                //找最大优惠券
                boolean isGreater = false;
                //获取优惠券实际金额
                float nextValue = getBenfitMoney(nextItem, totalMoney);
                //判断下一个值是不是大于当前值
                float curValue = getBenfitMoney(itemMax, totalMoney);
                // Coupons compare by their real saving at this total (getBenfitMoney), so a
                // discount coupon can beat a larger fixed one. Ties again go to the later item.
                if (curValue <= nextValue) {
                    isGreater = true;
                }

                if (isGreater) {
                    firstItemMax = itemMax;
                    itemMax = nextItem;
                }
            }
        }
        // Up to four candidates: best and runner-up coupon, best and runner-up ticket. isTicket is
        // set on each so that the sort and the text know which kind it is.
        List<UsableCouponItem> itemList = new ArrayList<UsableCouponItem>(4);
        if (itemMax != null) {
            itemMax.setTicket(false);
            itemList.add(itemMax);
        }
        if (firstItemMax != itemMax) {
            firstItemMax.setTicket(false);
            itemList.add(firstItemMax);
        }
        if (ticketItemMax != null) {
            ticketItemMax.setTicket(true);
            itemList.add(ticketItemMax);
        }
        if (firstTicketItemMax != ticketItemMax) {
            firstTicketItemMax.setTicket(true);
            itemList.add(firstTicketItemMax);
        }

        if (itemList.isEmpty()) {
            hideTwo();
            return;
        }
        // Sorted by value, highest first, where value is a ticket's money or a coupon's saving.
        // Equal values put the lower upto_value first.
        Collections.sort(itemList, new Comparator<UsableCouponItem>() {
            @Override
            public int compare(UsableCouponItem lhs, UsableCouponItem rhs) {
                Float aFloat;
                if (lhs.isTicket()) {
                    aFloat = lhs.getMoney();
                } else {
                    aFloat = getBenfitMoney(lhs, totalMoney);
                }
                Float bFloat;
                if (rhs.isTicket()) {
                    bFloat = rhs.getMoney();
                } else {
                    bFloat = getBenfitMoney(rhs, totalMoney);
                }
                int value = bFloat.compareTo(aFloat);
                return value == 0 ? Float.valueOf(lhs.getUpto_value()).compareTo(Float.valueOf(rhs.getUpto_value())) : value;
            }
        });

        final StringBuilder builder = new StringBuilder();
        // Only the first item within the threshold gap produces text: 再买 plus the gap when the
        // total is short, else 已买 plus the total, then the amount and unit (元饭票 for tickets, 元优惠券,
        // or 折优惠券 for type 6). Example: total 25, a ticket with upto 30 and money 5, and threshold
        // 10 give gap 5, so the line offers the 5 ticket.
        for (UsableCouponItem item : itemList) {

            if (totalMoney < item.getUpto_value()) {
                int disc = Integer.parseInt(mCouponData.threshold);//门槛
                if (item.getUpto_value() - totalMoney > disc) {
                    continue;
                }
                builder.append("再买");
                builder.append(FloatUtils.floatFormat(item.getUpto_value() - totalMoney));
            } else {
                builder.append("已买");
                builder.append(FloatUtils.floatFormat(totalMoney));
            }

            builder.append("元,下单可用");
            if (item.isTicket()) {
                builder.append(FloatUtils.floatFormat(item.getMoney()));
                builder.append("元饭票");
            } else {
                if (item.getType() != 6) {
                    builder.append(FloatUtils.floatFormat(item.getMoney()));
                    builder.append("元优惠券");
                } else {
                    builder.append(FloatUtils.floatFormat(item.getMoney()));
                    builder.append("折优惠券");
                }
            }
            break;
        }
        // Both lines get the same text. If every candidate was too far off, both stay hidden.
        if (TextUtils.isEmpty(builder)) {
            hideTwo();
        } else {
            tvCouponUsable1.setText(builder);
            tvCouponUsable.setText(builder);
            tvCouponUsable.setVisibility(VISIBLE);
            tvCouponUsable1.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs after each money update. Logged-out users see no coupon lines. A positive total picks
     * the best reachable coupon or ticket, and an empty cart shows the general ticket hint
     * instead. The total is recomputed here rather than read from totalMoneyTag.
     */
    public void initUsableCouponText() {
        if (!getAccountSharedPreferences().is_login()) {
            hideTwo();
            return;
        }
        SpecialDishUtils utils = new SpecialDishUtils(dishEntities);
        float totalMoneyTag = utils.getTotalMoney();

        if (totalMoneyTag > 0) {
            initUsableCouponText(totalMoneyTag);
        } else {
            initHint();
        }
    }

    /**
     * Empty-cart hint, hidden when the shown day is closed or has already held dishes. Otherwise
     * it names the last two entries of ticket_list, last first. Example: with three tickets the
     * loop reads indexes 2 and then 1, and stops before 0 because 0 is not greater than size - 3.
     * Only tvCouponUsable is used.
     */
    private void initHint() {
        if (isToday) {
            if (!isTodayBusiness || isClickToday) {
                hideTwo();
                return;
            }
        } else {
            if (!isTmrBusiness || isClickTrm) {
                hideTwo();
                return;
            }
        }
        if (mCouponData == null || mCouponData.ticket_list.isEmpty()) {
            tvCouponUsable.setVisibility(GONE);
            return ;
        }
        StringBuilder buffer = new StringBuilder();
        int size = mCouponData.ticket_list.size();
        for (int i = size - 1; i > size - 3 && i >= 0; i--) {
            if (i == size - 1) {
                buffer.append("满");
            } else {
                buffer.append("、满");
            }
            UsableCouponItem item = mCouponData.ticket_list.get(i);
            buffer.append(FloatUtils.floatFormat(item.getUpto_value()));
            buffer.append("减");
            buffer.append(FloatUtils.floatFormat(item.getMoney()));
            buffer.append("元");

        }

        tvCouponUsable.setText("下单可用" + buffer.toString() + "饭票");
        tvCouponUsable.setVisibility(VISIBLE);
    }

    /**
     * Saving a coupon gives at totalMoney: face money for types 1 and 4, and 0 for other types.
     * For type 6, money times 0.1 is the pay rate. The saving is base minus rate times base, where
     * base is the total when above upto_value and upto_value otherwise, capped at max_money.
     * Example: money 8, total 50, upto 30, max 20 gives 50 - 40 = 10.
     */
    private float getBenfitMoney(UsableCouponItem nextItem, float totalMoney) {
        float value1 = 0;
        switch (nextItem.getType()) {
            case 1:
                value1 = nextItem.getMoney();
                break;
            case 4:
                value1 = nextItem.getMoney();

                break;
            case 6://折扣券
                if (totalMoney > nextItem.getUpto_value()) {
                    float yhMoney = totalMoney - (new BigDecimal(nextItem.getMoney()).multiply(new BigDecimal(0.1))).floatValue() * totalMoney;
                    float maxMoney = nextItem.getMax_money();
                    if (yhMoney < maxMoney) {
                        value1 = yhMoney;
                    } else {
                        value1 = maxMoney;
                    }
                } else {
                    float yhMoney = nextItem.getUpto_value() - (new BigDecimal(nextItem.getMoney())
                            .multiply(new BigDecimal(0.1))).floatValue() * nextItem.getUpto_value();
                    float maxMoney = nextItem.getMax_money();
                    if (yhMoney < maxMoney) {
                        value1 = yhMoney;
                    } else {
                        value1 = maxMoney;
                    }
                }
                break;
            default:
                break;
        }

        return value1;
    }


    /**
     * Builds a fresh map keyed by dish id, rice and box rows included. Rows sharing an id keep
     * only the later one.
     */
    public Map<Integer, Dish> getDishMap() {
        Map<Integer, Dish> dishMap = new HashMap<>();
        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            Dish dish = dishEntities.get(i);
            dishMap.put(dish.getDish_id(), dish);
        }
        return dishMap;
    }

    /**
     * 显示底部购物区域
     */
    public boolean show() {
        // Acts only when closed and returns whether it opened. It sizes the panel first and
        // switches to confirm mode. It then waits for the next layout pass, when llDishLayout has
        // its position, to measure panelHeight as the parent height minus its top. The panel
        // slides up from there over 200 ms. The listener removes itself, so it runs once per show.
        if (!isShow) {
            setDishLayoutHeight();
            isShow = true;
            isBuyBtn = true;
            setConfirmBtnText("确认购买", totalMoneyTag);
            fullMaskView.setVisibility(VISIBLE);
            llDishLayout.setVisibility(View.VISIBLE);
            llDishLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onGlobalLayout() {
                    llDishLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ViewGroup parent = (ViewGroup) llDishLayout.getParent();
                    panelHeight = parent.getHeight() - llDishLayout.getTop();
                    ObjectAnimator.ofFloat(llDishLayout, "translationY", new float[]{(float) panelHeight, 0.0F})
                            .setDuration(200).start();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 设置确认按钮文字，未达起订金额时显示差额
     *
     * @param strHint    达到起订金额时显示的文字
     * @param totalMoney 当前总金额
     */
    private void setConfirmBtnText(String strHint, float totalMoney) {
        // The gap is computed through BigDecimal built from the floats' decimal strings, so 20 -
        // 13.7 gives 6.3 and not a binary float remainder. Below the minimum both buttons read
        // 差6.3元起订; otherwise they show strHint.
        String start_money;
        BigDecimal bstart = new BigDecimal(Float.toString(mStartMoney));
        BigDecimal btotal = new BigDecimal(Float.toString(totalMoney));
        float needMoney = bstart.subtract(btotal).floatValue();
        start_money = totalMoney >= mStartMoney ? strHint : "差" + FloatUtils.floatFormat(needMoney) + "元起订";
        tvOk.setText(start_money);
        tvConfirmOut.setText(start_money);
    }

    /**
     * Panel height is 110 dp as a base (130 with insurance), raised to 140 dp (158) when the
     * coupon line shows, plus 65 dp per row. It is capped at 3/5 of GlobalParams.SCREEN_HEIGHT.
     * Example: three rows, no insurance and no coupon give 110 + 195 = 305 dp, converted to px.
     */
    private void setDishLayoutHeight() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rlDetailBottom.getLayoutParams();
        int dipHeight = 0;
        if (tvCouponUsable1.getVisibility() == VISIBLE) {
            dipHeight = DensityUtil.dip2px(mContext, insure == 1 ? 158f : 140f) + dishEntities.size() * DensityUtil.dip2px(mContext, 65f);
        } else {
            dipHeight = DensityUtil.dip2px(mContext, insure == 1 ? 130f : 110f) + dishEntities.size() * DensityUtil.dip2px(mContext, 65f);
        }
        //最大高度为屏幕高度的3/5
        if (dipHeight > GlobalParams.SCREEN_HEIGHT * 3 / 5) {
            dipHeight = GlobalParams.SCREEN_HEIGHT * 3 / 5;
        }
        lp.height = dipHeight;
        rlDetailBottom.setLayoutParams(lp);
    }

    /**
     * Zero hides the badge and also closes the panel, so emptying the cart always collapses it.
     */
    private void handleDishCountView() {
        if (dishCount > 0) {
            tvDishCount.setVisibility(VISIBLE);
            tvDishCount.setText(String.valueOf(dishCount));
        } else {
            tvDishCount.setVisibility(GONE);
            hide();
        }
    }

    /**
     * 隐藏底部购物区域
     */
    public boolean hide() {
        // Acts only when open and returns whether it closed. It restores the first-step button
        // text and slides the panel back down by the panelHeight measured in show. llDishLayout
        // stays VISIBLE and is only moved out of view.
        if (isShow) {
            isShow = false;
            isBuyBtn = false;
            setConfirmBtnText("确认菜品", totalMoneyTag);
            fullMaskView.setVisibility(GONE);
            ObjectAnimator.ofFloat(llDishLayout, "translationY", new float[]{0.0F, (float) panelHeight})
                    .setDuration(200).start();
            return true;
        }
        return false;
    }

    public void setCollectStatus(int num, boolean isCollected) {
        tvCollectNum.setText(String.valueOf(num));
        ivCollect.setSelected(isCollected);
    }

    /**
     * Normal cart bar: status line off, money line and basket on.
     */
    public void showContentCart() {
        llStatus.setVisibility(GONE);
        llMoney.setVisibility(VISIBLE);
        rlBasket.setVisibility(VISIBLE);
    }

    /**
     * Switches the day that later calls act on and tells the adapter. The rows already shown are
     * not reloaded here.
     */
    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
        dishAdapter.setIsToday(isToday);
    }

    public void setTodayBusiness(boolean isTodayBusiness) {
        this.isTodayBusiness = isTodayBusiness;
    }

    public void setTmrBusiness(boolean isTmrBusiness) {
        this.isTmrBusiness = isTmrBusiness;
    }

    /**
     * insure also feeds setDishLayoutHeight, so set it before the panel is sized. Each call
     * installs a new click listener that opens insure_url in the HTML screen, and does nothing
     * when the url is empty.
     */
    public void setPiccVis(int insure, String insure_msg, final String insure_url) {
        this.insure = insure;
        llPicc.setVisibility(insure == 1 ? VISIBLE : GONE);
        tvPicc.setText(insure_msg);
        llPicc.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!StringUtil.isEmpty(insure_url)) {
                    NavigateManager.gotoHtmlActivity(mContext, insure_url);
                }
            }
        });
    }

    /**
     * Minimum order; 0 lets any positive total be bought. It drives the buy state, the button text
     * and the coupon filter.
     */
    private float mStartMoney = 0.00f;

    /**
     * Updates both minimum-order texts at once. The buy buttons follow only at the next money
     * update.
     */
    public void setStartMoney(float startMoney) {
        this.mStartMoney = startMoney;
        String start_money = FloatUtils.floatFormat(startMoney) + "元起订";
        tvStartMoney.setText(start_money);
        tvStartMoneyNormal.setText(start_money);
    }

    protected void setTitleTypeface(TextView... views) {
        if (views != null && views.length != 0) {
            for (TextView view : views) {
                view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf
                        : MainApplication.fzltxhTf);
            }
        }
    }

    /**
     * Picks one of the application's two typefaces for each view by its current text size: one at
     * or below FZLTH_TEXT_SIZE, the other above it.
     */
    protected void setContentTypeface(TextView... views) {
        if (views != null && views.length != 0) {
            for (TextView view : views) {
                view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf
                        : MainApplication.fzltxhTf);
            }
        }
    }

    /**
     * Returns the Esperandro preferences object for the given interface, read with this view's
     * context.
     */
    protected <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mContext);
    }

    public AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }

    /**
     * Created on the first fly animation and reused afterwards; it lies over the whole Activity
     * window.
     */
    private ViewGroup animBallContainer;
    private int ballSize = 0;

    /**
     * 设置购物车效果
     *
     * @param activity  当前页面
     * @param startView 动画起点的控件
     */
    public void setDishWithAnim(Activity activity, View startView) {
        //动画开始位置: x(start[0])- y(start[1])
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        //动画结束位置: x(stop[0])- y(stop[1])
        int[] endLocation = new int[2];
        rlBasket.getLocationInWindow(endLocation);

        // The overlay joins the Activity window once, on the first run.
        if (animBallContainer == null) {
            animBallContainer = createAnimBallContainer(activity);
        }
        // Emptied before each run, so at most one ball is in the overlay at a time.
        // createAnimBall, called next, also sets ballSize, which the end offsets below subtract,
        // so it has to run before them.
        animBallContainer.removeAllViews();
        //选中的点
        animBall = createAnimBall();
        animBallContainer.addView(animBall);
        View view = setAnimBallParams(startView, animBall, startLocation);

        //在动画结束位置的基础上进行一定的调整，以确保动画能够没有偏差地结束
        int endofX = endLocation[0] - startLocation[0] - rlBasket.getWidth() / 2 - ballSize;
        if (isInnerChoice) {
            endofX = endLocation[0] - startLocation[0] - rlBasket.getWidth() - ballSize;
        }
        // Offsets are relative to the ball's start position. Example: start view at (100, 800),
        // basket at (40, 1700) and 60 px square, ball 45 px gives endofX = 40 - 100 - 30 - 45 =
        // -135 and endofY = 1700 - 800 + 30 - 45 = 885. In inner-choice mode the full basket width
        // is subtracted instead of half.
        int endofY = endLocation[1] - startLocation[1] + rlBasket.getHeight() / 2 - ballSize;

        //X轴、Y轴平移动画
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endofX, 0, 0);
        //匀速运动
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        //保持动画状态
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endofY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // Linear X and accelerating Y together trace a falling arc over the set's 300 ms. The set
        // does not keep its end state; onAnimationEnd hides the ball and empties the overlay
        // instead.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animBall.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("ss时间测试", "结束2：" + System.currentTimeMillis());
                animBall.setVisibility(View.GONE);
                animBallContainer.removeAllViews();
            }
        });
        view.startAnimation(set);
        Log.e("ss时间测试", "结束1：" + System.currentTimeMillis());
    }

    /**
     * MATCH_PARENT transparent layer on the decor view, so the ball can fly across the whole
     * window.
     */
    private ViewGroup createAnimBallContainer(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.anim_layout);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private ImageView animBall;

    /**
     * A 15 dp circle whose pixel size is stored in ballSize for positioning.
     */
    private ImageView createAnimBall() {
        ballSize = DensityUtil.dip2px(mContext, 15f);
        ImageView ball = new ImageView(mContext);
        ball.setImageResource(R.drawable.drawable_circle_orange_bg);
        ball.setMinimumWidth(ballSize);
        ball.setMinimumHeight(ballSize);
        return ball;
    }

    /**
     * WRAP_CONTENT. The ball starts ballSize + 20 px inside the start view's right edge,
     * vertically centered.
     */
    private View setAnimBallParams(View startView, View ball, int[] location) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: a start view at x 100 and 200 px wide, with a 45 px ball, gives a left margin
        // of 100 + 200 - 45 - 20 = 235.
        params.leftMargin = location[0] + startView.getWidth() - ballSize - 20;
        params.topMargin = location[1] + startView.getHeight() / 2 - ballSize / 2;
        ball.setLayoutParams(params);
        return ball;
    }

    /**
     * Grows the basket from 53 dp to 62 dp over 300 ms and tints it from divider_3 to red. The
     * cart icon fades out over the first half and the basket image fades in over the second. It
     * runs only while the basket is small and cancels a running shrink. The visibility calls after
     * start set the icons for the first frames.
     */
    public void convertCartBigAnimation() {
        if (!isBigCart) {
            isBigCart = true;
            if (mSmallAnimator != null && mSmallAnimator.isRunning()) {
                mSmallAnimator.cancel();
            }
            mBigAnimator = ValueAnimator.ofFloat(0, 1);
            mBigAnimator.setTarget(rlBasket);
            mBigAnimator.setDuration(300);
            mBigAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float mValue = (Float) animation.getAnimatedValue();
                    // Example: at value 0.25 the side is 53 dp plus 0.25 of 9 dp, and the icon
                    // alpha is 1 - 0.5 = 0.5.
                    int dip = (int) (mValue * DensityUtil.dip2px(mContext, 9f));
                    dip = DensityUtil.dip2px(mContext, 53f) + dip;
                    ViewGroup.LayoutParams layoutParams = rlBasket.getLayoutParams();
                    layoutParams.width = dip;
                    layoutParams.height = dip;
                    rlBasket.setLayoutParams(layoutParams);
                    int color = ColorUtil.getNewColorByStartEndColor(mContext, mValue, R.color.divider_3, R.color.red);
                    GradientDrawable myGrad = (GradientDrawable) rlBasket.getBackground();
                    myGrad.setColor(color);
                    if (mValue <= 0.5) {
                        if (!ivCart.isShown()) {
                            ivCart.setVisibility(VISIBLE);
                            tvBasket.setVisibility(GONE);
                        }
                        float alpha = 1 - (mValue * 2);
                        ivCart.setAlpha(alpha);
                        tvBasket.setAlpha(alpha);
                    } else {
                        if (ivCart.isShown()) {
                            ivCart.setVisibility(GONE);
                            tvBasket.setVisibility(VISIBLE);
                        }
                        float alpha = (mValue - 0.5f) * 2;
                        tvBasket.setAlpha(alpha);
                        ivCart.setAlpha(alpha);
                        // The shadow appears only on the final frame, and only while the basket is
                        // on screen.
                        if (mValue.floatValue() == 1 && rlBasket.isShown())
                            viewShadow.setVisibility(VISIBLE);
                    }

                }
            });
            mBigAnimator.start();
            llStatus.setVisibility(GONE);
            rlBasket.setVisibility(VISIBLE);
            tvBasket.setVisibility(GONE);
            ivCart.setVisibility(VISIBLE);
        }
    }

    /**
     * Reverse of the grow: 62 dp down to 53 dp with the tint moving toward c_home_search_font. The
     * basket image fades out and then the cart icon fades in. On the last frame setStatus restores
     * the day's notice or the empty bar.
     */
    public void convertCartSmallAnimation() {
        if (isBigCart) {
            isBigCart = false;
            if (mBigAnimator != null && mBigAnimator.isRunning()) {
                mBigAnimator.cancel();
            }
            mSmallAnimator = ValueAnimator.ofFloat(0, 1);
            mSmallAnimator.setTarget(rlBasket);
            mSmallAnimator.setDuration(300);
            mSmallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float mValue = (Float) animation.getAnimatedValue();
                    int dip = (int) (mValue * DensityUtil.dip2px(mContext, 9f));
                    dip = DensityUtil.dip2px(mContext, 62f) - dip;
                    ViewGroup.LayoutParams layoutParams = rlBasket.getLayoutParams();
                    layoutParams.height = dip;
                    layoutParams.width = dip;
                    rlBasket.setLayoutParams(layoutParams);
                    int color = ColorUtil.getNewColorByStartEndColor(mContext, mValue, R.color.divider_3, R.color.c_home_search_font);
                    GradientDrawable myGrad = (GradientDrawable) rlBasket.getBackground();
                    myGrad.setColor(color);
                    if (mValue <= 0.5) {
                        if (!tvBasket.isShown()) {
                            tvBasket.setVisibility(VISIBLE);
                            ivCart.setVisibility(GONE);
                        }
                        float alpha = 1 - mValue * 2;
                        tvBasket.setAlpha(alpha);
                        ivCart.setAlpha(alpha);
                    } else {
                        if (tvBasket.isShown()) {
                            tvBasket.setVisibility(GONE);
                            ivCart.setVisibility(VISIBLE);
                        }
                        float alpha = (mValue - 0.5f) * 2;
                        ivCart.setAlpha(alpha);
                        tvBasket.setAlpha(alpha);
                    }
                    if (mValue >= 1) {
                        setStatus(isToday ? mNotice.getTod_cart_notice() : mNotice.getTmr_cart_notice(), isToday);
                    }
                }
            });
            mSmallAnimator.start();
            tvBasket.setVisibility(VISIBLE);
            ivCart.setVisibility(GONE);
            viewShadow.setVisibility(GONE);
        }
    }

    /**
     * An empty notice gives the normal bar: money, badge and confirm bar show only when rows
     * exist, and the basket and minimum line only for today. A non-empty notice replaces the cart
     * with the status line and hides the confirm bar. The text is set in both cases.
     */
    public void setStatus(String cart_notice, boolean isToday) {
        if (StringUtil.isEmpty(cart_notice)) {
            llMoney.setVisibility(dishEntities != null && dishEntities.size() > 0 ? VISIBLE : GONE);
            tvDishCount.setVisibility(dishEntities != null && dishEntities.size() > 0 ? VISIBLE : GONE);
            viewShadow.setVisibility(isBigCart ? VISIBLE : GONE);
            tvBasket.setVisibility(isBigCart ? VISIBLE : GONE);
            ivCart.setVisibility(isBigCart ? GONE : VISIBLE);
            llStatus.setVisibility(GONE);
            rlBasket.setVisibility(isToday ? VISIBLE : GONE);
            tvStartMoneyNormal.setVisibility(isToday ? VISIBLE : GONE);
            mMoneyHint.setVisibility(GONE);
            setConfirmShow(dishEntities != null && dishEntities.size() > 0);
        } else {
            llMoney.setVisibility(GONE);
            tvDishCount.setVisibility(GONE);
            llStatus.setVisibility(VISIBLE);
            tvStatus.setVisibility(VISIBLE);
            rlBasket.setVisibility(GONE);
            viewShadow.setVisibility(GONE);
            tvStartMoneyNormal.setVisibility(GONE);
            mMoneyHint.setVisibility(GONE);
            setConfirmShow(false);
        }
        tvStatus.setText(cart_notice);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The confirm bar and the collect/share row take turns: whenever one shows, the other is
     * hidden.
     */
    public void setConfirmShow(boolean isShow) {
        llConfirmOut.setVisibility(isShow ? VISIBLE : GONE);
        rlCollectShare.setVisibility(isShow ? GONE : VISIBLE);
    }

    /**
     * Stored only. The coupon lines change at the next money update or the next
     * initUsableCouponText call.
     */
    public void setCouponData(UsableCouponData mCouponData) {
        this.mCouponData = mCouponData;
    }

    /**
     * Reads the count back from the badge. It gives 0 when the badge is hidden or empty, and the
     * text must otherwise hold an integer.
     */
    public int getDishCountText() {
        int shopCount = 0;
        if (tvDishCount.getVisibility() == VISIBLE &&
                !TextUtils.isEmpty(tvDishCount.getText().toString())) {
            shopCount = Integer.parseInt(tvDishCount.getText().toString());
        }
        return shopCount;
    }

    // Members the older kitchen and dish detail screens (KitchenDetailActivity, FoodDetailActivity)
    // call, moved in from custom.ShoppingView. The calls without a day act on the day shown.
    private OnChoiceOkClickListener onChoiceOkClickListener;
    private OnCleanDishListener onCleanDishListener;
    private OnDishChangeListener onDishChangeListener;

    public void setOnChoiceOkClickListener(OnChoiceOkClickListener listener) {
        this.onChoiceOkClickListener = listener;
    }

    public void setOnCleanDishListener(OnCleanDishListener listener) {
        this.onCleanDishListener = listener;
    }

    public void setOnDishChangeListener(OnDishChangeListener listener) {
        this.onDishChangeListener = listener;
    }

    /**
     * Non-positive prices are ignored, and the rice name stays as it is.
     */
    public void setRicePrice(int money) {
        if (money > 0) {
            setRiceData(money, null);
        }
    }

    public void setDishEntityMap(Map<Integer, Dish> map) {
        setDishEntityMap(map, false, isToday);
    }

    public void setDishEntityList(List<Dish> list) {
        setDishEntityList(list, false, isToday);
    }

    /**
     * Unlike the other clear paths, this form skips the shrink animation.
     */
    public void clearList() {
        clearList(false, isToday);
    }

    /**
     * Redraws the cart rows after their dishes were changed from outside.
     */
    public void notifyDataChanged() {
        dishAdapter.notifyDataSetChanged();
    }

    /**
     * Closed for orders: the grey status line replaces the cart.
     */
    public void setStatusGreyText(String text) {
        setStatus(text, isToday);
        tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.c_rest_color));
    }

    /**
     * Open for booking only: the orange status line replaces the cart, unless the cart holds
     * dishes, which then stays.
     */
    public void setStatusOrangeText(String text) {
        if (!showShoppingView()) {
            setStatus(text, isToday);
            tvStatus.setBackgroundResource(R.drawable.hj_kitchen_detail_bottom_button_nol);
        }
    }

    /**
     * Shows the cart bar when it holds dishes; false when it is empty.
     */
    public boolean showShoppingView() {
        if (dishCount > 0) {
            showContentCart();
            setConfirmShow(true);
            return true;
        }
        return false;
    }

    /**
     * Switches to today and sets the button text. The next money update replaces that text with
     * the confirm wording.
     */
    public void setTodayTextView() {
        setIsToday(true);
        setOkViewText(mContext.getString(R.string.s_kitchen_detail_pay));
    }

    public void setTomorrowTextView() {
        setIsToday(false);
        setOkViewText(mContext.getString(R.string.s_kitchen_detail_tomorrow_ding));
    }

    public void setOkViewText(String text) {
        tvOk.setText(text);
    }

    /**
     * The kitchen's "busy" message, on the hint line above the cart bar.
     */
    public void showBusyTip(String msg) {
        // Money updates overwrite or hide this line, as do setStatus and defaultStatus, so the tip
        // lasts only until the next of them.
        mMoneyHint.setText(msg);
        mMoneyHint.setVisibility(VISIBLE);
    }

    public void hideBusyTip() {
        mMoneyHint.setVisibility(GONE);
    }

    public void setBasketGone() {
        rlBasket.setVisibility(GONE);
    }

    /**
     * onChoiceOk receives the live cart list when the second buy tap confirms the order.
     */
    public interface OnChoiceOkClickListener {
        void onChoiceOk(List<Dish> list);
    }

    public interface OnCleanDishListener {
        void onCleanDish();
    }

    public interface OnDishChangeListener {
        void onDishChange();
    }
}
