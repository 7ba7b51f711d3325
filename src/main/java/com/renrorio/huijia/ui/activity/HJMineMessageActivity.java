/*
 * Shows the signed-in user's notices and comments in two tabs, and fills each tab page by page
 * from the server. Tab clicks, scrolling near the end, retry and resume call getMessageFromNet or
 * getCommentFromNet. These post with the stored uToken and pass a MineMessageCallBack tagged with
 * a request kind. onSuccess checks the response code and forwards parsed data to mHandler, which
 * appends to mMessageItems or mData and refreshes the matching list. Both tabs share page,
 * isNoData and isAlive, so every tab switch or retry resets them before loading. Swiping a notice
 * row reveals a delete button, and the server's confirmation removes the entry recorded in
 * delete_id.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.MyCommentAdapter;
import com.renrorio.huijia.model.MessageDataItem;
import com.renrorio.huijia.model.MessageMine;
import com.renrorio.huijia.model.Messsage;
import com.renrorio.huijia.model.MyComment;
import com.renrorio.huijia.model.MyCommentData;
import com.renrorio.huijia.model.MyCommentItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.view.MessageListViewCompat;
import com.renrorio.huijia.view.MessageSlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSlideListener so that every MessageSlideView row created in getView reports its
 * slide status to onSlide.
 */
public class HJMineMessageActivity extends BaseActivity implements MessageSlideView.OnSlideListener {


    /**
     * Tab headers; their selected state marks the active tab and is swapped in onClick.
     */
    private RelativeLayout rlNotice, rlComment;
    // 我的消息
    private MessageListViewCompat lvcNoticeShow;
    // 我的评论
    private ListView lvCommentShow;
    /**
     * Spinner shown while a first page loads; each list response path hides it again.
     */
    private ProgressBar pbLoading;
    /**
     * Modal dialog used only while a delete request runs; every delete outcome and onFailure
     * dismiss it.
     */
    private ProgressDialog pdLoading;
    private LinearLayout llBack;
    private ImageView ivMessageAlert, ivCommentAlert;
    private TextView tvAlert, tvNoData , tvCommentNoData;
    private TextView tvTitle;
    private TextView tvKitchenBack;
    /**
     * llNoNet also works as the retry button, handled in onClick.
     */
    private LinearLayout llMsgNoData, llNoNet,llCommentNoData;

    /**
     * NOTICE and COMMENT are the two values of SELECT_TYPE.
     */
    private static final int NOTICE = 0;
    private static final int COMMENT = 1;
    /**
     * GET_COMMENT, GET_NOTICE and DELETE_MINE_NOTICE tag a MineMessageCallBack through setCount;
     * the HANDLER_* values are Message.what codes read by mHandler.
     */
    private static final int GET_COMMENT = 2;
    private static final int HANDLER_COMMENT_OK = 3;
    private static final int GET_NOTICE = 4;
    private static final int HANDLER_NOTICE_OK = 5;
    private static final int DELETE_MINE_NOTICE = 6;
    private static final int HANDLER_DELETE_OK = 7;
    /**
     * GOTO_CHANGE_DATA with BACK_TO_COMMENT, and GOTO_ORDER_DETAIL, are the request and result
     * codes checked in onActivityResult.
     */
    private static final int GOTO_CHANGE_DATA = 1000;
    private static final int BACK_TO_COMMENT = 1001;
    private static final int GOTO_ORDER_DETAIL = 5000;

    /**
     * Active tab; mHandler ignores a list response that arrives for the tab that is no longer
     * selected.
     */
    private int SELECT_TYPE = NOTICE;

    /**
     * page is 1-based and shared by both tabs: scroll loads increment it before sending, and
     * failures undo that through rollBackPage. size is sent as the page size and is also used by
     * the comment scroll check.
     */
    private int page = 1, size = 20;
    /**
     * Set once the page just loaded equals the server's total page count; it stops scroll loading
     * until a tab switch, retry or resume resets it.
     */
    private boolean isNoData = false;
    /**
     * True while a list request is in flight; both scroll listeners check it so a second page
     * request is not started on top of the first.
     */
    private boolean isAlive = false;
    /**
     * Stays true until the first notice response or any failure. While it is true, onResume does
     * not reload, so it does not repeat the request onCreate has just sent.
     */
    private boolean isFirst = true;
    /**
     * Set when a comment request starts; cleared on an error response, or one second after a
     * successful one by delayLoadingImage.
     */
    private boolean isLoadData = false;
    private int delete_id = 0; // 需要删除的那一条消息消息ID

    /**
     * Comment items from all loaded pages; onClick replaces it with a new list on a tab switch or
     * retry.
     */
    private List<MyCommentItem> mData;

    /**
     * Notice rows built by mHandler from the server's message items; deletes remove entries from
     * it.
     */
    private List<MessageItem> mMessageItems;

    private MyCommentAdapter adapter;

    private MessageSlideAdapter mAdapter;

    /**
     * The row that is currently slid open, so onSlide can close it when another row opens.
     */
    private MessageSlideView mLastSlideViewWithStatusOn;

    /**
     * Last successful comment response; onActivityResult edits its data in place.
     */
    private MyComment comment;

    /**
     * init must run before setListener because the listeners attach to views that init looks up.
     * The first notice page is requested at once because the notice tab starts selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_message);
        EventBus.getDefault().register(this);
        init();
        setListener();
        //获取我的消息(消息)
        getMessageFromNet();
    }

    /**
     * Both lists start hidden and the spinner visible; a response handler or the no-network branch
     * decides what to show next.
     */
    private void init() {
    	
    	pdLoading = new ProgressDialog(this);
		pdLoading.setCanceledOnTouchOutside(false);
        
    	mData = new ArrayList<MyCommentItem>();

        mMessageItems = new ArrayList<MessageItem>();

        llMsgNoData = (LinearLayout) findViewById(R.id.i_ll_mine_message_no_data);
        llCommentNoData = (LinearLayout) findViewById(R.id.i_ll_mine_message_comment_no_data);
        llNoNet = (LinearLayout) findViewById(R.id.i_ll_mine_message_no_net);
        llBack = (LinearLayout) findViewById(R.id.i_ll_mine_message_back);
        rlNotice = (RelativeLayout) findViewById(R.id.i_rl_mine_notice);
        rlComment = (RelativeLayout) findViewById(R.id.i_rl_mine_comment);
        lvcNoticeShow = (MessageListViewCompat) findViewById(R.id.i_lvc_mine_message_show);
        lvCommentShow = (ListView) findViewById(R.id.i_lv_mine_message_comment_show);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_mine_message_loading);
        ivMessageAlert = (ImageView) findViewById(R.id.i_iv_mine_notice_alert);
        ivCommentAlert = (ImageView) findViewById(R.id.i_iv_mine_comment_alert);
        tvTitle = (TextView) findViewById(R.id.i_tv_mine_message_title);
        tvKitchenBack = (TextView) findViewById(R.id.i_tv_mine_message_top_comment1);
        tvAlert = (TextView) findViewById(R.id.i_tv_mine_notice_top_alert);
        tvNoData = (TextView) findViewById(R.id.i_tv_mine_message_no_data);
        tvCommentNoData = (TextView) findViewById(R.id.i_tv_mine_message_comment_no_data);

        SetTypefaceUtils.setContentTypeface(tvNoData,tvCommentNoData, tvAlert, tvTitle, tvKitchenBack);

        rlNotice.setSelected(true);
        rlComment.setSelected(false);
        
        lvcNoticeShow.setVisibility(View.GONE);
        lvCommentShow.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
        ShowActivityUtils sUtils = new ShowActivityUtils(HJMineMessageActivity.this, "MyMessage", "", "", "", "", "","");
        sUtils.getShowDialog();
    }

    /**
     * Attaches click and scroll handlers. The click handlers all go to onClick, and the scroll
     * handlers drive paging for each tab.
     */
    private void setListener() {
        llBack.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        llNoNet.setOnClickListener(this);

        lvCommentShow.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Loads more only while the comment count is a whole number of pages: with size
				// 20, 40 items gives 40 % 20 == 0 and may load, while 35 items gives 15 and never
				// loads again.
				if(mData != null && mData.size() % size == 0) {
					if(!isNoData) {
						// Fires only at one exact scroll position: with 20 rows, first visible 12
						// and 7 visible, 12 + 7 == 20 - 1, so page 2 is requested.
						if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
			            	// page is incremented before the request, so a failed request must
			            	// roll it back.
			            	if(!isAlive) {
			            		page ++;
			            		getCommentFromNet();
			            	}
			            } 
					} 
				}
			}
		});
        lvcNoticeShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Unlike the comment list, there is no page-multiple check here; only isNoData and
                // isAlive limit notice loading.
                if(mMessageItems!= null) {
                	if (!isNoData) {
                		if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                			if(!isAlive) {
                				page ++;
                				getMessageFromNet();
                			}
                		} 
                	}
                }
            }


        });
        
        lvcNoticeShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // position indexes mMessageItems directly. Only message_type 1 opens an order;
                // other types ignore the tap.
                MessageItem message = mMessageItems.get(position);
                if(message.message_type == 1) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_no",message.order_no + "");
                    // The request code lets onActivityResult recognise the return from the order
                    // screen.
                    startActivityForResult(intent,GOTO_ORDER_DETAIL);
                }


            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Back closes the screen. Each tab header reloads its tab from page 1, but only when that
        // tab is not already active.
        switch (view.getId()) {
            case R.id.i_ll_mine_message_back:
                finish();
                break;

            case R.id.i_rl_mine_notice:
                if(SELECT_TYPE != NOTICE) {
                	SELECT_TYPE = NOTICE;
                	page = 1;
                	isNoData = false;
                	// A new list replaces the old one so that mHandler appends page 1 to an empty
                	// list; the notice adapter reads this field, so it sees the new list.
                	mMessageItems = new ArrayList<MessageItem>();
                	rlComment.setSelected(false);
    		        rlNotice.setSelected(true);
    		        lvcNoticeShow.setVisibility(View.GONE);
    		        lvCommentShow.setVisibility(View.GONE);
    		        pbLoading.setVisibility(View.VISIBLE);
    		        getMessageFromNet();
                }
                break;

            case R.id.i_rl_mine_comment:
                if(SELECT_TYPE != COMMENT) {
                	page = 1;
                	SELECT_TYPE = COMMENT;
                	isNoData = false;
                	rlComment.setSelected(true);
		            rlNotice.setSelected(false);
		            lvcNoticeShow.setVisibility(View.GONE);
		            lvCommentShow.setVisibility(View.GONE);
		            pbLoading.setVisibility(View.VISIBLE);
		            // A new mData list is created; setAdapter builds a new adapter on page 1, so
		            // the list view sees it.
		            mData = new ArrayList<MyCommentItem>();
		            getCommentFromNet();
                }
                break;
                
            case R.id.i_ll_mine_message_no_net:
            	// Retry from the no-network view resets paging, clears both lists and isAlive,
            	// and reloads only the selected tab.
            	if(CheckNetUtils.checkNet(mContext)) {
            		page = 1;
            		isNoData = false;
            		isAlive = false;
            		mMessageItems = new ArrayList<MessageItem>();
            		mData = new ArrayList<MyCommentItem>();
            		pbLoading.setVisibility(View.VISIBLE);
            		if(SELECT_TYPE == NOTICE) {
                		getMessageFromNet();
                	} else if (SELECT_TYPE == COMMENT) {
                		getCommentFromNet();
                	}
            	} else {
            		showToast(getString(R.string.s_no_net));
            	}
            	break;
            default:
                break;
        }
        super.onClick(view);

    }
    
    /**
     * 获取用户的评论信息
     */
    private void getCommentFromNet() {
		// With no network, the no-network view replaces everything else; otherwise a stored token
		// is required before anything is sent.
		if(CheckNetUtils.checkNet(mContext)){
			String utoken = mSp.getString("uToken", "");
			// An empty token clears the login flag and token in preferences and closes the screen
			// instead of sending.
			if(!StringUtils.isEmpty(utoken)) {
				llCommentNoData.setVisibility(View.GONE);
				llMsgNoData.setVisibility(View.GONE);
				llNoNet.setVisibility(View.GONE);
				// Set before sending, so the scroll listeners stop asking for more pages until a
				// response clears these flags.
				isAlive = true;
				isLoadData = true;
				MineMessageCallBack callback = new MineMessageCallBack();
				callback.setCount(GET_COMMENT);
				Map<String,String> params = new HashMap<String, String>();
				params.put("utoken", utoken);
				params.put("page", "" + page);
				params.put("size", "" + size);
				params.put("type", "1");
				mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UComment/getMyList", params, callback);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			// The spinner is hidden and only the no-network view stays visible; tapping it retries
			// through onClick.
			llCommentNoData.setVisibility(View.GONE);
			llMsgNoData.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);
        	lvcNoticeShow.setVisibility(View.GONE);
        	lvCommentShow.setVisibility(View.GONE);
			llNoNet.setVisibility(View.VISIBLE);
		}
		
	}
    
    /**
     * 获取我的消息列表（消息）
     */
    private void getMessageFromNet() {
    	// Same flow as getCommentFromNet, but for the notice endpoint, with no type parameter and
    	// without setting isLoadData.
    	if(CheckNetUtils.checkNet(mContext)){
    		String utoken = mSp.getString("uToken", "");
    		if(!StringUtils.isEmpty(utoken)) {
    			llCommentNoData.setVisibility(View.GONE);
    			llMsgNoData.setVisibility(View.GONE);
    			llNoNet.setVisibility(View.GONE);
    			isAlive = true;
                MineMessageCallBack callback = new MineMessageCallBack();
                callback.setCount(GET_NOTICE);
                Map<String,String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                params.put("page", "" + page);
                params.put("size", "" + size);
                mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UMessage/list", params, callback);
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

    /**
     * 一秒后重置加载标记
     **/
    protected void delayLoadingImage() {
        // The one-second wait runs on a separate thread so that it does not block the UI thread.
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
     * Undoes the increment from a scroll load but never goes below 1: a failed page 3 returns page
     * to 2, while a failed page 1 stays 1.
     */
    private void rollBackPage() {
        if (page > 1) {
            page --;
        }
    }

    private void setAdapter() {
    	// The comment adapter is built on page 1 with the current mData; later pages only notify it
    	// of changes.
    	if(adapter == null || page == 1) {
    		// The adapter gets the current mData, so a list replaced by a tab switch or retry
    		// reaches the list view on its first page.
    		adapter = new MyCommentAdapter(HJMineMessageActivity.this, mData);
        	lvCommentShow.setAdapter(adapter);
    	} else {
    		adapter.notifyDataSetChanged();
    	}
        
    }

    /**
     * One instance is created per request. mCount must be set before sending, because onSuccess
     * branches on it to parse and route the response.
     */
    class MineMessageCallBack implements HttpCallBack {

        /**
         * Request kind: GET_COMMENT, GET_NOTICE or DELETE_MINE_NOTICE.
         */
        private int mCount;

        public void setCount(int count) {
            this.mCount = count;
        }

        @Override
        public void onCallStart() {

        }

        /**
         * A failed transport resets the loading flags for any request kind. page is rolled back
         * only for list loads, since a delete never advanced it.
         */
        @Override
        public void onFailure(Exception exception, String msg) {
            pdLoading.dismiss();
            isAlive = false;
            // Clearing isFirst here means the next onResume reloads notices even if the first load
            // failed.
            isFirst = false;
            if(mCount != DELETE_MINE_NOTICE) {
                rollBackPage();
            }
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        	
        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            switch (mCount) {
                // 获取我的评论
            case GET_COMMENT:
            	try {
            		JSONObject cObject = new JSONObject(responseInfo);
            		int code = cObject.getInt("code");
            		String str = cObject.getString("msg");
            		if(code == 0) {
            			// On code 0 the whole body is parsed into MyComment and passed to
            			// mHandler, which applies it only if the comment tab is still selected.
            			MyComment myComment = JSON.parseObject(responseInfo,MyComment.class);
            			Message msg = new Message();
            			msg.what = HANDLER_COMMENT_OK;
            			msg.obj = myComment;
            			mHandler.sendMessage(msg);
            			delayLoadingImage();
            		} else if(code == 202) {
            			isLoadData = false;
            			isAlive = false;
            			pbLoading.setVisibility(View.GONE);
            			loginInOtherWay(HJMineMessageActivity.this);
            		} else {
            			isLoadData = false;
            			isAlive = false;
            			// Any other code keeps the current page number unchanged and shows the
            			// server's msg.
            			rollBackPage();
            			pbLoading.setVisibility(View.GONE);
            			showToast(str);
            		}
            	} catch (JSONException e) {
            		isLoadData = false;
        			isAlive = false;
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
            		if(code == 0) {
            			// The notice response is parsed as Messsage and finished in mHandler under
            			// HANDLER_NOTICE_OK.
            			Messsage messsage = JSON.parseObject(responseInfo,Messsage.class);
            			Message msg = new Message();
            			msg.what = HANDLER_NOTICE_OK;
            			msg.obj = messsage;
            			mHandler.sendMessage(msg);
            		} else if(code == 202) {
            			isAlive = false;
            			isFirst = false;
            			pbLoading.setVisibility(View.GONE);
            			loginInOtherWay(HJMineMessageActivity.this);
            			
            		} else {
            			isAlive = false;
            			isFirst = false;
            			rollBackPage();
            			pbLoading.setVisibility(View.GONE);
            			showToast(str);
            		}
            	} catch (JSONException e) {
            		isFirst = false;
        			isAlive = false;
        			rollBackPage();
        			pbLoading.setVisibility(View.GONE);
        			showToast(getResources().getString(R.string.s_no_net));
        			
            	}
                break;
            // A delete response passes through mHandler only on success; the other outcomes
            // dismiss the dialog here.
            case DELETE_MINE_NOTICE:
            	try {
            		JSONObject dObject = new JSONObject(responseInfo);
                	int code = dObject.getInt("code");
                	String str = dObject.getString("msg");
            		if (code == 0) {
                		Message msg =  new Message();
                		msg.what = HANDLER_DELETE_OK;
                		// The server's msg becomes the toast text shown after the entry is
                		// removed.
                		msg.obj = str;
                		mHandler.sendMessage(msg);
                	} else if (code == 202) {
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

    }

    /**
     * Called only when mAdapter is still null, so later pages and replaced lists are handled by
     * notifyDataSetChanged.
     */
    protected void setMessageAdapter() {
        mAdapter = new MessageSlideAdapter();
        lvcNoticeShow.setAdapter(mAdapter);
    }

    /**
     * Reads mMessageItems through the activity field on every call, so it always reflects the list
     * currently assigned.
     */
    class MessageSlideAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Both conditions test emptiness, so the result is simply the list size.
            return (mMessageItems.isEmpty() || mMessageItems.size() == 0) ? 0 : mMessageItems.size();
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
            // Recycled rows arrive as MessageSlideView with a MessageHolder tag; new rows wrap the
            // inflated item layout in a MessageSlideView.
            MessageSlideView slideView = (MessageSlideView) convertView;
            MessageHolder holder;
            if (slideView == null) {
                View view = View.inflate(mContext,
                        R.layout.ui_mine_message_alert_item, null);
                slideView = new MessageSlideView(mContext);
                slideView.setContentView(view);
                holder = new MessageHolder(slideView);
                // Every row reports slide changes to the activity, which keeps at most one row
                // open.
                slideView.setOnSlideListener(HJMineMessageActivity.this);
                slideView.setTag(holder);
            } else {
                holder = (MessageHolder) slideView.getTag();
            }
            final MessageItem item = mMessageItems.get(position);
            // The item remembers its current row view. Shrinking makes a recycled row that was
            // left slid open show closed for its new item.
            item.slideView = slideView;
            item.slideView.shrink();

            holder.tvContent.setText(item.message_content);
            holder.tvTime.setText(item.create_time);
            // The listener captures this row's item, so the request carries the message_id of the
            // entry the user swiped.
            holder.rlDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(CheckNetUtils.checkNet(mContext)) {
                        String utoken = mSp.getString("uToken","");
                        if(!StringUtils.isEmpty(utoken)) {
                        	// delete_id records which entry HANDLER_DELETE_OK removes once the
                        	// server confirms.
                        	delete_id = item.message_id;
                            pdLoading.setMessage("消息删除中...");
                            VdsAgent.showDialog(pdLoading);
                            MineMessageCallBack callBack = new MineMessageCallBack();
                            callBack.setCount(DELETE_MINE_NOTICE);
                            Map<String,String> params = new HashMap<String, String>();
                            params.put("utoken",utoken);
                            params.put("message_id",item.message_id + "");

                            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UMessage/" +
                                    "delete", params, callBack);
                        } else {
                            showToast(getString(R.string.s_not_have_utoken));
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putBoolean("is_login",false);
                            editor.putString("uToken","");
                            editor.commit();
                            finish();
                        }
                        
                    }else {
                    	// Without a network no request is sent; the dialog, which was not yet
                    	// shown, is dismissed anyway.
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
     * Caches the row's sub-views once per MessageSlideView, so getView finds them through the tag
     * instead of searching the layout again.
     */
    public class MessageHolder {
        private TextView tvContent;
        private TextView tvTime;
        private RelativeLayout rlDelete;
        private LinearLayout llContent;
        public ViewGroup slideHolder;

        MessageHolder(View view) {
            tvContent = (TextView) view
                    .findViewById(R.id.i_tv_mine_message_alert_item_content);
            tvTime = (TextView) view
                    .findViewById(R.id.i_tv_mine_message_alert_item_time);
            slideHolder = (ViewGroup) view.findViewById(R.id.message_holder);
            rlDelete = (RelativeLayout) view
                    .findViewById(R.id.i_rl_message_item_slide_delete);
            llContent = (LinearLayout) view
                    .findViewById(R.id.i_ll_mine_message_alert_content);
            SetTypefaceUtils.setContentTypeface(tvContent,tvTime);
        }
    }


    /**
     * A flattened notice row: the id, order number, type and time come straight from a
     * MessageDataItem, and message_content comes from its JSON content string.
     */
    public class MessageItem {
        public int message_id;
        public String order_no;
        public int message_type;
        public String message_content;
        public String create_time;
        public MessageSlideView slideView;
    }


    /**
     * Applies parsed responses to the views. Each list case checks SELECT_TYPE first, so a
     * response for a tab the user has left is dropped.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case HANDLER_COMMENT_OK:
            	if(SELECT_TYPE == COMMENT) {
            		isAlive = false;
                    isFirst = false;
            		ivCommentAlert.setVisibility(View.GONE);
            		// A successful comment load counts as read: the stored new-comment flag is
            		// cleared, matching the hidden alert icon.
            		SharedPreferences.Editor editor = mSp.edit();
            		editor.putBoolean("have_new_kitchen_comment",false);
            		editor.commit();
            		comment = (MyComment) msg.obj;
            		List<MyCommentItem> list = comment.getData().getList();
            		// An empty first page shows the no-data view instead of an empty list; an
            		// empty later page simply appends nothing.
            		if(page == 1 && list.size() == 0) {
            			llCommentNoData.setVisibility(View.VISIBLE);
            			llMsgNoData.setVisibility(View.GONE);
            			lvCommentShow.setVisibility(View.GONE);

            		} else {
            			// With totalPage 3, loading page 3 sets isNoData, and from then on
            			// scrolling requests no more pages.
            			if(page == comment.getData().getTotalPage()) {
            				isNoData = true;
            			}
            			for(MyCommentItem item:list) {
            				mData.add(item);
            			}
            			setAdapter();
            			llCommentNoData.setVisibility(View.GONE);
            			llMsgNoData.setVisibility(View.GONE);
                		lvCommentShow.setVisibility(View.VISIBLE);

            		}
            		pbLoading.setVisibility(View.GONE);
            	}
            	break;

            case HANDLER_NOTICE_OK:
            	if(SELECT_TYPE == NOTICE) {
            		isFirst = false;
                    // A successful notice load clears the stored new-message flag and hides the
                    // notice alert icon.
                    SharedPreferences.Editor editor = mSp.edit();
                    editor.putBoolean("have_new_message",false);
                    editor.commit();
                    ivMessageAlert.setVisibility(View.GONE);
                    isAlive = false;

                    Messsage mMessage = (Messsage) msg.obj;
                    List<MessageDataItem> mDataList = mMessage.getData().getList();
                    // Same empty-first-page rule as the comment case, using the notice no-data
                    // view.
                    if(page == 1 && mDataList.size() == 0) {
                    	llMsgNoData.setVisibility(View.VISIBLE);
                    	llCommentNoData.setVisibility(View.GONE);
                    	lvcNoticeShow.setVisibility(View.GONE);
                    } else {
                    	// isNoData is set when page equals getTotalPage(), as in the comment case.
                    	if(page == mMessage.getData().getTotalPage()) {
                    		isNoData = true;
                    	}

                        for(MessageDataItem item:mDataList) {
                            MessageItem messageItem = new MessageItem();
                            // Each item's content is itself a JSON string; its parsed MessageMine
                            // supplies the text shown in the row.
                            MessageMine messageMine = JSON.parseObject(item.getContent(), MessageMine.class);
                            messageItem.order_no = item.getOrder_no();
                            messageItem.message_id = item.getMessage_id();
                            messageItem.message_content = messageMine.getContent();
                            messageItem.message_type = item.getType();
                            messageItem.create_time = item.getCreate_time();
                            mMessageItems.add(messageItem);
                        }
                        // The adapter is built once. It reads mMessageItems through the field,
                        // so a list replaced on a tab switch or resume is picked up on notify.
                        if(mAdapter == null) {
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
            	String str = (String) msg.obj;
            	showToast(str);
            	pdLoading.dismiss();
            	// Removes entries whose message_id matches the one recorded when the delete button
            	// was tapped.
            	for (int i = 0; i < mMessageItems.size(); i ++) {
            		MessageItem item = mMessageItems.get(i);
            		if (item.message_id == delete_id) {
            			mMessageItems.remove(i);
            		}
            	}
            	// Deleting the last entry swaps the list for the no-data view rather than
            	// refreshing an empty adapter.
            	if (mMessageItems.size() == 0) {
            		llMsgNoData.setVisibility(View.VISIBLE);
            		llCommentNoData.setVisibility(View.GONE);
                	lvcNoticeShow.setVisibility(View.GONE);
            	} else {
            		mAdapter.notifyDataSetChanged();
            	}
            	break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Keeps at most one row open: any other row reporting a slide closes the one recorded as open.
     */
    @Override
    public void onSlide(View view, int status) {
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // 2: 条目已滑开
        if (status == 2) {
            mLastSlideViewWithStatusOn = (MessageSlideView) view;
        }
    }

    /**
     * The comment alert follows the stored flag on every resume. Notices reload from page 1 on
     * every resume after the first load, for example after returning from order detail.
     */
    @Override
    protected void onResume() {
        boolean have_new_kitchen_comment = mSp.getBoolean("have_new_kitchen_comment", false);
        if(have_new_kitchen_comment) {
            ivCommentAlert.setVisibility(View.VISIBLE);
        } else {
            ivCommentAlert.setVisibility(View.GONE);
        }
        // isFirst is still true right after onCreate, which stops a second request for the same
        // first page.
        if(SELECT_TYPE == NOTICE && !isFirst) {
        	page = 1;
            isNoData = false;
            mMessageItems = new ArrayList<MessageItem>();
            lvcNoticeShow.setVisibility(View.GONE);
            lvCommentShow.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            getMessageFromNet();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Pairs with the register call in onCreate, so no events reach this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the notice alert dot in response to an EventBus event; the null check covers an event
     * that arrives before init has run.
     */
    private void setMessageAlertVis() {
        if(ivMessageAlert != null) {
            ivMessageAlert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the order screen returns result 20000, a show-main-fragment event is posted and
        // this screen closes.
        if(requestCode == GOTO_ORDER_DETAIL && resultCode == 20000) {
            EventBus.getDefault().post(new EventEntity("type_show_main_fragment", true));
            finish();
        }
        // Copies the returned profile fields into the last comment response and refreshes the
        // comment list. This needs comment and adapter to be set, which happens only after a
        // comment page has loaded, and data to be non-null.
        if(requestCode ==GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            String nick_name = data.getStringExtra("new_name");
            int sex = data.getIntExtra("new_sex", 0);
            String work = data.getStringExtra("new_work");
            String age = data.getStringExtra("new_age");
            String url = data.getStringExtra("new_url");
            MyCommentData commentData = comment.getData();
            commentData.setNickname(nick_name);
            commentData.setSex(sex);
            commentData.setOccupation(work);
            commentData.setAge(age);
            commentData.setAvatar_url(url);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread, so it can change views directly. Only the notice-alert event type
     * is handled; other types are ignored.
     */
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_show_mine_message_alert":
                setMessageAlertVis();
                break;

            default:
                break;
        }
    }

}
