/*
 * Shows one user's profile (avatar, name, masked phone, sex, age and occupation) from values the
 * starting Intent carries, with no request of its own. onCreate sets the layout, finds and styles
 * the views in init, then fills them in getIntentData and wires the back button, which finishes
 * the screen. A missing age or occupation shows the placeholder "未填写" and a missing phone shows
 * "暂无". HJClickAgent page start and end calls bracket each visible period in onResume and onPause.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.RoundImageView;

import org.apache.commons.lang3.StringUtils;

public class HJUserDetailActivity extends BaseActivity {
    private LinearLayout llBack;
    private RoundImageView rivImg;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvWork;
    private TextView tvTitle;
    private TextView tvSexTitle;
    private TextView tvAgeTitle;
    private TextView tvWorkTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_user_detail);
        // init must run first, because getIntentData writes into the view fields that init
        // assigns; swapping them would dereference null fields.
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
        tvTitle = (TextView)findViewById(R.id.i_tv_user_detail_title);
        tvSexTitle = (TextView)findViewById(R.id.i_tv_user_detail_sex_title);
        tvAgeTitle = (TextView)findViewById(R.id.i_tv_user_detail_age_title);
        tvWorkTitle = (TextView)findViewById(R.id.i_tv_user_detail_work_title);
        // contentTf and titleTf come from the base class; values get the content face and names
        // and labels the title face.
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
     * 获取上一个页面的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String user_img = intent.getStringExtra("user_img");
        String user_name = intent.getStringExtra("user_name");
        String phone = intent.getStringExtra("phone");
        String sex = intent.getStringExtra("sex");
        String age = intent.getStringExtra("age");
        String work = intent.getStringExtra("work");
        // user_id falls back to 0 when the extra is absent, and that 0 is still passed on below as
        // "0".
        int user_id = intent.getIntExtra("user_id", 0);

        mImageLoader.displayImage(user_img, rivImg, ImageLoaderUtils.mRoundOptions);
        tvName.setText(user_name);
        tvSex.setText(sex);
        // StringUtils.isEmpty is true for both null and "", so an age extra that is missing or
        // blank shows the placeholder.
        tvAge.setText(StringUtils.isEmpty(age)?"未填写":age);
        tvWork.setText(StringUtils.isEmpty(work)?"未填写":work);
        String phoneStr;
        // Keeps the first 3 and last 4 characters, so "13812345678" becomes "138****5678". A value
        // of 7 characters or fewer is shown as "****" only.
        if (!StringUtil.isEmpty(phone)) {
            // The length > 7 test keeps both substrings in range; an 8-character value "12345678"
            // gives "123" and "5678", so "123****5678".
            String pre_phone = phone.length() > 7 ? phone.substring(0, 3) : "";
            String last_phone = phone.length() > 7 ? phone.substring(phone.length() - 4) : "";
            phoneStr = pre_phone + "****" + last_phone;

        } else {
            // Reached when StringUtil.isEmpty reports the phone as empty, which includes an extra
            // that was never set.
            phoneStr = "暂无";
        }

        tvPhone.setText(phoneStr);

        // The int id becomes a string by concatenation, e.g. 42 gives "42"; the other five string
        // arguments are empty.
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "KitchenStory", "", "", "", "", "", user_id+"");
        sUtils.getShowDialog();
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each click is first passed to NBSEventTrace, then the back id finishes, and every click,
        // back included, still reaches super.onClick.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.i_ll_user_detail_back:
                finish();
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        // The page name must match the one given to onPageEnd in onPause so the two calls pair up.
        HJClickAgent.onPageStart("HJUserDetailActivity");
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
