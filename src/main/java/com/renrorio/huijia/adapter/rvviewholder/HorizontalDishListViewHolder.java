/*
 * Shows a titled, horizontally scrolling row of dishes for one recommend module and lets the user
 * fetch a fresh page of dishes from the server. The constructor wires the views, the click
 * listeners and a default title taken from the view type. refreshData then applies the module name
 * and the dish list from a bound item. A tap on the refresh text starts the drawable animation,
 * waits 600 ms, posts a getRecommendDishes request with the view type as module_id and the current
 * page, then advances the page counter. The parsed response goes through the same list-update path
 * as bound data.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.StringCallback;
import com.framework.okhttp.request.RequestCall;
import com.framework.util.FastJsonUtil;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.RecommendHoriListRVAdapter;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

public class HorizontalDishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private RecommendFragment mRecommendFragment;
    private StewardDishList mDishList;
    /**
     * Next page to request; it starts at 1 and rises by one with each request sent, whether or not
     * that request succeeds.
     */
    private int mPage = 1;
    /**
     * Both the default title and the module_id sent to the server come from this value.
     */
    private int mViewType;

    private String mTitle;
    private TextView tvItemTitle;
    private TextView tvRefresh;
    private Animatable mRefreshLeftDrawable;

    private Context mContext;
    private RecyclerView rvDishList;
    private RecommendHoriListRVAdapter mRecommendDishListRVAdapter;

    private HorizontalDishListViewHolder(View itemView,Context context,RecommendFragment recommendFragment, int viewType) {
        super(itemView);
        // Recycling is turned off, so this holder, with its adapter and page counter, is not
        // handed back for reuse at another position.
        setIsRecyclable(false);
        mContext = context;
        mRecommendFragment = recommendFragment;
        mViewType = viewType;

        initView();
        initListener();
        initData(viewType);
    }

    public static HorizontalDishListViewHolder newInstance(Context context, RecommendFragment recommendFragment, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_dishlist,parent,false);
        return new HorizontalDishListViewHolder(view,context,recommendFragment, viewType);
    }

    private void initView() {
        tvItemTitle = (TextView) itemView.findViewById(R.id.tv_itemtitle);
        tvRefresh = (TextView) itemView.findViewById(R.id.tv_refresh);
        rvDishList = (RecyclerView) itemView.findViewById(R.id.rv_dish_list);
        rvDishList.setHasFixedSize(true);
        // The inner list scrolls horizontally and does not join the outer list's nested scrolling.
        rvDishList.setNestedScrollingEnabled(false);
        rvDishList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Assumes the refresh text has a left compound drawable that implements Animatable; the
        // cast throws otherwise.
        mRefreshLeftDrawable = (Animatable)tvRefresh.getCompoundDrawables()[0];
    }

    private void initData(int viewType) {
        // default title per module type
        switch (viewType) {
            case RecyclerViewHolderType.Recommend.TYPE_HOMETOWN_DISHES:
                mTitle = "家乡菜";
                break;
            case RecyclerViewHolderType.Recommend.TYPE_FRESH:
                mTitle = "尝鲜";
                break;
        }
        // View types other than the two above leave mTitle null, so the title stays empty until a
        // module name arrives.
        tvItemTitle.setText(mTitle);
    }

    private void initListener() {
        itemView.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // When offline, a toast is shown and both the animation and the request are
                // skipped, so mPage does not change.
                if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                    ToastTip.show("网络异常");
                    return;
                }
                startRefreshAnim();
                // Clearing the adapter makes the next list update create a new adapter and set it
                // on the inner list, instead of updating the old one.
                mRecommendDishListRVAdapter = null;
                // The request is posted on the clicked view and starts 600 ms after the tap.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshDishList();
                    }
                }, 600);
                break;
        }
    }

    private void startRefreshAnim() {
        if (!mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.start();
        }
    }

    private void stopRefreshAnim() {
        if (mRefreshLeftDrawable.isRunning()){
            mRefreshLeftDrawable.stop();
        }
    }

    private void refreshDishList() {
        // Without a fragment nothing is requested and the page stays the same; otherwise the page
        // is sent before it is incremented, e.g. the first refresh sends page 1 and then mPage
        // becomes 2.
        if (mRecommendFragment != null){
            refreshDishListData(mViewType, mPage);
            mPage++;
        }
    }

    public void refreshData(StewardRecommendItem recommendItem) {
        if (recommendItem != null) {
            // An empty or null module name falls back to the default title from initData.
            tvItemTitle.setText(TextUtils.isEmpty(recommendItem.module_name) ? mTitle : recommendItem.module_name);
            refreshDishListView(recommendItem.getRecommendDishList());
        }
    }

    private void refreshDishListView(StewardDishList dishList) {
        // Null or empty lists are ignored, leaving the dishes on screen as they are.
        if (dishList != null && !dishList.isEmpty()) {
            // Equal lists are skipped. A different list goes into the existing adapter or, if a
            // refresh cleared the adapter, into a new one.
            if (mDishList == null || !mDishList.equals(dishList)) {
                mDishList = dishList;
                if (mRecommendDishListRVAdapter != null){
                    mRecommendDishListRVAdapter.setDishList(dishList);
                }else {
                    mRecommendDishListRVAdapter = new RecommendHoriListRVAdapter(mContext, mDishList, mViewType);
                    rvDishList.setAdapter(mRecommendDishListRVAdapter);
                }

            }
        }
    }

    private void refreshDishListData(int dishType, int page) {
        String url = ConstantValues.SERVER_ADDRESS + "/UHouseKeeper/getRecommendDishes";
        // module_id carries the view type and page carries the requested page; the sign header is
        // computed from the URL and these same params, so they must be complete before the request
        // is built.
        Map<String, String> params = HttpClientUtils.getInstance().getParams();
        params.put("module_id", "" + dishType);
        params.put("page", "" + page);

        RequestCall build = OkHttpProxy.post()
                .addHeader("sign", OkHttpUtils.getParamsSignStr(url, params))
                .params(params)
                .url(url).build();
        build.execute(new StringCallback() {
            @Override
            public void onSuccess(String entity) {
                // The animation stops on every successful callback, even when the body is empty or
                // the payload is not used.
                stopRefreshAnim();
                if (!TextUtils.isEmpty(entity)) {
                    Type type = new TypeReference<BaseTypeEntity<StewardDishList>>() {}.getType();
                    BaseTypeEntity<StewardDishList> baseMessage = FastJsonUtil.parseJson(entity, type);
                    // The payload is used only when StewardUtil.dealBaseMessage returns false.
                    if (!StewardUtil.dealBaseMessage(mRecommendFragment, baseMessage)) {
                        StewardDishList stewardDishList = baseMessage.data;
                        if (stewardDishList == null) {
                            Logger.d("StewardDishList 刷新失败");
                            return;
                        }
                        refreshDishListView(stewardDishList);
                    }
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
                // A failure only stops the animation and logs the message; mPage has already
                // advanced, so the next tap asks for the following page.
                stopRefreshAnim();
                Logger.d(e.getMessage());
            }
        });
    }
}
