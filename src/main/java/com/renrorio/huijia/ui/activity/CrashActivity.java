/*
 * Shows the text passed in the "exception" intent extra on a plain crash screen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.renrorio.huijia.R;

public class CrashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_crash);
        // Expects the starting intent to carry an extras bundle with an "exception" string.
        String exception = getIntent().getExtras().getString("exception");
        TextView tvException = (TextView) findViewById(R.id.i_tv_exception);
        tvException.setText(exception);
    }
}
