/*
 * Confirms and performs a resend for one chat message: onClick shows a DialogBox, and its resend
 * button deletes the stored row by timestamp, removes the message from the BaseChatActivity and
 * sends the content again. Text, AI text, image uploads and AMR uploads each use their own send
 * method; any other type just closes the dialog.
 */
package com.kf5.sdk.im.adapter.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kf5.sdk.R;
import com.kf5.sdk.im.db.IMSQLManager;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.entity.Upload;
import com.kf5.sdk.im.ui.BaseChatActivity;
import com.kf5.sdk.system.base.BaseClickListener;
import com.kf5.sdk.system.utils.Utils;
import com.kf5.sdk.system.widget.DialogBox;

import java.io.File;
import java.util.Collections;

public class MessageResendListener extends BaseClickListener {

    /**
     * May be null; confirming then only dismisses the dialog.
     */
    private IMMessage mIMMessage;


    public MessageResendListener(Context context, IMMessage imMessage) {
        super(context);
        mIMMessage = imMessage;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Forwards the click to VdsAgent before the dialog is built.
        VdsAgent.onClick(this, view);
        // Exceptions while building or showing the dialog are printed and swallowed; the resend
        // callback runs later, outside this try.
        try {
            DialogBox dialogBox = new DialogBox(context);
            dialogBox.setMessage(context.getString(R.string.kf5_resend_message_hint));
            dialogBox.setLeftButton(context.getString(R.string.kf5_cancel), null);
            dialogBox.setRightButton(context.getString(R.string.kf5_resend), new DialogBox.onClickListener() {
                @Override
                public void onClick(DialogBox dialog) {
                    dialog.dismiss();
                    // Sending needs a BaseChatActivity, so with any other Context the confirm only
                    // closes the dialog.
                    if (context instanceof BaseChatActivity) {
                        if (mIMMessage != null) {
                            BaseChatActivity uiActivity = (BaseChatActivity) context;
                            String type = mIMMessage.getType();
                            // A null type makes this String switch throw NullPointerException.
                            switch (type) {
                                // Text is read before removeMessage so it can be sent again as a
                                // new message after the old row and bubble are gone.
                                case "chat.msg":
                                    IMSQLManager.deleteMessageByTimeStamp(context, mIMMessage.getTimeStamp());
                                    String message = mIMMessage.getMessage();
                                    uiActivity.removeMessage(mIMMessage);
                                    uiActivity.onSendTextMessage(message);
                                    break;
                                // Same sequence as chat.msg, but sent through onSendAITextMessage.
                                case "chat.ai_send":
                                    IMSQLManager.deleteMessageByTimeStamp(context, mIMMessage.getTimeStamp());
                                    String aiMessage = mIMMessage.getMessage();
                                    uiActivity.removeMessage(mIMMessage);
                                    uiActivity.onSendAITextMessage(aiMessage);
                                    break;
                                // A null upload, or one that is neither image nor AMR, leaves
                                // everything as it was.
                                case "chat.upload":
                                    Upload upload = mIMMessage.getUpload();
                                    if (upload != null) {
                                        String uploadType = upload.getType();
                                        if (Utils.isImage(uploadType)) {
                                            IMSQLManager.deleteMessageByTimeStamp(context, mIMMessage.getTimeStamp());
                                            String localPath = upload.getLocalPath();
                                            // An empty local path skips removal and resend.
                                            if (!TextUtils.isEmpty(localPath)) {
                                                uiActivity.removeMessage(mIMMessage);
                                                // The single file is wrapped in a one-element list,
                                                // as onSendImageMessage is given a list.
                                                uiActivity.onSendImageMessage(Collections.singletonList(new File(localPath)));
                                            }
                                        } else if (Utils.isAMR(uploadType)) {
                                            IMSQLManager.deleteMessageByTimeStamp(context, mIMMessage.getTimeStamp());
                                            String localPath = upload.getLocalPath();
                                            if (!TextUtils.isEmpty(localPath)) {
                                                uiActivity.removeMessage(mIMMessage);
                                                // Voice is resent by its path string rather than a
                                                // File.
                                                uiActivity.onSendVoiceMessage(localPath);
                                            }
                                        }
                                    }
                                    break;

                            }
                        }
                    }

                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
