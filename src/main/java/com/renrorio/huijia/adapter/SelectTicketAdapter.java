/*
 * Lists ticket items so that one can be picked for an order and handed back to the confirm screen.
 * getView marks the ticket whose id equals the params' ticket_id and dims unusable rows. It also
 * shows the frozen or unusable reasons as a collapsible list split on ";", and stores each item's
 * open flag so that recycled rows redraw the same expanded state. Tapping a usable ticket either
 * posts it on the EventBus as "type_confirm_order_select_ticket" or shows a toast when the address
 * or time is missing. Both of those paths finish the activity. showPosition and isShowUsable carry
 * over between getView calls to choose the single unusable row that shows the llBeyond header.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.MyTicketItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTicketAdapter extends BaseListAdapter<MyTicketItem> {
    /**
     * The adapter keeps the Activity itself rather than only a Context, because the click handlers
     * finish it and the arrow drawables are loaded from its resources.
     */
    private Activity mActivity;
    /**
     * The adapter only reads these order parameters: the ticket id decides the checked mark, and
     * the send type, address id and send time decide whether a tap can select a ticket.
     */
    private ConfirmOrderParams mParams;
    /**
     * Starts at 0 and is written only once per adapter, when getView first meets an unusable item.
     * After that, isShowUsable stays true and blocks any further change.
     */
    private int showPosition = 0;// 显示（展开不可用）item
    private boolean isShowUsable = false;// 是否展示过展开不可用item

    public SelectTicketAdapter(Activity context, List<MyTicketItem> list, ConfirmOrderParams params) {
        super(context, list);
        this.mActivity = context;
        this.mParams = params;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_ticket, null);
            viewHolder = new ViewHolder(convertView, mContext);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyTicketItem item = getItem(position);
        // Only the item whose id equals the params' ticket_id shows the checked marker. Every
        // other row hides it, which also clears a marker left on a recycled view.
        viewHolder.ivChecked.setVisibility(item.getId() == mParams.getTicket_id() ? View.VISIBLE : View.GONE);
        viewHolder.tvName.setText(item.getTicket_title());
        // An empty rule hides the condition with INVISIBLE rather than GONE, so the line keeps its
        // space in the row.
        if (!TextUtils.isEmpty(item.getRule())) {
            viewHolder.tvCondition.setText(item.getRule());
            viewHolder.tvCondition.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCondition.setVisibility(View.INVISIBLE);
        }
        String beyondStr = null;
        // A frozen item always shows frozen_reason, even when it is also unusable. An item that is
        // only unusable shows unusable_msg. For a usable, unfrozen item beyondStr stays null, so
        // the reasons panel is hidden below.
        if (item.getIs_frozen() == 1 || item.getUsable() == 0) {
            viewHolder.mBeyondBtn.setVisibility(View.VISIBLE);
            viewHolder.mBeyondBg.setVisibility(View.VISIBLE);
            if (item.getIs_frozen() == 1) {
                beyondStr = item.getFrozen_reason();
            } else {
                beyondStr = item.getUnusable_msg();
            }
        } else {
            viewHolder.mBeyondBtn.setVisibility(View.GONE);
            viewHolder.mBeyondBg.setVisibility(View.GONE);
        }
        // The view may be recycled from another item, so the old reason rows are removed first.
        // Otherwise each bind would add its reasons on top of the previous ones.
        viewHolder.mBeyondLayout.removeAllViews();
        if (!TextUtils.isEmpty(beyondStr)) {
            viewHolder.mBeyondLayout.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
            // Each part separated by ";" becomes its own row. For example, "a;b" gives two rows,
            // "a" and "b".
            String[] beyondArr = beyondStr.split(";");

            // String.split drops trailing empty strings, so a value made only of separators, such
            // as ";;", yields an empty array. In that case the whole string is shown as one row.
            if (beyondArr.length == 0) {
                beyondArr = new String[]{beyondStr};
            }

            for (int i = 0; i < beyondArr.length; i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_beyond_text, null);
                TextView beyondText = (TextView) itemView.findViewById(R.id.beyond_text);
                beyondText.setText(beyondArr[i]);
                viewHolder.mBeyondLayout.addView(itemView);
            }
        } else {
            viewHolder.mBeyondLayout.setVisibility(View.GONE);
        }

        // The arrow points up when the item is open and down when it is closed. setBounds is
        // required because setCompoundDrawables draws using the drawable's own bounds.
        if (item.isOpen()) {
            Drawable nav_up = mActivity.getResources().getDrawable(
                    R.drawable.btn_up);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
        } else {
            Drawable nav_up = mActivity.getResources().getDrawable(
                    R.drawable.btn_down);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
        }

        viewHolder.tvTime.setText(item.getExpire_time());

        // The value text is shown only when it is non-empty and the ticket type is 2. The text is
        // set either way.
        viewHolder.tvValue.setVisibility(!StringUtil.isEmpty(item.getValue())
                && item.getType() == 2 ? View.VISIBLE : View.GONE);

        viewHolder.tvValue.setText(item.getValue());
        // viewFrozen is hidden on every bind, whatever is_frozen holds.
        viewHolder.viewFrozen.setVisibility(View.GONE);
        // An empty send_type_rule hides the limit row and sets its text to "", which clears any
        // text left by a recycled row.
        viewHolder.llLimit.setVisibility(StringUtil.isEmpty(item.getSend_type_rule()) ? View.GONE : View.VISIBLE);
        viewHolder.tvLimit
                .setText(StringUtil.isEmpty(item.getSend_type_rule()) ? ""
                        : item.getSend_type_rule());
        // Only the first unusable item that getView draws sets showPosition. For example, if
        // positions 0–2 are usable and position 3 is not, showPosition becomes 3 and stays there.
        if (!isShowUsable && item.getUsable() == 0) {
            showPosition = position;
            isShowUsable = true;
        }
        // The llBeyond header shows on at most one row: the one at showPosition, and only while
        // that item is unusable.
        viewHolder.llBeyond.setVisibility(showPosition == position && item.getUsable() == 0 ? View.VISIBLE : View.GONE);
        // Unusable tickets are drawn at 0.6 alpha and all others at full opacity. Setting it on
        // every bind resets recycled rows.
        viewHolder.rlTicket.setAlpha(item.getUsable() == 0 ? 0.6f : 1);
        // A final copy of the holder, so the anonymous listeners below can reach it.
        final ViewHolder viewHolder1 = viewHolder;
        // A new listener replaces the old one on every bind, so it always acts on the item
        // currently shown in this row.
        viewHolder.rlTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // For an unusable ticket, a tap toggles the reasons panel and saves the state with
                // setOpen, so the next getView restores it. A frozen but usable ticket takes the
                // selection branch instead.
                if (item.getUsable() == 0) {
                    if (viewHolder1.mBeyondLayout.getVisibility() == View.GONE) {
                        viewHolder1.mBeyondLayout.setVisibility(View.VISIBLE);
                        Drawable nav_up = mActivity.getResources().getDrawable(
                                R.drawable.btn_up);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                        viewHolder1.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
                        item.setOpen(true);
                    } else {
                        viewHolder1.mBeyondLayout.setVisibility(View.GONE);
                        Drawable nav_up = mActivity.getResources().getDrawable(
                                R.drawable.btn_down);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                        viewHolder1.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
                        item.setOpen(false);
                    }
                } else {
                    // Send type 1 needs both a non-zero address id and a send time. Any other send
                    // type needs only a send time. For example, send_type 2 with an empty
                    // send_time shows the toast and finishes without posting the ticket.
                    if ((mParams.getSend_type() == 1
                            && (mParams.getAddress_id() == 0 || StringUtil.isEmpty(mParams.getSend_time()))) || (mParams.getSend_type() != 1 && StringUtil.isEmpty(mParams.getSend_time()))) {
                        ToastTip.show("请先选择就餐地址和时间");
                        mActivity.finish();
                    } else {
                        // The chosen item travels as the payload of the event. Finishing right
                        // after posting closes the picker.
                        EventBus.getDefault().post(new EventEntity("type_confirm_order_select_ticket", item));
                        mActivity.finish();
                    }
                }
            }
        });

        // The reasons background repeats the row's toggle for unusable items. For usable items a
        // tap here does nothing, even when the background is shown because the item is frozen.
        viewHolder1.mBeyondBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (item.getUsable() == 0) {
                    if (viewHolder1.mBeyondLayout.getVisibility() == View.GONE) {
                        viewHolder1.mBeyondLayout.setVisibility(View.VISIBLE);
                        Drawable nav_up = mActivity.getResources().getDrawable(
                                R.drawable.btn_up);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                        viewHolder1.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
                        item.setOpen(true);
                    } else {
                        viewHolder1.mBeyondLayout.setVisibility(View.GONE);
                        Drawable nav_up = mActivity.getResources().getDrawable(
                                R.drawable.btn_down);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                        viewHolder1.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null);
                        item.setOpen(false);
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_beyond)
        TextView tvBeyond;
        @Bind(R.id.ll_beyond)
        LinearLayout llBeyond;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_limit)
        LinearLayout llLimit;
        @Bind(R.id.tv_limit)
        TextView tvLimit;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_go_kitchen)
        TextView tvGoKitchen;
        @Bind(R.id.ll_go_kitchen)
        LinearLayout llGoKitchen;
        @Bind(R.id.view_frozen)
        View viewFrozen;// 冻结
        @Bind(R.id.rl_ticket)
        RelativeLayout rlTicket;
        @Bind(R.id.iv_checked)
        ImageView ivChecked;//选中状态
        @Bind(R.id.beyond_btn)
        TextView mBeyondBtn;
        @Bind(R.id.beyond_layout)
        LinearLayout mBeyondLayout;
        @Bind(R.id.beyond_bg)
        LinearLayout mBeyondBg;

        ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            // Fonts are set once per inflated row, not on each bind, because the holder is reused
            // with its views.
            SetTypefaceUtils.setContentTypeface(tvCondition, tvName, tvTime, tvGoKitchen, tvBeyond, tvValue);
            SetTypefaceUtils.setFakeBoldText(tvName);
            // llGoKitchen is hidden only here. getView never changes it afterwards.
            llGoKitchen.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTicket.getLayoutParams();
            // The ticket height is (screen width − 30dp in px) × 3/7, using integer division. For
            // example, a 1080 px screen where 30dp is 90 px gives 990 × 3 / 7 = 424 px.
            params.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 30.0f)) * 3 / 7;
            rlTicket.setLayoutParams(params);
        }
    }
}
