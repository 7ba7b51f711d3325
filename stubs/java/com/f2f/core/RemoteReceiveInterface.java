// Stand-in for the Oye push client com.f2f.core.RemoteReceiveInterface: the app's handler of pushed messages.
package com.f2f.core;

import android.content.Context;

public interface RemoteReceiveInterface {
    void onReceiveNotify(Context context, String notify, long msgid);
    void onReceiveData(Context context, String data, long msgid);
    void onReceiveBoth(Context context, String notify, String data, long msgid);
}
