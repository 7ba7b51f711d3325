/*
 * Dialog button listener that records each click through VdsAgent, then calls PayTask.access$7100
 * on the PayTask reached through its enclosing PayTask$6.
 */
package com.alipay.sdk.app;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PayTask$6$1 implements DialogInterface.OnClickListener {
    final PayTask$6 this$0;

    PayTask$6$1(PayTask$6 outer) {
        this.this$0 = outer;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // The which argument is ignored, so every button of the dialog leads to this same call.
        PayTask.access$7100(this.this$0.this$0);
    }
}
