/*
 * Shows a list of steward states as a selectable three-column grid and saves the chosen one. After
 * layout, it sizes and installs a loading or network-error adapter in the same RecyclerView, then
 * requests data through mControl.getPreferencesStateList. getPreStateListCallBack reads the
 * response from mModel under "PreferencesStateList" and either shows an error layout or fills the
 * grid. It marks the item whose id was saved earlier as checked. A click saves the selected id in
 * StewardSharedPreferences, and checking an item posts an EventBus event and closes the host
 * activity.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CurrentStateRVAdapter;
import com.renrorio.huijia.adapter.EmptyRVAdapter;
import com.renrorio.huijia.adapter.LoadingRVAdapter;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardStateItem;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import org.greenrobot.eventbus.EventBus;

public class ChooseCurrentStateFragment extends GetUserPreferenceBaseFragment implements CurrentStateRVAdapter.OnItemClickListener, EmptyRVAdapter.onItemClickListener {
    @Bind(R.id.rv_state_list)
    RecyclerView rvStateList;
    private CurrentStateRVAdapter mCurrentStateRVAdapter;
    private View view;
    /**
     * Null until a successful response; isShowNextStep relies on this to return false before
     * loading.
     */
    private StewardStateList mDataList;
    /**
     * The selected tag id; it is empty after the user unchecks the item and null before any load
     * or click.
     */
    private String mCurrentStateId;
    /**
     * List height in pixels, used to size the loading and error rows so they fill the list area.
     */
    private int mEmptyHeight;
    private LoadingRVAdapter mLoadingRVAdapter;
    private EmptyRVAdapter mEmptyRVAdapter;

    public static ChooseCurrentStateFragment newInstance() {
        ChooseCurrentStateFragment fragment = new ChooseCurrentStateFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field and returned again when the view is recreated;
        // ButterKnife is rebound on each call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choosecurrentstate, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        rvStateList.getTop();
        // Runs after the next layout pass so getMeasuredHeight reflects the laid-out list; the
        // loading and error adapters are created here, so showLoadingLayout and showErrorLayout
        // must not run before this Runnable.
        rvStateList.post(new Runnable() {
            @Override
            public void run() {
                mEmptyHeight = rvStateList.getMeasuredHeight();
                mLoadingRVAdapter = new LoadingRVAdapter(getContext());
                mLoadingRVAdapter.setLoadingHeight(mEmptyHeight);
                mEmptyRVAdapter = new EmptyRVAdapter(getContext());
                mEmptyRVAdapter.setErrorHeight(mEmptyHeight);
                mEmptyRVAdapter.setListener(ChooseCurrentStateFragment.this);
                // List not measured yet: derive the height from the root view instead
                if (mEmptyHeight < 100) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Root height minus 40dp converted to pixels by DensityUtil; for
                            // example, if that conversion gives 120px, a 1200px root yields
                            // 1080px.
                            mEmptyHeight = view.getMeasuredHeight() - DensityUtil.dip2px(mContext, 40.0F);
                            mEmptyRVAdapter.setErrorHeight(mEmptyHeight);
                            mLoadingRVAdapter.setLoadingHeight(mEmptyHeight);
                        }
                    });
                }
                // When offline, the network error is shown and no request is sent. The loading
                // layout is set before the request so the callback can replace it.
                if (!CheckNetUtils.checkNet(getContext())) {
                    showErrorLayout(EmptyRVAdapter.TYPE_NETWORK_ERROR);
                } else {
                    showLoadingLayout();
                    mControl.getPreferencesStateList();
                }
            }
        });
    }



    @Override
    public void onItemClick(StewardStateItem stewardStateItem, int position) {
        // The clicked item replaces the entry at position, and then the whole grid is redrawn.
        mDataList.set(position,stewardStateItem);
        mCurrentStateRVAdapter.notifyDataSetChanged();
        // An unchecked item stores an empty id, so the saved choice is cleared rather than left
        // stale.
        mCurrentStateId = stewardStateItem.isChecked ? stewardStateItem.getTag_id() : "";
        StewardSharedPreferences stewardSharedPreferences = getSharedPreferences(StewardSharedPreferences.class);
        stewardSharedPreferences.currentStateId(mCurrentStateId);
        // Only a checked choice notifies preference listeners and closes the host activity;
        // unchecking keeps the screen open.
        if (stewardStateItem.isChecked){
            EventBus.getDefault().post(new EventEntity("TYPE_UPDATE_USER_PREFERENCES"));
            getActivity().finish();
        }
    }



    @Override
    public void onErrorItemClick(int errorType) {
        // Retries the request without switching to the loading layout, so the error rows stay
        // visible until getPreStateListCallBack replaces them.
        mControl.getPreferencesStateList();
    }

    private void showLoadingLayout() {
        // A new LinearLayoutManager is installed each time because fillData puts a
        // StaggeredGridLayoutManager on the same list.
        rvStateList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStateList.setAdapter(mLoadingRVAdapter);
    }

    private void showErrorLayout(int errorType) {
        mEmptyRVAdapter.setErrorType(errorType);
        rvStateList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvStateList.setAdapter(mEmptyRVAdapter);
    }

    @Override
    public boolean isShowNextStep() {
        // False until data arrives, and false while nothing in it is checked.
        return mDataList!=null && !mDataList.isNothingChecked();
    }

    @Override
    public String getCurrentCheckedIds() {
        return mCurrentStateId;
    }

    @Override
    public void submitData() {

    }

    /**
     * A null response shows the no-data error with the "no state" image. When dealBaseMessage
     * returns true, nothing more happens here.
     */
    public void getPreStateListCallBack(){
        // Reads the response stored under the PreferencesStateList key; the cast is unchecked, so
        // a value of another type would fail with ClassCastException.
        BaseTypeEntity<StewardStateList> baseMessage = (BaseTypeEntity<StewardStateList>) mModel.get("PreferencesStateList");
        if (baseMessage == null) {
            mEmptyRVAdapter.setErrorImage(R.drawable.ic_steward_nostate);
            showErrorLayout(EmptyRVAdapter.TYPE_NODATA_ERROR);
            return;
        }
        if (!StewardUtil.dealBaseMessage(this,baseMessage)){
            // Reached only when dealBaseMessage returns false, and the payload is then taken as
            // the list.
            mDataList = baseMessage.data;
            if (mDataList == null) {
                // Data is missing here, so the no-data error is shown with no image change of its
                // own.
                showErrorLayout(EmptyRVAdapter.TYPE_NODATA_ERROR);
                return;
            }
            fillData();
        }
    }

    private void fillData() {
        StewardSharedPreferences stewardSharedPreferences = getSharedPreferences(StewardSharedPreferences.class);
        // Restores the saved id and marks the matching item before the adapter is built, so the
        // earlier choice shows as checked on first draw.
        mCurrentStateId = stewardSharedPreferences.currentStateId();
        if (!TextUtils.isEmpty(mCurrentStateId)){
            mDataList.set(mCurrentStateId);
        }
        mCurrentStateRVAdapter = new CurrentStateRVAdapter(getContext(), mDataList);
        // A three-column vertical staggered grid replaces the linear manager used by the loading
        // and error layouts.
        rvStateList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvStateList.setAdapter(mCurrentStateRVAdapter);
        // Clicks on grid items go to onItemClick.
        mCurrentStateRVAdapter.setOnItemClickListener(this);
        }

}
