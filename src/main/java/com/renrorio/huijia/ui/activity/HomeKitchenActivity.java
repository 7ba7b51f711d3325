/*
 * Shows the paged entries of one hometown kitchen, described by the HomeKitchenItem passed in the
 * intent under "data". init applies that item's title and colour, then getDataFromNet requests the
 * first page with the item's code. getHomeKitchenCallBack hands a code 0 reply to
 * dealWithHomeKitchen, which builds the adapter and only then asks for extra entries. Those arrive
 * in getHomeKitchenDataCallBack and are passed to the adapter. Pull-to-refresh reloads the first
 * page, while onLoad asks for the next page, which getHomeKitchenMoreCallBack appends. Replies are
 * read from mModel by key, and showLayoutByType keeps one of four panels visible.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.annotation.Size;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HomeKitchenAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.HomeKitchen;
import com.renrorio.huijia.model.HomeKitchenDetail;
import com.renrorio.huijia.model.HomeKitchenDetailData;
import com.renrorio.huijia.model.HomeKitchenDetailItem;
import com.renrorio.huijia.model.HomeKitchenItem;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.List;

public class HomeKitchenActivity extends BaseActivity<PageControl> implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @Bind(R.id.iv_back)
    ImageView       ivBack;
    @Bind(R.id.tv_title)
    TextView        tvTitle;
    @Bind(R.id.rv_content)
    RecyclerView    rvContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout   rlRefresh;
    @Bind(R.id.ll_no_net)
    LinearLayout    llNoNet;
    @Bind(R.id.tv_no_net)
    TextView        tvNoNet;
    @Bind(R.id.ll_no_data)
    LinearLayout    llNoData;
    @Bind(R.id.tv_no_food)
    TextView        tvNoFood;
    @Bind(R.id.pb_loading)
    ProgressBar     pbLoading;
    @Bind(R.id.rl_title)
    RelativeLayout  rlTitle;

    private HomeKitchenAdapter mAdapter;
    /**
     * Must be present in the intent under "data"; init dereferences it without a null check. Its
     * code is sent with every request.
     */
    private HomeKitchenItem    data;

    /**
     * showLayoutByType handles only these four values; any other leaves all four panels hidden.
     */
    private static final int SHOW_NO_NET = 0;           // 无网状态布局
    private static final int SHOW_CONTENT = 1;          // 显示内容布局
    private static final int SHOW_PROGRESS = 2;         // 显示Loading布局
    private static final int SHOW_NO_DATA = 3;          // 无数据布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_kitchen);
        ButterKnife.bind(this);
        init();
        initListener();
        getDataFromNet(false);
    }

    private void init() {
        initStatus();
        // Shows the spinner before the extras are read, so the screen starts in the loading state.
        showLayoutByType(SHOW_PROGRESS);
        data = (HomeKitchenItem) getIntent().getSerializableExtra("data");
        String title = data.getName();
        // The stored colour has no leading '#'. For example "FF5722" becomes "#FF5722", which
        // parses to 0xFFFF5722 and tints both the title bar and the status bar. A parse result of
        // -1 leaves the default colours in place.
        if (!StringUtil.isEmpty(data.getColor())) {
            int color = parseColor("#" + data.getColor());
            Log.d("--->", "data.getColor(): " + data.getColor() + " color: " + color);
            if (color != -1) {
                rlTitle.setBackgroundColor(color);
                StatusBarCompat.setStatusBarColor(this,color,false);
            }
        }
        // Falls back to "家乡馆" when the item has no name.
        tvTitle.setText(StringUtil.isEmpty(title) ? "家乡馆" : title);

        rlRefresh.setColorSchemeResources(R.color.red);
        rlRefresh.setHaveLoadingView(true);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));

        setTitleTypeface(tvTitle);
        setContentTypeface(tvNoNet, tvNoFood);
    }


    /**
     * Accepts "#RRGGBB" or "#AARRGGBB". "#FF5722" has length 7, so alpha 0xFF is ORed in, giving
     * 0xFFFF5722. "#80FF5722" has length 9 and keeps alpha 0x80. Other lengths such as "#FFF",
     * non-hex text, or a string without '#' all return -1. An empty string fails at charAt(0),
     * which is what the minimum size of 1 guards against.
     */
    public static int parseColor(@Size(min = 1) String colorString) {
        if (colorString.charAt(0) == '#') {
            try {
                // Use a long to avoid rollovers on #ffXXXXXX
                long color = Long.parseLong(colorString.substring(1), 16);
                if (colorString.length() == 7) {
                    // Set the alpha value
                    color |= 0x00000000ff000000;
                } else if (colorString.length() != 9) {
                    return -1;
                }
                // The cast keeps the low 32 bits, so opaque colours come out as negative ints.
                return (int) color;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    private void initListener() {
        // Routes taps on the back button and the no-network panel to onClick.
        setClickListener(ivBack, llNoNet);
        rlRefresh.setOnRefreshListener(this);
        rlRefresh.setOnLoadListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:          // 退出当前Activity
                finish();
                break;
            case R.id.ll_no_net:        // 重新加载数据
                getDataFromNet(false);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, since a refreshed list starts again from the first page.
        rlRefresh.setRefreshing(true);
        rlRefresh.setCanLoad(true);
        getDataFromNet(true);
    }

    @Override
    public void onLoad() {
        if (CheckNetUtils.checkNet(this)) {
            // Requests the next page for the same kitchen code and leaves the visible panel
            // unchanged.
            mControl.getHomeKitchenMore(data.getCode());
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * 从服务器获取数据
     *
     * @param isRefresh
     * 下拉刷新
     */
    private void getDataFromNet(boolean isRefresh) {
        // When offline, it shows a toast and the no-network panel, and showLayoutByType also stops
        // the refresh spinner.
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
            showLayoutByType(SHOW_NO_NET);
        } else {
            // A pull-to-refresh keeps the current content under the spinner. A first load or a
            // retry replaces it with the progress panel.
            if (isRefresh){
                rlRefresh.setRefreshing(true);
            } else {
                showLayoutByType(SHOW_PROGRESS);
            }
            mControl.getHomeKitchen(data.getCode());
        }
    }

    /**
     * 初次加载数据回调
     */
    public void getHomeKitchenCallBack() {
        // The spinner stops whatever the result. On 202 only the login flow runs, leaving the
        // current panel as it was.
        rlRefresh.setRefreshing(false);
        HomeKitchenDetail entity = (HomeKitchenDetail) mModel.get("getHomeKitchen");
        int code = entity.getCode();
        if (code == 0) {
            dealWithHomeKitchen(entity.getData());
        } else if (code == 202) {
            loginInOtherWay(this);
        } else {
            showToast(entity.getMsg());
            showLayoutByType(SHOW_NO_DATA);
        }
    }

    /**
     * 加载数据返回后的处理数据
     *
     * @param entity
     */
    private void dealWithHomeKitchen(HomeKitchenDetailData entity) {
        // Reached only for code 0; entity must not be null here because getList is called on it
        // directly.
        List<HomeKitchenDetailItem> list = entity.getList();
        if (list != null && list.size() > 0) {
            // A page_end of 1 marks the last page and turns load-more off, so a one-page result
            // never asks for more.
            if (entity.getPage_end() == 1) {
                rlRefresh.setCanLoad(false);
            }

            // A new adapter replaces any earlier one on each first load or refresh. It gets the
            // item's image URL, jump URL and code plus the page_end flag.
            mAdapter = new HomeKitchenAdapter(this, list, data.getImage_url(),
                    data.getJump_url(), entity.getPage_end(), data.getCode());
            rvContent.setAdapter(mAdapter);
            showLayoutByType(SHOW_CONTENT);
            // Requested only after mAdapter exists, because its callback calls
            // mAdapter.setAnotherData.
            mControl.getHomeKitchenData();
        } else {
            showLayoutByType(SHOW_NO_DATA);
            rlRefresh.setCanLoad(false);
        }
    }

    /**
     * 加载更多数据回调
     */
    public void getHomeKitchenMoreCallBack() {
        // Stops the load-more indicator first. A code 0 reply with null data falls to the else
        // branch and shows msg. Code 0 with an empty list changes nothing and leaves load-more
        // enabled.
        rlRefresh.setLoading(false);
        HomeKitchenDetail entity = (HomeKitchenDetail) mModel.get("getHomeKitchenMore");
        int code = entity.getCode();
        HomeKitchenDetailData mData = entity.getData();
        if (code == 0 && mData != null) {
            List<HomeKitchenDetailItem> list = mData.getList();
            if (list != null && list.size() > 0) {
                if (mData.getPage_end() == 1) {
                    rlRefresh.setCanLoad(false);
                }
                // The adapter also receives page_end, then notifyDataSetChanged redraws the whole
                // list.
                mAdapter.addALL(list, mData.getPage_end());
                mAdapter.notifyDataSetChanged();
            }
        } else if (code == 202) {
            loginInOtherWay(this);
        } else {
            showToast(entity.getMsg());
        }
    }

    public void getHomeKitchenDataCallBack() {
        HomeKitchen entity = (HomeKitchen) mModel.get("getHomeKitchenData");
        // On code 0, getData is dereferenced without a null check. Entries are handed over only
        // when the list is non-empty.
        if (entity.getCode() == 0) {
            List<HomeKitchenItem> list = entity.getData().getList();
            if (list != null && list.size() > 0) {
                mAdapter.setAnotherData(list);
            }
        } else {
            showToast(entity.getMsg());
        }
    }

    private void showLayoutByType(int type) {
        // Every switch stops the refresh spinner and hides all panels first, so for a valid type
        // exactly one panel ends up visible.
        rlRefresh.setRefreshing(false);
        initStatus();
        switch (type) {
            case SHOW_NO_NET:
                llNoNet.setVisibility(View.VISIBLE);
                break;
            case SHOW_CONTENT:
                rlRefresh.setVisibility(View.VISIBLE);
                break;
            case SHOW_PROGRESS:
                pbLoading.setVisibility(View.VISIBLE);
                break;
            case SHOW_NO_DATA:
                llNoData.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initStatus() {
        pbLoading.setVisibility(View.GONE);
        rlRefresh.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
    }
}
