/*
 * Displays a message passed in the intent extra content and closes when the close icon is tapped.
 * init finds the views by id after setContentView. getIntentStatus must come after init because it
 * writes into tvContent.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.SetTypefaceUtils;

public class HJBroadCastActivity extends BaseActivity {
	private TextView tvTitle, tvContent;
	private ImageView ivClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_show_broadcast_activity);
		init();
		getIntentStatus();
		setListener();
	}

	private void init() {
		tvTitle = (TextView) findViewById(R.id.i_tv_show_broadcast_title);
		tvContent = (TextView) findViewById(R.id.i_tv_show_broadcast_content);
		ivClose = (ImageView) findViewById(R.id.i_iv_show_broadcast_close);
		// Applies the content typeface to both the title and the content views.
		SetTypefaceUtils.setContentTypeface(tvTitle, tvContent);
	}

	private void getIntentStatus() {
		// A missing extra gives null here, and that null is passed on to setText.
		String content = getIntent().getStringExtra("content");
		tvContent.setText(content);
	}

	private void setListener() {
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				finish();
			}
		});
	}
}
