/*
 * Shows the signed-in user's orders in three tabs, loading them from the server one page at a time
 * into a ListView with pull-to-refresh. getDataFromNet posts the token, the current tab
 * (SELECT_TYPE) and the paging marker. MineOrderCallBack reads the reply and on success hands the
 * parsed MineOrder to mHandler, which fills that tab's list and calls setAdapter. The flags
 * isAlive, isFirst and isNoData and the field marker are shared by all these steps: isAlive blocks
 * tab switches, item clicks, pulls and paging while a request is out, and every reload resets
 * isNoData and marker before calling getDataFromNet. Row buttons play a short elevation animation
 * and then open the payment, kitchen-detail or comment screen, and results coming back from those
 * screens trigger reloads.
 */
package com.renrorio.huijia.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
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
import com.github.siyamed.shapeimageview.CircularImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.MineOrder;
import com.renrorio.huijia.model.MineOrderItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我的－订单”页面
 */
public class HJMineOrderActivity extends BaseActivity {

    private LinearLayout llBack, llNoData;
    private RelativeLayout rlTopNotOk, rlTopComment;
    private TextView tvTopOk;
    private ImageView ivTopNotOkAlert, ivTopCommentAlert;
    private ListView lvShow;
    private ProgressBar pbLoading;
    private SwipeRefreshLayout srlRefresh;
    private MineOrderAdapter adapter;
    private LinearLayout llNoNet;
    private TextView tvNoNetFont1, tvTitle, tvNotOk, tvWaitComment, tvNoDataFont;

    /**
     * One list per tab, plus mDataTui. mHandler replaces all four with new lists whenever a reply
     * arrives for an empty marker, so the adapter must get the current list again through
     * setAdapter after such a reply.
     */
    private List<MineOrderItem> mDataTui, mDataNotOk, mDataOk, mDataWaitComment;
    /**
     * isLoadData is true from the start of a request until one second after a successful reply
     * (see delayLoadingImage) or until a failure, and getView reads it to choose image options.
     * isNoData marks that the last page came back empty and stops scroll paging. isAlive means a
     * request is in flight.
     */
    private boolean isLoadData = false, isNoData = false, isAlive = false;

    /**
     * What mHandler receives: HANDLER_GET_OK carries a MineOrder, and CANCEL_FLOAT_BTN carries the
     * button view whose elevation is reset.
     */
    private static final int HANDLER_GET_OK = 0;
    /**
     * Result code the comment screen returns for the GOTO_COMMENT request, which triggers a reload
     * in onActivityResult.
     */
    private static final int BACK_COMMENT = 2001;
    private static final int GOTO_COMMENT = 2000;
    private static final int CANCEL_FLOAT_BTN = 1;
    /**
     * Tab ids. getDataFromNet also sends them as the "type" parameter, so the not-ok tab sends
     * "4", waiting-comment sends "5" and ok sends "6".
     */
    private static final int TOP_NOT_OK = 4, TOP_WAIT_COMMENT = 5, TOP_OK = 6;
    /**
     * Static, so it is shared by every instance of this activity. init overwrites it from the
     * "select_type" extra on each create and falls back to TOP_NOT_OK.
     */
    private static int SELECT_TYPE = TOP_NOT_OK;
    /**
     * Request and result codes matched pairwise in onActivityResult. LOGIN_IN_OTHER_WAY is also
     * passed back to the caller through setResult.
     */
    private static final int GOTO_PAY_METHOD = 3000;
    private static final int LOGIN_IN_OTHER_WAY = 30000;
    private static final int GOTO_ORDER_DETAIL = 5000;
    private static final int BACK_MINE_ORDER = 5001;
    private static final int BACK_TO_MAIN = 10000;

    /**
     * Paging cursor sent with each request, where empty means the first page. After a reply it
     * holds the server's marker for the next page, or empty once a page came back empty.
     */
    private String marker = "";

    /**
     * Last successful reply. The scroll listener reads the next marker from it, and it stays null
     * until the first reply arrives, which keeps paging off until then.
     */
    private MineOrder order;

    /**
     * Load-more row. getDataFromNet adds it when a request starts, and every way a request can end
     * removes it.
     */
    private View footerView;
    /**
     * True when the request loads a tab's first page. It decides whether an empty reply shows the
     * no-data view and whether setAdapter binds a new adapter.
     */
    private boolean isFirst = true;
    /**
     * Set while a row button's animation runs, so further taps on any row button are ignored until
     * it ends.
     */
    private boolean isStartAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_order);
        // Registers for eventBusListener. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Logged on every create, whatever tab the "select_type" extra picks.
        HJClickAgent.onEvent(mContext, "MineOrderNotOk");

        // init must run first: setListener attaches to the views it finds, and getDataFromNet
        // sends the SELECT_TYPE it reads from the intent.
        init();
        setListener();
        // 从网络获取数据
        getDataFromNet();
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "MyOrder", "", "", "", "", "", "");
        sUtils.getShowDialog();
    }

    /**
     * 控件初始化
     */
    private void init() {
        // Start with empty lists so getCount and the scroll listener never see null before the
        // first reply.
        mDataTui = new ArrayList<MineOrderItem>();
        mDataNotOk = new ArrayList<MineOrderItem>();
        mDataOk = new ArrayList<MineOrderItem>();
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
        tvNoNetFont1 = (TextView) findViewById(R.id.tv_no_net);
        tvTitle = (TextView) findViewById(R.id.i_tv_mine_order_title);
        tvNotOk = (TextView) findViewById(R.id.i_tv_mine_order_not_ok);
        tvWaitComment = (TextView) findViewById(R.id.i_tv_mine_order_top_wait_comment);
        tvNoDataFont = (TextView) findViewById(R.id.i_tv_mine_order_no_data_font);
        // The footer is inflated once and added before any adapter is set, which older platform
        // versions require for ListView footers.
        footerView = View.inflate(mContext, R.layout.ui_listview_item_load_more, null);
        lvShow.addFooterView(footerView);

        SELECT_TYPE = getIntent().getIntExtra("select_type", TOP_NOT_OK);
        // Clears all three tabs before selecting one. A "select_type" value that matches no case
        // leaves none selected.
        initTopStatus();
        switch (SELECT_TYPE) {
            case TOP_NOT_OK:
                rlTopNotOk.setSelected(true);
                break;
            case TOP_WAIT_COMMENT:
                rlTopComment.setSelected(true);
                break;
            case TOP_OK:
                tvTopOk.setSelected(true);
                break;

            default:
                break;
        }
        // Hidden here for now. onResume sets the alert dots from the saved flags right after
        // create.
        if (ivTopCommentAlert != null) {
            ivTopCommentAlert.setVisibility(View.INVISIBLE);
        }
        if (ivTopNotOkAlert != null) {
            ivTopNotOkAlert.setVisibility(View.INVISIBLE);
        }

        // The list stays hidden until mHandler shows it after the first reply.
        initListViewStatus();

        setRefreshColor(srlRefresh);

        // Main spinner for the first load. mHandler or one of the failure paths hides it.
        pbLoading.setVisibility(View.VISIBLE);

        tvNoDataFont.setTypeface(MainApplication.contentTf);
        tvNotOk.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        tvTopOk.setTypeface(MainApplication.contentTf);
        tvWaitComment.setTypeface(MainApplication.contentTf);
        tvNoNetFont1.setTypeface(MainApplication.contentTf);
    }

    /**
     * 设置刷新控件颜色
     * @param srl
     */
    private void setRefreshColor(SwipeRefreshLayout srl) {
        srlRefresh.setColorSchemeResources(R.color.c_home_city_font);
    }

    /**
     * Stops the pull-to-refresh spinner. It is called on every way a request can end, and when a
     * pull is ignored.
     */
    protected void setRefreshOk(SwipeRefreshLayout srl) {
        srl.setRefreshing(false);
    }

    /**
     * 标题状态初始化
     */
    private void initTopStatus() {
        // Only clears the selection. Each caller then selects the tab it switched to.
        rlTopNotOk.setSelected(false);
        tvTopOk.setSelected(false);
        rlTopComment.setSelected(false);
    }

    /**
     * listview状态初始化
     */
    private void initListViewStatus() {
        // Hides the whole refresh layout, list included. It is used before a tab loads and
        // whenever the no-data or no-net view takes its place.
        srlRefresh.setVisibility(View.GONE);
    }

    /**
     * The activity itself handles these five clicks, and onClick tells them apart by view id.
     */
    private void setListener() {
        llNoNet.setOnClickListener(this);
        llBack.setOnClickListener(this);
        rlTopNotOk.setOnClickListener(this);
        tvTopOk.setOnClickListener(this);
        rlTopComment.setOnClickListener(this);

        setSrlOnRefresh(srlRefresh);
        lvSetListener(lvShow);
    }

    /**
     * SwipeRefreshLayout滑动刷新监听
     * @param srl
     */
    private void setSrlOnRefresh(SwipeRefreshLayout srl) {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the current tab from its first page. A pull while a
                // request is still running is ignored.
                if (isAlive) {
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

    /**
     * ListView滚动与点击监听
     * @param lv
     */
    private void lvSetListener(ListView lv) {
        // 滚动监听
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Picks the list behind the current tab, the same one the adapter shows.
                List<MineOrderItem> mData = null;
                switch (SELECT_TYPE) {
                    case TOP_NOT_OK:
                        mData = mDataNotOk;
                        break;
                    case TOP_WAIT_COMMENT:
                        mData = mDataWaitComment;
                        break;
                    case TOP_OK:
                        mData = mDataOk;
                        break;

                    default:
                        break;
                }
                // Paging is considered only when the tab has items and the last page was not
                // empty.
                if (mData != null && mData.size() != 0 && !isNoData) {
                    // 可见项==总项时，获取新数据
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !isAlive && order != null) {
                        // An empty server marker means there are no more pages, so no request is
                        // sent.
                        marker = order.getData().getMarker();
                        if (!StringUtil.isEmpty(marker)) {
                            // Clearing isFirst makes mHandler append the reply and lets setAdapter
                            // keep the current adapter and scroll position.
                            isFirst = false;
                            getDataFromNet();
                        }
                    }
                }
            }
        });

        // 点击监听
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while a request is running, because the lists may be replaced
                // at that time.
                if (!isAlive) {
                    List<MineOrderItem> mData = null;
                    switch (SELECT_TYPE) {
                        case TOP_NOT_OK:
                            mData = mDataNotOk;
                            break;
                        case TOP_WAIT_COMMENT:
                            mData = mDataWaitComment;
                            break;
                        case TOP_OK:
                            mData = mDataOk;
                            break;

                        default:
                            break;
                    }
                    // With isNoData set, a tap on the row at index size (the one just after the
                    // last order) is only made unclickable and opens nothing.
                    if (isNoData && position == mData.size()) {
                        view.setClickable(false);
                    } else {
                        // Opens the detail screen for the tapped order. is_finish is true only for
                        // status 20, and the result comes back to onActivityResult under
                        // GOTO_ORDER_DETAIL.
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("order_no", mData.get(position).getOrder_no());
                        intent.putExtra("kitchen_name", mData.get(position).getKitchen_name());
                        if (mData.get(position).getOrder_status() == 20) {// 已完成为true，进行中为false
                            intent.putExtra("is_finish", true);// 已完成
                        } else {
                            intent.putExtra("is_finish", false);// 进行中
                        }
                        intent.putExtra("order_status", mData.get(position).getOrder_status());
                        startActivityForResult(intent, GOTO_ORDER_DETAIL);
                    }
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.renrorio.huijia.ui.activity.BaseActivity#onClick(android.view
     * .View)
     */
    @Override
    public void onClick(View v) {
        // Passes the click to the event-tracing hook before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // 返回按钮
            case R.id.i_ll_mine_order_back:
                finish();
                break;

            // “待处理” 按钮
            case R.id.i_rl_mine_order_not_ok:
                // A tab button does nothing if its tab is already shown or a request is running.
                // Otherwise SELECT_TYPE must change before getDataFromNet, because it is sent as
                // the tab type and decides which list mHandler fills.
                if (SELECT_TYPE != TOP_NOT_OK && !isAlive) {
                    // 点击统计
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
                break;

            // “待评论” 按钮
            case R.id.i_rl_mine_order_wait_comment:
                if (SELECT_TYPE != TOP_WAIT_COMMENT && !isAlive) {
                    // 点击统计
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
                break;

            // “已完成” 按钮
            case R.id.i_tv_mine_order_ok:
                // Same reset as the other tabs. Setting isFirst first only changes the order, not
                // the result.
                if (SELECT_TYPE != TOP_OK && !isAlive) {
                    isFirst = true;
                    // 点击统计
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
                break;

            // 没有网络时，刷新页面
            case R.id.i_ll_mine_order_no_net:
                // Retries only when the network is back. Otherwise the no-net view stays and a
                // toast explains why.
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
        // BaseActivity's click handling also runs for every click, after the cases above.
        super.onClick(v);
    }

    /**
     * 根据当前标签设置列表数据
     */
    private void setAdapter() {
        // The same tab-to-list choice as the listeners, so the adapter always gets the list
        // mHandler just filled.
        List<MineOrderItem> mData = null;
        switch (SELECT_TYPE) {
            case TOP_NOT_OK:
                mData = mDataNotOk;
                break;
            case TOP_WAIT_COMMENT:
                mData = mDataWaitComment;
                break;
            case TOP_OK:
                mData = mDataOk;
                break;
            default:
                break;
        }
        // The first reply ever creates and binds the adapter.
        if (adapter == null) {
            adapter = new MineOrderAdapter();
            adapter.setData(mData);
            lvShow.setAdapter(adapter);
        } else {
            // By this point marker already holds the server's value for the page after this one.
            // An empty marker on a first page gets a fresh adapter bound to the list. Otherwise the
            // current adapter is pointed at the tab's list and notified, so the list keeps its
            // scroll position.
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
     * 开启按钮蒙版效果
     * @param view
     */
    private void startButtonFloatAnimation(final View view, final int order_status, final MineOrderItem item) {
        // Runs from 0 to 1 over 100 ms. Elevation is dip2px(value * 8), so it climbs to 8 dp, for
        // example 4 dp halfway.
        ValueAnimator animation = ValueAnimator.ofFloat(0, 1.0f);
        animation.setDuration(100);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                ViewCompat.setElevation(view, DensityUtil.dip2px(mContext, value * 8.0f));
            }
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set at start so the row click listener in getView ignores taps until the
                // animation ends.
                isStartAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //按钮动画结束后的操作
                isStartAnimation = false;
                //蒙版结束之后再跳转数据
                switch (order_status) {
                    // 去支付按钮
                    case 0:
                        // Status 0 opens the pay screen with the order's kitchen, number, sequence
                        // and amount due. Order number and amount are each sent under two keys,
                        // and the result returns under GOTO_PAY_METHOD.
                        HJClickAgent.onEvent(mContext, "PayMethod");
                        HJClickAgent.onEvent(mContext, "MineOrderGoPay");
                        Intent payMethodIntent = new Intent(mContext, HJPayMethodActivity.class);
                        payMethodIntent.putExtra("kitchen_id", item.getKitchen_id());
                        payMethodIntent.putExtra("kitchen_name", item.getKitchen_name());
                        payMethodIntent.putExtra("isOrder", true);
                        payMethodIntent.putExtra("order_no", item.getOrder_no());
                        payMethodIntent.putExtra("to_pay_fee", item.getTo_pay_fee());
                        payMethodIntent.putExtra("order_no_show", item.getOrder_no());
                        payMethodIntent.putExtra("order_stream", item.getOrdinal());
                        payMethodIntent.putExtra("money", item.getTo_pay_fee());
                        startActivityForResult(payMethodIntent, GOTO_PAY_METHOD);
                        break;

                    // 厨房详情
                    case 20:
                    case 22:
                    case 32:
                        HJClickAgent.onEvent(mContext, "MineOrderKitchenDetail");
                        // ORDER_FROM is set globally before the kitchen screen opens. That screen
                        // is started without waiting for a result.
                        GlobalParams.ORDER_FROM = "orderlist";
                        Intent intent = new Intent(mContext, KitchenDetailActivity.class);
                        intent.putExtra("kitchen_id", item.getKitchen_id());
                        intent.putExtra("kitchen_name", item.getKitchen_name());
                        startActivity(intent);
                        break;

                    // 去评论
                    case 41:
                    case 42:
                    case 43:
                        // Statuses 41 to 43 open the comment screen, and a BACK_COMMENT result
                        // reloads the list.
                        HJClickAgent.onEvent(mContext, "MineOrderGoComment");
                        Intent commentIntent = new Intent(mContext, OrderCommentActivity.class);
                        commentIntent.putExtra("order_no", item.getOrder_no());
                        startActivityForResult(commentIntent, GOTO_COMMENT);
                        break;

                    default:
                        break;
                }
                // Every status, unmatched ones included, gets its elevation reset 300 ms after the
                // animation ends.
                cancelFloatButton(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animation.start();
    }

    private void cancelFloatButton(final View view) {
        // Each call makes its own Timer, which fires once after 300 ms on a background thread.
        // That thread must not touch the view, so it posts the view to mHandler to reset on the
        // main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = CANCEL_FLOAT_BTN;
                msg.obj = view;
                mHandler.sendMessage(msg);
            }
        }, 300);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_GET_OK:
                    setRefreshOk(srlRefresh);
                    order = (MineOrder) msg.obj;
                    // A null list from the server is treated as an empty page.
                    List<MineOrderItem> list = order.getData().getList();
                    if (list == null) {
                        list = new ArrayList<MineOrderItem>();
                    }

                    // marker still holds the value that was sent, so empty here means this reply
                    // is a first page. The four lists are replaced before adding, and later pages
                    // are appended to what is already there.
                    if (StringUtil.isEmpty(marker)) {
                        mDataTui = new ArrayList<MineOrderItem>();
                        mDataNotOk = new ArrayList<MineOrderItem>();
                        mDataOk = new ArrayList<MineOrderItem>();
                        mDataWaitComment = new ArrayList<MineOrderItem>();
                    }

                    // A non-empty page takes the server's marker for the next request. An empty
                    // page clears the marker and sets isNoData, which stops scroll paging.
                    if (list != null && list.size() > 0) {
                        marker = order.getData().getMarker();
                        isNoData = false;
                    } else {
                        marker = "";
                        isNoData = true;
                    }
                    // An empty first page, for example right after switching tabs with no orders,
                    // shows the no-data view instead of the list.
                    if (StringUtil.isEmpty(marker) && list.size() == 0 && isFirst) {
                        // On the waiting-comment tab an empty first page saves have_need_comment
                        // as false, which onResume reads for the alert dot, and hides the dot
                        // right away.
                        if (SELECT_TYPE == TOP_WAIT_COMMENT) {
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putBoolean("have_need_comment", false);
                            editor.commit();
                            if (ivTopCommentAlert != null) {
                                ivTopCommentAlert.setVisibility(View.INVISIBLE);
                            }
                        }
                        isNoData = true;
                        initListViewStatus();
                        // Marker is empty and isFirst is true, so setAdapter binds a new adapter
                        // to the now-empty list.
                        setAdapter();
                        llNoData.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                    } else {
                        // This branch also runs for an empty page after the first, which adds
                        // nothing. On the waiting-comment tab it saves have_need_comment as true
                        // and shows the dot.
                        if (SELECT_TYPE == TOP_WAIT_COMMENT) {
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putBoolean("have_need_comment", true);
                            editor.commit();
                            if (ivTopCommentAlert != null) {
                                ivTopCommentAlert.setVisibility(View.VISIBLE);
                            }
                        }
                        // Appends the page to the list of the tab that was current when the reply
                        // arrived.
                        for (MineOrderItem mineOrderItem : list) {
                            switch (SELECT_TYPE) {
                                case TOP_NOT_OK:
                                    mDataNotOk.add(mineOrderItem);
                                    break;
                                case TOP_WAIT_COMMENT:
                                    mDataWaitComment.add(mineOrderItem);
                                    break;
                                case TOP_OK:
                                    mDataOk.add(mineOrderItem);
                                    break;

                                default:
                                    break;
                            }
                        }
                        setAdapter();
                        pbLoading.setVisibility(View.GONE);
                    }

                    // Every reply shows the refresh layout. On the not-ok tab the alert dot is
                    // hidden as well.
                    switch (SELECT_TYPE) {
                        case TOP_NOT_OK:
                            if (ivTopNotOkAlert != null) {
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

                        default:
                            break;
                    }
                    // If the no-data view is up, the list shown just above is hidden again.
                    if (llNoData.getVisibility() == View.VISIBLE) {
                        initListViewStatus();
                    }

                    // On success this is the only place the footer is removed and isAlive cleared.
                    // Until then, tab switches, item clicks, pulls and paging stay blocked.
                    lvShow.removeFooterView(footerView);
                    isAlive = false;
                    break;
                case CANCEL_FLOAT_BTN:
                    View btn = (View) msg.obj;
                    ViewCompat.setElevation(btn, 0);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private void getDataFromNet() {
        // Three outcomes: no network shows the no-net view, no stored token logs out and closes
        // the screen, and otherwise the request is sent.
        if (CheckNetUtils.checkNet(mContext)) {
            String utoken = mSp.getString("uToken", "");
            if (!StringUtils.isEmpty(utoken)) {
                // Removing before adding keeps exactly one footer, even when a previous request
                // left it in place.
                lvShow.removeFooterView(footerView);
                lvShow.addFooterView(footerView);

                llNoData.setVisibility(View.GONE);
                llNoNet.setVisibility(View.GONE);

                // Set before sending. The callback's error paths or mHandler clear it again.
                isAlive = true;
                isLoadData = true;

                MineOrderCallBack callback = new MineOrderCallBack();
                Map<String, String> params = new HashMap<String, String>();
                params.put("utoken", utoken);
                params.put("type", SELECT_TYPE + "");
                // An empty marker asks for the first page, and a non-empty one for the page after
                // the last reply.
                params.put("marker", marker);

                mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/UOrderAdapter/newList", params, callback);
            } else {
                // With no token the login flag and token are cleared in mSp and the screen closes,
                // so no request is made.
                showToast(getString(R.string.s_not_have_utoken));

                pbLoading.setVisibility(View.GONE);
                SharedPreferences.Editor editor = mSp.edit();
                editor.putBoolean("is_login", false);
                editor.putString("uToken", "");
                editor.commit();

                finish();
            }
        } else {
            // Without network every spinner stops and the no-net view replaces the list. Tapping
            // it goes back through onClick to retry.
            setRefreshOk(srlRefresh);
            pbLoading.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            initListViewStatus();
        }
    }

    protected void delayLoadingImage() {
        // A background thread clears isLoadData one second after a successful reply. Until then,
        // rows bound for later pages use the other image options. If the sleep is interrupted, the
        // flag stays set.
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

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request/result pair is checked on its own. The reload cases clear marker and
        // isNoData so the current tab loads again from its first page.
        if (requestCode == GOTO_ORDER_DETAIL && resultCode == BACK_MINE_ORDER) {
            // 订单详情页返回，刷新列表
            initListViewStatus();
            pbLoading.setVisibility(View.VISIBLE);

            isNoData = false;
            marker = "";
            getDataFromNet();
        }
        // Result 20000 from the detail screen posts an event to show the mine fragment and then
        // closes this screen.
        if (requestCode == GOTO_ORDER_DETAIL && resultCode == 20000) {
            // 订单详情页返回后跳转到我的界面
            EventBus.getDefault().post(new EventEntity("type_show_mine_fragment", true));
            finish();
        }
        if (requestCode == GOTO_ORDER_DETAIL && resultCode == BACK_TO_MAIN) {
            // 订单详情页返回，刷新列表
            pbLoading.setVisibility(View.VISIBLE);
            isNoData = false;
            marker = "";
            srlRefresh.setVisibility(View.GONE);
            getDataFromNet();
        }
        // Passes LOGIN_IN_OTHER_WAY on to whatever started this screen.
        if (requestCode == GOTO_ORDER_DETAIL && resultCode == LOGIN_IN_OTHER_WAY) {
            // 需要重新登录，将结果传回上一页
            setResult(LOGIN_IN_OTHER_WAY);
            finish();
        }
        if (requestCode == GOTO_PAY_METHOD && resultCode == BACK_TO_MAIN) {
            // 支付页返回
            initListViewStatus();
            pbLoading.setVisibility(View.VISIBLE);
            isNoData = false;
            marker = "";
            getDataFromNet();
        }
        if (requestCode == GOTO_COMMENT && resultCode == BACK_COMMENT) {
            // 评论返回
            pbLoading.setVisibility(View.VISIBLE);
            isNoData = false;
            marker = "";
            srlRefresh.setVisibility(View.GONE);
            getDataFromNet();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Alert dots follow flags stored in mSp each time the screen comes back. mHandler writes
        // have_need_comment when the waiting-comment tab loads.
        boolean have_tui_ok = mSp.getBoolean("have_tui_ok", false);
        boolean have_refuse = mSp.getBoolean("have_refuse", false);
        boolean have_need_comment = mSp.getBoolean("have_need_comment", false);

        if (ivTopCommentAlert != null) {
            if (have_need_comment) {
                ivTopCommentAlert.setVisibility(View.VISIBLE);
            } else {
                ivTopCommentAlert.setVisibility(View.GONE);
            }
        }

        if (ivTopNotOkAlert != null) {
            if (have_refuse) {
                ivTopNotOkAlert.setVisibility(View.VISIBLE);
            } else {
                ivTopNotOkAlert.setVisibility(View.GONE);
            }
        }

        // 页面统计
        HJClickAgent.onPageStart(HJMineOrderActivity.class.getSimpleName());
        HJClickAgent.onResume(this);
        super.onResume();

    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd(HJMineOrderActivity.class.getSimpleName());
        HJClickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus. The alert views are set to null, so the null checks elsewhere
        // skip them after destroy.
        EventBus.getDefault().unregister(this);
        ivTopNotOkAlert = null;
        ivTopCommentAlert = null;
    }

    /**
     * 显示待评论提示
     */
    private void setCommentAlertVisible() {
        if (ivTopCommentAlert != null) {
            ivTopCommentAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, so it may change the view directly. Only the comment-alert event
     * type has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_show_mine_order_comment_alert":
                setCommentAlertVisible();
                break;

            default:
                break;
        }
    }

    /**
     * Builds one row per order of the current tab. The row button starts
     * startButtonFloatAnimation.
     */
    class MineOrderAdapter extends BaseAdapter {

        List<MineOrderItem> mData;

        /**
         * Only keeps the reference. The caller binds or notifies afterwards, as setAdapter does.
         */
        public void setData(List<MineOrderItem> data) {
            mData = data;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // The count comes from the current tab's list chosen through SELECT_TYPE, not from the
            // stored reference.
            List<MineOrderItem> mData = null;
            switch (SELECT_TYPE) {
                case TOP_NOT_OK:
                    mData = mDataNotOk;
                    break;
                case TOP_WAIT_COMMENT:
                    mData = mDataWaitComment;
                    break;
                case TOP_OK:
                    mData = mDataOk;
                    break;

                default:
                    break;
            }
            return mData.size();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Object getItem(int position) {
            // Rows are looked up by position in the tab lists instead, as the click listener and
            // getView do.
            return null;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            MineOrderHolder holder;

            // A recycled view is reused only when it is a LinearLayout, and then its tag holds the
            // holder made below. Otherwise a new row is inflated and its views cached once.
            if ((convertView != null) && (convertView instanceof LinearLayout)) {
                view = convertView;
                holder = (MineOrderHolder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.ui_mine_order_item, null);
                holder = new MineOrderHolder();
                holder.llTop = (LinearLayout) view.findViewById(R.id.i_ll_mine_order_item_top);
                holder.tvTopStatus = (TextView) view.findViewById(R.id.i_tv_mine_order_item_status);
                holder.tvTopTime = (TextView) view.findViewById(R.id.i_tv_mine_order_item_time);

                holder.ivImage = (CircularImageView) view.findViewById(R.id.i_civ_mine_order_item_img);

                holder.tvName = (TextView) view.findViewById(R.id.i_tv_mine_order_item_name);
                holder.tvMoney = (TextView) view.findViewById(R.id.i_tv_mine_order_item_money);
                holder.tvSendType = (TextView) view.findViewById(R.id.i_tv_mine_order_item_send_type);

                holder.tvGo = (TextView) view.findViewById(R.id.i_tv_mine_order_item_go);
                holder.llGo = (LinearLayout) view.findViewById(R.id.ll_go);

                holder.tvGo.setTypeface(MainApplication.titleTf);
                holder.tvMoney.setTypeface(MainApplication.titleTf);
                holder.tvName.setTypeface(MainApplication.titleTf);
                holder.tvSendType.setTypeface(MainApplication.titleTf);
                holder.tvTopStatus.setTypeface(MainApplication.titleTf);
                holder.tvTopTime.setTypeface(MainApplication.contentTf);

                view.setTag(holder);
            }
            // The first row gets 12 dp of top padding. Other rows are set back to zero because
            // recycled views may carry it.
            if (position == 0) {
                int h = DensityUtil.dip2px(mContext, 12);
                view.setPadding(0, h, 0, 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }

            final MineOrderItem item = mData.get(position);
            String order_tip = item.getOrder_tip();
            // 只显示状态
            holder.tvTopStatus.setText(order_tip);

            // Hidden and flat first, because a recycled row may still show another order's button
            // or a raised elevation.
            holder.llGo.setVisibility(View.GONE);
            ViewCompat.setElevation(holder.llGo, 0);
            final int order_status = item.getOrder_status();
            switch (order_status) {
                // 去支付按钮
                case 0:
                    holder.tvGo.setText("去支付");
                    holder.llGo.setVisibility(View.VISIBLE);
                    holder.tvMoney.setText(getString(R.string.s_mine_order_item_all_money_new_need, item.getTo_pay_fee()));
                    break;

                //厨房详情
                case 20:
                case 32:
                    holder.tvGo.setText("厨房详情");
                    holder.llGo.setVisibility(View.VISIBLE);
                    holder.tvMoney.setText(getString(R.string.s_mine_order_item_all_money_new_all, item.getPay_fee()));
                    break;
                case 22:
                    holder.tvGo.setText("厨房详情");
                    holder.llGo.setVisibility(View.VISIBLE);
                    holder.tvMoney.setText(getString(R.string.s_mine_order_item_all_money_new_need, item.getTo_pay_fee()));
                    break;

                // 去评价按钮
                case 41:
                case 42:
                case 43:
                    holder.tvGo.setText("去评价");
                    holder.llGo.setVisibility(View.VISIBLE);
                    holder.tvMoney.setText(getString(R.string.s_mine_order_item_all_money_new_all, item.getPay_fee()));
                    break;

                // Any other status has no button and shows the paid amount.
                default:
                    holder.llGo.setVisibility(View.GONE);
                    holder.tvMoney.setText(getString(R.string.s_mine_order_item_all_money_new_all, item.getPay_fee()));
                    break;
            }
            // A fresh listener on each bind captures this row's status and item, so a recycled row
            // never acts for its old order.
            holder.llGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    NBSEventTrace.onClickEvent(clickedView);
                    if (!isStartAnimation) {
                        startButtonFloatAnimation(clickedView, order_status, item);
                    }
                }
            });
            holder.tvTopTime.setText(item.getCreate_time());
            holder.tvName.setText(item.getKitchen_name());

            if (!TextUtils.isEmpty(item.getKitchen_image_url())) {
                // The image field may hold a comma-separated list, and only the first entry is
                // shown: "a.jpg,b.jpg" gives "a.jpg".
                String img_url = item.getKitchen_image_url().split(",")[0];
                // First-page rows always use mOptions. Rows bound for later pages use
                // noFlashOptions while isLoadData is set, and mOptions after it clears.
                if (StringUtil.isEmpty(marker)) {
                    mImageLoader.displayImage(img_url, holder.ivImage, ImageLoaderUtils.mOptions);
                } else {
                    if (isLoadData) {
                        mImageLoader.displayImage(img_url, holder.ivImage, ImageLoaderUtils.noFlashOptions);
                    } else {
                        mImageLoader.displayImage(img_url, holder.ivImage, ImageLoaderUtils.mOptions);
                    }
                }
            } else {
                mImageLoader.displayImage("", holder.ivImage, ImageLoaderUtils.mOptions);
            }

            // Send types 1, 2 and 3 each get their own label. Other values leave the text as it
            // is.
            switch (item.getSend_type()) {
                case 1:
                    holder.tvSendType.setText("配送");
                    break;
                case 2:
                    holder.tvSendType.setText("自取");
                    break;
                case 3:
                    holder.tvSendType.setText("堂食");
                    break;

                default:
                    break;
            }
            return view;
        }
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    class MineOrderHolder {
        LinearLayout llTop;
        TextView tvTopStatus;
        TextView tvTopTime;

        ImageView ivImage;

        TextView tvName;
        TextView tvMoney;
        TextView tvSendType;

        TextView tvGo;
        LinearLayout llGo;
    }

    class MineOrderCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        /**
         * Code 0 hands the parsed order to mHandler, which clears isAlive and the footer there.
         * Every other outcome, including 202 and an unparsable body, resets isAlive, isLoadData,
         * the footer and the refresh spinner right here, so loading can start again. Other codes
         * and an unparsable body also hide the main loading spinner.
         */
        @Override
        public void onSuccess(String responseInfo) {
            try {
                // The whole body is read first. A missing "code" or "msg" throws JSONException and
                // ends in the catch below.
                JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = object.getInt("code");
                String str = object.getString("msg");
                switch (code) {
                    case 0:
                        // The same body is parsed again, this time into the MineOrder model.
                        MineOrder data = JSON.parseObject(responseInfo, MineOrder.class);
                        Message msg = new Message();
                        msg.what = HANDLER_GET_OK;
                        msg.obj = data;
                        // The list work is left to mHandler, which clears isAlive and the footer
                        // when it is done.
                        mHandler.sendMessage(msg);

                        // Starts the one-second timer that clears isLoadData.
                        delayLoadingImage();
                        break;
                    case 202:

                        isAlive = false;
                        lvShow.removeFooterView(footerView);
                        isLoadData = false;
                        setRefreshOk(srlRefresh);

                        // The main spinner is left as it is here, unlike in the default case.
                        loginInOtherWay(HJMineOrderActivity.this);
                        break;
                    default:
                        isAlive = false;
                        lvShow.removeFooterView(footerView);
                        isLoadData = false;
                        setRefreshOk(srlRefresh);
                        pbLoading.setVisibility(View.GONE);

                        showToast(str);
                        break;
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

            // A failed request undoes the same flags and views as an error reply, so the user can
            // load again, and a no-network toast is shown.
            isLoadData = false;
            isAlive = false;
            lvShow.removeFooterView(footerView);

            setRefreshOk(srlRefresh);
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }

    }

}
