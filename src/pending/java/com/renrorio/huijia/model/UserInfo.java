package com.renrorio.huijia.model;

public class UserInfo extends BaseEntity {
    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }
}
