/*
 * Declares one refresh callback carrying an int type and a Bundle.
 */
package com.framework.proxy.common;

import android.os.Bundle;

/**
 * 原子执行刷新Handler接口，所有的Activity都可实现该接口
 *
 */
public interface IRefreshBack {

	public void onRefresh(int type, Bundle bundle);
}
