/*
 * Builds and fires Android Intents that move the user between the app's screens, the camera, the
 * gallery, the dialer and the browser, all through static methods with no instance state. Each
 * method creates an Intent for its target, attaches string-keyed extras the target screen reads
 * back, sometimes sets launch flags, and calls startActivity or startActivityForResult.
 * Result-based routes use the request-code constants here so the caller's onActivityResult can
 * recognise the reply. Many overloads fill in defaults and delegate to a fuller overload, and the
 * entry points at the end forward to the current routes. A few routes touch shared state first:
 * GlobalParams.ORDER_FROM, a cached closeSteward preference, or an EventBus event posted before
 * the home screen opens.
 */
package com.renrorio.huijia.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.control.manager.HomeLocationManager;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.FoodIngredients;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.AddAddressActivity;
import com.renrorio.huijia.ui.activity.BaseActivity;
import com.renrorio.huijia.ui.activity.BuyCouponsActivity;
import com.renrorio.huijia.ui.activity.CateDreamActivity;
import com.renrorio.huijia.ui.activity.ChangeAddressActivity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.ui.activity.CommentShareActivity;
import com.renrorio.huijia.ui.activity.ConfirmOrderActivity;
import com.renrorio.huijia.ui.activity.CouponTicketListActivity;
import com.renrorio.huijia.ui.activity.DishDetailActivity;
import com.renrorio.huijia.ui.activity.FoodSearchDetailsActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.KitchenStoryActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.LoginBindPhoneNumberActivity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.MyAddressActivity;
import com.renrorio.huijia.ui.activity.MyCouponTicketActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.PayActivity;
import com.renrorio.huijia.ui.activity.RiskControlActivity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.ui.activity.TakeWordActivity;
import com.renrorio.huijia.ui.activity.UserBalanceActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import com.renrorio.huijia.ui.activity.UserInfoBindListActivity;
import com.renrorio.huijia.ui.activity.ViewPagerImageActivity;
import com.renrorio.huijia.ui.fragment.StewardFragment;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ShoppingView;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only constants besides its static routes, so any screen can call a route without setup;
 * the Context or Activity passed in performs the launch.
 */
public class NavigateManager {

	/**
	 * Plain launch with no extras, limited to Activity subclasses, unlike gotoAppointedActivity
	 * which accepts any Class.
	 */
	public static void startActivity(Activity activity, Class<? extends Activity> clazz) {
		Intent intent = new Intent(activity, clazz);
		activity.startActivity(intent);
	}

	/**
	 * The reply reaches the launching activity's onActivityResult under requestCode.
	 */
	public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) {
		Intent intent = new Intent(activity, clazz);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Request codes for the camera and gallery routes below; the caller's onActivityResult
	 * compares against them to tell which picker answered.
	 */
	public static final int TAKE_PICTURE_REQUEST_CODE = 7;
	public static final int CHOOSE_PICTURE_REQUEST_CODE = 23;
	
	/**
	 * 启动照相
	 */
	public static void gotoTakePicture(Activity activity,String takePicturePath){
		// With EXTRA_OUTPUT set, the camera app writes the full-size photo to that file, so after
		// a result with code 7 the caller reads the image from takePicturePath.
		Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(takePicturePath));
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent2, NavigateManager.TAKE_PICTURE_REQUEST_CODE);
	}
	
	/**
	 * 从相册中选择照片
	 * 
	 * @param activity 
	 */
	public static void gotoChoosePicture(Activity activity){
		Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pictureIntent.setType("image/*");
		activity.startActivityForResult(pictureIntent, CHOOSE_PICTURE_REQUEST_CODE);
	}

	/**
	 * 使用系统浏览器访问URL
	 *
	 * @param context
	 * @param url
	 */
	public static void gotoSystemExplore(Context context, String url){
		// ACTION_VIEW hands the Uri to whichever app handles it; if no app can, startActivity
		// throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		context.startActivity(intent);
	}

	/**
	 * 启动拨号
	 *
	 * @param context
	 * @param tel
	 */
	public static void startPhoneActivity(Context context, String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in and places no call; a null
		// tel becomes the text tel:null.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ tel));
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转至指定Activity
	 * @param context
	 * @param clazz
	 */
	public static void gotoAppointedActivity(Context context, Class<?> clazz){
		// clazz must name a declared Activity; the Class<?> parameter does not enforce that.
		Intent intent = new Intent(context,clazz);
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转至指定Activity,带Bundle
	 * @param context
	 * @param bundle
	 * @param clazz
	 */
	public static void gotoAppointedActivityWithBundle(Context context,Bundle bundle, Class<?> clazz){
		Intent intent = new Intent(context,clazz);
		// The bundle is nested under the single key "bundle", so the target reads it with
		// getBundleExtra("bundle") rather than from its top-level extras.
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}
	
	/**
	 * Codes 2000 to 2004 form one block, apart from the other codes used here (7, 13, 23, 111,
	 * 3000), so onActivityResult checks do not collide.
	 */
	public static final int GOTO_CHANGE_DATA = 2000;
	public static final int CODE_LOGIN_OK = 2001;
	public static final int CODE_LOGIN_FAILED = 2002;
	public static final int GOTO_PWD_LOGIN = 2003;
	public static final int BACK_TO_LOGIN = 2004;
	
	
	/**
	 * 跳转至登录Activity
	 * @param context
	 */
	public static void gotoLoginActivity(Context context,Class<?> gotoClass){
		// isRiskControlLogin false marks a normal login; gotoRiskControlActivity opens the same
		// LoginActivity with true.
		Intent intent = new Intent(context,LoginActivity.class);
		intent.putExtra("isRiskControlLogin", false);
		// gotoClass travels as a Serializable Class; when it is null nothing is added and the
		// login screen gets no follow-up target.
		if(gotoClass != null){
			intent.putExtra("gotoClass", gotoClass);
		}
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转至登录Activity,带Bundle
	 * @param context
	 */
	public static void gotoLoginActivityWithBundle(Context context,Bundle bundle, Class<?> gotoClass){
		// Same as the four-argument overload with isNewTask false, so no task flags are set.
		NavigateManager.gotoLoginActivityWithBundle(context, bundle, gotoClass, false);
	}
	
	/**
	 * 跳转至登录Activity,带Bundle
	 * @param context
	 */
	public static void gotoLoginActivityWithBundle(Context context,Bundle bundle, Class<?> gotoClass, boolean isNewTask){
		Intent intent = new Intent(context,LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and EXCLUDE_FROM_RECENTS keeps
        // that task out of the recent-apps list; the steward routes below use the same pair.
        if(isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
		intent.putExtra("isRiskControlLogin", false);
		// The bundle is only sent together with a target class: a null gotoClass drops the bundle
		// as well, e.g. (bundle, null) launches a bare login.
		if(gotoClass != null){
			intent.putExtra("gotoClass", gotoClass);
			intent.putExtra("bundle", bundle);	
		}
		context.startActivity(intent);
	}
	/**
	 * 跳转至登录Activity,风控
	 * @param context
	 * @param code_type 风控类型
	 * @param kitchenData 店铺信息
	 * @param isToday
	 */
	public static void gotoRiskControlActivity(Context context, int code_type, KitchenDetailDataV3 kitchenData, boolean isToday,Class<?> gotoClass){
		// Opens the same LoginActivity as a normal login but with isRiskControlLogin true plus
		// code_type, kitchenData and isToday; gotoClass is put even when null.
		Intent intent = new Intent(context,LoginActivity.class);
		intent.putExtra("isRiskControlLogin", true);
		intent.putExtra("code_type", code_type);
		intent.putExtra("kitchenData", kitchenData);
		intent.putExtra("isToday", isToday);
		intent.putExtra("gotoClass",gotoClass);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至确认订单
	 * @param activity
	 */
	public static void gotoConfirmOrderActivity(Activity activity, KitchenDetailDataV3 data,boolean isToday){
		// ConfirmOrderActivity gets kitchenData and isToday on this route, while
		// gotoHJConfirmOrderActivity sends a "params" extra to the same screen instead.
		Intent orderIntent = new Intent(activity, ConfirmOrderActivity.class);
		orderIntent.putExtra("kitchenData", data);
		orderIntent.putExtra("isToday", isToday);
		activity.startActivity(orderIntent);
	}
	
	/**
	 * 跳转至图片浏览页
	 * @param context
	 * @param pos
	 * @param image_url
	 */
	public static void gotoHJViewPagerImageActivity(Context context,int pos,String image_url){
		Intent intent = new Intent(context,ViewPagerImageActivity.class);
		// image_url is a comma-separated list and must not be null; e.g. "a.jpg,b.jpg" gives two
		// entries and pos 1 selects b.jpg, while split drops trailing empty parts, so "a.jpg,"
		// gives one entry.
		intent.putExtra("image_urls", image_url.split(","));
		intent.putExtra("image_index",pos);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至搜索页
	 * @param context
	 */
	public static void gotoSearchActivity(Context context){
		Intent intent = new Intent(context,SearchActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至发表评论页
	 * @param activity
	 */
	public static void gotoCommentShareActivity(Activity activity,String order_no){
		Intent intent = new Intent(activity,CommentShareActivity.class);
		intent.putExtra("order_no", order_no);
		// 3000 is the request code the caller's onActivityResult sees when the comment screen
		// returns.
		activity.startActivityForResult(intent,3000);
	}
	
	/**
	 * 跳转至我的优惠券页
	 * @param context
	 */
	public static void gotoCouponActivity(Context context){
		Intent intent = new Intent(context,MyCouponTicketActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转至我的收藏
	 * @param context
	 */
	public static void gotoCollectActivity(Context context){
		Intent intent = new Intent(context,CollectActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到厨房详情页面
	 * @param context
	 */
	public static void gotoKitchenDetailV2Activity(Context context,int kitchen_id){
		Intent intent = new Intent(context,KitchenDetailV2Activity.class);
		intent.putExtra("kitchen_id", kitchen_id);
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转到厨房详情页面
	 * @param context
	 */
	public static void gotoKitchenDetail(Context context,int kitchen_id){
		Intent intent = new Intent(context, KitchenDetailV2Activity.class);
		intent.putExtra("kitchen_id", kitchen_id);
		// Differs from gotoKitchenDetailV2Activity only by the showTicket extra set to true.
		intent.putExtra("showTicket",true);
		context.startActivity(intent);		
	}
	

	/**
	 * 跳转至图片浏览页
	 * @param context
	 * @param pos
	 * @param image_url
	 */
	public static void startViewPagerImageActivity(Context context,int pos,String image_url){
		Intent intent = new Intent(context,ViewPagerImageActivity.class);
		// Builds the same intent as gotoHJViewPagerImageActivity, comma split of image_url
		// included.
		intent.putExtra("image_urls", image_url.split(","));
		intent.putExtra("image_index",pos);
		context.startActivity(intent);
	}
	
	
	/**
	 * 跳转至切换地址
	 * @param context
	 */
	public static void gotoChangeAddressActivity(Context context){
		Intent intent = new Intent(context,ChangeAddressActivity.class);
		// Starts the address screen with the change source and asks for no result;
		// gotoSelectAddressActivity opens the same screen for a result.
		intent.putExtra("from", ADDRESS_FROM_CHANGE);
		context.startActivity(intent);    		
	}
	/**
	 * Besides the caller-chosen from value of gotoSelectAddressActivity, the address routes here
	 * fix from to ADDRESS_FROM_CHANGE.
	 */
	public final static int ADDRESS_CODE_CHANGE = 6000;
	public final static int ADDRESS_CODE_SELECT = 6001;
	public final static String ADDRESS_FROM_CHANGE = "change";
	public final static String ADDRESS_FROM_SELECT = "select";
	
	
	/**
	 * 跳转至选择地址
	 * @param activity
	 * @param from	来源,标记为了区分操作类型(修改/选择)
	 * @param requestCode  请求码
	 */
	public static void gotoSelectAddressActivity(Activity activity, String from, int requestCode){
		// The caller chooses both the from value and the requestCode; the reply reaches its
		// onActivityResult under that code.
		Intent intent = new Intent(activity,ChangeAddressActivity.class);
		intent.putExtra("from", from);
		activity.startActivityForResult(intent, requestCode);    
	}
	
	/**
	 * 跳转至修改地址
	 * @param context
	 * @param addressDataItem  要修改的地址数据
	 */
	public static void gotoModifyAddressActivity(Context context,AddressDataItem addressDataItem){
		Intent intent = new Intent(context,AddAddressActivity.class);
		// The item being edited goes to AddAddressActivity under addressDataItem, with no result
		// requested.
		intent.putExtra("addressDataItem", addressDataItem);
		context.startActivity(intent);    		
	}
	
	
	/**
	 * 跳转至HtmlActivity
	 */
	public static void gotoHtmlActivity(Context context, int action, String jumpUrl,String fromAction1,String fromAction2){
		// A null or empty jumpUrl does nothing at all, ORDER_FROM included.
		if(!TextUtils.isEmpty(jumpUrl)) {
			// A URL containing the app scheme anywhere is handled in-app by HtmlToApp with
			// fromAction2 as the order source; any other URL opens in HtmlActivity with
			// fromAction1. ORDER_FROM is written before either route runs, so it already holds the
			// matching source when the next step starts.
			if (jumpUrl.contains("jskz_c_client://")) {
				GlobalParams.ORDER_FROM = fromAction2;
				HtmlToApp appAction = new HtmlToApp(null, context);
				appAction.resolveUrl(jumpUrl);
			} else {
				Intent intent = new Intent(context, HtmlActivity.class);
				GlobalParams.ORDER_FROM = fromAction1;
				intent.putExtra("url", jumpUrl);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 跳转至HtmlActivity
	 */
	public static void gotoHtmlActivity(Context context, String url){
		// No empty check and no scheme routing: url goes to HtmlActivity as given.
		Intent intent = new Intent(context, HtmlActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	/**
	 * 从登录界面的LoginActivity跳转管家界面
	 * @param context
	 * @param tab 跳转到第几个标签页
	 */
    public static boolean gotoStewardFromLoginActivity(Context context,int tab) {
		// Defaults isNewTask to false.
		return gotoStewardFromLoginActivity(context, tab, false);
	}

	/**
	 * 从登录界面的LoginActivity跳转管家界面
	 * @param context
	 * @param isNewTask 是否需要启动新的task
     * @param tab 跳转到第几个标签页
     */
    public static boolean gotoStewardFromLoginActivity(Context context, int tab, boolean isNewTask) {
    	// A paused or finishing BaseActivity returns false at once with nothing launched, so a
    	// route fired from a screen on its way out opens nothing.
    	if(context != null && context instanceof BaseActivity
        		&& (((BaseActivity)context).isPaused() || ((BaseActivity)context).isFinishing()))
    		return false;

    	// Logged-in users go straight to the steward screen and get true; the login path below
    	// returns false.
    	if(PreferenceHelper.isLogin(context)) {
        	gotoStewardAcitivity(context, tab, isNewTask);
        	return true;
        }

		// 来源页面类型
		int originType = StewardFragment.ORIGIN_TYPE_NORMAL;
		if(context instanceof KitchenDetailV2Activity) {
			originType = StewardFragment.ORIGIN_TYPE_KITCHEN_DETAILS;
		} else if(context instanceof DishDetailActivity) {
			originType = StewardFragment.ORIGIN_TYPE_DISH_DETAILS;
		} else if(context instanceof KitchenStoryActivity) {
			originType = StewardFragment.ORIGIN_TYPE_STORY;
		}

		Intent intent = new Intent(context, LoginActivity.class);
		if(isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
		intent.putExtra("originType", originType);
		// gotoClass and tab are carried for LoginActivity, which this path opens instead of the
		// steward screen.
		intent.putExtra("gotoClass", StewardActivity.class);
		intent.putExtra("tab", tab);
		// From an Activity the login is started for a result with code 111; any other context just
		// starts it.
		if(context instanceof Activity) {
			((Activity)context).startActivityForResult(intent,111);
		} else {
			context.startActivity(intent);
		}
        // false here means login was needed and was opened, not that the launch failed.
        return false;
    }
    
    /**
	 * 从登录界面的LoginActivity跳转管家界面
	 * @param context
     */
    public static boolean gotoStewardFromLoginActivity(Context context) {
		// Defaults tab to StewardFragment.TAB_INDEX_RECOMMEND and isNewTask to false.
		return gotoStewardFromLoginActivity(context, StewardFragment.TAB_INDEX_RECOMMEND);
	}

    public static void gotoStewardAcitivity(Context context, int tab) {
		gotoStewardAcitivity(context, tab, false);
	}

    /**
     * 跳转管家界面
     */
    public static void gotoStewardAcitivity(Context context, int tab, boolean isNewTask) {
        Intent intent = new Intent(context, StewardActivity.class);
        // closeSteward is cached as false before the launch, so the flag is already reset when
        // StewardActivity starts.
        PreferenceHelper.cache(context, "closeSteward", false);
        if(isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

	/**
	 * 跳转首页
     */
	public static void gotoHome(Activity activity) {
		// The EventBus event is posted before the launch, so subscribers get
		// type_show_main_fragment with true even when MainActivity is already running; CLEAR_TOP
		// finishes the screens above an existing MainActivity in the task.
		EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	/**
	 * 跳转首页
     */
	public static void gotoHome(Context context) {
		// Same steps as the Activity overload, for any Context.
		EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * 跳转地址列表
	 * @param activity
	 * @param is_order 从订单详情进入
	 * @param address_id 地址id
	 * @param kitchen_id  厨房id
	 */
    public static void gotoMyAddressActivity(Activity activity, boolean is_order, int address_id, int kitchen_id) {
		// All three values are always sent; address_id and kitchen_id go as ints.
		Intent intent = new Intent(activity, MyAddressActivity.class);
		intent.putExtra("is_order", is_order);
		intent.putExtra("address_id", address_id);
		intent.putExtra("kitchen_id", kitchen_id);
		activity.startActivity(intent);
	}

	/**
	 * 跳转捎句话界面
	 * @param activity
	 * @param mParams  参数
	 */
	public static void gotoTakeWordActivity(Activity activity, ConfirmOrderParams mParams) {
		Intent intent = new Intent(activity, TakeWordActivity.class);
		// Extras are only added when there is something to send: null or empty select_tags and an
		// empty take_word are left out, so the screen sees them as absent.
		List<String> select_tags = mParams.getSelect_tags();
		if (select_tags != null && select_tags.size() > 0) {
			// The cast picks the Serializable putExtra overload; the list's runtime class must be
			// serializable for the cast to succeed.
			intent.putExtra("select_tags", (Serializable) select_tags);
		}
		String take_word = mParams.getTake_word();
		if (!StringUtil.isEmpty(take_word)) {
			intent.putExtra("take_word", take_word);
		}

		activity.startActivity(intent);
	}

	/**
	 * 跳转优惠券列表
	 * @param activity
	 * @param type  可以兑换优惠券列表类型
	 */
	public static void gotoCouponTicketListActivity(Activity activity, int type) {
		Intent intent = new Intent(activity, CouponTicketListActivity.class);
		// type selects which list; gotoCouponOutDateActivity sends 0 for coupons and 1 otherwise.
		intent.putExtra("type",type);
		activity.startActivity(intent);
	}

	/**
	 * 跳转优惠券列表
	 * @param activity
	 * @param type  可以兑换优惠券列表类型
	 */
	public static void gotoCouponTicketListActivity(Activity activity, int type,
                                                    KitchenDetailDataV3 mKitchenData,
                                                    ConfirmOrderParams mParams) {
		Intent intent = new Intent(activity, CouponTicketListActivity.class);
		intent.putExtra("type",type);
		// The order context travels under kitchen_data and params; note the key kitchen_data, not
		// kitchenData as on other routes.
		intent.putExtra("kitchen_data",mKitchenData);
		intent.putExtra("params",mParams);
		activity.startActivity(intent);
	}

	/**
	 * 跳转到订单详情界面
	 * @param activity
	 * @param order_no  订单号
	 */
    public static void gotoOrderDetailActivity(Activity activity,String order_no){
		// Chains to the five-argument overload with no kitchen id or name and isPayOrder false.
		gotoOrderDetailActivity(activity,order_no,null,null);
    }

    public static void gotoOrderDetailActivity(Activity activity,String order_no,String kitchen_id, String kitchen_name){
		gotoOrderDetailActivity(activity,order_no,kitchen_id,kitchen_name,false);
    }

    public static void gotoOrderDetailActivity(Activity activity,String order_no, String kitchen_id,String kitchen_name,boolean isPayOrder){
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("order_no", order_no);
		if(!TextUtils.isEmpty(kitchen_id)) {
			// kitchen_id is parsed to an Integer, e.g. "42" becomes 42; a non-numeric string
			// throws NumberFormatException before anything is launched.
			intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id));
		}
		if(!TextUtils.isEmpty(kitchen_name)) {
			intent.putExtra("kitchen_name", kitchen_name);
		}
		// is_pay_order is always sent, false unless the caller passes true.
		intent.putExtra("is_pay_order", isPayOrder);
		activity.startActivity(intent);
    }

	/**
	 * 跳转到支付界面
	 * @param activity
	 * @param mParams  参数
	 * @param mKitchenData  店铺信息
	 */
	public static void gotoPayActivity(Activity activity, ConfirmOrderParams mParams,
                                       KitchenDetailDataV3 mKitchenData ){
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("params", mParams);
		intent.putExtra("data",mKitchenData);
		// isOrder is fixed to true on this route; params and kitchen data go under params and
		// data.
		intent.putExtra("isOrder",true);
		activity.startActivity(intent);
	}

    /**
     * 跳转到菜品详情界面
     * @param activity
     */
    public static void gotoDishDetailActivity(Activity activity,int dish_id, boolean isToday){
		// Click state defaults to false and is only copied from the current screen's ShoppingView
		// when the caller is a kitchen or dish detail screen; e.g. from a dish detail whose view
		// reports today clicked, isClickToday goes over as true.
		ShoppingView shoppingView = null;
		boolean isClickToday = false;
		boolean isClickTrm = false;
        if(activity instanceof KitchenDetailV2Activity){
            shoppingView = ((KitchenDetailV2Activity) activity).getShoppingView();
        }
        if(activity instanceof DishDetailActivity) {
            shoppingView = ((DishDetailActivity) activity).getShoppingView();
        }
        if(shoppingView != null) {
            isClickToday = shoppingView.isClickToday();
            isClickTrm = shoppingView.isClickTrm();
        }

        Intent intent = new Intent(activity,DishDetailActivity.class);
        intent.putExtra("dish_id",dish_id);
        // isToday comes from the caller and is sent apart from the view-derived isClickToday.
        intent.putExtra("isToday",isToday);
		intent.putExtra("isClickToday", isClickToday);
		intent.putExtra("isClickTrm", isClickTrm);
        activity.startActivity(intent);
    }

	public static void gotoViewPagerImageActivity(Activity activity,String[] imgs,int index){
		Intent intent = new Intent(activity,ViewPagerImageActivity.class);
		intent.putExtra("image_urls", imgs);
		intent.putExtra("image_index", index);
		// deleteFlag true sets this route apart from the comma-split image routes, and imgs is
		// passed as the caller's array.
		intent.putExtra("deleteFlag", true);
		activity.startActivity(intent);
	}

	/*
	 * 跳转至食材详情界面
	 */
	public static void gotoFoodSearchActivity(Context context,
			FoodIngredients data) {
		Intent intent = new Intent(context, FoodSearchDetailsActivity.class);
		// The FoodIngredients item goes under foodSearch.
		intent.putExtra("foodSearch", data);
		context.startActivity(intent);
	}

	/*
	 * 跳转到编辑餐桌梦想页面
	 */
	public static void gotoCateDreamActivity(Context context) {
		Intent intent = new Intent(context, CateDreamActivity.class);
		context.startActivity(intent);
	}

	/**去用户评论列表*/
	public static void gotoUserCommentActivity(Context context, int userId) {
		Intent intent = new Intent(context, UserCommentActivity.class);
		// The id goes under the key mUserId.
		intent.putExtra("mUserId", userId);
		context.startActivity(intent);
	}

	/**跳转至绑定手机号界面*/
	public static void gotoLoginBindPhoneNumberActivity(Activity context){
		Intent intent = new Intent(context,LoginBindPhoneNumberActivity.class);
		// 13 is the request code the caller sees for the phone-binding result.
		context.startActivityForResult(intent,13);
	}

	/**跳转至绑定列表*/
	public static void gotoUserInfoBindListActivity(Activity context, int code){
		Intent intent = new Intent(context,UserInfoBindListActivity.class);
		// The caller picks the request code for this result.
		context.startActivityForResult(intent,code);
	}

	public static void gotoUserBalanceActivity(Activity context, String clsType) {
		Intent intent = new Intent(context, UserBalanceActivity.class);
		// clsType is passed as given; CLEAR_TOP brings an existing UserBalanceActivity in the task
		// forward and finishes the screens above it.
		intent.putExtra("clsType", clsType);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void gotoBuyCouponsActivity(Activity context, String clsType) {
		Intent intent = new Intent(context, BuyCouponsActivity.class);
		intent.putExtra("clsType", clsType);
		// Same flag behaviour as gotoUserBalanceActivity, for BuyCouponsActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/*
	 * Older and intermediate screens still call the methods below. Each opens the screen the
	 * current version has for that purpose.
	 */

	/**
	 * 跳转至确认订单(旧): the current confirm-order screen, for a result; the older order params
	 * travel as "params".
	 */
	public static void gotoHJConfirmOrderActivity(Activity activity, Serializable params, int requestCode) {
		Intent intent = new Intent(activity, ConfirmOrderActivity.class);
		// params is typed as Serializable, so any serializable order params are accepted; the
		// reply comes back under requestCode.
		intent.putExtra("params", params);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 风控验证(旧): the verification screen; it returns 1000 with the same "params" once the code
	 * is accepted.
	 */
	public static void gotoHJRiskControlActivity(Activity activity, int code_type, Serializable params, int requestCode) {
		Intent intent = new Intent(activity, RiskControlActivity.class);
		// The verification type goes under type here, not code_type as on the login risk-control
		// route.
		intent.putExtra("type", code_type);
		intent.putExtra("params", params);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void gotoRiskControlActivity(Activity activity, int code_type,
			com.renrorio.huijia.model.params.ConfirmOrderParams params, int requestCode) {
		// Overload for the model.params ConfirmOrderParams type, a different class from the
		// imported model.ConfirmOrderParams; it forwards unchanged.
		gotoHJRiskControlActivity(activity, code_type, params, requestCode);
	}

	/**
	 * 搜索(旧): the current search screen.
	 */
	public static void gotoHJSearchV2Activity(Context context) {
		// Forwards to gotoSearchActivity with no extras.
		gotoSearchActivity(context);
	}

	/**
	 * 过期优惠券/红包: the expired coupons (isCoupon) or expired tickets list.
	 */
	public static void gotoCouponOutDateActivity(Activity activity, boolean isCoupon) {
		// isCoupon true maps to type 0, false to 1; e.g. gotoCouponOutDateActivity(a, false) opens
		// the list with type 1.
		gotoCouponTicketListActivity(activity, isCoupon ? 0 : 1);
	}

	/**
	 * 厨房评论: the comments are a tab of the kitchen detail screen.
	 */
	public static void gotoKitchenCommentActivity(Activity activity, boolean isLittleTable, int kitchen_id, int dish_id) {
		// Opens kitchen detail for kitchen_id without showTicket, as gotoKitchenDetailV2Activity
		// does.
		gotoKitchenDetailV2Activity(activity, kitchen_id);
	}

	/**
	 * 切换城市: there is no separate city picker; the address screen picks the location (its city
	 * drop-down lists the served cities).
	 */
	public static void gotoChangeCityActivity(Activity activity, List<?> cityList, int requestCode) {
		// The reply arrives under requestCode, with the change source sent to the address screen.
		gotoSelectAddressActivity(activity, ADDRESS_FROM_CHANGE, requestCode);
	}

	/**
	 * 切换地址, for a result. The address screen locates by itself, so the caller's city code, fix
	 * and location manager are not passed on.
	 */
	public static void gotoChangeAddressActivity(Activity activity, String cityCode, AMapLocation aMapLocation,
			HomeLocationManager locationManager, int requestCode) {
		// Forwards to gotoSelectAddressActivity with ADDRESS_FROM_CHANGE, so the reply still
		// reaches onActivityResult under requestCode.
		gotoSelectAddressActivity(activity, ADDRESS_FROM_CHANGE, requestCode);
	}

	public static void gotoChangeAddressActivity(Activity activity, String cityCode, Double latitude, Double longitude,
			String city, HomeLocationManager locationManager, int requestCode) {
		// Same forwarding as the AMapLocation overload.
		gotoSelectAddressActivity(activity, ADDRESS_FROM_CHANGE, requestCode);
	}
}
