/*
 * Wraps HttpApi requests so that each public method fetches or submits one piece of data, stores
 * the outcome in the inherited mModel under a string key, and then calls sendMessage with a
 * callback name. Methods take one of three shapes: most check connectivity first and, when online,
 * always store the result (null if the call threw) before sending; a few skip the check, store
 * only on success, but always send; the find-section methods check connectivity inside try, so an
 * offline call still sends its message with nothing stored. Several methods share keys or callback
 * names, so a later call replaces an earlier stored value.
 */
package com.renrorio.huijia.control;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.BannerData;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CheckNewMessage;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.model.FoodCollectData;
import com.renrorio.huijia.model.HomeTownList;
import com.renrorio.huijia.model.Ingredients;
import com.renrorio.huijia.model.KitchenCollectData;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.RecommendHeader;
import com.renrorio.huijia.model.RecommendKitchenList;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardHeaderInfo;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.model.StewardRecommendList;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.model.StewardStoryList;
import com.renrorio.huijia.model.StewardTaskList;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.StewardUserPreferencesList;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.utils.http.CheckNetUtils;

/**
 * Each public method writes its keys into mModel before it calls sendMessage, so by the time a
 * callback name is sent, the data for that call is already in place; moving sendMessage ahead of
 * the puts would send the name before its data exists.
 */
public class StewardControl extends BaseControl {

    /**
     * Static, so every StewardControl instance shares one HttpApi reference; each constructor call
     * reassigns it from HttpApi.getInstance(), and it is null until the first instance has been
     * built.
     */
    protected static HttpApi mApi = null;

    /**
     * Hands the message proxy to BaseControl, then sets the shared mApi that every request method
     * below dereferences.
     */
    public StewardControl(MessageProxy messageCallBack) {
        super(messageCallBack);
        mApi = HttpApi.getInstance();
    }

    public static final String EXTRA_KEY_STEWARD_HEARD = "StewardHeaderInfo";
    /**
     * When checkNet reports no connection, the method returns without storing anything or sending
     * getStewardHeaderCallBack. When connected, the finally block always runs, so the key receives
     * either the fetched entity or null if the request threw (after dealWithException has handled
     * it), and the callback follows in both cases.
     */
    @AsyncAtomMethod
    public void getStewardHeaderInfo(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardHeaderInfo> headerInfo = null;
            try{
                headerInfo = mApi.getStewardHeaderInfo();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_STEWARD_HEARD, headerInfo);
                sendMessage("getStewardHeaderCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_LIST = "StewardRecommendList";
    /**
     * Same connected-only shape as the header fetch: offline does nothing; online stores the list
     * or null and sends getRecommendListCallBack.
     */
    @AsyncAtomMethod
    public void getStewardRecommendList(String user_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardRecommendList> recommendList = null;
            try{
                recommendList = mApi.getStewardRecommendList(user_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_LIST, recommendList);
                sendMessage("getRecommendListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_HEARD = "RecommendHeader";
    /**
     * Boolean stored next to the header result; getRecommendHeader writes false and
     * refreshRecommendHeader writes true, which is the only stored difference between the two
     * since they share the result key and the callback name.
     */
    public static final String EXTRA_KEY_RECOMMEND_HEARD_IS_REFRESH = "RecommendHeader_isRefresh";
    @AsyncAtomMethod
    public void getRecommendHeader(String user_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<RecommendHeader> recommendHeader = null;
            try{
                recommendHeader = mApi.getRecommendHeader(user_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_HEARD, recommendHeader);
                mModel.put(EXTRA_KEY_RECOMMEND_HEARD_IS_REFRESH, false);
                sendMessage("getRecommendHeaderCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void refreshRecommendHeader(String user_id, String size){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<RecommendHeader> recommendHeader = null;
            try{
                recommendHeader = mApi.refreshRecommendHeader(user_id, size);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_HEARD, recommendHeader);
                mModel.put(EXTRA_KEY_RECOMMEND_HEARD_IS_REFRESH, true);
                sendMessage("getRecommendHeaderCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_USER_PREFERENCES = "RecommendUserPreferences";
    /**
     * Stores a StewardUserPreferencesDetails entity, the same type getPreferencesDetails returns,
     * but under its own key and callback name, so the two results never overwrite each other.
     */
    @AsyncAtomMethod
    public void getRecommendUserPreferences(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardUserPreferencesDetails> userPreferences = null;
            try{
                userPreferences = mApi.getRecommendUserPreferences();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_USER_PREFERENCES, userPreferences);
                sendMessage("getRecommendPreferencesCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void getMyPreference(int isOnlyUpdateData){
        try{
            BaseTypeEntity<MyPreferenceData> myPreferenceData = mApi.getMyPreference();
            mModel.put("MyPreferenceData", myPreferenceData);
            mModel.put("isOnlyUpdateData", isOnlyUpdateData);
        }catch(Exception e){
            dealWithException( e );
        }finally {
            sendMessage("getMyPreferenceCallBack");
        }
    }

    @AsyncAtomMethod
    public void getRecommendBannerList(int position){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<BannerData> bannerList = null;
            try{
                bannerList = mApi.getBannerList();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put("BannerData", bannerList);
                mModel.put("position",position);
                sendMessage("getBannerListCallBack");
            }
        }
    }
    public static final String EXTRA_KEY_RECOMMEND_HOME_TOWN_DISH_LIST = "RecommendHomeTownDishList";
    /**
     * Requests the dish list with the fixed type code "5" and lastDishId as the paging anchor; the
     * result goes under its own key and callback, separate from the "7" list below.
     */
    @AsyncAtomMethod
    public void getRecommendHomeTownDishList(String lastDishId){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardDishList> dishList = null;
            try{
                dishList = mApi.getRecommendDishList("5",lastDishId);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_HOME_TOWN_DISH_LIST, dishList);
                sendMessage("getRecommendHomeTownDishListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_FRESH_DISH_LIST = "RecommendFreshDishList";
    /**
     * Same request as the home-town list but with type code "7", stored under
     * EXTRA_KEY_RECOMMEND_FRESH_DISH_LIST and sent as getRecommendFreshDishListCallBack.
     */
    @AsyncAtomMethod
    public void getRecommendFreshDishList(String lastDishId){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardDishList> dishList = null;
            try{
                dishList = mApi.getRecommendDishList("7", lastDishId);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_FRESH_DISH_LIST, dishList);
                sendMessage("getRecommendFreshDishListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_DISH_TYPE = "RecommendDishType";
    /**
     * Written only by refreshDishList, and always as true.
     */
    public static final String EXTRA_KEY_RECOMMEND_DISH_LIST_IS_REFRESH = "RecommendDishList_isRefresh";
    @AsyncAtomMethod
    public void refreshDishList(String dishType,String tag_id, String lastDishId){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardDishList> dishList = null;
            try{
                dishList = mApi.getRecommendDishList(dishType, lastDishId);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                // The list always lands in the home-town key, whatever dishType was requested.
                // Example: dishType "7" stores that list under
                // EXTRA_KEY_RECOMMEND_HOME_TOWN_DISH_LIST with "7" under
                // EXTRA_KEY_RECOMMEND_DISH_TYPE, so the stored type is what tells the lists apart.
                mModel.put(EXTRA_KEY_RECOMMEND_HOME_TOWN_DISH_LIST, dishList);
                mModel.put(EXTRA_KEY_RECOMMEND_DISH_TYPE, dishType);
                mModel.put(EXTRA_KEY_RECOMMEND_DISH_LIST_IS_REFRESH, true);
                sendMessage("getRecommendDishListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_KITCHRN_LIST = "RecommendKitchenList";
    /**
     * Set to false by getRecommendKitchenList and to true by refreshKitchenList; both share the
     * list key and the callback name, so this flag is the only stored difference.
     */
    public static final String EXTRA_KEY_RECOMMEND_KITCHRN_LIST_IS_REFRESH = "RecommendKitchenList_isRefresh";
    @AsyncAtomMethod
    public void getRecommendKitchenList(String lastKitchenId){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<RecommendKitchenList> kitchenList = null;
            try{
                kitchenList = mApi.getRecommendKitchenList(lastKitchenId);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_KITCHRN_LIST, kitchenList);
                mModel.put(EXTRA_KEY_RECOMMEND_KITCHRN_LIST_IS_REFRESH, false);
                sendMessage("getRecommendKitchenListCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void refreshKitchenList(String lastKitchenId,String tag_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<RecommendKitchenList> kitchenList = null;
            try{
                kitchenList = mApi.getRecommendKitchenList(lastKitchenId);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_KITCHRN_LIST, kitchenList);
                mModel.put(EXTRA_KEY_RECOMMEND_KITCHRN_LIST_IS_REFRESH, true);
                sendMessage("getRecommendKitchenListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_RECOMMEND_STORY_LIST = "RecommendStoryList";
    /**
     * Pages the story list by user_id and last_id and always stores the result (or null) once
     * connected.
     */
    @AsyncAtomMethod
    public void getRecommendStoryList(String user_id, String last_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardStoryList> storyList = null;
            try{
                storyList = mApi.getRecommendStoryList(user_id, last_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_RECOMMEND_STORY_LIST, storyList);
                sendMessage("getRecommendStoryListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_MC_LOGISTIC_DYNAMIC = "MessageCenterLogisticDynamic";
    /**
     * Connected-only fetch of the message-center logistics item, stored as a BaseTypeEntity of the
     * nested LogisticDynamic type.
     */
    @AsyncAtomMethod
    public void getMessageCenterLogisticDynamic(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardMessageCenterItem.LogisticDynamic> logisticDynamic = null;
            try{
                logisticDynamic = mApi.getMessageCenterLogisticDynamic();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_LOGISTIC_DYNAMIC, logisticDynamic);
                sendMessage("getMCLogisticDynamicCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_MC_NEW_TASK = "MessageCenterNewTask";
    /**
     * Connected-only fetch of the NewTask item; a failed request stores null under
     * EXTRA_KEY_MC_NEW_TASK before getMCNewTaskCallBack is sent.
     */
    @AsyncAtomMethod
    public void getMessageCenterNewTask(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardMessageCenterItem.NewTask> newTask = null;
            try{
                newTask = mApi.getMessageCenterNewTask();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_NEW_TASK, newTask);
                sendMessage("getMCNewTaskCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_MC_UNCOMMENT_NUM = "MessageCenterUnCommentNum";
    /**
     * Connected-only fetch of the UnCommentOrderList item, stored under
     * EXTRA_KEY_MC_UNCOMMENT_NUM.
     */
    @AsyncAtomMethod
    public void getMessageCenterUnCommentNum(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardMessageCenterItem.UnCommentOrderList> unCommentOrderList = null;
            try{
                unCommentOrderList = mApi.getMessageCenterUnCommentNum();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_UNCOMMENT_NUM, unCommentOrderList);
                sendMessage("getMCUnCommentNumCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_MC_NEW_DISH_LIST = "MessageCenterNewDishList";
    /**
     * Returns a StewardDishList, the same type as the recommended dish lists, but keyed by user_id
     * and stored under its own message-center key.
     */
    @AsyncAtomMethod
    public void getMessageCenterNewDishList(String user_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardDishList> newDishList = null;
            try{
                newDishList = mApi.getMessageCenterNewDishList(user_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_NEW_DISH_LIST, newDishList);
                sendMessage("getMCNewDishListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_MC_CHECK_NEW_MESSAGE = "MessageCenterCheckNewMessage";
    /**
     * The name it sends, getMCCheckNewMessage, has no CallBack suffix, unlike the other callback
     * names here, so a handler must match that exact string.
     */
    @AsyncAtomMethod
    public void getMessageCenterCheckNewMessage(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<CheckNewMessage> checkNewMessage = null;
            try{
                checkNewMessage = mApi.getMessageCenterCheckNewMessage();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_CHECK_NEW_MESSAGE, checkNewMessage);
                sendMessage("getMCCheckNewMessage");
            }
        }
    }

    public static final String EXTRA_KEY_MC_TASK_LIST = "MessageCenterTaskList";
    /**
     * Pages the message-center task list by last_id; same connected-only store-then-send shape.
     */
    @AsyncAtomMethod
    public void getMessageCenterTaskList(String last_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardTaskList> stewardTaskList = null;
            try{
                stewardTaskList = mApi.getMessageCenterTaskList(last_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_MC_TASK_LIST, stewardTaskList);
                sendMessage("getMCTaskListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_PREFERENCES_HOME_TOWN_LIST = "PreferencesHomeTownList";
    /**
     * Fetches the city list for one province_id; the result (or null) is stored under
     * EXTRA_KEY_PREFERENCES_HOME_TOWN_LIST.
     */
    @AsyncAtomMethod
    public void getHomeTownCityList(String province_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<HomeTownList> homeTownList = null;
            try{
                homeTownList = mApi.getHomeTownCityList(province_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_PREFERENCES_HOME_TOWN_LIST, homeTownList);
                sendMessage("getHomeTownCityListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_PREFERENCES_DISPLAY_LIST = "PreferencesDisplayList";
    @AsyncAtomMethod
    public void getPreferencesDisplayList(String tag_id){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardUserPreferencesList> preferencesList = null;
            try{
                preferencesList = mApi.getPreferencesDisplayList(tag_id);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_PREFERENCES_DISPLAY_LIST, preferencesList);
                sendMessage("getPreDisplayListCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_PREFERENCES_STATE_LIST = "PreferencesStateList";
    @AsyncAtomMethod
    public void getPreferencesStateList(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardStateList> preferencesStateList = null;
            try{
                preferencesStateList = mApi.getPreferencesStateList();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_PREFERENCES_STATE_LIST, preferencesStateList);
                sendMessage("getPreStateListCallBack");
            }
        }
    }

    /**
     * Key read by getPreferencesDetails further down; it is declared here beside the submit key.
     */
    public static final String EXTRA_KEY_PREFERENCES_DETAILS = "PreferencesDetails";
    public static final String EXTRA_KEY_SUBMIT_PREFERENCES = "submitPreferences";
    /**
     * A write, not a read: its annotation sets withCancelableDialog and withMessage, and the reply
     * is a plain BaseEntity with no typed payload. Both id strings go to setPreferences unchanged,
     * and the entity or null is stored once connected.
     */
    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在提交")
    public void setPreferences(String myPreferencesIds, String morePreferencesIds){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseEntity entity = null;
            try{
                entity = mApi.setPreferences(myPreferencesIds, morePreferencesIds);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_SUBMIT_PREFERENCES, entity);
                sendMessage("setPreferencesCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void getPreferencesDetails(){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseTypeEntity<StewardUserPreferencesDetails> detail = null;
            try{
                detail = mApi.getPreferencesDetails();
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_PREFERENCES_DETAILS, detail);
                sendMessage("getPreDetailsCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_SUBMIT_HOME_TOWN = "submitHomeTown";
    /**
     * Submits a hometown as two decimal strings built by string concatenation; on a connection the
     * reply entity or null is stored and setHomeTownCallBack is sent.
     */
    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在提交")
    public void submitHomeTown(int province,int city){
        if(CheckNetUtils.checkNet(MainApplication.getContext())){
            BaseEntity entity = null;
            // Any city above zero is chosen; zero or a negative value falls back to the province.
            // Example: province 11, city 0 sends "11","11"; province 11, city 1101 sends
            // "11","1101".
            int hometown = (city > 0) ? city : province;
            try{
                entity = mApi.setHomeTown("" + province,"" + hometown);
            }catch(Exception e){
                dealWithException( e );
            }finally {
                mModel.put(EXTRA_KEY_SUBMIT_HOME_TOWN, entity);
                sendMessage("setHomeTownCallBack");
            }
        }
    }

    public static final String EXTRA_KEY_COLLECT_DISH = "collectDish";
    /**
     * No connectivity check. dish_id, collection and the reply are stored only after the request
     * returns, so on an exception all three keys keep earlier values while collectDishCallBack is
     * still sent. Storing the ids beside the reply tells the callback which dish and which
     * collection value the reply belongs to.
     */
    @AsyncAtomMethod
    public void collectDish(String dish_id,String collection){
        try{
            BaseTypeEntity<FoodCollectData> cancel = mApi.collectDish(dish_id, collection);
            mModel.put("dishId", dish_id);
            mModel.put("collection", collection);
            mModel.put(EXTRA_KEY_COLLECT_DISH, cancel);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("collectDishCallBack");
        }
    }

    public static final String EXTRA_KEY_COLLECT_KITCHEN = "collectKitchen";
    /**
     * Like collectDish: no connectivity check, keys stored only on success, and the callback
     * always sent. The id is echoed under "kitchenId".
     */
    @AsyncAtomMethod
    public void collectKitchen(String kitchen_id){
        try{
            BaseTypeEntity<KitchenCollectData> collect = mApi.collectKitchen(kitchen_id);
            mModel.put("kitchenId", kitchen_id);
            mModel.put(EXTRA_KEY_COLLECT_KITCHEN, collect);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("collectKitchenCallBack");
        }
    }

    public static final String EXTRA_KEY_CANCEL_COLLECT_KITCHEN = "cancelCollectKitchen";
    @AsyncAtomMethod
    public void cancleCollectKitchen(String kitchen_id){
        try{
            BaseTypeEntity<KitchenCollectData> cancel = mApi.disCollectKitchen(kitchen_id);
            mModel.put("kitchen_id", kitchen_id);
            mModel.put(EXTRA_KEY_CANCEL_COLLECT_KITCHEN, cancel);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("cancelCollectKitchenCallBack");
        }
    }

    /*******************************find*******************************/

    @AsyncAtomMethod
    public void getFindGourmetConfig(){
        try{
            // The connectivity check sits inside try, and returning from try still runs finally,
            // so when offline this method stores nothing but still sends
            // getFindGourmetConfigCallBack, leaving "GourmetConfig" as any earlier call left it.
            // The methods below through updatePraiseState use this same shape.
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // The reply is a bare FindHeaderInfo rather than a BaseTypeEntity wrapper; the put
            // runs only if the request returns.
            FindHeaderInfo header = mApi.gourmetConfig();

            mModel.put("GourmetConfig", header);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("getFindGourmetConfigCallBack");
        }
    }

    @AsyncAtomMethod
    public void getFootIngredients(int city_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // city_id goes to the API as an int; on an exception or when offline, "Ingredients" is
            // left unchanged while IngredientsCallBack is still sent.
            Ingredients data = mApi.getFootIngredients(city_id);
            mModel.put("Ingredients", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("IngredientsCallBack");
        }
    }

    @AsyncAtomMethod
    public void getFoodSearchList(String keyword, int page, int size, int default_num){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // keyword, page, size and default_num are all passed through unchanged; results are
            // stored under "SearchList" only when the request returns.
            CollectDish data = mApi.getFoodSearchList(keyword, page, size, default_num);
            mModel.put("SearchList", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("FoodSearchListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getMsgUserCommentList(int start, int limit, int dish_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // start and limit are turned into decimal strings by concatenation while dish_id stays
            // an int. Example: start 0, limit 20 are sent as "0" and "20".
            UserCommentResponse data = mApi.getMsgUserCommentList("" + start, "" + limit, dish_id);
            mModel.put("MsgUserCommentList", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("UserCommentListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getUserLeaveMsgList(int type, int last_id, int city_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // type and last_id are converted to strings; city_id is passed as an int.
            UserLeaveMsgResponse data = mApi.getUserLeaveMsgList("" + type, "" + last_id, city_id);
            mModel.put("UserLeaveMsg", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("UserLeaveMsgListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getUserGourmetWishes(String last_id, int offset, int limit, int hasLastId){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Unlike the leave-message list, last_id arrives as a String and is passed as-is,
            // together with offset, limit and hasLastId; the reply type is the same
            // UserLeaveMsgResponse, stored under its own key "GourmetWishes".
            UserLeaveMsgResponse data = mApi.getUserGourmetWishes(last_id, offset, limit, hasLastId);
            mModel.put("GourmetWishes", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("UserGourmetWishesCallBack");
        }
    }

    @AsyncAtomMethod
    public void getStoryInfo(){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Takes no arguments; the StoryResponse is stored under "StoryInfo" only on success.
            StoryResponse data = mApi.getStoryInfo();
            mModel.put("StoryInfo", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("StoryInfoCallBack");
        }
    }

    @AsyncAtomMethod
    public void getNearByComments(){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Stores a UserCommentResponse under "Comments", separate from the
            // "MsgUserCommentList" key, although both hold the same type.
            UserCommentResponse data = mApi.getNearByComments();
            mModel.put("Comments", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("NearByCommentsCallBack");
        }
    }

    @AsyncAtomMethod
    public void cancelFindWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // cancelFindWanted, cancelCateWanted and cancelLeaveWanted make the same cancelWanted
            // call and all store under "Wanted"; only the callback name they send differs, so the
            // name is what tells the receiver which request the stored reply came from.
            Wanted data = mApi.cancelWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedFindCallBack");
        }
    }

    @AsyncAtomMethod
    public void cancelCateWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Same request and key as cancelFindWanted; it sends WantedCateCallBack, the name
            // addCateWanted also uses.
            Wanted data = mApi.cancelWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedCateCallBack");
        }
    }

    @AsyncAtomMethod
    public void addFindWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // The add variants mirror the cancel ones: one addWanted call stored under "Wanted",
            // with the callback name shared with the matching cancel method, here
            // WantedFindCallBack.
            Wanted data = mApi.addWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedFindCallBack");
        }
    }

    @AsyncAtomMethod
    public void cancelLeaveWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Same cancelWanted request; it sends WantedLeaveCallBack, which it shares with
            // addLeaveWanted, so a handler for that name cannot tell add from cancel by name
            // alone.
            Wanted data = mApi.cancelWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedLeaveCallBack");
        }
    }

    @AsyncAtomMethod
    public void addLeaveWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Same addWanted request as addFindWanted; it differs only in sending
            // WantedLeaveCallBack.
            Wanted data = mApi.addWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedLeaveCallBack");
        }
    }

    @AsyncAtomMethod
    public void addCateWanted(String token, String user_id){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // Same addWanted request; it sends WantedCateCallBack, shared with cancelCateWanted.
            Wanted data = mApi.addWanted(token, user_id);
            mModel.put("Wanted", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("WantedCateCallBack");
        }
    }

    @AsyncAtomMethod
    public void updatePraiseState(String token, String user_id,int example){
        try{
            if(!(CheckNetUtils.checkNet(MainApplication.getContext()) )){
                return;
            }
            // The reply is a Wanted object like the wish calls, but it is stored under "Praise";
            // the int argument is passed through unchanged.
            Wanted data = mApi.updatePraiseState(token, user_id, example);
            mModel.put("Praise", data);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("PraiseCallBack");
        }
    }

    @AsyncAtomMethod
    public void pullMessageRedDot(String utoken,String app,String os){
        // No connectivity check: the reply is stored only if the request returns, and
        // pullMessageRedDotCallBack is sent either way.
        try{
            CouponRemind pullData = mApi.pullMessageRedDot(utoken, app, os);
            mModel.put("pullMessageRedDot",pullData);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("pullMessageRedDotCallBack");
        }
    }

    @AsyncAtomMethod
    public void readMessageRedDot(String utoken,String type,String app){
        try{
            // Arguments reach the API as utoken, app, type, which is not the order this method
            // declares them in (utoken, type, app); callers pass them in the method's own order.
            CouponRemind readData = mApi.readMessageRedDot(utoken, app, type);
            mModel.put("readMessageRedDot",readData);
        }catch(Exception e){
            dealWithException(e);
        }finally {
            sendMessage("readMessageRedDotCallBack");
        }
    }

}
