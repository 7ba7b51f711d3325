package com.renrorio.huijia;

import android.app.Activity;

import com.renrorio.huijia.model.CheckVersionData;
import com.renrorio.huijia.model.CouponShareConfig;
import com.renrorio.huijia.model.LoadConfigEntity;
import com.renrorio.huijia.model.PayMethodItem;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the whole app while it runs: screen size, the current city and position, where
 * an order or kitchen visit came from, payment keys handed out by the server, countdowns.
 */
public class GlobalParams {

	/** Install channel, read by AppChannel. */
	public static String CHANNEL = "";

	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	/** "widthxheight" */
	public static String SCREEN_SIZE = "";

	/** Chosen (or located) city and position, "lng,lat". */
	public static String NOW_CITY_CODE = "";
	public static String NOW_CITY_ID = "";
	public static String NOW_CITY_NAME = "";
	public static String NOW_COORDINATE = "";
	/** City the device is in. */
	public static String NOW_USER_CITY = "";
	public static String USER_CITY = "";
	/** "lng,lat" */
	public static String USER_LOCATION = "";
	public static String USER_NOW_LATITUDE = "";
	public static String USER_NOW_LONGTITUDE = "";

	/** Where the current kitchen visit and order started, sent with the order. */
	public static String KITCHEN_FROM = "other";
	public static String ORDER_FROM = "home";

	/** Seconds left before a verification code can be asked again; 30 / 60 when idle. */
	public static int CODE_SECOND = 30;
	public static int PSW_FIND_SECOND = 60;

	/** Server time minus local time, in seconds. */
	public static int CORRECT_TIME = 0;

	/** Open detail screens, counted and kept so that only a few stay open. */
	public static int DISH_DETAIL_COUNT = 0;
	public static int KITCHEN_DETAIL_COUNT = 0;
	public static int PREVIOUS_DISH_ID = 0;
	public static int PREVIOUS_KITCHEN_ID = 0;
	public static List<Activity> dishDetailActivitys = new ArrayList<Activity>();
	public static List<Activity> kitchenDetailActivitys = new ArrayList<Activity>();

	/** Gift icon of the home page, set by the marketing popup. */
	public static String HOMEPAGE_ICON = "";
	/** JavaScript function a web page gave to be called after login. */
	public static String LOGIN_RECALL = "";

	/** WAP proxy hosts of the mobile network, set by CheckNetUtils. */
	public static String PROXY_CM_WAP = "";
	public static String PROXY_CT_WAP = "";

	/** Payment keys: set from the server's answer before paying; placeholders until then. */
	public static String ALI_PARTNER_ID = "";
	public static String ALI_COUNT = "";
	public static String ALI_PRIVATE = "";
	public static String ALI_PUBLIC = "";
	public static String WX_APPID = "wx-app-id";
	public static String WX_APPSECRET = "";
	public static String WX_PARTNERID = "";
	public static String WX_PARTNERKEY = "";
	public static String WX_PAYKEY = "";

	/** Open the mine tab when the main screen comes back. */
	public static boolean goMine = false;
	public static boolean isShowUpdateDialog = false;
	/** The update is forced: the update dialog can't be dismissed. */
	public static boolean isNoCancelDialog = false;

	public static LoadConfigEntity loadConfig;
	public static CouponShareConfig shareConfig;
	public static CheckVersionData versionData;
	public static List<PayMethodItem> payMethodList;
}
