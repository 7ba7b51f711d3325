/*
 * Shows the comments of a kitchen or of a dish in a RecyclerView, mixing an optional tag header, a
 * hot-comment group, a divider and an end footer into one list of UserComment.ListBean rows told
 * apart by view_type. On the kitchen path three callbacks (tags or a skipped count, hot comments,
 * comment list) each bump mRequestCount, and requestSuccess builds the adapter only once the count
 * reaches 3. The dish path waits for a count of 1. Scrolling to the last row fetches further pages
 * through the load-more callback. Tag clicks arriving over EventBus reload the list, and praise
 * toggles go through the controller before PraiseCallBack patches the affected row.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenCommentRVAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.PageControl;
import com.renrorio.huijia.model.CommentTag;
import com.renrorio.huijia.model.CommentTagEntity;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.headerview.HeaderKitchenCommentTagViewKitchen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenDetailCommentFragment extends BaseFragment<PageControl> implements HeaderKitchenCommentTagViewKitchen.OnItemCheckClickListener {

    @Bind(R.id.view_line)
    View viewLine;//中间横线
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;//xx条评价
    @Bind(R.id.ll_comment_title)
    LinearLayout llCommentTitle;

    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    @Bind(R.id.nsv_status)
    NestedScrollView nsvStatus;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Inflated once and kept until onDestroyView, so a repeated onCreateView can return the same
     * hierarchy.
     */
    private View rootView;
    private int kitchen_id;
    private int dish_id;
    /**
     * Current tag filter sent with every kitchen list request; 0 is the value
     * clearWithHotCommentList treats as restoring the hot group.
     */
    private int tag_id = 0;
    private int tag_type = 0;
    /**
     * Set to 1 in onCreate for a kitchen page without a title; otherwise changed only by tag
     * selection.
     */
    private int content = 0;
    /**
     * Counts finished kitchen callbacks; requestSuccess waits for 3 and then resets it to 0.
     */
    private int mRequestCount=0;
    /**
     * Total from the last successful list response; while it is zero, requestSuccess keeps the tag
     * header out of the list.
     */
    private int mAllCommentCount=0;

    private boolean from_kitchen =false;
    private boolean have_title =false;

    /**
     * Gates paging: cleared when a page request starts and set again from the loaded comment
     * count, so scrolling can't start a second request while one is pending.
     */
    private boolean canLoad = true;
    private String menu_type ="";

    /**
     * Row list for the adapter, where view_type marks each row: tag header 0, comment 1, empty
     * placeholder 2, no-more footer 3, no-network 4, hot group 5, divider 6.
     */
    private List<UserComment.ListBean> commentList = new ArrayList<>();
    private KitchenCommentRVAdapter mAdapter;
    /**
     * praise, index and pIndex hold the state of the praise request in flight until PraiseCallBack
     * applies it.
     */
    private int praise = 1;//是否点赞
    private int index = -1;//点赞位置
    private int pIndex = -1;//点赞位置
    /**
     * Synthetic rows built by the hot and tag callbacks; each is null when its response had
     * nothing to show.
     */
    private UserComment.ListBean hotCommentItem;
    private UserComment.ListBean tagCommentItem;

    /**
     * The ids and flags travel in the argument Bundle, so they survive fragment recreation and are
     * read back in onCreate.
     */
    public static KitchenDetailCommentFragment getInstance(int kitchen_id, int dish_id, boolean from_kitchen, boolean have_title) {
        Bundle bundle = new Bundle();
        bundle.putInt("kitchen_id", kitchen_id);
        bundle.putInt("dish_id", dish_id);
        bundle.putBoolean("from_kitchen", from_kitchen);
        bundle.putBoolean("have_title", have_title);
        KitchenDetailCommentFragment fragment = new KitchenDetailCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on first creation; onCreateView registers again only after onDestroyView has
        // unregistered.
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        kitchen_id = getArguments().getInt("kitchen_id");
        dish_id = getArguments().getInt("dish_id");
        from_kitchen = getArguments().getBoolean("from_kitchen");
        have_title = getArguments().getBoolean("have_title");
        if (from_kitchen && !have_title){
            content = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated, bound and loaded only once. A kept view is detached from its
        // old parent first, because a view can have just one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kitchen_detail_comment, null);
            ButterKnife.bind(this, rootView);
            init();
            initListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void init() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        SetTypefaceUtils.setContentTypeface(tvCommentTitle);
        // Hides every state view before the first request, so initRequest can then show only the
        // loading indicator.
        initLayoutStatus();
        EventBus.getDefault().post("type_hide_coupon_text");
        initRequest(false);
    }

    private void initListener() {
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑到最后一项时加载更多
                LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = lManager.findLastVisibleItemPosition();
                // Asks for more only when the last visible row is the last list row and is not row
                // 0, so a one-row list (placeholder or no-network) never pages. For example, with
                // 12 rows, reaching position 11 triggers a load.
                if (lastPosition != 0 && lastPosition == commentList.size() - 1 && canLoad) {
                    if (!CheckNetUtils.checkNet(mContext)){
                        showToast(getString(R.string.s_no_net));
                    }else {
                        // Cleared before the request so further scroll events don't start
                        // duplicates; the more callback sets it again.
                        canLoad = false ;
                        if (from_kitchen) {
                            mControl.getKitchenCommentListMore(kitchen_id, tag_id,tag_type, content);
                        }else {
                            mControl.getDishCommentListMore(kitchen_id, String.valueOf(dish_id), menu_type,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * With isRefresh false, the scroll container and progress bar are shown; a refresh leaves the
     * current views in place.
     */
    private void initRequest(boolean isRefresh) {
        if (!CheckNetUtils.checkNet(getActivity())) {
            showNoNet();
        } else {
            if (!isRefresh){
                nsvStatus.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.VISIBLE);
            }
            if (from_kitchen) {
                // Reset so the three kitchen callbacks count from zero.
                mRequestCount = 0;
                if (have_title) {//有标题时请求标签，否则直接计为已完成
                    mControl.getKitchenCommentTagList(kitchen_id);
                } else {
                    mRequestCount++;
                }
                mControl.getKitchenHotCommentList(kitchen_id);
                mControl.getKitchenCommentList(kitchen_id, tag_id, tag_type, content);
            } else {
                // The dish path issues a single request, matching the count of 1 that
                // requestSuccess waits for.
                mControl.getDishCommentList(kitchen_id, String.valueOf(dish_id), menu_type, false);
            }
        }
    }


    /**
     * 厨房的评论标签
     */
    public void getKitchenCommentTagListCallBack() {
        // requestSuccess runs in finally on every exit, including the early returns, so a failed
        // or empty tag response still counts toward the three kitchen callbacks.
        try {
            mRequestCount++;
            // Cleared first so a bad response leaves no stale tag header for requestSuccess to
            // insert.
            tagCommentItem = null;
            CommentTag commentTag = (CommentTag) mModel.get("CommentTag");
            if (commentTag.getCode() != 0 || commentTag.getData()==null) return;
            List<CommentTagEntity> tagList = commentTag.getData().getComment_tag();
            if (tagList == null || tagList.size() == 0) return;
            for (CommentTagEntity entity : tagList) {
                if (entity.getTag_id() == 0) {//全部评价的 评价总数
                    EventBus.getDefault().post(new EventEntity("type_kitchen_comment_load_ok", kitchen_id, entity.getTag_count_all()));
                }
            }
            // The header row carries the whole tag data; requestSuccess places it at position 0
            // later.
            tagCommentItem = new UserComment.ListBean();
            tagCommentItem.view_type = 0;
            tagCommentItem.tagData = commentTag.getData();
        }finally {
            requestSuccess();
        }
    }

    /**
     * 评论
     */
    public void getKitchenCommentListCallBack() {
        // As in the tag callback, the finally block counts this callback even after the empty-list
        // return.
        try {
            mRequestCount++;
            commentList.clear();
            UserCommentResponse kitchenComment = (UserCommentResponse) mModel.get("KitchenComment");
            // An error code or an empty list leaves a single placeholder row of view_type 2 and
            // hides the divider line. It then tells the host page, with one event per page kind,
            // that no comments are shown.
            if (kitchenComment.code != 0 || kitchenComment.data.list == null || kitchenComment.data.list.size() <= 0) {
                clearCommentListWithTag();
                UserComment.ListBean item = new UserComment.ListBean();
                item.view_type = 2;
                commentList.add(item);
                viewLine.setVisibility(View.GONE);
                if (from_kitchen && have_title) {
                    EventBus.getDefault().post(new EventEntity("type_kitchen_comment_load_ok", kitchen_id, 0));
                }
                if (from_kitchen && !have_title){
                    EventBus.getDefault().post(new EventEntity("type_kitchen_story_not_show_comment"));
                }
                if (!from_kitchen){
                    EventBus.getDefault().post(new EventEntity("type_dish_detail_not_show_comment"));
                }
                return;
            }
            // The hot group goes first unless a tag filter removed it; if the hot callback hasn't
            // arrived yet, that callback inserts the group itself.
            if (from_kitchen && !isClearHot && hotCommentItem != null) {
                commentList.add(hotCommentItem);
            }
            addCenterLine();
            // Saved for requestSuccess, which needs a nonzero total before adding the tag header.
            mAllCommentCount = kitchenComment.data.total;
            viewLine.setVisibility(View.VISIBLE);
            String commentTitle = kitchenComment.data.total + "条评价";
            tvCommentTitle.setText(commentTitle);
            List<UserComment.ListBean> entities = kitchenComment.data.list;
            for (UserComment.ListBean entity : entities) {
                entity.view_type = 1;
                commentList.add(entity);
            }
            // Counts only comment rows (view_type 1), leaving out the tag header, hot group and
            // divider. For example, 11 comments against a total of 20 leave more to load.
            int commentNum = 0;
            for (UserComment.ListBean bean : commentList) {
                if (bean.view_type == 1) commentNum++;
            }
            // Once every comment is loaded, paging stops and a footer row of view_type 3 closes
            // the list.
            canLoad = commentNum<kitchenComment.data.total;
            if (!canLoad) {
                addNoDataFooter();
            }
        }finally {
            requestSuccess();
        }
    }

    /**
     * Appends a page of comments and hands the list to the existing adapter. A null, list-less or
     * empty response returns early, leaving canLoad as the scroll listener set it.
     */
    public void getKitchenCommentListMoreCallBack() {
        UserCommentResponse kitchenComment = (UserCommentResponse) mModel.get("KitchenCommentMore");
        if (kitchenComment == null) return;
        if (kitchenComment.data == null) return;
        UserComment commentData = kitchenComment.data;
        if (commentData.list == null) return;
        if (commentData.list.size() == 0) return;
        // Only code 0 appends. Any other code sets canLoad again so the next scroll retries, and
        // shows the server message.
        if (kitchenComment.code == 0) {
            for (UserComment.ListBean entity : commentData.list) {
                entity.view_type = 1;
            }
            commentList.addAll(commentData.list);
            int commentNum = 0;
            for (UserComment.ListBean bean : commentList) {
                if (bean.view_type == 1) commentNum++;
            }
            // Counting only view_type 1 rows leaves out header, hot group, divider and footer. For
            // example, 10 earlier plus 10 new against a total of 20 gives 20, so the footer is
            // added.
            canLoad = commentNum<commentData.total;
            if (!canLoad) {
                addNoDataFooter();
            }
            // Relies on the adapter built by requestSuccess; without it, the list would have no
            // rows to scroll to.
            mAdapter.setData(commentList);
        } else {
            canLoad = true;
            ToastTip.show(kitchenComment.msg);
        }

    }

    /**
     * 厨房热评
     */
    public void getKitchenHotCommentListCallBack() {
        try {
            mRequestCount++;
            // Cleared first so a failed response leaves no hot group for the list callback to add.
            hotCommentItem = null;
            UserCommentResponse response = (UserCommentResponse) mModel.get("HotComments");
            if (response == null) return;
            if (response.data == null) return;
            if (response.code != 0) return;
            // This local list shadows the field, which is why the field is reached through this
            // below.
            List<UserComment.ListBean> commentList = response.data.list;
            if (commentList == null || commentList.size() == 0) return;
            hotCommentItem = new UserComment.ListBean();
            hotCommentItem.view_type = 5;
            hotCommentItem.hotComment = commentList;
            // If the comment list arrived first, the group is inserted here: after the tag header
            // when that is row 0, otherwise at the top. If the list is still empty, the list
            // callback adds the group when it runs.
            if (!this.commentList.isEmpty()) {
                if (from_kitchen && !isClearHot) {
                    //评论列表已加载时，把热评插到标签之后
                    if (this.commentList.get(0) == tagCommentItem){
                        this.commentList.add(1, hotCommentItem);
                    }else {
                        this.commentList.add(0, hotCommentItem);
                    }
                }
            }
        }finally {
            requestSuccess();
        }
    }

    /**
     * Does nothing until all expected callbacks have counted in. Then it either shows the empty
     * page or rebuilds the adapter from commentList.
     */
    private void requestSuccess() {
        //mRequestCount为3要求 厨房接口都请求完成
        //mRequestCount为1,要求菜品接口请求完成
        if ((from_kitchen && mRequestCount == 3) || (!from_kitchen && mRequestCount == 1)) {
            mRequestCount = 0;
            // The empty-list path of the comment callback always adds a placeholder row, so that
            // path still ends with an adapter rather than the empty page.
            if (commentList.size() <= 0) {
                showNoData();
            } else {
                if (from_kitchen && have_title && mAllCommentCount != 0 && tagCommentItem != null) {
                    // Inserted only now, so the header sits at index 0 whichever callback finished
                    // last.
                    commentList.add(0, tagCommentItem);
                }
                initLayoutStatus();
                rvContent.setVisibility(View.VISIBLE);
                // A new adapter is built each time, carrying the current filter values.
                mAdapter = new KitchenCommentRVAdapter(getActivity(), commentList, tag_id, tag_type, content);
                mAdapter.setLogin(isLogin());
                rvContent.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void OnItemCheck(int tag_id, int tag_type, int content) {
        this.tag_id = tag_id;
        this.tag_type = tag_type;
        this.content = content;
        if (from_kitchen) {
            mControl.getKitchenCommentList(kitchen_id, tag_id, tag_type, content);
        } else {
            mControl.getDishCommentList(kitchen_id, String.valueOf(dish_id), menu_type,false);
        }
    }


    /**
     * Hides every state view. The title bar is shown for dish pages and for kitchen pages without
     * a title, and hidden when a title is present.
     */
    private void initLayoutStatus() {
        nsvStatus.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        llCommentTitle.setVisibility(!from_kitchen || !have_title ? View.VISIBLE : View.GONE);
    }

    //全部 空页面显示
    private void showNoData() {
        pbLoading.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
        nsvStatus.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setTipImage(R.drawable.ic_no_comment);
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipString("暂无评价");
        emptyLayout.setClickable(false);
    }

    /**
     * Replaces the list with a single no-network row of view_type 4, shown in the RecyclerView
     * rather than in the empty layout.
     */
    private void showNoNet() {
        nsvStatus.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
        UserComment.ListBean item = new UserComment.ListBean();
        item.view_type = 4;
        commentList.clear();
        commentList.add(item);
        mAdapter = new KitchenCommentRVAdapter(getActivity(), commentList, tag_id, tag_type, content);
        mAdapter.setLogin(isLogin());
        rvContent.setAdapter(mAdapter);
    }

    /**
     * Empties the list but keeps a leading tag header (view_type 0), so the tags stay visible
     * while a tag switch reloads. A null or empty list is replaced with a fresh ArrayList instead.
     */
    private void clearCommentListWithTag() {
        if (commentList != null && commentList.size() > 0) {
            UserComment.ListBean kitchenCommentItem = null;
            if (commentList.get(0).view_type == 0){
                kitchenCommentItem = commentList.get(0);
            }
            commentList.clear();
            if (kitchenCommentItem != null){
                commentList.add(kitchenCommentItem);
            }
        } else {
            commentList = new ArrayList<>();
        }
    }

    /**
     * True while a nonzero tag filter has removed the hot group. It stops the list callback from
     * adding the group back and switches the divider text.
     */
    boolean isClearHot;
    /**
     * 标签的时候清除热评
     **/
    private void clearWithHotCommentList(int tag_id) {
        // Removes the hot group only when it sits at index 1, behind the tag header. When the list
        // has rows, the increment stands in for the hot callback, which a tag click does not
        // re-run: the event handler sets the count to 1, this makes it 2, and the list callback
        // makes 3.
        if (commentList != null && commentList.size() > 0) {
            if (tag_id != 0 && commentList.size() > 1) {
                if (commentList.get(1).view_type == 5) {
                    isClearHot = true;
                    commentList.remove(1);
                }
            } else if (tag_id == 0) {
                isClearHot = false;
            }
            mRequestCount++;
        }
    }

    /**
     * 无更多数据
     **/
    private void addNoDataFooter() {
        UserComment.ListBean entity = new UserComment.ListBean();
        entity.view_type = 3;
        commentList.add(entity);
    }


    /**
     * Divider row of view_type 6, placed between the hot group and the plain comments.
     */
    private void addCenterLine() {
        UserComment.ListBean entity = new UserComment.ListBean();
        entity.view_type = 6;
        if (isClearHot) {
            entity.lineText = "相关评价";
        } else {
            entity.lineText = "全部评价";
        }
        commentList.add(entity);
    }


    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_kitchen_comment_tag_click":
                if (!CheckNetUtils.checkNet(mActivity)){
                    showNoNet();
                    return;
                }
                // Starts at 1 because only the list request follows; clearWithHotCommentList adds
                // the second count.
                mRequestCount = 1;
                tag_id = event.getArg1();
                tag_type = event.getArg2();
                content = event.getArg3();
                canLoad = true;
                clearWithHotCommentList(tag_id);
                clearCommentListWithTag();
                mControl.getKitchenCommentList(kitchen_id, tag_id, tag_type, content);
                break;
            case "update_hot_praise_state":
                // The current state and the row positions are stored for PraiseCallBack. A praise
                // of 0 sends 1; any other value sends 0.
                praise = event.getArg1();
                String order_no = event.getStr();
                index = (Integer) event.getObj();
                pIndex = (Integer) event.getObj2();
                if (praise == 0) {//未点赞
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 1);
                } else {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 0);
                }
                break;
            // Login changes only flip the adapter's login flag and redraw; no data is reloaded.
            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                if (mAdapter!=null) {
                    mAdapter.setLogin(false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "TYPE_LOGIN_SUCCESS":
                if (mAdapter!=null) {
                    mAdapter.setLogin(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops the view, adapter, tag header and list, so the next onCreateView inflates anew and
        // repeats the full request. EventBus is unregistered here and registered again in
        // onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        mAdapter = null;
        tagCommentItem = null;
        commentList = new ArrayList<>();
        rootView = null;
    }


    /**
     * Applies a finished praise toggle to the stored row. Code 202 opens the login screen and
     * clears the stored phone and token; any other non-zero code shows the message.
     */
    public void PraiseCallBack() {
        Wanted wanted = (Wanted) mModel.get("Praise");
        if (wanted == null) return;
        if (wanted.code == 202) {
            NavigateManager.startActivity(getActivity(), LoginActivity.class);
            clearPhoneAndToken(false);
            return;
        }
        if (wanted.code != 0) {
            showToast(wanted.msg);
            return;
        }
        UserComment.ListBean listBean;
        // When index is 0 or more, pIndex is the hot group row and index the comment inside it;
        // otherwise pIndex is the comment row itself.
        if (index >= 0) {
            UserComment.ListBean list = commentList.get(pIndex);
            listBean = list.hotComment.get(index);
            listBean.view_type = 5;
        } else {
            listBean = commentList.get(pIndex);
        }
        // praise holds the state before the toggle, so 0 means the row becomes praised: for
        // example, 4 praises become 5 with is_praised set to 1.
        if (praise == 0) {
            listBean.praise_num++;
            listBean.is_praised = 1;
        } else {
            listBean.praise_num--;
            listBean.is_praised = 0;
        }
        // Only the row at pIndex is redrawn; for a hot comment, that is the whole group row.
        mAdapter.notifyItemChanged(pIndex);
    }
}
