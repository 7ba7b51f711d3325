/*
 * Shows the signed-in user's own comments as a paged list pulled from the server ten items at a
 * time. getCommentFromNet posts the stored token and the current page, MineCommentCallBack reads
 * the reply and passes a parsed page to mHandler, and mHandler adds the items to mData and rebinds
 * the adapter. The shared fields page, isLoadData and isNoData link pull-to-refresh, which goes
 * back to page 1, with scroll-to-bottom loading, which moves on to the next page. On the
 * no-network and error paths, a failure on page 1 swaps the list for the no-network panel, while a
 * failure on a later page steps page back so that the same page is asked for again.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CommentandMessageAdapter;
import com.renrorio.huijia.model.MineComment;
import com.renrorio.huijia.model.MineCommentItem;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的评论列表
 */
public class HJMineCommentActivity extends BaseActivity {

    /**
     * Value of msg.what used when a parsed comment page is posted to mHandler.
     */
    private static final int HANDLER_COMMENT_OK = 0;//评论完成成功
    private static final int HANDLER_PRAISE = 1;//点赞成功

    /**
     * onActivityResult applies the returned profile fields only when the request code and the
     * result code both match these values.
     */
    private static final int GOTO_CHANGE_DATA = 1000;//修改个人资料
    private static final int BACK_TO_COMMENT = 1001;

    /**
     * Collects the items of every page loaded so far; it is replaced by a new list when a page-1
     * result arrives or when the no-network panel is tapped.
     */
    private List<MineCommentItem> mData;
    private MineComment comment;

    private LinearLayout llBack, llNoNet, llNoData;
    private TextView tvNoData, tvTitle;
    private ListView lvShow;

    private CommentandMessageAdapter adapter;

    private View footerView;
    /**
     * Counts from 1. It is raised before the next page is requested and lowered again by each
     * failure path, so a later scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * isNoData stops scroll loading once the last page is known; isLoadData is true while a
     * request is in flight and blocks a second refresh or scroll request.
     */
    private boolean isNoData = false, isLoadData = false;

    private CustomProgressDialog createDialog;

    private SwipeRefreshLayout srlRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_comment);

        init();
        setListener();


        getCommentFromNet();

    }

    private void init() {
        // Stays on screen until the first response or failure. onStop dismisses it and sets it to
        // null, so the null checks that follow skip it.
        CustomProgressDialog cpDialog = new CustomProgressDialog(this);
        createDialog = cpDialog.createDialog(this);
        createDialog.setCanceledOnTouchOutside(false);
        createDialog.show();

        llBack = (LinearLayout) findViewById(R.id.i_ll_mine_comment_back);
        lvShow = (ListView) findViewById(R.id.i_lv_mine_comment_show);
        llNoNet = (LinearLayout) findViewById(R.id.i_ll_mine_comment_no_net);
        llNoData = (LinearLayout) findViewById(R.id.i_ll_mine_comment_no_data);
        tvNoData = (TextView) findViewById(R.id.i_tv_mine_comment_no_data);

        tvNoData.setTypeface(MainApplication.contentTf);

        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.i_srv_mine_comment_refresh);

        srlRefresh.setColorScheme(R.color.c_home_city_font, R.color.c_home_city_font, R.color.c_home_city_font, R.color.c_home_city_font);

        tvTitle = (TextView) findViewById(R.id.i_tv_mine_comment_title);
        // Added here so the list counts the footer row; getCommentFromNet adds it again before
        // each request and mHandler removes it after each result.
        footerView = View.inflate(mContext, R.layout.ui_listview_item_load_more, null);
        lvShow.addFooterView(footerView);

        mData = new ArrayList<>();

        // All three areas stay hidden until the first result decides which one to show.
        llNoNet.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        lvShow.setVisibility(View.GONE);

        tvTitle.setTypeface(MainApplication.titleTf);

    }

    private void setListener() {
        llBack.setOnClickListener(this);
        llNoNet.setOnClickListener(this);
        llNoData.setOnClickListener(this);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that comes while a request is in flight is ignored; the spinner keeps
                // turning until that request's callback calls setRefreshing(false).
                if (!isLoadData) {
                    page = 1;
                    isNoData = false;
                    getCommentFromNet();
                }
            }
        });

        lvShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (null != mData && !isNoData) {
                    // This fires when the visible rows end one short of the total count. For
                    // example, with 10 rows, a first visible row of 3 and 6 visible rows gives 9,
                    // which equals 10 - 1, so the next page is loaded.
                    if ((firstVisibleItem + visibleItemCount) == (totalItemCount - 1)) {
                        if (!isLoadData) {
                            // page is raised before the request is sent, and the failure paths
                            // lower it again.
                            page++;
                            getCommentFromNet();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_mine_comment_back:
                finish();
                break;
            case R.id.i_ll_mine_comment_no_net:
                // A retry with the network back resets all paging state and starts a new list, so
                // items from earlier are not shown twice.
                if (CheckNetUtils.checkNet(mContext)) {
                    page = 1;
                    isNoData = false;
                    isLoadData = false;
                    mData = new ArrayList<>();
                    getCommentFromNet();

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
     * 从服务器获取我的评论列表
     */
    private void getCommentFromNet() {
        // Cleared first, and set to true only once a request has really been sent.
        isLoadData = false;
        if (CheckNetUtils.checkNet(mContext)) {
            // If no token is stored, the login flag and the token are cleared and the screen
            // closes without sending a request.
            String utoken = mSp.getString("uToken", "");
            llNoNet.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(utoken)) {
                // Removing the footer before adding it keeps a single footer, whether or not the
                // previous result already took it away.
                lvShow.removeFooterView(footerView);
                lvShow.addFooterView(footerView);
                isLoadData = true;

                llNoNet.setVisibility(View.GONE);

                MineCommentCallBack callback = new MineCommentCallBack();
                Map<String, String> params = new HashMap<>();
                params.put("utoken", utoken);
                // Page numbers are sent as strings, with a fixed page size of 10 and a type of 0.
                params.put("page", "" + page);
                params.put("size", "10");
                params.put("type", "0");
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
            srlRefresh.setRefreshing(false);
            // Without a network, page 1 swaps the screen for the no-network panel, while a later
            // page keeps the list, lowers page and shows a toast.
            if (page == 1) {
                llNoNet.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                lvShow.setVisibility(View.GONE);
                if (createDialog != null) {
                    createDialog.dismiss();
                }
            } else {
                page--;
                showToast(getString(R.string.s_no_net));
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it; each later call passes the list to the
     * same adapter and tells it to redraw.
     */
    private void setAdapter(List<MineCommentItem> mData) {
        if (adapter == null) {
            adapter = new CommentandMessageAdapter(HJMineCommentActivity.this, mData);
            lvShow.setAdapter(adapter);
        } else {
            adapter.setAllData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (createDialog != null) {
            createDialog.dismiss();
            createDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Writes the edited profile fields from the returned Intent into comment's data and
        // redraws the list; comment and adapter are set only after a page has loaded.
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            String nick_name = data.getStringExtra("new_name");
            int sex = data.getIntExtra("new_sex", 0);
            String work = data.getStringExtra("new_work");
            String age = data.getStringExtra("new_age");
            String url = data.getStringExtra("new_url");
            comment.getData().setNickname(nick_name);
            comment.getData().setSex(sex);
            comment.getData().setOccupation(work);
            comment.getData().setAge(age);
            comment.getData().setAvatar_url(url);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Made during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_COMMENT_OK:
                    comment = (MineComment) msg.obj;
                    List<MineCommentItem> data = comment.getData().getList();
                    // An empty first page shows the no-data panel instead of the list.
                    if (page == 1 && data.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        llNoNet.setVisibility(View.GONE);
                        lvShow.setVisibility(View.GONE);
                    } else {
                        // Page 1 starts a new list, which drops the items shown before a refresh;
                        // an empty later page marks the end of the data.
                        if (page == 1) {
                            mData = new ArrayList<>();
                        } else {
                            if (data == null || data.size() == 0) {
                                isNoData = true;
                            }
                        }
                        // For example, with a totalPage of 3, the result for page 3 sets isNoData,
                        // which stops further scroll loads.
                        if (page == comment.getData().getTotalPage()) {
                            isNoData = true;
                        }

                        for (MineCommentItem mineCommentItem : data) {
                            mData.add(mineCommentItem);
                        }

                        setAdapter(mData);
                        llNoData.setVisibility(View.GONE);
                        llNoNet.setVisibility(View.GONE);
                        lvShow.setVisibility(View.VISIBLE);
                    }
                    // The footer is removed after every result, whether the page had data or was
                    // empty.
                    lvShow.removeFooterView(footerView);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Both result methods stop the refresh spinner, clear the in-flight flag and dismiss the
     * dialog before they handle the reply.
     */
    class MineCommentCallBack implements HttpCallBack {

        @Override
        public void onSuccess(String responseInfo) {
            srlRefresh.setRefreshing(false);
            isLoadData = false;
            if (createDialog != null) {
                createDialog.dismiss();
            }
            try {
                JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
                // The code and msg are read first with org.json; the whole body is parsed into
                // MineComment only when the code is 0. A missing key throws JSONException, which
                // is handled in the catch block.
                int code = cObject.getInt("code");
                String str = cObject.getString("msg");
                if (code == 0) {

                    MineComment data = JSON.parseObject(responseInfo, MineComment.class);
                    Message msg = new Message();
                    msg.what = HANDLER_COMMENT_OK;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                } else if (code == 202) {
                    // Code 202 goes to loginInOtherWay, and page is left as it is.
                    loginInOtherWay(HJMineCommentActivity.this);
                } else {
                    // Any other code is handled like a network failure, except that a later page
                    // shows the server's own msg text.
                    if (page == 1) {
                        llNoNet.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        lvShow.setVisibility(View.GONE);
                    } else {
                        page--;
                        showToast(str);
                    }
                }

            } catch (JSONException e) {
                // A reply that cannot be parsed is handled in the same way as a missing network.
                if (page == 1) {
                    llNoNet.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    lvShow.setVisibility(View.GONE);
                } else {
                    page--;
                    showToast(getString(R.string.s_no_net));
                }
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure uses the same page-1 and later-page split as the other error
            // paths.
            srlRefresh.setRefreshing(false);
            isLoadData = false;
            if (createDialog != null) {
                createDialog.dismiss();
            }
            if (page == 1) {
                llNoNet.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                lvShow.setVisibility(View.GONE);
            } else {
                page--;
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onCallStart() {

        }
    }

}
