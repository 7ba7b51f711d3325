/*
 * Builds analytics event records and serializes each one as a single comma-separated line. Every
 * static factory goes through getPublicParam, which copies the shared static location, token and
 * city values and the fixed app and device details into a new bean. The factory then sets a
 * numeric type code and, optionally, a param that can be a raw string or a map encoded as JSON.
 * Callers should update the static cityId, longitude, latitude and token fields before building
 * events, because each bean takes a copy at creation time.
 */
package com.renrorio.huijia.utils.statistics;

import android.os.Build;

import com.renrorio.huijia.GlobalParams;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HJEventLogBean {
	/**
	 * Holds a numeric event code as text. The named factories use "0" to "5", but getEvent stores
	 * whatever string it is given.
	 */
	private String type;
	private String name;
	private String param;
	/**
	 * Creation time in epoch milliseconds as a decimal string, for example "1700000000000".
	 */
	private String time;
	private String lat;
	private String lng;
	private String utoken;
	private String cityid;
	private String appversion;
	private String net;
	private String platform;
	private String deviceid;
	private String devicename;
	private String osversion;
	private String appname;
	private String sdkversion;
	private String channel;
	/**
	 * Stored as 1 or 0 and set only in the constructor. There is no setter, so the check runs once
	 * for each new bean.
	 */
	private int root;
	/**
	 * Process-wide values read by getPublicParam each time a bean is built. Changing them affects
	 * only beans created afterwards, and a bean already built keeps its old copy.
	 */
	public static String cityId = "";
	
	public static String longitude = "";
	public static String latitude = "";
	public static String token = "";

	private static final String _appname = "回家吃饭用户端";
	/**
	 * Static initializers, so HJClickAgent is queried once when the class first loads, not once
	 * per event.
	 */
	private static final String _appversion = HJClickAgent.getAppVersion();
	private static final String _plantform = "android";
	private static final String _deviceid = HJClickAgent.getDeviceID();
	
	public HJEventLogBean(){
		// Root status is checked on every construction, including for each event built through
		// getPublicParam.
		root = HJClickAgent.isRootSystem() ? 1 : 0;
	}

	/**
	 * 0 点击:netType 网络类型   系统自动获取
	 * @param eventName 名字 
	 */
	public static HJEventLogBean getClickEvent(String netType, String eventName){
		// This overload leaves param as the empty string set by getPublicParam.
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("0");
		return bean;
	}

	/** 0 点击 */
	public static HJEventLogBean getClickEvent(String netType, String eventName, String param){
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("0");
		bean.setParam(param);
		return bean;
	}

	/** 0 点击 */
	public static HJEventLogBean getClickEvent(String netType, String eventName, Map<String, String> param) {
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("0");
		// A null or empty map, or one that fails JSON encoding, gives an empty param rather than
		// null.
		bean.setParam(getStringFromMap(param));
		return bean;
	}

	/** 1 开始 */
	public static HJEventLogBean getBeginEvent(String netType, String eventName){
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("1");
		return bean;
	}

	/** 2 结束 */
	public static HJEventLogBean getEndEvent(String netType, String eventName){
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("2");
		return bean;
	}

	/** 1开始 */
	public static HJEventLogBean getBeginEvent(String netType, String eventName, String param){
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("1");
		bean.setParam(param);
		return bean;
	}

	/** 2结束 */
	public static HJEventLogBean getEndEvent(String netType, String eventName, String param){
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("2");
		bean.setParam(param);
		return bean;
	}

	/**基础参数*/
	private static HJEventLogBean getPublicParam(String netType, String eventName){
		// Shared by every factory. The caller sets type afterwards; until then it stays null.
		HJEventLogBean bean = new HJEventLogBean();
		
		bean.setName(eventName);
		// Taken at build time, so it records when the event was created, not when it is sent.
		bean.setTime(String.valueOf(System.currentTimeMillis()));
		bean.setLat(latitude);
		bean.setLng(longitude);
		bean.setUtoken(token);
		bean.setCityid(cityId);
		
		// Defaults param to empty so that toString prints an empty field instead of "null" for
		// events without a param.
		bean.setParam("");
		
		bean.setNet(netType);
		
		bean.setAppversion(_appversion);
		bean.setPlatform(_plantform);
		bean.setDeviceid(_deviceid);
		bean.setDevicename(Build.MODEL);
		bean.setOsversion(Build.VERSION.RELEASE);
		bean.setAppname(_appname);
		// The SDK version is fixed here rather than read from a static field.
		bean.setSdkversion("1.0");
		bean.setChannel(GlobalParams.CHANNEL);
		
		return bean;
	} 
	
	
	/**
	 * Generic path used by the success, failure and system factories. It sets no param.
	 */
	public static HJEventLogBean getEvent(String eventType, String netType, String eventName) {
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType(eventType);
		return bean;
	}

	/**
	 * Produces the same type "3" as getNetSuccessEvent, but sets it directly instead of going
	 * through getEvent.
	 */
	public static HJEventLogBean getNetEvent(String netType, String eventName) {
		HJEventLogBean bean = getPublicParam(netType, eventName);
		bean.setType("3");
		return bean;
	}

	public static HJEventLogBean getNetSuccessEvent(String netType, String eventName) {
		return getEvent("3", netType, eventName);
	}

	/** 4请求失败 */
	public static HJEventLogBean getNetFailEvent(String netType, String eventName) {
		return getEvent("4", netType, eventName);
	}

	/** 5系统错误 */
	public static HJEventLogBean getSysEvent(String netType, String eventName) {
		return getEvent("5", netType, eventName);
	}
	
	
	
	@Override
	public String toString() {
		// Field order here is the output format and differs from declaration order (root comes
		// before channel). A param with a comma, such as map JSON, is quoted as a CSV field; other
		// values are not escaped, and a null field prints as "null".
		StringBuilder sb = new StringBuilder();
		sb.append(type + ",");
		sb.append(name + ",");
		// For example, param {"a":"1","b":"2"} contains a comma, so its quotes are doubled and the
		// whole value is wrapped, giving "{""a"":""1"",""b"":""2""}". A param without a comma is
		// written as it is.
		sb.append((param != null && param.contains(",") ? "\"" + param.replace("\"", "\"\"") + "\"" : param) + ",");
		sb.append(time + ",");
		sb.append(lat + ",");
		sb.append(lng + ",");
		sb.append(utoken + ",");
		sb.append(cityid + ",");
		sb.append(appversion + ",");
		sb.append(net + ",");
		sb.append(platform + ",");
		sb.append(deviceid + ",");
		sb.append(devicename + ",");
		sb.append(osversion + ",");
		sb.append(appname + ",");
		sb.append(sdkversion + ",");
		// Written as 1 or 0 because root is an int.
		sb.append(root + ",");
		sb.append(channel);
		
		return sb.toString();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getUtoken() {
		return utoken;
	}

	public void setUtoken(String utoken) {
		this.utoken = utoken;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getOsversion() {
		return osversion;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getSdkversion() {
		return sdkversion;
	}

	public void setSdkversion(String sdkversion) {
		this.sdkversion = sdkversion;
	}
	
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	/**
	 * Each map entry becomes a JSON string property; for example {city=bj} gives {"city":"bj"}.
	 */
	private static String getStringFromMap(Map<String, String> map) {
		String param = "";

		if (map != null && !map.isEmpty()) {
			JSONObject jsonObj = new JSONObject();

			try {
				Set<Entry<String, String>> entrySets = map.entrySet();
				for (Entry<String, String> entry : entrySets) {
					jsonObj.put(entry.getKey(), entry.getValue());
				}
			} catch (JSONException e) {
				// On a JSON error the whole map is dropped and the empty string is returned.
				// Entries already added are discarded with it.
				return param;
			}
			param = jsonObj.toString();
		}

		return param;
	}
}
