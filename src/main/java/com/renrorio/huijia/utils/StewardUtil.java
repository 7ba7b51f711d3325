/*
 * Turns the code and msg of a parsed server reply into a boolean for callers: false means code 0,
 * and true means anything else, including a null reply or null host. Codes other than 0 and 202
 * show msg as a toast through the fragment or activity passed in, while 202 returns true silently.
 * The public overloads differ only in host type (fragment, activity or plain Context) and reply
 * type. The Context one delegates only when the context is a BaseActivity.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.ui.activity.BaseActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.ui.fragment.BaseFragment;

import de.devland.esperandro.Esperandro;

public class StewardUtil {

    /**
     * Examples: code 5 shows msg and returns true, code 0 returns false, and a null entity returns
     * true with no toast.
     */
    public static boolean dealBaseMessage(BaseFragment fragment, BaseTypeEntity entity) {
        /**
         * 1. 如果有弹出框则公共部分会弹出msg
         * 2. code为0时返回false, 其他情况返回true
         */
        
        boolean flag = true;
        if (entity != null && fragment != null) {
            if (entity.getCode() == 202) {
                // 202不弹出msg
            } else if (entity.getCode() == 0) {
                flag = false;
            } else {
                fragment.showToast(entity.getMsg());
            }
        }
        return flag;
    }

    public static boolean dealBaseMessage(BaseActivity activity, BaseTypeEntity entity) {
        /**
         * 1. 如果有弹出框则公共部分会弹出msg
         * 2. code为0时返回false, 其他情况返回true
         */
        
        boolean flag = true;
        if (entity != null && activity != null) {

            if (entity.getCode() == 202) {
                // 202不弹出msg
            } else if (entity.getCode() == 0) {
                flag = false;
            } else {
                activity.showToast(entity.getMsg());
            }

        }
        return flag;
    }

    /**
     * A context that is not a BaseActivity, such as the application context, returns true with no
     * toast, even for code 0.
     */
    public static boolean dealBaseMessage(Context context, BaseTypeEntity entity) {
        /**
         * 1. 如果有弹出框则公共部分会弹出msg
         * 2. code为0时返回false, 其他情况返回true
         */

        boolean flag = true;
        if (entity != null && context != null) {
            if (context instanceof BaseActivity) {
                flag = dealBaseMessage((BaseActivity)context, entity);
            }

        }
        return flag;
    }

    /**
     * The same rules as the BaseTypeEntity overloads, applied to a BaseEntity reply.
     */
    public static boolean dealBaseMessage(BaseActivity activity, BaseEntity entity) {
        /**
         * 1. 如果有弹出框则公共部分会弹出msg
         * 2. code为0时返回false, 其他情况返回true
         */

        boolean flag = true;
        if (entity != null && activity != null) {

            if (entity.getCode() == 202) {
                // 202不弹出msg
            } else if (entity.getCode() == 0) {
                flag = false;
            } else {
                activity.showToast(entity.getMsg());
            }

        }
        return flag;
    }

    public static boolean dealBaseMessage(BaseFragment fragment, BaseEntity entity) {
        /**
         * 1. 如果有弹出框则公共部分会弹出msg
         * 2. code为0时返回false, 其他情况返回true
         */
        
        boolean flag = true;
        if (entity != null && fragment != null) {

            if (entity.getCode() == 202) {
                // 202不弹出msg
            } else if (entity.getCode() == 0) {
                flag = false;
            } else {
                fragment.showToast(entity.getMsg());
            }

        }
        return flag;
    }

    /**
     * Acts only when the fragment's host is a StewardActivity, and returns whether it did. Any
     * other host, or a null activity from a detached fragment, fails the instanceof check, so
     * false is returned and nothing changes.
     */
    private static boolean forwardLogin(BaseFragment fragment) {
        /**
         * 1. 退出steward
         * 2. 将uToken清空
         * 3. 跳转到LoginActivity
         * 4. 目前只支持steward forward
         * 
         */
        boolean isLogin = false;
        Activity activity = fragment.getActivity();
        if (activity instanceof StewardActivity) {
            //退出当前界面
            activity.finish();
            fragment.clearPhoneAndToken(false);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);

            isLogin = true;
        }

        return isLogin;
    }

    /**
     * A null context returns false. Otherwise the flag comes from the account preferences that
     * Esperandro reads.
     */
    private static boolean isLogin(Context context) {
        boolean isLogin = false;
        if (context == null) {
            return isLogin;
        }
        /**esperandro得到SP的内容*/
        AccountSharedPreferences mSp = Esperandro.getPreferences(AccountSharedPreferences.class,
                context);
       return mSp.is_login();
    }
    
}
