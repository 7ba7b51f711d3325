/*
 * Asks the server whether a promotional activity exists for the current screen, identified by a
 * page key, and starts HJShowActivity with it when the reply has items. The constructor stores the
 * page's identifiers and opens the "config" preferences, the shared HTTP client and the activity
 * DAO. getShowDialog then builds a POST that carries the one identifier the page key needs, plus
 * the option saved for that key by an earlier reply. The reply handler refreshes the saved option
 * and may set the home-page icon URL. It also posts EventBus events so other screens learn whether
 * the home icon or the update dialog should come next.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.networkbench.com.google.gson.Gson;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.control.manager.PageActivityManager;
import com.renrorio.huijia.db.ActivityDBdao;
import com.renrorio.huijia.model.PageActivity;
import com.renrorio.huijia.model.PageActivityData;
import com.renrorio.huijia.model.PageActivityDataItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.HJShowActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShowActivityUtils {
	/**
	 * Held as a Context. It is used for the network check, for building the intent and for
	 * startActivity in the reply handler.
	 */
	private Context mActivity;
	private SharedPreferences mSp;
	private HttpClientUtils mClient;
	private ActivityDBdao dao;
	
	/**
	 * Chooses which identifier is sent and which branches run when the reply arrives. It must be
	 * non-null, because equals is called on it.
	 */
	private String pageKey;
	private String kitchen_id;
	private String dish_id;
	private String package_type;
	private String order_no;
	private String order_type;
	private String user_id;
	
	/**
	 * Only read for "topleftentry" replies, where true adds the isHomeClick extra to the intent.
	 */
	private boolean homePageType = false;
	
	/**
	 * Any identifier may be null or unused. Only the one matched to pageKey in getDataFromNet goes
	 * into the request.
	 */
	public ShowActivityUtils(Activity mActivity,String pageKey,String kitchen_id,String dish_id,String package_type, String order_no, String order_type, String user_id){
		this.mActivity = mActivity;
		this.pageKey = pageKey;
		this.kitchen_id = kitchen_id;
		this.dish_id = dish_id;
		this.package_type = package_type;
		this.order_no = order_no;
		this.order_type = order_type;
		this.user_id = user_id;
		
		this.mSp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
		this.mClient = HttpClientUtils.getInstance();
		dao = new ActivityDBdao(mActivity);
	}
	
	public void getShowDialog(){
		getDataFromNet();
	}
	/**
	 * 从服务器获取数据
	 */
	private void getDataFromNet() {
		// With no network nothing is sent and no EventBus event is posted, so a listener waiting
		// for one gets nothing.
		if (CheckNetUtils.checkNet(mActivity)) {
			 Map<String,String> allIdMap = dao.findAll();
			 
			 // The stored token is sent only while is_login is true. Otherwise an empty utoken is
			 // sent even if a token is still stored.
			 boolean is_login = mSp.getBoolean("is_login", false);
			 String utoken = mSp.getString("uToken", "");
			 ShowActivityCallBack callback = new ShowActivityCallBack();
			 Map<String,String> paramsMap = new HashMap<String, String>();
			 
			 if(is_login){
				 paramsMap.put("utoken", utoken);
			 }else{
				 paramsMap.put("utoken", "");
			 }
			 paramsMap.put("page_key", pageKey);
			 // The first matching branch wins. For example, "OrderDetail" adds only order_no. A
			 // key listed in no branch sends just utoken, page_key and possibly option.
			 if(pageKey.equals("KitchenDetailView")||pageKey.equals("KitchenStory")||pageKey.equals("KitchenMap")||pageKey.equals("KitchenComment")||pageKey.equals("ConfirmOrder")||pageKey.equals("ConfirmOrderDistrType")||pageKey.equals("ConfirmOrderCoupon")||pageKey.equals("PiggyMessage")||pageKey.equals("PayFail")){
				 paramsMap.put("kitchen_id", kitchen_id);
			 }else if(pageKey.equals("HotMenu")||pageKey.equals("LittleTableDetail")){
				 paramsMap.put("dish_id", dish_id);
			 }else if(pageKey.equals("LittleTable")){
				 paramsMap.put("package_type", package_type);
			 }else if(pageKey.equals("PaySuccess")||pageKey.equals("OrderDetail")||pageKey.equals("BackOrderPay")||pageKey.equals("PublishComment")||pageKey.equals("CommentSuccess")||pageKey.equals("orderlife")){
				 paramsMap.put("order_no", order_no);
			 }else if(pageKey.equals("MyOrder")){
				 paramsMap.put("order_type", order_type);
			 }else if(pageKey.equals("UserDetail")){
				 paramsMap.put("user_id", user_id);
			 }else if(pageKey.equals("ChoosePayType")){
				 if(!StringUtil.isEmpty(order_no)){
					 paramsMap.put("order_no", order_no);
				 }
				 paramsMap.put("kitchen_id", kitchen_id);
			 }
			 // Echoes back the option saved for this page key by an earlier reply. On the first
			 // request for a key there is none, so no option parameter is sent.
			 if(allIdMap != null && allIdMap.size() > 0){
				 if(allIdMap.containsKey(pageKey)){
					 paramsMap.put("option", allIdMap.get(pageKey));
				 }
			 }

			 // The request is asynchronous, and the reply is handled by the callback object built
			 // above.
			 mClient.sendPost(ConstantValues.SERVER_ADDRESS+"/Activity/GetByPageKey", paramsMap, callback);
		}
	}
	
	/**
	 * An inner, non-static class, so the handler reads pageKey, homePageType and dao from the
	 * enclosing instance.
	 */
	class ShowActivityCallBack implements HttpCallBack {
		@Override
		public void onCallStart() {
		}
		
		@Override
		public void onLoading(float progress) {
		}
		
		@Override
		public void onSuccess(String responseInfo) {
			try {
				// A parse failure or a null data object throws. The exception is caught at the end
				// of the method, and then no event is posted at all.
				PageActivity pageData = new Gson().fromJson(responseInfo, PageActivity.class);
				if (pageData.getCode() == 0) {
					PageActivityData data = pageData.getData();
					
					// The icon URL is set for both keys whenever the code is 0, even if the list
					// is empty.
					if(pageKey.equals("topleftentry")||pageKey.equals("HomePage")){//添加主头像icon
						GlobalParams.HOMEPAGE_ICON = data.getEntry_image_url();
					}
					
					// The first successful reply for a key saves its option even when the list is
					// empty. Later non-empty replies delete and re-insert it, so each key keeps
					// one row. Empty replies after the first leave the saved option unchanged.
					Map<String, String> hashMap = dao.findAll();
					if(!hashMap.containsKey(pageKey)){
						dao.insert(pageKey, data.getOption());//存入Option
					}
					List<PageActivityDataItem> list = data.getList();
					if(list != null && list.size() > 0){
						dao.deleteByName(pageKey);
						dao.insert(pageKey, data.getOption());
						
						// HomePage pops up only once per current city. Only a HomePage popup marks
						// the city as shown.
						if((!pageKey.equals("HomePage"))||(pageKey.equals("HomePage")&&!PageActivityManager.getInstance().isShow(GlobalParams.NOW_CITY_NAME))){
							// The city is marked before the popup starts. A second HomePage reply
							// for the same city then skips the popup but still posts the event
							// with value 1 below.
							if(pageKey.equals("HomePage")){
								PageActivityManager.getInstance().setShow(GlobalParams.NOW_CITY_NAME, true);
							}
							Intent intent = new Intent(mActivity,HJShowActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The whole data object travels as an extra, so PageActivityData must
							// be Serializable or Parcelable.
							intent.putExtra("data", data);
							if(pageKey.equals("topleftentry")&&homePageType){
								intent.putExtra("isHomeClick", true);
							}
							mActivity.startActivity(intent);
						}
						
						// Value 1 is posted for every non-empty HomePage reply, whether or not the
						// popup was skipped. Value 0 is posted when the list is empty or the code
						// is non-zero.
						if(pageKey.equals("HomePage")){
							EventBus.getDefault().post(new EventEntity("type_show_home_page_icon_dialog",1));
						}
					}else{
						if(pageKey.equals("HomePage")){
							EventBus.getDefault().post(new EventEntity("type_show_home_page_icon_dialog",0));
						}
						// The update-dialog event is posted only when there is nothing to show or
						// the server code is non-zero.
						EventBus.getDefault().post(new EventEntity("type_show_update_dialog"));
					}
				} else {
					if(pageKey.equals("HomePage")){
						EventBus.getDefault().post(new EventEntity("type_show_home_page_icon_dialog",0));
					}
					EventBus.getDefault().post(new EventEntity("type_show_update_dialog"));
				}
			} catch (Exception e) {
				// Exceptions are only printed, and no event is posted.
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFailure(Exception error, String msg) {
			
		}
		
	}
	
	/**
	 * This takes effect only if called before the server reply is handled.
	 */
	public void setHomePageType(boolean isHomePage){
		homePageType = isHomePage;
	}
}
