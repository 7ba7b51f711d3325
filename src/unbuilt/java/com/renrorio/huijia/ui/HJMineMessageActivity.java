/*
 * Shows the signed-in user's two paged lists, notices and their comments on kitchens, with two
 * tabs to switch between them, and loads each page by POST. Each request gets its own
 * MineMessageCallBack, whose mCount picks how the JSON reply is read. Successful notice, comment
 * and delete replies go to mHandler, which adds rows, updates the adapters and toggles the empty
 * and no-net panels. The tab in SELECT_TYPE, the page counter, isNoData and isAlive are shared by
 * both lists. The page is raised before a request and lowered again when that request fails.
 * Notice rows can slide open to show a delete button, and only one row stays open at a time.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CommentandMessageAdapter;
import com.renrorio.huijia.custom.MessageListViewCompat;
import com.renrorio.huijia.custom.MessageSlideView;
import com.renrorio.huijia.domain.MessageDataItem;
import com.renrorio.huijia.domain.MessageMine;
import com.renrorio.huijia.domain.Messsage;
import com.renrorio.huijia.domain.MineComment;
import com.renrorio.huijia.domain.MineCommentData;
import com.renrorio.huijia.domain.MineCommentItem;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the slide listener for every notice row, so it can close the last opened row when
 * another one opens.
 */
public class HJMineMessageActivity extends HJBaseActivity implements MessageSlideView.OnSlideListener{

	/**
	 * There is an empty panel for each tab, a back button, and a no-net panel that also works as a
	 * retry button.
	 */
	private LinearLayout llMsgNoData,
	llCommentNoData,
	llBack,
	llNoNet;
	private RelativeLayout rlNotice,
	rlComment;
	private ListView lvCommentShow;
	private MessageListViewCompat lvcNoticeShow;
	private ProgressBar pbLoading;
	private ProgressDialog pdLoading;
	/**
	 * These badges are static so that setMessageAlertVis and setCommentAlertVis can reach them
	 * without an instance. onDestroy clears them only when they belong to this instance.
	 */
	private static ImageView ivMessageAlert,
	ivCommentAlert;
	private TextView tvTitle,
	tvKitchenBack,
	tvAlert,
	tvNoData,
	tvCommentNoData;
	
	// 标识
	private int SELECT_TYPE=0;	//0-公告;1-评论
	
	// 请求页码，每页条目数
	private int page=1;
	/**
	 * Sent as the page size. The comment scroll check in setListener uses the literal 20, so both
	 * values must change together.
	 */
	private int size=20;
	
	// 获取评论是否是最后一页
	private boolean isNoData=false;
	// 当前是否在取数据
	private boolean isAlive=false;
	// 标识是否是第一次
	private boolean isFirst=true;
	
	// 加载标识，请求评论时置真，延时一秒后复位
	private boolean isLoadData=false;	
	
	// 实体类
	private MineComment comment;
	// 数据源
	private List<MineCommentItem> mData;
	// 适配器
	private CommentandMessageAdapter adapter;

	/**
	 * NOTICE and COMMENT match the SELECT_TYPE values. GET_COMMENT, GET_NOTICE and
	 * DELETE_MINE_NOTICE are callback modes stored in mCount. The HANDLER_ values are msg.what
	 * codes for mHandler.
	 */
	private static final int NOTICE=0;
	private static final int COMMENT=1;
	private static final int GET_COMMENT=2;
	private static final int HANDLER_COMMENT_OK=3;
	private static final int GET_NOTICE=4;
	private static final int HANDLER_NOTICE_OK=5;
	private static final int DELETE_MINE_NOTICE=6;
	private static final int HANDLER_DELETE_OK=7;
	/**
	 * GOTO_ORDER_DETAIL is the request code used when opening an order. GOTO_CHANGE_DATA paired
	 * with result BACK_TO_COMMENT is handled in onActivityResult.
	 */
	private static final int GOTO_ORDER_DETAIL=5000;
	private static final int GOTO_CHANGE_DATA=1000;
	private static final int BACK_TO_COMMENT=1001;
	
	// 获取公告的数据源
	private List<MessageItem> mMessageItems;
	/**
	 * Created when the first non-empty notice page arrives. It stays null while the notice list
	 * has never had rows.
	 */
	private MessageSlideAdapter mAdapter;
	
	/**
	 * Id of the notice whose delete request is pending. HANDLER_DELETE_OK uses it to find the rows
	 * to drop, and a new delete overwrites it.
	 */
	private int delete_id=0;
	
	/**
	 * The row that most recently reported it is open, kept so it can be closed when another row
	 * slides.
	 */
	private MessageSlideView mLastSlideViewWithStatusOn;
	
	/**
	 * Built while the activity is being constructed, so it uses the main looper and handleMessage
	 * runs on the UI thread. The callbacks post their parsed replies here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 公告消息的获取
			case HANDLER_NOTICE_OK:
				// A notice reply that arrives after the user has switched to the comment tab is
				// dropped here.
				if(SELECT_TYPE==0) {
					isFirst=false;
					
					// 清除提醒标识
					SharedPreferences.Editor editor=mSp.edit();
		       		editor.putBoolean("have_new_message", false);
		       		editor.commit();
		       		
		       		ivMessageAlert.setVisibility(View.GONE);
					isAlive=false;
					Messsage item =(Messsage) msg.obj;
					List<MessageDataItem> list = item.getData().getList();
					// Only an empty first page shows the empty panel. An empty later page keeps
					// the rows already shown.
					if(page==1&&list.size()==0){
						llMsgNoData.setVisibility(View.VISIBLE);
						llCommentNoData.setVisibility(View.GONE);
						lvcNoticeShow.setVisibility(View.GONE);
					} else{
						// Reaching the last page stops scroll loading. For example, with totalPage
						// 3, isNoData becomes true once page 3 has loaded.
						if(page==item.getData().getTotalPage()) {
							isNoData=true;
						}
						for (MessageDataItem messageDataItem : list) {
							MessageItem item2 = new MessageItem();
							// Each item's content is itself a JSON string, parsed into
							// MessageMine. Only its content text is kept for the row.
							MessageMine parseObject = JSON.parseObject(messageDataItem.getContent(), MessageMine.class);
							item2.order_no=messageDataItem.getOrder_no();
							item2.message_id=messageDataItem.getMessage_id();
							item2.message_content=parseObject.getContent();
							item2.message_type=messageDataItem.getType();
							item2.create_time=messageDataItem.getCreate_time();
							mMessageItems.add(item2);
						}
						// The adapter is set once. Its rows come from the mMessageItems field, so
						// all pages loaded so far appear on notify.
						if(mAdapter==null) {
							setMessageAdapter();
						} else {
							mAdapter.notifyDataSetChanged();
						}
						llCommentNoData.setVisibility(View.GONE);
						llMsgNoData.setVisibility(View.GONE);
						lvcNoticeShow.setVisibility(View.VISIBLE);
					}
					pbLoading.setVisibility(View.GONE);
				}
				break;
				
			case HANDLER_DELETE_OK:
				// The server's msg text, shown as the toast.
				String info=(String) msg.obj;
				showToast(info);
				pdLoading.dismiss();
				for(int i=0;i<mMessageItems.size();i++){
					MessageItem messageItem = mMessageItems.get(i);
					if(messageItem.message_id==delete_id) {
						mMessageItems.remove(i);
						
					}
				}
				
				// When the last notice has been deleted, the empty panel replaces the list and no
				// notify is needed.
				if(mMessageItems.size()==0){
					llMsgNoData.setVisibility(View.VISIBLE);
					llCommentNoData.setVisibility(View.GONE);
					lvcNoticeShow.setVisibility(View.GONE);
				} else {
					mAdapter.notifyDataSetChanged();
				}
				break;
				
			// 对厨房评论的获取
			case HANDLER_COMMENT_OK:
				if(SELECT_TYPE==1) {
					isAlive=false;
					isFirst=false;
					
					// 清除提醒标识
					ivCommentAlert.setVisibility(View.GONE);
					SharedPreferences.Editor editor=mSp.edit();
		       		editor.putBoolean("have_new_kitchen_comment", false);
		       		editor.commit();
					
					// Kept in a field so onActivityResult can later write profile changes into its
					// data.
					comment =(MineComment) msg.obj;
					List<MineCommentItem> list=comment.getData().getList();
					if(page==1&&list.size()==0) {
						llCommentNoData.setVisibility(View.VISIBLE);
						llMsgNoData.setVisibility(View.GONE);
						lvCommentShow.setVisibility(View.GONE);
					} else{
						// Same last-page rule as for notices: a full page that matches totalPage
						// stops further loads.
						if(page==comment.getData().getTotalPage()) {
							isNoData=true;
						}
						for (MineCommentItem mineCommentItem : list) {
							mData.add(mineCommentItem);
						}
						// setAdapter builds a new adapter on page 1 and only calls notify on later
						// pages.
						setAdapter();
						llCommentNoData.setVisibility(View.GONE);
						llMsgNoData.setVisibility(View.GONE);
						lvCommentShow.setVisibility(View.VISIBLE);
					}
					pbLoading.setVisibility(View.GONE);
				}
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before setListener because listeners attach to the views it looks up. The
		// first load is for the notice tab, which is the default.
		setContentView(R.layout.ui_mine_message);
		init();
		setListener();
		getMessageFromNet();
		
		HJClickAgent.onEvent(mContext, "MineMessageAlert");
	}
	
	// 初始化
	private void init() {
		// Shown only while a notice delete is running. Every delete outcome dismisses it.
		pdLoading=new ProgressDialog(this);
		pdLoading.setCanceledOnTouchOutside(false);
		
		// Both lists exist before any request, so the handler can always add to them.
		mData=new ArrayList<MineCommentItem>();
		mMessageItems=new ArrayList<MessageItem>();
		
		llMsgNoData=(LinearLayout) findViewById(R.id.i_ll_mine_message_no_data);
		llCommentNoData=(LinearLayout) findViewById(R.id.i_ll_mine_message_comment_no_data);
		llNoNet=(LinearLayout) findViewById(R.id.i_ll_mine_message_no_net);
		llBack=(LinearLayout) findViewById(R.id.i_ll_mine_message_back);
		
		rlNotice=(RelativeLayout) findViewById(R.id.i_rl_mine_notice);
		rlComment=(RelativeLayout) findViewById(R.id.i_rl_mine_comment);
		
		lvcNoticeShow=(MessageListViewCompat) findViewById(R.id.i_lvc_mine_message_show);
		
		lvCommentShow=(ListView) findViewById(R.id.i_lv_mine_message_comment_show);
		pbLoading=(ProgressBar) findViewById(R.id.i_pb_mine_message_loading);
		ivMessageAlert=(ImageView) findViewById(R.id.i_iv_mine_notice_alert);
		ivCommentAlert=(ImageView) findViewById(R.id.i_iv_mine_comment_alert);
		
		tvTitle=(TextView) findViewById(R.id.i_tv_mine_message_title);
		tvKitchenBack=(TextView) findViewById(R.id.i_tv_mine_message_top_comment1);
		tvAlert=(TextView) findViewById(R.id.i_tv_mine_notice_top_alert);
		tvNoData=(TextView) findViewById(R.id.i_tv_mine_message_no_data);
		tvNoData.setTypeface(contentTf);
		tvCommentNoData=(TextView) findViewById(R.id.i_tv_mine_message_comment_no_data);
		tvCommentNoData.setTypeface(contentTf);
		tvAlert.setTypeface(contentTf);
		tvKitchenBack.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		
		// The notice tab starts selected, to match SELECT_TYPE 0.
		rlNotice.setSelected(true);
		rlComment.setSelected(false);
	
		// Both lists stay hidden behind the spinner until the first reply decides between rows and
		// the empty panel.
		lvcNoticeShow.setVisibility(View.GONE);
		lvCommentShow.setVisibility(View.GONE);
		pbLoading.setVisibility(View.VISIBLE);
		
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "MyMessage", "", "", "", "", "", "");
		sUtils.getShowDialog();
	}
	
	// 设置监听
	private void setListener() {
		// All four views go to onClick, which picks the action by view id.
		llBack.setOnClickListener(this);
		rlNotice.setOnClickListener(this);
		rlComment.setOnClickListener(this);
		llNoNet.setOnClickListener(this);
		// 滑动到底部时加载下一页
		lvCommentShow.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Loads the next comment page only if the last page came back full, more pages
				// remain and no request is running. The visible window must also end one row
				// before the end. Example: 20 rows, first visible 10, 9 visible, so 10+9 = 19 =
				// 20-1, and page 2 is requested.
				if(mData!=null&&mData.size()%20==0&&!isNoData&&firstVisibleItem+visibleItemCount==totalItemCount-1&&!isAlive) {
					page++;
					getCommentFromNet();
				}
			}
		});
		
		lvcNoticeShow.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// The notice list has no full-page check. It relies on isNoData, which is set from
				// totalPage.
				if(mMessageItems!=null&&!isNoData&&firstVisibleItem+visibleItemCount==totalItemCount-1&&!isAlive ) {
					page++;
					getMessageFromNet();
				}
				
			}
		});
		
		lvcNoticeShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Only type 1 notices open the order detail, with order_no passed as a string.
				// Taps on other types do nothing.
				MessageItem mItem=mMessageItems.get(position);
				if(mItem.message_type==1) {
					Intent orderIntent = new Intent(mContext, HJOrderDetailActivity.class);
					orderIntent.putExtra("order_no", ""+mItem.order_no);
					startActivityForResult(orderIntent, GOTO_ORDER_DETAIL);
				} 
			}
		});
	}
	
	// 各种点击事件
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
		case R.id.i_ll_mine_message_back://返回
			HJClickAgent.onEvent(mContext, "MineMessageBack");
			finish();
			break;
		case R.id.i_rl_mine_notice://公告
			// Tapping the tab that is already selected does nothing. Switching resets paging and
			// the list for that tab before reloading.
			if(SELECT_TYPE!=0) {
				HJClickAgent.onEvent(mContext, "MineMessageAlert");
				SELECT_TYPE=0;
				page=1;
				isNoData=false;
				// Replacing the list object is enough, because MessageSlideAdapter reads the
				// mMessageItems field every time it is asked.
				mMessageItems=new ArrayList<MessageItem>();
				
				rlComment.setSelected(false);
				rlNotice.setSelected(true);
				
				lvcNoticeShow.setVisibility(View.GONE);
				lvCommentShow.setVisibility(View.GONE);
				pbLoading.setVisibility(View.VISIBLE);
				
				getMessageFromNet();
			}
			break;
		case R.id.i_rl_mine_comment://对厨房评论
			if(SELECT_TYPE!=1) {
				HJClickAgent.onEvent(mContext, "MineMessageComment");
				page=1;
				SELECT_TYPE=1;
				isNoData=false;
				rlComment.setSelected(true);
				rlNotice.setSelected(false);
				
				lvcNoticeShow.setVisibility(View.GONE);
				lvCommentShow.setVisibility(View.GONE);
				pbLoading.setVisibility(View.VISIBLE);
				// The comment adapter was built with the old list, so setAdapter makes a new one
				// when page 1 arrives.
				mData=new ArrayList<MineCommentItem>();
				getCommentFromNet();
			}
			break;
		case R.id.i_ll_mine_message_no_net:
			// Retry resets paging and both lists, clears isAlive so scroll loading works again,
			// then reloads only the current tab.
			if(CheckNetUtils.checkNet(mContext)) {
				page=1;
				isNoData=false;
				isAlive=false;
				mMessageItems=new ArrayList<MessageItem>();
				mData=new ArrayList<MineCommentItem>();
				pbLoading.setVisibility(View.VISIBLE);
				if(SELECT_TYPE==NOTICE) {
					getMessageFromNet();
				}else if(SELECT_TYPE==COMMENT) {
					getCommentFromNet();
				}
			} else {
				showToast(getString(R.string.s_no_net));
			}
			break;
		default:
			break;
		}
        super.onClick(v);
	}
	
	// 通过网络请求获取数据
	private void getCommentFromNet() {
		// With a network and a token, this hides the panels, marks a request as running and posts
		// page, size and type. With no token it clears the login state and closes. With no network
		// it shows only the no-net panel.
		if(CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)) {
				llCommentNoData.setVisibility(View.GONE);
				llMsgNoData.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);
				
				isAlive = true;
				isLoadData = true;
				
				MineMessageCallBack mCallBack = new MineMessageCallBack();
				// The mode tells onSuccess to read the reply as a comment page.
				mCallBack.setCount(GET_COMMENT);
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("utoken", utoken);
				map.put("page", page + "");
				map.put("size", size + "");
				map.put("type", "1");
				
				mClient.sendPost("https://user.mapi.example/UComment/getMyList", map,mCallBack);			
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			llCommentNoData.setVisibility(View.GONE);
			llMsgNoData.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);
			lvcNoticeShow.setVisibility(View.GONE);
			lvCommentShow.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
			
	}
	
	// 获取公告消息
	private void getMessageFromNet(){
		// Same flow as getCommentFromNet, but it sends no type field and leaves isLoadData
		// unchanged.
		if(CheckNetUtils.checkNet(mContext)) {
			String utoken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(utoken)) {
				llCommentNoData.setVisibility(View.GONE);
				llMsgNoData.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);
				
				isAlive = true;
				
				MineMessageCallBack mCallBack = new MineMessageCallBack();
				mCallBack.setCount(GET_NOTICE);
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("utoken", utoken);
				map.put("page", page + "");
				map.put("size", size + "");
				
				mClient.sendPost("https://user.mapi.example/UMessage/list", map,mCallBack);			
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			pbLoading.setVisibility(View.GONE);
			lvcNoticeShow.setVisibility(View.GONE);
			lvCommentShow.setVisibility(View.GONE);
			llCommentNoData.setVisibility(View.GONE);
			llMsgNoData.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
	}
	
	
	// 延时加载图片

	protected void delayLoadingImage() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					isLoadData=false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Undoes the page++ done before a failed request and never goes below 1. For example, a failed
	 * request for page 3 leaves page at 2, so the next scroll asks for 3 again.
	 */
	private void rollBackPage(){
		if(page>1) {
			page--;
		}
	}
	
	// 设置适配器
	private void setAdapter(){
		// A new adapter is needed on page 1 because mData may have been replaced. Later pages add
		// to the same list, so notify is enough.
		if(adapter==null || page==1) {
			adapter = new CommentandMessageAdapter(this, mData);
			lvCommentShow.setAdapter(adapter);
		} else{
			adapter.notifyDataSetChanged();
		}
		
	}
	
	// 显示公告消息的适配器
	protected void setMessageAdapter(){
		mAdapter = new MessageSlideAdapter();
		lvcNoticeShow.setAdapter(mAdapter);
	}
	
	// 收起上一个展开的条目
	@Override
	public void onSlide(View view, int status) {
		// When a different row slides, the row that was open before is closed first.
		if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
			mLastSlideViewWithStatusOn.shrink();
		}
		
		// 2 表示条目已展开
		if (status == 2) {
			mLastSlideViewWithStatusOn = (MessageSlideView) view;
		}

	}

	@Override
	protected void onResume() {
		// Only the comment badge is refreshed from the stored flag here. The notice badge is left
		// as it is.
		boolean have_new_kitchen_comment = mSp.getBoolean("have_new_kitchen_comment", false);
		if(have_new_kitchen_comment) {
			ivCommentAlert.setVisibility(View.VISIBLE);
		} else {
			ivCommentAlert.setVisibility(View.GONE);
		}
		
		HJClickAgent.onPageStart("HJMineMessageActivity");
		HJClickAgent.onResume(this);
		
		// Coming back to the notice tab after a load, for example from order detail, reloads from
		// page 1. isFirst blocks this on the onResume right after onCreate, which has already
		// started a load.
		if(SELECT_TYPE==0 && !isFirst) {
			page=1;
			isNoData=false;
			mMessageItems=new ArrayList<MessageItem>();
			lvcNoticeShow.setVisibility(View.GONE);
			lvCommentShow.setVisibility(View.GONE);
			pbLoading.setVisibility(View.VISIBLE);
			getMessageFromNet();
		}
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJMineMessageActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// The static badge fields are cleared only when they belong to this instance, so badges
		// set by another live instance stay in place.
		if(ivMessageAlert!=null&&ivMessageAlert.getContext()==this) {
			ivMessageAlert=null;
			ivCommentAlert=null;
		}
		super.onDestroy();
	}
	
	/**
	 * Does nothing when no instance has set up its badges.
	 */
	public static void setMessageAlertVis(){
		if(ivMessageAlert!=null) {
			ivMessageAlert.setVisibility(View.VISIBLE);
		}
	}
	
	public static void setCommentAlertVis(){
		if(ivCommentAlert!=null) {
			ivCommentAlert.setVisibility(View.VISIBLE);
		}
	}
	
	// 网络请求回掉
	class MineMessageCallBack implements HttpCallBack {

		/**
		 * One of GET_COMMENT, GET_NOTICE or DELETE_MINE_NOTICE, set right after the callback is
		 * created.
		 */
		private int mCount;
		
		public void setCount(int count) {
			mCount = count;
		}
		
		@Override
		public void onCallStart() {
			
		}

		@Override
		public void onLoading(float current) {
			
		}

		@Override
		public void onSuccess(String responseInfo) {
			
			// For every mode, code 0 posts the result to mHandler, 202 calls loginInOtherWay and
			// any other code toasts msg. A reply that can't be parsed is treated like having no
			// network.
			switch (mCount) {
			case GET_COMMENT:
				try {
					JSONObject cObject = new JSONObject(responseInfo);
					int code = cObject.getInt("code");
					String str = cObject.getString("msg");
					if (code == 0) {  		  	
						// The whole reply is parsed again with fastjson into the typed model the
						// handler expects.
						MineComment data = JSON.parseObject(responseInfo,MineComment.class);
						android.os.Message msg = new android.os.Message();
		        		msg.what = HANDLER_COMMENT_OK;
		        		msg.obj = data;
		        		mHandler.sendMessage(msg);
		        		
		        		delayLoadingImage();
					} else if(code==202) {
						isLoadData = false;
						isAlive=false;
						pbLoading.setVisibility(View.GONE);
						loginInOtherWay(HJMineMessageActivity.this);
					} else {
						isLoadData = false;
						isAlive=false;
						// The page counter goes back so the same page can be asked for again.
						rollBackPage();
						pbLoading.setVisibility(View.GONE);
						showToast(str);
					}
				} catch (JSONException e) {
					isLoadData = false;
					isAlive=false;
					rollBackPage();
					pbLoading.setVisibility(View.GONE);
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			case GET_NOTICE:
				try {
	  				JSONObject mObject = new JSONObject(responseInfo);
	  				int code = mObject.getInt("code");
	  				String str = mObject.getString("msg");
	  				if (code ==0) {
	  					Messsage data = JSON.parseObject(responseInfo,Messsage.class);
	  					android.os.Message msg = new android.os.Message();
	  					msg.what = HANDLER_NOTICE_OK;
	  					msg.obj = data;
	  					mHandler.sendMessage(msg);
	  				} else if(code==202) {
	  					isAlive=false;
	  					// isFirst is cleared even on failure, so the next onResume on this tab can
	  					// reload.
	  					isFirst=false;
	  					pbLoading.setVisibility(View.GONE);
	  					loginInOtherWay(HJMineMessageActivity.this);
				  	} else {
				  		isAlive=false;
	  					isFirst=false;
	  					rollBackPage();
				  		pbLoading.setVisibility(View.GONE);
				  		showToast(str);
				  	}
  				} catch (JSONException e) {
  					isFirst=false;
  					isAlive=false;
  					rollBackPage();
  					pbLoading.setVisibility(View.GONE);
					showToast(getResources().getString(R.string.s_no_net));
  				}
				break;
			case DELETE_MINE_NOTICE:
				try {
	  				JSONObject dObject = new JSONObject(responseInfo);
	  				int code = dObject.getInt("code");
	  				String str = dObject.getString("msg");
	  				// A delete reply carries no list. Only its msg text goes on to the handler.
	  				if (code ==0) {
	  					android.os.Message msg = new android.os.Message();
	  					msg.what = HANDLER_DELETE_OK;
	  					msg.obj = str;
	  					mHandler.sendMessage(msg);
	  				} else if(code==202) {
				  		pdLoading.dismiss();
	  					loginInOtherWay(HJMineMessageActivity.this);
				  	} else {
				  		pdLoading.dismiss();
				  		showToast(str);
				  	}
  				} catch (JSONException e) {
  					pdLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
  				}
				break;
			default:
				break;
			}
			
		}

		@Override
		public void onFailure(Exception e, String error) {
			// Used for all three modes. The page counter is rolled back only for list loads,
			// because a delete never raised it.
			pdLoading.dismiss();
			isAlive = false;
			isFirst = false;
			if(mCount!=DELETE_MINE_NOTICE) {
				rollBackPage();
			}
			pbLoading.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
		}
		
	}
	
	// 显示消息的适配器
	class MessageSlideAdapter extends BaseAdapter {
        
		@Override  
		public int getCount() {  
		  // Returns the size of the list the field holds now, or 0 when it is empty.
		  return mMessageItems.isEmpty() || mMessageItems.size()==0 ? 0 : mMessageItems.size();  
		}

		@Override
		public Object getItem(int position) {
			return mMessageItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are MessageSlideViews whose tag already holds their MessageHolder, so
			// inflating happens only for new rows.
			MessageSlideView slideView = (MessageSlideView) convertView;
			final MessageHolder holder;
			if (slideView == null) {
			    View itemView = View.inflate(mContext, R.layout.ui_mine_message_alert_item, null);
			    slideView = new MessageSlideView(mContext);
			    slideView.setContentView(itemView);
			    holder = new MessageHolder(slideView);
			    slideView.setOnSlideListener(HJMineMessageActivity.this);
			    slideView.setTag(holder);
			} else {
			    holder = (MessageHolder) slideView.getTag();
			}
			
			final MessageItem item = mMessageItems.get(position);
			// The row view is stored on its item and closed, so a recycled row doesn't show the
			// delete button left open from its old position.
			item.slideView = slideView;
			item.slideView.shrink();
			
			holder.tvContent.setText(item.message_content);
			holder.tvTime.setText(item.create_time);
			
			// The listener is set again on each bind so it holds this position's item, and the
			// delete sends the right message_id.
			holder.rlDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(CheckNetUtils.checkNet(mContext)) {
						String utoken = mSp.getString("uToken", "");
						if(!StringUtils.isEmpty(utoken)) {
							// Set before the request, so the handler knows which rows to remove
							// when the reply arrives.
							delete_id=item.message_id;
							pdLoading.setMessage("消息删除中...");
							pdLoading.show();
							MineMessageCallBack mCallBack = new MineMessageCallBack();
							mCallBack.setCount(DELETE_MINE_NOTICE);
							Map<String, String> map = new HashMap<String, String>();
							map.put("utoken", utoken);
							map.put("message_id", item.message_id+"");
							mClient.sendPost("https://user.mapi.example/UMessage/delete", map, mCallBack);
						} else {
							showToast(getString(R.string.s_not_have_utoken));
							SharedPreferences.Editor editor = mSp.edit();
							editor.putBoolean("is_login", false);
							editor.putString("uToken", "");
							editor.commit();
							finish();
						}
					} else {
						pdLoading.dismiss();
						pbLoading.setVisibility(View.GONE);
						showToast(getString(R.string.s_no_net));
					}
				}
			});
			
			return slideView;
		}

	}
	
	/**
	 * Holds the child views of one notice row, found inside the MessageSlideView that wraps the
	 * inflated item layout.
	 */
	public class MessageHolder {
		private TextView tvContent,
				tvTime;
		public ViewGroup slideHolder;
		private RelativeLayout rlDelete;
		
		private LinearLayout llContent;
		
		MessageHolder(View view) {
			tvContent=(TextView) view.findViewById(R.id.i_tv_mine_message_alert_item_content);
			tvTime=(TextView) view.findViewById(R.id.i_tv_mine_message_alert_item_time);
			slideHolder=(ViewGroup) view.findViewById(R.id.message_holder);
			rlDelete=(RelativeLayout) view.findViewById(R.id.i_rl_message_item_slide_delete);
			llContent=(LinearLayout) view.findViewById(R.id.i_ll_mine_message_alert_content);
			
			tvContent.setTypeface(contentTf);
			tvTime.setTypeface(contentTf);
		}
		
	}
	
	/**
	 * One notice row. It holds the fields read from a MessageDataItem plus the row view it is
	 * shown in.
	 */
	public class MessageItem {
		public MessageSlideView slideView;
	    public String create_time,
	    message_content;
	    public int message_id,
	    message_type;
	    public String order_no;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result 20000 from order detail calls HJMainFragmentActivity.setGotoMain and closes this
		// screen.
		if(requestCode==GOTO_ORDER_DETAIL && resultCode==20000) {
			HJMainFragmentActivity.setGotoMain();
			
			finish();
		}
		
		// Writes the returned profile fields into the data of the last comment reply and redraws
		// the list. This needs comment and adapter to have been set by an earlier comment load.
		if(requestCode==GOTO_CHANGE_DATA && resultCode==BACK_TO_COMMENT)
        {
			
        	String nick_name=data.getStringExtra("new_name");
        	int sex = data.getIntExtra("new_sex", 0);
        	String work = data.getStringExtra("new_work");
        	String age = data.getStringExtra("new_age");
        	String url=data.getStringExtra("new_url");
        	MineCommentData data2 = comment.getData();
        	data2.setNickname(nick_name);
        	data2.setSex(sex);
        	data2.setOccupation(work);
        	data2.setAge(age);
        	data2.setAvatar_url(url);
        	adapter.notifyDataSetChanged();
        }
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
