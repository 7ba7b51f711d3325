/*
 * TextWatcher that caps an EditText at maxCount chars and shows how many remain in a TextView. The
 * constructor shows the starting count but does not register the watcher, so the caller must pass
 * it to addTextChangedListener.
 */
package com.renrorio.huijia.utils.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框的剩余字数：输入时在countView里显示还能输入几个字，超过maxCount的部分被删掉
 */
public class RemainCountTextWather implements TextWatcher {

    private EditText mEditText;
    private TextView mCountView;
    private int mMaxCount;

    public RemainCountTextWather(EditText editText, TextView countView, int maxCount) {
        mEditText = editText;
        mCountView = countView;
        mMaxCount = maxCount;
        mCountView.setText(String.valueOf(mMaxCount - mEditText.getText().length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxCount) {
            // Deleting the excess fires afterTextChanged again, and that nested call finds the
            // length in range; with maxCount 10, a paste leaving 13 chars is trimmed to 10 and the
            // view shows 0.
            s.delete(mMaxCount, s.length());
        }
        mCountView.setText(String.valueOf(mMaxCount - s.length()));
    }
}
