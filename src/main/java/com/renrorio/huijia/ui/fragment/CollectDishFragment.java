/*
 * Shows a list of dishes in one of three modes, chosen by the "type" argument: 0 loads the user's
 * collected dishes, 1 runs a search with the keyword held by the hosting SearchActivity, and any
 * other value loads a recommendation module whose id comes from RecommendDishActivity. Requests go
 * through mControl, and the public *CallBack methods read each result from mModel under a fixed
 * key. They then switch the screen among the loading, empty, no-network and list states.
 * Pull-to-refresh restarts the first page through initRequest, while the load listener fetches
 * further pages and appends them to the adapter. EventBus events drive reloads after login,
 * deletions and status changes, and the inflated root view is cached and reused when the
 * fragment's view is recreated.
 */
package com.renrorio.huijia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DishListAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.HomeRecommendDish;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.RecommendDishActivity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectDishFragment extends BaseFragment<PageControl> implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {
    /**
     * These four fields are filled by ButterKnife and set back to null in onDestroyView. Any code
     * that can run without a view, such as event handlers, must expect them to be null.
     */
    @Bind(R.id.lv_content)
    ListView            lvContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout       rlRefresh;
    @Bind(R.id.pb_loading)
    ProgressBar         pbLoading;
    @Bind(R.id.emptyLayout)
    EmptyLayout         emptyLayout;

    /**
     * Holds the root view, inflated once and reused on every later onCreateView, so the list and
     * its adapter survive view recreation.
     */
    private View view;
    private DishListAdapter mAdapter;
    private Activity mActivity;
    private int type = 0;//type==0是收藏的菜品，type==1是搜索菜品
    private String keyword;
    private View mFooterView;
    private ImageView mHeaderView;
    private static final int GOTO_KITCHEN_DETAIL=1000;
    private static final int BACK_TO_MAIN=10000;
    /**
     * Filled by initHomeDishRequest from the host activity and reused for load-more requests and
     * by the adapter. It stays 0 until a recommendation request has run.
     */
    private int module_id;
    /**
     * Set when a login event arrives while the views are unbound. onCreateView clears it and
     * replays the request.
     */
    private boolean loginPending;

    /**
     * The type goes into the arguments so it survives fragment recreation. onCreate reads it from
     * there and needs arguments to exist, so instances should come from this factory.
     */
    public static CollectDishFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CollectDishFragment fragment = new CollectDishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving between
        // onDestroyView and the next onCreateView, while the views are null.
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_collect_dish, null);
            ButterKnife.bind(this, view);
            initView();
            initListener();
            initRequest();
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // container before it is returned again. Adding it while it is still attached would
            // throw.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The views are bound again on every call because onDestroyView unbinds them, even when
        // the cached view is reused.
        ButterKnife.bind(this, view);
        if (loginPending) {
            loginPending = false;
            initRequest();
        }

        return view;
    }

    private void initView() {
        rlRefresh.setColorSchemeResources(R.color.red);
        rlRefresh.setHaveLoadingView(true);
        // The loading state is shown before the first request, and the callbacks later replace it
        // with the list, empty or no-network state.
        showLoading();

        initHeader();
        initFooter();
    }

    private void initFooter(){
        // This footer marks the end of a recommendation list. It is added only when no further
        // page exists.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_out_date_footer_logo, null);

    }
    private void initHeader() {
        // The header is built only for type 2. Its height keeps a 375:315 ratio to the screen
        // width, so a width of 750 gives a height of 750*315/375 = 630.
        if(type==2){
            mHeaderView = new ImageView(mContext);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(GlobalParams.SCREEN_WIDTH,GlobalParams.SCREEN_WIDTH*315/375);
            mHeaderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mHeaderView.setLayoutParams(lp);
        }
    }

    private void initListener() {
        rlRefresh.setOnRefreshListener(this);
        rlRefresh.setOnLoadListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        switch (eventEntity.getType()) {
            case "TYPE_LOGIN_SUCCESS":
                // A null rlRefresh means the views are unbound, so the request is deferred through
                // loginPending.
                if (rlRefresh == null) {
                    loginPending = true;
                    break;
                }
                initRequest();
                break;
            case "type_delete_collect_food":
                // arg1 carries the dish id, and the outcome arrives later in
                // deleteCollectFoodCallBack.
                if (CheckNetUtils.checkNet(mActivity)){
                    mControl.deleteCollectFood(eventEntity.getArg1());
                }else
                    showToast(mActivity.getString(R.string.s_no_net));
                break;
            case "type_search_kitchen":
                // arg1 overwrites the current mode. Only in search mode inside SearchActivity is
                // the activity's already-loaded list shown directly, with no new request.
                type = eventEntity.getArg1();
                if (type == 1 && mActivity instanceof SearchActivity) {
                    SearchActivity activity = (SearchActivity) mActivity;
                    keyword = activity.getSearchKeyword();
                    setAdapter(activity.mDishList);
                }
                break;
            case "type_update_collect_dish_status":
                // Only collected mode reacts. arg2 equal to 1 reloads the whole list, and any
                // other value removes the dish with id arg1 locally.
                if(type == 0){
                    if(eventEntity.getArg2()==1){
                        initRequest();
                    }else{
                        updateCollectDishStatus(eventEntity.getArg1());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows error type 1 and makes the empty layout clickable. Tapping it retries the request for
     * the current mode.
     */
    private void showNoNet() {
        rlRefresh.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(true);

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CollectDishFragment.this.initRequest();
            }
        });
    }

    private void showNoData() {
        rlRefresh.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setTipImage(R.drawable.ic_no_dish);
        // Collected mode and the other modes get different empty messages. The layout is not
        // clickable here, so there is no retry.
        emptyLayout.setTipString(type == 0 ? "暂时还没有收藏的菜品" : "没有符合条件的菜品");
        emptyLayout.setClickable(false);
    }

    private void showNormalData() {
        rlRefresh.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        rlRefresh.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Loading more is enabled again because the end of a previous list may have switched it
        // off.
        rlRefresh.setRefreshing(true);
        rlRefresh.setCanLoad(true);
        initRequest();
    }

    @Override
    public void onLoad() {
        // Fetches the next page for the current mode. Types other than 0 and 1 use the stored
        // module_id.
        if (!CheckNetUtils.checkNet(mActivity)){
            showToast(mActivity.getString(R.string.s_no_net));
        }
        else if (type == 0)
            mControl.getCollectDishMore();
        else if (type == 1) {
            // If no keyword has been stored yet, it is read from the host SearchActivity before
            // the request.
            if (TextUtils.isEmpty(keyword)) {
                if (mActivity instanceof SearchActivity) {
                    SearchActivity activity = (SearchActivity) mActivity;
                    keyword = activity.getSearchKeyword();
                }
            }
            mControl.searchDishListMore(keyword);
        }else{
            mControl.getHomeRecommendDishMore(module_id);
        }
    }

    private void initRequest() {
        // Any type other than 0 or 1 falls through to the recommendation request.
        if (type == 0) {
            initCollectDishRequest();
        } else if (type == 1) {
            initSearchDishRequest();
        }else{
            initHomeDishRequest();
        }
    }

    private void initCollectDishRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showToast(mActivity.getString(R.string.s_no_net));
            showNoNet();
        } else if (!isLogin()) {
            showNoData();
            clearPhoneAndToken(true);
        } else {
            mControl.getCollectDish();
        }
    }

    private void initSearchDishRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showToast(mActivity.getString(R.string.s_no_net));
            showNoNet();
        } else if (mActivity instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) mActivity;
            keyword = activity.getSearchKeyword();
            // With an empty keyword nothing is requested, and the refresh and loading indicators
            // are stopped.
            if (!TextUtils.isEmpty(keyword)) {
                mControl.searchDishList(keyword);
            } else {
                rlRefresh.setRefreshing(false);
                pbLoading.setVisibility(View.GONE);
            }
        }
    }

    private void initHomeDishRequest() {
        if (!CheckNetUtils.checkNet(mActivity)) {
            showToast(mActivity.getString(R.string.s_no_net));
            showNoNet();
        } else if(mActivity instanceof RecommendDishActivity){
            RecommendDishActivity activity = (RecommendDishActivity) mActivity;
            // module_id is refreshed on every first-page request, so later load-more calls use the
            // current module.
            module_id = activity.getModuleId();
            mControl.getHomeRecommendDish(module_id);
        }
    }

    /**
     * Handles the first page for collected and search modes, read under "Dish". The normal state
     * is shown first, and setAdapter or the null check may then switch it to the empty state. Code
     * 202 triggers re-login only in collected mode.
     */
    public void dishListCallBack() {
        rlRefresh.setRefreshing(false);
        showNormalData();
        CollectDish dish = (CollectDish) mModel.get("Dish");
        if (dish == null || dish.getData() == null) {
            showNoData();
            rlRefresh.setCanLoad(false);
            return;
        }
        if (type == 0 && dish.getCode() == 202) {
            loginInOtherWay(mActivity);
        } else{
            setAdapter(dish.getData().getList());
        }
    }

    private void setAdapter(List<CollectDishEntity> list) {
        // A null or empty list shows the empty state and turns off loading more.
        if (list == null || list.size() == 0) {
            showNoData();
            rlRefresh.setCanLoad(false);
            return;
        }
        showNormalData();//当前页面有数据显示出来
        // Collected mode never pages. Search mode assumes pages of 10, so 10 items allow another
        // load and 9 mark the last page. Other types keep the canLoad set by their caller.
        if (type == 0) {
            rlRefresh.setCanLoad(false);
        } else if (type == 1) {
            rlRefresh.setCanLoad(list.size() >= 10);
        }
        // A new adapter is created on each call, so a refresh replaces the old rows instead of
        // appending to them.
        mAdapter = new DishListAdapter(mActivity, type, list,module_id);
        lvContent.setAdapter(mAdapter);
    }

    /**
     * Handles the first recommendation page, read under "getHomeRecommendDish".
     */
    public void getHomeRecommendDishCallBack(){
        rlRefresh.setRefreshing(false);
        showNormalData();
        HomeRecommendDish mRecommendDish = (HomeRecommendDish) mModel.get("getHomeRecommendDish");
        if (mRecommendDish == null || mRecommendDish.getData() == null) {
            showNoData();
            rlRefresh.setCanLoad(false);
            return;
        }

        if(mRecommendDish.getCode()==202){
            loginInOtherWay(mActivity);
        }else{
            String header_image_url = mRecommendDish.getData().getHeader_image_url();
            if(mHeaderView == null)
                initHeader();
            // The header is removed first and re-added only when a URL exists, so repeated
            // refreshes never stack headers. Clearing the adapter lets the header be added before
            // the new adapter is set, which older ListView versions require.
            lvContent.removeHeaderView(mHeaderView);
            lvContent.setAdapter(null);
            if(!StringUtil.isEmpty(header_image_url)){
                mImageLoader.displayImage(header_image_url, mHeaderView, ImageLoaderUtils.mOptions);
                lvContent.addHeaderView(mHeaderView);
            }
            if(type==2){
                // For example, page 2 of total_page 3 allows loading, while page 3 of 3 stops it
                // and adds the end footer.
                boolean canLoad = mRecommendDish.getData().getPage() < mRecommendDish.getData().getTotal_page() ;
                rlRefresh.setCanLoad(canLoad);
                if(mFooterView == null)
                    initFooter();
                // The footer is removed before the conditional add, so at most one footer is ever
                // attached.
                lvContent.removeFooterView(mFooterView);
                if(!canLoad)
                lvContent.addFooterView(mFooterView);
            }
            setAdapter(mRecommendDish.getData().getList());
        }
    }

    /**
     * Appends the next page, read under "DishMore", to the adapter from the first-page load. An
     * empty page stops paging, and a full page of 10 keeps it on, while 7 items turn it off.
     */
    public void dishListMoreCallBack() {
        rlRefresh.setLoading(false);//加载更多回调后取消加载更多动画
        CollectDish dish = (CollectDish) mModel.get("DishMore");
        if (dish == null || dish.getData() == null) {
            rlRefresh.setCanLoad(false);
            return;
        }
        if (type == 0 && dish.getCode() == 202) {
            loginInOtherWay(mActivity);
        } else {
            List<CollectDishEntity> list = dish.getData().getList();
            if (list == null || list.size() == 0) {
                rlRefresh.setCanLoad(false);
                return;
            }
            rlRefresh.setCanLoad(list.size() >= 10);
            mAdapter.addALL(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the next recommendation page, read under "getHomeRecommendDishMore". Both an empty
     * page and the last page attach the end footer.
     */
    public void getHomeRecommendDishMoreCallBack(){
        rlRefresh.setLoading(false);
        HomeRecommendDish dish = (HomeRecommendDish) mModel.get("getHomeRecommendDishMore");
        if (dish == null || dish.getData() == null) {
            rlRefresh.setCanLoad(false);
            return;
        }

        if(dish.getCode()==202){
            loginInOtherWay(mActivity);
        }else{
            List<CollectDishEntity> list = dish.getData().getList();
            if (list == null || list.size() == 0) {
                boolean canLoad = false ;
                if(mFooterView == null)
                    initFooter();
                lvContent.removeFooterView(mFooterView);
                if(!canLoad)
                    lvContent.addFooterView(mFooterView);
                rlRefresh.setCanLoad(false);
                return;
            }
            boolean canLoad = dish.getData().getPage() < dish.getData().getTotal_page() ;
            if(!canLoad){
                if(mFooterView == null)
                    initFooter();
            }
            lvContent.removeFooterView(mFooterView);
            if(!canLoad)
                lvContent.addFooterView(mFooterView);

            // The same test as canLoad above: page 4 of total_page 4 disables further loads.
            rlRefresh.setCanLoad(dish.getData().getPage() < dish.getData().getTotal_page());
            mAdapter.addALL(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the result under "deleteCollectFood" and the dish id under "dish_id". The id is
     * unboxed to int, so it must have been stored. Code 0 removes the row locally, 202 asks the
     * user to log in again, any other code shows the server message, and a null result does
     * nothing.
     */
    public void deleteCollectFoodCallBack() {
        FoodCollect entity = (FoodCollect) mModel.get("deleteCollectFood");
        int dish_id = (int) mModel.get("dish_id");
        if (entity != null) {
            if (entity.getCode() == 0) {
                showToast(entity.getMsg());
                updateCollectDishStatus(dish_id);
            } else if (entity.getCode() == 202) {
                loginInOtherWay(mActivity);
            } else {
                showToast(entity.getMsg());
            }
        }
    }

    /** 从数据源中移除对应dish_id的菜品并刷新列表*/
    private void updateCollectDishStatus(int dish_id) {
        // Scans the adapter's list in order and removes only the first entry with a matching id
        // before refreshing. The scan stops early at a null entry.
        if (mAdapter == null) return;
        List<CollectDishEntity> list = mAdapter.getData();
        if (list == null||list.size()==0) return;
        for (int i = 0; i < list.size(); i++) {
            CollectDishEntity entity = list.get(i);
            if (entity == null) return ;
            if (entity.getDish_id() == dish_id) {
                list.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound view fields are released here. The cached root view stays, so
        // onCreateView can reuse it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both codes match: it closes the host activity and posts an event asking
        // for the main fragment to be shown.
        if(requestCode == GOTO_KITCHEN_DETAIL &&resultCode==BACK_TO_MAIN){
            mActivity.finish();
            EventBus.getDefault().post(new EventEntity("type_show_main_fragment",true));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
