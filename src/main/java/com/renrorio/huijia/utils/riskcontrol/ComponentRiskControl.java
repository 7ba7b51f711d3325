/*
 * Shows a full-screen popup in which the user requests a voice verification call, enters the code
 * heard and submits it; a RiskControl callback is notified once the server accepts the code.
 * create builds the popup and starts a once-per-second ticker on a Handler that drives the listen
 * button's 60-second countdown, and release stops the ticker. Both server requests send the same
 * token and key, and their JSON replies come back through RiskControlCallBack, which passes
 * successful results to handleMessage as Handler messages. Callers set the key and message after
 * create, call show, and should call release when done.
 */
package com.renrorio.huijia.utils.riskcontrol;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.VoiceVerify;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentRiskControl extends ComponentBase implements  Handler.Callback {

    // 语音验证时间
    private int VOICE_VERIFY_TIME = 0;

    private Context context;
    private LayoutInflater inflater;
    private View view;
    private View parent;
    private HttpClientUtils client;

    /**
     * Request types tag each callback, and the matching response constants serve as the Handler
     * message what values.
     */
    private final int REQ_VOICE_VERIFY = 1;
    private final int RES_VOICE_VERIFY = 2;

    private final int REQ_VALID_VOICE_CODE = 3;
    private final int RES_VALID_VOICE_CODE = 4;

    /**
     * Countdown length in seconds and ticker period in milliseconds.
     */
    private final int VOICE_VERIFY_TIMEOUT = 60;
    private final int UPDATE_DELAY = 1000;

    private RiskControl control = null;
    private Handler handler = null;

    private PopupWindow popup = null;

    private LinearLayout llClose = null;
    private TextView tvListenVoice = null;
    private TextView tvMsg = null;
    private EditText etCode = null;
    private Button tvSubmit = null;

    private String msg = "";        // 消息
    private String key = "";        // key
    private String code = "";       // 验证码
    private int type = 0;           // 类型

    /**
     * 构造
     */
    private ComponentRiskControl() {

    }

    /**
     * 创建
     */
    public static ComponentRiskControl create(Context context, View parent, RiskControl control) {
        // The private constructor makes create the only way to get an instance, so init always
        // runs before one is returned.
        ComponentRiskControl instance = new ComponentRiskControl();
        instance.init(context, parent, control);
        return instance;
    }

    /**
     * 释放
     */
    public void release() {
        // Removing the queued updater and nulling the handler ends the ticker, and later replies
        // find no handler, so their results are dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void init(Context context, View parent, RiskControl control) {

        // Handler(this) binds to the calling thread's Looper and routes messages to handleMessage,
        // so create must run on a thread with a Looper. The first tick is queued here but runs
        // after init returns, when the views exist.
        handler = new Handler(this);
        handler.post(this.updater);

        this.control = control;
        this.client = HttpClientUtils.getInstance();
        this.context = context;
        this.parent  = parent;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.ui_risk_control, null);
        this.popup = new PopupWindow(context);

        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);

        popup.setContentView(view);

        this.initView();
    }

    /**
     * 初始化视图控件
     */
    private void initView() {

        llClose = (LinearLayout)view.findViewById(R.id.i_ll_risk_control_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        tvListenVoice = (TextView)view.findViewById(R.id.i_tv_confirm_order_risk_control_listen_voice);
        tvListenVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The countdown starts on the click, before the request and whether or not it is
                // actually sent.
                VOICE_VERIFY_TIME = VOICE_VERIFY_TIMEOUT;
                tvListenVoice.setEnabled(false);
                requestVoiceVerify();
            }
        });

        tvMsg = (TextView)view.findViewById(R.id.i_tv_confirm_order_risk_control_msg);

        etCode = (EditText)view.findViewById(R.id.i_et_confirm_order_risk_control_code);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {

                // Mirrors the typed text into code, which submit checks and sends; setText in
                // handleMessage also flows through here.
                code = editable.toString();
            }
        });

        tvSubmit = (Button)view.findViewById(R.id.i_btn_confirm_order_risk_control_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty code only shows a toast and sends nothing.
                if (!StringUtil.isEmpty(code)) {
                    requestValidVoiceCode();
                } else {
                    showToast(v.getContext().getString(R.string.s_confirm_order_verification_code_is_empty));
                }
            }
        });
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // Needs initView to have run, which create guarantees.
        this.tvMsg.setText(msg);
    }

    public String getMsg() {
        return this.msg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * 显示
     */
    public void show() {

        // The guard keeps the same popup from being shown twice; it is shown centered over the
        // parent view's window.
        if (!popup.isShowing()) {
            VdsAgent.showAtLocation(popup, parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 每秒刷新一次倒计时
     */
    private Runnable updater = new Runnable() {
        @Override
        public void run() {

            update();

            // Reposting only while handler is set lets release end the loop.
            if (handler != null) {
                handler.postDelayed(this, UPDATE_DELAY);
            }
        }
    };

    private void update() {

        // Trace after a click sets 60: the next tick shows 59s, later ticks count down to 0s, and
        // the tick after that re-enables the button with the listen label, about 61 seconds in
        // all.
        if (VOICE_VERIFY_TIME > 0) {

            VOICE_VERIFY_TIME -= 1;
            tvListenVoice.setEnabled(false);
            tvListenVoice.setText(VOICE_VERIFY_TIME + "s");
        } else {

            VOICE_VERIFY_TIME = 0;
            tvListenVoice.setEnabled(true);
            tvListenVoice.setText(context.getString(R.string.s_listen_voice));
        }
    }

    /**
     * 发起语音验证
     */
    private void requestVoiceVerify() {

        if (CheckNetUtils.checkNet(context)) {
            // The user token comes from the config preferences; with an empty token the request is
            // skipped without a message.
            String token = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("uToken", "");
            if (!StringUtils.isEmpty(token)) {
                RiskControlCallBack callback = new RiskControlCallBack();
                callback.setType(REQ_VOICE_VERIFY);

                Map<String, String> params = new HashMap<>();
                params.put("utoken", token);
                params.put("key", key+"");

                // Runtime_Mode 1 adds is_debug, and in that mode handleMessage also fills the
                // returned code into the input box.
                if (ConstantValues.Runtime_Mode == 1) {
                    params.put("is_debug", "1");
                }

                client.sendPost(ConstantValues.SERVER_ADDRESS + "/UDangerHandle/voiceVerify", params, callback);
            }
        } else {
            showToast(context.getString(R.string.s_no_net));
        }
    }

    /**
     * 請求驗證語音驗證碼
     */
    private void requestValidVoiceCode() {

        if (CheckNetUtils.checkNet(context)) {
            String token = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("uToken", "");
            if (!StringUtils.isEmpty(token)) {
                RiskControlCallBack callback = new RiskControlCallBack();
                callback.setType(REQ_VALID_VOICE_CODE);

                Map<String, String> params = new HashMap<>();
                params.put("utoken", token);
                params.put("key", key);
                params.put("code", code);

                // Sends the last typed code with the same token and key as the verify request.
                client.sendPost(ConstantValues.SERVER_ADDRESS + "/UDangerHandle/validVoiceCode", params, callback);
            }
        } else {
            showToast(context.getString(R.string.s_no_net));
        }
    }
    
    /**
     * Each request gets its own callback, whose type chooses how the reply is handled.
     */
    class RiskControlCallBack implements HttpCallBack {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String result) {

            try {
                JSONObject json = new JSONObject(result);
                // This local code hides the outer code field, while msg is the outer field, so the
                // server message replaces getMsg's value but not the text shown in tvMsg.
                int code = json.getInt("code");
                msg = json.getString("msg");
                Message msgObj;
                // Reads handler once; after release it is null and the result message is dropped.
                Handler target = handler;
                switch (type) {
                    case REQ_VOICE_VERIFY:

                        // Only code 0 is forwarded; any other code just shows the server message
                        // below.
                        if (code == 0) {
                            VoiceVerify verify = JSON.parseObject(result, VoiceVerify.class);

                            msgObj = new Message();
                            msgObj.what = RES_VOICE_VERIFY;
                            msgObj.obj = verify;
                            if (target != null) {
                                target.sendMessage(msgObj);
                            }
                        }
                        break;
                    case REQ_VALID_VOICE_CODE:
                        if (code == 0) {
                            msgObj = new Message();
                            msgObj.what = RES_VALID_VOICE_CODE;
                            if (target != null) {
                                target.sendMessage(msgObj);
                            }
                        }
                        break;
                    default:
                        break;
                }

                // The server message is shown as a toast for every reply that parses, whatever its
                // code.
                showToast(msg);
            } catch (JSONException e) {
                // A reply that is not JSON, or that lacks code or msg, shows the no-network text.
                showToast(context.getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {

            // A failed request closes the popup if it is showing.
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    };

    private void showToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case RES_VOICE_VERIFY:
                // Only in Runtime_Mode 1 is the returned code put in the input box, which also
                // sets code through the TextWatcher.
                if (ConstantValues.Runtime_Mode == 1) {
                    VoiceVerify verify = (VoiceVerify) msg.obj;
                    etCode.setText(verify.getData().getCode());
                }
                break;
            case RES_VALID_VOICE_CODE:
                // The popup stays open here; only the callback is notified.
                if (control != null) {
                    showToast("语音验证成功！");
                    this.control.onRiskControlSubmit();
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler. Updater posts carry a Runnable, so they run directly and never reach
        // this method.
        return false;
    }
}
