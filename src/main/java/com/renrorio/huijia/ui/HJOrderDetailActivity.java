/*
 * Shows one order's status timeline and its itemised detail on two tabs, under a bottom button bar
 * whose labels and actions follow the order's latest status. Every server call goes through
 * mClient.sendPost with an OrderDetailCallBack tagged by setCount. onSuccess checks the JSON code
 * and, on success, posts a parsed object to mHandler, whose handleMessage fills mData or
 * mStatusData and redraws the views. The status reply is flattened into mStatusList and markList,
 * which OrderStatusAdapter and checkStatusButton both read. An unpaid order runs a one-second
 * Timer countdown through the same handler. Actions that change the order set haveChange and fetch
 * the status again, and leaving the screen reports that change to the caller through setResult.
 */
package com.renrorio.huijia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.JumpUrl;
import com.renrorio.huijia.domain.OrderDetail;
import com.renrorio.huijia.domain.OrderDetailCoupon;
import com.renrorio.huijia.domain.OrderDetailData;
import com.renrorio.huijia.domain.OrderMenuItem;
import com.renrorio.huijia.domain.OrderStatus;
import com.renrorio.huijia.domain.OrderStatusData;
import com.renrorio.huijia.domain.OrderStatusItem;
import com.renrorio.huijia.domain.OrderStatusKitchen;
import com.renrorio.huijia.domain.OrderStatusTime;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.GetPhoneInfo;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJKitchenMapActivity;
import com.renrorio.huijia.ui.activity.HJPayMethodActivity;
import com.renrorio.huijia.ui.activity.LoginCodeActivity;
import com.renrorio.huijia.ui.activity.HJComplaintActivity;
import com.renrorio.huijia.ui.activity.HJKitchenCommentActivity;
import com.renrorio.huijia.ui.activity.HJTuiDanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on HJBaseActivity for mContext, mSp, mClient, mImageLoader, mScreenWidth, the typefaces,
 * showToast, loginInOtherWay and an onClick(View) method. setListener registers this activity as
 * the click listener. The onClick here handles the ids it knows and then passes every click to
 * super.onClick.
 */
public class HJOrderDetailActivity extends HJBaseActivity {
	
	//控件
	private LinearLayout llMoneyShow;
	private LinearLayout llReason;
	private TextView tvLeft;
	private TextView tvRight;
	private TextView tvHaveTalk;
	private TextView tvEatPerson;
	private LinearLayout llHaveTalk;
	private TextView tvEatPersonPhone;
	private TextView tvReason;
	private TextView tvEatTime;
	private TextView tvTitle;
	private ImageView ivRed;
	private ListView lvStatus;
	private View bottomLine;
	private LinearLayout llInsure;
	private TextView tvInsure;
	private TextView tvOrderDetail;
	private TextView tvOrderStatus;
	private LinearLayout llBack;
	private TextView tvComplaint;
	private TextView tvOrderId;
	private RelativeLayout rlName;
	private TextView tvKitchenName;
	private ImageView ivPhone;
	private TextView tvKitchenAddress;
	private TextView tvAllMoney;
	private LinearLayout llMenu;
	private View grayLine;
	private ScrollView svData;
	/**
	 * pbLoading covers the detail tab while the order detail loads, and pbStatusLoading covers the
	 * status tab while the timeline loads. Each tab switch in onClick hides the other tab's bar,
	 * so only one spinner is shown at a time.
	 */
	private ProgressBar pbLoading,pbStatusLoading;
	/**
	 * pdLoading blocks the screen during submissions such as cancel, eat and refund. The status
	 * reply, the error branches or onFailure dismiss it. pdPhoneLoading stays up while a
	 * call-connection request is pending, until the CALL_KITCHEN reply or onFailure closes it.
	 */
	private ProgressDialog pdLoading,pdPhoneLoading;
	private RelativeLayout rlStatus;
	private LinearLayout llBottomButton;
	private View viewGray;
	/**
	 * Created anew on each showTuiPopupWindow call around the same viewTui, which initPopupWindow
	 * inflates only once.
	 */
	private PopupWindow pwTui;
	private SwipeRefreshLayout srlRefresh;
	/**
	 * Points at the tvGray of the most recently bound unpaid-status row. HANDLER_TIME_MINUES
	 * writes there rather than to the view carried in the message, so the countdown follows the
	 * row the list shows now and not the row captured when the timer started.
	 */
	private TextView tvTimeMiues;
	
	//数据类
	public DisplayImageOptions mStatusOptions;
	public DisplayImageOptions mRedOptions;
	/**
	 * True from the moment a status request is posted until its reply or failure. The swipe
	 * refresh skips new requests while it is set, so at most one status request started by a pull
	 * is pending.
	 */
	private boolean isAlive = false;
	/**
	 * Identifies the order in every request this screen sends, and is passed on to the payment,
	 * comment and refund screens.
	 */
	private String order_no = "";
	private String kitchen_name;
	/**
	 * Null until the detail reply arrives. Several methods prefer it when it is present and
	 * otherwise fall back to the timeline data in mStatusData.
	 */
	private OrderDetailData mData;
	/**
	 * Read from the launch extras. When true, the screen opens on the detail tab with only the
	 * re-order button; otherwise it opens on the status tab.
	 */
	private boolean is_finish;
	/**
	 * Set by any action that changed the order. Back navigation then returns BACK_MINE_ORDER, and
	 * without it the caller gets the default result.
	 */
	private boolean haveChange = false;
	/**
	 * Every timeline item, flattened in order from all groups of time_list. The last element holds
	 * the latest status, which picks the bottom buttons, the eat-confirm wording and the
	 * red-packet visibility.
	 */
	private List<OrderStatusItem> mStatusList;
	/**
	 * The data part of the latest status reply. It holds the kitchen, the refund flags, the prompt
	 * settings and the raw time_list that the adapter reads again while binding rows.
	 */
	private OrderStatusData mStatusData;
	/**
	 * For each time group, the index in mStatusList where that group's first item sits; the
	 * adapter shows a date header at those positions.
	 */
	private List<Integer> markList;
	/**
	 * Loaded from the server only while statusTimer is null. After that it is decremented on the
	 * Timer thread and read on the main thread by HANDLER_TIME_MINUES.
	 */
	private int remaining; //剩余的支付时间，秒
	/**
	 * Taken from the launch extras with a default of 1. In HANDLER_ORDER_OK, only 0 and 22 switch
	 * the money label to the amount still to pay.
	 */
	private int order_status_fb;
	/**
	 * The single countdown timer. The adapter creates it only when it is null, the tick handler
	 * cancels and clears it once the status leaves 0, and onDestroy cancels it.
	 */
	private Timer statusTimer;
	private int timeout_second = 0;
	/**
	 * Holds ORDER_STATUS or ORDER_DETAIL for the visible tab. It starts at ORDER_STATUS.
	 */
	private int SELECT_TYPE = ORDER_STATUS;
	private boolean bComplaintable = false; //是否可以投诉
	private View viewTui;
	/**
	 * Built during construction with the no-argument Handler constructor, so it uses the Looper of
	 * the thread that creates the activity, the main thread. Timer ticks and parsed replies are
	 * drawn there.
	 */
	private Handler mHandler = new OrderDetailHandler();
	
	//常量
	private static final int GOTO_COMMENT = 2000;
	private static final int BACK_COMMENT = 2001;
	private static final int BACK_TUI = 1001;
	private static final int GOTO_TUI = 1000;
	private static final int GOTO_PAY_METHOD = 3000;
	private static final int GOTO_RE_BUY = 6000;
	private static final int BACK_TO_MAIN = 10000;		//目的在于关闭掉这个activity
	private static final int BACK_TO_MAIN2 = 20000;
	private static final int BACK_MINE_ORDER = 5001;
	private static final int LOGIN_IN_OTHER_WAY = 30000;
	/**
	 * GET_*, TUI_ORDER, EAT_OK, ORDER_CANCEL, CALL_KITCHEN and ORDER_TUI tag an
	 * OrderDetailCallBack and choose its onSuccess branch. HANDLER_* are the Message.what codes
	 * sent to OrderDetailHandler. ORDER_STATUS and ORDER_DETAIL are only stored in and compared
	 * against SELECT_TYPE. The three groups are switched on separately, so values shared between
	 * groups never meet.
	 */
	private static final int GET_ORDER_DATA = 0;
    private static final int HANDLER_ORDER_OK = 1;
    private static final int TUI_ORDER = 2;
    private static final int HANDLER_TUI_OK = 3;
    private static final int EAT_OK = 4;
    private static final int HANDLER_EAT_OK = 5;
    private static final int ORDER_CANCEL = 6;
    private static final int GET_ORDER_STATUS = 8; //获取订单状态以及时间轴
    private static final int HANDLER_ORDER_STATUS = 9;
    private static final int ORDER_STATUS = 10;
    private static final int ORDER_DETAIL = 11;
    private static final int GET_ORDER_RED = 12; //获取红包
    private static final int HANDLER_ORDER_RED = 13;
    private static final int HANDLER_TIME_MINUES = 14;
    private static final int GET_COUPON_DETAIL = 15; //获取优惠券详情
    private static final int CALL_KITCHEN = 16; //打电话
    private static final int ORDER_TUI = 17;    //取消订单(拒单退款)
    
    //button常量
    private static final String STRING_CUIDAN = "我要催单";
    private static final String STRING_TUIDAN = "我要退单";
    private static final String STRING_CANCEL_ORDER = "取消订单";
    private static final String STRING_GOON_PAY = "继续支付";
    private static final String STRING_GO_COMMENT = "去评价";
    private static final String STRING_RE_ORDER = "再次下单";
    private static final String STRING_SEE_ANOTHER = "查看其它厨房";
    private static final String STRING_SEE_COMMENT = "查看评价";
    private static final String STRING_CALL_KITCHEN = "联系家厨";
    private static final String STRING_JIUCAN = "我已就餐";

	/**
	 * Order matters here. init must come first, because it reads the intent extras, including
	 * is_finish, and finds every view that the later calls touch. From the order list it opens the
	 * detail tab with a single re-order button. On a fresh instance mData is still null there, so
	 * that path shows pbLoading and requests the detail. Otherwise the screen stays on the status
	 * tab, whose spinner init left visible, and fetches the timeline.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_order_detail);
		init();
		initPopupWindow();
		setListener();
		initBottomStatus();
		if(is_finish) {
		    //从我的订单界面来
		    //初始化button
		    llBottomButton.setVisibility(View.VISIBLE);
		    HJClickAgent.onEvent(mContext, "OrderDetail");
		    pbStatusLoading.setVisibility(View.GONE);
            SELECT_TYPE = ORDER_DETAIL;
            tvOrderStatus.setSelected(false);
            tvOrderDetail.setSelected(true);
            // Resets the button colours and visibility before showReOrderButton hides the left
            // button and relabels the right one.
            initBottomStatus();
            //显示再次下单
            showReOrderButton();
            // HANDLER_ORDER_OK later reveals svData on its own, because SELECT_TYPE is already
            // ORDER_DETAIL by the time the reply arrives.
            if(mData != null) {
                svData.setVisibility(View.VISIBLE);
                rlStatus.setVisibility(View.GONE);
            } else {
                svData.setVisibility(View.GONE);
                rlStatus.setVisibility(View.GONE);
                pbLoading.setVisibility(View.VISIBLE);
                getDataFromNet();
            }
		} else {
		    HJClickAgent.onEvent(mContext, "OrderStatus");
	        getStatusFromNet();
		}
		
	}
	
    /**
     * Inflates the refund-choice sheet once and wires its three buttons. The first asks about
     * option 1 and the second about option 2 through showTuiYueDialog, and the third only closes
     * the sheet. Each listener calls pwTui.dismiss(), so they depend on showTuiPopupWindow having
     * created pwTui before the sheet can be tapped.
     */
    private void initPopupWindow() {
        viewTui = View.inflate(mContext, R.layout.ui_order_detail_pw_tui, null);
        TextView tvTitle = (TextView) viewTui
                .findViewById(R.id.i_tv_order_detail_tui_text);
        TextView tvBao = (TextView) viewTui
                .findViewById(R.id.i_tv_mine_detail_pw_tui_bao);
        TextView tvPay = (TextView) viewTui
                .findViewById(R.id.i_tv_mine_detail_pw_tui_pay);
        TextView tvCancel = (TextView) viewTui
                .findViewById(R.id.i_tv_order_detail_pw_cancel);
        tvTitle.setTypeface(contentTf);
        tvBao.setTypeface(contentTf);
        tvPay.setTypeface(contentTf);
        tvCancel.setTypeface(contentTf);
        tvBao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwTui.dismiss();
                showTuiYueDialog(1);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwTui.dismiss();
                showTuiYueDialog(2);
            }
        });
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwTui.dismiss();
            }
        });
    }
    
    /**
     * Builds the popup at full screen width and 167 dp high, anchored to the bottom over the grey
     * backdrop view. The backdrop is shown first and hidden again by the dismiss listener, so any
     * way of closing the sheet, whether button, outside tap or back, also clears it.
     */
    private void showTuiPopupWindow() {
        viewGray.setVisibility(View.VISIBLE);
        pwTui = new PopupWindow(viewTui, mScreenWidth, DensityUtil.dip2px(mContext, 167));
        pwTui.setFocusable(true);
        pwTui.setOutsideTouchable(true);
        // A non-null background is what lets a focusable, outside-touchable PopupWindow close on
        // an outside tap on older platform versions.
        pwTui.setBackgroundDrawable(new BitmapDrawable());
        pwTui.setAnimationStyle(R.style.AnimBottom);

        pwTui.showAtLocation(
                (View) findViewById(R.id.i_view_order_detail_gray_back),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pwTui.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                viewGray.setVisibility(View.GONE);
            }
        });
    }
	
	/**
	 * Used on the detail tab: one full-width action that opens the kitchen page through
	 * clickReOrder, whatever the order's status is.
	 */
	private void showReOrderButton() {
		tvLeft.setVisibility(View.GONE);
    	bottomLine.setVisibility(View.GONE);
    	tvRight.setText("再次下单");
    	tvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickReOrder();
			}
		});
	}

	/**
	 * Refreshes only the timeline. It neither calls setIntent nor reads the extras again, so
	 * order_no and is_finish keep the values init read.
	 */
	@Override
     protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//重新获取时间轴信息
		getStatusFromNet();
	}

	//检查状态按钮
	protected void checkStatusButton() {
		// Only the last item of the flattened timeline decides the bar. For example, a timeline
		// ending in status 0 gets a cancel button and a continue-pay button. Statuses not listed
		// below keep the reset look, with whatever text and listeners the buttons last had.
		if(mStatusList != null && mStatusList.size()>0) {
		    llBottomButton.setVisibility(View.VISIBLE);
			final OrderStatusItem orderStatusItem = mStatusList.get(mStatusList.size()-1);
			// Runs before the switch because each case changes only what it needs. An earlier pass
			// may have hidden tvLeft, recoloured a button or left an older listener in place.
			initBottomStatus();
			final int type = orderStatusItem.getStatus();
			final int can_refund = mStatusData.getKitchen_support_refund();//0不能退1看refunde_type
			final int kitchen_refund_status = mStatusData.getKitchen_refund_status();//-1，没申请过退款2在处理中3处理完成
			switch (type) {
			case 100:
			case 101:
			    tvLeft.setText(STRING_CANCEL_ORDER);
			    tvLeft.setBackgroundColor(getResources().getColor(R.color.c_order_detail_cancel_back));
			    tvLeft.setTextColor(getResources().getColor(R.color.c_order_detail_cancel_font));
			    tvRight.setText(STRING_CALL_KITCHEN);
			    tvLeft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					    // refund_type is read when the button is tapped, so a refresh between
					    // drawing and tapping is honoured. 0 asks about option 1 directly, 1 asks
					    // about option 2, and 2 opens the sheet offering both. Any other value
					    // does nothing.
					    int refund_type = mStatusData.getRefund_type();
					    switch (refund_type) {
                            case 0:
                                showTuiYueDialog(1);
                                break;
                            case 1:
                                showTuiYueDialog(2);
                                break;
                            case 2:
                                showTuiPopupWindow();
                                break;
                        }
					}
				});
			    tvRight.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						clickCallPhone();
					}
				});
			    break;
            case -1://拒单
            case -2://系统取消
                tvLeft.setText(STRING_RE_ORDER);
                tvRight.setText(STRING_SEE_ANOTHER);
                tvLeft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						clickReOrder();
					}
				});
                tvRight.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						clickGoAnotherKitchen();
					}
				});
                break;
            // Cancel goes through the confirmation in cancelOrder. Continue-pay opens the payment
            // screen with the amount and the kitchen taken from mStatusData.
            case 0://等待用户确认
                //继续支付
                tvLeft.setText(STRING_CANCEL_ORDER);
                tvLeft.setBackgroundColor(getResources().getColor(R.color.c_order_detail_cancel_back));
                tvLeft.setTextColor(getResources().getColor(R.color.c_order_detail_cancel_font));
                tvRight.setText(STRING_GOON_PAY);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View arg0) {
                        clickCancelOrder();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View arg0) {
                        clickGoonPay();
                    }
                });
                break;
            case 200://取消订单
            case 601://系统取消
            case 602:
                tvLeft.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                tvRight.setText(STRING_SEE_ANOTHER);
                tvRight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        clickGoAnotherKitchen();
                    }
                });
                break;
            // An is_comment of 1 leaves a single re-order button. Any other value offers re-order
            // on the left and go-comment on the right.
            case 500://状态为已收餐/未评价/未再次购买
				if(mStatusData.getIs_comment() == 1) {
					//最后一条,请到我的订单查看评论
					tvLeft.setVisibility(View.GONE);
					bottomLine.setVisibility(View.GONE);
					tvRight.setText(STRING_RE_ORDER);
					tvRight.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickReOrder();
						}
					});
				} else {
					//未评价未再次购买
					tvLeft.setText(STRING_RE_ORDER);
					tvRight.setText(STRING_GO_COMMENT);
					tvLeft.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickReOrder();
						}
					});
					tvRight.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickGoComment();
						}
					});
				}
				break;
            case 300://订单已通知
			case 404:
			case 405:
				// Following the field comments above, refund is withheld when a refund is already
				// being processed (kitchen_refund_status 2) or the kitchen does not support
				// refunds (can_refund 0). The single urge button then uses the message-only path
				// clickCuiDan(0). Otherwise refund is shown on the right in the cancel colours.
				if(kitchen_refund_status == 2 || can_refund == 0) {
					//已有申请退单正在处理
					tvLeft.setVisibility(View.GONE);
					bottomLine.setVisibility(View.GONE);
					tvRight.setText(STRING_CUIDAN);
					tvRight.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickCuiDan(0);
						}
					});
				} else {
					//没有对退单相关的申请于是ok
					tvLeft.setText(STRING_CUIDAN);
					tvRight.setText(STRING_TUIDAN);
					tvRight.setBackgroundColor(getResources().getColor(R.color.c_order_detail_cancel_back));
					tvRight.setTextColor(getResources().getColor(R.color.c_order_detail_cancel_font));
					tvLeft.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickCuiDan(0);
						}
					});
					tvRight.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickTuiDan();
						}
					});
				}
				break;
            // Only the call-kitchen action is offered, through clickCallPhone.
            case 600:
			    tvLeft.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                tvRight.setText(STRING_CALL_KITCHEN);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallPhone();
                    }
                });
                break;
            case 301://订单已到店
            case 401://确认送餐
            case 402://准备送餐
            case 403://配送中
                // These statuses urge with clickCuiDan(1), which can offer a phone call when
                // prompt_type is 1, and let the user confirm the meal through clickEatOk.
                tvLeft.setText(STRING_CUIDAN);
                tvRight.setText(STRING_JIUCAN);
                tvLeft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						clickCuiDan(1);
					}
				});
                tvRight.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						clickEatOk();
					}
				});
                break;
            // Only the eat-confirm action is offered here, with no urge button.
            case 302://订单已到点
                tvLeft.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                tvRight.setText(STRING_JIUCAN);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        clickEatOk();
                    }
                });
                break;
            // type is final and captured by the listener, so at click time it still knows whether
            // the bar was drawn for 390, which shows the message only, or for 400 and 603, which
            // may offer a call.
            case 390://订单已超时
            case 400://订单已收单
            case 603:
                tvLeft.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                tvRight.setText(STRING_CUIDAN);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(type == 390)
                        	clickCuiDan(0);
                        else
                        	clickCuiDan(1);
                    }
                });
                break;
			}
		} else {
			initBottomStatus();
		}
	}
	
	/**
	 * type 1 or 2 picks the message and confirm texts and the refund_channel sent: 1 sends "0" and
	 * 2 sends "1". The request reuses the ORDER_CANCEL tag, so a code-0 reply triggers
	 * getStatusFromNet.
	 */
	private void showTuiYueDialog(final int type) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    String titleMsg = "";
	    String okMsg = "";
	    if(type == 1) {
	        titleMsg = getString(R.string.s_order_detail_tui_yue_msg);
            okMsg = getString(R.string.s_order_detail_tui_yue_ok);
	    } else {
	        titleMsg = getString(R.string.s_order_detail_tui_pay_msg);
	        okMsg = getString(R.string.s_order_detail_tui_pay_ok);
	    }
        builder.setMessage(titleMsg);
        builder.setPositiveButton(okMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The swipe spinner started here is cleared by the status reply that follows
                // success, by the non-202 error branches of ORDER_CANCEL, or by onFailure.
                srlRefresh.setRefreshing(true);
                OrderDetailCallBack mCallBack = new OrderDetailCallBack();
                mCallBack.setCount(ORDER_CANCEL);
                //把参数穿进去
                HashMap<String, String> tuiMap = new HashMap<String, String>();
                tuiMap.put("utoken", mSp.getString("uToken", ""));
                tuiMap.put("order_no", order_no);
                if(type == 1) {
                    tuiMap.put("refund_channel", "0");
                } else {
                    tuiMap.put("refund_channel", "1");
                }
                mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/cancel",
                                tuiMap, mCallBack);
            }
        });
        builder.setNegativeButton(getString(R.string.s_order_detail_tui_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
	}
	
	/**
	 * Chooses between a message dialog and a dial dialog. A prompt_type of 0, marked as text in
	 * its comment, always shows the message. Otherwise type 0 still shows only the message, and
	 * only type 1 offers a call. In this class it is called only from listeners that
	 * checkStatusButton attaches after a non-empty timeline has set mStatusData.
	 */
	private void clickCuiDan(final int type){
		int prompt_type = mStatusData.getPrompt_type();//0文案 1电话
		final String dm_phone = mStatusData.getDm_phone();
		String service_phone = mStatusData.getService_phone();
		String prompt_msg = mStatusData.getPrompt_msg();
		if(prompt_type == 0) {  //文案
		    showCuiDanOneDialog(prompt_msg);
		} else {
		    if(type == 0) { //某一时刻，即使是prompt_type＝＝1 也去弹出文案
		        showCuiDanOneDialog(prompt_msg);
		    } else { //只有在1的时候才有电话呼叫
		        // An empty dm_phone makes both the button label and the dialled number use
		        // service_phone instead.
		        final String call_phone = TextUtils.isEmpty(dm_phone) ? service_phone : dm_phone;
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setMessage(prompt_msg);
	            builder.setPositiveButton("呼叫"+call_phone, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                    // ACTION_DIAL only opens the dialer with the number filled in. The user
	                    // still places the call, so no call permission is needed.
	                    Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + call_phone));
	                    startActivity(mIntent);
	                }
	            });
	            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	            builder.show();
		    }
		}
	}
	
	/**
	 * Whatever the message says, the positive button asks the server to connect a call with the
	 * kitchen under the CALL_KITCHEN tag. pdPhoneLoading stays up until that reply or a failure.
	 */
	private void showCuiDanOneDialog(String msg){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(msg);
         builder.setPositiveButton("接听电话", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
                 pdPhoneLoading.show();
                 OrderDetailCallBack mCallBack = new OrderDetailCallBack();
                 mCallBack.setCount(CALL_KITCHEN);
                 HashMap<String, String> mMap = new HashMap<String, String>();
                 // The caller is identified by the SIM number when GetPhoneInfo returns one,
                 // otherwise by utoken. The field not used is sent as an empty string.
                 GetPhoneInfo mInfo = new GetPhoneInfo(HJOrderDetailActivity.this);
                 String user_phone = mInfo.getNativePhoneNumber();
                 if (!StringUtils.isEmpty(user_phone)) {
                     mMap.put("user_phone", user_phone);
                     mMap.put("utoken", "");
                 } else {
                     String utoken = mSp.getString("uToken", "");
                     if (!StringUtils.isEmpty(utoken)) {
                         mMap.put("utoken", utoken);
                         mMap.put("user_phone", "");
                     } else {
                         // With neither a SIM number nor a token, the session is treated as gone.
                         // is_login is cleared, which onResume also checks, and the activity
                         // finishes.
                         showToast(getString(R.string.s_not_have_utoken));
                         SharedPreferences.Editor editor = mSp.edit();
                         editor.putBoolean("is_login", false);
                         editor.putString("uToken", "");
                         editor.commit();
                         finish();
                     }
                 }
                 // kitchen_id prefers mData when the detail has loaded, while kitchen_phone always
                 // comes from the timeline's kitchen.
                 if (mData != null) {
                     mMap.put("kitchen_id", mData.getKitchen_id() + "");
                 } else {
                     mMap.put("kitchen_id", mStatusData.getKitchen().getKitchen_id() + "");
                 }
                 mMap.put("kitchen_phone", mStatusData.getKitchen().getKitchen_phone());
                 mClient.sendPost("https://user.mapi.orderservice.example/UKitchen/telKitchen",
                                 mMap, mCallBack);
             }
         });
         builder.setNegativeButton("先不用了", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
             }
         });
         builder.show();
	}
	
	/**
	 * Does nothing until either data object has loaded, and prefers mData's phone and message when
	 * the detail is present.
	 */
	private void clickCallPhone() {
		if(mData != null || mStatusData != null) {
			String kitchen_phone = "";
			String content = "";
			if(mData != null) {
				kitchen_phone = mData.getKitchen_phone();
				content = mData.getTel_msg();
			} else {
				kitchen_phone = mStatusData.getKitchen().getKitchen_phone();
				content = mStatusData.getTel_msg();
			}
			// An empty kitchen_phone goes to callKitchenPhone, which can ask the server to set up
			// the call. A non-empty one opens the system dialer with that number.
			if(TextUtils.isEmpty(kitchen_phone)) {
				callKitchenPhone(kitchen_phone, content);
			} else {
				Intent mIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + kitchen_phone));
				startActivity(mIntent);
			}
		}
	}

	/**
	 * Reads the launch extras and binds every view field. Every later method assumes these fields
	 * are set. It ends in the initial status-tab state: the status tab selected, all content and
	 * the bottom bar hidden, and only pbStatusLoading visible.
	 */
	private void init() {
		pdPhoneLoading = new ProgressDialog(this);
        pdPhoneLoading.setCancelable(false);
        pdPhoneLoading.setMessage("正在建立三方通话...");
		// The timeline icons and the red-packet image each use one drawable for the loading,
		// empty-URL and failure cases. Both cache on disk but not in memory and decode as RGB_565,
		// which stores two bytes per pixel instead of four.
		mStatusOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.hj_order_detail_status_img)
				.showImageOnFail(R.drawable.hj_order_detail_status_img)
				.showImageOnLoading(R.drawable.hj_order_detail_status_img)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		mRedOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.hj_order_detail_status_send_red)
				.showImageOnFail(R.drawable.hj_order_detail_status_send_red)
				.showImageOnLoading(R.drawable.hj_order_detail_status_send_red)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Cannot be cancelled by back or by an outside tap, so it stays until code dismisses it.
		// The reply branches and onFailure are responsible for that.
		pdLoading = new ProgressDialog(this);
		pdLoading.setCanceledOnTouchOutside(false);
		pdLoading.setCancelable(false);
		// getStringExtra returns null when the extra is missing, which replaces the field's ""
		// default with null.
		order_no = getIntent().getStringExtra("order_no");
		kitchen_name = getIntent().getStringExtra("kitchen_name");
		is_finish = getIntent().getBooleanExtra("is_finish", false);
		// The default of 1 selects the "actual paid" wording in HANDLER_ORDER_OK when the caller
		// sends no status.
		order_status_fb = getIntent().getIntExtra("order_status", 1);
		llBottomButton = (LinearLayout) findViewById(R.id.i_ll_order_detail_bottom_button);
		tvLeft = (TextView) findViewById(R.id.i_tv_order_detail_left);
        tvLeft.setTypeface(HJApplication.contentTf);
        tvRight = (TextView) findViewById(R.id.i_tv_order_detail_right);
        tvRight.setTypeface(HJApplication.contentTf);
        bottomLine = findViewById(R.id.i_view_order_detail_line);
		llBack = (LinearLayout) findViewById(R.id.i_ll_order_detail_back);
		tvKitchenName = (TextView) findViewById(R.id.i_tv_order_detail_name);
		tvKitchenName.setTypeface(contentTf);
		ivPhone = (ImageView) findViewById(R.id.i_iv_order_detail_phone);
		tvComplaint = (TextView) findViewById(R.id.i_tv_order_detail_complaint);
		tvComplaint.setTypeface(contentTf);
		tvOrderId = (TextView) findViewById(R.id.i_tv_order_detail_orderid);
		tvOrderId.setTypeface(contentTf);
		tvEatTime = (TextView) findViewById(R.id.i_tv_order_detail_eat_time);
		tvEatTime.setTypeface(contentTf);
		tvKitchenAddress = (TextView) findViewById(R.id.i_tv_order_detail_kitchen_address);
		tvKitchenAddress.setTypeface(contentTf);
		tvAllMoney = (TextView) findViewById(R.id.i_tv_order_detail_all_money);
		tvAllMoney.setTypeface(contentTf);
		llMenu = (LinearLayout) findViewById(R.id.i_ll_order_detail_menu_show);
		svData = (ScrollView) findViewById(R.id.i_sv_order_detail_data);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_order_detail_loading);
		llReason = (LinearLayout) findViewById(R.id.i_ll_order_detail_reason);
		tvReason = (TextView) findViewById(R.id.i_tv_order_detail_reason);
		tvReason.setTypeface(contentTf);
		llHaveTalk = (LinearLayout) findViewById(R.id.i_ll_order_detail_have_talk);
		tvHaveTalk = (TextView) findViewById(R.id.i_tv_order_detail_have_talk);
		tvHaveTalk.setTypeface(contentTf);
		tvOrderStatus = (TextView) findViewById(R.id.i_tv_order_detail_status);
		tvOrderStatus.setTypeface(contentTf);
		tvOrderDetail = (TextView) findViewById(R.id.i_tv_order_detail_detail);
		tvOrderDetail.setTypeface(contentTf);
		tvTitle = (TextView) findViewById(R.id.i_tv_order_detail_title);
		tvTitle.setTypeface(titleTf);
		rlName = (RelativeLayout) findViewById(R.id.i_rl_order_detail_name);
		llMoneyShow = (LinearLayout) findViewById(R.id.i_ll_order_detail_money_show);
		tvEatPerson = (TextView) findViewById(R.id.i_tv_order_detail_eat_person);
		tvEatPerson.setTypeface(contentTf);
		tvEatPersonPhone = (TextView) findViewById(R.id.i_tv_order_detail_eat_person_phone);
		tvEatPersonPhone.setTypeface(contentTf);
		//初始化状态相关控件
		rlStatus = (RelativeLayout) findViewById(R.id.i_rl_order_detail_status);
		pbStatusLoading = (ProgressBar) findViewById(R.id.i_pb_order_detail_loading_status);
		lvStatus = (ListView) findViewById(R.id.i_lvsv_order_detail_status_show);
		grayLine = findViewById(R.id.i_view_order_detail_status_gray_line);
		ivRed = (ImageView) findViewById(R.id.i_iv_order_detail_status_red);
		llInsure = (LinearLayout) findViewById(R.id.i_ll_order_detail_insure);
		tvInsure = (TextView) findViewById(R.id.i_tv_order_detail_font11);
		viewGray = findViewById(R.id.i_view_order_detail_gray_back);
		tvInsure.setTypeface(contentTf);
		srlRefresh = (SwipeRefreshLayout) findViewById(R.id.i_srl_order_detail_refresh);
		// Giving all four colour slots the same colour makes the refresh spinner a single colour.
		srlRefresh.setColorScheme(R.color.c_home_city_font,
                R.color.c_home_city_font,
                R.color.c_home_city_font,
                R.color.c_home_city_font);
		// Stays hidden until a detail reply carries insure 1 with a non-empty message.
		llInsure.setVisibility(View.GONE);
		// The title shows the kitchen name passed in until a status or detail reply overwrites it
		// with the server's name.
		if(!StringUtils.isEmpty(kitchen_name)) {
			tvTitle.setText(kitchen_name);
		}
		//初始值信息
		tvOrderStatus.setSelected(true);
		tvOrderDetail.setSelected(false);
		svData.setVisibility(View.GONE);
		rlStatus.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		ivRed.setVisibility(View.GONE);
		llBottomButton.setVisibility(View.GONE);
		pbStatusLoading.setVisibility(View.VISIBLE);
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "OrderDetail",
				"", "", "",order_no, "", "");
		sUtils.getShowDialog();
	}

	/**
	 * Routes the header, phone, complaint and tab clicks to onClick. Swipe refresh is handled
	 * separately here.
	 */
	private void setListener() {
		tvComplaint.setOnClickListener(this);
		llBack.setOnClickListener(this);
		rlName.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		tvOrderStatus.setOnClickListener(this);
		tvOrderDetail.setOnClickListener(this);
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// While a status request is pending, the pull sends nothing new, and the spinner
				// it started is cleared by the pending request's reply or failure.
				if(!isAlive)
					getStatusFromNet();
			}
		});
	}

	/**
	 * The back row mirrors onBackPressed. A tab tap does nothing when that tab is already
	 * selected, and a switch happens only with a network. Otherwise both tab spinners are hidden
	 * and a toast is shown.
	 */
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.i_ll_order_detail_back:
            if(haveChange) {
                setResult(BACK_MINE_ORDER);
            }
            finish();
            break;
        case R.id.i_tv_order_detail_complaint: //投诉
            goComplaintActivity();
            break;
        case R.id.i_iv_order_detail_phone:
            if(!CheckNetUtils.checkNet(mContext)){
                showToast(getString(R.string.s_no_net));
                break;
            }
            clickCallPhone();
            break;
        case R.id.i_tv_order_detail_status:
            if(CheckNetUtils.checkNet(mContext)) {
                // Going back to status redraws the bar from the cached timeline at once, then
                // always fetches a fresh one. pbStatusLoading is shown only when nothing is
                // cached.
                if(SELECT_TYPE == ORDER_DETAIL ) {
                	HJClickAgent.onEvent(mContext, "OrderStatus");
                    pbLoading.setVisibility(View.GONE);
                    SELECT_TYPE = ORDER_STATUS;
                    tvOrderStatus.setSelected(true);
                    tvOrderDetail.setSelected(false);
                    checkStatusButton();
                    if(mStatusData != null) {
                        svData.setVisibility(View.GONE);
                        rlStatus.setVisibility(View.VISIBLE);
                    } else {
                        svData.setVisibility(View.GONE);
                        rlStatus.setVisibility(View.GONE);
                        pbStatusLoading.setVisibility(View.VISIBLE);
                    }
                    getStatusFromNet();
                }
            } else {
                pbLoading.setVisibility(View.GONE);
                pbStatusLoading.setVisibility(View.GONE);
                showToast(getString(R.string.s_no_net));
            }
            break;
        case R.id.i_tv_order_detail_detail:
            if(CheckNetUtils.checkNet(mContext)) {
                // Going to detail fetches only while mData is null. Once loaded, the detail is
                // never requested again from this tab, because the rows are appended rather than
                // rebuilt.
                if(SELECT_TYPE == ORDER_STATUS) {
                    llBottomButton.setVisibility(View.VISIBLE);
                    HJClickAgent.onEvent(mContext, "OrderDetail");
                    pbStatusLoading.setVisibility(View.GONE);
                    SELECT_TYPE = ORDER_DETAIL;
                    tvOrderStatus.setSelected(false);
                    tvOrderDetail.setSelected(true);
                    initBottomStatus();
                    showReOrderButton();
                    if(mData != null) {
                        svData.setVisibility(View.VISIBLE);
                        rlStatus.setVisibility(View.GONE);
                    } else {
                        svData.setVisibility(View.GONE);
                        rlStatus.setVisibility(View.GONE);
                        pbLoading.setVisibility(View.VISIBLE);
                        getDataFromNet();
                    }
                }
            } else {
                pbLoading.setVisibility(View.GONE);
                pbStatusLoading.setVisibility(View.GONE);
                showToast(getString(R.string.s_no_net));
            }
            
            break;
        // Opened with GOTO_RE_BUY, so a BACK_TO_MAIN result from the kitchen page also closes this
        // screen through onActivityResult.
        case R.id.i_rl_order_detail_name:
        	HJClickAgent.onEvent(mContext, "OrderDetailKitchenNameClick", String.valueOf(mData.getKitchen_id()));
        	Intent kitchenIntent = new Intent(mContext, HJKitchenDetailActivity.class);
        	kitchenIntent.putExtra("kitchen_id", mData.getKitchen_id());
    		kitchenIntent.putExtra("kitchen_name", mData.getKitchen_name());
    		startActivityForResult(kitchenIntent,GOTO_RE_BUY);
            break;
	    }
	    super.onClick(v);
	}

	/**
	 * 投诉家厨
	 */
	private void goComplaintActivity() {
	    // Prefers the timeline's kitchen and order number and falls back to mData. With neither
	    // loaded it only shows a wait toast and opens nothing.
	    HJClickAgent.onEvent(mContext, "OrderDetailComplainKitchenClick");
	    int kitchenId = 0;
        String kitchenName = "";
        String orderNumber = "";
        if (mData == null && mStatusData == null) {
            showToast("正在加载订单数据，请稍候...");
        } else {
            if (mStatusData != null) {
                kitchenId = mStatusData.getKitchen().getKitchen_id();
                kitchenName = mStatusData.getKitchen().getKitchen_name();
                orderNumber = mStatusData.getOrder_no();
            } else if (mData != null) {
                kitchenId = mData.getKitchen_id();
                kitchenName = mData.getKitchen_name();
                orderNumber = mData.getOrder_no();
            }
            Intent intent = new Intent(this,HJComplaintActivity.class);
            intent.putExtra("KitchenId", kitchenId);
            intent.putExtra("KitchenName", kitchenName);
            intent.putExtra("OrderNumber", orderNumber);
            startActivity(intent);
        }
	}
	
	/**
	 * 去另外一个厨房 其实就是finish啦
	 */
	private void clickGoAnotherKitchen() {
		// Returns BACK_TO_MAIN2 rather than BACK_MINE_ORDER, even when haveChange is set.
		HJClickAgent.onEvent(mContext, "OrderStatusGoOtherKitchen");
		setResult(BACK_TO_MAIN2);
		finish();
	}
	
	/**
	 * Opens the kitchen's comment list using the timeline's kitchen id, so mStatusData must
	 * already be loaded.
	 */
	private void clickSeeComment() {
		Intent comIntent = new Intent(mContext, HJKitchenCommentActivity.class);
		comIntent.putExtra("kitchen_id", mStatusData.getKitchen().getKitchen_id());
		startActivity(comIntent);
	}
	
	/**
	 * 取消订单
	 */
	private void clickCancelOrder() {
		// Records the analytics event before cancelOrder, which asks for confirmation and needs a
		// network and a token.
		HJClickAgent.onEvent(mContext, "OrderStatusCancelOrder");
		cancelOrder();
	}

	/**
	 * 去评价
	 */
	private void clickGoComment() {
		// Passes send_type and express from the timeline. Because it uses GOTO_COMMENT, a
		// BACK_COMMENT result fetches the status again and resets the bar.
		if(mStatusData == null) {
			showToast("正在加载订单状态数据,请稍候...");
		} else {
		    HJClickAgent.onEvent(mContext, "OrderStatusGoComment", order_no);
			Intent commentIntent = new Intent(mContext, HJOrderCommentActivity.class);
			commentIntent.putExtra("order_no", order_no);
			commentIntent.putExtra("kitchen_name", kitchen_name);
			commentIntent.putExtra("send_type", mStatusData.getSend_type());
			commentIntent.putExtra("express", mStatusData.getExpress());
			startActivityForResult(commentIntent, GOTO_COMMENT);
		}
	}

	/**
	 * 再次下单
	 */
	private void clickReOrder() {
		//统计
		if(mStatusData != null) {
			// Logs the status of the last item in the last time group, the latest status, before
			// navigating. Empty groups or lists skip the event but not the navigation.
			List<OrderStatusTime> time_list = mStatusData.getTime_list();
			if(time_list != null && time_list.size()>0) {
				List<OrderStatusItem> list = time_list.get(time_list.size()-1).getList();
				if(list != null && list.size() >0) {
					OrderStatusItem orderStatusItem = list.get(list.size()-1);
					HJClickAgent.onEvent(mContext, "OrderDetailReOrder", String.valueOf(orderStatusItem.getStatus()));
				}
			}
		}
		
		// The kitchen id and name come from mData when it is loaded, else from the timeline. With
		// neither, nothing opens.
		Intent kitchenDetailIntent = new Intent(mContext, HJKitchenDetailActivity.class);
		if(mData!=null) {
			kitchenDetailIntent.putExtra("kitchen_id", mData
					.getKitchen_id());
			kitchenDetailIntent.putExtra("kitchen_name", mData
					.getKitchen_name());
			startActivityForResult(kitchenDetailIntent, GOTO_RE_BUY);
		} else if(mStatusData != null) {
			kitchenDetailIntent.putExtra("kitchen_id", mStatusData
					.getKitchen().getKitchen_id());
			kitchenDetailIntent.putExtra("kitchen_name", mStatusData
					.getKitchen().getKitchen_name());
			startActivityForResult(kitchenDetailIntent, GOTO_RE_BUY);
		}
	}
	
	/**
	 * Needs a network and a token before asking anything. The latest timeline status picks only
	 * the confirmation wording and the analytics event: 402 asks about receiving, 404 about
	 * picking up and 405 about eating. Any other status gets the receiving wording with no event.
	 * Confirming posts the finish request under EAT_OK, and a code-0 reply carries
	 * data.comment_msg for HANDLER_EAT_OK to show.
	 */
	private void clickEatOk() {
		if(CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)) {
				//统计
				OrderStatusItem orderStatusItem = mStatusList.get(mStatusList.size()-1);
				int type = orderStatusItem.getStatus();
				AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderDetailActivity.this);
				switch (type) {
				case 402://准备配送点击已收餐
					builder.setMessage("确认已收餐？");
					HJClickAgent.onEvent(mContext, "ReceivedFood", order_no);
					break;
				case 404://待取餐(送餐点)待取餐厨房到达以后点击已取餐
					builder.setMessage("确认已取餐？");
					HJClickAgent.onEvent(mContext, "PickFood", order_no);
					break;
				case 405://待就餐点击已就餐
					builder.setMessage("确认已就餐？");
					HJClickAgent.onEvent(mContext, "EatFood", order_no);
					break;
				default:
					builder.setMessage("确认已收餐？");
					break;
				}
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			 		@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
						pdLoading.setMessage("数据提交中");
						pdLoading.show();
						OrderDetailCallBack mCallBack = new OrderDetailCallBack();
				        mCallBack.setCount(EAT_OK);
				        HashMap<String, String> mMap = new HashMap<String, String>();
				        mMap.put("utoken", utoken);
				        mMap.put("order_no", order_no);
				        mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/finish",mMap, mCallBack);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			 		@Override
					public void onClick(DialogInterface arg0, int arg1) {
			 			arg0.dismiss();
					}
				});
				builder.show();
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/**
	 * Sends to_pay_fee twice, as to_pay_fee and as money, together with the display order number
	 * and ordinal from the timeline. order_no remains the number used in requests. A BACK_TO_MAIN
	 * result from the payment screen closes this one.
	 */
	private void clickGoonPay() {
		HJClickAgent.onEvent(mContext, "OrderDetailGoOnPay", order_no);
		Intent payMethodIntent = new Intent(mContext, HJPayMethodActivity.class);
		payMethodIntent.putExtra("kitchen_id", mStatusData.getKitchen().getKitchen_id());
		payMethodIntent.putExtra("kitchen_name", mStatusData.getKitchen().getKitchen_name());
		payMethodIntent.putExtra("isOrder", true); //是否是来自订单详情界面的
        payMethodIntent.putExtra("order_no", order_no);
        payMethodIntent.putExtra("to_pay_fee", mStatusData.getTo_pay_fee());
        payMethodIntent.putExtra("order_no_show", mStatusData.getOrder_no());
        payMethodIntent.putExtra("order_stream", mStatusData.getOrdinal()); //流水号
        float money = mStatusData.getTo_pay_fee();
        payMethodIntent.putExtra("money", money);
		startActivityForResult(payMethodIntent, GOTO_PAY_METHOD);
	}

	/**
	 * Posts a refund with an empty message under ORDER_TUI. On success that branch toasts the
	 * server text, sets haveChange and fetches the status again. A missing token clears the login
	 * flags and finishes.
	 */
	private void clickRefuse() {
		if(CheckNetUtils.checkNet(mContext)) {
			final String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)) {
				pdLoading.setMessage("退单提交中");
				pdLoading.show();
				OrderDetailCallBack mCallBack = new OrderDetailCallBack();
		        mCallBack.setCount(ORDER_TUI);
		        HashMap<String, String> mMap = new HashMap<String, String>();
		        mMap.put("utoken", utoken);
		        mMap.put("order_no", order_no);
		        mMap.put("message", "");
		        mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/refund",mMap, mCallBack);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/**
	 * 退单
	 */
	private void clickTuiDan() {
		// After confirmation, opens the refund screen with the kitchen, refund_type, the kitchen
		// phone and the call message. A BACK_TUI or BACK_COMMENT result fetches the status again,
		// and BACK_COMMENT also runs clickCallPhone.
		HJClickAgent.onEvent(mContext, "OrderStatusTuiDan");
		AlertDialog.Builder tBuilder = new AlertDialog.Builder(HJOrderDetailActivity.this);
		tBuilder.setMessage(getString(R.string.s_order_detail_tui_builder));
		tBuilder.setPositiveButton("退单", new DialogInterface.OnClickListener() {
	 		@Override
			public void onClick(DialogInterface arg0, int arg1) {
	 			arg0.dismiss();
	 			Intent tuiIntent = new Intent(mContext, HJTuiDanActivity.class);
	 			int refund_type = mStatusData.getRefund_type();
	 			tuiIntent.putExtra("kitchen_id", mStatusData.getKitchen().getKitchen_id());
	 			tuiIntent.putExtra("refund_type", refund_type);
	 			tuiIntent.putExtra("order_no", order_no);
	 			tuiIntent.putExtra("phone", mStatusData.getKitchen().getKitchen_phone());
	 			tuiIntent.putExtra("tel_msg", mStatusData.getTel_msg());
	 			startActivityForResult(tuiIntent, GOTO_TUI);
			}
		});
		tBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	 		@Override
			public void onClick(DialogInterface arg0, int arg1) {
	 			arg0.dismiss();
			}
		});
		tBuilder.show();
	}
	
	/**
	 * Restores both buttons and the divider to visible with the default selector and white text.
	 * It leaves text and click listeners untouched, so every caller sets those afterwards.
	 */
	private void initBottomStatus() {
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        tvLeft.setBackgroundResource(R.drawable.xml_kitchen_detail_bottom_button_selector);
        tvRight.setBackgroundResource(R.drawable.xml_kitchen_detail_bottom_button_selector);
        tvLeft.setTextColor(getResources().getColor(R.color.white));
        tvRight.setTextColor(getResources().getColor(R.color.white));
    }
	
	/**
	 * Does not call super. BACK_MINE_ORDER is set only when some action changed the order, so
	 * without a change the caller gets the default RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if(haveChange) {
			setResult(BACK_MINE_ORDER);
		}
		finish();
	}
	
	/**
	 * 获取订单详情
	 */
	private void getDataFromNet() {
		// Without a token it clears the login flags and finishes. Without a network it only hides
		// pbLoading and shows a toast, leaving svData hidden.
		if(CheckNetUtils.checkNet(mContext)) {
			//获取保存utoken的值
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				OrderDetailCallBack mCallBack = new OrderDetailCallBack();
				mCallBack.setCount(GET_ORDER_DATA);
				//把参数穿进去
				HashMap<String, String> mMap = new HashMap<String, String>();
				mMap.put("utoken", utoken);
				mMap.put("order_no", order_no);
				mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/detail",mMap, mCallBack);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				pbLoading.setVisibility(View.GONE);
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		} else {
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/**
	 * 获取订单优惠券详情
	 */
	protected void getCouponFromnet(String order_no) {
		// Sends only order_no, without a token, and does nothing offline. The reply is written
		// into the last child of llMenu, so it must be requested right after the coupon row is
		// appended and before any other row is added to llMenu.
		if(CheckNetUtils.checkNet(mContext)) {
		    OrderDetailCallBack mCallBack = new OrderDetailCallBack();
            mCallBack.setCount(GET_COUPON_DETAIL);
            //把参数穿进去
            HashMap<String, String> mMap = new HashMap<String, String>();
            mMap.put("order_no", order_no);
            mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/getOrderDetailCoupon",mMap, mCallBack);
		}
	}
	
	/**
	 * 获取订单状态以及时间轴
	 */
	private void getStatusFromNet() {
		// Sets isAlive before posting, so pulls are ignored until the reply or failure clears it.
		if(CheckNetUtils.checkNet(mContext)) {
			//获取保存utoken的值
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				isAlive = true;
				OrderDetailCallBack mCallBack = new OrderDetailCallBack();
				mCallBack.setCount(GET_ORDER_STATUS);
				//把参数穿进去
				HashMap<String, String> mMap = new HashMap<String, String>();
				mMap.put("utoken", utoken);
				mMap.put("order_no", order_no);
				mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/orderLife", mMap, mCallBack);
			} else {
				//统一呈现
				pdLoading.dismiss();
				// The no-token and offline paths also dismiss pdLoading, because the cancel flows
				// leave it showing and rely on this status step to close it.
				showToast(getString(R.string.s_not_have_utoken));
				pbLoading.setVisibility(View.GONE);
				pbStatusLoading.setVisibility(View.GONE);
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		} else {
			pdLoading.dismiss();
			pbLoading.setVisibility(View.GONE);
			pbStatusLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}
	
	/**
	 * 获取红包
	 */
	private void getRedFromNet() {
		// Called after each timeline load that has at least one group. Offline it does nothing,
		// and a non-zero code or bad JSON in the reply is ignored, leaving ivRed as it was.
		if(CheckNetUtils.checkNet(mContext)) {
			//获取保存utoken的值
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				OrderDetailCallBack mCallBack = new OrderDetailCallBack();
				mCallBack.setCount(GET_ORDER_RED);
				//把参数穿进去
				HashMap<String, String> mMap = new HashMap<String, String>();
				mMap.put("utoken", utoken);
				mMap.put("page_key", "ShareRedPackage");
				mMap.put("order_no", order_no);
				mClient.sendPost("https://user.mapi.orderservice.example/Activity/getJumpUrl", mMap, mCallBack);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				pbLoading.setVisibility(View.GONE);
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		}
	}
	
	/**
	 * 订单支付倒计时结束以后自动调用取消订单的接口
	 */
	private void cancelNoAlertOrder() {
		// Unlike cancelOrder, it asks nothing and opens no dialog of its own. The pdLoading that
		// the tick handler showed is closed by the status request that ORDER_CANCEL success
		// triggers.
		if(CheckNetUtils.checkNet(mContext)) {
			//获取保存utoken的值
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)){
				OrderDetailCallBack mCallBack = new OrderDetailCallBack();
				mCallBack.setCount(ORDER_CANCEL);
				//把参数穿进去
				HashMap<String, String> mMap = new HashMap<String, String>();
				mMap.put("utoken", utoken);
				mMap.put("order_no", order_no);
				mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/cancel", mMap, mCallBack);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();
                finish();
			}
		}
	}
	
	/**
	 * 取消订单
	 */
	protected void cancelOrder() {
	    // Asks for confirmation, then posts the cancel under ORDER_CANCEL. Offline it does
	    // nothing, not even a toast.
	    if(CheckNetUtils.checkNet(mContext)) {
	        final String utoken = mSp.getString("uToken", "");
	        if(!StringUtils.isEmpty(utoken)){
	            AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderDetailActivity.this);
	            builder.setMessage("确认取消订单？");
	            builder.setPositiveButton("确认取消", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface arg0, int arg1) {
	                    arg0.dismiss();
	                    pdLoading.setMessage("订单已取消...");
	                    pdLoading.show();
	                    OrderDetailCallBack mCallBack = new OrderDetailCallBack();
	                    mCallBack.setCount(ORDER_CANCEL);
	                    //把参数穿进去
	                    HashMap<String, String> mMap = new HashMap<String, String>();
	                    mMap.put("utoken", utoken);
	                    mMap.put("order_no", order_no);
	                    mClient.sendPost("https://user.mapi.orderservice.example/UOrderAdapter/cancel", mMap, mCallBack);
	                }
	            });
	            builder.setNegativeButton("不取消了", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface arg0, int arg1) {
	                    arg0.dismiss();
	                }
	            });
	            builder.show();
	        } else {
	            showToast(getString(R.string.s_not_have_utoken));
	            SharedPreferences.Editor editor = mSp.edit();
	            editor.putBoolean("is_login", false);
	            editor.putString("uToken", "");
	            editor.commit();
	            finish();
	        }
	    }
	}

	/**
	 * Each request gets its own instance. mCount, chosen through setCount, picks the branch in
	 * onSuccess, while onFailure treats all tags the same. Most branches take code 0 as success
	 * and 202 as a session signed in elsewhere, and they pass parsed data to mHandler instead of
	 * drawing it here.
	 */
	class OrderDetailCallBack implements HttpCallBack {
		private int mCount;

		/**
		 * Must be called before sendPost. An instance left at the default 0 is handled as
		 * GET_ORDER_DATA.
		 */
		public void setCount(int count) {
			this.mCount = count;
		}

		@Override
		public void onCallStart() {
		}

		@Override
		public void onLoading(float current) {

		}

		@Override
		public void onSuccess(String content) {
			switch (mCount) {
			// fastjson parses the whole body into OrderDetail, whose data field becomes mData in
			// HANDLER_ORDER_OK. A JSONException, from a non-JSON body or a missing code or msg
			// key, is reported as a network error.
			case GET_ORDER_DATA:
				try {
					JSONObject cObject = new JSONObject(content);
					int code = cObject.getInt("code");
					String str = cObject.getString("msg");
					if (code == 0) {
						OrderDetail data = JSON.parseObject(content,
								OrderDetail.class);
						Message msg = new Message();
						msg.what = HANDLER_ORDER_OK;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else if (code == 202) {
						pbLoading.setVisibility(View.GONE);
						loginInOtherWay(HJOrderDetailActivity.this);
					} else {
						pbLoading.setVisibility(View.GONE);
						showToast(str);
					}
				} catch (JSONException e) {
					pbLoading.setVisibility(View.GONE);
					showToast(getString(R.string.s_no_net));
				}
				break;
			// On success the server msg travels to HANDLER_TUI_OK, which shows it and fetches the
			// status again.
			case TUI_ORDER:
				try {
					JSONObject tObject = new JSONObject(content);
					int code = tObject.getInt("code");
					String str = tObject.getString("msg");
					if (code == 0) {
						Message msg = new Message();
						msg.what = HANDLER_TUI_OK;
						msg.obj = str;
						mHandler.sendMessage(msg);
					} else if (code == 202) {
						pdLoading.dismiss();
						loginInOtherWay(HJOrderDetailActivity.this);
					} else {
						pdLoading.dismiss();
						showToast(str);
					}
				} catch (JSONException e) {
					pdLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			// data.comment_msg is required. If the data object or that key is missing, the reply
			// falls into the JSONException branch.
			case EAT_OK:
				try {
					JSONObject eObject = new JSONObject(content);
					int code = eObject.getInt("code");
					String str = eObject.getString("msg");
					if (code == 0) {
						JSONObject edObject = (JSONObject) eObject.get("data");
						String comment_msg = edObject.getString("comment_msg");
						Message msg = new Message();
						msg.what = HANDLER_EAT_OK;
						msg.obj = comment_msg;
						mHandler.sendMessage(msg);
					} else if (code == 202) {
						pdLoading.dismiss();
						loginInOtherWay(HJOrderDetailActivity.this);
					} else {
						pdLoading.dismiss();
						showToast(str);
					}
				} catch (JSONException e) {
					pdLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			case ORDER_CANCEL:
				// Set before the reply is examined, so any answer to a cancel, even an error,
				// makes back navigation report BACK_MINE_ORDER.
				haveChange = true;
				try {
					JSONObject ocObject = new JSONObject(content);
					int code = ocObject.getInt("code");
					// On success pdLoading and the swipe spinner stay on, and the following status
					// request closes both.
					if(code == 0) {
						getStatusFromNet();
					} else if(code == 202) {
						pdLoading.dismiss();
						pbLoading.setVisibility(View.GONE);
						loginInOtherWay(HJOrderDetailActivity.this);
					} else {
						pdLoading.dismiss();
						srlRefresh.setRefreshing(false);
						showToast(ocObject.optString("msg"));
					}
				} catch (JSONException e) {
					pdLoading.dismiss();
					pbLoading.setVisibility(View.GONE);
					srlRefresh.setRefreshing(false);
					showToast(getString(R.string.s_no_net));
				}
				break;
            // The spinner, isAlive and pdLoading are cleared first, whatever the outcome. Code 202
            // shows a non-cancelable dialog whose button clears three stored flags, returns
            // LOGIN_IN_OTHER_WAY and finishes, instead of calling loginInOtherWay as the other
            // branches do.
            case GET_ORDER_STATUS:
                srlRefresh.setRefreshing(false);
                isAlive = false;
                pdLoading.dismiss();
                try {
                    JSONObject sObject = new JSONObject(content);
                    int code = sObject.getInt("code");
                    String str = sObject.getString("msg");
                    if (code == 0) {
                        OrderStatus data = JSON.parseObject(content,
                                OrderStatus.class);
                        Message msg = new Message();
                        msg.what = HANDLER_ORDER_STATUS;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    } else if (code == 202) {
                        pbStatusLoading.setVisibility(View.GONE);
                        //统一呈现
                        AlertDialog.Builder builder = new AlertDialog.Builder(HJOrderDetailActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage("您的账号已在别处登录");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //统一处理
                                SharedPreferences.Editor edit = mSp.edit();
                                edit.putBoolean("have_new_kitchen_comment", false);
                                edit.putBoolean("have_need_comment_mine", false);
                                edit.putBoolean("have_need_comment_mine_order", false);
                                edit.commit();
                                setResult(LOGIN_IN_OTHER_WAY);
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        pbStatusLoading.setVisibility(View.GONE);
                        showToast(str);
                    }
                } catch (JSONException e) {
                    pbStatusLoading.setVisibility(View.GONE);
                    showToast(getString(R.string.s_no_net));
                }
                break;
            // Failures are silent here, and only a code-0 reply reaches the handler.
            case GET_ORDER_RED:
                try {
                    JSONObject rObject = new JSONObject(content);
                    int code = rObject.getInt("code");
                    rObject.getString("msg");
                    if (code == 0) {
                        JumpUrl data = JSON.parseObject(content,
                                JumpUrl.class);
                        Message msg = new Message();
                        msg.what = HANDLER_ORDER_RED;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    } 
                } catch (JSONException e) {
                }
                break;
            // Writes the coupon's title and icon straight into the last row of llMenu, which
            // HANDLER_ORDER_OK made the coupon row just before it sent this request.
            case GET_COUPON_DETAIL:
                try {
                    JSONObject cdObject = new JSONObject(content);
                    int code = cdObject.getInt("code");
                    if (code == 0) {
                        OrderDetailCoupon data = JSON.parseObject(content,
                                OrderDetailCoupon.class);
                        View view = llMenu.getChildAt(llMenu.getChildCount() - 1);
                        ImageView ivImg = (ImageView) view.findViewById(R.id.i_iv_order_detail_item_img);
                        TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
                        tvName.setTypeface(contentTf);
                        tvName.setText(data.getData().getTitle());
                        mImageLoader.displayImage(data.getData().getIcon(),ivImg);
                    } 
                } catch (JSONException e) {
                }
                break;
            // The reply body is not inspected. Any answer just closes the connecting dialog.
            case CALL_KITCHEN:
                pdPhoneLoading.dismiss();
                break;
            // Both outcomes show the server msg, while JSON errors are silent.
            case ORDER_TUI:
                srlRefresh.setRefreshing(false);
                try {
                    JSONObject otObject = new JSONObject(content);
                    int code = otObject.getInt("code");
                    String msg = otObject.getString("msg");
                    if(code == 0) {
                        showToast(msg);
                        // The bar is reset right away, before the new status arrives and
                        // checkStatusButton redraws it.
                        haveChange = true;
                        getStatusFromNet();
                        initBottomStatus();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                }
                break;
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// Every request type shares this failure path. It hides both loaders, the call
			// dialog, pdLoading and the refresh spinner.
			if(mCount == GET_ORDER_STATUS) {
				isAlive = false;
			}
			srlRefresh.setRefreshing(false);
			pdLoading.dismiss();
			pdPhoneLoading.dismiss();
			pbLoading.setVisibility(View.GONE);
			pbStatusLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}

	}

	/**
	 * Each if matches one distinct request and result pair, so at most one block runs. A kitchen
	 * page answering BACK_TO_MAIN closes this screen with BACK_TO_MAIN2. Refund and comment
	 * screens that report a change set haveChange, fetch the timeline again and reset the bar.
	 * Payment success redraws the bar and then still returns BACK_TO_MAIN2 and finishes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == GOTO_RE_BUY && resultCode == BACK_TO_MAIN) {
			setResult(BACK_TO_MAIN2);
			finish();
		}
		if(requestCode == GOTO_TUI && resultCode == BACK_COMMENT) {
			haveChange = true;
			//重新刷新数据
			getStatusFromNet();
			initBottomStatus();
			//使用系统拨号界面
			clickCallPhone();
		}
		if(requestCode == GOTO_TUI && resultCode == BACK_TUI) {
			haveChange = true;
			//重新刷新数据
			getStatusFromNet();
			initBottomStatus();
		}
		if(requestCode == GOTO_COMMENT && resultCode == BACK_COMMENT) {
			haveChange = true;
			//重新刷新数据
			getStatusFromNet();
			initBottomStatus();
		}
		if(requestCode == GOTO_PAY_METHOD && resultCode == BACK_TO_MAIN) {
			haveChange = true;
			//继续支付成功了,刷新按钮信息
			llBottomButton.setVisibility(View.VISIBLE);
			initBottomStatus();
			//只剩下取消订单了
			tvLeft.setText("取消订单");
			tvRight.setText("联系家厨");
			tvLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickTuiDan();
				}
			});
			tvRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickCallPhone();
				}
			});
			setResult(BACK_TO_MAIN2);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Draws the results that OrderDetailCallBack and the countdown Timer post. Messages run on the
	 * thread mHandler was bound to at construction.
	 */
	class OrderDetailHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_ORDER_OK:
				OrderDetail detail = (OrderDetail) msg.obj;
				pbLoading.setVisibility(View.GONE);
				// From here on clickCallPhone, clickReOrder and the kitchen row prefer this detail
				// over the timeline, and the kitchen name is overwritten with the server's value.
				mData = detail.getData();
				kitchen_name = mData.getKitchen_name();
				tvTitle.setText(mData.getKitchen_name());
				int insure = detail.getData().getInsure();
                String insure_msg = detail.getData().getInsure_msg();
                // The insurance row needs both the flag and a non-empty message; otherwise it is
                // hidden.
                if(insure == 1 && !TextUtils.isEmpty(insure_msg)) {
                    llInsure.setVisibility(View.VISIBLE);
                    tvInsure.setText(insure_msg);
                } else {
                    llInsure.setVisibility(View.GONE);
                }
				String linkman = mData.getLinkman();
				if(!StringUtils.isEmpty(linkman)) {
					tvEatPerson.setText("联系人："+linkman);
				} else {
					tvEatPerson.setText("联系人：暂无");
				}
				String phone = mData.getPhone();
				if(!StringUtils.isEmpty(phone)) {
					tvEatPersonPhone.setText("联系方式："+phone);
				} else {
					tvEatPersonPhone.setText("联系方式：暂无");
				}
				String have_talk = mData.getMessage();
				if(StringUtils.isEmpty(have_talk)) {
					llHaveTalk.setVisibility(View.GONE);
				} else {
					llHaveTalk.setVisibility(View.VISIBLE);
					tvHaveTalk.setText(have_talk);
				}
				mData.getOrder_status();
				int send_type = mData.getSend_type();
				String reason = mData.getReason();
				if(!StringUtils.isEmpty(reason)) {
					llReason.setVisibility(View.VISIBLE);
					tvReason.setText(reason);
				}
				tvKitchenName.setText(mData.getKitchen_name());
				tvTitle.setText(mData.getKitchen_name());
				tvOrderId.setText("订单号："+mData.getOrder_no());
				tvEatTime.setText("就餐时间："+mData.getSend_date()+" "+mData.getSend_time());
				// order_status_fb comes from the launching screen, not from this reply. 0 or 22
				// label the amount as still to pay and anything else as actually paid, and both
				// show to_pay_fee.
				if(order_status_fb == 0 || order_status_fb == 22) {
					StringBuffer buffer = new StringBuffer();
                    buffer.append("需支付：￥").append(mData.getTo_pay_fee());
                    tvAllMoney.setText(buffer.toString());
				} else {
					StringBuffer tAllContent = new StringBuffer();
					tAllContent.append("实际支付：￥").append(mData.getTo_pay_fee());
				    tvAllMoney.setText(tAllContent.toString());
				}
				// send_type 1, 2 and 3 choose the delivery, pick-up or dining prefix. Any other
				// value leaves the address text as it was.
				switch (send_type) {
				case 1:
					tvKitchenAddress.setText("送餐地址："+mData.getAddress());
					break;
				case 2:
					tvKitchenAddress.setText("取餐地址："+mData.getAddress());
					break;
				case 3:
					tvKitchenAddress.setText("就餐地址："+mData.getAddress());
					break;
				}
				// Rows are appended to llMenu without clearing it. In this class the detail is
				// requested only while mData is null, which keeps this to a single set of rows.
				List<OrderMenuItem> food_list = mData.getFood_list();
				for (int i = 0; i < food_list.size(); i++) {
					OrderMenuItem item = food_list.get(i);
					View view = View.inflate(mContext, R.layout.ui_order_detail_item, null);
					TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
					tvName.setTypeface(contentTf);
					TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
					tvMoney.setTypeface(contentTf);
					View line = view.findViewById(R.id.i_view_order_detail_item_line);
					//去掉掉第一行的分隔线
					if(i==0) {
						// The first row hides its top divider, so the list does not start with a
						// line.
						line.setVisibility(View.GONE);
					}
					// Items other than type 2 show count times unit price. For example, 3 items at
					// 12 show "* 3" and ￥36.
					int type = item.getFood_type();
					if(type != 2) {
						tvName.setText(item.getFood_name() + " * "
								+ item.getFood_num());
						int price = item.getFood_num()
								* item.getFood_price();
						tvMoney.setText("￥" + price);
						llMenu.addView(view);
					} else {
						// Type 2 items are charged only for food_billing_num. For example,
						// food_num 3 with 1 billed at 10 shows "* 3（免费2份）" and ￥10, and with
						// nothing free the suffix is left out. Items with food_num of 0 or less
						// get no row at all.
						int food_num = item.getFood_num();
                        if(food_num > 0) {
                            int food_billing_num = item.getFood_billing_num();
                            int food_free_num = food_num - food_billing_num;
                            if(food_free_num > 0) {
                                tvName.setText(item.getFood_name() + " * "
                                                + food_num + "（免费"+food_free_num+"份）");
                            } else {
                                tvName.setText(item.getFood_name() + " * "
                                        + food_num);
                            }
                            int food_price = item.getFood_billing_num()
                                    * item.getFood_price();
                            tvMoney.setText("￥" + food_price);
                            llMenu.addView(view);
                        }
					}
				}
				//配送费
				if(mData.getSend_type() == 1) {
					//配送订单需要加上配送费
					View view = View.inflate(mContext, R.layout.ui_order_detail_item, null);
					TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
					tvName.setTypeface(contentTf);
					TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
					tvMoney.setTypeface(contentTf);
					tvName.setText("配送费");
					tvMoney.setText("￥" + mData.getDistr_fee());
					llMenu.addView(view);
				}
				// pay_type is tested for membership in fixed sets rather than decoded. The coupon
				// row appears for {2,3,6,7,10,11}, the balance row for {1,3,5,7,9,11}, the next
				// labelled row for {8,9,10,11} and the last for {4,5,6,7}. For example, 7 yields a
				// coupon row, a balance row and the last labelled row.
				int pay_type = mData.getPay_type();
				//添加优惠券
				if(pay_type == 2 || pay_type == 3 || pay_type == 6 || pay_type == 10 || pay_type == 7 || pay_type == 11) {
					View view = View.inflate(mContext, R.layout.ui_order_detail_favour_item, null);
					ImageView view1 = (ImageView) view.findViewById(R.id.i_iv_order_detail_item_img);
					TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
					tvName.setTypeface(contentTf);
					TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
					tvMoney.setTypeface(contentTf);
					tvName.setText("优惠券");
					tvMoney.setText("-￥" + mData.getCoupon_fee());
					llMenu.addView(view);
					getCouponFromnet(mData.getOrder_no());
				}
				// count numbers the payment rows, so only the first one added to llMoneyShow hides
				// its divider. With pay_type 5, the balance row comes first without a line and the
				// later row keeps its line.
				int count = 0;
				//余额支付
				if(pay_type == 1 || pay_type == 3 || pay_type == 5 || pay_type == 9 || pay_type == 7 || pay_type == 11) {
                    count ++;
                    View view = View.inflate(mContext, R.layout.ui_order_detail_item, null);
                    TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
                    TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
                    tvName.setTypeface(contentTf);
                    tvMoney.setTypeface(contentTf);
                    View line = view.findViewById(R.id.i_view_order_detail_item_line);
                    if(count == 1) {
                        line.setVisibility(View.GONE);
                    }
                    tvName.setText("余额支付");
                    tvMoney.setText("￥" + mData.getBalance_fee());
                    llMoneyShow.addView(view);
                }
				//支付宝支付
				if(pay_type == 8 || pay_type == 9 || pay_type == 10 || pay_type == 11) {
                    count ++;
                    View view = View.inflate(mContext, R.layout.ui_order_detail_item, null);
                    TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
                    TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
                    tvName.setTypeface(contentTf);
                    tvMoney.setTypeface(contentTf);
                    View line = view.findViewById(R.id.i_view_order_detail_item_line);
                    if(count == 1) {
                        line.setVisibility(View.GONE);
                    }
                    tvName.setText("支付宝支付");
                    tvMoney.setText("￥" + mData.getAlipay_fee());
                    llMoneyShow.addView(view);
                }
				//微信支付
				if(pay_type == 4 || pay_type == 5 || pay_type == 6 || pay_type == 7) {
                    count ++;
                    View view = View.inflate(mContext, R.layout.ui_order_detail_item, null);
                    TextView tvName = (TextView) view.findViewById(R.id.i_tv_order_detail_item_name);
                    TextView tvMoney = (TextView) view.findViewById(R.id.i_tv_order_detail_item_money);
                    tvName.setTypeface(contentTf);
                    tvMoney.setTypeface(contentTf);
                    View line = view.findViewById(R.id.i_view_order_detail_item_line);
                    if(count == 1) {
                        line.setVisibility(View.GONE);
                    }
                    tvName.setText("微信支付");
                    tvMoney.setText("￥" + mData.getTenpay_fee());
                    llMoneyShow.addView(view);
                }
				//在线支付隐藏
				if(pay_type == 2) {
					// pay_type 2 adds no payment row under the sets above, so the whole payment
					// section is hidden.
					llMoneyShow.setVisibility(View.GONE);
				} else {
					llMoneyShow.setVisibility(View.VISIBLE);
				}
				// The detail is revealed only if the user is still on the detail tab. Otherwise it
				// stays hidden until the tab is chosen.
				if(SELECT_TYPE == ORDER_DETAIL) {
					pbLoading.setVisibility(View.GONE);
					svData.setVisibility(View.VISIBLE);
				}
				break;
            // Flattens the groups of time_list into mStatusList, stamping each item with its
            // group's time so the adapter can show dates. markList records where each group
            // starts: for groups of 3, 2 and 4 items, markList becomes [0, 3, 5] and mStatusList
            // holds 9 items. Both lists are rebuilt on every reply, and then a new adapter is set.
            case HANDLER_ORDER_STATUS:
                OrderStatus status = (OrderStatus) msg.obj;
                mStatusData = status.getData();
                kitchen_name = mStatusData.getKitchen().getKitchen_name();
                tvTitle.setText(mStatusData.getKitchen().getKitchen_name());
                List<OrderStatusTime> time_list = mStatusData.getTime_list();
                if(time_list != null && time_list.size() >0) {
                	// The red-packet request is sent only after a timeline with at least one
                	// group.
                	getRedFromNet();
                	mStatusList = new ArrayList<OrderStatusItem>();
                	markList = new ArrayList<Integer>();
                	int mCount = 0;
                    for (int i = 0; i < time_list.size(); i++) {
                    	if(i == 0) {
                    		markList.add(0);
                    	} else {
                    		//item个数递增
                    		mCount += time_list.get(i-1).getList().size();
                        	//记录第一个item的位置
                        	markList.add(mCount);
                    	}
                        List<OrderStatusItem> data = time_list.get(i).getList();
                        for (int j = 0; j < data.size(); j++) {
                        	OrderStatusItem orderStatusItem = data.get(j);
                        	orderStatusItem.setDate(time_list.get(i).getTime());
                			mStatusList.add(orderStatusItem);
                		}
                        
                    } 
                    OrderStatusAdapter mAdapter = new OrderStatusAdapter();
                    lvStatus.setAdapter(mAdapter);
                    grayLine.setVisibility(View.VISIBLE);
                    // The bar is redrawn only on the status tab. The detail tab keeps its single
                    // re-order button.
                    if(SELECT_TYPE == ORDER_STATUS) {
                    	//该方法判断展现出的按钮以及内容
                    	checkStatusButton();
                    }
                }
                // With an empty time_list, the status tab is still revealed. The lists and the
                // adapter from the previous reply are left as they were.
                if(SELECT_TYPE == ORDER_STATUS) {
                	pbStatusLoading.setVisibility(View.GONE);
                	rlStatus.setVisibility(View.VISIBLE);
                }
                break;
            case HANDLER_ORDER_RED:
            	// ivRed is hidden first and shown again only when the image URL is non-empty and
            	// the latest status is one of the listed values. A refresh into any other status
            	// therefore removes it.
            	ivRed.setVisibility(View.GONE);
                JumpUrl urlData = (JumpUrl) msg.obj;
                String image_url = urlData.getData().getImage_url();
                if(!StringUtils.isEmpty(image_url)) {
                	mImageLoader
    				.displayImage(image_url, ivRed,
    						mRedOptions);
                	ivRed.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							HJClickAgent.onEvent(mContext, "OrderStatusFavour");
							ShowActivityUtils sUtils = new ShowActivityUtils(HJOrderDetailActivity.this, "orderlife",
									"", "", "", order_no, "", "");
							sUtils.getShowDialog();
						}
					});
                	//以下状态显示红包
                	int tStatus = mStatusList.get(mStatusList.size()-1).getStatus();
                	switch (tStatus) {
					case 101:
					case 300:
					case 400:
					case 401:
					case 402:
					case 403:
					case 404:
					case 405:
					case 500:
						ivRed.setVisibility(View.VISIBLE);
						break;
					}
                }
                break;
            // Each tick first checks that the latest status is still 0. Once a refresh has moved
            // the order on, the timer is cancelled and cleared and nothing is drawn.
            case HANDLER_TIME_MINUES:
                if(mStatusList.get(mStatusList.size()-1).getStatus() != 0) {
                    if(statusTimer != null) {
                        statusTimer.cancel();
                        statusTimer = null;
                    }
                    break;
                }
                // remaining is split into minutes and seconds: 125 gives 2分5秒, and 59 gives 0分59秒.
                final TextView tvTime = (TextView) msg.obj;
                tvTime.setTypeface(contentTf);
                int minutes = remaining / 60;
                int seconds = remaining % 60;
                StringBuilder builder = new StringBuilder();
                builder.append("剩余时间").append(minutes).append("分").append(seconds).append("秒");
                if(tvTimeMiues != null) {
                    tvTimeMiues.setText(builder.toString());
                } else {
                    tvTime.setText(builder.toString());
                }
                // At zero or below, the timer is cancelled and the unpaid order is cancelled
                // without asking. statusTimer keeps its reference here, so the adapter's null
                // checks will neither start a new countdown nor reload remaining.
                if(remaining <= 0) {
                    statusTimer.cancel();
                    pdLoading.setMessage("订单已过期...");
                    pdLoading.show();
                    //当前时间大于上线时间,取消订单
                    cancelNoAlertOrder();
                }
                break;
			// The server text may contain a backslash followed by n, which is turned into a real
			// line break before display. The status is fetched again straight away, so the bar
			// changes behind the dialog.
			case HANDLER_EAT_OK:
				haveChange = true;
                pdLoading.dismiss();
                String newContent = (String) msg.obj;
                if(newContent.contains("\\n")) {
                	newContent = newContent.replace("\\n", "\n");
                }
                AlertDialog.Builder eatokBuilder = new AlertDialog.Builder(HJOrderDetailActivity.this);
                eatokBuilder.setMessage(newContent);
                eatokBuilder.setPositiveButton("马上评论", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	HJClickAgent.onEvent(mContext, "EatOkGoComment", order_no);
                        dialog.dismiss();
                        Intent commentIntent = new Intent(mContext, HJOrderCommentActivity.class);
        				commentIntent.putExtra("order_no", order_no);
        				commentIntent.putExtra("kitchen_name", kitchen_name);
        				commentIntent.putExtra("send_type", mStatusData.getSend_type());
        				commentIntent.putExtra("express", mStatusData.getExpress());
        				startActivityForResult(commentIntent, GOTO_COMMENT);
                    }
                });
                eatokBuilder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                eatokBuilder.show();
                getStatusFromNet();
                break;
			// The server msg is shown as a toast, and the timeline is fetched again so the bar
			// reflects the refund request.
			case HANDLER_TUI_OK:
	            haveChange = true;
				pdLoading.dismiss();
				String alertStr = (String) msg.obj;
				showToast(alertStr);
	            getStatusFromNet();
				break;
			}
			super.handleMessage(msg);
		}

	}
	
	/**
	 * Stops the countdown, so the Timer thread no longer posts ticks to mHandler after the screen
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
	    if(statusTimer != null) {
            statusTimer.cancel();
        }
		super.onDestroy();
	}
	
	/**
	 * Finishes whenever is_login is false. The no-token branches in this class write false before
	 * they finish.
	 */
	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJOrderDetailActivity"); //统计页面
        HJClickAgent.onResume(this);
		super.onResume();
		boolean is_login = mSp.getBoolean("is_login", false);
        if(!is_login) {
            finish();
        }
	}
	
	/**
	 * Ends the analytics page that onResume started.
	 */
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJOrderDetailActivity");
        HJClickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * With a SIM number it offers the call dialog directly. Without one it needs is_login and
	 * otherwise opens the login screen instead. Offline it only shows a toast.
	 */
	protected void callKitchenPhone(String kitchen_phone, String content) {
	    GetPhoneInfo mInfo = new GetPhoneInfo(this);
	    final String user_phone = mInfo.getNativePhoneNumber();
		if (CheckNetUtils.checkNet(mContext)) {
		    if(StringUtils.isEmpty(user_phone)) {
		        boolean is_login = mSp.getBoolean("is_login", false);
		        if(is_login) {
		            showPhoneDialog(kitchen_phone, user_phone, content);
		        } else {
		            Intent loginIntent = new Intent(mContext, LoginCodeActivity.class);
		            startActivity(loginIntent);
		        }
		    } else {
		        showPhoneDialog(kitchen_phone, user_phone, content);
		    }
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

    /**
     * Sends the same call-connection request as showCuiDanOneDialog, but with the kitchen_phone
     * passed in and content as the message. pdPhoneLoading stays up until the CALL_KITCHEN reply
     * or onFailure.
     */
    private void showPhoneDialog(final String kitchen_phone, final String user_phone, final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系家厨");
        builder.setMessage(content);
        builder.setPositiveButton("接听家厨电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                pdPhoneLoading.show();
                OrderDetailCallBack mCallBack = new OrderDetailCallBack();
                mCallBack.setCount(CALL_KITCHEN);
                HashMap<String, String> mMap = new HashMap<String, String>();
                if (!StringUtils.isEmpty(user_phone)) {
                    mMap.put("user_phone", user_phone);
                    mMap.put("utoken", "");
                } else {
                    String utoken = mSp.getString("uToken", "");
                    if (!StringUtils.isEmpty(utoken)) {
                        mMap.put("utoken", utoken);
                        mMap.put("user_phone", "");
                    } else {
                        showToast(getString(R.string.s_not_have_utoken));
                        SharedPreferences.Editor editor = mSp.edit();
                        editor.putBoolean("is_login", false);
                        editor.putString("uToken", "");
                        editor.commit();
                        finish();
                    }
                }
                if (mData != null) {
                    mMap.put("kitchen_id",mData.getKitchen_id() + "");
                } else {
                    mMap.put("kitchen_id",mStatusData.getKitchen().getKitchen_id() + "");
                }
                mMap.put("kitchen_phone",kitchen_phone);
                mClient.sendPost("https://user.mapi.orderservice.example/UKitchen/telKitchen", mMap,mCallBack);
            }
        });
        builder.setNegativeButton("先不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.show();
    }

	/**
	 * Binds one row per item of mStatusList and also reads mStatusData and markList, so it is only
	 * set after HANDLER_ORDER_STATUS has built all three. Nothing in this class calls getItem or
	 * getItemId, which return null and 0.
	 */
	class OrderStatusAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mStatusList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Recycled rows keep the visibility set for their previous position. That is why the date
		 * header and the bottom connector are reset first, before the position-specific settings
		 * are applied.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StatusHolder holder;
			View view;
			if (convertView != null) {
				view = convertView;
				holder = (StatusHolder) view.getTag();
			} else {
				view = View.inflate(HJOrderDetailActivity.this.mContext, R.layout.ui_order_detail_status_item, null);
				holder = new StatusHolder();
				holder.tvDate = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_date);
				holder.rlDate = (RelativeLayout) view.findViewById(R.id.i_rl_order_detail_status_item_date);
				holder.viewDateLine = view.findViewById(R.id.i_view_order_detail_status_item_date_line);
				holder.viewContentLine = view.findViewById(R.id.i_view_order_detail_status_item_content_line);
				holder.ivImg = (ImageView) view.findViewById(R.id.i_iv_order_detail_status_item_img);
				holder.tvTitle = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_status);
				holder.tvTime = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_time);
				holder.tvGray = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_gray);
				holder.llPhone = (LinearLayout) view.findViewById(R.id.i_ll_order_detail_status_item_phone);
				holder.tvPhone = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_phone);
				holder.tvRefresh = (TextView) view.findViewById(R.id.i_tv_order_detail_status_item_refresh);
				holder.llMap = (LinearLayout) view.findViewById(R.id.i_ll_order_detail_status_item_map);
				holder.viewContentBottomLine = view.findViewById(R.id.i_view_order_detail_status_item_content_bottom_line);
				
				holder.tvDate.setTypeface(contentTf);
				holder.tvGray.setTypeface(contentTf);
				holder.tvPhone.setTypeface(contentTf);
				holder.tvRefresh.setTypeface(contentTf);
				holder.tvTime.setTypeface(contentTf);
				holder.tvTitle.setTypeface(contentTf);
				
				view.setTag(holder);
			}
			//初始化
			holder.rlDate.setVisibility(View.GONE);
			final OrderStatusItem orderStatusItem = mStatusList.get(position);
			holder.viewContentBottomLine.setVisibility(View.VISIBLE);
			List<OrderStatusTime> time_list = mStatusData.getTime_list();
			// Runs the same checks once for each group start. A single group flagged as today
			// hides every date header and sets the grey line's top margin to 20 dp. Otherwise the
			// margin is 55 dp. Position 0 then shows its header without the upper lines, and a
			// position that starts a later group shows its header with both lines. grayLine's
			// layout params are rewritten on every bind.
			for (int i = 0; i < markList.size(); i++) {
				int timeMark = markList.get(i);
				if(time_list.size() == 1 && time_list.get(0).getIs_today() == 1
						) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grayLine.getLayoutParams();
					lp.topMargin = DensityUtil.dip2px(mContext, 20);
					grayLine.setLayoutParams(lp);
					holder.rlDate.setVisibility(View.GONE);
					if (position == 0) {
						holder.viewContentLine.setVisibility(View.INVISIBLE);
					} else {
						holder.viewContentLine.setVisibility(View.VISIBLE);
					}
				} else {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) grayLine.getLayoutParams();
					lp.topMargin = DensityUtil.dip2px(mContext, 55);
					grayLine.setLayoutParams(lp);
					if (position == 0) {
						holder.rlDate.setVisibility(View.VISIBLE);
						holder.viewDateLine.setVisibility(View.INVISIBLE);
						holder.viewContentLine.setVisibility(View.INVISIBLE);
					} else if(position == timeMark){
						holder.rlDate.setVisibility(View.VISIBLE);
						holder.viewDateLine.setVisibility(View.VISIBLE);
						holder.viewContentLine.setVisibility(View.VISIBLE);
					}
				}
			}
			// The last row hides its bottom connector, so the timeline ends at the latest status.
			if(position == mStatusList.size() - 1) {
				holder.viewContentBottomLine.setVisibility(View.INVISIBLE);
			} else {
				holder.viewContentBottomLine.setVisibility(View.VISIBLE);
			}
			// An empty date, title or time is shown as "暂无", while bg_msg is shown as it is.
			String date = orderStatusItem.getDate();
			if(StringUtils.isEmpty(date)) {
				date = "暂无";
			}
			holder.tvDate.setText(date);
			String icon = orderStatusItem.getIcon();
			if(!StringUtils.isEmpty(icon)) {
				mImageLoader
				.displayImage(icon, holder.ivImg,
						mStatusOptions);
			}
			String update_msg = orderStatusItem.getUpdate_msg();
			if(StringUtils.isEmpty(update_msg)) {
				update_msg = "暂无";
			}
			holder.tvTitle.setText(update_msg);
			String update_time = orderStatusItem.getUpdate_time();
			if(StringUtils.isEmpty(update_time)) {
				update_time = "暂无";
			}
			holder.tvTime.setText(update_time);
			String bg_msg = orderStatusItem.getBg_msg();
			holder.tvGray.setText(bg_msg);
			// The courier row appears only when this item carries a phone, and tapping it opens
			// the dialer with that number.
			final String dm_phone = orderStatusItem.getDm_phone();
			if(StringUtils.isEmpty(dm_phone)) {
				holder.llPhone.setVisibility(View.GONE);
			} else {
				holder.llPhone.setVisibility(View.VISIBLE);
				holder.tvPhone.setText(dm_phone);
				holder.llPhone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + dm_phone));
						startActivity(mIntent);
					}
				});
			}
			// The map link passes the timeline kitchen's coordinates, name, address, distance and
			// house number. Only statuses 404 and 405 make it visible.
			final OrderStatusKitchen kitchen = mStatusData.getKitchen();
			holder.llMap.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HJClickAgent.onEvent(mContext, "OrderStatusKitchenMap");
					Intent mIntent = new Intent(mContext, HJKitchenMapActivity.class);
					mIntent.putExtra("latitude", kitchen.getLatitude());
					mIntent.putExtra("longitude", kitchen.getLongitude());
					mIntent.putExtra("name", kitchen.getKitchen_name());
					mIntent.putExtra("address", kitchen.getAddress());
					mIntent.putExtra("distance", kitchen.getDistance());
					mIntent.putExtra("kitchen_id", kitchen.getKitchen_id());
					mIntent.putExtra("is_kitchen_detail", false);
					mIntent.putExtra("house_number", kitchen.getHouse_number());
					startActivity(mIntent);
				}
			});
			// Each listed status sets the visibility of tvGray, tvRefresh and llMap. tvRefresh is
			// hidden in every listed case. Statuses not listed keep the recycled row's visibility.
			int status = orderStatusItem.getStatus();
			switch (status) {
            case -2:
            case -1:
            case 402:
            case 500:
			case 601:
                holder.tvGray.setVisibility(View.GONE);
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
                break;
            case 401:
			    if(StringUtils.isEmpty(bg_msg)) {
                    holder.tvGray.setVisibility(View.GONE);
                } else {
                    holder.tvGray.setVisibility(View.VISIBLE);
                }
			    holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
			    break;
            case 100:
                holder.tvGray.setVisibility(View.GONE);
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
                break;
            case 0:
                if(StringUtils.isEmpty(bg_msg)) {
                    holder.tvGray.setVisibility(View.GONE);
                } else {
                    holder.tvGray.setVisibility(View.VISIBLE);
                }
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
                // The countdown applies only while the latest status is 0. A status-0 row that is
                // followed by later statuses shows its text without a timer.
                OrderStatusItem lastItem = mStatusList.get(mStatusList.size()-1);
                int last_status = lastItem.getStatus();
                if(last_status == 0) {
                	// remaining is a field shared with the timer task and the handler. It takes
                	// the server's value only while no timer is counting it down, so binding
                	// the row again does not restart the countdown.
                	if(statusTimer == null) {
                		remaining = orderStatusItem.getRemaining();
                	}
                	// For example, remaining 90 shows 1分30秒 right away, before the first tick
                	// arrives.
                	if(remaining > 0) {
                		//还有倒计时
    					int minutes = remaining / 60;
    					int seconds = remaining % 60;
    					tvTimeMiues = holder.tvGray;
    					holder.tvGray.setText("剩余时间" + minutes + "分" + seconds + "秒");
    					// Only one Timer exists at a time. It fires at once and then every 1000 ms
    					// on its own thread, decrementing remaining there and posting the row's
    					// tvGray to mHandler, which does the drawing.
    					if(statusTimer == null) {
    						statusTimer = new Timer();
    						final StatusHolder holder1 = holder;
    						statusTimer.schedule(new TimerTask() {
    							
    							@Override
    							public void run() {
    								remaining--;
    								holder1.tvGray.setTag(remaining);
    								Message msg = new Message();
    								msg.what = HANDLER_TIME_MINUES;
    								msg.obj = holder1.tvGray;
    								mHandler.sendMessage(msg);
    							}
    						}, 0, 1000);
    					}
                	}
                }
                break;
            case 101:
            case 200:
            case 300:
            case 302:
            case 400:
            case 403:
            case 602:
            case 603:
                if(StringUtils.isEmpty(bg_msg)) {
                    holder.tvGray.setVisibility(View.GONE);
                } else {
                    holder.tvGray.setVisibility(View.VISIBLE);
                }
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
                break;
            case 600:
                if(StringUtils.isEmpty(bg_msg)) {
                    holder.tvGray.setVisibility(View.GONE);
                } else {
                	// When bg_msg contains the call-kitchen keyword, SpecialViewUtil styles that
                	// part. Tapping anywhere on the text runs clickCallPhone.
                	String keyword = "联系家厨";
                	if(bg_msg.contains(keyword)){
                		holder.tvGray.setText(SpecialViewUtil.getSpannableString(bg_msg, keyword));
                	}
                	holder.tvGray.setVisibility(View.VISIBLE);
                	holder.tvGray.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							clickCallPhone();
						}
					});
                }
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.GONE);
                break;
            // These statuses show the map link, with the kitchen location set by the listener
            // above.
            case 404:
            case 405:
                if(StringUtils.isEmpty(bg_msg)) {
                    holder.tvGray.setVisibility(View.GONE);
                } else {
                    holder.tvGray.setVisibility(View.VISIBLE);
                }
                holder.tvRefresh.setVisibility(View.GONE);
                holder.llMap.setVisibility(View.VISIBLE);
                break;
			}
			return view;
		}
	}
	
	/**
	 * Caches one timeline row's child views, so getView looks them up only when it inflates a new
	 * row and reuses them for recycled rows.
	 */
	class StatusHolder {
		TextView tvDate;
		RelativeLayout rlDate;
		View viewDateLine;
		View viewContentLine;
		ImageView ivImg;
		TextView tvTitle;
		TextView tvTime;
		TextView tvGray;
		LinearLayout llPhone;
		TextView tvPhone;
		TextView tvRefresh;
		LinearLayout llMap;
		View viewContentBottomLine;
	}
	
}
