/*
 * Drives a home screen that lists restaurants under a stack of list headers (banner, channel,
 * operation, divider, filter), with a title bar that fades from transparent to orange and a filter
 * bar that sticks to the top once its header scrolls under the title. Loading starts from
 * location: HomeLocationManager reports success, failure or an unserved city, and success calls
 * loadingHomeData, which fires five HomeControl requests whose results come back through the
 * public callback methods reading mModel. The three header callbacks count down requestCount so
 * the headers are laid out once all have arrived. The restaurant-list and recommended-dish
 * callbacks count down requestRecommendCount so dish rows are spliced into mHomeList only after
 * both are present. Scroll callbacks keep adViewTopSpace and filterViewTopSpace in dp, and these
 * drive the sticky filter and the title fraction, while picker results reset the filter tags,
 * relabel the location and either relocate or reload.
 */
package com.renrorio.huijia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeDataAdapter;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.HomeDataManager;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.model.CategoryTagEntity;
import com.renrorio.huijia.model.Filter;
import com.renrorio.huijia.model.FilterData;
import com.renrorio.huijia.model.FilterTag;
import com.renrorio.huijia.model.Home;
import com.renrorio.huijia.model.HomeAd;
import com.renrorio.huijia.model.HomeAdData;
import com.renrorio.huijia.model.HomeAdDataDetail;
import com.renrorio.huijia.model.HomeData;
import com.renrorio.huijia.model.HomeDataAd;
import com.renrorio.huijia.model.HomeDataDetail;
import com.renrorio.huijia.model.HomeLocate;
import com.renrorio.huijia.model.Operation;
import com.renrorio.huijia.model.OperationData;
import com.renrorio.huijia.model.OperationEntity;
import com.renrorio.huijia.model.RecommendDish;
import com.renrorio.huijia.model.RecommendDishEntity;
import com.renrorio.huijia.model.RecommendDishItem;
import com.renrorio.huijia.model.SortTag;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ColorUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.FilterView;
import com.renrorio.huijia.view.HeaderAdViewView;
import com.renrorio.huijia.view.HeaderChannelViewView;
import com.renrorio.huijia.view.HeaderDividerViewView;
import com.renrorio.huijia.view.HeaderFilterViewView;
import com.renrorio.huijia.view.HeaderOperationViewView;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener for the title bar buttons, its own refresh/load-more
 * listener for the list and its own location listener; its views are injected by ButterKnife from
 * fragment_home.
 */
public class HomeV2Fragment extends BaseFragment<HomeControl> implements View.OnClickListener, SmoothListView.ISmoothListViewListener, HomeLocationManager.OnHomeLocationListener {

    /**
     * Request codes GOTO_CHANGE_ADDRESS and GOTO_CHANGE_CITY pair with the result codes declared
     * alongside them; BACK_CHANGE_CITY is accepted under either request.
     */
    public static final int GOTO_CHANGE_ADDRESS = 1000;
    public static final int BACK_ADDRESS_TO_MAIN = 1001;
    public static final int BACK_LOCATION_TO_MAIN = 1002;

    public static final int GOTO_CHANGE_CITY = 2000;
    public static final int BACK_CHANGE_CITY = 2001;

    private Activity mActivity;
    private View rootView;
    /**
     * These are filled by the generated view binder and set back to null by ButterKnife.unbind in
     * onDestroyView, which is why setLocationName and hideFilterView check for null before
     * touching them.
     */
    @Bind(R.id.tv_change_city)            TextView        tvChangeCity;
    @Bind(R.id.listView)                  SmoothListView  smoothListView;
    @Bind(R.id.iv_goto_top)               ImageView       ivGotoTop;
    @Bind(R.id.iv_web_page)               ImageView       ivWebPage;
    @Bind(R.id.pb_loading)                ProgressBar     pbLoading;
    @Bind(R.id.tv_loading)                TextView        tvLoading;
    @Bind(R.id.tv_no_net)                 TextView        tvNoNet;
    @Bind(R.id.ll_not_online_city)        LinearLayout    llNotOnlineCity;
    @Bind(R.id.tv_not_online_city_tip)    TextView        tvNotOnlineCityTip;
    @Bind(R.id.fl_search)                 FrameLayout     flSearch;
    @Bind(R.id.view_search_bg)                    View        viewSearchBg;
    @Bind(R.id.fl_location)               FrameLayout     flLocation;
    @Bind(R.id.tv_location)               TextView        tvLocation;
    @Bind(R.id.view_location_bg)          View            viewLocationBg;
    @Bind(R.id.fl_web)                    FrameLayout     flWeb;
    @Bind(R.id.view_web_page_bg)          View            viewWebPageBg;
    @Bind(R.id.fv_top_filter)             FilterView      fvTopFilter;
    @Bind(R.id.rl_bar)                    RelativeLayout  rlBar;

    //列表头部视图
    private HeaderAdViewView headerAdView;
    /**
     * Created once in initData and filled from the lists below; their isVisible results decide the
     * title color, the list padding and whether the divider shows.
     */
    private HeaderChannelViewView headerChannelView;
    private HeaderOperationViewView headerOperationView;
    private HeaderDividerViewView headerDividerView;
    private HeaderFilterViewView headerFilterView;

    /**
     * The footer row appears once the full restaurant count has been loaded and the list is
     * non-empty; footerView stays attached as a list footer and only this inner layout is toggled.
     */
    private LinearLayout llFooterLayout;
    private View footerView;
    private View noNetworkView;
    private View loadingView;
    /**
     * mHeight is the screen height minus 145dp and is handed to HomeDataAdapter together with the
     * screen width.
     */
    private int mScreenHeight;
    private int mHeight;

    //定位
    private HomeLocationManager locationManager;
    /**
     * Last successful location fix; it is passed to the address picker and supplies the POI name
     * saved as the user address. It stays null until a location succeeds.
     */
    private AMapLocation aMapLocation;
    /**
     * Cleared and refilled in place rather than replaced; an empty list together with a hidden ad
     * header switches the title bar to solid orange.
     */
    private List<HomeAdDataDetail> adList = new ArrayList<>(); //头部广告集合
    /**
     * Last raw channel/operation list from the server, compared by isCOListChanged to skip
     * redrawing; on a change it is replaced by the server's list object, not copied.
     */
    private List<OperationEntity> coList = new ArrayList<>(); //运营位、频道位列表
    private List<OperationEntity> channelList = new ArrayList<>(); //频道位列表
    private List<OperationEntity> operationList = new ArrayList<>(); //运营位列表
    /**
     * Static, so the filter tags fetched by one instance are shared by every HomeV2Fragment
     * instance; getFilterTagCallBack replaces it wholesale.
     */
    public static FilterData filterData = new FilterData();//头部筛选

    /**
     * Combined with adViewTopSpace < 0, this makes onScroll skip its work while the list is idle
     * after the banner has scrolled up.
     */
    private boolean isScrollIdle = true;//滚动状态是否为空闲
    /**
     * True when the filter header is within the title height of the top or has scrolled past;
     * fvTopFilter only opens a dropdown while this holds.
     */
    private boolean isStickyTop = false;//是否显示顶部悬浮筛选栏
    /**
     * Set by a tap on the in-list filter header; the first scroll frame that finds the filter
     * sticky opens the matching dropdown and clears this flag.
     */
    private boolean isSmooth = false; //是否平滑滚动
    /**
     * Set while a filtered reload is in flight; onScroll ignores frames until getHomeDataCallBack
     * clears it after jumping to the filter header.
     */
    private boolean isFilterSmooth = false; //头部筛选是否平滑滚动
    private boolean isNeedLoadHomePageActivity = false; //是否需要加载首页弹窗

    /**
     * 0 means a transparent title bar and 1 a fully orange one; above 0.5 the title bar also
     * consumes touches.
     */
    private float fractionTitle = 0; //title颜色渐变比例
    /**
     * In dp and measured from the banner's top: positive while the banner sits below the list top,
     * negative once it has scrolled under it.
     */
    private int adViewTopSpace;   //广告top间距
    private int filterViewTopSpace;  //筛选栏top间距
    /**
     * In dp; compared with filterViewTopSpace, and converted to px for scroll offsets and for the
     * list padding.
     */
    private int titleViewHeight = 50;  //title的高度
    private int filterPosition = -1;  //筛选栏position 点击后滑动到筛选栏之后，筛选栏显示用
    /**
     * In dp; replaced by the measured banner height on scroll, so this default applies only until
     * the banner is first found.
     */
    private int adViewHeight = 180;  //广告的高度
    /**
     * Overwritten in initData with the header count minus one.
     */
    private int filterViewPosition = 4;  //筛选栏的position

    /**
     * Rows handed to the adapter: restaurants, with promotion rows (type 1) and recommended-dish
     * rows (type 2) spliced in among them.
     */
    private List<HomeDataDetail> mHomeList =new ArrayList<>();
    private List<HomeDataAd> mHomeAdList = new ArrayList<>();
    private HomeDataAdapter mAdapter;
    /**
     * Looked up on scroll and cached; once non-null it is not looked up again.
     */
    private View itemHeaderAdView;
    private View itemHeaderFilterView;
    /**
     * Number of header requests (banner, channel/operation, filter tag) that must all report
     * before waitAllCallBack lays out the headers.
     */
    private final int COUNT_OF_HEADER_REQUEST = 3;
    private int requestCount = COUNT_OF_HEADER_REQUEST;
    private int cityCode = 0;
    private String locationName = "";
    private int lastFilterPosition = -1; //上次点击的筛选栏位置，如果两次点击位置一样，第二次是关闭筛选栏
    private String categoryTag = "";
    private String sortTag = "";
    private String filterTag = "";
    /**
     * Compared with the default sort title to decide whether recommended dishes are inserted; only
     * the sort listener changes it, and resetFilterData leaves it as it is.
     */
    private String filterTitle = "智能排序";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
            ButterKnife.bind(this, rootView);
            initData();
            initView();
            initListener();
            checkNetwork();
        } else {
            // A view may have only one parent, so the cached root is detached from its old
            // container before it is returned; adding it again while attached would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // onDestroyView unbinds and nulls the injected fields, so they are bound again on every
        // call, including the reuse path.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        HJClickAgent.onPageStart("HJHomeFragment"); // 统计页面
        super.onResume();
        // Closes any leftover auth overlay and restores the title bar: solid orange when there are
        // no banners to fade over, otherwise the fraction-based mix.
        mAdapter.dismissAuthLayout();
        if(adList.size() <= 0 && !headerAdView.isVisible()){
            orangeTitleView();
        }else{
            checkTitleView();
        }
    }

    @Override
    public void onPause() {
        HJClickAgent.onPageEnd("HJHomeFragment");// 统计页面
        super.onPause();
        mAdapter.dismissAuthLayout();
        // Closes the sticky filter dropdown without animation so that it is not open when the page
        // comes back.
        fvTopFilter.hideWithoutAnim();
    }

    // 加载首页弹窗
    private void loadHomePageActivity() {
        // Asks ShowActivityUtils for the home-page popup with the homepage flag off; the icon in
        // the title bar is handled separately by loadHomePageActivityCallBack.
        if (mActivity == null) mActivity = getActivity();
        ShowActivityUtils sUtils = new ShowActivityUtils(mActivity, "HomePage", "", "", "", "", "", "");
        sUtils.setHomePageType(false);
        sUtils.getShowDialog();
    }

    // 首页弹窗图标显示
    private void loadHomePageActivityCallBack(){
        // With no icon URL, the icon and its backdrop become INVISIBLE and keep their space in the
        // bar; otherwise the icon is loaded into ivWebPage.
        if (TextUtils.isEmpty(GlobalParams.HOMEPAGE_ICON)) {
            ivWebPage.setVisibility(View.INVISIBLE);
            viewWebPageBg.setVisibility(View.INVISIBLE);
        } else {
            ivWebPage.setVisibility(View.VISIBLE);
            viewWebPageBg.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(GlobalParams.HOMEPAGE_ICON, ivWebPage, ImageLoaderUtils.mOrangeOptions);
        }
    }

    private void initData() {
        mActivity = getActivity();
        // For example, a 1920px screen at 3x density gives about 1920 - 435 = 1485px for mHeight.
        mScreenHeight = DensityUtil.getWindowHeight(mActivity);
        mHeight = mScreenHeight - DensityUtil.dip2px(mActivity, 145);

        // The manager reports back through onLocationSuccess, onLocationFailed or onCityNotOnline;
        // onLocationSuccess is what calls loadingHomeData.
        locationManager = new HomeLocationManager(mActivity);
        locationManager.setOnHomeLocationListener(this);
        locationManager.getOnlineCityList();
        //定位
        locationManager.startLocation();
        //广告头部管理
        headerAdView = new HeaderAdViewView(mActivity);
        // The headers are filled in this order against the list; the scroll code treats the last
        // header as the filter header.
        headerAdView.fillView(adList, smoothListView);
        headerChannelView = new HeaderChannelViewView(mActivity);
        headerChannelView.fillView(channelList, smoothListView);
        headerOperationView = new HeaderOperationViewView(mActivity);
        headerOperationView.fillView(operationList, smoothListView);
        headerDividerView = new HeaderDividerViewView(mActivity);
        headerDividerView.fillView("", smoothListView);
        headerFilterView = new HeaderFilterViewView(mActivity);
        headerFilterView.fillView(filterData, smoothListView);

        mAdapter = new HomeDataAdapter(mActivity,mHomeList,mScreenWidth,mHeight);
        smoothListView.setAdapter(mAdapter);
        // This is the index of the last header view, used as the filter header's list position for
        // scrolling and sticky checks.
        filterViewPosition = smoothListView.getHeaderViewsCount() -1 ;
    }

    private void initView() {
        // The no-network and loading panels are included layouts looked up by id. Loading starts
        // visible and is hidden by the first data callback, a location failure, an unserved city
        // or a failed network check.
        noNetworkView = ButterKnife.findById(rootView, R.id.include_no_network);
        loadingView = ButterKnife.findById(rootView, R.id.include_loading);
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.ui_main_home_item_nodata, null);
        llFooterLayout = (LinearLayout) ButterKnife.findById(footerView, R.id.ll_footer_layout);

        // The footer is added once and toggled through its inner layout instead of being added and
        // removed.
        llFooterLayout.setVisibility(View.GONE);
        smoothListView.addFooterView(footerView);
        fvTopFilter.setVisibility(View.GONE);
        llNotOnlineCity.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        //设置字体
        setTitleTypeface(tvLocation);
        setContentTypeface(tvChangeCity,tvLoading, tvNoNet, tvNotOnlineCityTip);
    }

    private void initListener() {
        flWeb.setOnClickListener(this);
        flLocation.setOnClickListener(this);
        flSearch.setOnClickListener(this);
        noNetworkView.setOnClickListener(this);
        tvChangeCity.setOnClickListener(this);
        ivGotoTop.setOnClickListener(this);
        // Returning true consumes touches on the bar once it is more than half orange; below that
        // the listener returns false and the touch is handled as usual.
        rlBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NBSEventTrace.onTouchEvent(view, motionEvent);
                return fractionTitle > 0.5f;
            }
        });

        // Scrolls the filter header to the top, below the title height when a banner is shown and
        // at 0 when the padded layout is in use. handleFilterViewStatus then opens the dropdown
        // once the header turns sticky.
        headerFilterView.setOnFilterClickListener(new HeaderFilterViewView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                if(!headerAdView.isVisible()){
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0, 200);
                }else{
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mActivity, titleViewHeight), 200);
                }
            }
        });

        fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // A second tap on the same tab while its dropdown is open closes it; any other tap
                // records the tab but opens it only when the bar is sticky.
                if(lastFilterPosition == position && fvTopFilter.isShowing()){
                    fvTopFilter.hide();
                }else{
                    lastFilterPosition = position;
                    if(isStickyTop){
                        filterPosition = position;
                        fvTopFilter.showFilterLayout(position);
                    }
                }
            }
        });

        fvTopFilter.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(CategoryTagEntity tag, String title) {
                // Each dropdown pick mirrors the title onto the in-list header, stores its tag and
                // reloads only the restaurant list, not the headers.
                headerFilterView.setTvCategoryTitle(title);
                categoryTag = tag.getTags();
                loadingHomeFilterList(true);
            }
        });

        fvTopFilter.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(SortTag tag, String title) {
                filterTitle = title;
                headerFilterView.setTvSortTitle(title);
                // The sort tag is the numeric type turned into a string.
                sortTag = tag.getType() + "";
                loadingHomeFilterList(true);
            }
        });

        fvTopFilter.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterTag tag, String title) {
                headerFilterView.setTvFilterTitle(title);
                filterTag = tag.getTags();
                loadingHomeFilterList(true);
            }
        });

        // Refresh and load-more start off: loadingCallBack enables refresh when the first response
        // arrives, and the list callbacks enable load-more while rows remain.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setRefreshEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mAdapter != null) mAdapter.dismissAuthLayout();
                // Any scroll state change hides the adapter's auth overlay.
                isScrollIdle = (scrollState == SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips work when the list is idle with the banner already above the top, and
                // during a filter jump so that the jump does not toggle the sticky state or the
                // title color.
                if ((isScrollIdle && adViewTopSpace < 0) || isFilterSmooth) {
                    return;
                }
                // Back-to-top appears once the first visible position is more than one past the
                // header count.
                if (firstVisibleItem > smoothListView.getHeaderViewsCount() + 1) {
                    ivGotoTop.setVisibility(View.VISIBLE);
                } else {
                    ivGotoTop.setVisibility(View.GONE);
                }
                // position == 1 是广告位
                if (itemHeaderAdView == null) {
                    // The banner is at list position 1, so its child index is 1 -
                    // firstVisibleItem. That index is valid only while position 0 or 1 is first
                    // visible, and the view found then is kept for later frames.
                    itemHeaderAdView = smoothListView.getChildAt(1 - firstVisibleItem);
                }
                if (itemHeaderAdView != null) {
                    // Converted from px to dp so that these values compare with the dp constants
                    // used in handleTitleBarColorEvaluate.
                    adViewTopSpace = DensityUtil.px2dip(mActivity, itemHeaderAdView.getTop());
                    adViewHeight = DensityUtil.px2dip(mActivity,itemHeaderAdView.getHeight());
                }
                if (itemHeaderFilterView == null) {
                    // Same lookup as the banner, at child index filterViewPosition -
                    // firstVisibleItem, so it succeeds only while the filter header is on screen.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopSpace = DensityUtil.px2dip(mActivity, itemHeaderFilterView.getTop());
                }
                handleFilterViewStatus(firstVisibleItem);
                handleTitleBarColorEvaluate();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each id routes to one action; clicks on views without a case are ignored.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.include_no_network:
                // Retry relocates only when the network check passes; that check also restores the
                // list view.
                if (checkNetwork()) {
                    locationManager.startLocation();
                }
                break;
            case R.id.tv_change_city:
                NavigateManager.gotoChangeCityActivity(mActivity, locationManager.getCityList(), GOTO_CHANGE_CITY);
                break;
            case R.id.fl_web:
                // The entry opens only while its icon is showing, which
                // loadHomePageActivityCallBack sets when an icon URL exists.
                if (ivWebPage.getVisibility() == View.VISIBLE) {
                    ShowActivityUtils hUtils = new ShowActivityUtils(mActivity, "topleftentry", "", "", "", "", "", "");
                    hUtils.setHomePageType(true);
                    hUtils.getShowDialog();
                }
                break;
            case R.id.fl_location:
                if (CheckNetUtils.checkNet(mActivity)) {
                    // The picker receives the city code as a string and the last fix, which is
                    // null if no location has succeeded yet.
                    NavigateManager.gotoChangeAddressActivity(mActivity, cityCode + "", aMapLocation, locationManager, GOTO_CHANGE_ADDRESS);
                } else {
                    showToast(getActivity(), "网络异常，请检测网络状况");
                }
                break;
            case R.id.fl_search:
                MobclickAgent.onEvent(mActivity, "HomeSearchButton");
                NavigateManager.gotoSearchActivity(getActivity());
                break;
            case R.id.iv_goto_top:
                // Without banners the list is padded by the title height, so the top is reached at
                // that offset; with banners the list scrolls flush to 0 under the transparent bar.
                if(adList.size() <= 0 && !headerAdView.isVisible()){
                    smoothListView.smoothScrollToPositionFromTop(0, DensityUtil.dip2px(mActivity, titleViewHeight), 100);
                }else{
                    smoothListView.smoothScrollToPositionFromTop(0, 0, 100);
                }
                ivGotoTop.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * 网络检测
     */
    private boolean checkNetwork() {
        // When a network is available this shows the list and returns true. Otherwise it swaps in
        // the no-network panel, labels the location as failed, hides the sticky filter and the
        // loading panel, forces an orange title and disables refresh.
        boolean isCheckNet;
        if (CheckNetUtils.checkNet(getActivity())) {
            smoothListView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            isCheckNet = true;
        } else {
            showToast(getActivity(), "网络异常，请检测网络状况");
            smoothListView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            setLocationName("定位失败，请重试");
            fvTopFilter.setVisibility(View.GONE);
            orangeTitleView();
            smoothListView.setRefreshEnable(false);
            isCheckNet = false;
        }
        return isCheckNet;
    }


    private void checkTitleView(){
        // Fades the button backdrops out and the bar color in by the same fraction. At 0.25, the
        // backdrops are 75% opaque and the bar color is a quarter of the way from transparent to
        // orange.
        viewWebPageBg.setAlpha(1 - fractionTitle);
        viewLocationBg.setAlpha(1 - fractionTitle);
        viewSearchBg.setAlpha(1 - fractionTitle);
        rlBar.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(mActivity,fractionTitle,R.color.transparent,R.color.orange));
    }

    private void transparentTitleView(){
        viewWebPageBg.setAlpha(1);
        viewLocationBg.setAlpha(1);
        viewSearchBg.setAlpha(1);
        rlBar.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
    }
    /**
     * A fully orange bar with the round backdrops hidden, used whenever there is no banner to fade
     * over.
     */
    private void orangeTitleView(){
        viewWebPageBg.setAlpha(0);
        viewLocationBg.setAlpha(0);
        viewSearchBg.setAlpha(0);
        rlBar.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
    }

    //筛选悬停
    private void handleFilterViewStatus(int firstVisibleItem){
        // 筛选栏距顶部距离与title高度比较
        if(filterViewTopSpace > titleViewHeight){
            // Both values are in dp: with a 50dp title, a header 60dp from the top is not sticky
            // and one 40dp from the top is.
            isStickyTop = false;
            fvTopFilter.setVisibility(View.GONE);
        }else{
            isStickyTop = true;
            if(headerFilterView.isVisible() && fvTopFilter.getVisibility() != View.VISIBLE){
                fvTopFilter.setVisibility(View.VISIBLE);
            }
        }

        // The header also counts as sticky once its position has scrolled above the first visible
        // item, where its measured top no longer reflects it.
        if(firstVisibleItem > filterViewPosition){
            isStickyTop = true;
            if(headerFilterView.isVisible()){
                fvTopFilter.setVisibility(View.VISIBLE);
            }
        }
        // A pending in-list filter tap opens its dropdown once the bar is sticky; the flag is
        // cleared first so that this happens once, and the open is posted so it runs after the
        // current scroll callback returns.
        if(isSmooth && isStickyTop){
            isSmooth = false;
            messageProxy.postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    fvTopFilter.showFilterLayout(filterPosition);
                }
            },1);

        }
    }

    //顶部title颜色渐变处理
    private void handleTitleBarColorEvaluate(){
        // Without a visible banner the bar stays solid orange; otherwise the fraction tracks the
        // banner's offset in dp.
        if(!headerAdView.isVisible()){
            orangeTitleView();
        }else{
            if(adViewTopSpace > 0){
                // While the banner is still below the top, the bar fades in over the last 60dp: a
                // top of 30dp gives fraction 0.5 and bar alpha 0.5, and a top of 60dp or more
                // clamps to 0.
                fractionTitle = 1 - adViewTopSpace * 1.0f / 60.0f;
                if(fractionTitle < 0) fractionTitle = 0;
                rlBar.setAlpha(fractionTitle);
            }else{
                // Once the banner moves under the top, the fraction is the scrolled distance over
                // the banner height minus the title height. With 180dp and 50dp, a top of -65
                // gives 65/130 = 0.5, and -130 or beyond clamps to 1.
                fractionTitle = Math.abs(adViewTopSpace) * 1.0f / (adViewHeight - titleViewHeight);
                if(fractionTitle < 0) fractionTitle = 0;
                if(fractionTitle > 1) fractionTitle = 1;
                rlBar.setAlpha(1f);

                // At full fraction, or with the filter stuck, the bar is solid orange; otherwise
                // the colors are mixed by the fraction.
                if(fractionTitle >= 1 || isStickyTop){
                    orangeTitleView();
                }else{
                    checkTitleView();
                }
            }
        }
    }

    //筛选项的处理
    public boolean hideFilterView(){
        // Returns true only if a dropdown was open and got hidden, so a caller can tell whether
        // anything closed; a null fvTopFilter after unbinding yields false.
        boolean isShowing = false;
        if(fvTopFilter != null){
            if(fvTopFilter.isShowing()){
                fvTopFilter.hide();
                isShowing = true;
            }
        }
        return isShowing;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // locationManager stays null until initData runs, so visibility changes that arrive
        // earlier are not forwarded.
        if (locationManager != null) {
            locationManager.setHomeFragmentVisibleToUser(isVisibleToUser);
            locationManager.needHomeFragmentShowFailedDialog();
        }
        // Leaving the page closes any open filter dropdown and the adapter's auth overlay.
        if(!isVisibleToUser){
            hideFilterView();
            if(mAdapter != null) mAdapter.dismissAuthLayout();
        }
    }

    /**
     * Runs on the main thread, so the cases below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_update_channel":
                // Stores a version per channel, keyed by arg1, in settings and creates the map
                // when none is saved; obj must be a Long for the cast below. The channel header is
                // then redrawn.
                HashMap<Integer, Long> channelDotVersion = getSettingsSharedPreferences().channelDotVersion();
                if (channelDotVersion == null) {
                    channelDotVersion = new HashMap<>();
                }
                channelDotVersion.put(event.getArg1(), (long) event.getObj());
                getSettingsSharedPreferences().channelDotVersion(channelDotVersion);
                headerChannelView.dealWithTheView(channelList);
                break;
            case "type_show_home_page_icon_dialog":
                loadHomePageActivityCallBack();
                break;
            case "type_change_home_recommend_dishes":
                // Zeroing the counter lets this single dish response merge at once instead of
                // waiting for a list callback; the ImageView passed along enables the user-facing
                // toasts.
                requestRecommendCount = 0;
                ImageView iv =(ImageView) event.getObj();
                mControl.getRecommendDishes(iv);
                break;
            case "type_change_home_recommend_dishes_nonet":
                showToast(getActivity(), "网络异常，请检测网络状况");
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Stops banner rotation and drops the EventBus registration made in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (headerAdView != null) {
            headerAdView.stopADRotate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all injected views; onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The reload is posted with a 50ms delay instead of running inside the refresh callback.
        messageProxy.postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                loadingHomeData();
            }
        }, 50);
    }

    @Override
    public void onLoadMore() {
        // Dishes are reapplied after the next page only for the unfiltered default sort; otherwise
        // needInsertDishes stays false and the page callback skips the merge.
        needInsertDishes = false;
        if (TextUtils.isEmpty(categoryTag) && TextUtils.isEmpty(filterTag) && !TextUtils.isEmpty(filterTitle) && filterTitle.equals("智能排序")) {
            requestRecommendCount = 0;
            needInsertDishes = true;
        }
        mControl.getHomeDataMore(categoryTag, sortTag, filterTag);
    }

    /**
     * Clears the three tags and both filter bars' titles; filterTitle is left unchanged.
     */
    private void resetFilterData() {
        if(headerFilterView != null) headerFilterView.resetFilterTitle();
        if(fvTopFilter != null) fvTopFilter.resetFilterTitle();
        categoryTag = "";
        sortTag ="";
        filterTag = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts from the current label, so unhandled result codes leave it unchanged.
        String addrName = locationName;
        if (requestCode == GOTO_CHANGE_ADDRESS) {

            //1 修改地址 2 重新定位 3.切换城市
            cityCode = Integer.parseInt(TextUtils.isEmpty(GlobalParams.NOW_CITY_ID) ? "0" : GlobalParams.NOW_CITY_ID);
            if (resultCode == BACK_ADDRESS_TO_MAIN) {
                if (CheckNetUtils.checkNet(mActivity)) { //有网的情况
                    loadHomePageActivity();
                    resetFilterData();
                    String address = data.getStringExtra("address");
                    String allAddress = data.getStringExtra("allAddress");
                    String cityName = data.getStringExtra("city");
                    // An empty address together with an empty city name is handled as a failed
                    // location.
                    if (TextUtils.isEmpty(address) && TextUtils.isEmpty(cityName)) {
                        addrName = "定位失败，请重试";
                        locationManager.locationFailed(mActivity);
                    } else {
                        // The city name is stripped from the address: city "CityA" and address
                        // "CityA Road 5" give " Road 5". With no address, the city name is used
                        // instead.
                        address = TextUtils.isEmpty(address) ? cityName : address.replace(cityName, "");
                        addrName = HomeLocationManager.getLocationName(address);
                        locationManager.geocodeSearch(allAddress, cityName);
                    }
                } else {//无网络处理
                    // Offline, only the label is updated and no data is requested.
                    String address = data.getStringExtra("address");
                    String cityName = data.getStringExtra("city");
                    if (address != null) address = address.replace(cityName, "");
                    if (!TextUtils.isEmpty(address)) {
                        addrName = HomeLocationManager.getLocationName(address);
                    }else{
                        addrName = cityName;
                    }
                }
            } else if (resultCode == BACK_LOCATION_TO_MAIN) {
                resetFilterData();
                // The stored user address, or a placeholder when none is saved, becomes the label,
                // and then data is reloaded.
                String address = TextUtils.isEmpty(getAccountSharedPreferences().user_address()) ? "无法获取地址" : getAccountSharedPreferences().user_address();
                addrName = HomeLocationManager.getLocationName(address);
                loadHomePageActivity();
                loadingHomeData();

            } else if (resultCode == BACK_CHANGE_CITY) {
                resetFilterData();
                String address = TextUtils.isEmpty(getAccountSharedPreferences().user_address()) ? "无法获取地址" : getAccountSharedPreferences().user_address();
                addrName = HomeLocationManager.getLocationName(address);
                isNeedLoadHomePageActivity = false;
                loadHomePageActivity();

                // Returning to the stored city starts a fresh location with a new manager; any
                // other city loads data directly using the city id already in GlobalParams.
                if (cityCode == getAccountSharedPreferences().user_city_code()) {
                    //切换回当前城市
                    locationManager = new HomeLocationManager(mActivity);
                    locationManager.setOnHomeLocationListener(this);
                    locationManager.startLocation();
                } else {
                    loadingHomeData();
                }
            }
            // The label is updated once for every GOTO_CHANGE_ADDRESS result.
            setLocationName(addrName);
        } else if (requestCode == GOTO_CHANGE_CITY) {
            // City picker result: reset the filters, relabel, replace the location manager and
            // recompute cityCode from GlobalParams.
            if (resultCode == BACK_CHANGE_CITY) {
                resetFilterData();
                String address = TextUtils.isEmpty(getAccountSharedPreferences().user_address()) ? "无法获取地址" : getAccountSharedPreferences().user_address();
                addrName = HomeLocationManager.getLocationName(address);
                setLocationName(addrName);
                locationManager = new HomeLocationManager(mActivity);
                locationManager.setOnHomeLocationListener(this);
                isNeedLoadHomePageActivity = false;
                loadHomePageActivity();
                cityCode = Integer.parseInt(TextUtils.isEmpty(GlobalParams.NOW_CITY_ID) ? "0" : GlobalParams.NOW_CITY_ID);
                // For the stored city, relocate. For another city, the location button is rewired
                // to open the address picker from the stored USER_LOCATION instead of the last
                // fix, and data loads for that city.
                if (cityCode == getAccountSharedPreferences().user_city_code()) {
                    //切换回当前城市
                    locationManager.startLocation();
                } else {
                    flLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTrace.onClickEvent(view);
                            if (CheckNetUtils.checkNet(mActivity)) {
                                // USER_LOCATION is read as "longitude,latitude", with index 0 as
                                // the longitude and index 1 as the latitude, so it must contain a
                                // comma.
                                String longitude = GlobalParams.USER_LOCATION.split(",")[0];
                                String latitude = GlobalParams.USER_LOCATION.split(",")[1];
                                NavigateManager.gotoChangeAddressActivity(mActivity, cityCode + "", Double.valueOf(latitude), Double.valueOf(longitude), GlobalParams.USER_CITY, locationManager, GOTO_CHANGE_ADDRESS);
                            } else {
                                showToast(getActivity(), "网络异常，请检测网络状况");
                            }
                        }
                    });
                    loadingHomeData();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The text is kept in locationName even while the view is unbound, so onActivityResult can
     * start from it.
     */
    private void setLocationName(String locationName) {
        this.locationName = locationName;
        if(tvLocation != null) tvLocation.setText( "" + locationName);
    }

    /**
     * 定位失败
     */
    @Override
    public void onLocationFailed() {
        // Shows the failure label, hands the failure to the manager and hides the loading panel
        // without requesting data.
        setLocationName("定位失败，请重试");
        locationManager.locationFailed(mActivity);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 城市未开通
     */
    @Override
    public void onCityNotOnline(String cityName) {
        // Falls back to a fixed label when the city name is empty; the list is swapped for the
        // not-online panel under a solid orange title.
        setLocationName(HomeLocationManager.getLocationName(StringUtil.isEmpty(cityName) ? "城市未开通" : cityName));
        orangeTitleView();
        smoothListView.setVisibility(View.GONE);
        llNotOnlineCity.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 定位成功
     *
     * @param poiName
     * @param aMapLocation
     */
    @Override
    public void onLocationSuccess(String poiName, AMapLocation aMapLocation) {
        // The fix is kept for the address picker and for saving the POI name once home data
        // confirms the city; the manager's status is set before data and the popup are requested.
        this.aMapLocation = aMapLocation;
        locationManager.setStatus(2);
        setLocationName(HomeLocationManager.getLocationName(poiName));
        GlobalParams.NOW_USER_CITY = aMapLocation.getCity();
        loadingHomeData();
        loadHomePageActivity();
    }


    /**
     * Two sources must report before recommended dishes are merged: the restaurant-list callback
     * and the recommend-dish callback.
     */
    private final int COUNT_OF_RECOMMEND_REQUEST = 2;
    private int requestRecommendCount = COUNT_OF_RECOMMEND_REQUEST;
    /**
     * 加载首页数据
     */
    private void loadingHomeData() {

        // Offline, any running refresh or load-more indicator is stopped and nothing is requested;
        // checkNetwork has already shown the offline UI.
        if(!checkNetwork()){
            smoothListView.stopRefresh();
            smoothListView.stopLoadMore();
            showToast(getActivity(), "网络异常，请检测网络状况");
            return;
        }

        // Both countdowns are reset before the requests fire, so the callbacks from this round
        // count down from full.
        requestCount = COUNT_OF_HEADER_REQUEST;
        requestRecommendCount = COUNT_OF_RECOMMEND_REQUEST;
        needInsertDishes = true;
        // With a category or filter tag set, the first of the two dish callbacks to arrive is
        // swallowed and restores the flag to true, so the count only reaches 1 and nothing is
        // merged this round.
        if (!TextUtils.isEmpty(categoryTag) || !TextUtils.isEmpty(filterTag)) {
            needInsertDishes = false;
        }
        // The three header requests feed waitAllCallBack; the list and dish requests feed
        // dealWithRecommendDishList.
        mControl.getBannerList();
        mControl.getOperationChannelList();
        mControl.getFilterTag();
        mControl.getHomeData(categoryTag, sortTag, filterTag);
        mControl.getRecommendDishes(null);
    }

    /**
     * 加载筛选分类
     *
     * @param isFilter
     */
    private void loadingHomeFilterList(boolean isFilter) {
        // Reloads only the restaurant list, so header state and requestCount are untouched.
        if (!checkNetwork()) return;
        isFilterSmooth = isFilter;
        needInsertDishes = false;
        // For the unfiltered default sort the dish counter is zeroed, so getHomeDataCallBack
        // merges the cached dish list right away.
        if (TextUtils.isEmpty(categoryTag) && TextUtils.isEmpty(filterTag) && !TextUtils.isEmpty(filterTitle) && filterTitle.equals("智能排序")) {
            requestRecommendCount = 0;
            needInsertDishes = true;
        }
        mControl.getHomeData(categoryTag, sortTag, filterTag);
    }

    //隐藏加载中视图并允许下拉刷新
    private void loadingCallBack(){
        // Called by every header and list callback, so refresh becomes available after the first
        // response of any kind.
        smoothListView.setRefreshEnable(true);
        loadingView.setVisibility(View.GONE);
    }

    //广告、频道、运营位和头部等待接口回调
    private void waitAllCallBack(){
        // Every header callback ends here, including the null and unchanged paths, so the
        // countdown still finishes when a request fails: 3, 2, 1, and layout runs on the third
        // call.
        requestCount-- ;
        // The divider is reset to the page background on every call; the final pass may switch it
        // to white.
        headerDividerView.setBackgroundColor(R.color.c_main_back);
        if(requestCount <= 0){
            requestCount = COUNT_OF_HEADER_REQUEST;
            // With no banner, the list is padded by the title height so rows start below the solid
            // bar; with a banner, the list runs under the transparent bar.
            if(adList.size() <= 0 && !headerAdView.isVisible()){
                smoothListView.setPadding(0, DensityUtil.dip2px(mActivity, titleViewHeight), 0, 0);
                orangeTitleView();
                Log.d("---->", "requestCount: " + requestCount + " setPadding(0, DensityUtil.dip2px(mActivity, titleViewHeight), 0, 0)");

            }else{
                smoothListView.setPadding(0, 0, 0,0);
                checkTitleView();
                Log.d("---->", "requestCount: " + requestCount + " setPadding(0, 0, 0, 0)");
            }
            // The scroll to the top is posted so that it runs after this callback and the padding
            // change.
            messageProxy.postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    smoothListView.smoothScrollToPositionFromTop(0,0);
                }
            },1);


            // The divider shows only with the filter header. If a channel or operation header is
            // visible, it shows on the page background; if neither is, it shows only with a
            // visible banner, on white.
            boolean isShowDivider = false;
            if(headerFilterView.isVisible()) {
                isShowDivider = true;
                if (!headerChannelView.isVisible() && !headerOperationView.isVisible()) {
                    isShowDivider = headerAdView.isVisible();
                    headerDividerView.setBackgroundColor(isShowDivider ? R.color.white : R.color.c_main_back);
                }
            }
            headerDividerView.setVisible(isShowDivider);

            if(isNeedLoadHomePageActivity){
                isNeedLoadHomePageActivity = false;
                loadHomePageActivity();
            }
        }
    }

    //广告信息接口回调,头部广告列表
    public void getBannerListCallBack(){
        loadingCallBack();
        // Reads the HomeAd result stored under that key; when it is null the banner header is left
        // as it was.
        HomeAd homeAd = (HomeAd) mModel.get("HomeAd");

        if(homeAd == null) {
            Log.d("---->", "1 首页Banner" +  " requestCount: " + requestCount);
            waitAllCallBack(); //不显示广告; 网络服务器异常请求为空
            return;
        }
        HomeAdData data = homeAd.getData();
        // A non-zero code or missing data clears the banners, which sends the title logic down its
        // no-banner path.
        if (data == null || homeAd.getCode() != 0) {
            adList.clear();//不显示广告;
        }else{
            // An unchanged list skips redrawing the banner header.
            if(!HomeDataManager.isBannerListChanged(adList, data.getList())){
                Log.d("---->", "2 首页Banner" +  " requestCount: " + requestCount);
                waitAllCallBack();
                return;
            }
            adList.clear();
            if(data.getList().size() > 0)  adList.addAll(data.getList());
        }
        headerAdView.dealWithTheView(adList);
        Log.d("---->", "3 首页Banner" +  " requestCount: " + requestCount);
        waitAllCallBack();
    }

    //频道、运营位
    public void getOperationChannelListCallBack(){
        loadingCallBack();
        Operation operation = (Operation) mModel.get("Operation");
        if(operation == null) {
            Log.d("---->", "1 频道位、运营位" +  " requestCount: " + requestCount);
            waitAllCallBack();
            return;
        }
        OperationData data = operation.getData();
        // A failure clears both lists without touching coList, so the next successful response is
        // compared with the last one that succeeded.
        if (data == null || operation.getCode() != 0) {
            channelList.clear();
            operationList.clear();
        }else{
            if(!HomeDataManager.isCOListChanged(coList, data.getList())){
                //数据未有变化
                Log.d("---->", "2 频道位、运营位" +  " requestCount: " + requestCount);
                waitAllCallBack();
                return;
            }
            channelList.clear();
            operationList.clear();
            // Entries of type 0 become channels and all others operations. Entries are kept only
            // when their city matches cityCode, or all of them when cityCode is 0.
            coList = data.getList();

            if (coList != null && coList.size() > 0){
                for (OperationEntity entity : coList){
                    if (cityCode == 0 || cityCode == entity.getCityId()) {
                        if (entity.getType() == 0) channelList.add(entity);
                        else operationList.add(entity);
                    }
                }
            }
        }
        headerChannelView.dealWithTheView(channelList);
        headerOperationView.dealWithTheView(operationList);
        Log.d("---->", "3 频道位、运营位" +  " requestCount: " + requestCount);
        waitAllCallBack();
    }

    //筛选标签
    public void getFilterTagCallBack(){
        loadingCallBack();
        // A null or failed result keeps the previous static filterData and both filter bars as
        // they were.
        Filter filter = (Filter)mModel.get("Filter");
        if(filter == null){
            Log.d("---->", "1 筛选标签" +  " requestCount: " + requestCount);
            waitAllCallBack();
            return;
        }else{
            if(filter.getData() != null  && filter.getCode() == 0){
                filterData = filter.getData();
                headerFilterView.dealWithTheView(filterData);
                fvTopFilter.setFilterData(mActivity, filterData);
            }
        }
        Log.d("---->", "2 筛选标签" +  " requestCount: " + requestCount);
        waitAllCallBack();
    }

    private boolean needInsertDishes = true;
    /**
     * 首页餐厅列表
     */
    public void getHomeDataCallBack() {
        // Hides the error panels and the footer, then rebuilds mHomeList from scratch for the
        // first page.
        loadingCallBack();
        smoothListView.stopRefresh();
        llNotOnlineCity.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);
        llFooterLayout.setVisibility(View.GONE);
        lastHomeListSize = 0;
        Home home = (Home) mModel.get("Home");

        // Any failure empties the list and disables load-more.
        if (home == null || home.getCode() != 0 || home.getData() == null) {
            HJClickAgent.onEvent(mActivity, "HomeLoadNoKitchen");
            mHomeList.clear();
            mAdapter.setData(mHomeList);
            smoothListView.setLoadMoreEnable(false);
        } else {
            HomeData entity = home.getData();
            HomeLocate prelocate = entity.getPrelocate();

            // establish equal to "0" sends the screen to the not-online state, and the method
            // returns before the filter jump and the dish merge run.
            if (prelocate != null && !StringUtil.isEmpty(prelocate.getEstablish()) && prelocate.getEstablish().equals("0")) {
                locationManager.setStatus(4);
                onCityNotOnline(prelocate.getCity_name());
                return;
            }

            // A returned city id becomes the current city in cityCode, NOW_CITY_ID, analytics and
            // the stored account city code.
            if (prelocate != null && !StringUtil.isEmpty(prelocate.getCity_id())) {
                cityCode = Integer.valueOf(prelocate.getCity_id());
                GlobalParams.NOW_CITY_ID = cityCode + "";
                HJClickAgent.setCityId(cityCode + "");
                getAccountSharedPreferences().user_city_code(cityCode);
            }

            if (prelocate != null && !StringUtil.isEmpty(prelocate.getCity_name())) {
                // The POI name is saved as the user address only when a fix exists, while the city
                // name is saved regardless.
                if (aMapLocation != null) {
                    getAccountSharedPreferences().user_address(aMapLocation.getPoiName());
                }
                GlobalParams.USER_CITY = prelocate.getCity_name();
                getAccountSharedPreferences().user_city(prelocate.getCity_name());
            }

            mHomeAdList = entity.getPromotion_list();
            if(mHomeAdList == null) mHomeAdList = new ArrayList<>();
            mHomeList.clear();
            if( entity.getList() != null && entity.getList().size() > 0){
                mHomeList.addAll(entity.getList());
            }
            // size is the restaurant count before any promotion is inserted; it bounds the
            // promotion positions, and a value of 0 turns dish insertion off.
            int size = mHomeList.size();
            if (size == 0) {
                needInsertDishes = false;
            }

            // Promotions with modules go in at their position, or at size - 1 when past the end.
            // With 5 restaurants and positions 2 and 8, the first goes to index 2 and the second
            // to index 4, since size stays 5.
            if(mHomeAdList != null && mHomeAdList.size() > 0 && size > 0){
                for (int i = 0; i < mHomeAdList.size(); i++) {
                    HomeDataAd ad = mHomeAdList.get(i);
                    if(ad.getModule_list() == null || ad.getModule_list().size() == 0){
                        continue;
                    }
                    HomeDataDetail dataAd = new HomeDataDetail(1);
                    dataAd.setModule_list(ad.getModule_list());

                    if(size == 0){
                        mHomeList.add(dataAd);
                    }else if(ad.getPosition() < size){
                        mHomeList.add(ad.getPosition(), dataAd);
                    }else{
                        mHomeList.add(size - 1, dataAd);
                    }
                }
            }

            mAdapter.setData(mHomeList);

            // Load-more stays on while fewer rows than entity.getCount() are held; the row count
            // here includes inserted promotion rows.
            if (mHomeList.size() >= entity.getCount()) {
                HJClickAgent.onEvent(mActivity, "HomeLoadNoKitchen");
                smoothListView.setLoadMoreEnable(false);
                if (size > 0) {
                    llFooterLayout.setVisibility(View.VISIBLE);
                }
            } else {
                HJClickAgent.onEvent(mActivity, "HomeLoadOK");
                smoothListView.setLoadMoreEnable(true);
            }
        }

        // After a filtered reload the list jumps with duration 0 to the filter header; the posted
        // runnable then clears isFilterSmooth and forces the orange bar.
        if (isFilterSmooth) {
            if(adList.size() <= 0 && !headerAdView.isVisible()){
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, 0, 0);
            }else{
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mActivity, titleViewHeight), 0);
            }
            messageProxy.postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    isFilterSmooth = false;
                    orangeTitleView();
                }},1);
        }
        // Counts as one of the two dish-merge signals, or consumes a pending skip.
        dealWithRecommendDishList(null);
    }

    /**
     * 首页上拉加载餐厅列表
     */
    private int lastHomeListSize = 0;
    public void getHomeDataMoreCallBack() {
        // Appends the next page to mHomeList; promotion rows are not inserted for later pages.
        smoothListView.stopLoadMore();
        lastHomeListSize = mHomeList.size();
        Home home = (Home) mModel.get("HomeMore");
        if (home == null || home.getCode() != 0 || home.getData() == null) {
            HJClickAgent.onEvent(mActivity, "HomeLoadMoreNoKitchen");
            smoothListView.setLoadMoreEnable(false);
        } else {
            HomeData entity = home.getData();
            if(entity.getList() != null && entity.getList().size() > 0){
                mHomeList.addAll(entity.getList());
            }
            mAdapter.setData(mHomeList);

            if (mHomeList.size() >= entity.getCount()) {
                HJClickAgent.onEvent(mActivity, "HomeLoadMoreNoKitchen");
                smoothListView.setLoadMoreEnable(false);
                if (mHomeList.size() > 0) {
                    llFooterLayout.setVisibility(View.VISIBLE);
                }
            } else {
                HJClickAgent.onEvent(mActivity, "HomeLoadMoreOK");
                smoothListView.setLoadMoreEnable(true);
                if (mHomeList.size() > 0) {
                    llFooterLayout.setVisibility(View.GONE);
                }
            }
        }
        // Zeroed so that the call below merges the cached dish list immediately against the longer
        // list.
        requestRecommendCount = 0;
        dealWithRecommendDishList(null);
    }


    /**
     * 首页推荐菜品接口
     */
    private List<RecommendDishEntity> recommendDishList;
    public void getRecommendDishesCallBack() {
        // A present ImageView comes from a manual dish refresh and enables the toasts; failed
        // responses return without touching the counter.
        RecommendDish recommendDish = (RecommendDish) mModel.get("RecommendDish");
        ImageView iv = (ImageView)mModel.get("RecommendDishImageView");
        if (recommendDish == null || recommendDish.getCode() != 0 || recommendDish.getData() == null) {
            return;
        }
        dealRefreshRecommend(recommendDish, iv);
        if(mAdapter != null){
            // The adapter gets a callback that reapplies this same response when it calls
            // refreshOk.
            mAdapter.setOnRecommendRefreshOk(new HomeDataAdapter.OnRecommendRefreshOk() {
                @Override
                public void refreshOk() {
                    dealRefreshRecommend(recommendDish,iv);
                }
            });
        }
    }

    private void dealRefreshRecommend(RecommendDish recommendDish,ImageView ivRefresh){
        List<RecommendDishEntity> modules = recommendDish.getData().getModules();
        // A new list is created on each call; empty modules leave it empty, which makes the merge
        // remove any existing dish rows.
        recommendDishList = new ArrayList<>();
        if (modules == null || modules.size() == 0) {
            dealWithRecommendDishList(ivRefresh);
            // The server message is toasted only for a manual refresh.
            if(!StringUtil.isEmpty(recommendDish.getMsg()) && ivRefresh != null) showToast(recommendDish.getMsg());
            return;
        }
        recommendDishList.addAll(modules);
        dealWithRecommendDishList(ivRefresh);
    }

    private void dealWithRecommendDishList(ImageView ivRefresh){
        // A false needInsertDishes acts as a one-shot skip: it swallows this call and resets
        // itself to true without counting down.
        if (!needInsertDishes) {
            needInsertDishes = true;
            return;
        }
        // Counts down from 2 after a full reload, or from 0 after a filter, a page or a manual
        // refresh; merging happens at 0 or below and refills the counter.
        requestRecommendCount -- ;
        if(requestRecommendCount <= 0){
            requestRecommendCount = COUNT_OF_RECOMMEND_REQUEST;
            // With no dishes, every type-2 row is removed; the index steps back after each removal
            // so the row that shifts into place is not skipped.
            if (recommendDishList == null || recommendDishList.size() == 0) {
                if(ivRefresh != null) showToast("没有更多了");
                if(mHomeList != null && mHomeList.size() > 0){
                    for (int i = 0; i < mHomeList.size(); i++) {
                        HomeDataDetail homeDataDetail = mHomeList.get(i);
                        if (homeDataDetail.getType() == 2) {
                            mHomeList.remove(i);
                            i--;
                        }
                    }
                    mAdapter.setData(mHomeList);
                }
            }else{
                if(mHomeList == null || mHomeList.size() == 0){
                    mHomeList = new ArrayList<>();
                }

                int size = mHomeList.size();
                // Dishes merge only when the list has at least 10 rows. With 20 rows, a module at
                // 5 replaces a dish row already at 5 or is inserted there, while one at 25 is
                // skipped because size stays 20.
                if(size >= 10){ //餐厅列表有一定数据才展示
                    for (int i = 0; i < recommendDishList.size(); i++) {
                        int insertPosition = recommendDishList.get(i).getPosition(); //插入位置
                        List<RecommendDishItem> list = recommendDishList.get(i).getList();
                        if(list == null || list.size() == 0 || insertPosition >= size){
                            continue;
                        }
                        //插入数据先判断是否已有数据，有首先移除，再插入，解决数据重复问题
                        HomeDataDetail oldDetail = mHomeList.get(insertPosition);
                        if( oldDetail.getType()== 2){
                            mHomeList.remove(insertPosition);
                        }

                        HomeDataDetail detail = new HomeDataDetail(2);
                        detail.setRecommend_dishes_list(list);
                        mHomeList.add(insertPosition, detail);
                    }
                    mAdapter.setData(mHomeList);
                }
            }
        }
    }

}
