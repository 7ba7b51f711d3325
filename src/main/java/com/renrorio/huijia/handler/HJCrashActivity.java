/*
 * Shows a crash screen: it reads the "exception" string extra from the launching intent and puts
 * it into the text view of the ui_crash layout.
 */
package com.renrorio.huijia.handler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.renrorio.huijia.R;

public class HJCrashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_crash);
		String exception = getIntent().getExtras().getString("exception");
		TextView tv_exception=(TextView)findViewById(R.id.i_tv_exception);
		tv_exception.setText(exception);
	}
	

}
