/*
 * Shows the user's collected kitchens and their food in an expandable list, with pull-to-refresh,
 * load-more paging and deletion requested through EventBus. Each request goes through mControl.
 * The matching CallBack method reads the reply from mModel under a fixed key, checks its code and
 * updates the list. In every reply, code 0 is success, 202 is handled by loginInOtherWay, and any
 * other code shows its message in a toast. showLayoutByType chooses which of four panels is
 * visible. The inflated view is kept and reused when the view is recreated.
 */
package com.renrorio.huijia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CollectFoodAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CollectFood;
import com.renrorio.huijia.model.CollectFoodData;
import com.renrorio.huijia.model.CollectFoodKitchen;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFoodFragment extends BaseFragment<PageControl> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.lv_content)
    ExpandableListView lvContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout rlRefresh;
    @Bind(R.id.tv_no_net)
    TextView tvNoNet;
    @Bind(R.id.tv_no_food)
    TextView tvNoFood;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.ll_no_net)
    LinearLayout llNoNet;
    @Bind(R.id.ll_no_food)
    LinearLayout llNoFood;

    /**
     * Panel codes for showLayoutByType; each makes one of llNoNet, llNoFood, rlRefresh or
     * pbLoading visible.
     */
    private static final int SHOW_NO_NET = 0;
    private static final int SHOW_NO_FOOD = 1;
    private static final int SHOW_CONTENT = 2;
    private static final int SHOW_PROGRESS = 3;

    private CollectFoodAdapter mAdapter;
    /**
     * Root view is inflated only once, so a later onCreateView rebinds the same tree instead of
     * inflating and loading again.
     */
    private View view;

    private CollectActivity mActivity;
    /**
     * onActivityResult acts only when request code 1000 comes back with result code 10000.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;
    private static final int BACK_TO_MAIN = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mActivity = (CollectActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_collect_food, null);
            ButterKnife.bind(this, view);
            initView();
            initListener();
            getCollectFoodData(false);
        } else {
            // A view can have only one parent, so the cached tree is detached from its last
            // container before being returned. It is bound again because onDestroyView unbound the
            // fields.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this, view);
        }
        return view;
    }

    private void initView() {
        rlRefresh.setColorSchemeResources(R.color.orange);
        rlRefresh.setHaveLoadingView(true);
        SetTypefaceUtils.setContentTypeface(tvNoFood, tvNoNet);
    }

    private void initListener() {
        llNoNet.setOnClickListener(this);
        rlRefresh.setOnRefreshListener(this);
        rlRefresh.setOnLoadListener(this);

    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ll_no_net:
                getCollectFoodData(false);
                break;
        }
    }

    // SwipeRefreshLayout下拉刷新
    @Override
    public void onRefresh() {
        rlRefresh.setRefreshing(true);
        // A fresh first page may be full again, so load-more is turned back on before reloading,
        // since a short page turns it off.
        rlRefresh.setCanLoad(true);
        getCollectFoodData(true);
    }

    // RefreshLayout上拉加载
    @Override
    public void onLoad() {

        if (CheckNetUtils.checkNet(mActivity)) {
            mControl.getCollectFoodMore();
        } else {
            showToast(mActivity.getString(R.string.s_no_net));
        }
    }

    /**
     * isRefresh picks the busy indicator: true keeps the list with the swipe spinner, false swaps
     * in the progress panel. Without login, the no-food panel is shown and the stored phone number
     * and token are cleared.
     */
    private void getCollectFoodData(boolean isRefresh) {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showLayoutByType(SHOW_NO_NET);
            return;
        }
        if (isLogin()) {
            if (isRefresh)
                rlRefresh.setRefreshing(true);
            else
                showLayoutByType(SHOW_PROGRESS);
            mControl.getCollectFood();
        } else {
            showLayoutByType(SHOW_NO_FOOD);
            clearPhoneNumandToken(getActivity(), true);
        }
    }

    public void getCollectFoodCallBack() {
        // The swipe spinner is stopped first so that it ends on every outcome.
        rlRefresh.setRefreshing(false);
        CollectFood entity = (CollectFood) mModel.get("CollectFood");

        int code = entity.getCode();

        if (code == 0) {
            dealWithCollectFood(entity.getData());
        } else if (code == 202) {
            loginInOtherWay(mActivity);
        } else {
            showToast(entity.getMsg());
            showLayoutByType(SHOW_NO_FOOD);
        }
    }

    private void dealWithCollectFood(CollectFoodData entity) {
        List<CollectFoodKitchen> list = entity.getList();
        // Success replaces the adapter, so a refresh drops any pages loaded earlier. A null or
        // empty list shows the no-food panel and turns off load-more.
        if (list != null && list.size() > 0) {

            // Fewer than 10 entries counts as the last page: 7 kitchens disables load-more, while
            // 10 leave it on.
            if (list.size() < 10)
                rlRefresh.setCanLoad(false);

            mAdapter = new CollectFoodAdapter(mActivity, list);
            handleIfOutRangeShow();
            lvContent.setAdapter(mAdapter);
            // Groups are expanded after setAdapter, so each kitchen's items show without a tap.
            expandListView();
            showLayoutByType(SHOW_CONTENT);

        } else {
            showLayoutByType(SHOW_NO_FOOD);
            rlRefresh.setCanLoad(false);
        }
    }

    public void getCollectFoodMoreCallBack() {
        // The load footer is cleared before the reply is examined. A reply with code 0 but null
        // data falls through to the toast branch.
        rlRefresh.setLoading(false);
        CollectFood entity = (CollectFood) mModel.get("CollectFoodMore");
        int code = entity.getCode();
        CollectFoodData mData = entity.getData();
        if (code == 0 && mData != null) {
            List<CollectFoodKitchen> list = mData.getList();
            if (list != null && list.size() > 0) {
                // This applies the same short-page rule as the first load, and an empty page also
                // ends loading. New kitchens are appended, then the range flag is rechecked and
                // every group is re-expanded.
                if (list.size() < 10)
                    rlRefresh.setCanLoad(false);
               mAdapter.addALL(list);
                handleIfOutRangeShow();
                mAdapter.notifyDataSetChanged();
                expandListView();
            } else {
                rlRefresh.setCanLoad(false);
            }
        } else if (code == 202) {
            loginInOtherWay(mActivity);
        } else {
            showToast(entity.getMsg());
        }
    }

    /**
     * Flags only the first kitchen whose is_reach is 0, then stops. For example, is_reach values
     * 1, 1, 0, 0 flag index 2 alone. After a page is appended, the scan starts again at index 0.
     */
    private void handleIfOutRangeShow() {
        List<CollectFoodKitchen> list = mAdapter.getData();
        if (list != null && list.size() > 0) {
            int k = list.size();
            for (int i = 0; i < k; i++) {
                CollectFoodKitchen collectFoodKitchen = list.get(i);
                if (collectFoodKitchen.getIs_reach() == 0) {
                    collectFoodKitchen.setIsShowRange(true);
                    return;
                }
            }
        }

    }


    /**
     * Stops the swipe spinner and hides all four panels, then shows the one for type. A value
     * outside 0 to 3 leaves every panel hidden.
     */
    private void showLayoutByType(int type) {
        rlRefresh.setRefreshing(false);
        initStatus();
        switch (type) {
            case SHOW_NO_NET:
                llNoNet.setVisibility(View.VISIBLE);
                break;
            case SHOW_NO_FOOD:
                llNoFood.setVisibility(View.VISIBLE);
                break;
            case SHOW_CONTENT:
                rlRefresh.setVisibility(View.VISIBLE);
                break;
            case SHOW_PROGRESS:
                pbLoading.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initStatus() {
        pbLoading.setVisibility(View.GONE);
        rlRefresh.setVisibility(View.GONE);
        llNoFood.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are cleared while the cached root survives, which is why onCreateView binds again
        // on reuse.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when both codes match does it finish the host activity and post
        // type_show_main_fragment with true.
        if(requestCode==GOTO_KITCHEN_DETAIL&&resultCode==BACK_TO_MAIN){
            mActivity.finish();
            EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread because it changes views. For type_delete_collect_food, arg1 goes to
     * mControl.deleteCollectFood with the swipe spinner shown, or a no-network toast appears
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_delete_collect_food":
                if (CheckNetUtils.checkNet(mActivity)) {
                    rlRefresh.setRefreshing(true);
                    mControl.deleteCollectFood(event.getArg1());
                } else
                    showToast(mActivity.getString(R.string.s_no_net));
                break;
        }
    }

    public void deleteCollectFoodCallBack() {
        FoodCollect entity = (FoodCollect) mModel.get("deleteCollectFood");
        // A null result is ignored. On success, the list reloads with isRefresh true so the
        // spinner stays on; on other failure codes the spinner is stopped here.
        if (entity != null) {
            int code = entity.getCode();
            String msg = entity.getMsg();
            if (code == 0) {
                showToast(msg);
                getCollectFoodData(true);
            } else if (code == 202) {
                loginInOtherWay(mActivity);
            } else {
                rlRefresh.setRefreshing(false);
                showToast(msg);
            }
        }
    }

    /**
     * Expands every group in the adapter's data; it runs after each setting or change of data.
     */
    private void expandListView() {
        List<CollectFoodKitchen> data = mAdapter.getData();
        int k = data.size();
        for (int i = 0; i < k; i++) {
            lvContent.expandGroup(i);
        }
    }

}
