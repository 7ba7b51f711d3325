/*
 * Runs the user-account server calls (profile read and update, password, preference details,
 * third-party login binding) and compresses a chosen photo. Every method stores its result in the
 * inherited mModel under a key, then sends a named callback message so the receiver can read it.
 * Each network method follows the same steps: check connectivity, call the shared HttpApi, pass
 * any exception to dealWithException, then store the entity and send the callback from a finally
 * block. With no connection, only tpLoginBindQuery still sends its callback.
 */
package com.renrorio.huijia.control;

import android.app.Activity;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.BaseControl;
import com.framework.proxy.MessageProxy;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.StewardUserPreferencesDetails;
import com.renrorio.huijia.model.UserInfoData;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.io.File;
import java.util.HashMap;

public class SettingControl extends BaseControl {
    /**
     * Static, and every constructor reassigns it from HttpApi.getInstance(), so all SettingControl
     * instances share whichever value was assigned last.
     */
    protected static HttpApi mApi;
    public static final String EXTRA_KEY_SET_PASSWORD = "setPassword";
    public static final String EXTRA_KEY_SET_USER_INFO = "setUserInfo";
    public static final String EXTRA_KEY_GET_USER_INFO = "getUserInfo";
    public static final String EXTRA_KEY_PREFERENCES_DETAILS = "PreferencesDetails";

    public SettingControl(MessageProxy proxy) {
        super(proxy);
        mApi = HttpApi.getInstance();
    }

    @AsyncAtomMethod
    public void compressImageToFile(Activity context, String path) {
        try {
            // 压缩图片
            File f = ImageCompressUtils.getSmallBitmap(context, path);
            // 压缩结果
            mModel.put(1, f);
            // 照片地址
            mModel.put(2, path);
            // 压缩后的照片地址
            mModel.put(3, f.getPath());
            // Reached only if compression and all three puts succeed. If getSmallBitmap returns
            // null, f.getPath() throws after keys 1 and 2 are already stored (key 1 holding null),
            // and the catch runs without sending a callback.
            sendMessage("compressImageToFileCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在加载")
    public void getUserInfo() {
        if (CheckNetUtils.checkNet(MainApplication.getContext())) {
            BaseTypeEntity<UserInfoData> entity = null;
            try {
                entity = mApi.getUserInfo();
            } catch (Exception e) {
                dealWithException(e);
            } finally {
                // Runs even when the call threw, so the entity stored here is null and
                // getUserInfoCallBack readers must null-check it. The same holds for the other
                // finally blocks below.
                mModel.put(EXTRA_KEY_GET_USER_INFO, entity);
                sendMessage("getUserInfoCallBack");
            }
        }
    }

    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在提交")
    public void setUserInfo(HashMap<String, String> param) {
        if (CheckNetUtils.checkNet(MainApplication.getContext())) {

            BaseEntity entity = null;
            try {
                entity = mApi.setUserInfo(param);

            } catch (Exception e) {
                dealWithException(e);
            } finally {
                mModel.put(EXTRA_KEY_SET_USER_INFO, entity);
                sendMessage("setUserInfoCallBack");
            }
        }
    }

    @AsyncAtomMethod(withCancelableDialog = true, withMessage = "正在提交")
    public void setPassword(String password) {
        if (CheckNetUtils.checkNet(MainApplication.getContext())) {
            BaseEntity entity = null;
            try {
                entity = mApi.setPassword(password);

            } catch (Exception e) {
                dealWithException(e);

            } finally {
                mModel.put(EXTRA_KEY_SET_PASSWORD, entity);
                sendMessage("setPasswordCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void getPreferencesDetails() {
        if (CheckNetUtils.checkNet(MainApplication.getContext())) {
            BaseTypeEntity<StewardUserPreferencesDetails> entity = null;
            try {
                entity = mApi.getPreferencesDetails();
            } catch (Exception e) {
                dealWithException(e);
            } finally {
                // Stored under the literal key "getPreferencesDetails", not under the value of
                // EXTRA_KEY_PREFERENCES_DETAILS. Readers of getPreDetailsCallBack must use this
                // exact string.
                mModel.put("getPreferencesDetails", entity);
                sendMessage("getPreDetailsCallBack");
            }
        }
    }

    @AsyncAtomMethod
    public void tpLoginBindQuery() {
        try {
            // This return sits inside try, so the finally still sends LoginBindCallBack with no
            // new LoginBind value stored. An exception from the query likewise stores nothing for
            // that call.
            if(!CheckNetUtils.checkNet(MainApplication.getContext()))
                return;
            LoginBind entity = mApi.tpLoginBindQuery();
            mModel.put("LoginBind", entity);
        } catch (Exception e) {
            dealWithException(e);
        } finally {
            // 无网络时也会回调
            sendMessage("LoginBindCallBack");
        }
    }

}
