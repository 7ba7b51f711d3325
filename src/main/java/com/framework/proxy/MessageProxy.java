/*
 * Bridges a control and the object that owns it (activity, fragment, adapter or plain object)
 * through a Handler on the main looper. Controls queue UI messages, which handleMessage turns into
 * a toast or into a reflective call of a no-argument method on the owner. execute runs an
 * @AsyncAtomMethod body on ControlFactory's thread pool, with an optional progress dialog.
 * onDestroy sets a flag, read by the send methods, the message handler and the dialog code, and
 * clears the queue; nothing sets the flag back.
 */
package com.framework.proxy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.proxy.handler.IContext;
import com.framework.util.ToastTip;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Carries a control's messages to its screen (activity, fragment, adapter or object) on the UI
 * thread: a toast message shows a toast, a method message calls the screen's method of that name.
 * After onDestroy nothing more reaches the screen.
 */
public class MessageProxy implements Handler.Callback {

	private final Object mTarget;
	/**
	 * The Handler is built with this proxy as its callback, so every message reaches handleMessage
	 * on the main thread, whichever thread sent it.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
	/**
	 * volatile because worker threads read it in sendMessage, while onDestroy writes it from the
	 * owner's lifecycle.
	 */
	private volatile boolean isDestroyed = false;

	public MessageProxy(Object target) {
		mTarget = target;
	}

	public Message obtionMessage(int what) {
		return mHandler.obtainMessage(what);
	}

	public void sendMessage(Message message) {
		if (!isDestroyed) {
			mHandler.sendMessage(message);
		}
	}

	public void sendMessageDelay(Message message, long delayMillis) {
		if (!isDestroyed) {
			mHandler.sendMessageDelayed(message, delayMillis);
		}
	}

	/** Drops the messages still queued; posted runnables and dialogs stay. */
	public void clearAllMessage() {
		mHandler.removeMessages(MessageArg.WHAT.UI_MESSAGE);
	}

	public void postRunnable(Runnable runnable) {
		mHandler.post(runnable);
	}

	public void postRunnableDelay(Runnable runnable, long delayMillis) {
		mHandler.postDelayed(runnable, delayMillis);
	}

	public void removeCallBack(Runnable runnable) {
		mHandler.removeCallbacks(runnable);
	}

	public void onDestroy() {
		isDestroyed = true;
		// A null token removes every pending message and runnable, including a queued dialog
		// dismissal; the flag set first stops later send calls from queuing.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Runs an @AsyncAtomMethod body on a worker thread, with a progress dialog on the screen while
	 * it runs when the annotation asks for one.
	 */
	public void execute(AsyncAtomMethod atom, final Callable<?> body) {
		final boolean withDialog = atom.withDialog() || atom.withCancelableDialog();
		// A one-slot array lets the UI runnable that creates the dialog and the worker's dismiss
		// runnable share one reference; it stays null when no dialog was shown.
		final ProgressDialog[] dialog = new ProgressDialog[1];
		if (withDialog) {
			final String text = atom.withMessage();
			final boolean cancelable = atom.withCancelableDialog();
			runOnUi(new Runnable() {
				@Override
				public void run() {
					Context context = getContext();
					// No dialog is shown once the proxy is destroyed, or when the owner's context
					// is not an Activity that is still running, e.g. an adapter given an
					// application context.
					if (isDestroyed || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
						return;
					}
					dialog[0] = new ProgressDialog(context);
					dialog[0].setMessage(text);
					dialog[0].setCancelable(cancelable);
					dialog[0].setCanceledOnTouchOutside(false);
					dialog[0].show();
				}
			});
		}
		ControlFactory.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					body.call();
				} catch (Exception e) {
					Log.e("MessageProxy", "async method failed", e);
				} finally {
					if (withDialog) {
						// Dismissal is posted after the body ends, whether it returned or threw.
						// show was either run at once on the main thread or queued earlier on this
						// same handler, so the dismissal runs after it.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (dialog[0] != null && dialog[0].isShowing()) {
									dialog[0].dismiss();
								}
							}
						});
					}
				}
			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (isDestroyed || msg.what != MessageArg.WHAT.UI_MESSAGE) {
			return false;
		}
		if (msg.arg1 == MessageArg.ARG1.TOAST_MESSAGE) {
			if (msg.obj instanceof Integer) {
				// An Integer obj is taken as a string resource id and resolved through the owner's
				// context.
				ToastTip.show(getContext().getString((Integer) msg.obj));
			} else {
				ToastTip.show(String.valueOf(msg.obj));
			}
		} else if (msg.arg1 == MessageArg.ARG1.CALL_BACK_METHOD && msg.obj != null) {
			callMethod((String) msg.obj);
		}
		return true;
	}

	private void callMethod(String name) {
		// Walks up from the owner's class, so a private method declared in a base class is still
		// found; the first class that declares the name wins.
		for (Class<?> c = mTarget.getClass(); c != null; c = c.getSuperclass()) {
			Method method;
			try {
				method = c.getDeclaredMethod(name);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				method.setAccessible(true);
				method.invoke(mTarget);
			} catch (InvocationTargetException e) {
				// An exception thrown inside the called method surfaces on the main thread as the
				// cause of a RuntimeException named after the method.
				throw new RuntimeException(name, e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(name, e);
			}
			return;
		}
		Log.w("MessageProxy", mTarget.getClass().getSimpleName() + " has no method " + name);
	}

	private void runOnUi(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mHandler.post(runnable);
		}
	}

	private Context getContext() {
		if (mTarget instanceof Context) {
			return (Context) mTarget;
		} else if (mTarget instanceof Fragment) {
			return ((Fragment) mTarget).getActivity();
		} else if (mTarget instanceof IContext) {
			return ((IContext) mTarget).getContext();
		}
		// Owners that are neither a Context, a Fragment nor an IContext fall back to the
		// framework's app-wide context.
		return com.framework.DroidFramework.getContext();
	}
}
