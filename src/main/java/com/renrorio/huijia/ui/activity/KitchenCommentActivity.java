/*
 * Lists comments either for a whole kitchen or, when the from_menu extra is true, for one dish.
 * Kitchen mode also fetches comment tags for a header above the list, and choosing a tag reloads
 * the list filtered by tag_id, tag_type and content. Each request goes through mControl, and its
 * result comes back in one of the public CallBack methods, which read the response from mModel
 * under "CommentTag", "KitchenComment" or "KitchenCommentMore". Pull-to-refresh reloads the first
 * page and scrolling to the end appends the next one. A network check comes before each request,
 * and onActivityResult rewrites the user's own comments with edited profile values.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FoodCommentAdapter;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CommentTag;
import com.renrorio.huijia.model.CommentTagEntity;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentData;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.RefreshLayout;
import com.renrorio.huijia.view.headerview.HeaderKitchenCommentTagView;

import java.util.ArrayList;
import java.util.List;

public class KitchenCommentActivity extends BaseActivity<PageControl> implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_comment)
    ListView lvComment;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.tv_no_net)
    TextView tvNoNet;

    private LinearLayout llNoNet;
    private FoodCommentAdapter mAdapter;
    private HeaderKitchenCommentTagView headerKitchenCommentTagView;

    /**
     * These three filters start at 0 (or the tag extras), change only when a header tag is picked,
     * and go with both first-page and load-more requests, so paging keeps the current filter.
     */
    private int tag_id = 0;
    private int tag_type = 0;
    private int content = 0;
    private int kitchen_id;

    /**
     * dish_id and menu_type are read only when from_menu is true and stay null in kitchen mode.
     */
    private String dish_id;
    private String menu_type;
    private boolean from_menu =false;

    /**
     * tagList starts empty for the header and is replaced whole by the tag callback.
     */
    private List<CommentTagEntity> tagList = new ArrayList<>();
    /**
     * The adapter is built on this list, the first-page callback replaces it with the response
     * list, and onActivityResult edits the items in it.
     */
    private List<KitchenCommentItem> commentList = new ArrayList<>();

    /**
     * onActivityResult acts only when the request code is GOTO_CHANGE_DATA and the result code is
     * BACK_TO_COMMENT.
     */
    private static final int GOTO_CHANGE_DATA = 2000;
    private static final int BACK_TO_COMMENT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitchen_comment);
        // Must follow setContentView so the ids resolve, and must come before initData, which
        // hands lvComment to the header view.
        ButterKnife.bind(this);
        // initData creates headerKitchenCommentTagView, which initListener then uses, so this
        // order is needed.
        initData();
        initView();
        initListener();
        checkNetwork();
    }

    @Override
    protected void onResume() {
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

    /**
     * 初始化
     */
    private void initData() {
        // llNoNet has no @Bind, so it is found by hand here; checkNetwork reads it, so it must be
        // set before the first load.
        llNoNet = (LinearLayout) ButterKnife.findById(this, R.id.ll_no_net);
        HJClickAgent.onEvent(mContext, "KitchenCommentAll");
        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        from_menu = getIntent().getBooleanExtra("from_menu", false);
        tag_id = getIntent().getIntExtra("tag_id", 0);
        tag_type = getIntent().getIntExtra("tag_type", 0);
        if (from_menu) {
            menu_type = getIntent().getStringExtra("type");
            dish_id = getIntent().getStringExtra("dish_id");
        }

        headerKitchenCommentTagView = new HeaderKitchenCommentTagView(this);
        // The header starts with the empty tagList; real tags reach it later through
        // dealWithTheView in the tag callback.
        headerKitchenCommentTagView.fillView(tagList, lvComment);
        // Tags are requested only in kitchen mode; dish mode shows no tag filter.
        if (!from_menu) {
            mControl.getKitchenCommentTagList(kitchen_id);
        }
        loadingCommentList();
    }

    /**
     * 视图
     */
    private void initView() {
        setTitleTypeface(tvTitle);
        setContentTypeface(tvNoData, tvNoNet);
        pbLoading.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        llNoNet.setVisibility(View.GONE);
        refreshLayout.setColorSchemeResources(R.color.orange);
        refreshLayout.setHaveLoadingView(true);

        mAdapter = new FoodCommentAdapter(this, commentList);
        lvComment.setAdapter(mAdapter);
    }

    /**
     * 监听
     */
    private void initListener() {
        llBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        llNoNet.setOnClickListener(this);
        headerKitchenCommentTagView.setOnItemCheckClickListener(new HeaderKitchenCommentTagView.OnItemCheckClickListener() {
            @Override
            public void OnItemCheck(int tag_id, int tag_type, int content) {
                KitchenCommentActivity.this.tag_id = tag_id;
                KitchenCommentActivity.this.tag_type = tag_type;
                KitchenCommentActivity.this.content = content;

                pbLoading.setVisibility(View.VISIBLE);
                loadingCommentList();
            }
        });
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        // Returns true when online and shows the list; offline it also stops the refresh and
        // progress indicators, so callers only need to react to false.
        boolean isAvailable = false;
        if (CheckNetUtils.checkNet(mContext)) { //有网
            lvComment.setVisibility(View.VISIBLE);
            llNoNet.setVisibility(View.GONE);
            isAvailable = true;
        } else { //没网
            refreshLayout.setRefreshing(false);
            pbLoading.setVisibility(View.GONE);
            lvComment.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }
        return isAvailable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Here super.onClick runs before the switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_no_net:
                if (CheckNetUtils.checkNet(mContext)) { //有网
                    llNoNet.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.VISIBLE);

                    // A retry from the no-net panel repeats the same requests as initData: tags in
                    // kitchen mode, then the first page.
                    if (!from_menu){
                        mControl.getKitchenCommentTagList(kitchen_id);
                    }
                    loadingCommentList();
                } else {
                    showToast(getString(R.string.s_no_net));
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 加载评论列表
     */
    private void loadingCommentList() {
        // Shared by the first load, tag change, pull-to-refresh and retry; it asks only for the
        // first page, while onLoad asks for the next one.
        if (!checkNetwork()) { //没网时
            showToast(getString(R.string.s_no_net));
        } else { //有网
            if (!from_menu) {
                mControl.getKitchenCommentList(kitchen_id, tag_id, tag_type, content);
            } else {
                mControl.getDishCommentList(kitchen_id,dish_id,menu_type);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadingCommentList();
    }

    @Override
    public void onLoad() {
        // Uses CheckNetUtils directly rather than checkNetwork, so when offline, load-more only
        // shows a toast and leaves the list visible.
        if (!CheckNetUtils.checkNet(mContext)) { //没网
            showToast(getString(R.string.s_no_net));
        } else {
            if (!from_menu) {
                mControl.getKitchenCommentListMore(kitchen_id, tag_id, tag_type, content);
            } else {
                mControl.getDishCommentListMore(kitchen_id,dish_id,menu_type);
            }
        }
    }

    /**
     * 获取评论类型标签回调
     */
    public void getKitchenCommentTagListCallBack(){
        // If the response or its data is null, the header keeps its current tags.
        CommentTag commentTag = (CommentTag) mModel.get("CommentTag");
        if (commentTag != null && commentTag.getData() != null) {
            tagList = commentTag.getData().getComment_tag();
            if (tagList != null && tagList.size() != 0) { //评论标签列表不空

                // The header is refreshed only when the code is 0 and the tag list is non-empty;
                // the current tag_id goes with it.
                if (commentTag.getCode() == 0) { //成功
                    headerKitchenCommentTagView.dealWithTheView(tagList, commentTag.getData().getShow_check_box(), tag_id);
                }
            }
        }
    }

    /**
     * 获取评论列表回调
     */
    public void getKitchenCommentListCallBack() {
        // These indicators are reset before parsing, so they clear even when the response is null.
        pbLoading.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        lvComment.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        KitchenComment kitchenComment = (KitchenComment) mModel.get("KitchenComment");
        if (kitchenComment != null && kitchenComment.getData() != null) {
            KitchenCommentData commentData = kitchenComment.getData();
            // A null list from the response becomes an empty one, so the size checks below never
            // see null.
            commentList = commentData.getList();
            if (commentList == null) { //如果该列表为空
                commentList = new ArrayList<>();
            }
            if (kitchenComment.getCode() == 0) { //成功
                if (commentList.size() == 0) { //没数据
                    llNoData.setVisibility(View.VISIBLE);
                }
                // Load-more stays on only while fewer comments are shown than the total: 10 of 25
                // allows it, 25 of 25 turns it off.
                if (commentList.size() >= commentData.getTotal()) { //不能加载更多
                    refreshLayout.setCanLoad(false);
                } else {
                    refreshLayout.setCanLoad(true);
                }
                mAdapter.setAllData(commentList);
            } else {
                // With a non-zero code the server's msg is shown and the adapter is not given the
                // new list.
                ToastTip.show(kitchenComment.getMsg());
            }
        }
    }

    /**
     * 加载更多的回调
     */
    public void getKitchenCommentListMoreCallBack() {
        // Cleared first so the load-more indicator stops whatever the response holds.
        refreshLayout.setLoading(false);
        KitchenComment kitchenComment = (KitchenComment) mModel.get("KitchenCommentMore");
        if (kitchenComment != null && kitchenComment.getData() != null) {

            KitchenCommentData commentData = kitchenComment.getData();
            // An empty or null page appends nothing and leaves the canLoad state unchanged.
            if (commentData.getList() != null && commentData.getList().size() != 0) { //列表不空
                if (kitchenComment.getCode() == 0) { //成功
                    mAdapter.addAll(commentData.getList());
                    if (commentList.size() >= commentData.getTotal()) { //不能继续加载更多
                        refreshLayout.setCanLoad(false);
                    } else {
                        refreshLayout.setCanLoad(true);
                    }
                } else {
                    ToastTip.show(kitchenComment.getMsg());

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == GOTO_CHANGE_DATA && resultCode == BACK_TO_COMMENT){
            String rtnName = data.getStringExtra("new_name");
            // new_sex falls back to 0 when the extra is missing.
            int rtnSex = data.getIntExtra("new_sex", 0);
            String rtnWork = data.getStringExtra("new_work");
            String rtnAge = data.getStringExtra("new_age");
            String rtnUrl = data.getStringExtra("new_url");

            // Every comment with is_myself == 1 is updated in place and other users' comments are
            // left as they are; notifyDataSetChanged then redraws them.
            for (int i = 0; i <commentList.size() ; i++) {
                if (commentList.get(i).getIs_myself() == 1){
                    commentList.get(i).setNickname(rtnName);
                    commentList.get(i).setSex(rtnSex);
                    commentList.get(i).setOccupation(rtnWork);
                    commentList.get(i).setAge(rtnAge);
                    commentList.get(i).setAvatar_url(rtnUrl);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
