/*
 * Shows coupons on two tabs paired with a ViewPager fed by CouponTabLayoutAdapter. When the passed
 * CouponParams marks an order, it hides the tabs and divider and titles the page from the
 * adapter's TITLES by index. onCreate binds views first; initData then reads the intent, builds
 * the adapter and may request the coupon rule URL, and initView uses that adapter for the tab
 * views. getJumpUrlCallBack reads the URL result from mModel and decides whether the rule text is
 * shown, and tapping that text opens HJHtmlActivity with the URL.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CouponTabLayoutAdapter;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.JumpUrl;
import com.renrorio.huijia.model.params.CouponParams;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

public class CouponActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.ll_coupon_back)
    LinearLayout llCouponBack;
    @Bind(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @Bind(R.id.tv_coupon_rule)
    TextView tvCouponRule;
    @Bind(R.id.tl_tabs)
    TabLayout tlTabs;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    @Bind(R.id.divider)
    View divider;

    /**
     * Built in initData and read by initView, so initData must run first.
     */
    private CouponTabLayoutAdapter mTabAdapter;
    /**
     * The tab views are set only outside order mode and stay null otherwise, which is why
     * setTabsAlertIconVisibility checks isOrder first.
     */
    private View tab0View;
    private View tab1View;
    /**
     * Null until getJumpUrlCallBack gets a successful result.
     */
    private String jumpUrl;
    public CouponParams mCouponParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_v2);
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Without the extra, defaults with order false are used, so the tabbed layout is shown.
        mCouponParams = (CouponParams) getIntent().getSerializableExtra("couponParams");
        if (mCouponParams == null) {
            mCouponParams = new CouponParams();
            mCouponParams.setOrder(false);
        }
        if (mCouponParams.isOrder()) {
            // hide tabLayout and divider
            tlTabs.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // change title
            if (mCouponParams.getIndex() == 0) {
                tvCouponTitle.setText(CouponTabLayoutAdapter.TITLES[0]);
            } else {
                tvCouponTitle.setText(CouponTabLayoutAdapter.TITLES[1]);
            }
            // get jump url
            if (mCouponParams.getIndex() == 0) {
                // Only index 0 with a logged-in user requests the rule URL; every other case
                // leaves jumpUrl unset.
                if (isLogin()) {
                    mControl.getJumpUrl("CouponRuleDescription");
                } else {
                    clearPhoneNumandToken(true);
                }
            }

            ShowActivityUtils sUtils = new ShowActivityUtils(this, "CouponList", "", "", "", "", "" ,"");
            sUtils.getShowDialog();
        }
        // set pager
        mTabAdapter = new CouponTabLayoutAdapter(this, mCouponParams, getSupportFragmentManager());
        vpContainer.setAdapter(mTabAdapter);
    }

    public void getJumpUrlCallBack() {
        //获取优惠券规则返回
        JumpUrl entity = mModel.get(1);
        // On a missing result or a non-zero code nothing changes, so tvCouponRule keeps whatever
        // visibility it had.
        if (entity != null && entity.getCode() == 0) {
            jumpUrl = entity.getData().getJump_url();
            if (!TextUtils.isEmpty(jumpUrl)) {//有数据的时候显示按钮，没有的时候就隐藏按钮
                tvCouponRule.setVisibility(View.VISIBLE);
            } else {
                tvCouponRule.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        setTitleTypeface(tvCouponTitle);
        setContentTypeface(tvCouponRule);
        if (!mCouponParams.isOrder()) {
            TabLayout.Tab tab0 = tlTabs.newTab();
            TabLayout.Tab tab1 = tlTabs.newTab();
            tab0View = mTabAdapter.getTabView(0, false);
            tab1View = mTabAdapter.getTabView(1, false);
            tab0.setCustomView(tab0View);
            tab1.setCustomView(tab1View);
            tlTabs.addTab(tab0);
            tlTabs.addTab(tab1);
        }
        // Swiping the pager moves the tab indicator, and choosing a tab moves the pager through
        // the super call, so the two stay in step.
        vpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabs));
        tlTabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContainer) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the unavailable-coupon tab; the keyboard is hidden before super
                // switches the pager to it.
                if (tab.getPosition() == 1) { // 不可用优惠券
                    KeyBoardUtil.hideKeyboard(CouponActivity.this);
                }
                super.onTabSelected(tab);
            }
        });
    }

    private void initListener() {
        llCouponBack.setOnClickListener(this);
        tvCouponRule.setOnClickListener(this);
    }

    /**
     * 设置是否生成提示图标
     * @param isAvailableAlert  可用优惠券是否生成alert icon
     * @param isUnavailableAlert    不可用优惠券是否生成alert icon
     */
    public void setTabsAlertIconVisibility(boolean isAvailableAlert, boolean isUnavailableAlert) {
        if (!mCouponParams.isOrder()) {
            // INVISIBLE rather than GONE keeps the icon's space in each tab view, so the tab
            // layout does not shift.
            ButterKnife.findById(tab0View, R.id.iv_alert).setVisibility(isAvailableAlert ? View.VISIBLE : View.INVISIBLE);
            ButterKnife.findById(tab1View, R.id.iv_alert).setVisibility(isUnavailableAlert ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_coupon_back: // 返回
                // The caller receives result code 5005 when this screen is closed through the
                // ll_coupon_back area.
                setResult(5005);
                finish();
                break;
            case R.id.tv_coupon_rule:
                //优惠券代金券选择规则展现
                HJClickAgent.onEvent(mContext, "FavourRule");
                Intent ruleInfoPage = new Intent(mContext, HJHtmlActivity.class);
                ruleInfoPage.putExtra("url", jumpUrl);
                startActivity(ruleInfoPage);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Page tracking starts before super.onResume and ends before super.onPause, both under the
        // name HJCouponActivity.
        HJClickAgent.onPageStart("HJCouponActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJCouponActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
