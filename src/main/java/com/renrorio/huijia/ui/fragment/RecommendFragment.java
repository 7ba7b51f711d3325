/*
 * Shows the steward recommendation feed in a pull-to-refresh RecyclerView inside a StewardFragment
 * parent, and picks its request key and cache store from the parent's static origin type. On start
 * it shows a loading adapter and renders a cached StewardRecommendList when one exists; otherwise
 * it goes through the location manager and sticky EventBus events before asking the control for
 * the list. The list response flags sections that need their own requests. Each section callback
 * decrements a shared counter, fills or nulls its slot, and calls fillData, which renders only
 * when the counter reaches zero. Loading, empty and error states swap in separate adapters sized
 * from a height kept in preferences, and parent-fragment methods mirror each state and the login
 * flag.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.EmptyRVAdapter;
import com.renrorio.huijia.adapter.LoadingRVAdapter;
import com.renrorio.huijia.adapter.RecommendRVAdapter;
import com.renrorio.huijia.adapter.rvviewholder.RecyclerViewHolderType;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.control.manager.HomeDataManager;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.model.BannerData;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.RecommendHeader;
import com.renrorio.huijia.model.RecommendKitchenList;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.model.StewardRecommendList;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.RecommendDishSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendKitchenSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendNormalSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendStorySharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<StewardControl> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag; callbacks append a numbered suffix to it: 1 on success, 2 when logging a raw
     * response, 3 when a section came back empty.
     */
    private static final String TAG = "=====1=====";

    /**
     * Dish-type codes passed to dishListCallBack; each one selects a list slot and a model key,
     * and prefixes that callback's log lines.
     */
    private static final String DISH_TYPE_HOME_TOWN = "5";
    private static final String DISH_TYPE_FRESH = "7";
    /**
     * Page number sent with each section's first-page request.
     */
    private static final String FIRST_PAGE = "1";

    /**
     * Shared static ImageLoader; initialised in initView and paused by the scroll listener while
     * the list moves.
     */
    public static ImageLoader mScrollImageLoader;
    private View view;

    private StewardRecommendList mStewardRecommendList;

    private SwipeRefreshLayout srlRoot;
    private RecyclerView rvRoot;
    private RecommendRVAdapter mRecommendRVAdapter;
    private LoadingRVAdapter mLoadingRVAdapter;
    private EmptyRVAdapter mEmptyRVAdapter;

    /**
     * Height in pixels given to the loading and empty adapters. A value of 100 or less counts as
     * not yet known, and the show* methods then recompute it after layout.
     */
    private int mErrorLaoutHeight;

    private int mDp20px;
    private int mDp70px;

    /**
     * Page key sent with the list request; initData sets it from the parent's origin type.
     */
    private String pageKey = "homepage";

    /**
     * Set by a user-preferences event. While true, needRefresh and initData drop the cache and
     * reload; onRefresh clears it again.
     */
    private boolean isNeedRefresh;

    /**
     * Banner list last shown, kept so a new banner response can be compared with it and an
     * unchanged list does not redraw the flash view.
     */
    private List<BannerEntity> mHomeAdList = new ArrayList<>();

    /**
     * Minimum gap in milliseconds between handled location and city events; mPreEventTime records
     * when the last one was accepted.
     */
    private static final int EVENT_MIN_INTERVAL = 5000;
    private long mPreEventTime;


    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the cached list for the current origin type as soon as the fragment is created,
        // so the cache read in initData sees only what was stored after this point.
        clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept and returned on later calls. destoryView nulls it, so a view
        // created after onDestroyView is inflated anew.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recommend, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes first, and unregisterEventBus in onDestroyView undoes it. Because the
        // subscriber is sticky, it also receives the most recently posted EventEntity.
        EventBus.getDefault().register(this);
        initView(view);
        initData();
        initListener();
    }

    private void initView(View view) {
        // ImageLoader is a singleton; init is called with the shared configuration each time a
        // view is created.
        mScrollImageLoader = ImageLoader.getInstance();
        mScrollImageLoader.init(ImageLoaderUtils.mImageLoaderConfiguration);

        srlRoot = (SwipeRefreshLayout) view.findViewById(R.id.srl_root);
        rvRoot = (RecyclerView) view.findViewById(R.id.rv_root);

        srlRoot.setColorSchemeResources(R.color.red);
        srlRoot.setOnRefreshListener(RecommendFragment.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rvRoot.setLayoutManager(layoutManager);
        rvRoot.setHasFixedSize(true);
        // Reads the loading and error height saved by an earlier run. When it is 100 or less, the
        // show* methods compute and save it after layout.
        mErrorLaoutHeight = getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight();
        mLoadingRVAdapter = new LoadingRVAdapter(getContext());
        mEmptyRVAdapter = new EmptyRVAdapter(getContext());
    }

    private void initData() {
        // Pixel sizes of 20dp and 70dp, used in the height formulas of setLoadingHeight,
        // setErrorHeight and the show* methods.
        mDp20px = DensityUtil.dip2px(MainApplication.getContext(), 20);
        mDp70px = DensityUtil.dip2px(MainApplication.getContext(), 70);
        // Each ORIGIN_TYPE value selects both the page key sent with the request and which
        // preferences store holds the cache. Any other value keeps "homepage" and reads or writes
        // no cache.
        switch (StewardFragment.sOriginType) {
            case StewardFragment.ORIGIN_TYPE_NORMAL:
                pageKey = "homepage";
                break;
            case StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS:
                pageKey = "kitchendetailview";
                break;
            case StewardFragment.ORIGIN_TYPE_DISH_DETAILS:
                pageKey = "dishdetail";
                break;
            case StewardFragment.ORIGIN_TYPE_STORY:
                pageKey = "kitchenstory";
                break;
            default:
                break;
        }

        // A preferences change arrived before this view existed: drop the cache and request fresh
        // data at once, unless a refresh spinner is already running.
        if (isNeedRefresh) {
            clearCache();
            if (srlRoot != null && !srlRoot.isRefreshing()) {
                onRefresh();
            }
        } else {
            // With no pending flag, show the loading adapter and then use the cache if there is
            // one. Without network, a missing cache shows the network error. With network, a
            // missing cache starts the location step, which leads on to the list request.
            showLoading();
            StewardRecommendList cacheList = getFromCache();
            if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                showToast(getActivity(), "网络异常，请检测网络状况");
                if (cacheList == null) {
                    showNetworkError();
                } else {
                    // The cached list is replaced by the result of illegalCheck before it is
                    // rendered; the same happens in the network branch below.
                    mStewardRecommendList = cacheList.illegalCheck();
                    setAdapter();
                }
            } else {
                if (cacheList == null) {
                    location();
                } else {
                    mStewardRecommendList = cacheList.illegalCheck();
                    setAdapter();
                }
            }
        }
    }

    private void initListener() {
        // Image loading pauses while the list is dragged or settling and resumes when it comes to
        // rest.
        rvRoot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mScrollImageLoader != null) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            mScrollImageLoader.resume(); // 开启图片加载
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            mScrollImageLoader.pause(); // 暂停图片加载
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            mScrollImageLoader.pause();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Every show* method follows the same pattern. If the saved height is above 100, it sizes and
     * installs its adapter at once. Otherwise it posts a Runnable to the view that computes the
     * height as screen height minus the parent's app bar height minus 70dp, saves it, and then
     * installs the adapter. For example, 1920 - 300 - 210 gives 1410 px.
     */
    private void showLoading() {
        if (view != null) {
            if (mErrorLaoutHeight > 100) {
                setLoadingHeight();
                rvRoot.setAdapter(mLoadingRVAdapter);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT -
                                StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setLoadingHeight();
                        rvRoot.setAdapter(mLoadingRVAdapter);
                    }
                });
            }
            // isLogin already passes the login flag to the parent. A logged-out user also gets
            // showParentIsLogin(false) here.
            if (isLogin()) {
                showParentLoading();
            } else {
                showParentIsLogin(false);
            }
        }
    }

    /**
     * Installs the empty adapter in no-data mode and tells the parent; fillData reaches this when
     * every section resolved to nothing.
     */
    private void showNoData() {
        if (view != null) {
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_NODATA_ERROR);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_NODATA_ERROR);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT -
                                StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_NODATA_ERROR);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
            showParentNoData();
        }
    }

    private void showNetworkError() {
        if (view != null) {
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_NETWORK_ERROR);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_NETWORK_ERROR);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT -
                                StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_NETWORK_ERROR);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
            showParentNetworkError();
        }
    }

    /**
     * Clears the cache first, so the next initData finds no cached list and goes through the
     * location step again.
     */
    private void showLocationFail() {
        if (view != null) {
            clearCache();
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_LOCATION_FAIL);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_LOCATION_FAIL);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT -
                                StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_LOCATION_FAIL);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
            showParentLocationFail();
        }
    }

    private void showNotDevelop() {
        if (view != null) {
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_NOT_DEVELOP_ERROR);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_NOT_DEVELOP_ERROR);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT -
                                StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_NOT_DEVELOP_ERROR);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
            showParentNotDevelop();
        }
    }

    /**
     * isAlone returns false, so the loading height is just mErrorLaoutHeight.
     */
    private void setLoadingHeight() {
        mLoadingRVAdapter.setLoadingHeight(isAlone() ? mErrorLaoutHeight + mDp70px - mDp20px : mErrorLaoutHeight);
    }

    /**
     * With isAlone false, the error height is mErrorLaoutHeight, less 20dp unless the error type
     * equals 3. Example: with 1410 px stored and 20dp = 60 px, type 3 gets 1410 and any other type
     * gets 1350.
     */
    private void setErrorHeight(int type) {
        mEmptyRVAdapter.setErrorHeight(isAlone() ? mErrorLaoutHeight + mDp70px -
                (type == 3 ? mDp20px : mDp20px * 2) : mErrorLaoutHeight - (type == 3 ? 0 : mDp20px));
    }

    private boolean isAlone() {
        return false;
    }

    /**
     * Acts on the location manager's status code. Status 0 starts a location fix only when no
     * coordinate is stored yet; status 3 proceeds as if location had succeeded; any other status
     * waits for a location event.
     */
    private void location() {
        int state = HomeLocationManager.getInstance(getContext()).getLocationStatus();
        switch (state) {
            case 0:
                if (TextUtils.isEmpty(GlobalParams.NOW_COORDINATE)) {
                    HomeLocationManager.getInstance(getContext()).startLocation();
                }
                break;
            case 3:
                onLocationSuccess();
                break;
            default:
                break;
        }
    }

    private void showParentLoading() {
    }

    private void showParentNoData() {
        ((StewardFragment) getParentFragment()).showNoData();
    }

    private void showParentNetworkError() {
        ((StewardFragment) getParentFragment()).showNetworkError();
    }

    private void showParentLocationFail() {
        ((StewardFragment) getParentFragment()).showLocationFail();
    }

    private void showParentNotDevelop() {
        ((StewardFragment) getParentFragment()).showNotDevelop();
    }

    private void refreshParent() {
    }

    /**
     * Posting to the refresh layout runs the spinner and the request on a later pass of the main
     * thread. timeOutStop then hides the spinner after 3 s whatever the response.
     */
    private void firstObtain() {
        if (srlRoot != null) {
            srlRoot.post(new Runnable() {
                @Override
                public void run() {
                    if (srlRoot != null) {
                        srlRoot.setRefreshing(true);
                        onRefresh();
                    }
                }
            });
            timeOutStop();
        }
    }

    /**
     * Hides the spinner after 3000 ms even if no callback has rendered. firstObtain and onRefresh
     * each schedule one, so a refresh started by firstObtain gets two delayed stops.
     */
    private void timeOutStop() {
        //延时关闭刷新球
        srlRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        }, 3000);
    }

    @Override
    public void onRefresh() {
        // Without network: stop the spinner, show the network error with a toast, and send no
        // request.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            stopRefresh();
            showNetworkError();
            showToast(getActivity(), "网络异常，请检测网络状况");
            return;
        }
        // Called for its side effect of passing the login state to the parent.
        isLogin();
        // Cleared before the request, so a later needRefresh does not start a second reload for
        // the same event.
        isNeedRefresh = false;
        if (mControl != null) {
            // The response comes back through getRecommendListCallBack. With no control attached,
            // nothing is requested and no timeout is scheduled.
            mControl.getStewardRecommendList(pageKey);
            refreshParent();
            timeOutStop();
        }
    }

    private void refreshFlashView(List<BannerEntity> homeAdList, int position) {
        mRecommendRVAdapter.updateFlashView(homeAdList, position);
    }

    /**
     * Runs after the list arrives. It fires the request of each section whose entry in
     * mNeedReCallItemTypeArr equals 2. Each fired request is expected to decrement
     * mNeedReCallItemsCount once in its callback, because fillData renders only when that count is
     * zero or less.
     */
    private void getChildrenData() {
        Logger.e(TAG, "getChildrenData()");
        //推荐头部
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_HEADER) == 2) {
            mControl.getRecommendHeader(getSharedPreferences(StewardSharedPreferences.class).currentStateId());
        }
        //用户偏好
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_USER_PREFERENCES) == 2) {
            mControl.getMyPreference(0);
        }
        //Banner
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_FLASH_VIEW) == 2) {
            mControl.getRecommendBannerList(2);
        }

        //主厨家常菜
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_HOMETOWN_DISHES) == 2) {
            mControl.getRecommendHomeTownDishList(FIRST_PAGE);
        }
        //应季时菜
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_FRESH) == 2) {
            mControl.getRecommendFreshDishList(FIRST_PAGE);
        }
        //主厨推荐
        if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN) == 2 && isLogin()) {
            // The kitchen section is requested only for logged-in users. For a logged-out user,
            // the else branch does the callback's work itself: one decrement and a null slot,
            // which fillData later removes.
            mControl.getRecommendKitchenList(FIRST_PAGE);
        } else if (mStewardRecommendList.mNeedReCallItemTypeArr.get(RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN) == 2) {
            //未登录状态不拉取主厨推荐
            mStewardRecommendList.mNeedReCallItemsCount--;
            int kitchenListTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN);
            mStewardRecommendList.set(kitchenListTypePosition, null);
        }

    }

    /**
     * Called from every callback, but does nothing while requests are outstanding, so only the
     * last section to finish triggers a render. Null slots are then stripped. An empty list clears
     * the cache and shows no-data; otherwise a footer item is appended and the adapter is set.
     */
    private void fillData() {
        if (mStewardRecommendList.mNeedReCallItemsCount <= 0) {
            mStewardRecommendList.clearNullItem();
            if (mStewardRecommendList.isEmpty()) {
                clearCache();
                showNoData();
            } else {
                mStewardRecommendList.addFooterItem();
                setAdapter();
            }
        }
    }

    private void setAdapter() {
        // A new adapter is built when none exists or when the RecyclerView currently holds the
        // loading or empty adapter. Otherwise the existing adapter gets the new list and a full
        // notify.
        if (mRecommendRVAdapter == null || rvRoot.getAdapter() != mRecommendRVAdapter) {
            mRecommendRVAdapter = new RecommendRVAdapter(getContext(), mStewardRecommendList);
            mRecommendRVAdapter.setRecommendFragment(this);
            rvRoot.setAdapter(mRecommendRVAdapter);
        } else {
            mRecommendRVAdapter.setData(mStewardRecommendList);
            mRecommendRVAdapter.notifyDataSetChanged();
        }
        rvRoot.setHasFixedSize(true);
        stopRefresh();
    }

    private void cacheStewardRecommendList() {
        if (mStewardRecommendList != null) {
            String jsonStr = JSON.toJSONString(mStewardRecommendList);
            switch (StewardFragment.sOriginType) {
                case StewardFragment.ORIGIN_TYPE_NORMAL:
                    getSharedPreferences(RecommendNormalSharedPreferences.class).stewardRecommend(mStewardRecommendList);
                    getSharedPreferences(RecommendNormalSharedPreferences.class).stewardCacheDate(DateUtil.getCurrentDate());
                    break;
                case StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS:
                    getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardRecommend(mStewardRecommendList);
                    getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardCacheDate(DateUtil.getCurrentDate());
                    break;
                case StewardFragment.ORIGIN_TYPE_DISH_DETAILS:
                    getSharedPreferences(RecommendDishSharedPreferences.class).stewardRecommend(mStewardRecommendList);
                    getSharedPreferences(RecommendDishSharedPreferences.class).stewardCacheDate(DateUtil.getCurrentDate());
                    break;
                case StewardFragment.ORIGIN_TYPE_STORY:
                    getSharedPreferences(RecommendStorySharedPreferences.class).stewardRecommend(mStewardRecommendList);
                    getSharedPreferences(RecommendStorySharedPreferences.class).stewardCacheDate(DateUtil.getCurrentDate());
                    break;
                default:
                    break;
            }

            Logger.e(TAG + "cache = ", jsonStr);
        }
    }

    /**
     * Reads the cached list from the preferences store that matches the origin type. Unknown types
     * yield null, which initData treats as no cache.
     */
    private StewardRecommendList getFromCache() {
        StewardRecommendList stewardRecommendList = null;
        switch (StewardFragment.sOriginType) {
            case StewardFragment.ORIGIN_TYPE_NORMAL:
                stewardRecommendList = getSharedPreferences(RecommendNormalSharedPreferences.class).stewardRecommend();
                break;
            case StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS:
                stewardRecommendList = getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardRecommend();
                break;
            case StewardFragment.ORIGIN_TYPE_DISH_DETAILS:
                stewardRecommendList = getSharedPreferences(RecommendDishSharedPreferences.class).stewardRecommend();
                break;
            case StewardFragment.ORIGIN_TYPE_STORY:
                stewardRecommendList = getSharedPreferences(RecommendStorySharedPreferences.class).stewardRecommend();
                break;
            default:
                break;
        }

        return stewardRecommendList;
    }

    /**
     * Returns the stored cache date for the origin type, or 0 for unknown types. onFResume clears
     * the cache when this value is below DateUtil.getCurrentDate().
     */
    private int getCacheDate() {
        int stewardCacheDate = 0;
        switch (StewardFragment.sOriginType) {
            case StewardFragment.ORIGIN_TYPE_NORMAL:
                stewardCacheDate = getSharedPreferences(RecommendNormalSharedPreferences.class).stewardCacheDate();
                break;
            case StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS:
                stewardCacheDate = getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardCacheDate();
                break;
            case StewardFragment.ORIGIN_TYPE_DISH_DETAILS:
                stewardCacheDate = getSharedPreferences(RecommendDishSharedPreferences.class).stewardCacheDate();
                break;
            case StewardFragment.ORIGIN_TYPE_STORY:
                stewardCacheDate = getSharedPreferences(RecommendStorySharedPreferences.class).stewardCacheDate();
                break;
            default:
                break;
        }

        return stewardCacheDate;
    }

    /**
     * Writes null into the matching store; the stored cache date is left unchanged.
     */
    private void clearCache() {
        switch (StewardFragment.sOriginType) {
            case StewardFragment.ORIGIN_TYPE_NORMAL:
                getSharedPreferences(RecommendNormalSharedPreferences.class).stewardRecommend(null);
                break;
            case StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS:
                getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardRecommend(null);
                break;
            case StewardFragment.ORIGIN_TYPE_DISH_DETAILS:
                getSharedPreferences(RecommendDishSharedPreferences.class).stewardRecommend(null);
                break;
            case StewardFragment.ORIGIN_TYPE_STORY:
                getSharedPreferences(RecommendStorySharedPreferences.class).stewardRecommend(null);
                break;
            default:
                break;
        }
        Logger.e(TAG + "cache = ", "clearCache");
    }

    /**
     * Touches the spinner only while it is showing, so the repeated calls from timeouts and
     * setAdapter have no further effect.
     */
    private void stopRefresh() {
        if (srlRoot != null && srlRoot.isRefreshing()) {
            srlRoot.setRefreshing(false);
        }
    }

    //是否重新刷新页面,并返回结果
    private boolean needRefresh() {
        // Reloads only when the flag is set, the layout exists and no refresh is running. It
        // clears the cache, asks the parent to reset its UI and calls onRefresh, which clears the
        // flag. Returns true when a reload started.
        if (srlRoot != null && !srlRoot.isRefreshing() && isNeedRefresh) {
            clearCache();
            resetUI();
            if (srlRoot != null && !srlRoot.isRefreshing()) {
                onRefresh();
            }
            return true;
        }
        return false;
    }

    private void resetUI() {
        ((StewardFragment) getParentFragment()).resetUI();
    }

    /**
     * Unregisters only if this instance is currently registered.
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. A user-preferences event marks the data stale and reloads at once
     * if possible. Location and city events share one throttle: if one is accepted at t=10000 ms,
     * any other arriving before t=15000 is dropped, so a failure right after a success is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        String eventType = event.getType();
        if (eventType.equals("TYPE_UPDATE_USER_PREFERENCES")) {
            isNeedRefresh = true;
            needRefresh();
        } else if (eventType.equals("type_location_success") ||
                eventType.equals("type_location_failed") ||
                eventType.equals("type_location_updated") ||
                eventType.equals("TYPE_CITY_NOT_DEVELOP") ||
                eventType.equals("TYPE_UPDATE_USER_PREFERENCES")) {
            long currentEventTime = System.currentTimeMillis();
            if (currentEventTime - mPreEventTime >= EVENT_MIN_INTERVAL) {
                mPreEventTime = currentEventTime;
            } else {
                return;
            }
            // Location success and location update both take the success path; not-developed and
            // failure events show their error adapters.
            switch (eventType) {
                case "type_location_success":
                case "type_location_updated":
                    onLocationSuccess();
                    break;
                case "TYPE_CITY_NOT_DEVELOP":
                    onNotDevelop();
                    break;
                case "type_location_failed":
                    onLocationFailed();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isLogin() {
        // Logged in if the base class says so or the stored loginSuccess flag is true. Each call
        // also passes the result to the parent, and onRefresh and onFResume call it for that
        // reason.
        boolean isLogin = super.isLogin() || PreferenceHelper.getBoolean(getContext(), "loginSuccess");
        showParentIsLogin(isLogin);
        return isLogin;
    }

    /**
     * The null check lets this run while the fragment has no parent; the other parent calls cast
     * without it.
     */
    private void showParentIsLogin(boolean isLogin) {
        if (getParentFragment() != null) {
            ((StewardFragment) getParentFragment()).showIsLogin(isLogin);
        }
    }

    private void onNotDevelop() {
        showNotDevelop();
    }

    /**
     * With no list yet, it always loads. Otherwise a city status of 4 shows the not-developed
     * state. A new load happens only when no address is saved or the current address differs from
     * the saved one, and the new address is then saved.
     */
    private void onLocationSuccess() {
        if (mStewardRecommendList == null) {
            firstObtain();
        } else {
            boolean isNotDevelop = (HomeLocationManager.getInstance(mContext)).getCityStatus() == 4;
            if (isNotDevelop) {
                showNotDevelop();
            } else {
                String poiName = HomeLocationManager.getInstance(mContext).getLocationUpdatedEntity().currentAddress;
                String cachedPoiName = getSharedPreferences(StewardSharedPreferences.class).poiName();
                Logger.e(TAG, "cachedPoiName = " + cachedPoiName + ", poiName = " + poiName);
                if (TextUtils.isEmpty(cachedPoiName) || !(cachedPoiName.equals(poiName))) {
                    //位置名称变化时才刷新管家页面
                    firstObtain();
                    getSharedPreferences(StewardSharedPreferences.class).poiName(poiName);
                }
            }
        }
    }

    private void onLocationFailed() {
        showLocationFail();
    }

    /**
     * Handles the list response stored in the model under StewardRecommendList. When
     * dealBaseMessage returns true, nothing more is done here. A null payload shows the network
     * error; otherwise init completes the list, getChildrenData fires the section requests, and
     * fillData renders if none are outstanding.
     */
    public void getRecommendListCallBack() {
        BaseTypeEntity<StewardRecommendList> baseMessage = (BaseTypeEntity<StewardRecommendList>)
                (mModel.get("StewardRecommendList"));

        if (baseMessage != null) {
            Logger.d("=====1=====", baseMessage.toString());
            if (StewardUtil.dealBaseMessage(this, baseMessage)) {

            } else {
                mStewardRecommendList = baseMessage.data;
                if (mStewardRecommendList == null) {
                    Logger.e(TAG, "StewardRecommendList 获取数据失败处理");
                    showToast("获取数据失败");
                    showNetworkError();
                } else {
                    //补全参数等
                    mStewardRecommendList.init();
                    getChildrenData();
                    fillData();
                }
            }
        }
    }

    /**
     * Header callback. The counter is decremented before any check, so every outcome counts toward
     * completion. A missing response or empty header nulls the slot and also drops the adapter
     * reference, so the next render builds a new adapter. Otherwise the existing slot item, or a
     * new one built from the header, receives the data.
     */
    public void getRecommendHeaderCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        BaseTypeEntity<RecommendHeader> baseMessage = (BaseTypeEntity<RecommendHeader>)
                (mModel.get("RecommendHeader"));
        int headerTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_HEADER);
        if (baseMessage == null) {
            Logger.e(TAG + 3, "RecommendHeader 为空");
            mRecommendRVAdapter = null;
            mStewardRecommendList.set(headerTypePosition, null);
            fillData();
        } else {
            Logger.d(TAG + 2, baseMessage.toString());
            if (StewardUtil.dealBaseMessage(this, baseMessage)) {
            } else {
                RecommendHeader recommendPreferences = baseMessage.data;
                if (recommendPreferences == null || recommendPreferences.isEmpty()) {
                    Logger.e(TAG + 3, "RecommendHeader 为空");
                    mRecommendRVAdapter = null;
                    mStewardRecommendList.set(headerTypePosition, null);
                    fillData();
                } else {
                    StewardRecommendItem headerTypeItem = mStewardRecommendList.get(headerTypePosition);
                    if (headerTypeItem == null) {
                        headerTypeItem = new StewardRecommendItem(recommendPreferences);
                    }
                    headerTypeItem.setHeaderData(recommendPreferences);
                    mStewardRecommendList.set(headerTypePosition, headerTypeItem);
                    fillData();
                    Logger.d(TAG + 1, "getRecommendHeader 成功");
                }
            }
        }
    }

    /**
     * A null response, null data, non-zero code, or missing or empty tag list each hide the
     * preferences section by nulling its slot. Otherwise the slot item is filled, and created
     * first if absent.
     */
    public void getMyPreferenceCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        int preferencesTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_USER_PREFERENCES);
        BaseTypeEntity<MyPreferenceData> data = (BaseTypeEntity<MyPreferenceData>)
                (mModel.get("MyPreferenceData"));

        if (data == null || data.getData() == null || data.getCode() != 0 ||
                data.getData().getTags() == null || data.getData().getTags().size() <= 0) {
            //为空或异常时不显示,只需要把 item 置为空即可
            Logger.e(TAG + 3, "RecommendPreferences 为空");
            mStewardRecommendList.set(preferencesTypePosition, null);
            fillData();
            return;
        }

        MyPreferenceData myPreferenceData = data.getData();
        StewardRecommendItem preferencesTypeItem = mStewardRecommendList.get(preferencesTypePosition);
        if (preferencesTypeItem == null) {
            preferencesTypeItem = new StewardRecommendItem(myPreferenceData);
        }
        preferencesTypeItem.setPreferencesData(myPreferenceData);
        mStewardRecommendList.set(preferencesTypePosition, preferencesTypeItem);
        fillData();
        Logger.d(TAG + 1, "getRecommendPreferences 成功");
    }

    /**
     * The slot position comes from the model's position entry rather than getViewTypePosition, and
     * it must be present because it is unboxed to int. A null response nulls that slot. An error
     * code or missing data empties the kept banner list and redraws the flash view empty. An
     * unchanged list skips the redraw, and a changed list replaces the kept one before the redraw.
     */
    public void getBannerListCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        BaseTypeEntity<BannerData> bannerData = (BaseTypeEntity<BannerData>) (mModel.get("HomeAd"));
        int position = (int) mModel.get("position");

        if (bannerData == null) {
            Logger.e(TAG + 3, "BannerList 为空");
            mStewardRecommendList.set(position, null);
            fillData();
        } else {
            Logger.d(TAG + 2, bannerData.toString());
            BannerData data = bannerData.getData();
            if (data == null || bannerData.getCode() != 0) {
                // 为空时清空轮播图数据
                Logger.e(TAG + 3, "BannerList 为空");
                mHomeAdList.clear();
            } else {
                if (!HomeDataManager.isBannerListChanged(mHomeAdList, data.getList())) {
                    //如果内容没有变化不进行刷新
                    Logger.d(TAG, "Banner 不需要更新");
                    fillData();
                    return;
                }
                mHomeAdList.clear();
                if (data.getList().size() > 0) {
                    mHomeAdList.addAll(data.getList());
                }

            }
            refreshFlashView(mHomeAdList, position);
            fillData();
            Logger.d(TAG + 1, "getBannerList 成功");
        }
    }

    /**
     * Both dish callbacks decrement the counter and then share dishListCallBack.
     */
    public void getRecommendHomeTownDishListCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        dishListCallBack(DISH_TYPE_HOME_TOWN);
    }

    public void getRecommendFreshDishListCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        dishListCallBack(DISH_TYPE_FRESH);
    }

    /**
     * The type selects the slot and the model key. The home-town code uses TYPE_HOMETOWN_DISHES
     * and RecommendHomeTownDishList; any other value uses the fresh section. Missing or empty data
     * nulls the slot; otherwise the slot item is filled, created from the list if absent.
     */
    private void dishListCallBack(String dishType) {
        int dishTypePosition;
        BaseTypeEntity<StewardDishList> baseMessage;

        if (DISH_TYPE_HOME_TOWN.equals(dishType)) {
            dishTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_HOMETOWN_DISHES);
            baseMessage = (BaseTypeEntity<StewardDishList>)
                    (mModel.get("RecommendHomeTownDishList"));
        } else {
            dishTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_FRESH);
            baseMessage = (BaseTypeEntity<StewardDishList>)
                    (mModel.get("RecommendFreshDishList"));
        }

        if (baseMessage == null) {
            Logger.e(TAG + 3, dishType + "RecommendDishList 为空");
            mStewardRecommendList.set(dishTypePosition, null);
            fillData();
        } else {
            Logger.d(TAG + 2, baseMessage.toString());
            if (StewardUtil.dealBaseMessage(this, baseMessage)) {
            } else {
                StewardDishList recommendDishList = baseMessage.data;
                if (recommendDishList == null || recommendDishList.isEmpty()) {
                    Logger.e(TAG + 3, dishType + "RecommendDishList 为空");
                    mStewardRecommendList.set(dishTypePosition, null);
                    fillData();
                } else {
                    StewardRecommendItem dishTypeItem = mStewardRecommendList.get(dishTypePosition);
                    if (dishTypeItem == null) {
                        dishTypeItem = new StewardRecommendItem(recommendDishList);
                    }
                    dishTypeItem.setDishListData(recommendDishList);
                    mStewardRecommendList.set(dishTypePosition, dishTypeItem);
                    fillData();
                    Logger.d(TAG + 1, dishType + "getRecommendDishList 成功");
                }
            }
        }
    }

    /**
     * Reached only for logged-in users, because getChildrenData handles the logged-out case
     * itself. The slot handling matches the other section callbacks.
     */
    public void getRecommendKitchenListCallBack() {
        mStewardRecommendList.mNeedReCallItemsCount--;
        int kitchenListTypePosition = mStewardRecommendList.getViewTypePosition(RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN);
        BaseTypeEntity<RecommendKitchenList> baseMessage = (BaseTypeEntity<RecommendKitchenList>)
                (mModel.get("RecommendKitchenList"));
        if (baseMessage == null) {
            Logger.e(TAG + 3, "RecommendKitchenList 为空");
            mStewardRecommendList.set(kitchenListTypePosition, null);
            fillData();
        } else {
            Logger.d(TAG + 2, baseMessage.toString());
            if (StewardUtil.dealBaseMessage(this, baseMessage)) {

            } else {
                RecommendKitchenList recommendKitchenList = baseMessage.data;
                if (recommendKitchenList == null || recommendKitchenList.isEmpty()) {
                    Logger.e(TAG + 3, "RecommendKitchenList 为空");
                    mStewardRecommendList.set(kitchenListTypePosition, null);
                    fillData();
                } else {
                    StewardRecommendItem kitchenListTypeItem = mStewardRecommendList.get(kitchenListTypePosition);
                    if (kitchenListTypeItem == null) {
                        kitchenListTypeItem = new StewardRecommendItem(recommendKitchenList);
                    }
                    kitchenListTypeItem.setKitchenListData(recommendKitchenList);
                    mStewardRecommendList.set(kitchenListTypePosition, kitchenListTypeItem);
                    fillData();
                    Logger.d(TAG + 1, "getRecommendKitchenList 成功");
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes that arrive before the layout is inflated are ignored; later ones map
        // to onFResume and onFPause.
        super.setUserVisibleHint(isVisibleToUser);
        if (view != null) {
            if (isVisibleToUser) {
                onFResume();
            } else {
                onFPause();
            }
        }
    }

    /**
     * Restarts the banner flashing and updates the parent's login display. It then reloads if a
     * preferences change is pending; if not, it clears a cache whose saved date is before
     * DateUtil's current value.
     */
    public void onFResume() {
        Logger.d("RecommendFragment -- onFResume");
        if (mRecommendRVAdapter != null) {
            mRecommendRVAdapter.startFlash();
        }
        isLogin();
        boolean refresh = needRefresh();
        if (!refresh) {
            //缓存不是当天的则清除缓存
            int stewardCacheTime = getCacheDate();
            if (stewardCacheTime < DateUtil.getCurrentDate()) {
                clearCache();
            }
        }
    }

    /**
     * Pauses the adapter when the page is hidden; onFResume restarts its flashing.
     */
    public void onFPause() {
        Logger.d("RecommendFragment -- onFPause");
        if (mRecommendRVAdapter != null) {
            mRecommendRVAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        // Also checks for a pending preferences reload whenever the host resumes.
        super.onResume();
        Logger.d("RecommendFragment -- onResume");
        needRefresh();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event arrives during teardown. destoryView runs before
        // destoryData because it calls onDestory on the adapter that destoryData then nulls.
        unregisterEventBus();
        destoryView();
        destoryData();
        super.onDestroyView();
    }

    /**
     * Empties and drops the data. mHomeAdList becomes a new empty list, so the next banner
     * response is compared against nothing.
     */
    private void destoryData() {
        if (mStewardRecommendList != null) {
            mStewardRecommendList.clear();
        }
        if (mHomeAdList != null) {
            mHomeAdList.clear();
        }
        mLoadingRVAdapter = null;
        mEmptyRVAdapter = null;
        mStewardRecommendList = null;
        mRecommendRVAdapter = null;
        mHomeAdList = new ArrayList<>();
    }

    /**
     * Nulls the kept layout and widgets, so onCreateView inflates anew and the show* methods skip
     * their work while no layout exists.
     */
    private void destoryView() {
        Logger.d("RecommendFragment -- onFPause");
        if (mRecommendRVAdapter != null) {
            mRecommendRVAdapter.onDestory();
        }
        view = null;
        srlRoot = null;
        rvRoot = null;
    }
}
