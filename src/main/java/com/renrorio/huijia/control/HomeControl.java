/*
 * Loads home-screen data. Each method calls the shared HttpApi once, puts the result in the
 * inherited model under a fixed key, and sends a named message. Most methods send from a finally
 * block, so the message goes out on both success and failure, and a failed call stores nothing
 * new. getOnlineCityList, getOnlineCityRegionData, getRecommendDishes and getMPageByPageKey send
 * only on success. The page field is a single counter shared by the kitchen-list and favorite-list
 * paths: the first-page calls reset it to 1 and the More calls advance it, so interleaving the two
 * lists makes a More call continue from the other list's page.
 */
package com.renrorio.huijia.control;

import android.widget.ImageView;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.model.BannerData;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.City;
import com.renrorio.huijia.model.Filter;
import com.renrorio.huijia.model.HeaderInfoEntity;
import com.renrorio.huijia.model.Kitchen;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.MPage;
import com.renrorio.huijia.model.MapImage;
import com.renrorio.huijia.model.ModuleData;
import com.renrorio.huijia.model.MyPreferenceData;
import com.renrorio.huijia.model.NearByHotDish;
import com.renrorio.huijia.model.OnlineCity;
import com.renrorio.huijia.model.Operation;
import com.renrorio.huijia.model.RecommendDish;

public class HomeControl extends BaseControl {
    /**
     * Static, so all instances share one reference; every constructor reassigns it from
     * HttpApi.getInstance().
     */
    protected static HttpApi mApi;
    public static final int DISTANCE = 5000;
    public static final int size = 10;
    /**
     * Example: getKitchenList sets this to 1, and two getKitchenListMore calls then request pages
     * 2 and 3. If a third More call fails, the counter goes up to 4 and is rolled back to 3.
     */
    private int page = 1;

    public HomeControl(MessageProxy mMessageCallBack) {
        super(mMessageCallBack);
        mApi = HttpApi.getInstance();
    }

    @AsyncAtomMethod
    public void getHeaderInfo(int isSingle) {
        try {
            HeaderInfoEntity entity = mApi.getHeaderInfo();
            mModel.put("HeaderInfoEntity", entity);
            // isSingle is written only when the request succeeds; after a failure, this call
            // stores neither entry.
            mModel.put("isSingle", isSingle);
        } catch (Exception e) {
            dealWithException(e);
            // The return does not skip the finally block, so getHeaderInfoCallBack is still sent
            // after dealWithException.
            return;
        } finally {
            sendMessage("getHeaderInfoCallBack");
        }
    }

    @AsyncAtomMethod
    public void getOperationChannelList() {

        try {
            Operation entity = mApi.getOperationChannelList();
            mModel.put("Operation", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getOperationChannelListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getFilterTag() {
        try {
            Filter entity = mApi.getFilterTag();
            mModel.put("Filter", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getFilterTagCallBack");
        }
    }

    @AsyncAtomMethod
    public void getModuleList() {
        try {
            BaseTypeEntity<ModuleData> entity = mApi.getModuleList();
            mModel.put("ModuleData", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getModuleListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getBannerList() {
        try {
            BaseTypeEntity<BannerData> entity = mApi.getBannerList();
            mModel.put("BannerData", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getBannerListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getMyPreference(int isOnlyUpdateData) {
        try {
            BaseTypeEntity<MyPreferenceData> entity = mApi.getMyPreference();
            mModel.put("MyPreferenceData", entity);
            // As in getHeaderInfo, the flag is stored only on success, yet the callback is sent
            // either way.
            mModel.put("isOnlyUpdateData", isOnlyUpdateData);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getMyPreferenceCallBack");
        }
    }

    @AsyncAtomMethod
    public void getOnlineCityList() {
        try {
            OnlineCity entity = mApi.getOnlineCityList();
            mModel.put("OnlineCity", entity);
            // The message is sent inside the try, so on failure this method sends nothing, unlike
            // the finally-based loaders above.
            sendMessage("getOnlineCityListCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(methodType = AsyncAtomMethod.ArgType.normal)
    public void getOnlineCityRegionData(int parent_id) {
        try {
            City entity = mApi.getOnlineCityRegionData(parent_id);
            mModel.put("City", entity);
            sendMessage("getOnlineCityRegionDataCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void getKitchenList(String category, String filter, String sort) {
        try {
            // The reset is the first step in the try, so it happens even if the request then
            // fails, and the next More call asks for page 2.
            page = 1;
            Kitchen entity = mApi.getKitchenList(page, category, filter, sort);
            mModel.put("Kitchen", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getKitchenListCallBack");
        }
    }

    @AsyncAtomMethod
    public void getKitchenListMore(String category, String filter, String sort) {
        try {
            // The counter advances before the request and a failed request rolls it back,
            // so the next call asks for the same page again.
            page = page + 1;
            Kitchen entity = mApi.getKitchenList(page, category, filter, sort);
            // This is stored under KitchenMore, not Kitchen, which keeps later pages in a separate
            // entry from the first page.
            mModel.put("KitchenMore", entity);
        } catch (Exception e) {
            page = page - 1;
            dealWithException(e);
            return;
        } finally {
            sendMessage("getKitchenListMoreCallBack");
        }
    }

    @AsyncAtomMethod
    public void getFavorData(String category, String sort, String filter, int favor) {
        try {
            // This resets the same counter that getKitchenList uses, so it also restarts
            // kitchen-list paging.
            page = 1;
            Kitchen entity = mApi.getFavorData(page, category, sort, filter, favor);
            // The result goes under the key Home, and the message is getHomeDataCallBack, not a
            // name derived from getFavorData.
            mModel.put("Home", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getHomeDataCallBack");
        }
    }

    @AsyncAtomMethod
    public void getFavorDataMore(String category, String sort, String filter, int favor) {
        try {
            page = page + 1;
            Kitchen entity = mApi.getFavorData(page, category, sort, filter, favor);
            mModel.put("HomeMore", entity);
        } catch (Exception e) {
            // This is the same rollback as in getKitchenListMore: a failed request leaves the
            // counter where it was before the call.
            page = page - 1;
            dealWithException(e);
            return;
        } finally {
            sendMessage("getHomeDataMoreCallBack");
        }
    }

    @AsyncAtomMethod
    public void getRecommendDishes(ImageView ivRefresh) {
        try {
            RecommendDish entity = mApi.getRecommendDishes();
            mModel.put("RecommendDish", entity);
            // The view is stored only when it is non-null, so this call writes no view entry when
            // null is passed.
            if (ivRefresh != null) {
                mModel.put("RecommendDishImageView", ivRefresh);
            }
            sendMessage("getRecommendDishesCallBack");
        } catch (Exception e) {
            if (ivRefresh != null) {
                // On failure no message is sent, so this line is the only handling the refresh
                // view gets and it stops the view's animation.
                ivRefresh.clearAnimation();
            }
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void collectKitchen(int kitchen_id) {
        try {
            KitchenCollect entity = mApi.collectKitchen(kitchen_id);
            // kitchen_id is stored next to the result only on success. The catch has no return,
            // but the finally still sends the message after it.
            mModel.put("kitchen_id", kitchen_id);
            mModel.put("collectKitchen", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("collectKitchenCallBack");
        }
    }

    @AsyncAtomMethod
    public void disCollectKitchen(int kitchen_id) {
        try {
            KitchenCollect entity = mApi.disCollectKitchen(kitchen_id);
            // This uses the same kitchen_id key as collectKitchen, so whichever of the two calls
            // writes last sets that entry.
            mModel.put("kitchen_id", kitchen_id);
            mModel.put("disCollectKitchen", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            sendMessage("disCollectKitchenCallBack");
        }
    }

    @AsyncAtomMethod
    public void getMPageByPageKey() {
        try {
            // The page key is fixed to homepage, so this method always fetches that single page.
            MPage entity = mApi.getMPageByPageKey("homepage");
            mModel.put("getMPageByPageKey", entity);
            sendMessage("getMPageByPageKeyCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod
    public void historyKitchen(String kitchen_ids) {
        try {

            // The ids arrive as one string and are passed unchanged to HttpApi.historyKitchen.
            Kitchen entity = mApi.historyKitchen(kitchen_ids);
            mModel.put("historyKitchen", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("historyKitchenCallBack");
        }
    }

    @AsyncAtomMethod
    public void getMapImage(String location, String markers) {
        try {
            MapImage entity = mApi.getMapImage(location, markers);
            mModel.put("getMapImage", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getMapImageCallBack");
        }
    }

    @AsyncAtomMethod
    public void getNearByHotDishes(int page, int size) {
        try {
            NearByHotDish entity = mApi.getNearByHotDishes(page, size);
            mModel.put("NearByHotDishes", entity);
        } catch (Exception e) {
            dealWithException(e);
            return;
        } finally {
            sendMessage("getNearByHotDishesCallBack");
        }
    }

}
