/*
 * Handles push broadcasts by passing each intent and its context to a new MessageHandler, created
 * for every broadcast.
 */
package com.renrorio.huijia.control.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义极光推送Receiver
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageHandler handler = new MessageHandler();
        handler.recieveMessage(context, intent);
    }


}
