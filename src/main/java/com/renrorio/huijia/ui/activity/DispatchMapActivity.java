/*
 * Shows one order's delivery on an AMap map: markers for the courier and for either the customer
 * or the kitchen, plus the courier's name, a call button and a distance line. Once the map reports
 * it has loaded, initData requests the order trace, and getOrderTraceCallBack reads the stored
 * reply from mModel and hands it to initlagLng to draw markers and fit the camera. The refresh
 * button clears the map and asks for the order status instead; getOrderStatusCallBack stores the
 * new status in state and then requests the trace again. Which destination is drawn depends on
 * state, and stateDistr decides only when state is none of 400, 401, 402 or 500.
 */
package com.renrorio.huijia.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.trace.TraceLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.OrderStatus;
import com.renrorio.huijia.model.OrderTrace;
import com.renrorio.huijia.model.OrderTraceData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.HJTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送地图
 */
public class DispatchMapActivity extends BaseActivity<SingleControl> implements AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    HJTextView tvTitle;
    @Bind(R.id.tv_refresh)
    HJTextView tvRefresh;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.courier_name)
    TextView mCourierName;
    @Bind(R.id.courier_call)
    ImageView mCourierCall;
    @Bind(R.id.courier_km)
    TextView mCourierKm;
    /**
     * Order number from the intent extra order_no; it is sent with both the trace request and the
     * status request.
     */
    private String order_no;
    /**
     * Starts from the status extra, or 0 if that is absent, and is replaced by each successful
     * status refresh; initlagLng switches on it.
     */
    private int state;//订单状态
    /**
     * From the stateDistr extra, default 0; only consulted when state is none of 400, 401, 402 or
     * 500, and there the value 2 selects the kitchen point.
     */
    private int stateDistr;//配送状态
    private AMap aMap;
    /**
     * Last successful trace data; stays null until a reply with code 0 and non-null data arrives,
     * so the call button does nothing before then.
     */
    private OrderTraceData mData;
    private GeocodeSearch geocoderSearch;
    String addressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_map);
        ButterKnife.bind(this);
        // MapView needs its own onCreate with the saved state before getMap is used; the lifecycle
        // methods below forward to it in the same way.
        mapView.onCreate(savedInstanceState);
        order_no = getIntent().getStringExtra("order_no");
        state = getIntent().getIntExtra("status", 0);
        stateDistr = getIntent().getIntExtra("stateDistr", 0);
        setClickListener(ivBack, tvRefresh, mCourierCall);
        // Creates the geocoder and registers the marker listener together with the map, so this
        // activity receives both kinds of callbacks.
        if (aMap == null) {
            aMap = mapView.getMap();
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            aMap.setOnMarkerClickListener(this);
        }
        // initLoc only registers a load listener, so the first trace request waits until the map
        // has loaded.
        initLoc();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    private void initData() {
        mControl.getOrderTrace(order_no);
    }

    public void getOrderTraceCallBack() {
        // Reads the reply stored under the key getOrderTrace; a non-zero code or missing data
        // leaves the screen and mData unchanged.
        OrderTrace entity = (OrderTrace) mModel.get("getOrderTrace");
        if (entity.getCode() == 0 && entity.getData() != null) {
            mData = entity.getData();
            if (!TextUtils.isEmpty(mData.getDm_name())) {
                mCourierName.setText("配送员：" + mData.getDm_name());
            }
            initlagLng(mData);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO agent before the activity handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_refresh:
                if (aMap != null) {
                    // Removes the markers and polylines so the redraw after the status reply does
                    // not stack on the old ones.
                    aMap.clear();
                    aMap.reloadMap();
                    // Asks for the status, not the trace; the trace request follows from
                    // getOrderStatusCallBack once the status is known.
                    mControl.getOrderStatus(order_no);
                }
                break;
            case R.id.courier_call:
                if (mData != null && !TextUtils.isEmpty(mData.getDm_phone())) {
                    NavigateManager.startPhoneActivity(DispatchMapActivity.this, mData.getDm_phone());
                }
                break;
            default:
                break;
        }
    }

    public void getOrderStatusCallBack() {
        OrderStatus orderStatus = (OrderStatus) mModel.get("OrderStatus");
        if (orderStatus != null) {
            // Code 202 goes to loginInOtherWay, and any other non-zero code shows the server
            // message. A null body, or null data with code 0, is ignored.
            if (orderStatus.getCode() == 202) {
                loginInOtherWay(DispatchMapActivity.this);
            } else if (orderStatus.getCode() != 0) {
                showToast(orderStatus.getMsg());
            } else if (orderStatus.getData() != null) {
                // Example: a refreshed status of 400 makes the next initlagLng draw the kitchen
                // point and use 家厨 in the distance line.
                state = orderStatus.getData().getOrder_status();
                initData();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and in onDestroy it is destroyed before the
        // activity's own teardown.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * 设置一些amap的属性
     */
    private void initLoc() {
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        // The load callback starts the first data load, so markers and camera moves run only on a
        // map that has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                initData();
            }
        });
    }

    /**
     * 定位相关
     */
    public void initlagLng(OrderTraceData data) {
        if (data != null) {
            LatLngBounds.Builder build = LatLngBounds.builder();
            // Default subject for the distance text; it changes to 家厨 only when the kitchen point
            // is the target.
            String from = "您";
            if (!TextUtils.isEmpty(data.getWalk_point())) {
                // Points arrive as longitude,latitude: "116.40,39.90" gives LatLng(39.90, 116.40).
                // Text that does not split into exactly two parts is skipped, while a part that is
                // not a number makes Double.valueOf throw NumberFormatException.
                String[] split = data.getWalk_point().split(",");
                if (split.length == 2) {
                    LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                    // The walk point gets the send icon whenever it is present, whatever the
                    // status.
                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_send, latLng));
                    build.include(latLng);
                }
            }
            // Status 401, 402 or 500 targets the user point, 400 targets the kitchen point, and
            // any other status falls through to stateDistr.
            switch (state) {
                case 401:
                case 402:
                case 500:
                    if (!TextUtils.isEmpty(data.getUser_point())) {
                        String[] split = data.getUser_point().split(",");
                        if (split.length == 2) {
                            LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                            aMap.addMarker(getMarkerOptions(R.drawable.ic_map_user, latLng));
                            build.include(latLng);
                        }
                    }
                    from = "您";
                    break;
                case 400:
                    if (!TextUtils.isEmpty(data.getKitchen_point())) {
                        String[] split = data.getKitchen_point().split(",");
                        if (split.length == 2) {
                            LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                            aMap.addMarker(getMarkerOptions(R.drawable.ic_map_kitchen, latLng));
                            build.include(latLng);
                        }
                    }

                    from = "家厨";
                    break;
                default:
                    // With stateDistr 2 the kitchen point is shown as for status 400; any other
                    // value shows the user point and keeps the subject 您.
                    switch (stateDistr) {
                        case 2:
                            if (!TextUtils.isEmpty(data.getKitchen_point())) {
                                String[] split = data.getKitchen_point().split(",");
                                if (split.length == 2) {
                                    LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_kitchen, latLng));
                                    build.include(latLng);
                                }
                            }
                            from = "家厨";
                            break;
                        default:
                            if (!TextUtils.isEmpty(data.getUser_point())) {
                                String[] split = data.getUser_point().split(",");
                                if (split.length == 2) {
                                    LatLng latLng = new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0]));
                                    aMap.addMarker(getMarkerOptions(R.drawable.ic_map_user, latLng));
                                    build.include(latLng);
                                }
                            }
                            break;
                    }

                    break;
            }
            // Fits the camera to every point added above, with 50dp of padding on two sides and
            // 170dp on the other two.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(build.build(), DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 50), DensityUtil.dip2px(this, 170), DensityUtil.dip2px(this, 170)));
            // Reads distance from mData, which getOrderTraceCallBack sets to the same object
            // before calling here. Example: subject 家厨 and distance 1.2km give 距家厨实际距离约 1.2km,
            // with the number in red.
            if (!TextUtils.isEmpty(mData.getDistance())) {
                mCourierKm.setText(Html.fromHtml("距" + from + "实际距离约 <font color='#ea4d45'>" + mData.getDistance() + "</font>"));
            }
        }
    }

    /**
     * 获取MarkerOptions
     */
    private MarkerOptions getMarkerOptions(int resId, LatLng latLng) {
        // Sets only the icon from a drawable resource and the position; all other marker settings
        // keep the library defaults.
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(resId));
        options.position(latLng);
        return options;
    }

    /**
     * 配送轨迹
     */
    public void getPolyline(List<String> list) {
        // A null or empty list draws nothing.
        if (list != null && list.size() > 0) {
            List<LatLng> latLngs = new ArrayList<>();
            List<TraceLocation> traceLocationList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Same longitude,latitude order as in initlagLng; entries without exactly two
                // parts are left out of the line.
                String[] split = list.get(i).split(",");
                if (split != null && split.length == 2) {
                    latLngs.add(new LatLng(Double.valueOf(split[1]), Double.valueOf(split[0])));
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(Double.valueOf(split[1]));
                    traceLocation.setLongitude(Double.valueOf(split[0]));
                    traceLocationList.add(traceLocation);
                }
            }
            // Draws a dotted red line, 7 pixels wide, through the parsed points in list order.
            aMap.addPolyline(new PolylineOptions().setDottedLine(true).addAll(latLngs).width(7).color(Color.RED));
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets AMap run its default marker click behaviour.
        return false;
    }
}
