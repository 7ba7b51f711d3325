/*
 * Implements the bottom shopping bar and slide-up basket panel of a dish ordering screen, keeping
 * the selected dishes in dishEntities with a synthetic rice row placed at index 0 by the first
 * add. Dishes arrive from outside through setDishEntity or setDishEntityList, or from the
 * adapter's plus and minus buttons, which set isInnerChoice so addDish and removeDish take their
 * in-panel branches. After each change the adapter is reset, and getDishCount and getDishMoney
 * refresh the badge, the total and the confirm button. show and hide slide the panel with a
 * translationY animation over a mask, the setStatus methods swap the bar for a single status text,
 * listeners report confirm, clear and in-panel changes, and setDishWithAnim flies a small ball
 * from a tapped view into the basket icon.
 */
package com.renrorio.huijia.custom;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.OrderDishAdapter;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.framework.dialog.ToastTip;
import com.renrorio.huijia.framework.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.framework.sharedpreferences.SettingsSharedPreferences;
import com.renrorio.huijia.utils.AnimUtils;
import com.renrorio.huijia.utils.DensityUtil;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingView extends FrameLayout implements View.OnClickListener {

    /**
     * TODAY and TOMORROW are the two values handed to the adapter through setTodayorTomorrow;
     * SELECT_DAY holds whichever setTodayTextView or setTomorrowTextView chose last, starting at
     * TODAY.
     */
    private static final int TODAY = 10;

    private static final int TOMORROW = 11;


    public static final String RICE_NAME = "米饭";

    /**
     * Rice is recognised purely by this id: any Dish whose id is 0 is treated as rice, left out of
     * the dish badge and moved to the front by setDishEntityList.
     */
    public static final int RICE_DISH_ID = 0;

    private int SELECT_DAY = TODAY;

    private Context mContext;

    @Bind(R.id.lv_dish)
    ListView lvDish;

    @Bind(R.id.ll_dish_layout)
    LinearLayout llDishLayout;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_money_point)
    TextView tvMoneyPoint;

    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Bind(R.id.iv_basket)
    ImageView ivBasket;

    @Bind(R.id.tv_dish_count)
    TextView tvDishCount;

    @Bind(R.id.rl_basket_layout)
    RelativeLayout rlBasketLayout;

    @Bind(R.id.rl_detail_bottom)
    RelativeLayout rlDetailBottom;

    @Bind(R.id.full_mask_view)
    View fullMaskView;

    @Bind(R.id.iv_bottom_tip)
    ImageView ivBottomTip;

    @Bind(R.id.tv_clear_dish)
    TextView tvClearDish;

    @Bind(R.id.view_line)
    View viewLine;

    private OrderDishAdapter dishAdapter;

    /**
     * Reused by getDishMap, which clears and refills it on each call, so callers receive the same
     * instance every time.
     */
    private Map<Integer, Dish> dishMap;

    /**
     * Rice row placed at index 0 by the first outside addDish; its count sums the staple portions,
     * and its price stays 0 until extra rice is ordered in the panel.
     */
    private Dish riceEntity;

    /**
     * Distance the panel is shifted down when hidden, measured in show once the panel has been
     * laid out; hide animates back to this value.
     */
    private int panelHeight = 0;

    /**
     * True while the panel is slid up; it makes the panel consume touches and decides whether a
     * basket click opens or closes it.
     */
    private boolean isShow = false;

    /**
     * Cached result of the last getDishCount call; onClick and showShoppingView read it without
     * recounting.
     */
    private int dishCount = 0;

    private int dishMoney = 0;

    /**
     * Set only for the length of a setDishEntity call that starts from the adapter's callback;
     * addDish, removeDish and setDishWithAnim read it to tell in-panel changes from outside ones.
     */
    private boolean isInnerChoice = false;

    /**
     * Ordered selection shown in the list; every count and total is recomputed from it.
     */
    private List<Dish> dishEntities = new ArrayList<>();

    /**
     * Price added for each extra rice portion beyond the free ones; defaults to 1 and only a
     * positive value passed to setRicePrice changes it.
     */
    private int RICE_PRICE = 1;

    protected OnChoiceOkClickListener onChoiceOkClickListener;

    protected OnDishChangeListener onDishChangeListener;

    protected OnCleanDishListener onCleanDishListener;

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShoppingView(context);
    }

    public ShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShoppingView(context);
    }

    /**
     * Order matters: ButterKnife.bind must fill the fields before initView and initListener use
     * them, and initData must create the adapter before initView attaches it to the list.
     */
    private void initShoppingView(Context context) {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.ui_custom_shopping_view, this);
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        dishAdapter = new OrderDishAdapter(mContext);
        dishMap = new HashMap<>();
        initRiceEntity();
    }

    public void setRicePrice(int money) {
        if (money > 0) {
            this.RICE_PRICE = money;
        }
    }

    /**
     * Builds a new object instead of resetting the old one, so a rice row already handed out
     * through getDishList or getDishMap keeps its values; has_staple 0 keeps rice from adding rice
     * portions of its own in addDish and removeDish.
     */
    private void initRiceEntity() {
        riceEntity = new Dish();
        riceEntity.setDish_id(RICE_DISH_ID);
        riceEntity.setName(RICE_NAME);
        riceEntity.setPrice(0);
        riceEntity.setStock(99);
        riceEntity.setHas_staple(0);
        riceEntity.setStaple_num(0);
        riceEntity.setTmr_only(0);
    }

    private void initView() {
        setTitleTypeface(tvMoney, tvMoneyPoint);
        setContentTypeface(tvOk, tvClearDish, tvStatus);
        // The badge and the panel start hidden; defaultStatus resets the bar only when the basket
        // is not already visible.
        tvDishCount.setVisibility(INVISIBLE);
        defaultStatus();
        llDishLayout.setVisibility(GONE);
        isShow = false;
        dishAdapter.setTodayorTomorrow(SELECT_DAY);
        lvDish.setAdapter(dishAdapter);
    }

    private void initListener() {
        // Returning isShow consumes touches on the panel while it is open, so they do not fall
        // through to views beneath it in this FrameLayout; when closed they pass on.
        llDishLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return isShow;
            }
        });

        // The bottom bar always consumes touches, as the status text does further down, so taps on
        // their empty parts never reach the views under them.
        llBottomLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return true;
            }
        });

        tvOk.setOnClickListener(this);

        rlBasketLayout.setOnClickListener(this);

        fullMaskView.setOnClickListener(this);

        tvClearDish.setOnClickListener(this);

        ivBottomTip.setOnClickListener(this);

        tvStatus.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return true;
            }
        });

        // Plus and minus taps inside the panel go through setDishEntity with isInnerChoice set,
        // which selects the in-panel branches of addDish and removeDish; the host is told
        // afterwards through onDishChangeListener.
        dishAdapter.setOnDishChoiceClickListener(new OrderDishAdapter.OnDishChoiceClickListener() {
            @Override
            public void onDishChoice(Dish dishEntity, boolean isPlus, int dishCount) {
                isInnerChoice = true;
                setDishEntity(dishEntity, isPlus);

                if (onDishChangeListener != null) {
                    onDishChangeListener.onDishChange();
                }
            }
        });
    }

    /**
     * Applies one add or remove, then resets the adapter to the list and recomputes badge and
     * total. isInnerChoice is cleared at the end, so a later call from outside takes the outside
     * branches; a null dish changes nothing.
     */
    public synchronized void setDishEntity(Dish dishEntity, boolean isPlus) {
        if (dishEntity != null) {
            Logger.d("log-dish", "isPlus: " + isPlus + " " + dishEntity.toString());
            if (isPlus) {
                addDish(dishEntity);
            } else {
                removeDish(dishEntity);
            }

            dishAdapter.removeAll();
            dishAdapter.setDishEntities(dishEntities);
            lvDish.setAdapter(dishAdapter);

            // 更新菜品数目和菜品金额
            getDishCount();
            getDishMoney();

            printDishList();
            isInnerChoice = false;
        }

    }

    /**
     * Map values come out in HashMap order, so rice is not necessarily first; setDishEntityList
     * puts it back in front. A null or empty map leaves the current selection unchanged.
     */
    public void setDishEntityMap(Map<Integer, Dish> dishMap) {
        if (dishMap != null && dishMap.size() > 0) {
            List<Dish> dishEntityList = new ArrayList<>();
            Iterator<Map.Entry<Integer, Dish>> iterator = dishMap.entrySet().iterator();
            Map.Entry<Integer, Dish> mapEntity;
            while (iterator.hasNext()) {
                mapEntity = iterator.next();
                dishEntityList.add(mapEntity.getValue());
            }

            setDishEntityList(dishEntityList);
        }
    }

    public void setDishEntityList(List<Dish> dishEntities) {
        if (dishEntities != null && dishEntities.size() > 0) {
            // If rice is already first the list is used as is; otherwise each rice entry is
            // inserted at index 0 while other dishes keep their order, e.g. [A, rice, B] becomes
            // [rice, A, B].
            if (dishEntities.get(0).getDish_id() == RICE_DISH_ID) {
                setList(dishEntities);
            } else {
                List<Dish> newDishEntities = new ArrayList<>();
                for (int i = 0; i < dishEntities.size(); i++) {
                    if (dishEntities.get(i).getDish_id() == RICE_DISH_ID) {
                        newDishEntities.add(0, dishEntities.get(i));
                    } else {
                        newDishEntities.add(dishEntities.get(i));
                    }
                }
                setList(newDishEntities);
            }
        }
    }

    private void setList(List<Dish> dishEntities) {
        // The field list is refilled rather than replaced, so the caller's list object is not
        // kept, though the Dish objects themselves are shared.
        this.dishEntities.clear();
        dishAdapter.removeAll();
        this.dishEntities.addAll(dishEntities);
        dishAdapter.setDishEntities(this.dishEntities);
        lvDish.setAdapter(dishAdapter);
        getDishCount();
        getDishMoney();
        printDishList();
    }

    /**
     * Unlike clearAllDishes it notifies no listener; the panel still closes, because getDishCount
     * reaches zero and handleDishCountView calls hide.
     */
    public void clearList() {
        initRiceEntity();
        dishEntities.clear();
        dishAdapter.removeAll();
        getDishCount();
        getDishMoney();
    }

    /**
     * Works in two phases: first the rice row at index 0 is created or its count raised by the
     * dish's staple_num, then the dish itself is merged by id. From outside the incoming Dish
     * carries its new price, count and stock; from the panel the stored line total is scaled up by
     * one portion.
     */
    public void addDish(Dish dishEntity) {
        int size = dishEntities.size();
        if (!isInnerChoice) { // 不是内部选择
            // The first outside add always places the rice row first, with count staple_num for a
            // staple dish and 0 otherwise; the rice toast and tip icon appear only while the
            // settings flag is unset, and the flag is then set so they show once.
            if (size == 0) {
                if (dishEntity.getHas_staple() == 1) {
                    riceEntity.setCount(dishEntity.getStaple_num());
                    dishEntities.add(riceEntity);

                    if (!getSettingsSharedPreferences().showRiceTip()) {
                        getSettingsSharedPreferences().showRiceTip(true);
                        ToastTip.show(mContext.getString(R.string.s_kitchen_detail_rice));
                        ivBottomTip.setVisibility(VISIBLE);
                    }
                } else {
                    riceEntity.setCount(0);
                    dishEntities.add(riceEntity);
                }
            } else {
                if (dishEntity.getHas_staple() == 1) {
                    int count = dishEntities.get(0).getCount() + dishEntity.getStaple_num();
                    dishEntities.get(0).setCount(count);
                }
            }
        } else {
            // Rice tapped in the panel: count rises by one and price stays 0 while count is within
            // getFreeRiceCount, otherwise grows by RICE_PRICE. E.g. two dishes with staple_num 1
            // give 2 free, so going from 2 to 3 portions makes price 0 + 1 = 1 at the default
            // price. The return skips the merge step below.
            if (dishEntity.getDish_id() == RICE_DISH_ID) {
                int count = dishEntities.get(0).getCount() + 1;
                if (count <= getFreeRiceCount()) {
                    dishEntities.get(0).setPrice(0);
                } else {  // 如果超出免费数量
                    int price = dishEntities.get(0).getPrice() + RICE_PRICE;
                    dishEntities.get(0).setPrice(price);
                }
                dishEntities.get(0).setCount(count);

                return;
            }

            // A staple dish added in the panel raises the rice count by its staple_num, just as an
            // outside add does.
            if (dishEntity.getHas_staple() == 1) {
                int count = dishEntities.get(0).getCount() + dishEntity.getStaple_num();
                dishEntities.get(0).setCount(count);
            }
        }

        if (isInnerChoice) {
            for (int i = 0; i < size; i++) {
                Dish entity = dishEntities.get(i);
                if (entity.getDish_id() == dishEntity.getDish_id()) {
                    // The price is treated as the line total and scaled by one portion with
                    // integer division: price / count * (count + 1), e.g. 30 / 2 * 3 = 45, or 25 /
                    // 2 * 3 = 36, using the incoming dish's own count and price.
                    int count = dishEntity.getCount() + 1;
                    int price = dishEntity.getPrice() / dishEntity.getCount() * count;
                    dishEntities.get(i).setPrice(price);
                    dishEntities.get(i).setCount(count);
                    dishEntities.get(i).setStock(dishEntity.getStock());
                    break;
                }
            }
        } else {
            // size was taken before the rice row was added, so for a first add it is still 0 and
            // the dish goes in after rice without a search; later adds update a row with the same
            // id using the caller's values or append a new dish.
            if (size == 0) { // 刚加入第一个的时候
                dishEntities.add(dishEntity);
            } else {
                boolean isContain = false;
                for (int i = 0; i < size; i++) {
                    Dish entity = dishEntities.get(i);
                    if (entity.getDish_id() == dishEntity.getDish_id()) {
                        isContain = true;
                        dishEntities.get(i).setPrice(dishEntity.getPrice());
                        dishEntities.get(i).setCount(dishEntity.getCount());
                        dishEntities.get(i).setStock(dishEntity.getStock());
                        break;
                    }
                }
                if (!isContain) {
                    dishEntities.add(dishEntity);
                }
            }
        }
    }

    /**
     * Mirrors addDish: the rice count drops by the dish's staple_num, clamped at 0, then the
     * matching row loses one portion, and a row whose count would reach 0 is removed. An empty
     * selection is ignored.
     */
    public void removeDish(Dish dishEntity) {
        if (dishEntities.size() == 0) {
            return;
        }

        int size = dishEntities.size();

        if (!isInnerChoice) {
            if (dishEntity.getHas_staple() == 1) {
                int count = dishEntities.get(0).getCount() - dishEntity.getStaple_num();
                if (count < 0) {
                    count = 0;
                }
                dishEntities.get(0).setCount(count);
            }
        } else {
            // Rice removed in the panel loses one portion and one RICE_PRICE, both clamped at 0,
            // e.g. count 3 with price 1 becomes count 2 with price 0; the free amount is not
            // rechecked.
            if (dishEntity.getDish_id() == RICE_DISH_ID) {
                int count = dishEntities.get(0).getCount() - 1;
                int price = dishEntities.get(0).getPrice() - RICE_PRICE;
                if (count < 0) {
                    count = 0;
                }
                if (price < 0) {
                    price = 0;
                }
                dishEntities.get(0).setCount(count);
                dishEntities.get(0).setPrice(price);

                return;
            }

            if (dishEntity.getHas_staple() == 1) {
                int count = dishEntities.get(0).getCount() - dishEntity.getStaple_num();
                if (count < 0) {
                    count = 0;
                }
                dishEntities.get(0).setCount(count);
            }
        }

        // Outside removal: a row whose stored count is 1 is deleted, otherwise it takes the
        // caller's price, count and stock. Removing rice itself from outside only lowers the rice
        // count.
        if (!isInnerChoice) {
            for (int i = 0; i < size; i++) {
                Dish dish = dishEntities.get(i);
                if (dish.getDish_id() == dishEntity.getDish_id()) {
                    if (dishEntity.getDish_id() == RICE_DISH_ID) {
                        int count = dishEntities.get(0).getCount() - 1;
                        if (count < 0) {
                            count = 0;
                        }
                        dishEntities.get(0).setCount(count);
                        break;
                    }

                    int count = dish.getCount() - 1;
                    if (count == 0) {
                        dishEntities.remove(dish);

                        // When only rice remains, clearAllDishes empties the list, hides the panel
                        // and notifies onDishChangeListener, so no lone rice row is left behind.
                        if (dishEntities.size() == 1
                                && dishEntities.get(0).getDish_id() == RICE_DISH_ID) {
                            clearAllDishes();
                        }
                    } else {
                        dishEntities.get(i).setPrice(dishEntity.getPrice());
                        dishEntities.get(i).setCount(dishEntity.getCount());
                        dishEntities.get(i).setStock(dishEntity.getStock());
                    }
                    break;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                Dish currentDish = dishEntities.get(i);
                if (currentDish.getDish_id() == dishEntity.getDish_id()) {
                    int count = currentDish.getCount() - 1;
                    if (count == 0) {
                        dishEntities.remove(currentDish);

                        if (dishEntities.size() == 1
                                && dishEntities.get(0).getDish_id() == RICE_DISH_ID) {
                            clearAllDishes();
                        }
                    } else {
                        // Removes one portion's share of the line total: price - price / count,
                        // e.g. 45 - 45 / 3 = 30, and the stored count becomes one less.
                        int price = dishEntity.getPrice() - dishEntity.getPrice() / dishEntity.getCount();
                        dishEntities.get(i).setPrice(price);
                        dishEntities.get(i).setCount(count);
                        dishEntities.get(i).setStock(dishEntity.getStock());
                    }
                    break;
                }
            }
        }
    }

    //测试一下当前的菜品集合
    private void printDishList() {
        // Logs every entry, one per line; called after each list change.
        if (dishEntities != null && dishEntities.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Dish dishEntity : dishEntities) {
                builder.append(dishEntity.toString() + "\n");
            }
            if (builder.length() > 0) {
                Logger.e("log-dish-all", builder.toString());
            }
        }
    }

    /**
     * Returns null rather than an empty list when nothing is selected, otherwise the live field
     * list, which later changes will alter.
     */
    public List<Dish> getDishList() {
        return dishEntities.size() == 0 ? null : dishEntities;
    }

    /**
     * Sums staple_num * count over non-rice dishes with has_staple 1, e.g. one dish with
     * staple_num 1 and count 2 plus one with staple_num 2 and count 1 gives 4 free portions.
     */
    public int getFreeRiceCount() {
        int freeRiceCount = 0;

        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            Dish dishEntity = dishEntities.get(i);
            if (dishEntity.getDish_id() != RICE_DISH_ID) {
                if (dishEntity.getHas_staple() == 1) {
                    freeRiceCount = freeRiceCount + (dishEntity.getStaple_num() * dishEntity.getCount());
                }
            }
        }

        return freeRiceCount;
    }

    /*
     * 获取当前已选菜品数量
     * */
    public int getDishCount() {
        // Counts portions of non-rice dishes only, caches the total in dishCount and passes it to
        // handleDishCountView, so even a plain query updates the badge and can close the panel.
        dishCount = 0;
        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            if (dishEntities.get(i).getDish_id() != RICE_DISH_ID) {
                dishCount = dishCount + dishEntities.get(i).getCount();
            }
        }

        handleDishCountView();

        return dishCount;
    }

    /*
     * 获取当前已选菜品的金额
     * */
    public int getDishMoney() {
        // Sums the price of every row, rice included, clamps the total at 0 and writes it to
        // tvMoney.
        dishMoney = 0;
        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            dishMoney = dishMoney + dishEntities.get(i).getPrice();
        }
        if (dishMoney < 0) {
            dishMoney = 0;
        }
        tvMoney.setText(String.valueOf(dishMoney));
        return dishMoney;
    }

    /**
     * Unlike clearList this also hides the panel directly and notifies onDishChangeListener.
     */
    private void clearAllDishes() {
        initRiceEntity();
        dishEntities.clear();
        dishAdapter.removeAll();
        getDishCount();
        getDishMoney();
        hide();

        if (onDishChangeListener != null) {
            onDishChangeListener.onDishChange();
        }
    }

    /**
     * Keys are dish ids, so two rows sharing an id leave only the later one in the map.
     */
    public Map<Integer, Dish> getDishMap() {
        dishMap.clear();
        int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            dishMap.put(dishEntities.get(i).getDish_id(), dishEntities.get(i));
        }
        return dishMap;
    }

    /**
     * The panel's height is known only after layout, so the slide starts from a one-shot global
     * layout listener that removes itself first. The panel starts panelHeight below its resting
     * place, parent height minus its top, and moves up over 200 ms. Returns false if already
     * shown.
     */
    public boolean show() {
        if (!isShow) {
            isShow = true;

            fullMaskView.setVisibility(VISIBLE);

            llDishLayout.setVisibility(View.VISIBLE);
            llDishLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16; older versions need the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT < 16) {
                        llDishLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        llDishLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    ViewGroup rootLayout = (ViewGroup) llDishLayout.getParent();
                    panelHeight = rootLayout.getHeight() - llDishLayout.getTop();
                    ObjectAnimator.ofFloat(llDishLayout, "translationY", panelHeight, 0).setDuration(200).start();
                }
            });

            // Opening the panel also fades out the rice tip if it is still showing.
            if (ivBottomTip.getVisibility() == VISIBLE) {
                AnimUtils.amAlphaHideView(ivBottomTip);
            }

            return true;
        }
        return false;
    }

    /**
     * With at least one dish the badge shows the count and the confirm button and divider appear;
     * at zero they are hidden and the panel closes.
     */
    private void handleDishCountView() {
        if (dishCount > 0) {
            tvDishCount.setVisibility(VISIBLE);
            tvDishCount.setText(String.valueOf(dishCount));

            tvOk.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
        } else {
            tvDishCount.setVisibility(INVISIBLE);

            tvOk.setVisibility(INVISIBLE);
            viewLine.setVisibility(INVISIBLE);

            hide();
        }
    }

    /**
     * Acts only when the basket is hidden, as after setStatusGreyText or setStatusOrangeText; the
     * confirm button stays invisible until handleDishCountView sees a dish.
     */
    public void defaultStatus() {
        if (rlBasketLayout.getVisibility() != VISIBLE) {
            llBottomLayout.setVisibility(VISIBLE);
            rlBasketLayout.setVisibility(VISIBLE);
            ivBottomTip.setVisibility(INVISIBLE);
            tvStatus.setVisibility(INVISIBLE);
            tvOk.setText("选好了");
            tvOk.setVisibility(INVISIBLE);
            viewLine.setVisibility(INVISIBLE);
        }
    }

    public void setStatusGreyText(int stringId) {
        setStatusGreyText(mContext.getString(stringId));
    }

    /**
     * Replaces the bar with a status text on the rest-colour background whatever the current
     * selection.
     */
    public void setStatusGreyText(String string) {
        llBottomLayout.setVisibility(INVISIBLE);
        rlBasketLayout.setVisibility(INVISIBLE);
        ivBottomTip.setVisibility(INVISIBLE);
        tvStatus.setVisibility(VISIBLE);
        tvStatus.setText(string);
        tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.c_rest_color));
    }

    public void setStatusOrangeText(int stringId) {
        setStatusOrangeText(mContext.getString(stringId));
    }

    /**
     * Shows the status only when nothing is selected: with dishCount above 0, showShoppingView
     * restores the bar and returns true, and the text is ignored.
     */
    public void setStatusOrangeText(String string) {
        if (!showShoppingView()) {
            llBottomLayout.setVisibility(INVISIBLE);
            rlBasketLayout.setVisibility(INVISIBLE);
            ivBottomTip.setVisibility(INVISIBLE);
            tvStatus.setVisibility(VISIBLE);
            tvStatus.setText(string);
            tvStatus.setBackgroundResource(R.drawable.hj_kitchen_detail_bottom_button_nol);
        }
    }

    /**
     * Relies on the cached dishCount, so it reflects the last getDishCount call.
     */
    public boolean showShoppingView() {
        if (dishCount > 0) {
            llBottomLayout.setVisibility(VISIBLE);
            rlBasketLayout.setVisibility(VISIBLE);
            ivBottomTip.setVisibility(INVISIBLE);
            tvStatus.setVisibility(INVISIBLE);
            tvOk.setText("选好了");
            tvOk.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
            return true;
        }

        return false;
    }

    /**
     * Slides the panel down by panelHeight over 200 ms, which puts its top at the parent's bottom
     * edge; it stays VISIBLE, only the mask is hidden. Returns false if already hidden.
     */
    public boolean hide() {
        if (isShow) {
            isShow = false;

            fullMaskView.setVisibility(GONE);

            ObjectAnimator.ofFloat(llDishLayout, "translationY", 0, panelHeight).setDuration(200).start();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // Confirm closes the panel first, then hands the live selection list to the listener,
            // or shows a no-dish toast when nothing is chosen.
            case R.id.tv_ok:
                hide();
                if (dishCount > 0) {
                    if (onChoiceOkClickListener != null) {
                        onChoiceOkClickListener.onChoiceOk(dishEntities);
                    }
                } else { // 没选菜品不处理
                    ToastTip.show(mContext.getString(R.string.s_no_dish));
                }
                break;

            case R.id.full_mask_view:
                hide();
                break;

            // Clearing notifies onDishChangeListener inside clearAllDishes and then
            // onCleanDishListener.
            case R.id.tv_clear_dish:
                clearAllDishes();
                if (onCleanDishListener != null) {
                    onCleanDishListener.onCleanDish();
                }
                break;

            // The basket toggles the panel but refuses to open it when no dish is chosen.
            case R.id.rl_basket_layout:
                if (isShow) {
                    hide();
                } else {
                    if (dishCount > 0) {
                        show();
                    } else { // 没选菜品不处理
                        ToastTip.show(mContext.getString(R.string.s_no_dish));
                    }
                }
                break;

            case R.id.iv_bottom_tip:
                AnimUtils.amAlphaHideView(ivBottomTip);
                break;

            default:
                break;
        }
    }

    public void setOnChoiceOkClickListener(OnChoiceOkClickListener listener) {
        this.onChoiceOkClickListener = listener;
    }

    protected void setTitleTypeface(TextView... textView) {
        if (textView != null && textView.length != 0) {
            for (TextView tv : textView) {
                tv.setTypeface(HJApplication.titleTf);
            }
        }
    }

    protected void setContentTypeface(TextView... textView) {
        if (textView != null && textView.length != 0) {
            for (TextView tv : textView) {
                tv.setTypeface(HJApplication.contentTf);
            }
        }
    }

    /* 把OK的TextView设置成今天*/
    public void setTodayTextView() {
        // Changes both the confirm text and the day value the adapter receives.
        setOkViewText(mContext.getString(R.string.s_kitchen_detail_pay));
        SELECT_DAY = TODAY;
        dishAdapter.setTodayorTomorrow(SELECT_DAY);
    }

    /* 把OK的TextView设置成明天*/
    public void setTomorrowTextView() {
        setOkViewText(mContext.getString(R.string.s_kitchen_detail_tomorrow_ding));
        SELECT_DAY = TOMORROW;
        dishAdapter.setTodayorTomorrow(SELECT_DAY);
    }

    public void setOkViewText(String string) {
        tvOk.setText(string);
    }

    public void setOnDishChangeListener(OnDishChangeListener onDishChangeListener) {
        this.onDishChangeListener = onDishChangeListener;
    }

    public void setOnCleanDishListener(OnCleanDishListener onCleanDishListener) {
        this.onCleanDishListener = onCleanDishListener;
    }

    /**
     * 获取普通sharedPreferences
     */
    protected <P> P getSharedPreferences(Class<P> sharedPreferencesClass) {
        // Esperandro supplies an implementation of the given preferences interface bound to this
        // view's context.
        return Esperandro.getPreferences(sharedPreferencesClass, mContext);
    }

    public AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }

    public SettingsSharedPreferences getSettingsSharedPreferences() {
        return getSharedPreferences(SettingsSharedPreferences.class);
    }

    private ImageView animBall;

    private ViewGroup animBallContainer;

    private int ballSize = 0;

    /*
    * 设置一个小球运动的动画
    * */
    public void setDishWithAnim(final Activity activity, final View view) {
        // Window coordinates are used for both ends because the ball is drawn in a full-window
        // container on the activity's decor view, not inside this view.
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);

        int[] endLocation = new int[2];
        ivBasket.getLocationInWindow(endLocation);

        // The container is created once and reused; removing its children first means only one
        // ball exists, so a new tap replaces a ball still in flight.
        if (animBallContainer == null) {
            animBallContainer = createAnimBallContainer(activity);
        }
        animBallContainer.removeAllViews();

        // createAnimBall sets ballSize, so it must run before setAnimBallParams and the offsets
        // below, which read it.
        animBall = createAnimBall();
        animBallContainer.addView(animBall);

        View startView = setAnimBallParams(view, animBall, startLocation);

        // E.g. start (600, 800), basket at (60, 1700) sized 80 by 80 and ballSize 45 give oldX =
        // 60 - 600 - 40 - 45 = -625 and oldY = 1700 - 800 + 40 - 45 = 895; an in-panel tap
        // subtracts the full basket width instead of half.
        int oldX = endLocation[0] - startLocation[0] - ivBasket.getWidth() / 2 - ballSize;
        if (isInnerChoice) {
            oldX = endLocation[0] - startLocation[0] - ivBasket.getWidth() - ballSize;
        }
        int oldY = endLocation[1] - startLocation[1] + ivBasket.getHeight() / 2 - ballSize;

        // X moves linearly while Y accelerates, so together they trace a falling curve toward the
        // basket.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, oldX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, oldY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // AnimationSet(false) keeps each child's own interpolator, and the 500 ms duration set
        // here applies to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);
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
                // The ball is hidden and removed at the end, leaving the container empty for the
                // next run.
                animBall.setVisibility(View.GONE);
                animBallContainer.removeAllViews();
            }
        });

        startView.startAnimation(set);//放入指定的控件中播放
    }

    private ViewGroup createAnimBallContainer(Activity activity) {
        // The container fills the decor view with a transparent background, so the ball can be
        // drawn anywhere over the activity's content.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView(); //获得Activity的根布局
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private ImageView createAnimBall() {
        // 15 dp converted to pixels and kept in ballSize for the offset maths.
        ballSize = DensityUtil.dip2px(mContext, 15);
        ImageView circle = new ImageView(mContext);
        circle.setImageResource(R.drawable.drawable_circle_orange_bg);
        circle.setMinimumWidth(ballSize);
        circle.setMinimumHeight(ballSize);
        return circle;
    }

    private View setAnimBallParams(View view, View ball, int[] loc) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the ball inside the start view, 20 px plus its own size in from the right edge
        // and vertically centred, e.g. loc (600, 800), width 200, height 100 and ballSize 45 give
        // left 735 and top 828.
        params.leftMargin = loc[0] + view.getWidth() - ballSize - 20;
        params.topMargin = loc[1] + view.getHeight() / 2 - ballSize / 2;
        ball.setLayoutParams(params);
        return ball;
    }

    /**
     * Receives the live selection list when confirm is tapped with at least one dish chosen.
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
