/*
 * Stores the customer-service identity in the private "kf5_user" preferences file under "name" and
 * "email"; apply writes in the background, so this returns before the disk write ends.
 */
package com.renrorio.huijia.utils;

import android.content.Context;

import com.renrorio.huijia.MainApplication;

/**
 * 客服(KF5)用户：登录成功后记下客服会话要用的用户名和邮箱(或令牌)，打开客服聊天时以此身份进入。
 * 后一次登录覆盖前一次。
 */
public class KF5Control {

    private KF5Control() {
    }

    public static void createKF5(String name, String email) {
        MainApplication.getContext().getSharedPreferences("kf5_user", Context.MODE_PRIVATE).edit()
                .putString("name", name)
                .putString("email", email)
                .apply();
    }
}
