/*
 * Shows the message center as one RecyclerView inside a StewardFragment parent. The view's adapter
 * is swapped between loading, empty or network-error, logged-out and message-list states. Every
 * refresh goes through onRefresh, whether it comes from the swipe gesture, the new-message tip,
 * the first layout pass or the fragment becoming visible. onRefresh checks the network and login,
 * then asks the StewardControl for four list sections and a new-message check, and refreshes the
 * parent too. Results arrive through the public getMC...CallBack methods, which read mModel by
 * key, patch the shared mStewardMessageCenterList and decrement its pending counter; fillData
 * renders only once that counter reaches zero.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.EmptyRVAdapter;
import com.renrorio.huijia.adapter.LoadingRVAdapter;
import com.renrorio.huijia.adapter.MessageCenterRVAdapter;
import com.renrorio.huijia.adapter.MessageCenterUnLoginAdapter;
import com.renrorio.huijia.adapter.rvviewholder.RecyclerViewHolderType;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CheckNewMessage;
import com.renrorio.huijia.model.StewardDishItem;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.model.StewardMessageCenterList;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the tip's click listener and the swipe listener, so both routes end in the same
 * onRefresh call.
 */
public class MessageCenterFragment extends BaseFragment<StewardControl> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "=====2=====";

    /**
     * Kept across onCreateView calls and cleared only in destoryView, so a view that still exists
     * is reused rather than inflated again.
     */
    private View viewRoot;

    private TextView tvNewMessageTip;
    private SwipeRefreshLayout srlRoot;
    private RecyclerView rvRoot;

    /**
     * One adapter per screen state, created once in initView; showing a state means handing its
     * adapter to rvRoot.
     */
    private LoadingRVAdapter mLoadingRVAdapter;
    private EmptyRVAdapter mEmptyRVAdapter;
    private MessageCenterUnLoginAdapter mUnLoginRVAdapter;
    private MessageCenterRVAdapter mMessageCenterRVAdapter;

    /**
     * Rebuilt from the default list by every getChildrenData call; the section callbacks fill its
     * slots and its mNeedReCallItemsCount tracks how many answers are still outstanding.
     */
    private StewardMessageCenterList mStewardMessageCenterList;

    /**
     * Pixel sizes of 20dp and 70dp, computed in initData and used by the height formulas below.
     */
    private int mDp20px;
    private int mDp70px;
    /**
     * Height of the full-page state views, read from preferences. A value of 100 or less is
     * treated as not yet known, and it is then computed after a layout pass.
     */
    private int mErrorLaoutHeight;
    /**
     * Counts hide requests for the steward tab tip, so that only every second one is posted.
     */
    private int mHideStewardTabTipCount = 0;
    /**
     * True from the moment the first refresh is posted until it runs; onFResume checks it so that
     * becoming visible in that gap does not start a second refresh.
     */
    private boolean mFirstRefreshPending = false;

    public static MessageCenterFragment newInstance() {
        MessageCenterFragment fragment = new MessageCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only when none is cached; after onDestroyView has nulled it, the
        // next call inflates a fresh layout.
        if (viewRoot == null) {
            viewRoot = inflater.inflate(R.layout.fragment_messagecenter, container, false);
        }
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be found before initData, because initData posts to rvRoot and sets
        // adapters on it.
        initView(view);
        initData();
        registerEventBus();
    }

    private void getBundleData(Bundle savedInstanceState) {

    }

    private void initView(View view) {
        tvNewMessageTip = (TextView) view.findViewById(R.id.tv_newmessage_tip);
        srlRoot = (SwipeRefreshLayout) view.findViewById(R.id.srl_root);
        rvRoot = (RecyclerView) view.findViewById(R.id.rv_root);
        tvNewMessageTip.setOnClickListener(this);

        srlRoot.setColorSchemeResources(R.color.red);
        srlRoot.setOnRefreshListener(this);

        rvRoot.setLayoutManager(new LinearLayoutManager(getContext()));

        mErrorLaoutHeight = getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight();
        mLoadingRVAdapter = new LoadingRVAdapter(getContext());
        mEmptyRVAdapter = new EmptyRVAdapter(getContext());
        mUnLoginRVAdapter = new MessageCenterUnLoginAdapter(getContext());
        // The logged-out adapter gets a null listener, so any callbacks it would make go nowhere.
        mUnLoginRVAdapter.setListener(null);
    }

    private void initData() {
        // These sizes come from the application context, so they do not depend on the fragment
        // still being attached.
        mDp20px = DensityUtil.dip2px(MainApplication.getContext(), 20);
        mDp70px = DensityUtil.dip2px(MainApplication.getContext(), 70);

        // With no context the network check is skipped and loading is shown; a missing network
        // shows the error page and starts no request.
        if (getContext() != null && !CheckNetUtils.checkNet(getContext())) {
            showNetworkError();
        } else {
            showLoading();
            if (rvRoot != null) {
                mFirstRefreshPending = true;
                // Posting defers the refresh until rvRoot is attached and laid out, so the spinner
                // can show and the loading adapter, itself possibly posted by showLoading, is set
                // first.
                rvRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mFirstRefreshPending = false;
                        if (srlRoot != null) {
                            srlRoot.setRefreshing(true);
                            onRefresh();
                        }
                    }
                });
                // Ensures the spinner stops after three seconds even if no answer comes. The
                // posted onRefresh schedules its own timeout as well.
                timeOutStop();
            }
        }
    }


    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is called before the id check, so it sees every click, not just
        // clicks on the tip.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_newmessage_tip) {
            srlRoot.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The tip is hidden at the start of every refresh; a later red-point event can show it
        // again.
        showNewMessageTip(false);
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            stopRefresh();
            showNetworkError();
            // The user is only told about the network with a toast when a refresh was actually
            // attempted, not on the first load.
            showToast(getActivity(), "网络异常，请检测网络状况");
        } else if (!isLogin()) {
            stopRefresh();
        } else if (mControl != null) {
            mControl.getMessageCenterCheckNewMessage();
            getChildrenData();
            // The parent fragment is refreshed together with this list, so one swipe reloads both.
            refreshParent();
            timeOutStop();
        }
    }

    private void timeOutStop() {
        // If the view has been destroyed before the three seconds pass, stopRefresh sees a null
        // srlRoot and does nothing.
        rvRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        }, 3 * 1000);
    }

    private void stopRefresh() {
        // The srlRoot null check lets delayed runnables and callbacks call this after
        // onDestroyView.
        if (srlRoot != null && srlRoot.isRefreshing()) {
            srlRoot.setRefreshing(false);
        }
    }

    private void getChildrenData() {
        // The day timestamp is sent as its decimal text; for example 1500000000000 becomes
        // "1500000000000".
        String date = "" + getDayTimeStamp();
        // Any list from an earlier refresh is dropped before the four requests go out, so their
        // callbacks only ever patch this new list.
        mStewardMessageCenterList = null;
        mStewardMessageCenterList = StewardMessageCenterList.getDefaultList();
        mControl.getMessageCenterLogisticDynamic();
        mControl.getMessageCenterNewTask();
        mControl.getMessageCenterUnCommentNum();
        mControl.getMessageCenterNewDishList(date);
    }

    /**
     * @return 每天的时间缀
     */
    private long getDayTimeStamp() {
        // Returns the same timestamp for every call on one day. When the stored date is before
        // today, the current time is stored and returned along with today's date. Otherwise the
        // stored timestamp is returned unchanged. Example: stored date yesterday gives a fresh
        // System.currentTimeMillis(); stored date today gives the value saved earlier today. A
        // stored date after today also keeps the old timestamp.
        long dayTimeStrap = getSharedPreferences(StewardSharedPreferences.class).stewardCacheDayTimeStamp();
        int cacheMCDate = getSharedPreferences(StewardSharedPreferences.class).stewardCacheMCDate();
        if (cacheMCDate < DateUtil.getCurrentDate()) {
            dayTimeStrap = System.currentTimeMillis();
            getSharedPreferences(StewardSharedPreferences.class).stewardCacheDayTimeStamp(dayTimeStrap);
            getSharedPreferences(StewardSharedPreferences.class).stewardCacheMCDate(DateUtil.getCurrentDate());
        } else {
            getSharedPreferences(StewardSharedPreferences.class).stewardCacheMCDate(DateUtil.getCurrentDate());
        }
        return dayTimeStrap;
    }

    @Override
    protected boolean isLogin() {
        // Either the base login check or the "loginSuccess" preference is enough to count as
        // logged in.
        boolean isLogin = super.isLogin() || PreferenceHelper.getBoolean(getContext(), "loginSuccess");
        if (!isLogin) {
            showUnLogin();
        }
        showParentIsLogin(isLogin);
        return isLogin;
    }

    private void fillData() {
        // Each of the four section callbacks decrements the counter before calling this method.
        // Only once it has reached zero or below is the list rendered, so earlier answers only
        // fill slots.
        if (mStewardMessageCenterList.mNeedReCallItemsCount <= 0) {
            stopRefresh();
            // Slots that callbacks set to null for failed or empty sections are removed here
            // before the empty check.
            mStewardMessageCenterList.clearNullItem();
            if (mStewardMessageCenterList.isEmpty()) {
                showNoData();
            } else {
                // The footer is added at render time, after every section and dish item has been
                // placed, so it sits last.
                mStewardMessageCenterList.addFooterItem();
                // The adapter is created once and after that only given the new list, then set
                // again so rvRoot shows it instead of any state adapter.
                if (mMessageCenterRVAdapter == null) {
                    mMessageCenterRVAdapter = new MessageCenterRVAdapter(getActivity(), mStewardMessageCenterList);
                } else {
                    mMessageCenterRVAdapter.setDataList(mStewardMessageCenterList);
                }
                rvRoot.setAdapter(mMessageCenterRVAdapter);
            }
        }
    }

    private void showNewMessageTip(boolean isShow) {
        if (tvNewMessageTip != null) {
            tvNewMessageTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private void showStewardTabTip(boolean isShow) {
        if (!isShow) {
            // only every second hide request actually hides the tab tip
            mHideStewardTabTipCount++;
            if(mHideStewardTabTipCount % 2 == 0){
                EventBus.getDefault().postSticky(new EventEntity("TYPE_SHOW_STEWARD_TAB_TIP", false));
            }
        } else {
            // Showing the tip is always posted. The event is sticky, so a subscriber that
            // registers later still receives the latest value.
            EventBus.getDefault().postSticky(new EventEntity("TYPE_SHOW_STEWARD_TAB_TIP", true));
        }
    }

    private void showLoading() {
        if (viewRoot != null) {
            // A cached height above 100 px is used at once. Otherwise the height is computed after
            // a layout pass and saved to preferences so later calls skip the post.
            if (mErrorLaoutHeight > 100) {
                setLoadingHeight();
                rvRoot.setAdapter(mLoadingRVAdapter);
            } else {
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        // The full-page height is the screen height minus the parent's app bar
                        // height minus 70dp. Example: with a screen of 1920, an app bar of 500 and
                        // a density of 3 (70dp = 210), it is 1210.
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT - StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setLoadingHeight();
                        rvRoot.setAdapter(mLoadingRVAdapter);
                    }
                });
            }
        }
    }

    private void showNoData() {
        if (viewRoot != null) {
            // The error type is set before the height so that setErrorHeight and the adapter both
            // see the no-data case.
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_NODATA_ERROR);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_NODATA_ERROR);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT - StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_NODATA_ERROR);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
        }
    }

    private void showUnLogin() {
        if (viewRoot != null) {
            if (mErrorLaoutHeight > 100) {
                setUnLoginHeight();
                rvRoot.setAdapter(mUnLoginRVAdapter);
            } else {
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT - StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setUnLoginHeight();
                        rvRoot.setAdapter(mUnLoginRVAdapter);
                    }
                });
            }
        }
    }


    private void showNetworkError() {
        if (viewRoot != null) {
            // Unlike the other states, this one also tells the parent fragment about the network
            // error.
            mEmptyRVAdapter.setErrorType(EmptyRVAdapter.TYPE_NETWORK_ERROR);
            if (mErrorLaoutHeight > 100) {
                setErrorHeight(EmptyRVAdapter.TYPE_NETWORK_ERROR);
                rvRoot.setAdapter(mEmptyRVAdapter);
            } else {
                viewRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorLaoutHeight = GlobalParams.SCREEN_HEIGHT - StewardFragment.APP_BAR_LAYOUT_HEIGHT - mDp70px;
                        getSharedPreferences(StewardSharedPreferences.class).stewardErrorHeight(mErrorLaoutHeight);
                        setErrorHeight(EmptyRVAdapter.TYPE_NETWORK_ERROR);
                        rvRoot.setAdapter(mEmptyRVAdapter);
                    }
                });
            }
            showParentNetworkError();
        }
    }

    private void setLoadingHeight() {
        // When the parent is alone, the height grows by 70dp minus 20dp. With 1210 and a density
        // of 3, that gives 1210 + 210 - 60 = 1360; otherwise it stays 1210.
        mLoadingRVAdapter.setLoadingHeight(isAlone() ? mErrorLaoutHeight + mDp70px - mDp20px : mErrorLaoutHeight);
    }

    private void setErrorHeight(int type) {
        // Error types equal to 3 subtract one 20dp step when the parent is alone and nothing
        // otherwise; other types subtract one more 20dp step. With 1210 and a density of 3: alone
        // and type 3 give 1360, alone and another type give 1300, not alone and type 3 give 1210,
        // not alone and another type give 1150.
        mEmptyRVAdapter.setErrorHeight(isAlone() ? mErrorLaoutHeight + mDp70px - (type == 3 ? mDp20px : mDp20px * 2) : mErrorLaoutHeight - (type == 3 ? 0 : mDp20px));
    }

    private void setUnLoginHeight() {
        mUnLoginRVAdapter.setHeight(isAlone() ? mErrorLaoutHeight + mDp70px - mDp20px : mErrorLaoutHeight);
    }

    private boolean isAlone() {
        // All parent calls cast getParentFragment() to StewardFragment, so this fragment must be
        // hosted as a child of one.
        return ((StewardFragment) getParentFragment()).isAlone();
    }

    private void showParentNewMessageRedPoint(boolean isShow) {
        ((StewardFragment) getParentFragment()).showNewMessageTip(isShow);
    }

    private void showParentIsLogin(boolean isShow) {
        ((StewardFragment) getParentFragment()).showIsLogin(isShow);
    }

    private void showParentNetworkError() {
        ((StewardFragment) getParentFragment()).showNetworkError();
    }

    private void refreshParent() {
        ((StewardFragment) getParentFragment()).onRefresh();
    }

    /**
     * 取消监听
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        if (event.getType().equals("TYPE_SHOW_NEW_MESSAGE_RED_POINT")) {
            showNewMessageTip(true);
        }
    }

    private void updateDishCollectState(String dishId) {
        // A negative position means no item with that dish id was found, and no row is redrawn.
        int position = mStewardMessageCenterList.updateDishCollectStateById(dishId);
        if (position >= 0) {
            mMessageCenterRVAdapter.notifyItemChanged(position);
        }
    }

    public void getMCLogisticDynamicCallBack() {
        // The counter is decremented first, so every path through this callback, including
        // failures, counts as one answer.
        mStewardMessageCenterList.mNeedReCallItemsCount -= 1;
        BaseTypeEntity<StewardMessageCenterItem.LogisticDynamic> baseMessage = (BaseTypeEntity<StewardMessageCenterItem.LogisticDynamic>) mModel.get("MessageCenterLogisticDynamic");
        int logisticDynamicTypePosition = mStewardMessageCenterList.getViewTypePosition(RecyclerViewHolderType.MessageCenter.TYPE_LOGISTIC_DYNAMICAL);
        if (baseMessage == null) {
            // This slot is cleared only when the position is above zero, whereas the other section
            // callbacks clear theirs unconditionally.
            if (logisticDynamicTypePosition > 0) {
                mStewardMessageCenterList.set(logisticDynamicTypePosition, null);
            }
            fillData();
        } else {
            Logger.d(baseMessage.toString());
            // When dealBaseMessage returns true, the callback ends here without fillData; the
            // count is already lowered, so a later callback's fillData can still render.
            if (!StewardUtil.dealBaseMessage(MessageCenterFragment.this, baseMessage)) {
                StewardMessageCenterItem.LogisticDynamic mcLogisticDynamic = baseMessage.data;
                if (mcLogisticDynamic == null) {
                    Logger.d(TAG, "getMCLogisticDynamicCallBack 获取数据失败处理");
                    if (logisticDynamicTypePosition > 0) {
                        mStewardMessageCenterList.set(logisticDynamicTypePosition, null);
                    }
                    fillData();
                } else {
                    // An existing item in the slot is reused and given the new data; a null slot
                    // gets a new item built from the data.
                    StewardMessageCenterItem logisticDynamicTypeItem = mStewardMessageCenterList.get(logisticDynamicTypePosition);
                    if (logisticDynamicTypeItem == null) {
                        logisticDynamicTypeItem = new StewardMessageCenterItem(mcLogisticDynamic);
                    }
                    logisticDynamicTypeItem.setLogisticDynamic(mcLogisticDynamic);
                    mStewardMessageCenterList.set(logisticDynamicTypePosition, logisticDynamicTypeItem);
                    fillData();
                    Logger.d(TAG, "getMCLogisticDynamicCallBack成功");
                }
            }
        }
    }

    public void getMCUnCommentNumCallBack() {
        mStewardMessageCenterList.mNeedReCallItemsCount -= 1;
        BaseTypeEntity<StewardMessageCenterItem.UnCommentOrderList> baseMessage = (BaseTypeEntity<StewardMessageCenterItem.UnCommentOrderList>) mModel.get("MessageCenterUnCommentNum");
        int unCommentTypePosition = mStewardMessageCenterList.getViewTypePosition(RecyclerViewHolderType.MessageCenter.TYPE_UNCOMMENT_TIP);
        if (baseMessage == null) {
            // A null result clears the uncomment slot, and fillData's clearNullItem then drops it
            // from the list.
            mStewardMessageCenterList.set(unCommentTypePosition, null);
            fillData();
        } else {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(MessageCenterFragment.this, baseMessage)) {
                StewardMessageCenterItem.UnCommentOrderList mcUnCommentOrderList = baseMessage.data;
                // An empty order list is treated like a failed request, and the slot is cleared.
                if (mcUnCommentOrderList == null || mcUnCommentOrderList.isEmpty()) {
                    Logger.d(TAG, "getMCUnCommentNumCallBack 获取数据失败处理");
                    mStewardMessageCenterList.set(unCommentTypePosition, null);
                    fillData();
                } else {
                    StewardMessageCenterItem unCommentTypeItem = mStewardMessageCenterList.get(unCommentTypePosition);
                    if (unCommentTypeItem == null) {
                        unCommentTypeItem = new StewardMessageCenterItem(mcUnCommentOrderList);
                    }
                    unCommentTypeItem.setUnCommentOrderList(mcUnCommentOrderList);
                    mStewardMessageCenterList.set(unCommentTypePosition, unCommentTypeItem);
                    fillData();
                    Logger.d(TAG, "getMCUnCommentNumCallBack成功");
                }
            }
        }
    }


    public void getMCNewTaskCallBack() {
        mStewardMessageCenterList.mNeedReCallItemsCount -= 1;
        BaseTypeEntity<StewardMessageCenterItem.NewTask> baseMessage = (BaseTypeEntity<StewardMessageCenterItem.NewTask>) mModel.get("MessageCenterNewTask");
        // The new-task section always occupies slot 0 of the list, unlike the others, which look
        // up their slot by view type.
        int newTaskTypePosition = 0;
        if (baseMessage == null) {
            mStewardMessageCenterList.set(newTaskTypePosition, null);
            fillData();
        } else {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(MessageCenterFragment.this, baseMessage)) {
                StewardMessageCenterItem.NewTask mcNewTask = baseMessage.data;
                if (mcNewTask == null || mcNewTask.isEmpty()) {
                    Logger.d(TAG, "getMCNewTaskCallBack 获取数据失败处理");
                    mStewardMessageCenterList.set(newTaskTypePosition, null);
                    fillData();
                } else {
                    StewardMessageCenterItem newTaskTypeItem = mStewardMessageCenterList.get(newTaskTypePosition);
                    if (newTaskTypeItem == null) {
                        newTaskTypeItem = new StewardMessageCenterItem(mcNewTask);
                    }
                    newTaskTypeItem.setNewTask(mcNewTask);
                    mStewardMessageCenterList.set(newTaskTypePosition, newTaskTypeItem);
                    fillData();
                    Logger.d(TAG, "getMCNewTaskCallBack成功");
                }
            }
        }
    }

    public void getMCNewDishListCallBack() {
        mStewardMessageCenterList.mNeedReCallItemsCount -= 1;
        BaseTypeEntity<StewardDishList> baseMessage = (BaseTypeEntity<StewardDishList>) mModel.get("MessageCenterNewDishList");
        if (baseMessage == null) {
            showStewardTabTip(false);
            fillData();
        } else {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(MessageCenterFragment.this, baseMessage)) {
                StewardDishList mcNewDishList = baseMessage.data;
                if (mcNewDishList == null || mcNewDishList.isEmpty()) {
                    Logger.d("getMCNewDishListCallBack 获取数据失败处理");
                    showStewardTabTip(false);
                    fillData();
                } else {
                    // Dish items are appended after the fixed section slots. Only the first dish
                    // is marked isFirst and given the TYPE_DISH_FIRST view type, so it can be
                    // drawn differently from the rest.
                    int i = 0;
                    for (StewardDishItem newDishItem : mcNewDishList.list) {
                        StewardMessageCenterItem messageCenterItem = new StewardMessageCenterItem(newDishItem);
                        newDishItem.isFirst = i == 0;
                        if (i == 0) {
                            messageCenterItem.type = RecyclerViewHolderType.MessageCenter.TYPE_DISH_FIRST;
                        }
                        mStewardMessageCenterList.add(messageCenterItem);
                        i++;
                    }
                    fillData();
                    // The tab tip is shown only when the dish list had at least one item; a null
                    // or empty list counts as a hide request instead.
                    showStewardTabTip(true);
                    Logger.d(TAG, "getMCNewDishListCallBack成功");
                }
            }
        }
    }

    /**
     * Unlike the section callbacks, this does not touch the pending counter, so it never triggers
     * or delays rendering of the list.
     */
    public void getMCCheckNewMessage() {
        BaseTypeEntity<CheckNewMessage> baseMessage = (BaseTypeEntity<CheckNewMessage>) mModel.get("MessageCenterCheckNewMessage");
        if (baseMessage == null) {
            showStewardTabTip(false);
        } else {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(MessageCenterFragment.this, baseMessage)) {
                CheckNewMessage mcCheckNewMessage = baseMessage.data;
                if (mcCheckNewMessage == null) {
                    showStewardTabTip(false);
                    Logger.d("getMCCheckNewMessage 获取数据失败处理");
                } else {
                    // One hasNewMessage value drives both the parent's red point and the steward
                    // tab tip.
                    showParentNewMessageRedPoint(mcCheckNewMessage.hasNewMessage());
                    showStewardTabTip(mcCheckNewMessage.hasNewMessage());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes inside a pager arrive here as well as through onResume, and both
        // routes lead to onFResume.
        if (isVisibleToUser) {
            onFResume();
        } else {
            onFPause();
        }
    }


    private void onFResume() {
        Logger.d("MessageCenterFragment -- onFResume");
        // Nothing happens before the view exists, while the fragment is hidden, while a refresh is
        // already spinning, or while the first posted refresh is still pending. onRefresh also
        // requests the new-message check, so it is asked for again just after.
        if (srlRoot != null && !isHidden() && !srlRoot.isRefreshing() && !mFirstRefreshPending) {
            onRefresh();
            mControl.getMessageCenterCheckNewMessage();
        }
    }

    private void onFPause() {
        Logger.d("MessageCenterFragment == onFPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume refreshes only when the fragment is the one the user currently sees.
        if (getUserVisibleHint()) {
            onFResume();
        }
    }

    /**
     * Unregistering here pairs with registering in onViewCreated. EventBus throws when the same
     * subscriber registers twice, so a recreated view would fail without it. Taking the adapter
     * off the list unregisters the message adapter too.
     */
    @Override
    public void onDestroyView() {
        unregisterEventBus();
        rvRoot.setAdapter(null);
        destoryView();
        super.onDestroyView();
    }

    private void destoryView() {
        // Nulling the views makes the next onCreateView inflate again and turns late runnables
        // into no-ops through their null checks.
        viewRoot = null;
        tvNewMessageTip = null;
        srlRoot = null;
        rvRoot = null;

    }
}
