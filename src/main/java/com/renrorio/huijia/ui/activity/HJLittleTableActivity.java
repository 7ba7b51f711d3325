/*
 * Shows a paged list of entries for one table size (2, 3 or 5), under a header that holds an ad
 * image and a tab bar, with a second copy of the tab bar outside the list that appears once the
 * header scrolls away. getDataFromNet posts page, size, location and the selected size to the
 * server. A LittleTableCallBack tagged with the current request sequence parses the reply and
 * posts it to mHandler, which appends the rows to the list for the selected size and calls
 * setAdapter. Tab clicks reset paging and all three lists before fetching again. Scrolling near
 * the end requests the next page while no request is in flight and more data may exist.
 */
package com.renrorio.huijia.ui.activity;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.HomeDataDetail;
import com.renrorio.huijia.model.LittleTableList;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJLittleTableActivity extends BaseActivity {

    private ImageView ivAd;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFive;
    private TextView tvDismissTwo;
    private TextView tvDismissThree;
    private TextView tvDismissFive;
    private LinearLayout llBack;
    private ListView lvShow;
    private LinearLayout llTop;
    private LinearLayout llTopDismiss;
    private ProgressBar pbLoading;
    private LinearLayout llNoNet;
    /**
     * Rows for each table size. Whichever list SELECT_TABLE names feeds the adapter count, the row
     * views and the item-click lookup, and every reset replaces all three lists together.
     */
    private List<HomeDataDetail> mDataTwo;
    private List<HomeDataDetail> mDataThree;
    private List<HomeDataDetail> mDataFive;
    /**
     * Currently shown table size, one of the TABLE_ constants. getDataFromNet sends it as the
     * volume parameter, so it must be set before a fetch. Any value other than 2 or 3 selects the
     * five-person list in every lookup.
     */
    private int SELECT_TABLE = 2;

    private final static int TABLE_TWO = 2;// 两人拼
    private final static int TABLE_THREE = 3;// 三人拼
    private final static int TABLE_FIVE = 5;// 五人拼

    /**
     * Read from the isFirstLt preference, which init then writes as false, so later openings read
     * false. It picks the ad height, the big or small ad image and the scroll threshold for the
     * pinned tab bar.
     */
    private boolean isFirst;// 是否第一次进答应版
    private LittleTableAdapter adapter;
    /**
     * Set when a request starts, and cleared by the handler or by the callback's error paths.
     * onScroll will not ask for another page while it is set.
     */
    private boolean isAlive = false;// 是否在执行网络请求
    /**
     * Each fetch increments this before building its callback, which copies it. Replies whose copy
     * no longer matches are dropped, so answers to a previous tab's requests are ignored after a
     * switch.
     */
    private int requestSeq = 0;// 最近一次请求的序号
    private Thread scrollThread;
    /**
     * 1-based page sent to the server. Page 1 means a fresh list and a new adapter, and higher
     * pages append to the current list.
     */
    private int page = 1;
    /**
     * Sent as the size parameter. The end-of-data checks in onScroll and the handler use the
     * literal 10, so changing this value alone changes the request but not those checks.
     */
    private int size = 10;
    /**
     * True once a page comes back with fewer than 10 rows or none. It blocks further paging and
     * adds a no-more footer row to the adapter count.
     */
    private boolean isNoData = false;
    private boolean isRun = true;

    /**
     * Message codes for mHandler: a parsed reply, and a scroll tick that re-evaluates the pinned
     * tab bar.
     */
    private final static int HANDLER_GET_DATA_OK = 0;
    private final static int HANDLER_SCROLL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_little_table);

        init();
        setListener();

        getDataFromNet();
    }

    /**
     * 初始化方法
     */
    private void init() {

        mDataTwo = new ArrayList<HomeDataDetail>();
        mDataThree = new ArrayList<HomeDataDetail>();
        mDataFive = new ArrayList<HomeDataDetail>();

        isFirst = mSp.getBoolean("isFirstLt", true);

        View headView = View.inflate(mContext, R.layout.ui_little_table_head,
                null);
        ivAd = (ImageView) headView
                .findViewById(R.id.i_iv_little_table_advertise);
        tvTwo = (TextView) headView.findViewById(R.id.i_tv_little_table_two);
        tvThree = (TextView) headView.findViewById(R.id.i_tv_little_table_three);
        tvFive = (TextView) headView.findViewById(R.id.i_tv_little_table_five);
        llTop = (LinearLayout) headView.findViewById(R.id.i_ll_little_table_top);
        // Ad height follows isFirst. With a screen width of 1080 it is 1080*9/16 = 607 on the
        // first visit, otherwise 1080/5 = 216.
        if (isFirst) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAd.getLayoutParams();
            params.height = mScreenWidth * 9 / 16;
            ivAd.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAd.getLayoutParams();
            params.height = mScreenWidth / 5;
            ivAd.setLayoutParams(params);
        }

        llBack = (LinearLayout) findViewById(R.id.i_ll_little_table_back);
        tvDismissTwo = (TextView) findViewById(R.id.i_tv_little_dismiss_table_two);
        tvDismissThree = (TextView) findViewById(R.id.i_tv_little_dismiss_table_three);
        tvDismissFive = (TextView) findViewById(R.id.i_tv_little_dismiss_table_five);
        llTopDismiss = (LinearLayout) findViewById(R.id.i_ll_little_dismiss_table);
        lvShow = (ListView) findViewById(R.id.i_lv_little_table_two);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_little_table_loading);
        llNoNet = (LinearLayout) findViewById(R.id.i_ll_little_table_no_net);

        // The header is added before any adapter is set, which older platform versions require. It
        // becomes list position 0, which the click and scroll logic account for.
        lvShow.addHeaderView(headView);
        lvShow.setVisibility(View.VISIBLE);

        // Clears every tab in both bars, then selects the two-person tab in each to match the
        // default SELECT_TABLE.
        initTopStatus();

        pbLoading.setVisibility(View.VISIBLE);
        tvTwo.setSelected(true);
        tvDismissTwo.setSelected(true);

        // Written only after isFirst has been read, so this opening still uses the first-visit
        // layout.
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean("isFirstLt", false);
        editor.commit();

        ShowActivityUtils sUtils = new ShowActivityUtils(HJLittleTableActivity.this, "LittleTable", "", "", "", "", "", "");
        sUtils.getShowDialog();
    }

    /**
     * 获取listview的当前滑动位置
     */
    public int getScrollY() {
        // Estimates the scrolled distance as the rows above the first visible one times that
        // child's height, plus how far the child sits above the top. For example, position 2,
        // height 300 and top -50 give 650. It returns 0 before any child is laid out.
        View c = lvShow.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvShow.getFirstVisiblePosition();
        int top = c.getTop();
        return -top
                + firstVisiblePosition
                * c.getHeight();
    }

    /**
     * 初始化顶部选择条状态
     */
    private void initTopStatus() {
        tvTwo.setSelected(false);
        tvThree.setSelected(false);
        tvFive.setSelected(false);
        tvDismissTwo.setSelected(false);
        tvDismissThree.setSelected(false);
        tvDismissFive.setSelected(false);
    }

    /**
     * 事件监听方法
     */
    private void setListener() {
        llBack.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFive.setOnClickListener(this);
        tvDismissTwo.setOnClickListener(this);
        tvDismissThree.setOnClickListener(this);
        tvDismissFive.setOnClickListener(this);
        llNoNet.setOnClickListener(this);
        lvShow.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Posted on every scroll callback, so the pinned tab bar is shown or hidden
                // through mHandler.
                HJLittleTableActivity.this.mHandler.sendEmptyMessage(HANDLER_SCROLL);
                List<HomeDataDetail> mData;
                if (SELECT_TABLE == TABLE_TWO) {
                    mData = mDataTwo;
                } else if (SELECT_TABLE == TABLE_THREE) {
                    mData = mDataThree;
                } else {
                    mData = mDataFive;
                }
                // Loads the next page only when the shown list is a whole multiple of 10, the end
                // is not reached, no request runs, and the visible rows stop one short of the
                // total, which counts the header. For example, a header plus 10 rows gives a total
                // of 11, so loading starts when first + visible equals 10.
                if (mData != null && mData.size() % 10 == 0 && !isNoData && (firstVisibleItem + visibleItemCount == totalItemCount - 1) && !isAlive) {
                    page++;
                    getDataFromNet();
                }
            }
        });
        lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                List<HomeDataDetail> mData;
                if (SELECT_TABLE == TABLE_TWO) {
                    mData = mDataTwo;
                } else if (SELECT_TABLE == TABLE_THREE) {
                    mData = mDataThree;
                } else {
                    mData = mDataFive;
                }
                // 跳过头部和"没有更多"的尾部
                if (mData != null && mData.size() > 0
                        && !(isNoData && (position == mData.size() + 1)) && position != 0) {
                    // Position 0 is the header, so list position n maps to index n - 1.
                    HomeDataDetail homeDataDetail = mData.get(position - 1);

                    String cook_image_url = homeDataDetail.getCook_image_url();
                    String cook_name = homeDataDetail.getCook_name();
                    String kitchen_name = homeDataDetail.getKitchen_name();
                    String native_place = homeDataDetail.getNative_place();
                    int kitchen_id = homeDataDetail.getKitchen_id();
                    int is_door = homeDataDetail.getIs_door();
                    int is_refectory = homeDataDetail.getIs_refectory();
                    int is_distr = homeDataDetail.getIs_distr();
                    int is_auth = homeDataDetail.getIs_auth();
                    float star = homeDataDetail.getStar();
                    String business_start = homeDataDetail.getBusiness_start();
                    String business_end = homeDataDetail.getBusiness_end();
                    String telephone = homeDataDetail.getTelephone();
                    String kitchen_image_url = homeDataDetail.getKitchen_image_url();
                    String kitchen_address = homeDataDetail.getKitchen_address();

                    // Hands the kitchen fields to KitchenDetailActivity as separate extras,
                    // together with an isLittleTable flag.
                    Intent intent = new Intent(mContext,KitchenDetailActivity.class);

                    intent.putExtra("isLittleTable",true);

                    intent.putExtra("cook_image_url", cook_image_url);
                    intent.putExtra("cook_name", cook_name);


                    intent.putExtra("kitchen_image_url", kitchen_image_url);
                    intent.putExtra("kitchen_name", kitchen_name);

                    intent.putExtra("native_place", native_place);
                    intent.putExtra("business_start", business_start);
                    intent.putExtra("business_end", business_end);
                    intent.putExtra("telephone", telephone);
                    intent.putExtra("kitchen_id", kitchen_id);
                    intent.putExtra("is_door", is_door);
                    intent.putExtra("is_refectory", is_refectory);
                    intent.putExtra("is_distr", is_distr);
                    intent.putExtra("is_auth", is_auth);
                    intent.putExtra("star", star);
                    intent.putExtra("kitchen_address", kitchen_address);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_little_table_back:
                finish();
                break;

            case R.id.i_tv_little_table_two:
            case R.id.i_tv_little_dismiss_table_two:
                // Clicking the tab that is already selected does nothing. Otherwise paging and all
                // three lists are reset, and both copies of the tab are selected. SELECT_TABLE is
                // set just before getDataFromNet because the request reads it.
                if (SELECT_TABLE != TABLE_TWO) {
                    HJClickAgent.onEvent(mContext, "LittleTableTwo");
                    page = 1;
                    isNoData = false;
                    initTopStatus();
                    mDataTwo = new ArrayList<HomeDataDetail>();
                    mDataThree = new ArrayList<HomeDataDetail>();
                    mDataFive = new ArrayList<HomeDataDetail>();
                    if (adapter != null) {
                        // Lists are now empty and isNoData is false, so the notified adapter shows
                        // zero rows while the new request runs.
                        adapter.notifyDataSetChanged();
                    }
                    tvTwo.setSelected(true);
                    tvDismissTwo.setSelected(true);
                    pbLoading.setVisibility(View.VISIBLE);
                    SELECT_TABLE = TABLE_TWO;
                    getDataFromNet();
                }
                break;

            case R.id.i_tv_little_table_three:
            case R.id.i_tv_little_dismiss_table_three:
                if (SELECT_TABLE != TABLE_THREE) {
                    HJClickAgent.onEvent(mContext, "LittleTableThree");
                    page = 1;
                    isNoData = false;
                    initTopStatus();
                    mDataTwo = new ArrayList<HomeDataDetail>();
                    mDataThree = new ArrayList<HomeDataDetail>();
                    mDataFive = new ArrayList<HomeDataDetail>();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvThree.setSelected(true);
                    tvDismissThree.setSelected(true);
                    pbLoading.setVisibility(View.VISIBLE);
                    SELECT_TABLE = TABLE_THREE;
                    getDataFromNet();
                }
                break;

            case R.id.i_tv_little_table_five:
            case R.id.i_tv_little_dismiss_table_five:
                if (SELECT_TABLE != TABLE_FIVE) {
                    HJClickAgent.onEvent(mContext, "LittleTableFive");
                    page = 1;
                    isNoData = false;
                    initTopStatus();
                    mDataTwo = new ArrayList<HomeDataDetail>();
                    mDataThree = new ArrayList<HomeDataDetail>();
                    mDataFive = new ArrayList<HomeDataDetail>();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvFive.setSelected(true);
                    tvDismissFive.setSelected(true);
                    pbLoading.setVisibility(View.VISIBLE);
                    SELECT_TABLE = TABLE_FIVE;
                    getDataFromNet();
                }
                break;

            case R.id.i_ll_little_table_no_net:
                // Retries only when the network check passes, and this path returns to the
                // two-person tab.
                if (CheckNetUtils.checkNet(mContext)) {
                    page = 1;
                    isNoData = false;
                    initTopStatus();
                    mDataTwo = new ArrayList<HomeDataDetail>();
                    mDataThree = new ArrayList<HomeDataDetail>();
                    mDataFive = new ArrayList<HomeDataDetail>();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvTwo.setSelected(true);
                    tvDismissTwo.setSelected(true);
                    pbLoading.setVisibility(View.VISIBLE);
                    SELECT_TABLE = TABLE_TWO;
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
     * 网络请求获取拼桌数据
     */
    private void getDataFromNet() {
        if (CheckNetUtils.checkNet(mContext)) {
            llNoNet.setVisibility(View.GONE);
            // Both isAlive and requestSeq change before the callback is built, because the
            // callback copies requestSeq when it is constructed.
            isAlive = true;
            requestSeq++;
            LittleTableCallBack callback = new LittleTableCallBack();
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", "" + page);
            params.put("size", size + "");
            params.put("coordinate", GlobalParams.USER_LOCATION);
            params.put("volume", SELECT_TABLE + "");
            mClient.sendPost(ConstantValues.SERVER_ADDRESS
                            + "/UKitchen/homePackageList", params,
                    callback);
        } else {
            // With no connection the list is hidden and the retry layout is shown; its click is
            // handled in onClick.
            pbLoading.setVisibility(View.GONE);
            lvShow.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置或刷新适配器
     */
    protected void setAdapter() {
        List<HomeDataDetail> mData;
        if (SELECT_TABLE == TABLE_TWO) {
            mData = mDataTwo;
        } else if (SELECT_TABLE == TABLE_THREE) {
            mData = mDataThree;
        } else {
            mData = mDataFive;
        }
        // Page 1 gets a new adapter set on the list, which drops the old rows. Later pages only
        // notify, which works because the handler appended to the same list object the adapter
        // already holds.
        if (page == 1) {
            adapter = new LittleTableAdapter();
            // Every case sets the same adapter in the same way.
            switch (SELECT_TABLE) {
                case TABLE_FIVE:
                    lvShow.setAdapter(adapter);
                    break;

                case TABLE_THREE:
                    lvShow.setAdapter(adapter);
                    break;

                case TABLE_TWO:
                    lvShow.setAdapter(adapter);
                    break;

                default:
                    break;
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // getView reads the adapter's own list while getCount reads the selected outer list, so
        // the two must be one object. This call keeps them in step after a page-1 rebuild.
        adapter.setData(mData);
    }

    /**
     * 拼桌列表适配器
     *
     */
    class LittleTableAdapter extends BaseAdapter {

        List<HomeDataDetail> mData;

        public void setData(List<HomeDataDetail> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            List<HomeDataDetail> mData;
            if (SELECT_TABLE == TABLE_TWO) {
                mData = mDataTwo;
            } else if (SELECT_TABLE == TABLE_THREE) {
                mData = mDataThree;
            } else {
                mData = mDataFive;
            }
            // For example, 7 rows with isNoData set gives a count of 8, and the last position is
            // the footer.
            return isNoData ? mData.size() + 1 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and a zero id. The item-click listener reads the lists directly by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            View view;

            // The footer sits at index mData.size(). It is inflated fresh each time and carries no
            // holder.
            if (isNoData && position == mData.size()) {
                // 显示没有更多的视图
                view = View.inflate(mContext,
                        R.layout.ui_little_table_item_nodata, null);
                return view;
            } else if (convertView != null
                    && convertView instanceof RelativeLayout) {
                view = convertView;
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(mContext, R.layout.ui_little_table_item,
                        null);
                holder = new Holder();
                holder.ivPic = (ImageView) view
                        .findViewById(R.id.i_iv_home_item_pic);
                holder.ivVip = (ImageView) view
                        .findViewById(R.id.i_iv_home_item_vip);
                holder.rivPic = (RoundImageView) view
                        .findViewById(R.id.i_riv_home_item_pic);
                holder.tvAddress = (TextView) view
                        .findViewById(R.id.i_tv_home_item_address);
                holder.tvDistance = (TextView) view
                        .findViewById(R.id.i_tv_home_item_distance);
                holder.tvMoney = (TextView) view
                        .findViewById(R.id.i_tv_little_table_money);
                holder.tvName = (TextView) view
                        .findViewById(R.id.i_tv_home_item_name);
                holder.tvTag = (TextView) view
                        .findViewById(R.id.i_tv_home_item_tag);

                view.setTag(holder);
            }

            HomeDataDetail detail = mData.get(position);
            String cooker_iamge_url = detail.getCook_image_url();
            if(!StringUtils.isEmpty(cooker_iamge_url)){
                mImageLoader.displayImage(cooker_iamge_url, holder.rivPic,
                        ImageLoaderUtils.mRoundOptions);
            }
            // 动态计算菜图的高度,让其宽高比为16:9
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            // The image is sized from the screen width less dip2px(20). For example, a width of
            // 1080 and a dip2px result of 60 give 1020*9/16 = 573 after integer division.
            params.height = (mScreenWidth - DensityUtil.dip2px(mContext, 5 * 2 * 2)) * 9 / 16;
            holder.ivPic.setLayoutParams(params);
            // 菜图
            String dish_image_url = detail.getCover_image_url();
            if(!StringUtils.isEmpty(dish_image_url)){
                // 截取拼接后的图片后只显示第一张
                if (dish_image_url.contains(",")) {
                    // For example, "a.jpg,b.jpg" leaves "a.jpg".
                    String[] strings = dish_image_url.split(",");
                    dish_image_url = strings[0];
                }
                mImageLoader.displayImage(dish_image_url, holder.ivPic,
                        ImageLoaderUtils.mOptions);
            }
            String kitchen_name = detail.getKitchen_name();
            if (StringUtils.isEmpty(kitchen_name)) {
                kitchen_name = "暂无";
            }
            // Names longer than 8 characters keep the first 8 plus "...", so a 10-character name
            // becomes 11 characters. Empty names get placeholder text first.
            if (kitchen_name.length() > 8) {
                kitchen_name = kitchen_name.substring(0, 8);
                kitchen_name += "...";
            }
            holder.tvName.setText(kitchen_name);
            holder.tvName.getPaint();

            String address = detail.getKitchen_address();
            if (StringUtils.isEmpty(address)) {
                address = "暂无";
            }
            if (address.length() > 8) {
                address = address.substring(0, 8);
                address += "...";
            }
            holder.tvAddress.setText(address);

            String distance = detail.getDistance();
            // An empty distance shows "0米" instead of leaving the recycled row's old text.
            if (!StringUtils.isEmpty(distance)) {
                holder.tvDistance.setText(distance);
            }else{
                holder.tvDistance.setText("0米");
            }

            int price = detail.getPrice();
            holder.tvMoney.setText(price + "");

            String tag = detail.getTag();
            if (StringUtils.isEmpty(tag)) {
                tag = "暂无";
            }
            holder.tvTag.setText(tag);

            // Hidden first because rows are recycled; it becomes visible again only when is_auth
            // is 1.
            holder.ivVip.setVisibility(View.GONE);
            int is_auth = detail.getIs_auth();
            if (is_auth == 1) {
                holder.ivVip.setVisibility(View.VISIBLE);
            }
            return view;
        }

    }

    /**
     * Caches a row's child views on the row's tag, so recycled rows skip the findViewById lookups.
     */
    class Holder {
        ImageView ivPic;
        RoundImageView rivPic;
        ImageView ivVip;
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;
        TextView tvMoney;
        TextView tvTag;
    }

    /**
     * 接收拼桌菜谱数据
     *
     */
    class LittleTableCallBack implements HttpCallBack {

        /**
         * Copied from requestSeq when the callback is created, which getDataFromNet does right
         * after incrementing it.
         */
        private final int seq = requestSeq;

        @Override
        public void onCallStart() {
        }

        @Override
        public void onSuccess(String object) {
            // A newer request has started since this one, so the reply is dropped without touching
            // isAlive.
            if (seq != requestSeq) {
                return;
            }
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(object);
                int code = jsonObject.getInt("code");
                String str = jsonObject.getString("msg");

                // A code of 0 means success. The whole reply is parsed again into LittleTableList
                // and posted with seq in arg1, because another request may start before the
                // message is handled.
                if (code == 0) {
                    LittleTableList data = JSON.parseObject(object,
                            LittleTableList.class);
                    Message msg = new Message();
                    msg.what = HANDLER_GET_DATA_OK;
                    msg.obj = data;
                    msg.arg1 = seq;
                    mHandler.sendMessage(msg);
                } else {
                    // On a nonzero code, the server's msg is shown and the retry layout replaces
                    // the list.
                    isAlive = false;
                    showToast(str);
                    pbLoading.setVisibility(View.GONE);
                    lvShow.setVisibility(View.GONE);
                    llNoNet.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // Only JSONException from reading code or msg reaches here. It gets the same retry
                // layout as a failure.
                isAlive = false;
                pbLoading.setVisibility(View.GONE);
                lvShow.setVisibility(View.GONE);
                llNoNet.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Stale failures are ignored. A current one clears isAlive so paging can try again,
            // and shows the retry layout.
            if (seq != requestSeq) {
                return;
            }
            isAlive = false;
            pbLoading.setVisibility(View.GONE);
            lvShow.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoading(float progress) {

        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case HANDLER_GET_DATA_OK:
                    // Rechecked here because a new request may have started after this message was
                    // posted.
                    if (msg.arg1 != requestSeq) {
                        break;
                    }
                    isAlive = false;
                    LittleTableList data = (LittleTableList) msg.obj;
                    // 图片加载
                    if (isFirst) {
                        mImageLoader.displayImage(data.getData()
                                .getBig_adv_url(), ivAd,
                                ImageLoaderUtils.mOptions);
                    } else {
                        mImageLoader.displayImage(data.getData()
                                .getSmall_adv_url(), ivAd,
                                ImageLoaderUtils.mOptions);
                    }
                    // 加载数据到具体表的adapter
                    List<HomeDataDetail> list = data.getData().getList();

                    // 判断有无数据
                    if (list != null && list.size() > 0) {
                        // A page shorter than 10 rows is taken as the last one.
                        if (list.size() < 10) {
                            // 说明是最后的数据
                            isNoData = true;
                        } else {
                            // 不少于10条则说明没到最后一个数据
                            isNoData = false;
                        }

                        // On page 1 all lists are replaced, so a refreshed first page does not
                        // append to rows left from before.
                        if (page == 1) {
                            mDataTwo = new ArrayList<HomeDataDetail>();
                            mDataThree = new ArrayList<HomeDataDetail>();
                            mDataFive = new ArrayList<HomeDataDetail>();
                        }
                        List<HomeDataDetail> mData;
                        if (SELECT_TABLE == TABLE_TWO) {
                            mData = mDataTwo;
                        } else if (SELECT_TABLE == TABLE_THREE) {
                            mData = mDataThree;
                        } else {
                            mData = mDataFive;
                        }

                        for (HomeDataDetail homeDataDetail : list) {
                            mData.add(homeDataDetail);
                        }
                        setAdapter();
                        lvShow.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page still builds an adapter, whose count is 0 + 1, so
                        // only the footer row shows.
                        if (page == 1) {
                            isNoData = true;
                            setAdapter();
                        } else {
                            // An empty later page only adds the footer, through a notify on the
                            // existing adapter.
                            isNoData = true;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    pbLoading.setVisibility(View.GONE);

                    break;

                case HANDLER_SCROLL:

                    // The threshold equals the ad height set in init. With a width of 1080, the
                    // pinned bar appears past 607 on the first visit, or past 216 otherwise.
                    int y = getScrollY();
                    if (isFirst) {// 第一大图
                        if (y > (mScreenWidth * 9 / 16)) {
                            llTopDismiss.setVisibility(View.VISIBLE);
                        } else {
                            llTopDismiss.setVisibility(View.GONE);
                        }
                    } else {// 第二小图
                        if (y > (mScreenWidth / 5)) {
                            llTopDismiss.setVisibility(View.VISIBLE);
                        } else {
                            llTopDismiss.setVisibility(View.GONE);
                        }
                    }

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        // Sets isRun and starts page tracking; onPause clears isRun and ends the tracking.
        isRun = true;
        HJClickAgent.onPageStart("HJLittleTableActivity"); //统计页面
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        isRun = false;
        HJClickAgent.onPageEnd("HJLittleTableActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
