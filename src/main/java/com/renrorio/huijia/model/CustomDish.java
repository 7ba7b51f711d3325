/*
 * Maps one custom-dish entry as public fields, with no methods or checks: the requester, kitchen,
 * requirement, price, tip, rating and reply.
 */
package com.renrorio.huijia.model;

public class CustomDish {
    /**
     * kitchen_star : 4
     * create_time : 2017-07-07 21:19:15
     * tip_fee : 0
     * user_id : 435
     * month_sale : 516
     * kitchen_id : 1207
     * content :
     * food_name : 陕西肉夹馍（西安特色夹层带馅）
     * reply :
     * food_price : 6.0
     * star : 0
     * requirement : 陕西肉夹馍（西安特色夹层带馅）
     * order_no : 596397f874b14b03735456200
     */

    public double kitchen_star;
    public String create_time;
    /**
     * tip_fee is an int while food_price is a float, so the two amounts use different numeric
     * types; kitchen_star above is a double, so a sample value of 4 reads as 4.0.
     */
    public int tip_fee;
    public String thumbnail_image_url;
    public int user_id;
    public int month_sale;
    public int kitchen_id;
    public String nickname;
    public String kitchen_image_url;
    public String content;
    public String food_name;
    public String reply;
    public float food_price;
    public String kitchen_name;
    public int star;
    public String requirement;
    public String image_url;
    public String order_no;
    public String avatar_url;
    public String native_place;//籍贯
}
