/*
 * Runs the taste step of the preferences flow hosted by GetUserPreferencesActivity. initData shows
 * loading or network-error content and asks mControl for the "taste" options, and
 * getPreDisplayListCallBack stores them in mDataList and fills a three-column grid. Taps toggle
 * labels up to TASTE_LABEL_MAX and update the host's next-step button while the page is visible.
 * submitData records in shared preferences that setup is complete and sends the checked ids. On a
 * code-0 reply, setPreferencesCallBack marks taste done and advances the host after 500 ms.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.EmptyAdapter;
import com.renrorio.huijia.adapter.LoadingAdapter;
import com.renrorio.huijia.adapter.TasteAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.StewardUserPreferencesList;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

/**
 * 类描述：选择用户偏好  口味
 */
public class ChooseTasteFragment extends GetUserPreferenceBaseFragment implements TasteAdapter.OnItemClickListener, EmptyAdapter.onItemClickListener {

    private static final String TAG = "ChooseTaste";

    /**
     * Tracks setUserVisibleHint so the host's button changes only from the page being shown.
     */
    private boolean isVisibleToUser;

    private GridView gvTasteList;
    /**
     * Inflated once in onCreateView and reused, since onDestroyView keeps it.
     */
    private View view;
    private StewardUserPreferencesList mDataList;
    private LoadingAdapter mLoadingAdapter;
    private TasteAdapter mTasteAdapter;
    private EmptyAdapter mEmptyAdapter;
    /**
     * Height in pixels for the loading and error items; initData sets it and may correct it after
     * layout.
     */
    private int mEmptyHeight;

    /**
     * 当前Fragment是否被创建，用于防止加载重复布局
     */
    private boolean isCreate;

    /**
     * 口味标签最多可选数量
     */
    public static final int TASTE_LABEL_MAX = 5;

    /**
     * 创建Fragment对象
     * @return
     */
    public static ChooseTasteFragment newInstance() {
        ChooseTasteFragment fragment = new ChooseTasteFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset by the first fillData, so the host's saved taste selection is applied only once.
        isCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choosetaste, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Repeats for every new view, rebuilding the adapters and requesting the list again.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void initView(View view) {
        gvTasteList = (GridView) view.findViewById(R.id.gv_taste_list);
    }

    private void initData() {
        // Stored error height plus 30dp of padding. If the sum is under 100 pixels, the posted
        // runnable replaces it after layout with the root view's measured height minus 40dp.
        mEmptyHeight = getSharedPreferences(StewardSharedPreferences.class).preferenceErrorHeight()
                + DensityUtil.dip2px(getContext(), 30);
        mLoadingAdapter = new LoadingAdapter(getContext());
        mLoadingAdapter.setLoadingHeight(mEmptyHeight);
        mEmptyAdapter = new EmptyAdapter(getContext());
        mEmptyAdapter.setErrorHeight(mEmptyHeight);
        mEmptyAdapter.setListener(this);
        if (mEmptyHeight < 100) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyHeight = ChooseTasteFragment.this.view.getMeasuredHeight() - DensityUtil.dip2px(mContext, 40);
                    mEmptyAdapter.setErrorHeight(mEmptyHeight);
                    mLoadingAdapter.setLoadingHeight(mEmptyHeight);
                }
            });
        }

        // With no network, the network error is shown and nothing is requested; a tap on the error
        // item retries.
        if (!CheckNetUtils.checkNet(getContext())) { // 网络异常
            // 显示空页面
            showErrorLayout(EmptyAdapter.TYPE_NETWORK_ERROR);
        } else {
            // The loading item remains until the list callback swaps the adapter.
            showLoadingLayout();
            mControl.getPreferencesDisplayList("taste");
        }
    }

    /**
     * Reached from both TasteAdapter's listener and the grid's item click set in fillData.
     * Example: with five labels checked, tapping an unchecked one only shows "最多只能选择5个", while
     * tapping a checked one unchecks it.
     */
    @Override
    public void onItemClick(StewardUserPreferencesList.PreferencesItem item, int position) {
        boolean isChecked = item.isChecked;
        // 未选中且已达到选择上限时，不允许再选
        if (!isChecked && mDataList.isUpperLimit(TASTE_LABEL_MAX)) {
            showToast("最多只能选择" + TASTE_LABEL_MAX + "个");
        } else {
            item.isChecked = !isChecked;
            mDataList.set(position, item);
            // Hands the updated list back to the adapter rather than calling notifyDataSetChanged
            // directly.
            mTasteAdapter.setDataList(mDataList);
            showNextStep(mDataList.isNothingChecked());
        }
    }

    @Override
    public void onErrorItemClick(int errorType) {
        // Retries with no network check and no switch to the loading layout.
        mControl.getPreferencesDisplayList("taste");
    }

    /**
     * 获取被选中的标签ID
     * @return
     */
    public String getCheckedTasteIds() {
        // Empty when the list never loaded.
        return mDataList == null ? "" : mDataList.getCheckedIds();
    }

    /**
     * 显示Loading Layout
     */
    private void showLoadingLayout() {
        // Single column so the loading item spans the grid.
        gvTasteList.setNumColumns(1);
        gvTasteList.setAdapter(mLoadingAdapter);
    }

    /**
     * 显示Error Layout
     */
    private void showErrorLayout(int type) {
        // The error type decides the shown message; a tap on the item calls onErrorItemClick.
        mEmptyAdapter.setErrorType(type);
        gvTasteList.setNumColumns(1);
        gvTasteList.setAdapter(mEmptyAdapter);
    }

    /**
     * 显示下一步按钮
     */
    private void showNextStep(boolean isShow) {
        // getActivity is cast to GetUserPreferencesActivity, so the host must be that class.
        if (isVisibleToUser) {
            ((GetUserPreferencesActivity)getActivity()).showNextStep(isShow);
        }
    }

    /**
     * 更新UI，设置设置成功
     */
    private void nextStep() {
        // Hides the button now, then after 500 ms marks taste done and moves the host on.
        showNextStep(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the update if the fragment was detached during the delay.
                if (getActivity() == null) return;
                ((GetUserPreferencesActivity)getActivity()).setTasteOk();
                ((GetUserPreferencesActivity)getActivity()).nextStep();
            }
        }, 500L);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        mTasteAdapter = new TasteAdapter(getContext(), mDataList);
        // Three columns for taste labels; a new adapter is built for each fill.
        gvTasteList.setNumColumns(3);
        gvTasteList.setAdapter(mTasteAdapter);
        mTasteAdapter.setOnItemClickListener(this);
        gvTasteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the click to the GrowingIO agent, then forwards the item at that
                // position in mDataList to this fragment's onItemClick.
                VdsAgent.onItemClick(this, parent, view, position, id);
                ChooseTasteFragment.this.onItemClick(mDataList.get(position), position);
            }
        });
        if (isCreate) {
            refreshCheckedStatus();
            isCreate = false;
        }
    }

    /**
     * 获取口味选中状态
     */
    @Override
    protected void refreshCheckedStatus() {
        // Applies the host's saved taste selection to mDataList, returning early with no host, no
        // list or no saved details; getTaste must return a non-null list.
        GetUserPreferencesActivity parentActivity = (GetUserPreferencesActivity) getActivity();
        if (parentActivity == null || mDataList == null) return;
        StewardUserPreferencesDetails preferencesDetails = parentActivity.getPreferencesDetils();
        if (preferencesDetails == null) return;

        mDataList.setCheckedList(preferencesDetails.getTaste());
        showNextStep(preferencesDetails.getTaste().isEmpty());
        mTasteAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isShowNextStep() {
        // True only once the list is loaded and holds at least one checked label.
        return !(mDataList == null || mDataList.isNothingChecked());
    }

    @Override
    public void submitData() {
        // 点击下一步   向服务端提交   口味
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast("网络异常，请检测网络状况");
        } else {
            // 完成所有设置流程
            getSharedPreferences(StewardSharedPreferences.class)
                    .isCompleteSetPreference(true);

            // The completion flag above is written before this request is sent, not after a
            // successful reply; the checked ids go out under "taste" and the reply is handled in
            // setPreferencesCallBack.
            String dishStyleIds = getCheckedTasteIds();
            mControl.setPreferences("taste", dishStyleIds);
        }
    }

    /**
     * 新版本接口协议处理
     *
     * @param baseMessage
     * @return
     */
    private boolean dealBaseMessage(BaseTypeEntity baseMessage) {
        // True means the caller stops. A null reply returns true silently. Code 202 clears the
        // phone and token, opens LoginActivity and finishes the host. Other non-zero codes show
        // the message, and code 0 returns false.
        boolean result = true;
        if (baseMessage != null) {
            if (baseMessage.getCode() == 202) { // 202 非法的Token
                clearPhoneAndToken(true);
                NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
                getActivity().finish();
            } else if (baseMessage.getCode() != 0) {
                // code 不等于0表示接口调用失败
                showToast(baseMessage.getMsg());
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * 获取菜品偏好数据 回调
     */
    public void getPreDisplayListCallBack() {
        // Reads the reply stored in mModel under "PreferencesDisplayList"; no entry means no
        // change.
        BaseTypeEntity<StewardUserPreferencesList> baseMessage = (BaseTypeEntity)mModel.get("PreferencesDisplayList");
        if (baseMessage != null) {
            Logger.d(TAG, baseMessage.toString());
            if (dealBaseMessage(baseMessage)) return;

            StewardUserPreferencesList preferencesList = baseMessage.data;
            // A code-0 reply without data shows the no-data error.
            if (preferencesList == null) {
                showErrorLayout(EmptyAdapter.TYPE_NODATA_ERROR); // 获取数据失败处理
                Logger.d("getPreDisplayListCallBack 获取数据失败处理");
            } else {
                mDataList = baseMessage.data;
                fillData();
            }
        }
    }

    /**
     * 设置偏好信息 回调
     */
    public void setPreferencesCallBack() {
        // Reads the submit reply stored in mModel under "submitPreferences".
        BaseEntity baseMessage = (BaseEntity)mModel.get("submitPreferences");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            // Result handling here goes through StewardUtil.dealBaseMessage; a true return ends
            // the callback, otherwise the step advances.
            if (StewardUtil.dealBaseMessage(this, baseMessage)) return;
            Logger.d("setPreferencesCallBack Success!");
            nextStep();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops only the grid reference; the root view survives for reuse by onCreateView.
        destoryView();
        super.onDestroyView();
    }

    private void destoryView() {
        gvTasteList = null;
    }
}
