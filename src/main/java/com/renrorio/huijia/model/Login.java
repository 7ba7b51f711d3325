package com.renrorio.huijia.model;

/**
 * Answer of /Passport/simpleLogin, /Passport/userLogin, /UserInfo/tpBind: the code/msg envelope and its data.
 */
public class Login extends BaseEntity {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
