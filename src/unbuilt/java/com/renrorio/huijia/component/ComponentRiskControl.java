/*
 * Runs a full-screen voice-verification popup: the user asks the server for a voice call, types
 * the code it delivers, submits it for checking, and on success the RiskControl callback is told.
 * Instances come only from create, which inflates the layout, wires the views and starts a
 * one-second updater on the Handler that drives the listen-voice countdown. Both requests go
 * through HttpClientUtils with a RiskControlCallBack tagged by request kind. Its onSuccess turns
 * server replies into Messages for this class's handleMessage. The fields key, code, msg and
 * VOICE_VERIFY_TIME are shared by the views, the requests and the callback, and release stops the
 * updater loop.
 */
package com.renrorio.huijia.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.VoiceVerify;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.i.RiskControl;
import com.renrorio.huijia.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the Messages posted by RiskControlCallBack are handled in
 * handleMessage on the handler's thread.
 */
public class ComponentRiskControl extends ComponentBase implements Callback
{
    private Context context = null;
    private LayoutInflater inflater = null;
    
    private View parent = null;
    private View view = null;
    
	/**
	 * Seconds left before the listen-voice button is enabled again; 0 means the button is idle.
	 */
	private int VOICE_VERIFY_TIME = 0;
	
	/**
	 * Request tags are stored in the callback so onSuccess knows which reply it parses. Response
	 * tags become Message.what values.
	 */
	private final int REQ_VOICE_VERIFY = 1;
	private final int RES_VOICE_VERIFY = 2;
	
	private final int REQ_VALID_VOICE_CODE = 3;
	private final int RES_VALID_VOICE_CODE = 4;
	
	private final int VOICE_VERIFY_TIMEOUT = 60;  // second
	/**
	 * Updater period in milliseconds, so each countdown step is one second.
	 */
	private final int UPDATE_DELAY = 1 * 1000;

	
	/**
	 * Notified through onRiskControlSubmit after the server accepts the code; it may be null, in
	 * which case success does nothing.
	 */
	private RiskControl control = null;
	private HttpClientUtils client = null;
	private Handler handler = null;
	private PopupWindow popup = null;
	
	private LinearLayout llClose = null;
    private TextView tvListenVoice = null;
	private TextView tvMsg = null;
	private EditText etCode = null;
	private Button tvSubmit = null;
	
	private String msg = "";
	/**
	 * Sent with both requests to identify the case being verified.
	 */
	private String key = "";
	/**
	 * Mirrors the EditText contents through the TextWatcher and is sent as the code to validate.
	 */
	private String code = "";
	private int type = 0;
	
	/**
	 * Private so every instance goes through create and is fully initialised before any setter
	 * touches its views.
	 */
	private ComponentRiskControl(){
	}
	
	/**
	 * Removing all pending callbacks and nulling the handler ends the updater loop, because
	 * updater reposts itself only while handler is non-null.
	 */
	public void release() {
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}
	
	public static ComponentRiskControl create(Context context, View parent, RiskControl control) {
		ComponentRiskControl cp = new ComponentRiskControl();
		cp.init(context, parent, control);
		return cp;
	}
	
	
    private void init(Context context, View parent, RiskControl control) {
    	handler = new Handler(this);
    	// The first tick runs as soon as the looper processes it, which sets the button's initial
    	// enabled state and label.
    	handler.post(updater);
    	
    	this.control = control;
    	this.client = HttpClientUtils.getInstance();
    	
		this.context = context;
		this.parent = parent;

        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.ui_risk_control, null);

        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with focusable and outside-touchable lets touches outside
        // the popup or the back key dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(view);
        
        initView();
    }
    
    private void initView() {
    	llClose = (LinearLayout) view.findViewById(R.id.i_ll_risk_control_close);
    	llClose.setOnClickListener(new OnClickListener() {

			@Override
            public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    dismiss();
            }
    		
    	});
    	
    	tvListenVoice = (TextView) view.findViewById(R.id.i_tv_confirm_order_risk_control_listen_voice);
    	tvListenVoice.setOnClickListener(new OnClickListener() {

			@Override
            public void onClick(View v) {
    			NBSEventTrace.onClickEvent(v);
    			// The countdown is armed before the request is sent, so the button stays disabled
    			// for the full period even if the request fails or is skipped.
    			VOICE_VERIFY_TIME = VOICE_VERIFY_TIMEOUT;
    			tvListenVoice.setEnabled(false);
    			requestVoiceVerify();
            }
    		
    	});
    	
    	tvMsg = (TextView) view.findViewById(R.id.i_tv_confirm_order_risk_control_msg);
    	
    	etCode = (EditText) view.findViewById(R.id.i_et_confirm_order_risk_control_code);
    	etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable str) {
            	code = str.toString();
            }
    	});
    	
    	tvSubmit = (Button) view.findViewById(R.id.i_btn_confirm_order_risk_control_submit);
    	tvSubmit.setOnClickListener(new OnClickListener() {

			@Override
            public void onClick(View v) {
    			NBSEventTrace.onClickEvent(v);
    			// An empty code never reaches the server; only a toast is shown.
    			if (!StringUtil.isEmpty(code)) {
    				requestValidVoiceCode();
    			} else {
    				showToast(v.getContext().getString(R.string.s_confirm_order_verification_code_is_empty));
    			}
            }
    		
    	});
    }
    
	public String getMsg() {
		return msg;
	}

	/**
	 * Updates the visible text immediately. onSuccess later overwrites the msg field with the
	 * server's message without touching tvMsg.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
		tvMsg.setText(msg);
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void show() {
        if (!popup.isShowing()) {
        	// The parent view only supplies the window to attach to; Gravity.CENTER with zero
        	// offsets centres the popup on screen.
        	popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } 
    }

	public void dismiss() {
		if (popup.isShowing()) {
			popup.dismiss();
        }
    }
	
	/**
	 * Self-rescheduling tick that updates the label and then reposts itself every UPDATE_DELAY
	 * until release nulls the handler.
	 */
	private Runnable updater = new Runnable() {

		@Override
		public void run() {
			update();
			if (handler != null) {
				handler.postDelayed(this, UPDATE_DELAY);
			}
		}
	};
	
	/**
	 * Example: a click sets the counter to 60. The following ticks show "59s" down to "0s" with
	 * the button disabled. The tick after that finds 0, enables the button and restores the
	 * listen-voice label, so the button stays disabled for about 61 seconds.
	 */
	private void update() {
		if (VOICE_VERIFY_TIME > 0) {
	    	VOICE_VERIFY_TIME--;
	    	tvListenVoice.setEnabled(false);
	    	tvListenVoice.setText("" + VOICE_VERIFY_TIME + "s");
		} else {
	    	VOICE_VERIFY_TIME = 0;
	    	tvListenVoice.setEnabled(true);
	    	tvListenVoice.setText(context.getString(R.string.s_listen_voice));
		}
	}
	
	private void requestVoiceVerify() {
    	if (CheckNetUtils.checkNet(context)) {
            // The user token is read from the private "config" preferences. Without one, no
            // request is sent and no feedback is given, although the countdown still runs.
            SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            String uToken = preferences.getString("uToken", "");
            if (!StringUtils.isEmpty(uToken)) {
                String url = "https://user.api.example/UDangerHandle/voiceVerify";
                RiskControlCallBack cl = new RiskControlCallBack();
                cl.setType(REQ_VOICE_VERIFY);
                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", uToken);
                params.put("key", "" + key);
                client.sendPost(url, params, cl);
            }
        } else {
        	showToast(context.getString(R.string.s_no_net));
        }

    }
	
	private void requestValidVoiceCode() {
		if (CheckNetUtils.checkNet(context)) {
			SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			String uToken = preferences.getString("uToken", "");
			if (!StringUtils.isEmpty(uToken)) {
				String url = "https://user.api.example/UDangerHandle/validVoiceCode";
				RiskControlCallBack cl = new RiskControlCallBack();
				cl.setType(REQ_VALID_VOICE_CODE);
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", uToken);
				params.put("key", key);
				params.put("code", code);
				client.sendPost(url, params, cl);
			}
		} else {
			showToast(context.getString(R.string.s_no_net));
		}
	}
	
    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

	
	/**
	 * Tagged with the request kind through setType before being passed to sendPost, so one class
	 * handles both endpoints.
	 */
	class RiskControlCallBack implements HttpCallBack {
		
	    private int type = 0;

	    /**
	     * 获取
	     */
	    public int getType() {
	        return type;
	    }

	    /**
	     * 设置
	     */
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
		 * The local code from the reply shadows the outer code field. A zero code is treated as
		 * success. The server's msg is shown as a toast for every parsed reply, whether it
		 * succeeded or failed.
		 */
		@Override
		public void onSuccess(String res) {
			try {
				JSONObject jObj;
				jObj = NBSJSONObjectInstrumentation.init(res);
				int code = jObj.getInt("code");
				msg = jObj.getString("msg");
                Message message = null;
                switch (type) {
					case REQ_VOICE_VERIFY:
						if (code == 0) {
							VoiceVerify vv = JSON.parseObject(res, VoiceVerify.class);
		                    message = new Message();
		                    message.what = RES_VOICE_VERIFY;
		                    message.obj = vv;
		                    if (handler != null) {
		                        handler.sendMessage(message);
		                    }
		                }
						break;
					case REQ_VALID_VOICE_CODE:
						if (code == 0) {
							message = new Message();
		                    message.what = RES_VALID_VOICE_CODE;
		                    if (handler != null) {
		                        handler.sendMessage(message);
		                    }
						}
						break;
				}
				
				showToast(msg);
			} catch (JSONException e) {

				// Any malformed or incomplete reply, such as one missing "code" or "msg", is
				// reported with the no-network message.
				showToast(context.getString(R.string.s_no_net));
			}

		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A failed request closes the popup whichever of the two calls failed.
			if (popup.isShowing()) {
				popup.dismiss();
	        }
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Only a validated code triggers the RiskControl submit. A RES_VOICE_VERIFY message falls
		// to the default branch.
		case RES_VALID_VOICE_CODE:
			if (control != null) {
				showToast("语音验证成功！");
				control.onRiskControlSubmit();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}

}
