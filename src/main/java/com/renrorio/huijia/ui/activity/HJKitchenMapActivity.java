/*
 * Shows one kitchen on an AMap map alongside the user's location layer. Kitchen coordinates, name,
 * address and distance arrive as Intent string extras. setUpMap places a kitchen marker and
 * centres the camera on it. The activity serves as the map's LocationSource: activate starts
 * LocationManager, fixes come back through onLocationChanged, and each fix is stored and forwarded
 * to the map. onPause calls deactivate. The activity forwards its lifecycle calls to the MapView,
 * and the two buttons recentre the camera on the kitchen or on the last stored user position.
 */
package com.renrorio.huijia.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.LocationManager;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;

public class HJKitchenMapActivity extends BaseActivity implements
        LocationSource, AMapLocationListener{

    /**
     * Stays null until init obtains it from mapView, which requires mapView.onCreate to have run.
     */
    private AMap aMap;
    private MapView mapView;
    private LocationManager mLocationManager;
    /**
     * Non-null only between activate and deactivate; onLocationChanged ignores fixes while it is
     * null.
     */
    private OnLocationChangedListener mListener;
    /** 厨房的经纬度 */
    private String latitude, longitude;
    /** 厨房名称 */
    private String name;
    /** 厨房地址 */
    private String address;
    /** 厨房距离用户位置的距离 */
    private String distance;
    /** 厨房名称 */
    private TextView tvName;
    /** 厨房地址 */
    private TextView tvAddress;
    /** 厨房距离 */
    private TextView tvDistance;
    /** 重新定位 */
    private ImageView ivReLocation;
    /** 返回 */
    private ImageView ivBack;
    /** 去厨房 */
    private LinearLayout llGoKitchen;
    /** title */
    private TextView tvTitle;
    /** 第一次定位 */
    private boolean isFirst = true;
    /** 定位取到的经纬度 */
    private double mine_lat = 0;
    /**
     * Zero in both coordinates means no fix has arrived yet, which the relocate button checks
     * before moving the camera.
     */
    private double mine_lng = 0;
    /** 是否是从厨房详情页跳转过来的 */
    private boolean is_kitchen_detail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_kitchen_map);
        initStatusBar();
        mLocationManager = new LocationManager(this);
        mapView = (MapView) findViewById(R.id.i_mv_kitchen_map);
        tvName = (TextView)findViewById(R.id.i_tv_kitchen_map_name);
        tvAddress = (TextView)findViewById(R.id.i_tv_kitchen_map_address);
        ivReLocation = (ImageView)findViewById(R.id.i_iv_kitchen_map_get_location);
        llGoKitchen = (LinearLayout)findViewById(R.id.i_ll_kitchen_map_go_kitchen);
        tvDistance = (TextView)findViewById(R.id.i_tv_kitchen_map_distance);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        // The MapView must receive its own onCreate with the saved state before init calls getMap
        // on it.
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        initWhiteTitleBar(ivBack, tvTitle, "厨房地图");
        SetTypefaceUtils.setContentTypeface(tvAddress, tvDistance, tvName, tvTitle);
        getIntentData();
        // getIntentData must come first because setUpMap parses latitude and longitude. A missing
        // extra makes Double.parseDouble throw on null.
        init();
        setListener();
    }

    private void getIntentData() {
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        distance = getIntent().getStringExtra("distance");
        int kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        is_kitchen_detail = getIntent().getBooleanExtra("is_kitchen_detail", false);
        String house_number = getIntent().getStringExtra("house_number");
        tvName.setText(name);
        // 当从厨房详情页跳转到地图页时传的地址与当前首页传的地址不同需要区分
        if (is_kitchen_detail){
            tvAddress.setText(address);
        }else {
            tvAddress.setText(address + house_number);
        }
        tvDistance.setText(distance);
        ShowActivityUtils sUtils = new ShowActivityUtils(HJKitchenMapActivity.this, "KitchenMap",
                kitchen_id + "", "", "","", "", "");
        sUtils.getShowDialog();
    }

    private void init() {
        // The guard keeps the map from being configured twice, which would add a second marker.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setListener() {
        llGoKitchen.setOnClickListener(this);
        ivReLocation.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        // Recentres at the same position setUpMap uses: zoom 14, tilt 0, bearing 30.
        case R.id.i_ll_kitchen_map_go_kitchen:
            // 去厨房按钮 点击将地图中心移到厨房
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double
                    .parseDouble(latitude), Double.parseDouble(longitude)), 14, 0, 30)));
            break;
        case R.id.i_iv_kitchen_map_get_location:
            // 重新定位
            if (mine_lat != 0 && mine_lng != 0) {
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                        mine_lat, mine_lng), 14, 0, 30)));
            }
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
        // Stops location updates whenever the screen leaves the foreground, and clears mListener
        // so that late fixes are dropped.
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
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the LocationSource, with the location layer enabled below,
        // is what leads the map to call activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // The marker is added before the camera move, so the kitchen is already drawn when the
        // view settles on it.
        addMarkersToMap();
        // 设置厨房为地图中心
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double
                .parseDouble(latitude), Double.parseDouble(longitude)), 14, 0, 30)));
    }

    /**
     * 在地图上添加marker点
     */
    private void addMarkersToMap() {
        // Anchor 0.5, 0.5 centres the icon on the coordinate instead of placing its bottom edge
        // there.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)))
                .title(name)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.hj_kitchen_map_location))
                .draggable(true));
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        mLocationManager.startLocation(this);
    }

    @Override
    public void deactivate() {
        mListener = null;
        mLocationManager.stopLocation();
    }

    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps with no animation; every recentring in this class goes through here.
        aMap.moveCamera(update);

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        VdsAgent.onLocationChanged(this, amapLocation);
        // Each accepted fix overwrites mine_lat and mine_lng, so the relocate button always uses
        // the latest one.
        if (mListener != null && amapLocation != null) {
            mine_lat = amapLocation.getLatitude();
            mine_lng = amapLocation.getLongitude();
            mListener.onLocationChanged(amapLocation);
            // Only the first fix recentres, and it recentres on the kitchen, not the user. isFirst
            // is never reset, so later fixes, including those after resuming, move only the blue
            // dot.
            if (isFirst) {
                isFirst = false;
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                        Double.parseDouble(latitude), Double.parseDouble(longitude)), 14, 0, 30)));
            }
        }
    }
}
