/*
 * Shows one kitchen on a 2D map together with the user's live position. The kitchen's coordinates,
 * name, address and distance arrive as intent extras, with the coordinates as strings that are
 * parsed each time the marker or a camera move needs them. The activity acts as the map's location
 * source: activation starts location updates, and each fix is saved as the user's position and
 * forwarded to the map's listener. The first fix centres the camera on the kitchen. Pausing stops
 * updates, and each lifecycle step shown is forwarded to the MapView.
 */
package com.renrorio.huijia.ui;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;

public class HJKitchenMapActivity extends HJBaseActivity implements LocationSource,
		AMapLocationListener {
	private MapView mapView;
	private AMap aMap;
	private LinearLayout llBack,llGoKitchen;
	
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Set until the first usable fix arrives and cleared there, so only that fix recentres the
	 * camera.
	 */
	private boolean isFirst = true;
	/**
	 * Listener supplied by the map in activate; null before that and after deactivate, and fixes
	 * that arrive while it is null are ignored.
	 */
	private OnLocationChangedListener mListener;

	private ImageView ivReLocation;
	
	/**
	 * Last known user position; a value of 0 means no fix yet, so the relocate button does nothing
	 * until a fix with both values nonzero arrives.
	 */
	private double mine_lat = 0,mine_lng=0;
	
	/**
	 * Kitchen coordinates as strings; Double.parseDouble throws if either is null or not numeric,
	 * and the first parse happens in setUpMap during onCreate.
	 */
	private String latitude,longitude;
	
	private String name;
	private String address;
	private String distance;
	private boolean is_kitchen_detail = false;
	
	private TextView tvName,tvAddress,tvDistance,tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_kitchen_map);
		mapView = (MapView)findViewById(R.id.i_mv_kitchen_map);
		llBack = (LinearLayout)findViewById(R.id.i_ll_kitchen_map_back);
		tvName = (TextView)findViewById(R.id.i_tv_kitchen_map_name);
		tvAddress = (TextView)findViewById(R.id.i_tv_kitchen_map_address);
		ivReLocation = (ImageView)findViewById(R.id.i_iv_kitchen_map_get_location);
		llGoKitchen = (LinearLayout)findViewById(R.id.i_ll_kitchen_map_go_kitchen);
		tvDistance = (TextView)findViewById(R.id.i_tv_kitchen_map_distance);
		tvTitle = (TextView)findViewById(R.id.i_tv_kitchen_map_title);
		// mapView.onCreate runs before init calls getMap, matching the lifecycle forwarding in the
		// other overrides.
		mapView.onCreate(savedInstanceState);
		tvAddress.setTypeface(HJApplication.contentTf);
		tvDistance.setTypeface(HJApplication.contentTf);
		tvName.setTypeface(HJApplication.titleTf);
		tvTitle.setTypeface(HJApplication.titleTf);
		
		getIntentData();
		init();
		setListener();
	}
	
	private void getIntentData(){
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		name = getIntent().getStringExtra("name");
		address = getIntent().getStringExtra("address");
		distance = getIntent().getStringExtra("distance");
		int kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
		// Defaults to false when the extra is absent.
		is_kitchen_detail = getIntent().getBooleanExtra("is_kitchen_detail", false);
		String house_number = getIntent().getStringExtra("house_number");
		tvName.setText(name);
		// Coming from the kitchen detail screen, the address is shown as given; otherwise
		// house_number is appended with no separator.
		if(is_kitchen_detail){
			tvAddress.setText(address);
		}else{
			tvAddress.setText(address+house_number);
		}
		tvDistance.setText(distance);
		
		// Same dialog helper as other screens, here under the page key "KitchenMap".
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, 
				"KitchenMap", kitchen_id+"", "", "", "", "", "");
		sUtils.getShowDialog();
	}
	
	private void init(){
		// Only the first call fetches and configures the map, so the marker and location style are
		// set up once.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}
	
	private void setListener(){
		llGoKitchen.setOnClickListener(this);
		ivReLocation.setOnClickListener(this);
		llBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
		case R.id.i_ll_kitchen_map_go_kitchen:
			// Both buttons use zoom 18, tilt 0 and bearing 30. This one targets the kitchen
			// coordinates, and the relocate button targets the last saved fix.
			CameraPosition c = new CameraPosition(new LatLng(Double.parseDouble(latitude), 
					Double.parseDouble(longitude)), 18, 0, 30);
			changeCamera(CameraUpdateFactory.newCameraPosition(c));
			break;
		case R.id.i_ll_kitchen_map_back:
			finish();
			break;
		case R.id.i_iv_kitchen_map_get_location:
			if(mine_lat!=0 && mine_lng !=0){
				CameraPosition c1 = new CameraPosition(new LatLng(mine_lat, mine_lng), 18, 0, 30);
				changeCamera(CameraUpdateFactory.newCameraPosition(c1));
			}
			break;
		default:
			break;
		}
		super.onClick(v);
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
		// Stops location updates while the screen is not visible.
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
	private void setUpMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
	    // Custom icon for the user's position, with the accuracy circle's border and fill made
	    // transparent.
	    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
	        fromResource(R.drawable.location_marker));
	    myLocationStyle.strokeColor(Color.TRANSPARENT);
	  myLocationStyle.radiusFillColor(Color.TRANSPARENT);
	    myLocationStyle.strokeWidth(1f);
	    aMap.setMyLocationStyle(myLocationStyle);
		// With this activity set as the location source and my-location enabled, the map calls
		// activate and receives fixes through the listener it passes in.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
		addMarkersToMap();
	}

	private void addMarkersToMap() {
		aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(new LatLng(Double.parseDouble(latitude), 
						Double.parseDouble(longitude)))
				.title(name)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.hj_kitchen_map_location))
						.draggable(true));
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (mAMapLocationManager == null) {
			// Asks the "lbs" provider for updates every 2000 ms or 10 m; the null check keeps
			// repeated activate calls from registering twice.
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			// Removes this listener before destroying the proxy; nulling the field lets the next
			// activate create a fresh one.
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

	private void changeCamera(CameraUpdate update) {
		aMap.moveCamera(update);

	}

	/**
	 * Platform Location callback, left empty; fixes are handled by the AMapLocation overload
	 * below.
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
	public void onLocationChanged(AMapLocation aLocation) {
		if (mListener != null && aLocation != null) {
			mine_lat = aLocation.getLatitude();
			mine_lng = aLocation.getLongitude();
			mListener.onLocationChanged(aLocation);
			if (isFirst) {
				isFirst = false;
				// The first fix moves the camera to the kitchen, not to the user; the user's
				// position is still drawn by the map through mListener.
				CameraPosition camera = new CameraPosition(new LatLng(
						Double.parseDouble(latitude), 
						Double.parseDouble(longitude)), 18, 0, 30);
				changeCamera(CameraUpdateFactory.newCameraPosition(camera));
			}
		}
	}
}
