/*
 * Lets the user pick an address either by panning a map or by typing a keyword, and returns the
 * choice to the calling screen. Location fixes update the shared global coordinates and saved
 * preferences, and center the map once. Each time the camera settles, a bounded POI search around
 * the map center fills the lower list. Typing runs a keyword POI search in the current city code
 * and shows the matches in an overlay list. Either list maps the chosen place's city and district
 * names to region ids from the local city and district tables, and only when both are found sends
 * them back with the coordinates and finishes.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.LocationManager;
import com.renrorio.huijia.db.CityDBdao;
import com.renrorio.huijia.db.DistrictDBdao;
import com.renrorio.huijia.model.CityDataItem;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.model.PoiData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HJSelectAddressActivity extends BaseActivity implements AMapLocationListener,LocationSource,AMap.OnCameraChangeListener,com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener,GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Result code passed to every setResult call here, so the caller must check for 5001 rather
	 * than a standard result code.
	 */
	private static final int BACK_POINT_TO_ADD = 5001;
    /**
     * 更改地址页面变量
     */
	private LinearLayout llBack;
	private EditText etInput;
	private View viewTrans;
	private TextView tvCancel;
	private MapView mapView; 
	private ImageView ivGetLocation;
	private AMap aMap;
	/**
	 * Callback the map hands in through activate; it is null before activation and after
	 * deactivate, and fixes reach the map's location layer only while it is set.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManager mLocationManager;
	private AMapLocation location;
	private ListView lvAssociate;
	private RelativeLayout rlAssociate;
	/**
	 * Adapter for keyword results; it keeps its own list reference, so each new poiAssociates list
	 * must be handed to it through notifyDataSetChanged(List).
	 */
	private ChangeAddressAdapter caAdapter;
	private List<PoiItem> poiAssociates;
	/**
	 * Latest keyword query; replies whose query differs from it are ignored, so answers to earlier
	 * keystrokes cannot overwrite newer ones.
	 */
	private PoiSearch.Query searchQuery;
	
	private LinearLayout llAssociateLoading;
	private LinearLayout llAssociateNoNet;
	private LinearLayout llAssociateNoData;
	private LinearLayout llBackMap;
	private ProgressDialog pdLoading;
	private String nowAddress;
	private LinearLayout llMapAddressLoading;
	private TextView tvMapAddressNodata;
	private ListView lvMapAddress;
	/**
	 * Latest map-center query, compared against each reply in onPoiSearched in the same way.
	 */
	private com.amap.api.services.poisearch.PoiSearch.Query query;
	private List<PoiItem> poiItems;
	private String geo_address;
	private List<OnlineCityItem> cList;
	private List<Tip> tList;
	/**
	 * Map-center results copied into PoiData; both ChangeAddressMapAdapter and the map list click
	 * handler read from this list.
	 */
	private List<PoiData> pois;
	private int geo_city_code;
	private int geo_district_code;
	private TextView tvTitle;
	private TextView tvFont;
	private TextView tvFont1;
	private TextView tvFont2;
	private TextView tvFont3;
	private TextView tvFont4;
	/**
	 * Counts settled camera moves; the first map row carries the [当前] tag only while this is at
	 * most 2.
	 */
	private int cameraChangeCount = 0;
	/**
	 * Stays true until the first successful fix with an active listener has centered the camera.
	 */
	private boolean isFirst = true;
	/**
	 * Tracks whether the input is empty; focusing the input shows the no-data view only while this
	 * is true.
	 */
	private boolean isEditEmpty = true;
	private Double latitude;
	private Double longtitude;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_select_address);
		mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		// The MapView gets its lifecycle onCreate before initMap calls getMap on it.
		mapView.onCreate(savedInstanceState);
		// Order matters: init creates the location manager that activate uses once initMap enables
		// the location layer, and setListener needs the aMap that initMap fetches.
		init();
		initMap();
		setListener();
		// Starts a location request at once when the network is up, in addition to the one the map
		// starts through activate.
		openGaode();
	}

	private void init() {
		mLocationManager = new LocationManager(this);
		pdLoading = new ProgressDialog(this);
		pdLoading.setMessage("正在加载中...");
		tvFont = (TextView) findViewById(R.id.i_tv_select_address_loading);
		llBack = (LinearLayout) findViewById(R.id.i_ll_change_address_back);
		etInput = (EditText) findViewById(R.id.i_et_change_address_input);
		viewTrans = findViewById(R.id.i_view_change_address_trans);
		tvCancel = (TextView) findViewById(R.id.i_change_address_edit_cancel);
		mapView = (MapView) findViewById(R.id.i_mv_change_address_map);
		ivGetLocation = (ImageView) findViewById(R.id.i_iv_change_address_get_location);
		llMapAddressLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_map_loading);
		tvMapAddressNodata = (TextView) findViewById(R.id.i_tv_change_address_map_no_data);
		lvMapAddress = (ListView) findViewById(R.id.i_lv_change_address_map_location);
		rlAssociate = (RelativeLayout) findViewById(R.id.i_rl_change_address_associate);
		lvAssociate = (ListView) findViewById(R.id.i_lv_change_address_associate_show);
		llAssociateLoading = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_loading);
		llAssociateNoNet = (LinearLayout) findViewById(R.id.i_ll_change_address_associate_no_net);
		llAssociateNoData = (LinearLayout) findViewById(R.id.i_ll_select_address_associate_no_data);
		llBackMap = (LinearLayout) findViewById(R.id.i_ll_select_address_back_map);
		tvTitle = (TextView) findViewById(R.id.i_tv_change_address_title_city);
		tvFont1 = (TextView) findViewById(R.id.i_tv_select_address_font1);
		tvFont2 = (TextView) findViewById(R.id.i_tv_select_address_font2);
		tvFont3 = (TextView) findViewById(R.id.i_tv_select_address_font3);
		tvFont4 = (TextView) findViewById(R.id.i_tv_select_address_font4);
		
		// Starts with an empty list so getCount works before any search has run.
		poiAssociates = new ArrayList<PoiItem>();
		caAdapter = new ChangeAddressAdapter(poiAssociates);
		lvAssociate.setAdapter(caAdapter);
		
        SetTypefaceUtils.setContentTypeface(tvCancel,tvFont,tvMapAddressNodata,tvTitle,etInput,tvFont1,tvFont2,tvFont3,tvFont4);
	}

	private void setListener() {
		rlAssociate.setOnClickListener(this);
		llBackMap.setOnClickListener(this);
		llBack.setOnClickListener(this);
		etInput.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		ivGetLocation.setOnClickListener(this);
		aMap.setOnCameraChangeListener(this);
		llAssociateNoNet.setOnClickListener(this);
		
		etInput.addTextChangedListener(new ChangeAddressTextWatcher());
		lvAssociate.setOnTouchListener(new ChangeAddressTouchListener());
		
		// The map list starts hidden behind the loading view until the first camera-settle search
		// replies.
		lvMapAddress.setVisibility(View.GONE);
		llMapAddressLoading.setVisibility(View.VISIBLE);
		tvMapAddressNodata.setVisibility(View.GONE);
		lvAssociate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				VdsAgent.onItemClick(this, arg0, arg1, position, arg3);
                // Rows come straight from poiAssociates, which is the list the adapter was last
                // given.
                PoiItem poi = poiAssociates.get(position);
             
                String city = poi.getCityName();
                String district = poi.getAdName();
                String add = poi.getSnippet();
                String title = poi.getTitle(); 
                
                CityDBdao cdao = new CityDBdao(mContext);
                DistrictDBdao ddao = new DistrictDBdao(mContext);
                
                List<CityDataItem> dlist = ddao.findAll();
                List<CityDataItem> list = cdao.findAll();
                

                // Both codes start at 0, which also means not found. Each loop keeps the region id
                // of the last row whose name equals the POI's name. For example, a district with
                // no matching row leaves district_code at 0, and the toast is shown instead of a
                // result.
                int city_code = 0;
                int district_code = 0;
                for (int i = 0; i < list.size(); i++) {
                	if(list.get(i).getName().equals(city)){
                		city_code = list.get(i).getRegion_id();
                	}
				}
                for (int i = 0; i < dlist.size(); i++) {
                	if(dlist.get(i).getName().equals(district)){
                		district_code = dlist.get(i).getRegion_id();
                	}
				}
                if(city_code == 0||district_code == 0){
        		    showToast("该城市未开通回家吃饭");
                }else{
            		Intent intent1 = new Intent();
            		intent1.putExtra("city_code", city_code);
            		intent1.putExtra("district_code", district_code);
            		intent1.putExtra("city_name", city);
            		intent1.putExtra("district_name", district);
            		// Strips the [当前] tag so it never reaches the returned address; the
            		// coordinates are sent as strings.
            		intent1.putExtra("address", title.replace("[当前]", ""));
            		intent1.putExtra("longitude", poi.getLatLonPoint().getLongitude()+"");
            		intent1.putExtra("latitude", poi.getLatLonPoint().getLatitude()+"");
            		intent1.putExtra("detail_address",poi.getSnippet());
            		setResult(BACK_POINT_TO_ADD, intent1);
            		finish();
                	
                }
			}

		});
		
		lvMapAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				VdsAgent.onItemClick(this, arg0, arg1, arg2, arg3);
				// Same lookup as the keyword list, but rows come from pois, which is rebuilt by
				// each map-center search.
				PoiData poi  = pois.get(arg2);
				  String city = poi.getCityName();
	                String district = poi.getAdName();
	                String add = poi.getSnippet();
	                String title = poi.getTitle(); 
	             
	                CityDBdao cdao = new CityDBdao(mContext);
	                DistrictDBdao ddao = new DistrictDBdao(mContext);
	                
	                List<CityDataItem> dlist = ddao.findAll();
	                List<CityDataItem> list = cdao.findAll();

	                int city_code = 0;
	                int district_code = 0;
	                for (int i = 0; i < list.size(); i++) {
	                	if(list.get(i).getName().equals(city)){
	                		city_code = list.get(i).getRegion_id();
	                	}
					}
	                for (int i = 0; i < dlist.size(); i++) {
	                	if(dlist.get(i).getName().equals(district)){
	                		district_code = dlist.get(i).getRegion_id();
	                	}
					}
	                if(city_code == 0||district_code == 0){
	        		    showToast("该城市未开通回家吃饭");
	                }else{
	            		Intent intent1 = new Intent();
	            		intent1.putExtra("city_code", city_code);
	            		intent1.putExtra("district_code", district_code);
	            		intent1.putExtra("city_name", city);
	            		intent1.putExtra("district_name", district);
	            		// The tag can be present here because ChangeAddressMapAdapter writes it
	            		// into the first row's stored title.
	            		intent1.putExtra("address", poi.getTitle().replace("[当前]", ""));
	            		intent1.putExtra("longitude", poi.getLongitude()+"");
	            		intent1.putExtra("latitude", poi.getLatitude()+"");
	            		intent1.putExtra("detail_address",poi.getSnippet());
	            		setResult(BACK_POINT_TO_ADD, intent1);
	            		finish();
	                	
	                }
				//更改地址跳转	
			}

		});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.i_ll_change_address_back:
			//返回结束
			finish();
			break;
		case R.id.i_et_change_address_input:
			//输入框，获得焦点
			rlAssociate.setVisibility(View.VISIBLE);
			// Shows the no-data view on focus only when nothing has been typed yet.
			if(isEditEmpty){
				llAssociateNoData.setVisibility(View.VISIBLE);
			}
			llAssociateLoading.setVisibility(View.GONE);
			// The spacer shrinks to 20dp while editing to make room for the cancel button, and
			// widens back to 70dp when editing ends.
			LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			params5.width = DensityUtil.dip2px(mContext, 20);
			viewTrans.setLayoutParams(params5);
			tvCancel.setVisibility(View.VISIBLE);
			etInput.setHint("");
			break;
		case R.id.i_change_address_edit_cancel:
			//取消修改地址输入
			llBackMap.setVisibility(View.GONE);
			Util.hideSoftInput(mContext, etInput);
			rlAssociate.setVisibility(View.GONE);
			isEditEmpty = true;
			etInput.setText("");
			lvAssociate.setVisibility(View.GONE);
			LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			params6.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(params6);
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setHint(getString(R.string.s_select_address_top));
			break;
		case R.id.i_ll_select_address_back_map:
			//取消修改地址输入
			llBackMap.setVisibility(View.GONE);
			Util.hideSoftInput(mContext, etInput);
			rlAssociate.setVisibility(View.GONE);
			isEditEmpty = true;
			etInput.setText("");
			lvAssociate.setVisibility(View.GONE);
			LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
			params7.width = DensityUtil.dip2px(mContext, 70);
			viewTrans.setLayoutParams(params7);
			tvCancel.setVisibility(View.INVISIBLE);
			etInput.setHint(getString(R.string.s_select_address_top));
			break;
		case R.id.i_iv_change_address_get_location:
			//获得地址
			cameraChangeCount = 1;
			// NOW_COORDINATE is stored as longitude,latitude, so index 1 is read as latitude and
			// index 0 as longitude; zoom 18, bearing 0 and tilt 30 match the first-fix view.
			changeCamera(
					CameraUpdateFactory.newCameraPosition(new CameraPosition(
							new LatLng(Double.parseDouble(GlobalParams.NOW_COORDINATE.split(",")[1]),
									Double.parseDouble(GlobalParams.NOW_COORDINATE.split(",")[0])),
							18, 0, 30)));
			break;
		case R.id.i_ll_change_address_associate_no_net:
			//联网获得联想结果
			String s = etInput.getText().toString();
			if(!StringUtils.isEmpty(s.toString())){
				getAssociateFromNet(s);
				tvCancel.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				params4.width = DensityUtil.dip2px(mContext, 20);
				viewTrans.setLayoutParams(params4);
			} else{
				llBackMap.setVisibility(View.GONE);
				isEditEmpty = true;
				rlAssociate.setVisibility(View.GONE);
				tvCancel.setVisibility(View.INVISIBLE);
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				params2.width = DensityUtil.dip2px(mContext, 70);
				viewTrans.setLayoutParams(params2);
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	/**
	 * Fetches the map once and configures it; the null check keeps repeat calls from running setup
	 * again.
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}
	private void setUpMap() {
		// Custom location marker with a transparent accuracy circle.
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.TRANSPARENT);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		myLocationStyle.strokeWidth(1.0f);
		
		aMap.setMyLocationStyle(myLocationStyle);
		// Registers this activity as the location source; enabling the location layer below makes
		// the map call activate.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
	}
	
	/**
	 * Shows the title and snippet of each keyword result in data.
	 */
	class ChangeAddressAdapter extends BaseAdapter{
		private List<PoiItem> data;

		public ChangeAddressAdapter(List<PoiItem> list) {
			this.data = list;
		}
		/**
		 * Replaces the backing list before notifying. This is needed because callers assign new
		 * list objects to poiAssociates instead of changing the old one.
		 */
		public void notifyDataSetChanged(List<PoiItem> list) {
			this.data = list;
			super.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return data.size();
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
			View view = View.inflate(mContext, R.layout.ui_change_address_associate_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_address);
			PoiItem item = data.get(position);
            tvName.setText(item.getTitle());
            tvAddress.setText(item.getSnippet());
            SetTypefaceUtils.setContentTypeface(tvName,tvAddress);
			return view;
		}
	}
	/**
	 * Drives the keyword search from every text change.
	 */
	class ChangeAddressTextWatcher implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Non-empty text starts a new search on each keystroke. Empty text swaps in a fresh
			// empty list, hides the overlay and restores the 70dp spacer.
			if(!StringUtils.isEmpty(s.toString())){
				isEditEmpty = false;
				getAssociateFromNet(s);
				tvCancel.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				params5.width = DensityUtil.dip2px(mContext, 20);
				viewTrans.setLayoutParams(params5);
			} else{
				isEditEmpty = true;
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
				LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewTrans.getLayoutParams();
				params3.width = DensityUtil.dip2px(mContext, 70);
				viewTrans.setLayoutParams(params3);
			}
		}
	}
	/**
	 * Shows the overlay with every result view hidden first, then either shows loading and starts
	 * an asynchronous search, or shows the no-network view.
	 */
	public void getAssociateFromNet(CharSequence s) {
		this.rlAssociate.setVisibility(View.VISIBLE);
		this.llAssociateNoNet.setVisibility(View.GONE);
		this.lvAssociate.setVisibility(View.GONE);
		this.llAssociateNoData.setVisibility(View.GONE);
		if(CheckNetUtils.checkNet(mContext)){
			this.llAssociateLoading.setVisibility(View.VISIBLE);
			String newText = s.toString();  
			searchQuery =  new PoiSearch.Query(newText, "", GlobalParams.NOW_CITY_CODE);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            searchQuery.setPageSize(20);// 设置每页最多返回多少条poiitem  
            searchQuery.setPageNum(0);// 设置查第一页  
		    
            PoiSearch poiSearch = new PoiSearch(this, searchQuery);  
            poiSearch.setOnPoiSearchListener(new com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener() {  
                
				@Override
				public void onPoiSearched(PoiResult result, int code) {
					if (code == 0) {  
						if (result != null && result.getQuery() != null) {  
							// A reply is used only if it answers the latest query and the input
							// still has text, so a late reply after the field was cleared is
							// dropped.
							if (result.getQuery().equals(searchQuery)&&!StringUtils.isEmpty(etInput.getText().toString())) {
								llAssociateLoading.setVisibility(View.GONE);
								poiAssociates = result.getPois();  
								// 取得第一页的poiitem数据，页数从数字0开始  
								List<String> ks = result.getSearchSuggestionKeywords(); 
								// An empty match list shows the no-data view plus the back-to-map
								// view.
								if (poiAssociates != null && poiAssociates.size() > 0) {  
									llBackMap.setVisibility(View.GONE);
									lvAssociate.setVisibility(View.VISIBLE);
									if (caAdapter != null) {
										caAdapter.notifyDataSetChanged(poiAssociates);
									} else {
										caAdapter = new ChangeAddressAdapter(poiAssociates);
										lvAssociate.setAdapter(caAdapter);
									}
								} else { 
									llAssociateNoData.setVisibility(View.VISIBLE);
									llBackMap.setVisibility(View.VISIBLE);
								}  
							}  
						} else {  
							// A missing result or query ends loading with the no-data view, as
							// does a non-zero code below.
							llAssociateLoading.setVisibility(View.GONE);
							llAssociateNoData.setVisibility(View.VISIBLE);
						}  
					} else {  
						llAssociateLoading.setVisibility(View.GONE);
						llAssociateNoData.setVisibility(View.VISIBLE);
					}  
				  
				}
				@Override
				public void onPoiItemSearched(PoiItem arg0, int arg1) {
					
				} 
			});// 设置数据返回的监听器  
            poiSearch.searchPOIAsyn();// 开始搜索  
		} else{
			this.llAssociateNoNet.setVisibility(View.VISIBLE);
			this.lvAssociate.setVisibility(View.GONE);
		}
	}
	/**
	 * Hides the soft keyboard when the keyword list is touched; returning false lets the list
	 * still scroll and handle clicks.
	 */
	class ChangeAddressTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Util.hideSoftInput(mContext,etInput);
				break;

			default:
				break;
			}
			return false;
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
		// Stopping location on pause clears mListener, so any later fixes update the globals and
		// preferences but not the map.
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
	 * Moves the camera at once, without animation.
	 */
	private void changeCamera(CameraUpdate update) {
		aMap.moveCamera(update);
	}

	protected void openGaode() {
		if (CheckNetUtils.checkNet(mContext)) {
			mLocationManager.startLocation(this);
		}
	}
	protected void getPointFromGaode() {
		
		
	}
	@Override
	public void onCameraChange(CameraPosition position) {

	}
	/**
	 * Each settle shows the loading view and searches POIs of any keyword and type within 1000
	 * meters of the new center, 10 per page; onPoiSearched receives the reply.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		cameraChangeCount++;
		llMapAddressLoading.setVisibility(View.VISIBLE);
		tvMapAddressNodata.setVisibility(View.GONE);
		lvMapAddress.setVisibility(View.GONE);
		LatLng target = position.target;
		// Reassigning query makes replies to earlier settles fail the equality check in
		// onPoiSearched.
		query = new com.amap.api.services.poisearch.PoiSearch.Query("", "", "");
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(0);// 设置查第一页

		com.amap.api.services.poisearch.PoiSearch poiSearch = new com.amap.api.services.poisearch.PoiSearch(this, query);
		poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(target.latitude, target.longitude), 1000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
		
		
	}
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		mLocationManager.startLocation(this);
	}
	@Override
	public void deactivate() {
		mListener = null;
		mLocationManager.stopLocation();
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
		VdsAgent.onLocationChanged(this, location);
		// Only fixes with error code 0 are used.
		if (location != null && location.getErrorCode() == 0) {
			
			// Saved as longitude,latitude; the locate button in onClick reads it in that order.
			GlobalParams.NOW_COORDINATE = location.getLongitude()+","+location.getLatitude();
			GlobalParams.NOW_CITY_NAME = location.getCity();
			String address = location.getPoiName();
			// Names longer than 10 characters are cut to 10 plus "...", so a 14-character name
			// becomes 13 characters.
			if(address.length()>10){
				address = address.substring(0, 10);
				address += "...";
			}
			SharedPreferences.Editor editor = mSp.edit();
			editor.putString("user_city", GlobalParams.NOW_CITY_NAME);
			editor.putString("user_address", address);
			editor.putString("user_location", GlobalParams.NOW_COORDINATE);
			
			editor.commit();
			// Forwarding the fix and the one-time camera move both need the map's callback, which
			// exists only between activate and deactivate.
			if (mListener != null && location != null) {
				mListener.onLocationChanged(location);
				if(isFirst){
					isFirst = false;
					this.location = location;
					changeCamera(
						CameraUpdateFactory.newCameraPosition(new CameraPosition(
								new LatLng(location.getLatitude(), location.getLongitude()),
								18, 0, 30)));
				}
			}
		}
	}
	@Override
	public void onPoiItemSearched(PoiItem item, int code) {}
	@Override
	public void onPoiSearched(PoiResult result, int code) {
		// Loading ends for every reply; a reply for a stale query leaves the list hidden.
		llMapAddressLoading.setVisibility(View.GONE);
		if (code == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果  
                if (result.getQuery().equals(query)) {// 是否是同一条  
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始  
                    if (poiItems != null && poiItems.size() > 0) {
                    	lvMapAddress.setVisibility(View.VISIBLE);
                    	tvMapAddressNodata.setVisibility(View.GONE);
                    	// Copies each PoiItem into a fresh PoiData list and installs a new
                    	// adapter, so the adapter and the map list click handler both read this
                    	// same pois.
                    	pois = new ArrayList<PoiData>();
                    	for (int i = 0; i < poiItems.size(); i++) {
                    		PoiItem item = poiItems.get(i);
                    		PoiData poi = new PoiData();
                    		poi.setAdName(item.getAdName());
                    		poi.setCityName(item.getCityName());
                    		poi.setLatitude(item.getLatLonPoint().getLatitude());
                    		poi.setLongitude(item.getLatLonPoint().getLongitude());
                    		poi.setSnippet(item.getSnippet());
                    		poi.setTitle(item.getTitle());
							pois.add(poi);
						}
                    	ChangeAddressMapAdapter addressMapAdapter = new ChangeAddressMapAdapter();
                    	lvMapAddress.setAdapter(addressMapAdapter);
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
	 * Renders pois, marking the first row as the current spot while cameraChangeCount is at most
	 * 2.
	 */
	class ChangeAddressMapAdapter extends BaseAdapter{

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
			View view = View.inflate(mContext, R.layout.ui_change_address_associate_item, null);
			
			TextView tvName = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_name);
			TextView tvAddress = (TextView) view.findViewById(R.id.i_tv_change_address_map_item_address);
			PoiData poi = pois.get(position);
			// Stripping the tag first keeps it from doubling, since getView runs again on scroll
			// and the title is written back into the same PoiData.
			if(position == 0){
				poi.setTitle(poi.getTitle().replace("[当前]", ""));
			}
			if(cameraChangeCount<=2&&position == 0){
				
				poi.setTitle("[当前]"+poi.getTitle());
			}
			// Tagged rows get the highlight color; all other rows get the normal item color.
			if(poi.getTitle().contains("[当前]")){
				tvName.setTextColor(getResources().getColor(R.color.c_home_city_font));
			}else{
				tvName.setTextColor(getResources().getColor(R.color.c_home_item_kitchen_name));
			}
			tvName.setText(poi.getTitle());
			// Shows the district name directly followed by the snippet.
			tvAddress.setText(poi.getAdName()+poi.getSnippet());
			SetTypefaceUtils.setContentTypeface(tvName,tvAddress);
			return view;
		}
		
	}
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int arg1) {}
	@Override
	public void onGeocodeSearched(GeocodeResult result, int code) {
		pdLoading.dismiss();
        if (code == 0) {  
            
            List<GeocodeAddress> address = result.getGeocodeAddressList();  
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size()>0) {  
            	GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
            	// Index 0 of the point's string form is read as latitude and index 1 as longitude.
            	String[] latandlong = geocodeAddress.getLatLonPoint().toString().split(",");
            	
            	Intent intent1 = new Intent();
        		intent1.putExtra("city_code", geo_city_code);
        		intent1.putExtra("district_code", geo_district_code);
        		intent1.putExtra("city_name", geocodeAddress.getCity());
        		intent1.putExtra("district_name", geocodeAddress.getDistrict());
        		intent1.putExtra("address", geo_address);
        		intent1.putExtra("longitude", latandlong[1]);
        		intent1.putExtra("latitude", latandlong[0]);
        		// The detail address joins city, district and building names with no separator.
        		intent1.putExtra("detail_address", geocodeAddress.getCity()+geocodeAddress.getDistrict()+geocodeAddress.getBuilding());
        		setResult(BACK_POINT_TO_ADD, intent1);
        		finish();
        	
            	
            } else {
                showToast("获取不到该地址信息");
            }  
        }
	}
}
