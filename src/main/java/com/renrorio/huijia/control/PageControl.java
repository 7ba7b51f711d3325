/*
 * Fetches screen data for lists, search, collections, comments, home modules and message badges,
 * with each annotated method making at most one request. Each method calls the shared HttpApi,
 * stores the response in mModel under a string or integer key, and sends a callback message by
 * name, and the screen reads the key that goes with that callback. Paged lists share one page
 * counter: a first-page method sets it to 1 and its More method increments it before the request.
 * A More call must therefore follow its own list's first-page call, with no other paged call in
 * between.
 */
package com.renrorio.huijia.control;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CityChosen;
import com.renrorio.huijia.model.CollectDish;
import com.renrorio.huijia.model.CollectFood;
import com.renrorio.huijia.model.CommentTag;
import com.renrorio.huijia.model.CouponRemind;
import com.renrorio.huijia.model.FoodCollect;
import com.renrorio.huijia.model.HomeKitchen;
import com.renrorio.huijia.model.HomeKitchenDetail;
import com.renrorio.huijia.model.HomeRecommendDish;
import com.renrorio.huijia.model.HomeRecommendKitchen;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.MyComment;
import com.renrorio.huijia.model.MyOrder;
import com.renrorio.huijia.model.OutDateCoupon;
import com.renrorio.huijia.model.SearchTag;
import com.renrorio.huijia.model.SuggestEntity;
import com.renrorio.huijia.model.Ticket;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserInfo;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.utils.http.CheckNetUtils;

public class PageControl extends BaseControl {
    /**
     * Sent only as the distance argument of the older searchCookDish requests.
     */
    private static final int DISTANCE = 5000;
    /**
     * Static, so every instance shares it, and each constructor reassigns it. The unqualified
     * HttpApi is the one in this package, since no import names another.
     */
    protected static HttpApi mApi;

    public PageControl(MessageProxy mm) {
        super(mm);
        mApi = HttpApi.getInstance();
    }

    /**
     * One counter serves every paged list of this instance. For example, getCollectDish sets 1,
     * two getCollectDishMore calls then ask for pages 2 and 3, and a getCollectKitchenMore right
     * after would ask for page 4.
     */
    private int page = 1;
    /**
     * Page size, sent only with the searchCookDish requests; the other list requests pass no size.
     */
    private int size = 10;

    // Outdated coupons / tickets
    @AsyncAtomMethod
    public void getOutDateCouponList() {
        try {
            // The reset happens before the request, so even a failed first load makes the next
            // More call ask for page 2.
            page = 1;
            OutDateCoupon entity = mApi.getOutDateCouponList(page);
            mModel.put("OutDateCoupon", entity);
            sendMessage("getOutDateCouponListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getOutDateCouponListMore() {
        try {
            // The increment comes before the request and is not undone if the request throws, so
            // calling More again after a failure asks for the page after the one that failed.
            page++;
            OutDateCoupon entity = mApi.getOutDateCouponList(page);
            // Later pages go under their own key with their own callback, so the receiver can tell
            // them apart from the first page.
            mModel.put("OutDateCouponMore", entity);
            sendMessage("getOutDateCouponListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getOutDateTicketList() {
        try {
            page = 1;
            Ticket entity = mApi.getOutDateTicketList(page);
            mModel.put("OutDateTicket", entity);
            sendMessage("getOutDateTicketListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getOutDateTicketListMore() {
        try {
            page++;
            Ticket entity = mApi.getOutDateTicketList(page);
            mModel.put("OutDateTicketMore", entity);
            sendMessage("getOutDateTicketListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    // Search 查询
    @AsyncAtomMethod
    public void getHotKitchenTags() {
        try {
            // Not paged, so the shared page counter is left untouched.
            SearchTag entity = mApi.getHotKitchenTags();
            mModel.put("HotKitchen", entity);
            sendMessage("getHotKitchenTagsCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHotDishTags() {
        try {
            SearchTag entity = mApi.getHotDishTags();
            mModel.put("HotDish", entity);
            sendMessage("getHotDishTagsCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getSuggestKeywords(String query) {
        try {
            // Uses no page state, so it can run between a list's first page and its More call
            // without shifting the pages.
            BaseTypeEntity<SuggestEntity> entity = mApi.getSuggestKeywords(query);
            mModel.put("SuggestEntity", entity);
            sendMessage("getSuggestKeywordsCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void searchKitchenList(String keyword) {
        try {
            page = 1;
            Kitchen entity = mApi.searchKitchenList(page, keyword);
            // Same key and callback as getCollectKitchen, so one kitchen-list receiver serves both
            // search results and collected kitchens.
            mModel.put("Kitchen", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            // Sent from finally, so the callback arrives even when the request throws. In that
            // case no new Kitchen value is written, and the receiver must cope with whatever the
            // key already holds.
            sendMessage("kitchenListCallBack");
        }
    }

    @AsyncAtomMethod
    public void searchKitchenListMore(String keyword) {
        try {
            // The keyword must match the one used for the first page, because the counter does not
            // record which query it belongs to.
            page++;
            Kitchen entity = mApi.searchKitchenList(page, keyword);
            mModel.put("KitchenMore", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("kitchenListMoreCallBack");
        }
    }

    @AsyncAtomMethod
    public void searchDishList(String keyword) {
        try {
            page = 1;
            CollectDish entity = mApi.searchDishList(page, keyword);
            // Shares the Dish key and dishListCallBack with getCollectDish, so one receiver serves
            // both sources.
            mModel.put("Dish", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("dishListCallBack");
        }
    }

    @AsyncAtomMethod
    public void searchDishListMore(String keyword) {
        try {
            page++;
            CollectDish entity = mApi.searchDishList(page, keyword);
            mModel.put("DishMore", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("dishListMoreCallBack");
        }
    }

    // Collect 收藏
    @AsyncAtomMethod
    public void getCollectKitchen() {
        try {
            page = 1;
            Kitchen entity = mApi.getCollectKitchen(page);
            mModel.put("Kitchen", entity);
            // Unlike the search variant, this method sends its callback only on success, so a
            // failed request sends no kitchenListCallBack.
            sendMessage("kitchenListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCollectKitchenMore() {
        try {
            page++;
            Kitchen entity = mApi.getCollectKitchen(page);
            mModel.put("KitchenMore", entity);
            sendMessage("kitchenListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void deleteCollectKitchen(int kitchen_id) {
        try {
            BaseEntity entity = mApi.deleteCollectKitchen(kitchen_id);
            // The id is stored beside the response, so the receiver of
            // deleteCollectKitchenCallBack has it without tracking the request itself.
            mModel.put("kitchen_id", kitchen_id);
            mModel.put("deleteCollectKitchen", entity);
            sendMessage("deleteCollectKitchenCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCollectDish() {
        try {
            page = 1;
            CollectDish entity = mApi.getCollectDish(page);
            mModel.put("Dish", entity);
            sendMessage("dishListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCollectDishMore() {
        try {
            page++;
            CollectDish entity = mApi.getCollectDish(page);
            mModel.put("DishMore", entity);
            sendMessage("dishListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCollectFood() {
        try {
            page = 1;
            CollectFood entity = mApi.getCollectFood(page);
            // Collected food uses its own keys and callbacks, not the Dish ones that
            // getCollectDish writes.
            mModel.put("CollectFood", entity);
            sendMessage("getCollectFoodCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCollectFoodMore() {
        try {
            page++;
            CollectFood entity = mApi.getCollectFood(page);
            mModel.put("CollectFoodMore", entity);
            sendMessage("getCollectFoodMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void deleteCollectFood(int dish_id) {
        try {
            // Deletion goes through handleFoodCollect with 2 as its second argument. The id is
            // then stored beside the result, as in deleteCollectKitchen.
            FoodCollect entity = mApi.handleFoodCollect(dish_id, 2);
            mModel.put("dish_id", dish_id);
            mModel.put("deleteCollectFood", entity);
            sendMessage("deleteCollectFoodCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    // CityChosen
    @AsyncAtomMethod
    public void getCityChosenData() {
        try {
            page = 1;
            CityChosen entity = mApi.getCityChosenData(page);
            mModel.put("getCityChosenData", entity);
            sendMessage("getCityChosenDataCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getCityChosenDataMore() {
        try {
            page++;
            CityChosen entity = mApi.getCityChosenData(page);
            // Like the other More methods, this advances the counter shared with every list of
            // this instance.
            mModel.put("getCityChosenDataMore", entity);
            sendMessage("getCityChosenDataMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    // Collect & DisCollect Kitchen
    @AsyncAtomMethod
    public void collectKitchen(int kitchen_id) {
        try {
            KitchenCollect entity = mApi.collectKitchen(kitchen_id);
            mModel.put("collectKitchen", entity);
            // The id goes under its own key, separate from disCollectKitchenId, so each callback
            // reads only the id of its own request.
            mModel.put("collectKitchenId", kitchen_id);
            sendMessage("collectKitchenCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void disCollectKitchen(int kitchen_id) {
        try {
            KitchenCollect entity = mApi.disCollectKitchen(kitchen_id);
            mModel.put("disCollectKitchen", entity);
            mModel.put("disCollectKitchenId", kitchen_id);
            sendMessage("disCollectKitchenCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeKitchen(String code) {
        try {
            page = 1;
            // The code string is passed unchanged on every page, so getHomeKitchenMore must be
            // given the same code.
            HomeKitchenDetail entity = mApi.getHomeKitchen(page, code);
            mModel.put("getHomeKitchen", entity);
            sendMessage("getHomeKitchenCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeKitchenMore(String code) {
        try {
            page++;
            HomeKitchenDetail entity = mApi.getHomeKitchen(page, code);
            mModel.put("getHomeKitchenMore", entity);
            sendMessage("getHomeKitchenMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    // Kitchen comments
    @AsyncAtomMethod
    public void getKitchenCommentTagList(int kitchenId) {
        try {
            // Not paged. The callback is sent from finally, so it also follows a failed request.
            CommentTag entity = mApi.getKitchenCommentTagList(kitchenId);
            mModel.put("CommentTag", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("getKitchenCommentTagListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getKitchenCommentList(int kitchen_id, int tag_id, int tag_type, int content) {
        try {
            page = 1;
            // The same four filters must be repeated on each More call. Changing a filter needs a
            // new first-page call so the counter starts again at 1.
            UserCommentResponse entity = mApi.getNewKitchenCommentList(page, kitchen_id, tag_id, tag_type, content);
            mModel.put("KitchenComment", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("getKitchenCommentListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getKitchenCommentListMore(int kitchen_id, int tag_id, int tag_type, int content) {
        try {
            page++;
            UserCommentResponse entity = mApi.getNewKitchenCommentList(page, kitchen_id, tag_id, tag_type, content);
            // A non-zero code steps the counter back, so the next More call retries the same page.
            // For example, page 3 becomes 4 for this request, a code of 1 returns it to 3, and the
            // next call asks for page 4 again. A null response or a thrown exception keeps the
            // increment.
            if (entity != null && entity.code != 0) page--;
            mModel.put("KitchenCommentMore", entity);
            // Unlike the first-page call, this has no finally, so a thrown exception sends no
            // callback.
            sendMessage("getKitchenCommentListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getDishCommentList(int kitchenId, String dishId, String type, boolean isShowOnlyContent) {
        try {
            page = 1;
            // Writes a KitchenComment under the same key and callback that getKitchenCommentList
            // uses for a UserCommentResponse. The receiver therefore gets one of two types,
            // depending on which request ran.
            KitchenComment entity = mApi.getDishCommentList(page, kitchenId, dishId, type, isShowOnlyContent);
            mModel.put("KitchenComment", entity);
            sendMessage("getKitchenCommentListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getDishCommentListMore(int kitchenId, String dishId, String type, boolean isShowOnlyContent) {
        try {
            page++;
            KitchenComment entity = mApi.getDishCommentList(page, kitchenId, dishId, type, isShowOnlyContent);
            mModel.put("KitchenCommentMore", entity);
            sendMessage("getKitchenCommentListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * Overload without the content flag: it passes false and shares the page counter with the
     * four-argument form.
     */
    public void getDishCommentList(int kitchenId, String dishId, String type) {
        getDishCommentList(kitchenId, dishId, type, false);
    }

    public void getDishCommentListMore(int kitchenId, String dishId, String type) {
        getDishCommentListMore(kitchenId, dishId, type, false);
    }

    // My Comment
    @AsyncAtomMethod
    public void getMyCommentList() {
        try {
            page = 1;
            MyComment entity = mApi.getMyCommentList(page);
            mModel.put("MyCommentList", entity);
            sendMessage("getMyCommentListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getMyCommentListMore() {
        try {
            // Advances the shared counter, and a failure does not roll it back, unlike
            // getKitchenCommentListMore.
            page++;
            MyComment entity = mApi.getMyCommentList(page);
            mModel.put("MyCommentListMore", entity);
            sendMessage("getMyCommentListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getMyOrderList(int type) {
        try {
            // Order lists page by a marker string rather than by the counter. The first page sends
            // an empty marker, and page is left unchanged.
            MyOrder entity = mApi.getMyOrderList(type,"");
            mModel.put("MyOrderList", entity);
            sendMessage("getMyOrderListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getMyOrderListMore(int type,String marker) {
        try {
            // The caller supplies the marker for the next page; neither order method changes page.
            MyOrder entity = mApi.getMyOrderList(type,marker);
            mModel.put("MyOrderListMore", entity);
            sendMessage("getMyOrderListMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    // Home Page 接口请求
    @AsyncAtomMethod
    public void getHomeKitchenData() {
        try {
            // A single request with no paging, so the counter is left untouched.
            HomeKitchen entity = mApi.getHomeKitchenData();
            mModel.put("getHomeKitchenData", entity);
            sendMessage("getHomeKitchenDataCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeRecommendDish(int module_id) {
        try {
            page = 1;
            // The same module_id must be passed to getHomeRecommendDishMore, since only page
            // changes between the calls.
            HomeRecommendDish entity = mApi.getHomeRecommendDish(page, module_id);
            mModel.put("getHomeRecommendDish", entity);
            sendMessage("getHomeRecommendDishCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeRecommendDishMore(int module_id) {
        try {
            page++;
            HomeRecommendDish entity = mApi.getHomeRecommendDish(page, module_id);
            mModel.put("getHomeRecommendDishMore", entity);
            sendMessage("getHomeRecommendDishMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeRecommendKitchen(int module_id) {
        try {
            page = 1;
            HomeRecommendKitchen entity = mApi.getHomeRecommendKitchen(page, module_id);
            mModel.put("getHomeRecommendKitchen", entity);
            sendMessage("getHomeRecommendKitchenCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getHomeRecommendKitchenMore(int module_id) {
        try {
            page++;
            HomeRecommendKitchen entity = mApi.getHomeRecommendKitchen(page, module_id);
            mModel.put("getHomeRecommendKitchenMore", entity);
            sendMessage("getHomeRecommendKitchenMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }


    /**
     * 评论页用户信息
     */
    @AsyncAtomMethod
    public void getCommentAtyUserInfo() {
        try {
            // Shares the commentUserInfo key and callback with getUserInfoByUserId, so the message
            // alone does not tell the receiver which of the two ran.
            UserInfo entity = mApi.getCommentAtyUserInfo();
            mModel.put("commentUserInfo", entity);
            sendMessage("commentUserInfoCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 热门评论
     */
    @AsyncAtomMethod
    public void getKitchenHotCommentList(int kitchenId) {
        try {
            // The int id is sent as its decimal string; for example, 42 becomes "42".
            UserCommentResponse entity = mApi.getKitchenHotCommentList(String.valueOf(kitchenId));
            mModel.put("HotComments", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("getKitchenHotCommentListCallBack");
        }
    }

    /**
     * 点赞
     */
    @AsyncAtomMethod
    public void updatePraiseState(String utoken, String msgId, int state) {
        try {
            // Returning here still runs finally. With no network, no request is made, no Praise
            // value is written, and PraiseCallBack is still sent.
            if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                return;
            }
            Wanted entity = mApi.updatePraiseState(utoken, msgId, state);
            mModel.put("Praise", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("PraiseCallBack");
        }
    }

    /**
     * 通过id获取用户信息
     */
    @AsyncAtomMethod
    public void getUserInfoByUserId(String id) {
        try {
            // As in updatePraiseState, having no network skips the request, but
            // commentUserInfoCallBack is still sent from finally.
            if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                return;
            }
            UserInfo entity = mApi.getUserInfoByUserId(id);
            mModel.put("commentUserInfo", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("commentUserInfoCallBack");
        }
    }

    /**
     * 读取消息红点
     */
    @AsyncAtomMethod
    public void readMessageRedDot(String utoken, String app, String state) {
        try {
            // The three strings are passed through unchanged. The result goes under its own key,
            // and the callback is sent from finally even after a failure.
            CouponRemind entity = mApi.readMessageRedDot(utoken, app, state);
            mModel.put("readMessageRedDot", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("readMessageRedDotCallBack");
        }
    }

    @AsyncAtomMethod
    public void pullMessageRedDot(String utoken, String app, String type) {
        try {
            // Mirrors readMessageRedDot but uses a separate key and callback, so the two results
            // stay apart in mModel.
            CouponRemind entity = mApi.pullMessageRedDot(utoken, app, type);
            mModel.put("pullMessageRedDot", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("pullMessageRedDotCallBack");
        }
    }

    // Search of the older search screen (HJSearchV2Activity): tags, then dishes and kitchens by
    // tags and words, through the older HttpApi. Tags and the first page go to slot 1, more to 2.
    private static com.renrorio.huijia.framework.okhttp.HttpApi oldApi() {
        // Looked up on each call instead of being held in a field like mApi.
        return com.renrorio.huijia.framework.okhttp.HttpApi.getInstance();
    }

    @AsyncAtomMethod
    public void getSearchTags() {
        try {
            com.renrorio.huijia.domain.SearchTag entity = oldApi().getSearchTags();
            mModel.put(1, entity);
            sendMessage("getSearchTagsCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void searchCookDish(String tags, String query) {
        try {
            page = 1;
            // The first page sends the fixed size of 10 and DISTANCE of 5000 along with the given
            // tags and query.
            com.renrorio.huijia.domain.SearchResult entity = oldApi().searchCookDish(tags, query, page, size, DISTANCE);
            mModel.put(1, entity);
            sendMessage("searchCookDishCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void searchCookDishMore(String tags, String query) {
        try {
            page++;
            // Reuses the shared counter, so tags and query must match those of the preceding
            // searchCookDish call.
            com.renrorio.huijia.domain.SearchResult entity = oldApi().searchCookDish(tags, query, page, size, DISTANCE);
            mModel.put(2, entity);
            sendMessage("searchCookDishMoreCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }
}
