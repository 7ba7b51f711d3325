/*
 * Runs the cuisine step of the preferences flow hosted by GetUserPreferencesActivity. initData
 * shows a loading or network-error item in the grid and asks mControl for the "cuisine" options.
 * getPreDisplayListCallBack then reads the reply from mModel and fills a two-column grid of
 * selectable labels. Taps toggle items in mDataList, capped at DISH_STYLES_LABEL_MAX, and update
 * the host's next-step button while this page is visible. submitData sends the checked ids, and on
 * a code-0 reply setPreferencesCallBack advances the host after a short delay.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DishStylesAdapter;
import com.renrorio.huijia.adapter.EmptyAdapter;
import com.renrorio.huijia.adapter.LoadingAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.StewardUserPreferencesList;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.GetUserPreferencesActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

/**
 * 类描述：选择用户偏好  喜好菜肴
 */
public class ChooseDishStylesFragment extends GetUserPreferenceBaseFragment implements DishStylesAdapter.OnItemClickListener, EmptyAdapter.onItemClickListener {

    private static final String TAG = "ChooseDishStyles";

    /**
     * Mirrors setUserVisibleHint, so showNextStep only changes the host's button while this page
     * is the one shown.
     */
    private boolean isVisibleToUser;

    private GridView gvDishStyleList;
    /**
     * Root view kept across view destruction; onCreateView inflates it only the first time and
     * returns the same instance afterwards.
     */
    private View view;
    private EmptyAdapter mEmptyAdapter;
    private LoadingAdapter mLoadingAdapter;
    private DishStylesAdapter mDishStylesAdapter;
    /**
     * Options from the latest successful list reply; null until then, which isShowNextStep and
     * getCheckedDishStyleIds check for.
     */
    private StewardUserPreferencesList mDataList;

    /**
     * Pixel height given to the loading and error items so they fill the grid area.
     */
    private int mEmptyHeight;
    /**
     * 当前Fragment是否被创建，用于防止加载重复布局
     */
    private boolean isCreate;
    /**
     * 菜品风格 标签最多可选数量
     */
    private static final int DISH_STYLES_LABEL_MAX = 5;

    public ChooseDishStylesFragment() {}

    /**
     * 创建Fragment对象
     *
     * @return
     */
    public static ChooseDishStylesFragment newInstance() {
        ChooseDishStylesFragment fragment = new ChooseDishStylesFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared by the first fillData, so the host's saved selection is applied to the list only
        // once per fragment instance.
        isCreate = true;
        getBundleData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choosedishstyles, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is attached, so a rebuilt view re-creates the adapters and
        // requests the list again.
        initView(view);
        initData();
    }

    private void getBundleData(Bundle savedInstanceState) {
    }

    private void initView(View view) {
        gvDishStyleList = (GridView) view.findViewById(R.id.gv_dishstyles_list);
    }

    private void initData() {
        // Starts from the stored error height plus 30dp; with a stored height of 0 the value is
        // only that padding.
        mEmptyHeight = getSharedPreferences(StewardSharedPreferences.class).preferenceErrorHeight()
                + DensityUtil.dip2px(getContext(), 30);
        mLoadingAdapter = new LoadingAdapter(getContext());
        mLoadingAdapter.setLoadingHeight(mEmptyHeight);
        mEmptyAdapter = new EmptyAdapter(getContext());
        mEmptyAdapter.setErrorHeight(mEmptyHeight);
        mEmptyAdapter.setListener(this);
        // A value under 100 pixels is treated as too small. After layout it is replaced by the
        // root view's measured height minus 40dp and pushed to both adapters.
        if (mEmptyHeight < 100) {
            // post runs the update after the view has been measured, when getMeasuredHeight
            // returns a real size.
            view.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyHeight = ChooseDishStylesFragment.this.view.getMeasuredHeight() - DensityUtil.dip2px(mContext, 40);
                    mEmptyAdapter.setErrorHeight(mEmptyHeight);
                    mLoadingAdapter.setLoadingHeight(mEmptyHeight);
                }
            });
        }

        // With no network, the network error is shown and no request is sent. A tap on the error
        // item retries through onErrorItemClick.
        if (!CheckNetUtils.checkNet(getContext())) { // 网络异常
            // 显示空页面
            showErrorLayout(EmptyAdapter.TYPE_NETWORK_ERROR);
        } else {
            // The loading item stays until getPreDisplayListCallBack swaps in the list or an
            // error.
            showLoadingLayout();
            mControl.getPreferencesDisplayList("cuisine");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Called by DishStylesAdapter for a tapped label; mDataList is set before that adapter exists,
     * so it is non-null here. Example: with five labels checked, tapping a sixth unchecked one
     * only shows the toast, while tapping a checked one unchecks it and leaves four.
     */
    @Override
    public void onItemClick(StewardUserPreferencesList.PreferencesItem item, int position) {
        // checked 就是选中了  取消选中
        boolean isChecked = item.isChecked;
        // 未选中且已达到选择上限时，不允许再选
        if (!isChecked && mDataList.isUpperLimit(DISH_STYLES_LABEL_MAX)) {
            showToast("喜欢的菜系，最多5个哦");
        } else {
            // Unchecking is always allowed; the updated item is written back at its position and
            // the next-step state is recomputed from the whole list.
            item.isChecked = !isChecked;
            mDataList.set(position, item);
            mDishStylesAdapter.notifyDataSetChanged();
            showNextStep(mDataList.isNothingChecked());
        }
    }

    @Override
    public void onErrorItemClick(int errorType) {
        // Retries for every error type, with no network check and no loading layout; the error
        // item stays until the reply arrives and is handled.
        mControl.getPreferencesDisplayList("cuisine");
    }

    /**
     * 获取被选中的菜品风格标签ID
     *
     * @return
     */
    private String getCheckedDishStyleIds() {
        // An empty string is sent when the list never loaded.
        return mDataList == null ? "" : mDataList.getCheckedIds();
    }

    /**
     * 显示Loading Layout
     */
    private void showLoadingLayout() {
        // One column lets the single loading item span the full grid width.
        gvDishStyleList.setNumColumns(1);
        gvDishStyleList.setAdapter(mLoadingAdapter);
    }

    /**
     * 显示Error Layout
     */
    private void showErrorLayout(int type) {
        // The type picks the message shown: network error before any request, or no-data when a
        // reply has no list.
        mEmptyAdapter.setErrorType(type);
        gvDishStyleList.setNumColumns(1);
        gvDishStyleList.setAdapter(mEmptyAdapter);
    }

    /**
     * 显示下一步按钮
     */
    private void showNextStep(boolean isShow) {
        // The host must be GetUserPreferencesActivity, since getActivity is cast to it.
        if (isVisibleToUser) {
            ((GetUserPreferencesActivity)getActivity()).showNextStep(isShow);
        }
    }

    /**
     * 进入下一步
     */
    private void nextStep() {
        // Hides the button at once, then after 500 ms marks the cuisine step done and moves the
        // host on.
        showNextStep(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay, leaving no activity to
                // update.
                if (getActivity() == null) return;
                ((GetUserPreferencesActivity)getActivity()).setStyleOk();
                ((GetUserPreferencesActivity)getActivity()).nextStep();
            }
        }, 500L);
    }

    @Override
    public boolean isShowNextStep() {
        // True only when the list has loaded and at least one label is checked.
        return !(mDataList == null || mDataList.isNothingChecked());
    }

    @Override
    public void submitData() {
        // 点击下一步   向服务端提交  喜好菜肴
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast("网络异常，请检测网络状况");
        } else {
            // The ids are those checked in mDataList at the moment of submitting; the outcome
            // arrives in setPreferencesCallBack.
            String dishStyleIds = getCheckedDishStyleIds();
            mControl.setPreferences("cuisine", dishStyleIds);
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Two columns for the labels replace the single column of the loading or error layout, and
        // a fresh adapter is built over mDataList on every fill.
        gvDishStyleList.setNumColumns(2);
        mDishStylesAdapter = new DishStylesAdapter(getContext(), mDataList);
        gvDishStyleList.setAdapter(mDishStylesAdapter);
        mDishStylesAdapter.setOnItemClickListener(this);
        if (isCreate) {
            refreshCheckedStatus();
            isCreate = false;
        }
    }

    /**
     * 获取菜肴风格选中状态
     */
    @Override
    protected void refreshCheckedStatus() {
        // Copies the host's previously saved cuisine selection onto mDataList, doing nothing if
        // there is no host, no list yet or no saved details. getCuisine is dereferenced, so the
        // details must hold a non-null list.
        GetUserPreferencesActivity parentActivity = (GetUserPreferencesActivity) getActivity();
        if (parentActivity == null || mDataList == null) return;
        StewardUserPreferencesDetails preferencesDetails = parentActivity.getPreferencesDetils();
        if (preferencesDetails == null) return;

        mDataList.setCheckedList(preferencesDetails.getCuisine());
        showNextStep(preferencesDetails.getCuisine().isEmpty());
        mDishStylesAdapter.notifyDataSetChanged();
    }

    /**
     * 新版本接口协议处理
     *
     * @param baseMessage
     * @return
     */
    private boolean dealBaseMessage(BaseTypeEntity baseMessage) {
        // Returns true when the caller must stop. A null reply returns true with no action. Code
        // 202 clears the stored phone and token, opens LoginActivity and finishes the host. Any
        // other non-zero code shows the server message, and only code 0 returns false.
        boolean result = true;
        if (baseMessage == null) {

        } else if (baseMessage.getCode() == 202) { // 202 非法的Token
            clearPhoneAndToken(true);
            NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
            getActivity().finish();
        } else if (baseMessage.getCode() != 0) {
            // code 不等于0表示接口调用失败
            showToast(baseMessage.getMsg());
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 获取菜品偏好数据 回调
     */
    public void getPreDisplayListCallBack() {
        // The reply is read from mModel under "PreferencesDisplayList"; with no entry there,
        // nothing changes and the loading layout stays.
        BaseTypeEntity<StewardUserPreferencesList> baseMessage = (BaseTypeEntity)mModel.get("PreferencesDisplayList");
        if (baseMessage != null) {
            Logger.d(TAG, baseMessage.toString());
            if (dealBaseMessage(baseMessage)) return;

            // A successful code with no list data shows the no-data error instead of an empty
            // grid.
            StewardUserPreferencesList preferencesList = baseMessage.data;
            if (preferencesList == null) {
                showErrorLayout(EmptyAdapter.TYPE_NODATA_ERROR); // 获取数据失败处理
                Logger.d("getPreDisplayListCallBack 获取数据失败处理");
            } else {
                mDataList = baseMessage.data;
                if (mDataList == null) {
                    showErrorLayout(EmptyAdapter.TYPE_NODATA_ERROR); // 获取数据失败处理
                } else {
                    fillData();
                }
            }
        }
    }



    /**
     * 设置偏好信息 回调
     */
    public void setPreferencesCallBack() {
        // The submit reply is read from mModel under "submitPreferences"; only code 0 moves on to
        // nextStep.
        BaseEntity baseMessage = (BaseEntity)mModel.get("submitPreferences");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            if (dealBaseMessage(baseMessage)) return;
            Logger.d("setPreferencesCallBack Success!");
            nextStep();
        }
    }

    /**
     * Variant for BaseEntity replies, and true again means stop. A null reply shows the network
     * toast, and code 202 only clears the phone and token without opening LoginActivity.
     */
    private boolean dealBaseMessage(BaseEntity baseMessage) {
        boolean result = true;
        if (baseMessage == null) {
            showToast("网络异常，请检测网络状况");
        } else if (baseMessage.getCode() == 202) { // 202 非法的Token

            clearPhoneAndToken(true);
        } else if(baseMessage.getCode() != 0) {
            // code 不等于0 表示接口调用失败
            showToast(baseMessage.getMsg());
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Only the grid reference is dropped; the root view is kept for the next onCreateView.
        destoryView();
        super.onDestroyView();
    }

    private void destoryView() {
        gvDishStyleList = null;
    }
}
