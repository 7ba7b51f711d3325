/*
 * Feeds the message center list from a StewardMessageCenterList, which supplies the row count,
 * each row's view type and each row's data. onCreateViewHolder builds the holder class matching
 * the type, and onBindViewHolder casts it back and hands it the row data; footer rows get no data.
 * The adapter also listens on EventBus for dish collection updates and redraws only the row whose
 * dish changed. It stays registered while attached to a RecyclerView and unregisters when
 * detached.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrorio.huijia.adapter.rvviewholder.FooterLogoViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.LogisticDynamicalViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.MessageCenterDishType1ViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.MessageCenterDishType2ViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.NewTaskComeInViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.RecyclerViewHolderType;
import com.renrorio.huijia.adapter.rvviewholder.UnCommentTipViewHolder;
import com.renrorio.huijia.model.StewardMessageCenterList;
import com.renrorio.huijia.model.eventbus.EventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * May be null; the list then shows no rows.
     */
    private StewardMessageCenterList mDataList;

    public MessageCenterRVAdapter(Context mContext, StewardMessageCenterList mDataList) {
        // Registers after the list is assigned, so a sticky event delivered here finds mDataList
        // set.
        this.mContext = mContext;
        this.mDataList = mDataList;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering an already registered subscriber makes EventBus throw, so the registration
        // from the constructor is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering drops the subscription, so events stop reaching an adapter that is no
        // longer attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Replaces the whole source and redraws every row; passing null empties the list.
     */
    public void setDataList(StewardMessageCenterList mDataList) {
        this.mDataList = mDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Row types come from the list itself; with a null list the base class default is used,
        // though no rows exist then.
        return mDataList == null ? super.getItemViewType(position) : mDataList.getItemType(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each case pairs one MessageCenter type with its holder's newInstance factory, and these
        // cases must match those in onBindViewHolder.
        switch (viewType) {
            case RecyclerViewHolderType.MessageCenter.TYPE_NEW_TASK:
                holder = NewTaskComeInViewHolder.newInstance(mContext, parent);
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_LOGISTIC_DYNAMICAL:
                holder = LogisticDynamicalViewHolder.newInstance(mContext, parent);
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_UNCOMMENT_TIP:
                holder = UnCommentTipViewHolder.newInstance(mContext, parent);
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_DISH_FIRST:
                holder = MessageCenterDishType1ViewHolder.newInstance(mContext, parent);
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_DISH_NORMAL:
                holder = MessageCenterDishType2ViewHolder.newInstance(mContext, parent);
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_FOOTER:
                holder = FooterLogoViewHolder.newInstance(mContext, parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is looked up by position, so the cast below matches the holder built for that
        // same type in onCreateViewHolder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case RecyclerViewHolderType.MessageCenter.TYPE_NEW_TASK:
                NewTaskComeInViewHolder viewHolder1 = (NewTaskComeInViewHolder) holder;
                viewHolder1.refreshData(mDataList.get(position));
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_LOGISTIC_DYNAMICAL:
                LogisticDynamicalViewHolder viewHolder2 = (LogisticDynamicalViewHolder) holder;
                viewHolder2.refreshData(mDataList.get(position));
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_UNCOMMENT_TIP:
                UnCommentTipViewHolder viewHolder3 = (UnCommentTipViewHolder) holder;
                viewHolder3.refreshData(mDataList.get(position));
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_DISH_FIRST:
                MessageCenterDishType1ViewHolder viewHolder4 = (MessageCenterDishType1ViewHolder) holder;
                viewHolder4.refreshData(mDataList.get(position));
                break;
            case RecyclerViewHolderType.MessageCenter.TYPE_DISH_NORMAL:
                MessageCenterDishType2ViewHolder viewHolder5 = (MessageCenterDishType2ViewHolder) holder;
                viewHolder5.refreshData(mDataList.get(position));
                break;
            // TYPE_FOOTER and any unknown type land here and are left as created.
            default:
                break;
        }
    }

    /**
     * With sticky delivery, the most recent sticky EventEntity also reaches this method at
     * registration. The main-thread mode makes the notify calls run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusObserver(EventEntity eventEntity) {
        // Only the collection-update type matters here; its string payload is the dish id.
        if (eventEntity.getType().equals("TYPE_UPDATE_RECOMMEND_DISH_COLLECTION")) {
            updateDishCollectState(eventEntity.getStr());
        }
    }

    private void updateDishCollectState(String dishId) {
        // the list may not be set yet
        if (mDataList == null) {
            return;
        }
        // The list updates the matching dish itself and returns its position, or a negative value
        // when no row holds that dish, in which case nothing is redrawn.
        int position = mDataList.updateDishCollectStateById(dishId);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
