/*
 * Lets the user pick an address in two ways: by moving an AMap map, which searches points of
 * interest within 1000 m of the map centre, or by typing a keyword, which searches points of
 * interest in the current city. onCreate wires the views, map and listeners, then starts location.
 * The first location fix moves the camera, and onCameraChangeFinish fills the map list. Text
 * changes feed getAssociateFromNet, which fills the suggestion list. Either list's click handler
 * looks up the POI's city and district names in local tables and returns the region ids, names,
 * coordinates and address through setResult only when both are found. GlobalParams.USER_LOCATION,
 * a "longitude,latitude" string, is shared between location, search and the locate button.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.db.CityDBdao;
import com.renrorio.huijia.db.DistrictDBdao;
import com.renrorio.huijia.domain.CityDataItem;
import com.renrorio.huijia.domain.OnlineCityItem;
import com.renrorio.huijia.domain.PoiData;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity is itself the callback for location fixes, the map's location layer, camera moves,
 * the nearby POI search and geocoding, so these callbacks all share the fields below.
 */
public class HJSelectAddressActivity extends HJBaseActivity implements AMapLocationListener, LocationSource, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener{
	/**
	 * Result code passed to setResult on each successful selection; the calling screen must check
	 * for this value to read the extras.
	 */
	private final static int BACK_POINT_TO_ADD = 5001;
	private LinearLayout llBack, llMapAddressLoading, llAssociateLoading, llAssociateNoData;
	/**
	 * Counts finished camera moves. The map adapter labels row 0 "[当前]" only while this is at most
	 * 2. Example: the locate button sets it to 1, the resulting move finishes at 2 so the label
	 * shows, and the next drag makes it 3 and drops the label.
	 */
	private int cameraChangeCount = 0;
	private TextView tvCancel, tvMapAddressNodata, tvTitle, tvFont1, tvFont2,  tvFont3, tvFont4;
	private ProgressDialog pdLoading;
	private EditText etInput;
	private ImageView ivGetLocation;
	private TextView tvFont;
	private MapView mapView;
	private View viewTrans;
	private AMap aMap;
	// 更新位置和显示位置使用到的类
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged forwards fixes to it only while
	 * it is non-null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	// 用于定位时获取经纬度
	private AMapLocation location;
	/**
	 * Overlay holding the suggestion list and its loading, no-network, no-data and back-to-map
	 * states; at most one of those states is meant to show at a time.
	 */
	private RelativeLayout rlAssociate;
	// 设置的listview
	private ListView lvMapAddress, lvAssociate;
	private String nowAddress;
	// 搜索返回值的集合
	private List<PoiData> pois;
	/**
	 * poiItems holds the raw nearby results. poiAssociates is replaced by each keyword result and
	 * read by position in the suggestion click handler, so it must stay the same list the adapter
	 * shows.
	 */
	private List<PoiItem> poiItems, poiAssociates;
	private List<Tip> tList;
	private String geo_address;
	/**
	 * Copied into the result extras by onGeocodeSearched together with geo_address.
	 */
	private int geo_city_code, geo_district_code;
	// 联想词无网络布局和返回地图的布局
	private LinearLayout llAssociateNoNet, llBackMap;
	// 搜索的条件
	private PoiSearch.Query query, searchQuery;
	// 保存城市的结合
	private List<OnlineCityItem> cList;
	// 保存经纬度
	private Double latitude, longtitude;
	/**
	 * Suggestion adapter. It keeps its own list reference, so a new poiAssociates list must be
	 * passed to it through its notifyDataSetChanged(List).
	 */
	private ChangeAddressAdapter caAdapter;
	// 如果第一次加载 更改标示符
	private boolean isFirst = true;
	// 输入框是否为空
	private boolean isEditEmpty = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_select_address);
		// 获取地图控件引用
		this.mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		// The MapView must receive onCreate with the saved state before getMap is used in initMap.
		this.mapView.onCreate(savedInstanceState);
		// init, then initMap, then setListener: setListener registers the camera listener on aMap,
		// which is null until initMap has run.
		init();
		// 初始化地图 
		initMap();
		// 设置监听
		setListener();
		// 初始化定位
		openGaode();
	}
	
	/**
	 * 
	 * Description: 初始化
	 *
	 */
	private void init() {
		// Shown nowhere in this class but dismissed in onGeocodeSearched.
		pdLoading = new ProgressDialog(this);
		pdLoading.setMessage("正在加载中...");
		tvFont = (TextView) findViewById(R.id.i_tv_select_address_loading);
		// 返回
		llBack = (LinearLayout) findViewById(R.id.i_ll_change_address_back);
		// 文本框
		etInput = (EditText) findViewById(R.id.i_et_change_address_input);
		// 头部输入框透明的颜色条条
		viewTrans = findViewById(R.id.i_view_change_address_trans);
		// 取消
		tvCancel = (TextView) findViewById(R.id.i_change_address_edit_cancel);
		// 地图
		mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		// 获取到定位按钮
		ivGetLocation = (ImageView) findViewById(R.id.i_iv_change_address_get_location);
		// 地图加载中的布局
		llMapAddressLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_map_loading);
		// 没有数据的提示
		tvMapAddressNodata = (TextView) findViewById(R.id.i_tv_change_address_map_no_data);
		// 填充数据的listview
		lvMapAddress = (ListView) findViewById(R.id.i_lv_change_address_map_location);
		// 联想词展示的布局
		rlAssociate = (RelativeLayout) findViewById(R.id.i_rl_change_address_associate);
		// 联想词listview
		lvAssociate = (ListView) findViewById(R.id.i_lv_change_address_associate_show);
		// 联想词加载中的布局
		llAssociateLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_loading);
		// 联想词无网络布局
		llAssociateNoNet = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_no_net);
		// 联想词无数据的布局
		llAssociateNoData = (LinearLayout) findViewById(R.id.i_ll_select_address_associate_no_data);
		// 联想词返回地图的布局
		llBackMap = (LinearLayout) findViewById(R.id.i_ll_select_address_back_map);
		tvTitle = (TextView) findViewById(R.id.i_tv_change_address_title_city);
		tvFont1 = (TextView) findViewById(R.id.i_tv_select_address_font1);
		tvFont2 = (TextView) findViewById(R.id.i_tv_select_address_font2);
		tvFont3 = (TextView) findViewById(R.id.i_tv_select_address_font3);
		tvFont4 = (TextView) findViewById(R.id.i_tv_select_address_font4);
		// Starts empty so the adapter's getCount returns 0 before any keyword search.
		this.poiAssociates = new ArrayList<PoiItem>();
		// 联想词适配器初始化
		caAdapter = new ChangeAddressAdapter(poiAssociates);
		lvAssociate.setAdapter(caAdapter);
		// 设置字体
		tvCancel.setTypeface(contentTf);
		// contentTf, titleTf, mContext and mSp are not declared here and come from HJBaseActivity.
		tvFont.setTypeface(contentTf);
		tvMapAddressNodata.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		etInput.setTypeface(contentTf);
		tvFont1.setTypeface(contentTf);
		tvFont2.setTypeface(contentTf);
		tvFont3.setTypeface(contentTf);
		tvFont4.setTypeface(contentTf);
	}
	
	/**
	 * 
	 * Description: 设置监听器
	 *
	 */
	private void setListener() {
		// Every view click is routed to onClick below, which ends by handing the view to the base
		// class's onClick.
		rlAssociate.setOnClickListener(this);
		llBackMap.setOnClickListener(this);
		llBack.setOnClickListener(this);
		etInput.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		ivGetLocation.setOnClickListener(this);
		aMap.setOnCameraChangeListener(this);
		llAssociateNoNet.setOnClickListener(this);
		// Each edit of the input box, including setText("") from cancel, goes through
		// ChangeAddressTextWatcher.onTextChanged.
		etInput.addTextChangedListener(new ChangeAddressTextWatcher());
		lvAssociate.setOnTouchListener(new ChangeAddressTouchListener());

		// 先将开始布局滞空
		lvMapAddress.setVisibility(View.GONE);
		// The map list starts in its loading state until the first nearby search answers in
		// onPoiSearched.
		llMapAddressLoading.setVisibility(View.VISIBLE);
		tvMapAddressNodata.setVisibility(View.GONE);
		
		// Suggestion tap: the city and district names of the tapped POI are matched against every
		// row of the local city and district tables. The last equal name wins, and 0 stands for
		// "not found". Example: the city matches a row with region id 52 but no district row
		// matches, so districtCode stays 0 and the toast is shown instead of returning.
		lvAssociate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HJClickAgent.onEvent(mContext, "SelectAddressWordAssociate");
				// position indexes poiAssociates, which is the same list the adapter was last
				// given.
				PoiItem pData = poiAssociates.get(position);
				final String city = pData.getCityName();
				final String district = pData.getAdName();
				final String detailAddress = pData.getSnippet();
				final String address = pData.getTitle();
				// 查询输入的城市是否存在
				CityDBdao cityDbDao = new CityDBdao(mContext);
				DistrictDBdao districtDao = new DistrictDBdao(mContext);
				List<CityDataItem> districtList = districtDao.findAll();
				List<CityDataItem> cityList = cityDbDao.findAll();
				// 0 is the not-found marker, so a table row whose region_id is 0 would count as
				// missing.
				int cityCode = 0, districtCode = 0;
				for (int i = 0; i < cityList.size(); i++) {
					if (cityList.get(i).getName().equals(city)) {
						// 当开通了 这个城市时
						cityCode = cityList.get(i).getRegion_id();
					}
				}
				for (int i = 0; i < districtList.size(); i++) {
					if (districtList.get(i).getName().equals(district)) {
						districtCode = districtList.get(i).getRegion_id();
					}
				}
				if (cityCode!= 0 && districtCode != 0) {
					Intent intent = new Intent();
					intent.putExtra("city_code", cityCode);
					intent.putExtra("district_code", districtCode);
					intent.putExtra("city_name", city);
					intent.putExtra("district_name", district);
					// Strips the "[当前]" label that the map adapter may have added, so the caller
					// receives the plain name.
					intent.putExtra("address", address.replace("[当前]", ""));
					// Coordinates are sent as strings built by concatenation, so the receiver must
					// read them with getStringExtra and parse them.
					intent.putExtra("longitude", pData.getLatLonPoint().getLongitude() + "" );
					intent.putExtra("latitude", pData.getLatLonPoint().getLatitude() + "" );
					intent.putExtra("detail_address", pData.getSnippet());
					HJSelectAddressActivity.this.setResult(BACK_POINT_TO_ADD, intent);
					finish();
				} else {
					showToast("该城市未开通回家吃饭");
				}
			}
		});
		// Map-list tap: the same lookup and result as the suggestion tap, but the data comes from
		// pois, the converted nearby results.
		lvMapAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HJClickAgent.onEvent(mContext, "SelectAddressMapAssociate");
				// pois is also the list ChangeAddressMapAdapter draws, so position lines up with
				// the visible row.
				PoiData pData = pois.get(position);
				final String city = pData.getCityName();
				final String district = pData.getAdName();
				final String detailAddress = pData.getSnippet();
				final String address = pData.getTitle();
				// 查询输入的城市是否存在
				CityDBdao cityDbDao = new CityDBdao(mContext);
				DistrictDBdao districtDao = new DistrictDBdao(mContext);
				List<CityDataItem> districtList = districtDao.findAll();
				List<CityDataItem> cityList = cityDbDao.findAll();
				int cityCode = 0, districtCode = 0;
				for (int i = 0; i < cityList.size(); i++) {
					if (cityList.get(i).getName().equals(city)) {
						// 当开通了 这个城市时
						cityCode = cityList.get(i).getRegion_id();
					}
				}
				for (int i = 0; i < districtList.size(); i++) {
					if (districtList.get(i).getName().equals(district)) {
						districtCode = districtList.get(i).getRegion_id();
					}
				}
				if (cityCode!= 0 && districtCode != 0) {
					Intent intent = new Intent();
					intent.putExtra("city_code", cityCode);
					intent.putExtra("district_code", districtCode);
					intent.putExtra("city_name", city);
					intent.putExtra("district_name", district);
					intent.putExtra("address", address.replace("[当前]", ""));
					intent.putExtra("longitude", pData.getLongitude() + "" );
					intent.putExtra("latitude", pData.getLatitude() + "" );
					intent.putExtra("detail_address", pData.getSnippet());
					HJSelectAddressActivity.this.setResult(BACK_POINT_TO_ADD, intent);
					finish();
				} else {
					showToast("该城市未开通回家吃饭");
				}
			}
		});
	}
	
	protected void getPointFromGaode() {
	}

	@Override
	public void onClick(View v) {
		// Reports the click to NBSEventTrace before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// 头部输入框部分
		case R.id.i_ll_change_address_back:	// 返回
			finish();
			break;
		// Opening the input: the suggestion overlay is shown, the fade strip narrows to 20 dp, the
		// cancel button appears and the hint is cleared.
		case R.id.i_et_change_address_input:
			// 点击编辑框时 展示联想词部分
			rlAssociate.setVisibility(View.VISIBLE);
			// 判断输入框是否为空
			if (isEditEmpty) {
				llAssociateNoData.setVisibility(View.VISIBLE);
			}
			llAssociateLoading.setVisibility(View.GONE);
			// 渐变框透明
			LinearLayout.LayoutParams lp0 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			lp0.width = DensityUtil.dip2px(this.mContext, 20);
			viewTrans.setLayoutParams(lp0);
			tvCancel.setVisibility(View.VISIBLE);
			etInput.setHint("");
			break;
		// Cancel undoes the input state: it hides the keyboard and overlay, clears the text (which
		// re-runs the text watcher with empty text), widens the fade strip back to 70 dp and
		// restores the hint.
		case R.id.i_change_address_edit_cancel:
			// 取消按钮
			// 返回布局 消失
			llBackMap.setVisibility(View.GONE);
			Util.hideSoftInput(mContext, etInput);
			// 联想词展示布局消失
			rlAssociate.setVisibility(View.GONE);
			isEditEmpty = true;
			// 输入框清空
			etInput.setText("");
			// 联想词展示列表消失 
			lvAssociate.setVisibility(View.GONE);
			// 渐变框透明不透
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			lp.width = DensityUtil.dip2px(this.mContext, 70);
			viewTrans.setLayoutParams(lp);
			// 取消按钮消失
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setHint(getString(R.string.s_select_address_top));
			break;
			// 开始布局部分
		case R.id.i_iv_change_address_get_location:
			// 定位按钮
			// 将改变摄像头的次数置为1
			cameraChangeCount = 1;
			// USER_LOCATION is "longitude,latitude", so index 1 is the latitude and index 0 the
			// longitude. Example: "116.4,39.9" gives LatLng(39.9, 116.4). The camera uses zoom 18,
			// tilt 0 and bearing 30. Any other string form makes the split or parse throw.
			changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(GlobalParams.USER_LOCATION.split(",")[1]), Double.parseDouble(GlobalParams.USER_LOCATION.split(",")[0])), 18, 0, 30)));
			break;
		// Retry from the no-network panel: a non-empty input searches again; an empty one closes
		// the overlay as cancel does, but leaves the text and hint unchanged.
		case R.id.i_ll_change_address_associate_no_net:
			String input = this.etInput.getText().toString();
			if (!StringUtils.isEmpty(input.toString())) { 
				getAssociateFromNet(input);
				tvCancel.setVisibility(View.VISIBLE);
				// 渐变框透明
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				lp1.width = DensityUtil.dip2px(this.mContext, 20);
				viewTrans.setLayoutParams(lp1);
			} else {
				// 返回布局 消失
				llBackMap.setVisibility(View.GONE);
				isEditEmpty = true;
				// 联想词展示布局消失
				rlAssociate.setVisibility(View.GONE);
				// 取消按钮消失
				tvCancel.setVisibility(View.INVISIBLE);
				// 渐变框透明不透
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				lp2.width = DensityUtil.dip2px(this.mContext, 70);
				viewTrans.setLayoutParams(lp2);
			}
			break;
		// Back-to-map from an empty suggestion result resets the input exactly as cancel does.
		case R.id.i_ll_select_address_back_map:
			// 联想词返回地图按钮
			// 返回布局 消失
			llBackMap.setVisibility(View.GONE);
			Util.hideSoftInput(mContext, etInput);
			// 联想词展示布局消失
			rlAssociate.setVisibility(View.GONE);
			isEditEmpty = true;
			// 输入框清空
			etInput.setText("");
			// 联想词展示布局消失
			lvAssociate.setVisibility(View.GONE);
			// 渐变框透明不透
			LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			lp3.width = DensityUtil.dip2px(this.mContext, 70);
			viewTrans.setLayoutParams(lp3);
			// 取消按钮消失
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setHint(getString(R.string.s_select_address_top));
			break;
		}
		super.onClick(v);
	}

	
	/** 
	 * 设置一些amap的属性 
	 */ 
	private void initMap() {
		// The null check makes setUpMap run only once, even if initMap is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}
	// 定位小蓝点样式及地图按钮设置
	private void setUpMap() {
		// 自定义系统定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setLocationSource(this);// 设置定位监听
		// The stock locate button and zoom controls are hidden; ivGetLocation replaces the locate
		// button.
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false); // 设置缩放按钮是否可用
		// Enabling the location layer makes the map call activate on this LocationSource.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}
	
	/**
	 * 向高德服务器查找与用户输入相匹配的地址的集合
	 * @param s
	 */
	public void getAssociateFromNet(CharSequence s) {
		
		// 先将 联想词展示布局 展示出来 (再隐藏无网布局、联想词列表、无数据布局)
		rlAssociate.setVisibility(View.VISIBLE);
		// All suggestion states are cleared first, so only the state chosen below stays visible.
		llAssociateNoNet.setVisibility(View.GONE); 
		lvAssociate.setVisibility(View.GONE);
		llAssociateNoData.setVisibility(View.GONE);
		
		
		// 判断网络
		if (CheckNetUtils.checkNet(this.mContext)) {		// 有网络
			// 显示加载中布局
			llAssociateLoading.setVisibility(View.VISIBLE);
			// The keyword search is limited to GlobalParams.NOW_CITY_ID, with an empty type
			// filter.
			String newText = s.toString();
			// Stored in a field so the callback can drop answers that belong to an older
			// keystroke.
			searchQuery = new PoiSearch.Query(newText, "", 
					GlobalParams.NOW_CITY_ID);
			// keyWord表示搜索字符串
			// 第二个参数表示POI搜索类型
			// cityid表示POI搜索区域，可以是城市编码也可以是城市名称
			searchQuery.setPageSize(20);	// 设置每页最多返回多少条poiItem
			// Page 0 is the first page; at most 20 suggestions are shown, with no paging.
			searchQuery.setPageNum(0);	// 设置查第一页
			PoiSearch poiSearch = new PoiSearch(this, searchQuery);
			String[] point = GlobalParams.USER_LOCATION.split(",");
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				
				@Override
				public void onPoiSearched(PoiResult result, int rCode) {
					
					// rCode 0 is treated as success; any other code shows the no-data state.
					if (rCode == 0) {	// 搜索成功
						if (result != null && result.getQuery() != null) {
							
							// Only the answer to the latest query is shown. If the user has
							// cleared the box since, the answer is ignored too.
							if (result.getQuery().equals(searchQuery)) {
								if (!StringUtils.isEmpty(etInput.getText().toString())) {
									
									
									llAssociateLoading.setVisibility(View.GONE);
									
									// The result list replaces poiAssociates and is handed to the
									// adapter, keeping click positions and rows in step.
									poiAssociates = result.getPois();
									result.getSearchSuggestionKeywords();
									if (poiAssociates != null && poiAssociates.size() > 0) {
										// 有数据
										llBackMap.setVisibility(View.GONE);
										lvAssociate.setVisibility(View.VISIBLE);
										if (caAdapter != null) {
											caAdapter.notifyDataSetChanged(poiAssociates);
										} else {
											caAdapter = new ChangeAddressAdapter(poiAssociates);
											lvAssociate.setAdapter(caAdapter);
										}
									} else {
										// 无数据
										llAssociateNoData.setVisibility(View.VISIBLE);
										// With no matches, the back-to-map button lets the user
										// leave the overlay.
										llBackMap.setVisibility(View.VISIBLE);
									}
								}
							}
						} else {// 无结果
							llAssociateLoading.setVisibility(View.GONE);
							llAssociateNoData.setVisibility(View.VISIBLE);
						}
					} else {  // 无结果
						llAssociateLoading.setVisibility(View.GONE);
						llAssociateNoData.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
				}
			});
			// searchPOIAsyn returns at once; the result arrives later in the listener above.
			poiSearch.searchPOIAsyn();// 异步搜索
		} else {	// 无网络
			// Without a network no search is started; the no-network panel acts as the retry
			// button.
			llAssociateNoNet.setVisibility(View.VISIBLE);
			lvAssociate.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onResume() {
		// 页面统计
		HJClickAgent.onPageStart("HJSelectAddressActivity");
		HJClickAgent.onResume(this);
		super.onResume();
		// AMap's MapView must receive the activity's lifecycle calls, here and in onPause,
		// onSaveInstanceState and onDestroy.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// 页面统计
		HJClickAgent.onPageEnd("HJSelectAddressActivity");
		HJClickAgent.onPause(this);
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused by releasing the proxy.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}


	/**
	 * 地图后台自动改变摄像头位置的方法
	 */
	private void changeCamera(CameraUpdate update) {
		// moveCamera jumps without animation; onCameraChangeFinish then runs and starts a nearby
		// search.
		aMap.moveCamera(update);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onProviderEnabled(String provider) {
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	/**
	 * Requests location only when a network is available. Fixes arrive in
	 * onLocationChanged(AMapLocation), and because the proxy is stored, a later activate skips its
	 * own request.
	 */
	protected void openGaode() {

		// 判断网络
		if (CheckNetUtils.checkNet(mContext)) {
			// 初始化定位，只采用网络定位
			mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
			// Requests network-based ("lbs") location data with this activity as the listener.
			mLocationManagerProxy.requestLocationData(
					"lbs", -1, 200, this);
		}
	}

	/**
	 * 滑动地图后调用的方法
	 */
	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	/**
	 * 地图位置停止后调用的方法
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// 将改变摄像头的次数 +1
		cameraChangeCount ++;
		// 将 摄像头移动完毕后 ，开始布局展示 （地图内容布局展示 加载中）
		llMapAddressLoading.setVisibility(View.VISIBLE);
		// Each finished move resets the map list to loading until onPoiSearched answers.
		tvMapAddressNodata.setVisibility(View.GONE);
		lvMapAddress.setVisibility(View.GONE);

		// The search centre is the camera target, the point under the middle of the map.
		final LatLng latlng = position.target;
		// 加载数据
		query = new PoiSearch.Query("", "", "");
		// keyWord表示搜索字符串
		// 第二个参数表示POI搜索类型
		// cityid表示POI搜索区域，可以是城市编码也可以是城市名称
		query.setPageSize(10);// 设置每页最多返回多少条poiItem
		query.setPageNum(0);// 设置查第一页
		// The query is kept in the field query so onPoiSearched can ignore answers to older moves.
		// The keyword, type and city are all empty, so only the circular bound limits the search.
		PoiSearch poiSearch = new PoiSearch(this, query);
		// 设置搜索区域为以地图中心点为圆心，其周围1000米范围
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latlng.latitude, latlng.longitude), 1000));
		// Results go to this activity's onPoiSearched, not to an anonymous listener as the keyword
		// search does.
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Called by the map when its location layer turns on. A new proxy asking for updates with
		// 2000 and 10 as the time and distance arguments is created only when openGaode has not
		// already made one.
		mListener = listener;
		if (mLocationManagerProxy == null) {
			mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			mLocationManagerProxy.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		// Clears the listener and releases the proxy, then nulls it so the next activate creates a
		// fresh one.
		mListener = null;
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}
		mLocationManagerProxy = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only error code 0 is taken as a valid fix.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			// Stored as "longitude,latitude"; the locate button reads it in this order.
			GlobalParams.USER_LOCATION = amapLocation.getLongitude() + "," + amapLocation.getLatitude() ;
			GlobalParams.USER_CITY = amapLocation.getCity();
			String address = amapLocation.getPoiName();
			// Names longer than 10 characters are cut to 10 and get "..." appended. Example: a
			// 12-character name becomes 13 characters.
			if (address.length() > 10) {
				address = address.substring(0, 10);
				address += "...";
			}
			
			// Saved to preferences so the city, short address and location survive the activity.
			SharedPreferences.Editor edit = mSp.edit();
			edit.putString("user_city", GlobalParams.USER_CITY);
			edit.putString("user_address", address);
			edit.putString("user_location", GlobalParams.USER_LOCATION);
			edit.commit();
			// The blue dot is updated only while the map's listener is active.
			if (mListener != null && amapLocation != null) {
				mListener.onLocationChanged(amapLocation);
				// 如果是第一次加载 更改标示符  将回调的对象保存下来，后边会有用
				if (isFirst) {
					// Only the first fix moves the camera; later fixes move just the dot, so they
					// don't pull the map away from where the user dragged it.
					isFirst = false;
					location = amapLocation;
					// 将地图移动到当前位置
					changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18, 0, 30)));
				}
			}
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		
	}

	/**
	   * POI搜索回调方法
	   */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Loading hides on any answer, including stale ones, which leave the list as it was.
		llMapAddressLoading.setVisibility(View.GONE);
		// 当搜索码为正常时 
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Answers to anything but the latest nearby query are ignored.
				if (result.getQuery().equals(query)) {
					poiItems = result.getPois();
					if (poiItems != null && poiItems.size() > 0) {
						lvMapAddress.setVisibility(View.VISIBLE);
						tvMapAddressNodata.setVisibility(View.GONE);

						// 将返回的对象 转化成 自己的类型
						pois = new ArrayList<PoiData>();
						
						// Each PoiItem is copied into a PoiData, so the map adapter can edit
						// titles without touching the search result.
						for (int i = 0; i < poiItems.size(); i++) {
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
						// A new adapter per result, because it reads the pois field directly
						// rather than keeping its own list.
						ChangeAddressMapAdapter adapter = new ChangeAddressMapAdapter();
						lvMapAddress.setAdapter(adapter);
					} else {
						// 数据集合为空	
						tvMapAddressNodata.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// 结果为空
				tvMapAddressNodata.setVisibility(View.VISIBLE);
			}
		} else {
			// 搜索失败
			tvMapAddressNodata.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		// The dialog is dismissed on every answer, success or failure.
		pdLoading.dismiss();
		if (rCode == 0) {
			geocodeResult.getGeocodeAddressList();
			if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
					geocodeResult.getGeocodeAddressList().size() > 0) {
				
				GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
				// The point's text form is split on the comma; part 0 is sent as latitude and part
				// 1 as longitude.
				String [] latitude = address.getLatLonPoint().toString().split(",");
				Intent intent = new Intent();
				intent.putExtra("city_code", geo_city_code);
				intent.putExtra("district_code", geo_district_code);
				intent.putExtra("city_name", address.getCity());
				intent.putExtra("district_name", address.getDistrict());
				intent.putExtra("address", geo_address);
				intent.putExtra("longitude", latitude[1]);
				intent.putExtra("latitude", latitude[0]);
				// The detail address is built by joining the city, district and building with no
				// separator.
				intent.putExtra("detail_address", address.getCity() + address.getDistrict() + address.getBuilding());
				HJSelectAddressActivity.this.setResult(BACK_POINT_TO_ADD, intent);
				finish();
			} else {
				// 无结果
				showToast("获取不到该地址信息");
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		
	}
	/**
	 * 自定义弹出输入的内容显示的 适配器
	 */
	class ChangeAddressAdapter extends BaseAdapter {
		/**
		 * Holds the list it draws; replaced only through notifyDataSetChanged(List).
		 */
		private List<PoiItem> data;
		public ChangeAddressAdapter(List<PoiItem> data) {
			this.data = data;
		}
		/**
		 * Swaps in the new list before asking the ListView to redraw, so getCount and getView see
		 * the same data.
		 */
		public void notifyDataSetChanged(List<PoiItem> data) {
			this.data = data;
			super.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null; the click handler reads poiAssociates by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not used.
			View view = View.inflate(mContext, R.layout.ui_change_address_associate_item, null);
			// 显示的下拉数据
			TextView tvName = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_address);
			PoiItem item = data.get(position);
			tvName.setText(item.getTitle());
			tvAddress.setText(item.getSnippet());
			tvName.setTypeface(contentTf);
			tvAddress.setTypeface(contentTf);
			return view;
		}
	}
	/**
	 * 自定义根据输入内容变化 内容变化监听器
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
			// Each non-empty edit starts a new search. Earlier searches still answer, but their
			// results are dropped by the query check in getAssociateFromNet.
			if (!StringUtils.isEmpty(s.toString())) {
				isEditEmpty = false;
				// 根据用户输入查找相关地址
				getAssociateFromNet(s);
				tvCancel.setVisibility(View.VISIBLE);
				// 渐变框透明
				LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				lp1.width = DensityUtil.dip2px(mContext, 20);
				viewTrans.setLayoutParams(lp1);
			} else {
				isEditEmpty = true;
				// An empty list clears the suggestion rows and keeps poiAssociates and the adapter
				// in step.
				poiAssociates = new ArrayList<PoiItem>();
				if (caAdapter != null) {
					caAdapter.notifyDataSetChanged(poiAssociates);
				} else {
					caAdapter = new ChangeAddressAdapter(poiAssociates);
					lvAssociate.setAdapter(caAdapter);
				}
				llBackMap.setVisibility(View.GONE);
				rlAssociate.setVisibility(View.GONE);
				tvCancel.setVisibility(View.INVISIBLE);
				// 渐变框透明不透
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				lp.width = DensityUtil.dip2px(mContext, 70);
				viewTrans.setLayoutParams(lp);
			}
		}
	}
	
	/**
	 * 自定义listview 拖动 监听器
	 */
	class ChangeAddressTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			NBSEventTrace.onTouchEvent(v, event);
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Touching the suggestion list hides the keyboard so more rows are visible.
				Util.hideSoftInput(mContext, etInput);
				break;
			case MotionEvent.ACTION_MOVE:
				
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			// Returns false so the ListView still scrolls and receives item clicks.
			return false;
		}
	}
	
	/**
	 * Draws the nearby results straight from the pois field; it must be recreated whenever pois is
	 * replaced.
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
			View view = View.inflate(mContext, R.layout.ui_change_address_map_item, null);
			// 显示的下拉数据
			TextView tvName = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_address);
			PoiData item = pois.get(position);
			// 当为第一个下拉数据时 先去掉地址名称中的 [当前]
			if (position == 0) {
				item.setTitle(item.getTitle().replace("[当前]", ""));
			}
			
			// Example: with cameraChangeCount 2, row 0 "Park" shows as "[当前]Park"; after one more
			// drag the count is 3 and the next redraw shows "Park".
			if (cameraChangeCount <= 2 && position == 0) {
				item.setTitle("[当前]" + item.getTitle());
			}
			// 判断地址名称是否有[当前] 字样 
			if (item.getTitle().contains("[当前]")) {
				// 改变文字颜色
				tvName.setTextColor(getResources().getColor(R.color.c_home_city_font));
			} else {
				// Rows without the label use the normal name colour; labelled rows use the
				// highlight colour above.
				tvName.setTextColor(getResources().getColor(R.color.c_home_item_kitchen_name));
			}
			// 将名称 上门地区 及地址详情列出
			tvName.setText(item.getTitle());
			// The second line shows the district followed by the snippet, joined with no
			// separator.
			tvAddress.setText(item.getAdName() + item.getSnippet());
			tvName.setTypeface(contentTf);
			tvAddress.setTypeface(contentTf);
			return view;
		}
		
	}
}
