/*
 * Fills the order confirmation screen from a pre-check response and keeps the order parameters and
 * the cached kitchen cart in step with it. Most preCheck methods take one part of the response,
 * store values in a shared ConfirmOrderParams and set text, colours, visibility and click handlers
 * on views the caller passes in. preCheckDishList also rewrites the KitchenCartManager dish map
 * for one kitchen and day so the cart matches the pre-checked food list. Dialog helpers show the
 * pre-check message, the back-press confirmation and the box-fee tip, and post EventBus events
 * before leaving the screen. The list builders clear their container first, so they can run again
 * after every new pre-check without duplicating rows.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.PreCheckCoupon;
import com.renrorio.huijia.model.PreCheckData;
import com.renrorio.huijia.model.PreCheckDialog;
import com.renrorio.huijia.model.PreCheckExtraFee;
import com.renrorio.huijia.model.PreCheckFood;
import com.renrorio.huijia.model.PreCheckSendTime;
import com.renrorio.huijia.model.PreCheckTicket;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.ConfirmOrderActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.BoxFeeView;
import com.renrorio.huijia.view.SelectTimeView;
import com.renrorio.huijia.view.SelectTimeView2;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderManager {
    /**
     * Activity used for resource lookups and navigation where a method takes no activity argument,
     * such as the disabled-button styling, the balance row and the dish name width.
     */
    private Activity mActivity;

    public ConfirmOrderManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 配送方式：配送点击不可用
     *
     * @param btnSend 按钮
     */
    public void setSendUnable(TextView btnSend) {
        // Switches to the grey drawable and the search-font colour; nothing here disables clicks,
        // so the caller must also ignore taps.
        btnSend.setBackgroundResource(R.drawable.btn_confirm_order_send_gray);
        btnSend.setTextColor(mActivity.getResources().getColor(R.color.c_home_search_font));
    }

    /**
     * 配送方式：自取点击不可用
     *
     * @param btnGet 按钮
     */
    public void setGetUnable(TextView btnGet) {
        btnGet.setBackgroundResource(R.drawable.btn_confirm_order_get_gray);
        btnGet.setTextColor(mActivity.getResources().getColor(R.color.c_home_search_font));
    }

    /**
     * 配送方式：在家吃点击不可用
     *
     * @param btnEatAtHome 按钮
     */
    public void setHomeEatUnable(TextView btnEatAtHome) {
        btnEatAtHome.setBackgroundResource(R.drawable.btn_confirm_order_home_gray);
        btnEatAtHome.setTextColor(mActivity.getResources().getColor(R.color.c_home_search_font));
    }

    /**
     * 预检弹框
     */
    public void showPreCheckDialog(final Activity activity, final PreCheckDialog dialogData) {
        // The dialog has a single positive button; its label comes from the bottom toast and its
        // message from the top toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(dialogData.getTop_toast());
        builder.setPositiveButton(dialogData.getBottom_toast(), new DialogInterface
                .OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The action code decides where the user goes: 1 opens home and posts
                // "type_refresh_home", 99 only closes the dialog, and any other value finishes the
                // calling activity.
                switch (dialogData.getAction()) {
                    case 1:
                        NavigateManager.gotoHome(activity);
                        EventBus.getDefault().post(new EventEntity("type_refresh_home"));
                        dialog.dismiss();
                        break;
                    case 99:
                        dialog.dismiss();
                        break;
                    default:
                        activity.finish();
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Not cancelable, so the user can leave only through the button and its action always
        // runs.
        builder.setCancelable(false);
        // builder is declared as AlertDialog.Builder, so the else branch runs and the dialog is
        // shown through VdsAgent.
        if (!(builder instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(builder);
        }

    }

    /**
     * 将预检结果保存到参数中
     */
    public void preCheckSetParams(final ConfirmOrderParams mParams,final PreCheckData data) {
        //是否需要重新预检
        mParams.setRefresh(data.getRefresh());
        //保存到mParams
        mParams.setTotal_fee(data.getTotal_fee());//商品总金额
        mParams.setTo_pay_fee(data.getTo_pay_fee());//实际支付金额
        mParams.setService_fee(data.getService_fee());//服务费
        mParams.setBalance_fee(data.getBalance_fee());//使用储值点
        // The balance flag is derived from balance_fee rather than read from the response: "3.50"
        // parses to 3.5, which is greater than 0, so is_use_balance becomes 1, while "0" gives 0.
        // A non-numeric string makes Float.valueOf throw NumberFormatException, and the coupon and
        // ticket fields below are then left unset.
        mParams.setIs_use_balance(Float.valueOf(data.getBalance_fee()) > 0 ? 1 : 0);
        mParams.setBox_fee(data.getBox_fee());//打包费
        mParams.setDistr_fee(data.getDistr_fee());//配送费
        // Assumes the response always carries coupon and ticket objects; if either getter returns
        // null, these calls throw a NullPointerException.
        mParams.setCoupon_fee(String.valueOf(data.getCoupon().getCoupon_fee()));
        mParams.setTicket_fee(data.getTicket().getTicket_value());
    }

    /**
     * 用餐时间
     */
    public void preCheckEatTime(final PreCheckSendTime send_time, final ConfirmOrderParams
            mParams, final TextView tvEatTime, final TextView tvEatTimeTip, final TextView tvEatTimeGray) {
        // A missing send-time object and an empty time string are treated alike: both clear the
        // stored time and title and show only the grey placeholder.
        if (send_time != null && !StringUtil.isEmpty(send_time
                .getSend_time())) {
            mParams.setSend_time(send_time.getSend_time());
            mParams.setSend_title(send_time.getTitle());
            tvEatTime.setVisibility(View.VISIBLE);
            tvEatTimeGray.setVisibility(View.GONE);
        } else {
            mParams.setSend_time("");
            mParams.setSend_title("");
            tvEatTime.setVisibility(View.GONE);
            tvEatTimeTip.setVisibility(View.GONE);
            tvEatTimeGray.setVisibility(View.VISIBLE);
            // Returns early so the "today/tomorrow" text below is never built from a missing time.
            return;
        }
        // The day prefix comes from the order parameters, not the response: with isToday true and
        // send time "12:00" the label reads "今日 12:00".
        String today = mParams.isToday() ? "今日 " : "明日 ";
        String eatTime = today + send_time.getSend_time();
        tvEatTime.setText(eatTime);
        tvEatTimeTip.setText(send_time.getTitle());
        // The tip row is hidden when the title is empty, even though its text was just set.
        tvEatTimeTip.setVisibility(StringUtil.isEmpty((send_time.getTitle
                ())) ? View.GONE : View.VISIBLE);
    }

    /**
     * 优惠券信息
     */
    public void preCheckCoupon(final Activity activity, PreCheckCoupon coupon, final ConfirmOrderParams mParams, final TextView tvCouponDesc) {
        tvCouponDesc.setText(coupon.getCoupon_tip());
        // The coupon id is saved even when the coupon is not usable; usable == 1 only controls the
        // red versus grey text colour.
        mParams.setCoupon_id(coupon.getCoupon_id());
        tvCouponDesc.setTextColor(activity.getResources().getColor(
                        coupon.getCoupon_usable() == 1 ? R.color.red :
                                R.color.c_text_grey)
        );
    }

    /**
     * 抵用券信息
     */
    public void preCheckTicket(final Activity activity, PreCheckTicket ticket, final
    ConfirmOrderParams mParams, final TextView tvTicketDesc) {
        tvTicketDesc.setText(ticket.getTicket_tip());
        // Same pattern as the coupon: the ticket id is stored regardless of usability, and only
        // the colour reflects ticket_usable == 1.
        mParams.setTicket_id(ticket.getTicket_id());
        tvTicketDesc.setTextColor(activity.getResources().getColor(
                ticket.getTicket_usable() == 1 ? R.color.red :
                        R.color.c_text_grey)
        );
    }

    /**
     * 储值点
     */
    public void preCheckBalance(PreCheckData data, final ConfirmOrderParams mParams, final
    TextView tvBalance, final ImageView ivBalanceCheckbox, ImageView box, ImageView back, RelativeLayout layout) {
        // Balance and balance_fee are separate values: balance is what the user holds and picks
        // the row's layout, while balance_fee is what this order spends and drives the checkbox.
        String balance = "¥" + data.getBalance();
        if (Float.valueOf(data.getBalance()) > 0) {//有储值
            tvBalance.setText(balance);
            tvBalance.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            box.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
            // Clears any click handler left by an earlier call with zero balance, so a user who
            // now has a balance is no longer sent to the top-up screen.
            layout.setOnClickListener(null);
        } else {//储值为0
            tvBalance.setText("储值返现");
            tvBalance.setTextColor(mActivity.getResources().getColor(R.color.color_909090));
            box.setVisibility(View.INVISIBLE);
            back.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Passes the confirm-order activity's simple class name so the balance screen
                    // knows where it was opened from.
                    NavigateManager.gotoUserBalanceActivity(mActivity, ConfirmOrderActivity.class.getSimpleName());
                }
            });
        }
        float balanceFee = Float.valueOf(data.getBalance_fee());
        // For example balance "20" with balance_fee "0" shows ¥20 with the checkbox unselected and
        // is_use_balance 0.
        mParams.setIs_use_balance(balanceFee > 0 ? 1 : 0);
        ivBalanceCheckbox.setSelected(balanceFee > 0);
    }

    /**
     * 菜品列表
     */
    public void preCheckDishList(final Activity activity, List<PreCheckFood> food_list, LinearLayout llDishList,
                                 RelativeLayout rlDishList, int kitchen_id, boolean isToday, String
                                         tip) {
        // Removing old rows first keeps repeated pre-checks from stacking duplicate dish rows.
        llDishList.removeAllViews();
        if (food_list != null && food_list.size() > 0) {
            rlDishList.setVisibility(View.VISIBLE);
            // The cached dish map for this kitchen and day is edited in place below and written
            // back at the end, so the cart matches what the server priced.
            Map<Integer, Dish> cartdishMap = KitchenCartManager.getInstance()
                    .getDishMap(kitchen_id, isToday);
            for (PreCheckFood item : food_list) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order_dish,
                        null);
                ImageView ivSales = view.findViewById(R.id.iv_sales);
                ImageView ivQuestion = view.findViewById(R.id.iv_question);
                TextView tvName = view.findViewById(R.id.tv_name);
                LinearLayout llCount = view.findViewById(R.id.ll_count);
                TextView tvOriginalMoney = view.findViewById(R.id.tv_original_money);
                TextView tvOriginalMoneyWithLine = view.findViewById(R.id
                        .tv_original_money_with_line);
                TextView tvCount = view.findViewById(R.id.tv_count);
                TextView tvFee = view.findViewById(R.id.tv_fee);
                // Name width is capped at the screen width minus 220dp converted to pixels, which
                // leaves room for the price and count columns in the same row.
                tvName.setMaxWidth(GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 220));
                SetTypefaceUtils.setContentTypeface(tvName, tvFee, tvCount, tvOriginalMoney);
                //MATERIAL类型的菜品后面加一个问号，点击提示
                ivQuestion.setVisibility(TextUtils.equals(item.getType(), "MATERIAL") ? View
                        .VISIBLE : View.GONE);
                String count = "x" + item.getFood_num();
                // The line total is the unit price string parsed and multiplied by the count:
                // price "8.5" with food_num 2 gives 17, formatted by FloatUtils.floatFormat and
                // prefixed with "¥".
                String price = "¥" + FloatUtils.floatFormat(Float.valueOf(item.getFood_price()) *
                        item.getFood_num());
                String originPrice = "¥" + FloatUtils.floatFormat(item
                        .getOriginal_price());//特价菜原始价
                // Special-price rows show the sale icon and the struck-through original price;
                // normal rows show the plain original price instead.
                ivSales.setVisibility(item.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
                //特价菜展示带删除线的原价
                tvOriginalMoney.setVisibility(item.getSpecial_dish() == 1 ? View.GONE : View
                        .VISIBLE);
                tvOriginalMoneyWithLine.setVisibility(item.getSpecial_dish() == 1 ? View.VISIBLE :
                        View.GONE);
                tvOriginalMoney.setText(originPrice);
                tvOriginalMoneyWithLine.setText(originPrice);
                tvName.setText(item.getFood_name());
                tvCount.setText(count);
                tvFee.setText(price);
                //food_id为0时隐藏数量
                int food_id = item.getFood_id();
                // Rows whose food_id is 0 hide the count; such rows can never match a cart entry
                // below unless the cache holds key 0.
                if (food_id == 0) {
                    llCount.setVisibility(View.GONE);
                }
                //更新KitchenCartManager缓存里的购物车数据
                if (cartdishMap.containsKey(food_id)) {
                    Dish dish = cartdishMap.get(food_id);
                    dish.setCount(getDishNum(food_list, food_id));//更新数量
                    dish.setPrice(item.getOriginal_price());
                    dish.setBox_fee(item.getBox_fee());
                    float specialPrice = getDishSpecialPrice(food_list, food_id);
                    dish.setSpecial_price(specialPrice);
                    // The dish counts as special when the merged price differs from the original:
                    // original 12 with merged price 8 gives 1, and with no special row the merged
                    // price equals the original and gives 0.
                    dish.setSpecial_dish(item.getOriginal_price() == specialPrice ? 0 : 1);
                    dish.setSpecial_limit(getDishSpecialLimit(food_list, food_id));//更新特价限购
                    dish.setName(item.getFood_name());
                    dish.setStaple_price(Float.valueOf(item.getStaple_price()));
                    dish.setStaple_num(item.getStaple_num());
                    dish.setHas_staple(item.getHas_staple());
                    // Id 1 gets unlimited stock; every other dish takes the stock from the
                    // response.
                    dish.setStock(food_id == 1 ? Integer.MAX_VALUE : item.getStock());
                    cartdishMap.put(food_id, dish);
                }
                // Every row gets this listener, but the question icon is visible only for MATERIAL
                // items, so only those rows can show the box-fee tip.
                ivQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        showBoxFeeTipDialog(activity, tip);
                    }
                });
                llDishList.addView(view);
            }
            //确认订单页删除【加入购物车，然后又取消的商品】以及【米饭的数量改为0】
            List<Integer> ids = new ArrayList<>();
            for (Map.Entry<Integer, Dish> entry : cartdishMap.entrySet()) {
                int dish_id = entry.getKey();
                boolean isOnSheet = false;
                for (PreCheckFood food : food_list) {
                    if (food.getFood_id() == dish_id) {
                        isOnSheet = true;
                        break;
                    }
                }
                if (!isOnSheet) {
                    ids.add(dish_id);
                }
            }
            for (Integer id : ids) {
                // Id 1 is never dropped from the cache; when it is missing from the food list its
                // count is set to 0 and the entry is kept.
                if (id == 1) {
                    Dish riceDish = cartdishMap.get(id);
                    riceDish.setCount(0);
                    cartdishMap.put(1, riceDish);
                    continue;
                }
                cartdishMap.remove(id);
            }
            // Stores the pruned map back, so cached dishes absent from the pre-check disappear
            // from the cart.
            KitchenCartManager.getInstance().putDishMap(kitchen_id, isToday, cartdishMap);
        } else {
            rlDishList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up food_num over every row with this id: rows with 2 and 1 give 3, and no matching row
     * gives 0.
     */
    private int getDishNum(List<PreCheckFood> food_list, int dish_id) {
        int count = 0;
        for (PreCheckFood entity : food_list) {
            if (entity.getFood_id() == dish_id) {
                count += entity.getFood_num();
            }
        }
        return count;
    }

    /**
     * Returns the special price when a matching special row has a price above 0, otherwise the
     * normal row's price: special "8" with normal "12" gives 8, only normal "12" gives 12, and no
     * match gives 0.
     */
    private float getDishSpecialPrice(List<PreCheckFood> food_list, int dish_id) {
        float specialPrice = 0.0f;
        float originalPrice = 0.0f;
        for (PreCheckFood entity : food_list) {
            if (entity.getFood_id() == dish_id) {
                //区分特价与原价，有特价时优先返回特价
                if (entity.getSpecial_dish() == 1) {
                    specialPrice = Float.valueOf(entity.getFood_price());
                } else {
                    originalPrice = Float.valueOf(entity.getFood_price());
                }
            }
        }
        return specialPrice > 0.0f ? specialPrice : originalPrice;
    }

    /**
     * Takes the limit from the last matching special row; with no special row for the id the
     * result is 0.
     */
    private int getDishSpecialLimit(List<PreCheckFood> food_list, int dish_id) {
        int special_limit = 0;
        for (PreCheckFood entity : food_list) {
            if (entity.getFood_id() == dish_id && entity.getSpecial_dish() == 1) {
                special_limit = entity.getSpecial_limit();
            }
        }
        return special_limit;
    }

    /**
     * 额外费用列表
     */
    public void preCheckDistrList(Activity activity, List<PreCheckExtraFee> extra_fee,
                                  LinearLayout llDistrList, RelativeLayout rlDistrList) {
        // Reuses the dish row layout for extra fees, hiding the count and showing the raw value
        // with a "¥" prefix.
        llDistrList.removeAllViews();
        if (extra_fee != null && extra_fee.size() > 0) {
            rlDistrList.setVisibility(View.VISIBLE);
            for (PreCheckExtraFee item : extra_fee) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order_dish,
                        null);
                TextView tvName = view.findViewById(R.id.tv_name);
                LinearLayout llCount = view.findViewById(R.id.ll_count);
                TextView tvFee = view.findViewById(R.id.tv_fee);
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                SetTypefaceUtils.setContentTypeface(tvName, tvFee);
                llCount.setVisibility(View.GONE);
                String price = "¥" + item.getValue();
                tvName.setText(item.getName());
                tvFee.setText(price);
                // The adjustment reason line appears only when msg is non-empty, prefixed with
                // "调价原因:"; an empty msg gives empty text and a hidden view.
                tvMsg.setVisibility(StringUtil.isEmpty(item.getMsg()) ? View.GONE : View.VISIBLE);
                tvMsg.setText(StringUtil.isEmpty(item.getMsg()) ? "" : "调价原因:" + item.getMsg());
                llDistrList.addView(view);
            }
        } else {
            rlDistrList.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠列表
     */
    public void preCheckBenefitList(Activity activity, List<PreCheckExtraFee> order_fee_list,
                                    LinearLayout llCouponList, RelativeLayout rlCouponList) {
        // Unlike the extra-fee list, benefit values are shown as sent, in red and with no "¥"
        // prefix added.
        llCouponList.removeAllViews();
        if (order_fee_list != null && order_fee_list.size() > 0) {
            rlCouponList.setVisibility(View.VISIBLE);
            for (PreCheckExtraFee item : order_fee_list) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_confirm_order_dish,
                        null);
                TextView tvName = view.findViewById(R.id.tv_name);
                LinearLayout llCount = view.findViewById(R.id.ll_count);
                TextView tvFee = view.findViewById(R.id.tv_fee);
                SetTypefaceUtils.setContentTypeface(tvName, tvFee);
                tvFee.setTextColor(activity.getResources().getColor(R.color.red));
                llCount.setVisibility(View.GONE);
                tvName.setText(item.getName());
                tvFee.setText(item.getValue());
                llCouponList.addView(view);
            }
        } else {
            rlCouponList.setVisibility(View.GONE);
        }
    }

    public void preCheckPicc(final Activity activity, final PreCheckData data,
                             LinearLayout llPicc, TextView tvPicc) {
        //保险
        if (data.getInsure() != 1) {
            llPicc.setVisibility(View.GONE);
        } else {
            tvPicc.setText(data.getInsure_msg());
            llPicc.setVisibility(View.VISIBLE);
            //保险详情点击
            llPicc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The link is read from data when the row is tapped, not when the listener is
                    // set.
                    NavigateManager.gotoHtmlActivity(activity, data.getInsure_url());
                }
            });
        }
    }

    /**
     * Same logic as preCheckPicc, but it reads the public fields of the AutomadePreCheck model.
     */
    public void preCheckPicc2(final Activity activity, final AutomadePreCheck.preCheckData data,
                              LinearLayout llPicc, TextView tvPicc) {
        //保险
        if (data.insure != 1) {
            llPicc.setVisibility(View.GONE);
        } else {
            tvPicc.setText(data.insure_msg);
            llPicc.setVisibility(View.VISIBLE);
            //保险详情点击
            llPicc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoHtmlActivity(activity, data.insure_url);
                }
            });
        }
    }

    /**
     * 展示总费用
     */
    public void preCheckMoney(PreCheckData data, TextView tvNeedPayMoney, TextView tvBenefitMoney) {
        String needPayFee = "¥" + data.getTo_pay_fee();
        String benefitMoney = "已优惠： ¥" + data.getConcession_fee();
        tvNeedPayMoney.setText(needPayFee);
        tvBenefitMoney.setText(benefitMoney);
        // The concession line is hidden when the fee parses to zero: "0.00" hides it, while "5"
        // shows "已优惠： ¥5".
        tvBenefitMoney.setVisibility(Float.valueOf(data.getConcession_fee()) == 0 ? View
                .GONE : View.VISIBLE);
    }

    /**
     * 返回提示
     */
    public void showBackDialog2(Activity activity, final int refresh, final boolean isToday,
                                SelectTimeView2 mTimeView, final int kitchen_id) {
        // While the time picker is open, back closes the picker instead of asking to leave the
        // page.
        if (mTimeView.isShown()) {
            mTimeView.hide();
        } else {
            PrettyMaterialDialog dialog = new PrettyMaterialDialog(activity);
            dialog.show(activity.getString(R.string.s_confirm_order_goon_dialog), "继续填写",
                    "放弃", new PrettyMaterialDialog.OnPositiveButtonListener() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new PrettyMaterialDialog.OnNegativeButtonListener() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            // Choosing "放弃" leaves the page; when the pre-check asked for a
                            // refresh (refresh == 1), the dish list for this kitchen and day is
                            // told to reload before the activity finishes.
                            dialog.dismiss();
                            // 刷新菜品
                            if (refresh == 1) {
                                EventBus.getDefault().post(new EventEntity("type_dish_refresh",
                                        kitchen_id, isToday));
                            }
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * Same flow as showBackDialog2 but for a SelectTimeView picker.
     */
    public void showBackDialog(Activity activity, final int refresh, final boolean isToday,
                               SelectTimeView mTimeView, final int kitchen_id) {
        if (mTimeView.isShown()) {
            mTimeView.hide();
        } else {
            PrettyMaterialDialog dialog = new PrettyMaterialDialog(activity);
            dialog.show(activity.getString(R.string.s_confirm_order_goon_dialog), "继续填写",
                    "放弃", new PrettyMaterialDialog.OnPositiveButtonListener() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new PrettyMaterialDialog.OnNegativeButtonListener() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                            // 刷新菜品
                            if (refresh == 1) {
                                EventBus.getDefault().post(new EventEntity("type_dish_refresh",
                                        kitchen_id, isToday));
                            }
                            activity.finish();
                        }
                    });
        }
    }

    public void showBoxFeeTipDialog(Activity activity, String context) {
        BoxFeeView feeView = new BoxFeeView(activity);
        // The tip text comes from the caller, in practice the tip argument given to
        // preCheckDishList.
        feeView.show(context);
    }

    /**
     * Overload for the AutomadePreCheck model: each amount is formatted through
     * FloatUtils.floatFormat, and the balance flag is forced to 0 here.
     */
    public void preCheckSetParams(final ConfirmOrderParams mParams,final AutomadePreCheck.preCheckData data) {
        //是否需要重新预检
        mParams.setRefresh(data.refresh);
        //保存到mParams
        mParams.setTotal_fee(FloatUtils.floatFormat(data.total_fee));//商品总金额
        mParams.setTo_pay_fee(FloatUtils.floatFormat(data.to_pay_fee));//实际支付金额
        mParams.setService_fee(FloatUtils.floatFormat(data.service_fee));//服务费
        mParams.setIs_use_balance(0);
        // Box, balance, coupon and ticket fees are not written by this overload, so mParams keeps
        // whatever values they held before.
        mParams.setDistr_fee(FloatUtils.floatFormat(data.distr_fee));//配送费

    }
}
