/*
 * Starts a phone call to a kitchen from an Activity. When the kitchen's number is known, the
 * system dialer opens. Otherwise the user confirms in a dialog and a three-way call is requested
 * through mControl. The path runs callKitchen, then callKitchenPhone for the network and login
 * checks, then showPhoneDialog, then threeWayConnection, which shows the loading dialog.
 * callKitchenCallBack then closes that dialog and shows a toast for the result stored in mModel.
 * Instances come only from build, each bound to one Activity.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.base.BaseAsyncObject;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.OrderControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CallKitchenData;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import de.devland.esperandro.Esperandro;

public class PhoneManager extends BaseAsyncObject<OrderControl> {
    private Activity mActivity;
    /**
     * Opened by threeWayConnection and closed in callKitchenCallBack; a touch outside it also
     * closes it.
     */
    private ProgressDialog loadingDialog;
    private PrettyMaterialDialog prettyMaterialDialog;

    private PhoneManager(Activity activity) {
        mActivity = activity;
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setMessage("正在建立三方通话...");
        prettyMaterialDialog = new PrettyMaterialDialog(activity);
        // Runs after both dialogs exist and hands the same activity to BaseAsyncObject.onCreate.
        onCreate(activity);
    }

    public static PhoneManager build(Activity activity) {
        return new PhoneManager(activity);
    }

    /**
     *  有家厨号码时直接拨打，否则走三方通话
     */
    public void callKitchen(final int kitchen_id,String kitchen_phone,final String dialogContentTip) {
        //呼叫厨房
        if(!TextUtils.isEmpty(kitchen_phone)){
            // ACTION_DIAL only fills the dialer with tel:<number> and the user still presses call,
            // so no call permission is needed here.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kitchen_phone));
            mActivity.startActivity(intent);
        }else {
            //使用三方通话功能
            callKitchenPhone(kitchen_id,kitchen_phone,dialogContentTip);
        }
    }


    /**
     *  呼叫厨房
     */
    protected void callKitchenPhone(final int kitchen_id,final String kitchen_phone,final String dialogContentTip) {
        GetPhoneInfo info = new GetPhoneInfo(mActivity);
        // The device's own number can be empty, and that alone decides whether the login check
        // below applies.
        final String user_phone = info.getNativePhoneNumber();
        if (CheckNetUtils.checkNet(mActivity)) {
            // With no device number, only a logged-in user reaches the dialog, and user_phone is
            // still passed on empty; a logged-out user is sent to LoginActivity instead.
            if (TextUtils.isEmpty(user_phone)) {
                AccountSharedPreferences accountSp = getAccountSharedPreferences();
                if (accountSp.is_login()) {
                    showPhoneDialog(kitchen_id, kitchen_phone, user_phone, dialogContentTip);
                } else {
                    //去登录
                    Intent loginIntent = new Intent(mActivity,
                            LoginActivity.class);
                    mActivity.startActivity(loginIntent);
                }
            } else {
                showPhoneDialog(kitchen_id, kitchen_phone, user_phone, dialogContentTip);
            }
        } else {
            ToastTip.show(mActivity.getString(R.string.s_no_net));
        }
    }

    /**
     *  呼叫前显示确认窗口
     */
    private void showPhoneDialog(final int kitchen_id, final String kitchen_phone, final String user_phone, String dialogContentTip){
        // Only the positive button has a listener here, so the call is requested only after the
        // user confirms.
        prettyMaterialDialog.show("联系家厨", dialogContentTip,"接听家厨电话","先不用了", new PrettyMaterialDialog.OnPositiveButtonListener() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                threeWayConnection(kitchen_id,kitchen_phone,user_phone);
            }
        });
    }

    /**
     * 三方通话
     */
    public void threeWayConnection(final int kitchen_id,final String kitchen_phone,final String user_phone) {
        // The loading dialog opens before the request is made; callKitchenCallBack is where it is
        // closed again.
        VdsAgent.showDialog(loadingDialog);
        mControl.callKitchen(user_phone,kitchen_phone, kitchen_id);
    }

    public void callKitchenCallBack() {
        loadingDialog.dismiss();
        // Unchecked cast of the entry mModel holds under CallKitchenData; a null entry means the
        // method only closes the dialog.
        BaseTypeEntity<CallKitchenData> callKitchenBaseTypeEntity = (BaseTypeEntity<CallKitchenData>) mModel.get("CallKitchenData");
        if(callKitchenBaseTypeEntity != null) {
            // Example: code 0 with data message "ok" shows "ok". Code 500 with msg "busy" shows
            // "busy", even when data is set. Code 500 with an empty msg and no data shows nothing.
            // The inner else runs only when data is non-null.
            if (callKitchenBaseTypeEntity.getData() != null || (callKitchenBaseTypeEntity.getCode() != 0 && !TextUtils.isEmpty(callKitchenBaseTypeEntity.getMsg()))) {
                //Api的错误提示
                if (callKitchenBaseTypeEntity.getCode() != 0 && !TextUtils.isEmpty(callKitchenBaseTypeEntity.getMsg())) {
                    ToastTip.show(callKitchenBaseTypeEntity.getMsg());
                } else {
                    //后台通知app展示的信息
                    if (!TextUtils.isEmpty(callKitchenBaseTypeEntity.getData().getMsg())) {
                        ToastTip.show(callKitchenBaseTypeEntity.getData().getMsg());
                    }
                }
            }
        }
    }

    /**
     * Esperandro builds the preferences object for the given class using this activity as context.
     */
    protected <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mActivity);
    }
    protected AccountSharedPreferences getAccountSharedPreferences(){
        return getSharedPreferences(AccountSharedPreferences.class);
    }

}
