/*
 * Shows one kitchen's dishes for either today or tomorrow as a list in llContainer, with category
 * tabs in llTypeContainer and a floating category title in llTitle, and keeps the host activity's
 * ShoppingView in step. onCreate reads the getInstance arguments and creates the
 * KitchenDetailDishManager that renders rows, and onCreateView inflates once and calls
 * getDataFromNet. Request callbacks bump mRequestCount, and requestOk turns the collected
 * allTypeEntity rows into views when the count reaches 3. After that, main-thread EventBus events
 * drive collection, cart, ticket, scroll and reload actions, and a scroll listener keeps the tab
 * selection and title matched to the scroll position.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.KitchenDetailDishManager;
import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.AllDishEntity;
import com.renrorio.huijia.model.AvailableTicket;
import com.renrorio.huijia.model.AvailableTicketData;
import com.renrorio.huijia.model.AvailableTicketItem;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.DishMap;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.ReorderDish;
import com.renrorio.huijia.model.ReorderEntity;
import com.renrorio.huijia.model.UsableCoupon;
import com.renrorio.huijia.model.UsableCouponData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ShoppingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenDetailDishFragment extends BaseFragment<SingleControl> {
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.ll_type_container)
    LinearLayout llTypeContainer;
    @Bind(R.id.nsv_type)
    NestedScrollView nsvType;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private int kitchen_id;
    private int dish_id;
    private AllDishDataEntity mDishData;
    /**
     * Counts finished steps of one load. getDataFromNet adds 1, and the dish-list callback, the
     * ticket callback or onNetFail each add 1. requestOk builds the list only at exactly 3.
     */
    private int mRequestCount = 0;
    /**
     * Row models handed to mManager.fillDishData, told apart by view_type: 0 ticket row, 1
     * recent-buy row, 2 category title, 3 dish, 6 trailing row.
     */
    private List<DishEntity> allTypeEntity;
    private ShoppingView mShoppingView;
    /**
     * Index of the selected category tab. It also indexes mManager.getTitleViewList(), so both
     * lists must line up index for index.
     */
    private int mSelectTypePosition = 0;
    /**
     * Stays true until requestOk first builds a list from dish data. It gates the visibility
     * reload and part of handleShoppingViewStatus.
     */
    private boolean isFirst = true;
    private boolean isToday = true;
    private boolean isInitDay = true;
    private KitchenDetailDishManager mManager;
    /**
     * Cached Y positions of the title views inside nsv, in the order of the tabs.
     */
    private List<Integer> mTitleYList;
    /**
     * While false, the scroll listener pins nsv to the selected title instead of tracking the
     * scroll. Only the type_set_dish_can_scroll event changes it.
     */
    private boolean canScroll = false;
    private boolean isVisibleToUser = true;
    /**
     * Forces mTitleYList to be rebuilt on the next scroll. It is set after each visible build
     * because title positions change.
     */
    private boolean isNeedCountTitleY = true;

    /**
     * Kept across onCreateView calls so the view is inflated and loaded once. onDestroyView resets
     * it to force a fresh build.
     */
    private View rootView;

    public KitchenDetailDishFragment() {

    }

    /**
     * The keys written here must match those read in onCreate. Without these arguments,
     * getArguments() there returns null.
     */
    public static KitchenDetailDishFragment getInstance(int kitchen_id, int dish_id, boolean isToday, boolean
            isInitDay) {
        Bundle bundle = new Bundle();
        bundle.putInt("kitchen_id", kitchen_id);
        bundle.putInt("dish_id", dish_id);
        bundle.putBoolean("isToday", isToday);
        bundle.putBoolean("isInitDay", isInitDay);
        KitchenDetailDishFragment fragment = new KitchenDetailDishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The cast needs the host to be a KitchenDetailV2Activity, because the ShoppingView comes from
     * it and the manager is built with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        KitchenDetailV2Activity activity = (KitchenDetailV2Activity) getActivity();
        kitchen_id = getArguments().getInt("kitchen_id");
        dish_id = getArguments().getInt("dish_id");
        isToday = getArguments().getBoolean("isToday");
        isInitDay = getArguments().getBoolean("isInitDay");
        mShoppingView = activity.getShoppingView();
        allTypeEntity = new ArrayList<>();
        mManager = new KitchenDetailDishManager(activity, isToday, kitchen_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation, or the first one after onDestroyView: inflate, bind, wire listeners and
        // start the three requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kitchen_detail_dish, null);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
            // onDestroyView unregisters from EventBus, so registration is restored here when the
            // view is rebuilt.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // 网络获取数据
            getDataFromNet();
        } else {
            // A reused rootView may still be attached to an earlier container, and adding a view
            // that already has a parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // mManager is null outside onCreate..onDestroy, and isFirst stays true until the first
        // list is built, so only later visibility changes reload. The reload runs 300 ms after the
        // change.
        if (isVisibleToUser && mManager != null && !isFirst) {
            messageProxy.postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    mManager.handleTodOrTmrDish();
                    refreshDishList();
                }
            }, 300);
        }
    }

    private void initView() {
        SetTypefaceUtils.setSongTypeface(tvTitle);
        llTitle.setVisibility(View.GONE);
    }

    private void initListener() {
        // Each scroll hides the kitchen tips. It then either pins the position or updates the
        // floating title and the selected tab from the cached title positions.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                EventBus.getDefault().post(new EventEntity("hide_kitchen_tips"));
                // Pins nsv to the selected title's Y, or to 0 when the first tab is selected, so
                // scrolling has no effect until canScroll is set.
                if (!canScroll) {
                    llTitle.setVisibility(View.GONE);
                    nsv.scrollTo(0, mSelectTypePosition == 0 ? 0 : (int) mManager.getTitleViewList().get
                            (mSelectTypePosition).getY());
                    return;
                }
                // Also rebuilds when the second title's Y is 0 or less, which means the positions
                // were cached before layout placed the titles.
                isNeedCountTitleY = isNeedCountTitleY || mTitleYList != null && mTitleYList.size() > 1 &&
                        mTitleYList.get(1) <= 0;
                if (isNeedCountTitleY || mTitleYList == null) {
                    mTitleYList = new ArrayList<>();
                    List<View> titleViewList = mManager.getTitleViewList();
                    for (int i = 0; i < titleViewList.size(); i++) {
                        View view = titleViewList.get(i);
                        mTitleYList.add((int) (view.getY()));
                    }

                    isNeedCountTitleY = false;
                }
                // Example with Ys [0, 400, 900]. scrollY 500 matches the range at i=2, so the
                // title shows tab 1. scrollY 1000 passes the last-title check at i=2 and shows tab
                // 2. The title is hidden only while scrollY is above the first title.
                if (mTitleYList.size() > 1) {
                    llTitle.setVisibility(View.VISIBLE);
                    for (int i = 1; i < mTitleYList.size(); i++) {
                        if (scrollY < mTitleYList.get(0)) {
                            llTitle.setVisibility(View.GONE);
                        } else if (scrollY >= mTitleYList.get(i - 1) && scrollY < mTitleYList.get(i)) {
                            tvTitle.setText((String) llTypeContainer.getChildAt(i - 1).getTag());
                        } else if (i == mTitleYList.size() - 1 && scrollY >= mTitleYList.get(mTitleYList.size() - 1)) {
                            tvTitle.setText((String) llTypeContainer.getChildAt(i).getTag());
                        }

                        // At i=1 the lower bound is 0 rather than the first title's Y, so any
                        // scroll above the second title selects tab 0. The first matching range
                        // returns, so one tab is selected per scroll event.
                        int lastTitleY = i - 1 <= 0 ? 0 : mTitleYList.get(i - 1);
                        if (scrollY >= lastTitleY && scrollY < mTitleYList.get(i)) {
                            setTypeSelected(i - 1, false);
                            return;
                        } else if (i == mTitleYList.size() - 1 && scrollY >= mTitleYList.get(mTitleYList.size() - 1)) {
                            setTypeSelected(i, false);
                            return;
                        }
                    }
                }
            }
        });
    }


    /**
     * Marks only the tab at position as selected and stores it. position must be a valid child
     * index of llTypeContainer, or getChildAt returns null.
     */
    private void setTypeSelected(int position, boolean isClick) {
        mSelectTypePosition = position;
        for (int j = 0; j < llTypeContainer.getChildCount(); j++) {
            llTypeContainer.getChildAt(j).setSelected(false);
        }
        View childView = llTypeContainer.getChildAt(position);
        childView.setSelected(true);
        if (!isClick) {
            // Scroll-driven selection moves the tab column so the chosen tab sits near the middle.
            // Example: height 1000 px and 70 dp = 210 px gives moveY 290, so a tab at Y 800
            // scrolls the column to 510. Clicks skip this because the tab is already on screen.
            int moveY = nsvType.getHeight() / 2 - DensityUtil.dip2px(mContext, 70);
            nsvType.scrollTo(0, (int) childView.getY() - moveY);
        }
    }

    /**
     * Starts the ticket, dish-list and coupon requests. Only the first two add to mRequestCount
     * through their callbacks.
     */
    private void getDataFromNet() {
        mControl.getNowAvailableTicket(kitchen_id, true);
        mControl.getAllDishList(kitchen_id, isToday);
        // The first load always asks with true. Later loads pass isToday.
        mControl.getUsableCouponAndTicketList(kitchen_id, isFirst || isToday, 1);
        // Both branches add 1, so one of the three counts needed by requestOk comes from here,
        // whether or not the user is logged in.
        if (isLogin()) {
            mRequestCount++;
        } else {
            mRequestCount++;
        }
    }

    /**
     * Stores the dish data and pushes threshold, business flags and coupon text into the
     * ShoppingView. The finally block runs requestOk even on the early returns, so a failed
     * response still completes the count.
     */
    public void getAllDishListCallBack() {
        mRequestCount++;
        try {
            AllDishEntity entity = (AllDishEntity) mModel.get("getAllDishList");
            // On these returns mDishData keeps whatever an earlier load stored, and requestOk
            // builds from that value.
            if (entity.getData() == null) return;
            if (entity.getCode() != 0) {
                return;
            }

            mDishData = entity.getData();

            mShoppingView.setStartMoney(mDishData.getDispatch_threshold());
            mShoppingView.setTodayBusiness(mDishData.getTod_in_business() == 1);
            mShoppingView.setTmrBusiness(mDishData.getTmr_in_business() == 1);
            mShoppingView.initUsableCouponText();
        } finally {
            requestOk();
        }
    }

    /**
     * Adds a ticket row when tickets exist. The count and requestOk run in finally, so an empty or
     * failed response still counts.
     */
    public void getNowAvailableTicketCallBack() {
        mRequestCount++;
        try {
            AvailableTicket entity = (AvailableTicket) mModel.get("getNowAvailableTicket");
            if (entity == null) return;
            AvailableTicketData ticketData = entity.getData();
            if (ticketData == null) return;
            if (entity.getCode() != 0) {
                return;
            } else {
                List<AvailableTicketItem> ticketList = ticketData.ticket_list;
                if (ticketList != null && ticketList.size() > 0) {
                    DishEntity dishEntity = new DishEntity();
                    dishEntity.setView_type(0);
                    dishEntity.setTicketData(ticketData);
                    // The ticket row is inserted at the front, so it stays first no matter when
                    // this callback arrives. handleDishList relies on that when it places the
                    // recent-buy row.
                    allTypeEntity.add(0, dishEntity);
                }
            }
        } finally {
            requestOk();
        }
    }

    /**
     * Counts a failed request as finished so the load can still reach 3 and show what it has.
     */
    public void onNetFail() {
        mRequestCount++;
        requestOk();
    }

    /**
     * Applies a collect or uncollect result. The dish id and the two views come from the model
     * entries that handleDishCollect stored with the request.
     */
    public void handleFoodCollectCallBack() {
        FoodCollect entity = (FoodCollect) mModel.get("handleFoodCollect");
        int dish_id = (int) mModel.get("handleFoodCollectDishId");
        ImageView iv = (ImageView) mModel.get("handleFoodCollectImageView");
        TextView tv = (TextView) mModel.get("handleFoodCollectTextView");
        if (!StringUtil.isEmpty(entity.getMsg())) {
            showToast(entity.getMsg());
        }
        // On success, the icon state, the count and the manager's dish record all take the
        // server's values, so later toggles in handleCollect read the new state.
        if (entity.getCode() == 0) {
            int is_collection = entity.getData().getIs_collection();
            tv.setText(String.valueOf(entity.getData().getFavorites()));
            iv.setSelected(is_collection == 1);
            mManager.getDishMap().get(dish_id).setIs_collect(is_collection);
            mManager.getDishMap().get(dish_id).setCollect_cnt(entity.getData().getFavorites());
        } else if (entity.getCode() == 202) {
            loginInOtherWay(getActivity());
        }
    }

    /**
     * Passes coupon data to the ShoppingView, or null when the response code is not 0 or the data
     * is missing. It returns early once onDestroy has cleared the view.
     */
    public void usableFragmentCallBack() {
        if (mShoppingView == null) return;

        UsableCoupon entity = (UsableCoupon) mModel.get("getUsableCouponAndTicketList");

        if (entity.getCode() == 0 && entity.getData() != null) {
            UsableCouponData couponData = entity.getData();
            mShoppingView.setCouponData(couponData);
        } else {
            mShoppingView.setCouponData(null);
        }
    }

    /**
     * Runs at every count step but acts only when mRequestCount is exactly 3. It builds the rows,
     * then the cart and the title text, then, if the user can see the fragment, the shopping bar
     * status and the scroll to a target dish.
     */
    private void requestOk() {
        if (mRequestCount == 3) {
            // With no target dish, loading is reported as done now. With one, scrollToDish reports
            // it later.
            if (dish_id == 0) {
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_load_ok"));
            }
            // With no dish data, only the trailing row is rendered.
            if (mDishData == null) {
                DishEntity dishEntity = new DishEntity();
                dishEntity.setView_type(6);
                allTypeEntity.add(dishEntity);
                mManager.fillDishData(allTypeEntity, llContainer, true);
            } else {
                handleDishList(mDishData);
                mManager.fillDishData(allTypeEntity, llContainer, true);
                mManager.handleKitchenCartData(mShoppingView);
                isFirst = false;
                // A reload can produce fewer titles than before, so an index that is now out of
                // range falls back to the first title.
                if (mSelectTypePosition >= mManager.getTitleViewList().size()) mSelectTypePosition = 0;
                if (mManager.getTitleViewList().size() > 0) {
                    TextView tvNowTitle = (TextView) mManager.getTitleViewList().get(mSelectTypePosition).findViewById(R
                            .id.tv_title);
                    tvTitle.setText(tvNowTitle.getText().toString());
                }
                // The shopping bar and the dish scroll are touched only while visible. The next
                // visible reload repeats these steps.
                if (isVisibleToUser) {
                    handleShoppingViewStatus(mDishData.getCart_notice(), mDishData.getTmr_in_business());
                    scrollToDish();
                    isNeedCountTitleY = true;
                }
            }
        }
    }

    /**
     * Waits 500 ms on a background thread for the rows to be laid out, then asks for a scroll to
     * dish_id. The scroll is posted as an event, which EventBus delivers on the main thread to
     * eventBusListener. dish_id is cleared either way, so this happens once.
     */
    private void scrollToDish() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                if (dish_id != 0) {
                    if (mManager != null) {
                        Map<Integer, List<View>> viewMap = mManager.getViewMap();
                        if (viewMap.containsKey(dish_id)) {
                            List<View> views = viewMap.get(dish_id);
                            // The scroll target is 38 dp above the dish's first view. Example: Y
                            // 1200 at density 2 gives 1200 - 76 = 1124.
                            float y = views.get(0).getY() - DensityUtil.dip2px(mContext, 38);
                            EventBus.getDefault().post(new EventEntity("type_scroll_to_dish", kitchen_id, (int) y));
                            dish_id = 0;
                        } else {
                            // The dish is not in this list, so loading is reported as done without
                            // scrolling.
                            EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_load_ok"));
                            KitchenDetailDishFragment.this.dish_id = 0;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Sets the day's notice, then either loads the saved cart for this kitchen and day into the
     * ShoppingView or shows the notice as a status. requestOk clears isFirst before it calls this,
     * so the isInitDay checks matter only for calls made before the first build.
     */
    private void handleShoppingViewStatus(String cart_notice, int tmr_in_business) {
        if (isToday) {
            mShoppingView.setTodNotice(cart_notice, tmr_in_business);
        } else {
            mShoppingView.setTmrNotice(cart_notice, tmr_in_business);
        }
        Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);
        if (StringUtil.isEmpty(cart_notice)) {// 无提示信息
            if (!isFirst || isInitDay) {
                mShoppingView.setDishEntityMap(map, true, isToday);
            }
        } else {// 有提示信息
            // With a notice, the cart still loads if the kitchen is open that day. Otherwise the
            // notice replaces the cart.
            if (isToday) {
                if (mDishData.getTod_in_business() == 1) {
                    mShoppingView.setDishEntityMap(map, true, isToday);
                } else {
                    mShoppingView.setStatus(cart_notice, isToday);
                }
            } else {
                if (!isFirst || isInitDay) {
                    if (tmr_in_business == 1) {
                        mShoppingView.setDishEntityMap(map, true, isToday);
                    } else {
                        mShoppingView.setStatus(cart_notice, isToday);
                    }
                }
            }
        }
    }

    /**
     * Appends to allTypeEntity, after any ticket row, an optional recent-buy section, then a title
     * and dish rows for each non-empty category, then a trailing row. A matching tab is added to
     * llTypeContainer for each section.
     */
    private void handleDishList(AllDishDataEntity data) {
        if (data == null) return;

        List<DishMap> dish_list = mDishData.getDish_list();
        assert dish_list != null;
        EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_load_ok"));
        // The staple price and name come from the first dish of the first category.
        if (dish_list.size() > 0 && dish_list.get(0).getList() != null && dish_list.get(0).getList().size() > 0) {
            nsvType.setVisibility(View.VISIBLE);
            DishEntity entity = dish_list.get(0).getList().get(0);
            mShoppingView.setRiceData(Float.valueOf(entity.getStaple_price()), entity.getStaple_name());
        }
        // Row count before this method's additions. Comparing against it shows whether any section
        // was added.
        int preLineNum = allTypeEntity.size();
        ReorderEntity recentBuy = mDishData.recent_buy;
        if (recentBuy != null) {// 有我买过的
            List<ReorderDish> dishesAgain = recentBuy.getDishes();
            // Adds no recent-buy row or tab when recent_buy holds no dishes.
            if (dishesAgain != null && dishesAgain.size() > 0) {
                // The tabs are cleared before the recent-buy tab is added, so it becomes tab 0 and
                // the category tabs follow it.
                llTypeContainer.removeAllViews();
                addTitleAndType(recentBuy.category_name, String.valueOf(recentBuy.dish_count), false, 0);
                DishEntity dishEntity = new DishEntity();
                dishEntity.setView_type(1);
                dishEntity.setReorderEntity(recentBuy);
                // Inserts right after the recent-buy title that was just added: index 2 behind a
                // ticket row, otherwise index 1. Example: [ticket, title] becomes [ticket, title,
                // recent].
                allTypeEntity.add(allTypeEntity.size() > 0 && (allTypeEntity.get(0).getView_type() == 0) ? 2 : 1,
                        dishEntity);
            }
        }
        if (dish_list.size() > 0) {
            // Nothing was added by a recent-buy section, so the old tabs are cleared here instead.
            if (preLineNum == allTypeEntity.size()) {
                llTypeContainer.removeAllViews();
            }
            // Finds the last category that has dishes, so only that tab gets the bottom margin. It
            // stops at 0 even when 0 is empty.
            int lastIndex = dish_list.size() - 1;
            while (lastIndex > 0 && (dish_list.get(lastIndex).getList() == null || dish_list.get(lastIndex).getList().isEmpty())) lastIndex--;
            for (int i = 0; i < dish_list.size(); i++) {
                DishMap entity = dish_list.get(i);
                List<DishEntity> list = entity.getList();
                if (list != null && list.size() > 0) {
                    if (recentBuy != null) {
                        // The tab's position is the current child count, which is its own index
                        // once added. This keeps click positions equal to tab indexes.
                        addTitleAndType(entity, i == lastIndex, llTypeContainer.getChildCount());
                    } else {
                        addTitleAndType(entity, i == lastIndex, llTypeContainer.getChildCount());
                    }
                    addDishList(list, 3);
                }
            }
            // Keeps the earlier selection when it is still in range, and uses click mode so the
            // tab column is not scrolled.
            if (mSelectTypePosition >= llTypeContainer.getChildCount()) mSelectTypePosition = 0;
            if (llTypeContainer.getChildCount() > 0) setTypeSelected(mSelectTypePosition, true);
        }

        // No section was added, so the ShoppingView goes to its default state.
        if (allTypeEntity.size() == preLineNum) {
            // 没有商品内容
            mShoppingView.defaultStatus();
        }
        DishEntity entity = new DishEntity();
        entity.setView_type(6);
        allTypeEntity.add(entity);
    }


    /**
     * Adds a category title row and a tab showing the category's dish count. The tab's tag holds
     * the title, which scrollToTypeTitle uses to find the title view and the scroll listener uses
     * as the floating title text.
     */
    private void addTitleAndType(final DishMap entity, boolean isLast, final int position) {
        String title = entity.getTitle();
        DishEntity dishEntity = new DishEntity();
        dishEntity.setView_type(2);
        dishEntity.setTitle(title);
        allTypeEntity.add(dishEntity);

        View typeView = View.inflate(getActivity(), R.layout.item_kitchen_detail_dish_type, null);
        RelativeLayout rlType = (RelativeLayout) typeView.findViewById(R.id.rl_type);
        TextView tvTitle = (TextView) typeView.findViewById(R.id.tv_title);
        TextView tvNum = (TextView) typeView.findViewById(R.id.tv_num);
        tvNum.getPaint().setFakeBoldText(true);
        typeView.setTag(title);
        tvTitle.setText(title);
        tvNum.setText(String.valueOf(entity.getList().size()));
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                nsv.stopNestedScroll();
                scrollToTypeTitle(position, view);
                setTypeSelected(position, true);
            }
        });
        // The first tab gets a 15 dp top margin and the last gets a 40 dp bottom margin, so the
        // tab column has space at both ends.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlType.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(mContext, 15);
            rlType.setLayoutParams(layoutParams);
        }
        if (isLast) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlType.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 40);
            rlType.setLayoutParams(layoutParams);
        }
        llTypeContainer.addView(typeView);
    }

    /**
     * Same as the other overload, but the title and the displayed count are passed as strings.
     * This is used for the recent-buy section, whose count comes from dish_count.
     */
    private void addTitleAndType(final String title, String dish_count, boolean isLast, final int position) {
        DishEntity dishEntity = new DishEntity();
        dishEntity.setView_type(2);
        dishEntity.setTitle(title);
        allTypeEntity.add(dishEntity);

        View typeView = View.inflate(getActivity(), R.layout.item_kitchen_detail_dish_type, null);
        RelativeLayout rlType = (RelativeLayout) typeView.findViewById(R.id.rl_type);
        TextView tvTitle = (TextView) typeView.findViewById(R.id.tv_title);
        TextView tvNum = (TextView) typeView.findViewById(R.id.tv_num);
        tvNum.getPaint().setFakeBoldText(true);
        typeView.setTag(title);
        tvTitle.setText(title);
        tvNum.setText(dish_count);
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                nsv.stopNestedScroll();
                scrollToTypeTitle(position, view);
                setTypeSelected(position, true);
            }
        });
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlType.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(mContext, 15);
            rlType.setLayoutParams(layoutParams);
        }
        if (isLast) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlType.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 40);
            rlType.setLayoutParams(layoutParams);
        }
        llTypeContainer.addView(typeView);
    }

    /**
     * Scrolls nsv to the title view stored under the tab's tag. The extra pixel puts scrollY
     * inside that title's range, so the scroll listener selects the same tab. Nothing happens if
     * no title view has that tag.
     */
    private void scrollToTypeTitle(int position, View v) {
        String title = (String) v.getTag();
        if (mManager != null) {
            Map<String, View> viewMap = mManager.getTitleViewMap();
            if (viewMap != null && viewMap.containsKey(title)) {
                this.mSelectTypePosition = position;
                View view = viewMap.get(title);
                float y = view.getY() + 1;
                nsv.scrollTo(0, (int) y);
            }
        }
    }

    /**
     * Tags every dish with the given view type and appends them. A null list, an empty list or a
     * list holding only null is skipped.
     */
    private void addDishList(List<DishEntity> entities, int type) {
        if (entities == null || entities.size() <= 0 || (entities.size() == 1 && entities.get(0) == null))
            return;
        for (DishEntity entity : entities) {
            entity.setView_type(type);
        }
        allTypeEntity.addAll(entities);
    }

    /**
     * Handles the collect tap for this fragment's day only. Logged-out users are sent to login.
     */
    private void handleCollect(EventEntity event) {
        int dish_id = event.getArg1();
        boolean isToday = event.isBol();
        if (this.isToday != isToday) return;
        if (!getAccountSharedPreferences().is_login()) {
            NavigateManager.startActivity(getActivity(), LoginActivity.class);
        } else {
            ImageView ivCollect = (ImageView) event.getObj();
            TextView tvCollectNum = (TextView) event.getObj2();
            // Sends the opposite of the manager's stored state: 1 when the dish is not collected,
            // otherwise 0.
            mControl.handleDishCollect(dish_id, mManager.getDishMap().get(dish_id).getIs_collect() == 0 ? 1 : 0,
                    ivCollect, tvCollectNum);
        }
    }

    /**
     * Only the fragment for the matching day acts. setUserVisibleHint(true) also schedules its 300
     * ms reload.
     */
    private void showShoppingView(EventEntity event) {
        if (event.isBol() == isToday) {
            setUserVisibleHint(true);
            mShoppingView.show();
        }
    }

    private void refreshDishList(EventEntity event) {
        if (event.isBol() == isToday && event.getArg1() == kitchen_id) {
            refreshDishList();
        }
    }

    /**
     * Starts a full reload with a zeroed count and an empty row list. mDishData is not cleared, so
     * requestOk builds from the earlier data if the new dish response fails.
     */
    private void refreshDishList() {
        mRequestCount = 0;
        allTypeEntity = new ArrayList<>();
        getDataFromNet();
    }

    /**
     * Updates tickets in place without a full reload. It redraws the ticket row through the
     * manager, or removes the first child of llContainer when it is tagged "ticket" and no tickets
     * remain.
     */
    public void refreshAvailableTicketCallBack() {
        AvailableTicket entity = (AvailableTicket) mModel.get("getNowAvailableTicket");
        if (entity == null) return;
        AvailableTicketData ticketData = entity.getData();
        if (ticketData == null) return;
        if (entity.getCode() != 0) {
            return;
        } else {
            List<AvailableTicketItem> ticketList = ticketData.ticket_list;
            if (ticketList != null && ticketList.size() > 0) {
                mManager.handleRefreshTicketShow(llContainer, ticketData);
            } else {
                if (llContainer.getChildAt(0).getTag() != null && llContainer.getChildAt(0).getTag().equals("ticket"))
                    llContainer.removeViewAt(0);
            }
        }
    }

    /**
     * Refreshes dish state and the shopping bar for the matching day. It also runs before the
     * first build if the dish data has already arrived.
     */
    private void refreshShoppingViewAndDish(EventEntity event) {
        if (isToday == event.isBol()) {
            mManager.handleTodOrTmrDish();
            if (mDishData != null) handleShoppingViewStatus(mDishData.getCart_notice(), mDishData.getTmr_in_business());
            mShoppingView.initUsableCouponText();
        }
    }

    /**
     * Registered in onCreate and onCreateView, and called on the main thread. It dispatches on the
     * event's type string, and several handlers ignore events for the other day or another
     * kitchen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_dish_collect":
                handleCollect(event);
                break;
            case "type_kitchen_detail_dish_choice":
                mManager.handleDishChoice(event, mShoppingView);
                break;
            case "type_kitchen_detail_reorder":// 再来一单
                if (event.isBol() == isToday) {
                    mManager.handleReOrder(event, mShoppingView,llContainer);
                }
                break;
            case "type_kitchen_detail_clear_dish":
                mManager.handleClearDish(event);
                break;
            case "type_shopping_view_show":
                showShoppingView(event);
                break;
            case "type_dish_refresh":
                refreshDishList(event);
                break;
            case "type_dish_refresh_shopping_view":
                refreshShoppingViewAndDish(event);
                break;
            case "type_kitchen_detail_refresh_ticket":
                // Passing false makes the ticket result go to refreshAvailableTicketCallBack
                // instead of the counted load path.
                mControl.getNowAvailableTicket(kitchen_id, false);
                mControl.getUsableCouponAndTicketList(kitchen_id, isToday, 1);
                break;
            case "type_remove_ticket":
                mManager.handleRemoveTicket(event,llContainer);
                break;
            case "type_scroll_to_dish":
                // Only the today fragment of the matching kitchen scrolls, then reports loading
                // done.
                if (kitchen_id == event.getArg1() && isToday) {
                    nsv.scrollTo(0, event.getArg2());
                    EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_load_ok"));
                }
                break;
            case "type_set_dish_can_scroll":
                if (kitchen_id == event.getArg1()) {
                    // Scrolling is disabled at once but enabled only 200 ms later. The enable step
                    // is skipped when messageProxy is null.
                    if (!event.isBol()) {
                        canScroll = false;
                    } else {
                        if(messageProxy != null) {
                            messageProxy.postRunnableDelay(new Runnable() {
                                @Override
                                public void run() {
                                    canScroll = true;
                                }
                            }, 200);
                        }

                    }
                }
                break;
            // A change in login state reloads the list, because the request count and recent-buy
            // data depend on it.
            case "TYPE_LOGIN_SUCCESS":
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                refreshDishList();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the load state and rootView so the next onCreateView inflates again and reloads from
     * scratch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        allTypeEntity = new ArrayList<>();
        mRequestCount = 0;
        mDishData = null;
        rootView = null;
    }

    /**
     * Clearing mManager makes the setUserVisibleHint guard skip the delayed reload after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mShoppingView = null;
        mManager = null;
    }
}
