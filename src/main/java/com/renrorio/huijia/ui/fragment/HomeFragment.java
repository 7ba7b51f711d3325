/*
 * Drives the home screen: a list of kitchens with header cards, banners, a preference card and a
 * filter bar that slides into the top bar once the list scrolls past its position. Startup runs a
 * network check, then location through HomeLocationManager and EventBus events, then
 * loadingHomeData, which fires requests on HomeControl. Each result returns through a public
 * callback method that reads from mModel. Two countdown counters gate the UI: header callbacks
 * trigger the page image request, and list callbacks merge marker entries into mHomeList and
 * install it in the adapter. A Handler loop rotates banners between onResume and onPause.
 */
package com.renrorio.huijia.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeDataAdapter;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.control.manager.PageActivityManager;
import com.renrorio.huijia.control.push.MessageEntity;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CategoryTag;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.Filter;
import com.renrorio.huijia.model.FilterData;
import com.renrorio.huijia.model.HeaderInfoEntity;
import com.renrorio.huijia.model.HomeLocate;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenData;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.LocationUpdatedEntity;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.MapImage;
import com.renrorio.huijia.model.ModuleData;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.NearByHotDish;
import com.renrorio.huijia.model.SortTag;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.HistoryListActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.AnimUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FilterView;
import com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome;
import com.renrorio.huijia.view.HomeHeaderView.HeaderPersonalCardHome;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets header clicks through onClick and pull-to-refresh or load-more through
 * ISmoothListViewListener. mControl and mModel are inherited from BaseFragment and carry the
 * request and response for every call below.
 */
public class HomeFragment extends BaseFragment<HomeControl> implements View.OnClickListener, SmoothListView.ISmoothListViewListener {
    /**
     * Filled by HomeFragment$$ViewBinder and nulled again on unbind, so code that may run without
     * a bound view, such as setLocationName and resetFilterData, checks for null first.
     */
    @Bind(R.id.tv_location)          TextView         tvLocation;
    @Bind(R.id.iv_search)            ImageView        ivSearch;
    @Bind(R.id.rl_bar)               RelativeLayout   rlBar;
    @Bind(R.id.listView)             SmoothListView   smoothListView;
    @Bind(R.id.filterView)           FilterView       filterView;
    @Bind(R.id.pb_loading)           ProgressBar      pbLoading;
    @Bind(R.id.tv_loading)           TextView         tvLoading;
    @Bind(R.id.ll_loading)           LinearLayout     llLoading;
    @Bind(R.id.emptyLayout)          EmptyLayout      emptyLayout;
    @Bind(R.id.iv_goto_top)          ImageView        ivGotoTop;
    @Bind(R.id.iv_gift)              ImageView        ivGift;
    @Bind(R.id.iv_filter)            ImageView        ivFilter;
    @Bind(R.id.iv_filter_search)     ImageView        ivFilterSearch;
    @Bind(R.id.tv_filter_search)     TextView         tvFilterSearch;
    @Bind(R.id.rl_filter_search)     RelativeLayout   rlFilterSearch;
    @Bind(R.id.iv_navi_shadow)       ImageView        ivNaviShadow;
    @Bind(R.id.history_btn)          ImageView        mHistoryBtn;

    /**
     * 历史筛选原始数据，用于恢复筛选的起始数据
     */
    public static FilterData filterData = new FilterData();
    /**
     * Holds the last preference result that had at least one tag. It is null otherwise, and then
     * no preference entry is inserted into the list.
     */
    private MyPreferenceData myPreferenceData;

    private HeaderModuleListHome headerModuleListHome;
    private HeaderPersonalCardHome headerPersonalCardView;
    /**
     * Replaced by each header response. It starts empty so the personal card can be filled before
     * any request returns.
     */
    private HeaderInfoEntity headerInfoEntity = new HeaderInfoEntity();
    /**
     * Static, so it outlives this fragment. It is cleared on view destruction, on login changes,
     * and when the stored push time is more than an hour old.
     */
    public static MessageEntity mOrderPushMsg;//订单推送消息实体

    /**
     * Milliseconds between banner rotation ticks of mHandler.
     */
    public static final int BANNER_POLLING_INTERVAL = 3000;
    /**
     * The what code that marks banner ticks, so they can be found and removed without touching
     * other messages.
     */
    public static final int BANNER_MSG_WHAT         = 4000;

    /**
     * The four states of the filter bar animation. The two in-progress states stop a second show
     * or hide from starting while one is running.
     */
    public static final int FILTER_STATUS_HIDED = 0x00;
    public static final int FILTER_STATUS_SHOWED = 0x01;
    public static final int FILTER_STATUS_HIDING = 0x02;
    public static final int FILTER_STATUS_SHOWING = 0x03;

    /**
     * Updated from the scroll state. onScroll ignores callbacks while the list is idle.
     */
    private boolean isScrollIdle = true;//滚动是否停止
    /**
     * Set while the code moves the list itself (go-to-top, the filter jump, the post-filter
     * scroll), so onScroll does not animate the filter bar against that move.
     */
    private boolean isFilterSmooth = false;//是否正在平滑滚动到筛选位置
    /**
     * Adapter position at which the filter bar counts as reached. It is also the base target for
     * filter scrolling.
     */
    private int filterViewPosition = 2;//筛选视图从上往下数item的位置

    /**
     * Backing list for the adapter. It mixes plain kitchens with marker entries built with new
     * KitchenEntity(n) for banners, preferences, footer and nearby dishes.
     */
    private List<KitchenEntity> mHomeList = new ArrayList<>();

    /**
     * Header requests per full load: the header info and the filter tags.
     */
    private final int HEADER_REQUEST_COUNT = 2 ; 
    /**
     * Counts down as header callbacks arrive. It is reset to HEADER_REQUEST_COUNT before each load
     * and again after it reaches zero.
     */
    private int headerRequestCount = 2 ;
    /**
     * List-side requests per full load: the module list, the preferences and the kitchen list.
     */
    private final int LIST_REQUEST_COUNT = 3 ; 
    /**
     * Counts down in waitAllListRequestCallBack. loadingHomeData resets it to LIST_REQUEST_COUNT,
     * while a filter-only reload sets it to 0 so that the single kitchen-list callback finishes
     * the round.
     */
    private int listRequestCount = 2 ;
    /**
     * Category, filter and sort values sent with every kitchen-list request. An empty value means
     * no selection, and resetFilterData clears all three.
     */
    private String categoryTag = "";
    private String filterTag = "";
    private String sortTag = "";
    /**
     * Result of the last isFilterRequest check. When it is true, the preference entry is left out
     * of the list.
     */
    private boolean isFilterRequest = false;
    /**
     * Set by the kitchen-list callback when a page is short, and consumed once when the list is
     * assembled.
     */
    private boolean isAddFooterData = false; // 是否在列表末尾添加尾部item
    
    private HomeLocationManager mHomeLocationManager;
    private HomeDataAdapter mAdapter;
    /**
     * Kept until a later load-more result, which inserts it into the new page.
     */
    private NearByHotDish.DataBean mDataBean;//附近热门
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    /**
     * Kept across view recreation, so the inflated layout, the adapter and the loaded data survive
     * when the fragment's view is destroyed and rebuilt.
     */
    private View rootView ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first creation inflates and runs the init chain. The bind must come first
        // because initData and initView use the view fields, and initRequest may start loading
        // straight away.
        if ( rootView == null){
            rootView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this ,rootView);
            initData();
            initView();
            initListener();
            initRequest();
        }else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again; adding it while still attached would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding again is needed on reuse because onDestroyView unbinds and nulls every view
        // field. On first creation this repeats the bind above.
        ButterKnife.bind(this ,rootView);
        return rootView ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice without unregistering.
        super.onViewCreated(view, savedInstanceState);
        //初始化eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Restarts what onPause stops: the header looper and the banner tick. It also re-requests
        // header info with argument 1 and recounts cart quantities. The history button is shown
        // only when a history string is stored.
        super.onResume();
        headerModuleListHome.startLooper();
        enqueueChangeBannerMessage();
        mControl.getHeaderInfo(1);
        updateKitchenData();
        if (TextUtils.isEmpty(MainApplication.getInstance().getHistroyStr())) {
            mHistoryBtn.setVisibility(View.INVISIBLE);
        } else {
            mHistoryBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each entry's kitchenCount to the sum of dish counts in that kitchen's cart. For
     * example, dishes with counts 1 and 3 give 4, and a null dish list gives 0. Marker entries are
     * included too, and the adapter is refreshed once at the end; an empty list does nothing.
     */
    public void updateKitchenData() {
        if (mHomeList != null && mHomeList.size() > 0) {
            for (int i = 0; i < mHomeList.size(); i++) {
                KitchenEntity kitchenEntity = mHomeList.get(i);
                int kitchenTotalCount = 0;
                List<Dish> dishList = KitchenCartManager.getInstance().getDishList(kitchenEntity.getKitchen_id(), true);
                if (dishList != null) {
                    for (Dish dish : dishList) {
                        kitchenTotalCount += dish.getCount();
                    }
                }
                kitchenEntity.kitchenCount = kitchenTotalCount;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Hides the filter panel without animation and stops both banner loops, so no ticks run
        // while the page is paused.
        super.onPause();
        filterView.hideWithoutAnim();
        removeChangeBannerMessage();
        headerModuleListHome.stopLooper();
    }

    @Override
    public void onDestroyView() {
        // Drops the static push message, unbinds the views and unregisters from EventBus. rootView
        // and mHomeList are kept for the next onCreateView.
        super.onDestroyView();
        mOrderPushMsg = null;
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        PageActivityManager.getInstance().clearKitchenMap();
    }

    private void initData() {
        // Creates the personal card with the current header entity, which is empty at first, and
        // the module header, and starts the comment list request. It then attaches an adapter
        // built on mHomeList.
        headerPersonalCardView = new HeaderPersonalCardHome(mActivity);
        headerPersonalCardView.fillView(headerInfoEntity, smoothListView);

        headerModuleListHome = new HeaderModuleListHome(mActivity);
        headerModuleListHome.fillView(null, smoothListView);

        headerModuleListHome.getUserCommentList();
        mAdapter = new HomeDataAdapter(mActivity, mHomeList);
        smoothListView.setAdapter(mAdapter);
    }

    private void initView() {
        // The filter bar and the search box in the top bar start transparent and invisible;
        // animShowFilterView fades them in.
        setContentTypeface(tvLoading , tvLocation);
        filterView.setActivity(mActivity);
        filterView.setAlpha(0f);
        filterView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlFilterSearch.getLayoutParams();
        // Sets the search box width to the screen width minus 273dp. For example, on a 1080px
        // screen at density 3, if dip2px multiplies by density, this is 1080 - 819 = 261px.
        linearParams.width = GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext , 273);
        rlFilterSearch.setLayoutParams(linearParams);
        rlFilterSearch.setAlpha(0f);
        rlFilterSearch.setVisibility(View.INVISIBLE);
    }

    private void initListener() {
        tvLocation.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivGotoTop.setOnClickListener(this);
        ivGift.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        rlFilterSearch.setOnClickListener(this);
        mHistoryBtn.setOnClickListener(this);
        filterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Tapping the tab that is already open while the panel is visible closes it.
                // Another tab opens only once the bar has finished sliding in, that is in
                // FILTER_STATUS_SHOWED.
                if (filterView.getLastFilterPosition() == position && filterView.getVisibility() == View.VISIBLE) {
                    filterView.hide();
                } else {
                    if (filterStatus == FILTER_STATUS_SHOWED) {
                        filterView.showFilterLayout(position);
                    }
                }
            }
        });
        filterView.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(CategoryTag categoryTag, String title) {
                // Each selection stores its tag and reloads only the kitchen list with smooth
                // scrolling on, so the list lands back at the filter bar.
                HomeFragment.this.categoryTag = categoryTag.getTag();
                loadingHomeFilterList(true);
            }
        });
        filterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(CategoryTag categoryTag, String title) {
                filterTag = categoryTag.getTag();
                loadingHomeFilterList(true);
            }
        });
        filterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(SortTag sortTag, String title) {
                // The sort type is sent in its string form.
                HomeFragment.this.sortTag = String.valueOf(sortTag.getType());
                loadingHomeFilterList(true);
            }
        });
        // Refresh and load-more stay off until the first kitchen list arrives;
        // getKitchenListCallBack turns them on.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setRefreshEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only user-driven scrolling moves the bar. Idle callbacks, and programmatic moves
                // flagged by isFilterSmooth, are ignored.
                if (isScrollIdle || isFilterSmooth)
                    return;

                // The go-to-top button shows once the first visible position is more than one past
                // the header count. With 2 headers, that means position 4 or later.
                if (firstVisibleItem > smoothListView.getHeaderViewsCount() + 1) {
                    ivGotoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGotoTop.setVisibility(View.INVISIBLE);
                }
                if (mHomeList.size() > 0) {
                    if (TextUtils.isEmpty(MainApplication.getInstance().getHistroyStr())) {
                        mHistoryBtn.setVisibility(View.INVISIBLE);
                    } else {
                        mHistoryBtn.setVisibility(View.VISIBLE);
                    }
                }

                // With filterViewPosition 2, a first visible position of 2 gives 0 and shows the
                // bar, while position 1 gives -1 and hides it. The state checks inside the
                // animations stop repeated calls from restarting them.
                if (firstVisibleItem - filterViewPosition >= 0) {
                    animShowFilterView();
                } else {
                    animHideFilterView();
                }
            }
        });
    }

    /**
     * Only the animations' end listeners move it to HIDED or SHOWED.
     */
    private int filterStatus = FILTER_STATUS_HIDED;
    /**
     * Durations in milliseconds; the location text uses the longer one.
     */
    private int shortAnimTime = 400;
    private int longAnimTime = 500;
    /**
     * Slides the location text and the gift and filter icons left by half the screen width while
     * fading them out. It moves the search icon by reMarginRight and fades it, and slides the
     * filter bar and search box into place while fading them in. Only the tvLocation animation
     * gets the end listener; at 500 ms it is the longest, so the 400 ms ones have ended when it
     * fires.
     */
    private void animShowFilterView() {
        // Returns if the bar is already shown or showing, so a stream of scroll callbacks starts
        // only one animation.
        if (filterStatus == FILTER_STATUS_SHOWED || filterStatus == FILTER_STATUS_SHOWING)
            return;
            filterStatus = FILTER_STATUS_SHOWING;

        float spaceWidth = GlobalParams.SCREEN_WIDTH * 1f;
        filterView.setVisibility(View.VISIBLE);
        rlFilterSearch.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)filterView.getLayoutParams();
        RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams)rlFilterSearch.getLayoutParams();
        // The search box's right margin less 15dp, used as the horizontal shift for both the
        // search icon and the search box.
        int reMarginRight = reParams.rightMargin - DensityUtil.dip2px(mContext , 15);

        AnimatorSet animatorSet = AnimUtil.objectAnimTranslationXWithAlpha(tvLocation , 0.0f,-spaceWidth/2 , 1 , 0 , longAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivGift , 0.0f , -spaceWidth/2 , 1 , 0 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivFilter , 0.0f , -spaceWidth/2 , 1 , 0 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivSearch , 0.0f, reMarginRight , 1 , 0 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(filterView , 0f , -layoutParams.leftMargin , 0 , 1 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(rlFilterSearch, 0, reMarginRight, 0 , 1 , shortAnimTime);
        AnimUtil.amAlphaShowView(ivNaviShadow , shortAnimTime);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Commits the final visibility and state, and also ends any isFilterSmooth move.
                super.onAnimationEnd(animation);
                ivNaviShadow.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.VISIBLE);
                rlFilterSearch.setVisibility(View.VISIBLE);
                isFilterSmooth = false;
                filterStatus = FILTER_STATUS_SHOWED;
            }
        });
    }
    
    /**
     * Mirror of animShowFilterView: each view animates from its current translation back to 0 with
     * the opposite fade, so a hide that interrupts a show starts from wherever the views are.
     */
    private void animHideFilterView() {
        if (filterStatus == FILTER_STATUS_HIDED || filterStatus == FILTER_STATUS_HIDING)
            return;
            filterStatus = FILTER_STATUS_HIDING;

        AnimatorSet animatorSet = AnimUtil.objectAnimTranslationXWithAlpha(tvLocation, tvLocation.getTranslationX() , 0 , 0 , 1 , longAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivGift  , ivGift.getTranslationX() , 0 , 0 , 1 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivFilter , ivFilter.getTranslationX() , 0 , 0 , 1 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(ivSearch , ivSearch.getTranslationX() , 0 , 0 , 1 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(filterView, filterView.getTranslationX() , 0 ,1 , 0 , shortAnimTime);
        AnimUtil.objectAnimTranslationXWithAlpha(rlFilterSearch, rlFilterSearch.getTranslationX(), 0 , 1 , 0 , shortAnimTime);
        AnimUtil.amAlphaHideView(ivNaviShadow , shortAnimTime);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Makes the bar and search box invisible after the fade, so they no longer take
                // taps.
                ivNaviShadow.setVisibility(View.INVISIBLE);
                filterView.setVisibility(View.INVISIBLE);
                rlFilterSearch.setVisibility(View.INVISIBLE);
                isFilterSmooth = false;
                filterStatus = FILTER_STATUS_HIDED;
            }
        });
    }

    /**
     * 初始化请求
     */
    private void initRequest() {
        // Without a network it only shows the no-network view. With one, it resets the filters,
        // shows the loading view and acts on the location status: 3 loads the page at once, 0 or 2
        // start locating, and any other value only shows the locating text and waits for a
        // location event.
        if (checkNetwork()) {
            resetFilterData();
            showLoading();
            mHomeLocationManager = HomeLocationManager.getInstance(mActivity);
            if (mHomeLocationManager.getLocationStatus() == 3) {
                onLocationSuccess();
            }else if (mHomeLocationManager.getLocationStatus() == 0 ||
                    mHomeLocationManager.getLocationStatus() == 2){
                mHomeLocationManager.startLocation();
                setLocationName("定位中...");
            }else{
                setLocationName("定位中...");
            }
        }
    }

    /**
     * 加载首页运营配置
     */
    private void loadHomePageActivity() {
        // Builds the operations dialog helper for the HomePage key, sets setHomePageType(false)
        // and asks it for its dialog.
        ShowActivityUtils sUtils = new ShowActivityUtils(mActivity, "HomePage", "","","","",  "","");
        sUtils.setHomePageType(false);
        sUtils.getShowDialog();
    }

    /**
     * 按钮点击事件
     * @param view click-view
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before dispatching on the view id.
        VdsAgent.onClick(this,view);
        switch (view.getId()) {
            case R.id.tv_location:
                NavigateManager.gotoChangeAddressActivity(mActivity);
                break;
            case R.id.iv_search:
            case R.id.rl_filter_search:
                MobclickAgent.onEvent(mActivity, "HomeSearchButton");
                NavigateManager.gotoSearchActivity(getActivity());
                break;
            case R.id.iv_goto_top:
                // The jump is flagged as programmatic so onScroll ignores it, and the bar is
                // hidden directly because no user scroll will hide it.
                ivGotoTop.setVisibility(View.INVISIBLE);
                isFilterSmooth = true;
                smoothListView.setSelection(0);
                animHideFilterView();
                break;
            case R.id.iv_gift:
                PageActivityManager.getInstance().setShow(GlobalParams.NOW_CITY_NAME, false);
                loadHomePageActivity();
                break;
            case R.id.iv_filter:
                // Allowed only when the location status is 3 or 4 and the filter bar has data. It
                // scrolls so the filter position sits at the top within 200 ms, and shows the bar
                // without waiting for scroll callbacks.
                if (mHomeLocationManager != null &&
                        (mHomeLocationManager.getLocationStatus() == 3
                                || mHomeLocationManager.getLocationStatus() == 4)
                        &&
                        filterView.getFilterData() != null) {
                    isFilterSmooth = true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0, 200);
                    animShowFilterView();
                }
                break;
            case R.id.history_btn:
                NavigateManager.startActivity(getActivity(), HistoryListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 检测网络
     * @return
     */
    private boolean checkNetwork(){
        // Returns whether a network is present. As a side effect it switches between the list and
        // the no-network view, including a toast and the location label, so callers only need the
        // boolean.
        boolean isNet = false;
        if (CheckNetUtils.checkNet(getActivity())) {
            isNet = true;
            smoothListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            isNet = false;
            showNoNet();
            ToastTip.show( getString(R.string.s_no_net));
            setLocationName(getString(R.string.s_no_net));
            filterView.setVisibility(View.INVISIBLE);
        }


        return isNet;
    }

    /**
     * 显示加载状态
     */
    private void showLoading(){
        // Each show method sets the same three views (list, loading panel and empty layout) so
        // that exactly one of them is visible.
        llLoading.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        smoothListView.setVisibility(View.GONE);
    }

    /**
     * 显示没有网络
     */
    private void showNoNet(){
        smoothListView.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.hideBottomLogo(true);
        // Error type 1 here and 2 for a location failure select the empty layout's variant.
        // Tapping retries initRequest from the start.
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                initRequest();
            }
        });
    }

    /**
     * 显示定位失败
     */
    private void showLocationFail(){
        smoothListView.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setErrorType(2);
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                initRequest();
            }
        });
    }

    /**
     * 显示所在城市未开通
     */
    private void showNoOnlineCity(){
        // Posted as a sticky event, so a subscriber that registers later still receives it. This
        // empty view is not clickable, so no retry is offered.
        EventBus.getDefault().postSticky(new EventEntity("TYPE_CITY_NOT_DEVELOP"));
        smoothListView.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setTipImage(R.drawable.ic_no_online);
        emptyLayout.setTipString("对不起，原谅小编不够努力\n该城市还没有开通服务");
        emptyLayout.setClickable(false);
    }

    /**
     * 显示异常信息
     */
    private void showExceptionData() {
        smoothListView.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setTipImage(R.drawable.ic_no_data);
        emptyLayout.setTipString("加载数据异常啦");
        emptyLayout.setClickable(true);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                initRequest();
            }
        });
    }

    /**
     * 显示正常数据
     */
    private void showNormalData(){
        llLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);
    }

    /**
     * 如果筛选可见则隐藏
     */
    public boolean hideFilterView(){
        // Returns true only when the panel was showing and was hidden, so a caller can tell
        // whether the call did anything.
        if(filterView != null && filterView.isShowing()){
            filterView.hide();
            return true;
        }
        return false;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView has created the location manager, hence the null check.
        // The hide also works while views are unbound, because hideFilterView checks for null.
        if (mHomeLocationManager != null && isVisibleToUser) {
            mHomeLocationManager.setHomeFragmentVisibleToUser(true);
            mHomeLocationManager.needHomeFragmentShowFailedDialog();
        }
        if (!isVisibleToUser) {     //如果fragment不可见则隐藏筛选可见
            hideFilterView();
        }
    }
    
    /**
     * 订阅处理EventBus事件
     *
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // Runs on the main thread, so views can be touched directly. Event types not listed are
        // ignored.
        switch (event.getType()) {
            case "type_location_success":
                //第一次定位成功
                onLocationSuccess();
                break;
            case "type_location_failed":
                //定位失败
                onLocationFailed();
                break;
            case "type_city_success_not_online":
                //城市未开通
                onCityNotOnline();
                break;
            case "type_location_updated":
                //定位改变
                onLocationUpdated();
                break;
            case "type_module_list":
                //模块列表请求完成
                waitAllListRequestCallBack();
                break;
            case "type_show_home_page_icon_dialog":
                //[home] 这里显示右侧礼物按钮，点击后显示活动内容
                ivGift.setVisibility(event.getArg1() == 1 ? View.VISIBLE : View.INVISIBLE);
                if (event.getArg1() == 1 && !TextUtils.isEmpty(GlobalParams.HOMEPAGE_ICON)) {
                    ImageLoaderUtils.mImageLoader.displayImage(GlobalParams.HOMEPAGE_ICON, ivGift, ImageLoaderUtils.mWhiteOptions);
                }
                break;
            case "type_update_order_status":
                //[home] 订单信息显示与隐藏
                headerPersonalCardView.dealWithTheView(headerInfoEntity);
                break;
            case "TYPE_UPDATE_USER_PREFERENCES":
                // Reloads the preferences with argument 1 unless the event's bo2 flag is set.
                if (!event.isBo2()) {
                    mControl.getMyPreference(1);
                }
                break;
            // Network and login are checked first, and either failure returns without a request.
            // arg1 is the kitchen id; an arg2 of 0 adds the favorite, and any other value removes
            // it.
            case "type_collect_kitchen_status":
                //[Favorite] 添加与删除收藏店铺
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(mActivity.getString(R.string.s_no_net));
                    return;
                }
                if (!isLogin()) {
                    NavigateManager.startActivity(mActivity, LoginActivity.class);
                    return;
                }
                if (event.getArg2() == 0) {//点赞收藏
                    mControl.collectKitchen(event.getArg1());
                } else {//取消点赞收藏
                    mControl.disCollectKitchen(event.getArg1());
                }
                break;
            case "type_update_collect_kitchen_status":
                //[Favorite] 更新收藏店铺状态
                updateCollectKitchenStatus(event.getArg1(), event.getArg2());
                break;
            case "type_refresh_home":
                //刷新首页
                onRefresh();
                break;
            case "TYPE_LOGIN_SUCCESS":
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                //[Favorite] 登录-退出登录后刷新首页数据
                mOrderPushMsg = null;
                animHideFilterView();
                resetFilterData();
                headerModuleListHome.setRefresh(true);
                headerModuleListHome.setVisible(false);
                loadingHomeData();
                break;
            default:
                break;
        }
    }
    
    
    //=============================接口请求回调===========================
    //[Favorite] 收藏店铺回调
    public void collectKitchenCallBack() {
        // Reads the response and the kitchen id from mModel. Code 0 marks the kitchen collected,
        // code 202 clears the stored phone and token, and any other code only shows the message. A
        // null response does nothing.
        KitchenCollect entity = (KitchenCollect) mModel.get("collectKitchen");
        int kitchen_id = (Integer) mModel.get("kitchen_id");
        if (entity != null) {
            if (entity.getCode() == 0) {
                showToast(entity.getMsg());
                updateCollectKitchenStatus(kitchen_id, 1);
            } else if (entity.getCode() == 202) {
                clearPhoneAndToken(true);
            } else {
                showToast(entity.getMsg());
            }
        }
    }

    //[Favorite] 取消收藏店铺回调
    public void disCollectKitchenCallBack() {
        // Same handling as collectKitchenCallBack, except that success marks the kitchen as not
        // collected.
        KitchenCollect entity = (KitchenCollect) mModel.get("disCollectKitchen");
        int kitchen_id = (Integer) mModel.get("kitchen_id");
        if (entity != null) {
            if (entity.getCode() == 0) {
                showToast(entity.getMsg());
                updateCollectKitchenStatus(kitchen_id, 0);
            } else if (entity.getCode() == 202){
                clearPhoneAndToken(true);
            } else {
                showToast(entity.getMsg());
            }
        }
    }

    //[Favorite] 获取附近热门美食
    public void getNearByHotDishesCallBack() {
        NearByHotDish nearByHotDish = (NearByHotDish) mModel.get("NearByHotDishes");
        if (nearByHotDish.data != null) {
            // The data is kept for the next load-more result, which places it in the list.
            mDataBean = nearByHotDish.data;
        }
    }

    /**
     * Updates only the first entry with this kitchen id: it sets the flag and moves the count by
     * one. For example, a count of 5 becomes 4 when is_collect is 0, and 6 otherwise. The adapter
     * is refreshed only when a match is found.
     */
    private void updateCollectKitchenStatus(int kitchen_id, int is_collect) {
        List<KitchenEntity> list = mAdapter.getData();
        if (list == null || list.size() == 0)
            return;

        for (int i = 0 ; i<list.size() ;i++){
            KitchenEntity entity = list.get(i);
            if (entity == null)
                return;
            if (entity.getKitchen_id() == kitchen_id) {
                entity.setIs_collect(is_collect);
                entity.setCollect_cnt(is_collect == 0 ? entity.getCollect_cnt() - 1 : entity.getCollect_cnt() + 1);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * 定位成功
     */
    void onLocationSuccess() {
        // Shows the address, hides the module header and marks it for refresh, then loads the page
        // and the operations dialog.
        setLocationName(HomeLocationManager.getCurrentAddress());
        headerModuleListHome.setVisible(false);
        headerModuleListHome.setRefresh(true);
        loadingHomeData();
        loadHomePageActivity();
    }

    /**
     * 定位失败
     */
    void onLocationFailed() {
        showLocationFail();
        setLocationName("定位失败");
        // Hands the failure to the location manager together with the activity.
        mHomeLocationManager.locationFailed(mActivity);
    }

    /**
     * 城市未上线
     */
    void onCityNotOnline() {
        setLocationName("请选择");
        showNoOnlineCity();
    }

    /**
     * 定位更改成功
     */
    private void onLocationUpdated() {
        // The manager may not exist yet if this event arrives before initRequest has run with a
        // network.
        if (mHomeLocationManager == null) {
            mHomeLocationManager = HomeLocationManager.getInstance(mActivity);
        }
        
        // Statuses 0 and 2 start a new locate and wait for its event instead of loading now.
        if (mHomeLocationManager.getLocationStatus() == 0 
                || mHomeLocationManager.getLocationStatus() == 2) {
            mHomeLocationManager.startLocation();
            setLocationName("定位中...");
            return;
        }
        
        LocationUpdatedEntity entity = mHomeLocationManager.getLocationUpdatedEntity();
        resetFilterData();
        // An entity with neither an address nor a city name is treated as a failed location.
        if(TextUtils.isEmpty(entity.currentAddress) && TextUtils.isEmpty(entity.cityName)){
            onLocationFailed();
        }else{
            setLocationName(entity.currentAddress);
            Log.d("--->", entity.toString());

            //启动运营弹窗
            loadHomePageActivity();

            headerModuleListHome.setVisible(false);
            headerModuleListHome.setRefresh(true);
            //加载首页数据
            loadingHomeData();
        }
    }

    private void setLocationName(String locationName){
        // Skipped while views are unbound. An empty name is replaced by a fixed placeholder before
        // being passed through HomeLocationManager.getCurrentAddress.
        if(tvLocation != null){
            locationName = TextUtils.isEmpty(locationName) ? "请选择" : locationName;
            tvLocation.setText(HomeLocationManager.getCurrentAddress(locationName));
        }
    }

    /**
     * 重置筛选状态
     */
    private void resetFilterData(){
        // Falls back to getActivity when mActivity is unset. The view null checks let this run
        // from event handlers while the views are unbound.
        if(mActivity == null)
            mActivity = getActivity();
        if( filterView != null)
            filterView.resetFilterTitle(mActivity);
        if( ivNaviShadow != null)
            ivNaviShadow.setVisibility(View.GONE);
        categoryTag = "";
        sortTag = "";
        filterTag = "";
    }

    @Override
    public void onRefresh() {
        // Defers the reload by 50 ms through messageProxy and passes false to setRefresh, whereas
        // the location and login paths pass true.
        messageProxy.postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                headerModuleListHome.setRefresh(false);
                loadingHomeData();
            }
        } ,50);
    }

    @Override
    public void onLoadMore() {
        // Requests six nearby hot dishes and the next kitchen page with the same tags. The kitchen
        // page uses whatever nearby data is stored when it arrives.
        mControl.getNearByHotDishes(1,6);
        mControl.getKitchenListMore(categoryTag, filterTag, sortTag);
    }

    /**
     * 加载首页所有接口数据
     */
    private void loadingHomeData() {
        // Resets both countdowns to their full counts before firing two header requests and three
        // list requests, so each counter reaches zero with the last of its callbacks. Without a
        // network, it only stops the list's refresh and load-more spinners.
        if (checkNetwork()) {
            headerRequestCount = HEADER_REQUEST_COUNT;
            listRequestCount = LIST_REQUEST_COUNT;
            // Updates the filter icon and isFilterRequest from the current tags before the
            // requests go out.
            isFilterRequest();
            //加载头部数据
            mControl.getHeaderInfo(0);
            mControl.getFilterTag();
            //加载首页列表数据
            mControl.getModuleList();
            mControl.getMyPreference(0);
            mControl.getKitchenList(categoryTag, filterTag, sortTag);
        } else {
            smoothListView.stopRefresh();
            smoothListView.stopLoadMore();
        }
    }

    /**
     * 加载首页筛选后的列表数据
     */
    private void loadingHomeFilterList(boolean isFilter) {
        if (checkNetwork()) {
            // With listRequestCount at 0, the kitchen-list callback, which is the only request
            // here, takes it to -1 and completes the round at once.
            isFilterSmooth = isFilter;
            listRequestCount = 0;
            isFilterRequest();
            //加载首页列表数据
            mControl.getKitchenList(categoryTag, filterTag, sortTag);
        }
    }

    /**
     * 通过筛选标题与原始标题比较减少筛选请求
     */
    private boolean isFilterRequest() {
        // A tab counts as filtered only when its tag is set and its title differs from that tab's
        // default title. A tag set while the title is still the default counts as unfiltered. If
        // any tab counts, the filter icon switches to its selected image.
        if( (!TextUtils.isEmpty(categoryTag) && !filterView.getCategoryTitle().equals("全部菜系")) ||
                (!TextUtils.isEmpty(filterTag) && !filterView.getFilterTitle().equals("全部厨房")) ||
                (!TextUtils.isEmpty(sortTag) && !filterView.getSortTitle().equals("智能排序")) ) {
            isFilterRequest = true;
            ivFilter.setImageResource(R.drawable.icon_main_home_filter_sel);
        } else {
            isFilterRequest = false;
            ivFilter.setImageResource(R.drawable.icon_main_home_filter);
        }
        return isFilterRequest;
    }

    /**
     * 等待所有头部接口完成
     */
    private void waitAllHeaderRequestCallBack() {
        // Decrements once per header callback. At zero it resets the counter, requests the page
        // image, and shows either the not-online view or the list, with the scroll to the top
        // posted 1 ms later.
        headerRequestCount--;
        if (headerRequestCount <= 0) {
            headerRequestCount = HEADER_REQUEST_COUNT;
            mControl.getMPageByPageKey();

            if(!HomeLocationManager.getInstance(getActivity()).isCurrentCityOnline()){
                showNoOnlineCity();
            }else {
                showNormalData();
                messageProxy.postRunnableDelay(new Runnable() {
                    @Override
                    public void run() {
                        smoothListView.smoothScrollToPositionFromTop(0, 0);
                    }
                }, 1);
            }
        }
    }

    public void getHeaderInfoCallBack() {
        // isSingle is read before the try, so the finally block can still count this callback if
        // handling the entity throws. Only an isSingle of 0 counts toward the header round.
        int isSingle = (Integer) mModel.get("isSingle");
        try {
            headerInfoEntity = (HeaderInfoEntity) mModel.get("HeaderInfoEntity");
            long currentTime = System.currentTimeMillis();
            long pushTime = getAccountSharedPreferences().home_order_push_time();
            // 60*60*1000 is one hour in milliseconds; a stored push time older than that drops the
            // push message.
            if (currentTime - pushTime > 60*60*1000) {
                mOrderPushMsg = null;
            }
            headerPersonalCardView.dealWithTheView(headerInfoEntity);
        } finally {
            if (isSingle == 0) {
                waitAllHeaderRequestCallBack();
            }
        }
    }

    public void getFilterTagCallBack() {
        try {
            Filter filter = (Filter) mModel.get("Filter");
            // On failure the previous static filterData is reused, which is an empty FilterData
            // before any success. The finally block counts the callback either way.
            if (filter != null && filter.getData() != null && filter.getCode() == 0) {
                filterData = filter.getData();
                filterView.setFilterData(mActivity, filterData);
            } else {
                filterView.setFilterData(mActivity, filterData);
            }
        } finally {
            waitAllHeaderRequestCallBack();
        }
    }

    /**
     * 等待所有列表接口完成
     */
    private void waitAllListRequestCallBack() {
        // Called by each list callback and by the module-list event. At zero it resets the
        // counter, passes the kitchen count to the personal card and, if the city is online,
        // inserts marker entries and installs the list in the adapter.
        listRequestCount--;
        if (listRequestCount <= 0) {
            listRequestCount = LIST_REQUEST_COUNT;
            //设置首页数据数量
            headerPersonalCardView.setHomeDataCount(mHomeList.size());
            showNormalData();

            if (!HomeLocationManager.getInstance(getActivity()).isCurrentCityOnline()) { //城市不在支持列表中
                showNoOnlineCity();
            } else {
                List<BannerEntity> bannerList = headerModuleListHome.getBannerList();
                int bannerInsertPosition = headerModuleListHome.getBannerPosition();
                // An empty result gets a type-1 entry at the top. When banners exist and belong in
                // the list, a type-2 banner entry follows right after it.
                if (mHomeList.size() == 0) { //列表为空时插入推荐项，并在其后插入广告
                    KitchenEntity recommendKitchenDetail = new KitchenEntity(1);
                    mHomeList.add(0,recommendKitchenDetail);
                    if (bannerList != null &&
                            bannerList.size() > 0 &&
                            headerModuleListHome.isBannerInListView()) {
                        KitchenEntity bannerDetail = new KitchenEntity(2);
                        bannerDetail.setBannerDataList(bannerList);
                        mHomeList.add(1,bannerDetail);
                    }
                } else {
                    // For a non-empty list, the banner goes at the header's banner position, or at
                    // the end if the list is not longer than that position. It moves up by one
                    // when it would sit at 7, and is clamped at 0. The preference entry then goes
                    // at 7. For example, with 12 kitchens and banner position 7, the banner goes
                    // to 6, the list grows to 13, and the preference goes to 7.
                    final int preferenceInsertPosition = 7;

                    //优惠广告插入位置
                    if (bannerList != null && bannerList.size() > 0 
                            && headerModuleListHome.isBannerInListView()) {
                        KitchenEntity bannerDetail = new KitchenEntity(2);
                        bannerDetail.setBannerDataList(bannerList);
                        if (mHomeList.size() > bannerInsertPosition) {
                            if (bannerInsertPosition == preferenceInsertPosition) {
                                bannerInsertPosition--;
                            }
                            if (bannerInsertPosition < 0) {
                                bannerInsertPosition = 0;
                            }
                            mHomeList.add(bannerInsertPosition,bannerDetail);
                        } else {
                            mHomeList.add(mHomeList.size(),bannerDetail);
                        }
                    }

                    //我的偏好插入位置是7
                    if (!isFilterRequest && myPreferenceData != null) {
                        // Skipped when a filter is active or there is no preference data. With 7
                        // or fewer entries, the preference entry is appended.
                        KitchenEntity preferenceDetail = new KitchenEntity(3);
                        preferenceDetail.setPreferenceData(myPreferenceData);
                        if (mHomeList.size() > preferenceInsertPosition) {
                            mHomeList.add(preferenceInsertPosition, preferenceDetail);
                        } else {
                            mHomeList.add(mHomeList.size(),preferenceDetail);
                        }
                    }
                }

                //插入尾巴item
                if (isAddFooterData) {
                    // The flag is cleared as it is used, so one short page adds one footer.
                    isAddFooterData = false;
                    mHomeList.add(new KitchenEntity(4));
                }

                //判断是否smooth滑动 
                if (isFilterSmooth) {
                    // On the filter path, the data goes into the existing adapter, and the list
                    // scrolls to filterViewPosition + 1, which is 3. The offset is 63dp when the
                    // module header has modules, otherwise 0.
                    mAdapter.setData(mHomeList);
                    final int position = filterViewPosition + 1;
                    int dip63 = 0;

                    if (headerModuleListHome.hasModules()) {
                        dip63 = DensityUtil.dip2px(getActivity(), 63);
                    }

                    final int offset = dip63;
                    if (mHomeList != null && mHomeList.size() > 1) {
                        // The scroll is issued three times, 100 ms apart, and isFilterSmooth is
                        // cleared 100 ms after the last one, so onScroll stays silent for the
                        // whole sequence.
                        smoothListView.smoothScrollToPositionFromTop(position, offset, 100);
                        messageProxy.postRunnableDelay(new Runnable() {
                            @Override
                            public void run() {
                                smoothListView.smoothScrollToPositionFromTop(position, offset, 100);
                                messageProxy.postRunnableDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        //再次滚动到筛选位置
                                        smoothListView.smoothScrollToPositionFromTop(position, offset, 100);
                                        messageProxy.postRunnableDelay(new Runnable() {
                                            @Override
                                            public void run() {
                                                isFilterSmooth = false;
                                            }
                                        }, 100);
                                    }
                                }, 100);
                            }
                        }, 100);
                    } else {
                        // With at most one entry, the list gets a fresh adapter and the flag
                        // clears at once.
                        if (mHomeList == null)
                            mHomeList = new ArrayList<KitchenEntity>();
                        mAdapter = new HomeDataAdapter(mActivity, mHomeList);
                        smoothListView.setAdapter(mAdapter);
                        isFilterSmooth = false;
                        smoothListView.smoothScrollToPositionFromTop(position, offset, 100);
                    }
                } else {
                    // Without a filter move, a new adapter replaces the old one on the list.
                    mAdapter = new HomeDataAdapter(mActivity, mHomeList);
                    smoothListView.setAdapter(mAdapter);
                }
            }
        }
    }

    /**
     * 获取首页模块列表数据
     */
    public void getModuleListCallBack() {
        BaseTypeEntity<ModuleData> moduleData = (BaseTypeEntity<ModuleData>) mModel.get("ModuleData");
        // The module header is reset on every result and shown only for code 0 with data, so a
        // failed call leaves it hidden. The callback counts toward the list round either way.
        headerModuleListHome.initData();

        if (moduleData != null &&
                moduleData.getData() != null &&
                moduleData.getCode() == 0) {
            headerModuleListHome.setVisible(true);
            headerModuleListHome.dealWithTheView(moduleData.getData().getList());
        }
        
        waitAllListRequestCallBack();
    }

    /**
     * 获取特色图片信息
     */
    public void getMPageByPageKeyCallBack() {
        MPage entity = (MPage) mModel.get("getMPageByPageKey");
        // Adds the page image only for code 0 with a non-empty URL; otherwise any earlier image is
        // removed.
        if (entity.getCode() == 0 && entity.getData() != null && !StringUtil.isEmpty(entity.getData().getUrl())) {
            headerPersonalCardView.addMPageImg(entity.getData());
        } else {
            headerPersonalCardView.removeMPageImg();
        }
    }


    public void getMyPreferenceCallBack() {
        // Keeps the data only when it has at least one tag, and clears it otherwise. When
        // isOnlyUpdateData is 1, it patches the first type-3 entry in place, or removes it when
        // the data is gone, without touching the counter. Any other value counts toward the list
        // round.
        BaseTypeEntity<MyPreferenceData> data = (BaseTypeEntity<MyPreferenceData>) mModel.get("MyPreferenceData");
        int isOnlyUpdateData = (Integer) mModel.get("isOnlyUpdateData");

        try {
            if (data != null &&
                    data.getData() != null &&
                    data.getCode() == 0 &&
                    data.getData().getTags() != null &&
                    data.getData().getTags().size() > 0) {
                myPreferenceData = data.getData();
            } else {
                myPreferenceData = null;
            }
        } finally {
            if (isOnlyUpdateData != 1) {
                waitAllListRequestCallBack();
            } else {
                if (mHomeList != null && mHomeList.size() > 0) {
                    for (int i = 0 ; i< mHomeList.size();i++) {
                        KitchenEntity kitchenEntity = mHomeList.get(i);
                        if (kitchenEntity.getType() == 3) {
                            if (myPreferenceData != null) {
                                mHomeList.get(i).setPreferenceData(myPreferenceData);
                            } else {
                                mHomeList.remove(i);
                            }
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取首页店铺列表数据
     */
    public void getKitchenListCallBack() {
        try {
            // Replaces the list with a new one, clears the adapter, and then fills the list from
            // the response. The finally block recounts cart quantities and counts the callback,
            // and it runs even after the early return for a closed city.
            showNormalData();
            smoothListView.stopRefresh();
            smoothListView.setRefreshEnable(true);
            smoothListView.setLoadMoreEnable(false);

            mHomeList.clear();
            mHomeList = new ArrayList<>();
            mAdapter.clearAll();
            mAdapter.notifyDataSetChanged();
            
            Kitchen kitchen = (Kitchen) mModel.get("Kitchen");
            if (kitchen != null &&
                    kitchen.getData() != null &&
                    kitchen.getCode() == 0) {
                KitchenData entity = kitchen.getData();
                List<KitchenEntity> kitchenList = entity.getList();
                HomeLocate prelocate = entity.getPrelocate();
                mAdapter.setShow_style(entity.getShow_style());
                // Pre-location data is applied only while no city code is known. An establish
                // value of "0" sets city status 4 and shows the not-online view; anything else
                // sets status 3 and stores any city id and name that are present.
                if (prelocate != null && !TextUtils.isEmpty(prelocate.getEstablish()) && TextUtils.isEmpty(GlobalParams.NOW_CITY_CODE)) {
                    if(prelocate.getEstablish().equals("0")) {
                        mHomeLocationManager.setCityStatus(4);
                        onCityNotOnline();
                        return;
                    }
    
                    mHomeLocationManager.setCityStatus(3);
                    if (!TextUtils.isEmpty(prelocate.getCity_id())) {
                        GlobalParams.NOW_CITY_CODE = prelocate.getCity_id();
                        mHomeLocationManager.setLocationUpdatedCityCode(GlobalParams.NOW_CITY_CODE);
                    }
    
                    if (!TextUtils.isEmpty(prelocate.getCity_name())) {
                        GlobalParams.NOW_CITY_NAME = prelocate.getCity_name();
                        mHomeLocationManager.setLocationUpdatedCityName(GlobalParams.NOW_CITY_NAME);
                    }
                }

                if (kitchenList == null || kitchenList.size()==0) {
                    isAddFooterData = false;
                } else {
                    mHomeList.addAll(entity.getList());

                    // A page of 10 or more enables load-more. A shorter page, such as 7 kitchens,
                    // disables it and asks for a footer entry.
                    if (kitchenList.size() >= 10) {
                        smoothListView.setLoadMoreEnable(true);
                        isAddFooterData = false;
                    } else {
                        smoothListView.setLoadMoreEnable(false);
                        isAddFooterData = true;
                    }
                }

            } else {
                // A failed or null response replaces the list with the exception view, which
                // retries initRequest when tapped.
                smoothListView.setVisibility(View.GONE);
                showExceptionData();
            }
        } finally {
            updateKitchenData();
            waitAllListRequestCallBack();
        }

    }

    public void getKitchenListMoreCallBack() {
        // Stops the load-more spinner first, so it ends on every path.
        smoothListView.stopLoadMore();
        Kitchen kitchen = (Kitchen) mModel.get("KitchenMore");
        if (kitchen != null &&
                kitchen.getData() != null &&
                kitchen.getCode() == 0) {
            KitchenData entity = kitchen.getData();
            List<KitchenEntity> kitchenList = entity.getList();
            if (kitchenList != null && kitchenList.size() != 0) {
                // The page size is taken before duplicates are removed. So load-more stays on for
                // a full page of 10 even if, say, 3 were already shown and only 7 are added.
                int size = kitchenList.size();
                for (int i = 0 ;i <kitchenList.size();i++) {
                    KitchenEntity iEntity = kitchenList.get(i);
                    for (int j = 0 ;j <mHomeList.size();j++) {
                        KitchenEntity jEntity = mHomeList.get(j);
                        if (iEntity.getKitchen_id() == jEntity.getKitchen_id()) {
                            // Drops a kitchen that is already in the list. i-- keeps the next
                            // item, which shifts into this index, from being skipped.
                            kitchenList.remove(iEntity);
                            i--;
                            break;
                        }
                    }
                }
                if (mDataBean != null && mDataBean.list != null && mDataBean.list.size() > 0) {
                    KitchenEntity kitchenEntity = new KitchenEntity(5);
                    kitchenEntity.setNearbyhotdish(mDataBean);
                    // The nearby-dishes entry goes in at index 2 of the new page, or at its end
                    // when the page is shorter, and only while the list holds fewer than 20
                    // entries.
                    if (mHomeList.size() < 20) {
                        kitchenList.add(Math.min(2, kitchenList.size()), kitchenEntity);
                    }
                }
                mHomeList.addAll(kitchenList);
                if (size >= 10) {
                    smoothListView.setLoadMoreEnable(true);
                } else {
                    smoothListView.setLoadMoreEnable(false);
                    // A short page closes the list with a footer entry; an empty or failed page
                    // does the same below.
                    mHomeList.add(new KitchenEntity(4));
                }
                mAdapter.setData(mHomeList);
            } else {
                smoothListView.setLoadMoreEnable(false);
                mHomeList.add(new KitchenEntity(4));
                mAdapter.setData(mHomeList);
            }
        } else {
            smoothListView.setLoadMoreEnable(false);
            mHomeList.add(new KitchenEntity(4));
            mAdapter.setData(mHomeList);
        }
    }

    /**
     * 入队切换Banner消息
     */
    private void enqueueChangeBannerMessage() {
        // Queues one tick 3000 ms from now; the handler queues the next one.
        mHandler.sendEmptyMessageDelayed(BANNER_MSG_WHAT , BANNER_POLLING_INTERVAL);
    }

    /**
     * 移除切换Banner消息
     */
    private void removeChangeBannerMessage() {
        // Removing the pending tick ends the loop, because each tick is what queues the next.
        if (mHandler.hasMessages(BANNER_MSG_WHAT)) {
            mHandler.removeMessages(BANNER_MSG_WHAT);
        }
    }

    public void getMapImageCallBack() {
        MapImage map = (MapImage) mModel.get("getMapImage");
        Log.e("getMapImageCallBack" , map.info);
    }

    /**
     * Each banner tick queues the next one before doing anything else, so the 3-second loop runs
     * until removeChangeBannerMessage clears it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_MSG_WHAT) {
                enqueueChangeBannerMessage();
                // If the module header rotated its own banner, nothing more happens. Otherwise,
                // every banner entry among the visible rows is rotated through the adapter.
                if (headerModuleListHome != null &&
                        headerModuleListHome.rotateBanner()) {

                } else {
                    if (mHomeList == null || mHomeList.size() == 0)
                        return;
                    // List positions include header views, so the header count is subtracted. For
                    // example, with 3 headers and visible positions 2 to 8, the indexes are -1 to
                    // 5, clamped to 0 to 5. Any index past the end of the list is skipped.
                    int headerPosition = smoothListView.getHeaderViewsCount();
                    int index1 = smoothListView.getFirstVisiblePosition() - headerPosition;
                    int index2 = smoothListView.getLastVisiblePosition() - headerPosition;
                    index1 = index1<0 ? 0 : index1;
                    index2 = index2<0 ? 0 : index2;
                    if (index2 > mHomeList.size()) {
                        index2 = mHomeList.size();
                    }

                    if (index1 <= index2) {
                        for (int i = index1; i <= index2; i++) {
                            if (i >= mHomeList.size())
                                continue;
                            KitchenEntity kitchenEntity = mHomeList.get(i);
                            if (kitchenEntity == null)
                                continue;
                            if (kitchenEntity.getType() == 2) {
                                mAdapter.rotateBanner();
                            }
                        }
                    }
                }
            }
        }
    };
}
