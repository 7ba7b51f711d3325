/*
 * Order confirmation screen for a custom dish from one kitchen: the user enters a dish name,
 * requirements and price, may pick requirement tags and a tip amount, and chooses a delivery
 * address and serving time. Requests go out through mControl, and the matching *CallBack methods
 * read the answers from mModel by string key. Every change of price, tip, address or time is
 * written into the shared mParams and usually followed by preCheck, whose answer in
 * automadePrecheckCallBack fills fees, the earliest send time and totals. When isPay is set, that
 * same callback instead opens the payment screen if food plus tip meet the kitchen threshold.
 * Address and time choices arrive as EventBus events; registration happens in onCreate and removal
 * in onDestroy.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.util.statusbar.StatusBarCompat;
import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.ConfirmOrderControl;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.ConfirmOrderManager;
import com.renrorio.huijia.model.AddressDataItem;
import com.renrorio.huijia.model.AutomadePreCheck;
import com.renrorio.huijia.model.BestAddress;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.ConfirmOrderTime;
import com.renrorio.huijia.model.ConfirmOrderTimeItem;
import com.renrorio.huijia.model.CustomDishTipFee;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.ServerTime;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.ContainsEmojiEditText2;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.SelectTimeView2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容：	定制菜确认订单页面
 */
public class ConfirmOrderForCustomDishActivity extends BaseActivity<ConfirmOrderControl> {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.civ_img)
    CircularImageView mCivImg;
    @Bind(R.id.tv_content)
    TextView mContent;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.custom_dish_name)
    ContainsEmojiEditText2 mCustomDishName;
    @Bind(R.id.custom_dish_details)
    ContainsEmojiEditText2 mCustomDishDetails;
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
    @Bind(R.id.flowLayout)
    LinearLayout mFlowLayout;
    @Bind(R.id.pb_loading)
    ProgressBar mPbLoading;
    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.ll_distr_list)
    LinearLayout mLlDistrList;
    @Bind(R.id.rl_distr_list)
    RelativeLayout mRlDistrList;
    @Bind(R.id.custom_price)
    ContainsEmojiEditText2 mCustomPrice;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.need_pay_layout)
    RelativeLayout mNeedPayLayout;//起送或者需要支付的layout
    @Bind(R.id.tv_dish_price)
    TextView mDishPrice;  //价格
    @Bind(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @Bind(R.id.tip_fee)
    TextView mTipFee;   //打赏的钱

    /**
     * The time picker is filled with the server's today and next-day dates in getNetTimeCallBack
     * and with slots in getAutomadeTimeListCallBack. It is also handed to the back dialog.
     */
    private SelectTimeView2 mTimeView;
    /**
     * Holds today's date string, derived from the server timestamp rather than the device clock.
     */
    private String dataTime;
    /**
     * The order request is built up step by step by the view handlers and callbacks, then sent to
     * each pre-check and to the payment screen.
     */
    private ConfirmOrderParams mParams;
    private ConfirmOrderManager mManager;
    private String kitchenName, kitchenImgUrl, kitchenExplain;
    private int kitchenId;
    /**
     * Food comes from the price field and tip from the selected tip tag. Delivery and service fees
     * come from the last pre-check; updatePayPrice sums all four.
     */
    private float foodPrice = 0.00f; //饭钱
    private float feePrice = 0.00f;  //打赏的钱
    private float distrPrice = 0.00f; //配送费
    private float servicePrice = 0.00f; //服务费
    /**
     * Starts from the intent's "threshold" extra and is replaced by dispatch_threshold on every
     * pre-check answer that has data.
     */
    private float kitchenThreshold;
    /**
     * True from a pay tap until the pre-check answer navigates. Any tip, tag, address or time
     * change sets it back to false, so that pre-check only refreshes the display.
     */
    private boolean isPay;
    /**
     * True only for the first automadePrecheck request; preCheck clears it after sending.
     */
    private boolean isFirstPreCheck;
    private boolean isToday = true;
    private boolean needCheckAddress = false;
    /**
     * The tip view currently selected. Clicking another tip tag deselects it, so the click
     * handlers leave at most one tip tag selected.
     */
    private View selectedView;
    /**
     * Set once the user picks a time, so later pre-check answers keep that choice. A server answer
     * with refresh == 1 clears it.
     */
    private boolean fristSeTime; //是否进入立即修改备餐时间
    /**
     * Read only in the pre-check callback: while false, the "最早" tip is shown next to the server's
     * earliest time.
     */
    private boolean fristInitTime; //是否进入初始化 备餐时间
    /**
     * Set by a 202 answer or refresh == 1, and cleared after a pre-check display update. While
     * true, onResume re-runs the threshold check and the pre-check.
     */
    private boolean needRefresh;
    /**
     * Texts of the selected requirement tags, in selection order. preCheck joins them into the
     * requirement string.
     */
    private List<String> mSelectTagList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dish_order_layout);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        // With ADJUST_PAN, the keyboard pans the window instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        initData();
    }

    private void initView() {
        mParams = new ConfirmOrderParams();
        mManager = new ConfirmOrderManager(this);
        mTimeView = new SelectTimeView2(this);

        // Send type 0 holds until an address is known; then it becomes 1, and getAndShowTimeList
        // requires that.
        mParams.setSend_type(0);//外卖方式
        // "-1" marks that no time has been chosen yet. While it holds, the error messages from the
        // pre-check and time-list callbacks are not toasted.
        mParams.setDate_type("-1"); //备餐时间为空
        mParams.setIs_use_balance(0);
        mParams.setIsCutomDishOrder(1);
        setContentTypeface(mTipFee, mTvText, mTvAddress, mTvAddressName, mTvAddressPhone, mTvAddressRecommend, mTvAddressTip, mTvAddressTitle,
                mTvAddressWhere, mTvBenefitMoney, mTvEatTime, mTvEatTimeTip, mTvEatTimeTitle, mTvNeedPay, mTvNeedPayMoney, mTvPay, mTvPicc,
                mTvEatTimeGray);

        isFirstPreCheck = true;
        Intent intent = getIntent();
        // A missing extra gives kitchen id 0 and threshold 0.
        kitchenId = intent.getIntExtra("kitchenId", 0);
        kitchenName = intent.getStringExtra("kitchenName");
        kitchenImgUrl = intent.getStringExtra("kitchenImgUrl");
        kitchenExplain = intent.getStringExtra("kitchenExplain");
        kitchenThreshold = intent.getFloatExtra("threshold", 0.0f);
        mDishPrice.setText(FloatUtils.floatFormat(kitchenThreshold) + "元起订");
        // A threshold of 0 or less means no minimum order, so both price rows start hidden.
        if (kitchenThreshold <= 0.00f) {
            //没有起订的钱数
            mNeedPayLayout.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
        }

        ImageLoaderUtils.mImageLoader.displayImage(kitchenImgUrl, mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);
        // Turning off long click keeps the text-selection menu from opening on the price field.
        mCustomPrice.setLongClickable(false);
        mTitle.setText(kitchenName);
        mContent.setText(kitchenExplain);
        // Address details, the recommend label and the time text stay hidden until an address or
        // time is known.
        setVisibility(View.GONE, mRlAddressContent, mTvAddressRecommend, mTvAddressWhere, mIvAddressAngle, mTvEatTime, mTvEatTimeTip);

        mCustomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor at the end of the existing text before each edit.
                if (!TextUtils.isEmpty(s)) {
                    mCustomPrice.setSelection(s.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // Parses the whole field as a float, so "25" gives 25.0. An empty field sets
                    // the food price to 0, so totals drop back.
                    foodPrice = Float.valueOf(s.toString());
                    mCustomPrice.setSelection(s.length());
                }else {
                    foodPrice=0;
                }
                // Totals are recomputed locally on every keystroke; no pre-check request is sent
                // for price edits.
                mParams.setFood_price(foodPrice);
                updatePayPrice(foodPrice, feePrice, distrPrice, servicePrice);
            }
        });

        mCustomDishDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left out of 140. For example, 10 characters display
                // "剩余130字".
                String totalString = mCustomDishDetails.getText().toString();
                String count = "剩余" + (140 - totalString.length()) + "字";
                mTvCount.setText(count);
            }
        });
    }

    private void initData() {
        // Five requests go out, and each answer is handled by its own callback. This first
        // preCheck usually runs before an address is known, so address_id is still 0 and no send
        // time is filled in.
        mControl.getSystemTime();
        preCheck();
        mControl.getBestAddress(kitchenId);
        mControl.getTipfee();
        mControl.getAutomadeOrderTags();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.rl_address, R.id.ll_eat_time})
    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick is called first so the tap is recorded before the switch runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                mManager.showBackDialog2(this, mParams.getRefresh(), isToday, mTimeView, kitchenId);
                break;
            case R.id.tv_pay:
                // isPay is set before validation runs, and a pre-check is sent only if every check
                // in handlePay passes.
                isPay = true;
                handlePay();
                break;
            case R.id.rl_address:
                gotoMyAddressActivity();
                break;
            case R.id.ll_eat_time:
                // Hides the keyboard before the time list is requested and shown.
                Util.hideSoftInput(this,mLlEatTime);
                getAndShowTimeList();
                break;
            default:
                break;
        }
    }

    /**
     * 定制菜预结算
     */
    public void automadePrecheckCallBack() {
        AutomadePreCheck entity = (AutomadePreCheck) mModel.get("automadePrecheck");
        mPbLoading.setVisibility(View.GONE);
        if (entity.code == 202) {
            needRefresh = true;
            loginInOtherWay(ConfirmOrderForCustomDishActivity.this);
        } else {
            AutomadePreCheck.preCheckData entityData = entity.data;
            if (entityData != null) {

                // The threshold is updated before any check, so comparePrice and later
                // updatePayPrice calls use the server's latest value.
                kitchenThreshold = entityData.dispatch_threshold;

                if (entityData.dialog != null) {
                    //  弹出 dialog
                    mManager.showPreCheckDialog(this, entityData.dialog);
                } else {
                    // With refresh == 1, the user's time stops being protected, so the next
                    // display update may replace it with the server's earliest time.
                    if (entityData.refresh == 1) {
                        fristSeTime = false;
                        needRefresh = true;
                    }
                    if (entity.code == 0) {
                        if (isPay) { //点击提交时候 走预结算, 进入支付页面
                            // 饭钱和小费低于起订价时，不进入支付流程
                            boolean isBreak = comparePrice(mParams.getFood_price(), mParams.getTip_fee(), entityData.dispatch_threshold);
                            if (!isBreak) { // 满足起订价。走支付流程
                                // The payment screen receives the order params plus a detail
                                // object with only the kitchen id set.
                                KitchenDetailDataV3 mKitchenData = new KitchenDetailDataV3();
                                mKitchenData.setKitchen_id(kitchenId);
                                NavigateManager.gotoPayActivity(this, mParams, mKitchenData);
                                isPay = false;
                            }
                        } else {
                            //预结算接口 返回时候 。 显示付钱界面
                            setVisibility(View.VISIBLE, mSv, mRlBottom);
                            if (!TextUtils.isEmpty(entityData.send_time)) {
                                // The earliest server time is applied only if the user has not
                                // picked a time and an address exists. Writing it into mParams
                                // lets handlePay's send-time check pass.
                                if (!fristSeTime && mParams.getAddress_id() > 0) { //外卖地址为空时，不设置备餐时间
                                    String time = "今日 ";
                                    mTvEatTime.setText(time + entityData.send_time);
                                    mTvEatTime.setVisibility(View.VISIBLE);
                                    mTvEatTimeTip.setVisibility(fristInitTime ? View.GONE : View.VISIBLE);
                                    mTvEatTimeTip.setText("最早");
                                    mTvEatTimeGray.setVisibility(View.GONE);
                                    mParams.setSend_time(entityData.send_time);
                                    mParams.setDate_type(String.valueOf(entityData.date_type)); //服务器返回去的 date_type
                                }
                            }
                            //赋值距离配送费 ,点击提交时候直接用
                            this.distrPrice = entityData.distr_fee;
                            this.servicePrice = entityData.service_fee;

                            preCheckDistrList(entityData.extra_fee);
                            mManager.preCheckPicc2(this, entityData, mLlPicc, mTvPicc);

                            mParams.setService_fee(FloatUtils.floatFormat(entityData.service_fee));
                            mParams.setTotal_fee(FloatUtils.floatFormat(entityData.total_fee));
                            // These server totals are overwritten two lines later: updatePayPrice
                            // resets tp_fee and total_fee to the locally computed sum.
                            mParams.setTp_fee(entityData.to_pay_fee);
                            mParams.setDistr_fee(FloatUtils.floatFormat(entityData.distr_fee));
                            updatePayPrice(this.foodPrice, this.feePrice, this.distrPrice, this.servicePrice);
                            needRefresh = false;
                        }
                    } else if (!StringUtil.isEmpty(entity.msg)) {
                        // Error messages are toasted only once a time has been chosen, that is,
                        // when date_type is no longer "-1".
                        if (!mParams.getDate_type().equals("-1")) {
                            showToast(entity.msg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tip row from the list under "getTipfee". Each view's tag holds the amount
     * string, which is parsed to a float on click. A null entity, non-zero code or null data
     * leaves the row untouched.
     */
    public void getTipfeeCallBack() {
        CustomDishTipFee entity = (CustomDishTipFee) mModel.get("getTipfee");
        if (entity != null && entity.code == 0 && entity.data != null) {
            final List<String> tags = entity.data.list;
            mFlowLayout.removeAllViews();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    View view = View.inflate(mContext, R.layout.kitchen_comment_tag_text, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_name);
                    SetTypefaceUtils.setContentTypeface(tv);
                    tv.setText(tags.get(i) + "元");
                    selectedView = tv;
                    view.setTag(tags.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            isPay = false;
                            // Tapping the selected tag again clears the tip; tapping another moves
                            // the selection. With tags "5" and "10": tap 5 gives tip 5, tap 10
                            // gives tip 10 and deselects 5, tap 10 again gives tip 0. Each path
                            // re-runs the pre-check.
                            if (view.isSelected()) {
                                view.setSelected(false);
                                selectedView = null;
                                mParams.setTip_fee(Float.parseFloat(String.valueOf(0)));
                                feePrice = 0.00f;
                                updatePayPrice(foodPrice, feePrice, distrPrice, servicePrice);
                                preCheck();
                            } else {
                                // 可能在其他标签中已经被选中，并且不为自身
                                if (selectedView != null) {
                                    selectedView.setSelected(false);
                                }
                                view.setSelected(true);
                                selectedView = view;

                                feePrice = Float.parseFloat(String.valueOf(view.getTag()));
                                mParams.setTip_fee(Float.parseFloat(String.valueOf(view.getTag())));
                                updatePayPrice(foodPrice, feePrice, distrPrice, servicePrice);
                                preCheck();
                            }
                        }
                    });

                    // The cast holds only if tv's parent in kitchen_comment_tag_text is a
                    // RelativeLayout, since layout params take the parent's type.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dip2px(mContext, 12);
                    layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 12);
                    layoutParams.leftMargin = DensityUtil.dip2px(mContext, 7);
                    tv.setLayoutParams(layoutParams);
                    mFlowLayout.addView(view);
                }
            }
        }

    }

    /**
     * Fills the requirement-tag flow with the list under "getAutomadeOrderTags". Unlike the tip
     * tags, any number of these can be selected, and tapping them sends no pre-check.
     */
    public void getAutomadeOrderTagsCallBack() {
        CustomDishTipFee entity = (CustomDishTipFee) mModel.get("getAutomadeOrderTags");
        if (entity != null && entity.code == 0 && entity.data != null) {
            final List<String> tags = entity.data.list;
            mFlTag.removeAllViews();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    final String msg = tags.get(i);
                    final View view = LayoutInflater.from(this).inflate(R.layout.item_take_word_tag, null);
                    final TextView tv = (TextView) view.findViewById(R.id.tv);
                    SetTypefaceUtils.setContentTypeface(tv);
                    tv.setText(tags.get(i));
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            isPay = false;
                            // Removing first and then adding only when selecting keeps each text
                            // at most once in the list. A deselected tag ends up removed.
                            if (mSelectTagList.contains(msg)) {
                                mSelectTagList.remove(msg);
                            }
                            if (v.isSelected()) {
                                v.setSelected(false);
                            } else {
                                v.setSelected(true);
                                mSelectTagList.add(msg);
                            }
                        }
                    });
                    mFlTag.addView(view);
                }
            }
        }

    }

    private void getAndShowTimeList() {
        // Needs send type 1 and a real address id; both are set only after an address is chosen or
        // recommended.
        if (mParams.getSend_type() == 1 && mParams.getAddress_id() > 0) {
            mControl.getAutomadeTimeList(kitchenId);
        } else {
            showToast("请先选择就餐地址");
        }
    }

    public void getAutomadeTimeListCallBack() {
        ConfirmOrderTime entity = (ConfirmOrderTime) mModel.get("getAutomadeTimeList");
        if (entity != null) {

            // Code 202 goes to the re-login path and stops, so the picker is not shown.
            if (entity.getCode() == 202) {
                loginInOtherWay(ConfirmOrderForCustomDishActivity.this);
                return;
            }
            if (entity.getCode() == 0) {
                if (entity.getData() != null) {
                    // The picker is filled before it is shown. The user's choice comes back as a
                    // type_custom_dish_confirm_order_select_time event.
                    mTimeView.setTimeData(entity);
                    mTimeView.show();
                }
            } else if (!StringUtil.isEmpty(entity.getMsg())) {
                if (!mParams.getDate_type().equals("-1")) {
                    showToast(entity.getMsg());
                }
            }
        }
    }

    /**
     * Code 0 goes to setRecommendAddress; any other code except 202 goes to the no-address path,
     * which still sends a pre-check. A null entity does nothing.
     */
    public void bestAddressCallBack() {
        BestAddress entity = (BestAddress) mModel.get("bestAddress");
        if (entity != null) {
            int code = entity.getCode();
            if (code == 202) {
                loginInOtherWay(ConfirmOrderForCustomDishActivity.this);
                return;
            }
            if (code == 0) {
                setRecommendAddress(entity);
            } else {
                bestAddressFailCallBack();
            }
        }
    }

    public void getNetTimeCallBack() {
        ServerTime entity = (ServerTime) mModel.get("ServerTime");
        if (entity != null) {
            if (entity.getCode() == 0) {
                String server_timestamp = entity.getData().getServer_timestamp();
                // The server timestamp is in seconds, so it is multiplied by 1000L to get the
                // milliseconds DateUtil works with.
                dataTime = DateUtil.getDateTime((Long.parseLong(server_timestamp) * 1000L));
                String trmTime = DateUtil.getSpecifiedDayAfter(Long.parseLong(server_timestamp) * 1000L);

                mTimeView.setTodayDate(dataTime);
                mTimeView.setTrmDate(trmTime);
            }
        }
    }

    private void setRecommendAddress(BestAddress entity) {
        AddressDataItem data = entity.getData();
        int address_id = data.getAddress_id();
        // An address id of 0 counts as no recommendation, and the no-address path is taken
        // instead.
        if (address_id == 0) {
            bestAddressFailCallBack();
        } else {
            data.setRecommend(true);
            mParams.setSend_type(1);
            mParams.setAddressData(data);
            mParams.setAddress_id(address_id);
            showSendAddressContent(data);
        }
    }

    public void bestAddressFailCallBack() {
        // With no address, the prompt and arrow are shown; the pre-check still runs so fees can be
        // displayed.
        setVisibility(View.GONE, mRlAddressContent, mTvAddressRecommend, mTvAddressWhere);
        mTvAddressTip.setText("请选择");
        mIvAddressAngle.setVisibility(View.VISIBLE);
        preCheck();
    }

    private void showSendAddressContent(AddressDataItem data) {
        mTvAddressTip.setVisibility(View.GONE);
        mIvAddressAngle.setVisibility(View.VISIBLE);
        mRlAddressContent.setVisibility(View.VISIBLE);
        // The recommend label is shown only for the server-recommended address, not for one the
        // user picked.
        mTvAddressRecommend.setVisibility(data.isRecommend() ? View.VISIBLE : View.GONE);
        mTvAddress.setText(data.getAddress());
        mTvAddressName.setText(data.getName());
        //1公司  2家   其他不显示
        mTvAddressWhere.setVisibility(data.getType() == 1 || data.getType() == 2 ? View.VISIBLE : View.GONE);
        mTvAddressWhere.setText(data.getType() == 1 ? "公司" : data.getType() == 2 ? "家" : "");
        // Two leading spaces separate the phone from the name on screen.
        String phone = "  " + data.getPhone();
        mTvAddressPhone.setText(phone);
        mParams.setSend_type(1);
        // Because handleSelectAddress calls preCheck again after this method, a user-picked
        // address sends two pre-check requests.
        preCheck();
    }

    /**
     * 定制菜模块:这里是选择时间
     *
     * @param event
     */
    private void handleSelectTime(EventEntity event) {
        fristSeTime = true;
        isPay = false;
        ConfirmOrderTimeItem timeItem = (ConfirmOrderTimeItem) event.getObj();
        String title = timeItem.getTitle();
        mParams.setSend_time(timeItem.getFormat_time());
        mParams.setSend_title(title);
        mParams.setDate_type(String.valueOf(timeItem.getDate_type())); //0 今日 ，其他为明日
        String time;
        if (timeItem.getDate_type() == 0) {
            time = "今日 ";
        } else {
            time = "明日 ";
        }
        isToday = timeItem.getDate_type() == 0 ? true : false;
        mParams.setToday(isToday);
        mTvEatTime.setText(time + timeItem.getFormat_time());
        mTvEatTime.setVisibility(View.VISIBLE);
        mTvEatTimeTip.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvEatTimeTip.setText(StringUtil.isEmpty(title) ? "" : title);
        mTvEatTimeGray.setVisibility(View.GONE);
        preCheck();
    }

    private void gotoMyAddressActivity() {
        // The current address id is passed along. The chosen address is handled when a
        // type_confirm_order_select_address event arrives.
        NavigateManager.gotoMyAddressActivity(this, true, mParams.getAddress_id(), kitchenId);
    }

    /**
     * 定制菜模块
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_confirm_order_select_address":
                handleSelectAddress(event);
                break;
            case "type_custom_dish_confirm_order_select_time":   // 定制菜：修改备餐时间
                handleSelectTime(event);
                break;
            case "type_custom_dish_close_confirm_order":   //关闭确认订单界面
                finish();
                break;
            case "type_custom_dish_add_order_ok_close_activity": //定制菜下单成功后，关闭界面
                finish();
                break;
            case "type_custom_dish_confirm_order_refresh": //定制菜刷新订单
                needCheckAddress = true;
                preCheck();
                break;
            default:
                break;
        }
    }

    private void handleSelectAddress(EventEntity event) {
        isPay = false;
        // The event object must be an AddressDataItem; setting recommend to false hides the
        // recommend label for a user-picked address.
        AddressDataItem entity = (AddressDataItem) event.getObj();
        entity.setRecommend(false);
        mParams.setAddressData(entity);
        mParams.setAddress_id(entity.getAddress_id());
        showSendAddressContent(entity);
        preCheck();
    }

    /**
     * 整理订单参数并请求预结算
     */
    private void preCheck() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            mPbLoading.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mCustomDishName.getText().toString().trim())) {
                mParams.setFood_name(mCustomDishName.getText().toString());
            }
            StringBuffer sb = new StringBuffer();
            if (mSelectTagList.size() > 0) {
                for (int i = 0; i < mSelectTagList.size(); i++) {
                    sb.append(mSelectTagList.get(i) + " ");
                }
            }
            if (!TextUtils.isEmpty(mCustomDishDetails.getText().toString().trim())) {
                sb.append(mCustomDishDetails.getText().toString().trim() + " ");
            }
            mParams.setRequirement(sb.toString());
            if (!TextUtils.isEmpty(mCustomPrice.getText().toString().trim())) {
                mParams.setFood_price(Float.parseFloat(mCustomPrice.getText().toString()));
            }
            // isFirstPreCheck is true only for the first request this screen sends.
            mControl.automadePrecheck(getAccountSharedPreferences().uToken(), mParams, kitchenId, isFirstPreCheck);
            isFirstPreCheck = false;
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. When all pass,
     * totals are refreshed and a pre-check is sent while isPay is true, so its answer leads to
     * payment.
     */
    private void handlePay() {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
        } else if (!isLogin()) {
            NavigateManager.startActivity(this, LoginActivity.class);
        } else if (StringUtils.isEmpty(mCustomDishName.getText().toString().trim())) {
            showToast("请输入定制菜名称");
        } else if (TextUtils.isEmpty(mCustomDishDetails.getText().toString().trim()) && mSelectTagList.size() <= 0) {
            showToast("请输入定制菜要求");
        } else if (StringUtils.isEmpty(mCustomPrice.getText().toString().trim())) {
            showToast("请输入定制菜价格");
        } else if (Integer.parseInt(mCustomPrice.getText().toString().trim()) <= 0) {
            showToast("定制菜价格输入有误");
        } else if (mParams.getSend_type() == 1 && mParams.getAddress_id() == 0) {
            showToast(getString(R.string.s_confirm_order_no_eat_method));
        } else if (StringUtils.isEmpty(mParams.getSend_time())) {
            showToast(getString(R.string.s_confirm_order_no_eat_time));
        } else {
            updatePayPrice(foodPrice, feePrice, distrPrice, servicePrice);
            preCheck();
        }
    }

    /**
     * 显示额外费用列表
     *
     * @param extra_fee
     */
    public void preCheckDistrList(List<AutomadePreCheck.preCheckData.ExtraFee> extra_fee) {
        mLlDistrList.removeAllViews();
        if (extra_fee != null && extra_fee.size() > 0) {
            mRlDistrList.setVisibility(View.VISIBLE);
            for (AutomadePreCheck.preCheckData.ExtraFee item : extra_fee) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_dish, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                LinearLayout llCount = (LinearLayout) view.findViewById(R.id.ll_count);
                TextView tvFee = (TextView) view.findViewById(R.id.tv_fee);
                TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                SetTypefaceUtils.setContentTypeface(tvName, tvFee);
                // Count controls from the shared row layout are hidden, since fee rows have no
                // quantity.
                llCount.setVisibility(View.GONE);
                String price = "¥" + item.value;
                tvName.setText(item.name);
                tvFee.setText(price);
                tvMsg.setVisibility(StringUtil.isEmpty(item.msg) ? View.GONE : View.VISIBLE);
                tvMsg.setText(StringUtil.isEmpty(item.msg) ? "" : "调价原因:" + item.msg);
                // These casts need the three text views to sit directly in a RelativeLayout within
                // item_confirm_order_dish.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
                lp.leftMargin = DensityUtil.dip2px(this, 15);
                tvName.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvMsg.getLayoutParams();
                lp2.leftMargin = DensityUtil.dip2px(this, 15);
                tvMsg.setLayoutParams(lp2);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tvFee.getLayoutParams();
                lp1.rightMargin = DensityUtil.dip2px(this, 15);
                tvFee.setLayoutParams(lp1);

                mLlDistrList.addView(view);
            }
        } else {
            mRlDistrList.setVisibility(View.GONE);
        }
    }


    /**
     * 显示价格
     * 饭钱，小费，配送费，服务费
     */
    public void updatePayPrice(float foodPrice, float feePrice, float distrPrice, float servicePrice) {
        BigDecimal foodBd = new BigDecimal(foodPrice);
        BigDecimal feeBd = new BigDecimal(feePrice);
        BigDecimal distrBd = new BigDecimal(distrPrice);
        BigDecimal serviceBd = new BigDecimal(servicePrice);
        //总价格
        float sumPrice = foodBd.add(feeBd).add(distrBd).add(serviceBd).floatValue();
        // The locally computed total replaces whatever tp_fee and total_fee the last pre-check
        // stored.
        mParams.setTp_fee(sumPrice);
        mParams.setTotal_fee(FloatUtils.floatFormat(sumPrice));
        float customPrice = foodBd.add(feeBd).floatValue();

        if (customPrice > 0) {
            mPriceLayout.setVisibility(View.GONE);
            mNeedPayLayout.setVisibility(View.VISIBLE);
            mTvNeedPayMoney.setText("￥" + FloatUtils.floatFormat(sumPrice));

            if (customPrice < kitchenThreshold) {
                mTvBenefitMoney.setVisibility(View.VISIBLE);
                BigDecimal thresholdBd = new BigDecimal(kitchenThreshold);
                // The shortfall uses food and tip only; delivery and service fees are not counted,
                // as the message itself says.
                double cPriche = thresholdBd.subtract(foodBd.add(feeBd)).doubleValue();
                mTvBenefitMoney.setText("差￥" + FloatUtils.floatFormat(cPriche) + "元起送（不含配送费及服务费）");
            } else {
                mTvBenefitMoney.setVisibility(View.GONE);
            }
        } else {
            if (kitchenThreshold > 0) {
                //有起订的钱数
                mPriceLayout.setVisibility(View.VISIBLE);
                mDishPrice.setText(FloatUtils.floatFormat(kitchenThreshold) + "元起订");
            } else {
                //没有起订的钱数
                mPriceLayout.setVisibility(View.GONE);
            }
            mNeedPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 比较价格，饭钱和小费低于起订价时返回 true
     */
    public boolean comparePrice(float foodPrice, float feePrice, float kitchenThreshold) {
        boolean isFlag = false;
        BigDecimal foodBd = new BigDecimal(foodPrice);
        BigDecimal feeBd = new BigDecimal(feePrice);
        Float sumPrice = foodBd.add(feeBd).floatValue(); // 饭钱和小费
        if (sumPrice > 0 && kitchenThreshold > sumPrice) { // 起订价大于饭钱和小费
            ToastTip.show("价格低于家厨设置的起订价");
            updatePayPrice(this.foodPrice, this.feePrice, this.distrPrice, this.servicePrice);
            isFlag = true;
        }
        return isFlag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after a 202 answer or refresh == 1, so returning from login or another screen
        // re-runs the threshold check and the pre-check.
        if (needRefresh) {
            comparePrice(foodPrice, feePrice, kitchenThreshold);
            preCheck();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back shows the same dialog as the back arrow instead of closing
        // the screen directly.
        mManager.showBackDialog2(this, mParams.getRefresh(), isToday, mTimeView, kitchenId);
    }
}
