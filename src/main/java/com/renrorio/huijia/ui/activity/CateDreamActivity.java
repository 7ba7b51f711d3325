/*
 * Shows a paged list of wish entries in a RecyclerView. The controller fetches a page using page
 * and size, and UserGourmetWishesCallBack either rebuilds mList or extends it, adding extra
 * entries marked by view_type for the header, the empty state and the footer. Pull-to-refresh, the
 * no-network retry tap and onResume after a login change or a release-page visit all restart from
 * page 1, and scrolling to the last row requests the next page. Wanted-toggle events from EventBus
 * send add or cancel requests, and WantedCateCallBack then patches the row at index.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CateDreamAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateDreamActivity extends BaseActivity<StewardControl> implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_content)
    RecyclerView mContent;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;

    /**
     * Link opened by the release button. It is set only from a non-empty response, so the button
     * does nothing until data arrives.
     */
    private String gourmetWishUrl;
    /**
     * The one header row, reused across responses. addHeaderImage updates its fields in place.
     */
    UserLeaveMsg.ListBean headEntity;
    /**
     * Marks the data as stale. When it is true, onResume reloads from page 1, and initRequest
     * clears it.
     */
    private boolean isRefresh;
    private CateDreamAdapter mAdapter;

    int page =1;
    int size =10;

    /**
     * The same list object is handed to the adapter, so every change needs a notify call
     * afterwards.
     */
    private List<UserLeaveMsg.ListBean> mList = new ArrayList<>();
    boolean isTips=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_dream_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();
        initView();
        page = 1;
        initRequest();
    }

    private void initView() {
        mTitle.setText("心愿银河");
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mContent.setLayoutManager(layoutManager);
        mContent.setOnScrollListener(mScrollListener);

        // The adapter receives the login state as it stands at creation.
        mAdapter = new CateDreamAdapter(this,mList,R.drawable.xy_none,"心愿的银河空空荡荡",isLogin());
        mContent.setAdapter(mAdapter);
    }
    /**
     * Runs after the controller stores the response under GourmetWishes. The loading and refresh
     * indicators are cleared first, so they stop even when the response is empty.
     */
    public void UserGourmetWishesCallBack() {
        mLoading.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        stopRefresh();

        UserLeaveMsgResponse wishes = (UserLeaveMsgResponse) mModel.get("GourmetWishes");
        if(wishes == null||wishes.data==null||wishes.data.list==null){
            // An empty first page is replaced by a single view_type 2 entry. An empty later page
            // leaves the rows already shown untouched.
            if(page==1){
                mList.clear();
                addNoData();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        gourmetWishUrl = wishes.data.gourmet_wish_url;
        if(page==1){
            mList.clear();
        }

        // On page 1 the list was just cleared, so the header goes in at index 0. On later pages
        // only its fields change.
        if (!TextUtils.isEmpty(wishes.data.header_image_url)) {
            addHeaderImage(wishes.data.header_image_url,wishes.data.gourmet_wish_url);
        }

        // canLoad compares total with the rows held before this page is added.
        if(wishes!=null&&wishes.data!=null&&wishes.data.list!=null&&wishes.data.list.size()>0){
            // size()-1 leaves out the header entry
            canLoad = wishes.data.total > mList.size()-1;
            isTips = wishes.data.total > mList.size()-1;
            mList.addAll(wishes.data.list);
            // Example: total 25, header present, pages of 10, 10 and 5 rows. After the third page
            // mList holds 26 entries, 26 - 1 equals 25, and the footer is appended.
            if(wishes.data.total==mList.size()-(headEntity!=null&&mList.get(0)==headEntity?1:0)){
                addFooter();
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_back)
    public void onBack() {
        finishToMian();
    }

    @OnClick(R.id.btn_release)
    public void onBeleaseBtnOnClick() {
        // The tap is ignored until a response has supplied the URL. After the page opens,
        // isRefresh makes onResume reload on return.
        if(!TextUtils.isEmpty(gourmetWishUrl)){
            NavigateManager.gotoHtmlActivity(this,gourmetWishUrl);
            isRefresh  = true;
        }
    }


    public void stopRefresh(){
        // The null check covers calls made after unbind has cleared the field.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }


    private void showNoNet() {
        mRefreshLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.ic_no_net);
        mEmptyLayout.setTipString("信号走丢了\n当前网络异常");
        mEmptyLayout.setClickable(true);
        // Tapping the no-network view retries the request from page 1.
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                initRequest();
            }
        });
    }

    private void showNoData() {
        mRefreshLayout.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setTipImage(R.drawable.xy_none);
        mEmptyLayout.setTipString("心愿的银河空空荡荡");
        mEmptyLayout.setClickable(false);
    }
    @Override
    public void onRefresh() {
        page = 1;
        initRequest();
    }

    public void initRequest() {
        // With no network, only the no-network view is shown and isRefresh keeps its value.
        if (!CheckNetUtils.checkNet(this)) {
            showNoNet();
        } else {
            // The reply arrives through UserGourmetWishesCallBack.
            mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), page, size, 1);
            isRefresh=false;
        }
    }

    // view_type 1: header image entry
    private void addHeaderImage(String strUrl,String jumpUrl){
        if(headEntity==null){
            headEntity = new UserLeaveMsg.ListBean();
        }
        headEntity.view_type = 1;
        headEntity.headerStr = strUrl;
        headEntity.jumperUrl = jumpUrl;
        // Only an empty list gets the header, which keeps a single copy at index 0 across pages.
        if(mList.size()<=0){
            mList.add(0, headEntity);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity event) {
        // Event types are matched as strings. Any other type falls through without effect.
        switch (event.getType()) {
            case "details_update_wanted_state":
                int isWanted = event.getArg1();
                int msgId = event.getArg2();
                // index records the row that WantedCateCallBack will patch when the reply arrives.
                index = event.getArg3();
                // isWanted 1 sends a cancel request, and any other value sends an add request.
                if (isWanted == 1) {
                    mControl.cancelCateWanted(getAccountSharedPreferences().uToken(),String.valueOf(msgId));
                }else {
                    mControl.addCateWanted(getAccountSharedPreferences().uToken(),String.valueOf(msgId));
                }
                break;
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
            case "TYPE_LOGIN_SUCCESS":
                // Login changes only mark the data stale. The reload happens in onResume.
                isRefresh = true;
                break;
        }
    }

    RecyclerView.OnScrollListener mScrollListener =  new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastPosition = lManager.findLastVisibleItemPosition();
            // A last visible position of 0 means at most one row is showing, so paging is skipped.
            if (lastPosition == 0)
                return;
            // load the next page once the last item is visible
            if (lastPosition == (mList.size()-1)&&canLoad) {
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(CateDreamActivity.this.getString(R.string.s_no_net));
                } else {
                    // canLoad is cleared before the request so that further scroll callbacks do
                    // not request the same page. The callback recomputes it when the page has
                    // rows.
                    canLoad  = false;
                    page++;
                    initRequest();
                }
            }

        }
    };
    private boolean canLoad = true;
    /**
     * It stays -1 until the first wanted-toggle event arrives.
     */
    private int index = -1;

    /**
     * Handles the reply to addCateWanted or cancelCateWanted, stored under Wanted. Code 202 goes
     * to loginInOtherWay, any other non-zero code shows msg, and only code 0 changes the row.
     */
    public void WantedCateCallBack(){
        Wanted wanted = (Wanted) mModel.get("Wanted");
        if(wanted == null||wanted.data==null)
            return;
        if(wanted.code == 202){
            loginInOtherWay(this);
            return;
        }
        if(wanted.code!=0){
            showToast(wanted.msg);
            return;
        }

        UserLeaveMsg.ListBean listBean = mList.get(index);
        // When is_wanted is 0, the first avatar matching avatar_url is removed from expect_users
        // and wanted_num drops by one. Otherwise the avatar goes in at the front and the count
        // rises.
        if(wanted.data.is_wanted==0){
            for(int i=0;listBean.expect_users!=null&&i<listBean.expect_users.size();i++){
                if(!TextUtils.isEmpty(wanted.data.avatar_url)&&listBean.expect_users.get(i).avatar_url.equals(wanted.data.avatar_url)){
                    listBean.expect_users.remove(i);
                    break;
                }
            }
            listBean.wanted_num--;
        }else {
            UserLeaveMsg.ImageBean imageBean =new UserLeaveMsg.ImageBean();
            imageBean.avatar_url =wanted.data.avatar_url;
            if(listBean.expect_users==null){
                listBean.expect_users =new ArrayList<>();
            }
            listBean.expect_users.add(0, imageBean);
            listBean.wanted_num++;
        }
        listBean.is_wanted = wanted.data.is_wanted;
        // Only the changed row is redrawn.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity, and unbind clears the
        // view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    // view_type 2: empty-state entry
    private void addNoData(){
        UserLeaveMsg.ListBean entity = new UserLeaveMsg.ListBean();
        entity.view_type = 2;
        mList.add(entity);
    }
    // view_type 3: footer entry
    private void addFooter(){
        UserLeaveMsg.ListBean entity = new UserLeaveMsg.ListBean();
        entity.view_type = 3;
        mList.add(entity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isRefresh){
            page=1;
            initRequest();
        }
    }

    @Override
    public void onBackPressed() {
        // finishToMian runs after the default back handling.
        super.onBackPressed();
        finishToMian();
    }

}
