/*
 * Prices a takeaway order in which some dishes have a special price, capped both by each dish's
 * own limit and by a shared allowance. The constructor first builds one per-unit saving entry
 * (normal price minus special price) for each dish except id 1, then sorts those entries from
 * highest to lowest saving. getSpecialCountById walks that sorted list, so the dishes that save
 * most use up the shared allowance first. The money and count methods each loop over the dish list
 * and call getSpecialCountById for special dishes. Dish id 1 is kept out of all discount handling,
 * and id 66 is skipped in the total and in box fees.
 */
package com.renrorio.huijia.utils.specialdish;

import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.utils.MathExtend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 特价处理工具类
 * 1.传入菜单菜品集合
 * （1）：需要根据benefit_money进行由高到低的排序
 * <p/>
 * 2.传入菜品对应id参数，给出此菜品真实的所带特价个数
 * <p/>
 * 3.获取此份外卖的特价前和特价后的菜品的总费用
 */
public class SpecialDishUtils {

    // 菜品集合
    private List<Dish> mDishList;

    // 优惠金额
    private List<SpecialDishBenefitMoney> mBenefitMoneyList = new ArrayList<>();

    /**
     * A null dish list is replaced by an empty one, so every later method can loop over it without
     * a null check. The saving list is filled and sorted once here and is not rebuilt if the
     * dishes change later.
     */
    public SpecialDishUtils(List<Dish> dishList) {
        mDishList = dishList;

        if (mDishList == null) {
            mDishList = new ArrayList<>();
        }

        // This must run before the sort, because the sort works on the list this call fills.
        initBenefitMoneyList();
        orderDishByBenfitMoney();
    }

    /**
     * 初始化菜品优惠金额数组
     */
    private void initBenefitMoneyList() {

        if (mDishList != null && mDishList.size() > 0) {


            for (int i = 0; i < mDishList.size(); i++) {
                Dish dish = mDishList.get(i);

                // 排除自定义菜的情况
                if (dish.getDish_id() == 1) {
                    continue;
                }

                SpecialDishBenefitMoney entity = new SpecialDishBenefitMoney();
                entity.setDish_id(dish.getDish_id());
                // This is the saving per unit, not per order line. For example, price 20 and
                // special price 15 give a saving of 5.
                entity.setBenefit_money(dish.getPrice() - dish.getSpecial_price());

                mBenefitMoneyList.add(entity);
            }

        }

    }

    /**
     * 根据优惠金额多少进行排序，由高到低排
     */
    private void orderDishByBenfitMoney() {
        if (mBenefitMoneyList != null && mBenefitMoneyList.size() > 0) {
            // This is a selection sort into descending order of saving. Each pass moves the
            // largest remaining saving to position i; for example [3,5,4] becomes [5,3,4] and then
            // [5,4,3].
            for (int i = 0; i < mBenefitMoneyList.size() - 1; i++) {
                int max = i;
                for (int j = i + 1; j < mBenefitMoneyList.size(); j++) {
                    if (mBenefitMoneyList.get(j).getBenefit_money() > mBenefitMoneyList.get(max).getBenefit_money()) {
                        max = j;
                    }
                }

                if (max != i) {
                    SpecialDishBenefitMoney temp = mBenefitMoneyList.get(i);
                    mBenefitMoneyList.set(i, mBenefitMoneyList.get(max));
                    mBenefitMoneyList.set(max, temp);
                }
            }
        }
    }

    /**
     * 根据dish_id 获取 dish
     *
     * @param dish_id 菜的ID
     * @return 菜
     */
    private Dish getDishByDishId(int dish_id) {
        // Returns the first dish with a matching id, or null when there is none.
        if (mDishList != null && mDishList.size() > 0) {
            for (Dish dish : mDishList) {
                if (dish.getDish_id() == dish_id) {
                    return dish;
                }
            }
        }

        return null;
    }


    /**
     * 根据菜品ID获取此菜品真实的所带特价个数
     *
     * @param dish_id 菜的ID
     * @return 对应ID的菜品在对应的特价消费限制下的真实消费数额
     * <p/>
     * <p/>
     * 1.先判断自己和自己的兄弟菜品的个数是否超过 总限制
     * 2.如果一个菜没超过总限制的话，那么就直接比较，两者的最小值
     * 3.如果一个菜的上限已经超过总限制的话，那么就暂时把数值拿出来，定一下总限制值，再去跟这个菜品上限来比较
     */
    public int getSpecialCountById(int dish_id) {

        // 此菜品的最大可用特价数，为总限制值
        int all_discount_dish_count = getDishByDishId(dish_id) == null ? 0 : getDishByDishId(dish_id).getMax_discount_dish_preorder();

        // The allowance comes from the queried dish's own max_discount_dish_preorder field. The
        // method returns 0 when there is no data, for id 1, for an unknown id, for a dish that is
        // not special, or when that allowance is 0.
        if (mDishList == null
                || mDishList.size() == 0
                || mBenefitMoneyList == null
                || mBenefitMoneyList.size() == 0
                || dish_id == 1
                || getDishByDishId(dish_id) == null
                || getDishByDishId(dish_id).getSpecial_dish() == 0
                || all_discount_dish_count == 0) {
            return 0;
        }

        int single_dish_special_limit = 0;
        int max_special_count;
        // Entries are visited in descending order of saving. Each entry before the target takes
        // min(its count, remaining allowance, its own special limit) from the allowance. When the
        // target is reached, it gets whatever its own limit and the remaining allowance let it
        // have.
        for (SpecialDishBenefitMoney entity : mBenefitMoneyList) {
            // 根据用来排序的菜品ID获取菜品
            Dish dish = getDishByDishId(entity.getDish_id());

            // 如果此菜为自定义菜，那么不做处理，直接跳过
            if (dish == null || dish.getDish_id() == 1) {
                continue;
            }

            // 每个菜品的最大可用特价数，为此菜品自身的最大特价个数
            single_dish_special_limit = dish.getSpecial_limit();

            // 每个菜点了多少份
            int count = dish.getCount();


            // 如果排序的是当前要使用的菜
            if (entity.getDish_id() == dish_id) {
                // 如果总的特价可用数为0 或者 当前所点菜不是特价菜 或者 没有点
                // 那么就不做后续判断了
                if (all_discount_dish_count == 0
                        || dish.getSpecial_dish() == 0
                        || dish.getCount() == 0) {
                    // The allowance can reach 0 here after earlier, higher-saving dishes have used
                    // it up, so the target gets no specials.
                    return 0;
                }

                // 如果总限制不大于菜品自身的特价上限
                // 就在总限制和用户点的份数里面取最小的那个
                if (all_discount_dish_count <= single_dish_special_limit) {
                    if (count > all_discount_dish_count) {
                        count = all_discount_dish_count;
                    }

                    return count;
                } else {
                    if (count > single_dish_special_limit) {
                        count = single_dish_special_limit;
                    }

                    return count;
                }
            } else {
                if (all_discount_dish_count <= single_dish_special_limit) {
                    max_special_count = all_discount_dish_count;
                } else {
                    max_special_count = single_dish_special_limit;
                }

                if (count > max_special_count) {
                    count = max_special_count;
                }

                // 优惠更多的菜品先占用总限制
                all_discount_dish_count = all_discount_dish_count - count;
            }

        }

        // Reached only when the loop ends without finding the target id in the sorted list.
        return 0;
    }


    /**
     * 获取此菜单中所有菜品的总金额（含包装盒费用）
     */
    public float getTotalMoney() {
        // The running total is kept as a decimal string and built up with MathExtend calls. Box
        // fees are added once at the end.
        float totalmoney = 0;

        if (mDishList != null && mDishList.size() > 0) {

            String total_fee = "0";
            for (Dish dish : mDishList) {

                // 如果此菜是自定义菜
                if (dish.getDish_id() == 1) {
                    // Dish id 1 gets no discount and is charged count times its price.
                    total_fee = MathExtend.add(total_fee, MathExtend.multiply(String.valueOf(dish.getCount()), String.valueOf(dish.getPrice())));
                } else if (dish.getDish_id() == 66) {
                    // 如果此菜为面板
                    continue;
                } else {
                    // 如果不是自定义菜
                    // 排除其他无关特价的普通菜
                    if (dish.getSpecial_dish() == 1) {
                        // The special units are charged at special price and the rest at normal
                        // price. For example, 4 ordered with 1 special, price 20 and special 15:
                        // 1*15 + 3*20 = 75.
                        int count = dish.getCount();
                        int special_count = getSpecialCountById(dish.getDish_id());

                        // 特价状态下 要算特价的钱
                        float money2 = special_count * dish.getSpecial_price();

                        // 普通价格的钱
                        float money1 = (count - special_count) * dish.getPrice();

                        total_fee = MathExtend.add(MathExtend.add(String.valueOf(total_fee), String.valueOf(money2)), String.valueOf(money1));

                    } else {
                        total_fee = MathExtend.add(String.valueOf(total_fee), MathExtend.multiply(String.valueOf(dish.getCount()), String.valueOf(dish.getPrice())));
                    }
                }
            }

            // 获取包装盒价钱
            float boxmoney = getMoneyByBoxPrice();

            // Converting to BigDecimal from the float box fee uses its exact binary value, and the
            // sum is turned back into a float.
            totalmoney = new BigDecimal(total_fee).add(new BigDecimal(boxmoney)).floatValue();

        }

        return totalmoney;
    }

    /**
     * 获取此菜单中所有特价菜品节省的金额
     * <p/>
     * 就是普通价格-特价的价格，得到的那个值
     */
    public float getBenefitMoney() {
        float benefit_money = 0f;

        if (mDishList == null || !(mDishList.size() > 0)) {
            return benefit_money;
        }

        // For each special dish other than id 1, the saving added is special count times (price
        // minus special price). The BigDecimals are built from Float.toString so the decimal
        // digits shown are used. For example, 1 special unit at 20 with special price 15 adds 5.
        for (Dish dish : mDishList) {

            // 排除自定义菜的情况
            if (dish.getDish_id() != 1 && dish.getSpecial_dish() == 1) {

                // 用户点的菜品的特价总数
                int selected_special_dish_count = getSpecialCountById(dish.getDish_id());


                // 特价状态下，节约的价格 = 普通价格-特价价格

                // 用户点的此菜的特价数
                BigDecimal dishcount = new BigDecimal(String.valueOf(selected_special_dish_count));

                // 目前已累计的节约的价格
                BigDecimal normal = new BigDecimal(Float.toString(benefit_money));

                // 普通价格
                BigDecimal normal1 = new BigDecimal(Float.toString(dish.getPrice())).multiply(dishcount);

                // 特价价格
                BigDecimal special1 = new BigDecimal(Float.toString(dish.getSpecial_price())).multiply(dishcount);

                // 累加此菜节约的钱
                benefit_money = normal.add(normal1).subtract(special1).floatValue();

            }
        }

        return benefit_money;
    }


    /**
     * 获取此菜单中指定菜品id的菜品的总共要消费的钱
     */
    public float getMoneyByDishId(int dish_id) {
        if (mDishList == null || !(mDishList.size() > 0)) {
            return 0f;
        }

        // Only the first dish with this id is priced. Id 1 is not excluded here, but
        // getSpecialCountById returns 0 for it, so it is charged at full price.
        for (Dish dish : mDishList) {

            if (dish.getDish_id() == dish_id) {

                // 排除其他无关特价的普通菜
                if (dish.getSpecial_dish() == 1) {
                    int count = dish.getCount();
                    int special_count = getSpecialCountById(dish.getDish_id());
                    BigDecimal normal = new BigDecimal(String.valueOf(count - special_count));
                    BigDecimal special = new BigDecimal(String.valueOf(special_count));

                    BigDecimal special1 = new BigDecimal(Float.toString(dish.getSpecial_price())).multiply(special);
                    BigDecimal normal1 = new BigDecimal(Float.toString(dish.getPrice())).multiply(normal);
                    return special1.add(normal1).floatValue();
                } else {
                    BigDecimal count = new BigDecimal(String.valueOf(dish.getCount()));
                    BigDecimal price = new BigDecimal(Float.toString(dish.getPrice()));
                    return count.multiply(price).floatValue();
                }
            }
        }

        // Returns 0 when no dish has this id.
        return 0f;
    }

    /**
     * 获取此份外卖的包装盒费用
     */
    public float getMoneyByBoxPrice() {
        float money = 0f;

        if (mDishList == null || !(mDishList.size() > 0)) {
            return money;
        }

        for (Dish dish : mDishList) {
            // 如果不是自定义菜
            if (dish.getDish_id() != 1 && dish.getDish_id() != 66) {
                // Each dish other than ids 1 and 66 with a positive box fee adds count times box
                // fee, and the results are summed as floats.
                if (dish.getBox_fee() > 0) {
                    BigDecimal count = new BigDecimal(String.valueOf(dish.getCount()));
                    BigDecimal price = new BigDecimal(Float.toString(dish.getBox_fee()));
                    float memo = count.multiply(price).floatValue();

                    money = money + memo;
                }
            }
        }

        return money;
    }

    /**
     * 获取菜单中参与特价菜品的总个数
     */
    public int getSpecialDishNormalAndSpecialCount() {
        int count = 0;

        if (mDishList == null || !(mDishList.size() > 0)) {
            return count;
        }

        // Counts every ordered unit of special dishes, whatever the limits; getAllSpecialCount
        // counts only the units that actually get the special price.
        for (final Dish dish : mDishList) {
            if (dish.getDish_id() != 1 && dish.getSpecial_dish() == 1) {
                count += dish.getCount();
            }
        }

        return count;
    }

    /**
     * 获取此菜单中实际享受特价的个数
     */
    public int getAllSpecialCount() {
        int count = 0;

        if (mDishList == null || mDishList.size() == 0) {
            return count;
        }

        for (Dish dish : mDishList) {
            // 排除自定义菜的情况
            if (dish.getDish_id() != 1 && dish.getSpecial_dish() == 1) {
                // Summing per-dish results is consistent because each call uses the same sorted
                // allowance walk.
                int special_count = getSpecialCountById(dish.getDish_id());

                count = count + special_count;
            }
        }

        return count;
    }

    /**
     * 获取此菜单中选中的特价菜品的点菜个数
     */
    public Map<Integer, Integer> getSelectedSpecialCountMap() {

        Map<Integer, Integer> mdatas = new HashMap<Integer, Integer>();

        if (mDishList == null || mDishList.size() == 0) {
            return mdatas;
        }

        for (Dish dish : mDishList) {
            // 排除自定义菜的情况
            if (dish.getDish_id() != 1 && dish.getSpecial_dish() == 1) {
                // If two dishes share an id, the later one's count replaces the earlier one.
                mdatas.put(dish.getDish_id(), dish.getCount());
            }
        }

        return mdatas;
    }
}
