/*
 * Builds the home list's module header. dealWithTheView fetches each module's content from the
 * server. Every answer, success or failure, passes through dealWithResponse or the comment
 * callback, which store parsed entities on the module item and count down the shared static
 * requestCount. At zero, createModuleViewAndAdd builds one strip, grid, banner or comment ticker
 * per module, places them by module position, fills the container and posts an EventBus event for
 * other headers. getView must run first, since it binds the container and title fields every later
 * step uses.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.okhttp.callback.StringCallback;
import com.framework.util.FastJsonUtil;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeLooperAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.ModuleDishEntity;
import com.renrorio.huijia.model.ModuleItem;
import com.renrorio.huijia.model.ModuleKitchenEntity;
import com.renrorio.huijia.model.OperationEntity;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.RecommendDishActivity;
import com.renrorio.huijia.ui.activity.RecommendKitchenActivity;
import com.renrorio.huijia.ui.activity.TicketKitchenCenterActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.renrorio.huijia.view.VerticalViewPager;
import com.renrorio.huijia.view.custom.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeaderModuleListHome extends HeaderViewHomeInterface<List<ModuleItem>> {

    /**
     * Values of a module item's module_type. The switches in parseModuleData and
     * createModuleViewAndAdd handle types 1 to 6; type 0 and any other value fall to default and
     * yield no view.
     */
    public static final int TYPE_NEW_PEOPLE_M = 0; // 首次下单M
    public static final int TYPE_FREQUENT = 1;
    public static final int TYPE_PREFERENTIAL = 2;
    public static final int TYPE_OPERATION = 3; // 运营位
    public static final int TYPE_BANNER = 4; // 运营位
    public static final int TYPE_COMMENT = 6;  // 用户点评
    public static final int TYPE_RECOMMEND = 5; // 运营推荐
    /**
     * A module whose server total exceeds this count gets a trailing "more" tile and header link.
     * Its last item also keeps the normal right margin instead of the wider end margin.
     */
    private static int MODULE_MAX_SIZE = 5;
    /**
     * Countdown of module requests still outstanding. It is static, so every instance shares it.
     * dealWithTheView sets it to the module count and each answer decrements it. At zero it is
     * reset to the count just before the views are built.
     */
    private static int requestCount = 5;  // 请求module数据的次数
    /**
     * Raw dp values until the constructor overwrites all three with pixel sizes for the current
     * density, so code running before construction sees the unconverted numbers.
     */
    private static int dp_10 = 10;
    private static int dp_15 = 15;
    private static int dp_20 = 20;
    /**
     * Kitchen card image size, shared statically and set in the constructor.
     */
    private static int iv_width;
    private static int iv_height;
    private static int iv_operation;  // 运营位图片宽高
    /**
     * Keys read from the "data" object of a module response by getNameValueByResponse.
     */
    private static String JSON_NAME_MODULE_ID = "module_id";
    private static String JSON_NAME_TOTAL = "total";
    private static String JSON_NAME_POSITION = "position";
    /**
     * Bound in getView; null before it runs.
     */
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.ll_nearby_kitchen_title)
    LinearLayout llNearbyKitchenTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Banner index taken from the banner module's response, or -1 after initData or when the
     * response lacks the key.
     */
    private int bannerPosition;
    /**
     * Non-null only when the last build found a banner module with at least one banner.
     * isBannerInListView and rotateBanner depend on it.
     */
    private HeaderBannerViewHome headerBannerViewHome;

    /**
     * Converts margin sizes to pixels and derives card sizes from screen width. Example at 1080 px
     * wide, where 1 dp is 3 px: iv_width = (int)(1080 × 0.56) = 604; iv_height = 604 × 2 / 3 =
     * 402, plus dp_20 (60) = 462; iv_operation = (1080 − 105) / 2.4 = 406.
     */
    public HeaderModuleListHome(Activity context) {
        super(context);

        dp_10 = DensityUtil.dip2px(context, 10);
        dp_15 = DensityUtil.dip2px(context, 15);
        dp_20 = DensityUtil.dip2px(context, 20);
        iv_width = (int) (GlobalParams.SCREEN_WIDTH * 0.56f);
        iv_height = (iv_width * 2 / 3) + dp_20;

        iv_operation = (int) ((GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 35)) / 2.4f);
    }

    // 首页banner位
    private List<BannerEntity> bannerList;

    /**
     * One slot per module position. Built views are stored by position and added in slot order, so
     * position decides the on-screen order and empty slots are skipped.
     */
    private View[] moduleView;  // 模块view
    /**
     * Number of modules whose build produced a view in the last createModuleViewAndAdd. Zero keeps
     * the header hidden in setVisible.
     */
    private int realModuleViewCount = 0; // 模块view，有内容的view数量

    /**
     * Inflates the header without attaching it, binds the fields and adds it as a ListView header.
     * The container and title start hidden, so nothing shows until module data arrives.
     */
    @Override
    protected void getView(List<ModuleItem> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_module_list, listView, false);
        ButterKnife.bind(this, view);

        setSongTiTypeface(tvTitle);

        llContainer.removeAllViews();
        llContainer.setVisibility(View.GONE);
        llNearbyKitchenTitle.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    /**
     * Clears banner state before a new load. getBannerPosition reports -1 until a banner response
     * sets a position again.
     */
    public void initData() {
        bannerPosition = -1;
        bannerList = null;
        headerBannerViewHome = null;
    }

    /**
     * The module items of the current load. Parsed entities are stored on these objects, and
     * getModuleItemById matches responses against them.
     */
    private List<ModuleItem> moduleList;
    /**
     * Comments fetched by getUserCommentList. It is null when that request failed, its data was
     * missing or fewer than five comments came back.
     */
    private UserCommentResponse userCommentResponse;

    /**
     * Starts one request per module item. The slot array is twice the module count but at least
     * ten: 3 modules give 10 slots, 8 give 16. When isRefresh is true, comment modules call
     * getUserCommentList instead; otherwise they use the module request like the rest. A null or
     * empty list clears and hides the header without any request and leaves requestCount
     * unchanged.
     */
    public void dealWithTheView(List<ModuleItem> list) {

        if (list != null && list.size() != 0) {
            llContainer.setVisibility(View.VISIBLE);
            moduleList = list;
            requestCount = moduleList.size();
            int length = requestCount * 2;
            if (length < 10) {
                length = 10;
            }
            moduleView = new View[length];

            String urlAdd = ConstantValues.SERVER_ADDRESS + "/Kitchen/getDataByModuleId";
            Map<String, String> params = HttpClientUtils.getInstance().getParams();
            for (ModuleItem item : list) {
                params.put("module_id", item.getModule_id() + "");  // 模块id

                if (item.getModule_type() == TYPE_COMMENT && isRefresh()) {
                    getUserCommentList();
                    continue;
                }

                OkHttpUtils.getInstance().post(urlAdd,  params, new StringCallback() {
                    @Override
                    public void onSuccess(String s) {
                        dealWithResponse(s);
                    }

                    @Override
                    public void onFailure(Call request, Exception e) {
                        dealWithResponse(null);
                    }
                });
            }

        } else {
            llContainer.removeAllViews();
            llContainer.setVisibility(View.GONE);
            llNearbyKitchenTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 控制子view显示隐藏的
     *
     * @param visible
     */
    public void setVisible(boolean visible) {
        // Shows the container only when the last build produced at least one view. The title stays
        // hidden when that single view is the banner.
        if (visible && realModuleViewCount > 0) {
            llContainer.setVisibility(View.VISIBLE);
            llNearbyKitchenTitle.setVisibility(isBannerInListView() ? View.GONE : View.VISIBLE);
        } else {
            llContainer.setVisibility(View.GONE);
            llNearbyKitchenTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 在这里处理添加到线性横向布局
     *
     * @param response
     */
    private void dealWithResponse(String response) {
        // Every early return still runs the finally block. An empty body, nonzero code, missing
        // module_id or unknown module therefore still counts as answered; otherwise the build
        // would never start. The response's own module_id, not call order, picks which item gets
        // the data, so answers may arrive in any order.
        try {
            if (TextUtils.isEmpty(response)) {
                return;
            }

            int module_id = getNameValueByResponse(response, JSON_NAME_MODULE_ID);
            if (module_id == -1) {
                return;
            }
            ModuleItem moduleItem = getModuleItemById(module_id);
            if (moduleItem == null) {
                return;
            }

            // total becomes -1 when the key is missing. It drives the "more" tile and the last
            // item's margin.
            int total = getNameValueByResponse(response, JSON_NAME_TOTAL);
            moduleItem.setTotal(total);
            parseModuleData(response, moduleItem);
        } finally {
            requestCount--;
            if (requestCount == 0) {
                // 全部请求
                requestCount = moduleList.size();
                createModuleViewAndAdd();
            }
        }

    }

    /**
     * 根据 response 获取 name 的 value。
     *
     * @param response
     * @param name
     * @return
     */
    private int getNameValueByResponse(String response, String name) {
        // Returns the int under data.name only when the top-level code is 0. A nonzero code, an
        // absent key or malformed JSON yields -1, which callers treat as missing.
        int i = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null && data.has(name)) {
                    i = data.getInt(name);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * 根据id获取item数据
     *
     * @param module_id
     * @return
     */
    private ModuleItem getModuleItemById(int module_id) {
        // Linear search. With duplicate ids the first item in list order wins, and null means the
        // response is ignored.
        ModuleItem moduleItem = null;
        if (moduleList == null || moduleList.size() == 0) {
            return null;
        }

        for (ModuleItem item : moduleList) {
            if (item.getModule_id() == module_id) {
                moduleItem = item;
                break;
            }
        }

        return moduleItem;
    }

    /**
     * Turns data.list into tClass objects by parsing each element's string with FastJsonUtil. It
     * returns null for an empty list. A JSON error before the list is created also returns null;
     * one part-way through returns the items added so far.
     */
    private <T> List<T> getModuleListByModuleTypeClass(String result, Class<T> tClass) {
        List<T> data = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            if (dataJsonObject == null) {
                return null;
            }

            JSONArray listJsonArray = dataJsonObject.getJSONArray("list");
            if (listJsonArray == null || listJsonArray.length() == 0) {
                return null;
            }

            data = new ArrayList<>();
            for (int i = 0; i < listJsonArray.length(); i++) {
                String s = listJsonArray.getString(i);
                T t = FastJsonUtil.parseJson(s, tClass);
                data.add(t);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;

    }

    /**
     * Stores parsed entities on the item according to its module type; both kitchen types parse
     * the same entity class. Banner responses also set the header's bannerPosition and bannerList,
     * which later calls read. Comment modules take the list already loaded by getUserCommentList
     * and ignore this response.
     */
    private synchronized void parseModuleData(String response, ModuleItem moduleItem) {
        switch (moduleItem.getModule_type()) {
            case TYPE_RECOMMEND:
                moduleItem.setDishList(getModuleListByModuleTypeClass(response, ModuleDishEntity.class));
                break;
            case TYPE_FREQUENT:
                moduleItem.setKitchenList(getModuleListByModuleTypeClass(response, ModuleKitchenEntity.class));
                break;
            case TYPE_PREFERENTIAL:
                moduleItem.setKitchenList(getModuleListByModuleTypeClass(response, ModuleKitchenEntity.class));
                break;
            case TYPE_OPERATION:
                moduleItem.setOperationList(getModuleListByModuleTypeClass(response, OperationEntity.class));
                break;
            case TYPE_BANNER:
                bannerPosition = getNameValueByResponse(response, JSON_NAME_POSITION);
                bannerList = getModuleListByModuleTypeClass(response, BannerEntity.class);
                moduleItem.setBannerList(bannerList);
                break;
            case TYPE_COMMENT:
                if (userCommentResponse != null && userCommentResponse.data != null && userCommentResponse.data.list != null) {
                    moduleItem.setCommentList(userCommentResponse.data.list);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建 successView 并添加到 模块线性布局 中去。
     */
    private void createModuleViewAndAdd() {
        // Runs once per load, when the last request has answered, so every item already holds its
        // parsed list.
        try {
            View mView = null;
            // 去除重复餐厅
            for (int i = 1; i < moduleList.size(); i++) {
                ModuleItem itemI = moduleList.get(i);

                if (itemI.getModule_type() == TYPE_FREQUENT || itemI.getModule_type() == TYPE_PREFERENTIAL) {
                    List<ModuleKitchenEntity> listI = itemI.getKitchenList();
                    if (listI == null || listI.size() < 3) {
                        continue;
                    }

                    for (int j = 0; j < i; j++) {
                        ModuleItem itemJ = moduleList.get(j);
                        if (itemJ.getModule_type() == TYPE_FREQUENT || itemJ.getModule_type() == TYPE_PREFERENTIAL) {
                            List<ModuleKitchenEntity> listJ = itemJ.getKitchenList();
                            if (listJ == null || listJ.size() < 3) {
                                continue;
                            }

                            boolean isSort = false;
                            for (int z = 0; z < 2; z++) {
                                ModuleKitchenEntity entityZ = listI.get(z);
                                if (entityZ.getKitchen_id() == listJ.get(z).getKitchen_id()) {
                                    listI.remove(entityZ);
                                    listI.add(entityZ);
                                    isSort = true;
                                }
                            }

                            if (isSort) {
                                itemI.setKitchenList(listI);
                                listI = itemI.getKitchenList();
                            }
                        }
                    }
                }
            }

            // Counting restarts for each build. A slot counts only if its builder returned a view,
            // so empty lists, operation lists outside 3 to 5 items and short comment lists add
            // nothing.
            realModuleViewCount = 0;
            for (ModuleItem moduleItem : moduleList) {
                switch (moduleItem.getModule_type()) {
                    case TYPE_RECOMMEND:
                        moduleView[moduleItem.getPosition()] = createHomeDishViews(moduleItem, moduleItem.getDishList());
                        break;
                    case TYPE_FREQUENT:
                        moduleView[moduleItem.getPosition()] = createHomeKitchenViews(moduleItem, moduleItem.getKitchenList());
                        break;
                    case TYPE_PREFERENTIAL:
                        moduleView[moduleItem.getPosition()] = createHomeKitchenViews(moduleItem, moduleItem.getKitchenList());
                        break;
                    case TYPE_OPERATION:
                        moduleView[moduleItem.getPosition()] = createHomeOperationViewsNew(moduleItem, moduleItem.getOperationList());
                        break;
                    case TYPE_BANNER:
                        // Cleared first, so a load without banners leaves it null and
                        // isBannerInListView false.
                        headerBannerViewHome = null;
                        if (bannerList != null && bannerList.size() != 0) {
                            headerBannerViewHome = new HeaderBannerViewHome(mContext);
                            mView = headerBannerViewHome.onlyGetView(bannerList, R.layout.header_banner_layout);
                            moduleView[moduleItem.getPosition()] = mView;
                        }
                        break;
                    case TYPE_COMMENT:
                        moduleView[moduleItem.getPosition()] = createHomeUserCommentViews();
                        break;
                    default:
                        break;
                }
                if (moduleView[moduleItem.getPosition()] != null) {
                    realModuleViewCount++;
                }
            }
        } finally {
            // The finally block runs even if a builder throws, so the container is always rebuilt
            // from the filled slots and the event is always posted. When the only view is the
            // banner, the container stays empty and the title hidden.
            llContainer.removeAllViews();
            // 如果不只是显示banner
            if (!isBannerInListView()) {
                llNearbyKitchenTitle.setVisibility(View.VISIBLE);
                // 把 模块 view 添加到线性布局上
                for (int i = 0; i < moduleView.length; i++) {
                    View view = moduleView[i];
                    if (view != null) {
                        llContainer.addView(view);
                    }
                }
            } else {
                llNearbyKitchenTitle.setVisibility(View.GONE);
            }

            // 在获取完数据就去通知其他的 header
            EventBus.getDefault().post(new EventEntity("type_module_list"));
        }
    }

    /**
     * 创建餐厅运营模块
     *
     * @param list
     */
    private View createHomeKitchenViews(final ModuleItem moduleItem, final List<ModuleKitchenEntity> list) {
        // Builds a titled horizontal strip with one card per kitchen, or returns null for a null
        // or empty list. Each card's image area is iv_width × iv_height. The name is capped at
        // iv_width minus 50 dp, and the tip and tag row at iv_width. Tapping a card records
        // "floor" in GlobalParams.KITCHEN_FROM before opening the kitchen detail.
        if (list == null || list.size() == 0) {
            return null;
        }

        View view = View.inflate(mContext, R.layout.header_module_list_item_container, null);
        LinearLayout llContainer = ButterKnife.findById(view, R.id.ll_container);
        TextView tvTitle = ButterKnife.findById(view, R.id.tv_title);
        TextView tvMore = ButterKnife.findById(view, R.id.tv_more);
        tvTitle.setText("" + moduleItem.getModule_name());
        ImageView ivTitleIcon = ButterKnife.findById(view, R.id.iv_title_icon);
        if (TextUtils.isEmpty(moduleItem.getImage_url())) {
            ivTitleIcon.setVisibility(View.GONE);
        } else {
            ivTitleIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(moduleItem.getImage_url(), ivTitleIcon, ImageLoaderUtils.mWhiteOptions);
        }

        setSongTiTypeface(tvTitle);
        setContentTypeface(tvMore);

        for (int i = 0; i < list.size(); i++) {
            final ModuleKitchenEntity entity = list.get(i);
            View itemView = View.inflate(mContext, R.layout.header_module_kitchen, null);
            final KitchenViewHolder holder = new KitchenViewHolder(itemView);
            setContentTypeface(holder.tvKitchenTip, holder.tvKitchenName, holder.tvNewDish);
            holder.rlRootView.setLayoutParams(getLinearLayoutParams(i, list.size(), moduleItem.getTotal()));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlImageWrap.getLayoutParams();
            layoutParams.width = iv_width;
            layoutParams.height = iv_height;
            holder.rlImageWrap.setLayoutParams(layoutParams);

            holder.tvKitchenName.setMaxWidth(iv_width - DensityUtil.dip2px(mContext, 50));
            holder.tvKitchenTip.setMaxWidth(iv_width);

            ViewGroup.LayoutParams layoutParams_new = holder.FlowView.getLayoutParams();
            layoutParams_new.width = iv_width;
            holder.FlowView.setLayoutParams(layoutParams_new);

            ImageLoaderUtils.mImageLoader.displayImage(entity.getCover_image_url(), holder.ivImage, ImageLoaderUtils.noFlashOptions);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), holder.civCookAvatar, ImageLoaderUtils.mCookHeaderBigOptions);
            holder.tvKitchenName.setText(entity.getKitchen_name());

            // The new-dish badge shows only when new_dish equals 1.
            holder.tvNewDish.setVisibility(entity.getNew_dish() == 1 ? View.VISIBLE : View.GONE);

            String kitchenTip = getKitchenTip(moduleItem.getModule_type(), entity);
            if (!TextUtils.isEmpty(kitchenTip)) {
                holder.tvKitchenTip.setVisibility(View.VISIBLE);
                holder.tvKitchenTip.setText(kitchenTip);
            } else {
                holder.tvKitchenTip.setVisibility(View.GONE);
            }

            List<String> tags = entity.getActivity_tags();
            // Cleared before filling; blank tags are skipped.
            holder.FlowView.removeAllViews();
            if (tags != null && tags.size() > 0) {
                for (String tag : tags) {
                    if (!StringUtil.isEmpty(tag)) {
                        TextView tvTag = (TextView) View.inflate(mContext, R.layout.fragment_home_item_fanpiao, null);
                        tvTag.setText(tag);
                        SetTypefaceUtils.setContentTypeface(tvTag);
                        holder.FlowView.addView(tvTag);
                    }
                }
                holder.FlowView.setVisibility(View.VISIBLE);
            } else {
                holder.FlowView.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    GlobalParams.KITCHEN_FROM = "floor";
                    NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
                }
            });

            llContainer.addView(itemView);
        }

        // When the server total exceeds MODULE_MAX_SIZE, a square "more" tile closes the strip.
        // Its side is iv_height − dp_20, which equals the card image's two-thirds-of-width height
        // (402 px in the constructor example). Both the tile and the header link open the ticket
        // center for preferential modules and the recommended kitchen list for every other type.
        if (moduleItem.getTotal() > MODULE_MAX_SIZE) {
            View moreView = View.inflate(mContext, R.layout.header_module_more, null);
            RelativeLayout rlMore = ButterKnife.findById(moreView, R.id.rl_more);
            ViewGroup.LayoutParams rl_more_layoutParams = rlMore.getLayoutParams();
            rl_more_layoutParams.width = iv_height - dp_20;
            rl_more_layoutParams.height = iv_height - dp_20;
            rlMore.setLayoutParams(rl_more_layoutParams);
            llContainer.addView(moreView);

            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (moduleItem.getModule_type() == TYPE_PREFERENTIAL) {
                        gotoTicketCenterActivity(moduleItem);
                    } else {
                        gotoRecommendKitchenActivity(moduleItem);
                    }
                }
            });

            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (moduleItem.getModule_type() == TYPE_PREFERENTIAL) {
                        gotoTicketCenterActivity(moduleItem);
                    } else {
                        gotoRecommendKitchenActivity(moduleItem);
                    }
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 去推荐餐厅 Activity
     *
     * @param moduleItem
     */
    private void gotoRecommendKitchenActivity(ModuleItem moduleItem) {
        // Passes title and module_id inside a Bundle stored under the extra key "bundle"; the dish
        // and ticket variants below use the same shape.
        Bundle bundle = new Bundle();
        bundle.putString("title", moduleItem.getModule_name());
        bundle.putInt("module_id", moduleItem.getModule_id());
        Intent intent = new Intent(mContext, RecommendKitchenActivity.class);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    /**
     * 创建 菜品推荐 模块
     *
     * @param list
     */
    private View createHomeDishViews(final ModuleItem moduleItem, final List<ModuleDishEntity> list) {
        // Builds the same titled strip as the kitchen module, with one dish card per entity, or
        // returns null for a null or empty list.
        if (list == null || list.size() == 0) {
            return null;
        }

        View view = View.inflate(mContext, R.layout.header_module_list_item_container, null);
        LinearLayout llContainer = ButterKnife.findById(view, R.id.ll_container);
        TextView tvTitle = ButterKnife.findById(view, R.id.tv_title);
        TextView tvMore = ButterKnife.findById(view, R.id.tv_more);
        tvTitle.setText("" + moduleItem.getModule_name());
        ImageView ivTitleIcon = ButterKnife.findById(view, R.id.iv_title_icon);
        if (TextUtils.isEmpty(moduleItem.getImage_url())) {
            ivTitleIcon.setVisibility(View.GONE);
        } else {
            ivTitleIcon.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(moduleItem.getImage_url(), ivTitleIcon, ImageLoaderUtils.mWhiteOptions);
        }

        setSongTiTypeface(tvTitle);
        setContentTypeface(tvMore);

        for (int i = 0; i < list.size(); i++) {
            final ModuleDishEntity entity = list.get(i);
            View itemView = View.inflate(mContext, R.layout.header_module_dish, null);
            final DishViewHolder holder = new DishViewHolder(itemView);
            setContentTypeface(holder.tvDishName, holder.tvDishTip, holder.tvDishPrice);

            holder.llRootView.setLayoutParams(getLinearLayoutParams(i, list.size(), moduleItem.getTotal()));
            holder.tvDishName.setMaxWidth(iv_width);
            holder.tvDishTip.setMaxWidth(iv_width);

            ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url(), holder.ivImage, ImageLoaderUtils.noFlashOptions);
            holder.tvDishName.setText(entity.getDish_name());

            // The tip reads "N人品尝 · kitchen name" when eat_num is positive, else just the kitchen
            // name.
            StringBuilder sb = new StringBuilder();
            if (entity.getEat_num() > 0) {
                sb.append(entity.getEat_num() + "人品尝").append(" · ");
            }
            sb.append(entity.getKitchen_name());
            holder.tvDishTip.setText(sb);

            StringBuilder dishPrice = new StringBuilder();
            // Special dishes (special_dish == 1) show the special price as the main price and the
            // regular price in tvPreMoney. Other dishes show the regular price and hide
            // tvPreMoney. Example: price 30 and special price 25 give ¥, the formatted 25 and "
            // /份", with tvPreMoney showing the formatted 30.
            dishPrice.append("¥").append(FloatUtils.floatFormat(entity.getSpecial_dish() == 1 ? (double) entity.getSpecial_price() : entity.getPrice()));
            dishPrice.append(" /份");
            holder.tvDishPrice.setText(dishPrice.toString());

            holder.tvPreMoney.setVisibility(entity.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
            holder.tvPreMoney.setText("¥ " + FloatUtils.floatFormat(entity.getPrice()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoDishDetailActivity(mContext, entity.getDish_id(), true);
                }
            });

            llContainer.addView(itemView);
        }

        // Both the "more" tile and the header link open the recommended dish list for this module.
        if (moduleItem.getTotal() > MODULE_MAX_SIZE) {
            View moreView = View.inflate(mContext, R.layout.header_module_more, null);
            RelativeLayout rlMore = ButterKnife.findById(moreView, R.id.rl_more);

            ViewGroup.LayoutParams rl_more_layoutParams = rlMore.getLayoutParams();
            rl_more_layoutParams.width = iv_height - dp_20;
            rl_more_layoutParams.height = iv_height - dp_20;
            rlMore.setLayoutParams(rl_more_layoutParams);

            llContainer.addView(moreView);

            tvMore.setVisibility(View.VISIBLE);
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    gotoRecommendDishActivity(moduleItem);
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    gotoRecommendDishActivity(moduleItem);
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
        }

        return view;
    }


    private void gotoRecommendDishActivity(ModuleItem moduleItem) {
        Bundle bundle = new Bundle();
        bundle.putString("title", moduleItem.getModule_name());
        bundle.putInt("module_id", moduleItem.getModule_id());
        Intent intent = new Intent(mContext, RecommendDishActivity.class);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    private void gotoTicketCenterActivity(ModuleItem moduleItem) {
        Bundle bundle = new Bundle();
        bundle.putString("title", moduleItem.getModule_name());
        bundle.putInt("module_id", moduleItem.getModule_id());
        Intent intent = new Intent(mContext, TicketKitchenCenterActivity.class);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    // 用户点评模块的 view
    private View view;

    /**
     * Lays out 3 to 5 operation images in a fixed grid whose slots depend on the count; fewer than
     * 3 or more than 5 returns null. The container height is two-thirds of (screen width − 30 dp).
     * At 1080 px, where 1 dp is 3 px, that is (1080 − 90) / 3 × 2 = 660.
     */
    private View createHomeOperationViewsNew(final ModuleItem moduleItem, final List<OperationEntity> list) {
        if (list == null || list.size() < 3) {
            return null;
        }

        View view = View.inflate(mContext, R.layout.header_module_operation_new, null);
        final OperationViewHolderNew holder = new OperationViewHolderNew(view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.llContainer.getLayoutParams();
        float height = ((float) GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 30)) / 3.0f * 2;
        layoutParams.height = (int) height;
        holder.llContainer.setLayoutParams(layoutParams);

        int size = list.size();
        holder.llImgContainerOne.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        if (size >= 3 && size < 6) {
            // Slot mapping by count: 3 items go to ivOne, ivTwoBig, ivThreeBig. 4 items go to
            // ivOne, ivTwoBig, ivFourSmall, ivFiveSmall. 5 items go to ivOne, ivTwoSmall,
            // ivThreeSmall, ivFourSmall, ivFiveSmall. Each filled slot gets a click listener for
            // its entity.
            for (int i = 0; i < list.size(); i++) {
                final OperationEntity entity = list.get(i);
                switch (i) {
                    case 0:
                        ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivOne, ImageLoaderUtils.mWhiteOptions);
                        setOperationClickListener(holder.ivOne, entity);
                        break;
                    case 1:
                        ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), size >= 5 ? holder.ivTwoSmall : holder.ivTwoBig, ImageLoaderUtils.mWhiteOptions);
                        setOperationClickListener(size >= 5 ? holder.ivTwoSmall : holder.ivTwoBig, entity);
                        break;
                    case 2:
                        if (size == 3) {
                            ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivThreeBig, ImageLoaderUtils.mWhiteOptions);
                            setOperationClickListener(holder.ivThreeBig, entity);
                        } else if (size == 4) {
                            ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivFourSmall, ImageLoaderUtils.mWhiteOptions);
                            setOperationClickListener(holder.ivFourSmall, entity);
                        } else if (size == 5) {
                            ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivThreeSmall, ImageLoaderUtils.mWhiteOptions);
                            setOperationClickListener(holder.ivThreeSmall, entity);
                        }
                        break;
                    case 3:
                        if (size == 4) {
                            ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivFiveSmall, ImageLoaderUtils.mWhiteOptions);
                            setOperationClickListener(holder.ivFiveSmall, entity);
                        } else if (size == 5) {
                            ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivFourSmall, ImageLoaderUtils.mWhiteOptions);
                            setOperationClickListener(holder.ivFourSmall, entity);
                        }
                        break;
                    case 4:
                        ImageLoaderUtils.mImageLoader.displayImage(entity.getImageUrl(), holder.ivFiveSmall, ImageLoaderUtils.mWhiteOptions);
                        setOperationClickListener(holder.ivFiveSmall, entity);
                        break;
                }
            }

            // Shows only the rows and big images the mapping used. With 3 items both small rows
            // are hidden; with 4 the second row shows beside ivTwoBig; with 5 both rows show and
            // the big images are hidden.
            switch (size) {
                case 3:
                    holder.llImgContainerTwo.setVisibility(View.GONE);
                    holder.llImgContainerOne.setVisibility(View.GONE);
                    holder.ivTwoBig.setVisibility(View.VISIBLE);
                    holder.ivThreeBig.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.ivTwoBig.setVisibility(View.VISIBLE);
                    holder.ivThreeBig.setVisibility(View.GONE);
                    holder.llImgContainerOne.setVisibility(View.GONE);
                    holder.llImgContainerTwo.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.llImgContainerOne.setVisibility(View.VISIBLE);
                    holder.llImgContainerTwo.setVisibility(View.VISIBLE);
                    holder.ivTwoBig.setVisibility(View.GONE);
                    holder.ivThreeBig.setVisibility(View.GONE);
                    break;
            }

        } else {
            return null;
        }

        return view;
    }

    /**
     * Inflates the ticker view on the first call only, then returns null unless at least five
     * comments are loaded. The adapter is created and started once. Later builds replace its list,
     * jump to the first page and restart only when isRefresh is true; otherwise the ticker keeps
     * its current list and page.
     */
    private View createHomeUserCommentViews() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_home_module_recommend, null);
            TextView viewTitle = (TextView) view.findViewById(R.id.text);
            loopView = (VerticalViewPager) view.findViewById(R.id.loop_viewpager);
            setSongTiTypeface(viewTitle);
        }

        if (userCommentResponse == null || userCommentResponse.data == null || userCommentResponse.data.list == null) {
            return null;
        }

        if (userCommentResponse.data.list.size() < 5) {
            return null;
        }

        if (adapter == null) {
            adapter = new HomeLooperAdapter(mContext, userCommentResponse.data.list);
            loopView.setAdapter(adapter);
            loopView.autoStart();
        } else if (isRefresh()) {
            adapter.setLooperStrList(userCommentResponse.data.list);
            loopView.setCurrentItem(0, false);
            loopView.autoStart();
        }

        return view;
    }

    /**
     * Both persist across builds, so stopLooper and startLooper act on the most recently built
     * ticker.
     */
    HomeLooperAdapter adapter;
    VerticalViewPager loopView;

    /**
     * Each tap passes the entity's action and jump URL to the HTML screen, with the fixed labels
     * "moperation" and "operation".
     */
    private void setOperationClickListener(View view, final OperationEntity entity) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoHtmlActivity(mContext, entity.getAction(), entity.getJumpUrl(), "moperation", "operation");
            }
        });
    }

    /**
     * For frequent modules the tip is "吃过N次" when eat_num is positive, else the recommend message.
     * For every other type it is the rating, then monthly sales, with sales over 300 shown as
     * "300+". Example: star "4.5" and month_sale 520 give "4.5分 · 月售300+单"; star "0" with
     * month_sale 12 gives "月售12单". An empty result hides the tip.
     */
    private String getKitchenTip(int module_type, ModuleKitchenEntity entity) {
        StringBuilder sb = new StringBuilder();
        if (module_type == TYPE_FREQUENT) {
            // 最经常
            if (entity.getEat_num() > 0) { // 品尝次数
                sb.append("吃过").append(String.valueOf(entity.getEat_num())).append("次");
            } else if (!TextUtils.isEmpty(entity.getRecommend_msg())) {
                sb.append(entity.getRecommend_msg());
            }
        } else {
            // 优惠
            if (!TextUtils.isEmpty(entity.getStar()) && !"0".equals(entity.getStar())) {
                sb.append(entity.getStar()).append("分");
                if (entity.getMonth_sale() > 0) {
                    sb.append(" · 月售").append(entity.getMonth_sale() > 300 ? "300+" : String.valueOf(entity.getMonth_sale())).append("单");
                }
            } else if (entity.getMonth_sale() > 0) {
                sb.append("月售").append(entity.getMonth_sale() > 300 ? "300+" : String.valueOf(entity.getMonth_sale())).append("单");
            }
        }
        return sb.toString();
    }

    /**
     * 获取到 LinearLayout.LayoutParams
     *
     * @param index 位于整个列表里面的位置
     * @param size  长度
     * @return
     */
    private LinearLayout.LayoutParams getLinearLayoutParams(int index, int size, int total) {
        // The first item gets 15 dp left and 10 dp right. The last item gets 15 dp right only when
        // no "more" tile follows (total ≤ MODULE_MAX_SIZE). All others get 10 dp right. Example: 5
        // items with total 8 keep 10 dp after the last, since the tile comes next. A single item
        // takes the first-item margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index == 0) {
            // 第一个 左右padding
            layoutParams.leftMargin = dp_15;
            layoutParams.rightMargin = dp_10;
        } else if (index == size - 1 && total <= MODULE_MAX_SIZE) {
            // 最后一个 左右padding
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = dp_15;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = dp_10;
        }
        return layoutParams;
    }

    /**
     * Card fields are bound from the item view in the constructor; the other two holders work the
     * same way.
     */
    static class KitchenViewHolder {
        @Bind(R.id.iv_image)
        RoundedImageView ivImage;
        @Bind(R.id.tv_new_dish)
        TextView tvNewDish;
        @Bind(R.id.civ_cook_avatar)
        CircularImageView civCookAvatar;
        @Bind(R.id.rl_image_wrap)
        RelativeLayout rlImageWrap;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_kitchen_tip)
        TextView tvKitchenTip;
        @Bind(R.id.flowLayout)
        FlowLayout FlowView;
        @Bind(R.id.rl_root_view)
        RelativeLayout rlRootView;

        KitchenViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class DishViewHolder {
        @Bind(R.id.iv_image)
        RoundedImageView ivImage;
        @Bind(R.id.tv_dish_name)
        TextView tvDishName;
        @Bind(R.id.tv_dish_tip)
        TextView tvDishTip;
        @Bind(R.id.tv_dish_price)
        TextView tvDishPrice;
        @Bind(R.id.ll_root_view)
        LinearLayout llRootView;
        @Bind(R.id.tv_pre_money)
        TextView tvPreMoney;

        DishViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class OperationViewHolderNew {
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
        @Bind(R.id.iv_one)
        ImageView ivOne;
        @Bind(R.id.iv_two_big)
        ImageView ivTwoBig;
        @Bind(R.id.iv_two_small)
        ImageView ivTwoSmall;
        @Bind(R.id.iv_three_small)
        ImageView ivThreeSmall;
        @Bind(R.id.ll_img_container_one)
        LinearLayout llImgContainerOne;
        @Bind(R.id.iv_three_big)
        ImageView ivThreeBig;
        @Bind(R.id.iv_four_small)
        ImageView ivFourSmall;
        @Bind(R.id.iv_five_small)
        ImageView ivFiveSmall;
        @Bind(R.id.ll_img_container_two)
        LinearLayout llImgContainerTwo;

        OperationViewHolderNew(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 轮换 banner
     *
     * @return
     */
    public boolean rotateBanner() {
        // Rotates only when the banner exists and is one of several module views in this header.
        // Returns false when the banner is alone or absent.
        if (!isBannerInListView() && headerBannerViewHome != null) {
            headerBannerViewHome.rotateBanner();
            return true;
        }
        return false;
    }

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public int getBannerPosition() {
        return bannerPosition;
    }


    /**
     * True only when at least one module view exists and it is not just the banner.
     */
    public boolean hasModules() {
        return !isBannerInListView() && realModuleViewCount != 0;
    }

    /**
     * 仅有一个 model 且为 banner 类型
     *
     * @return
     */
    public boolean isBannerInListView() {
        // True when exactly one module built a view and a banner header exists, which means that
        // sole view is the banner; the container is then left empty.
        return realModuleViewCount == 1 && headerBannerViewHome != null;
    }

    public int getRealModuleViewCount() {
        return realModuleViewCount;
    }

    /**
     * Fetches nearby comments for a comment module and counts as that module's answer in
     * requestCount, on success and on failure. With five or more comments, entries with empty
     * content are removed, stepping i back so the shifted entry is checked. The remaining list may
     * then fall below five, and the ticker is not built. Fewer than five comments, missing data or
     * failure leave userCommentResponse null.
     */
    public void getUserCommentList() {
        String url = ConstantValues.SERVER_ADDRESS + "/UComment/getNearByComments";
        Map<String, String> params = HttpClientUtils.getInstance().getParams();
        OkHttpUtils.getInstance().post(url, params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    userCommentResponse = FastJsonUtil.parseJson(result, UserCommentResponse.class);
                    if (userCommentResponse.data != null) {
                        List<UserComment.ListBean> list = userCommentResponse.data.list;
                        if (list != null && list.size() >= 5) {
                            for (int i = 0; i < list.size(); i++) {
                                UserComment.ListBean listBean = list.get(i);
                                if (TextUtils.isEmpty(listBean.content)) {
                                    list.remove(i--);
                                }
                            }
                        } else { // 小于5条评论，直接不显示
                            userCommentResponse = null;
                        }
                    } else {
                        userCommentResponse = null;
                    }
                } finally {
                    requestCount--;
                    if (requestCount == 0) {
                        // 全部请求
                        requestCount = moduleList.size();
                        createModuleViewAndAdd();
                    }
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
                userCommentResponse = null;
                requestCount--;
                if (requestCount == 0) {
                    requestCount = moduleList.size();
                    createModuleViewAndAdd();
                }
            }
        });
    }

    /**
     * Defaults to true. When false, comment modules go through the ordinary module request and the
     * ticker keeps its current list.
     */
    private boolean isRefresh = true;

    /**
     * Both looper controls do nothing until a comment ticker has been inflated.
     */
    public void stopLooper() {
        if (loopView != null) {
            loopView.stop();
        }
    }

    public void startLooper() {
        if (loopView != null) {
            loopView.autoStart();
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
