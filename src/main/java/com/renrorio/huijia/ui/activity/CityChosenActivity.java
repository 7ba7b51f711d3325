/*
 * Shows a city selection page made of a themed header image, a paged list of items and an optional
 * share button, with one of four exclusive states visible at a time: no network, no data, content
 * or loading. Loads start in getCityChosenData, which checks the network and asks mControl for
 * data. The two callbacks read the response from mModel by key, then either feed setCityChosenData
 * or append to the adapter. mTotalPage, set by the first-page load, decides when pull-up loading
 * stops, and GlobalParams.KITCHEN_FROM holds "selection" while the activity lives.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CityChosenAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CityChosen;
import com.renrorio.huijia.model.CityChosenData;
import com.renrorio.huijia.model.CityChosenItem;
import com.renrorio.huijia.model.CityChosenShare;
import com.renrorio.huijia.model.CityChosenTheme;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;
import com.renrorio.huijia.view.ShareView;

import java.util.List;

public class CityChosenActivity extends BaseActivity<PageControl> implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

	@Bind(R.id.iv_back) ImageView ivBack;
	@Bind(R.id.tv_title) TextView tvTitle;
	@Bind(R.id.iv_share) ImageView ivShare;
	@Bind(R.id.lv_content) ListView lvContent;
	@Bind(R.id.rl_refresh) RefreshLayout rlRefresh;
	//④LinearLayout构建的无网络布局
	@Bind(R.id.ll_no_net) LinearLayout llNoNet;
	@Bind(R.id.tv_no_net) TextView tvNoNet;
	//⑤LinearLayout构建的无数据布局
	@Bind(R.id.ll_no_data) LinearLayout llNoData;
	@Bind(R.id.tv_no_data) TextView tvNoData;
	//⑥ProgressBar构建的加载中布局
	@Bind(R.id.pb_loading) ProgressBar pbLoading;


	/**
	 * View-state codes for showLayoutByType; any other value leaves all four state views hidden.
	 */
	private static final int SHOW_NO_NET = 0;
	private static final int SHOW_NO_DATA = 1;
	private static final int SHOW_CONTENT = 2;
	private static final int SHOW_PROGRESS = 3;
	private ShareView mShareView;
	private View mHeaderView;
	private ImageView mHeaderIv;
	private TextView mHeaderTv;
	/**
	 * Created on the first non-empty load and reused afterwards, so refreshes replace its data
	 * instead of setting a new adapter.
	 */
	private CityChosenAdapter mAdapter;
	/**
	 * Total page count from the last first-page response; each load-more response's page number is
	 * compared with it to turn loading off.
	 */
	private int mTotalPage = 0;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_chosen);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
		ButterKnife.bind(this);
		initStatusBar();
		init();
		initListener();
		// The first load uses the full-screen progress state rather than the swipe spinner.
		getCityChosenData(false);
	}

	private void init() {
		// Shared global flag marking this screen as the current origin; onDestroy sets it back to
		// "other".
		GlobalParams.KITCHEN_FROM = "selection";
		// 刷新界面有进度条时设置颜色
		rlRefresh.setColorSchemeResources(R.color.red);
		// header view
		mHeaderView = View.inflate(this, R.layout.activity_city_chosen_header, null);
		// The header is inflated once and kept in mHeaderView so setHeaderView can remove and
		// re-add the same instance on every load.
		mHeaderIv = (ImageView) mHeaderView.findViewById(R.id.iv);
		mHeaderTv = (TextView) mHeaderView.findViewById(R.id.tv);
		mShareView = new ShareView(this);
		// 设置字体
		setTitleTypeface(tvTitle);
		setContentTypeface(tvNoNet, tvNoData, mHeaderTv);
	}

	private void initListener() {
		setClickListener(ivBack, ivShare, llNoNet);
		rlRefresh.setOnRefreshListener(this);
		rlRefresh.setOnLoadListener(this);
	}

	@Override public void onRefresh() {
		// A refresh restarts from the first page, so load-more is re-enabled; setAdapter turns it
		// off again when there is only one page.
		rlRefresh.setCanLoad(true);
		getCityChosenData(true);
	}

	@Override public void onLoad() {
		// Without network only a toast is shown and no page is requested.
		if (CheckNetUtils.checkNet(this)) {
			mControl.getCityChosenDataMore();
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	@Override @Instrumented public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()){
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_share:
				mShareView.show();
				break;
			case R.id.ll_no_net:
				// Tapping the no-network view retries the first load with the full-screen progress
				// state.
				getCityChosenData(false);
				break;
			default:
				break;
		}
		super.onClick(v);
	}

	private void getCityChosenData(boolean isRefresh){
		if (!CheckNetUtils.checkNet(this)) {
			showLayoutByType(SHOW_NO_NET);
		} else {
			// A pull-to-refresh keeps the list visible under the swipe spinner, while other loads
			// swap in the full-screen progress bar.
			if (isRefresh){
				rlRefresh.setRefreshing(true);
			}else{
				showLayoutByType(SHOW_PROGRESS);
			}
			mControl.getCityChosenData();
		}
	}

	/** 城市精选数据 返回**/
	public void getCityChosenDataCallBack() {
		// The swipe spinner is stopped on every result, success or not.
		rlRefresh.setRefreshing(false);
		//① 从map中获取数据对象
		CityChosen entity = (CityChosen) mModel.get("getCityChosenData");
		int code = entity.getCode();
		String msg = entity.getMsg();
		CityChosenData data = entity.getData();
		//② 错误信息；⑤显示NoData、否则⑥显示内容
		if (code == 0 && data != null) {
			setCityChosenData(data);
		} else {
			showToast(msg);
			showLayoutByType(SHOW_NO_DATA);
		}
	}

	/** 城市精选更多数据 返回**/
	public void getCityChosenDataMoreCallBack() {
		// The load-more response is read from mModel under its own key, separate from the
		// first-page key.
		rlRefresh.setLoading(false);
		CityChosen entity = (CityChosen) mModel.get("getCityChosenDataMore");
		int code = entity.getCode();
		if (code == 0) {
			List<CityChosenItem> list = entity.getData().getList();
			if (list != null){
				mAdapter.addALL(list);
				mAdapter.notifyDataSetChanged();
				// Loading stops once the returned page number reaches mTotalPage; for example,
				// with mTotalPage 3 the response for page 3 disables further loads.
				if (entity.getData().getPage() >= mTotalPage)rlRefresh.setCanLoad(false);
			}
		} else {
			showToast(entity.getMsg());
			// A failed load-more keeps the list that is already loaded on screen.
			showLayoutByType(SHOW_CONTENT);
		}
	}

	//在setCityChosenData()方法中，完成 ①添加头部 ②分享数据设置 ③适配器设置
	private void setCityChosenData(CityChosenData entity) {
		// mTotalPage is updated before setAdapter, which reads it to disable load-more when there
		// is a single page.
		mTotalPage = entity.getTotalPage();
		//① header data
		CityChosenTheme theme = entity.getTheme();
		setHeaderView(theme);
		//② share data
		CityChosenShare share = entity.getShare();
		setShareView(share);
		//③ listview adapter data
		List<CityChosenItem> list = entity.getList();
		setAdapter(list);
	}

	//添加顶部
	private void setHeaderView(CityChosenTheme theme) {
		// The previous header is removed first so repeated loads do not stack copies; if the new
		// theme is null the header stays removed.
		if (lvContent.getHeaderViewsCount() > 0){
			lvContent.removeHeaderView(mHeaderView);
		}
		if (theme != null){
			//ImageView ，设置高度，为 屏宽 * 9/16
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHeaderIv.getLayoutParams();
			// Height follows a 16:9 ratio of the screen width using integer math, e.g. a width of
			// 1080 gives 1080*9/16 = 607.
			layoutParams.height = mScreenWidth * 9 / 16;
			mHeaderIv.setLayoutParams(layoutParams);
			mImageLoader.displayImage(theme.getImage_url(), mHeaderIv, ImageLoaderUtils.mOptions);
			mHeaderTv.setText(theme.getDescription());
			lvContent.addHeaderView(mHeaderView);
		}
	}

	//设置分享 数据
	private void setShareView(CityChosenShare share) {
		if (share != null){
			String title = share.getTitle();
			String description = share.getDescription();
			String share_icon = share.getShare_icon();
			String share_url = share.getShare_url();
			// The share button is shown only when all four share fields are non-empty; nothing
			// here hides it again, so it stays visible after a later load without share data.
			if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(description) && !StringUtil.isEmpty(share_icon) && !StringUtil.isEmpty(share_url)) {
				ShareData data = new ShareData(title, share_icon, description, share_url, "", "");
				mShareView.setShareData(data);
				ivShare.setVisibility(View.VISIBLE);
			}
		}
	}

	//设置：适配器 数据
	private void setAdapter(List<CityChosenItem> list) {
		// A null or empty first page shows the no-data state instead of an empty list.
		if (list !=null && list.size()>0) {
			if (mTotalPage ==1)rlRefresh.setCanLoad(false);
			if (mAdapter == null) {
				mAdapter = new CityChosenAdapter(this,list);
				lvContent.setAdapter(mAdapter);
			} else {
				// Replaces rather than appends, since this path handles first-page and refresh
				// loads.
				mAdapter.setAllData(list);
				mAdapter.notifyDataSetChanged();
			}
			showLayoutByType(SHOW_CONTENT);
		} else {
			showLayoutByType(SHOW_NO_DATA);
		}
	}

	//显示相关布局，先隐藏全部，再show相关
	private void showLayoutByType(int type) {
		// Every state view is hidden first so that at most one of the four is visible afterwards.
		initStatus();
		switch (type){
			case SHOW_NO_NET:
				llNoNet.setVisibility(View.VISIBLE);
				break;
			case SHOW_NO_DATA:
				llNoData.setVisibility(View.VISIBLE);
				break;
			case SHOW_CONTENT:
				rlRefresh.setVisibility(View.VISIBLE);
				break;
			case SHOW_PROGRESS:
				pbLoading.setVisibility(View.VISIBLE);
				break;
		}
	}
	private void initStatus(){
		pbLoading.setVisibility(View.GONE);
		rlRefresh.setVisibility(View.GONE);
		llNoData.setVisibility(View.GONE);
		llNoNet.setVisibility(View.GONE);
	}
	@Override protected void onResume() {
		// Closes any share dialog still open when the activity returns to the foreground.
		if (mShareView != null) mShareView.dismissDialog();
		super.onResume();
	}

	@Override protected void onDestroy() {
		GlobalParams.KITCHEN_FROM = "other";
		super.onDestroy();
	}
}
