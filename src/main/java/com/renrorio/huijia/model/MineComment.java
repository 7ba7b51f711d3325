/*
 * Wraps in the BaseEntity envelope a DataBean that pairs a list of MineCommentItem entries and a
 * page total with one profile: nickname, sex, occupation, age and avatar link.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class MineComment extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has the same seven fields as MyCommentData, differing only in the list's element type, so
     * code moving between the two can copy the profile fields one to one.
     */
    public static class DataBean {
        private List<MineCommentItem> list;
        private int totalPage;
        private String nickname;
        /**
         * sex is an int while age is a String, so a missing sex reads 0 and a missing age reads
         * null.
         */
        private int sex;
        private String occupation;
        private String age;
        private String avatar_url;

        public List<MineCommentItem> getList() {
            return list;
        }

        public void setList(List<MineCommentItem> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
