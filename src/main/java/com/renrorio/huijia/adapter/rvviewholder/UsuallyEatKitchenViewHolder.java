/*
 * Shows the kitchen recommendations inside the recommend feed as rows of two cards, and lets the
 * user load a new page from the server with a refresh button. The adapter creates the holder
 * through newInstance and supplies data through refreshData. A tap on tvRefresh starts the
 * button's animation and, after 600 ms, requests page mPage; the result goes through the same
 * refreshKitchenListView. The holder keeps its own state (current list, next page, animation), and
 * each card is built by addKitchenToContent with a short-lived nested ViewHolder that sizes it to
 * half the screen width.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.RecommendKitchenItem;
import com.renrorio.huijia.model.RecommendKitchenList;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UsuallyEatKitchenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.tv_refresh)
    HJTextView tvRefresh;
    @Bind(R.id.ll_kitchen_list)
    LinearLayout llKitchenList;

    private RecommendFragment mRecommendFragment;
    private Context mContext;
    /**
     * Last list drawn; compared with equals to skip rebuilding the rows when the same data arrives
     * again.
     */
    private RecommendKitchenList mKitchenList;

    private Animatable mRefreshLeftDrawable;
    /**
     * Next page to request; starts at 1 and goes up by one on every refresh, with no upper bound
     * here.
     */
    private int mPage = 1;

    private UsuallyEatKitchenViewHolder(View itemView, Context context, RecommendFragment recommendFragment) {
        super(itemView);
        // Kept out of the recycling pool because mPage, mKitchenList and the running animation
        // belong to this one holder and would be wrong on another position.
        setIsRecyclable(false);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mRecommendFragment = recommendFragment;
        initView();
        initListener();
    }

    public static UsuallyEatKitchenViewHolder newInstance(Context context,
                                                          RecommendFragment recommendFragment,
                                                          ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_usually_eat_kitchen, parent, false);
        return new UsuallyEatKitchenViewHolder(view, context, recommendFragment);
    }

    private void initView() {
        // Requires tvRefresh's left compound drawable (index 0) to be set and to implement
        // Animatable; otherwise this cast fails while the holder is being built.
        mRefreshLeftDrawable = (Animatable) tvRefresh.getCompoundDrawables()[0];
    }

    private void initListener() {
        tvRefresh.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Without a network the tap only shows a toast: no animation, no request, and
                // mPage stays the same.
                if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                    ToastTip.show("网络异常");
                    return;
                }
                startRefreshAnim();
                // The request is deferred 600 ms so the animation is visible before data returns;
                // the animation is stopped only from the request callbacks.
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
        if (mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.stop();
        }
    }

    private void refreshDishList() {
        // The page is sent first and then increased, so successive taps request 1, 2, 3 and so on;
        // with no fragment nothing is sent.
        if (mRecommendFragment != null) {
            refreshKitchenListData(mPage);
            mPage++;
        }
    }

    /**
     * Entry point for the adapter's bind; a null item leaves the current rows untouched.
     */
    public void refreshData(StewardRecommendItem recommendItem) {
        if (recommendItem != null) {
            refreshKitchenListView(recommendItem.getRecommendKitchenList());
        }
    }

    private void refreshKitchenListView(RecommendKitchenList kitchenList) {
        // Rebuilds only for a non-null list that differs from the one already shown; an empty list
        // is stored, but the old rows stay on screen.
        if (kitchenList != null && (mKitchenList == null || !mKitchenList.equals(kitchenList))) {
            mKitchenList = kitchenList;
            if (!mKitchenList.isEmpty()) {
                llKitchenList.removeAllViews();
                // Rows hold two cards each, so the row count rounds up: 5 items give 5/2+1 = 3
                // rows holding items 0-1, 2-3 and 4, and the last row's second slot stays empty.
                int lineNum;
                if (kitchenList.size() % 2 == 0) {
                    lineNum = kitchenList.size() / 2;
                } else {
                    lineNum = kitchenList.size() / 2 + 1;
                }

                for (int i = 0; i < lineNum; i++) {
                    View horizontalView = LayoutInflater.from(mContext).inflate(R.layout.item_usually_eat_kitchen_horizontal, null);
                    LinearLayout llContent = (LinearLayout) horizontalView.findViewById(R.id.ll_kitchen_content);
                    View viewLine = horizontalView.findViewById(R.id.view_line);
                    // The divider under a row is hidden only on the last row.
                    viewLine.setVisibility(i == lineNum - 1 ? View.GONE : View.VISIBLE);

                    RecommendKitchenItem recommendKitchenItem1 = mKitchenList.get(i * 2);
                    addKitchenToContent(recommendKitchenItem1, llContent);

                    if (i * 2 + 1 < mKitchenList.size()) {
                        RecommendKitchenItem recommendKitchenItem2 = mKitchenList.get(i * 2 + 1);
                        addKitchenToContent(recommendKitchenItem2, llContent);
                    }
                    llKitchenList.addView(horizontalView);
                }
            }

        }
    }

    private void addKitchenToContent(final RecommendKitchenItem recommendKitchenItem, LinearLayout llContent) {
        // A null item adds nothing, so a row may end up with a single card.
        if (recommendKitchenItem != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_usually_eat_kitchen_horizontal_item, null);
            ViewHolder holder = new ViewHolder(view, mContext);

            RecommendFragment.mScrollImageLoader.displayImage(recommendKitchenItem.getImage_url(), holder.ivImg, ImageLoaderUtils.mOptions);
            holder.tvName.setText(recommendKitchenItem.getKitchen_name());

            // The description reads "cook · distance", or just the distance when the cook name is
            // empty.
            StringBuilder builder = new StringBuilder();
            if (!StringUtil.isEmpty(recommendKitchenItem.getCook_name())) {
                builder.append(recommendKitchenItem.getCook_name())
                        .append(" · ");
            }
            builder.append(recommendKitchenItem.getDistance());
            holder.tvDesc.setText(builder.toString());

            List<RecommendKitchenItem.KitchenTag> kitchen_tag = recommendKitchenItem.getKitchen_tag();
            // Tags with an empty desc are skipped, yet the tag area is still shown whenever the
            // tag list has any entries.
            if (kitchen_tag != null && kitchen_tag.size() > 0) {
                for (RecommendKitchenItem.KitchenTag entity : kitchen_tag) {
                    String desc = entity.getDesc();
                    if (!StringUtil.isEmpty(desc)) {
                        View acView = View.inflate(mContext, R.layout.fragment_home_item_fanpiao, null);
                        TextView tvTag = (TextView) acView.findViewById(R.id.tv_tag);
                        tvTag.setText(desc);
                        SetTypefaceUtils.setContentTypeface(tvTag);
                        holder.flTag.addView(acView);
                    }
                }
                holder.flTag.setVisibility(View.VISIBLE);
            } else {
                holder.flTag.setVisibility(View.GONE);
            }

            // Each card opens the kitchen detail screen for its kitchen_id, converted with
            // Integer.valueOf.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    NavigateManager.gotoKitchenDetailV2Activity(mContext, Integer.valueOf(recommendKitchenItem.getKitchen_id()));
                }
            });

            llContent.addView(view);
        }
    }

    /**
     * Per-card view lookup, bound by ButterKnife; its constructor gives every card the same size.
     */
    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.view_round)
        View viewRound;
        @Bind(R.id.tv_name)
        HJTextView tvName;
        @Bind(R.id.tv_desc)
        HJTextView tvDesc;
        @Bind(R.id.fl_tag)
        FlowView flTag;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            // Card width is half of the screen width minus 40 dp. With a 1080 px screen and dip2px
            // returning 120, width is (1080-120)/2 = 480 px and the image height is 480*2/3 = 320
            // px.
            int imageWidth = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 40)) / 2;

            RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            rlLp.width = imageWidth;
            rlContent.setLayoutParams(rlLp);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
            layoutParams.height = imageWidth * 2 / 3;
            ivImg.setLayoutParams(layoutParams);
            // viewRound gets the very same LayoutParams object as ivImg, so both take identical
            // size and rules; changing one later changes the other.
            viewRound.setLayoutParams(layoutParams);
        }
    }

    private void refreshKitchenListData(int page) {
        String url = ConstantValues.SERVER_ADDRESS + "/UHouseKeeper/getRecommendKitchen";
        // All parameters are put into the map before getParamsSignStr reads it to build the sign
        // header.
        Map<String, String> params = HttpClientUtils.getInstance().getParams();
        params.put("module_id", "6");
        params.put("page", page+"");
        String sign = OkHttpUtils.getParamsSignStr(url, params);

        RequestCall build = OkHttpProxy.post().addHeader("sign", sign)
                .params(params).url(url).build();

        build.execute(new StringCallback() {
            @Override
            public void onSuccess(String entity) {
                // The animation stops on both success and failure, before the body is checked.
                stopRefreshAnim();
                if (!TextUtils.isEmpty(entity)) {
                    Type type = new TypeReference<BaseTypeEntity<RecommendKitchenList>>() {
                    }.getType();
                    BaseTypeEntity<RecommendKitchenList> baseMessage = FastJsonUtil.parseJson(entity, type);

                    // The data is used only when StewardUtil.dealBaseMessage returns false; a null
                    // data field is just logged, and the rows stay as they were.
                    if (!StewardUtil.dealBaseMessage(mRecommendFragment, baseMessage)) {
                        RecommendKitchenList kitchenList = baseMessage.data;
                        if (kitchenList == null) {
                            Logger.d("RecommendKitchenList 刷新失败");
                        } else {
                            // Goes through the same equality check as refreshData, so an unchanged
                            // page leaves the rows alone.
                            refreshKitchenListView(kitchenList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
                // A failed request only logs the message; mPage was increased right after sending,
                // whatever the outcome, so the next tap asks for the following page.
                stopRefreshAnim();
                Logger.d(e.getMessage());
            }
        });
    }
}
