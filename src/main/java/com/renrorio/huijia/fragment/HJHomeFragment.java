/*
 * Drives the home screen that lists nearby kitchens. On first creation it requests the served-city
 * list, stores it, and then asks for a one-shot location fix. Once that fix, or a saved fallback
 * coordinate, is known, it fetches kitchen tags and then pages of kitchens, and reloads banner ads
 * after each first page. Network replies arrive in HomeCallBack, which either acts at once or
 * posts a Message to HomeHandler, keyed by the int constants below. Pull-to-refresh, scroll
 * paging, the tag and sort panels and the address and city screens all share the pageCount,
 * isFirst, isRefresh, isNoData and isAlive flags, and each resets them before calling
 * getDataFromNet.
 */
package com.renrorio.huijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import com.tencent.smtt.sdk.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeADAdapter;
import com.renrorio.huijia.adapter.HomeTagAdapter;
import com.renrorio.huijia.adapter.HomeVPAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.custom.CustomProgressDialog;
import com.renrorio.huijia.custom.FlowLayout;
import com.renrorio.huijia.custom.GridViewForScrollView;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.db.CityDBdao;
import com.renrorio.huijia.db.DistrictDBdao;
import com.renrorio.huijia.db.KitchenDBdao;
import com.renrorio.huijia.domain.City;
import com.renrorio.huijia.domain.CityDataItem;
import com.renrorio.huijia.domain.DishDetail;
import com.renrorio.huijia.domain.Home;
import com.renrorio.huijia.domain.HomeAd;
import com.renrorio.huijia.model.HomeAdDataDetail;
import com.renrorio.huijia.domain.HomeDataAd;
import com.renrorio.huijia.domain.HomeDataAdDetail;
import com.renrorio.huijia.domain.HomeDataDetail;
import com.renrorio.huijia.domain.HomeDetailDiscount;
import com.renrorio.huijia.domain.HomeSortTag;
import com.renrorio.huijia.domain.HomeTag;
import com.renrorio.huijia.domain.HomeTagData;
import com.renrorio.huijia.domain.HomeTagItem;
import com.renrorio.huijia.domain.OnlineCity;
import com.renrorio.huijia.domain.OnlineCityItem;
import com.renrorio.huijia.framework.dialog.AuthDialog;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.activity.HJChangeAddressActivity;
import com.renrorio.huijia.ui.activity.HJChangeCityActivity;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.ui.HJKitchenDetailActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for the header controls, the AMap location listener
 * and the geocoder listener, so `this` is passed to each of those APIs.
 */
public class HJHomeFragment extends HJBaseFragment implements View.OnClickListener, 
		AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * CHANGE_ADWERTISE is posted every 5 seconds by the banner thread, and HomeHandler answers it
	 * by advancing the ad pager one page.
	 */
	private static final int CHANGE_ADWERTISE = 0;
	private static final int HANDLER_GET_DATA_OK = 1;
	private static final int HANDLER_GET_DATA_FAILED = 2;
	/**
	 * GOTO_CHANGE_ADDRESS is the request code for the address screen. BACK_ADDRESS_TO_MAIN and
	 * BACK_LOCATION_TO_MAIN are the two result codes onActivityResult tells apart: geocode a
	 * picked address, or reuse the saved one.
	 */
	private static final int GOTO_CHANGE_ADDRESS = 1000;
	private static final int BACK_ADDRESS_TO_MAIN = 1001;
	private static final int BACK_LOCATION_TO_MAIN = 1002;
	private static final int GOTO_CHANGE_CITY = 2000;
	private static final int BACK_CHANGE_CITY = 2001; // 切换城市返回
	/**
	 * GET_* values are given to HomeCallBack.setCount to mark which request a reply answers.
	 * HANDLER_* values are Message.what codes for HomeHandler. All of them are distinct, so one
	 * switch can tell them apart.
	 */
	private static final int GET_ONLINE_CITY = 3;
	private static final int GET_DATA_FROM_NET = 4;
	private static final int HANDLER_GET_CITY_OK = 5;
	private static final int GET_AD = 6;
	private static final int HANDLER_GET_AD_OK = 7;
	private static final int GET_DISTRICT_FROM_NET = 8;
	private static final int HANDLER_GET_DISTRICT_OK = 9;
	private static final int GET_KITCHEN_TAGS = 10;// 获取厨房tag
	private static final int HANDLER_GET_KITCHEN_TAGS = 11;
	private static final int HANDLER_SHOW_TOAST = 12;
	private View view;
	/**
	 * This is the 1-based page sent as "page". Every refresh path resets it to 1, and only the
	 * scroll listener increments it. When it is 1, getDataOk also clears the stored kitchen ids
	 * and requests banner ads again.
	 */
	private int pageCount = 1;
	private LinearLayout llTag;// 标签位置
	private LinearLayout llFilter;// 筛选容器
	private LinearLayout llSort;// 排序容器

	private LinearLayout llTagContent;// 标签容器
	private FlowLayout flTagContent;
	private LinearLayout llFilterContent;// 筛选排序容器

	private ScrollView svTag;// 标签滚动容器
	private ScrollView svFilter;// 排序滚动容器

	private ImageView ivSort; // 排序指示
	private ImageView ivFilter;// 筛选指示
	private ImageView ivWebPage; // 网厨
	private ImageView ivSearch;// 搜索图标
	private ImageView ivGoTop;// 回到顶部
	private List<ImageView> ivList;// 存放广告滚动图区域
	private LinearLayout llCircle; // 存放轮播图圆点
	private LinearLayout llNoNet;// 无网络
	private LinearLayout llNoData;// 无数据
	private LinearLayout llLocation;// 地址布局
	private LinearLayout llChangeCity;// 切换城市布局
	private ProgressBar pbLoading;// 加载动画
	private TextView tvFont1;
	private TextView tvFont2;
	private TextView tvLocation;// 当前位置名称
	private TextView tvChangeCity;// 未开通服务布局
	private TextView tvFilter;
	private TextView tvSort;
	private ListView lvShow;
	private ViewPager vpShow;
	private AMapLocation location;// 当前定位
	private View viewNotouch;
	private SwipeRefreshLayout srlRefresh;// 下拉刷新
	private List<OnlineCityItem> cList;// 开通城市列表
	private View headerView;
	private HomeDataAdapter hAdapter;
	/**
	 * This stays true until the first served-city reply. Only that reply stores cList. The
	 * no-network retry also reads it to choose between rerunning startup and reloading from tags.
	 */
	private boolean isFirstOpen = true;// 第一次启动
	private boolean isFirstOpenAd = true;// 第一次请求广告
	/**
	 * When true, the next kitchen reply starts a new list. getDataOk then builds a new adapter
	 * instead of updating hAdapter, and a short page does not mark the end of the list.
	 */
	private boolean isFirst = true;// 第一次获取厨房列表
	/**
	 * When set, getDataOk starts mData as a new list. Pull-to-refresh is ignored while it is set.
	 * It is cleared by the ad reply or ad failure, by getDataFailure, and when openGaode finds no
	 * network.
	 */
	private boolean isRefresh = false;// 下拉刷新开关

	private boolean isShowCity = false;// 显示下拉城市
	/**
	 * This is the banner thread's loop condition. onDestroy sets it, so the thread exits after its
	 * current 5-second sleep. onResume clears it.
	 */
	private boolean isStop = false;// 停止广告轮播
	/**
	 * This is set when a non-first page returns fewer than 10 kitchens, or when a page returns
	 * none. It stops scroll paging and makes the adapter add a trailing "no more" row.
	 */
	private boolean isNoData = false;// 没有更多数据
	/**
	 * This is true while a kitchen-list request is in flight. It stops pull-to-refresh and scroll
	 * paging from sending a second request, and getDataOk or getDataFailure clears it.
	 */
	private boolean isAlive = false;// 是否刷新中
	/**
	 * getDataFromNet sets this, and delayLoadingImage clears it about one second after each page
	 * is merged.
	 */
	private boolean isLoadingData = false;// 是否加载数据中
	private boolean isShowBottom = false;// 是否显示回到顶部 按钮
	/**
	 * This is set when an address came back while offline. The retry tap then geocodes the address
	 * kept in changeCityIntent instead of rerunning the normal startup.
	 */
	private boolean isFromChangeAddress = false;// 是否从切换
	/**
	 * These are the list rows built by getDataOk: kitchens with type 0 and promotion rows with
	 * type 1, interleaved.
	 */
	private List<HomeDataDetail> mData;
	/**
	 * These are the tags in the strip above the list: the first four from the server, with a tag
	 * picked from the panel inserted at index 1.
	 */
	private List<HomeTagItem> topTagsData;
	/**
	 * This holds the result intent from the address screen, whose "allAddress" and "city" extras
	 * are geocoded again by the retry tap.
	 */
	private Intent changeCityIntent;// 切换城市的intent
	// 定位属性
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * This is the region id of the served city that matched the last location fix, sent to the
	 * address screen as "citycode".
	 */
	private String cityCode;
	private DistrictDBdao dao;
	/**
	 * This stores the ids of kitchens already shown in the current listing, so a kitchen repeated
	 * on a later page is not added twice.
	 */
	private KitchenDBdao kDao;
	private CustomProgressDialog createDialog;
	/**
	 * This is created at most once per fragment by startADRotate; its null check keeps a second
	 * banner thread from starting.
	 */
	private Thread adThread;
	/**
	 * The Handler binds to the looper of the thread that constructs the fragment. Request
	 * callbacks and worker threads post here, so the handling runs on that looper.
	 */
	private Handler mHandler = new HomeHandler();

	// 滑动事件属性
	private float downY = 0;
	private float scrollY = 0;
	private List<TextView> tagViews;
	private List<TextView> tagShowViews;

	/**
	 * This is sent as the "tags" parameter. getKitchenTags resets it to an empty string and resets
	 * the name to the default label before each full reload.
	 */
	private String SELECT_TAG = "";// 选择的tag值 string格式
	private String SELECT_TAG_NAME = "全部";// 选择的tag名称
	public boolean isShowTag = false;// 是否在显示标签筛选器
	private boolean haveAD = false;
	/**
	 * At -1 the "sort_type" parameter is left out of the request. Any value of 0 or more comes
	 * from the HomeSortTag the user picked in the sort panel.
	 */
	private int SELECT_FILTER_TYPE = -1;// 选择的筛选条件
	/**
	 * The sort panel marks its selected option by comparing names with this value, so the choice
	 * stays marked when showTags rebuilds the panel.
	 */
	private String SELECT_FILTER_NAME = "智能排序";// 选择条件的名称
	public boolean isShowFilter = false;// 是否在显示排序
	private DisplayImageOptions mItemTagOption;
	private HtmlToApp skipUtls;

	/**
	 * setUserVisibleHint keeps this in step with the pager's visibility hint.
	 */
	public boolean isHomeFragmentVisibleToUser = false;// 首页是否对用户可见

	/**
	 * The inflated view is cached in a field, so setup, receiver registration and the first city
	 * request run once per fragment instance. On later calls the cached view is detached from its
	 * old parent, because a view can have only one parent, and then returned again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = View.inflate(mContext, R.layout.ui_main_home, null);
			init();
			initStatus();
			registerBroadCastReceiver();
			setListener();
			getOnlineCityList();
			showDeviceInfo();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}

		return view;
	}

	/**
	 * When the page leaves view, an open tag or sort panel is closed with the animated hide, so it
	 * is not left open on return.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isHomeFragmentVisibleToUser = isVisibleToUser;

		if (!isVisibleToUser && isShowTag) {
			hideTagList();
		}

		if (!isVisibleToUser && isShowFilter) {
			hideFilterList();
		}
	}

	/**
	 * Looks up every view and attaches the ad pager as a list header. It must run before
	 * initStatus and setListener, which use these fields.
	 */
	private void init() {
		createDialog = CustomProgressDialog.createDialog(getActivity());
		createDialog.setCanceledOnTouchOutside(false);// 点击屏幕不消失

		kDao = new KitchenDBdao(mContext);
		viewNotouch = view.findViewById(R.id.view_no_touch);
		svFilter = (ScrollView) view.findViewById(R.id.i_sv_home_filter_show);
		llFilterContent = (LinearLayout) view
				.findViewById(R.id.i_ll_home_filter_content);
		llTagContent = (LinearLayout) view
				.findViewById(R.id.i_ll_home_tag_content);
		svTag = (ScrollView) view.findViewById(R.id.i_sv_home_tag_show);
		tvFont1 = (TextView) view.findViewById(R.id.i_tv_main_home_font1);
		tvFont2 = (TextView) view.findViewById(R.id.i_tv_main_home_font2);
		// 标签
		llTag = (LinearLayout) view.findViewById(R.id.i_ll_main_home_tags);
		flTagContent = (FlowLayout) view.findViewById(R.id.i_fl_main_home_tags_show);
		// 筛选
		llFilter = (LinearLayout) view.findViewById(R.id.i_ll_home_filter);
		tvFilter = (TextView) view.findViewById(R.id.i_tv_home_filter);
		ivFilter = (ImageView) view.findViewById(R.id.i_iv_home_filter);
		// 排序
		llSort = (LinearLayout) view.findViewById(R.id.i_ll_home_sort);
		tvSort = (TextView) view.findViewById(R.id.i_tv_home_sort);
		ivSort = (ImageView) view.findViewById(R.id.i_iv_home_sort);
		// 网厨，搜索，回到顶部
		ivWebPage = (ImageView) view.findViewById(R.id.i_iv_main_home_web_page);
		ivSearch = (ImageView) view.findViewById(R.id.i_iv_main_home_search);
		ivGoTop = (ImageView) view.findViewById(R.id.i_iv_main_home_gotop);
		// 提示界面
		llNoNet = (LinearLayout) view.findViewById(R.id.i_ll_home_no_net);
		llNoData = (LinearLayout) view.findViewById(R.id.i_ll_home_no_data);
		llChangeCity = (LinearLayout) view
				.findViewById(R.id.i_ll_home_no_now_city);
		llLocation = (LinearLayout) view
				.findViewById(R.id.i_ll_main_home_location);
		tvChangeCity = (TextView) view.findViewById(R.id.i_tv_home_no_now_city);
		tvLocation = (TextView) view.findViewById(R.id.i_tv_home_location);
		// 列表
		lvShow = (ListView) view.findViewById(R.id.i_lv_home_show);
		pbLoading = (ProgressBar) view.findViewById(R.id.i_pb_home_loading);
		srlRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.i_srv_home_refresh);
		srlRefresh.setColorScheme(R.color.c_home_city_font);
		// ==============添加广告====================
		headerView = View.inflate(mContext, R.layout.ui_main_home_ad, null);
		llCircle = (LinearLayout) headerView
				.findViewById(R.id.i_ll_home_ad_circle);
		vpShow = (ViewPager) headerView.findViewById(R.id.i_vp_home_ad_show);
		// The ad header is a full-width row 80dp tall.
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 80)));

		// The header is attached before any adapter is set, and it counts in getHeaderViewsCount
		// when click positions are mapped. getAdOk removes it and adds it back only when ads
		// exist.
		lvShow.addHeaderView(headerView);
		// HtmlToApp is built without a WebView here and is used only through resolveUrl for
		// client-scheme jump URLs from ads.
		skipUtls = new HtmlToApp((WebView) null, (Context) mContext);
		// These image options cache on disk but not in memory, decode as RGB_565, and use one
		// drawable for the empty, failed and loading states.
		mItemTagOption = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.hj_main_home_item_cuxiao)
				.showImageOnFail(R.drawable.hj_main_home_item_cuxiao)
				.showImageOnLoading(R.drawable.hj_main_home_item_cuxiao)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.build();
		// 设置字体
		SetTypefaceUtils.setContentTypeface(tvFont1, tvFont2, tvChangeCity);
		SetTypefaceUtils.setTitleTypeface(tvLocation, tvSort, tvFilter);
	}

	/**
	 * Shows the spinner with the list hidden until the first kitchen page arrives. The label shows
	 * the last saved address, or the placeholder when none is saved.
	 */
	private void initStatus() {
		pbLoading.setVisibility(View.VISIBLE);
		lvShow.setVisibility(View.GONE);
		llNoData.setVisibility(View.GONE);
		llChangeCity.setVisibility(View.GONE);
		mData = new ArrayList<HomeDataDetail>();
		String address = mSp.getString("user_address", "加载中...");

		// The address is cut to 10 characters with no ellipsis, so a 14-character address shows
		// its first 10. The other paths in this class add "..." after the cut.
		if (address.length() > 10) {
			address = address.substring(0, 10);
		}

		tvLocation.setText(address);
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "HomePage",
				"", "", "", "", "", "");
		// The home page uses type false, while the top-left icon tap in onClick uses true with a
		// different key.
		sUtils.setHomePageType(false);
		sUtils.getShowDialog();

	}

	private void showDeviceInfo() {
	}

	private void setListener() {
		// 拦截筛选框下方的点击
		viewNotouch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
			}
		});

		ivGoTop.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		llNoNet.setOnClickListener(this);
		llLocation.setOnClickListener(this);
		tvChangeCity.setOnClickListener(this);
		llFilter.setOnClickListener(this);
		llSort.setOnClickListener(this);
		ivWebPage.setOnClickListener(this);
		// 下拉刷新获取厨师列表
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isAlive blocks a refresh while a page request is in flight, and isRefresh blocks
				// one until the previous refresh's ad reply has come back. Only when both are
				// clear does the list restart from page 1.
				if (!isAlive) {// 避免重复执行
					if (!isRefresh) {
						isRefresh = true;
						isFirst = true;
						isNoData = false;
						pageCount = 1;
						getDataFromNet();
					}
				}
			}
		});
		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (mData != null && mData.size() > 0) {
					// List positions include header views, such as the ad header when it is
					// attached, so they are subtracted to index mData. A tap on the header gives a
					// negative index and is ignored.
					position -= lvShow.getHeaderViewsCount();
					if (position < 0) return;
					// With isNoData set, the adapter adds a "no more" row at index mData.size(). A
					// tap on it does nothing.
					if (isNoData) {
						if (position == mData.size()) return;
					}

					if ((isNoData && position == mData.size())
							|| mData.get(position).getType() == 1) {
						// 广告
						if (mData.get(position).getType() == 1) {
							// Type 1 rows are built in getDataOk, and only the first module of
							// each is used. Action 1 opens the URL in the in-app HTML screen,
							// action 2 passes client-scheme URLs to HtmlToApp, and other actions
							// only log the click.
							HomeDataAdDetail homeDataAd = mData
									.get(position).getModule_list().get(0);
							HJClickAgent.onEvent(mContext, "HomeActivityClick",
									homeDataAd.getJump_url());
							int action = homeDataAd.getAction();
							String jump_url = homeDataAd.getJump_url();
							switch (action) {
							case 1:// 跳转内置网页 在app内跳转
								Intent hIntent = new Intent(mContext,
										HJHtmlActivity.class);
								hIntent.putExtra("url", jump_url);
								startActivity(hIntent);

								break;
							case 2:// 交给客户端协议解析
								if (jump_url.contains("jskz_c_client://")) {
									skipUtls.resolveUrl(jump_url);
								}

								break;
							}
						}
					} else {// 点开具体详情
						// Kitchen rows log the kitchen id and then open the detail screen with the
						// already adjusted position.
						HJClickAgent
								.onEvent(
										mContext,
										"KitchenClick",
										String.valueOf(mData.get(position)
												.getKitchen_id()));
						goKitchenDetail(position);
					}

				}
			}
		});

		lvShow.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Positions 0 and 1 are the top of the list (position 0 is the header when it is
				// attached), so the go-to-top button shows only once the list is scrolled past
				// them.
				if (firstVisibleItem == 0 || firstVisibleItem == 1) {
					hideBottom();
				} else {
					showBottom();
				}
				if (mData != null) {
					if (!isNoData) {
						// The next page is requested when exactly one item is left below the
						// visible ones. For example, with 12 items and 8 visible from position 3,
						// 3 + 8 = 11 = 12 - 1. isAlive keeps the repeated scroll callbacks from
						// sending more than one request.
						if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
							// 滚动到底部时加载下一页
							if (!isAlive) {
								// Clearing isFirst makes the reply append to hAdapter and lets a
								// short page set isNoData.
								pageCount++;
								isFirst = false;
								getDataFromNet();
							}
						}
					}
				}

			}
		});

	}

	/**
	 * isShowBottom caches the button's state, so the frequent scroll callbacks change visibility
	 * only when the state actually changes.
	 */
	protected void hideBottom() {
		if (isShowBottom) {
			isShowBottom = false;
			ivGoTop.setVisibility(View.GONE);
		}
	}

	protected void showBottom() {
		if (!isShowBottom) {
			isShowBottom = true;
			ivGoTop.setVisibility(View.VISIBLE);
		}
	}

	/** 进入厨师长详情 */
	private void goKitchenDetail(final int position) {
		HomeDataDetail homeDetail = mData.get(position);
		String cook_image_url = homeDetail.getCook_image_url();
		String cook_name = homeDetail.getCook_name();
		String kitchen_name = homeDetail.getKitchen_name();
		String native_place = homeDetail.getNative_place();
		String business_start = homeDetail.getBusiness_start();
		String business_end = homeDetail.getBusiness_end();
		String telephone = homeDetail.getTelephone();
		String kitchen_image_url = homeDetail.getKitchen_image_url();
		String kitchen_address = homeDetail.getKitchen_address();
		int kitchen_id = homeDetail.getKitchen_id();
		int is_door = homeDetail.getIs_door();
		int is_refectory = homeDetail.getIs_refectory();
		int is_distr = homeDetail.getIs_distr();// 速递
		float star = homeDetail.getStar();
		int is_auth = homeDetail.getIs_auth();// 社区认证
		int health_cert = homeDetail.getHealth_cert();
		int material_cert = homeDetail.getMaterial_cert();
		Intent intent = new Intent(mContext, HJKitchenDetailActivity.class);
		intent.putExtra("cook_image_url", cook_image_url);
		intent.putExtra("cook_name", cook_name);
		intent.putExtra("kitchen_image_url", kitchen_image_url);
		intent.putExtra("kitchen_name", kitchen_name);
		intent.putExtra("native_place", native_place);
		intent.putExtra("business_start", business_start);
		intent.putExtra("business_end", business_end);
		intent.putExtra("telephone", telephone);
		intent.putExtra("kitchen_id", kitchen_id);
		intent.putExtra("is_door", is_door);
		intent.putExtra("is_refectory", is_refectory);
		intent.putExtra("is_distr", is_distr);
		intent.putExtra("is_auth", is_auth);
		intent.putExtra("star", star);
		intent.putExtra("health_cert", health_cert);
		intent.putExtra("material_cert", material_cert);

		intent.putExtra("tod_overstock", homeDetail.getTod_overstock());
		intent.putExtra("tmr_overstock", homeDetail.getTmr_overstock());
		intent.putExtra("in_business", homeDetail.getIn_business());
		intent.putExtra("over_distr_radius", homeDetail.getOver_distr_radius());

		// The address extra joins the city name, district name and street address with no
		// separator between them.
		intent.putExtra("kitchen_address", homeDetail.getCity_name()
				+ homeDetail.getDistrict_name() + kitchen_address);

		intent.putExtra("tod_open", homeDetail.getTod_open());
		intent.putExtra("tmr_open", homeDetail.getTmr_open());
		intent.putExtra("is_open", homeDetail.getIs_open());

		startActivity(intent);

	}

	/**
	 * Holds the cached child views of one kitchen row and is stored as that row's tag. The adapter
	 * reuses a convertView only when it is a RelativeLayout, which it takes to be a kitchen row.
	 */
	class Holder {
		RelativeLayout rlImg;
		ViewPager vpPic;
		LinearLayout llCircle;
		TextView tvNew;
		RelativeLayout rlStatus;
		TextView tvStatus;

		RoundImageView rivPic;
		ImageView ivAuth;
		TextView tvName;
		TextView tvDistance;
		TextView tvAddress;

		TextView tvSellNum;
		TextView tvPoint1;
		TextView tvPoint;
		TextView tvPoint2;
		TextView tvMoneyPer;
		TextView tvPerText;
		TextView tvPerYuan;
		TextView tvPoint3;
		TextView tvNative;

		FlowLayout flActivity;

	}

	/**
	 * The adapter reads the fragment's isNoData directly, so the trailing row appears whenever
	 * that flag is set, even without a call to setData.
	 */
	public class HomeDataAdapter extends BaseAdapter {
		List<HomeDataDetail> mHomeData;

		public HomeDataAdapter(List<HomeDataDetail> mData) {
			mHomeData = mData;
		}

		/**
		 * Swaps the backing list and redraws. getDataOk passes mData, which may be the same list
		 * object the adapter already holds.
		 */
		public void setData(List<HomeDataDetail> mData) {
			mHomeData = mData;
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			int count = 0;
			// A footer row is added only when there is at least one data row. For example, 10 rows
			// with isNoData set gives a count of 11.
			if (isNoData) {
				if (mHomeData != null && mHomeData.size() > 0) {
					count = mHomeData.size() + 1;
				} else {
					count = mHomeData.size();
				}
			} else {
				count = mHomeData.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			// The footer row is inflated each time instead of recycled, and its text gets the
			// content typeface.
			if (isNoData && position == mHomeData.size()) {
				view = View.inflate(mContext, R.layout.ui_main_home_item_nodata,
						null);
				TextView noDataTv = (TextView) view
						.findViewById(R.id.i_tv_home_item_no_data);
				noDataTv.setTypeface(HJApplication.contentTf);
			} else {
				// Ad rows are inflated fresh and sized to the full screen width, with the height
				// scaled by the module's aspect ratio. For example, a 750x300 module on a 1080 px
				// screen gets 1080 * 300 / 750 = 432 px.
				if (mHomeData.get(position).getType() == 1) {// 广告内容
					view = View.inflate(mContext, R.layout.ui_main_home_item_ad,
							null);
					ImageView ivDataImg = (ImageView) view
							.findViewById(R.id.i_iv_main_home_item_ad);

					HomeDataDetail homeDataDetail = mHomeData.get(position);
					int height = homeDataDetail.getModule_list().get(0)
							.getHeight();
					int width = homeDataDetail.getModule_list().get(0).getWidth();
					String image_url = homeDataDetail.getModule_list().get(0)
							.getImage_url();
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivDataImg.getLayoutParams();
					lp.width = mScreenWidth;
					lp.height = mScreenWidth * height / width;
					ivDataImg.setLayoutParams(lp);
					mImageLoader.displayImage(image_url, ivDataImg,
							noFlashOptions);

				} else {
					Holder holder;
					// Ad and footer rows are not cached in a Holder, so only a RelativeLayout
					// convertView is taken as a reusable kitchen row.
					if (convertView != null
							&& convertView instanceof RelativeLayout) {
						view = convertView;
						holder = (Holder) view.getTag();
					} else {
						view = View.inflate(mContext,
								R.layout.ui_main_home_item_new, null);
						holder = new Holder();
						// 轮播图，轮播点，最新标签，接受预定,头像
						holder.rlImg = (RelativeLayout) view
								.findViewById(R.id.rl_img);
						holder.vpPic = (ViewPager) view.findViewById(R.id.vp_img);
						holder.llCircle = (LinearLayout) view
								.findViewById(R.id.ll_circle);
						holder.tvNew = (TextView) view.findViewById(R.id.tv_new);
						holder.rlStatus = (RelativeLayout) view
								.findViewById(R.id.rl_status);
						holder.tvStatus = (TextView) view
								.findViewById(R.id.tv_status);
						holder.rivPic = (RoundImageView) view
								.findViewById(R.id.riv_img);
						holder.ivAuth = (ImageView) view
								.findViewById(R.id.iv_auth);

						// 厨师长名，距离，具体地址
						holder.tvName = (TextView) view.findViewById(R.id.tv_name);
						holder.tvDistance = (TextView) view
								.findViewById(R.id.tv_meter);
						holder.tvAddress = (TextView) view
								.findViewById(R.id.tv_address);
						// 月售单数，积分，人均消费，籍贯
						holder.tvSellNum = (TextView) view
								.findViewById(R.id.tv_sell_num);
						holder.tvPoint = (TextView) view
								.findViewById(R.id.tv_point);
						holder.tvMoneyPer = (TextView) view
								.findViewById(R.id.tv_money_per);
						holder.tvPerText = (TextView) view
								.findViewById(R.id.tv_money_per_text);
						holder.tvPerYuan = (TextView) view.findViewById(R.id.tv_yuan);
						holder.tvNative = (TextView) view
								.findViewById(R.id.tv_from);
						// 活动
						holder.flActivity = (FlowLayout) view
								.findViewById(R.id.fl_activity);

						// 月售，积分,人均，籍贯
						holder.tvPoint1 = (TextView) view
								.findViewById(R.id.tv_point1);
						holder.tvPoint2 = (TextView) view
								.findViewById(R.id.tv_point2);
						holder.tvPoint3 = (TextView) view
								.findViewById(R.id.tv_point3);
						// 字体设置
						holder.tvAddress.setTypeface(HJApplication.contentTf);
						holder.tvDistance.setTypeface(HJApplication.contentTf);
						holder.tvPoint1.setTypeface(HJApplication.titleTf);
						holder.tvPoint2.setTypeface(HJApplication.titleTf);
						holder.tvPoint3.setTypeface(HJApplication.titleTf);
						holder.tvName.setTypeface(HJApplication.titleTf);
						holder.tvMoneyPer.setTypeface(HJApplication.contentTf);
						holder.tvPerText.setTypeface(HJApplication.contentTf);
						holder.tvNative.setTypeface(HJApplication.contentTf);
						holder.tvStatus.setTypeface(HJApplication.contentTf);
						holder.tvPoint.setTypeface(HJApplication.contentTf);
						holder.tvSellNum.setTypeface(HJApplication.contentTf);
						view.setTag(holder);
					}

					// 赋值
					final HomeDataDetail detail = mHomeData.get(position);
					// The click listener is set again on every bind, so it captures this row's
					// detail and position, not those of the row the view last showed.
					holder.rlStatus.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							NBSEventTrace.onClickEvent(arg0);
							HJClickAgent.onEvent(mContext, "KitchenClick",
									String.valueOf(detail.getKitchen_id()));
							goKitchenDetail(position);

						}
					});// 跳转进详情

					// A positive rating is rounded half-up to one decimal, so 4.25 shows as
					// "4.3分". Zero or below shows the no-rating text.
					float star = detail.getStar();// 积分
					if (star <= 0) {
						holder.tvPoint.setText("暂无评分");
					} else {
						BigDecimal bd = new BigDecimal(
								Double.parseDouble(String.valueOf(star)));
						float fStar = bd.setScale(1, BigDecimal.ROUND_HALF_UP)
								.floatValue();
						holder.tvPoint.setText(fStar + "分");
					}

					int is_new = detail.getIs_new();// 新品
					if (is_new == 1) {
						holder.tvNew.setVisibility(View.VISIBLE);
					} else {
						holder.tvNew.setVisibility(View.GONE);
					}
					String cooker_iamge_url = detail.getCook_image_url();// 厨师头像
					mImageLoader.displayImage(cooker_iamge_url, holder.rivPic,
							mRoundOptions);
					// 设置比例
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlImg
							.getLayoutParams();
					// The image area is 9/16 of the screen width minus 32dp of margins. For
					// example, a 1080 px screen at 3x density gives (1080 - 96) * 9 / 16 = 553 px.
					params.height = (mScreenWidth - DensityUtil.dip2px(
							mContext, 32)) * 9 / 16;// 9/16效果
					holder.rlImg.setLayoutParams(params);
					// 活动
					List<HomeDetailDiscount> discount_list = detail
							.getDiscount_list();
					// Recycled rows may still hold the icons of a previous kitchen, so the
					// container is cleared before icons are added.
					holder.flActivity.removeAllViews();
					if (discount_list != null && discount_list.size() > 0) {
						for (HomeDetailDiscount discount : discount_list) {
							// size has the form "W*H". An empty value or one with no '*' falls
							// back to "3*1".
							String size = discount.getSize();
							if (TextUtils.isEmpty(size)) {// 空的
								size = "3*1";
							} else if (!size.contains("*")) {
								size = "3*1";
							}

							String[] split = size.split("\\*");
							int width = Integer.valueOf(split[0]);
							int height = Integer.valueOf(split[1]);

							// The icon is 20dp tall-equivalent, scaled by W/H in integer math:
							// "3*1" gives 60dp and "5*2" gives 50dp.
							int realWidth = 20 * width / height;
							View acView = View.inflate(mContext,
									R.layout.home_kitchen_ac_item, null);
							ImageView iv = (ImageView) acView
									.findViewById(R.id.iv_ac);

							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv
									.getLayoutParams();
							lp.width = DensityUtil.dip2px(mContext, realWidth);
							iv.setLayoutParams(lp);
							mImageLoader.displayImage(discount.getIcon(), iv,
									ImageHandler.mOrangeOptions);
							holder.flActivity.addView(acView);
						}

						holder.flActivity.setVisibility(View.VISIBLE);
					} else {

						holder.flActivity.setVisibility(View.GONE);
					}
					// 配图
					String cover_image_url = detail.getCover_image_url();
					// cover_image_url may list several URLs separated by commas. Each becomes a
					// type 0 page with no caption, followed by one type 1 page per recommended
					// dish showing its name and price.
					List<DishDetail> recommend_dishes_detail = detail
							.getRecommend_dishes_detail();
					List<DishDetail> dishImgs = new ArrayList<DishDetail>();

					if (cover_image_url.contains(",")) {
						String[] split = cover_image_url.split(",");
						for (int i = 0; i < split.length; i++) {
							DishDetail dish = new DishDetail();
							dish.setType(0);
							dish.setDish_image_url(split[i]);
							dishImgs.add(dish);
						}
					} else {
						DishDetail dish = new DishDetail();
						dish.setType(0);
						dish.setDish_image_url(cover_image_url);
						dishImgs.add(dish);
					}
					// This sets type 1 on the DishDetail objects held by detail itself, not on
					// copies.
					for (final DishDetail dish : recommend_dishes_detail) {
						dish.setType(1);
						dishImgs.add(dish);
					}

					if (dishImgs.size() > 0) {
						final List<View> views = new ArrayList<>();

						for (DishDetail dish : dishImgs) {
							View itemView = View.inflate(mContext,
									R.layout.home_vp_item, null);
							ImageView iv = (ImageView) itemView
									.findViewById(R.id.iv);
							LinearLayout ll = (LinearLayout) itemView
									.findViewById(R.id.ll_img);
							TextView tv = (TextView) itemView
									.findViewById(R.id.tv);
							TextView tvMoney = (TextView) itemView
									.findViewById(R.id.tv_money);
							tv.setTypeface(HJApplication.titleTf);
							tvMoney.setTypeface(HJApplication.titleTf);
							mImageLoader.displayImage(KitchenUtils
									.getImageUrlByStringArr(dish
											.getDish_image_url()), iv,
									ImageHandler.mOptions);
							if (dish.getType() == 0) {
								ll.setVisibility(View.GONE);
							} else {
								tv.setText(dish.getDish_name());
								tvMoney.setText(dish.getDish_price());
								ll.setVisibility(View.VISIBLE);
							}
							// Tapping any pager page opens the same kitchen detail as tapping the
							// status bar.
							itemView.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									NBSEventTrace.onClickEvent(arg0);
									HJClickAgent.onEvent(mContext,
											"KitchenClick",
											String.valueOf(detail
													.getKitchen_id()));
									goKitchenDetail(position);
								}
							});
							views.add(itemView);
						}

						// The dots are rebuilt on each bind. initImageVPCircle adds none when
						// there is only one page.
						holder.llCircle.removeAllViews();
						initImageVPCircle(views, holder.llCircle);
						HomeVPAdapter vpAdapter = new HomeVPAdapter(views);
						holder.vpPic.setAdapter(vpAdapter);
						final Holder holder1 = holder;
						holder.vpPic
								.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

									@Override
									public void onPageSelected(int position) {
										if (views != null && views.size() > 0) {
											// position % views.size() maps the selected page to a
											// dot index before only that dot is enabled.
											int newPosition = position % views.size();
											for (int i = 0; i < views.size(); i++) {
												// 只点亮当前页对应的圆点
												holder1.llCircle.getChildAt(i)
														.setEnabled(false);
												if (i == newPosition) {
													holder1.llCircle
															.getChildAt(i)
															.setEnabled(true);
												}
											}
										}
									}

									@Override
									public void onPageScrolled(int arg0,
											float arg1, int arg2) {

									}

									@Override
									public void onPageScrollStateChanged(int arg0) {

									}
								});
					}
					String notice = detail.getNotice();
					// A non-empty notice takes priority over the closed-for-booking label.
					// Whenever the status bar shows, the page dots are hidden.
					if (!StringUtils.isEmpty(notice)) {// 通知优先显示
						holder.rlStatus.setVisibility(View.VISIBLE);
						holder.tvStatus.setText(notice);
						holder.llCircle.setVisibility(View.GONE);
					} else {// 没有通知，判断接受预定
						if (detail.getIn_business() == 0) {
							holder.rlStatus.setVisibility(View.VISIBLE);
							holder.tvStatus.setText("休息中 接受预定");
							holder.llCircle.setVisibility(View.GONE);
						} else {
							holder.rlStatus.setVisibility(View.GONE);
							holder.llCircle.setVisibility(View.VISIBLE);
						}
					}
					// 厨房名
					String kitchen_name = detail.getKitchen_name();
					if (StringUtils.isEmpty(kitchen_name)) {
						kitchen_name = "暂无";
					}
					// A kitchen name longer than 8 characters is cut to 8 and "..." is added.
					if (kitchen_name.length() > 8) {
						kitchen_name = kitchen_name.substring(0, 8) + "...";
					}
					holder.tvName.setText(kitchen_name);

					String address = detail.getKitchen_address();
					if (StringUtils.isEmpty(address)) {
						address = "暂无";
					}
					holder.tvAddress.setText(address);
					String distance = detail.getDistance();
					if (!StringUtils.isEmpty(distance)) {
						holder.tvDistance.setText(distance);
					} else {
						holder.tvDistance.setText("0米");
					}
					String month_sale = detail.getMonth_sale();
					holder.tvSellNum.setText("月售" + month_sale + "单");

					String avg_price = detail.getAvg_price();
					// avg_price is a string parsed as a float. A value of 0 or below switches the
					// label to the no-average text and hides the amount and its unit.
					if (Float.parseFloat(avg_price) <= 0) {// 暂无人均
						holder.tvPerText.setText("暂无人均");
						holder.tvMoneyPer.setVisibility(View.GONE);
						holder.tvPerYuan.setVisibility(View.GONE);
					} else {
						holder.tvPerText.setText("人均");
						holder.tvMoneyPer.setVisibility(View.VISIBLE);
						holder.tvPerYuan.setVisibility(View.VISIBLE);
						holder.tvMoneyPer.setText(avg_price);
					}
					holder.tvNative.setText(detail.getNative_place());

					// 社区认证
					final int health_cert = detail.getHealth_cert();
					final int is_auth = detail.getIs_auth();
					final int material_cert = detail.getMaterial_cert();
					// The badge shows if any of the three certification flags is 1, and tapping it
					// passes all three flags to the dialog.
					if (health_cert == 1 || is_auth == 1 || material_cert == 1) {
						holder.ivAuth.setVisibility(View.VISIBLE);
						holder.ivAuth.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								AuthDialog.showOkCancelDialog(getActivity(),
										is_auth, health_cert, material_cert);

							}

						});
					} else {
						holder.ivAuth.setVisibility(View.GONE);
					}

				}

			}

			return view;

		}
	}

	/**
	 * 隐藏显示筛选更多
	 * hideFilterList->amTransHideTagList,showFilterList->amTransShowTagList
	 */
	public void hideFilterList() {
		// The no-touch overlay is shown during the 150 ms slide-out, and the animation's end
		// handler hides both the overlay and the panel. isShowFilter becomes false at once, before
		// the animation ends.
		viewNotouch.setVisibility(View.VISIBLE);// 防触摸层
		
		amTransHideTagList(svFilter);
		amRotateDown(ivSort);
		isShowFilter = false;
	}

	/**
	 * Hides the sort panel at once without the overlay. The sort-option handler and the strip-tag
	 * handler use it just before reloading the list.
	 */
	public void hideFilterNoAnimList() {
		// 旋转动画
		amRotateDown(ivSort);
		svFilter.setVisibility(View.GONE);
		isShowFilter = false;
	}

	/**
	 * svFilter holds the sort options built in showTags and is opened from llSort. Its arrow is
	 * ivSort.
	 */
	private void showFilterList() {
		amTransShowTagList(svFilter);
		amRotateUp(ivSort);
		isShowFilter = true;
	}

	/**
	 * 隐藏显示标签列表
	 * hideTagList-->amTransHideTagList;showTagList-->amTransShowTagList
	 */

	public void hideTagList() {
		// This is the same animated hide as hideFilterList, applied to the tag panel and its
		// ivFilter arrow.
		viewNotouch.setVisibility(View.VISIBLE);// 防触摸层
		amTransHideTagList(svTag);
		amRotateDown(ivFilter);
		isShowTag = false;
	}

	/**
	 * Hides the tag panel at once. The tag pick handlers use it before reloading the list.
	 */
	public void hideTagNoAnimList() {
		// 旋转动画
		amRotateDown(ivFilter);
		svTag.setVisibility(View.GONE);
		isShowTag = false;

	}

	private void showTagList() {
		amTransShowTagList(svTag);
		amRotateUp(ivFilter);
		isShowTag = true;
	}

	/**
	 * Starts a full reload: it clears the tag and sort type, then requests the tags. The tag reply
	 * leads on to getDataFromNet whether it succeeds, returns an error code, or fails. Offline, it
	 * dismisses the dialog and shows the no-network page.
	 */
	private void getKitchenTags() {
		if (CheckNetUtils.checkNet(mContext)) {
			SELECT_TAG = "";
			SELECT_TAG_NAME = "全部";
			SELECT_FILTER_TYPE = -1;
			llNoData.setVisibility(View.GONE);
			llChangeCity.setVisibility(View.GONE);
			HttpClientUtils client = HttpClientUtils.getInstance();
			HomeCallBack callback = new HomeCallBack();
			callback.setCount(GET_KITCHEN_TAGS);
			client.sendPost("http://user.api.homekitchen.example/UKitchen/getKitchenTags",
					callback);
		} else {
			if (createDialog != null) {
				createDialog.dismiss();
			}
			srlRefresh.setRefreshing(false);
			lvShow.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			llChangeCity.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Requests page pageCount of 10 kitchens around GlobalParams.USER_LOCATION, filtered by
	 * SELECT_TAG. Callers set pageCount, isFirst and isRefresh first, because getDataOk reads them
	 * to decide between replacing and appending.
	 */
	private void getDataFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			llNoData.setVisibility(View.GONE);
			llChangeCity.setVisibility(View.GONE);
			isAlive = true;
			isLoadingData = true;
			HttpClientUtils client = HttpClientUtils.getInstance();
			HomeCallBack callback = new HomeCallBack();
			callback.setCount(GET_DATA_FROM_NET);
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", "" + pageCount);
			params.put("size", "10");
			params.put("coordinate", GlobalParams.USER_LOCATION);
			params.put("radius", 50000 + "");
			params.put("tags", SELECT_TAG);
			// sort_type is sent only after a sort option has been picked, since -1 stands for
			// "none chosen".
			if (SELECT_FILTER_TYPE >= 0) {
				params.put("sort_type", String.valueOf(SELECT_FILTER_TYPE));
			}

			client.sendPost("http://user.api.homekitchen.example/UKitchen/homePageList", params,
					callback);
		} else {
			srlRefresh.setRefreshing(false);
			lvShow.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			llChangeCity.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
	}

	// 获取开通城市
	public void getOnlineCityList() {
		if (CheckNetUtils.checkNet(mContext)) {
			HttpClientUtils client = HttpClientUtils.getInstance();
			HomeCallBack callBack = new HomeCallBack();
			callBack.setCount(GET_ONLINE_CITY);
			client.sendPost("http://user.api.homekitchen.example/URegion/getOnlineCityList", callBack);
		} else {
			srlRefresh.setRefreshing(false);
			llNoNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
			lvShow.setVisibility(View.GONE);
		}

	}

	// 发送请求失败消息
	public void netFailSendMsg(String str) {
		Message msg = new Message();
		msg.what = HANDLER_GET_DATA_FAILED;
		msg.obj = str;
		mHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_main_home_location:// 地址切换页面
			// With a location fix, its own coordinates, city code and POI name are passed. Without
			// one, USER_LOCATION is used instead, and since it is stored as "longitude,latitude",
			// index 1 is the latitude and index 0 the longitude.
			if (location != null) {
				Intent changeAddressIntent = new Intent(mContext,
						HJChangeAddressActivity.class);
				changeAddressIntent.putExtra("citycode", cityCode);
				changeAddressIntent.putExtra("latitude", location.getLatitude());
				changeAddressIntent.putExtra("longtitude",
						location.getLongitude());
				// The served-city list is passed only after it has loaded.
				if (cList != null && cList.size() > 0) {
					changeAddressIntent.putExtra("cityList",
							(Serializable) cList);
				}
				changeAddressIntent.putExtra("address", location.getPoiName());
				startActivityForResult(changeAddressIntent, GOTO_CHANGE_ADDRESS);
			} else {
				Intent changeAddressIntent = new Intent(mContext,
						HJChangeAddressActivity.class);
				changeAddressIntent.putExtra("citycode", "010");

				changeAddressIntent.putExtra("latitude",
						GlobalParams.USER_LOCATION.split(",")[1]);
				changeAddressIntent.putExtra("longtitude",
						GlobalParams.USER_LOCATION.split(",")[0]);

				changeAddressIntent.putExtra("address", "");
				if (cList != null && cList.size() > 0) {
					changeAddressIntent.putExtra("cityList",
							(Serializable) cList);
				}
				startActivityForResult(changeAddressIntent, GOTO_CHANGE_ADDRESS);
			}
			break;
		case R.id.i_iv_main_home_web_page:// 顶部网页
			ShowActivityUtils hUtils = new ShowActivityUtils(mContext,
					"topleftentry", "", "", "", "", "", "");
			hUtils.setHomePageType(true);
			hUtils.getShowDialog();

			break;
		case R.id.i_iv_main_home_search:// 搜索配置
			MobclickAgent.onEvent(mContext, "HomeSearchButton");
			NavigateManager.gotoHJSearchV2Activity(getActivity());
			break;
		case R.id.i_ll_home_filter:// 筛选
			// Opening the tag panel first closes an open sort panel without animation, so only one
			// panel is visible. A second tap closes the tag panel with animation.
			if (!isShowTag) {
				if (isShowFilter) {
					svFilter.setVisibility(View.GONE);
					isShowFilter = false;
					amRotateDown(ivSort);
				}
				showTagList();
			} else {
				hideTagList();
			}
			break;
		case R.id.i_ll_home_sort:// 排序
			// This mirrors the tag case: an open tag panel is closed without animation before the
			// sort panel slides in.
			if (!isShowFilter) {
				if (isShowTag) {
					svTag.setVisibility(View.GONE);
					isShowTag = false;
					amRotateDown(ivFilter);
				}
				showFilterList();
			} else {
				hideFilterList();
			}
			break;
		case R.id.i_ll_home_no_net:// 网络异常:onfailure
			// The retry picks where to restart. A pending offline address is geocoded again;
			// before the first city reply, the whole startup is rerun; otherwise the list is
			// reloaded from tags.
			if (CheckNetUtils.checkNet(mContext)) {
				llNoNet.setVisibility(View.GONE);
				if (isFromChangeAddress) {
					isFromChangeAddress = false;
					isFirst = true;
					isNoData = false;
					isRefresh = true;
					pbLoading.setVisibility(View.VISIBLE);
					pageCount = 1;
					GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
					geocoderSearch.setOnGeocodeSearchListener(this);
					// changeCityIntent was saved in onActivityResult before the offline branch set
					// isFromChangeAddress.
					GeocodeQuery query = new GeocodeQuery(
							changeCityIntent.getStringExtra("allAddress"),
							changeCityIntent.getStringExtra("city"));
					geocoderSearch.getFromLocationNameAsyn(query);
				} else {
					if (isFirstOpen) {
						isFirst = true;
						isNoData = false;
						isRefresh = true;
						srlRefresh.setRefreshing(false);
						pbLoading.setVisibility(View.VISIBLE);
						pageCount = 1;
						getOnlineCityList();
					} else {
						isFirst = true;
						isNoData = false;
						isRefresh = true;
						srlRefresh.setRefreshing(false);
						llNoNet.setVisibility(View.GONE);
						pbLoading.setVisibility(View.VISIBLE);
						pageCount = 1;
						getKitchenTags();
					}
				}
			} else {
				showToast("网络异常，请检测网络状况");
			}
			break;
		case R.id.i_tv_home_no_now_city:// 切换城市
			if (CheckNetUtils.checkNet(mContext)) {
				Intent changeCityIntent = new Intent(mContext,
						HJChangeCityActivity.class);
				if (cList != null && cList.size() > 0) {
					changeCityIntent.putExtra("city_list", (Serializable) cList);
				}
				startActivityForResult(changeCityIntent, GOTO_CHANGE_CITY);
			} else {
				showToast("网络异常，请检测网络状况");
			}

			break;
		case R.id.i_iv_main_home_gotop:
			// Jumping to position 0 also hides the button, and isShowBottom is reset so the scroll
			// listener can show it again.
			lvShow.setSelection(0);
			ivGoTop.setVisibility(View.GONE);
			isShowBottom = false;

			break;
		}
	}

	@Override
	public void onDestroy() {

		// Ends the banner loop, unregisters the receiver added in onCreateView, dismisses the
		// dialog and releases the location proxy.
		isStop = true;
		if (mBroadcastReceiver != null) {
			getActivity().unregisterReceiver(mBroadcastReceiver);
		}
		if (createDialog != null) {
			createDialog.dismiss();
			createDialog = null;
		}
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}

		super.onDestroy();
	}

	/**
	 * @Description 显示标签
	 *
	 */
	private void showTags(Message msg) {
		HomeTag tag = (HomeTag) msg.obj;
		HomeTagData data = tag.getData();

		List<HomeTagItem> list = data.getList();
		List<HomeSortTag> sortTags = data.getSort_tags();

		llFilterContent.removeAllViews();
		if (sortTags != null && sortTags.size() > 0) {
			for (final HomeSortTag sort : sortTags) {
				View view = View
						.inflate(mContext, R.layout.home_filter_item, null);
				final TextView tv = (TextView) view.findViewById(R.id.tv);
				tv.setTypeface(HJApplication.contentTf);
				tv.setText(sort.getName());
				if (sort.getName().equals(SELECT_FILTER_NAME)) {
					tv.setSelected(true);
				} else {
					tv.setSelected(false);
				}
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// Every option is unselected before the tapped one is selected. Paging is
						// then reset so the reload starts again from page 1 with the new sort
						// type.
						int count = llFilterContent.getChildCount();
						for (int i = 0; i < count; i++) {
							View childView = llFilterContent.getChildAt(i);
							TextView textView = (TextView) childView
									.findViewById(R.id.tv);
							textView.setSelected(false);
						}
						tv.setSelected(true);
						SELECT_FILTER_NAME = sort.getName();

						SELECT_FILTER_TYPE = sort.getType();
						// 排序
						isRefresh = true;
						isFirst = true;
						isNoData = false;
						pageCount = 1;
						String sort = "";
						// The chosen option's name is mapped to the short label on the sort
						// button. A name not in this list sets the label to an empty string.
						if (SELECT_FILTER_NAME.equals("智能排序")) {
							sort = "排序";
						} else if (SELECT_FILTER_NAME.equals("距离最近")) {
							sort = "距离";
						} else if (SELECT_FILTER_NAME.equals("评分最高")) {
							sort = "评分";
						} else if (SELECT_FILTER_NAME.equals("销量最高")) {
							sort = "销量";
						} else if (SELECT_FILTER_NAME.equals("人均最低")) {
							sort = "人均";
						}
						tvSort.setText(sort);

						hideFilterNoAnimList();

						if (CheckNetUtils.checkNet(mContext)) {
							srlRefresh.setRefreshing(true);
							getDataFromNet();
						} else {
							showToast("网络异常，请检测网络状况");
						}

					}
				});

				llFilterContent.addView(view);
			}
		}
		if (list != null && list.size() > 0) {
			// The strip shows at most the first four tags. With fewer than four, topTagsData is
			// the reply's own list object rather than a copy.
			if (list.size() >= 4) {
				topTagsData = new ArrayList<HomeTagItem>();
				for (int i = 0; i < 4; i++) {
					topTagsData.add(list.get(i));
				}
			} else {
				topTagsData = list;
			}

			setContentKitchenTag(list);
			setTitleKitchenTag(topTagsData);
		} else {
			// No tags at all hides the whole tag strip.
			llTag.setVisibility(View.GONE);
		}

	}

	/* 厨房标签筛选 Content 部分 */
	private void setContentKitchenTag(List<HomeTagItem> list) {
		llTagContent.removeAllViews();
		// 常用筛选
		List<HomeTagItem> contentTags1 = new ArrayList<HomeTagItem>();
		// 家乡菜
		List<HomeTagItem> contentTags2 = new ArrayList<HomeTagItem>();
		// 面点小吃
		List<HomeTagItem> contentTags3 = new ArrayList<HomeTagItem>();
		// 优惠特色
		List<HomeTagItem> contentTags4 = new ArrayList<HomeTagItem>();

		for (HomeTagItem item : list) {
			int pid = item.getPid();
			switch (pid) {
			case 1:
				contentTags1.add(item);
				break;
			case 2:
				contentTags2.add(item);
				break;
			case 3:
				contentTags3.add(item);
				break;
			case 4:
				contentTags4.add(item);
				break;
			}
		}
		if (contentTags4.size() > 0) {
			addKitchenTags(4, contentTags4);
		}
		if (contentTags1.size() > 0) {
			addKitchenTags(1, contentTags1);
		}

		if (contentTags2.size() > 0) {
			addKitchenTags(2, contentTags2);
		}

		if (contentTags3.size() > 0) {
			addKitchenTags(3, contentTags3);
		}

		// 删除最后一个下划线
		llTagContent.getChildAt(llTagContent.getChildCount() - 1)
				.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
	}

	/**
	 * Each section is one inflated block with a title chosen by type and a grid of its tags, which
	 * are marked against SELECT_TAG_NAME.
	 */
	private void addKitchenTags(int type, final List<HomeTagItem> contentTags) {
		final String TYPE1_TITLE = "常用筛选";
		final String TYPE2_TITLE = "家乡菜";
		final String TYPE3_TITLE = "面点小吃";
		final String TYPE4_TITLE = "优惠特色";

		View view = View.inflate(mContext, R.layout.ui_home_tag_item, null);
		GridViewForScrollView gvShow = (GridViewForScrollView) view
				.findViewById(R.id.gvfsv_tag_container);
		TextView title = (TextView) view.findViewById(R.id.tv_tag_title);
		title.setTypeface(HJApplication.titleTf);
		switch (type) {
		case 1:
			title.setText(TYPE1_TITLE);
			break;
		case 2:
			title.setText(TYPE2_TITLE);
			break;
		case 3:
			title.setText(TYPE3_TITLE);
			break;
		case 4:
			title.setText(TYPE4_TITLE);
			break;
		}
		final HomeTagAdapter htAdapter = new HomeTagAdapter(contentTags,
				mContext, SELECT_TAG_NAME);
		gvShow.setAdapter(htAdapter);

		gvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A tag picked here that is not yet in the strip is inserted at index 1, after
				// dropping an earlier insert when the strip already has five. Strip [A,B,C,D] and
				// pick E gives [A,E,B,C,D]; pick F next gives [A,F,B,C,D]; pick B then gives
				// [A,B,C,D].
				HomeTagItem item = contentTags.get(arg2);
				String name = item.getName();
				String tags = item.getTags();
				initPageState(tags, name);
				htAdapter.setTag(SELECT_TAG_NAME);
				// 查询上层是否点击过
				boolean hasTags = false;// 包含上侧标签

				for (HomeTagItem homeTagItem : topTagsData) {// 上侧共有数量
					if (SELECT_TAG_NAME.equals(homeTagItem.getName())) {
						hasTags = true;
					}
				}

				if (!hasTags) {
					if (topTagsData.size() > 4) {
						// 第二个位置对换，position=1
						topTagsData.remove(1);
					}
					topTagsData.add(1, item);
				} else {
					// 判断第二个位置是否为当前标签
					if (topTagsData.size() > 4) {
						HomeTagItem homeTagItem = topTagsData.get(1);
						if (!homeTagItem.getName().equals(SELECT_TAG_NAME)) {
							topTagsData.remove(1);
						}
					}
				}

				setTitleKitchenTag(topTagsData);
				// Selection is refreshed across every section, not just the grid that was tapped.
				setContentKitchenSelected();
				hideTagNoAnimList();

				if (CheckNetUtils.checkNet(mContext)) {
					// Panel picks show the swipe indicator while loading; strip taps show the
					// progress dialog instead.
					srlRefresh.setRefreshing(true);
					getDataFromNet();
				} else {
					showToast("网络异常，请检测网络状况");
				}

			}
		});
		llTagContent.addView(view);
	}

	// 根据SELECT_TAG_NAME设置展开内容选中状态
	private void setContentKitchenSelected() {
		// Updates each section's adapter with the selected name, and also flips selection on the
		// grid children already on screen. It expects each child's tag to hold that tag's name as
		// a String.
		int childCount = llTagContent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = llTagContent.getChildAt(i);
			GridViewForScrollView gvShow = (GridViewForScrollView) childView
					.findViewById(R.id.gvfsv_tag_container);
			int count = gvShow.getChildCount();

			HomeTagAdapter htAdapter = (HomeTagAdapter) gvShow.getAdapter();
			htAdapter.setTag(SELECT_TAG_NAME);
			htAdapter.notifyDataSetChanged();

			for (int j = 0; j < count; j++) {
				View view = gvShow.getChildAt(j);
				TextView tv = (TextView) view.findViewById(R.id.tv_tag);
				String name = (String) view.getTag();
				if (name.equals(SELECT_TAG_NAME)) {
					tv.setSelected(true);
				} else {
					tv.setSelected(false);
				}
			}
		}
	}

	/* 厨房标签筛选 顶部部分 */
	private void setTitleKitchenTag(List<HomeTagItem> topTagsData) {
		// Rebuilds the strip from its argument. Callers pass the topTagsData field itself, which
		// the parameter shadows.
		flTagContent.removeAllViews();
		for (final HomeTagItem item : topTagsData) {
			final String name = item.getName();
			final String tags = item.getTags();
			View view = View.inflate(mContext,
					R.layout.tv_main_home_item_tags, null);
			final TextView tvTags = (TextView) view
					.findViewById(R.id.i_tv_main_home_tags_item);
			tvTags.setText(name);
			tvTags.setTypeface(HJApplication.contentTf);
			if (SELECT_TAG_NAME.equals(name)) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (isShowTag) {
						hideTagNoAnimList();
					}
					if (isShowFilter) {
						hideFilterNoAnimList();
					}

					int count = flTagContent.getChildCount();
					for (int i = 0; i < count; i++) {
						View childView = flTagContent.getChildAt(i);
						childView.setSelected(false);
					}

					view.setSelected(true);
					initPageState(tags, name);
					// When the strip holds a fifth, inserted tag at index 1 and a different tag is
					// tapped, the insert is removed and the strip rebuilt with four entries. The
					// selection is restored by name.
					if (topTagsData.size() > 4) {
						if (!name.equals(topTagsData.get(1).getName())) {
							topTagsData.remove(1);
							setTitleKitchenTag(topTagsData);
						}
					}
					setContentKitchenSelected();

					if (CheckNetUtils.checkNet(mContext)) {
						if (createDialog != null) {
							createDialog.show();
						}
						getDataFromNet();
					} else {
						showToast("网络异常，请检测网络状况");
					}

				}
			});

			flTagContent.addView(view);
		}

	}

	// 初始化数据
	private void initPageState(String tags, String name) {
		// Records the chosen tag and resets paging, so the next reply replaces the list from page
		// 1 and does not append to it.
		SELECT_TAG = tags;
		SELECT_TAG_NAME = name;
		isRefresh = true;
		isFirst = true;
		isNoData = false;
		pageCount = 1;
	}

	/**
	 * Runs on the handler with the banner reply. The header is removed first and added back only
	 * when ads exist, so it is never attached twice. ivList is recreated empty by getAdFromNet
	 * before each request, so it holds only this reply's images.
	 */
	private void getAdOk(Message msg) {
		haveAD = false;
		lvShow.removeHeaderView(headerView);
		HomeAd ad = (HomeAd) msg.obj;
		List<HomeAdDataDetail> adList = ad.getData().getList();
		if (adList != null && adList.size() != 0) {
			haveAD = true;
			List<HomeAdDataDetail> newAdList = new ArrayList<HomeAdDataDetail>();
			// 顺序处理
			for (int i = 0; i < adList.size(); i++) {
				HomeAdDataDetail homeAdDataDetail = adList.get(i);
				newAdList.add(i, homeAdDataDetail);
			}
			for (int i = 0; i < newAdList.size(); i++) {
				// 轮播图
				ImageView ivAd = new ImageView(mContext);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
				ivAd.setLayoutParams(params);
				ivAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mImageLoader.displayImage(newAdList.get(i).getImage_url(), ivAd,
						mLoadingOptions);
				ivList.add(ivAd);

				final HomeAdDataDetail homeAdDataDetail = newAdList.get(i);
				ivAd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						HJClickAgent.onEvent(mContext, "HomeBannerClick",
								homeAdDataDetail.getJump_url());
						int action = homeAdDataDetail.getAction();
						String url = homeAdDataDetail.getJump_url();

						switch (action) {
						case 1:// 跳转内置网页 在app内跳转
							Intent hIntent = new Intent(mContext,
									HJHtmlActivity.class);
							hIntent.putExtra("url", url);
							startActivity(hIntent);

							break;
						case 2:// 交给客户端协议解析
							if (url.contains("jskz_c_client://")) {
								skipUtls.resolveUrl(url);
							}
							break;
						}
					}
				});
			}

			// The pager adapter, the dots and the page listener all use ivList, so their counts
			// match the ad count.
			HomeADAdapter adAdapter = new HomeADAdapter(newAdList, ivList);
			vpShow.setAdapter(adAdapter);

			llCircle.removeAllViews();
			initViewPagerCircle(ivList, llCircle);
			setADPageChangeListener();
			// 开启轮播线程
			startADRotate(newAdList);
			lvShow.addHeaderView(headerView);
		}  else {
			HomeADAdapter adAdapter = new HomeADAdapter(
					new ArrayList<HomeAdDataDetail>(), ivList);
			vpShow.setAdapter(adAdapter);
			lvShow.removeHeaderView(headerView);
		}
		// The ad reply ends a refresh: clearing isRefresh lets pull-to-refresh run again.
		srlRefresh.setRefreshing(false);
		isRefresh = false;
	}

	/**
	 * Replaces the stored districts of one city. It deletes the rows under the first item's
	 * parent_id and inserts each item under that id. An empty list throws at get(0), and that
	 * exception is caught and printed like any other.
	 */
	public void getDistrictOk(Message msg) {
		try {
			dao = new DistrictDBdao(mContext);
			City city = (City) msg.obj;
			List<CityDataItem> list = city.getData().getList();
			int parent_id = list.get(0).getParent_id();
			dao.deleteByParentId(parent_id);
			for (int i = 0; i < list.size(); i++) {
				CityDataItem item = list.get(i);
				dao.insert(item.getRegion_id(), item.getName(), parent_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @Description 开启 线程，进行广告轮播
	 *
	 * @param newAdList
	 */
	private void startADRotate(List<HomeAdDataDetail> newAdList) {
		// Runs only when there are two or more ads. The thread posts CHANGE_ADWERTISE every 5 s
		// until isStop is set.
		if (adThread == null) {// 没有开启
			if (newAdList.size() > 1) {
				adThread = new Thread(new Runnable() {

					@Override
					public void run() {
						while (!isStop) {
							SystemClock.sleep(5000L);
							mHandler.sendEmptyMessage(CHANGE_ADWERTISE);
						}
					}
				});
				adThread.start();
			}
		}
	}

	/**
	 * @Description 选项change监听
	 *
	 */
	private void setADPageChangeListener() {
		// The handler keeps moving the pager forward, so the position is reduced modulo the image
		// count to find the dot. For example, page 7 with 3 ads lights dot 1.
		vpShow.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (ivList != null && ivList.size() > 0) {
					int newPosition = position % ivList.size();
					for (int i = 0; i < ivList.size(); i++) {
						// 只点亮当前页对应的圆点
						llCircle.getChildAt(i).setEnabled(false);
						if (i == newPosition) {
							llCircle.getChildAt(i).setEnabled(true);
						}
					}
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void getOnlineCityOk(Message msg) {
		// Only the first reply stores cList and updates the city and district tables; any later
		// call just starts location again.
		if (isFirstOpen) {// 打开高德定位
			isFirstOpen = false;
			OnlineCity cityData = (OnlineCity) msg.obj;
			cList = cityData.getData().getList();
			saveCityDataBase();
			openGaode();
		} else {// 切换城市
			openGaode();
		}
	}

	private void saveCityDataBase() {
		CityDBdao cDao = new CityDBdao(mContext);
		List<?> citys = cDao.findAll();
		// The city table is rewritten only when its row count differs from the server list.
		// Districts are requested for every city either way.
		if (citys.size() != cList.size()) {// 需要保存
			cDao.deleteAll();
			for (int i = 0; i < cList.size(); i++) {
				OnlineCityItem item = cList.get(i);
				cDao.insert(item.getRegion_id(), item.getName(), 1, 0);
			}
		}
		for (int i = 0; i < cList.size(); i++) {
			OnlineCityItem item = cList.get(i);
			int parent_id = item.getRegion_id();
			getDistrictFromNet(parent_id);
		}
	}

	/**
	 * Each call starts its own thread. Replies reach getDistrictOk through the handler, one per
	 * city.
	 */
	private void getDistrictFromNet(final int parent_id) {
		if (CheckNetUtils.checkNet(mContext)) {
			// 存入数据库
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpClientUtils client = HttpClientUtils.getInstance();
					HomeCallBack callback = new HomeCallBack();
					callback.setCount(GET_DISTRICT_FROM_NET);
					Map<String, String> params = new HashMap<String, String>();
					params.put("parent_id", "" + parent_id);
					client.sendPost(
							"http://user.api.homekitchen.example/URegion/getChildrenRegion",
							params, callback);

				}
			}).start();
		}
	}

	/**
	 * Merges one page into mData. Kitchen ids already in kDao are skipped, and the table is
	 * cleared on page 1. A promotion at position 0 is put at the top; position n is placed after
	 * the n-th kitchen of this page. Kitchens [K1,K2,K3] with ads at 0 and 2 give
	 * [A0,K1,K2,A2,K3].
	 */
	private void getDataOk(Home home) {
		llNoNet.setVisibility(View.GONE);
		srlRefresh.setVisibility(View.VISIBLE);
		isAlive = false;
		if (isRefresh) {
			mData = new ArrayList<HomeDataDetail>();
		}

		List<HomeDataDetail> list = home.getData().getList();
		List<HomeDataAd> ad_list = home.getData().getPromotion_list();

		if (pageCount == 1) {
			kDao.deleteAll();
		}

		List<Integer> findAll = kDao.findAll();
		if (list != null && list.size() != 0) {
			StringBuilder builder = new StringBuilder();
			// The analytics value looks like "page:2#kitchenlist:11-23-35", with the ids in reply
			// order.
			builder.append("page:").append(pageCount).append("#");

			StringBuilder listBuilder = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				listBuilder.append(list.get(i).getKitchen_id());
				if (i != (list.size() - 1)) {
					listBuilder.append("-");
				}
			}
			String param = builder.append("kitchenlist:")
					.append(listBuilder.toString()).toString();
			HJClickAgent.onEvent(mContext, "HomeLoadOk", param);

			for (int i = 0; i < list.size(); i++) {
				HomeDataDetail homeDataDetail = list.get(i);
				// findAll is extended as ids are inserted, so a duplicate within the same page is
				// also skipped.
				if (findAll != null && findAll.size() != 0) {// 有数据
					if (!findAll.contains(homeDataDetail.getKitchen_id())) {
						kDao.insert(homeDataDetail.getKitchen_id());
						findAll.add(homeDataDetail.getKitchen_id());
						homeDataDetail.setType(0);// 设置为内容
						mData.add(homeDataDetail);
					}
				} else {
					kDao.insert(homeDataDetail.getKitchen_id());
					findAll.add(homeDataDetail.getKitchen_id());
					homeDataDetail.setType(0);
					mData.add(homeDataDetail);
				}

				for (int j = 0; j < ad_list.size(); j++) {
					HomeDataAd homeDataAd = ad_list.get(j);
					if (homeDataAd.getPosition() == 0 && i == 0) {
						List<HomeDataAdDetail> module_list = homeDataAd
								.getModule_list();
						HomeDataDetail detail = new HomeDataDetail();
						detail.setType(1);
						detail.setModule_list(module_list);
						mData.add(0, detail);
					} else if (homeDataAd.getPosition() == (i + 1)) {
						List<HomeDataAdDetail> module_list = homeDataAd
								.getModule_list();
						HomeDataDetail detail = new HomeDataDetail();
						detail.setType(1);
						detail.setModule_list(module_list);
						mData.add(detail);
					}
				}
			}

			// Only a non-first page shorter than 10 marks the end, so a short first page still
			// allows scrolling for more.
			if (list.size() < 10 && !isFirst) {// 加载到最后一页了
				isNoData = true;
			}
		} else {
			HJClickAgent.onEvent(mContext, "HomeLoadNoKitchen");
			isNoData = true;
			// An empty first page clears the rows and shows the no-data layout, and the adapter is
			// created on the first use.
			if (pageCount == 1) {
				mData.clear();
				// 加个空白页面
				if (hAdapter == null) {
					hAdapter = new HomeDataAdapter(mData);
					lvShow.setAdapter(hAdapter);
				} else {
					hAdapter.setData(mData);
				}
				llNoData.setVisibility(View.VISIBLE);
			}
		}

		pbLoading.setVisibility(View.GONE);
		lvShow.setVisibility(View.VISIBLE);
		// A first page gets a new adapter and later pages reuse hAdapter. If a first page set
		// isNoData, its rows are cleared and the no-data layout is shown.
		if (isFirst) {
			if (isNoData) {
				mData.clear();
				llNoData.setVisibility(View.VISIBLE);
			}
			hAdapter = new HomeDataAdapter(mData);
			lvShow.setAdapter(hAdapter);
		} else {
			hAdapter.setData(mData);
		}
		if (pageCount == 1) {
			lvShow.setSelection(0);
		}

		// Every first page, whether at startup, after a refresh or after a filter change, also
		// reloads the banner ads. That ad reply is what clears isRefresh.
		if (pageCount == 1) {// 刷新
			isFirstOpenAd = false;
			getAdFromNet();
		}

		delayLoadingImage();

	}

	/**
	 * With no network it shows the network toast; otherwise it shows the server message when there
	 * is one. It then swaps the list for the retry page and clears isAlive and isRefresh so
	 * refresh and paging can start again.
	 */
	private void getDataFailure(Message msg) {

		if (!CheckNetUtils.checkNet(mContext)) {
			showToast("网络异常，请检测网络状况");
		} else {
			String str = (String) msg.obj;
			if (!TextUtils.isEmpty(str)) {
				showToast(str);
			}
		}
		isAlive = false;
		isRefresh = false;
		srlRefresh.setRefreshing(false);
		llNoNet.setVisibility(View.VISIBLE);
		lvShow.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);

	}

	/**
	 * @Description 延时加载图片
	 *
	 */
	private void delayLoadingImage() {
		// A background thread clears isLoadingData about one second after each page is merged.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					Thread.sleep(1000);
					isLoadingData = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void getAdFromNet() {
		// ivList is replaced before the network check, so it is empty even when no request is
		// sent.
		ivList = new ArrayList<ImageView>();

		if (CheckNetUtils.checkNet(mContext)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpClientUtils client = HttpClientUtils.getInstance();
					HomeCallBack callback = new HomeCallBack();
					callback.setCount(GET_AD);
					Map<String, String> params = new HashMap<String, String>();
					// The request is sent from a new worker thread with "type" set to "0", and its
					// reply reaches getAdOk through the handler.
					params.put("type", "0");

					client.sendPost(
							"http://user.api.homekitchen.example/UFocus/list",
							params, callback);

				}
			}).start();

		}

	}

	/*
	 * 轮播图
	 */
	public void initViewPagerCircle(List<ImageView> imgs, LinearLayout ll_page) {
		// Adds one 5dp dot per image, 7dp apart, with only the first enabled. Unlike
		// initImageVPCircle, it adds a dot even for a single image.
		if (imgs != null) {
			for (int i = 0; i < imgs.size(); i++) {
				ImageView iv = new ImageView(mContext);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						DensityUtil.dip2px(mContext, 5),
						DensityUtil.dip2px(mContext, 5));
				if (i != 0) {
					lp.leftMargin = DensityUtil.dip2px(mContext, 7);
				}
				iv.setLayoutParams(lp);
				iv.setBackgroundResource(R.drawable.xml_circle_image);
				iv.setEnabled(false);
				if (i == 0) {
					iv.setEnabled(true);
				}
				ll_page.addView(iv);
			}
		}
	}

	/**
	 * This is the single dispatch point for results posted by HomeCallBack, the banner thread and
	 * netFailSendMsg.
	 */
	class HomeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_GET_DATA_FAILED:// 获取不到数据
				getDataFailure(msg);
				break;

			case HANDLER_GET_CITY_OK:// 获取开通城市
				getOnlineCityOk(msg);
				break;
			case HANDLER_GET_AD_OK:
				getAdOk(msg);
				break;

			case CHANGE_ADWERTISE:// 改变广告
				// The pager is advanced one step each tick, and the page listener maps the growing
				// position back to a dot.
				vpShow.setCurrentItem(vpShow.getCurrentItem() + 1); // 让viewpager加1
				break;
			case HANDLER_GET_DISTRICT_OK:
				getDistrictOk(msg);
				break;
			case HANDLER_GET_KITCHEN_TAGS:
				// The kitchen request is sent before the tag panels are rebuilt, so the list
				// starts loading without waiting for the views.
				getDataFromNet();
				showTags(msg);
				break;
			case HANDLER_SHOW_TOAST:
				String str = (String) msg.obj;
				showToast(str);
				break;
			}

			super.handleMessage(msg);
		}
	}

	// 定位
	protected void openGaode() {
		// The spinner is shown only on the first run, so a relocation keeps the current list
		// visible while the fix is pending. Offline, it clears isRefresh so a later
		// pull-to-refresh can retry.
		if (CheckNetUtils.checkNet(mContext)) {
			llNoNet.setVisibility(View.GONE);
			if (isFirstOpen) {
				pbLoading.setVisibility(View.VISIBLE);
				lvShow.setVisibility(View.GONE);
			}
			// 初始化定位
			mLocationManagerProxy = LocationManagerProxy.getInstance((Context) mContext);
			// 间隔为-1时只定位一次
			mLocationManagerProxy.requestLocationData(
					"lbs", -1, 200f, this);

			// This "Locate" page timer is ended in onLocationChanged with "1" on success or "0" on
			// failure.
			HJClickAgent.onPageStart("Locate");

		} else {
			isRefresh = false;
			srlRefresh.setRefreshing(false);
			llNoNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
			lvShow.setVisibility(View.GONE);
		}

	}

	/**
	 * These platform callbacks are required by the listener interface; only the AMapLocation
	 * overload below is acted on.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// Error code 0 means a valid fix. The city is looked up in cList by exact name. A served
		// city stores the coordinate and reloads from tags; an unserved one shows the change-city
		// page and loads nothing.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			HJClickAgent.onPageEnd("Locate", "1");
			location = amapLocation;
			String poiName = amapLocation.getPoiName();

			// The POI name is cut to 10 characters plus "...", and this shortened form is also
			// what is saved as user_address.
			if (poiName.length() > 10) {
				poiName = poiName.substring(0, 10) + "...";
			}

			tvLocation.setText(poiName);
			boolean isCityOnline = false;
			String city_code = "";
			// If several entries match, the last one sets city_code, which is the region id
			// converted to a string.
			for (int i = 0; i < cList.size(); i++) {
				if (cList.get(i).getName().equals(amapLocation.getCity())) {
					isCityOnline = true;
					city_code = (cList.get(i).getRegion_id() + "");
				}
			}
			if (isCityOnline) {
				// 更改当前的经纬度
				// 经度，纬度
				GlobalParams.USER_LOCATION = (amapLocation.getLongitude() + ","
						+ amapLocation.getLatitude()); // 用户当前经纬度
				GlobalParams.USER_NOW_LONGTITUDE = String.valueOf(amapLocation
						.getLongitude());
				GlobalParams.USER_NOW_LATITUDE = String.valueOf(amapLocation
						.getLatitude());
				GlobalParams.USER_CITY = amapLocation.getCity(); // 用户当前城市
				GlobalParams.NOW_USER_CITY = amapLocation.getCity();
				// 新增城市
				cityCode = city_code;
				// logger设置经纬度
				HJClickAgent.setCityId(city_code);
				HJClickAgent.setLatitude("" + amapLocation.getLatitude());
				HJClickAgent.setLongitude("" + amapLocation.getLongitude());

				GlobalParams.NOW_CITY_ID = (city_code);
				// 保存sp
				SharedPreferences.Editor editor = mSp.edit();
				editor.putString("user_city", GlobalParams.USER_CITY);
				editor.putString("user_address", poiName);
				editor.putString("user_location", GlobalParams.USER_LOCATION);
				editor.commit();

				getKitchenTags();

			} else {
				llChangeCity.setVisibility(View.VISIBLE);
				pbLoading.setVisibility(View.GONE);
				llNoData.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);

			}
		} else {
			// When the fix fails, the last saved coordinate and city, or the defaults, are used
			// and the list still loads.
			HJClickAgent.onPageEnd("Locate", "0");
			// 定位失败时默认使用北京的经纬度
			String mLocation = mSp.getString("user_location",
					"116.47535026,39.90566245");
			String mCity = mSp.getString("user_city", "北京市");
			GlobalParams.USER_LOCATION = mLocation;
			GlobalParams.USER_CITY = mCity;
			tvLocation.setText("无法获取地址");
			getKitchenTags();
		}

	}

	/**
	 * Adds no dots when there is only one page. Dots are 5dp, 4dp apart, with only the first
	 * enabled.
	 */
	public void initImageVPCircle(List<View> imgs, LinearLayout ll_page) {
		if (imgs != null) {
			if (imgs.size() > 1) {
				for (int i = 0; i < imgs.size(); i++) {
					ImageView iv = new ImageView(mContext);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							DensityUtil.dip2px(mContext, 5),
							DensityUtil.dip2px(mContext, 5));
					if (i != 0) {
						lp.leftMargin = DensityUtil.dip2px(mContext, 4);
					}
					iv.setLayoutParams(lp);
					iv.setBackgroundResource(R.drawable.xml_circle_image);
					iv.setEnabled(false);
					if (i == 0) {
						iv.setEnabled(true);
					}
					ll_page.addView(iv);
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Clears the stop flag and reloads the top-left icon from GlobalParams.HOMEPAGE_ICON on
		// each resume.
		isStop = false;

		HJClickAgent.onPageStart("HJHomeFragment");
		mImageLoader.displayImage(GlobalParams.HOMEPAGE_ICON, ivWebPage,
				ImageHandler.mOrangeOptions);

		super.onResume();
	}

	@Override
	public void onPause() {

		HJClickAgent.onPageEnd("HJHomeFragment");

		super.onPause();
	}

	/**
	 * One instance is made per request, and setCount tells it which request it answers. onSuccess
	 * first reads code and msg: any non-zero code sends msg to getDataFailure, and each branch
	 * below acts only on code 0.
	 */
	class HomeCallBack implements HttpCallBack {
		private int mCount;
		private int code;

		public void setCount(int count) {
			mCount = count;
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {

			try {
				// If the body is not valid JSON, "code" keeps its previous value and a
				// parse-failure message is sent.
				JSONObject jsonObj = NBSJSONObjectInstrumentation.init(responseInfo);
				code = jsonObj.getInt("code");
				String str = jsonObj.getString("msg");

				if (code != 0) {
					netFailSendMsg(str);
				}
			} catch (JSONException e) {
				netFailSendMsg("解析数据异常");
			}

			try {
				switch (mCount) {
				case GET_ONLINE_CITY:
					// The city reply stops the swipe indicator and posts the parsed list to the
					// handler.
					srlRefresh.setRefreshing(false);
					if (code == 0) {// 成功
						try {
							OnlineCity data = JSON.parseObject(responseInfo,
									OnlineCity.class);
							Message msg = new Message();
							msg.what = HANDLER_GET_CITY_OK;
							msg.obj = data;
							mHandler.sendMessage(msg);
						} catch (com.alibaba.fastjson.JSONException e) {
							netFailSendMsg("网络异常，请检测网络状况");
						}

					}
					break;
				case GET_DATA_FROM_NET:
					// 如果成功，将数据填入列表中
					if (createDialog != null) {
						createDialog.dismiss();
					}
					if (code == 0) {// 成功
						try {
							Home data = JSON.parseObject(responseInfo,
									Home.class);
							getDataOk(data);
						} catch (com.alibaba.fastjson.JSONException e) {
							netFailSendMsg("网络异常，请检测网络状况");
						}

					}
					break;
				case GET_AD:
					if (code == 0) {
						HomeAd homeAd = JSON.parseObject(responseInfo,
								HomeAd.class);
						Message msg = new Message();
						msg.what = HANDLER_GET_AD_OK;
						msg.obj = homeAd;
						mHandler.sendMessage(msg);
					} else {
						// An ad error code ends the refresh and drops the header, as onFailure
						// does for ads.
						isRefresh = false;
						haveAD = false;
						srlRefresh.setRefreshing(false);
						lvShow.removeHeaderView(headerView);
					}
					break;
				case GET_DISTRICT_FROM_NET:
					if (code == 0) {
						City data = JSON.parseObject(responseInfo, City.class);
						Message msg = new Message();
						msg.what = HANDLER_GET_DISTRICT_OK;
						msg.obj = data;
						mHandler.sendMessage(msg);
					}
					break;
				case GET_KITCHEN_TAGS:
					if (code == 0) {// 成功
						// On success the tag strip is shown and the parsed tags posted. On an
						// error code the strip is hidden and the kitchens load with the cleared
						// tag.
						llTag.setVisibility(View.VISIBLE);
						HomeTag data = JSON.parseObject(responseInfo,
								HomeTag.class);
						Message msg = new Message();
						msg.what = HANDLER_GET_KITCHEN_TAGS;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else {// 隐藏标签
						llTag.setVisibility(View.GONE);
						getDataFromNet();
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A failed ad request ends the refresh and drops the header. A failed tag request
			// still loads the kitchens. A failed kitchen request shows the retry page on page 1,
			// but on later pages only a toast, keeping the rows already loaded.
			if (createDialog != null) {
				createDialog.dismiss();
			}
			if (mCount == GET_AD) {	
				isRefresh = false;			
				haveAD = false;
				srlRefresh.setRefreshing(false);
				lvShow.removeHeaderView(headerView);
			}
			if(mCount==GET_KITCHEN_TAGS||mCount==GET_DATA_FROM_NET){
				if(mCount==GET_KITCHEN_TAGS){
					getDataFromNet();// 获取不到tag
				}
				if(mCount==GET_DATA_FROM_NET){
					if(pageCount==1){
						netFailSendMsg("请求数据异常");
						pbLoading.setVisibility(View.GONE);
						llNoNet.setVisibility(View.VISIBLE);
					}else{
						pbLoading.setVisibility(View.GONE);
						Message m=new Message();
						m.obj = "请求数据异常";
						m.what = HANDLER_SHOW_TOAST;
						mHandler.sendMessage(m);
					}
				}
				
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For a picked address, the label shows the address with the city name removed: city "X市"
		// and address "X市Y区Z路" show "Y区Z路". It is cut to 10 characters plus "...", or shows the
		// city when nothing is left. Geocoding then continues in onGeocodeSearched.
		if (requestCode == GOTO_CHANGE_ADDRESS
				&& resultCode == BACK_ADDRESS_TO_MAIN) {// 地址
			changeCityIntent = data;
			if (CheckNetUtils.checkNet(mContext)) {
				srlRefresh.setVisibility(View.VISIBLE);
				String address = data.getStringExtra("address");
				String city = data.getStringExtra("city");
				address = address.replace(city, "");
				if (address.length() > 10) {
					address = address.substring(0, 10) + "...";
				}
				if (!StringUtils.isEmpty(address)) {
					tvLocation.setText(address);
				} else {
					tvLocation.setText(city);
				}

				if (createDialog != null) {
					createDialog.show();
				}
				
				GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
				geocoderSearch.setOnGeocodeSearchListener(this);
				GeocodeQuery query = new GeocodeQuery(
						data.getStringExtra("allAddress"),
						data.getStringExtra("city"));
				geocoderSearch.getFromLocationNameAsyn(query);
			} else {
				String address = data.getStringExtra("address");
				String city = data.getStringExtra("city");
				address = address.replace(city, "");
				if (address.length() > 10) {
					address = address.substring(0, 10) + "...";
				}
				if (!StringUtils.isEmpty(address)) {
					tvLocation.setText(address);
				} else {
					tvLocation.setText(city);
				}

				// Offline, the intent is kept and isFromChangeAddress is set, so the retry tap can
				// geocode it later.
				isFromChangeAddress = true;
				llNoNet.setVisibility(View.VISIBLE);
				llChangeCity.setVisibility(View.GONE);
				llNoData.setVisibility(View.GONE);
				srlRefresh.setVisibility(View.GONE);

			}
		}
		if (requestCode == GOTO_CHANGE_ADDRESS
				&& resultCode == BACK_LOCATION_TO_MAIN) {// 定位
			// The address screen's location result reloads from tags using the address already
			// saved in preferences.
			isNoData = false;
			isRefresh = true;
			srlRefresh.setVisibility(View.VISIBLE);
			llChangeCity.setVisibility(View.GONE);
			pageCount = 1;
			String address = mSp.getString("user_address", "无法获取地址");
			if (address.length() > 10) {
				address = address.substring(0, 10) + "...";
			}
			tvLocation.setText(address);
			if (createDialog != null) {
				createDialog.show();
			}
			getKitchenTags();
		}

		if (requestCode == GOTO_CHANGE_CITY
				&& resultCode == BACK_CHANGE_CITY) {// 切换城市
			// A city change resets paging and reloads from tags, showing the saved address.
			isNoData = false;
			isRefresh = true;
			llNoNet.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			srlRefresh.setVisibility(View.VISIBLE);
			pageCount = 1;
			String address = mSp.getString("user_address", "无法获取地址");
			if (address.length() > 10) {
				address = address.substring(0, 10) + "...";
			}
			tvLocation.setText(address);
			if (createDialog != null) {
				createDialog.show();
			}
			getKitchenTags();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Needs rCode 0 and at least one result. The two comma-separated parts of the first
		// point's string form are swapped to fit USER_LOCATION's "longitude,latitude" order, then
		// the list reloads from tags. Any other outcome replaces the list with the retry page.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				String latitude = address.getLatLonPoint().toString();
				String[] split = latitude.split(",");
				GlobalParams.USER_LOCATION = split[1] + "," + split[0];
				isNoData = false;
				isRefresh = true;
				pageCount = 1;
				getKitchenTags();
			} else {
				if (createDialog != null) {
					createDialog.dismiss();
				}
				srlRefresh.setRefreshing(false);
				llNoNet.setVisibility(View.VISIBLE);
				srlRefresh.setVisibility(View.GONE);
			}

		} else {
			 if(createDialog!=null){
				 createDialog.dismiss();
			 }
			 srlRefresh.setRefreshing(false);
			 llNoNet.setVisibility(View.VISIBLE);
			 srlRefresh.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	/**
	 * Makes the panel visible, then slides it in over 300 ms. The panel's getX()/getY() are used
	 * as the animation deltas, and the start is moved up by the screen height minus 106dp.
	 */
	private void amTransShowTagList(ScrollView llTagShow) {
		llTagShow.setVisibility(View.VISIBLE);
		float fromXDelta = llTagShow.getX();
		float fromYDelta = llTagShow.getY()
				- (GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(mContext,
						106));
		TranslateAnimation ta = new TranslateAnimation(fromXDelta, fromXDelta,
				fromYDelta, llTagShow.getY());
		ta.setDuration(300);
		ta.setInterpolator(new AccelerateDecelerateInterpolator());
		llTagShow.startAnimation(ta);
	}

	/**
	 * Slides the panel up by its own height over 150 ms. The end callback hides the panel and the
	 * overlay that hideFilterList or hideTagList showed.
	 */
	private void amTransHideTagList(final ScrollView llTagShow) {
		float fromXDelta = llTagShow.getX();
		float fromYDelta = llTagShow.getY() - llTagShow.getHeight();
		TranslateAnimation ta = new TranslateAnimation(fromXDelta, fromXDelta,
				llTagShow.getY(), fromYDelta);
		ta.setDuration(150);
		ta.setInterpolator(new AccelerateInterpolator());
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				viewNotouch.setVisibility(View.GONE);
				llTagShow.setVisibility(View.GONE);
			}
		});
		llTagShow.startAnimation(ta);
	}

	/*
	 * 把图片向上旋转180度
	 */
	private void amRotateUp(ImageView iv) {
		RotateAnimation ra = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(100);
		ra.setFillAfter(true);
		iv.startAnimation(ra);

	}

	/*
	 * 把图片向下旋转180度
	 */
	private void amRotateDown(ImageView iv) {
		RotateAnimation ra = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(100);
		ra.setFillAfter(true);
		iv.startAnimation(ra);
	}

	// =======================重新定位通知================

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("RelocationBroadCast")) {
				isFirst = true;
				isNoData = false;
				isRefresh = true;
				srlRefresh.setRefreshing(true);
				pbLoading.setVisibility(View.GONE);
				pageCount = 1;
				openGaode();
			}
		}
	};

	// 注册重新定位广播
	private void registerBroadCastReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("RelocationBroadCast");
		getActivity().registerReceiver(mBroadcastReceiver, mIntentFilter);

	}

}
