/*
 * Keeps the app-wide current location. A single shared instance starts an AMap location request.
 * It writes each fix into GlobalParams, LocationSharedPreferences and a shared
 * LocationUpdatedEntity, and reports the outcome as sticky EventBus events. It also keeps the
 * online cities and their districts, loaded first from Esperandro preferences and then refreshed
 * from the server, with the city response read from mModel in getOnlineCityListCallBack. A located
 * city counts as online only when its name matches an entry in cityList, so the list must be
 * loaded before a fix arrives for the city-code lookup to find it. geocodeSearch turns a typed
 * address into coordinates and posts the same success event.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.framework.base.BaseAsyncObject;
import com.framework.okhttp.callback.JsonCallBack;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.control.HomeControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.City;
import com.renrorio.huijia.model.CityDataItem;
import com.renrorio.huijia.model.LocationUpdatedEntity;
import com.renrorio.huijia.model.OnlineCity;
import com.renrorio.huijia.model.OnlineCityItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.LocationSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.OnlineCitySharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.OnlineDistrictSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendDishSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendKitchenSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendNormalSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.RecommendStorySharedPreferences;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeLocationManager extends BaseAsyncObject<HomeControl> implements GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {

    /**
     * Created once by getInstance with the application context.
     */
    private static HomeLocationManager mInstance;
    private static LocationManager mLocationManager;
    private AMapLocation aMapLocation;

    /**
     * Static and replaced by each constructor call. Its fields are filled by location fixes,
     * geocoding, saveCityList and the setters at the end.
     */
    private static LocationUpdatedEntity mLocationUpdatedEntity;//  定位后的数据

    /**
     * Both lists are static and outlive any instance. The constructor seeds them from preferences
     * only when they are null or empty.
     */
    private static List<OnlineCityItem> cityList;//  可以投放的城市集合
    private static List<CityDataItem> districtList;//  可以投放城市的商圈集合
    /**
     * Counts non-empty district responses. When the count reaches cityList.size(), the merged
     * districtList is saved and the count resets to 0.
     */
    private int requestDistrictCount = 0;  //  当前请求商圈次数,要跟城市数量一致

    private Context mContext;
    private boolean isHomeFragmentVisibleToUser = false;//  首页的fragment是否对用户可见

    /**
     * Both times are milliseconds from System.currentTimeMillis.
     */
    private long startLocationTime = 0;//  开始定位时间
    private long endLocationTime = 0;//  结束定位时间

    /**
     * startLocation sets LOADING and onLocationChanged sets SUCCESS or FAILED. DEFAULT is the
     * starting value, and CHOOSE is reached only through setLocationStatus.
     */
    public final static int LOCATION_DEFAULT = 0;
    public final static int LOCATION_LOADING = 1;
    public final static int LOCATION_FAILED = 2;
    public final static int LOCATION_SUCCESS = 3;
    public final static int LOCATION_CHOOSE = 4;

    private int locationStatus = LOCATION_DEFAULT;//  定位状态

    //  城市的状态   默认、加载中、失败、成功在线
    public final static int CITY_DEFAULT = 0;
    /**
     * In this class getOnlineCityList sets LOADING and a failed callback sets FAILED. The two
     * SUCCESS values are set only through setCityStatus.
     */
    public final static int CITY_LOADING = 1;
    public final static int CITY_FAILED = 2;
    public final static int CITY_SUCCESS_ONLINE = 3;//  定位成功在线
    public final static int CITY_SUCCESS_NOT_ONLINE = 4;//  定位成功不在线

    private int cityStatus = CITY_DEFAULT;//  城市状态

    /**
     * Marks a screen that follows the home location; the results themselves come as the sticky
     * EventBus events above.
     */
    public interface OnHomeLocationListener {
    }


    private HomeLocationManager(Context context) {
        // mContext must be set before the preference lookups below, because getSharedPreferences
        // reads it.
        super.onCreate(context);
        mContext = context;

        mLocationManager = new LocationManager(context);
        mLocationUpdatedEntity = new LocationUpdatedEntity();

        // Cached lists are loaded only if the static lists are still null or empty, so a list
        // already fetched from the server is kept.
        if (cityList == null || cityList.size() == 0)
            cityList = getSharedPreferences(OnlineCitySharedPreferences.class).onlineCity();
        if (districtList == null || districtList.size() == 0)
            districtList = getSharedPreferences(OnlineDistrictSharedPreferences.class).OnlineDistrict();
    }

    /**
     * HomeLocationManager单例
     */
    public static HomeLocationManager getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists. The check inside the
        // lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (HomeLocationManager.class) {
                // The application context is stored, so the singleton does not hold an Activity.
                if (mInstance == null)
                    mInstance = new HomeLocationManager(context.getApplicationContext());

            }
        }
        return mInstance;
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // With no network nothing changes: the status stays as it was and no event is posted.
        if (!CheckNetUtils.checkNet(mContext))//  网络为空的时候，不用去定位
            return;

        // The city list is requested again unless cityStatus holds one of the two SUCCESS values,
        // so from the states set in this class every call makes a new request.
        if (cityStatus != CITY_SUCCESS_ONLINE && cityStatus != CITY_SUCCESS_NOT_ONLINE)
            getOnlineCityList();

        locationStatus = LOCATION_LOADING;
        startLocationTime = System.currentTimeMillis();
        // This object is the listener, so the result arrives in onLocationChanged.
        mLocationManager.startLocation(this);
        Log.d("--->", "正在定位...");
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        endLocationTime = System.currentTimeMillis();
        //  定位成功
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCity())) {
            locationStatus = LOCATION_SUCCESS;
            Log.d("--->", "【定位成功】");

            // Milliseconds between startLocation and this callback; the value is only computed
            // here.
            long locationTime = endLocationTime - startLocationTime;

            // Stored as longitude then latitude, for example 116.4,39.9. getLongitude and
            // getLatitude split on the comma in that order.
            GlobalParams.NOW_COORDINATE = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
            GlobalParams.NOW_CITY_NAME = aMapLocation.getCity();

            // A code is found only for a city in the online list. Otherwise NOW_CITY_CODE is
            // cleared.
            String cityCode = getCityCodeByCityList(aMapLocation.getCity());
            if (!TextUtils.isEmpty(cityCode)) {
                GlobalParams.NOW_CITY_CODE = cityCode;
                getLocationSharedPreferences().cityCode(cityCode);
                mLocationUpdatedEntity.cityCode = cityCode;
            } else
                GlobalParams.NOW_CITY_CODE = "";

            // The coordinate, POI name and city name are saved even when the city is not online.
            getLocationSharedPreferences().coordinate(GlobalParams.NOW_COORDINATE);
            getLocationSharedPreferences().currentAddress(aMapLocation.getPoiName());
            getLocationSharedPreferences().cityName(aMapLocation.getCity());

            // Must come after the city-code step, because it saves NOW_CITY_CODE, which may just
            // have been set to an empty string.
            cacheCurrentLocation();

            mLocationUpdatedEntity.coordinate = GlobalParams.NOW_COORDINATE;
            mLocationUpdatedEntity.currentAddress = aMapLocation.getPoiName();
            mLocationUpdatedEntity.cityName = aMapLocation.getCity();

            // isCurrentCityOnline reads mLocationUpdatedEntity.cityName, so the three assignments
            // above must happen first.
            if (!isCurrentCityOnline()) {
                // The events are sticky, so a subscriber that registers later still receives the
                // latest result.
                EventBus.getDefault().postSticky(new EventEntity("type_city_success_not_online"));
            } else
                EventBus.getDefault().postSticky(new EventEntity("type_location_success"));

        } else {
            locationStatus = LOCATION_FAILED;
            // needHomeFragmentShowFailedDialog can post this same event again later.
            EventBus.getDefault().postSticky(new EventEntity("type_location_failed"));
            Log.d("--->", "定位失败!!!");

        }
    }


    private void cacheCurrentLocation() {
        // Saves the fix as the current position and clears the four cached recommendation lists,
        // which were built for the previous location.
        getLocationSharedPreferences().currentCoordinate(GlobalParams.NOW_COORDINATE);
        getLocationSharedPreferences().currentCityId(GlobalParams.NOW_CITY_CODE);
        //  清除之前缓存的推荐数据
        getSharedPreferences(RecommendNormalSharedPreferences.class).stewardRecommend(null);
        getSharedPreferences(RecommendKitchenSharedPreferences.class).stewardRecommend(null);
        getSharedPreferences(RecommendDishSharedPreferences.class).stewardRecommend(null);
        getSharedPreferences(RecommendStorySharedPreferences.class).stewardRecommend(null);
    }

    /**
     * 地址解析（地址-->坐标）
     */
    public void geocodeSearch(String allAddress, String cityName) {
        // Each call creates a new GeocodeSearch; the result comes back in onGeocodeSearched on
        // this object.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(allAddress, cityName);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        //  code 为0时说明解析成功
        if (code == 0) {
            // A non-zero code, a null result or an empty address list posts nothing, so
            // subscribers get no event for a failed lookup.
            if (geocodeResult != null) {
                List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                    // Only the first address is used.
                    GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
                    LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();//  获取经纬度坐标
                    // Unlike onLocationChanged, this updates only the coordinate and city name. It
                    // does not touch preferences, the city code or the address.
                    GlobalParams.NOW_COORDINATE = latLonPoint.getLongitude() + "," +  latLonPoint.getLatitude();
                    mLocationUpdatedEntity.coordinate = GlobalParams.NOW_COORDINATE;
                    mLocationUpdatedEntity.cityName = geocodeAddress.getCity();

                    EventBus.getDefault().postSticky(new EventEntity("type_location_success"));
                }
            }

        }
    }


    /**
     * Null or empty input gives an empty string. A 20-character address becomes its first 16
     * characters followed by three dots, and 16 characters or fewer are returned unchanged.
     */
    public static String getCurrentAddress(String currentAddress) {
        String address = "";
        if (TextUtils.isEmpty(currentAddress))
            address = "";
        else if (currentAddress.length() > 16)
            address = currentAddress.substring(0, 16) + "...";
        else
            address = currentAddress;
        return address;
    }

    public static String getCurrentAddress() {
        // Falls back to the prompt text when no address is known yet.
        return TextUtils.isEmpty(mLocationUpdatedEntity.currentAddress) ? "请选择" : getCurrentAddress(mLocationUpdatedEntity.currentAddress);
    }

    /**
     * 定位失败弹框
     */
    public void locationFailed(final Activity activity) {

        // The retry button calls startLocation on this singleton; the other button opens the
        // change-address screen from the given activity.
        PrettyMaterialDialog prettyMaterialDialog = new PrettyMaterialDialog(activity);
        prettyMaterialDialog.show("自动定位失败", "请重新尝试定位或者手动搜索位置",
                "重新定位", "手动搜索地址", new PrettyMaterialDialog.OnPositiveButtonListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startLocation();
                    }
                }, new PrettyMaterialDialog.OnNegativeButtonListener() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        NavigateManager.gotoChangeAddressActivity(activity);
                    }
                });
    }

    public void getOnlineCityList() {
        cityStatus = CITY_LOADING;
        // The control performs the request. getOnlineCityListCallBack then reads the result from
        // mModel under the key OnlineCity.
        mControl.getOnlineCityList();
    }

    public void getOnlineCityListCallBack() {
        OnlineCity onlineCity = (OnlineCity) mModel.get("OnlineCity");
        // Succeeds only with code 0 and a non-empty list. On success cityStatus is left as it is;
        // otherwise it becomes FAILED.
        if (onlineCity != null && onlineCity.getCode() == 0 && onlineCity.getData() != null
                && onlineCity.getData().getList() != null && onlineCity.getData().getList().size() != 0) {
            cityList = onlineCity.getData().getList();
            //  缓存全部城市数据
            saveCityList(cityList);
        } else
            cityStatus = CITY_FAILED;
    }

    private void saveCityList(List<OnlineCityItem> list) {
        // Saves the city list, then resets the district list and counter before sending one
        // district request per city.
        getSharedPreferences(OnlineCitySharedPreferences.class).onlineCity(list);

        districtList = new ArrayList<CityDataItem>();
        requestDistrictCount = 0;
        String url = ConstantValues.SERVER_ADDRESS + "/URegion/getChildrenRegion";

        Map<String, String> params = HttpClientUtils.getInstance().getParams();
        for (int i = 0; i < list.size(); i++) {
            // A city whose name equals the saved city name also sets NOW_CITY_CODE and the saved
            // code. If no city matches, the code is left as it was.
            if (!TextUtils.isEmpty(getLocationSharedPreferences().cityName()) &&
                    getLocationSharedPreferences().cityName().equals(list.get(i).getName())) {
                GlobalParams.NOW_CITY_CODE = list.get(i).getRegion_id() + "";
                //  保存当前定位的code
                getLocationSharedPreferences().cityCode(GlobalParams.NOW_CITY_CODE);
                mLocationUpdatedEntity.cityCode = GlobalParams.NOW_CITY_CODE;
            }
            params.put("parent_id", list.get(i).getRegion_id() + "");
            // Failures are ignored and add nothing to requestDistrictCount.
            OkHttpUtils.getInstance().post(url, params, new JsonCallBack<City>() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onSuccess(City city) {
                    if (city != null && city.getData() != null && city.getCode() == 0)
                        saveDistrictList(city.getData().getList());
                }
            });
        }
    }

    private void saveDistrictList(List<CityDataItem> list) {
        // An empty or null district list returns early and is not counted.
        if (list == null || list.size() == 0)
            return;

        requestDistrictCount++;
        districtList.addAll(list);
        // With 3 cities, the third non-empty response brings the count to 3, saves all merged
        // districts and resets the count.
        if (requestDistrictCount >= cityList.size()) {
            requestDistrictCount = 0;
            getSharedPreferences(OnlineDistrictSharedPreferences.class).OnlineDistrict(districtList);
        }
    }


    /**
     * Esperandro builds the typed preferences object for the given interface from the stored
     * context.
     */
    protected <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mContext);
    }

    public LocationSharedPreferences getLocationSharedPreferences() {
        return getSharedPreferences(LocationSharedPreferences.class);
    }

    /**
     * 首页fragment是否对用户可见，用户定位失败的时候，去提示
     */
    public void setHomeFragmentVisibleToUser(boolean homeFragmentVisibleToUser) {
        isHomeFragmentVisibleToUser = homeFragmentVisibleToUser;
    }

    /**
     * 定位失败且首页fragment可见时，通知首页fragment去显示
     */
    public void needHomeFragmentShowFailedDialog() {
        // Posts the failure event again only when the last attempt failed and the home screen is
        // visible.
        if (locationStatus == LOCATION_FAILED && isHomeFragmentVisibleToUser)
            EventBus.getDefault().postSticky(new EventEntity("type_location_failed"));
    }

    /**
     * 根据名称获取cityCode
     */
    public String getCityCodeByCityList(String cityName) {
        // Exact name match against the online list. Returns the region id as a string, or null
        // when the name is empty, the list is empty or nothing matches.
        if (TextUtils.isEmpty(cityName) || cityList == null || cityList.size() == 0)
            return null;

        String cityCode = null;
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getName().equals(cityName)) return cityList.get(i).getRegion_id() + "";
        }
        return cityCode;
    }

    /**
     * 根据名称获取districtCode
     */
    public String getDistrictCodeByDistrictList(String districtName) {
        // The same lookup over districts. An empty name is not rejected first here; it simply
        // fails to match.
        if (districtList == null || districtList.size() == 0)
            return null;

        String districtCode = null;
        for (int i = 0; i < districtList.size(); i++) {
            if (districtList.get(i).getName().equals(districtName)) return districtList.get(i).getRegion_id() + "";
        }
        return districtCode;
    }

    /**
     * 判断当前定位的城市，是不是在线的城市，若城市code为空，则定位的城市就不在线上
     */
    public boolean isCurrentCityOnline() {
        // True only when the entity's city name has a code in cityList. A city not in the list, or
        // a list that is not yet loaded, gives false.
        return !TextUtils.isEmpty(getCityCodeByCityList(mLocationUpdatedEntity.cityName)) ? true : false;
    }

    /**
     * 判断城市是否切换
     */
    public static boolean isSameCity(String currentCityName) {
        // Returns false when either name is empty; otherwise it compares exactly with the last
        // located city name.
        if (TextUtils.isEmpty(currentCityName) || TextUtils.isEmpty(GlobalParams.NOW_CITY_NAME))
            return false;
        else
            return GlobalParams.NOW_CITY_NAME.equals(currentCityName) ? true : false;

    }

    public List<OnlineCityItem> getCityList() {
        return cityList;
    }

    public void setCityList(List<OnlineCityItem> cityList) {
        // cityList is static, so this replaces the list for every user of the class.
        this.cityList = cityList;
    }

    public List<CityDataItem> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<CityDataItem> districtList) {
        this.districtList = districtList;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public int getCityStatus() {
        return cityStatus;
    }

    public void setCityStatus(int cityStatus) {
        this.cityStatus = cityStatus;
    }

    public LocationUpdatedEntity getLocationUpdatedEntity() {
        return mLocationUpdatedEntity;
    }

    public double getLongitude() {
        // Returns 0 when no coordinate is set or it does not split into exactly two parts. For
        // example, 116.4,39.9 gives 116.4.
        double longitude = 0f;
        if (TextUtils.isEmpty(mLocationUpdatedEntity.coordinate))
            return longitude;
        String[] splitString = mLocationUpdatedEntity.coordinate.split(",");
        if (splitString.length == 2)
            longitude = Double.parseDouble(splitString[0]);
        return longitude;
    }

    public double getLatitude() {
        // Parses like getLongitude but takes the second part, so 116.4,39.9 gives 39.9.
        double latitude = 0f;
        if (TextUtils.isEmpty(mLocationUpdatedEntity.coordinate))
            return latitude;
        String[] splitString = mLocationUpdatedEntity.coordinate.split(",");
        if (splitString.length == 2)
            latitude = Double.parseDouble(splitString[1]);
        return latitude;
    }

    /**
     * These setters change only the in-memory entity, not GlobalParams or preferences.
     */
    public void setLocationUpdatedCoordinate(String coordinate) {
        mLocationUpdatedEntity.coordinate = coordinate;
    }

    public void setLocationUpdatedCurrentAddress(String currentAddress) {
        mLocationUpdatedEntity.currentAddress = currentAddress;
    }

    public void setLocationUpdatedCityCode(String cityCode) {
        mLocationUpdatedEntity.cityCode = cityCode;
    }

    public void setLocationUpdatedCityName(String cityName) {
        mLocationUpdatedEntity.cityName = cityName;
    }
}
