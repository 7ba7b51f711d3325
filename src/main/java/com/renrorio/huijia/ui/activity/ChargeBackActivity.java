/*
 * Lets a user choose one charge-back reason tag, type an explanation and submit the order
 * cancellation. onCreate reads the order number, kitchen phone, call text and kitchen id from the
 * intent, then asks OrderControl for the reason tags. getChargeBackTagsCallBack later builds the
 * tag views from the result stored in mModel. Tag clicks and text edits share tvPreCheckedTag and
 * recolor the submit button through updateSubmitTV. Submitting validates the input and shows an
 * action sheet offering a call or confirmation; on success, chargeBackCallBack posts update events
 * and closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.OrderControl;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.ChargeBackTagList;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.PhoneManager;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.ActionSheet;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @name ChargeBackActivity
 * @comment 申请退单页
 *
 */
public class ChargeBackActivity extends BaseActivity<OrderControl> {

    /** 灰色字体 */
    private final static int COLOR_GRAY = Color.parseColor("#D0D0D0");
    /** 红色字体 */
    private final static int COLOR_RED = Color.parseColor("#ea4d45");

    /** 返回按钮 */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /** 提交按钮 */
    @Bind(R.id.tv_submit)
    HJTextView tvSubmit;
    /** 电话按钮 */
    @Bind(R.id.iv_call)
    ImageView ivCall;
    /** 退单原因列表 */
    @Bind(R.id.fl_complaint_tags)
    FlowView flChargeBackTags;
    /** 补充内容输入框 */
    @Bind(R.id.et_additional_content)
    EditText etAdditionalContent;
    /** 补充内容字数 */
    @Bind(R.id.tv_complaint_content_count)
    HJTextView tvContentCount;
    private ProgressDialog pdThreePartyServices;

    /**
     * Reason tags from the server: set in getChargeBackTagsCallBack and read by fillData.
     */
    private ChargeBackTagList mChargeBackTagList;
    /** 退单原因标签 TV 队列 */
    private List<TextView> mTagTvList;
    /** 订单号 */
    private String mOrderNo;
    /** 商家电话号码 */
    private String mKitchenPhone;
    /** 商家打电话的文案 */
    private String mTelMsg;
    /** 商家ID */
    private int mKitchenId;
    /** 上一次选中的退单原因 TV,变灰上一次选中的 TV */
    private TextView tvPreCheckedTag;
    /** 补充的退单原因 */
    private String mAppendCause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeback);
        // Binding must follow setContentView so the views exist, and must precede initView and
        // initListener, which use the bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        pdThreePartyServices = new ProgressDialog(this);
        pdThreePartyServices.setCancelable(false);
        pdThreePartyServices.setMessage("正在建立三方通话...");

        SetTypefaceUtils.setContentTypeface(etAdditionalContent);
    }

    private void initData() {
        mTagTvList = new ArrayList<>();

        mOrderNo = getIntent().getStringExtra("order_no");
        mKitchenPhone = getIntent().getStringExtra("phone");
        mTelMsg = getIntent().getStringExtra("tel_msg");
        // Falls back to 0 when the intent carries no kitchen_id.
        mKitchenId = getIntent().getIntExtra("kitchen_id", 0);

        // With no network the tags are never requested, so no tag can be chosen and validation
        // cannot pass.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            showToast("网络错误");
        } else {
            mControl.getChargeBackTags();
        }
    }

    private void initListener() {

        etAdditionalContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Uses the untrimmed length, so spaces alone give count > 0 here, while
                // validateCheck trims before it checks.
                int count = etAdditionalContent.getText().toString().length();
                boolean isChecked = tvPreCheckedTag != null && tvPreCheckedTag.isSelected();
                updateSubmitTV(isChecked, count);

                // Shows the remaining characters out of 500; for example, 120 typed characters
                // display "380字". The value drops below zero only if more than 500 characters can
                // be entered.
                count = 500 - count;
                tvContentCount.setText(count + "字");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_call})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The ids match the three views that the binder wires to this method.
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:
                showSubmitDialog();
                break;

            case R.id.iv_call:
                callKitchen();
                break;
        }
    }

    /** 点击提交退单原因，提示用户“ActionSheet” */
    private void showSubmitDialog() {

        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            showToast("网络错误");
        } else {

            // validateCheck also stores the trimmed text in mAppendCause, which sumbit reads, so
            // submission has to pass through this check first.
            if (validateCheck()) {
                ActionSheet.Builder builder = ActionSheet.createBuilder(mContext, true, getSupportFragmentManager());
                builder.setOtherTextViewTitles("家厨已经确认了您的订单，可能正在制作美食，如果您需要取消订单，请及时联系家厨协商", "立即联系家厨协商", "提交，已与家厨达成一致");
                builder.setCancelTextViewTitle("暂不提交");
                builder.setCancelableOnTouchOutside(true);
                builder.setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onOtherTextViewClick(ActionSheet is, int choice) {
                        // Only choices 1 and 2 act; any other index is ignored.
                        switch (choice) {

                            case 1:
                                callKitchen();
                                break;

                            case 2:
                                sumbit();
                                break;

                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                });
                builder.show();
            }
        }
    }

    private boolean validateCheck() {

        boolean validate = false;

        mAppendCause = etAdditionalContent.getText().toString().trim();

        // The checks run in order: a tag is selected, then the text is non-empty, then it contains
        // no emoji. The first failing check shows its toast and the method returns false.
        if (tvPreCheckedTag == null || !tvPreCheckedTag.isSelected()) {
            // 没有选择退单原因
            showToast("请选择退单原因");
        } else if (TextUtils.isEmpty(mAppendCause)) {
            // 没有填写退单原因
            showToast("请填写退单理由");
        } else if (!TextUtils.isEmpty(mAppendCause) && mAppendCause.length() != Util.filterEmoji(mAppendCause).length()) {
            // 输入表情
            showToast("请勿输入表情");
        } else {

            validate = true;

        }

        return validate;
    }

    /** 提交退单原因 */
    private void sumbit() {
        // Joins the tag and the text with a comma; for example, tag "Late" and text "too slow"
        // send "Late,too slow". This relies on tvPreCheckedTag being non-null, which validateCheck
        // guaranteed.
        String chargeBackMsg = tvPreCheckedTag.getText().toString() + (TextUtils.isEmpty(mAppendCause) ? "" : "," + mAppendCause);
        mControl.chargeBack(mOrderNo, chargeBackMsg);
    }

    /** 打电话给商家 */
    public void callKitchen() {
        // Calls when either the phone number or the call text is present, and hands PhoneManager
        // both of them along with the kitchen id.
        if (!TextUtils.isEmpty(mKitchenPhone) || !TextUtils.isEmpty(mTelMsg)) {
            PhoneManager.build(this).callKitchen(mKitchenId,mKitchenPhone, mTelMsg);
        }
    }

    /** 填充退单原因布局 */
    private void fillData() {
        // Clears only mTagTvList; views already added to flChargeBackTags stay there.
        mTagTvList.clear();

        for (final ChargeBackTagList.ChargeBackTag item : mChargeBackTagList.list) {
            View textTagView = View.inflate(mContext, R.layout.item_complaint, null);
            final TextView tv = (TextView) textTagView.findViewById(R.id.tv_complaint_item);
            tv.setText(item.getTag());
            tv.setSelected(false);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping the current tag toggles it. Tapping another tag deselects the
                    // previous one and selects the new one, so at most one tag is selected. For
                    // example, with A selected, tapping B turns A off and B on; tapping B again
                    // turns B off.
                    if (v == tvPreCheckedTag) {
                        boolean isChecked = tvPreCheckedTag.isSelected();
                        tvPreCheckedTag.setSelected(!isChecked);

                        updateSubmitTV(!isChecked, etAdditionalContent.getText().length());
                    } else {
                        if (tvPreCheckedTag != null)
                            tvPreCheckedTag.setSelected(false);

                        updateSubmitTV(true, etAdditionalContent.getText().length());
                        tv.setSelected(true);
                    }
                    // The tapped tag is recorded even when it was just deselected, which is why
                    // other code checks isSelected as well as null.
                    tvPreCheckedTag = tv;
                }
            });

            mTagTvList.add(tv);
            flChargeBackTags.addView(textTagView);
        }
    }

    /** 根据选项和内容的情况，变灰或者变红提交按钮 */
    private void updateSubmitTV(boolean isChecked, int count) {
        // Red only with a selected tag and at least one character: (true, 0) gives gray and (true,
        // 3) gives red.
        boolean validate = isChecked && count > 0;

        tvSubmit.setTextColor(validate ? COLOR_RED : COLOR_GRAY);

    }

    // ************************ 网络处理 ******************************** //
    public void getChargeBackTagsCallBack() {
        // Reads the tag result that was stored under this key before this callback runs; null
        // means the request produced nothing.
        BaseTypeEntity<ChargeBackTagList> baseMessage = (BaseTypeEntity<ChargeBackTagList>) mModel.get("EXTRA_KEY_GET_CHARGE_BACK_TAGS");
        if (baseMessage == null) {
            showToast("获取数据失败，请检查网络");
        } else {
            Logger.e(baseMessage.toString());
            // The data is used only when StewardUtil.dealBaseMessage returns false.
            if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
                mChargeBackTagList = baseMessage.data;

                if (mChargeBackTagList != null && !mChargeBackTagList.isEmpty()) {
                    fillData();
                } else {
                    showToast("获取数据失败，请检查网络");
                }
            }
        }
    }

    public void chargeBackCallBack() {
        BaseEntity baseMessage = (BaseEntity) mModel.get("EXTRA_KEY_CHARGE_BACK");
        // A null result does nothing: no toast is shown and the screen stays open.
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage(this, baseMessage)) {
                showToast(baseMessage.getMsg());
                // Posts two update events on the default EventBus for subscribers that match these
                // type strings, then closes the screen.
                EventBus.getDefault().post(new EventEntity("type_update_order_status"));
                EventBus.getDefault().post(new EventEntity("type_update_my_order"));
                finish();
            }
        }
    }

}
