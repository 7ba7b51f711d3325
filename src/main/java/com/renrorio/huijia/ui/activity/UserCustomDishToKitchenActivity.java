/*
 * Screen for filling in a custom dish request. onCreate inflates the layout, binds the view
 * fields, registers with the default EventBus and then calls three init hooks in a fixed order.
 * The fields are filled in by the matching ViewBinder, which is why they carry no access modifier.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.view.FlowView;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:自定义点单-填写定制需求页面
 */
public class UserCustomDishToKitchenActivity extends BaseActivity<SingleControl>{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.civ_img)
    CircularImageView mCivImg;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.view_line)
    View mViewLine;
    /**
     * This field is bound to the custom_dish_name input. Go by the id, not the field name, to know
     * which input it holds.
     */
    @Bind(R.id.custom_dish_name)
    EditText mIEtUserCallBackPhone;
    @Bind(R.id.custom_dish_details)
    EditText mIEtUserCallbackEdit;
    @Bind(R.id.fl_tag)
    FlowView mFlTag;
    @Bind(R.id.tv_text)
    TextView mTvText;
    @Bind(R.id.tv_yuan)
    TextView mTvYuan;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @Bind(R.id.tv_address_recommend)
    TextView mTvAddressRecommend;
    @Bind(R.id.iv_address_angle)
    ImageView mIvAddressAngle;
    @Bind(R.id.tv_address_where)
    TextView mTvAddressWhere;
    @Bind(R.id.tv_address_tip)
    TextView mTvAddressTip;
    @Bind(R.id.rl_address_title)
    RelativeLayout mRlAddressTitle;
    @Bind(R.id.tv_address_name)
    TextView mTvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_address_content)
    RelativeLayout mRlAddressContent;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.tv_eat_time_title)
    TextView mTvEatTimeTitle;
    @Bind(R.id.tv_eat_time)
    TextView mTvEatTime;
    @Bind(R.id.tv_eat_time_tip)
    TextView mTvEatTimeTip;
    @Bind(R.id.tv_eat_time_gray)
    TextView mTvEatTimeGray;
    @Bind(R.id.ll_eat_time)
    LinearLayout mLlEatTime;
    @Bind(R.id.costom_layout)
    LinearLayout mCostomLayout;
    @Bind(R.id.view_placeholder_top)
    View mViewPlaceholderTop;
    @Bind(R.id.tv_picc)
    TextView mTvPicc;
    @Bind(R.id.ll_picc)
    LinearLayout mLlPicc;
    @Bind(R.id.tv_need_pay)
    TextView mTvNeedPay;
    @Bind(R.id.tv_need_pay_money)
    TextView mTvNeedPayMoney;
    @Bind(R.id.tv_benefit_money)
    TextView mTvBenefitMoney;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before ButterKnife.bind, because binding searches the content view for
        // every @Bind id and would throw on an empty hierarchy.
        setContentView(R.layout.activity_custom_dish_order_layout);
        ButterKnife.bind(this);
        // Registration follows binding, so the view fields are set before this activity joins the
        // default bus.
        EventBus.getDefault().register(this);
        // The three hooks run in this order, after binding, so each can rely on non-null view
        // fields.
        initView();
        initData();
        initListener();
    }
    private void initView() {

    }
    /**
     * This runs after initView, so anything initView sets up is already in place here.
     */
    private void initData() {

    }
    /**
     * This runs last in onCreate, after the views and data hooks have run.
     */
    private void initListener() {

    }
}
