package com.renrorio.huijia;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrorio.huijia.adapter.RechargeItemHolder;
import com.renrorio.huijia.model.ChargeActivitysData;

import java.util.List;

/**
 * Horizontal row of recharge cards on the mine page. Exactly one card is ticked: tapping a card
 * moves the tick to it and tells the listener which position was chosen. The list is the
 * caller's, so it refreshes after the caller changes it and calls notifyDataSetChanged.
 */
public class MineRechargeAdapter extends RecyclerView.Adapter<RechargeItemHolder>
        implements RechargeItemHolder.CheckBoxInterface {

    private Activity mActivity;
    private List<ChargeActivitysData.DataBean.ListBean> mDatas;
    private int selectPos = 0;
    private OnItemClickListener mListener;

    public MineRechargeAdapter(Activity activity, List<ChargeActivitysData.DataBean.ListBean> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setSelectedPos(int position) {
        selectPos = position;
    }

    @Override
    public RechargeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RechargeItemHolder holder = RechargeItemHolder.newInstance(mActivity, parent);
        holder.setBoxInterface(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RechargeItemHolder holder, int position) {
        holder.refreshData(mDatas.get(position), position, selectPos, mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onCheck(int position) {
        mDatas.get(selectPos).isSeleted = false;
        mDatas.get(position).isSeleted = true;
        selectPos = position;
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int viewPoi);
    }
}
