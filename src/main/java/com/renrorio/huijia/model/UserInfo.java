package com.renrorio.huijia.model;

/**
 * Answer of /UserInfo/getMyInfo, /UserInfo/getUserInfoById: the code/msg envelope and its data.
 */
public class UserInfo extends BaseEntity {
    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }
}
