/*
 * Prepares payment data for order confirmation. handlePayType rewrites pay_type on
 * ConfirmOrderParams from the chosen method, balance use and discounts. Two static helpers join
 * selected tags and a take word into one space-separated string. preCheckRefreshKitchenCart copies
 * a pre-check result into the cart held by KitchenCartManager and drops dishes the result no
 * longer lists.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;

import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.PreCheckFood;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayManager {

    private Activity mActivity;
    private static final int ALIPAY = 0;//支付方式
    private static final int WEIXIN = 1;//支付方式

    public PayManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 支付方式pay_type（0:支付宝 1:微信）
     */
    public void handlePayType(int pay_type, ConfirmOrderParams mParams) {
        // The code depends on the method, on is_use_balance == 1, and on whether a coupon or
        // ticket id is positive. ALIPAY yields 8, 9, 10 or 11 and WEIXIN yields 4, 5, 6 or 7; for
        // example, ALIPAY with balance and coupon 5 gives 11. Any other pay_type leaves the params
        // unchanged.
        int is_use_balance = mParams.getIs_use_balance();
        int coupon_id = mParams.getCoupon_id();
        int ticket_id = mParams.getTicket_id();
        switch (pay_type) {
            case ALIPAY:
                //支付宝
                if (is_use_balance == 1) {
                    mParams.setPay_type(coupon_id > 0 || ticket_id > 0 ? 11 : 9);
                } else {
                    mParams.setPay_type(coupon_id > 0 || ticket_id > 0 ? 10 : 8);
                }
                break;
            case WEIXIN:
                //余额
                if (is_use_balance == 1) {
                    mParams.setPay_type(coupon_id > 0 || ticket_id > 0 ? 7 : 5);
                } else {
                    mParams.setPay_type(coupon_id > 0 || ticket_id > 0 ? 6 : 4);
                }
                break;
        }
    }


    /**
     * 把选中的标签和take_word拼接为空格分隔的字符串
     */
    public static String getTakeWord(List<String> select_tags, String take_word) {
        // Tags equal to take_word are skipped so it is not written twice, and take_word is then
        // appended unless the builder already equals it. For example, ["A", "B"] with "B" gives "A
        // B", and with "C" gives "A B C". Duplicate tags are kept, and at most one trailing space
        // is cut.
        StringBuilder builder = new StringBuilder();
        if (select_tags != null && select_tags.size() > 0) {
            for (String str : select_tags) {
                if (take_word == null || !take_word.equals(str)) {
                    builder.append(str).append(" ");
                }
            }
        }
        if(!StringUtil.isEmpty(take_word) && !builder.toString().equals(take_word)) {
            builder.append(take_word);
        }
        String str = builder.toString();

        //去掉末尾的空格
        if(!StringUtil.isEmpty(str)&&str.endsWith(" ")){
            str = str.substring(0,str.length()-1);
        }
        return str;
    }

    /**
     * 用来获取replace_tags的
     * 这个需要去掉餐具
     */
    public static String getTakeWordReplaceStr(List<String> select_tags, String take_word) {
        // Works the same as getTakeWord, except that tags containing 餐具 are left out; take_word
        // itself is not filtered.
        StringBuilder builder = new StringBuilder();
        if (select_tags != null && select_tags.size() > 0) {
            for (String str : select_tags) {
                if (!str.contains("餐具") && (take_word == null || !take_word.equals(str))) {
                    builder.append(str).append(" ");
                }
            }
        }
        if(!StringUtil.isEmpty(take_word) && !builder.toString().equals(take_word)) {
            builder.append(take_word);
        }
        String str = builder.toString();

        //去掉末尾的空格
        if(!StringUtil.isEmpty(str)&&str.endsWith(" ")){
            str = str.substring(0,str.length()-1);
        }
        return str;
    }

    /**
     * 确认订单界面刷新购物车
     */
    public void preCheckRefreshKitchenCart(List<PreCheckFood> food_list,int kitchen_id,boolean isToday) {
        // A null or empty food_list leaves the cart untouched. Otherwise the cart map for this
        // kitchen and day is fetched, edited in place and written back at the end.
        if(food_list!=null&&food_list.size()>0) {
            //获取购物车Map
            Map<Integer, Dish> cartDishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);

            //更新购物车
            for(PreCheckFood item : food_list){
                int food_id = item.getFood_id();
                if(cartDishMap.containsKey(food_id)){
                    Dish dish = cartDishMap.get(food_id);
                    dish.setCount(item.getFood_num());
                    //是否有米饭（0:无  1:有）
                    float price = Float.valueOf(item.getFood_price());
                    // With has_staple 1 the unit price includes the staples, so "12.5" + 2 * "1.5"
                    // = 15.5. Prices are parsed with Float.valueOf, which throws
                    // NumberFormatException on text that is not a number.
                    if(item.getHas_staple() == 1) {
                        price = Float.valueOf(item.getFood_price())+item.getStaple_num()*Float.valueOf(item.getStaple_price());
                    }
                    dish.setPrice(price);
                    dish.setBox_fee(item.getBox_fee());
                    dish.setName(item.getFood_name());
                    dish.setStaple_price(Float.valueOf(item.getStaple_price()));
                    dish.setStaple_num(item.getStaple_num());
                    dish.setHas_staple(item.getHas_staple());
                    // Dish id 1 gets unlimited stock, and further down it is kept with count 0
                    // instead of being removed.
                    dish.setStock(food_id == 1 ? Integer.MAX_VALUE : item.getStock());

                    cartDishMap.put(item.getFood_id(),dish);
                }
            }

            //收集购物车中不在订单列表里的菜品id
            List<Integer> ids = new ArrayList<>();
            // Stale ids are collected first and removed in a second loop rather than inside this
            // entry-set loop, which would change the map while it is being iterated.
            for (Map.Entry<Integer,Dish> entries : cartDishMap.entrySet()) {
                int dish_id = entries.getKey();
                boolean isOnSheet = false;
                for(PreCheckFood item : food_list){
                    if(item.getFood_id() == dish_id){
                        isOnSheet = true;
                        break;
                    }
                }

                if (!isOnSheet) {
                    ids.add(dish_id);
                }
            }

            //米饭（id为1）只把数量置0，其余菜品从购物车移除
            for(Integer id : ids){
                // Id 1 stays in the cart with count 0, and any other unlisted id is removed.
                if(id == 1){
                    Dish dish = cartDishMap.get(id);
                    dish.setCount(0);
                    cartDishMap.put(1,dish);
                }else {
                    cartDishMap.remove(id);
                }
            }

            //存入购物车
            KitchenCartManager.getInstance().putDishMap(kitchen_id,isToday,cartDishMap);
        }
    }
}
