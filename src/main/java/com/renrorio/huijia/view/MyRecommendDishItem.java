/*
 * A dish card for a recommendation list that inflates its own layout, shows one StewardDishItem,
 * and lets the user collect or uncollect the dish by tapping the star count. setDishData stores
 * the dish id and the collected flag in fields that the click path reads later. collect checks the
 * network and the saved login flag, then posts a signed request. On an unhandled success it posts
 * an EventBus update and flips the local icon and count. A failure only shows a toast and leaves
 * the state unchanged.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.FoodCollectData;
import com.renrorio.huijia.model.StewardDishItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.StewardImageLoader;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyRecommendDishItem extends RelativeLayout {

    @Bind(R.id.iv_dish_image)
    ImageView ivDishImage;
    @Bind(R.id.tv_stars_num)
    HJTextView tvStarsNum;
    @Bind(R.id.tv_dish_name)
    HJTextView tvDishName;
    @Bind(R.id.tv_dish_yuan)
    HJTextView tvDishYuan;
    @Bind(R.id.tv_dish_money)
    HJTextView tvDishMoney;
    @Bind(R.id.tv_kitchen_name)
    HJTextView tvKitchenName;
    @Bind(R.id.tv_eat_num)
    HJTextView tvEatNum;
    @Bind(R.id.view_space)
    View viewSpace;
    @Bind(R.id.tv_pre_money)
    WithBottomLineTextView tvPreMoney;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The collected state shown on screen: set from the dish in setDishData, flipped by
     * updateCollectState, and read by collectDish to pick the request action.
     */
    private boolean isCollected;
    private Drawable mTopDrawableRed;
    private Drawable mTopDrawableWhite;
    /**
     * Dish id sent with the collect request; it stays null until setDishData receives a non-null
     * dish.
     */
    private String mItemId;

    public MyRecommendDishItem(Context context) {
        super(context);
        // initView must run before initListener, because the listener is attached to tvStarsNum,
        // which exists only after ButterKnife binding.
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout and returns this view, so binding against item finds the child ids.
        View item = mInflater.inflate(R.layout.item_recommend_dishtype, this);
        ButterKnife.bind(this, item);
        initData();
    }

    private void initData() {
        mTopDrawableRed = getResources().getDrawable(R.drawable.icon_main_home_item_collection_sel);
        mTopDrawableWhite = getResources().getDrawable(R.drawable.icon_main_home_item_collection_nol);
        int width = mTopDrawableRed.getMinimumWidth();
        int height = mTopDrawableRed.getMinimumHeight();
        // setCompoundDrawables draws a drawable at its current bounds, so both icons need bounds.
        // Giving the white icon the red icon's size keeps the star text from shifting when the
        // icons swap.
        mTopDrawableRed.setBounds(0, 0, width, height);
        mTopDrawableWhite.setBounds(0, 0, width, height);
    }

    private void initListener() {
        tvStarsNum.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                collectDish();
            }
        });
    }

    public View getViewSpace() {
        return viewSpace;
    }

    public void setDishData(StewardDishItem dish) {
        // A null dish leaves every view as it was.
        if (dish != null) {
            RecommendFragment.mScrollImageLoader.displayImage(dish.getDishImgUrl(), ivDishImage, StewardImageLoader.noFlashOptions);
            isCollected = dish.isCollected();
            mItemId = dish.getDish_id();
            tvKitchenName.setText("来自" + dish.getDishKitchenName());
            tvDishName.setText(dish.getDishName());
            tvStarsNum.setVisibility(dish.isShowStarsNum() ? View.VISIBLE : View.GONE);
            tvStarsNum.setText(dish.getStarsNum());
            tvStarsNum.setCompoundDrawables(null, isCollected ? mTopDrawableRed : mTopDrawableWhite, null, null);
            // For special dishes (special_dish == 1), the formatted special price is the main
            // price and the regular price goes to tvPreMoney. Otherwise the regular price is shown
            // and tvPreMoney is hidden.
            tvDishMoney.setText(dish.getSpecial_dish() == 1 ? FloatUtils.floatFormat(dish.getSpecial_price()) : dish.getDishPrice());
            tvEatNum.setVisibility(StringUtil.isEmpty(dish.getEat_num()) ? View.GONE : View.VISIBLE);
            // The text is set even when the view has just been hidden for an empty eat_num.
            tvEatNum.setText(dish.getEat_num() + "人品尝过");
            tvPreMoney.setVisibility(dish.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
            tvPreMoney.setText("¥ " + dish.getDishPrice());
        }
    }

    private void updateCollectState() {
        isCollected = !isCollected;
        // Reads the count back from the shown text and moves it by one in the new direction: with
        // "12" shown, collecting gives 13 and uncollecting gives 11.
        int starsNum = StringUtil.getIntFromString(tvStarsNum.getText().toString()) + (isCollected ? 1 : -1);
        tvStarsNum.setText(starsNum + "");
        tvStarsNum.setCompoundDrawables(null, isCollected ? mTopDrawableRed : mTopDrawableWhite, null, null);
    }

    private void collectDish() {
        // "2" asks the server to remove a collection and "1" to add one, chosen from the state
        // currently shown.
        collect(mItemId, isCollected ? "2" : "1");
    }

    private void collect(final String itemId, final String isDiscollect) {
        // Checks run in order. No network only shows a toast. A missing login flag in
        // MainApplication.mSp opens LoginActivity. Only after both checks pass is the request
        // sent.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            ToastTip.show("网络错误");
        } else if (!MainApplication.mSp.getBoolean("is_login", false)) {
            NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
        } else {
            String url = ConstantValues.SERVER_ADDRESS + "/UCollection/updateDish";
            Map<String, String> params = HttpClientUtils.getInstance().getParams();
            params.put("dish_id", itemId);
            params.put("collection", isDiscollect);
            // The sign header is computed from the URL and the same params map after dish_id and
            // collection were added, so both values are covered by the signature.
            RequestCall call = OkHttpProxy.post()
                            .params(params)
                            .addHeader("sign", OkHttpUtils.getParamsSignStr(url, params))
                            .url(url)
                            .build();
            call.execute(new StringCallback() {
                @Override
                public void onSuccess(String str) {
                    if (!TextUtils.isEmpty(str)) {
                        Type type = new TypeReference<BaseTypeEntity<FoodCollectData>>() {
                        }.getType();
                        BaseTypeEntity<FoodCollectData> data = (BaseTypeEntity<FoodCollectData>) FastJsonUtil.parseJson(str, type);
                        // When dealBaseMessage reports the response as handled, nothing else
                        // happens here: no toast, no event and no state change.
                        boolean isHandle = StewardUtil.dealBaseMessage(mContext, data);
                        if (!isHandle) {
                            // Messages containing "重复" are not shown. The event is still posted,
                            // and the state follows the requested action.
                            if (!data.getMsg().contains("重复")) {
                                Toast toast = Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            }
                            EventBus.getDefault().post(new EventEntity("TYPE_UPDATE_RECOMMEND_DISH_COLLECTION", itemId));
                            // Flips the state only if it differs from what was requested. A
                            // collect request ("1") wants true, so if isCollected is still false
                            // it becomes true and the count rises by one; if it is already true,
                            // nothing changes.
                            if (isCollected != "1".equals(isDiscollect)) {
                                updateCollectState();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call request, Exception e) {
                    // The message follows the requested action: "1" gets the collect-failure text
                    // and anything else gets the uncollect-failure text. isCollected and the count
                    // stay untouched.
                    Toast toast = Toast.makeText(mContext, "1".equals(isDiscollect) ? "收藏失败" : "取消收藏失败", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                    Logger.d(e.getMessage());
                }
            });
        }
    }
}
