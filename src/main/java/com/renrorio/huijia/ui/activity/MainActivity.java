/*
 * Runs the app's main screen: a pager of three fragments (home, a find page shown under the
 * steward tab, and mine) switched by three bottom tabs, plus red-dot alerts and an expiring-coupon
 * hint. onCreate binds views, registers with EventBus, builds the pager, then sends network
 * requests through mControl, and the answers are read back from mModel by key in the matching
 * CallBack methods. State is shared through GlobalParams statics and the account and cache shared
 * preferences, which onResume and later callbacks read to decide dot visibility and dialogs. The
 * sticky EventBus listener lets other screens switch tabs, toggle alerts, and show the update
 * dialog once the version check has filled GlobalParams.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FragmentAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.db.DiscoverDBdao;
import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.CouponTicketData;
import com.renrorio.huijia.model.CouponTicketEntity;
import com.renrorio.huijia.model.DiscoverAlert;
import com.renrorio.huijia.model.KitchenShopping;
import com.renrorio.huijia.model.LoadConfig;
import com.renrorio.huijia.model.LoadConfigEntity;
import com.renrorio.huijia.model.LoadConfigSwitch;
import com.renrorio.huijia.model.NewMessage;
import com.renrorio.huijia.model.PushDIF;
import com.renrorio.huijia.model.RedPoint;
import com.renrorio.huijia.model.ServerTime;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.service.GetSplashImageService;
import com.renrorio.huijia.ui.fragment.FindFragment;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import com.renrorio.huijia.ui.fragment.MineFragment;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.GetPhoneInfo;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.update.DownloadApk;
import com.renrorio.huijia.view.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<SingleControl> implements View.OnClickListener{
    /**
     * Static page index set to 0 by showHomeFragment and to 2 by showMineFragment, readable
     * without a reference to the activity.
     */
    public static int sCurrentPage = 0;

    @Bind(R.id.vp_show)
    NoScrollViewPager vpShow;

    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.rl_home)
    RelativeLayout rlHome;

    @Bind(R.id.iv_steward)
    ImageView ivSteward;
    @Bind(R.id.tv_steward)
    TextView tvSteward;
    @Bind(R.id.iv_steward_alert)
    ImageView ivStewardAlert;
    @Bind(R.id.rl_steward)
    RelativeLayout rlSteward;

    @Bind(R.id.iv_mine)
    ImageView ivMine;
    @Bind(R.id.tv_mine)
    TextView tvMine;
    @Bind(R.id.iv_mine_alert)
    ImageView ivMineAlert;
    @Bind(R.id.rl_mine)
    RelativeLayout rlMine;

    @Bind(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @Bind(R.id.past_coupon_hint)
    LinearLayout mPastCouponHint;
    @Bind(R.id.counpon_text)
    TextView mPastCouponText;

    public static final String EXTRA_KEY_OPEN_STEWARD = "EXTRA_KEY_OPEN_STEWARD";

    private HomeFragment mHomeFg;
    private FindFragment mFindFg;
    private MineFragment mMineFg;
    private List<Fragment> mFragmentList;
    private FragmentAdapter mAdapter;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always lands in the toast branch of onBackPressed.
     */
    private long lastTime;

    private HtmlToApp mJumpUtils;
    // The home popup check has answered without a popup before the version check did.
    private boolean updateDialogDue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Removes the window's own background drawable so only the inflated layout draws.
        getWindow().setBackgroundDrawable(null);
        initStatusBar();
        // Views must be bound before init, which touches vpShow and the tab layouts.
        ButterKnife.bind(this);
        // During registration EventBus delivers any sticky EventEntity already posted, so
        // eventBusListener can run here, before init has built the pager.
        EventBus.getDefault().register(this);
        init();
        setListener();
        getDataFromNet();
        // Passing false sends the push configuration only when no push tag is stored yet; see
        // initPush.
        initPush(false);
    }

    /**
     * 初始化数据
     */
    private void init() {
        mJumpUtils = new HtmlToApp(null, MainActivity.this);
        mFragmentList = new ArrayList<>();
        vpShow.setCanScroll(false);
        setContentTypeface(tvHome, tvSteward,tvMine);
        // The answer is handled later in getLoadConfigCallBack.
        mControl.getLoadConfig();
        GlobalParams.NOW_CITY_CODE = "";
        // All three tabs are deselected first, and home is selected as the last step of init.
        initNavigationStatus();
        initFragmentAndSetAdapter();
        startGetSplashImageService();
        rlHome.setSelected(true);
    }
    /**
     * Reads the LoadConfig answer. When the app switch reports isgrowingiovalid 0, GrowingIO
     * tracking is disabled. A non-null config is stored in GlobalParams.loadConfig, and its
     * environment code, if present, is sent to GrowingIO as the env variable. A null app switch
     * skips both steps, so loadConfig keeps its earlier value.
     */
    public void getLoadConfigCallBack(){
        LoadConfig loadConfig = (LoadConfig) mModel.get("LoadConfig");
        if (loadConfig != null) {
            LoadConfigSwitch appSwitch = loadConfig.getData().getApp_switch();
            if (appSwitch != null){
                if(appSwitch.getIsgrowingiovalid()==0){
                    GrowingIO.getInstance().disable();
                }
                LoadConfigEntity config = loadConfig.getData().getConfig();
                if(config!=null){
                    GlobalParams.loadConfig = config;
                    if(config.getEvironmental()!=null){
                        GrowingIO.getInstance().setCS2("env", String.valueOf(config.getEvironmental().getCode()));
                    }
                }
            }
        }
    }
    /**
     * Clears the selection on every tab. Each show method calls this and then selects its own tab,
     * so exactly one tab ends up selected.
     */
    private void initNavigationStatus() {
        rlHome.setSelected(false);
        rlSteward.setSelected(false);
        rlMine.setSelected(false);
    }

    private void initFragmentAndSetAdapter() {
        mHomeFg = new HomeFragment();
        mFindFg = new FindFragment();
        mMineFg = new MineFragment();

        // List order fixes the page indexes the show methods pass to setCurrentItem: 0 is home, 1
        // is find (the steward tab), and 2 is mine.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mHomeFg);
        mFragmentList.add(mFindFg);
        mFragmentList.add(mMineFg);

        setViewPagerAdapter();

    }

    private void setViewPagerAdapter() {
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        vpShow.setAdapter(mAdapter);
        // With three pages, an offscreen limit of 2 keeps all of them attached, so switching tabs
        // does not recreate the fragments.
        vpShow.setOffscreenPageLimit(2);
    }

    /**
     * 开启SPLASH图片加载服务
     */
    private void startGetSplashImageService() {
        Intent downImgServiceIntent = new Intent(MainActivity.this, GetSplashImageService.class);
        startService(downImgServiceIntent);
    }


    /**
     * 为TAB设置监听
     */
    private void setListener() {
        rlHome.setOnClickListener(this);
        rlSteward.setOnClickListener(this);
        rlMine.setOnClickListener(this);

        // These callbacks let mJumpUtils switch tabs through the same show methods that the tab
        // clicks use.
        mJumpUtils.setOnMainDiscoverShowListener(new HtmlToApp.OnMainDiscoverShowListener() {
            @Override
            public void onDiscoverShow() {
                showStewardFragment();
            }
        });
        mJumpUtils.setOnMainHomeShowListener(new HtmlToApp.OnMainHomeShowListener() {
            @Override
            public void onHomeShow() {
                showHomeFragment();
            }
        });

        mJumpUtils.setOnMainMineShowListener(new HtmlToApp.OnMainMineShowListener() {
            @Override
            public void onMineShow() {
                showMineFragment();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before any handling.
        VdsAgent.onClick(this, v);
        // Clicks that arrive before the pager and fragment list exist are ignored.
        if (null != vpShow && mFragmentList != null && mFragmentList.size() > 0) {
            // While the user is logged in, any tab click refreshes the coupon and ticket dot flags
            // from the stored times. The answer arrives in getCouponTicketRedCallBack.
            if (isLogin()) {
                mControl.getCouponTicketRed(getAccountSharedPreferences().coupon_time(),
                        getAccountSharedPreferences().ticket_time());
            }
            switch (v.getId()) {
                case R.id.rl_home:
                    // KITCHEN_FROM records the last tab used: "steward" for the steward tab and
                    // "other" for the rest.
                    GlobalParams.KITCHEN_FROM = "other";
                    showHomeFragment();
                    break;
                case R.id.rl_steward:
                    GlobalParams.KITCHEN_FROM = "steward";
                    showStewardFragment();
                    break;
                case R.id.rl_mine:
                    GlobalParams.KITCHEN_FROM = "other";
                    // Opening Mine hides the expiring-coupon hint that couponRemindCallBack may
                    // have shown.
                    mPastCouponHint.setVisibility(View.GONE);
                    showMineFragment();
                    break;
            }
        }
    }

    private void showHomeFragment() {
        sCurrentPage = 0;
        initNavigationStatus();
        rlHome.setSelected(true);
        vpShow.setCurrentItem(0,false);
    }

    /**
     * Switches to page 1 and clears the steward dot. Clearing it also stores have_activity as
     * false, so getCouponTicketRed on the next resume keeps it hidden.
     */
    private void showStewardFragment() {
        initNavigationStatus();
        rlSteward.setSelected(true);
        vpShow.setCurrentItem(1,false);
        setDiscoverAlertVisbility(false);
        resetStewardFragment();

    }

    private void showMineFragment() {
        sCurrentPage = 2;
        initNavigationStatus();
        rlMine.setSelected(true);
        vpShow.setCurrentItem(2,false);
        // Posts type_change_user_msg with true so subscribers can refresh user data whenever Mine
        // is shown.
        EventBus.getDefault().post(new EventEntity("type_change_user_msg",true));
    }

    private void resetStewardFragment() {
        if (mFindFg != null) {
        }
    }

    /**
     * 检查并显示“我的”的小红点状态
     */
    private void checkAndShowMineAlertVisibility() {
        // The Mine dot here follows only the stored have_new_version flag.
        boolean dot1 = getAccountSharedPreferences().have_new_version();
        setMineAlertVisibility(dot1);
    }

    private void setMineAlertVisibility(boolean isVisible){
        ivMineAlert.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * Persists the flag in the account preferences as well as showing it, which lets
     * getCouponTicketRed restore the dot on every resume.
     */
    private void setDiscoverAlertVisbility(boolean isVisibile) {
        getAccountSharedPreferences().have_activity(isVisibile);
        ivStewardAlert.setVisibility(isVisibile ? View.VISIBLE : View.GONE);
    }
    /**
     * 首次从服务器获取数据，包括：1，检查版本更新；2，检查新消息
     */
    private void getDataFromNet() {
        // When there is no network, none of these startup requests are sent.
        if (CheckNetUtils.checkNet(MainActivity.this)) {
            mControl.FirstOpen();
            mControl.getNetTime();
            mControl.checkNewVersion(MainActivity.this, "0");
            mControl.checkNewMessage();
            if (isLogin()) {
                // The expiry reminder is requested only for logged-in users, and its answer is
                // handled in couponRemindCallBack.
                mControl.expireCouponRemind(getAccountSharedPreferences().uToken());
            }
        }
    }

    /**
     * Stores the clock offset in seconds as server time minus device time. For example, a server
     * timestamp of 1000100 and a device time of 1000000 seconds give CORRECT_TIME = 100, meaning
     * the device runs 100 s behind.
     */
    public void getNetTimeCallBack() {
        ServerTime entity = (ServerTime) mModel.get("ServerTime");
        if (entity != null && entity.getCode() == 0) {
            String server_timestamp = entity.getData().getServer_timestamp();
            // The timestamp string is in seconds and is parsed as an int, so a non-numeric value
            // throws NumberFormatException.
            int netIntTime = Integer.valueOf(server_timestamp);
            long localLongTime = System.currentTimeMillis();
            int localIntTime = (int) (localLongTime / 1000);
            // Seconds are multiplied by 1000 because Date takes milliseconds. The formatted date
            // is only printed to standard output.
            Date d = new Date(Long.parseLong(server_timestamp) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String serverDate = sdf.format(d);
            System.out.println(serverDate);

            GlobalParams.CORRECT_TIME = netIntTime - localIntTime;
        }
    }

    /**
     * 检查版本更新的回调：code码含义，0：不更新；4：正常升级；100：强制升级
     */
    public void checkNewVersionCallBack() {
        CheckVersion entity = (CheckVersion) mModel.get("CheckVersion");
        if (entity != null && entity.getData() != null) {
            int code = entity.getCode();
            // versionData is stored for every answer with data, including code 0 and unlisted
            // codes.
            GlobalParams.versionData = entity.getData();

            // Each listed code sets the stored have_new_version flag, the dialog flags, the
            // option-alert event, and the Mine dot together. Only code 100 also sets
            // isNoCancelDialog, which is later passed to DownloadApk. Any other code leaves all of
            // these unchanged.
            if (code == 0) {//不更新
                getAccountSharedPreferences().have_new_version(false);
                GlobalParams.isShowUpdateDialog = false;
                EventBus.getDefault().post(new EventEntity("type_show_option_alert", false));
                ivMineAlert.setVisibility(View.GONE);
            } else if(code == 4) {//正常升级
                getAccountSharedPreferences().have_new_version(true);
                GlobalParams.isShowUpdateDialog = true;
                EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));
                ivMineAlert.setVisibility(View.VISIBLE);
            } else if (code == 100) {//强制升级
                getAccountSharedPreferences().have_new_version(true);
                GlobalParams.isShowUpdateDialog = true;
                GlobalParams.isNoCancelDialog = true;
                EventBus.getDefault().post(new EventEntity("type_show_option_alert", true));
                ivMineAlert.setVisibility(View.VISIBLE);
            }
            // If type_show_update_dialog arrived before this answer, eventBusListener set
            // updateDialogDue, so the event is replayed now. For code 4 or 100 the replay finds
            // isShowUpdateDialog true and shows the dialog. For code 0 it finds the flag false and
            // only sets updateDialogDue again.
            if (updateDialogDue) eventBusListener(new EventEntity("type_show_update_dialog"));

        }
    }

    /**
     * Shows the steward dot only for a tip id not seen before. For example, with stored ids [5,
     * 7], a tip_num of 8 shows the dot and stores 8, while a tip_num of 7 changes nothing. Storing
     * the id keeps the same tip from raising the dot twice.
     */
    public void getDiscoverAlertCallBack() {
        DiscoverAlert alert = (DiscoverAlert) mModel.get(1);
        if (alert != null) {
            int message_id = Integer.valueOf(alert.getData().getTip_num());
            DiscoverDBdao dao = new DiscoverDBdao(this);
            List<Integer> msg_ids = dao.findAll();
            boolean haveId = false;
            for (int i = 0; i < msg_ids.size(); i++) {
                if (message_id == msg_ids.get(i).intValue()) {
                    haveId = true;
                }
            }
            if (!haveId) {
                //发现页显示小红点
                setDiscoverAlertVisbility(true);
                dao.insert(message_id);
            }
        }
    }

    /**
     * Sets is_recommend to true when has_message is 1. Nothing here ever sets it back to false.
     */
    public void checkNewMessageCallBack() {
        NewMessage entity = (NewMessage) mModel.get("checkNewMessage");
        if (entity.getCode() == 0 && entity.getData() != null) {
            if (entity.getData().getHas_message() == 1) {
                getAccountSharedPreferences().is_recommend(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When hideFilterView returns true, the press is consumed and neither the exit logic nor
        // the toast runs.
        if (mHomeFg != null && mHomeFg.hideFilterView()) {
            // do nothing
        } else {
            // Two presses within 2000 ms exit. For example, a first press at t shows the toast; a
            // second press at t+1500 exits, but a second press at t+2500 shows the toast again and
            // resets lastTime.
            if (System.currentTimeMillis() - lastTime < 2000) {
                super.onBackPressed();
                // The detail counters are reset only when the activity is actually leaving.
                GlobalParams.KITCHEN_DETAIL_COUNT = 0;
                GlobalParams.DISH_DETAIL_COUNT = 0;
            } else {
                lastTime = System.currentTimeMillis();
                Toast toast = Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT);
                // toast is always a Toast here, so the branch taken is VdsAgent.showToast.
                if(!(toast instanceof Toast)){
                    toast.show();
                }else {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // PREVIOUS_KITCHEN_ID is reset every time the main screen returns to the foreground.
        GlobalParams.PREVIOUS_KITCHEN_ID = 0;
        // Logged in, the discover alert and user red point are requested, and the phone number is
        // sent to GrowingIO. Logged out, the phone variable is cleared and the Mine dot follows
        // only the stored have_new_version flag.
        if (isLogin()) {
            mControl.getIfShowDiscoverAlert();
            mControl.getUserRedPoint();
            //增加growingIO跟踪手机号
            GrowingIO.getInstance().setCS1("phone", getAccountSharedPreferences().user_phone());
        } else {
            GrowingIO.getInstance().setCS1("phone","");
            if (getAccountSharedPreferences().have_new_version()) {
                ivMineAlert.setVisibility(View.VISIBLE);
            } else {
                ivMineAlert.setVisibility(View.GONE);
            }
        }
        getCouponTicketRed();
        // goMine is a one-shot request to open Mine. It is cleared before showMineFragment runs,
        // so it fires once.
        if (GlobalParams.goMine) {
            GlobalParams.goMine = false;
            showMineFragment();
        }
        // The kitchen cart map is cleared when DateUtil.isCleanKitchenData returns true for
        // kitchenMapTime.
        if (DateUtil.isCleanKitchenData(KitchenCartManager.kitchenMapTime)) {
            KitchenCartManager.getInstance().clearKitchenMap();
        }
        super.onResume();
    }

    /**
     * 获取优惠券和发现页优惠券红点
     */
    private void getCouponTicketRed() {
        // Logged in, the steward dot is restored from the stored have_activity flag and fresh
        // coupon and ticket dot flags are requested. Logged out, both stored dot flags are
        // cleared.
        boolean have_activity = getAccountSharedPreferences().have_activity();
        if (isLogin()) {
            setDiscoverAlertVisbility(have_activity);
            mControl.getCouponTicketRed(getAccountSharedPreferences().coupon_time(), getAccountSharedPreferences().ticket_time());
        } else {
            getAccountSharedPreferences().coupon_red_icon(false);
            getAccountSharedPreferences().ticket_red_icon(false);
        }
    }

    public void getCouponTicketRedCallBack() {
        // The model key is the simple class name, "CouponTicketData". Each dot flag is stored as
        // true only when the server sends 1. A non-zero code or missing data leaves every stored
        // value as it was.
        CouponTicketData data = (CouponTicketData) mModel.get(CouponTicketData.class.getSimpleName());
        if (data != null && data.getCode() == 0 && data.getData() != null) {
            CouponTicketEntity entity = data.getData();
            getAccountSharedPreferences().last_coupon_time(entity.getLast_coupon_time());
            getAccountSharedPreferences().last_ticket_time(entity.getLast_ticket_time());
            getAccountSharedPreferences().coupon_red_icon(entity.getShow_coupon_dot() == 1);
            getAccountSharedPreferences().ticket_red_icon(entity.getShow_ticket_dot() == 1);
        }
    }

    /**
     * Code 202 hides the Mine dot. Code 0 shows it when tips is 1; otherwise it falls back to the
     * stored new-version flag. Any other code leaves the dot as it is.
     */
    public void UserRedPointCallBack() {
        RedPoint point = (RedPoint) mModel.get("UserRedPoint");
        //code为202时隐藏“我的”小红点
        if (point.getCode() == 202) {
            setMineAlertVisibility(false);
        }

        if (point.getCode() == 0) {
            if (point.getData() != null && point.getData().tips == 1) {
                setMineAlertVisibility(true);
            } else if (getAccountSharedPreferences().have_new_version()) {
                ivMineAlert.setVisibility(View.VISIBLE);
            } else {
                setMineAlertVisibility(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The cart map is cleared and both dialog flags are reset, so a new MainActivity starts
        // without a pending update dialog.
        KitchenCartManager.getInstance().clearKitchenMap();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GlobalParams.isShowUpdateDialog = false;
        GlobalParams.isNoCancelDialog = false;
    }

    /**
     * Runs on the main thread. EventBus keeps one sticky event per event class, so only the most
     * recent sticky EventEntity is delivered again to a newly registered instance.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
        // If the version check has set the flag, the dialog is shown through DownloadApk and the
        // flag is cleared so it appears once. Otherwise updateDialogDue is set so
        // checkNewVersionCallBack replays this event.
        case "type_show_update_dialog":
            if (GlobalParams.isShowUpdateDialog) {
                DownloadApk downloadApk = new DownloadApk(this);
                downloadApk.dealWithVersionMainActivity(GlobalParams.versionData, GlobalParams.isNoCancelDialog);
                GlobalParams.isShowUpdateDialog = false;
            } else {
                updateDialogDue = true;
            }
            break;
        case "type_show_discover_alert":
            setDiscoverAlertVisbility(true);
            break;
        case "TYPE_SHOW_STEWARD_TAB_TIP":
            // Sets the steward dot from the event's boolean without storing it, unlike
            // setDiscoverAlertVisbility.
            ivStewardAlert.setVisibility(event.isBol() ? View.VISIBLE : View.GONE);
            break;
        case "type_show_mine_alert":
            // The Mine dot is shown at once, then the server is asked, and UserRedPointCallBack
            // may hide it again.
            ivMineAlert.setVisibility(View.VISIBLE);
            mControl.getUserRedPoint();
            break;
        case "type_show_main_fragment":
            if(event.isBol()){
                showHomeFragment();
            }
            break;
        case "type_show_mine_fragment":
            showMineFragment();
            break;
        case "type_show_discover_fragment":
            // The steward tab requires login; a logged-out user is sent to the login screen
            // instead.
            if (isLogin()) {
                showStewardFragment();
            } else {
                //未登录时跳转到登录页
                NavigateManager.gotoLoginActivity(this, null);
            }
            break;
        case "TYPE_LOGIN_SUCCESS":
            // After a login, the push configuration is sent again regardless of the stored tag.
            initPush(true);
            resetStewardFragment();
            break;
        case "push_init":
            Log.e("initCloudChannel","EventType");
            break;
        case "type_hide_mine_alert":
            mControl.getUserRedPoint();
            break;
        }
    }

    /**
     * Builds the push info from the device and replaces its device id with the cached one when
     * that is non-empty. With isTrue the configuration is always sent; otherwise it is sent only
     * when the stored tag is empty. After sending, the tag becomes the day string followed by
     * "_push", so later startup calls with false skip the request.
     */
    public void initPush(boolean isTrue){
        GetPhoneInfo info = new GetPhoneInfo(this);
        PushDIF dif = info.getPushDif(this);
        String deviceId = getCacheSharedPreferences().deviceId();
        if(!TextUtils.isEmpty(deviceId)){
            dif.PushDeviceId = deviceId;
        }
        if(isTrue){
            mControl.UBootConfig(dif.PushDeviceId);
            getCacheSharedPreferences().pushToday(DateUtil.getDayString(false)+"_push");
            Log.e("initPush","initPush"+" 测试");
        }else {
            String difTag = getCacheSharedPreferences().pushToday();
            if (TextUtils.isEmpty(difTag)){
                mControl.UBootConfig(dif.PushDeviceId);
                getCacheSharedPreferences().pushToday(DateUtil.getDayString(false)+"_push");
                Log.e("initPush","initPush"+" 测试");
            }
        }

    }

    public void UBootConfigCallBack(){
        KitchenShopping shopping = (KitchenShopping) mModel.get("UBootConfig");
        // Only a success code is logged; other codes are ignored.
        if (shopping.code == 0) {
            Log.e("initCloudChannel","UBootConfigCallBack");
        }
    }

    /**
     * On success with a non-empty message, the hint is shown with that text. On success with an
     * empty message, the hint keeps its current visibility. Any failure makes it INVISIBLE, which
     * keeps its layout space, unlike the GONE set in onClick.
     */
    public void couponRemindCallBack() {
        CouponRemind couponRemind = (CouponRemind) mModel.get("couponRemind");
        if(couponRemind!= null&&couponRemind.code== 0&&couponRemind.data!=null){
            if (!TextUtils.isEmpty(couponRemind.data.msg)){
                mPastCouponHint.setVisibility(View.VISIBLE);
                mPastCouponText.setText(couponRemind.data.msg);
            }
        }else{
            mPastCouponHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to all three fragments whichever one started the request, so
        // each fragment has to check requestCode itself.
        if(mFragmentList!=null&&mFragmentList.size()>0){
            for(Fragment fragment: mFragmentList){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
