/*
 * Shows a collapsing header (background image, title and intro text) above a two-tab pager of
 * recommendations and a message center, and keeps the header text in step with login, loading,
 * error and fetched states. The header height is measured once after layout, cached in
 * StewardSharedPreferences, and then reused to size the image and to drive the app-bar offset
 * listener that whitens the title bar once the header has collapsed. Visibility reported through
 * setUserVisibleHint drives onFResume and onFPause, and the first visible pass with a network
 * connection triggers a refresh. onRefresh asks mControl for header info, which
 * getStewardHeaderCallBack later reads from mModel. onDestroyView unregisters the listener and
 * nulls the view fields, so any view-touching method needs a live view.
 */
package com.renrorio.huijia.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.StewardFragmentAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardHeaderInfo;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.NoScrollViewPager;

public class StewardFragment extends BaseFragment<StewardControl> implements AppBarLayout.OnOffsetChangedListener {

    private static final String EXTRA_ISALONE_KEY = "isAlone";
    public static final String EXTRA_TAB_KEY = "tab";
    public static final String EXTRA_ORIGIN_TYPE_KEY = "originType";

    public static final int ORIGIN_TYPE_NORMAL = 0;
    // 厨房详情
    public static final int ORIGIN_TYPE_KITCHEN_DETAILS = 1;
    // 菜品详情
    public static final int ORIGIN_TYPE_DISH_DETAILS = 2;
    // 管家故事
    public static final int ORIGIN_TYPE_STORY = 3;
    /**
     * Static, so one value is shared by every instance for the life of the process.
     */
    public static int sOriginType = ORIGIN_TYPE_NORMAL;

    public static final int TAB_INDEX_RECOMMEND = 0;

    private static final String TAG = StewardFragment.class.getSimpleName();
    // 未登录
    private static final String UNLOGIN = "立即登录";
    private static final String UNLOGIN_TIP = "获取偏好菜系、常吃美食等个性化美食推荐";

    private static final String LOADING = "加载中";
    private static final String LOADING_TIP = "正在加载数据...";
    // 位置信息获取失败
    private static final String LOCATION_FAIL = "定位失败";
    private static final String LOCATION_FAIL_TIP = "难得片刻的休憩，放下手机，活动一下身体，或许你会发现身边的美好~";

    private static final String NETWORK_ERROE = "网络错误";
    private static final String NETWORK_ERROE_TIP = "本来生活已如此艰辛，不如好好享受这没有网络的片刻休憩~";

    private static final String NO_DATA = "没有数据";
    private static final String NO_DATA_TIP = "没有数据~";
    // 城市未开通
    private static final String NOT_DEVELOP = "城市未开通";
    private static final String NOT_DEVELOP_TIP = "没有“回家吃饭”，也要记得回家吃饭~";

    private TabLayout tlTitle;
    private AppBarLayout ablHeader;
    private HJTextView tvTabMessageCenter;
    private NoScrollViewPager vpContent;
    private StewardFragmentAdapter mStewardFragmentAdapter;
    private ImageView ivHeaderBg;
    private TextView tvSolarterm;
    private TextView tvSolartermIntro;
    private ImageView ivClose;
    private LinearLayout llTitle;
    private RelativeLayout rlHeader;

    private boolean isAlone = false;
    private boolean isStewardActivity = false;
    private ViewGroup viewRoot;
    private LayoutInflater mInflater;
    private boolean isAddOffsetListener = false;
    private boolean mIsShowUnLogin = false;
    private int mHeaderHeight;
    /**
     * Static and public, so other classes can read the resolved header height without an instance;
     * it is written each time that height is resolved.
     */
    public static int APP_BAR_LAYOUT_HEIGHT;
    private ViewGroup.LayoutParams mHeaderImageLP;
    /**
     * Header height minus tab-strip height, the scroll distance before the title bar covers the
     * image. It stays 0 until measured, and onOffsetChanged divides by it.
     */
    private float mImageTotalOffset;
    private int mTab;
    private Drawable mGotoLoginDrawable;
    /**
     * Stays true until the first visible pass with a network connection has called onRefresh, so
     * that automatic refresh runs once per fragment instance.
     */
    private boolean isCreate = true;

    public static StewardFragment newInstance() {
        StewardFragment fragment = new StewardFragment();
        return fragment;
    }

    /**
     * A true isAlone shows the close button and refreshes from onCreate. Any tab other than
     * TAB_INDEX_RECOMMEND opens the message center page.
     */
    public static StewardFragment newInstance(boolean isAlone, int tab) {
        StewardFragment fragment = new StewardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ISALONE_KEY, isAlone);
        bundle.putInt(EXTRA_TAB_KEY, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreate = true;
        getBundleData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        viewRoot = (ViewGroup) inflater.inflate(R.layout.fragment_steward, container, false);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set here to a
        // square of the drawable's minimum width.
        mGotoLoginDrawable = getResources().getDrawable(R.drawable.icon_main_home_wish_eat);
        int minWidth = mGotoLoginDrawable.getMinimumWidth();
        mGotoLoginDrawable.setBounds(0, 0, minWidth, minWidth);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void getBundleData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            isAlone = bundle.getBoolean(EXTRA_ISALONE_KEY);
            mTab = bundle.getInt(EXTRA_TAB_KEY);
            // This runs in onCreate, before any view exists, so the isLogin call inside onRefresh
            // can only record mIsShowUnLogin through the guard in showIsLogin.
            if (isAlone)
                onRefresh();
        }
    }

    private void initView(View v) {
        viewRoot = (ViewGroup) v;
        ivHeaderBg = (ImageView) v.findViewById(R.id.iv_headerbg);
        ablHeader = (AppBarLayout) v.findViewById(R.id.abl_header);
        tvSolarterm = (TextView) v.findViewById(R.id.tv_solarterm);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        tvSolartermIntro = (TextView) v.findViewById(R.id.tv_solarterm_intro);
        llTitle = (LinearLayout) v.findViewById(R.id.ll_title);
        tlTitle = (TabLayout) v.findViewById(R.id.tab_title);
        vpContent = (NoScrollViewPager) v.findViewById(R.id.nsvp_content);
        rlHeader = (RelativeLayout) v.findViewById(R.id.rl_header);
        setSongTiTypeface(tvSolarterm);

        ivClose.setVisibility(isAlone ? View.VISIBLE : View.GONE);
        mHeaderImageLP = ivHeaderBg.getLayoutParams();
        // Must follow the mHeaderImageLP assignment, because getHeaderImageHeight writes the
        // resolved height into those params.
        getHeaderImageHeight();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Recorded so destoryView removes the listener only when it was actually added.
        isAddOffsetListener = true;
        ablHeader.addOnOffsetChangedListener(this);

        tvSolarterm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The title acts as a login link only while the logged-out prompt is shown. Every
                // other state setter clears this flag.
                if (mIsShowUnLogin && getContext() != null){
                    NavigateManager.gotoLoginActivity(getContext(), null);
                }
            }
        });
    }

    private void initData() {

        // When true, header scrolling also toggles the hosting StewardActivity's bottom close
        // control in onOffsetChanged.
        if (getActivity() != null && getActivity() instanceof StewardActivity)
            isStewardActivity = true;

        // Kept in a field so showNewMessageTip can toggle its red dot later.
        tvTabMessageCenter = createTabTextView("消息中心");

        // Tabs are added in pager order, so tab position 0 is the recommend page and 1 is the
        // message center. onTabSelected relies on that mapping to pick the header image.
        tlTitle.addTab(tlTitle.newTab().setCustomView(createTabTextView("为你推荐")), true);
        tlTitle.addTab(tlTitle.newTab().setCustomView(tvTabMessageCenter));

        mStewardFragmentAdapter = new StewardFragmentAdapter(getChildFragmentManager());
        vpContent.setAdapter(mStewardFragmentAdapter);
        // This listener moves the tab indicator when the pager changes, and the tab listener below
        // moves the pager when a tab is chosen, so the two stay linked both ways.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTitle));

        tlTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                vpContent.setCurrentItem(position);
                // 切换tab切换头部图
                ivHeaderBg.setImageResource(position == 0 ? R.drawable.steward_img_recommend_header : R.drawable.steward_img_messagecenter_header);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Any nonzero tab lands on page 1. For example, a tab of 5 still opens the message center.
        if (mTab != TAB_INDEX_RECOMMEND)
            vpContent.setCurrentItem(1);
    }

    /**
     * 获取背景图高度
     */
    private void getHeaderImageHeight() {

        // Heights of 100 px or less count as not yet known. A cached header of 600 with a cached
        // tab strip of 120 gives an image offset of 480.
        if (mHeaderHeight <= 100) {
            mHeaderHeight = getSharedPreferences(StewardSharedPreferences.class).stewardHeaderHeight();
            if (mHeaderHeight > 100) {
                int tabHeight = getSharedPreferences(StewardSharedPreferences.class).stewardTabTitleHeight();
                mImageTotalOffset = mHeaderHeight - tabHeight;
                mHeaderImageLP.height = mHeaderHeight;
                ivHeaderBg.setLayoutParams(mHeaderImageLP);
                APP_BAR_LAYOUT_HEIGHT = mHeaderHeight;
            } else {
                // Posted so it runs after layout, when getMeasuredHeight is non-zero. The null
                // check covers a view destroyed before the runnable runs.
                ablHeader.post(new Runnable() {
                    @Override
                    public void run() {

                        if (ablHeader != null) {
                            mHeaderHeight = ablHeader.getMeasuredHeight();
                            int tabTitleHeight = tlTitle.getHeight();
                            mImageTotalOffset = mHeaderHeight - tabTitleHeight;
                            mHeaderImageLP.height = mHeaderHeight;
                            ivHeaderBg.setLayoutParams(mHeaderImageLP);
                            APP_BAR_LAYOUT_HEIGHT = mHeaderHeight;
                            getSharedPreferences(StewardSharedPreferences.class).stewardTabTitleHeight(tabTitleHeight);
                            getSharedPreferences(StewardSharedPreferences.class).stewardHeaderHeight(mHeaderHeight);
                        }

                    }
                });
            }
            // In the posted branch, the runnable has not run at this point, so
            // mHeaderImageLP.height is still the layout's own value rather than the measured
            // height. The header block is made 40dp shorter than the image.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlHeader.getLayoutParams();
            params.height = mHeaderImageLP.height - DensityUtil.dip2px(mContext, 40);
            rlHeader.setLayoutParams(params);

        }
    }


    /**
     * Every login check also refreshes the header prompt, so callers such as onResume and
     * onFResume update the UI simply by asking.
     */
    @Override
    protected boolean isLogin() {
        boolean isLogin = super.isLogin();
        showIsLogin(isLogin);

        return isLogin;
    }

    public void resetUI() {
        vpContent.scrollBy(0, 0);
    }

    /**
     * Returns to the recommend page and asks the adapter to refresh all of its pages. Each step is
     * skipped when its view or adapter is already gone.
     */
    public void reset() {
        if (vpContent != null)
            vpContent.setCurrentItem(TAB_INDEX_RECOMMEND);
        if (mStewardFragmentAdapter != null)
            mStewardFragmentAdapter.refreshAll();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // With a total of 480, an offset of -240 gives 0.5 and leaves the bar transparent, while
        // -480 gives 0 and turns it white. Before measurement the divisor is 0: a nonzero offset
        // gives -Infinity, which is white, and offset 0 gives NaN, which is transparent.
        float alpha = 1.0f - Math.abs(verticalOffset / mImageTotalOffset);
        if (alpha <= 0.0f) {
            llTitle.setBackgroundColor(Color.WHITE);
        } else {
            llTitle.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isStewardActivity) {
            StewardActivity stewardActivity = (StewardActivity) getActivity();
            // The close control appears once the bar has scrolled more than 100 px up.
            if (verticalOffset < -100) {
                stewardActivity.showBottomClose(true);
            } else {
                stewardActivity.showBottomClose(false);
            }
        }


    }

    /**
     * viewRoot is passed only to supply layout params and is not attached, so this needs mInflater
     * and viewRoot from onCreateView.
     */
    private HJTextView createTabTextView(String text) {
        HJTextView hjtv = (HJTextView) mInflater.inflate(R.layout.item_steward_tab, viewRoot, false);
        hjtv.setText(text);
        return hjtv;
    }

    public boolean isAlone() {
        return isAlone;
    }

    /**
     * Fetches only when logged in. getStewardHeaderCallBack reads the result from mModel under
     * "StewardHeaderInfo".
     */
    public void onRefresh() {
        if (isLogin()) {
            mControl.getStewardHeaderInfo();
        }
    }

    /**
     * Requires initData to have run, because tvTabMessageCenter is created there.
     */
    public void showNewMessageTip(boolean isShow) {
        tvTabMessageCenter.showRedPoint(isShow);
    }

    // 是否登录，直接设置
    public void showIsLogin(boolean login) {
        // views do not exist yet when called from onCreate
        if (tvSolarterm == null) {
            mIsShowUnLogin = !login;
            return;
        }
        // Logging in removes only the login icon. The old prompt text stays until a loading or
        // data state overwrites it.
        if (login) {
            mIsShowUnLogin = false;
            tvSolarterm.setCompoundDrawables(null, null, null, null);
        } else {
            mIsShowUnLogin = true;
            tvSolarterm.setText(UNLOGIN);
            tvSolartermIntro.setText(UNLOGIN_TIP);
            tvSolarterm.setCompoundDrawables(null, null, mGotoLoginDrawable, null);
        }
    }

    // 加载中
    public void showLoading() {
        // This and the following state setters share the same pattern: clear the login flag,
        // remove the icon, and set a title and tip pair. They assume the views exist.
        mIsShowUnLogin = false;
        tvSolarterm.setCompoundDrawables(null, null, null, null);
        tvSolarterm.setText(LOADING);
        tvSolartermIntro.setText(LOADING_TIP);
    }

    // 没有数据
    public void showNoData() {
        mIsShowUnLogin = false;
        tvSolarterm.setCompoundDrawables(null, null, null, null);
        tvSolarterm.setText(NO_DATA);
        tvSolartermIntro.setText(NO_DATA_TIP);
    }

    // 网络错误
    public void showNetworkError() {
        mIsShowUnLogin = false;
        tvSolarterm.setCompoundDrawables(null, null, null, null);
        tvSolarterm.setText(NETWORK_ERROE);
        tvSolartermIntro.setText(NETWORK_ERROE_TIP);
    }

    // 定位失败
    public void showLocationFail() {
        mIsShowUnLogin = false;
        tvSolarterm.setCompoundDrawables(null, null, null, null);
        tvSolarterm.setText(LOCATION_FAIL);
        tvSolartermIntro.setText(LOCATION_FAIL_TIP);
    }

    // 城市未开通
    public void showNotDevelop() {
        mIsShowUnLogin = false;
        tvSolarterm.setCompoundDrawables(null, null, null, null);
        tvSolarterm.setText(NOT_DEVELOP);
        tvSolartermIntro.setText(NOT_DEVELOP_TIP);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager host reports visibility here, and that visibility rather than onResume and
        // onPause decides when the fragment resumes or pauses.
        if (isVisibleToUser)
            onFResume();
        else
            onFPause();
    }

    private void onFResume() {

        // Both branches show the root and retry the height lookup, in case the earlier posted
        // measurement has not yet been cached. Only the connected branch checks login and may
        // refresh.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            // 1 没有网络
            viewRoot.setVisibility(View.VISIBLE);
            getHeaderImageHeight();
            MainActivity.sCurrentPage = 1;
            showToast("网络错误");
        } else {
            viewRoot.setVisibility(View.VISIBLE);
            getHeaderImageHeight();
            // 2 有网络
            isLogin();
            MainActivity.sCurrentPage = 1;
            // Only the first connected visible pass refreshes automatically. Later passes depend
            // on callers of onRefresh or reset.
            if (isCreate) {
                onRefresh();
                isCreate = false;
            }
        }
    }

    private void onFPause() {
        Logger.d("StewardFragment == onFPause");
        if (mStewardFragmentAdapter != null)
            mStewardFragmentAdapter.onFPause();
    }

    @Override
    public void onResume() {

        // The login state is rechecked on every resume, so returning from the login screen clears
        // the prompt.
        isLogin();
        super.onResume();
    }

    public void getStewardHeaderCallBack() {

        // The cast is unchecked, and the value is null when no header info has been stored yet.
        BaseTypeEntity<StewardHeaderInfo> baseMessage = (BaseTypeEntity<StewardHeaderInfo>) mModel.get("StewardHeaderInfo");
        if (baseMessage != null) {

            Logger.d(baseMessage.toString());
            // The fetched title and description are applied only when StewardUtil.dealBaseMessage
            // returns false.
            if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
                tvSolarterm.setText(baseMessage.data.getTitle());
                tvSolartermIntro.setText(baseMessage.data.getDesc());
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is paused here only when it is not the one the user sees.
        if (!getUserVisibleHint()) {
            onFPause();
        }
    }

    @Override
    public void onDestroyView() {
        destoryView();
        super.onDestroyView();
    }

    private void destoryView() {

        // The listener is removed only once, guarded by the flag set in initView.
        if (isAddOffsetListener) {
            ablHeader.removeOnOffsetChangedListener(this);
            isAddOffsetListener = false;
        }

        if (mStewardFragmentAdapter != null)
            mStewardFragmentAdapter.onFDestroy();

        // These fields are nulled after the adapter teardown. The posted measuring runnable and
        // showIsLogin test these fields for null before using them.
        viewRoot = null;
        ivHeaderBg = null;
        ablHeader = null;
        tvSolarterm = null;
        ivClose = null;
        tvSolartermIntro = null;
        llTitle = null;
        tlTitle = null;
        tvTabMessageCenter = null;
        vpContent = null;
        mStewardFragmentAdapter = null;
    }
}
