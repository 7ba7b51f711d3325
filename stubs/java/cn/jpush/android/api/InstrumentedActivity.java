// Stand-in for JPush cn.jpush.android.api.InstrumentedActivity: an Activity base that reported
// activity statistics to JPush; here a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {}
