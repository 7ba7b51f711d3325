/*
 * Shows the signed-in user's orders in three tabs and loads them page by page from a server, using
 * a marker returned with each page as the cursor for the next one. Tab clicks, pull-to-refresh,
 * the no-network panel and results from child screens reset the paging state and call
 * getDataFromNet. That method posts the token, the tab number and the marker, and
 * MineOrderCallBack passes a successful reply to mHandler, which fills the current tab's list and
 * calls setAdapter. Scrolling to the last row asks for the next page. isAlive marks a request in
 * flight; while it is true, tab switches, refreshes, paging and row clicks are ignored.
 */
package com.renrorio.huijia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.MineOrder;
import com.renrorio.huijia.domain.MineOrderItem;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJMineOrderActivity extends HJBaseActivity {

	/**
	 * Result code that can come back from the order detail screen; onActivityResult passes it on
	 * with setResult and then finishes this screen.
	 */
	private static final int LOGIN_IN_OTHER_WAY = 30000;
	
	/**
	 * The only message value mHandler acts on; MineOrderCallBack sends it together with the parsed
	 * reply.
	 */
	private static final int HANDLER_GET_OK = 0;
	/**
	 * When this code comes back from order detail, the current tab reloads; when it comes back
	 * from the pay method screen, the screen returns to the main activity.
	 */
	private static final int BACK_TO_MAIN = 10000;
	/**
	 * 跳转到订单详情
	 */
	private static final int GOTO_ORDER_DETAIL = 5000;
	/**
	 * 从订单详情返回
	 */
	private static final int BACK_MINE_ORDER = 5001;
	/**
	 * 跳转到评论页面
	 */
	private static final int GOTO_COMMENT = 2000;
	/**
	 * 从评论页返回
	 */
	private static final int BACK_COMMENT = 2001;
	/**
	 * 跳转到支付方式页面
	 */
	private static final int GOTO_PAY_METHOD = 3000;
	
	/**
	 * The tab codes are sent as the "type" request parameter, so each value has to be the one the
	 * server expects for that tab.
	 */
	private static final int TOP_NOT_OK = 4;
	private static final int TOP_WAIT_COMMENT = 5;
	private static final int TOP_OK = 6;
	/**
	 * This is static, so every instance shares it; init resets it to TOP_NOT_OK so that each newly
	 * created screen opens on that tab.
	 */
	private static int SELECT_TYPE = TOP_NOT_OK;
	
	private LinearLayout llBack;
	/**
	 * 当无数据时显示
	 */
	private LinearLayout llNoData;
	private RelativeLayout rlTopNotOk;
	private TextView tvTopOk;
	/**
	 * 显示评论小红点
	 */
	private static ImageView ivTopCommentAlert;
	/**
	 * 显示未出餐，和退款成功的提醒
	 */
	private static ImageView ivTopNotOkAlert;
	private RelativeLayout rlTopComment;
	private ListView lvShow;
	private ProgressBar pbLoading;
	private SwipeRefreshLayout srlRefresh;
	/**
	 * 当无网默认图
	 */
	private LinearLayout llNoNet;
	private TextView tvNoNetFont1;
	private TextView tvNoNetFont2;
	
	private View footerView;
	
	/**
	 * Set true when a request starts. It is cleared about one second after a successful reply
	 * (delayLoadingImage) or at once on an error. getView reads it to pick the image display
	 * options.
	 */
	private boolean isLoadData = false;
	/**
	 * 判断是否是到底部，如果到底部，下一次将不发送请求，等待点击分类，自动返回第一页
	 */
	private boolean isNoData = false;
	private MineOrderAdapter adapter;
	/**
	 * True from the moment getDataFromNet posts a request until mHandler or an error path of the
	 * callback finishes it.
	 */
	private boolean isAlive = false;
	/**
	 * Paging cursor. An empty value means the next request fetches page one. mHandler stores the
	 * server's marker after a non-empty page and clears the value after an empty one.
	 */
	private String marker = "";
	/**
	 * The last parsed reply; onScroll reads the next-page marker from it.
	 */
	private MineOrder order;
	
	/**
	 * Each tab has its own list. A page-one reply replaces all of them with new empty lists before
	 * the items are added to the current tab's list.
	 */
	private List<MineOrderItem> mDataNotOk;
	private List<MineOrderItem> mDataOk;
	private List<MineOrderItem> mDataTui; 
	private List<MineOrderItem> mDataWaitComment;
	private TextView tvTitle;
	private TextView tvNotOk;
	private TextView tvWaitComment;
	private TextView tvNoDataFont;
	/**
	 * True for loads that start at page one and false for scroll paging. Together with an empty
	 * marker, it decides whether an empty reply shows the no-data panel and whether setAdapter
	 * sets a new adapter.
	 */
	private boolean isFirst = true;
	
	/**
	 * init has to run before setListener and getDataFromNet, because both use the views and lists
	 * it creates.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_order);
		HJClickAgent.onEvent(mContext, "MineOrderNotOk");
		init();
		setListener();
		getDataFromNet();

		ShowActivityUtils sUtils=new ShowActivityUtils(mContext,"MyOrder", "", "", "", "", "", "");
		sUtils.getShowDialog();
		
	}

	private void init() {
		mDataNotOk = new ArrayList<MineOrderItem>();
		mDataOk = new ArrayList<MineOrderItem>();
		mDataTui = new ArrayList<MineOrderItem>();
		mDataWaitComment = new ArrayList<MineOrderItem>();
		llBack = (LinearLayout) findViewById(R.id.i_ll_mine_order_back);
		llNoData = (LinearLayout) findViewById(R.id.i_ll_mine_order_no_data);
		rlTopNotOk = (RelativeLayout) findViewById(R.id.i_rl_mine_order_not_ok);
		tvTopOk = (TextView) findViewById(R.id.i_tv_mine_order_ok);
		rlTopComment = (RelativeLayout) findViewById(R.id.i_rl_mine_order_wait_comment);
		ivTopCommentAlert = (ImageView) findViewById(R.id.i_iv_mine_order_wait_comment_alert);
		ivTopNotOkAlert = (ImageView) findViewById(R.id.i_iv_mine_order_not_ok_alert);
		lvShow = (ListView) findViewById(R.id.i_lv_mine_order_show);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_mine_order_loading);
		srlRefresh = (SwipeRefreshLayout) findViewById(R.id.i_srl_mine_order_refresh);
		llNoNet = (LinearLayout) findViewById(R.id.i_ll_mine_order_no_net);
		tvNoNetFont1 = (TextView) findViewById(R.id.i_tv_no_net_font1);
		tvNoNetFont2 = (TextView) findViewById(R.id.i_tv_no_net_font2);
		tvTitle = (TextView) findViewById(R.id.i_tv_mine_order_title);
		tvNotOk = (TextView) findViewById(R.id.i_tv_mine_order_not_ok);
		tvWaitComment = (TextView) findViewById(R.id.i_tv_mine_order_top_wait_comment);
		tvNoDataFont = (TextView) findViewById(R.id.i_tv_mine_order_no_data_font);
		
		// The footer is added before any adapter is set. Each request removes it and adds it back,
		// and every end path removes it again, so it only shows while a page is loading.
		footerView = View.inflate(mContext, R.layout.ui_listview_item_load_more, null);
		lvShow.addFooterView(footerView);
		
		// Resets the shared static tab to the first tab, because an earlier instance may have left
		// another tab selected.
		SELECT_TYPE = TOP_NOT_OK;
		
		initTopStatus();
		rlTopNotOk.setSelected(true);
		
		// The alert icons are static and are nulled in onDestroy, so every access checks for null.
		if(ivTopCommentAlert != null){
			ivTopCommentAlert.setVisibility(View.INVISIBLE);
		}
		if(ivTopNotOkAlert != null){
			ivTopNotOkAlert.setVisibility(View.INVISIBLE);
		}

		// The list stays hidden until mHandler makes it visible after the first reply.
		initListViewStatus();
		setRefreshColor(srlRefresh);
		
		pbLoading.setVisibility(View.VISIBLE);
		
		tvNoDataFont.setTypeface(contentTf);
		tvNotOk.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		tvTopOk.setTypeface(contentTf);
		tvWaitComment.setTypeface(contentTf);
		tvNoNetFont1.setTypeface(contentTf);
		tvNoNetFont2.setTypeface(contentTf);
	}
	
	private void setRefreshColor(SwipeRefreshLayout srl){
		// All four scheme colours are the same, so the spinner never changes colour.
		srlRefresh.setColorScheme(R.color.c_home_city_font, R.color.c_home_city_font, R.color.c_home_city_font, R.color.c_home_city_font);
	}
	
	/**
	 * Stops the pull-to-refresh spinner; every path that ends a request calls it.
	 */
	protected void setRefreshOk(SwipeRefreshLayout srl){
		srl.setRefreshing(false);
	}

	/**
	 * 初始化顶部样式为非选择状态
	 */
	private void initTopStatus(){
		// Callers select exactly one tab right after this, so only that tab shows as selected.
		rlTopNotOk.setSelected(false);
		tvTopOk.setSelected(false);
		rlTopComment.setSelected(false);
	}
	
	/**
	 * 初始化ListView状态,视图消失
	 */
	private void initListViewStatus(){
		// GONE hides both the swipe layout and the ListView inside it.
		srlRefresh.setVisibility(View.GONE);
	}

	private void setListener() {
		// Every click goes to onClick below, which hands the event on to the base class after its
		// own switch.
		llNoNet.setOnClickListener(this);
		llBack.setOnClickListener(this);
		rlTopNotOk.setOnClickListener(this);
		tvTopOk.setOnClickListener(this);
		rlTopComment.setOnClickListener(this);
		
		setSrlOnRefresh(srlRefresh);
		
		lvSetListener(lvShow);
	}
	
	private void setSrlOnRefresh(SwipeRefreshLayout srl){
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page one by clearing the marker and the
				// end-of-list flag. A pull while a request is still running is ignored.
				if(isAlive){
					setRefreshOk(srlRefresh);
					return;
				}
				isFirst = true;
				isNoData = false;
				marker = "";
				getDataFromNet();
			}
		});
	}
	
	private void lvSetListener(ListView lv) {
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Picks the list of the current tab. onItemClick, setAdapter and getCount all use
				// the same switch, so a new tab code has to be added in all four places.
				List<MineOrderItem> mData = null;
				switch(SELECT_TYPE){
				case TOP_NOT_OK:
					mData = mDataNotOk;
					break;
					
				case TOP_WAIT_COMMENT:
					mData = mDataWaitComment;
					break;
					
				case TOP_OK:
					mData = mDataOk;
					break;
				}
				
				if(mData != null && mData.size() > 0){
					if (isNoData) {
						
					} else {
						// Fires when the last row is visible. For example, with 10 orders and no
						// footer, totalItemCount is 10; with firstVisibleItem 3 and
						// visibleItemCount 7, 3 + 7 = 10 and the next page is requested.
						if (firstVisibleItem + visibleItemCount == totalItemCount) {
							if(isAlive){
								
							}else{
								if(order != null){
									MineOrder data = order;
									// The marker is read again from the last reply. If it is empty
									// there is no next page and nothing is sent. isFirst becomes
									// false so that setAdapter keeps the existing adapter and the
									// scroll position.
									marker = data.getData().getMarker();
									if(StringUtil.isEmpty(marker)){

									}else{
										isFirst = false;
										getDataFromNet();
									}
								}
							}
						}
					}
				}
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(isAlive){
					
				}else{
					List<MineOrderItem> mData = null;
					switch(SELECT_TYPE){
					case TOP_NOT_OK:
						mData = mDataNotOk;
						break;
						
					case TOP_WAIT_COMMENT:
						mData = mDataWaitComment;
						break;
						
					case TOP_OK:
						mData = mDataOk;
						break;
					}
					
					// A position equal to the list size is the row after the last order, which is
					// the footer position; it is made unclickable once the end of the data is
					// reached.
					if(isNoData && position == mData.size()){
						view.setClickable(false);
					}else{
						Intent intent = new Intent(mContext, HJOrderDetailActivity.class);
						intent.putExtra("order_no", mData.get(position).getOrder_no());
						intent.putExtra("kitchen_name", mData.get(position).getKitchen_name());
						
						// is_finish is true only for status 20, while the raw status is also
						// passed to the detail screen.
						if(mData.get(position).getOrder_status() == 20){
							intent.putExtra("is_finish", true);
						}else{
							intent.putExtra("is_finish", false);
						}
						intent.putExtra("order_status", mData.get(position).getOrder_status());
						// Started for a result, so onActivityResult can reload the list or close
						// this screen depending on what the detail screen returns.
						startActivityForResult(intent, GOTO_ORDER_DETAIL);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_mine_order_back:
			finish();
			break;
			
		// Each tab case does nothing if the tab is already selected or a request is running.
		// Otherwise it resets the paging state, shows the progress bar, hides the list, moves the
		// selection and fetches page one.
		case R.id.i_rl_mine_order_not_ok:
			if(SELECT_TYPE == TOP_NOT_OK){
				
			}else{
				if(isAlive){
					
				}else{
					HJClickAgent.onEvent(mContext, "MineOrderNotOk");

					pbLoading.setVisibility(View.VISIBLE);
					initListViewStatus();
					isFirst = true;
					isNoData = false;
					marker = "";
					SELECT_TYPE = TOP_NOT_OK;
					initTopStatus();
					rlTopNotOk.setSelected(true);
					getDataFromNet();
				}
			}
			break;
			
		case R.id.i_rl_mine_order_wait_comment:
			if(SELECT_TYPE == TOP_WAIT_COMMENT){
				
			}else{
				if(isAlive){
					
				}else{
					HJClickAgent.onEvent(mContext, "MineOrderWaitComment");
					pbLoading.setVisibility(View.VISIBLE);
					initListViewStatus();
					isFirst = true;
					isNoData = false;
					marker = "";
					SELECT_TYPE = TOP_WAIT_COMMENT;
					initTopStatus();
					rlTopComment.setSelected(true);
					getDataFromNet();
				}
			}
			break;
			
		case R.id.i_tv_mine_order_ok:
			if(SELECT_TYPE == TOP_OK){
				
			}else{
				if(isAlive){
					
				}else{
					isFirst = true;
					HJClickAgent.onEvent(mContext, "MineOrderOk");
					pbLoading.setVisibility(View.VISIBLE);
					initListViewStatus();
					isNoData = false;
					marker = "";
					SELECT_TYPE = TOP_OK;
					initTopStatus();
					tvTopOk.setSelected(true);
					getDataFromNet();
				}
			}
			break;
			
		case R.id.i_ll_mine_order_no_net:
			// Retrying from the no-network panel keeps the current tab and only sends a request if
			// the network check passes.
			if (CheckNetUtils.checkNet(mContext)) {
				pbLoading.setVisibility(View.VISIBLE);
				isFirst = true;
				isNoData = false;
				marker = "";
				getDataFromNet();
			} else {
				showToast(getString(R.string.s_no_net));
			}
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Hands the current tab's list to the adapter after every reply from mHandler.
	 */
	private void setAdapter() {
		List<MineOrderItem> mData = null;
		switch(SELECT_TYPE){
		case TOP_NOT_OK:
			mData = mDataNotOk;
			break;
			
		case TOP_WAIT_COMMENT:
			mData = mDataWaitComment;
			break;
			
		case TOP_OK:
			mData = mDataOk;
			break;
		}
		
		// A new adapter is set when marker is empty on a first page, which puts the list back at
		// the top. Otherwise the existing adapter is refreshed so the scroll position is kept.
		if (adapter == null) {
			adapter = new MineOrderAdapter();
			adapter.setData(mData);
			lvShow.setAdapter(adapter);
		} else {
			if (StringUtil.isEmpty(marker) && isFirst) {
				adapter = new MineOrderAdapter();
				adapter.setData(mData);
				lvShow.setAdapter(adapter);
			} else {
				adapter.setData(mData);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * getView reads the list given by setData, while getCount reads the activity's list for the
	 * current tab directly. After each reply, setAdapter passes that same list to setData.
	 */
	class MineOrderAdapter extends BaseAdapter{

		List<MineOrderItem> mData;
		
		public void setData(List<MineOrderItem> data) {
			mData = data;
		}

		@Override
		public int getCount() {
			List<MineOrderItem> mData = null;
			switch(SELECT_TYPE){
			case TOP_NOT_OK:
				mData = mDataNotOk;
				break;
				
			case TOP_WAIT_COMMENT:
				mData = mDataWaitComment;
				break;
				
			case TOP_OK:
				mData = mDataOk;
				break;
			}
			
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			MineOrderHolder holder;
			
			// A recycled row is reused only when it is a LinearLayout; its tag is then the
			// MineOrderHolder stored when it was inflated.
			if(convertView != null && convertView instanceof LinearLayout){
				view = convertView;
				holder = (MineOrderHolder) view.getTag();
			}else{
				view = View.inflate(mContext, R.layout.ui_mine_order_item, null);
				holder = new MineOrderHolder();
				holder.llTop = (LinearLayout) view.findViewById(R.id.i_ll_mine_order_item_top);
				holder.tvTopStatus = (TextView) view.findViewById(R.id.i_tv_mine_order_item_status);
				holder.tvTopTime = (TextView) view.findViewById(R.id.i_tv_mine_order_item_time);
				holder.ivImage = (ImageView) view.findViewById(R.id.i_iv_mine_order_item_img);
				holder.tvName = (TextView) view.findViewById(R.id.i_tv_mine_order_item_name);
				holder.tvMoney = (TextView) view.findViewById(R.id.i_tv_mine_order_item_money);
				holder.tvSendType = (TextView) view.findViewById(R.id.i_tv_mine_order_item_send_type);
				holder.tvStreamNumber = (TextView) view.findViewById(R.id.i_tv_mine_order_item_number);
				holder.tvGo = (TextView) view.findViewById(R.id.i_tv_mine_order_item_go);
				holder.tvPayMethod = (TextView) view.findViewById(R.id.i_tv_mine_order_item_pay_method);
				
				holder.tvGo.setTypeface(contentTf);
				holder.tvMoney.setTypeface(contentTf);
				holder.tvName.setTypeface(contentTf);
				holder.tvPayMethod.setTypeface(contentTf);
				holder.tvSendType.setTypeface(contentTf);
				holder.tvStreamNumber.setTypeface(contentTf);
				holder.tvTopStatus.setTypeface(contentTf);
				holder.tvTopTime.setTypeface(contentTf);
				
				view.setTag(holder);
			}
 
			/********************************* 填充内容 *********************************/
			if(position == 0){
				view.setPadding(0, DensityUtil.dip2px(mContext, 12), 0, 0);
			}else{
				view.setPadding(0, 0, 0, 0);
			}
			
			final MineOrderItem item = mData.get(position);
			String order_tip = item.getOrder_tip();
			holder.tvTopStatus.setText(order_tip);
			// The action button starts hidden on every bind. The status switch shows it again
			// where it applies, so a recycled row never keeps an old button.
			holder.tvGo.setVisibility(View.GONE);
			
			final int order_status = item.getOrder_status();
			// Status 0 shows a pay button with to_pay_fee. Statuses 20 and 32 show kitchen detail
			// with pay_fee, and 22 shows kitchen detail with to_pay_fee. Statuses 41 to 43 show a
			// comment button with pay_fee. Any other status hides the button. The click switch
			// below handles the same groups.
			switch(order_status){
			case 0:
				holder.tvGo.setText("去支付");
				holder.tvGo.setVisibility(View.VISIBLE);
				holder.tvPayMethod.setText("需支付：");
				holder.tvMoney.setText(item.getTo_pay_fee() + "元");
				break;
				
			case 20:
			case 32:
				holder.tvGo.setText("厨房详情");
				holder.tvGo.setVisibility(View.VISIBLE);
				holder.tvPayMethod.setText("实际支付：");
				holder.tvMoney.setText(item.getPay_fee() + "元");
				break;
			
			case 43:
			case 42:
			case 41:
				holder.tvGo.setText("评论");
				holder.tvGo.setVisibility(View.VISIBLE);
				holder.tvPayMethod.setText("实际支付：");
				holder.tvMoney.setText(item.getPay_fee() + "元");
				break;
				
			case 22:
				holder.tvGo.setText("厨房详情");//厨房详情
				holder.tvGo.setVisibility(View.VISIBLE);
				holder.tvPayMethod.setText("需支付：");
				holder.tvMoney.setText(item.getTo_pay_fee() + "元");
				break;
				
			default:
				holder.tvGo.setVisibility(View.GONE);
				holder.tvPayMethod.setText("实际支付：");
				holder.tvMoney.setText(item.getPay_fee() + "元");
				break;
			}
			
			// A new listener is set on every bind, so a recycled button acts on this row's item;
			// it uses the final item and order_status captured here.
			holder.tvGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					switch (order_status) {
					case 0:
						HJClickAgent.onEvent(mContext, "PayMethod");
						HJClickAgent.onEvent(mContext, "MineOrderGoPay");
						Intent intent = new Intent(mContext, HJPayMethodActivity.class);
						intent.putExtra("kitchen_id", item.getKitchen_id());
						intent.putExtra("kitchen_name", item.getKitchen_name());
						intent.putExtra("isOrder", true);// 是否是从订单界面跳转过来的
						intent.putExtra("order_no", item.getOrder_no());
						intent.putExtra("to_pay_fee", item.getTo_pay_fee());
						intent.putExtra("order_no_show", item.getOrder_no());
						intent.putExtra("order_stream", item.getOrdinal());
						intent.putExtra("money", item.getTo_pay_fee());
						// Only a BACK_TO_MAIN result from this request is handled, by returning to
						// the main screen.
						startActivityForResult(intent, GOTO_PAY_METHOD);
						break;
	
					case 20:
					case 32:
					case 22:
						HJClickAgent.onEvent(mContext, "MineOrderKitchenDetail");
						Intent intent2 = new Intent(mContext,HJKitchenDetailActivity.class);
						intent2.putExtra("kitchen_id", item.getKitchen_id());
						intent2.putExtra("kitchen_name", item.getKitchen_name());
						startActivity(intent2);
						break;
						
					case 41:
					case 42:
					case 43:
						HJClickAgent.onEvent(mContext, "MineOrderGoComment");
						Intent intent4 = new Intent(mContext,HJOrderCommentActivity.class);
						intent4.putExtra("order_no", item.getOrder_no());
						intent4.putExtra("kitchen_name",item.getKitchen_name());
						intent4.putExtra("send_type",item.getSend_type());
						intent4.putExtra("express",item.getExpress());
						// A BACK_COMMENT result for this request reloads the current tab from page
						// one.
						startActivityForResult(intent4, GOTO_COMMENT);
						break;
	
					default:
						break;
					}
				}
			});
			
			holder.tvTopTime.setText(item.getCreate_time());
			holder.tvName.setText(item.getKitchen_name());
			
			if(!TextUtils.isEmpty(item.getKitchen_image_url())){
				// Only the first URL of a comma-separated list is shown.
				String img_url = item.getKitchen_image_url().split(",")[0];
				// With an empty marker, rows always use mOptions. With a marker set, rows bound
				// while isLoadData is still true use noFlashOptions, and later rows use mOptions.
				if(StringUtil.isEmpty(marker)){
					mImageLoader.displayImage(img_url, holder.ivImage, mOptions);
				}else{
					if(isLoadData){
						mImageLoader.displayImage(img_url, holder.ivImage, noFlashOptions);
					}else{
						mImageLoader.displayImage(img_url, holder.ivImage, mOptions);
					}
				}
			}

			holder.tvStreamNumber.setVisibility(View.VISIBLE);
			String ordinal = item.getOrdinal();
			// The stream number needs a non-empty ordinal and any status other than 22; otherwise
			// it is made INVISIBLE, which keeps its space in the layout.
			if(!StringUtils.isEmpty(ordinal) && order_status != 22){
				holder.tvStreamNumber.setVisibility(View.VISIBLE);
				holder.tvStreamNumber.setText("流水号：" + ordinal);
			}else{
				holder.tvStreamNumber.setVisibility(View.INVISIBLE);
			}
			
			int send_type = item.getSend_type();
			// Send types 1, 2 and 3 map to delivery, pickup and dine-in labels.
			switch (send_type) {
			case 1:
				holder.tvSendType.setText("配送");
				break;
				
			case 2:
				holder.tvSendType.setText("自取");
				
				break;
				
			case 3:
				holder.tvSendType.setText("堂食");
				
				break;
			}
			/******************************* 结束填充内容 *********************************/
			
			return view;
		}
	}
	
	class MineOrderHolder{
		LinearLayout llTop;
		TextView tvTopStatus;
		TextView tvTopTime;
		ImageView ivImage;
		TextView tvName;
		TextView tvMoney;
		TextView tvSendType;
		TextView tvStreamNumber;
		TextView tvGo;
		TextView tvPayMethod;
	}
	
	/**
	 * There are three outcomes: with network and a token it posts a request; with network but no
	 * token it clears the login preferences and closes the screen; with no network it shows the
	 * no-network panel and hides the list.
	 */
	private void getDataFromNet() {
		if (CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if (!StringUtils.isEmpty(utoken)) {
				// Removing the footer before adding it keeps exactly one footer, whatever state
				// the last request left behind.
				lvShow.removeFooterView(footerView);
				lvShow.addFooterView(footerView);
				llNoData.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);
				// Both flags are set before the post, so scrolls, tab clicks and refreshes that
				// arrive meanwhile are ignored.
				isAlive = true;
				isLoadData = true;
				MineOrderCallBack callback = new MineOrderCallBack();
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("type", SELECT_TYPE + "");
				params.put("marker", marker);
				mClient.sendPost("https://api.example/UOrderAdapter/newList", params, callback);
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
			setRefreshOk(srlRefresh);
			pbLoading.setVisibility(View.GONE);
			llNoData.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
			initListViewStatus();
		}
	}

	/**
	 * Only a reply with code 0 goes through mHandler. Code 202, other codes, JSON errors and
	 * failures each reset isAlive, isLoadData, the footer and the spinner directly.
	 */
	class MineOrderCallBack implements HttpCallBack {
		@Override
		public void onCallStart() {
		}

		@Override
		public void onLoading(float progress) {
		}

		@Override
		public void onSuccess(String responseInfo) {
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
				int code = object.getInt("code");
				String str = object.getString("msg");

				if (code == 0) {
					MineOrder order = JSON.parseObject(responseInfo, MineOrder.class);
					Message message = new Message();
					message.what = HANDLER_GET_OK;
					message.obj = order;
					// mHandler is created with the no-argument constructor while the activity is
					// being built, so list and view updates run on the thread that built the
					// activity.
					mHandler.sendMessage(message);
					// Starts the timer that clears isLoadData about one second after this page
					// arrives.
					delayLoadingImage();
				} else if (code == 202) {
					isAlive = false;
					lvShow.removeFooterView(footerView);
					isLoadData = false;
					setRefreshOk(srlRefresh);
					// Code 202 is handed to the base class's loginInOtherWay; the progress bar is
					// not hidden on this path.
					loginInOtherWay(HJMineOrderActivity.this);
				} else {
					isAlive = false;
					lvShow.removeFooterView(footerView);
					isLoadData = false;
					setRefreshOk(srlRefresh);
					pbLoading.setVisibility(View.GONE);
					showToast(str);
				}
			} catch (JSONException e) {
				isAlive = false;
				lvShow.removeFooterView(footerView);
				isLoadData = false;
				setRefreshOk(srlRefresh);
				pbLoading.setVisibility(View.GONE);
				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			isLoadData = false;
			isAlive = false;
			lvShow.removeFooterView(footerView);
			setRefreshOk(srlRefresh);
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
	}
	
	protected void delayLoadingImage() {
		// Sleeps for 1000 ms on a new thread and then clears isLoadData. Rows bound within roughly
		// that second after a page with a marker use noFlashOptions.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					isLoadData = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 退出到首页
	 */
	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
		// Each request and result pair is checked on its own. Detail with BACK_MINE_ORDER or
		// BACK_TO_MAIN, and comment with BACK_COMMENT, reload the current tab from page one.
		// Detail with 20000, and pay method with BACK_TO_MAIN, call setGotoMain and finish. Detail
		// with LOGIN_IN_OTHER_WAY is passed to the caller.
		if (requestCode == GOTO_ORDER_DETAIL && resultCode == BACK_MINE_ORDER) {
			initListViewStatus();
			pbLoading.setVisibility(View.VISIBLE);
			isNoData = false;
			marker = "";
			getDataFromNet();
		}
		
		if (requestCode == GOTO_ORDER_DETAIL && resultCode == 20000) {
			HJMainFragmentActivity.setGotoMain();
			finish();
		}
		
		if (requestCode == GOTO_ORDER_DETAIL && resultCode == BACK_TO_MAIN) {
			pbLoading.setVisibility(View.VISIBLE);
			isNoData = false;
			marker = "";
			srlRefresh.setVisibility(View.GONE);
			getDataFromNet();
		}
		
		if(requestCode == GOTO_ORDER_DETAIL && resultCode == LOGIN_IN_OTHER_WAY){
			setResult(LOGIN_IN_OTHER_WAY);
			finish();
		}
		
		if(requestCode == GOTO_PAY_METHOD && resultCode == BACK_TO_MAIN){
			HJMainFragmentActivity.setGotoMain();
			finish();
		}
		
		if(requestCode == GOTO_COMMENT && resultCode == BACK_COMMENT){
			pbLoading.setVisibility(View.VISIBLE);
			isNoData = false;
			marker = "";
			srlRefresh.setVisibility(View.GONE);
			getDataFromNet();
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onResume() {
		// The red dots are set from the preferences every time the screen comes back; mHandler
		// writes have_need_comment, and the other keys are written elsewhere.
		boolean have_tui_ok = mSp.getBoolean("have_tui_ok", false);
		boolean have_refuse = mSp.getBoolean("have_refuse", false);
		boolean have_need_comment = mSp.getBoolean("have_need_comment", false);
		if(ivTopCommentAlert != null){
			if(have_need_comment){
				ivTopCommentAlert.setVisibility(View.VISIBLE);
			}else{
				ivTopCommentAlert.setVisibility(View.GONE);
			}
		}
		
		if(ivTopNotOkAlert != null){
			if(have_refuse){
				ivTopNotOkAlert.setVisibility(View.VISIBLE);
			}else{
				ivTopNotOkAlert.setVisibility(View.GONE);
			}
		}
		
		// Page tracking is started here and ended in onPause, so the two calls stay paired.
		HJClickAgent.onPageStart("HJMineOrderActivity");
		HJClickAgent.onResume(this);
		
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJMineOrderActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_GET_OK:
				setRefreshOk(srlRefresh);
				order = (MineOrder) msg.obj;
				// The order parsed from a code-0 reply is expected to have a non-null data object.
				List<MineOrderItem> list = order.getData().getList();
				
				// An empty marker means this reply answers a page-one request, so every tab list
				// is replaced instead of being added to.
				if(StringUtil.isEmpty(marker)){
					mDataNotOk = new ArrayList<MineOrderItem>();
					mDataOk = new ArrayList<MineOrderItem>();
					mDataTui = new ArrayList<MineOrderItem>();
					mDataWaitComment = new ArrayList<MineOrderItem>();					
				}
				// Example: a page of 10 items stores the server's marker and allows more paging,
				// while an empty page clears the marker and sets isNoData, which makes onScroll
				// stop requesting.
				if(list != null && list.size() > 0){
					marker = order.getData().getMarker();
					isNoData = false;
				}else{
					marker = "";
					isNoData = true;
				}
				// This path is for an empty first page. On the wait-comment tab it also clears
				// have_need_comment and hides its dot. The no-data panel is then shown and the
				// list stays hidden.
				if(StringUtil.isEmpty(marker) && (list == null || list.size() == 0) && isFirst){
					if(SELECT_TYPE == TOP_WAIT_COMMENT){
						SharedPreferences.Editor editor = mSp.edit();
						editor.putBoolean("have_need_comment", false);
						editor.commit();
						if(ivTopCommentAlert != null){
							ivTopCommentAlert.setVisibility(View.INVISIBLE);
						}
					}
					isNoData = true;
					initListViewStatus();
					setAdapter();
					llNoData.setVisibility(View.VISIBLE);
					pbLoading.setVisibility(View.GONE);
				}else{
					// On the wait-comment tab, every reply that reaches this branch sets
					// have_need_comment true and shows the comment dot.
					if(SELECT_TYPE == TOP_WAIT_COMMENT){
						SharedPreferences.Editor editor = mSp.edit();
						editor.putBoolean("have_need_comment", true);
						editor.commit();
						if(ivTopCommentAlert != null){
							ivTopCommentAlert.setVisibility(View.VISIBLE);
						}
					}
					if(list != null){
						// The items are added to the current tab's list, which is the list
						// setAdapter then gives to the adapter.
						for (MineOrderItem item : list) {
							switch(SELECT_TYPE){
							case TOP_NOT_OK:
								mDataNotOk.add(item);
								break;
								
							case TOP_WAIT_COMMENT:
								mDataWaitComment.add(item);
								break;
								
							case TOP_OK:
								mDataOk.add(item);
								break;
							}
						}
					}

					setAdapter();
					
					pbLoading.setVisibility(View.GONE);
				}

				// Makes the list visible again after a reply; a reply on the not-ok tab also hides
				// that tab's alert dot.
				switch(SELECT_TYPE){
				case TOP_NOT_OK:
					if(ivTopNotOkAlert != null){
						ivTopNotOkAlert.setVisibility(View.INVISIBLE);
					}
					srlRefresh.setVisibility(View.VISIBLE);
					break;
				
				case TOP_WAIT_COMMENT:
					srlRefresh.setVisibility(View.VISIBLE);
					break;
					
				case TOP_OK:
					srlRefresh.setVisibility(View.VISIBLE);
					break;
				}
				
				// When the no-data panel is showing, the list is hidden again, so the panel takes
				// the place of the list shown just above.
				if(llNoData.getVisibility() == View.VISIBLE){
					initListViewStatus();
				}
				
				// Removing the footer and clearing isAlive come last, which ends the request and
				// allows the next tab switch, refresh or page load.
				lvShow.removeFooterView(footerView);
				isAlive = false;
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static icons means the static setters below do nothing once this screen is
		// gone and no longer hold its views.
		ivTopNotOkAlert = null;
		ivTopCommentAlert = null;
	}
	
	/**
	 * Can be called from any class; it only has an effect between init and onDestroy, while the
	 * icon field is set.
	 */
	public static void setNotOkAlertVisible(){
		if(ivTopNotOkAlert != null){
			ivTopNotOkAlert.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same as setNotOkAlertVisible, but for the dot on the wait-comment tab.
	 */
	public static void setCommentAlertVisible(){
		if(ivTopCommentAlert != null){
			ivTopCommentAlert.setVisibility(View.VISIBLE);
		}
	}
}
