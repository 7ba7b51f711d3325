/*
 * Declares six callbacks for Activity lifecycle stages, create through destroy.
 */
package com.framework.proxy.common;

public interface IActivityLifecycle {

	public void onCreate();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestory();

}
