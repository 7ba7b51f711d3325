/*
 * Shows a centered, full-width dialog where the user enters a payment password in a
 * SeparatedEditText. The dialog registers itself as that field's text listener. It forwards each
 * change, and each non-empty completed entry together with the title and content views, to the
 * PasswordTextChangedListener set by the caller; the forgot-password link goes there too. Text
 * passed to setContent is applied when the view is created, while initContent and clearContent
 * touch bound views and so need the view to exist. Closing clears the entry and dismisses.
 */
package com.renrorio.huijia.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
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

/*** 输入支付密码弹框
 *
 */
public class InputPayPasswordDialog extends DialogFragment implements SeparatedEditText.TextChangedListener {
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
     * Dereferenced without a null check by the text callbacks and the forgot-password link, so it
     * must be set before the user can type or tap.
     */
    private PasswordTextChangedListener mChangedListener;
    /**
     * Read only in initListener, so setContent must run before onCreateView to have any effect.
     */
    private String contextStr;

    public interface PasswordTextChangedListener {
        void textChanged(CharSequence changeText);

        /**
         * Receives the title and content views so the caller can update them in place.
         */
        void textCompleted(CharSequence text, TextView title, TextView content);

        void forgetPassword();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0.3f);
        View view = inflater.inflate(R.layout.dialog_input_pay_password_layout, container);
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    private void initListener() {


        // Underlines the forgot-password label through HTML.
        mForgetPwd.setText(Html.fromHtml("<u>忘记密码</u>"));
        // An empty or null content hides the content line instead of showing a blank one.
        if (!TextUtils.isEmpty(contextStr)) {
            mContent.setText(contextStr);
            mContent.setVisibility(View.VISIBLE);
        } else {
            mContent.setVisibility(View.GONE);
        }
        // Starts with an empty password field each time the view is created.
        mPayEditTextPay.clearText();
        mPayEditTextPay.setTextChangedListener(this);
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mChangedListener.forgetPassword();
            }
        });
        mIvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clears the entry before dismissing so no typed digits remain in the field.
                mPayEditTextPay.clearText();
                InputPayPasswordDialog.this.dismiss();

            }
        });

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
        // Resizes to the default display's pixel width and keeps the current height attribute, so
        // only the width changes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void clearText() {
        // The field is null before onCreateView and after unbind, so this call does nothing then.
        if (null != mPayEditTextPay) {
            mPayEditTextPay.clearText();
        }
    }

    public void clearContent() {
        // Resets only the content's text colour to the color_333333 resource and leaves its text
        // untouched; it needs the view to be bound.
        mContent.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /***
     * 初始化弹窗信息
     * @param mTitleStr 标题
     * @param contentStr 显示的内容
     * @param okStr 确认按钮内容
     * @param listener 确认按钮的onclick
     */
    public void initContent(String mTitleStr, String contentStr, String okStr, View.OnClickListener listener) {
        mTitle.setText(mTitleStr);
        mContent.setText(contentStr);
        mOk.setText(okStr);
        // Sets OK's click listener directly; the dialog itself adds no OK handling.
        mOk.setOnClickListener(listener);
    }


    public void setChangedListener(PasswordTextChangedListener changedListener) {
        mChangedListener = changedListener;
    }


    @Override
    public void textChanged(CharSequence text) {
        mChangedListener.textChanged(text);
    }

    @Override
    public void textCompleted(CharSequence text) {
        // Empty completions are dropped, so the callback fires only when some text is present.
        if (!TextUtils.isEmpty(text)) {
            mChangedListener.textCompleted(text, mTitle, mContent);
        }
    }

    public void setContent(String content) {
        this.contextStr = content;
    }
}
