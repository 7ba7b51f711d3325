/*
 * Runs the refund screen for an order: it loads refund reasons from the server, lets the user pick
 * one and optionally explain it, sets the refund channel, asks for confirmation in a bottom popup
 * and then posts the refund. onCreate finds the views, reads the order data from the launching
 * Intent, prepares the popup and requests the reason tags. Each network request gets its own
 * TuiDanCallBack, whose type decides how the reply is read, and successful results go as Messages
 * to TuiDanHandler, which builds the reason rows or closes the screen. The steps share state
 * through fields: the selected tag, the composed word, select_type as the channel and back_which
 * for the result code. A phone path either opens the dialer or asks the server to connect a call
 * to the kitchen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.TuiTag;
import com.renrorio.huijia.model.TuiTagItem;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.GetPhoneInfo;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJTuiDanActivity extends BaseActivity {

    /**
     * 点击取消就返回的值
     */
    private static final int BACK_TUI = 1001;
    /**
     * 点击电话的值
     */
    private static final int BACK_PHONE_TUI = 2001;
    /**
     * handler发送退款信息到网络，验证登录信息
     */
    private static final int SEND_TUI_TO_NET = 1;
    /**
     * 获取退款标签的handler
     */
    private static final int GET_TAGS = 2;
    /**
     * handler退款成功
     */
    private static final int HANDLER_TUI_OK = 0;
    /**
     * 成功获取到退款标签
     */
    private static final int MESSAGE_GET_TAG_OK = 3;
    /**
     * 拨打家厨电话
     */
    private static final int CALL_KITCHEN = 4;

    /**
     * tvFont3 also works as the call link and tvFont9 shows the text for the chosen channel; the
     * other font views only get the content typeface.
     */
    private TextView tvTitle, tvFont1, tvFont2, tvFont3, tvFont4, tvFont5, tvFont6, tvFont7, tvFont8, tvFont9, tvOk;
    private LinearLayout llBack, llShow, llYue, llPay, llSelectButton, llOnlyYue, llOnlyPay;
    /**
     * One reason row per tag, each holding its tag string as its View tag. It stays null until a
     * non-empty tag list arrives, which is why onClick checks it.
     */
    private List<LinearLayout> views;
    private String order_no = "";
    private PopupWindow pwTui;
    private View viewGray;
    /**
     * Created during field initialization, so it handles messages on the thread that built the
     * activity; the HTTP callbacks hand their UI work to it.
     */
    private Handler mHandler = new TuiDanHandler();
    private ScrollView svShow;
    private View viewTui;
    /**
     * Sent as refund_channel. It is -1 only before init, and every branch of init sets it to 0 or
     * 1.
     */
    private int select_type = -1;
    /**
     * Tag of the selected reason row. While it is empty, checkWord refuses to submit.
     */
    private String tag = "";
    /**
     * Holds the tag plus the typed explanation, or "" when nothing was typed; checkAndSendTui then
     * falls back to tag.
     */
    private String word = "";
    private ProgressDialog pdLoading;
    private String phone = "";
    /**
     * Records which popup button closed it: 0 after confirm, 2 after cancel. Only the value 1
     * makes showTuiOkToast return BACK_PHONE_TUI.
     */
    private int back_which = 0;
    private String tel_msg = "";
    /**
     * Defaults to 0 when the Intent has no kitchen_id; it is sent as a string in the call request.
     */
    private int kitchen_id = 0;
    /**
     * A value of 0 forces channel 0 and 1 forces channel 1; any other value lets the user choose.
     * A missing extra counts as 0.
     */
    private int refund_type;
    private ProgressBar pbLoading;
    private ProgressDialog pdPhoneLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init must find the views and read the Intent before listeners are
        // attached, and before the tag request whose reply uses pbLoading and llShow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_tui_reason);
        init();
        setListener();
        initPopupWindow();
        getTagFromNet();
    }

    private void init() {
        pdPhoneLoading = new ProgressDialog(this);
        pdPhoneLoading.setCancelable(false);
        pdPhoneLoading.setMessage("正在建立三方通话...");
        tvOk = (TextView) findViewById(R.id.i_tv_tui_ok);
        llBack = (LinearLayout) findViewById(R.id.i_ll_tui_back);
        tvTitle = (TextView) findViewById(R.id.i_tv_tui_title);
        tvFont1 = (TextView) findViewById(R.id.i_tv_tui_selectTag);
        tvFont2 = (TextView) findViewById(R.id.i_tv_tui_font1);
        tvFont3 = (TextView) findViewById(R.id.i_tv_tui_font2);
        tvFont4 = (TextView) findViewById(R.id.i_tv_tui_method);
        tvFont5 = (TextView) findViewById(R.id.i_tv_tui_font4);
        tvFont6 = (TextView) findViewById(R.id.i_tv_tui_font5);
        tvFont7 = (TextView) findViewById(R.id.i_tv_tui_font6);
        tvFont8 = (TextView) findViewById(R.id.i_tv_tui_font7);
        tvFont9 = (TextView) findViewById(R.id.i_tv_tui_font3);
        llShow = (LinearLayout) findViewById(R.id.i_ll_tui_reason);
        llYue = (LinearLayout) findViewById(R.id.i_ll_tui_yue);
        llPay = (LinearLayout) findViewById(R.id.i_ll_tui_pay);
        viewGray = findViewById(R.id.i_view_gray);
        llSelectButton = (LinearLayout) findViewById(R.id.i_ll_tui_select_button);
        llOnlyYue = (LinearLayout) findViewById(R.id.i_ll_tui_yue_only);
        llOnlyPay = (LinearLayout) findViewById(R.id.i_ll_tui_pay_only);
        svShow = (ScrollView) findViewById(R.id.i_sv_tui_show);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_tui_loading);

        // The content stays hidden behind a spinner until the tags arrive; the callback hides
        // pbLoading and the handler shows svShow.
        svShow.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);

        SetTypefaceUtils.setContentTypeface(tvOk, tvFont1, tvFont2,
                tvFont3, tvFont4, tvFont5, tvFont6, tvFont7, tvFont8,
                tvFont9);
        tvTitle.setTypeface(MainApplication.titleTf);
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("提交退单中");
        pdLoading.setCancelable(false);

        // getStringExtra returns null for a missing key and replaces the "" defaults. phone and
        // tel_msg are later tested with TextUtils.isEmpty, which treats null as empty.
        order_no = getIntent().getStringExtra("order_no");
        refund_type = getIntent().getIntExtra("refund_type", 0);
        phone = getIntent().getStringExtra("phone");
        tel_msg = getIntent().getStringExtra("tel_msg");
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);

        // Orders with a single channel show one fixed, preselected row and hide the chooser.
        // Otherwise both choices appear with channel 0 preselected, and tvFont9 shows the text
        // that matches select_type.
        if (refund_type == 0) {
            llSelectButton.setVisibility(View.GONE);
            llOnlyPay.setVisibility(View.GONE);
            llOnlyYue.setVisibility(View.VISIBLE);
            llOnlyYue.setSelected(true);
            tvFont9.setText(getString(R.string.s_order_tui_font));
            select_type = 0;
        } else if (refund_type == 1) {
            llSelectButton.setVisibility(View.GONE);
            llOnlyYue.setVisibility(View.GONE);
            llOnlyPay.setVisibility(View.VISIBLE);
            llOnlyPay.setSelected(true);
            tvFont9.setText(getString(R.string.s_tui_dan_yuanlu_text));
            select_type = 1;
        } else {
            llSelectButton.setVisibility(View.VISIBLE);
            llOnlyPay.setVisibility(View.GONE);
            llOnlyYue.setVisibility(View.GONE);
            llYue.setSelected(true);
            tvFont9.setText(getString(R.string.s_order_tui_font));
            select_type = 0;
        }


        // Passes the order number to ShowActivityUtils under the "BackOrderPay" key and asks it to
        // show its dialog.
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "BackOrderPay", "", "", "", order_no, "", "");
        sUtils.getShowDialog();
    }

    private void setListener() {
        // tvFont3 is the i_tv_tui_font2 view, which onClick sends to clickCallPhone.
        tvFont3.setOnClickListener(this);
        llYue.setOnClickListener(this);
        llPay.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    /**
     * 控件监听器
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.i_ll_tui_back:
                setResult(BACK_TUI);
                finish();
                break;
            case R.id.i_tv_tui_ok:
                // Hides the keyboard of the selected row's edit box before validating. This is
                // skipped when no rows were built.
                if (views != null) {
                    for (LinearLayout ll : views) {
                        if (ll.getTag().equals(tag)) {
                            EditText et = (EditText) ll.findViewById(R.id.i_et_tui_item_edit);
                            Util.hideSoftInput(this, et);
                        }
                    }
                }
                // checkWord opens the confirmation popup only when the input is valid and the
                // network check passes.
                checkWord();
                break;
            case R.id.i_tv_tui_font2:
                clickCallPhone();
                break;
            // 选择退回到余额
            case R.id.i_ll_tui_yue:
                tvFont9.setText(getString(R.string.s_order_tui_font));
                llYue.setSelected(true);
                llPay.setSelected(false);
                select_type = 0;
                break;
            // 选择退回到第三方支付
            case R.id.i_ll_tui_pay:
                tvFont9.setText(getString(R.string.s_tui_dan_yuanlu_text));
                llYue.setSelected(false);
                llPay.setSelected(true);
                select_type = 1;
                break;
        }
        // After the local handling, the click is passed on to BaseActivity.
        super.onClick(v);
    }

    /**
     * 验证用户输入的内容是否包含空格,长度是否为零
     */
    private void checkWord() {
        // Example: with tag "A" and typed "late", word becomes "A,late". With nothing typed, word
        // is "" and the post sends just "A".
        if (StringUtils.isEmpty(tag)) {
            showToast("请选择退款原因");
        } else {
            for (LinearLayout ll : views) {
                if (ll.getTag().equals(tag)) {
                    EditText et = (EditText) ll.findViewById(R.id.i_et_tui_item_edit);
                    String text = et.getText().toString();
                    String newText;
                    // Any space, even one inside the text, rejects the input.
                    if (!StringUtils.isEmpty(text) && text.contains(" ")) {
                        showToast("请不要输入空格哦");
                        return;
                    }
                    // Finds emoji by comparing lengths: if Util.filterEmoji makes the text
                    // shorter, it held characters that the filter removes.
                    if (!StringUtils.isEmpty(text) && text.length() != Util.filterEmoji(text).length()) {
                        showToast("请勿输入表情");
                        return;
                    }
                    newText = text.replace(" ", "");
                    if (!TextUtils.isEmpty(newText)) {
                        // Joined as "tag,text" so the server gets the reason and the explanation
                        // in one message field.
                        word = tag + "," + text;
                    } else {
                        word = "";
                        // Only the row tagged "其他原因" needs text; any other reason may be sent
                        // without an explanation.
                        if(((String)ll.getTag()).equals("其他原因")){
                            showToast("请填写退款原因");
                            return;
                        }
                    }
                }
            }

            // The network is checked before the popup, so the user is not asked to confirm a
            // request that cannot be sent.
            if (!CheckNetUtils.checkNet(mContext)) {
                showToast(getString(R.string.s_no_net));
            } else
                showTuiPopupWindow();
        }
    }

    private void initPopupWindow() {
        // The content view is inflated once and reused. showTuiPopupWindow wraps it in a new
        // PopupWindow each time, and these listeners dismiss whichever instance pwTui holds at
        // that moment.
        viewTui = View.inflate(mContext, R.layout.ui_pw_tui, null);
        TextView tvTitle = (TextView) viewTui.findViewById(R.id.i_tv_order_detail_tui_text);
        TextView tvOkPhone = (TextView) viewTui.findViewById(R.id.i_tv_mine_detail_pw_tui_bao);
        TextView tvOk = (TextView) viewTui.findViewById(R.id.i_tv_mine_detail_pw_tui_pay);
        TextView tvCancel = (TextView) viewTui.findViewById(R.id.i_tv_order_detail_pw_cancel);

        tvTitle.setTypeface(contentTf);
        tvOk.setTypeface(contentTf);
        tvOkPhone.setTypeface(contentTf);
        tvCancel.setTypeface(contentTf);
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                // Confirm sets back_which to 0, starts the refund post, then closes the popup; the
                // dismiss listener hides the gray overlay.
                back_which = 0;
                checkAndSendTui();
                pwTui.dismiss();
            }
        });

        tvOkPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                // The phone button takes the same path as the on-screen call link and leaves
                // back_which unchanged.
                clickCallPhone();
                pwTui.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);

                back_which = 2;
                pwTui.dismiss();
            }
        });
    }

    private void showTuiPopupWindow() {

        // The gray overlay dims the page while the popup is up. onDismiss hides it again, however
        // the popup closes.
        viewGray.setVisibility(View.VISIBLE);

        // Full screen width, with a fixed height of 192 dp converted to pixels.
        pwTui = new PopupWindow(viewTui, mScreenWidth,
                DensityUtil.dip2px(mContext, 192.0F));

        pwTui.setFocusable(true);
        pwTui.setOutsideTouchable(true);
        // A non-null background lets the platform PopupWindow close on an outside touch or the
        // back key.
        pwTui.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出动画
        pwTui.setAnimationStyle(R.style.AnimBottom);
        // 显示PopupWindow
        pwTui.showAtLocation((View) findViewById(R.id.i_sv_tui_show), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        // Set after showing; it still fires on the later dismiss.
        pwTui.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                viewGray.setVisibility(View.GONE);
            }
        });
    }

    private void checkAndSendTui() {
        //获取uToken,没有则清除登录状态并退出
        String utoken = mSp.getString("uToken", "");
        if (!StringUtils.isEmpty(utoken)) {
            String str;
            // Sends word when the user typed an explanation, otherwise the bare tag.
            if (TextUtils.isEmpty(word)) {
                str = tag;
            } else {
                str = word;
            }
            sendTuiPost(utoken, str);
        } else {
            dontHaveToken();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key always reports BACK_TUI, the same as the back row.
        setResult(BACK_TUI);
        finish();
    }

    /**
     * 发送退款信息到网络进行验证
     */
    private void sendTuiPost(String utoken, String word) {
        // The non-cancelable dialog covers the screen until the callback dismisses it or
        // showTuiOkToast runs.
        pdLoading.show();
        TuiDanCallBack callback = new TuiDanCallBack();
        callback.setType(SEND_TUI_TO_NET);

        Map<String, String> params = new HashMap<String, String>();
        params.put("utoken", utoken);
        params.put("order_no", order_no);
        params.put("message", word);
        // select_type goes to the server as "0" or "1".
        params.put("refund_channel", String.valueOf(select_type));  //余额or微信支付宝

        mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/UOrderAdapter/refund", params, callback);
    }

    /**
     * 没有获取到uToken时清除登录状态并退出
     */
    private void dontHaveToken() {
        showToast(getString(R.string.s_not_have_utoken));
        // Logs out: the login flag is turned off and the token blanked, committed synchronously
        // before finish. The kitchen call dialog does the same when it finds no token.
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("is_login", false);
        editor.putString("uToken", "");
        editor.commit();
        finish();
    }

    /**
     * 网络获取退款标签
     */
    private void getTagFromNet() {
        // Without a network the spinner is hidden but svShow stays hidden, so the page is empty
        // apart from the toast.
        if (CheckNetUtils.checkNet(mContext)) {
            TuiDanCallBack callback = new TuiDanCallBack();
            callback.setType(GET_TAGS);

            mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/UNOrder/getRefundMessage", callback);
        } else {
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * 退款成功之后的点击按钮之后处理
     */
    public void showTuiOkToast(Message msg) {
        pdLoading.dismiss();
        // msg.obj holds the msg text from the server's refund reply.
        String str = (String) msg.obj;

        //返回订单详情用toast
        showToast(str);

        // The result code tells the caller how the screen ended; finish runs in both cases.
        if (back_which == 1) {
            setResult(BACK_PHONE_TUI);
        } else {
            setResult(BACK_TUI);
        }
        finish();
    }

    /**
     * 拨打电话的按钮
     */
    public void clickCallPhone() {
        // An empty or null phone goes to callKitchenPhone. A non-empty one opens the system dialer
        // with the number filled in, without placing the call.
        if (TextUtils.isEmpty(phone)) {
            callKitchenPhone(phone, tel_msg);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + phone));
            startActivity(intent);
        }
    }

    private void callKitchenPhone(String phone, String tel_msg) {
        GetPhoneInfo info = new GetPhoneInfo(this);
        // The device's own number may be empty. A logged-in user is then identified by token
        // instead, and a logged-out user is sent to LoginCodeActivity.
        String user_phone = info.getNativePhoneNumber();
        if (CheckNetUtils.checkNet(mContext)) {
            if (StringUtils.isEmpty(user_phone)) {
                boolean is_login = mSp.getBoolean("is_login", false);
                if (is_login) {
                    showPhoneDialog(phone, user_phone, tel_msg);
                } else {
                    Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
                    startActivity(loginIntent);
                }

            } else {
                showPhoneDialog(phone, user_phone, tel_msg);
            }
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    private void showPhoneDialog(final String phone, final String user_phone, final String tel_msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系家厨");
        builder.setMessage(tel_msg);
        builder.setPositiveButton("接听家厨电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();

                pdPhoneLoading.show();

                TuiDanCallBack callback = new TuiDanCallBack();
                callback.setType(CALL_KITCHEN);

                Map<String, String> params = new HashMap<String, String>();

                // The server identifies the caller either by device number or by token, with the
                // other field sent empty. If neither is available, the login is cleared and the
                // screen closes before any request is sent.
                if (!StringUtils.isEmpty(user_phone)) {
                    params.put("user_phone", user_phone);
                    params.put("utoken", "");
                } else {
                    String utoken = mSp.getString("uToken", "");
                    if (!StringUtils.isEmpty(utoken)) {
                        params.put("utoken", utoken);
                        params.put("user_phone", "");
                    } else {
                        showToast(getString(R.string.s_not_have_utoken));
                        SharedPreferences.Editor editor = mSp.edit();
                        editor.putBoolean("is_login", false);
                        editor.putString("uToken", "");
                        editor.commit();
                        pdPhoneLoading.dismiss();
                        finish();
                        return;
                    }

                }
                params.put("kitchen_id", kitchen_id + "");
                params.put("kitchen_phone", phone);

                // The reply is not read; the CALL_KITCHEN branch of the callback only closes
                // pdPhoneLoading.
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/telKitchen", params, callback);

            }
        });
        builder.setNegativeButton("先不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * One instance per request. type is set before sendPost and picks which reply branch runs; all
     * three request types share the same onFailure.
     */
    class TuiDanCallBack implements HttpCallBack {

        public int type;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float count) {

        }

        /**
         * 1点击退款进行网络验证，2进行加载布局工作
         */
        @Override
        public void onSuccess(String result) {
            // Replies are JSON with an integer code and a string msg: 0 means success, 202 goes to
            // loginInOtherWay, and any other code shows msg. A missing key or malformed JSON
            // raises JSONException and shows the no-network text.
            switch (type) {
                case SEND_TUI_TO_NET:
                    try {
                        JSONObject wObject = NBSJSONObjectInstrumentation.init(result);
                        int code = wObject.getInt("code");
                        String str = wObject.getString("msg");
                        // Success goes through mHandler, and pdLoading stays up until
                        // showTuiOkToast dismisses it.
                        if (code == 0) {
                            Message msg = new Message();
                            msg.what = HANDLER_TUI_OK;
                            msg.obj = str;
                            mHandler.sendMessage(msg);
                        } else if (code == 202) {
                            pdLoading.dismiss();
                            loginInOtherWay(HJTuiDanActivity.this);
                        } else {
                            pdLoading.dismiss();
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        pdLoading.dismiss();
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case GET_TAGS:
                    // The spinner is hidden for every reply, errors included.
                    pbLoading.setVisibility(View.GONE);
                    try {
                        JSONObject wObject = NBSJSONObjectInstrumentation.init(result);
                        int code = wObject.getInt("code");
                        String str = wObject.getString("msg");
                        if (code == 0) {
                            // The whole reply is parsed again with fastjson into TuiTag for the
                            // handler.
                            TuiTag data = JSON.parseObject(result, TuiTag.class);
                            Message msg = new Message();
                            msg.what = MESSAGE_GET_TAG_OK;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else if (code == 202) {
                            loginInOtherWay(HJTuiDanActivity.this);
                        } else {
                            showToast(str);
                        }
                    } catch (JSONException e) {
                        showToast(getResources().getString(R.string.s_no_net));
                    }
                    break;
                case CALL_KITCHEN:
                    pdPhoneLoading.dismiss();
                    break;
            }


        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Both dialogs are dismissed because the failing request's type is not checked;
            // dismissing a dialog that is not showing does nothing.
            pdPhoneLoading.dismiss();
            pdLoading.dismiss();
            showToast(getString(R.string.s_no_net));
        }
    }

    class TuiDanHandler extends Handler {

        /**
         * 0退款成功，3成功获取到标签
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_TUI_OK:
                    showTuiOkToast(msg);
                    break;
                case MESSAGE_GET_TAG_OK:
                    TuiTag tag = (TuiTag) msg.obj;
                    svShow.setVisibility(View.VISIBLE);
                    // An empty or null list builds no rows and leaves views null, so checkWord
                    // keeps asking for a reason.
                    List<TuiTagItem> list = tag.getData().getList();
                    if (list != null && list.size() > 0) {
                        views = new ArrayList<LinearLayout>();
                        for (TuiTagItem item : list) {
                            final View view = View.inflate(mContext,
                                    R.layout.ui_tui_item, null);
                            LinearLayout llTui = (LinearLayout) view
                                    .findViewById(R.id.i_ll_tui_item);
                            final TextView tvTuiName = (TextView) view
                                    .findViewById(R.id.i_tv_tui_item);
                            EditText etText = (EditText) view
                                    .findViewById(R.id.i_et_tui_item_edit);
                            LinearLayout llEdit = (LinearLayout) view.findViewById(R.id.i_ll_tui_item_edit);
                            tvTuiName.setTypeface(contentTf);
                            etText.setTypeface(contentTf);
                            tvTuiName.setText(item.getTag());
                            // The explanation box starts hidden and appears only on the selected
                            // row.
                            llEdit.setVisibility(View.GONE);
                            // The tag text is stored on the row so that onClick and checkWord can
                            // find the selected row by comparing it with tag.
                            llTui.setTag(item.getTag());
                            views.add(llTui);
                            llShow.addView(view);

                        }
                        // Listeners are attached in a second pass because each one loops over the
                        // complete views list.
                        for (final LinearLayout ll : views) {
                            ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTrace.onClickEvent(v);

                                    // Single selection: every row is cleared and its box hidden,
                                    // then the clicked row is selected, its box shown and its tag
                                    // stored in the activity. Text typed earlier into another row
                                    // stays in that EditText, but only the selected row is read.
                                    for (LinearLayout lls : views) {
                                        lls.setSelected(false);
                                        LinearLayout llEdit = (LinearLayout) lls.findViewById(R.id.i_ll_tui_item_edit);
                                        llEdit.setVisibility(View.GONE);
                                    }
                                    ll.setSelected(true);
                                    LinearLayout llEdit = (LinearLayout) ll.findViewById(R.id.i_ll_tui_item_edit);
                                    llEdit.setVisibility(View.VISIBLE);
                                    HJTuiDanActivity.this.tag = (String) ll.getTag();

                                }
                            });
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    }

    @Override
    protected void onResume() {
        // Page start and end, and resume and pause, are reported in pairs under the same page
        // name, so the analytics agent records the span of each visit.
        HJClickAgent.onPageStart("HJTuiDanActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJTuiDanActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

}
