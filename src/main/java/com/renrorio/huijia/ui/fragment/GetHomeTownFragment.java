/*
 * Lets the user pick a home town in two levels: a province list loaded locally through
 * HomeTownList.getProvinces, then, for a province with cities, a city list requested through
 * mControl and read back from mModel in getHomeTownCityListCallBack. A TabLayout holds a province
 * tab and, at city level, a city tab whose presence is tracked by the layout's Boolean tag. Item
 * taps store the chosen ids and names. submitData sends the province and city ids, and
 * setHomeTownCallBack then posts a sticky EventBus event with the chosen text and ids and finishes
 * the hosting activity. The isAlone argument decides whether the host is cast to
 * ChooseHomeTownActivity or GetUserPreferencesActivity, and while isCreate is true a saved home
 * town is re-selected each time a list loads.
 */
package com.renrorio.huijia.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.EmptyRVAdapter;
import com.renrorio.huijia.adapter.HomeTownRVAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.HomeTownList;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.ChooseHomeTownActivity;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能:设置地址
 */
public class GetHomeTownFragment extends GetUserPreferenceBaseFragment implements
View.OnClickListener, HomeTownRVAdapter.OnItemClickListener, EmptyRVAdapter.onItemClickListener {

    private static final String TAG = GetHomeTownFragment.class.getSimpleName();
    /**
     * Set only by setUserVisibleHint; while it is false showNextStep returns at once, so a hidden
     * page never touches the host's next-step control.
     */
    private boolean isVisibleToUser;

    private static final String EXTRA_ISALONE_KEY = "isAlone";
    /**
     * True casts the host to ChooseHomeTownActivity in showNextStep, false to
     * GetUserPreferencesActivity; the no-argument newInstance leaves it false.
     */
    private boolean isAlone = false;
    /**
     * Set in onCreate and cleared only when a replayed saved selection reaches an item without
     * cities; while it is true, each loaded list calls refreshCheckedStatus.
     */
    private boolean isCreate;


    private ViewGroup viewRoot;
    private LayoutInflater mInflater;
    private TabLayout tlHomeTown;
    private RecyclerView rvHometownList;
    private TabLayout.Tab tabProvince, tabCity;
    private TextView tabTvProvince, tabTvCity;

    private HomeTownList mProvinceList;
    private HomeTownList mCityList;
    private HomeTownRVAdapter mProvinceRVAdapter;
    private HomeTownRVAdapter mCityRVAdapter;
    private EmptyRVAdapter mEmptyRVAdapter;

    private boolean isShowCityList = false; // 是否显示的为市列表
    /**
     * -1 means no selection; nextStep uses mCityId only when it is above zero and falls back to
     * this id otherwise.
     */
    private int mProvinceId = -1; // 选中的省份
    private int mCityId = -1; // 选中的市
    private String mCityName = ""; // 选中的市名
    private String mProvinceName = ""; // 选中的省份名
    /**
     * Pixel height passed to the error list, cached in StewardSharedPreferences so it is measured
     * only when the stored value is below 100.
     */
    private int mEmptyHeight;

    public static GetHomeTownFragment newInstance() {
        GetHomeTownFragment fragment = new GetHomeTownFragment();
        return fragment;
    }

    public static GetHomeTownFragment newInstance(boolean isAlone) {
        GetHomeTownFragment getHomeTownFragment = new GetHomeTownFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ISALONE_KEY, isAlone);
        getHomeTownFragment.setArguments(bundle);
        return getHomeTownFragment;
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
        // destoryView nulls viewRoot in onDestroyView, so a new layout is inflated whenever the
        // view is recreated; the check only avoids a second inflate without a destroy in between.
        if (viewRoot == null) {
            viewRoot = (ViewGroup) mInflater.inflate(R.layout.fragment_gethometown, container, false);
        }
        return viewRoot;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates tabTvProvince, which initListener registers, and
        // initData adds the province tab that initView built.
        initView(view);
        initData();
        initListener();
    }

    private void getBundleData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAlone = bundle.getBoolean(EXTRA_ISALONE_KEY);
        }
    }

    private void initView(View view) {
        tlHomeTown = (TabLayout) view.findViewById(R.id.tl_hometown);
        // The tag records whether the city tab is present; showCityTV compares it by reference
        // with Boolean.TRUE and Boolean.FALSE, which holds because autoboxing true and false
        // yields those cached constants.
        tlHomeTown.setTag(false);
        tlHomeTown.setTabMode(TabLayout.MODE_SCROLLABLE);
        // createTabTextView uses mInflater and viewRoot, so this must run after onCreateView has
        // set both.
        tabProvince = tlHomeTown.newTab().setCustomView(tabTvProvince = createTabTextView("省"));
        rvHometownList = (RecyclerView) view.findViewById(R.id.rv_hometown_list);
    }

    private void initListener() {
        tabTvProvince.setOnClickListener(this);
    }

    private void initData() {
        tlHomeTown.addTab(tabProvince, true);

        mProvinceList = HomeTownList.getProvinces(getContext());
        mProvinceRVAdapter = new HomeTownRVAdapter(getContext(), mProvinceList);
        rvHometownList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHometownList.setAdapter(mProvinceRVAdapter);
        // Re-selects the saved home town before the click listener is attached, so the replay goes
        // straight through onItemClick.
        if (isCreate) {
            refreshCheckedStatus();
        }

        mProvinceRVAdapter.setOnItemClickListener(this);

        StewardSharedPreferences stewardSharedPreferences = getSharedPreferences(StewardSharedPreferences.class);
        mEmptyHeight = stewardSharedPreferences.preferenceErrorHeight();
        mEmptyRVAdapter = new EmptyRVAdapter(getContext());
        mEmptyRVAdapter.setErrorHeight(mEmptyHeight);
        mEmptyRVAdapter.setListener(this);

        // The root has no measured size yet, so the measure is posted to run after layout.
        // Example: a measured height of 1200 px on a density-3 screen gives 1200 - 180 = 1020 px,
        // which is stored for later instances.
        if (mEmptyHeight < 100) {
            viewRoot.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyHeight = viewRoot.getMeasuredHeight()- DensityUtil.dip2px(mContext, 60);
                    StewardSharedPreferences stewardSharedPreferences = getSharedPreferences(StewardSharedPreferences.class);
                    stewardSharedPreferences.preferenceErrorHeight(mEmptyHeight);
                    mEmptyRVAdapter.setErrorHeight(mEmptyHeight);

                    Logger.e(TAG, TAG + " height = " + mEmptyHeight);

                }
            });

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only tabTvProvince registers this listener, so every click here is a tap on the province
        // tab.
        clickProvinceTab();
    }

    private void clickProvinceTab() {
        // Returns to province level: the city id is cleared but mProvinceId and the names stay,
        // and the province adapter keeps its previous check.
        isShowCityList = false;
        mCityId = -1;
        showNextStep(true);
        showCityTV(isShowCityList);
        tlHomeTown.setScrollPosition(0, 0, true);
        rvHometownList.setAdapter(mProvinceRVAdapter);
    }

    @Override
    public void onItemClick(HomeTownList.HomeTownItem item) {
        // When offline only a toast is shown and no selection state changes.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            Toast toast = Toast.makeText(mContext, "网络错误", Toast.LENGTH_LONG);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            if (item != null) {
                // A province with cities only records its name here; showCityTab sets its id and
                // requests the city list.
                if (item.hasCity) {  // 显示城市列表
                    mProvinceName = item.homeTownName;
                    showCityTab(item);
                } else { // 有选中，显示下一步
                    // Cleared so that a province without cities leaves only the province name in
                    // the string nextStep builds.
                    mCityName = "";
                    if (isShowCityList) {
                        mCityId = item.homeTownId;
                        tabTvCity.setText(item.homeTownName);
                        mCityName = item.homeTownName;

                    } else {
                        mProvinceId = item.homeTownId;
                        tabTvProvince.setText(item.homeTownName);
                        mProvinceName = item.homeTownName;
                        tlHomeTown.setScrollPosition(0, 0, true);
                    }
                    showNextStep(false);
                }
                // Adds or removes the city tab to match the current level.
                showCityTV(isShowCityList);
            }
        }

    }

    @Override
    public void onErrorItemClick(int errorType) {
        switch (errorType) {
            // The network error is the one shown by showCityTab, so a tap retries the city request
            // for the current province.
            case EmptyRVAdapter.TYPE_NETWORK_ERROR:
                // Retries with mProvinceId, which showCityTab set before it showed this error.
                getProvinceCityList(mProvinceId + "");
                break;
            default:
                break;
        }
    }

    /**
     * 显示错误布局
     *
     * @param type 错误类型
     */
    private void showErrorLayout(int type) {
        if (mEmptyRVAdapter != null) {
            mEmptyRVAdapter.setErrorType(type);
            rvHometownList.setAdapter(mEmptyRVAdapter);

        }

    }

    /**
     * 显示市列表
     *
     * @param item 选中的省
     */
    private void showCityTab(HomeTownList.HomeTownItem item) {
        // Set before the request so that isShowNextStep and refreshCheckedStatus work on the city
        // list from now on.
        isShowCityList = true;
        mProvinceId = item.homeTownId;
        showNextStep(true);
        tabTvProvince.setText(item.homeTownName);

        // Offline, the list is replaced by the network-error item, and tapping it retries through
        // onErrorItemClick.
        if (!CheckNetUtils.checkNet(getContext())) {
            showErrorLayout(EmptyRVAdapter.TYPE_NETWORK_ERROR);
        } else {
            getProvinceCityList(mProvinceId + "");
        }

    }

    private HJTextView createTabTextView(String str) {
        // Inflated without attaching, to be used as a tab's custom view; the hint stays visible
        // until a name is set with setText.
        HJTextView hjTV = (HJTextView) mInflater.inflate(R.layout.item_hometown_tab, viewRoot, false);
        hjTV.setHint(str);
        return hjTV;
    }

    private void getProvinceCityList(String parent_id) {

        if (!TextUtils.isEmpty(parent_id))
            mControl.getHomeTownCityList(parent_id);
    }

    /**
     * 刷新选中状态
     */
    @Override
    protected void refreshCheckedStatus() {
        Activity activity = getActivity();
        if (activity != null){
            StewardUserPreferencesDetails userPreferencesDetails = null;
            // The saved preferences come from whichever of the two host activities holds this
            // fragment; any other host leaves them null and nothing is re-selected.
            if (activity instanceof GetUserPreferencesActivity) {
                GetUserPreferencesActivity getUserPreferencesActivity = (GetUserPreferencesActivity) activity;
                userPreferencesDetails = getUserPreferencesActivity.getPreferencesDetils();
            } else if (activity instanceof ChooseHomeTownActivity) {
                ChooseHomeTownActivity chooseHomeTownActivity = (ChooseHomeTownActivity) activity;
                userPreferencesDetails = chooseHomeTownActivity.getPreferencesDetils();
            }
            if (userPreferencesDetails != null && userPreferencesDetails.hasHometown()) {
                HomeTownList.HomeTownItem item = new HomeTownList.HomeTownItem();
                // At city level the saved city id is looked up in mCityList; if the list or
                // adapter is still null, the blank item goes on to onItemClick unchanged.
                if (isShowCityList) {
                    item.setRegion_id(userPreferencesDetails.getHomeTown().getCityId());
                    if (mCityList != null){
                        item = mCityList.get(item);
                    }
                    if (mCityRVAdapter != null){
                        mCityRVAdapter.mPreCheckedPosition = item.position;
                        mCityRVAdapter.setData(mCityList);
                    }


                } else {
                    // At province level the lookup item carries region id -1 and the saved
                    // province id as parent id; the entry returned by mProvinceList.get gives the
                    // position to mark as checked.
                    item.setRegion_id(-1);
                    item.setParent_id(userPreferencesDetails.getHomeTown().getProvinceId());
                    item = mProvinceList.get(item);
                    if (mProvinceRVAdapter != null){
                        mProvinceRVAdapter.mPreCheckedPosition = item.position;
                        mProvinceRVAdapter.notifyItemChanged(item.position);
                    }
                }
                // Replays a tap: a province with cities opens the city tab and requests cities,
                // and that callback calls this method again at city level while isCreate is still
                // true.
                onItemClick(item);
                // Clearing isCreate only at an item without cities ends the replay chain once the
                // deepest saved level is selected.
                if (!item.hasCity) {
                    isCreate = false;
                }

            }




        }


    }

    private void showNextStep(boolean isShow){
        if (!isVisibleToUser) return;
        if (isAlone) {
            ((ChooseHomeTownActivity)getActivity()).showNextStep(isShow);
        } else {
            ((GetUserPreferencesActivity)getActivity()).showNextStep(isShow);
        }

    }

    private void nextStep(){
        // Example: province 11 named A with no city gives "A*11*11"; picking city 1101 named B
        // gives "AB*11*1101".
        int region_id = (mCityId <= 0) ? mProvinceId:mCityId;

        String homeTown = StringUtil.convertEmptyString(mProvinceName)+ StringUtil.convertEmptyString(mCityName);
        homeTown += "*" + mProvinceId + "*" + region_id;
        // Posted sticky so a subscriber that registers after this fragment's activity has finished
        // still receives it.
        EventBus.getDefault().postSticky(new EventEntity("TYPE_CHOOSE_HOME_TOWN", homeTown));

        Activity activity = getActivity();
        StewardUserPreferencesDetails userPreferencesDetails = null;
        if (activity instanceof GetUserPreferencesActivity) {
            GetUserPreferencesActivity getUserPreferencesActivity = (GetUserPreferencesActivity) activity;
            userPreferencesDetails = getUserPreferencesActivity.getPreferencesDetils();
        } else if (activity instanceof ChooseHomeTownActivity) {
            ChooseHomeTownActivity chooseHomeTownActivity = (ChooseHomeTownActivity) activity;
            userPreferencesDetails = chooseHomeTownActivity.getPreferencesDetils();
        }
        if (userPreferencesDetails != null) {
            // The toast appears only under GetUserPreferencesActivity, and only when one of the
            // three emptiness checks is true.
            if (activity instanceof GetUserPreferencesActivity && (userPreferencesDetails.isAllEmpty() || userPreferencesDetails.isDishStyleEmpty() || userPreferencesDetails.isTasteEmpty())) {
                showToast("已设置口味偏好，可在我的-口味偏好中修改");
            }
        }

        activity.finish();

    }

    private void showCityTV(boolean isShow) {
        if (isShow) {
            // The tag check keeps the city tab from being added twice; after adding it, the
            // indicator moves to index 1.
            if (tlHomeTown.getTag() != Boolean.TRUE) {
                tlHomeTown.addTab(tabCity = createCityTab());
                tlHomeTown.setTag(true);
                tlHomeTown.setScrollPosition(1, 0, true);
            }
        } else {
            if (tlHomeTown.getTag() != Boolean.FALSE) {
                // The tag check keeps removeTab from running when no city tab is present.
                tlHomeTown.removeTab(tabCity);
                tlHomeTown.setTag(false);
            }
        }
    }

    private TabLayout.Tab createCityTab() {
        // Each call creates a fresh tab and replaces tabTvCity, so a new city tab starts with only
        // the hint shown.
        return tlHomeTown.newTab().setCustomView(tabTvCity = createTabTextView("市"));
    }

    @Override
    public boolean isShowNextStep() {
        // False when the current level's list is null or has nothing checked, so the host shows
        // the next step only after a pick at the visible level.
        boolean isShow = false;
        if (isShowCityList) {
            if (mCityList != null) {
                isShow = !mCityList.isNothingChecked();
            }

        } else {
            if (mProvinceList != null) {
                isShow = !mProvinceList.isNothingChecked();
            }
        }

        return isShow;
    }

    @Override
    public void submitData() {

        if (!CheckNetUtils.checkNet(mContext)) {
            showToast("网络异常，请检测网络状况");
        } else {
            // For a province without cities mCityId is still -1 here, unless it was set by an
            // earlier city pick at city level.
            mControl.submitHomeTown(mProvinceId, mCityId);

        }

    }

    private void hideNextStep() {
        // Calls the host's showNextStep with true, and only when embedded in
        // GetUserPreferencesActivity; when isAlone it does nothing.
        if (!isAlone) {
            ((GetUserPreferencesActivity)getActivity()).showNextStep(true);
        }

    }

    /**
     * 接收 EventBus 消息
     *
     * @param event BusEntity
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // The subscription is sticky, so a refresh event posted before this fragment registered is
        // still delivered.
        if (event.getType().equals("TYPE_REFRESH_CHECKED_LIST")) {
            refreshCheckedStatus();
        }

    }

    /**
     * True means the caller must stop: code 202 clears the phone and token, opens LoginActivity
     * and finishes the host; any other non-zero code shows the server message. A null message also
     * returns true, and only code 0 returns false.
     */
    private boolean dealBaseMessage(BaseTypeEntity baseMessage) {
        boolean result = true;
        if (baseMessage != null) {
            if (baseMessage.getCode() == 202) {
                clearPhoneAndToken(true);
                NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
                getActivity().finish();
            } else if (baseMessage.getCode() != 0) {
                showToast(baseMessage.getMsg());
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * 获取市列表
     */
    public void getHomeTownCityListCallBack() {
        // Reads the city list reply that mControl stored under this key.
        BaseTypeEntity<HomeTownList> baseMessage = (BaseTypeEntity<HomeTownList>) mModel.get("PreferencesHomeTownList");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            if (!dealBaseMessage(baseMessage)) {
                HomeTownList homeTownList = baseMessage.data;
                if (homeTownList == null){
                    // A success code with no data shows the no-data error, which the retry handler
                    // ignores.
                    showErrorLayout(EmptyRVAdapter.TYPE_NODATA_ERROR);
                    Logger.d("getHomeTownCityListCallBack 获取数据失败处理");
                } else {
                    mCityList = homeTownList;
                    // A fresh adapter for every reply drops any check left from another province's
                    // cities.
                    mCityRVAdapter = null;
                    mCityRVAdapter = new HomeTownRVAdapter(getContext(), mCityList);
                    mCityRVAdapter.setOnItemClickListener(this);
                    rvHometownList.setAdapter(mCityRVAdapter);
                    // While replaying the saved home town, this re-selects the saved city in the
                    // new list.
                    if (isCreate) {
                        refreshCheckedStatus();
                    }
                }
            }
        }
    }

    /**
     * 设置地址
     */
    public void setHomeTownCallBack() {
        BaseEntity baseMessage = (BaseEntity) mModel.get("submitHomeTown");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            // A false result is taken as success here.
            if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
                Logger.d("setHomeTownCallBack Success!");
                StewardSharedPreferences preferences = getSharedPreferences(StewardSharedPreferences.class);
                boolean isComplete = preferences.isCompleteSetPreference();
                // The update event is posted only when the preferences were already marked
                // complete.
                if (isComplete){
                    EventBus.getDefault().postSticky(new EventEntity("TYPE_UPDATE_USER_PREFERENCES", true));
                }
                nextStep();

            }
        }

    }

    @Override
    public void onDestroyView() {
        // View references are dropped first so that the next onCreateView inflates a new layout
        // instead of reusing a detached one.
        destoryView();
        super.onDestroyView();
    }

    private void destoryView() {
        viewRoot = null;
        tlHomeTown = null;
        tabProvince = null;
        tabCity = null;
        tabTvProvince = null;
        tabTvCity = null;
        rvHometownList = null;
    }

}
