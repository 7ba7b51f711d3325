/*
 * Feeds the recommend screen's RecyclerView from a StewardRecommendList whose items each report a
 * view type. onCreateViewHolder maps that type to one of several holder classes, and
 * onBindViewHolder casts the holder back by the same type and hands it the item at that position.
 * Story items follow one extra rule: the first one bound after construction or setData is flagged
 * in the data. The latest flash view holder is kept so that onPause, startFlash and
 * updateFlashView can drive its banner. onDestory empties the data and drops the adapter's
 * references.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.adapter.rvviewholder.ActionViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.FlashViewViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterLogoViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.HorizontalDishListViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.RecyclerViewHolderType;
import com.renrorio.huijia.adapter.rvviewholder.RecommendHeaderViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.RecommendStoryViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.UserPreferencesViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.UsuallyEatKitchenViewHolder;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.model.StewardRecommendList;
import com.renrorio.huijia.ui.fragment.RecommendFragment;

import java.util.List;

public class RecommendRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied from GlobalParams on each constructor call. Because the fields are static, every
     * instance shares them.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    /**
     * 判断条件
     * mIsFirstSingleImageType 单图模式是否已经确保第一个的左右排列模式已经确定了  true 还未确定  false 已经确定了
     */
    private boolean mIsFirstSingleImageType = true;
    private Context mContext;
    private StewardRecommendList mDataList;
    /**
     * Latest holder created for each view type, keyed by type. The capacity of 11 is only an
     * initial size.
     */
    private SparseArray<RecyclerView.ViewHolder> mViewHolderSArr;
    private SparseArray<Integer> mItemsHeightArr;

    /**
     * Most recently created flash view holder, used by onPause and startFlash.
     */
    private FlashViewViewHolder mFlashViewViewHolder;
    private RecommendFragment mRecommendFragment;

    public RecommendRVAdapter(Context context, StewardRecommendList dataList) {
        SCREEN_WIDTH = GlobalParams.SCREEN_WIDTH;
        SCREEN_HEIGHT = GlobalParams.SCREEN_HEIGHT;
        mContext = context;
        mDataList = dataList;
        mViewHolderSArr = new SparseArray<>(11);
        mItemsHeightArr = new SparseArray<>(2);
    }

    /**
     * Header, dish list and kitchen holders receive this fragment when they are created, so it
     * must be set before the first layout.
     */
    public void setRecommendFragment(RecommendFragment fragment) {
        this.mRecommendFragment = fragment;
    }

    public RecommendFragment getRecommendFragment() {
        return mRecommendFragment;
    }

    public void setData(StewardRecommendList stewardRecommendList) {
        // The old list is cleared before it is replaced, so a caller still holding it sees it
        // empty. mDataList must be non-null here. No notify is sent, so the caller has to refresh
        // the view.
        mDataList.clear();
        mDataList = stewardRecommendList;
        // Lets the next story item bound be flagged as the first again.
        mIsFirstSingleImageType = true;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, the base class's default type is used; otherwise the item at that position
        // decides.
        return (mDataList == null) ? super.getItemViewType(position) : mDataList.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolderByType(parent, viewType);
    }

    private RecyclerView.ViewHolder getViewHolderByType(ViewGroup parent, int viewType) {
        // A new holder is created on every request; the cache keeps the latest holder of each type.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewHolder != null) {
            return viewHolder;
        } else {
            // Types that share a holder class pass viewType on where the holder needs it. A type
            // not listed leaves viewHolder null, and nothing is cached for it.
            switch (viewType) {
                case RecyclerViewHolderType.Recommend.TYPE_HEADER:
                    viewHolder = RecommendHeaderViewHolder.newInstance(mContext, mRecommendFragment, parent);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_USER_PREFERENCES:
                    viewHolder = UserPreferencesViewHolder.newInstance(mContext, parent);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_FLASH_VIEW:
                    // Also kept in a field, so a second flash view holder replaces the first in
                    // both places.
                    mFlashViewViewHolder = FlashViewViewHolder.newInstance(mContext, parent);
                    viewHolder = mFlashViewViewHolder;
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_ACTION:
                    viewHolder = ActionViewHolder.newInstance(mContext, parent);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_HOMETOWN_DISHES:
                case RecyclerViewHolderType.Recommend.TYPE_FRESH:
                    viewHolder = HorizontalDishListViewHolder.newInstance(mContext, mRecommendFragment, parent, viewType);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN:
                    viewHolder = UsuallyEatKitchenViewHolder.newInstance(mContext, mRecommendFragment, parent);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_KITCHEN_STORY:
                case RecyclerViewHolderType.Recommend.TYPE_FOOD_NOTE:
                case RecyclerViewHolderType.Recommend.TYPE_LIFE_STYLE:
                    viewHolder = RecommendStoryViewHolder.newInstance(mContext, parent, viewType);
                    break;
                case RecyclerViewHolderType.Recommend.TYPE_FOOTER:
                    viewHolder = FooterLogoViewHolder.newInstance(mContext, parent);
                    break;
            }

            if (viewHolder != null) {
                // Overwrites any earlier holder of the same type.
                mViewHolderSArr.put(viewType, viewHolder);
            }
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is looked up again from the data rather than taken from the holder. The cast
        // below therefore matches only while the item at this position keeps the type it had when
        // the holder was created.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case RecyclerViewHolderType.Recommend.TYPE_HEADER:
                ((RecommendHeaderViewHolder) holder).initHeaderData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_USER_PREFERENCES:
                ((UserPreferencesViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_FLASH_VIEW:
                ((FlashViewViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_ACTION:
                ((ActionViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_HOMETOWN_DISHES:
            case RecyclerViewHolderType.Recommend.TYPE_FRESH:
                ((HorizontalDishListViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_OFTEN_EAT_KITCHEN:
                ((UsuallyEatKitchenViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_KITCHEN_STORY:
            case RecyclerViewHolderType.Recommend.TYPE_FOOD_NOTE:
            case RecyclerViewHolderType.Recommend.TYPE_LIFE_STYLE:
                // Only the first story item bound after construction or after setData is marked.
                if (mIsFirstSingleImageType) {
                    // The flag is set on the item and written back so RecommendStoryViewHolder can
                    // tell this item apart. For example, with stories at positions 5, 6 and 7,
                    // only 5 is marked if it binds first.
                    StewardRecommendItem item = mDataList.get(position);
                    item.mIsFirstSingleImageType = true;
                    mDataList.set(position, item);
                    // Cleared after one item, so later binds, including a rebind of the same item,
                    // mark no other item.
                    mIsFirstSingleImageType = false;
                }
                ((RecommendStoryViewHolder) holder).refreshData((mDataList.get(position)));
                break;
            case RecyclerViewHolderType.Recommend.TYPE_FOOTER:
                ((FooterLogoViewHolder) holder).refreshData((mDataList.get(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    public void updateFlashView(List<BannerEntity> homeAdList, int position) {
        // Out-of-range positions are ignored; with 8 items, position 8 or -1 does nothing.
        if (position >= 0 && position < mDataList.size()) {
            StewardRecommendItem fleshViewItem = mDataList.get(position);
            if (fleshViewItem != null) {
                // The banner list is stored on the item, and only that row is rebound.
                fleshViewItem.setFlashViewData(homeAdList);
                mDataList.set(position, fleshViewItem);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Cancels the banner of the last created flash holder, if one has been created.
     */
    public void onPause() {
        if (mFlashViewViewHolder != null) {
            mFlashViewViewHolder.cancelFlashView();
        }
    }

    /**
     * Clears the data and the holder cache and notifies before the fields are nulled, so the view
     * sees zero items. setData and updateFlashView need a non-null list, so neither should be
     * called afterwards.
     */
    public void onDestory() {
        if (mDataList != null) {
            mDataList.clear();
        }
        mViewHolderSArr.clear();
        notifyDataSetChanged();

        mDataList = null;
        mFlashViewViewHolder = null;
        mRecommendFragment = null;
        mViewHolderSArr = null;
    }

    /**
     * Calls updateFlashView on the last created flash holder; this is the counterpart of onPause's
     * cancelFlashView.
     */
    public void startFlash() {
        if (mFlashViewViewHolder != null) {
            mFlashViewViewHolder.updateFlashView();
        }
    }
}
