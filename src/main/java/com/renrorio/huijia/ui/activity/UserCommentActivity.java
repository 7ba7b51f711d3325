/*
 * Shows a user profile page: a header with avatar, name, description and sex icon sits above a tab
 * bar whose two tabs page between a comment fragment and a leave-message fragment. An mUserId of
 * -1, the default when the intent has no extra, means the viewer's own profile, which also tracks
 * read and unread red dots per tab; any other id only loads that user's info. Requests go through
 * mControl, and the callback methods read their results back from mModel. onCreate must bind views
 * before initData touches them and must build the fragments before initView hands them to the
 * adapter. EventBus events trigger refreshes and tab red dots, and the measured header height is
 * cached in shared preferences.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.TabLayoutAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.control.manager.KitchenDetailManager;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.fragment.UserCommentFragment;
import com.renrorio.huijia.ui.fragment.UserLeaveMsgFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statusbar.StatusBarUtil;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCommentActivity extends BaseActivity<PageControl> implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by ButterKnife.bind in onCreate, which fails if any of these ids is missing from
     * activity_user_leave_msg.
     */
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.civ_user_img)
    CircularImageView mCivUserImg;
    @Bind(R.id.tv_user_name)
    HJTextView mUserName;
    @Bind(R.id.tv_user_desc)
    HJTextView mUserDesc;
    @Bind(R.id.iv_user_sex)
    ImageView mUserSex;
    @Bind(R.id.tl_tabs)
    TabLayout mTabs;
    @Bind(R.id.vp_container)
    NoScrollViewPager mContainer;
    @Bind(R.id.abl_header)
    AppBarLayout mAbHeader;
    @Bind(R.id.iv_headerbg)
    ImageView mHeaderImg;
    @Bind(R.id.ll_title)
    RelativeLayout mTabBarLayout;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.line_bg)
    View mLineBg;

    /**
     * Set when the own-profile avatar opens the settings screen, so that onResume reloads the data
     * on return; initRequest clears it.
     */
    private boolean isRefesh;
    /**
     * Header height in pixels. It stays 0 until getHeaderImageHeight fills it, and any value of
     * 100 or less is treated as not yet known.
     */
    private int mHeaderHeight;
    /**
     * Header height minus the tab title height, e.g. 600 - 120 = 480.
     */
    private float mImageTotalOffset;
    private KitchenDetailManager mManager;
    private ViewGroup.LayoutParams mHeaderImageLP;
    /**
     * Static copy of the header height for code outside this activity; it keeps the last value set
     * by any instance.
     */
    public static int APP_BAR_LAYOUT_HEIGHT;
    /**
     * titles and fragments share indexes: 0 is the comment tab and 1 the leave-message tab. These
     * match the tab positions used by the selection listener and the red-dot events.
     */
    private int[] titles = {R.string.comment_title, R.string.comment_leave_msg};
    private Fragment[] fragments = new Fragment[2];
    TabLayoutAdapter mTabAdapter = null;
    /**
     * -1 means the signed-in user's own profile; this value gates every red-dot and settings
     * action below.
     */
    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_leave_msg);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; it must happen before any events meant for this
        // page are posted.
        EventBus.getDefault().register(this);
        initStatusBar();
        initData();
        initView();
        initListener();
        initRequest();
    }


    /**
     * For the own profile, this loads the user info, marks the comment tab's notices read because
     * tab 0 is the one shown first, and asks whether unread praise or wish replies exist. For
     * another user it only loads that user's info by id. isRefesh is reset either way, so onResume
     * does not repeat the load.
     */
    private void initRequest() {
        if(mUserId == -1){
            mControl.getCommentAtyUserInfo();
            readRedPoint("COMMENT_PRAISE","COMMENT");
            mControl.pullMessageRedDot(getAccountSharedPreferences().uToken(),"PRAISE","WISH_REPLY");
        }else{
            mControl.getUserInfoByUserId(String.valueOf(mUserId));
        }
        isRefesh = false;
    }

    /**
     * 去掉红点，根据type
     */
    public void readRedPoint(String state,String app){
        // Note the argument order: app is passed before state to readMessageRedDot. With no
        // network the call is skipped and nothing retries it.
        if(CheckNetUtils.checkNet(this)){
            mControl.readMessageRedDot(getAccountSharedPreferences().uToken(),app,state);
        }
    }

    private void initData() {
        mUserName.setTypeface(MainApplication.SongTiTf);
        // A missing extra yields -1, which switches the whole page into own-profile mode.
        mUserId = getIntent().getIntExtra("mUserId", -1);
        mManager = new KitchenDetailManager(this);
        // Both fragments get the same id, so they show data for the same user as the header.
        fragments[0] = UserCommentFragment.newInstance(mUserId);
        fragments[1] = UserLeaveMsgFragment.newInstance(mUserId);
    }

    private void initView() {
        // Tabs are built by hand from the adapter's custom tab views rather than linked to the
        // pager automatically, which is why initListener has to wire both directions itself.
        mTabAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), titles, fragments);
        mContainer.setAdapter(mTabAdapter);

        int count = mTabAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabs.newTab();
            View mTabView = mTabAdapter.getTabView(i);
            tab.setCustomView(mTabView);
            mTabs.addTab(tab);
        }

        mContainer.setCurrentItem(0);
        // Captured here because getHeaderImageHeight, including its posted runnable, edits and
        // reapplies this same params object.
        mHeaderImageLP = mHeaderImg.getLayoutParams();
        getHeaderImageHeight();

    }


    /**
     * Sizes the header image and header layout. With a cached height above 100 px it applies that
     * height at once: e.g. a cached header of 600 and tab title of 120 give an image height of
     * 600, an mImageTotalOffset of 480, and a header layout 40 dp shorter (600 - 120 = 480 at
     * density 3). Otherwise it waits for the app bar to be laid out, measures it and the tabs,
     * applies the same sizes, and stores both heights so later calls take the fast path.
     */
    private void getHeaderImageHeight() {
        if (mHeaderHeight <= 100) {
            mHeaderHeight = getSharedPreferences(StewardSharedPreferences.class).stewardHeaderHeight();
            if (mHeaderHeight > 100) {
                int tlTitleHeight = getSharedPreferences(StewardSharedPreferences.class).stewardTabTitleHeight();
                // Chained assignment: the image height and mImageTotalOffset both become
                // mHeaderHeight, and then the title height is subtracted from the offset only.
                mImageTotalOffset = mHeaderImageLP.height = mHeaderHeight;
                mImageTotalOffset -= tlTitleHeight;
                mHeaderImg.setLayoutParams(mHeaderImageLP);
                APP_BAR_LAYOUT_HEIGHT = mHeaderHeight;
                // The cast requires mHeaderLayout's parent to be a FrameLayout; any other parent
                // makes this throw ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderLayout.getLayoutParams();
                layoutParams.height = mHeaderImageLP.height - DensityUtil.dip2px(mContext, 40);
                mHeaderLayout.setLayoutParams(layoutParams);
            } else {
                // Posting to the view queues this code behind the pending layout, so
                // getMeasuredHeight and getHeight should by then return measured sizes rather than
                // 0.
                mAbHeader.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the work if the bound field has been cleared by the time the
                        // runnable runs.
                        if (mAbHeader != null) {
                            mHeaderHeight = mAbHeader.getMeasuredHeight();
                            int tlTitleHeight = mTabs.getHeight();
                            mImageTotalOffset = mHeaderHeight - tlTitleHeight;
                            mHeaderImageLP.height = mHeaderHeight;
                            mHeaderImg.setLayoutParams(mHeaderImageLP);
                            APP_BAR_LAYOUT_HEIGHT = mHeaderHeight;
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderLayout.getLayoutParams();
                            layoutParams.height = mHeaderHeight - DensityUtil.dip2px(mContext, 40);
                            mHeaderLayout.setLayoutParams(layoutParams);
                            // Cached so that the next call takes the fast path above.
                            getSharedPreferences(StewardSharedPreferences.class).stewardTabTitleHeight(tlTitleHeight);
                            getSharedPreferences(StewardSharedPreferences.class).stewardHeaderHeight(mHeaderHeight);
                        }
                    }
                });
            }
        }
    }

    /**
     * Two-way link: selecting a tab moves the pager through the subclass below, and a page change
     * selects the matching tab.
     */
    private void initListener() {
        mTabs.setOnTabSelectedListener(new KitchenDetailTabSelectedListener(mContainer));
        mContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
    }

    /**
     * Reads the user info result stored under commentUserInfo; code 0 is the success case. An
     * empty nickname leaves the current name text unchanged, and a missing occupation falls back
     * to a fixed phrase. Sex 1 or 2 picks the man or girl icon, and any other value hides the
     * icon.
     */
    public void commentUserInfoCallBack(){
        UserInfo userInfo = (UserInfo) mModel.get("commentUserInfo");
        if (userInfo != null && userInfo.getCode() == 0) {
            UserInfoData data = userInfo.getData();
            if (!TextUtils.isEmpty(data.getNickname())) {
                mUserName.setText(data.getNickname());
            }
            mUserDesc.setText(getUserDesc(data));
            mImageLoader.displayImage(data.getAvatar_url(), mCivUserImg, ImageLoaderUtils.mUserBigOptions);
            int sex = data.getSex();
            mUserSex.setVisibility(View.VISIBLE);
            if (sex == 1) {
                mUserSex.setImageResource(R.drawable.icon_man);
            } else if (sex == 2) {
                mUserSex.setImageResource(R.drawable.icon_girl);
            } else {
                mUserSex.setVisibility(View.GONE);
            }
        }
    }

    private String getUserDesc(UserInfoData mUserInfo) {
        return !TextUtils.isEmpty(mUserInfo.getOccupation()) ? mUserInfo.getOccupation() : "所有的乡愁都是因为馋";
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Threshold in pixels: two thirds of the screen width minus the status bar and 195 dp.
        // E.g. with width 1080, status bar 72 and density 3: 720 - 72 - 585 = 63. verticalOffset
        // is 0 when expanded and grows negative as the bar collapses, so from -63 down the top
        // back button appears and the divider hides. A negative borderCount makes this check pass
        // even when fully expanded.
        int borderCount = GlobalParams.SCREEN_WIDTH * 2 / 3 - StatusBarUtil.getStatusBarHeight(this) - DensityUtil.dip2px(this, 195);
        if (verticalOffset <= -borderCount) {
            mTitleBack.setVisibility(View.VISIBLE);
            mLineBg.setVisibility(View.GONE);
        } else {
            mTitleBack.setVisibility(View.GONE);
            mLineBg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shared by both back buttons and, through onBackPressed, by the system back key.
     */
    @OnClick({R.id.iv_back, R.id.title_back})
    public void onBack() {
        finishToMian();
    }


    @OnClick(R.id.civ_user_img)
    public void onJumperSetting(){
        // Only the own profile can open settings; isRefesh makes onResume reload the info when the
        // user returns.
        if(mUserId == -1){
            NavigateManager.gotoAppointedActivity(this, SettingActivity.class);
            isRefesh = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Without network the offset listener is detached, so the top back button and divider keep
        // their last state while scrolling. On the first resume after onCreate, isRefesh is
        // already false, so the data is not requested twice.
        if (!CheckNetUtils.checkNet(this)) {
            mAbHeader.removeOnOffsetChangedListener(this);
        } else {
            mAbHeader.addOnOffsetChangedListener(this);
            if(isRefesh){
                initRequest();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            // Reloads only when the network is up; otherwise the event is dropped.
            case "refresh_user_info":
                //刷新用户信息
                if(CheckNetUtils.checkNet(this)){
                    initRequest();
                }
                break;
            // Shows the red dot on a tab only when that tab is not the one being viewed; selecting
            // that tab later clears it through the selection listener.
            case "user_comment_tab_red_point":
                //我的评论
                if(mContainer.getCurrentItem() != 0){
                    mTabAdapter.setRedPoint(0);
                }
                break;
            // Also posted by pullMessageRedDotCallBack when an unread notice exists for the own
            // profile.
            case "user_cate_dream_tab_red_point":
                if(mContainer.getCurrentItem() != 1){
                    mTabAdapter.setRedPoint(1);
                }
                break;

        }
    }


    /**
     * Keeps the superclass's pager switching. On the own profile it also marks the chosen tab's
     * notices read and hides that tab's red-dot hint; for tab 1 it additionally posts
     * type_hide_mine_alert.
     */
    class KitchenDetailTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
        public KitchenDetailTabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // super switches the pager to this tab before the red-dot handling runs.
            super.onTabSelected(tab);
            int position = tab.getPosition();
            if(position == 1){
                //我的愿望
                if(mUserId == -1){
                    // Tab 1 uses app PRAISE with state WISH_REPLY, the same pair that initRequest
                    // pulls.
                    readRedPoint("WISH_REPLY","PRAISE");
                    mTabAdapter.setRedPointHint(1);
                    EventBus.getDefault().post(new EventEntity("type_hide_mine_alert"));//隐藏我的页面上的感叹号
                }
            }else{
                //我的评论
                if(mUserId == -1){
                    readRedPoint("COMMENT_PRAISE","COMMENT");
                    mTabAdapter.setRedPointHint(0);
                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    public void readMessageRedDotCallBack(){//去除红点回调
        CouponRemind chatRemind = (CouponRemind) mModel.get("readMessageRedDot");
    }

    /**
     * Only a non-null result with code 0, is_notice 1 and the own profile posts the tab 1 red-dot
     * event. eventBusListener turns that event into a dot on tab 1 unless tab 1 is the current
     * page.
     */
    public void pullMessageRedDotCallBack(){
        CouponRemind couponRemind = (CouponRemind) mModel.get("pullMessageRedDot");
        if(null != couponRemind && couponRemind.code == 0){
            if(couponRemind.data.is_notice == 1 && mUserId == -1){//1 有通知,0 没有通知
                EventBus.getDefault().post(new EventEntity("user_cate_dream_tab_red_point"));
            }
        }
    }

    /**
     * Routes the system back key through the same finishToMian as the on-screen back buttons.
     */
    @Override
    public void onBackPressed() {
        finishToMian();
    }
}
