/*
 * Builds the "discover" feed: header cards sit above a SmoothListView whose rows are nearby user
 * comments. The first onCreateView inflates and caches the root view. It then runs initData,
 * initView, initListener and initRequest, in that order. initRequest asks mControl for five kinds
 * of data, and each reply comes back through a matching *CallBack method. That method reads its
 * result from mModel by key and updates a card or the shared mList. EventBus events from other
 * screens trigger refreshes and wish or praise toggles. The fields positon, index, praise and
 * isWanted carry each request's context over to its callback.
 */
package com.renrorio.huijia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FindDataAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.StewardControl;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.model.Ingredients;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.UserCommentResponse;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FindHeaderView.HeaderDreamCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderKitchenStroyCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderLineCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderNoDataCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendCard;
import com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodCard;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发现
public class FindFragment extends BaseFragment<StewardControl> implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.listView)
    SmoothListView mListView;
    @Bind(R.id.pb_loading)
    ProgressBar mLoading;
    @Bind(R.id.tv_loading)
    TextView mLoadingText;
    @Bind(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @Bind(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.rl_title)
    RelativeLayout mTitleLayout;
    @Bind(R.id.iv_goto_top)
    ImageView mGotoTop;

    /**
     * Cached across view recreation, so the cards, adapter and loaded data survive when only the
     * view is destroyed.
     */
    private View rootView;
    private HeaderRecommendCard mRecommendCard;//吃什么
    private HeaderRecommendFoodCard mRecommendFoodCard;//推荐菜品
    private HeaderDreamCard mDreamCard;//美食愿望
    private HeaderKitchenStroyCard mStroyCard;//谁在厨房故事
    private HeaderNoDataCard mNoDataCard;//无数据状态
    private HeaderLineCard mLineCard;//曝光近期评价
    private HeaderFooterCard mFooter;//底部logo
    //定义数据源
    private FindHeaderInfo mFindHeaderInfo = new FindHeaderInfo();
    private Ingredients mIngredients = new Ingredients();
    private UserLeaveMsgResponse dreams = new UserLeaveMsgResponse();
    private StoryResponse.DataBean.StoryInfo mStoryInfo = new StoryResponse.DataBean.StoryInfo();
    private String mLineStr = "附近热门评价";

    private FindDataAdapter mAdapter = null;
    /**
     * The adapter renders this same list instance, so it is mutated in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<UserComment.ListBean> mList = new ArrayList<>();
    /**
     * The ingredients page last asked for. Events can change it, and initRequest reuses it on a
     * full refresh.
     */
    private int dreamPage = 1;
    /**
     * Set by UserGourmetWishesCallBack and opened when a "saveMessage" event arrives. It stays
     * null or empty until wishes load.
     */
    private String gourmetWishUrl;
    private boolean isScrollIdle = true;//是否静止状态
    private boolean isFilterSmooth = false;
    /**
     * Example: firstVisibleItem 3 gives 3 − 2 = 1 ≥ 0, so the floating title and go-to-top button
     * show. A value of 1 gives −1, so they hide.
     */
    private int filterViewPosition = 2;//过滤条件标题栏的位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first creation inflates and loads data. Later calls reuse the cached tree and
        // must first detach it from its old parent, because Android rejects adding a view that
        // already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_fragment_layout, null);
            // The bind must come before initData, because initData hands mListView to every card
            // and adapter.
            ButterKnife.bind(this, rootView);
            initData();
            initView();
            initListener();
            initRequest();
        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null) {
                p.removeView(rootView);
            }
        }
        // onDestroyView unbinds and nulls the fields, so a reused root view has to be bound again
        // here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so it repeats once per view
        // lifecycle and never stacks.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mListView.setSmoothListViewListener(this);
        // Loading more is turned off, which is why onLoadMore does nothing; the list holds one
        // batch of comments.
        mListView.setLoadMoreEnable(false);
    }

    private void initData() {
        mRecommendCard = new HeaderRecommendCard(getActivity());
        mRecommendCard.fillView(mFindHeaderInfo, mListView);
        mRecommendFoodCard = new HeaderRecommendFoodCard(getActivity());
        mRecommendFoodCard.fillView(mIngredients, mListView);
        mDreamCard = new HeaderDreamCard(getActivity());
        mDreamCard.fillView(dreams, mListView);
        mStroyCard = new HeaderKitchenStroyCard(getActivity());
        mStroyCard.fillView(mStoryInfo, mListView);
        mLineCard = new HeaderLineCard(getActivity(), R.layout.header_kitchen_text);
        mLineCard.fillView(mLineStr, mListView);
        //默认无评价
        mNoDataCard = new HeaderNoDataCard(getActivity(), R.layout.find_comment_emptyview);
        mNoDataCard.fillView("无数据", mListView);
        mFooter = new HeaderFooterCard(getActivity(), R.layout.header_footer_text);
        mFooter.fillView(mLineStr, mListView);
        //附近热评数据
        mAdapter = new FindDataAdapter(mActivity, mList, 0);
        mListView.setAdapter(mAdapter);
        mAdapter.setLogin(isLogin());
    }

    private void initListener() {
        mListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {

            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This records whether the list is at rest. onScroll reads it to decide whether to
                // act.
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The title bar changes only while the list is moving and no filter scroll is
                // under way.
                if (isScrollIdle || isFilterSmooth) return;
                if (firstVisibleItem - filterViewPosition >= 0) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    mGotoTop.setVisibility(View.VISIBLE);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                    mGotoTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRequest() {
        // When offline, no request is sent. The pull-to-refresh spinner and loading indicator are
        // stopped here directly, and the comment section shows its empty state.
        if (!CheckNetUtils.checkNet(getActivity())) {
            mListView.stopRefresh();
            mLoading.setVisibility(View.GONE);
            mLineCard.dealWithTheView("附近饭友热评");
            mNoDataCard.dealWithTheView("暂无评价", R.drawable.ic_no_comment);
            return;
        }
        // NearByCommentsCallBack appends with addAll, so without this clear a refresh would repeat
        // the comments.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mControl.getFindGourmetConfig();//获取发现页推荐信息
        mControl.getFootIngredients(dreamPage);//获取推荐食材
        // The same fixed paging arguments are used at every call site that reloads the wish list.
        mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), 1, 10, 1);//吃货待办愿望列表
        mControl.getStoryInfo();//谁在厨房故事
        mControl.getNearByComments();//暴光近期评论
    }


    @Override
    public void onRefresh() {
        // When offline, the current comments stay on screen, and initRequest only ends the refresh
        // UI.
        if (CheckNetUtils.checkNet(getActivity())) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        initRequest();
    }

    /**
     * Reloads only the wish list and the comments, leaving the other cards as they are. The clear
     * comes before the request because the comment callback appends.
     */
    public void initRefreshComment() {
        //获取用户想吃点愿望列表 以及 是否加入待办
        mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), 1, 10, 1);
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mControl.getNearByComments();//附近评论
    }

    @Override
    public void onLoadMore() {
    }

    @OnClick(R.id.iv_goto_top)
    public void onGotoTop() {
        // The bar and button hide straight away. The scroll listener shows them again only once
        // the list scrolls past filterViewPosition.
        mGotoTop.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        mListView.setSelection(0);
    }

    //接收包括刷新首页等多个页面的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity eventEntity) {
        // Event types are plain strings, and any type not listed here is ignored.
        switch (eventEntity.getType()) {
            case "refresh_ingredients"://刷新食材
                if (!CheckNetUtils.checkNet(getActivity())) {
                    showToast("网络异常，稍后再试");
                    return;
                }
                // Storing the page means a later full refresh asks for the same ingredients page.
                // The card itself updates in IngredientsCallBack.
                dreamPage = eventEntity.getArg1();
                mControl.getFootIngredients(eventEntity.getArg1());//获取推荐食材
                mAdapter.notifyDataSetChanged();
                break;
            case "saveMessage"://成功收到留言
                if (!TextUtils.isEmpty(gourmetWishUrl)) {
                    NavigateManager.gotoHtmlActivity(getActivity(), gourmetWishUrl);
                }
                break;
            case "update_wanted_state"://更新愿望待办
                // positon is saved before the network check, so an offline event still overwrites
                // it. isWanted 1 means the wish is already in the to-do list, so the action sends
                // a cancel; any other value sends an add.
                isWanted = eventEntity.getArg1();
                int comment_id = eventEntity.getArg2();
                positon = eventEntity.getArg3();
                if (!CheckNetUtils.checkNet(getActivity())) {
                    showToast("网络异常，稍后再试");
                    return;
                }
                if (isWanted == 1) {
                    mControl.cancelFindWanted(getAccountSharedPreferences().uToken(), String.valueOf(comment_id));
                } else {
                    mControl.addFindWanted(getAccountSharedPreferences().uToken(), String.valueOf(comment_id));
                }
                break;
            case "update_praise_state"://更新热评状态
                // The current praise state is inverted into the request: praise 0 sends 1
                // (praise), and anything else sends 0 (withdraw). index records which row of mList
                // PraiseCallBack must update.
                praise = eventEntity.getArg1();
                String order_no = (String) eventEntity.getObj();
                index = (Integer) eventEntity.getObj2();
                if (!CheckNetUtils.checkNet(getActivity())) {
                    showToast("网络异常，稍后再试");
                    return;
                }
                if (praise == 0) {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 1);
                } else {
                    mControl.updatePraiseState(getAccountSharedPreferences().uToken(), order_no, 0);
                }
                break;
            case "type_goto_catedream"://将要前往吃货愿望,回来时刷新
                // This only sets the flag. onResume reloads the wish list on return and then
                // resets the flag.
                isJumperRefesh = true;
                break;
            case "TYPE_LOGIN_IN_OTHER_WAY"://第三方登录成功刷新
            // The login and logout cases fall through together to one full refresh, since both the
            // adapter's login flag and the wish data depend on the account.
            case "TYPE_LOGOUT_SUCCESS"://登出成功刷新
            case "TYPE_LOGIN_SUCCESS"://登录成功刷新
                onRefresh();
                break;
            case "type_jumper_refresh"://刷新愿望列表
                mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), 1, 10, 1);
                break;
            case "type_location_updated"://位置更新后刷新
                onRefresh();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are nulled while rootView is kept, so the next onCreateView reuses the cached
        // tree without reloading data.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag makes the reload happen once per trip to the wish page, not on every resume.
        if (isJumperRefesh) {
            mControl.getUserGourmetWishes(getAccountSharedPreferences().uToken(), 1, 10, 1);
            isJumperRefesh = false;
        }
    }

    //吃什么数据处理
    public void getFindGourmetConfigCallBack() {
        // Only a result with code 0 replaces the stored header info. Otherwise the card keeps what
        // it shows.
        FindHeaderInfo headerInfo = (FindHeaderInfo) mModel.get("GourmetConfig");
        if (headerInfo != null && headerInfo.getCode() == 0) {
            mFindHeaderInfo = headerInfo;
            mRecommendCard.dealWithTheView(headerInfo);
        }
    }

    private boolean isJumperRefesh;
    //推荐食材数据处理
    public void IngredientsCallBack() {
        // If the result or its data is missing, the card receives null and draws its empty state.
        Ingredients ingredients = (Ingredients) mModel.get("Ingredients");
        if (ingredients != null && ingredients.data != null) {
            mRecommendFoodCard.dealWithTheView(ingredients);
        } else {
            mRecommendFoodCard.dealWithTheView(null);
        }
    }

    private int positon = -1;
    private int isWanted = 1;//是否已加入待办
    private int praise = 1;//是否已经点赞
    private int index = -1;

    //美食许愿数据处理
    public void UserGourmetWishesCallBack() {
        // There are three outcomes. With no data, the card gets nothing. With data but no list, it
        // gets the URL when that is non-empty. With a list, it gets both the URL and the list.
        UserLeaveMsgResponse wishes = (UserLeaveMsgResponse) mModel.get("GourmetWishes");
        if (wishes == null || wishes.data == null) {
            mDreamCard.dealWithTheView(null, null, isLogin());
            return;
        }
        // This is stored before the list check, so a reply without a list still updates the URL
        // that "saveMessage" opens.
        gourmetWishUrl = wishes.data.gourmet_wish_url;
        if (wishes.data.list == null) {
            if (!TextUtils.isEmpty(wishes.data.gourmet_wish_url)) {
                mDreamCard.dealWithTheView(wishes.data.gourmet_wish_url, null, isLogin());
            } else {
                mDreamCard.dealWithTheView(null, null, isLogin());
            }
            return;
        }
        mDreamCard.dealWithTheView(wishes.data.gourmet_wish_url, wishes.data.list, isLogin());
    }

    //谁在厨房故事数据处理
    public void StoryInfoCallBack() {
        StoryResponse storyInfo = (StoryResponse) mModel.get("StoryInfo");
        // A failed or incomplete reply is dropped, and the card keeps its previous story.
        if (storyInfo == null || storyInfo.code != 0 || storyInfo.data == null || storyInfo.data.story == null) return;
        mStroyCard.dealWithTheView(storyInfo.data.story);
    }

    //附近评论数据处理
    public void NearByCommentsCallBack() {
        // Whatever the result, the refresh and loading indicators end here, because this reply is
        // treated as the last one of a load.
        mListView.stopRefresh();
        mLoading.setVisibility(View.GONE);
        mLineCard.dealWithTheView("附近饭友热评");
        UserCommentResponse response = (UserCommentResponse) mModel.get("Comments");
        if (response != null && response.code == 0) {
            // A successful reply with no comments shows the empty card instead of rows.
            if (response.data == null || response.data.list == null || response.data.list.isEmpty()) {
                mNoDataCard.dealWithTheView("暂无评价", R.drawable.ic_no_comment);
                mAdapter.notifyDataSetChanged();
                return;
            }
            // A null text with resource 0 is passed to replace the empty state now that rows
            // exist.
            mNoDataCard.dealWithTheView(null, 0);
            mList.addAll(response.data.list);
            mAdapter.setLogin(isLogin());//设置登录信息
            mAdapter.notifyDataSetChanged();
            // The footer is filled only when comments are present.
            mFooter.dealWithTheView("底部LOGO");
            return;
        }
        // This path covers a null result and any non-zero code.
        mNoDataCard.dealWithTheView("暂无评价", R.drawable.ic_no_comment);
        mAdapter.notifyDataSetChanged();
    }

    //加入待办结果返回
    public void WantedFindCallBack() {
        // Code 202 sends the user to login and clears the stored phone and token. Any other
        // non-zero code shows the server message. Code 0 updates the wish at positon with the
        // server's is_wanted value.
        Wanted wanted = (Wanted) mModel.get("Wanted");
        if (wanted == null || wanted.data == null) return;
        if (wanted.code == 202) {
            NavigateManager.startActivity(getActivity(), LoginActivity.class);
            clearPhoneAndToken(false);
        } else if (wanted.code != 0) {
            showToast(wanted.msg);
        } else {
            //更新状态
            mDreamCard.updateState(wanted, positon, isLogin(), wanted.data.is_wanted);
        }
    }

    //点赞返回
    public void PraiseCallBack() {
        // index and praise come from the last "update_praise_state" event. Example: praise 0 with
        // praise_num 5 becomes 6, with is_praised set to 1. Any other praise value lowers the
        // count and sets is_praised to 0.
        Wanted wanted = (Wanted) mModel.get("Praise");
        if (wanted == null) return;
        if (wanted.code == 202) {
            NavigateManager.startActivity(getActivity(), LoginActivity.class);
            clearPhoneAndToken(false);
        } else if (wanted.code != 0) {
            showToast(wanted.msg);
        } else {
            //更新状态
            UserComment.ListBean listBean = mList.get(index);
            if (praise == 0) {
                listBean.praise_num++;
                listBean.is_praised = 1;
            } else {
                listBean.praise_num--;
                listBean.is_praised = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
