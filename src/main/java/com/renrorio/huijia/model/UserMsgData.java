/*
 * Holds age, avatar URL, nickname and occupation as strings and sex as an int, none checked or
 * converted.
 */
package com.renrorio.huijia.model;

public class UserMsgData {
    /**
     * age is a String, not a number, so arithmetic on it needs parsing first; an unset sex reads
     * as 0.
     */
    private String age;
    private String avatar_url;
    private String nickname;
    private String occupation;
    private int sex;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
