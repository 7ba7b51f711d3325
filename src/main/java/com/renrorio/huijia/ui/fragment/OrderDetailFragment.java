/*
 * Shows one order's details inside OrderDetailActivity. It asks the inherited control for the
 * order by number, and getOrderDetailCallBack reads the OrderDetail stored in the inherited model.
 * It then fills the kitchen header, dish and fee rows, info rows, payment total, reason, message
 * and insure line. The root view is cached and reused, while bound fields are valid only between
 * ButterKnife.bind and unbind. The request reruns when the page becomes visible, after a
 * login-success event and on tapping the no-network layout. The loaded detail is copied into
 * activity fields that the kitchen click handlers read.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kf5.sdk.system.utils.Utils;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.OrderControl;
import com.renrorio.huijia.model.OrderDetail;
import com.renrorio.huijia.model.OrderDetailData;
import com.renrorio.huijia.model.OrderDetailItemEntity;
import com.renrorio.huijia.model.OrderFeeItem;
import com.renrorio.huijia.model.OrderMenuItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OrderControl is the base class's type argument, which types the inherited mControl used for the
 * request. The fragment handles clicks for the insure line, the kitchen header and the right
 * bottom button itself.
 */
public class OrderDetailFragment extends BaseFragment<OrderControl> implements View.OnClickListener {

  @Bind(R.id.civ_kitchen_image)
  CircularImageView civKitchenImage;//厨房头像
  @Bind(R.id.tv_kitchen_name)
  TextView tvKitchenName;
  @Bind(R.id.tv_kitchen_tip)
  TextView tvKitchenTip;
  @Bind(R.id.iv_arrow)
  ImageView ivArrow;
  @Bind(R.id.ll_dish_container)
  LinearLayout llDishContainer;//菜品容器
  @Bind(R.id.ll_fee_container)
  LinearLayout llFeeContainer;//各类费用容器
  @Bind(R.id.tv_real_fee_tip)
  TextView tvRealFeeTip;
  @Bind(R.id.tv_real_fee)
  TextView tvRealFee;//实际支付金额
  @Bind(R.id.tv_leave_msg_tip)
  TextView tvLeaveMsgTip;
  @Bind(R.id.tv_leave_msg)
  TextView tvLeaveMsg;//留言
  @Bind(R.id.ll_leave_msg)
  LinearLayout llLeaveMsg;//留言
  @Bind(R.id.ll_info_container)
  LinearLayout llInfoContainer;//信息容器
  @Bind(R.id.tv_picc)
  TextView tvPicc;//保险
  @Bind(R.id.emptyLayout)
  EmptyLayout emptyLayout;//无网络情况
  @Bind(R.id.pb_loading)
  ProgressBar pbLoading;
  @Bind(R.id.iv_red_packet)
  ImageView ivRedPacket;
  @Bind(R.id.bottom_divider)
  View bottomDivider;
  @Bind(R.id.tv_left_next)
  TextView tvLeftNext;//底部左一个按钮
  @Bind(R.id.tv_right_next)
  TextView tvRightNext;//底部最右边的框
  @Bind(R.id.rl_bottom)
  RelativeLayout rlBottom;
  @Bind(R.id.rl_kitchen)
  RelativeLayout rlKitchen;
  @Bind(R.id.divider_extra_fee)
  View dividerExtraFee;
  @Bind(R.id.ll_extra_fee_container)
  LinearLayout llExtraFeeContainer;
  @Bind(R.id.divider_fee)
  View dividerFee;
  @Bind(R.id.divider_picc)
  View dividerPicc;
  @Bind(R.id.tv_refuse_tip)
  TextView tvRefuseTip;
  @Bind(R.id.tv_refuse)
  TextView tvRefuse;
  @Bind(R.id.ll_refuse)
  LinearLayout llRefuse;

  /**
   * Root kept across view recreation, so a second onCreateView returns the same filled tree
   * instead of inflating and requesting again.
   */
  private View view;
  private OrderDetailActivity mActivity;
  /**
   * Read from the arguments in onCreate. order_status is later replaced by the status in the
   * fetched detail.
   */
  private String order_no;
  private int order_status;
  /**
   * Null until a successful callback. onClick checks it before using the insure URL, and
   * dealWithDishes reads its box fee, so it must be set before the row helpers run.
   */
  private OrderDetailData mDetailData;

  /**
   * Stores the order number and status in the arguments Bundle, which onCreate reads back.
   * onCreate expects both keys to be present.
   */
  public static OrderDetailFragment getInstance(String order_no, int order_status) {
    Bundle bundle = new Bundle();
    bundle.putString("order_no", order_no);
    bundle.putInt("order_status", order_status);
    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
    orderDetailFragment.setArguments(bundle);
    return orderDetailFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast ties this fragment to an OrderDetailActivity host. Its fields carry the fetched
    // detail and kitchen id to the click handlers.
    mActivity = (OrderDetailActivity) getActivity();
    order_no = getArguments().getString("order_no");
    order_status = getArguments().getInt("order_status");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The first call inflates, binds, sets fonts and listeners and sends the request. Later calls
    // reuse the cached tree.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_order_detail, null);
      ButterKnife.bind(this, view);
      initView();
      initListener();
      initRequest();
    } else {
      // A view can have only one parent, so the cached tree is detached from its old container
      // before being returned again.
      ViewGroup parent = (ViewGroup) view.getParent();
      if (parent != null) {
        parent.removeView(view);
      }
    }
    // Binds on every call, including the reuse path, because onDestroyView unbinds and nulls the
    // fields each time the view is destroyed.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Paired with the unregister in onDestroyView, so the login-success event is only handled
    // while the view exists.
    EventBus.getDefault().register(this);
  }

  private void initView() {
    setContentTypeface(tvKitchenName, tvKitchenTip, tvLeaveMsgTip, tvLeaveMsg, tvLeftNext, tvRightNext, tvPicc, tvRealFeeTip,
        tvRefuse, tvRefuseTip);
    // Starts in the loading state until the callback or showNoNet replaces it.
    showLoading();
  }

  private void initListener() {
    tvRightNext.setOnClickListener(this);
    rlKitchen.setOnClickListener(this);
    tvPicc.setOnClickListener(this);
  }

  private void initRequest() {
    // With no network, no request is sent. A toast appears, and tapping the empty layout calls
    // this method again.
    if (!CheckNetUtils.checkNet(mActivity)) {
      showToast(mActivity.getString(R.string.s_no_net));
      showNoNet();
    } else {
      mControl.getOrderDetail(order_no);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isViewCreated comes from the base class. It keeps a visibility change from requesting before
    // onCreateView, which sends the first request itself. Each later time the page becomes
    // visible, the detail is fetched again.
    if (isVisibleToUser && isViewCreated) {
      initRequest();
    }
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.tv_picc:
        // Opens a page only when insure equals 1 and a URL exists. Before any detail has loaded,
        // the tap does nothing.
        if (mDetailData != null && mDetailData.getInsure() == 1 && !TextUtils.isEmpty(mDetailData.getInsure_url())) {
          NavigateManager.gotoHtmlActivity(mActivity, mDetailData.getInsure_url());
        }
        break;
      case R.id.rl_kitchen:
        // KITCHEN_FROM is set just before navigating, so it matches this tap. Both branches open
        // the kitchen id that the callback saved on the activity.
        GlobalParams.KITCHEN_FROM = "myOrderDetail";
        NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
        break;
      case R.id.tv_right_next:
        GlobalParams.KITCHEN_FROM = "reOrder";
        NavigateManager.gotoKitchenDetailV2Activity(mActivity, mActivity.kitchen_id);
        break;
    }
  }

  /**
   * Delivered on the main thread because initRequest touches views. Only the login-success type
   * triggers a refetch, and other types fall through.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBusObserver(EventEntity eventEntity) {
    switch (eventEntity.getType()) {
      case "TYPE_LOGIN_SUCCESS"://重新登录之后重新请求订单信息
        initRequest();
        break;
    }
  }

  public void getOrderDetailCallBack() {
    // A null detail or null data goes straight to the error state.
    OrderDetail orderDetail = (OrderDetail) mModel.get("OrderDetail");
    if (orderDetail != null && orderDetail.getData() != null) {
      // The normal state is shown before the code is checked. With code 202 the layout stays
      // normal while loginInOtherWay runs. Any other non-zero code switches to the error state and
      // toasts the message.
      showNormalData();
      if (orderDetail.getCode() == 202) {
        loginInOtherWay(mActivity);
      } else if (orderDetail.getCode() != 0) {
        showExceptionData();
        showToast(orderDetail.getMsg());
      } else {
        mDetailData = orderDetail.getData();
        // The kitchen click handlers use these activity copies, so those taps act on the kitchen
        // from the last successful load.
        mActivity.mDetailData = mDetailData;//将订单信息保存在Activity的属性里
        mActivity.kitchen_id = mDetailData.getKitchen_id();
        mActivity.kitchen_name = mDetailData.getKitchen_name();
        mActivity.setTitle(mDetailData.getKitchen_name());
        // Replaces the status passed in the arguments, so the label choice below follows the
        // fetched order.
        order_status = mDetailData.getOrder_status();

        mImageLoader.displayImage(mDetailData.getKitchen_image_url(), civKitchenImage, ImageLoaderUtils.mCookHeaderBigOptions);
        tvKitchenName.setText(mDetailData.getKitchen_name());

        // Dishes come after mDetailData is assigned, because dealWithDishes reads its box fee.
        dealWithDishes(mDetailData.getFood_list());
        dealWithExtraFees(mDetailData.getExtra_fee());
        dealWithFees(mDetailData.getOrder_fee_list());

        // Statuses 0 and 22 show the to-pay amount under the to-pay label. Every other status
        // shows the paid amount.
        if (order_status == 0 || order_status == 22) {
          tvRealFeeTip.setText("需支付: ");
          tvRealFee.setText("¥" + mDetailData.getTo_pay_fee());
        } else {
          tvRealFeeTip.setText("实际支付: ");
          tvRealFee.setText("¥" + mDetailData.getPay_fee());
        }

        // Each optional block is shown only for a non-empty string and hidden otherwise, so a
        // reload without a reason or message also hides the earlier one.
        if (!TextUtils.isEmpty(mDetailData.getReason())) {
          llRefuse.setVisibility(View.VISIBLE);
          tvRefuse.setText(mDetailData.getReason());
        } else {
          llRefuse.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mDetailData.getMessage())) {
          llLeaveMsg.setVisibility(View.VISIBLE);
          tvLeaveMsg.setText(mDetailData.getMessage());
        } else {
          llLeaveMsg.setVisibility(View.GONE);
        }

        dealWithOrderInfo();

        // Shown for any non-zero insure that has a message, though the click opens a page only
        // when insure is exactly 1 with a URL.
        if (mDetailData.getInsure() != 0 && !TextUtils.isEmpty(mDetailData.getInsure_msg())) {
          tvPicc.setVisibility(View.VISIBLE);
          dividerPicc.setVisibility(View.VISIBLE);
          tvPicc.setText(mDetailData.getInsure_msg());
        } else {
          tvPicc.setVisibility(View.GONE);
          dividerPicc.setVisibility(View.GONE);
        }

        // is_automade_order equal to 1 swaps the message label; any other value keeps the default.
        tvLeaveMsgTip.setText(mDetailData.getIs_automade_order() == 1 ? "定制菜品要求：" : "给厨房捎句话");
      }
    } else {
      showExceptionData();
    }
  }

  /**
   * Builds one row per dish, then an optional box-fee row from the same layout. A null or empty
   * list leaves the container untouched, so earlier rows stay.
   */
  private void dealWithDishes(List<OrderMenuItem> dishes) {
    if (dishes != null && dishes.size() != 0) {
      llDishContainer.removeAllViews();
      for (int i = 0; i < dishes.size(); i++) {
        OrderMenuItem dish = dishes.get(i);
        View inflate = View.inflate(mActivity, R.layout.item_order_detail_dish, null);
        RelativeLayout rlContent = (RelativeLayout) ButterKnife.findById(inflate, R.id.rl_content);
        TextView tvDishName = (TextView) ButterKnife.findById(inflate, R.id.tv_dish_name);
        TextView tvDishCount = (TextView) ButterKnife.findById(inflate, R.id.tv_dish_count);
        TextView tvDishFee = (TextView) ButterKnife.findById(inflate, R.id.tv_dish_fee);
        TextView tvOriginalMoney = (TextView) ButterKnife.findById(inflate, R.id.tv_original_money);
        TextView tvOriginalMoneyWithLine = (TextView) ButterKnife.findById(inflate, R.id.tv_original_money_with_line);
        ImageView ivSales = (ImageView) ButterKnife.findById(inflate, R.id.iv_sales);

        setContentTypeface(tvDishName, tvDishCount, tvDishFee, tvOriginalMoney, tvOriginalMoneyWithLine);

        ivSales.setVisibility(dish.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        // Both original-price views get the same text; only visibility differs. A special dish
        // shows the with-line view and the sales icon, and other dishes show the plain view.
        tvOriginalMoney.setText("¥" + FloatUtils.floatFormat(dish.getOriginal_price()));
        tvOriginalMoneyWithLine.setText("¥" + FloatUtils.floatFormat(dish.getOriginal_price()));

        tvOriginalMoney.setVisibility(dish.getSpecial_dish() == 1 ? View.GONE : View.VISIBLE);
        tvOriginalMoneyWithLine.setVisibility(dish.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        tvDishName.setText(dish.getFood_name());
        tvDishCount.setText("x" + dish.getFood_num());
        // Line total is count times unit price, formatted after multiplying. For example, 3 at
        // 12.5 gives 37.5.
        tvDishFee.setText("¥" + FloatUtils.floatFormat(dish.getFood_num() * dish.getFood_price()));

        //中间的菜品留下底部间距，有餐盒时最后一个菜品也留下间距。
        if (i == dishes.size() - 1 && mDetailData.getBox_fee() > 0 || i < dishes.size() - 1) {
          // && binds tighter than ||. With 3 dishes, rows 0 and 1 always get the 17dp margin, and
          // row 2 gets it only when the box fee is positive.
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
          params.bottomMargin = DensityUtil.dip2px(mActivity, 17);
        }
        llDishContainer.addView(inflate);
      }

      // The box-fee row reuses the dish layout with its count block hidden. It is added last, so
      // it follows the dishes.
      if (mDetailData.getBox_fee() > 0) {
        View inflate = View.inflate(mActivity, R.layout.item_order_detail_dish, null);
        TextView tvDishName = (TextView) ButterKnife.findById(inflate, R.id.tv_dish_name);
        LinearLayout llDishCount = (LinearLayout) ButterKnife.findById(inflate, R.id.ll_dish_count);
        TextView tvDishFee = (TextView) ButterKnife.findById(inflate, R.id.tv_dish_fee);

        setContentTypeface(tvDishName, tvDishFee);

        tvDishName.setText("餐盒费");
        llDishCount.setVisibility(View.GONE);
        tvDishFee.setText("¥" + FloatUtils.floatFormat(mDetailData.getBox_fee()));
        llDishContainer.addView(inflate);
      }
    }
  }

  /**
   * An empty or null list hides the container and its divider. Otherwise old rows are removed
   * before rebuilding, so a repeated callback does not duplicate them. Rows other than the last
   * get 15dp bottom padding; with 3 fees, that is rows 0 and 1.
   */
  private void dealWithExtraFees(List<OrderFeeItem> extraFeeList) {
    if (extraFeeList != null && extraFeeList.size() != 0) {
      llExtraFeeContainer.removeAllViews();
      llExtraFeeContainer.setVisibility(View.VISIBLE);
      dividerExtraFee.setVisibility(View.VISIBLE);
      for (int i = 0; i < extraFeeList.size(); i++) {
        OrderFeeItem fee = extraFeeList.get(i);
        View inflate = View.inflate(mActivity, R.layout.item_order_detail_fee, null);
        TextView tvFeeName = (TextView) ButterKnife.findById(inflate, R.id.tv_fee_name);
        TextView tvFee = (TextView) ButterKnife.findById(inflate, R.id.tv_fee);

        setContentTypeface(tvFeeName, tvFee);

        tvFeeName.setText(fee.getName());
        tvFee.setText("¥" + fee.getValue());

        if (i < extraFeeList.size() - 1) {
          inflate.setPadding(0, 0, 0, DensityUtil.dip2px(mActivity, 15));
        }
        llExtraFeeContainer.addView(inflate);
      }
    } else {
      llExtraFeeContainer.setVisibility(View.GONE);
      dividerExtraFee.setVisibility(View.GONE);
    }
  }

  /**
   * Same flow and padding as dealWithExtraFees, but it fills the other container and divider.
   */
  private void dealWithFees(List<OrderFeeItem> orderFeeList) {
    if (orderFeeList != null && orderFeeList.size() != 0) {
      dividerFee.setVisibility(View.VISIBLE);
      llFeeContainer.setVisibility(View.VISIBLE);
      llFeeContainer.removeAllViews();
      for (int i = 0; i < orderFeeList.size(); i++) {
        OrderFeeItem fee = orderFeeList.get(i);
        View inflate = View.inflate(mActivity, R.layout.item_order_detail_fee, null);
        TextView tvFeeName = (TextView) ButterKnife.findById(inflate, R.id.tv_fee_name);
        TextView tvFee = (TextView) ButterKnife.findById(inflate, R.id.tv_fee);

        setContentTypeface(tvFeeName, tvFee);

        tvFeeName.setText(fee.getName());
        // The value is shown as given, without the ¥ prefix that extra fees receive, and in red.
        tvFee.setText(fee.getValue());
        tvFee.setTextColor(getResources().getColor(R.color.red));
        if (i < orderFeeList.size() - 1) {
          inflate.setPadding(0, 0, 0, DensityUtil.dip2px(mActivity, 15));
        }
        llFeeContainer.addView(inflate);
      }
    } else {
      dividerFee.setVisibility(View.GONE);
      llFeeContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Rebuilds five rows every time: order number, contact, phone, address and time. Only the first
   * row shows the copy button.
   */
  private void dealWithOrderInfo() {
    llInfoContainer.removeAllViews();
    List<OrderDetailItemEntity> infoList = new ArrayList<>();
    infoList.add(new OrderDetailItemEntity("订单号: ", mDetailData.getOrder_no()));
    infoList.add(new OrderDetailItemEntity("联系人: ", mDetailData.getLinkman()));
    infoList.add(new OrderDetailItemEntity("联系方式: ", mDetailData.getPhone()));
    String addressTip = "送餐地址: ";
    // send_type 1, 2 or 3 picks the address label; any other value keeps the default set above.
    switch (mDetailData.getSend_type()) {
      case 1:
        addressTip = "送餐地址: ";
        break;
      case 2:
        addressTip = "取餐地址: ";
        break;
      case 3:
        addressTip = "就餐地址: ";
        break;
    }
    infoList.add(new OrderDetailItemEntity(addressTip, mDetailData.getAddress()));
    // Date and time are joined with a space; a null part appears as the text null.
    infoList.add(new OrderDetailItemEntity("就餐时间: ", mDetailData.getSend_date() + " " + mDetailData.getSend_time()));

    for (int i = 0; i < infoList.size(); i++) {
      OrderDetailItemEntity info = infoList.get(i);
      View inflate = View.inflate(mActivity, R.layout.item_order_detail_info, null);
      TextView tvInfoName = (TextView) ButterKnife.findById(inflate, R.id.tv_info_name);
      TextView tvInfoValue = (TextView) ButterKnife.findById(inflate, R.id.tv_info_value);
      TextView tvCopy = (TextView) ButterKnife.findById(inflate, R.id.tv_copy);
      tvCopy.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

      setContentTypeface(tvInfoName, tvInfoValue);

      // Appending an empty string turns a null value into the text null instead of passing null to
      // setText.
      tvInfoName.setText(info.getName() + "");
      tvInfoValue.setText(info.getValue() + "");

      // Each row captures its own value, but the copy button is visible only on row 0, so the
      // copied text is the order number.
      final String orderNo = info.getValue();
      tvCopy.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          Utils.copyText(orderNo, getActivity());
        }
      });
      // Every row except the last gets 12dp bottom padding.
      if (i < infoList.size() - 1) {
        inflate.setPadding(0,0,0,DensityUtil.dip2px(mActivity,12));
      }
      llInfoContainer.addView(inflate);
    }
  }

  private void showNoNet() {
    // The check skips all view changes while the fields are unbound, so a retry without a bound
    // view leaves the screen alone.
    if (rlBottom != null) {
      rlBottom.setVisibility(View.GONE);
      pbLoading.setVisibility(View.GONE);

      emptyLayout.setVisibility(View.VISIBLE);
      // Error type 1 plus a click listener turns the layout into a retry button. showExceptionData
      // uses type 3 and turns clicking off.
      emptyLayout.setErrorType(1);
      emptyLayout.setClickable(true);
      emptyLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          initRequest();
        }
      });
    }
  }

  /**
   * Each of the three state helpers sets the bottom bar, progress bar and empty layout together,
   * so exactly one of those is visible afterwards. Unlike showNoNet, they assume the fields are
   * bound.
   */
  private void showExceptionData() {
    rlBottom.setVisibility(View.GONE);
    pbLoading.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
    emptyLayout.setErrorType(3);
    emptyLayout.setClickable(false);
  }

  private void showNormalData() {
    rlBottom.setVisibility(View.VISIBLE);
    pbLoading.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.GONE);
  }

  private void showLoading() {
    rlBottom.setVisibility(View.GONE);
    pbLoading.setVisibility(View.VISIBLE);
    emptyLayout.setVisibility(View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields while the cached root survives, which is why onCreateView
    // binds again on reuse.
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }
}
