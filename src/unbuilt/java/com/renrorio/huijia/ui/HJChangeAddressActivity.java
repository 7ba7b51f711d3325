/*
 * Lets the user replace the current delivery location in one of four ways: typing a keyword for a
 * city-scoped POI search, picking a POI near the map centre, tapping a saved address fetched from
 * the server, or taking a fresh location fix. Each path that commits a choice checks the city
 * against the intent's online-city list when one was given. It then writes GlobalParams and the
 * "user_city", "user_address" and "user_location" preferences, and finishes with
 * BACK_LOCATION_TO_MAIN. The map uses this activity as its location source: the first good fix
 * centres the camera, and every camera settle runs a 1000 m POI search that fills the map list.
 * The HTTP callback and the width-animation threads post to mHandler, which does their view
 * updates.
 */
package com.renrorio.huijia.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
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
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.Address;
import com.renrorio.huijia.domain.AddressDataItem;
import com.renrorio.huijia.domain.OnlineCityItem;
import com.renrorio.huijia.domain.PoiData;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJChangeAddressActivity extends HJBaseActivity implements
		AMapLocationListener, LocationSource,
		AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

	/** 用户手动选择城市返回 **/
	private static final int BACK_CHANGE_CITY = 2001;
	/** 跳转到选择城市页面 **/
	private static final int GOTO_CHANGE_CITY = 2000;

	private LinearLayout llBack;
	private ImageView ivMap;
	private EditText etInput;// 输入框区域
	private TextView tvCancel;// 取消文字
	/**
	 * Created during activity construction, so it is bound to the main looper. The animation
	 * threads and the address callback post here so that view changes happen on the UI thread.
	 */
	private Handler mHandler = new ChangeAddressHandler();
	/**
	 * Lets only one width animation run at a time. It is set when a thread starts and cleared by
	 * the handler once the width passes its end threshold.
	 */
	private boolean isStartAnimation = false;
	private boolean isLong = false;// 输入框是否拉长了
	private LinearLayout llGetLocation;// 当前位置
	private LinearLayout llAddAddress;// 添加收货地址
	private ListView lvAssociate;// 输入收货信息联想的结果展示
	private ListView lvMapAddress;// 地图结果展示列表
	private RelativeLayout rlAssociate;// 输入之后联想的结果展示大view
	private LinearLayout llAssociateNoNet;// 联想无网络提示区域
	private LinearLayout llAssociateLoading;// 加载动画
	private TextView tvAssociateNoData;// 地址联想无数据提示
	private TextView tvMapAddressNodata;// 地图地址列表暂无数据提示
	/**
	 * Spacer beside the input box that switches between 70dp and 20dp. At 20dp the input is wider
	 * and the cancel text has room.
	 */
	private View viewTrans;
	private TextView tvNowLocation;// 当前位置底部文字
	private LinearLayout llAddressTitle;// 顶部我的吃货地址栏
	private ImageView ivGetLocation;// 获取当前位置图标
	private LinearLayout llMineEatAddress;// 我的吃货地址展示区域
	private TextView tvMineAddressTitle;// 我的吃货地址title
	private LinearLayout llMapAddressLoading;// 地图地址加载动画
	private AMap aMap;// 高德地图类
	private MapView mapView;// 地图布局
	private LinearLayout llCity;// 顶部城市区域
	private TextView tvCity;// 顶部城市
	private ImageView ivList;// 切换列表的图标
	private RelativeLayout rlMap;// 地图和列表
	private TextView tvAddressAdd;

	// 高德地图定位
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Supplied by the map through activate and cleared by deactivate. Fixes are forwarded to the
	 * map's blue dot only while it is non-null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	/**
	 * Kept for the locate icon, which re-centres the camera on this stored fix rather than asking
	 * for a new one.
	 */
	private AMapLocation location;
	/**
	 * The latest around-centre search. A response whose query is not equal to this one is ignored,
	 * so a slow reply from an earlier drag cannot replace a newer list.
	 */
	private PoiSearch.Query query;
	private List<PoiItem> poiItems;
	/**
	 * Backs ChangeAddressMapAdapter and is indexed by click position. Because the "[当前]" row is
	 * inserted at index 0, list rows and click positions stay aligned.
	 */
	private List<PoiData> pois;
	private boolean isRelocation = false;// 是否为点击定位到我所在地而做的定位
	/**
	 * True until the first fix with error code 0 arrives.
	 */
	private boolean isFirst = true;
	/**
	 * Controls whether the intent's current address is prepended to the map list. It is cleared on
	 * the third camera settle and set again by the locate icon.
	 */
	private boolean isFirstAddress = true;
	private boolean isChange = false;// 是否更改了城市，
	private int cameraChangeCount = 0;

	/**
	 * Backs both the suggestion adapter and the suggestion click handler. Each matching search
	 * result replaces it, and clearing the input sets it to an empty list.
	 */
	private List<PoiItem> poiList;
	private PoiSearch.Query searchQuery;
	private List<PoiItem> poiAssociates;

	/**
	 * Taken from the intent with a default of 0.0 when the extra is missing. Used only as the
	 * coordinates of the prepended "[当前]" row.
	 */
	private Double latitude;
	private Double longtitude;
	private String citycode;
	private String nowAddress;
	private String nowAddressCity;
	/**
	 * Cities that are open for service. When it is null or empty, a selection is stored without
	 * any city check and NOW_CITY_ID is left unchanged.
	 */
	private List<OnlineCityItem> cList;
	private static final int BACK_ADD_ADDRESS = 2003;
	private static final int GOTO_ADD_ADDRESS = 2002;

	/**
	 * Passed to ChangeAddressCallBack.setCount so that onSuccess picks the saved-address parsing
	 * branch.
	 */
	private static final int GET_MINE_ADDRESS = 0;
	private static final int HANDLER_MINE_ADDRESS = 1;
	/**
	 * Numerically equal to the literal what values 2 and 3 that the animation threads send and the
	 * handler switches on.
	 */
	private static final int HANDLER_SHOW_LONG = 2;
	private static final int HANDLER_HIDE_LONG = 3;
	private static final int BACK_ADDRESS_TO_MAIN = 1001;
	/**
	 * Result that tells the caller the stored location changed. BACK_ADDRESS_TO_MAIN instead
	 * carries the address in intent extras.
	 */
	private static final int BACK_LOCATION_TO_MAIN = 1002;
	private static final int GOTO_LOGIN = 2004;
	private static final int BACK_LOGIN = 2005;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_change_address);
		mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		// The MapView must receive onCreate before initMap calls getMap.
		mapView.onCreate(savedInstanceState);
		initView();
		// Must run before setListener, which registers the camera listener on aMap.
		initMap();
		getIntentData();
		setListener();
		getMineAddress();
		setTypeFace();
	}

	private void setTypeFace() {
		tvMineAddressTitle.setTypeface(HJApplication.contentTf);
		tvAssociateNoData.setTypeface(HJApplication.contentTf);
		tvCity.setTypeface(HJApplication.titleTf);
		tvCancel.setTypeface(HJApplication.contentTf);
		tvMapAddressNodata.setTypeface(HJApplication.contentTf);
		tvNowLocation.setTypeface(HJApplication.contentTf);
		etInput.setTypeface(HJApplication.contentTf);
		tvAddressAdd.setTypeface(HJApplication.contentTf);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// Guards against repeating setUpMap if aMap is already set.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));
		// A transparent stroke and fill hide the accuracy circle, so only the marker icon is
		// drawn.
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1);
		aMap.setMyLocationStyle(myLocationStyle);
		// With this activity as the source and my-location enabled, the map calls activate and
		// deactivate to start and stop updates.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * 地图动画效果
	 * 
	 * @param update
	 */
	private void changeCamera(CameraUpdate update) {
		// moveCamera jumps without animation. When the camera settles, onCameraChangeFinish starts
		// the nearby search for the new centre.
		aMap.moveCamera(update);
	}

	private void initView() {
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
		// Starts in list mode: the map and the suggestion overlay are hidden, and the map-list
		// spinner shows until the first nearby search returns.
		ivMap.setVisibility(View.VISIBLE);
		ivList.setVisibility(View.GONE);
		rlAssociate.setVisibility(View.GONE);
		rlMap.setVisibility(View.GONE);
		lvMapAddress.setVisibility(View.GONE);
		llMapAddressLoading.setVisibility(View.VISIBLE);
		tvMapAddressNodata.setVisibility(View.GONE);
		tvNowLocation.setText(Html.fromHtml("<u>定位到当前位置</u>"));
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext,
				"ChangeCity", "", "", "", "", "", "");
		sUtils.getShowDialog();

		// 如果没有网络，隐藏添加收货地址框
		if (!CheckNetUtils.checkNet(mContext)) {
			llAddAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取传递过来的intent信息
	 */
	private void getIntentData() {
		citycode = getIntent().getStringExtra("citycode");
		latitude = getIntent().getDoubleExtra("latitude", 0.00);
		longtitude = getIntent().getDoubleExtra("longtitude", 0.00);
		nowAddress = getIntent().getStringExtra("address");
		cList = (List<OnlineCityItem>) getIntent().getSerializableExtra(
				"cityList");
		// Splits the address into a city prefix and the rest. Example: "A市 B区C路" loses its space
		// to become "A市B区C路"; splitting on "市" gives "A", so nowAddressCity is "A市" and nowAddress
		// becomes "B区C路". Without a "市", nowAddressCity is the whole string plus "市", the replace
		// matches nothing and nowAddress is kept whole.
		if (!TextUtils.isEmpty(nowAddress)) {
			nowAddress = nowAddress.replace(" ", "");
			nowAddressCity = nowAddress.split("市")[0] + "市";
			nowAddress = nowAddress.replace(nowAddressCity, "");
			// The title shows GlobalParams.USER_CITY, not the parsed prefix, and is set only when
			// an address was passed in.
			tvCity.setText(GlobalParams.USER_CITY);
		}
	}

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
		aMap.setOnCameraChangeListener(this);

		// Giving the overlay a click listener makes it clickable, so it takes taps instead of
		// letting them reach the views beneath it.
		rlAssociate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
			}
		});
		etInput.addTextChangedListener(new ChangeAddressTextWatcher());
		lvAssociate.setOnTouchListener(new ChangeAddressTouchListener());

		// 联想列表item点击事件
		lvAssociate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (CheckNetUtils.checkNet(mContext)) {
				// The position maps straight into poiList, because the suggestion adapter is built
				// from that same list.
				PoiItem item = poiList.get(position);
				if (cList != null && cList.size() > 0) {
					// 控制更换地址时，只能更换为开通了回家吃饭城市的地址

					boolean isCityOnline = false;
					String city_code = "";
					// The loop does not break early, so if several entries share the name, the
					// last one's region id is used.
					for (int i = 0; i < cList.size(); i++) {
						if (cList.get(i).getName()
								.equals(item.getCityName())) {
							isCityOnline = true;
							city_code = cList.get(i).getRegion_id() + "";
						}
					}
					if (isCityOnline) {
						String adName = item.getAdName();
						String district = item.getSnippet();
						String address = item.getTitle();
						GlobalParams.NOW_CITY_ID = city_code;
						// Stored as "longitude,latitude", longitude first, in both the global and
						// the preference.
						GlobalParams.USER_LOCATION = item.getLatLonPoint().getLongitude() + "," + item.getLatLonPoint().getLatitude();
						GlobalParams.USER_CITY = item.getCityName();
						String addressCity = address;
						if (addressCity.length() > 10) {
							addressCity = addressCity.substring(0, 10);
							addressCity = addressCity + "...";
						}
						SharedPreferences.Editor editor = mSp.edit();
						editor.putString("user_city", item.getCityName());
						// Removes the "[当前]" marker so that only the place name is saved.
						editor.putString("user_address",
								address.replace("[当前]", ""));
						editor.putString("user_location",
								GlobalParams.USER_LOCATION);
						// commit writes synchronously, so the screen that receives the result
						// reads the new values.
						editor.commit();
						HJClickAgent.onEvent(mContext, "ChangeAddressBySearch");
						setResult(BACK_LOCATION_TO_MAIN);
						finish();
					} else {
						showToast("该城市未开通回家吃饭");
					}
				} else {
					// With no city list, the choice is stored without a check and NOW_CITY_ID
					// keeps its old value.
					String adName = item.getAdName();
					String district = item.getSnippet();
					String address = item.getTitle();

					GlobalParams.USER_LOCATION = item.getLatLonPoint().getLongitude() + "," + item.getLatLonPoint().getLatitude();
					GlobalParams.USER_CITY = item.getCityName();
					String addressCity = address;
					if (addressCity.length() > 10) {
						addressCity = addressCity.substring(0, 10);
						addressCity = addressCity + "...";
					}
					SharedPreferences.Editor editor = mSp.edit();
					editor.putString("user_city", item.getCityName());
					editor.putString("user_address", address);
					editor.putString("user_location", GlobalParams.USER_LOCATION);
					editor.commit();
					setResult(BACK_LOCATION_TO_MAIN);
					finish();
				}
				}else{
					showToast(getString(R.string.s_no_net));
				}
			}
		});

		// 地图结果列表item点击事件
		lvMapAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (CheckNetUtils.checkNet(mContext)) {
				// Index 0 may be the prepended "[当前]" row, whose coordinates and city come from
				// the intent and GlobalParams.
				PoiData item = pois.get(position);
				if (cList != null && cList.size() > 0) {
					// 控制更换地址时，只能更换为开通了回家吃饭城市的地址

					boolean isCityOnline = false;
					String city_code = "";
					for (int i = 0; i < cList.size(); i++) {
						if (cList.get(i).getName()
								.equals(item.getCityName())) {
							isCityOnline = true;
							city_code = cList.get(i).getRegion_id() + "";
						}
					}
					if (isCityOnline) {
						String adName = item.getAdName();
						String district = item.getSnippet();
						String address = item.getTitle();

						GlobalParams.USER_LOCATION = item.getLongitude() + "," + item.getLatitude();
						GlobalParams.USER_CITY = item.getCityName();
						GlobalParams.NOW_CITY_ID = city_code;
						String addressCity = address;
						if (addressCity.length() > 10) {
							addressCity = addressCity.substring(0, 10);
							addressCity = addressCity + "...";
						}
						SharedPreferences.Editor editor = mSp.edit();
						editor.putString("user_city", item.getCityName());
						// For the current-address row, "[当前]B区C路" is saved as "B区C路".
						editor.putString("user_address",
								address.replace("[当前]", ""));
						editor.putString("user_location",
								GlobalParams.USER_LOCATION);
						editor.commit();
						setResult(BACK_LOCATION_TO_MAIN);
						finish();

					} else {
						showToast("该城市未开通回家吃饭");
					}
				} else {
					String adName = item.getAdName();
					String district = item.getSnippet();
					String address = item.getTitle();

					GlobalParams.USER_LOCATION = item.getLongitude() + "," + item.getLatitude();
					GlobalParams.USER_CITY = item.getCityName();

					String addressCity = address;
					if (addressCity.length() > 10) {
						addressCity = addressCity.substring(0, 10);
						addressCity = addressCity + "...";
					}
					SharedPreferences.Editor editor = mSp.edit();
					editor.putString("user_city", item.getCityName());
					editor.putString("user_address",
							address.replace("[当前]", ""));
					editor.putString("user_location", GlobalParams.USER_LOCATION);
					editor.commit();
					setResult(BACK_LOCATION_TO_MAIN);
					finish();
				}
				}else{
					showToast(getString(R.string.s_no_net));
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

		// 后退按钮
		case R.id.i_ll_change_address_back: {
			// isChange is set after a city is picked in the chooser. Backing out then still
			// returns BACK_LOCATION_TO_MAIN, so the caller sees a change even though no address
			// was chosen.
			if (isChange) {
				setResult(BACK_LOCATION_TO_MAIN);
				finish();
			} else {
				finish();
			}
		}
			break;

		// 跳转到城市选择页面
		case R.id.i_ll_change_address_title_city:
			if (CheckNetUtils.checkNet(mContext)) {
				Intent changeCityIntent = new Intent(mContext,
						HJChangeCityActivity.class);
				// The city list is passed to the chooser only when it has entries.
				if (cList != null && cList.size() > 0) {
					changeCityIntent.putExtra("city_list",
							(Serializable) cList);
				}
				startActivityForResult(changeCityIntent, GOTO_CHANGE_CITY);
			} else {
				showToast(getString(R.string.s_no_net));
			}
			break;

		// 切换到地图页面
		case R.id.i_iv_change_address_map: {
			// Switches to map mode. Clearing the input at the end also fires the text watcher's
			// empty branch, which hides the overlay and restores the hint.
			HJClickAgent.onPageStart("ChangeAddressMap");
			ivList.setVisibility(View.VISIBLE);
			ivMap.setVisibility(View.GONE);
			rlMap.setVisibility(View.VISIBLE);
			rlAssociate.setVisibility(View.GONE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);
			tvCancel.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp);
			Util.hideSoftInput(mContext, etInput);
			etInput.setText("");
		}
		break;

		// 切换到列表页面
		case R.id.i_iv_change_address_list: {
			HJClickAgent.onPageStart("ChangeAddressList");
			ivList.setVisibility(View.GONE);
			ivMap.setVisibility(View.VISIBLE);
			rlMap.setVisibility(View.GONE);
			rlAssociate.setVisibility(View.GONE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);
			tvCancel.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp);
			Util.hideSoftInput(mContext, etInput);
			etInput.setText("");
		}
		break;

		// 地址输入框点击
		case R.id.i_et_change_address_input: {
			// Opens the suggestion overlay and narrows the spacer to 20dp, so the cancel text fits
			// before any text is typed.
			rlAssociate.setVisibility(View.VISIBLE);
			tvAssociateNoData.setVisibility(View.GONE);
			llAssociateLoading.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 20);
			viewTrans.setLayoutParams(lp);
			tvCancel.setVisibility(View.VISIBLE);
			etInput.setHint("");
		}
			break;

		// 输入框取消按钮
		case R.id.i_change_address_edit_cancel: {
			// Reverses the input-click state: keyboard hidden, overlay hidden, spacer back at 70dp
			// and the default hint restored.
			Util.hideSoftInput(mContext, etInput);
			rlAssociate.setVisibility(View.GONE);
			lvAssociate.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
					.getLayoutParams();
			lp.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(lp);
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setText("");
			etInput.setHint("输入地址搜索周边厨房");
		}
			break;

		// 定位当前位置
		case R.id.i_ll_change_address_get_now:
			if (CheckNetUtils.checkNet(mContext)) {
				// While the label reads "定位中..." (set by openGaode), a request is already pending
				// and taps are ignored. isRelocation makes the next good fix count as the user's
				// choice.
				if (!"定位中...".equals(tvNowLocation.getText().toString())) {
					isRelocation = true;
					openGaode();
				}
			} else {
				tvNowLocation.setText(Html.fromHtml("<u>定位失败,请在网络良好时重试</u>"));
			}
			break;

		// 添加收货地址
		case R.id.i_ll_change_address_add_address:
			if (CheckNetUtils.checkNet(mContext)) {
				// An empty token sends the user to login first. On return from login the saved
				// addresses are reloaded, whatever the result code.
				String utoken = mSp.getString("uToken", "");
				if (StringUtils.isEmpty(utoken)) {
					Intent intent = new Intent(mContext, HJCodeLoginActivity.class);
					startActivityForResult(intent, GOTO_LOGIN);
				} else {
					Intent addAddressIntent = new Intent(mContext,
							HJAddressAddActivity.class);
					addAddressIntent.putExtra("from", "add");
					startActivityForResult(addAddressIntent, GOTO_ADD_ADDRESS);
				}
			} else {
				showToast(getString(R.string.s_no_net));
			}
			break;
		
		// 获取我当前所在位置
		case R.id.i_iv_change_address_get_location:
			// Does nothing until a first fix is stored. Resetting the count to 1 means the settle
			// after this move makes 2 and keeps the "[当前]" row; the next drag makes 3 and drops
			// it.
			if (location != null) {
				cameraChangeCount = 1;
				isFirstAddress = true;
				changeCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(new LatLng(
								location.getLatitude(),
								location.getLongitude()), 18, 0, 30)));
			}
			break;

		}
		// The base class handling runs after this switch for every click.
		super.onClick(v);
	}

	/**
	 * 拉长输入框动画
	 */
	private void showLongEdit() {
		// Runs only when idle and not already narrowed. A worker thread steps the width from 70dp
		// down toward 20dp in 7dp steps, 35 ms apart, posting what=2 for each step. At density 1
		// it sends 70, 63 … 21, which is 8 messages.
		if (!isStartAnimation && !isLong) {
			isLong = true;
			isStartAnimation = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = DensityUtil.dip2px(mContext, 70); i >= DensityUtil
							.dip2px(mContext, 20); i -= DensityUtil.dip2px(
							mContext, 7)) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = i;
						mHandler.sendMessage(msg);
						SystemClock.sleep(35);
					}
				}
			}).start();
		}
	}

	/**
	 * 关闭编辑按钮，还原输入框大小
	 */
	private void hideLongEdit() {
		// The mirror of showLongEdit, posting what=3 from 20dp up toward 70dp. At density 1 it
		// sends 20, 27 … 69, which is 8 messages.
		if (!isStartAnimation && isLong) {
			isLong = false;
			isStartAnimation = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = DensityUtil.dip2px(mContext, 20); i <= DensityUtil
							.dip2px(mContext, 70); i += DensityUtil.dip2px(
							mContext, 7)) {
						Message msg = new Message();
						msg.what = 3;
						msg.obj = i;
						mHandler.sendMessage(msg);
						SystemClock.sleep(35);
					}
				}
			}).start();
		}
	}

	/**
	 * 输入之后出现的定位联想
	 * 
	 * @param s
	 */
	public void getAssociateFromNet(CharSequence s) {

		// Resets the overlay to a blank state before each search, so rows from earlier text
		// disappear while loading.
		rlAssociate.setVisibility(View.VISIBLE);
		llAssociateNoNet.setVisibility(View.GONE);
		lvAssociate.setVisibility(View.GONE);
		tvAssociateNoData.setVisibility(View.GONE);
		if (CheckNetUtils.checkNet(mContext)) {
			llAssociateLoading.setVisibility(View.VISIBLE);
			String newText = s.toString();
			// Keyword search limited to NOW_CITY_ID, first page, up to 20 items. A new searchQuery
			// is made on every text change, and the listener uses it to drop older replies.
			searchQuery = new PoiSearch.Query(newText, "",
					GlobalParams.NOW_CITY_ID);
			searchQuery.setPageSize(20);
			searchQuery.setPageNum(0);
			PoiSearch poiSearch = new PoiSearch(this, searchQuery);
			GlobalParams.USER_LOCATION.split(",");
			poiSearch.setOnPoiSearchListener(new AssociatePoiSearchListener());
			poiSearch.searchPOIAsyn();
		} else {
			llAssociateNoNet.setVisibility(View.VISIBLE);
			lvAssociate.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置输入框联想监听事件
	 */
	class AssociatePoiSearchListener implements PoiSearch.OnPoiSearchListener {

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			// An rCode of 0 means success. Any other code, or a null result, ends loading and
			// shows the no-data text.
			if (rCode == 0) {
				if (result != null && result.getQuery() != null) {// 搜索poi的结果
					if (result.getQuery().equals(searchQuery)) {// 是否是同一条
						llAssociateLoading.setVisibility(View.GONE);
						poiList = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
						// If the overlay was hidden while the search ran, the list is not attached
						// and the no-data text is set inside the hidden overlay instead.
						if (poiList != null && poiList.size() > 0
								&& rlAssociate.isShown()) {
							lvAssociate.setVisibility(View.VISIBLE);
							ChangeAddressAdapter adapter = new ChangeAddressAdapter();
							lvAssociate.setAdapter(adapter);
						} else {
							tvAssociateNoData.setVisibility(View.VISIBLE);
						}
					}
				} else {
				llAssociateLoading.setVisibility(View.GONE);
				tvAssociateNoData.setVisibility(View.VISIBLE);
				}
			} else {
				llAssociateLoading.setVisibility(View.GONE);
				tvAssociateNoData.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

		}

	}

	/**
	 * 获取我的吃货地址
	 */
	private void getMineAddress() {
		
		// Asks for saved addresses only when logged in, online and holding a token. Otherwise the
		// saved-address area keeps whatever it already shows.
		boolean is_login = mSp.getBoolean("is_login", false);
		String utoken = mSp.getString("uToken", "");
		// 如果没有网络或者未登录则不请求我的吃货地址接口
		if(is_login && CheckNetUtils.checkNet(mContext) && !StringUtils.isEmpty(utoken)){
			ChangeAddressCallBack callback = new ChangeAddressCallBack();
			callback.setCount(0);
			Map<String, String> params = new HashMap<String, String>();
			params.put("utoken", utoken);
			// The kitchen id is sent empty.
			params.put("kitchen_id", "");
			mClient.sendPost("https://user.mapi.homekitchen.example/UAddress/list", params, callback);
		}
	}

	/**
	 * 显示所有的我的吃货地址
	 * 
	 * @param msg
	 */
	public void showAddress(Message msg) {
		// Clears old rows first, so a reload after adding an address or logging in does not
		// duplicate entries.
		llMineEatAddress.removeAllViews();
		Address data = (Address) msg.obj;
		List<AddressDataItem> list = data.getData().getList();
		for (int i = 0; i < list.size(); i++) {
			final AddressDataItem item = list.get(i);
			View view = View.inflate(mContext,
					R.layout.ui_change_address_item, null);
			ImageView ivFactory = (ImageView) view
					.findViewById(R.id.i_iv_change_address_item_factory_tag);
			ImageView ivHome = (ImageView) view
					.findViewById(R.id.i_iv_change_address_item_home_tag);
			TextView tvLocation = (TextView) view
					.findViewById(R.id.i_tv_change_address_item_location);
			tvLocation.setTypeface(HJApplication.contentTf);
			View line = (View) view.findViewById(R.id.i_view_change_address_line);
			// Type 1 shows the factory tag and type 2 the home tag. Type 0 hides both, and other
			// values leave the layout's defaults.
			switch (item.getType()) {
			case 0:
				ivFactory.setVisibility(View.INVISIBLE);
				ivHome.setVisibility(View.INVISIBLE);
				break;
			case 1:
				ivFactory.setVisibility(View.VISIBLE);
				ivHome.setVisibility(View.INVISIBLE);
				break;
			case 2:
				ivFactory.setVisibility(View.INVISIBLE);
				ivHome.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			String address;
			// Shows map_address and detailed_address joined by a space when map_address is set,
			// otherwise the plain address.
			if (!StringUtils.isEmpty(item.getMap_address())) {
				address = item.getMap_address() + " "
						+ item.getDetailed_address();
			} else {
				address = item.getAddress();
			}

			tvLocation.setText(address);
			// Hides the divider under the last row.
			if(i == list.size()-1){
				line.setVisibility(View.INVISIBLE);
			}

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// With a city list, only map_address, or address when map_address is empty, is
					// saved as "user_address"; the detail part is not included.
					if (cList != null && cList.size() > 0) {
						boolean isCityOnline = false;
						String city_code = "";
						for (int j = 0; j < cList.size(); j++) {
							if (cList.get(j).getName()
									.equals(item.getCity_name())) {
								isCityOnline = true;
								city_code = cList.get(j).getRegion_id() + "";
							}
						}

						if (isCityOnline) {
							GlobalParams.USER_LOCATION = item.getLongitude()
									+ "," + item.getLatitude();
							SharedPreferences.Editor editor = mSp.edit();
							editor.putString("user_city", item.getCity_name());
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
							HJClickAgent.onEvent(mContext,
									"ChangeAddressByMyAddress");
							setResult(BACK_LOCATION_TO_MAIN);
							finish();
						} else {
							showToast("该城市未开通回家吃饭");
						}
					} else {
						// Without a city list, nothing is written to globals or preferences. The
						// caller instead gets BACK_ADDRESS_TO_MAIN with city, address, and
						// district plus address in "allAddress".
						Intent intent = new Intent();
						intent.putExtra("city", item.getCity_name());
						intent.putExtra("address", item.getAddress());
						intent.putExtra("allAddress",
								item.getDistrict_name() + item.getAddress());
						setResult(BACK_ADDRESS_TO_MAIN, intent);
						finish();
					}
				}
			});
			llMineEatAddress.addView(view);
		}
	}

	protected void openGaode() {

		// Shows "定位中..." so that repeated taps are ignored. The fix is delivered to
		// onLocationChanged(AMapLocation), where isRelocation decides what happens.
		if (CheckNetUtils.checkNet(mContext)) {
			tvNowLocation.setText("定位中...");
			mAMapLocationManager = LocationManagerProxy.getInstance((Context) mContext);
			mAMapLocationManager.requestLocationData(
					"lbs", -1, 200, this);
		} else {
			tvNowLocation.setText(Html.fromHtml("<u>没找到，再戳一次</u>"));
		}
	}

	// ----------------------高德地图定位--------------------------------

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {

		// An error code of 0 means a usable fix. Any failure, or a null fix, leaves the label as a
		// retry prompt.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			// Cleared at once, so only the first good fix after a tap is applied as the choice;
			// ordinary updates from activate only move the blue dot.
			if (isRelocation) {
				isRelocation = false;

				if (cList != null && cList.size() > 0) {
					// 控制更换地址时，只能更换为开通了回家吃饭城市的地址

					boolean isCityOnline = false;
					String city_code = "";
					for (int i = 0; i < cList.size(); i++) {
						if (cList.get(i).getName()
								.equals(amapLocation.getCity())) {
							isCityOnline = true;
							city_code = cList.get(i).getRegion_id() + "";
						}
					}
					// An online city also sets the "now" globals and the analytics city id and
					// coordinates, so both the choice and the real position follow the fix.
					if (isCityOnline) {
						GlobalParams.USER_LOCATION = amapLocation.getLongitude()
								+ "," + amapLocation.getLatitude();
						GlobalParams.USER_NOW_LONGTITUDE = String
								.valueOf(amapLocation.getLongitude());
						GlobalParams.USER_NOW_LATITUDE = String
								.valueOf(amapLocation.getLatitude());
						GlobalParams.USER_CITY = amapLocation.getCity();
						GlobalParams.NOW_USER_CITY = amapLocation.getCity();
						GlobalParams.NOW_CITY_ID = city_code;
						// 地址过长时截断为10个字加省略号
						String address = amapLocation.getPoiName();
						// Example: a 12-character POI name keeps its first 10 characters plus
						// "...", 13 characters in all. Names of 10 characters or fewer are stored
						// unchanged.
						if (address.length() > 10) {
							address = address.substring(0, 10);
							address = address + "...";
						}

						HJClickAgent.setCityId(city_code);
						HJClickAgent.setLatitude(amapLocation.getLatitude() + "");
						HJClickAgent.setLongitude(amapLocation.getLongitude()
								+ "");

						SharedPreferences.Editor editor = mSp.edit();
						editor.putString("user_city", GlobalParams.USER_CITY);
						editor.putString("user_address", address);
						editor.putString("user_location",
								GlobalParams.USER_LOCATION);
						editor.commit();
						setResult(BACK_LOCATION_TO_MAIN);
						finish();

					} else {
						// For a city that is not open, the label is reset and the city chooser
						// opens. Its result comes back through GOTO_CHANGE_CITY.
						tvNowLocation.setText(Html.fromHtml("<u>定位到当前位置</u>"));
						Intent changeCityIntent = new Intent(mContext,
								HJChangeCityActivity.class);
						if (cList != null && cList.size() > 0) {
							changeCityIntent.putExtra("city_list",
									(Serializable) cList);
						}
						startActivityForResult(changeCityIntent,
								GOTO_CHANGE_CITY);
					}
				} else {
					// With no city list, the fix is stored without a check. NOW_CITY_ID and
					// NOW_USER_CITY are left as they were.
					GlobalParams.USER_LOCATION = amapLocation.getLongitude()
							+ "," + amapLocation.getLatitude();
					GlobalParams.USER_NOW_LONGTITUDE = String
							.valueOf(amapLocation.getLongitude());
					GlobalParams.USER_NOW_LATITUDE = String
							.valueOf(amapLocation.getLatitude());
					GlobalParams.USER_CITY = amapLocation.getCity();

					// 地址过长时截断为10个字加省略号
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

					setResult(BACK_LOCATION_TO_MAIN);
					finish();
				}
			}
		} else {
			tvNowLocation.setText(Html.fromHtml("<u>没找到，再戳一次</u>"));
		}

		// Runs after the selection logic for every fix, including ones that just called finish, so
		// the blue dot keeps updating.
		if (mListener != null && amapLocation != null) {
			mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			// Only the first successful fix re-centres the camera and stores location. Later fixes leave the
			// view alone so a dragged map is not pulled back. Until then location is null and the
			// location icon does nothing.
			if (isFirst && amapLocation.getAMapException().getErrorCode() == 0) {
				isFirst = false;
				location = amapLocation;
				changeCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition(new LatLng(
								amapLocation.getLatitude(),
								amapLocation.getLongitude()), 18, 0, 30)));
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops updates and drops the manager while paused. The next activate then builds a new
		// one.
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
	 * 开始进行定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// Requests continuous updates only when no manager exists yet.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			// 网络定位，最短间隔2000毫秒，距离间隔10米
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		// Set to null even when there was no manager, so that activate always sees the unset
		// state.
		mAMapLocationManager = null;
	}

	// ----------------------监听地图拖动----------------------------------
	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// Counts camera settles. Only the exact value 3 clears isFirstAddress; higher counts do
		// not set it again.
		cameraChangeCount++;
		if (cameraChangeCount == 3) {
			isFirstAddress = false;
		}
		llMapAddressLoading.setVisibility(View.VISIBLE);
		tvMapAddressNodata.setVisibility(View.GONE);
		lvMapAddress.setVisibility(View.GONE);
		LatLng latlng = position.target;
		// Empty keyword, type and city with a 1000 m bound around the camera target, first page of
		// up to 10 results. Replacing query makes any earlier reply stale.
		query = new PoiSearch.Query("", "", "");
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(0);// 设置查询页码
		PoiSearch poiSearch = new PoiSearch(this, query);
		PoiSearch.SearchBound bound = new PoiSearch.SearchBound(
				new LatLonPoint(latlng.latitude, latlng.longitude), 1000);
		poiSearch.setBound(bound);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// The spinner is hidden on every reply. For a stale reply the list and no-data text both
		// stay hidden until the newer reply arrives.
		llMapAddressLoading.setVisibility(View.GONE);
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					if (poiItems != null && poiItems.size() > 0) {
						lvMapAddress.setVisibility(View.VISIBLE);
						tvMapAddressNodata.setVisibility(View.GONE);
						// Builds a new PoiData list each time, so the adapter never sees a list
						// that is part-filled.
						pois = new ArrayList<PoiData>();
						for (int i = 0; i < poiItems.size(); i++) {
							PoiItem item = poiItems.get(i);
							PoiData data = new PoiData();
							data.setAdName(item.getAdName());
							data.setCityName(item.getCityName());
							data.setLatitude(item.getLatLonPoint().getLatitude());
							data.setLongitude(item.getLatLonPoint()
									.getLongitude());
							data.setSnippet(item.getSnippet());
							data.setTitle(item.getTitle());
							pois.add(data);
						}

						// 如果nowAddress不为空，就在列表首位显示当前地址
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
					} else {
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

	/**
	 * 设置数据适配器给联想列表
	 */
	class ChangeAddressAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads poiList, so poiList must be non-null before this adapter is set. The
			// empty-text branch of the text watcher sets an empty list for that reason.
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
		public View getView(int position, View arg1, ViewGroup arg2) {
			// Inflates a new row on every call and ignores the view passed in for reuse.
			View view = View.inflate(mContext,
					R.layout.ui_change_address_associate_item, null);
			TextView tvName = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_address);
			tvName.setTypeface(HJApplication.contentTf);
			tvAddress.setTypeface(HJApplication.contentTf);
			PoiItem item = poiList.get(position);
			tvName.setText(item.getTitle());
			tvAddress.setText(item.getSnippet());
			return view;
		}

	}

	/**
	 * 地图地址适配器
	 */
	class ChangeAddressMapAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pois.size();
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
		public View getView(int position, View arg1, ViewGroup arg2) {
			View view = View.inflate(mContext,
					R.layout.ui_change_address_map_item, null);
			TextView tvName = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view
					.findViewById(R.id.i_tv_change_address_map_item_address);
			tvAddress.setTypeface(HJApplication.contentTf);
			tvName.setTypeface(HJApplication.contentTf);
			PoiData item = pois.get(position);
			// The marked current-address row uses the city font colour, and the other rows use the
			// kitchen-name colour.
			if (item.getTitle().contains("[当前]")) {
				tvName.setTextColor(getResources().getColor(
						R.color.c_home_city_font));
			} else {
				tvName.setTextColor(getResources().getColor(
						R.color.c_home_item_kitchen_name));
			}
			tvName.setText(item.getTitle());
			// For the current-address row, this joins the parsed city and the rest, which rebuilds
			// the full address.
			tvAddress.setText(item.getAdName() + item.getSnippet());
			return view;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chooser's result code marks a city change; the title is then reread from
		// GlobalParams.USER_CITY.
		if (requestCode == GOTO_CHANGE_CITY && resultCode == BACK_CHANGE_CITY) {
			isChange = true;
			tvCity.setText(GlobalParams.USER_CITY);
		}
		if (requestCode == GOTO_ADD_ADDRESS && resultCode == BACK_ADD_ADDRESS) {
			// 刷新我的收货地址
			getMineAddress();
		}
		// Reloads after login for any result code, including a cancelled login.
		if(requestCode == GOTO_LOGIN){
			getMineAddress();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 拦截返回键，下首页刷新
	 */
	@Override
	public void onBackPressed() {
		// Does the same as the back button and finishes directly without calling the base
		// implementation.
		if (isChange) {
			setResult(BACK_LOCATION_TO_MAIN);
			finish();
		} else {
			finish();
		}
	}

	/**
	 * 为输入框设置文本变化监听事件
	 */
	class ChangeAddressTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

			// Each non-empty change starts a new search and opens the edit state. setText("") from
			// the other handlers reaches the empty branch, which resets the overlay.
			if (!StringUtils.isEmpty(s.toString())) {
				getAssociateFromNet(s);

				// 出现取消按钮
				tvCancel.setVisibility(View.VISIBLE);
				android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lp.width = DensityUtil.dip2px(mContext, 20);
				viewTrans.setLayoutParams(lp);
			} else {
				// An empty list with a new adapter clears old suggestions, and keeps getCount and
				// the click handler from reading stale rows.
				poiList = new ArrayList<PoiItem>();
				ChangeAddressAdapter adapter = new ChangeAddressAdapter();
				lvAssociate.setAdapter(adapter);
				etInput.setHint("输入地址搜索周边厨房");
				// 消失取消按钮
				rlAssociate.setVisibility(View.GONE);
				tvCancel.setVisibility(View.INVISIBLE);
				android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lp.width = DensityUtil.dip2px(mContext, 70);
				viewTrans.setLayoutParams(lp);
			}

		}

	}

	/**
	 * 获取我的吃货地址的网络回调
	 */
	class ChangeAddressCallBack implements HttpCallBack {
		/**
		 * Chooses which response branch onSuccess runs. Only GET_MINE_ADDRESS is handled, so any
		 * other value is ignored.
		 */
		private int mCount;

		public void setCount(int count) {
			mCount = count;
		}

		@Override
		public void onCallStart() {
		}
		
		@Override
		public void onLoading(float percent) {
		}
		
		@Override
		public void onSuccess(String responseInfo) {
			switch (mCount) {

			case GET_MINE_ADDRESS: {
				try {
					// Reads "code" and "msg" first. Code 0 is parsed into Address and posted to
					// the handler, 202 is passed to loginInOtherWay, and any other code shows msg.
					// A missing field goes to the JSONException catch.
					JSONObject aObject = NBSJSONObjectInstrumentation.init(responseInfo);
					int code = aObject.getInt("code");
					String str = aObject.getString("msg");
					if (code == 0) {
						Address data = JSON.parseObject(responseInfo,
								Address.class);
						Message msg = new Message();
						msg.what = HANDLER_MINE_ADDRESS;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else if(code == 202){
						loginInOtherWay(HJChangeAddressActivity.this);
					} else {
						showToast(str);
					}
				} catch (JSONException e) {
					showToast(getResources().getString(R.string.s_no_net));
				}
			}
				break;
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			showToast(getString(R.string.s_no_net));
		}
	}

	class ChangeAddressHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// 我的吃货地址
			case HANDLER_MINE_ADDRESS: {
				showAddress(msg);
			}
				break;

			// 拉长输入框
			case 2:
				// msg.obj holds the boxed width from the animation thread, and it is read back
				// through toString.
				int width_long = Integer.valueOf(msg.obj.toString());
				android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lp.width = width_long;
				viewTrans.setLayoutParams(lp);

				// The end test uses 25dp instead of 20dp because 7dp steps may not land on 20. At
				// density 1 the last step is 70 − 7×7 = 21, which passes 21 ≤ 25.
				if (width_long <= DensityUtil.dip2px(mContext, 25)) {
					isStartAnimation = false;
					tvCancel.setVisibility(View.VISIBLE);
				}
				break;

			// 短回输入框
			case 3:
				tvCancel.setVisibility(View.INVISIBLE);
				int width_short = Integer.valueOf(msg.obj.toString());
				android.widget.LinearLayout.LayoutParams lpShort = (android.widget.LinearLayout.LayoutParams) viewTrans
						.getLayoutParams();
				lpShort.width = width_short;
				viewTrans.setLayoutParams(lpShort);

				// At density 1 the rising steps end at 20 + 7×7 = 69. That is the first value at
				// or above 65, so the flag clears on the last message.
				if (width_short >= DensityUtil.dip2px(mContext, 65)) {
					isStartAnimation = false;
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * 地图搜索结果的联想列表监听
	 */
	class setOnPoiSearchListener implements PoiSearch.OnPoiSearchListener {

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

		}

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (rCode == 0) {
				if (result != null && result.getQuery() != null) {
					if (result.getQuery().equals(query)) {
						llAssociateLoading.setVisibility(View.GONE);
						poiAssociates = result.getPois();
						if (poiAssociates != null && poiAssociates.size() > 0) {
							lvAssociate.setVisibility(View.VISIBLE);
							ChangeAddressAdapter adapter = new ChangeAddressAdapter();
							lvAssociate.setAdapter(adapter);
						} else {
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

	/**
	 * 设置当点击虚拟键盘之外的部分时要隐藏虚拟键盘
	 */
	class ChangeAddressTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			NBSEventTrace.onTouchEvent(view, event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Util.hideSoftInput(mContext, etInput);
				break;
			default:
				break;
			}
			// Returning false lets the list still scroll and receive item clicks after the
			// keyboard is hidden.
			return false;
		}

	}

}
