/*
 * Shows a list of kitchens in one of three modes chosen by the "type" argument. Mode 0 loads the
 * user's collected kitchens, mode 1 shows search results for a keyword read from a SearchActivity
 * host, and any other value loads the list for a module id read from a RecommendKitchenActivity
 * host. initRequest asks mControl for the first page, pull-to-refresh repeats that request, and
 * onLoad asks for the next page. The public methods ending in CallBack read replies that mModel
 * holds under fixed keys, then switch between the loading, list, empty and no-network views.
 * EventBus events trigger reloads, search results and un-collecting.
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
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenListAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.HomeRecommendKitchen;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.RecommendKitchenActivity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own RefreshLayout listener for both pull-to-refresh (onRefresh) and end-of-list
 * loading (onLoad); initListener registers it for both.
 */
public class CollectKitchenFragment extends BaseFragment<PageControl> implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	
	@Bind(R.id.lv_content)
	ListView lvContent;
	@Bind(R.id.rl_refresh)
	RefreshLayout rlRefresh;
	@Bind(R.id.pb_loading)
	ProgressBar pbLoading;
	@Bind(R.id.emptyLayout)
	EmptyLayout emptyLayout;
	
	private Activity mActivity;
	private View view;
	/**
	 * Mode selector, read from the arguments in onCreate; a type_search_kitchen event can replace
	 * it later.
	 */
	private int type = 0;
	/**
	 * Cached so that onLoad can request further pages with the same keyword; it is re-read from
	 * the host only when empty.
	 */
	private String keyword;
	private KitchenListAdapter mAdapter;
	/**
	 * Read from the host in initHomeKitchenRequest, reused by onLoad and passed to every new
	 * adapter.
	 */
	private int module_id;
	private View mFooterView;
	/**
	 * onActivityResult compares incoming results against this pair of codes.
	 */
	private static final int GOTO_KITCHEN_DETAIL = 1000;
	private static final int BACK_TO_MAIN = 10000;
	/**
	 * Set when a login event arrives while the views are unbound; the next onCreateView runs the
	 * deferred request once and clears the flag.
	 */
	private boolean loginPending;
	
	/**
	 * The mode travels in the arguments Bundle, which Android keeps when it recreates the
	 * fragment; onCreate reads it back.
	 */
	public static CollectKitchenFragment getInstance(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		CollectKitchenFragment fragment = new CollectKitchenFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered only in onDestroy, so events can arrive between
		// onDestroyView and the next onCreateView while the bound fields are null.
		EventBus.getDefault().register(this);
		mActivity = getActivity();
		type = getArguments().getInt("type");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls. Only the first call binds, sets up listeners and
		// sends the first request. Later calls detach the cached view from its old parent, because
		// adding a view that already has a parent throws IllegalStateException.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_collect_kitchen, null);
			ButterKnife.bind(this, view);
			initView();
			initListener();
			initRequest();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		// Binding again is needed because onDestroyView unbinds and nulls the fields even though
		// the view itself is kept.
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
		// Only the progress bar shows until the first reply arrives.
		showLoading();
		addFooter();
	}
	
	private void addFooter() {
		mFooterView = LayoutInflater.from(mContext).inflate(
				R.layout.item_out_date_footer_logo, null);
		lvContent.addFooterView(mFooterView);
		// The footer starts hidden; only the mode-2 callbacks show it, once no further page
		// exists.
		mFooterView.setVisibility(View.GONE);
	}
	
	private void initListener() {
		rlRefresh.setOnRefreshListener(this);
		rlRefresh.setOnLoadListener(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventBusObserver(EventEntity event) {
		switch (event.getType()) {
			case "TYPE_LOGIN_SUCCESS":
				//登录成功，刷新列表
				if (rlRefresh == null) {
					loginPending = true;
					break;
				}
				initRequest();
				break;
			case "type_update_collect_kitchen_status":
				// Applies only in mode 0. An arg2 of 1 reloads the whole list; any other value
				// drops the kitchen whose id is arg1 from the displayed list.
				if (type == 0) {
					if (event.getArg2() == 1) {
						initRequest();
					} else {
						updateCollectKitchenStatus(event.getArg1());
					}
				}
				break;
			case "type_search_kitchen":
				type = event.getArg1();
				// With mode 1 and a SearchActivity host, the host's already fetched mKitchenList
				// is shown directly, without a request.
				if (type == 1 && mActivity instanceof SearchActivity) {
					SearchActivity activity = (SearchActivity) mActivity;
					keyword = activity.getSearchKeyword();
					setAdapter(activity.mKitchenList);
				}
				break;
			case "type_delete_collect_kitchen":
				// The delete is sent only when a network is available; its reply is handled in
				// deleteCollectKitchenCallBack.
				if(CheckNetUtils.checkNet(mActivity)){
					mControl.deleteCollectKitchen(event.getArg1());
				}else{
					showToast(mActivity.getString(R.string.s_no_net));
				}
				break;
		}
	}
	
	private void showNoNet() {
		rlRefresh.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		// Error type 1 with a clickable layout: tapping the empty layout retries initRequest.
		emptyLayout.setErrorType(1);
		emptyLayout.setClickable(true);
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				initRequest();
			}
		});
	}
	
	private void showNoData() {
		rlRefresh.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyLayout.setTipImage(R.drawable.ic_no_kitchen);
		// The tip text depends on the mode: one message for mode 0, another for every other mode.
		emptyLayout.setTipString(type == 0 ? "暂时还没有收藏的厨房" : "没有符合条件的厨房");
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
		rlRefresh.setRefreshing(true);
		// A fresh first page restarts paging, so loading is re-enabled here; the reply callback
		// narrows it again.
		rlRefresh.setCanLoad(true);
		initRequest();
	}
	
	@Override
	public void onLoad() {
		if (!CheckNetUtils.checkNet(mActivity)) {
			showToast(mActivity.getString(R.string.s_no_net));
		} else {
			// Each mode has its own next-page request. In search mode the keyword is re-read from
			// the host only when none is cached.
			if(type == 0){
				mControl.getCollectKitchenMore();
			}else if(type == 1){
				if(TextUtils.isEmpty(keyword) && mActivity instanceof SearchActivity){
					SearchActivity activity = (SearchActivity) mActivity;
					keyword = activity.getSearchKeyword();
				}
				mControl.searchKitchenListMore(keyword);
			}else{
				mControl.getHomeRecommendKitchenMore(module_id);
			}
		}
	}
	
	//发起请求
	private void initRequest() {
		if(type == 0){
			initCollectKitchenRequest();
		}else if(type == 1){
			initSearchKitchenRequest();
		}else{
			initHomeKitchenRequest();
		}
	}
	
	private void initCollectKitchenRequest() {
		if (!CheckNetUtils.checkNet(mActivity)) {
			showToast(mActivity.getString(R.string.s_no_net));
			showNoNet();
		} else {
			//如果没有登录
			if(!isLogin()){
				// Without a login, no request is sent: the empty state shows and
				// clearPhoneAndToken(true) is called.
				showNoData();
				clearPhoneAndToken(true);
			}else{
				mControl.getCollectKitchen();
			}
		}
	}
	
	private void initSearchKitchenRequest(){
		if (!CheckNetUtils.checkNet(mActivity)) {
			showToast(mActivity.getString(R.string.s_no_net));
			showNoNet();
		} else {
			if( mActivity instanceof SearchActivity){
				SearchActivity activity = (SearchActivity) mActivity;
				keyword = activity.getSearchKeyword();
				// With an empty keyword no request is sent, and the refresh and loading indicators
				// are stopped.
				if(!TextUtils.isEmpty(keyword)){
					mControl.searchKitchenList(keyword);
				}else{
					rlRefresh.setRefreshing(false);
					pbLoading.setVisibility(View.GONE);
				}
			}
		}
	}
	
	private void initHomeKitchenRequest() {
		if (!CheckNetUtils.checkNet(mActivity)) {
			showToast(mActivity.getString(R.string.s_no_net));
			showNoNet();
		} else {
			if (mActivity instanceof RecommendKitchenActivity){
				RecommendKitchenActivity activity = (RecommendKitchenActivity) mActivity;
				// The module id is refreshed from the host on every first-page request.
				module_id = activity.getModuleId();
				mControl.getHomeRecommendKitchen(module_id);
			}
		}
	}
	
	//请求回调
	public void kitchenListCallBack() {
		rlRefresh.setRefreshing(false);
		// The list is shown before the reply is checked; showNoData below replaces it when nothing
		// came back.
		showNormalData();
		Kitchen kitchen = (Kitchen) mModel.get("Kitchen");
		if (kitchen == null || kitchen.getData() == null) {
			showNoData();
			rlRefresh.setCanLoad(false);
		} else {
			// A code of 202 in mode 0 leads to loginInOtherWay instead of filling the list.
			if (type == 0 && kitchen.getCode() == 202) {
				loginInOtherWay(mActivity);
			} else {
				setAdapter(kitchen.getData().getList());
			}
		}
	}
	
	//获取大家都爱吃回调
	public void getHomeRecommendKitchenCallBack() {
		rlRefresh.setRefreshing(false);
		showNormalData();
		HomeRecommendKitchen entity = (HomeRecommendKitchen) mModel.get("getHomeRecommendKitchen");
		if (entity == null || entity.getData() == null) {
			showNoData();
			rlRefresh.setCanLoad(false);
		} else {
			if (entity.getCode() == 202) {
				loginInOtherWay(mActivity);
			} else {
				if (type == 2) {
					// Mode 2 pages by counts from the server. For example, page 2 with total_page
					// 3 gives canLoad true and a hidden footer, while page 3 of 3 gives false and
					// shows the footer.
					boolean canLoad = entity.getData().getPage() < entity.getData().getTotal_page();
					rlRefresh.setCanLoad(canLoad);
					if(mFooterView == null) addFooter();
					mFooterView.setVisibility(canLoad ? View.GONE : View.VISIBLE);
				}
				setAdapter(entity.getData().getList());
			}
		}
	}
	
	private void setAdapter(List<KitchenEntity> list) {
		if (list == null || list.size() == 0) {
			showNoData();
			rlRefresh.setCanLoad(false);
		} else {
			showNormalData();
			
			//设置几种类型的canload
			if(type != 2){
				// Mode 2 already set canLoad from page counts. Other modes keep loading enabled
				// only for a first page of 10 or more items: 12 items enables it, 9 disables it.
				rlRefresh.setCanLoad(list.size() >= 10);
			}
			
			// A new adapter is created on every first-page reply, so the earlier list is replaced
			// rather than extended.
			mAdapter = new KitchenListAdapter(mActivity,type, list,module_id);
			lvContent.setAdapter(mAdapter);
		}
	}
	
	//获取厨房列表加载更多回调
	public void kitchenListMoreCallBack() {
		// The load indicator is stopped first, whatever the reply holds.
		rlRefresh.setLoading(false);
		Kitchen kitchen = (Kitchen) mModel.get("KitchenMore");
		if (kitchen == null || kitchen.getData() == null) {
			rlRefresh.setCanLoad(false);
		} else {
			if (type == 0 && kitchen.getCode() == 202) {
				loginInOtherWay(mActivity);
			} else {
				List<KitchenEntity> homeKitchenList = kitchen.getData().getList();
				if (homeKitchenList == null || homeKitchenList.size() == 0) {
					rlRefresh.setCanLoad(false);
				} else {
					// Items are appended to the adapter's existing list. As on the first page,
					// fewer than 10 items end paging.
					rlRefresh.setCanLoad(homeKitchenList.size() >= 10);
					mAdapter.addALL(homeKitchenList);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	//获取大家都爱吃加载更多回调
	public void getHomeRecommendKitchenMoreCallBack() {
		rlRefresh.setLoading(false);
		HomeRecommendKitchen entity = (HomeRecommendKitchen) mModel.get("getHomeRecommendKitchenMore");
		if (entity == null || entity.getData() == null) {
			rlRefresh.setCanLoad(false);
		} else {
			if (entity.getCode() == 202) {
				loginInOtherWay(mActivity);
			} else {
				List<KitchenEntity> homeKitchenList = entity.getData().getList();
				if (homeKitchenList == null || homeKitchenList.size() == 0) {
					// An empty page ends paging, and the footer is created if needed and shown.
					if(mFooterView == null) addFooter();
					mFooterView.setVisibility(View.VISIBLE);
					rlRefresh.setCanLoad(false);
				} else {
					boolean canLoad = entity.getData().getPage() < entity.getData().getTotal_page();
					// The footer is created only when it is about to be shown.
					if(!canLoad && mFooterView == null) addFooter();
					mFooterView.setVisibility(canLoad ? View.GONE : View.VISIBLE);
					rlRefresh.setCanLoad(canLoad);
					mAdapter.addALL(homeKitchenList);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	//取消收藏
	public void deleteCollectKitchenCallBack(){
		BaseEntity entity = (BaseEntity) mModel.get("deleteCollectKitchen");
		// The id of the kitchen being un-collected is read from mModel under kitchen_id and
		// unboxed to an int.
		int kitchen_id = (Integer) mModel.get("kitchen_id");
		if(entity != null){
			// Code 0 shows the server message and removes the kitchen from the list; code 202 goes
			// to loginInOtherWay; any other code only shows the message.
			if(entity.getCode() == 0){
				showToast(entity.getMsg());
				updateCollectKitchenStatus(kitchen_id);
			}else if(entity.getCode() == 202){
				loginInOtherWay(mActivity);
			}else{
				showToast(entity.getMsg());
			}
		}
	}
	
	/**
	 * Does a linear search of the adapter's own list and removes the first entry whose kitchen id
	 * matches, then refreshes the list. The search stops early at the first null entry.
	 */
	private void updateCollectKitchenStatus(int kitchen_id) {
		List<KitchenEntity> datas = mAdapter.getData();
		if (datas != null && datas.size() != 0) {
			for (int i = 0; i < datas.size(); i++) {
				KitchenEntity kitchenEntity = datas.get(i);
				if (kitchenEntity == null)
					return;
				if (kitchenEntity.getKitchen_id() == kitchen_id) {
					datas.remove(i);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields; the inflated view stays cached in view for the next
		// onCreateView.
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When both codes match, the host activity finishes and a type_show_main_fragment event is
		// posted with true.
		if(requestCode == GOTO_KITCHEN_DETAIL && resultCode == BACK_TO_MAIN){
			mActivity.finish();
			EventBus.getDefault().post(new EventEntity("type_show_main_fragment",true));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
