/*
 * Builds a bottom panel of customer-service contacts and adds it straight into the host activity's
 * decor view, with a full-screen mask behind it. The constructor inflates both views, binds the
 * widgets with ButterKnife, attaches them hidden, fills the rows from the contact list and wires
 * the clicks, so show and hide can then be called repeatedly. show reveals both views and, after
 * the next layout pass, slides the panel up from below; hide removes the mask and slides the panel
 * back down. Row taps lead to a web page, the login screen, a dial dialog or a callback screen,
 * and the callback page URL is fetched once over HTTP and then cached.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ContactItem;
import com.renrorio.huijia.ui.activity.HJUserCallBackActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 客服中心弹出TAB层
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CustomerServiceView implements View.OnClickListener {
    /**
     * The host activity: both views live in its decor view, and it starts every screen and dialog
     * this class opens.
     */
    private Activity mActivity;
    private View fullMaskView; //遮罩层
    private View contentLayout;//容器布局

    @Bind(R.id.iv_online_service_img) ImageView ivOnlineServiceImg;   //在线客服图标
    @Bind(R.id.tv_online_service_title) TextView tvOnlineServiceTitle; //在线客服标题
    @Bind(R.id.tv_online_service_desc) TextView tvOnlineServiceDesc;    //在线客服描述
    @Bind(R.id.ll_online_service) LinearLayout llOnlineService;    //在线客服
    @Bind(R.id.iv_phone_img) ImageView ivPhoneImg;  //电话图标
    @Bind(R.id.tv_phone_title) TextView tvPhoneTitle;   //电话标题
    @Bind(R.id.tv_phone_desc) TextView tvPhoneDesc; //电话描述
    @Bind(R.id.ll_phone) LinearLayout llPhone; //电话
    @Bind(R.id.iv_callback_img) ImageView ivCallbackImg;    //回调标题图片
    @Bind(R.id.tv_callback_title) TextView tvCallbackTitle; //回调标题内容
    @Bind(R.id.ll_callback) LinearLayout llCallback;    //回调
    @Bind(R.id.tv_cancel) TextView tvCancel;   //取消


    /**
     * Set in show to the distance from the panel's top to its parent's bottom. It is the start
     * offset of the slide-in and the end offset of the slide-out, and it stays 0 until show has
     * gone through one layout pass.
     */
    private int panelHeight = 0;//整个view的高度
    /**
     * Stays 0 when the device reports no navigation bar. The panel rests at a translation of minus
     * this value, so it sits above the bar.
     */
    private int navigationBarHeight = 0;//底部虚拟按键导航栏高度

    /**
     * Empty means not fetched yet. getCallBackFromNet posts a request while it is empty, and opens
     * the cached page directly once onSuccess has filled it.
     */
    private String callback_url = ""; //存储回调URL

    private List<ContactItem> mList; //存储联系方式内容

    /**
     * Set by show and cleared by hide; isShow() reports this flag, not the views' actual
     * visibility.
     */
    private boolean isShow = false;

    /**
     * The list may be null or empty. In that case every contact row stays hidden and a
     * network-error toast appears during construction.
     */
    public CustomerServiceView(Activity mActivity,List<ContactItem> list) {
        this.mActivity = mActivity;
        mList = list;
        initShareView(mActivity);
    }

    //初始化分享View
    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.ui_customer_service_view, null);
        // Binding has to come before attachView, initView and initListener, because each of them
        // reads the bound widget fields.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initView();
        initListener();
    }

    //初始化视图
    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        // The panel matches the decor width, wraps its height and is pinned to the bottom by
        // gravity. It is added after the mask, so it draws above it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, params);
        // Both views start hidden; only show makes them visible.
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
        SetTypefaceUtils.setContentTypeface(tvOnlineServiceDesc,tvPhoneDesc,tvPhoneTitle,tvOnlineServiceTitle,tvCallbackTitle,tvCancel);
    }

    //初始化联系方式
    private void initView() {
        // All three rows start hidden, and a row appears only when the list holds an item of its
        // type. Types other than 0, 1 and 2 are ignored, and a later item of the same type
        // overwrites the earlier item's texts and icon.
        llOnlineService.setVisibility(View.GONE);
        llCallback.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        if (mList != null && mList.size() != 0) {
            for (final ContactItem item:mList) {
                int type = item.getType();
                switch (type) {
                    case 0: //在线客服
                        llOnlineService.setVisibility(View.VISIBLE);
                        tvOnlineServiceTitle.setText(item.getTitle());
                        tvOnlineServiceDesc.setText(item.getDesc());
                        ImageLoaderUtils.mImageLoader.displayImage(item.getIcon().trim(),ivOnlineServiceImg,ImageLoaderUtils.mRoundOptions);
                        // The online row gets its own click listener only when its item has a URL.
                        // Without one, tapping the row does nothing, because initListener does not
                        // register this row and onClick has no case for it.
                        final String url = item.getUrl();
                        if (!StringUtil.isEmpty(url)) {
                            llOnlineService.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openOnlineService(url);
                                }
                            });
                        }
                        break;
                    case 1: //电话
                        llPhone.setVisibility(View.VISIBLE);
                        tvPhoneTitle.setText(item.getTitle());
                        tvPhoneDesc.setText(item.getDesc());
                        // Only the title, description and icon come from the item. A tap on this
                        // row goes through onClick to a dial dialog whose number is fixed in
                        // showCallPhoneDialog.
                        ImageLoaderUtils.mImageLoader.displayImage(item.getIcon().trim(),ivPhoneImg,ImageLoaderUtils.mRoundOptions);
                        break;
                    case 2: //回调
                        // A tap on the callback row is handled in onClick, which calls
                        // openCallBackActivity.
                        llCallback.setVisibility(View.VISIBLE);
                        tvCallbackTitle.setText(item.getTitle());
                        ImageLoaderUtils.mImageLoader.displayImage(item.getIcon().trim(),ivCallbackImg,ImageLoaderUtils.mRoundOptions);
                        break;
                }
            }
        } else {
            ToastTip.show("网络异常");
        }
    }


    //弹出
    public void show() {
        isShow = true;
        // Making the views visible triggers a layout pass. The one-shot global layout listener
        // runs after that pass, when the panel's top within its parent is known.
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself first, so the animation runs once per show and not
                // on every later layout.
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup parent = (ViewGroup) contentLayout.getParent();
                // Example: with a parent 1920 px tall and the panel's top at 1520, panelHeight is
                // 400. The panel starts 400 px lower, with its top at the parent's bottom, and
                // animates over 200 ms to minus navigationBarHeight, for instance -96, to clear
                // the bar.
                panelHeight = parent.getHeight() - contentLayout.getTop();
                ObjectAnimator.ofFloat(contentLayout, "translationY", panelHeight, -navigationBarHeight).setDuration(200).start();
            }
        });
    }

    //关闭
    public void hide() {
        isShow = false;
        // The mask disappears at once while the panel slides over 200 ms back to panelHeight. The
        // panel itself stays VISIBLE but is translated below its parent.
        fullMaskView.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(contentLayout, "translationY", -navigationBarHeight, panelHeight).setDuration(200).start();
    }

    //按钮点击事件
    private void initListener() {
        fullMaskView.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llCallback.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Phone and callback first open their dialog or screen and then hide the panel. Cancel and a
     * tap on the mask only hide it. Clicks from any other view fall to default and are ignored.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone: //电话
                showCallPhoneDialog();
                hide();
                break;
            case R.id.tv_cancel:    //取消
            case R.id.full_mask_view:
                hide();
                break;
            case R.id.ll_callback:  //回调功能
                openCallBackActivity();
                hide();
                break;
            default:
                break;
        }
    }

    //打开在线客服功能
    private void openOnlineService(String url) {
        // Login state comes from the boolean is_login in the "config" preferences, which defaults
        // to false. A logged-out user is sent to the login screen and the panel stays up.
        boolean isLogin = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("is_login", false);
        if (isLogin){
            Intent intent = new Intent(mActivity, HtmlActivity.class);
            intent.putExtra("url",url);
            mActivity.startActivity(intent);
            hide();
        } else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    //显示拨打电话对话框
    private void showCallPhoneDialog() {
        // The dialog is built on the activity. Its positive button opens the dialer with the
        // number filled in instead of placing the call. onClick hides the panel right after this
        // call, so the dialog appears as the panel slides away.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("联系回家吃饭电话客服\n400 000 0000");
        builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                mActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //打开回调界面
    private void openCallBackActivity() {
        // Reads the same is_login flag as openOnlineService. Logged-in users go on to the fetched
        // web page; everyone else gets HJUserCallBackActivity rather than the login screen.
        boolean is_login = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getBoolean("is_login", false);
        if (is_login){
            getCallBackFromNet();
        } else {
            Intent ucIntent = new Intent(mActivity,HJUserCallBackActivity.class);
            mActivity.startActivity(ucIntent);
        }
    }

    //从网络获取客户回调信息
    private void getCallBackFromNet() {
        // A request is posted only while no URL is cached. CustomerServiceCallBack handles the
        // reply, caches the URL and opens the page itself.
        if (TextUtils.isEmpty(callback_url)) {
            HttpCallBack callback = new CustomerServiceCallBack();
            HttpClientUtils.getInstance().sendPost(ConstantValues.SERVER_ADDRESS + "/Public/getFeedbackUrl", callback);
        } else {
            Intent intent = new Intent(mActivity, HtmlActivity.class);
            intent.putExtra("url",callback_url);
            mActivity.startActivity(intent);
        }
    }

    //客户回调HttpCallBak
    class CustomerServiceCallBack implements HttpCallBack {
        @Override public void onCallStart() {

        }

        @Override public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String response) {
            try {
                // Expects a JSON object with an integer code and, when code is 0, a data object
                // whose url string is cached and opened. A missing key or a value of the wrong
                // type throws JSONException.
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Only code 0 opens the page. Other codes and JSON errors show a toast and leave
                // callback_url empty, so the next tap fetches again.
                if (code == 0) {
                    JSONObject jObject = (JSONObject) object.get("data");
                    callback_url = jObject.getString("url");
                    Intent intent = new Intent(mActivity, HtmlActivity.class);
                    intent.putExtra("url", callback_url);
                    mActivity.startActivity(intent);
                } else {
                    ToastTip.show("网络异常");
                }
            } catch (JSONException e) {
                ToastTip.show("网络异常");
            }
        }

        @Override public void onFailure(Exception error, String msg) {

        }
    }

    public boolean isShow(){
        return isShow;
    }
}
