/*
 * Single callback delivering an integer code together with a Bundle payload.
 */
package com.renrorio.huijia.framework.proxy.common;

import android.os.Bundle;

public interface IRefreshBack {
    void onRefresh(int what, Bundle msg);
}
