/*
 * Shows one kitchen's story page: a header image strip, kitchen info, collection count, share,
 * call, collect, and a paged comment list with praise toggling. onCreate binds the views,
 * registers on EventBus, sizes the header and sends the share, safeguard and first-page comment
 * requests; onResume requests the story itself each time the screen returns. Requests go out
 * through mControl, and each public ...CallBack method reads its result from mModel under a string
 * key. The methods share state through kitchenStoryData, commentList, mAllCommentCount, isLoading
 * and the praise/index pair, which a praise event sets before PraiseCallBack reads it.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.CommentListAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.CallKitchenData;
import com.renrorio.huijia.model.KitchenCollect;
import com.renrorio.huijia.model.KitchenComment;
import com.renrorio.huijia.model.KitchenCommentData;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenStory;
import com.renrorio.huijia.model.KitchenStoryData;
import com.renrorio.huijia.model.SafeGuard;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.fragment.StewardFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.TranslateBarsUtils;
import com.renrorio.huijia.utils.ViewUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statusbar.StatusBarUtil;
import com.renrorio.huijia.view.KitchenDetail.KitchenTitle;
import com.renrorio.huijia.view.KitchenStory.StoryHeaderImageView;
import com.renrorio.huijia.view.KitchenStory.StoryKitchenInfoView;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.ObservableScrollView;
import com.renrorio.huijia.view.ShareView;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitchenStoryActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.sv_container)
    ObservableScrollView svContainer;
    @Bind(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @Bind(R.id.kitchen_title)
    KitchenTitle kitchenTitle;
    @Bind(R.id.ll_image_container)
    LinearLayout llImageContainer;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.lv_comment)
    ListViewForScrollView lvComment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.tv_see_more)
    TextView tvSeeMore;
    @Bind(R.id.ll_see_more)
    LinearLayout llSeeMore;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * Null until getKitchenStoryCallBack accepts a story; the call button checks it, and
     * dealWithCollectKitchen writes the collected flag back into it.
     */
    private KitchenStoryData kitchenStoryData;

    private CommentListAdapter mAdapter;

    /**
     * Read from the intent with 0 as the default, then sent with every request and compared
     * against EventBus arguments.
     */
    private int kitchen_id;//厨房id

    /**
     * Passed to kitchenTitle.setFrom and compared with event.getStr(), so that only events tagged
     * for this screen act here.
     */
    private String Tag = "KitchenStoryActivity";
    private ShareView mShareView;
    /**
     * Set when a "see more" request starts and cleared by both its success and failure callbacks,
     * so repeated taps while a page is in flight send nothing.
     */
    private boolean isLoading = false;//上拉加载是否在加载中
    private AnimationDrawable animationDrawable;
    /**
     * The server's total comment count; comparing it with commentList.size() decides whether "see
     * more" stays visible.
     */
    private int mAllCommentCount;

    private StoryHeaderImageView headerImageView;
    private StoryKitchenInfoView kitchenInfoView;
    /**
     * The adapter is built on this same list, so adding to it and then notifying the adapter is
     * enough to show new items.
     */
    private List<KitchenCommentItem> commentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitchen_story);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; eventBusListener receives events only between
        // the two.
        EventBus.getDefault().register(this);

        // The order matters. initData needs views bound by ButterKnife.bind above, and the
        // requests go out last, after listeners and the loading overlay are in place.
        initData();
        initView();
        initListener();
        initRequest();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The loading image's background must be an AnimationDrawable or this cast fails. It
            // is started again each time the window regains focus.
            animationDrawable = (AnimationDrawable) ivLoading.getBackground();
            animationDrawable.start();
        }
    }

    private void initData() {

        kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llImageContainer.getLayoutParams();
        // The header takes two thirds of the screen width; multiplying before dividing keeps
        // integer precision. For example, 1080 px wide gives a height of 720.
        layoutParams.height = GlobalParams.SCREEN_WIDTH * 2 / 3;
        llImageContainer.setLayoutParams(layoutParams);
        mShareView = new ShareView(this);

        headerImageView = new StoryHeaderImageView(this);
        // Starts empty; the images arrive later through dealWithTheView in
        // getKitchenStoryCallBack.
        headerImageView.fillView(null, llImageContainer);
        kitchenInfoView = new StoryKitchenInfoView(this);
        // kitchenStoryData is still null at this point, since only the story callback sets it.
        kitchenInfoView.fillView(kitchenStoryData, llHeaderContainer);

        kitchenTitle.setFrom(Tag, kitchen_id, 0);

    }

    private void initView() {
        TranslateBarsUtils.setStatusBarTrans(this);

        // The overlay stays up until a story is accepted; an error answer leaves it showing.
        rlLoading.setVisibility(View.VISIBLE);

        setContentTypeface(tvCollectNum, tvCommentTitle, tvSeeMore);
    }

    private void initListener() {
        setClickListener(
                ivShare,
                ivCollect,
                ivCall,
                rlLoading,
                llSeeMore
        );

        svContainer.setOnScrollViewListener(new ObservableScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Scroll distance over which the title fades in: the header height minus the
                // status bar minus 50dp. For example, 720 − 72 − 150 (50dp at density 3) = 498, so
                // at y = 249 the title is half opaque.
                int borderCount = GlobalParams.SCREEN_WIDTH * 2 / 3 - StatusBarUtil.getStatusBarHeight(KitchenStoryActivity.this) - DensityUtil.dip2px(KitchenStoryActivity.this, 50f);
                if (y <= 0) {
                    ViewUtils.setViewTransparent(kitchenTitle.getTransTitle());
                } else if (y < borderCount) {
                    // 1.0f forces float division; without it, y / borderCount would be 0 for every
                    // y below the border.
                    ViewUtils.setViewTransScale(1.0f * y / borderCount, kitchenTitle.getTransTitle());
                } else {
                    ViewUtils.setViewNotTransparent(kitchenTitle.getTransTitle());
                }
            }
        });
    }

    private void initRequest() {
        // The story itself is not requested here; onResume does that, so it also refreshes after
        // returning from login.
        mControl.getKitchenShareData(kitchen_id);
        mControl.getKitchenSafeGuardInfo(kitchen_id);
        // The "see more" request and the login-state events repeat these same arguments.
        mControl.getKitchenCommentList(kitchen_id, 0, 0, 1);
    }

    /**
     * 分享数据回调
     */
    public void getKitchenShareDataCallBack() {
        Share entity = (Share) mModel.get("getKitchenShareData");
        ShareData data = entity.getData();
        // A missing payload or a nonzero code returns silently, leaving the share view without
        // data.
        if (data == null || entity.getCode() != 0) {
            return;
        }
        mShareView.setShareData(data);
    }


    /**
     * 初始化数据
     */
    public void getKitchenStoryCallBack() {
        KitchenStory kitchenStory = (KitchenStory) mModel.get("KitchenStory");

        // On failure it shows the server's message, or a fixed fallback when there is none. It
        // returns before the animation is stopped and the overlay hidden, so the loading screen
        // stays.
        if (kitchenStory == null || kitchenStory.getData() == null || kitchenStory.getCode() != 0) {
            if (kitchenStory != null && !TextUtils.isEmpty(kitchenStory.getMsg())) {
                ToastTip.show(kitchenStory.getMsg());
            } else {
                ToastTip.show("数据异常");
            }
            return;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        KitchenStoryData data = kitchenStory.getData();
        //获取数据
        this.kitchenStoryData = data;
        int collectionNum;
        // The count arrives as a string. Empty becomes 0; otherwise it is parsed, and text that is
        // not a number makes parseInt throw.
        if (TextUtils.isEmpty(data.getCollection_num())) {
            collectionNum = 0;
        } else {
            collectionNum = Integer.parseInt(data.getCollection_num());
        }
        // Only is_collected == 1 counts as collected; any other value shows the icon unselected.
        dealWithCollectKitchen(data.getIs_collected() == 1, collectionNum);
        kitchenTitle.setTitle(TextUtils.isEmpty(data.getKitchen_name()) ? "未知" : data.getKitchen_name());

        // Joins both image fields into one comma-separated string with no leading comma. For
        // example, "a.jpg" and "b.jpg,c.jpg" give "a.jpg,b.jpg,c.jpg", and an empty first field
        // gives just "b.jpg,c.jpg".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(data.getKitchen_image_url()))
            builder.append(data.getKitchen_image_url());
        if (!StringUtil.isEmpty(data.getImage_url()))
            builder.append(StringUtil.isEmpty(builder.toString()) ? data.getImage_url() : "," + data.getImage_url());

        //初始化Banner图片
        headerImageView.dealWithTheView(KitchenUtils.getImageListByStringArr(builder.toString()));

        //初始化厨房信息
        kitchenInfoView.dealWithTheView(data);

        // The overlay is hidden only on this success path.
        rlLoading.setVisibility(View.GONE);
    }

    public void getKitchenSafeGuardInfoCallBack() {
        SafeGuard.SafeGuardInfo safeGuard = (SafeGuard.SafeGuardInfo) mModel.get("getKitchenSafeGuardInfo");
        if (safeGuard == null)
            return;

        // kitchenInfoView is nulled in onDestroy, so a result arriving after destruction is
        // dropped here.
        if (kitchenInfoView != null) {
            kitchenInfoView.getKitchenSafeGuardInfo(safeGuard);
        }
    }

    public void getKitchenCommentListCallBack() {
        // The list is cleared before the result is checked, so this callback replaces the list
        // rather than appending to it; it is also hit again after login or logout. On an empty or
        // failed result the list stays empty and the section is hidden.
        commentList.clear();
        KitchenComment kitchenComment = (KitchenComment) mModel.get("KitchenComment");
        if (kitchenComment.getCode() != 0 || kitchenComment.getData() == null
                || kitchenComment.getData().getList() == null || kitchenComment.getData().getList().size() <= 0) {
            llComment.setVisibility(View.GONE);
            return;
        }

        mAllCommentCount = kitchenComment.getData().getTotal();

        String commentTitle = mAllCommentCount + "条评价";
        tvCommentTitle.setText(commentTitle);

        List<KitchenCommentItem> entities = kitchenComment.getData().getList();
        commentList.addAll(entities);
        // A new adapter is built on each first-page result, on the shared commentList.
        mAdapter = new CommentListAdapter(mContext, commentList, 1,1);
        lvComment.setAdapter(mAdapter);
        mAdapter.setLogin(this.isLogin());
        llComment.setVisibility(View.VISIBLE);
        // "See more" stays while fewer comments are loaded than the total. For example, 10 of 25
        // shows it and 25 of 25 hides it.
        llSeeMore.setVisibility(commentList.size() >= mAllCommentCount ? View.GONE : View.VISIBLE);
    }

    public void getKitchenCommentListMoreCallBack() {
        // The label and the isLoading guard are reset before any early return, so every path
        // unlocks the next tap.
        tvSeeMore.setText("查看更多评价");
        this.isLoading = false;
        KitchenComment kitchenComment = (KitchenComment) mModel.get("KitchenCommentMore");
        if (kitchenComment == null || kitchenComment.getData() == null)
            return;

        KitchenCommentData commentData = kitchenComment.getData();
        // An empty page means nothing more to load, so the button is hidden even if the total says
        // otherwise.
        if (commentData.getList() == null || commentData.getList().size() == 0) {
            llSeeMore.setVisibility(View.GONE);
            return;
        }

        // The code is checked only after the list: a nonzero code with a non-empty list shows the
        // server's message and adds nothing.
        if (kitchenComment.getCode() == 0) {
            commentList.addAll(commentData.getList());
            // mAdapter was created by the first-page callback; "see more" is only visible after
            // that callback has shown the section.
            mAdapter.setAllData(commentList);
            mAdapter.setLogin(isLogin());
            mAdapter.notifyDataSetChanged();
            llSeeMore.setVisibility(commentList.size() >= mAllCommentCount ? View.GONE : View.VISIBLE);
        } else {
            ToastTip.show(kitchenComment.getMsg());
        }
    }

    /**
     * The failure path only unlocks; commentList and the button's visibility are left unchanged.
     */
    public void getKitchenCommentListMoreFailCallBack() {
        this.isLoading = false;
        tvSeeMore.setText("查看更多评价");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs first, then the base class handler, before this screen's own ids
        // are matched.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_call:
                // Ignored until the story has loaded, since the phone number and prompt text come
                // from it.
                if (kitchenStoryData != null) {
                    callKitchenPhone(kitchenStoryData.getTelephone(), kitchenStoryData.getTel_msg());
                }
                break;
            case R.id.iv_share:
                mShareView.show();
                break;

            case R.id.ll_see_more:
                // The network is checked before isLoading is set, so an offline tap does not leave
                // the button locked.
                if (!isLoading) {
                    if (!CheckNetUtils.checkNet(mContext)) {
                        showToast(getString(R.string.s_no_net));
                        return;
                    }
                    this.isLoading = true;
                    tvSeeMore.setText("评价加载中...");
                    mControl.getKitchenCommentListMore(kitchen_id, 0, 0, 1);
                }
                break;
            case R.id.iv_collect:
                collectKitchen();
                break;
        }
    }

    /**
     * call kitchen phone
     *
     * @param kitchen_phone 厨房电话
     * @param content       弹窗提示内容
     */
    private void callKitchenPhone(String kitchen_phone, String content) {
        // The network is required even for the direct-dial branch.
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }
        // With a kitchen number, the dialer opens prefilled via ACTION_DIAL, and the user still
        // confirms the call. A failure to start it, such as having no dialer, is caught and only
        // logged.
        if (!StringUtil.isEmpty(kitchen_phone)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + kitchen_phone));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a kitchen number, the call is requested through the server, which needs the
            // user's own phone; with none saved, the user is sent to login instead.
            final String user_phone = getAccountSharedPreferences().user_phone();
            if (StringUtils.isEmpty(user_phone)) {
                NavigateManager.gotoLoginActivity(this, null);
            } else {
                showPhoneDialog(kitchen_phone, user_phone, content);
            }
        }
    }

    private void showPhoneDialog(final String kitchen_phone, final String user_phone, String content) {
        PrettyMaterialDialog dialog = new PrettyMaterialDialog(this);
        dialog.show(
                "联系家厨",
                content,
                "接听家厨电话",
                "先不用了",
                new PrettyMaterialDialog.OnPositiveButtonListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The request goes to the server; its answer is shown by
                        // callKitchenCallBack.
                        mControl.callKitchen(user_phone, kitchen_phone, kitchen_id);
                    }
                },
                new PrettyMaterialDialog.OnNegativeButtonListener() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 呼叫家厨回调
     */
    public void callKitchenCallBack() {
        // Unchecked cast; the model entry under this key must be a BaseTypeEntity of
        // CallKitchenData.
        BaseTypeEntity<CallKitchenData> entity = (BaseTypeEntity<CallKitchenData>) mModel
                .get("CallKitchenData");
        // An error answer has no data: its own msg is shown instead.
        showToast(entity.getData() != null ? entity.getData().getMsg() : entity.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        switch (event.getType()) {
            case "type_kitchen_detail_finish":
                // Both the tag and the kitchen id must match, so an open screen for a different
                // kitchen is not closed.
                if (Tag.equals(event.getStr()) && kitchen_id == event.getArg1()) {
                    finishToMian();
                }
                break;

            case "type_kitchen_message_click":
                if (Tag.equals(event.getStr())) {
                    NavigateManager.gotoStewardFromLoginActivity(this, StewardFragment.TAB_INDEX_RECOMMEND);
                }
                break;
            case "update_story_details_praise_state":
                // praise and index are stored for PraiseCallBack. A current state of 0 sends 1 and
                // any other state sends 0, and the callback then adds or removes one praise to
                // match.
                if (isLogin()) {
                    praise = event.getArg1();
                    String order_no = (String) event.getObj();
                    index = (int) event.getObj2();
                    if (praise == 0) {
                        mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 1);
                    } else {
                        mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 0);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case "TYPE_LOGOUT_SUCCESS":
            case "TYPE_LOGIN_IN_OTHER_WAY":
                // The adapter flag changes and redraws the old list at once; the refetched first
                // page then replaces it through getKitchenCommentListCallBack.
                if (mAdapter != null) {
                    mAdapter.setLogin(false);
                }
                mControl.getKitchenCommentList(kitchen_id, 0, 0, 1);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;

            case "TYPE_LOGIN_SUCCESS":
                if (mAdapter != null) {
                    mAdapter.setLogin(true);
                }
                mControl.getKitchenCommentList(kitchen_id, 0, 0, 1);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * 收藏厨房
     */
    private void collectKitchen() {
        // Picks collect or uncollect from the flag that dealWithCollectKitchen keeps in
        // kitchenStoryData.
        if (!isLogin()) {
            NavigateManager.startActivity(this, LoginActivity.class);
        } else {
            if (kitchenStoryData.getIs_collected() == 0) {
                mControl.collectKitchen(kitchen_id);
            } else {
                mControl.disCollectKitchen(kitchen_id);
            }
        }
    }

    public void collectKitchenCallBack() {
        KitchenCollect entity = (KitchenCollect) mModel.get("collectKitchen");
        // The server message is shown for every code, before the code is checked.
        showToast(entity.getMsg());

        // Code 202 goes to loginInOtherWay; only code 0 with data updates the count.
        if (entity.getCode() == 202) {
            loginInOtherWay(this);
        } else if (entity.getCode() == 0) {
            //判断是否为空
            if (entity.getData() == null) {
                return;
            }

            //处理收藏成功后的逻辑
            int collectionNum = entity.getData().getCollect_cnt();
            dealWithCollectKitchen(true, collectionNum);

            // Broadcasts the kitchen id, the new count and the collected state so other screens
            // can update.
            EventBus.getDefault().post(new EventEntity("type_collect_kitchen_change", kitchen_id, collectionNum, true));
        }
    }

    /**
     * 取消收藏
     */
    public void disCollectKitchenCallBack() {
        KitchenCollect entity = (KitchenCollect) mModel.get("disCollectKitchen");
        showToast(entity.getMsg());
        // Code 202 goes to loginInOtherWay and only code 0 updates; as with collecting, the
        // message is shown first whatever the code.
        if (entity.getCode() == 202) {
            loginInOtherWay(this);
        } else if (entity.getCode() == 0) {

            //处理取消收藏成功后的逻辑
            int collectionNum = entity.getData().getCollect_cnt();
            dealWithCollectKitchen(false, collectionNum);

            EventBus.getDefault().post(new EventEntity("type_collect_kitchen_change", kitchen_id, collectionNum, false));

        }
    }

    /**
     * 根据收藏状态处理是否收藏成功后的相应逻辑
     *
     * @param isCollect     是否收藏
     * @param numCollection 收藏次数
     */
    private void dealWithCollectKitchen(boolean isCollect, int numCollection) {
        if (!isLogin()) {
            // A logged-out user always sees the icon unselected, whatever the server says; the
            // count is still shown.
            isCollect = false;
        }
        if (kitchenStoryData != null) {
            // Writing the flag back lets the next tap in collectKitchen choose the opposite
            // request.
            kitchenStoryData.setIs_collected(isCollect ? 1 : 0);
        }
        tvCollectNum.setText(String.valueOf(numCollection));
        ivCollect.setSelected(isCollect);
    }

    @Override
    protected void onResume() {
        // Requested on every resume, so collected state and count refresh after returning from
        // login or another screen.
        mControl.getKitchenStory(kitchen_id);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // The layout is swapped for an empty one and the held references are dropped afterwards;
        // commentList is null from here on.
        setContentView(com.renrorio.huijia.R.layout.view_null);

        mShareView = null;
        mAdapter = null;
        animationDrawable = null;
        kitchenStoryData = null;
        headerImageView = null;
        kitchenInfoView = null;
        commentList = null;
    }

    /**
     * Set from the event before the request is sent; PraiseCallBack uses it to choose whether to
     * add or remove a praise.
     */
    private int praise = 1;//0点赞1为 取消赞
    /*点赞的评论位置*/
    private int index = -1;

    public void PraiseCallBack() {
        Wanted wanted = (Wanted) mModel.get("Praise");
        if (wanted != null) {
            // Code 202 goes to loginInOtherWay, and any other nonzero code shows the message
            // without changing the list.
            if (wanted.code == 202) {
                loginInOtherWay(this);
            } else {
                if (wanted.code != 0) {
                    showToast(wanted.msg);
                    return;
                }
                final KitchenCommentItem listBean = commentList.get(index);
                if (praise == 0) {
                    // For example, with praise 0 and praise_num 4, the item becomes 5 with
                    // is_praised 1; with praise 1, it becomes 3 with is_praised 0.
                    listBean.praise_num++;
                    listBean.is_praised = 1;
                } else {
                    listBean.praise_num--;
                    listBean.is_praised = 0;
                }
                mAdapter.setLogin(isLogin());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishToMian runs after the base handler has already started finishing this screen.
        finishToMian();
    }
}
