/*
 * Shows the payment-password layout with no bound views, click handling or data loading.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;

import com.renrorio.huijia.R;

public class ModifyPayPwdActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pay_password);
	}
}
