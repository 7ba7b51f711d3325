/*
 * Builds and shows a two-button alert that cannot be cancelled, with fixed colours and the app's
 * content typeface. All four show overloads end in the six-argument one, filling in a default
 * title or a null negative listener where needed. Each call builds a new MaterialDialog and keeps
 * only the latest in a field, which isShowing reads.
 */
package com.renrorio.huijia.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.SetTypefaceUtils;

/**
 * 提示框
 */

public class PrettyMaterialDialog {
    private Context mContext;
    private MaterialDialog materialDialog;
    public PrettyMaterialDialog(Context context){
        this.mContext = context;
    }

    /**
     * Uses the default title and no negative listener.
     */
    public void show(String content,String positiveText,String negativeText,final OnPositiveButtonListener onPositiveButtonListener){
        show("温馨提示",content,positiveText,negativeText,onPositiveButtonListener);
    }

    public void show(String title,String content,String positiveText,String negativeText,final OnPositiveButtonListener onPositiveButtonListener){
        show(title,content,positiveText,negativeText,onPositiveButtonListener,null);
    }

    /**
     * Uses the same default title, but passes both listeners through.
     */
    public void show(String content,String positiveText,String negativeText,final OnPositiveButtonListener onPositiveButtonListener,final OnNegativeButtonListener onNegativeButtonListener){
        show("温馨提示",content,positiveText,negativeText,onPositiveButtonListener,onNegativeButtonListener);
    }

    /**
     * cancelable(false) stops the back key and outside taps from closing the dialog, so only the
     * two buttons do. Typefaces are applied to the title, content and both buttons once the dialog
     * is built, because the views are read from the built instance.
     */
    public void show(String title,String content,String positiveText,String negativeText,final OnPositiveButtonListener onPositiveButtonListener,final OnNegativeButtonListener onNegativeButtonListener){
        materialDialog = new MaterialDialog.Builder(mContext)
                .title(title)
                .titleColor(mContext.getResources().getColor(R.color.black))
                .content(content)
                .contentColor(mContext.getResources().getColor(R.color.c_text_black))
                .positiveText(positiveText)
                .positiveColor(mContext.getResources().getColor(R.color.red))
                .negativeText(negativeText)
                .negativeColor(mContext.getResources().getColor(R.color.c_text_grey))
                .cancelable(false)
                .build();
        TextView tvTitle = materialDialog.getTitleView();
        TextView tvContent = materialDialog.getContentView();
        MDButton mdPositiveButton = materialDialog.getActionButton(DialogAction.POSITIVE);
        MDButton mdNegativeButton = materialDialog.getActionButton(DialogAction.NEGATIVE);
        SetTypefaceUtils.setContentTypeface(tvTitle,tvContent,mdPositiveButton,mdNegativeButton);
        // Each button callback dismisses the dialog before calling the listener, so the listener
        // receives an already dismissed dialog. A null listener leaves the click as a plain
        // dismiss. Callbacks are set on the built dialog's builder, not in the chain above.
        materialDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if(onPositiveButtonListener != null){
                    onPositiveButtonListener.onPositive(dialog);
                }
            }
        });
        materialDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if(onNegativeButtonListener != null){
                    onNegativeButtonListener.onNegative(dialog);
                }
            }
        });
        materialDialog.show();
    }

    /**
     * Returns false before the first show; after that it reflects only the most recently built
     * dialog.
     */
    public boolean isShowing(){
        return materialDialog != null && materialDialog.isShowing();
    }

    public interface OnPositiveButtonListener{
        void onPositive(MaterialDialog dialog);
    }

    public interface OnNegativeButtonListener{
        void onNegative(MaterialDialog dialog);
    }
}
