/*
 * Shows a centered, full-width dialog where the user types an optional thank-you fee, and reports
 * the choice through EventBus. onCreateView inflates the layout, binds the views and wires the
 * listeners; onStart then stretches the window to the screen width. A text watcher keeps the OK
 * button and the tip text in step with the input, and disables OK above 100. Tapping OK or the
 * close icon posts an event, clears the input and dismisses. Views stay bound only from
 * onCreateView to onDestroyView.
 */
package com.renrorio.huijia.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;

import org.greenrobot.eventbus.EventBus;

/*** 自定义感谢费弹窗
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class InputFeeView extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.price)
    EditText mPrice;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.content)
    LinearLayout mContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    private boolean isShow = false;
    private String contextStr;
    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    @Bind(R.id.tip_text)
    TextView mTipText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the MyDialog1 theme in onCreate, before the dialog is
        // built, which setStyle requires.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dims the activity behind the dialog to 30 percent.
        getDialog().getWindow().setDimAmount(0.3f);
        View view = inflater.inflate(R.layout.dialog_custom_fee_tip_layout, container);
        // Binding must come before initListener, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        //宽度设为屏幕宽度，高度保持不变
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the default display's pixel width, for example 1080 on a 1080-pixel-wide screen,
        // and reuses the current height attribute so only the width changes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the ViewBinder so the fragment keeps no references
        // to the destroyed views.
        ButterKnife.unbind(this);
    }

    public boolean isShown() {
        return isShow;
    }

    private void initListener() {
        mTvOk.setOnClickListener(this);
        mIvCloseDialog.setOnClickListener(this);
        // OK starts selected and the tip unselected, which matches the empty-input state the
        // watcher restores.
        mTvOk.setSelected(true);
        mTipText.setSelected(false);


        mPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is allowed and leaves OK enabled; OK then posts no fee.
                if (TextUtils.isEmpty(editable)) {
                    mTvOk.setSelected(true);
                    mTvOk.setClickable(true);
                    mTipText.setSelected(false);

                } else {
                    // Values over 100 disable OK and highlight the tip. For example "150" disables
                    // it, while "100" and "0" keep it enabled; each edit runs this check again.
                    if (Integer.parseInt(editable.toString()) > 100) {
                        ToastTip.show("感谢费为0-100元之间哦");
                        mTipText.setSelected(true);
                        mTvOk.setSelected(false);
                        mTvOk.setClickable(false);
                    } else {
                        mTvOk.setSelected(true);
                        mTvOk.setClickable(true);
                        mTipText.setSelected(false);
                    }
                }


            }
        });

    }

    /***
     * 设置确定按钮的监听事件
     * @param listener
     */
    public void setOkListener(View.OnClickListener listener) {
        // Replaces this fragment as mTvOk's click listener, so the OK branch of onClick no longer
        // runs; call it only after the view is bound.
        mTvOk.setOnClickListener(listener);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_ok:

                String price = mPrice.getText().toString();
                int intPrice;
                if (TextUtils.isEmpty(price)) {
                    // -1 marks an empty field, so the event below carries null instead of a
                    // number.
                    intPrice = -1;
                } else {
                    intPrice = Integer.parseInt(price);
                }
                // Formatting the parsed value again drops leading zeros, so an input of "050"
                // posts "50".
                EventBus.getDefault().post(new EventEntity("type_confirm_order_input_fee", intPrice == -1 ? null : String.valueOf(intPrice)));
                // Clearing fires the watcher with empty text, which re-enables OK for the next
                // showing.
                mPrice.setText(null);
                dismiss();
                break;
            case R.id.iv_close_dialog:
                // The close event carries no fee value.
                EventBus.getDefault().post(new EventEntity("type_confirm_order_input_fee_close"));
                mPrice.setText(null);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setContent(String content) {
        contextStr = content;
    }
}
