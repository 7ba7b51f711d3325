/*
 * Shows a user's profile from values passed in the launching Intent and reports page start and end
 * to HJClickAgent. onCreate binds the views and fonts in init and then fills them in
 * getIntentData, which must run after init because it writes into those views. Empty age and work
 * fall back to a placeholder, the phone number is shown masked, and the back control closes the
 * screen.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户详情界面
 */
public class HJUserDetailActivity extends HJBaseActivity {
	
	private RoundImageView rivImg;
	private TextView tvTitle, tvName, tvPhone, tvSexTitle, tvSex, tvAgeTitle, tvAge, tvWorkTitle, tvWork;
	private LinearLayout llBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_user_detail);
		init();
		getIntentData();
		setListener();
	}

	private void init() {
		llBack = (LinearLayout) findViewById(R.id.i_ll_user_detail_back);
		rivImg = (RoundImageView) findViewById(R.id.i_riv_user_detail_img);
		tvName = (TextView) findViewById(R.id.i_tv_user_detail_name);
		tvPhone = (TextView) findViewById(R.id.i_tv_user_detail_phone);
		tvSex = (TextView) findViewById(R.id.i_tv_user_detail_sex);
		tvAge = (TextView) findViewById(R.id.i_tv_user_detail_age);
		tvWork = (TextView) findViewById(R.id.i_tv_user_detail_work);
		tvTitle = (TextView) findViewById(R.id.i_tv_user_detail_title);
		tvSexTitle = (TextView) findViewById(R.id.i_tv_user_detail_sex_title);
		tvAgeTitle = (TextView) findViewById(R.id.i_tv_user_detail_age_title);
		tvWorkTitle = (TextView) findViewById(R.id.i_tv_user_detail_work_title);
		
		tvAge.setTypeface(contentTf);
		tvName.setTypeface(titleTf);
		tvPhone.setTypeface(contentTf);
		tvSex.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		tvAgeTitle.setTypeface(titleTf);
		tvSexTitle.setTypeface(titleTf);
		tvWork.setTypeface(contentTf);
		tvWorkTitle.setTypeface(titleTf);
	}
	

	/**
	 * Every value comes from Intent extras; a missing string extra reads as null and a missing
	 * user_id reads as 0.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		String user_img = intent.getStringExtra("user_img");
		String user_name = intent.getStringExtra("user_name");
		String phone = intent.getStringExtra("phone");
		String sex = intent.getStringExtra("sex");
		String age = intent.getStringExtra("age");
		String work = intent.getStringExtra("work");
		int user_id = intent.getIntExtra("user_id", 0);
		
		mImageLoader.displayImage(user_img, rivImg,
				mRoundOptions);
		tvName.setText(user_name);
		tvSex.setText(sex);
		// Empty age or work, null or "", is replaced by "未填写" so those rows are never blank; name
		// and sex get no fallback.
		if (StringUtils.isEmpty(age)) {
			age = "未填写";
		}
		tvAge.setText(age);
		if (StringUtils.isEmpty(work)) {
			work = "未填写";
		}
		tvWork.setText(work);
		String phoneStr;
		// A null or empty phone shows "暂无" instead of a masked number.
		if(!StringUtil.isEmpty(phone)){
			// Keeps the first 3 and last 4 characters, so 13812345678 becomes 138****5678. A
			// value of 7 characters or fewer is shown as "****" only.
			String pre_phone = phone.length() > 7 ? phone.substring(0, 3) : "";
			String last_phone = phone.length() > 7 ? phone.substring(phone.length() - 4) : "";
			phoneStr = pre_phone+"****"+last_phone;
		}else{
			phoneStr = "暂无";
		}
		tvPhone.setText(phoneStr);
		
		// Built with the page key "KitchenStory" and the user id as a string, which is "0" when no
		// id was passed, and then getShowDialog is called.
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "KitchenStory", "", "", "", "", "", user_id+"");
		sUtils.getShowDialog();
	}

	private void setListener() {
		llBack.setOnClickListener(this);
	}
	
	/**
	 * Only the back control is registered in setListener; after handling its id the click still
	 * goes to the base class.
	 */
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_ll_user_detail_back:
			finish();
			break;
			
		}
		super.onClick(view);
	}
	

	@Override
	protected void onResume() {
		// Page start is reported before super.onResume, and page end before super.onPause, under
		// the same page name so the two calls pair up.
		HJClickAgent.onPageStart("HJUserDetailActivity"); // 手动统计页面
		HJClickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJUserDetailActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	
}
