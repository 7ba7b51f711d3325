// Stand-in for NetworkBench (Tingyun) com.networkbench.agent.impl.instrumentation.NBSEventTrace:
// the click/touch hooks its build plugin inserted; nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public class NBSEventTrace {
    public static void onClickEvent(View view) {}
    public static void onTouchEvent(View view, MotionEvent event) {}
}
