/*
 * Lets the user replace their current location in four ways: a typed keyword search, the map whose
 * centre drives a nearby search, one of the signed-in user's saved addresses, or a fresh fix from
 * the device. Typed text goes through searchData to an asynchronous AMap POI search that fills the
 * suggestion list. Each settled camera move runs a 1000 m nearby search whose results
 * onPoiSearched turns into the map list. A tapped entry is checked against the open-city list
 * passed in, copied into GlobalParams and the shared preferences, and reported with setResult
 * before the screen finishes. Location fixes from LocationManager reach onLocationChanged, which
 * also feeds the map's location layer while it is active.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.LocationManager;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.model.PoiData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own location source for the map, its own camera listener and the listener for the
 * nearby search; the keyword search uses a separate anonymous listener.
 */
public class HJChangeAddressActivity extends BaseActivity implements
		AMapLocationListener, LocationSource, AMap.OnCameraChangeListener,
		PoiSearch.OnPoiSearchListener {
	private TextView tvCity;
	private LinearLayout llBack;
	private RelativeLayout rlMap;
	private ImageView ivMap, ivList;
	private EditText etInput;
	private TextView tvCancel, tvNowLocation;
	private LinearLayout llGetLocation;// 获取当前位置
	private ImageView ivGetLocation;
	private LinearLayout llAddAddress;// 添加地址
	private TextView tvMineAddressTitle;
	private LinearLayout llAddressTitle;
	private LinearLayout llMineEatAddress;// 我的回家吃饭地址展示
	private View viewTrans;
	/**
	 * These two flags guard the width animation. isLong records which way the box was last
	 * animated, and isStartAnimation stays true until the handler sees a frame past the end
	 * threshold, so a second animation thread is not started while one is running.
	 */
	private boolean isStartAnimation = false;
	private boolean isLong = false;
	/**
	 * Built during construction on the main thread, so messages posted from the animation threads
	 * and from the address callback are handled where views may be touched.
	 */
	private Handler mHandler = new ChangeAddressHandler();
	private ListView lvAssociate;
	private RelativeLayout rlAssociate;
	private LinearLayout llAssociateNoNet, llAssociateLoading;
	private TextView tvAssociateNoData;
	private ListView lvMapAddress;
	// 高德地图
	private MapView mapView;
	private AMap aMap;
	private LinearLayout llMapAddressLoading;
	private TextView tvMapAddressNodata;
	private LinearLayout llCity;
	private TextView tvAddressAdd;

	/**
	 * Message codes for mHandler; GET_MINE_ADDRESS instead tags the address-list request so
	 * ChangeAddressCallBack.onSuccess knows how to parse the reply.
	 */
	private static final int HANDLER_MINE_ADDRESS = 1;
	private static final int HANDLER_SHOW_LONG = 2;
	private static final int HANDLER_HIDE_LONG = 3;
	private static final int GET_MINE_ADDRESS = 0;
	// 回传
	private static final int BACK_ADDRESS_TO_MAIN = 1001;// 自己选择地址回传到主页
	private static final int BACK_LOCATION_TO_MAIN = 1002;// 定位到当前位置回传给主界面
	/**
	 * Request codes for started screens; onActivityResult pairs each GOTO_ code with its BACK_
	 * result code, except login, which is matched on request code alone.
	 */
	private static final int GOTO_CHANGE_CITY = 2000;// 跳到切换城市
	private static final int BACK_CHANGE_CITY = 2001;// 从切换城市界面返回
	private static final int GOTO_ADD_ADDRESS = 2002;// 跳到添加地址界面
	private static final int BACK_ADD_ADDRESS = 2003;// 从添加地址界面返回
	private static final int GOTO_LOGIN = 2004;// 跳转到登录界面
	private static final int BACK_LOGIN = 2005;// 从登录界面返回
	/**
	 * Values of CHANGE_TYPE; onback reports BACK_CHANGE_CITY only when it holds CITY_CHANGE.
	 */
	private static final int CITY_CHANGE = 12;// 城市切换
	private static final int NO_CHANGE = 10;// 没有切换

	/**
	 * Open cities from the caller. When non-empty, every pick is checked by exact name match
	 * against it; when null or empty, picks are accepted unchecked.
	 */
	private List<OnlineCityItem> cList;

	private LocationManager mLocationListener;

	/**
	 * Values from the caller's intent; the coordinates become 0 when the extras are absent.
	 */
	private String citycode;
	private Double latitude;
	private Double longtitude;
	/**
	 * Caller's address with spaces and the city name stripped; when non-empty it becomes the
	 * "[当前]" row at the top of the map list.
	 */
	private String nowAddress;
	private List<PoiData> pois;
	/**
	 * Snapshot of GlobalParams.USER_CITY taken at start, so later changes to the global do not
	 * alter how nowAddress was stripped or the row's area name.
	 */
	private String nowAddressCity;

	/**
	 * Set only by tapping the current-location row, so onLocationChanged saves and finishes only
	 * for that request, not for the fixes the map's location layer receives.
	 */
	private boolean isRelocation = false;// 是否是重新定位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_change_address);
		mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		// The map view gets the activity's lifecycle calls, starting with the saved state here;
		// onResume, onPause, onSaveInstanceState and onDestroy forward the rest.
		mapView.onCreate(savedInstanceState);
		// The order matters: getIntentData writes to tvCity, which initView looks up, and
		// setListener registers on aMap, which initMap creates.
		initView();
		initMap();
		getIntentData();
		setListener();
		getMineAddress();

		setTypeFace();
	}

	/**
	 * 设置字体
	 */
	private void setTypeFace() {
		tvMineAddressTitle.setTypeface(MainApplication.contentTf);
		tvAssociateNoData.setTypeface(MainApplication.contentTf);
		tvCity.setTypeface(MainApplication.titleTf);
		tvCancel.setTypeface(MainApplication.contentTf);
		tvMapAddressNodata.setTypeface(MainApplication.contentTf);
		tvNowLocation.setTypeface(MainApplication.contentTf);
		etInput.setTypeface(MainApplication.contentTf);
		tvAddressAdd.setTypeface(MainApplication.contentTf);
	}

	/**
	 * 初始化高德地图
	 */
	private void initMap() {
		// Fetches the map and styles it only once, so repeated calls keep the same AMap.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// 自定义系统定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		// With this activity as the location source, the map calls activate and deactivate, which
		// start and stop LocationManager.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
														// true显示；不显示
		aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮不显示
		// Turning the location layer on is what leads the map to call activate.
		aMap.setMyLocationEnabled(true);

	}

	private void changeCamera(CameraUpdate update) {
		aMap.moveCamera(update);
	}

	/**
	 * First successful fix, kept for the re-centre button; while it is null that button does
	 * nothing.
	 */
	private AMapLocation location;

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Shared by initAndStartLocation and deactivate; both the map's layer and the relocation
		// tap start updates through it.
		mLocationListener = new LocationManager(HJChangeAddressActivity.this);

		tvMineAddressTitle = (TextView) findViewById(R.id.i_tv_change_address_mine_address_title);
		ivGetLocation = (ImageView) findViewById(R.id.i_iv_change_address_get_location);
		llMapAddressLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_map_loading);
		tvMapAddressNodata = (TextView) findViewById(R.id.i_tv_change_address_map_no_data);
		llBack = (LinearLayout) findViewById(R.id.i_ll_change_address_back);
		ivMap = (ImageView) findViewById(R.id.i_iv_change_address_map);
		etInput = (EditText) findViewById(R.id.i_et_change_address_input);
		tvCancel = (TextView) findViewById(R.id.i_change_address_edit_cancel);
		llGetLocation = (LinearLayout) findViewById(R.id.i_ll_change_address_get_now);
		llAddAddress = (LinearLayout) findViewById(R.id.i_ll_change_address_add_address);
		tvNowLocation = (TextView) findViewById(R.id.i_tv_change_address_now_location);
		llAddressTitle = (LinearLayout) findViewById(R.id.i_ll_change_address_title);
		llMineEatAddress = (LinearLayout) findViewById(R.id.i_ll_change_address_eat_address);
		viewTrans = findViewById(R.id.i_view_change_address_trans);
		rlAssociate = (RelativeLayout) findViewById(R.id.i_rl_change_address_associate);
		lvAssociate = (ListView) findViewById(R.id.i_lv_change_address_associate_show);
		llAssociateLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_loading);
		llAssociateNoNet = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_no_net);
		tvAssociateNoData = (TextView) findViewById(R.id.i_tv_change_address_associate_no_data);
		lvMapAddress = (ListView) findViewById(R.id.i_lv_change_address_map_location);
		rlMap = (RelativeLayout) findViewById(R.id.i_rl_change_address_map);
		ivList = (ImageView) findViewById(R.id.i_iv_change_address_list);
		llCity = (LinearLayout) findViewById(R.id.i_ll_change_address_title_city);
		tvCity = (TextView) findViewById(R.id.i_tv_change_address_title_city);
		tvAddressAdd = (TextView) findViewById(R.id.i_tv_change_address_address);

		ivMap.setVisibility(View.VISIBLE);// 显示地图按钮
		ivList.setVisibility(View.GONE);// 隐藏地址按钮
		rlAssociate.setVisibility(View.GONE);// 隐藏搜索联想列表
		rlMap.setVisibility(View.GONE);// 隐藏高德地图
		lvMapAddress.setVisibility(View.GONE);// 隐藏高德地图列表
		llMapAddressLoading.setVisibility(View.VISIBLE);// 显示高德地图在加载中
		tvMapAddressNodata.setVisibility(View.GONE);// 隐藏高德地图无数据提示文字
		tvNowLocation.setText(Html.fromHtml("<u>定位到当前位置</u>"));
		ShowActivityUtils sUtils = new ShowActivityUtils(HJChangeAddressActivity.this, "ChangeCity", "", "", "", "", "", "");
		sUtils.getShowDialog();
		// Without a network at start the add-address entry is hidden, and nothing later in this
		// screen shows it again.
		if(!CheckNetUtils.checkNet(mContext)){
			llAddAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取传递过来的城市编码
	 */
	private void getIntentData() {
		citycode = getIntent().getStringExtra("citycode");
		latitude = getIntent().getDoubleExtra("latitude", 0);
		longtitude = getIntent().getDoubleExtra("longtitude", 0);
		nowAddress = getIntent().getStringExtra("address");
		// Cast without a check; null when the caller passed no list, which turns off the open-city
		// checks.
		cList = (List<OnlineCityItem>) getIntent().getSerializableExtra(
				"cityList");
		nowAddressCity = GlobalParams.USER_CITY;

		tvCity.setText(GlobalParams.USER_CITY);

		// Example: an address "A市 B区 C路" with city "A市" becomes "B区C路" after removing spaces and
		// then the city.
		if (!TextUtils.isEmpty(nowAddress)) {
			nowAddress = nowAddress.replace(" ", "");
			nowAddress = nowAddress.replace(nowAddressCity, "");
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		llCity.setOnClickListener(this);
		llBack.setOnClickListener(this);
		ivMap.setOnClickListener(this);
		llGetLocation.setOnClickListener(this);
		llAddAddress.setOnClickListener(this);
		etInput.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		ivGetLocation.setOnClickListener(this);
		ivList.setOnClickListener(this);

		// Each finished camera move starts a nearby search through onCameraChangeFinish.
		aMap.setOnCameraChangeListener(this);

		// A click listener makes the overlay clickable, so taps on its empty parts are taken here
		// instead of reaching the views under it.
		rlAssociate.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
			}
		});
		// Every text change, including the clears the code makes itself, runs searchData.
		etInput.addTextChangedListener(new ChangeAddressTextWatcher());
		// Hides the keyboard when the user touches the suggestion list, without consuming the
		// touch.
		lvAssociate.setOnTouchListener(new ChangeAddressTouchListener());
		lvAssociate
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (CheckNetUtils.checkNet(mContext)) {
							// poiList is the list the adapter reads, so the row position indexes
							// it directly.
							PoiItem item = poiList.get(position);
							if(cList != null && cList.size() > 0){// 需要判断城市的开通情况
								boolean isCityOnline = false;
								String city_code = "";
								// The scan does not stop at a match, so with duplicate names the
								// last matching region id is used.
								for(int i = 0; i < cList.size(); i++){
									if(cList.get(i).getName().equals(item.getCityName())){
										isCityOnline = true;
										city_code = cList.get(i).getRegion_id() + "";
									}
								}
								if(isCityOnline){
									// 如果在切换城市中，客户端选择的地图搜索框中的列表
									String title = item.getTitle();
									String addressDesc = item.getAdName();
									String address = item.getSnippet();
									// Only this checked branch updates NOW_CITY_ID; the branch
									// below leaves the current city id unchanged.
									GlobalParams.NOW_CITY_ID = city_code;
									GlobalParams.USER_LOCATION = item
											.getLatLonPoint().getLongitude() + ","
											+ item.getLatLonPoint().getLatitude();
									GlobalParams.USER_CITY = item
											.getCityName();
									address = title;
									if (address.length() > 10) {
										address = address.substring(0, 10);
										address = address + "...";
									}
									// commit writes synchronously, so the values are on disk
									// before the screen finishes.
									SharedPreferences.Editor editor4 = mSp.edit();
									editor4.putString("user_city", item.getCityName());
									editor4.putString("user_address", title.replace("[当前]", ""));
									editor4.putString("user_location",
											GlobalParams.USER_LOCATION);
									editor4.commit();
									// 回传
									HJClickAgent.onEvent(mContext, "ChangeAddressBySearch");
									// The result carries no extras; the caller is expected to read
									// the new location from GlobalParams or the preferences.
									setResult(BACK_LOCATION_TO_MAIN);
									HJChangeAddressActivity.this.finish();
								}else{
									showToast("该城市未开通回家吃饭");
								}
							}else{
								// 如果仅仅是首页切换定位的地址
								String title = item.getTitle();
								String addressDesc = item.getAdName();
								String address = item.getSnippet();
								GlobalParams.USER_LOCATION = item
										.getLatLonPoint().getLongitude() + ","
										+ item.getLatLonPoint().getLatitude();
								GlobalParams.USER_CITY = item
										.getCityName();
								address = title;
								if (address.length() > 10) {
									address = address.substring(0, 10);
									address = address + "...";
								}
								SharedPreferences.Editor editor3 = mSp.edit();
								editor3.putString("user_city", item.getCityName());
								editor3.putString("user_address", title);
								editor3.putString("user_location",
										GlobalParams.USER_LOCATION);
								editor3.commit();
								// 回传
								setResult(BACK_LOCATION_TO_MAIN);
								HJChangeAddressActivity.this.finish();
							}
						
						} else {
							showToast(getString(R.string.s_no_net));
						}
					}
				});

		// pois is built in onPoiSearched and may start with the "[当前]" row, whose prefix is
		// stripped before the title is saved.
		lvMapAddress
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (CheckNetUtils.checkNet(mContext)) {
							// Indexes pois, the list the map adapter reads.
							PoiData item = pois.get(position);
							if(cList != null && cList.size() > 0){// 需要判断城市的开通情况
								boolean isCityOnline = false;
								String city_code = "";
								for(int i = 0; i < cList.size(); i++){
									if(cList.get(i).getName().equals(item.getCityName())){
										isCityOnline = true;
										city_code = cList.get(i).getRegion_id() + "";
									}
								}
								if(isCityOnline){
									String title = item.getTitle();
									String addressDesc = item.getAdName();
									String address = item.getSnippet();
									GlobalParams.USER_LOCATION = item
											.getLongitude()
											+ ","
											+ item.getLatitude();
									GlobalParams.USER_CITY = item
											.getCityName();
									// Same open-city handling as the suggestion list: the region
									// id of the last name match becomes the current city id.
									GlobalParams.NOW_CITY_ID = city_code;
									address = title;
									if (address.length() > 10) {
										address = address.substring(0, 10);
										address = address + "...";
									}
									SharedPreferences.Editor editor3 = mSp.edit();
									editor3.putString("user_city", item.getCityName());
									editor3.putString("user_address", title.replace("[当前]", ""));
									editor3.putString("user_location",
											GlobalParams.USER_LOCATION);
									editor3.commit();
									setResult(BACK_LOCATION_TO_MAIN);
									HJChangeAddressActivity.this.finish();
								}else{
									showToast("该城市未开通回家吃饭");
								}
							}else{
								// 如果仅仅是首页切换定位的地址
								String title = item.getTitle();
								String addressDesc = item.getAdName();
								String address = item.getSnippet();
								GlobalParams.USER_LOCATION = item
										.getLongitude()
										+ ","
										+ item.getLatitude();
								GlobalParams.USER_CITY = item
										.getCityName();
								address = title;
								if (address.length() > 10) {
									address = address.substring(0, 10);
									address = address + "...";
								}
								SharedPreferences.Editor editor3 = mSp.edit();
								editor3.putString("user_city", item.getCityName());
								editor3.putString("user_address", title.replace("[当前]", ""));
								editor3.putString("user_location",
										GlobalParams.USER_LOCATION);
								editor3.commit();
								// 回传
								setResult(BACK_LOCATION_TO_MAIN);
								HJChangeAddressActivity.this.finish();
							}
						
						} else {
							showToast(getString(R.string.s_no_net));
						}

					}
				});

		// Returns true only for the keyboard's search action, so other actions keep their default
		// handling.
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 定义查找操作
					flag = true;
					// 隐藏输入法
					Util.hideSoftInput(HJChangeAddressActivity.this,etInput);
					// Runs the same search the text watcher runs, so pressing search repeats the
					// query for the current text.
					searchData(etInput.getText().toString());
				}
				return flag;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Records the click for instrumentation before handling it; super.onClick runs after the
		// switch for every view.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_change_address_back:
			onback();
			break;
		case R.id.i_ll_change_address_title_city: // 点击切换城市button，跳转到切换城市
			if (CheckNetUtils.checkNet(mContext)) {
				final Intent changeCityIntent = new Intent(mContext,
						HJChangeCityActivity.class);
				// The open-city list is forwarded only when one was received.
				if (cList != null && cList.size() > 0) {
					changeCityIntent.putExtra("city_list", (Serializable) cList);
				}
				startActivityForResult(changeCityIntent, GOTO_CHANGE_CITY);
			}else{
				showToast(getString(R.string.s_no_net));
			}
			break;
		// Map mode: shows the map, hides the suggestion overlay and widens the spacer back to
		// 70dp. Clearing the text also fires the watcher, which empties poiList.
		case R.id.i_iv_change_address_map:
			HJClickAgent.onPageStart("ChangeAddressMap");
			ivList.setVisibility(View.VISIBLE);
			ivMap.setVisibility(View.GONE);
			rlMap.setVisibility(View.VISIBLE);
			rlAssociate.setVisibility(View.GONE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);

			tvCancel.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp2.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp2);
			Util.hideSoftInput(mContext, etInput);
			etInput.setText("");
			break;
		// List mode mirrors map mode but hides the map; the map keeps its camera and last nearby
		// results.
		case R.id.i_iv_change_address_list:
			HJClickAgent.onPageStart("ChangeAddressList");
			ivList.setVisibility(View.GONE);
			ivMap.setVisibility(View.VISIBLE);
			rlMap.setVisibility(View.GONE);
			rlAssociate.setVisibility(View.GONE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);

			tvCancel.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp1.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp1);
			Util.hideSoftInput(mContext, etInput);
			etInput.setText("");
			break;
		// Opens the suggestion overlay and narrows the spacer to 20dp to make room for the cancel
		// button.
		case R.id.i_et_change_address_input: // 点击输编辑框，弹出搜索框
			rlAssociate.setVisibility(View.VISIBLE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 20);
			viewTrans.setLayoutParams(lp);
			tvCancel.setVisibility(View.VISIBLE);
			etInput.setHint("");
			break;
		// Cancel hides the overlay and restores the hint; clearing the text triggers searchData
		// with an empty string, which resets poiList.
		case R.id.i_change_address_edit_cancel:
			Util.hideSoftInput(mContext, etInput);
			rlAssociate.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp3.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp3);
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setText("");
			etInput.setHint("输入地址搜索周边厨房");
			break;
		case R.id.i_ll_change_address_get_now:
			if (CheckNetUtils.checkNet(mContext)) {
				// The "定位中..." label doubles as an in-progress flag, so taps during a pending fix
				// are ignored.
				if (!"定位中...".equals(tvNowLocation.getText().toString())) {
					isRelocation = true;
					openGaode();
				}
			} else {
				// Without a network no location is started and only the label changes.
				tvNowLocation.setText(Html.fromHtml("<u>定位失败,请在网络良好时重试</u>"));
			}
			break;
		case R.id.i_ll_change_address_add_address:
			if(CheckNetUtils.checkNet(mContext)){
				// An empty token sends the user to log in; the login result reloads the saved
				// addresses whatever its result code.
				String utoken = mSp.getString("uToken", "");
				if (StringUtils.isEmpty(utoken)) {
					Intent loginIntent = new Intent(mContext,
							LoginCodeActivity.class);
					startActivityForResult(loginIntent, GOTO_LOGIN);
				} else {
					Intent addAddressIntent = new Intent(mContext,
							HJAddressAddActivity.class);
					addAddressIntent.putExtra("from", "add");
					startActivityForResult(addAddressIntent, GOTO_ADD_ADDRESS);
				}
			}else{
				showToast(getString(R.string.s_no_net));
			}
			break;
		// Re-centres on the first fix. cameraChangeCount = 1 and isFirstAddress = true bring the
		// "[当前]" row back: this move's finish raises the count to 2, so its search still adds the
		// row, and the next move reaches 3 and stops it.
		case R.id.i_iv_change_address_get_location:
			if(location != null){
				cameraChangeCount = 1;
				isFirstAddress = true;
				// Zoom 18, tilt 0 and bearing 30, the same position the first fix sets.
				changeCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(new LatLng(
								location.getLatitude(), location
										.getLongitude()), 18, 0, 30)));
			}
			break;
		}
		super.onClick(v);
	}

	/**
	 * Only hides the keyboard on ACTION_DOWN; returning false lets the list still scroll and
	 * receive item clicks.
	 */
	class ChangeAddressTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Util.hideSoftInput(mContext, etInput);
				break;
			}
			return false;
		}

	}

	/**
	 * Only onTextChanged does work; it passes the whole current text to searchData.
	 */
	class ChangeAddressTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			searchData(s);
		}

	}

	/**
	 * 执行长编辑框的动画
	 */
	private void showLongEdit() {
		// Example on a density-2 device: the loop posts 140, 126, 112, 98, 84, 70, 56 and 42 px,
		// one every 35 ms, about 280 ms in all. The last frame, 42, is at most 25dp (50 px), so
		// the handler clears isStartAnimation and shows cancel.
		if (!isStartAnimation && !isLong) {
			isLong = true;
			isStartAnimation = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The background thread only posts widths; every layout change happens in the
					// handler on the main thread.
					for (int i = DensityUtil.dip2px(mContext, 70); i >= DensityUtil
							.dip2px(mContext, 20); i = i
							- (DensityUtil.dip2px(mContext, 7))) {
						Message msg = new Message();
						msg.what = HANDLER_SHOW_LONG;
						msg.obj = i;
						mHandler.sendMessage(msg);
						SystemClock.sleep(35);
					}
				}
			}).start();
		}

	}

	/**
	 * isFirst lets only the first successful fix move the camera and be stored. isFirstAddress
	 * decides whether the "[当前]" row is added to nearby results.
	 */
	private boolean isFirst = true;
	private boolean isFirstAddress = true;

	/**
	 * 执行短编辑框的动画
	 */
	private void hideLongEdit() {
		// Example on a density-2 device: widths 40, 54, 68, 82, 96, 110, 124 and 138 px. Cancel is
		// hidden from the first frame, and 138 reaches 65dp (130 px), which clears
		// isStartAnimation.
		if (!isStartAnimation && isLong) {
			isLong = false;
			isStartAnimation = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					for (int i = DensityUtil.dip2px(mContext, 20); i <= DensityUtil
							.dip2px(mContext, 70); i = i
							+ (DensityUtil.dip2px(mContext, 7))) {
						Message msg = new Message();
						msg.what = HANDLER_HIDE_LONG;
						msg.obj = i;
						mHandler.sendMessage(msg);
						SystemClock.sleep(35);
					}
				}
			}).start();
		}
	}

	/**
	 * Runs on the main thread and applies the address list and the animation frames posted by
	 * other code.
	 */
	class ChangeAddressHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MINE_ADDRESS:
				showAddress(msg);
				break;
			case HANDLER_SHOW_LONG:
				int width_long = (int) msg.obj;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lp.width = width_long;
				viewTrans.setLayoutParams(lp);
				// The end is checked at 25dp rather than 20dp because 7dp steps converted to
				// pixels need not land on 20dp exactly; the same holds for 65dp below.
				if (width_long <= DensityUtil.dip2px(mContext, 25)) {
					isStartAnimation = false;
					tvCancel.setVisibility(View.VISIBLE);
				}
				break;
			case HANDLER_HIDE_LONG:
				tvCancel.setVisibility(View.INVISIBLE);
				int width_short = (int) msg.obj;
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lp1.width = width_short;
				viewTrans.setLayoutParams(lp1);
				if (width_short >= DensityUtil.dip2px(mContext, 65)) {
					isStartAnimation = false;
				}
				break;
			}
			super.handleMessage(msg);
		}

	}

	/**
	 * 搜索联想
	 * 
	 * @param s
	 */
	private void searchData(CharSequence s) {
		// Non-empty text starts a query and narrows the spacer. Empty text resets poiList to an
		// empty list, hides the overlay and restores the hint and 70dp spacer.
		String newText = s.toString();
		if (!StringUtils.isEmpty(newText)) {
			getAssociateFromNet(s);
			tvCancel.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 20);
			viewTrans.setLayoutParams(lp);
		} else {
			// A fresh empty list before a new adapter keeps getCount at 0 and drops stale
			// suggestions.
			poiList = new ArrayList<PoiItem>();
			ChangeAddressAdapter adapter = new ChangeAddressAdapter();
			lvAssociate.setAdapter(adapter);
			etInput.setHint("输入地址搜索周边厨房");
			rlAssociate.setVisibility(View.GONE);
			tvCancel.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp);
		}
	}

	private List<PoiItem> poiList;
	private PoiSearch.Query searchQuery;

	/**
	 * Each call replaces searchQuery, and results whose query differs from the latest one are
	 * dropped, so late replies for earlier keystrokes are ignored.
	 */
	public void getAssociateFromNet(CharSequence s) {
		rlAssociate.setVisibility(View.VISIBLE);
		llAssociateNoNet.setVisibility(View.GONE);
		lvAssociate.setVisibility(View.GONE);
		tvAssociateNoData.setVisibility(View.GONE);
		if (CheckNetUtils.checkNet(mContext)) {
			llAssociateLoading.setVisibility(View.VISIBLE);
			String newText = s.toString();
			// Keyword search limited to the current city id, first page of up to 20 results.
			searchQuery = new PoiSearch.Query(newText, "",
					GlobalParams.NOW_CITY_ID);
			searchQuery.setPageSize(20);
			searchQuery.setPageNum(0);
			PoiSearch poiSearch = new PoiSearch(this, searchQuery);
			poiSearch
					.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

						@Override
						public void onPoiSearched(final PoiResult result,
								int rCode) {
							llAssociateLoading.setVisibility(View.GONE);
							// Only rCode 0 is treated as success; any other code shows the no-data
							// text.
							if (rCode == 0) {
								if (result != null && result.getQuery() != null) {// 有搜索结果
									if (result.getQuery().equals(searchQuery)) {// 是统一次搜索
										// poiList is replaced even when nothing is shown, so taps
										// and the adapter always use the latest matching result.
										poiList = result.getPois();
										if (poiList != null
												&& poiList.size() > 0
												&& rlAssociate.isShown()) {// 有数据
											lvAssociate
													.setVisibility(View.VISIBLE);
											ChangeAddressAdapter adapter = new ChangeAddressAdapter();
											lvAssociate.setAdapter(adapter);
										} else {//没有数据
											tvAssociateNoData
													.setVisibility(View.VISIBLE);
										}
									}
								} else {
									tvAssociateNoData
											.setVisibility(View.VISIBLE);
								}
							} else {
								tvAssociateNoData.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onPoiItemDetailSearched(
								PoiItemDetail arg0, int arg1) {
						}
					});
			poiSearch.searchPOIAsyn();
		} else {
			// Without a network only the no-network panel shows, and no query is sent.
			llAssociateNoNet.setVisibility(View.VISIBLE);
			lvAssociate.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads poiList at call time; every row is inflated fresh, without reusing convertView.
	 * getItem returns null, so the click handlers index poiList themselves.
	 */
	class ChangeAddressAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return poiList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(mContext,
					R.layout.ui_change_address_associate_item, null);
			TextView tvName = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_address);
			tvName.setTypeface(MainApplication.contentTf);
			tvAddress.setTypeface(MainApplication.contentTf);
			PoiItem item = poiList.get(position);
			tvName.setText(item.getTitle());
			tvAddress.setText(item.getSnippet());
			return view;
		}

	}

	/**
	 * 获得用户地址
	 */
	private void getMineAddress() {
		// Requires the login flag, a network and a non-empty token. Otherwise nothing is requested
		// and the saved-address area stays as it was.
		boolean is_login = mSp.getBoolean("is_login", false);
		String utoken = mSp.getString("uToken", "");
		if (is_login && CheckNetUtils.checkNet(mContext)
				&& !StringUtils.isEmpty(utoken)) {
			ChangeAddressCallBack callback = new ChangeAddressCallBack();
			callback.setCount(GET_MINE_ADDRESS);
			Map<String, String> params = new HashMap<String, String>();
			params.put("utoken", utoken);
			params.put("kitchen_id", "");
			// Posts the token with an empty kitchen_id; the reply is handled by
			// ChangeAddressCallBack.
			mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UAddress/list",
					params, callback);
		}
	}

	/**
	 * mCount selects how onSuccess parses the reply; only GET_MINE_ADDRESS is handled, so other
	 * values are ignored.
	 */
	class ChangeAddressCallBack implements HttpCallBack {
		private int mCount;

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
		public void onSuccess(String responseInfoStr) {
			switch (mCount) {
			case GET_MINE_ADDRESS:
				try {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseInfoStr);
					// code and msg are read first, and a missing field throws JSONException, which
					// is shown as the no-network toast.
					int code = jsonObject.getInt("code");
					String errorMsg = jsonObject.getString("msg");
					if (code == 0) {
						// The full reply is parsed with fastjson into Address and sent through
						// mHandler, so showAddress runs on the main thread.
						Address data = JSON.parseObject(responseInfoStr,
								Address.class);
						Message msg = new Message();
						msg.what = HANDLER_MINE_ADDRESS;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else {
						// Code 202 hands the session over to loginInOtherWay instead of showing
						// the message.
						if (code == 202) {// 登录失效，在其他设备上登录而踢下来
							loginInOtherWay(HJChangeAddressActivity.this);
						} else {
							showToast(errorMsg);
						}
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			showToast(getString(R.string.s_no_net));
		}

	}

	/**
	 * 展示我的地址
	 */
	public void showAddress(Message msg) {
		// Clears and rebuilds all rows on each call, so reloading after adding an address or
		// logging in does not duplicate them.
		llMineEatAddress.removeAllViews();
		Address data = (Address) msg.obj;
		List<AddressDataItem> list = data.getData().getList();
		for (int i = 0; i < list.size(); i++) {
			final AddressDataItem item = list.get(i);
			View view = View.inflate(mContext,
					R.layout.ui_change_address_item, null);
			TextView tvFactory = (TextView) view
					.findViewById(R.id.i_tv_change_address_item_factory_tag);
			TextView tvHome = (TextView) view
					.findViewById(R.id.i_tv_change_address_item_home_tag);
			TextView tvLocation = (TextView) view
					.findViewById(R.id.i_tv_change_address_item_location);
			setContentTypeface(tvFactory,tvHome,tvLocation);
			View line = view.findViewById(R.id.i_view_change_address_line);
			int type = item.getType();
			// Type 1 shows the first tag, type 2 the second, type 0 neither; any other value
			// leaves the layout's default visibility.
			switch (type) {
			case 0:
				tvFactory.setVisibility(View.INVISIBLE);
				tvHome.setVisibility(View.INVISIBLE);
				break;
			case 1:
				tvFactory.setVisibility(View.VISIBLE);
				tvHome.setVisibility(View.INVISIBLE);
				break;
			case 2:
				tvFactory.setVisibility(View.INVISIBLE);
				tvHome.setVisibility(View.VISIBLE);
				break;
			}
			String address;
			// With a map address the row shows it plus the detail, separated by one space;
			// otherwise it shows the plain address.
			if (!StringUtils.isEmpty(item.getMap_address())) {
				address = item.getMap_address() + " "
						+ item.getDetailed_address();
			} else {
				address = item.getAddress();
			}
			tvLocation.setText(address);
			// The last row hides its divider.
			if (i == list.size() - 1) {
				line.setVisibility(View.INVISIBLE);
			}
			view.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Open-city check as in the lists. Note that user_address is saved without the
					// detail part; the detail only appears on screen.
					if(cList != null && cList.size() > 0){// 需要判断城市的开通情况
						boolean isCityOnline = false;
						String city_code = "";
						for(int i = 0; i < cList.size(); i++){
							if(cList.get(i).getName().equals(item.getCity_name())){
								isCityOnline = true;
								city_code = cList.get(i).getRegion_id() + "";
							}
						}
						if(isCityOnline){
							GlobalParams.USER_LOCATION = item.getLongitude()
									+ "," + item.getLatitude();
							SharedPreferences.Editor editor = mSp.edit();
							// 存储到文件中
							editor.putString("user_city",
									item.getCity_name());
							GlobalParams.USER_CITY = item.getCity_name();
							GlobalParams.NOW_CITY_ID = city_code;
							if (!StringUtils.isEmpty(item.getMap_address())) {
								editor.putString("user_address",
										item.getMap_address());
							} else {
								editor.putString("user_address",
										item.getAddress());
							}
							editor.putString("user_location",
									GlobalParams.USER_LOCATION);
							editor.commit();
							HJClickAgent.onEvent(mContext, "ChangeAddressByMyAddress");
							// 回传
							setResult(BACK_LOCATION_TO_MAIN);
							HJChangeAddressActivity.this.finish();
						}else{
							showToast("该城市未开通回家吃饭");
						}
					}else{
						// Activity回传
						Intent intent = new Intent();
						intent.putExtra("city", item.getCity_name());
						intent.putExtra("address", item.getAddress());
						intent.putExtra("allAddress", item.getDistrict_name()+item.getAddress());
						setResult(BACK_ADDRESS_TO_MAIN, intent);
						HJChangeAddressActivity.this.finish();
					}
					
				}
			});
			llMineEatAddress.addView(view);
		}
	}
	
	/**
	 * PoiItems
	 */
	private List<PoiItem> poiItems;
	private PoiSearch.Query query;
	/**
	 * 获取用户所在地
	 */
	protected void openGaode() {
		if(CheckNetUtils.checkNet(mContext)){
			tvNowLocation.setText("定位中...");
			initAndStartLocation();
		}else{
			tvNowLocation.setText(Html.fromHtml("<u>没找到，再戳一次</u>"));
		}
		
	}

	/**
	 * 定位结果回调：重新定位时保存当前位置并回传，首次定位时移动地图镜头
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix counts only with error code 0 and a non-empty city. Any other fix, whether or not
		// the user asked for one, sets the retry label.
		if (amapLocation != null && amapLocation.getErrorCode() == 0
				&& !StringUtil.isEmpty(amapLocation.getCity())) {
			if (isRelocation) {
				isRelocation = false;
				if (cList != null && cList.size() > 0) {// 需要判断城市的开通情况
					boolean isCityOnline = false;
					String city_code = "";
					for (int i = 0; i < cList.size(); i++) {
						// When the located city is not open, the city picker opens instead of
						// saving, and the label is restored.
						if (cList.get(i).getName().equals(amapLocation.getCity())) {
							isCityOnline = true;
							city_code = cList.get(i).getRegion_id() + "";
						}
					}
					if (isCityOnline) {
						GlobalParams.USER_LOCATION = amapLocation.getLongitude()
								+ "," + amapLocation.getLatitude();
						// A relocation also records the device coordinates, NOW_USER_CITY and the
						// analytics city and position, which the other pick paths do not set.
						GlobalParams.USER_NOW_LONGTITUDE = String.valueOf(amapLocation.getLongitude());
						GlobalParams.USER_NOW_LATITUDE = String.valueOf(amapLocation.getLatitude());
						GlobalParams.USER_CITY = amapLocation.getCity();
						GlobalParams.NOW_USER_CITY = amapLocation.getCity();
						GlobalParams.NOW_CITY_ID = city_code;
						String address = amapLocation.getPoiName();
						// Example: a 14-character POI name becomes its first 10 characters plus
						// "...", 13 characters, and that string is saved as user_address.
						if (address.length() > 10) {
							address = address.substring(0, 10);
							address = address + "...";
						}
						HJClickAgent.setCityId(city_code);
						HJClickAgent.setLatitude("" + amapLocation.getLatitude());
						HJClickAgent.setLongitude("" + amapLocation.getLongitude());
						SharedPreferences.Editor editor = mSp.edit();
						editor.putString("user_city", GlobalParams.USER_CITY);
						editor.putString("user_address", address);
						editor.putString("user_location",
								GlobalParams.USER_LOCATION);
						editor.commit();
						// 回传
						setResult(BACK_LOCATION_TO_MAIN);
						HJChangeAddressActivity.this.finish();
					} else {
						tvNowLocation.setText(Html.fromHtml("<u>定位到当前位置</u>"));
						Intent changeCityIntent = new Intent(mContext,
								HJChangeCityActivity.class);
						if (cList != null && cList.size() > 0) {
							changeCityIntent.putExtra("city_list", (Serializable) cList);
						}
						startActivityForResult(changeCityIntent, GOTO_CHANGE_CITY);
					}
				} else {
					// Without a city list the fix is saved the same way, but NOW_CITY_ID,
					// NOW_USER_CITY and the analytics values are left untouched.
					GlobalParams.USER_LOCATION = amapLocation.getLongitude()
							+ "," + amapLocation.getLatitude();
					GlobalParams.USER_NOW_LONGTITUDE = String.valueOf(amapLocation.getLongitude());
					GlobalParams.USER_NOW_LATITUDE = String.valueOf(amapLocation.getLatitude());
					GlobalParams.USER_CITY = amapLocation.getCity();
					String address = amapLocation.getPoiName();
					if (address.length() > 10) {
						address = address.substring(0, 10);
						address = address + "...";
					}
					SharedPreferences.Editor editor = mSp.edit();
					editor.putString("user_city", GlobalParams.USER_CITY);
					editor.putString("user_address", address);
					editor.putString("user_location",
							GlobalParams.USER_LOCATION);
					editor.commit();
					// 回传
					setResult(BACK_LOCATION_TO_MAIN);
					HJChangeAddressActivity.this.finish();
				}
			}
		} else {
			tvNowLocation.setText(Html.fromHtml("<u>没找到，再戳一次</u>"));
		}
		// This runs for every fix, relocation or not, but only while the map has activated this
		// source. The first successful fix is kept for the re-center button and moves the camera to zoom 18,
		// tilt 0, bearing 30.
		if (mListener != null && amapLocation != null) {
			mListener.onLocationChanged(amapLocation);
			if (isFirst && amapLocation.getErrorCode() == 0) {
				isFirst = false;
				location = amapLocation;
				changeCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(new LatLng(
								amapLocation.getLatitude(), amapLocation
										.getLongitude()), 18, 0, 30)));
			}
		}
	}

	class setOnPoiSearchListener implements PoiSearch.OnPoiSearchListener {

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

		}

		@Override
		public void onPoiSearched(final PoiResult result, int rCode) {
			if (rCode == 0) {
				if (result != null && result.getQuery() != null) {// 有搜索结果
					if (result.getQuery().equals(query)) {// 是统一次搜索
						llAssociateLoading.setVisibility(View.GONE);
						poiAssociates = result.getPois();
						if (poiAssociates != null && poiAssociates.size() > 0) {// 有数据
							lvAssociate.setVisibility(View.VISIBLE);
							ChangeAddressAdapter adapter = new ChangeAddressAdapter();
							lvAssociate.setAdapter(adapter);
						} else {// 没有数据
							tvAssociateNoData.setVisibility(View.VISIBLE);
						}
					}
				} else {
					tvMapAddressNodata.setVisibility(View.VISIBLE);
				}
			} else {
				tvMapAddressNodata.setVisibility(View.VISIBLE);
			}
		}

	}

	@SuppressWarnings({ "deprecation", "unused" })
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Marks the city as changed so onback reports it, and re-reads the city label from
		// GlobalParams.
		if (requestCode == GOTO_CHANGE_CITY && resultCode == BACK_CHANGE_CITY) {// 从切换城市回来
			CHANGE_TYPE = CITY_CHANGE;
			tvCity.setText(GlobalParams.USER_CITY);
		}
		
		// A saved address reloads the list; a cancelled add screen does not.
		if (requestCode == GOTO_ADD_ADDRESS && resultCode == BACK_ADD_ADDRESS) {// 从添加地址回来
			getMineAddress();
		}
		
		if (requestCode == GOTO_LOGIN) {// 从登录回来
			getMineAddress();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * CHANGE_TYPE stays NO_CHANGE until a city change is returned. cameraChangeCount counts
	 * finished camera moves; at 3, isFirstAddress turns off.
	 */
	private int CHANGE_TYPE = NO_CHANGE;
	private int cameraChangeCount = 0;

	@Override
	public void onBackPressed() {
		onback();
	}

	/**
	 * Reports BACK_CHANGE_CITY only after a city change; otherwise the screen finishes with
	 * whatever result, if any, was set before.
	 */
	private void onback() {
		if (CHANGE_TYPE == CITY_CHANGE) {
			setResult(BACK_CHANGE_CITY);
		}
		HJChangeAddressActivity.this.finish();
	}

	/**
	 * Reads pois at call time; rows whose title contains "[当前]" get a different colour, and the
	 * second line joins area name and snippet without a separator.
	 */
	class ChangeAddressMapAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pois.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(mContext,
					R.layout.ui_change_address_map_item, null);
			TextView tvName = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_address);
			tvAddress.setTypeface(MainApplication.contentTf);
			tvName.setTypeface(MainApplication.contentTf);
			PoiData item = pois.get(position);
			if(item.getTitle().contains("[当前]")){
				tvName.setTextColor(getResources().getColor(R.color.c_home_city_font));
			}else{
				tvName.setTextColor(getResources().getColor(R.color.c_home_item_kitchen_name));
			}
			tvName.setText(item.getTitle());
			tvAddress.setText(item.getAdName() + item.getSnippet());
			return view;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates and clears mListener while paused, so fixes no longer reach the
		// map layer.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Set by the map in activate and cleared in deactivate; onLocationChanged forwards fixes and
	 * moves the camera only while it is set.
	 */
	private OnLocationChangedListener mListener;

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		initAndStartLocation();
	}

	/**
	 * Both the map's activation and the relocation tap start updates here, with this activity
	 * receiving the fixes.
	 */
	private void initAndStartLocation() {
		mLocationListener.startLocation(this);
	}

	@Override
	public void deactivate() {
		mListener = null;
		mLocationListener.stopLocation();
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Example: the count starts at 0; the first two finished moves leave the row on, and the
		// third sets isFirstAddress to false before its search runs.
		cameraChangeCount++;
		if(cameraChangeCount == 3){
			isFirstAddress = false;
		}
		llMapAddressLoading.setVisibility(View.VISIBLE);// 显示地图在加载中
		tvMapAddressNodata.setVisibility(View.GONE);// 隐藏地图无数据提示文字
		lvMapAddress.setVisibility(View.GONE);
		LatLng latlng = position.target;
		// An empty keyword with a 1000 m bound around the camera target returns nearby places, up
		// to 10 per page. Replacing query makes onPoiSearched drop replies to earlier moves.
		query = new PoiSearch.Query("", "", "");
		query.setPageSize(10);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
				latlng.latitude, latlng.longitude), 1000));
		poiSearch.setOnPoiSearchListener(HJChangeAddressActivity.this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	private List<PoiItem> poiAssociates;

	@Override
	public void onPoiSearched(final PoiResult result, int rCode) {
			// The loading view is hidden for every reply, including replies to an outdated query,
			// which are otherwise ignored.
			llMapAddressLoading.setVisibility(View.GONE);// 隐藏地图在加载中
			if (rCode == 0) {
				if (result != null && result.getQuery() != null) {// 有搜索结果
					if (result.getQuery().equals(query)) {// 是统一次搜索
						poiItems = result.getPois();
						if (poiItems != null && poiItems.size() > 0) {// 有数据
							lvMapAddress.setVisibility(View.VISIBLE);
							tvMapAddressNodata.setVisibility(View.GONE);// 隐藏地图无数据提示文字
							// Each PoiItem is copied into a PoiData so the list and the click
							// handler work on one type, which can also hold the caller's own
							// address.
							pois = new ArrayList<PoiData>();
							for(int i = 0; i < poiItems.size(); i++){
								PoiItem item = poiItems.get(i);
								PoiData data = new PoiData();
								data.setAdName(item.getAdName());
								data.setCityName(item.getCityName());
								data.setLatitude(item.getLatLonPoint().getLatitude());
								data.setLongitude(item.getLatLonPoint().getLongitude());
								data.setSnippet(item.getSnippet());
								data.setTitle(item.getTitle());
								pois.add(data);
							}
							// Example: with 10 nearby results, a non-empty nowAddress and
							// isFirstAddress true, the list has 11 rows, with "[当前]" plus
							// nowAddress at index 0 using the caller's coordinates.
							if (!StringUtils.isEmpty(nowAddress) && isFirstAddress) {
								PoiData data = new PoiData();
								data.setAdName(nowAddressCity);
								data.setCityName(GlobalParams.USER_CITY);
								data.setLatitude(latitude);
								data.setLongitude(longtitude);
								data.setSnippet(nowAddress);
								data.setTitle("[当前]" + nowAddress);
								pois.add(0, data);
							}
							ChangeAddressMapAdapter adapter = new ChangeAddressMapAdapter();
							lvMapAddress.setAdapter(adapter);
						} else {// 没有数据
							tvMapAddressNodata.setVisibility(View.VISIBLE);
						}
					}
				} else {
					tvMapAddressNodata.setVisibility(View.VISIBLE);
				}
			} else {
				tvMapAddressNodata.setVisibility(View.VISIBLE);
			}
	}
}
