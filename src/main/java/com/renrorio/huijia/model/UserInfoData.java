/*
 * Holds one user's profile as it is read and submitted. It stores plain fields behind getters and
 * setters, and adds a few helpers on top. Equality covers only the editable profile fields.
 * isPerfect validates nickname and occupation, showing a toast on failure. getSubmitParamMap turns
 * the profile into request parameters. getGender and getIsSetPassword map stored codes to display
 * text, or return null.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.framework.util.ToastTip;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;

import java.io.Serializable;
import java.util.HashMap;

public class UserInfoData implements Serializable {
    private String avatar_url;
    private String nickname = "";
    private float balance;
    private int sex = 0; // 0:未设置 1:男 2:女
    private String occupation = "";
    private String age = "";
    private int coupon_cnt;
    /**
     * Written by setHometown, but getHometown never reads it; the hometown text is built from the
     * province and city names instead.
     */
    private String hometown;
    private int isset_password;
    private int taste_setting;
    private int charge_enable;
    private String hometown_province_id;
    private String hometown_city_id;
    private String hometown_province_name;
    private String hometown_city_name;

    public int getCharge_enable() {
        return charge_enable;
    }

    public void setCharge_enable(int charge_enable) {
        this.charge_enable = charge_enable;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNickname() {
		return nickname;
	}

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCoupon_cnt() {
        return coupon_cnt;
    }

    public void setCoupon_cnt(int coupon_cnt) {
        this.coupon_cnt = coupon_cnt;
    }

    public String getHometown() {
        // Both names go through StringUtil.convertEmptyString and are joined with no separator, so
        // province "A" and city "B" give "AB".
        String provinceName = StringUtil.convertEmptyString(hometown_province_name);
        String cityName = StringUtil.convertEmptyString(hometown_city_name);
        return provinceName + cityName;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public int getIsset_password() {
        return isset_password;
    }

    public void setIsset_password(int isset_password) {
        this.isset_password = isset_password;
    }

    public int getTaste_setting() {
        return taste_setting;
    }

    public void setTaste_setting(int taste_setting) {
        this.taste_setting = taste_setting;
    }

    public String getHometown_province_id() {
        return hometown_province_id;
    }

    public void setHometown_province_id(String hometown_province_id) {
        this.hometown_province_id = hometown_province_id;
    }

    public String getHometown_city_id() {
        return hometown_city_id;
    }

    public void setHometown_city_id(String hometown_city_id) {
        this.hometown_city_id = hometown_city_id;
    }

    public String getHometown_province_name() {
        return hometown_province_name;
    }

    public void setHometown_province_name(String hometown_province_name) {
        this.hometown_province_name = hometown_province_name;
    }

    public String getHometown_city_name() {
        return hometown_city_name;
    }

    public void setHometown_city_name(String hometown_city_name) {
        this.hometown_city_name = hometown_city_name;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only sex, avatar_url, nickname, occupation, age and the two hometown ids.
        // Balance, coupon_cnt, the password, taste and charge flags, hometown and the hometown
        // names are ignored, so two objects that differ only in balance are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoData that = (UserInfoData) o;

        if (sex != that.sex) return false;
        if (avatar_url != null ? !avatar_url.equals(that.avatar_url) : that.avatar_url != null)
            return false;
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)
            return false;
        if (occupation != null ? !occupation.equals(that.occupation) : that.occupation != null)
            return false;
        if (age != null ? !age.equals(that.age) : that.age != null) return false;
        if (hometown_province_id != null ? !hometown_province_id.equals(that.hometown_province_id) : that.hometown_province_id != null)
            return false;
        return hometown_city_id != null ? hometown_city_id.equals(that.hometown_city_id) : that.hometown_city_id == null;

    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, which keeps equal objects at equal hashes; a
        // field added to one method must be added to the other. A null field contributes 0.
        int result = avatar_url != null ? avatar_url.hashCode() : 0;
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + sex;
        result = 31 * result + (occupation != null ? occupation.hashCode() : 0);
        result = 31 * result + (age != null ? age.hashCode() : 0);
        result = 31 * result + (hometown_province_id != null ? hometown_province_id.hashCode() : 0);
        result = 31 * result + (hometown_city_id != null ? hometown_city_id.hashCode() : 0);
        return result;
    }

    /**
     * 资料是否已完善
     */
    public boolean isPerfect() {
        // Each non-empty field is checked in turn, and the first failing one ends the check.
        // Both empty counts as complete. A failing check also shows a toast.
        if(!TextUtils.isEmpty(nickname)) {
            // Returning here stops occupation from being checked, so at most one toast is shown.
            if(strIllegalCheck(8, nickname)) {
                return false;
            }
        }
        if(!TextUtils.isEmpty(occupation)) {
            // The occupation result is the final answer, since it is the last check.
            return !strIllegalCheck(10, occupation);
        }
        return true;
    }

    /**
     * Returns true when str is rejected, not when it is legal. length only appears in the toast
     * text; the check itself enforces just a minimum of 2 characters. An empty or null str is
     * never rejected.
     */
    private boolean strIllegalCheck(int length, String str) {
        boolean result = false;
        if(!TextUtils.isEmpty(str)) {
            // For example, the nickname "A" has length 1 and shows "请输入2-8个字符".
            if(str.length() < 2) {
                ToastTip.show("请输入2-" + length + "个字符");
                result = true;
            } else if(str.length() != Util.filterEmoji(str).length()){
                ToastTip.show("请不要输入特殊字符哦");
                result = true;
            }
        }
        return result;
    }

    public HashMap<String, String> getSubmitParamMap() {
        // Strips every "后" from the age label before submitting, so "90后" becomes "90". An empty
        // or null age is passed through unchanged.
        String ageRange = this.age;
        if(!TextUtils.isEmpty(ageRange)) {
            ageRange = ageRange.replaceAll("后", "");
        }
        // Holds seven keys. avatar_url, nickname, age and occupation can be stored as null values.
        // The two hometown ids become "" when null. sex is sent as its decimal text, so 2 becomes
        // "2".
        HashMap<String, String> paramMap = new HashMap<>(7);
        paramMap.put("avatar_url", avatar_url);
        paramMap.put("nickname", nickname);
        paramMap.put("sex", sex + "");
        paramMap.put("age", ageRange);
        paramMap.put("occupation", occupation);
        paramMap.put("hometown_province_id", hometown_province_id == null ? "" : hometown_province_id + "");
        paramMap.put("hometown_city_id", hometown_city_id == null ? "" : hometown_city_id + "");
        return paramMap;
    }

    /**
     * 性别(未设置返回null)
     */
    public String getGender() {
        // Sex 0 or any other unlisted value falls through to null, so callers must handle a
        // missing gender.
        if(sex == 1) {
            return "男";
        } else if(sex == 2) {
            return "女";
        }
        return null;
    }

    /**
     * 是否已设定密码(未设置返回null)
     */
    public String getIsSetPassword() {
        // Only the value 1 counts as set; 0 or any other value returns null.
        if(isset_password == 1) {
            return "已设置";
        }
        return null;
    }
}
