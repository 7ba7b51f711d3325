/*
 * Binds the header row of the recommendation list: a selected current state with its name and
 * image, a horizontal carousel of the other states, and a horizontal dish list for that state.
 * initHeaderData takes the header's first state as current, builds the carousel and shows the dish
 * list that came with the header. Tapping a carousel state swaps it with the current one, saves
 * its tag id to shared preferences and requests page 1 for that tag; the refresh button moves to
 * the next page and requests it after a short delay. Each response is parsed into a dish list and
 * passed to refreshDishViewList. A weakly held scroll listener finishes the carousel's two-step
 * scroll and pauses image loading while the carousel moves.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.framework.okhttp.OkHttpProxy;
import com.framework.okhttp.callback.StringCallback;
import com.framework.okhttp.request.RequestCall;
import com.framework.util.FastJsonUtil;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HoriStateRVAdapter;
import com.renrorio.huijia.adapter.RecommendHoriListRVAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BaseTypeEntity;
import com.renrorio.huijia.model.RecommendHeader;
import com.renrorio.huijia.model.StewardDishList;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.model.StewardStateItem;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.ui.activity.ChooseCurrentStateActivity;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.OkHttpUtils;
import com.renrorio.huijia.view.ScrollSpeedLinearLayoutManger;

import de.devland.esperandro.Esperandro;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

public class RecommendHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, HoriStateRVAdapter.onItemClickListener {

    private static final String TAG = "===H===";
    /**
     * Static so the static nested scroll listener can pause and resume it; every new holder
     * reassigns it in initView.
     */
    public static ImageLoader mStatusImageLoader;
    private ImageView ivFirstItem;
    private TextView tvFirstItem;
    private RecyclerView rvStateList;
    private RecyclerView rvDishList;
    private LinearLayout llFirstItem;
    private TextView tvRefresh;
    /**
     * Taken from the left compound drawable of tv_refresh, so the layout must give that drawable a
     * type implementing Animatable or the cast in initView throws.
     */
    private Animatable mRefreshLeftDrawable;
    private Context mContext;
    private HoriStateRVAdapter mStateRVAdapter;
    private RecommendHoriListRVAdapter mHeaderDishListRVAdapter;
    private ScrollSpeedLinearLayoutManger mStateRVMamager;
    private RecommendFragment mRecommendFragment;
    private RecommendHeader mHeader;
    private StewardStateList mRecommendStateList;    //状态列表
    private StewardDishList mRecommendDishList;      //菜单列表

    private RecyclerViewListener mListener;  //状态列表的滚动监听
    /**
     * Set by moveToPosition when the target lies past the visible range, and cleared by the
     * listener's next onScrolled, which then does the second scroll to mIndex.
     */
    private boolean isMove;
    private int mIndex;
    private StewardStateItem mCurrentStateItem;  //当前状态
    private String mCurrentStateId = "1";    //当前状态ID
    /**
     * One-based page sent to the server; reset to 1 whenever the current state changes and
     * increased by one on each refresh tap.
     */
    private int mCurrentDishListPage = 1;    //当前recommended_content页数
    private int mViewType = RecyclerViewHolderType.Recommend.TYPE_HEADER;

    /**
     * Private so holders are built through newInstance, which inflates the layout first.
     */
    private RecommendHeaderViewHolder(View itemView, Context context,
                                      RecommendFragment recommendFragment) {
        super(itemView);
        mContext = context;
        mRecommendFragment = recommendFragment;
        initView();
        initListener();
    }

    public static RecommendHeaderViewHolder newInstance(Context context,
                                                        RecommendFragment recommendFragment,
                                                        ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the view RecyclerView layout params
        // without adding it, since the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.header_recommend, parent, false);
        return new RecommendHeaderViewHolder(view, context, recommendFragment);
    }

    private void initView() {
        mStatusImageLoader = ImageLoader.getInstance();
        mStatusImageLoader.init(ImageLoaderUtils.mImageLoaderConfiguration);
        llFirstItem = (LinearLayout) itemView.findViewById(R.id.ll_firstitem);
        ivFirstItem = (ImageView) itemView.findViewById(R.id.iv_firstitem);
        tvFirstItem = (TextView) itemView.findViewById(R.id.tv_firstitem);
        rvStateList = (RecyclerView) itemView.findViewById(R.id.rv_otheritems);
        tvRefresh = (TextView) itemView.findViewById(R.id.tv_refresh);
        rvDishList = (RecyclerView) itemView.findViewById(R.id.rv_dish_list);
        mRefreshLeftDrawable = (Animatable) tvRefresh.getCompoundDrawables()[0];

        // The carousel uses a slowed layout manager so the smooth scrolls in moveToPosition run at
        // a lower speed.
        mStateRVMamager = new ScrollSpeedLinearLayoutManger(mContext, LinearLayoutManager.HORIZONTAL, false);
        mStateRVMamager.setSpeedSlow();

        mListener = new RecyclerViewListener(this);
        rvStateList.setNestedScrollingEnabled(false);
        rvStateList.setLayoutManager(mStateRVMamager);
        rvStateList.addOnScrollListener(mListener);

        rvDishList.setNestedScrollingEnabled(false);
        rvDishList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvDishList.setHasFixedSize(true);
    }

    private void initListener() {
        llFirstItem.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
    }

    /**
     * recommendItem must be non-null; when it has no header data nothing is rebound and the
     * previous views stay.
     */
    public void initHeaderData(StewardRecommendItem recommendItem) {
        Logger.d(TAG, "initHeaderData" + recommendItem);
        mHeader = recommendItem.getHeaderData();
        if (mHeader != null) {
            // isInit true keeps setCurrentState from sending a request, since the header already
            // carries its dish list.
            fillStateList(true);
            // Runs after fillStateList because setCurrentState clears the dish adapter, so the
            // header's list gets a new adapter; with no states the old adapter is kept and just
            // given the new list.
            refreshDishViewList(mHeader.getDishList());
        }
    }

    /**
     * Item 0 becomes current through get, so it is not removed from the list here; an absent or
     * empty list changes nothing.
     */
    private void fillStateList(boolean isInit) {
        mRecommendStateList = mHeader.getStateList();
        if (mRecommendStateList != null && !mRecommendStateList.isEmpty()) {
            mCurrentStateItem = mRecommendStateList.get(0);
            setCurrentState(mCurrentStateItem, isInit);
            refreshStateViewList();
        }
    }

    private void refreshStateViewList() {
        mStateRVAdapter = new HoriStateRVAdapter(mContext, mRecommendStateList);
        mStateRVAdapter.setOnItemClickListener(this);
        rvStateList.setAdapter(mStateRVAdapter);
        // Starts the carousel at the largest multiple of curSize not above Integer.MAX_VALUE / 2,
        // so the start position is a whole number of list lengths; for curSize 5, 1073741823 -
        // 1073741823 % 5 = 1073741820. With fewer than two items there is no jump.
        if(mRecommendStateList.curSize() >= 2) {
            mStateRVMamager.scrollToPosition(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % (mRecommendStateList.curSize()));
        }
    }

    /**
     * The field is overwritten even with a null or empty list, but the views are then left as they
     * were.
     */
    private void refreshDishViewList(StewardDishList stewardDishList) {
        mRecommendDishList = stewardDishList;
        if (mRecommendDishList != null && !mRecommendDishList.isEmpty()) {
            if (mHeaderDishListRVAdapter == null) {
                mHeaderDishListRVAdapter = new RecommendHoriListRVAdapter(mContext, mRecommendDishList, mViewType);
                rvDishList.setAdapter(mHeaderDishListRVAdapter);
            } else {
                mHeaderDishListRVAdapter.setDishList(mRecommendDishList);
            }
        }
    }

    /**
     * True when both references match, including both null, or when the current list is non-null
     * and equals the argument; a null current list with a non-null argument gives false.
     */
    private boolean isDishListUnChange(StewardDishList stewardDishList) {
        return ((mRecommendDishList == stewardDishList) ||
                (mRecommendDishList != null && mRecommendDishList.equals(stewardDishList)));
    }

    /**
     * A null item is ignored. Dropping the dish adapter makes the next refreshDishViewList create
     * a new one instead of calling setDishList, and the page goes back to 1 so the new tag starts
     * from its first page.
     */
    private void setCurrentState(StewardStateItem stateItem, boolean isInit) {
        if (stateItem != null) {
            mHeaderDishListRVAdapter = null;
            mCurrentStateItem = stateItem;
            mCurrentStateId = stateItem.getTag_id();
            getSharedPreferences(StewardSharedPreferences.class).currentStateId(mCurrentStateId);
            mCurrentDishListPage = 1;
            tvFirstItem.setText(stateItem.getTag_name());
            ImageLoaderUtils.mImageLoader.displayImage(
                    stateItem.getSelected_image(), ivFirstItem, ImageLoaderUtils.mOptions);
            // Only non-init changes, such as a carousel tap, fetch dishes for the new tag.
            if (!isInit) refreshRecommendData();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_refresh: {   //刷新按钮
                // With no network the tap does nothing except show a toast, so the page number and
                // animation are untouched.
                if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
                    ToastTip.show("网络异常");
                    return;
                }
                startRefreshAnim();
                mHeaderDishListRVAdapter = null;
                // The page is raised before the request and does not go back on failure; from the
                // initial page 1 the first tap asks for page 2 and the next for page 3.
                mCurrentDishListPage += 1;
                // The request is posted on the tapped view and runs 600 ms after the tap, while
                // the animation plays.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecommendData();
                    }
                }, 600);
                break;
            }
            case R.id.ll_firstitem: {   //第一个状态
                // Only opens the state chooser; the header's current state is not changed here.
                NavigateManager.gotoAppointedActivity(mContext, ChooseCurrentStateActivity.class);
                break;
            }
        }
    }

    /**
     * The isRunning checks let start and stop be called repeatedly without restarting or
     * double-stopping the animation.
     */
    private void startRefreshAnim() {
        if (!mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.start();
        }
    }

    private void stopRefreshAnim() {
        if (mRefreshLeftDrawable.isRunning()) {
            mRefreshLeftDrawable.stop();
        }
    }

    /**
     * Swaps states: the tapped item is removed from the list, the previous current item is added
     * back through curAdd, and the tapped one becomes current, which triggers a page 1 request for
     * its tag.
     */
    @Override
    public void onItemClick(int position, StewardStateItem state) {
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            ToastTip.show("网络异常");
            return;
        }

        // The carousel's adapter position is converted before removal because curRemove is given
        // this value rather than the raw position.
        int realPosition = mRecommendStateList.curGetRealPosition(position);
        StewardStateItem firstItem = mRecommendStateList.curRemove(realPosition);
        StewardStateItem lastItem = mCurrentStateItem;
        mRecommendStateList.curAdd(lastItem);
        setCurrentState(firstItem, false);
        mStateRVAdapter.notifyDataSetChanged();
        // Saved for the scroll listener in case moveToPosition needs a second scroll step.
        mIndex = position;
        moveToPosition(position);
    }

    /**
     * Brings adapter position n to the left edge of the carousel. If n is at or before the first
     * visible item, a smooth scroll suffices; if it is visible, the carousel scrolls by that
     * child's left offset; past the last visible item, the smooth scroll only brings it in at the
     * right, so isMove lets onScrolled finish the move.
     */
    private void moveToPosition(int n) {
        int firstItem = mStateRVMamager.findFirstVisibleItemPosition();
        int lastItem = mStateRVMamager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            Log.e("====>", "n <= firstItem");
            rvStateList.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            Log.e("====>", "n <= lastItem");
            // Child index is counted from the first visible position; with first 10, last 13 and n
            // 12, child 2's left offset is the scroll distance.
            int top = rvStateList.getChildAt(n - firstItem).getLeft();
            rvStateList.smoothScrollBy(top, 0);
        } else {
            // 最后的移动
            rvStateList.smoothScrollToPosition(n);
            isMove = true;
        }

    }

    /**
     * Returns the Esperandro-backed implementation of the given preferences interface for this
     * holder's context.
     */
    protected <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mContext);
    }

    /**
     * Posts page, tag_id and module_id to the server; the sign header is computed from the URL and
     * the full params map, so it must come after every put.
     */
    private void refreshRecommendData() {
        String url = ConstantValues.SERVER_ADDRESS + "/UHouseKeeper/getDataByTagId";
        Map<String, String> params = HttpClientUtils.getInstance().getParams();
        params.put("page", mCurrentDishListPage + "");
        params.put("tag_id", mCurrentStateId);
        params.put("module_id", "1");
        RequestCall build = OkHttpProxy.post().params(params).addHeader("sign", OkHttpUtils.getParamsSignStr(url, params)).url(url).build();
        build.execute(new StringCallback() {
            @Override
            public void onSuccess(String entity) {
                // The animation stops on every response, before any parsing, and on failure too.
                stopRefreshAnim();
                // An empty body is ignored, leaving the current dish list on screen.
                if (!TextUtils.isEmpty(entity)) {
                    Type type = new TypeReference<BaseTypeEntity<StewardDishList>>() {
                    }.getType();
                    BaseTypeEntity<StewardDishList> baseMessage = FastJsonUtil.parseJson(entity, type);
                    // When dealBaseMessage returns true, the data in the response is not used.
                    boolean isDealed = StewardUtil.dealBaseMessage(mRecommendFragment, baseMessage);
                    if (!isDealed) {
                        StewardDishList dishList = baseMessage.data;
                        // A null data field only logs, so the previous dishes stay visible.
                        if (dishList == null) {
                            Logger.d("RecommendHeader 刷新失败");
                        } else {
                            // Refresh and state changes clear the dish adapter beforehand, so this
                            // builds a new adapter for the fetched page.
                            refreshDishViewList(dishList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call request, Exception e) {
                stopRefreshAnim();
                Logger.d(e.getMessage());
            }
        });
    }

    /**
     * Static with a weak reference so the listener registered on the carousel does not keep the
     * holder reachable; callbacks after the holder is collected return early.
     */
    private static class RecyclerViewListener extends RecyclerView.OnScrollListener {
        private WeakReference<RecommendHeaderViewHolder> mHeaderViewHolderRef;

        public RecyclerViewListener(RecommendHeaderViewHolder viewHolder) {
            mHeaderViewHolderRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecommendHeaderViewHolder viewHolder = mHeaderViewHolderRef.get();
            if (viewHolder == null) return;
            // One-shot second step of moveToPosition: the flag is cleared first so only the first
            // scroll event after the long smooth scroll adjusts again.
            if (viewHolder.isMove) {
                viewHolder.isMove = false;
                // Child index of the target; it is bounds-checked because the target may not be
                // laid out yet, in which case no adjustment is made.
                int n = viewHolder.mIndex - viewHolder.mStateRVMamager.findFirstVisibleItemPosition();
                if (0 <= n && n < viewHolder.rvStateList.getChildCount()) {
                    int top = viewHolder.rvStateList.getChildAt(n).getLeft();
                    // Immediate, non-smooth scroll by the child's left offset so it lands at the
                    // left edge.
                    viewHolder.rvStateList.scrollBy(top, 0);
                    Log.e("====>", "scrollBy(left, 0)");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Image loading pauses while the carousel is dragged or settling and resumes when
            // idle; the null check covers the static loader not yet being assigned.
            if (mStatusImageLoader == null) return;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    mStatusImageLoader.resume();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mStatusImageLoader.pause();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    mStatusImageLoader.pause();
                    break;
            }
        }
    }
}
