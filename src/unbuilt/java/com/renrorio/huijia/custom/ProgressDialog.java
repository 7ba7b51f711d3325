/*
 * Extends the platform progress dialog with an optional timeout. When the dialog starts with a
 * nonzero timeout, a Timer fires once after that many milliseconds and sends a message to a
 * Handler tied to the creating thread's looper. handleMessage then notifies the listener and
 * dismisses the dialog. onStop cancels the timer so a dialog closed early never fires.
 */
package com.renrorio.huijia.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialog  extends android.app.ProgressDialog implements Handler.Callback {

    public static final String TAG = "ProgressDialog";

    private long mTimeOut = 0;
    private TimeOutListener mTimeOutListener = null;
    private Timer mTimer = null;
    private Handler mHandler = new Handler(this);

    public ProgressDialog(Context context) {
        super(context);
    }
    /**
     * 设置超时时间及超时回调
     */
    public void setTimeOut(long t, TimeOutListener timeOutListener) {
        mTimeOut = t;
        // A null listener keeps any earlier listener, while the timeout is still replaced.
        if (timeOutListener != null) {
            mTimeOutListener = timeOutListener;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (0 != mTimeOut) {
            mTimer = new Timer();
            TimerTask timerTast = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so it hands off through the
                    // Handler and dismiss runs on the looper thread instead.
                    final Message msg = mHandler.obtainMessage();
                    mHandler.sendMessage(msg);
                }
            };
            mTimer.schedule(timerTast, mTimeOut);
        }
    }

    public static ProgressDialog createProgressDialog(final Context context, long timeOut, TimeOutListener timeOutListener) {
        final ProgressDialog progressDialog = new ProgressDialog(context);

        // With a zero timeout mTimeOut stays 0, so onStart schedules no timer.
        if (0 != timeOut) {
            progressDialog.setTimeOut(timeOut, timeOutListener);
        }
        return progressDialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mTimeOutListener != null) {
            mTimeOutListener.onTimeOut(this);
        }
        dismiss();
        return false;
    }

    public interface TimeOutListener {
        public void onTimeOut(ProgressDialog dialog);
    }
}
