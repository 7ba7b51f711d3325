/*
 * Shows a payment-password prompt as a DialogFragment. It binds its layout's views in
 * onCreateView, stretches the window to the screen width in onStart, and unbinds in onDestroyView.
 * Typed digits are collected by a SeparatedEditText. Tapping OK hands the entered text, the stored
 * type and the title, content and OK views to a caller-supplied PasswordTextChangedListener, which
 * decides what to show or do next. The dialog cannot be cancelled by back or an outside touch;
 * only the close icon dismisses it.
 */
package com.renrorio.huijia.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;

public class SettingPayPasswordDialog extends DialogFragment implements SeparatedEditText.TextChangedListener {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.PayEditText_pay)
    SeparatedEditText mPayEditTextPay;
    @Bind(R.id.tv_ok)
    TextView mOk;
    @Bind(R.id.forget_pwd)
    TextView mForgetPwd;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    /**
     * Opaque value set by the caller through setType or initContent and passed back unchanged in
     * textPayCompleted.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set in onCreate, before the dialog is created, for the frameless style and theme
        // to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog1);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is set, which onCreateView still
        // precedes.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        getDialog().getWindow().setDimAmount(0.3f);

        // With this set, back presses and outside touches do not dismiss the dialog.
        setCancelable(false);

        View view = inflater.inflate(R.layout.dialog_setting_pay_password_layout, container);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {
        // Replacing the paint flags with only the underline flag also drops any other flags the
        // paint had.
        mForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mPayEditTextPay.setTextChangedListener(this);

        mIvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // Does not dismiss; the listener receives the views so it can rewrite the title, content
        // and OK label in place.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // mChangedListener is used without a null check, so setChangedListener must be
                // called before the user can tap OK.
                mChangedListener.textPayCompleted(mPayEditTextPay.getText().toString(),
                        type , mTitle , mContent , mOk);
            }
        });
    }

    /**
     * Runs after the window exists, so the layout changes below apply to the shown dialog.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);

        }
        // 设置Dialog尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display's pixel width, for example 1080 on a 1080-wide screen, while
        // the height keeps the value already in the window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. clearContent and initContent do not check for null, so they may
        // only be called while the view exists.
        ButterKnife.unbind(this);

    }

    public void clearText() {
        if (mPayEditTextPay != null) {
            mPayEditTextPay.clearText();
        }
    }

    public void clearContent() {
        // Restores the default prompt and text color, for example after a listener has written an
        // error message into mContent.
        mContent.setText("为保障账户安全，余额支付大于100元需输入密码");
        mContent.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Sets the texts and type together, so the next OK tap reports this type.
     */
    public void initContent(String title, String content, String ok , int type) {
        mTitle.setText(title);
        mContent.setText(content);
        mOk.setText(ok);
        this.type = type;
    }


    /**
     * Callback for the OK tap; text is the edit text's current content, which may be shorter than
     * a full password.
     */
    public interface PasswordTextChangedListener{
        void textPayCompleted(String text , int type ,TextView mTitle ,TextView mContent ,TextView mOk) ;
    }

    private PasswordTextChangedListener mChangedListener;

    public void setChangedListener(PasswordTextChangedListener changedListener) {
        mChangedListener = changedListener;
    }

    /**
     * Both SeparatedEditText callbacks are empty here; input is only read when OK is tapped.
     */
    @Override
    public void textChanged(CharSequence changeText) {

    }

    @Override
    public void textCompleted(CharSequence changeText) {

    }

}
