/*
 * Holds one page of MyCommentItem entries, the page total and a single profile: age, avatar URL,
 * nickname, occupation and sex.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class MyCommentData {
    private String age;
    private String avatar_url;
    private String nickname;
    private String occupation;
    /**
     * sex is the only int among the profile fields; it reads 0 when unset while the string fields
     * read null.
     */
    private int sex;
    /**
     * Null until set rather than empty; totalPage is a separate int and is not derived from this
     * list's size.
     */
    private List<MyCommentItem> list;
    private int totalPage;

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

    public List<MyCommentItem> getList() {
        return list;
    }

    public void setList(List<MyCommentItem> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
