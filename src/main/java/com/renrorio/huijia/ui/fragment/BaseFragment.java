/*
 * Base for the app's fragments that, in onCreate, fills public fields with shared helpers: the
 * host activity and its application context, the HTTP client singleton, the screen width, a
 * private "config" preference file, a dialog, and the image loader option sets from
 * ImageLoaderUtils. Subclasses use its toast, navigation, typeface and Esperandro preference
 * helpers. Account state lives in AccountSharedPreferences: clearPhoneAndToken wipes it and
 * broadcasts an EventBus event, and loginInOtherWay wipes it when the session has moved elsewhere.
 * isViewCreated is true only between onViewCreated and onDestroyView. Most helpers call
 * getActivity(), so they need the fragment to be attached.
 */
package com.renrorio.huijia.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.base.BaseAsyncFragment;
import com.framework.base.BaseControl;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.LocationSharedPreferences;
import com.renrorio.huijia.model.sharedpreferences.SettingsSharedPreferences;
import com.renrorio.huijia.ui.activity.BaseActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import de.devland.esperandro.Esperandro;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BaseControl> extends BaseAsyncFragment<T> {
    public Activity mActivity;
    public Context mContext;
    public HttpClientUtils mClient;
    /**
     * Width in pixels from the default display, set once by init and not refreshed later; it stays
     * 0 until onCreate runs.
     */
    public int mScreenWidth = 0;
    /**
     * A single Toast shared by both showToast overloads and created on first use.
     */
    public Toast mToast;
    public ImageLoader mImageLoader;
    public DisplayImageOptions mOptions;
    public DisplayImageOptions mLoadingOptions;
    public DisplayImageOptions mRoundOptions;
    public DisplayImageOptions noFlashOptions;
    public SharedPreferences mSp;
    public ShowActivityUtils sUtils;
    /**
     * Created once in init for the host activity; loginInOtherWay checks isShowing on it so that
     * repeated calls do not stack dialogs.
     */
    private PrettyMaterialDialog prettyMaterialDialog;

    protected boolean isViewCreated = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the concrete subclass name, so each fragment's creation can be traced in the log.
        Logger.i("log-fragment", "(" + getClass().getSimpleName() + ".java:1)");
        // init needs getActivity() to be non-null, which holds in onCreate because the fragment is
        // attached by then.
        init();
        initImageLoader();
    }


    private void init() {
        mActivity = getActivity();
        mContext = getActivity().getApplicationContext();
        mClient = HttpClientUtils.getInstance();
        mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mSp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        prettyMaterialDialog = new PrettyMaterialDialog(mActivity);
    }

    private void initImageLoader() {
        // Copies references to the loader and option sets held statically by ImageLoaderUtils; if
        // those are not set yet, these fields stay null.
        mImageLoader = ImageLoaderUtils.mImageLoader;
        mOptions = ImageLoaderUtils.mOptions;
        mRoundOptions = ImageLoaderUtils.mRoundOptions;
        mLoadingOptions = ImageLoaderUtils.mLoadingOptions;
        noFlashOptions = ImageLoaderUtils.noFlashOptions;
    }

    public void showToast(String text) {
        // Reusing one Toast makes a new message replace the text of the one already on screen
        // instead of queueing a second toast.
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (mToast instanceof Toast) {
            // The toast is displayed through the GrowingIO VdsAgent wrapper.
            VdsAgent.showToast(mToast);
        } else {
            mToast.show();
        }
    }

    /**
     * Works like showToast(String), but the given activity is the Toast's context; it is only used
     * when the shared Toast does not exist yet, and otherwise the existing one is reused.
     */
    public void showToast(Activity activity, String text) {
        if (mToast == null) {
            mToast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        if (mToast instanceof Toast) {
            VdsAgent.showToast(mToast);
        } else {
            mToast.show();
        }
    }

    public void loginInOtherWay(Activity activity) {
        // Delegates to the host only when its direct superclass is BaseActivity; a host that
        // extends a subclass of BaseActivity falls through to the dialog shown here.
        Class childClass = getActivity().getClass();
        if(childClass != null){
            Class parentClass = childClass.getSuperclass();
            if(parentClass.equals(BaseActivity.class)){
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.loginInOtherWay(activity);
                return;
            }
        }
        // The isShowing check stops a second call from clearing state again and opening a
        // duplicate dialog while one is visible.
        if (!prettyMaterialDialog.isShowing()) {
            // Account data is cleared before the prompt, so the user is logged out even if they
            // press cancel; no toast is shown because the dialog carries the message.
            clearPhoneAndToken(false);
            prettyMaterialDialog.show("温馨提示", "您的账号已在别处登录", "重新登录", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // The positive button opens LoginActivity from the activity passed in, which
                    // is not necessarily the host.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public void clearPhoneAndToken(boolean showToast) {
        if (showToast) {
            showToast(getString(R.string.s_not_have_utoken));
        }

        // Each call fetches the Esperandro preference object and writes one key; together they
        // reset the login flag, the phone, the token and the three pending-comment flags.
        getAccountSharedPreferences().is_login(false);
        getAccountSharedPreferences().user_phone("");
        getAccountSharedPreferences().uToken("");
        getAccountSharedPreferences().have_new_kitchen_comment(false);
        getAccountSharedPreferences().have_need_comment_mine(false);
        getAccountSharedPreferences().have_need_comment_mine_order(false);

        // Clears the phone value sent to GrowingIO so that later analytics are not tied to the
        // logged-out number.
        GrowingIO.getInstance().setCS1("phone", "");
        PreferenceHelper.cleanStewardCache(getContext());
        // Posted on every call, including calls from the clearPhoneNumandToken overloads, so
        // subscribers react to any logout done here.
        EventBus.getDefault().post(new EventEntity("TYPE_LOGIN_IN_OTHER_WAY"));
    }

    public void clearPhoneNumandToken(boolean showToast) {
        clearPhoneAndToken(showToast);
    }

    /**
     * Shows the toast on the given activity, then clears with false so the message appears only
     * once.
     */
    public void clearPhoneNumandToken(Activity activity, boolean showToast) {
        if (showToast) {
            showToast(activity, getString(R.string.s_not_have_utoken));
        }
        clearPhoneAndToken(false);
    }

    protected boolean isLogin() {
        return getAccountSharedPreferences().is_login();
    }

    /**
     * Returns true only when the user is logged in and gotoClass was opened directly; otherwise
     * the login screen opens with gotoClass passed to NavigateManager, and the method returns
     * false.
     */
    public boolean gotoNeedLoginActivity(Class<?> gotoClass) {
        boolean isNeedGo = false;
        if (!isLogin()) {
            NavigateManager.gotoLoginActivity(getActivity(), gotoClass);
        } else {// 已登录
            NavigateManager.gotoAppointedActivity(getActivity(), gotoClass);
            isNeedGo = true;
        }
        return isNeedGo;

    }

    /**
     * Same as the overload above, with the bundle forwarded to whichever screen is opened.
     */
    public boolean gotoNeedLoginActivity(Bundle bundle, Class<?> gotoClass) {
        boolean isNeedGo = false;
        if (!isLogin()) {
            NavigateManager.gotoLoginActivityWithBundle(getActivity(), bundle, gotoClass);
        } else {
            NavigateManager.gotoAppointedActivityWithBundle(getActivity(), bundle, gotoClass);
            isNeedGo = true;
        }
        return isNeedGo;

    }

    protected void setSongTiTypeface(TextView... textViews) {
        // Null or empty input is ignored, but every element must be non-null or setTypeface
        // throws.
        if (textViews == null || textViews.length == 0) return;
        for (TextView tv : textViews)
            tv.setTypeface(MainApplication.SongTiTf);
    }

    protected void setTitleTypeface(TextView... textViews) {
        if (textViews == null || textViews.length == 0) return;
        for (TextView tv : textViews) {
            // getTextSize is in pixels, so the pixel size is compared with FZLTH_TEXT_SIZE: a view
            // at or below it gets fzlthTf, and a larger one gets fzltxhTf.
            tv.setTypeface(tv.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf
                    : MainApplication.fzltxhTf);
        }
    }

    protected void setContentTypeface(TextView... textViews) {
        if (textViews == null || textViews.length == 0) return;
        for (TextView tv : textViews) {
            // Uses the same size rule as setTitleTypeface.
            tv.setTypeface(tv.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf
                    : MainApplication.fzltxhTf);
        }
    }

    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces the whole flag set with only the underline flag, which drops
        // anti-aliasing; the next line turns anti-aliasing back on.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    public <P> P getSharedPreferences(Class<P> spClass) {
        // Esperandro returns a typed preference object for spClass, using the host activity as
        // context, so this needs the fragment to be attached.
        return Esperandro.getPreferences(spClass, getActivity());
    }

    public AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }

    public SettingsSharedPreferences getSettingsSharedPreferences() {
        return getSharedPreferences(SettingsSharedPreferences.class);
    }

    public LocationSharedPreferences getLocationSharedPreferences(){
        return getSharedPreferences(LocationSharedPreferences.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before calling super so that code reached from the superclass's onViewCreated
        // already sees the view as created.
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that teardown logic in the superclass sees the view as gone.
        isViewCreated = false;
        super.onDestroyView();
    }
}
