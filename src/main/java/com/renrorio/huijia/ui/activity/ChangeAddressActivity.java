/*
 * Screen for choosing a delivery location, run in one of two modes taken from the "from" intent
 * extra. In "change" mode, picking a nearby place, a saved address or the current GPS fix writes
 * the new location into `GlobalParams` and `HomeLocationManager`, posts "type_location_updated" on
 * the EventBus and closes the screen. In "select" mode, picking a place returns its city,
 * district, coordinates and address to the caller as an activity result. Place lists come from
 * asynchronous AMap POI searches: one around the cached coordinate and one for each keyword typed.
 * Replies are matched against `mLatestQuery` so that only the newest one is shown. The text of
 * `tvLocation` itself serves as the locate-state flag, read back by the click handlers.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.AddressAroundAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.control.manager.LocationManager;
import com.renrorio.huijia.model.Address;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.LocationUpdatedEntity;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.RecommendDishSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendKitchenSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendNormalSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendStorySharedPreferences;
import com.renrorio.huijia.utils.AnimUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.LoadingLayout;
import com.renrorio.huijia.view.OnlineCityView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeAddressActivity extends BaseActivity<SingleControl>
        implements PoiSearch.OnPoiSearchListener, AMapLocationListener {

    @Bind(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.iv_clear_content)
    ImageView ivClearContent;
    @Bind(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @Bind(R.id.tv_location_title)
    TextView tvLocationTitle;
    @Bind(R.id.tv_location_again)
    TextView tvLocationAgain;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_my_address_title)
    TextView tvMyAddressTitle;
    @Bind(R.id.tv_add_address)
    TextView tvAddAddress;
    @Bind(R.id.rl_my_address)
    RelativeLayout rlMyAddress;
    @Bind(R.id.divider_my_address)
    View dividerMyAddress;
    @Bind(R.id.ll_my_address_container)
    LinearLayout llMyAddressContainer;
    @Bind(R.id.tv_my_address_more)
    TextView tvMyAddressMore;
    @Bind(R.id.ll_location_address)
    LinearLayout llLocationAddress;
    @Bind(R.id.tv_address_around_title)
    TextView tvAddressAroundTitle;
    @Bind(R.id.divider_address_around)
    View dividerAddressAround;
    @Bind(R.id.tv_address_around_loading)
    TextView tvAddressAroundLoading;
    @Bind(R.id.ll_address_around_loading)
    LinearLayout llAddressAroundLoading;
    @Bind(R.id.lv_address_around)
    ListViewForScrollView lvAddressAround;
    @Bind(R.id.ll_address_list)
    LinearLayout llAddressList;
    @Bind(R.id.sv_content_view)
    ScrollView svContentView;
    @Bind(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.ocv_city)
    OnlineCityView ocvCity;
    @Bind(R.id.iv_city_arrow)
    ImageView ivCityArrow;
    @Bind(R.id.iv_my_address_more_arrow)
    ImageView ivMyAddressMoreArrow;
    @Bind(R.id.ll_my_address_more)
    LinearLayout llMyAddressMore;

    /**
     * Number of saved addresses left visible when the list is collapsed. The "more" toggle
     * compares child indices against this limit.
     */
    private static final int MY_ADDRESS_COUNT_LIMIT = 3;
    /**
     * The text values of these two constants double as state markers. The click handlers compare
     * `tvLocation`'s text against them to tell "locating" and "failed" apart from "fix shown".
     */
    private static final String RES_LOCATING = "定位中...";
    private static final String RES_LOCATE_FAILED = "定位失败";
    /**
     * Request code checked in `onActivityResult` to reload the saved addresses once login returns.
     */
    private static final int GOTO_LOGIN = 2004;

    private Activity mActivity;
    private OnlineCityItem mOnlineCityItem;
    private AddressAroundAdapter mAdapter;
    /**
     * Holds the first non-empty POI result set that arrives. Clearing or cancelling a keyword
     * search shows it again.
     */
    private List<PoiItem> poiList = new ArrayList<>();
    private HomeLocationManager mHomeLocationManager;
    /**
     * Built on every successful fix and null until the first one. Tapping `tvLocation` applies it
     * as the current location.
     */
    private LocationUpdatedEntity mLocationAgainEntity;
    private LocationManager mLocationManager;
    /**
     * The most recently issued POI query. `onPoiSearched` displays only the reply whose query
     * equals this one.
     */
    private PoiSearch.Query mLatestQuery;
    /**
     * Mode flag, replaced in `initData` by the "from" extra. Only "change" and "select" are acted
     * on.
     */
    private String from = "change";

    /**
     * The order matters: `initData` sets `from` and the managers that `initView` reads, and the
     * views must be bound before any of them run. The nearby search runs only in "change" mode.
     * For a logged-in user the saved-address header is shown while the list itself stays hidden
     * until `getMyAddressCallBack` finds at least one entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initListener();
        EventBus.getDefault().register(this);

        if (from.equals("change"))
            searchAddressAround();

        if (isLogin()) {
            rlMyAddress.setVisibility(View.VISIBLE);
            dividerMyAddress.setVisibility(View.VISIBLE);
            llMyAddress.setVisibility(View.GONE);
            mControl.getMyAddress(false, 0);
        } else {
            rlMyAddress.setVisibility(View.GONE);
            dividerMyAddress.setVisibility(View.GONE);
            llMyAddress.setVisibility(View.GONE);
        }
    }

    //数据处理
    private void initData() {
        // `startLocation` passes this activity as the listener, so the fix arrives in
        // `onLocationChanged`. `onLocating` puts `RES_LOCATING` in the label at once, which makes
        // the location taps ignore input until a result comes back.
        mActivity = this;
        from = getIntent().getStringExtra("from");

        mLocationManager = new LocationManager(this);
        mLocationManager.startLocation(this);
        onLocating();

        mHomeLocationManager = HomeLocationManager.getInstance(this);

        mAdapter = new AddressAroundAdapter(mContext, poiList);
        // "change" mode also fills the city picker with the manager's city list, preselects
        // `GlobalParams.NOW_CITY_NAME`, and keeps the selected entry as the city for keyword
        // searches.
        if (from.equals("change")) {
            mAdapter.setType(1);
            ocvCity.setOutArrow(ivCityArrow);
            ocvCity.setOnlineCityData(mHomeLocationManager.getCityList(), GlobalParams.NOW_CITY_NAME);
            mOnlineCityItem = ocvCity.getSelectedEntity();
        } else if (from.equals("select")) {
            mAdapter.setType(2);
        }
    }

    private void initView() {
        initWhiteTitleBar(ivBack, tvTitle, "选择收餐地址");
        setContentTypeface(tvCancelSearch, tvAddAddress, tvAddressAroundLoading,
                tvAddressAroundTitle, etSearchContent, tvCity, tvLocation,
                tvLocationAgain, tvLocationTitle, tvMyAddressMore, tvMyAddressTitle);

        ivClearContent.setVisibility(View.GONE);
        tvCancelSearch.setVisibility(View.GONE);
        emptyLayout.setBottomMargin(DensityUtil.dip2px(mContext, 100.0F));
        emptyLayout.hideBottomLogo(true);
        emptyLayout.setClickable(false);
        etSearchContent.setCursorVisible(false);

        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(mActivity.getString(R.string.s_no_net));
        } else {
            showLoading();
        }

        if (from.equals("change")) {
            // With location status 3, the address and fix already held by the managers are shown
            // right away, without waiting for the new locate request started in `initData`.
            if (mHomeLocationManager.getLocationStatus() == 3) {
                onLocationSuccess(getLocationSharedPreferences().currentAddress(), mHomeLocationManager.getAMapLocation());
            }

            // An empty global city name falls back to a "please choose" prompt.
            tvCity.setText(TextUtils.isEmpty(GlobalParams.NOW_CITY_NAME) ? "请选择" : GlobalParams.NOW_CITY_NAME);
        } else if (from.equals("select")) {
            // "select" mode hides the current-location block, the city selector and the
            // nearby-places header, so keyword search is the only way to get places here.
            etSearchContent.setHint("请输入写字楼、小区、学校名称等");
            llLocationAddress.setVisibility(View.GONE);
            rlCity.setVisibility(View.GONE);
            tvCancelSearch.setVisibility(View.GONE);
            tvAddressAroundTitle.setVisibility(View.GONE);
            dividerAddressAround.setVisibility(View.GONE);
        }
    }

    //添加监听
    private void initListener() {
        ivBack.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvLocationAgain.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        etSearchContent.setOnClickListener(this);
        tvCancelSearch.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        llMyAddressMore.setOnClickListener(this);
        ivClearContent.setOnClickListener(this);
        // Touching the scroll area or scrolling the list closes the keyboard and hides the cursor.
        // Returning false lets the `ScrollView` still handle the touch.
        svContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtil.hideKeyboard(mActivity);
                etSearchContent.setCursorVisible(false);
                return false;
            }
        });
        lvAddressAround.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                KeyBoardUtil.hideKeyboard(mActivity);
                etSearchContent.setCursorVisible(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // Items without coordinates are ignored. In "change" mode a place whose city has no code
        // in the manager's city list is refused with a toast; otherwise the location globals,
        // manager state and cache are updated before the event is posted and the screen closes.
        lvAddressAround.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                PoiItem item = mAdapter.getItem(position);

                if (item != null && item.getLatLonPoint() != null) {
                    if (from.equals("select")) {
                        selectAddress(item);
                    } else {
                        String cityCode = mHomeLocationManager.getCityCodeByCityList(item.getCityName());

                        if (cityCode == null) {
                            showToast("该地址尚未开通回家吃饭");
                        } else {
                            LatLonPoint latLon = item.getLatLonPoint();
                            // Coordinates are stored as "longitude,latitude". For example,
                            // longitude 116.4 and latitude 39.9 give "116.4,39.9", the same order
                            // `searchAddressAround` splits them back in.
                            GlobalParams.NOW_COORDINATE = latLon.getLongitude() + "," + latLon.getLatitude();
                            GlobalParams.NOW_CITY_CODE = cityCode;
                            GlobalParams.NOW_CITY_NAME = item.getCityName();
                            mHomeLocationManager.setLocationUpdatedCoordinate(latLon.getLongitude() + "," + latLon.getLatitude());
                            mHomeLocationManager.setLocationUpdatedCurrentAddress(item.getTitle());
                            mHomeLocationManager.setLocationUpdatedCityCode(GlobalParams.NOW_CITY_CODE);
                            mHomeLocationManager.setLocationUpdatedCityName(GlobalParams.NOW_CITY_NAME);
                            cacheCurrentLocation(GlobalParams.NOW_COORDINATE, GlobalParams.NOW_CITY_CODE);
                            // The location status moves to 4 before the update event is posted, so
                            // subscribers that read the status see the new value.
                            mHomeLocationManager.setLocationStatus(4);

                            EventBus.getDefault().post(new EventEntity("type_location_updated"));
                            finish();
                        }
                    }
                }
            }
        });
        ocvCity.setOnCitySelectedListener(new OnlineCityView.OnCitySelectedListener() {
            @Override
            public void onSelected(OnlineCityItem item) {
                mOnlineCityItem = item;
                tvCity.setText(item.getName());
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search, and an empty string restores the nearby list.
                // Each new query replaces `mLatestQuery`, so replies to earlier keystrokes are
                // dropped.
                searchAddressKeyword(s.toString().trim()); //关键字搜索
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the IME search key, an empty box shows a toast and returns false. A non-empty
                // box searches and returns true, which consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etSearchContent.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord))
                        ToastTip.show("请输入搜索内容");
                    else {
                        searchAddressKeyword(keyWord);
                        return true;
                    }
                }

                return false;
            }
        });
    }

    //选择地址后返回结果
    private void selectAddress(PoiItem item) {
        String city = item.getCityName();
        String cityCode = mHomeLocationManager.getCityCodeByCityList(city);

        // `TextUtils.isEmpty` treats both a null and an empty city code as an unsupported city.
        if (TextUtils.isEmpty(cityCode)) {
            showToast("该地址尚未开通回家吃饭");
        } else {
            String district = item.getAdName();
            String districtCode = mHomeLocationManager.getDistrictCodeByDistrictList(district);
            LatLonPoint latLonPoint = item.getLatLonPoint();
            Intent intent = new Intent();
            intent.putExtra("city_code", cityCode);
            intent.putExtra("city_name", city);
            intent.putExtra("district_code", districtCode);
            intent.putExtra("district_name", district);
            // The coordinates are turned into strings by concatenating them with "".
            intent.putExtra("longitude", latLonPoint.getLongitude() + "");
            intent.putExtra("latitude", latLonPoint.getLatitude() + "");
            intent.putExtra("map_address", item.getTitle());
            intent.putExtra("full_address", item.getSnippet());
            // Result code 6001 is what the calling activity receives along with these extras.
            setResult(6001, intent);
            finish();
        }
    }

    //搜索关键词地址
    private void searchAddressKeyword(String keyWord) {
        // Without a network, the no-network state is shown and the result list is hidden, whatever
        // the keyword.
        if (!CheckNetUtils.checkNet(mContext)) { //没有网的情况下关键字搜索
            showNoNet();
            lvAddressAround.setVisibility(View.GONE);
        } else {
            // An empty keyword hides the clear button and puts the cached nearby list back.
            if (TextUtils.isEmpty(keyWord)) {
                ivClearContent.setVisibility(View.GONE);

                mAdapter.setType(1);
                mAdapter.setData(poiList);
            } else {
                ivClearContent.setVisibility(View.VISIBLE);
                mAdapter.setType(2);
                llAddressAroundLoading.setVisibility(View.VISIBLE);
                lvAddressAround.setVisibility(View.GONE);
                showNormalData();

                // The search city is the one picked in the city selector, or else the global city
                // name. In "select" mode no selection is set up in `initData`, so the global name
                // is used.
                String city = GlobalParams.NOW_CITY_NAME;
                if (mOnlineCityItem != null)
                    city = mOnlineCityItem.getName();
                // Only the first page of 10 results is requested, and no later page is fetched
                // anywhere.
                PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
                query.setPageSize(10);
                query.setPageNum(0);
                mLatestQuery = query;
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }

    //搜索当前范围内地址
    private void searchAddressAround() {
        // Nothing is searched when the cached coordinate is empty or does not split into exactly
        // two parts.
        String currentCoordinate = getLocationSharedPreferences().coordinate();
        if (!TextUtils.isEmpty(currentCoordinate)) {
            String[] coordinate = currentCoordinate.split(",");
            if (coordinate.length == 2) {
                llAddressAroundLoading.setVisibility(View.VISIBLE);
                lvAddressAround.setVisibility(View.GONE);
                showNormalData();

                PoiSearch.Query query = new PoiSearch.Query("", "", "");
                query.setPageSize(10);
                query.setPageNum(0);
                mLatestQuery = query;
                PoiSearch poiSearch = new PoiSearch(this, query);

                double longitude = Double.parseDouble(coordinate[0]);
                double latitude = Double.parseDouble(coordinate[1]);
                // `LatLonPoint` takes latitude first, so the parts are swapped. For example,
                // "116.4,39.9" becomes a point at latitude 39.9 and longitude 116.4, searched
                // within a radius of 100.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100));

                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches every click listener registered in `initListener`.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_city: {
                if (ocvCity.isShowing())
                    ocvCity.hide();
                else
                    ocvCity.show();
            }
            break;
            // Leaves search mode: it empties the box (which also triggers the text watcher),
            // restores the location block, city selector and nearby header, and shows the cached
            // nearby list again.
            case R.id.tv_cancel_search: {
                KeyBoardUtil.hideKeyboard(this);
                etSearchContent.setCursorVisible(false);
                etSearchContent.setText("");
                llLocationAddress.setVisibility(View.VISIBLE);
                rlCity.setVisibility(View.VISIBLE);
                tvCancelSearch.setVisibility(View.GONE);

                tvAddressAroundTitle.setVisibility(View.VISIBLE);
                dividerAddressAround.setVisibility(View.VISIBLE);
                lvAddressAround.setVisibility(View.VISIBLE);
                showNormalData();

                mAdapter.setType(1);
                mAdapter.setData(poiList);
            }
            break;
            // Tapping the box enters search mode. It closes the city picker and hides the nearby
            // header and location block. The cancel button appears only in "change" mode.
            case R.id.et_search_content: {
                if (ocvCity.isShowing())
                    ocvCity.hide();

                etSearchContent.setCursorVisible(true);
                mAdapter.setType(2);
                tvAddressAroundTitle.setVisibility(View.GONE);
                dividerAddressAround.setVisibility(View.GONE);
                llLocationAddress.setVisibility(View.GONE);
                rlCity.setVisibility(View.GONE);
                if (from.equals("change"))
                    tvCancelSearch.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.iv_clear_content: {//字母全部清空
                etSearchContent.setText("");

                if (from.equals("change")) {
                    mAdapter.setType(1);
                    mAdapter.setData(poiList);
                } else {
                    mAdapter.setType(2);
                    // In "select" mode the cached list is emptied and the adapter is refreshed, so
                    // clearing the box leaves no results on screen.
                    if (poiList != null && poiList.size() > 0) {
                        poiList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mAdapter.setData(poiList);
                }
            }
            break;
            case R.id.tv_location_again:
                // The label check stops a second locate request from starting while one is still
                // pending.
                if (!CheckNetUtils.checkNet(mActivity)) {
                    onLocationFailed();
                    ToastTip.show(getString(R.string.s_no_net));
                } else {
                    if (!RES_LOCATING.equals(tvLocation.getText().toString())) {
                        onLocating();
                        mLocationManager.startLocation(this);
                    }
                }
                break;
            case R.id.tv_location: {
                // With no network this tap does nothing. Otherwise the label text picks the
                // action: while locating, ignore the tap; after a failure, retry; otherwise apply
                // the last fix and close.
                if (CheckNetUtils.checkNet(mContext)) {
                    if (RES_LOCATING.equals(tvLocation.getText().toString()))  //等待定位结果时不让执行定位
                        return;

                    if (RES_LOCATE_FAILED.equals(tvLocation.getText().toString())) { //再次定位
                        mLocationManager.startLocation(this);
                        onLocating();
                        return;
                    }
                    if (mLocationAgainEntity != null) { //用定位结果更新当前位置
                        GlobalParams.NOW_COORDINATE = mLocationAgainEntity.coordinate;
                        GlobalParams.NOW_CITY_NAME = mLocationAgainEntity.cityName;
                        mHomeLocationManager.setLocationUpdatedCoordinate(mLocationAgainEntity.coordinate);
                        mHomeLocationManager.setLocationUpdatedCurrentAddress(mLocationAgainEntity.currentAddress);
                        // A city code that is empty or equal to "0" is not applied, so the
                        // previous `NOW_CITY_CODE` stays in place.
                        if (!TextUtils.isEmpty(mLocationAgainEntity.cityCode) && !mLocationAgainEntity.cityCode.equals("0")) {
                            GlobalParams.NOW_CITY_CODE = mLocationAgainEntity.cityCode;
                            mHomeLocationManager.setLocationUpdatedCityCode(mLocationAgainEntity.cityCode);
                        }
                        mHomeLocationManager.setLocationUpdatedCityName(mLocationAgainEntity.cityName);

                        EventBus.getDefault().post(new EventEntity("type_location_updated"));
                    }
                    // The screen closes even when no fix has been stored, so a tap with
                    // `mLocationAgainEntity` still null just finishes.
                    finish();
                }
            }
            break;
            case R.id.tv_add_address:
                gotoNeedLoginActivity(AddAddressActivity.class);
                break;
            case R.id.ll_my_address_more: {
                int childCount = llMyAddressContainer.getChildCount();
                String tip = tvMyAddressMore.getText().toString();

                // Toggles between showing all saved addresses and only the first
                // `MY_ADDRESS_COUNT_LIMIT`. For example, with 5 children and the "show all" label,
                // all 5 become visible and the label switches to collapse. The next tap hides
                // indices 3 and 4.
                for (int i = 0; i < childCount; i++) {
                    View view = llMyAddressContainer.getChildAt(i);
                    if (view != null) {
                        if (tip.equals("显示全部"))
                            view.setVisibility(View.VISIBLE);
                        else
                            view.setVisibility(i < MY_ADDRESS_COUNT_LIMIT ? View.VISIBLE : View.GONE);
                    }
                }
                if (tip.equals("显示全部")) {
                    tvMyAddressMore.setText("收起");
                    AnimUtil.rotateArrowUpAnimation(ivMyAddressMoreArrow);
                } else {
                    tvMyAddressMore.setText("显示全部");
                    AnimUtil.rotateArrowDownAnimation(ivMyAddressMoreArrow);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so it may update views directly. It is registered in `onCreate` and
     * unregistered in `onDestroy`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void eventBusObserver(EventEntity event) {
        switch (event.getType()) {
            case "type_add_address_success": {//添加地址成功
                mControl.getMyAddress(false, 0);
            }
            break;
            case "type_location_success": {//定位成功更新界面
                // A success event reads the address from the manager's updated entity, rather than
                // from a fix passed with the event.
                onLocationSuccess(mHomeLocationManager.getLocationUpdatedEntity().currentAddress, mHomeLocationManager.getAMapLocation());
            }
            break;
            case "type_location_failed":
                onLocationFailed();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the saved-address rows from the "Address" entry in `mModel`. Old rows are removed
     * first, so repeated calls do not add duplicates. Nothing is shown unless the response code is
     * 0 and the list has entries.
     */
    public void getMyAddressCallBack() {
        showNormalData();
        llMyAddressContainer.removeAllViews();

        Address entity = (Address) mModel.get("Address");
        if (entity != null && entity.getData() != null && entity.getCode() == 0) {
            List<AddressDataItem> list = entity.getData().getList();
            if (list != null && list.size() != 0) {
                llMyAddress.setVisibility(View.VISIBLE);
                tvMyAddressMore.setText("显示全部");
                AnimUtil.rotateArrowDownAnimation(ivMyAddressMoreArrow);
                // The "more" row appears only when there are more than 3 entries, and every
                // rebuild starts in the collapsed state with the downward arrow.
                llMyAddressMore.setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);

                for (int i = 0; i < list.size(); i++) {
                    final AddressDataItem entity1 = list.get(i);
                    View view = View.inflate(mContext, R.layout.item_my_address_for_change, null);
                    TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);//xxx街
                    TextView tvSubAddress = (TextView) view.findViewById(R.id.tv_sub_address);//xx xx xx
                    TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);//家
                    setContentTypeface(tvAddress, tvSubAddress, tvTag);

                    // Type 0 hides the tag and types 1 and 2 get their labels. Any other type
                    // leaves the layout's default tag text.
                    switch (entity1.getType()) {
                        case 0:
                            tvTag.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            tvTag.setText("公司");
                            break;
                        case 2:
                            tvTag.setText("家");
                            break;
                    }

                    String address;
                    // A row shows the map address plus the detailed address when a map address
                    // exists, and otherwise the plain address.
                    if (!StringUtils.isEmpty(entity1.getMap_address())) {
                        address = entity1.getMap_address() + " " + entity1.getDetailed_address();
                    } else
                        address = entity1.getAddress();
                    tvAddress.setText(address);
                    tvSubAddress.setText(entity1.getName() + " " + entity1.getPhone());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String cityCode = mHomeLocationManager
                                    .getCityCodeByCityList(entity1.getCity_name());
                            // Selecting a saved address follows the same update-and-close path as
                            // a nearby place. However, the coordinate comes from the address
                            // record and `cacheCurrentLocation` is not called.
                            if (cityCode == null) {
                                showToast("该地址尚未开通回家吃饭");
                            } else {
                                GlobalParams.NOW_COORDINATE = entity1.getLongitude() + "," + entity1.getLatitude();
                                GlobalParams.NOW_CITY_CODE = cityCode;
                                GlobalParams.NOW_CITY_NAME = entity1.getCity_name();
                                mHomeLocationManager.setLocationUpdatedCoordinate(GlobalParams.NOW_COORDINATE);

                                String currentAddress = entity1.getMap_address();
                                if (TextUtils.isEmpty(currentAddress))
                                    currentAddress = entity1.getAddress();
                                mHomeLocationManager.setLocationUpdatedCurrentAddress(currentAddress);

                                mHomeLocationManager.setLocationUpdatedCityCode(GlobalParams.NOW_CITY_CODE);
                                mHomeLocationManager.setLocationUpdatedCityName(GlobalParams.NOW_CITY_NAME);
                                mHomeLocationManager.setLocationStatus(4);

                                EventBus.getDefault().post(new EventEntity("type_location_updated"));
                                finish();
                            }
                        }
                    });

                    // Rows past the third start hidden, which matches the collapsed state set
                    // above.
                    if (i >= 3) //只显示三个
                        view.setVisibility(View.GONE);

                    llMyAddressContainer.addView(view);
                }
            }
        }
    }

    //定位后回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        // A fix counts as failed when it is null, carries a non-zero error code, or has no city
        // name.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || TextUtils.isEmpty(aMapLocation.getCity()))
            onLocationFailed();
        else
            onLocationSuccess(aMapLocation.getPoiName(), aMapLocation);
    }

    private void onLocating() {
        tvLocation.setText(RES_LOCATING);
        tvLocation.setTextColor(getResources().getColor(R.color.red));
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_locating), null, null, null);
    }

    /**
     * Shows the given address in the label, which may differ from the POI name stored in the
     * entity. It then rebuilds `mLocationAgainEntity` from the fix. The city code is left unset
     * when the city is not in the manager's list.
     */
    private void onLocationSuccess(String locationAddress, AMapLocation aMapLocation) {
        tvLocation.setText(locationAddress);
        tvLocation.setTextColor(getResources().getColor(R.color.red));
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_locate_ok), null, null, null);

        mLocationAgainEntity = new LocationUpdatedEntity();
        mLocationAgainEntity.coordinate = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
        mLocationAgainEntity.currentAddress = aMapLocation.getPoiName();
        String cityCode = mHomeLocationManager.getCityCodeByCityList(aMapLocation.getCity());
        if (cityCode != null) {
            mLocationAgainEntity.cityCode = cityCode;
        }
        mLocationAgainEntity.cityName = aMapLocation.getCity();
        // Every successful fix in a listed city overwrites the cached coordinate and clears the
        // recommendation caches.
        if (cityCode != null)
            cacheCurrentLocation(mLocationAgainEntity.coordinate, mLocationAgainEntity.cityCode);
    }

    /**
     * 缓存位置，并清空推荐数据缓存
     */
    private void cacheCurrentLocation(String coordinate, String citycode) {
        // Writes the coordinate and city id to the location preferences. Passing null to each of
        // the four recommendation caches clears them, so they are rebuilt for the new place.
        getLocationSharedPreferences().currentCoordinate(coordinate);
        getLocationSharedPreferences().currentCityId(citycode);

        getSharedPreferences(RecommendNormalSharedPreferences.class)
                .stewardRecommend(null);
        getSharedPreferences(RecommendKitchenSharedPreferences.class)
                .stewardRecommend(null);
        getSharedPreferences(RecommendDishSharedPreferences.class)
                .stewardRecommend(null);
        getSharedPreferences(RecommendStorySharedPreferences.class)
                .stewardRecommend(null);
    }

    private void onLocationFailed() {
        tvLocation.setText(RES_LOCATE_FAILED);
        tvLocation.setTextColor(getResources().getColor(R.color.c_text_grey));
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_locate_failed), null, null, null);
    }

    //高德地图POI搜索回调
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A reply whose query is not the latest one is dropped. A reply with a null query falls
        // through and is displayed.
        if (poiResult != null && poiResult.getQuery() != null && !poiResult.getQuery().equals(mLatestQuery)) {
            // A stale reply is not shown, but it may still be the first result set kept in poiList.
            if (rCode == 1000 && (poiList == null || poiList.size() == 0))
                poiList = poiResult.getPois();
            return;
        }
        dealWithPoiList(poiResult, rCode);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Result code 1000 with at least one POI counts as success. Anything else hides the list, and
     * it shows the "no address found" state only when the city selector is hidden, that is, in
     * search mode or in "select" mode.
     */
    private void dealWithPoiList(PoiResult poiResult, int rCode) {
        showNormalData();
        llAddressAroundLoading.setVisibility(View.GONE);

        if (rCode != 1000
                || poiResult == null
                || poiResult.getPois() == null
                || poiResult.getPois().size() == 0) {
            lvAddressAround.setVisibility(View.GONE);
            if (rlCity.getVisibility() != View.VISIBLE)
                showNoData();
        } else {
            lvAddressAround.setVisibility(View.VISIBLE);
            showNormalData();
            // `poiList` is filled only while it is empty, so it keeps the first successful result
            // set, normally the nearby search. Later keyword results replace only the adapter's
            // data.
            if (poiList == null || poiList.size() == 0) {
                poiList = poiResult.getPois();
            }

            //重新设置新的数据
            mAdapter.setData(poiResult.getPois());
            // The adapter is set again after each successful search.
            lvAddressAround.setAdapter(mAdapter);
        }
    }


    /**
     * Hides both the loading and empty layouts. The no-network error type is set on the empty
     * layout, but the layout stays hidden.
     */
    private void showNoNet() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setClickable(false);
        emptyLayout.setErrorType(1);
    }

    private void showNoData() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(3);
        emptyLayout.setTipString("找不到任何相关地址信息");
    }

    private void showNormalData() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the city picker when the screen stops, so it is not still open when the user
        // comes back.
        if (ocvCity.isShowing())
            ocvCity.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in `onCreate`, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //登录回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The saved addresses are reloaded only if the user is logged in when the login request
        // returns, whatever its result code.
        if (requestCode == GOTO_LOGIN) {
            if (isLogin())
                mControl.getMyAddress(false, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
