/*
 * Shows a paged, filterable list of comments for one kitchen, or for one dish when started with
 * from_menu set. Every request goes through getDataFromNet, which posts kitchen_id, page, size and
 * a type to one of two endpoints. KitchenCommentCallBack parses the reply and hands it through
 * KitchenCommentHandler to getCommentOk, which appends the page to the list chosen by SELECT_TYPE
 * and refreshes KitchenCommentAdapter. The fields page, isAlive, isNoData and isLoadData are
 * shared by the refresh, scroll, tab and retry handlers and by the callback, which steps page back
 * when a request fails. Tapping an avatar opens a profile screen, and edits returned from the
 * user's own profile are copied into the cached comments.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment screen controller; mContext, mClient, mImageLoader, mSp and the toast and typeface
 * helpers it uses are inherited, not declared here.
 */
public class HJKitchenCommentActivity extends BaseActivity<SingleControl> {
    private LinearLayout llNoNet;
    private LinearLayout llBack;
    private ListView lvShow;
    private LinearLayout llNoData;
    private ProgressBar pbLoading;

    private TextView tvTitle;
    private TextView tvNoData;
    private SwipeRefreshLayout srlRefresh;
    private TextView tvAll;
    private TextView tvContent;
    private TextView tvPicture;

    /**
     * Rows for the all tab; the scroll listener also reads this list's size to decide whether
     * another page may be fetched.
     */
    private List<KitchenCommentItem> mData;
    private KitchenCommentAdapter adapter;
    /**
     * Filter codes; the selected one is sent unchanged as the request's type parameter, and only
     * ALL_COMMENT, PICTURE_COMMENT and CONTENT_COMMNET have header tabs here.
     */
    private static final int ALL_COMMENT = 0;
    private static final int GOOD_COMMENT = 1;
    private static final int BAD_COMMENT = 2;
    private static final int PICTURE_COMMENT = 3;
    private static final int CONTENT_COMMNET = 4;
    /**
     * Message code for a parsed reply; it has the same value as CONTENT_COMMNET but is only ever
     * compared with Message.what, so the two never meet.
     */
    private static final int HANDLER_COMMENT_OK = 4;
    /**
     * Current filter; it picks the request type, the list getCommentOk appends to and the list the
     * adapter reads, and it starts on the content tab.
     */
    private int SELECT_TYPE = CONTENT_COMMNET;
    /**
     * One-based page of the current request; onScroll raises it before fetching and the callback
     * lowers it again on failure, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Rows requested per page; onScroll's multiple-of-10 check assumes full pages of this size.
     */
    private int size = 10;
    /**
     * Set when the page just loaded equals the server's total page count; it stops scroll fetches
     * until a refresh, tab change or retry clears it.
     */
    private boolean isNoData = false;
    private boolean isAlive = false;// 是否正在加载数据

    /**
     * Per-filter row caches, all recreated empty by initData; getCommentOk appends a reply to only
     * the one that matches SELECT_TYPE.
     */
    private List<KitchenCommentItem> mGoodData;
    private List<KitchenCommentItem> mBadData;
    private List<KitchenCommentItem> mPicData;
    private List<KitchenCommentItem> mConData;

    /**
     * Kitchen whose comments are listed, read from the intent; it is 0 when the extra is absent.
     */
    private int kitchen_id;

    /**
     * Request code used to open the own-profile screen, and the result code that screen must
     * return for onActivityResult to copy its edits into the lists.
     */
    private static final int GOTO_CHANGE_DATA = 1000;
    private static final int BACK_TO_COMMENT = 1001;

    /**
     * True from the start of a request until about one second after a successful reply, or until a
     * failure; while it is set, rows bound on pages after the first load images with
     * ImageLoaderUtils.noFlashOptions.
     */
    private boolean isLoadData = false;

    /**
     * When true the screen lists one dish's comments: the filter header is not added and requests
     * go to the dish endpoint with the type and dish_id taken from the intent.
     */
    private boolean from_menu;
    private String menu_type;
    private String dish_id;

    /**
     * Constructed with the activity, so it is bound to that thread's looper and getCommentOk runs
     * there, whichever thread delivers the HTTP callback.
     */
    private Handler mHandler = new KitchenCommentHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initView finds the views that initStatus and setListener use,
        // initStatus reads the extras and inflates the tab views whose listeners setListener
        // attaches, and only then is the first page requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_kitchen_comment);
        initView();
        initStatus();
        setListener();
        getDataFromNet();
    }

    private void initView() {
        llNoNet = (LinearLayout) findViewById(R.id.i_ll_kitchen_comment_no_net);
        llBack = (LinearLayout) findViewById(R.id.i_ll_kitchen_comment_back);
        lvShow = (ListView) findViewById(R.id.i_lv_kitchen_comment_show);
        llNoData = (LinearLayout) findViewById(R.id.i_ll_kitchen_comment_no_data);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_kitchen_comment_loading);
        tvTitle = (TextView) findViewById(R.id.i_tv_kitchen_comment_title);
        tvNoData = (TextView) findViewById(R.id.i_tv_kitchen_comment_no_data);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.i_srl_kitchen_comment_refresh);

        setTitleTypeface(tvTitle);

        // Four spinner colors that alternate between the two color resources.
        srlRefresh.setColorScheme(R.color.c_home_city_font, R.color.c_main_back, R.color.c_home_city_font, R.color.c_main_back);
    }



    private void initStatus() {
        // The lists are created before anything can read them, then the default tab event is
        // recorded and the extras are read; menu_type and dish_id stay null unless from_menu is
        // set.
        initData();
        HJClickAgent.onEvent(mContext, "KitchenCommentAll");
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        from_menu = getIntent().getBooleanExtra("from_menu", false);
        getIntent().getIntExtra("comment_num", 0);
        if (from_menu) {
            menu_type = getIntent().getStringExtra("type");
            dish_id = getIntent().getStringExtra("dish_id");
        }

        // Until the first reply only the progress bar shows; getCommentOk, or the no-network
        // branch of getDataFromNet, replaces this state.
        lvShow.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);

        ShowActivityUtils sUtils = new ShowActivityUtils(this, "KitchenComment", kitchen_id + "", "", "", "", "", "");
        sUtils.getShowDialog();

        // The tabs are inflated even in dish mode, because setTopClickListener and getCommentOk
        // use tvAll, tvContent and tvPicture unconditionally; only adding them as the list header
        // depends on from_menu.
        View topView = View.inflate(mContext, R.layout.ui_kitchen_comment_top, null);
        tvAll = (TextView) topView.findViewById(R.id.i_tv_kitchen_comment_top_all);
        tvContent = (TextView) topView.findViewById(R.id.i_tv_kitchen_comment_top_have_content);
        tvPicture = (TextView) topView.findViewById(R.id.i_tv_kitchen_comment_top_have_picture);
        setContentTypeface(tvAll, tvNoData, tvContent, tvPicture);
        // Highlighting the content tab here matches SELECT_TYPE's starting value, so the first
        // request and the selected tab agree.
        tvContent.setSelected(true);
        SELECT_TYPE = CONTENT_COMMNET;
        if (!from_menu) {
            lvShow.addHeaderView(topView);
        }
    }

    private void initData() {
        mData = new ArrayList<>();
        mGoodData = new ArrayList<>();
        mBadData = new ArrayList<>();
        mPicData = new ArrayList<>();
        mConData = new ArrayList<>();
    }

    private void setListener() {
        llNoNet.setOnClickListener(this);
        llBack.setOnClickListener(this);
        setTopClickListener();
        // A pull during a running request only stops the spinner; otherwise paging restarts at
        // page 1. The lists are not cleared here: getCommentOk clears them when the page-1 reply
        // arrives, so the old rows stay visible until then.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isAlive) {
                    srlRefresh.setRefreshing(false);
                } else {
                    page = 1;
                    isNoData = false;
                    isAlive = false;
                    getDataFromNet();
                }
            }
        });
        lvShow.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fetches the next page once exactly one row remains below the visible window, the
                // last page has not been reached and mData's size is a multiple of 10 (0
                // included). Example: header plus 10 rows gives totalItemCount 11; with first 3
                // and 7 visible, 3 + 7 = 10 = 11 - 1, so page becomes 2.
                if (mData != null && mData.size() % 10 == 0 && !isNoData
                        && (firstVisibleItem + visibleItemCount == totalItemCount - 1)) {
                    // onScroll fires many times while the list moves; without this guard page
                    // would be raised again for every call during one fetch.
                    if (!isAlive) {
                        page++;
                        getDataFromNet();
                    }
                }
            }
        });
    }

    private void setTopClickListener() {
        tvAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // A tap on the tab already selected does nothing. Otherwise clickTop resets paging
                // and lists, and SELECT_TYPE is set before getDataFromNet because that method
                // reads it into the request's type.
                if (SELECT_TYPE != ALL_COMMENT) {
                    HJClickAgent.onEvent(mContext, "KitchenCommentAll");
                    clickTop();
                    SELECT_TYPE = ALL_COMMENT;
                    tvAll.setSelected(true);
                    getDataFromNet();
                }
            }
        });
        tvContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (SELECT_TYPE != CONTENT_COMMNET) {
                    HJClickAgent.onEvent(mContext, "KitchenCommentContent");
                    clickTop();
                    SELECT_TYPE = CONTENT_COMMNET;
                    tvContent.setSelected(true);
                    getDataFromNet();
                }
            }
        });
        tvPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (SELECT_TYPE != PICTURE_COMMENT) {
                    HJClickAgent.onEvent(mContext, "KitchenCommentPicture");
                    clickTop();
                    SELECT_TYPE = PICTURE_COMMENT;
                    tvPicture.setSelected(true);
                    getDataFromNet();
                }
            }
        });
    }

    /**
     * Resets paging and flags and empties every list, then notifies the adapter so stale rows
     * vanish at once instead of when the reply arrives. initTopStatus leaves no tab selected, so
     * the caller must select the new tab and set SELECT_TYPE afterwards.
     */
    protected void clickTop() {
        page = 1;
        isNoData = false;
        isAlive = false;
        initTopStatus();
        initData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        llNoNet.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    protected void initTopStatus() {
        tvAll.setSelected(false);
        tvPicture.setSelected(false);
        tvContent.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Back closes the screen; the no-network view acts as a retry button.
        switch (v.getId()) {
            case R.id.i_ll_kitchen_comment_back:
                finish();
                break;
            case R.id.i_ll_kitchen_comment_no_net:
                noNetClick();
                break;
            default:
                break;
        }
        // The base class also receives every click after the cases here are handled.
        super.onClick(v);
    }

    private void noNetClick() {
        // Retries only when the network check now passes, resetting page and flags as a refresh
        // does. Only mData is replaced here; the other lists are cleared by getCommentOk when the
        // page-1 reply comes back.
        if (CheckNetUtils.checkNet(mContext)) {
            page = 1;
            isNoData = false;
            isAlive = false;
            mData = new ArrayList<>();
            llNoNet.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            getDataFromNet();
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Holds no rows of its own: it reads whichever list SELECT_TYPE names, so any change to
     * SELECT_TYPE or to those lists must be followed by notifyDataSetChanged.
     */
    class KitchenCommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // CONTENT_COMMNET and any unknown code fall through to mConData; getView picks its
            // item with the same chain of checks, so the two must stay in step.
            return SELECT_TYPE == ALL_COMMENT ? mData.size()
                    : SELECT_TYPE == GOOD_COMMENT ? mGoodData.size()
                    : SELECT_TYPE == BAD_COMMENT ? mBadData.size()
                    : SELECT_TYPE == PICTURE_COMMENT ? mPicData.size()
                    : mConData.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read straight from the lists in getView, so this method and getItemId
            // return placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KitchenCommentHolder holder;
            // A recycled view is reused only when it is a LinearLayout; otherwise the row layout
            // is inflated and its child views are cached once in a holder stored as the tag.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                convertView = View.inflate(mContext, R.layout.ui_kitchen_comment_item, null);
                holder = new KitchenCommentHolder();
                holder.civUserImg = (CircularImageView) convertView.findViewById(R.id.civ_user_img);
                holder.tvName = (TextView) convertView.findViewById(R.id.i_tv_kitchen_comment_item_name);
                holder.ivStar1 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_star1);
                holder.ivStar2 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_star2);
                holder.ivStar3 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_star3);
                holder.ivStar4 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_star4);
                holder.ivStar5 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_star5);
                holder.tvContent = (TextView) convertView.findViewById(R.id.i_tv_kitchen_comment_item_content);
                holder.llImg = (LinearLayout) convertView.findViewById(R.id.i_ll_kitchen_comment_item_img);
                holder.iv1 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_img1);
                holder.iv2 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_img2);
                holder.iv3 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_img3);
                holder.iv4 = (ImageView) convertView.findViewById(R.id.i_iv_kitchen_comment_item_img4);
                holder.tvCreatTime = (TextView) convertView.findViewById(R.id.i_tv_kitchen_comment_item_time);
                holder.llChild = (LinearLayout) convertView.findViewById(R.id.i_ll_kitchen_comment_item_children);
                holder.tvChildContent = (TextView) convertView.findViewById(R.id.i_tv_kitchen_comment_item_children_content);
                holder.tvChildTime = (TextView) convertView.findViewById(R.id.i_tv_kitchen_comment_item_children_time);
                holder.llPraise = (LinearLayout) convertView.findViewById(R.id.i_ll_kitchen_comment_praise);
                holder.xcfPraise = (FlowLayout) convertView.findViewById(R.id.i_xcf_kitchen_comment_item_praise);

                holder.tvPlatformComment = (TextView) convertView.findViewById(R.id.tv_platform_comment);
                holder.tvPlatformCommentTime = (TextView) convertView.findViewById(R.id.tv_platform_comment_time);
                holder.llPlatformCommentLayout = (LinearLayout) convertView.findViewById(R.id.ll_platform_comment_layout);

                holder.tvChildContent.setTypeface(MainApplication.contentTf);
                holder.tvChildTime.setTypeface(MainApplication.contentTf);
                holder.tvContent.setTypeface(MainApplication.contentTf);
                holder.tvCreatTime.setTypeface(MainApplication.contentTf);
                holder.tvName.setTypeface(MainApplication.titleTf);

                holder.tvPlatformComment.setTypeface(MainApplication.contentTf);
                holder.tvPlatformCommentTime.setTypeface(MainApplication.contentTf);
                convertView.setTag(holder);
            } else {
                holder = (KitchenCommentHolder) convertView.getTag();
            }
            // Every optional section is made visible again because a recycled row may still be
            // hidden from the item it showed before; the code below hides only what this item
            // lacks.
            holder.llImg.setVisibility(View.VISIBLE);
            holder.iv1.setVisibility(View.VISIBLE);
            holder.iv2.setVisibility(View.VISIBLE);
            holder.iv3.setVisibility(View.VISIBLE);
            holder.iv4.setVisibility(View.VISIBLE);
            holder.llChild.setVisibility(View.VISIBLE);
            holder.llPlatformCommentLayout.setVisibility(View.VISIBLE);

            final KitchenCommentItem item;
            if (SELECT_TYPE == ALL_COMMENT) {
                item = mData.get(position);
            } else if (SELECT_TYPE == GOOD_COMMENT) {
                item = mGoodData.get(position);
            } else if (SELECT_TYPE == BAD_COMMENT) {
                item = mBadData.get(position);
            } else if (SELECT_TYPE == PICTURE_COMMENT) {
                item = mPicData.get(position);
            } else {
                item = mConData.get(position);
            }

            //处理点赞的问题
            //赋值点赞数据
            holder.xcfPraise.removeAllViews();
            // Each praise entry whose is_praise is 1 adds one dish-name chip. The strip is shown
            // only when at least one chip was added, so a list of entries that are all unpraised
            // still hides it.
            List<MineCommentItemPraise> praise = item.getPraise();
            if (praise != null && praise.size() > 0) {
                int praiseCount = 0;
                for (int i = 0; i < praise.size(); i++) {
                    if (praise.get(i).getIs_praise() == 1) {
                        View mView = View.inflate(mContext, R.layout.ui_mine_comment_praise_textview, null);
                        TextView tv = (TextView) mView.findViewById(R.id.i_tv_mine_comment_item_praise_text);
                        tv.setText(praise.get(i).getDish_name());
                        tv.setTypeface(MainApplication.contentTf);
                        holder.xcfPraise.addView(mView);
                        praiseCount++;
                    }
                }
                if (praiseCount > 0) {
                    holder.llPraise.setVisibility(View.VISIBLE);
                } else {
                    holder.llPraise.setVisibility(View.GONE);
                }
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }


            mImageLoader.displayImage(item.getAvatar_url(), holder.civUserImg,
                    ImageLoaderUtils.mRoundOptions);
            // The listener is replaced on every bind so it captures this row's item rather than
            // the one the recycled view showed earlier.
            holder.civUserImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    intoUserOrMineDetail(item);
                }
            });
            String phone = item.getPhone();
            String name = "****";
            // Falls back to characters 7 to 10 of the phone. For an 11-character number that is
            // its last four digits; a null or shorter phone keeps "****".
            if (!StringUtils.isEmpty(item.getNickname())) {
                name = item.getNickname();
            } else if (phone != null && phone.length() >= 11) {
                name = phone.substring(7, 11);
            }
            holder.tvName.setText(name);
            // A star value N from 0 to 5 lights the first N of the five stars; any other value
            // leaves the stars as they were.
            switch (item.getStar()) {
                case 0:
                    holder.ivStar1.setSelected(false);
                    holder.ivStar2.setSelected(false);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 1:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(false);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 2:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(false);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 3:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(false);
                    holder.ivStar5.setSelected(false);
                    break;
                case 4:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(true);
                    holder.ivStar5.setSelected(false);
                    break;
                case 5:
                    holder.ivStar1.setSelected(true);
                    holder.ivStar2.setSelected(true);
                    holder.ivStar3.setSelected(true);
                    holder.ivStar4.setSelected(true);
                    holder.ivStar5.setSelected(true);
                    break;
                default:
                    break;
            }
            String content = item.getContent();
            // A null or empty comment shows a fixed text saying the diner left no comment.
            if (StringUtils.isEmpty(content)) {
                content = "该饭友没有填写评论。";
            }
            holder.tvContent.setText(content);

            DisplayImageOptions options = null;
            // Page 1 always uses the standard options. Later pages use noFlashOptions only while
            // isLoadData is still true, about one second after a reply, and the standard options
            // after that.
            if (page == 1) {
                options = ImageLoaderUtils.mOptions;
            } else {
                if (isLoadData) {
                    options = ImageLoaderUtils.noFlashOptions;
                } else {
                    options = ImageLoaderUtils.mOptions;
                }
            }
            final String image_url = item.getImage_url();
            final String thumbnail_image_url = item.getThumbnail_image_url();
            // The row's visibility is tested on image_url, but the thumbnails shown come from
            // thumbnail_image_url split on commas. A tap passes the thumbnail's position to the
            // viewer, which splits image_url, so both strings are expected to list images in the
            // same order.
            if (StringUtils.isEmpty(image_url)) {
                holder.llImg.setVisibility(View.GONE);
            } else {
                final String[] imgs = thumbnail_image_url.split(",");
                // Example: thumbnails "a,b" fill iv1 and iv2 and set iv3 and iv4 INVISIBLE, which
                // keeps their layout space; tapping iv2 opens the viewer at full image 1.
                switch (imgs.length) {
                    case 1:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.INVISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        mImageLoader.displayImage(imgs[0], holder.iv1, options);
                        holder.iv1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        break;
                    case 2:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.INVISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        mImageLoader.displayImage(imgs[0], holder.iv1, options);
                        mImageLoader.displayImage(imgs[1], holder.iv2, options);
                        holder.iv1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        break;
                    case 3:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.INVISIBLE);
                        mImageLoader.displayImage(imgs[0], holder.iv1, options);
                        mImageLoader.displayImage(imgs[1], holder.iv2, options);
                        mImageLoader.displayImage(imgs[2], holder.iv3, options);
                        holder.iv1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        holder.iv3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(2, image_url);
                            }
                        });
                        break;
                    case 4:
                        holder.iv1.setVisibility(View.VISIBLE);
                        holder.iv2.setVisibility(View.VISIBLE);
                        holder.iv3.setVisibility(View.VISIBLE);
                        holder.iv4.setVisibility(View.VISIBLE);
                        mImageLoader.displayImage(imgs[0], holder.iv1, options);
                        mImageLoader.displayImage(imgs[1], holder.iv2, options);
                        mImageLoader.displayImage(imgs[2], holder.iv3, options);
                        mImageLoader.displayImage(imgs[3], holder.iv4, options);
                        holder.iv1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(0, image_url);
                            }
                        });
                        holder.iv2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(1, image_url);
                            }
                        });
                        holder.iv3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(2, image_url);
                            }
                        });
                        holder.iv4.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                NBSEventTrace.onClickEvent(v);
                                startViewPagerImageActivity(3, image_url);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
            holder.tvCreatTime.setText(item.getCreate_time());
            // Only the first kitchen reply is shown, with its tag styled by SpecialViewUtil; with
            // no replies the block is hidden.
            List<KitchenCommentItemChildren> children = item.getChildren();
            if (children != null && children.size() > 0) {
                KitchenCommentItemChildren itemChildren = children.get(0);
                holder.tvChildContent.setText(SpecialViewUtil.getSpannableString("[家厨回复] " + itemChildren.getContent(), "[家厨回复]"));
                holder.tvChildTime.setText(itemChildren.getCreate_time());
            } else {
                holder.llChild.setVisibility(View.GONE);
            }

            //处理平台回复的问题
            List<KitchenCommentItemChildren> platform = item.getPlatform();
            // Same rule for platform replies: the first one is shown with its tag styled, and the
            // block is hidden when there are none.
            if (platform != null && platform.size() > 0) {
                KitchenCommentItemChildren itemPlatform = platform.get(0);
                holder.tvPlatformComment.setText(SpecialViewUtil.getSpannableString("[平台回复] " + itemPlatform.getContent(), "[平台回复]"));
                holder.tvPlatformCommentTime.setText(itemPlatform.getCreate_time());
            } else {
                holder.llPlatformCommentLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Runs on the handler after a reply with code 0. It clears isAlive first so scrolling can
     * request the next page, and it refreshes the content and picture counts in the tab labels on
     * every page.
     */
    public void getCommentOk(Message msg) {
        isAlive = false;
        KitchenComment comment = (KitchenComment) msg.obj;
        List<KitchenCommentItem> data = comment.getData().getList();
        int withpic = comment.getData().getCnt_withpic();
        int withcontent = comment.getData().getCnt_withcontent();
        tvContent.setText("有内容评价 (" + withcontent + ")");
        tvPicture.setText("饭友晒图 (" + withpic + ")");
        // A page-1 reply always replaces rows: all five lists are emptied before appending, so a
        // refresh or tab change does not duplicate earlier rows.
        if (page == 1) {
            initData();
        }
        // An empty first page shows the no-data view while the list stays visible, which also
        // keeps any filter header on screen.
        if (page == 1 && data.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            lvShow.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            setAdapter();
        } else {
            // Example: with totalPage 3, the reply for page 3 sets isNoData and onScroll stops
            // fetching; an empty page that is not the last one does not set it.
            if (page == comment.getData().getTotalPage()) {
                isNoData = true;
            }
            // The reply goes into the list for the tab selected when the message is handled, which
            // is the list the adapter then reads.
            switch (SELECT_TYPE) {
                case ALL_COMMENT:
                    for (KitchenCommentItem kitchenCommentItem : data) {
                        mData.add(kitchenCommentItem);
                    }
                    break;
                case BAD_COMMENT:
                    for (KitchenCommentItem kitchenCommentItem : data) {
                        mBadData.add(kitchenCommentItem);
                    }
                    break;
                case CONTENT_COMMNET:
                    for (KitchenCommentItem kitchenCommentItem : data) {
                        mConData.add(kitchenCommentItem);
                    }
                    break;
                case GOOD_COMMENT:
                    for (KitchenCommentItem kitchenCommentItem : data) {
                        mGoodData.add(kitchenCommentItem);
                    }
                    break;
                case PICTURE_COMMENT:
                    for (KitchenCommentItem kitchenCommentItem : data) {
                        mPicData.add(kitchenCommentItem);
                    }
                    break;
                default:
                    break;
            }
            setAdapter();
            lvShow.setVisibility(View.VISIBLE);
        }
        pbLoading.setVisibility(View.GONE);
    }

    private void getDataFromNet() {
        // Marks a request as running through isAlive and isLoadData, then sends it; page,
        // SELECT_TYPE and the dish extras are read here, so they must be set first. Without a
        // network it shows only the no-network view and sends nothing, leaving isAlive as it was.
        boolean isNet = CheckNetUtils.checkNet(mContext);
        if (isNet) {
            llNoData.setVisibility(View.GONE);
            llNoNet.setVisibility(View.GONE);
            isAlive = true;
            isLoadData = true;
            KitchenCommentCallBack callback = new KitchenCommentCallBack();
            Map<String, String> params = new HashMap<String, String>();
            params.put("kitchen_id", kitchen_id + "");
            params.put("page", page + "");
            params.put("size", size + "");
            String url = null;
            // Kitchen mode sends the numeric filter code; dish mode sends the type string and
            // dish_id from the intent to the dish endpoint instead.
            if (!from_menu) {
                params.put("type", SELECT_TYPE + "");
                url = ConstantValues.SERVER_ADDRESS + "/UComment/getListByKitchenId";
            } else {
                params.put("type", menu_type);
                params.put("dish_id", dish_id);
                url = ConstantValues.SERVER_ADDRESS + "/UComment/getDishComment";
            }
            mClient.sendPost(url, params, callback);
        } else {
            pbLoading.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
            lvShow.setVisibility(View.GONE);
        }
    }

    /**
     * Clears isLoadData one second later on a plain background thread, ending the window in which
     * getView uses noFlashOptions for later pages; if that thread is interrupted the flag stays
     * set.
     */
    protected void delayLoadingImage() {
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
     * The adapter is created and attached on the first reply only; later replies just notify it,
     * because it always reads the live lists.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new KitchenCommentAdapter();
            lvShow.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the image viewer with every full-size URL from the comma-separated image_url and the
     * tapped index; for example "x,y,z" with index 2 opens on z.
     */
    protected void startViewPagerImageActivity(int imgIndex, String image_url) {
        Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
        String[] urls = image_url.split(",");
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", imgIndex);
        startActivity(intent);
    }

    /**
     * Cached child views of one row, filled once when the row layout is inflated and reused for
     * every later bind of that row.
     */
    class KitchenCommentHolder {
        private CircularImageView civUserImg;
        private TextView tvName;
        private ImageView ivStar1;
        private ImageView ivStar2;
        private ImageView ivStar3;
        private ImageView ivStar4;
        private ImageView ivStar5;
        private TextView tvContent;
        private LinearLayout llImg;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private TextView tvCreatTime;
        private LinearLayout llChild;
        private TextView tvChildContent;
        private TextView tvChildTime;

        private TextView tvPlatformComment;
        private TextView tvPlatformCommentTime;
        private LinearLayout llPlatformCommentLayout;


        private LinearLayout llPraise;
        private FlowLayout xcfPraise;
    }

    /**
     * Network reply handler; onCallStart and onLoading are left empty, so no progress is shown
     * beyond the screen's own progress bar.
     */
    class KitchenCommentCallBack implements HttpCallBack {

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            // The refresh spinner is stopped first, so it ends whatever the outcome.
            srlRefresh.setRefreshing(false);
            try {
                // msg is read before the code is checked; org.json throws when it is missing, so
                // such a body goes to the JSONException branch even when code is 0.
                JSONObject cObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = cObject.getInt("code");
                String message = cObject.getString("msg");
                // Code 0 reparses the whole body with fastjson into KitchenComment and posts it to
                // mHandler, then starts the timer that ends isLoadData.
                if (code == 0) {
                    KitchenComment data = JSON.parseObject(responseInfo, KitchenComment.class);
                    Message msg = new Message();
                    msg.what = HANDLER_COMMENT_OK;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                    delayLoadingImage();
                } else {
                    isLoadData = false;
                    isAlive = false;
                    // Stepping page back undoes onScroll's increment so the same page is requested
                    // again; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    pbLoading.setVisibility(View.GONE);
                    showToast(message);
                }
            } catch (JSONException e) {
                isLoadData = false;
                isAlive = false;
                if (page > 1) {
                    page--;
                }
                pbLoading.setVisibility(View.GONE);
                showToast(getResources().getString(R.string.s_no_net));
            }
        }

        /**
         * Transport failures get the same rollback as an error code: flags cleared, page stepped
         * back, loading hidden and the no-network toast shown.
         */
        @Override
        public void onFailure(Exception error, String msg) {
            srlRefresh.setRefreshing(false);
            isLoadData = false;
            isAlive = false;
            if (page > 1) {
                page--;
            }
            pbLoading.setVisibility(View.GONE);
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Routes HANDLER_COMMENT_OK to getCommentOk; any other message is passed to the base Handler
     * untouched.
     */
    class KitchenCommentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_COMMENT_OK:
                    getCommentOk(msg);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * A signed-in user tapping their own comment (is_myself 1) opens their own profile; is_myself
     * 0, or no sign-in at all, opens the public user page. Any other is_myself value does nothing
     * when signed in.
     */
    private void intoUserOrMineDetail(KitchenCommentItem item) {

        boolean is_login = mSp.getBoolean("is_login", false);
        if (is_login) {
            int is_myself = item.getIs_myself();
            if (is_myself == 0) {
                startUserDetailActivity(item);
            } else if (is_myself == 1) {
                startMineDetailActivity(item);
            }
        } else {
            startUserDetailActivity(item);
        }

    }

    /**
     * Opened for a result so that edits made on the own-profile screen come back through
     * onActivityResult.
     */
    private void startMineDetailActivity(KitchenCommentItem item) {
        Intent intent = new Intent(mContext, HJMineDetailActivity.class);
        intent.putExtra("url", item.getAvatar_url());
        intent.putExtra("name", item.getNickname());
        intent.putExtra("sex", item.getSex());
        intent.putExtra("work", item.getOccupation());
        intent.putExtra("age", item.getAge());
        startActivityForResult(intent, GOTO_CHANGE_DATA);
    }

    private void startUserDetailActivity(KitchenCommentItem item) {
        Intent intent = new Intent(mContext, HJUserDetailActivity.class);
        intent.putExtra("user_img", item.getAvatar_url());
        intent.putExtra("user_name", item.getNickname());
        intent.putExtra("user_id", item.getUser_id());
        intent.putExtra("phone", item.getPhone());
        // Sex code 1 is sent as male, 2 as female, and any other value as not filled in.
        if (item.getSex() == 1) {
            intent.putExtra("sex", "男");
        } else if (item.getSex() == 2) {
            intent.putExtra("sex", "女");
        } else {
            intent.putExtra("sex", "未填写");
        }
        intent.putExtra("age", item.getAge());
        intent.putExtra("work", item.getOccupation());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the own-profile screen with BACK_TO_COMMENT is handled; the new
        // values are copied into every own comment in mData, mPicData and mConData, and the
        // adapter is notified so visible rows show them.
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT) {
            String rtnName = data.getStringExtra("new_name");
            int rtnSex = data.getIntExtra("new_sex", 0);
            String rtnWork = data.getStringExtra("new_work");
            String rtnAge = data.getStringExtra("new_age");
            String rtnUrl = data.getStringExtra("new_url");

            modifyMyInfo(mData, rtnName, rtnSex, rtnWork, rtnAge, rtnUrl);
            modifyMyInfo(mPicData, rtnName, rtnSex, rtnWork, rtnAge, rtnUrl);
            modifyMyInfo(mConData, rtnName, rtnSex, rtnWork, rtnAge, rtnUrl);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Overwrites the name, sex, occupation, age and avatar of every item whose is_myself is 1; a
     * null or empty list is skipped.
     */
    private void modifyMyInfo(List<KitchenCommentItem> list, String nick_name, int sex, String work, String age, String url) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIs_myself() == 1) {
                    list.get(i).setNickname(nick_name);
                    list.get(i).setSex(sex);
                    list.get(i).setOccupation(work);
                    list.get(i).setAge(age);
                    list.get(i).setAvatar_url(url);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Page-start and resume events are sent before the base resume, and onPause sends page-end
        // and pause before the base pause, so each visit is bracketed by a matching pair.
        HJClickAgent.onPageStart("HJKitchenCommentActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJKitchenCommentActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
