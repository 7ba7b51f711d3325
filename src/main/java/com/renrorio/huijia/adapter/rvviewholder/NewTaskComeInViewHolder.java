/*
 * Binds a "new task" message card showing a title, a subtitle and an optional task-state icon
 * taken from the message's NewTask. Tapping anywhere on the card opens MineTaskActivity without
 * extras. If the host is StewardActivity, it is finished first and the task screen opens 400 ms
 * later.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.ui.activity.MineTaskActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;

public class NewTaskComeInViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private Context mContext;

    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView ivTaskState;

    /**
     * Views are looked up before the listener is set; both need only itemView.
     */
    private NewTaskComeInViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
        initListener();
    }

    public static NewTaskComeInViewHolder newInstance(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newtask_comein, parent, false);
        return new NewTaskComeInViewHolder(view, context);
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        ivTaskState = (ImageView) itemView.findViewById(R.id.iv_task_state);
    }

    private void initListener() {
        itemView.setOnClickListener(this);
    }

    /**
     * 刷新数据
     * @param messageCenterItem
     */
    public void refreshData(StewardMessageCenterItem messageCenterItem){
        if(messageCenterItem != null){
            // A null message or a null NewTask leaves the previous content in place.
            StewardMessageCenterItem.NewTask newTask = messageCenterItem.getNewTask();
            if(newTask != null){
                tvTitle.setText(newTask.getTitle());
                tvSubTitle.setText(newTask.getSubTitle());

                //任务状态
                boolean hasTaskState = newTask.hasTaskState();
                // The icon is replaced only when it is shown; when hidden, the old image stays but
                // is invisible.
                ivTaskState.setVisibility(hasTaskState ? View.VISIBLE : View.GONE);
                if(hasTaskState){
                    ivTaskState.setImageResource(newTask.getTaskStateIcon());
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        jumpMineTask();
    }

    /**
     * 跳转到我的任务
     */
    private void jumpMineTask(){
        // Finishing the host comes first, and the task screen opens after 400 ms via the item
        // view.
        if(mContext instanceof StewardActivity){
            ((StewardActivity)mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMineTask();
                }
            }, 400L);
        } else {
            openMineTask();
        }
    }

    private void openMineTask(){
        // No extras are sent, so the task screen opens in its default state.
        Intent intent = new Intent(mContext, MineTaskActivity.class);
        mContext.startActivity(intent);
    }
}
