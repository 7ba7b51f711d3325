/*
 * Renders tickets as coupon cards in a list view backed by BaseListAdapter. getView reuses or
 * inflates a card, then fills in the title, the rule-tag lines and the validity range. It shows
 * the value either as money or as goods, depending on the ticket type. It then picks one of three
 * looks: expired (which on the order page also covers unusable tickets), frozen, or normal. The
 * isOrder flag is fixed at construction and also hides the corner image.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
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

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.TicketEntity;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.List;

public class TicketAdapter extends BaseListAdapter<TicketEntity> {
    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it false, so
     * unusable tickets are drawn normally and the corner image stays visible.
     */
    private boolean isOrder;

    public TicketAdapter(Context context) {
        super(context);
    }

    public TicketAdapter(Context context, List<TicketEntity> list, boolean isOrderPage) {
        super(context, list);
        this.isOrder = isOrderPage;
    }

    @Override
    public void setData(List<TicketEntity> list) {
        // Replaces the backing list through the base class, then asks the view to redraw every
        // row.
        setAllData(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Bold and typeface setup runs only when a row is first inflated, because it does not
            // depend on the ticket and stays on reused views.
            setTextBold(viewHolder.tvMoney);
            setContentTypeface(viewHolder.tvTitle, viewHolder.tvTicketContent, viewHolder.tvTicketValidTime,
                    viewHolder.tvFreezeReason, viewHolder.tvFreezeText, viewHolder.tvDollar, viewHolder.tvMoney, viewHolder.tvGoods);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TicketEntity entity = getItem(position);
        viewHolder.tvTitle.setText(entity.getTicket_title());
        viewHolder.tvTicketContent.setText(getTicketContent(entity));
        // Joins the raw start and end strings into "<start> 至 <end> 有效" with no formatting of
        // their own.
        viewHolder.tvTicketValidTime.setText(entity.getStart_time() + " 至 " + entity.getEnd_time() + " 有效");
        // Type 1 shows the value as money; every other type, including unknown codes, shows it as
        // goods text. Both branches set both visibilities because a reused row may still carry the
        // other state.
        if (entity.getType() == 1) {
            viewHolder.rlTicketMoney.setVisibility(View.VISIBLE);
            viewHolder.tvMoney.setText(entity.getValue());
            viewHolder.tvGoods.setVisibility(View.GONE);
        } else {
            viewHolder.rlTicketMoney.setVisibility(View.GONE);
            viewHolder.tvGoods.setVisibility(View.VISIBLE);
            viewHolder.tvGoods.setText(entity.getValue());
        }
        // Both branches are needed, since a reused row keeps whatever visibility the previous
        // ticket left.
        if (entity.isDisplayUnusableTitle()) {
            viewHolder.rlUnusable.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlUnusable.setVisibility(View.GONE);
        }

        // A fresh params object on each bind; every branch below assigns it to tvTicketValidTime,
        // replacing the params from the layout file.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Expired takes precedence over frozen, so a ticket that is both gets the expired look. On
        // the order page a ticket with usable 0 is also drawn as expired even when it has not
        // expired.
        if (entity.getIs_expired() == 1 || (isOrder && entity.getUsable() == 0)) {
            viewHolder.llTicketLayout.setBackgroundResource(R.drawable.coupon_card_expired);
            viewHolder.ivGoodsIcon.setImageResource(R.drawable.voucher_badge_expire);
            viewHolder.ivGoodsFrom.setImageResource(R.drawable.voucher_ribbon_expire);
            viewHolder.ivAngle.setImageResource(R.drawable.ticket_out_date_angle);
            viewHolder.tvFreezeText.setVisibility(View.GONE);
            viewHolder.tvFreezeReason.setVisibility(View.GONE);
            // Margins are 15dp left and 12dp bottom, converted to pixels for the device density;
            // the frozen branch uses 5dp at the bottom instead.
            params.setMargins(DensityUtil.dip2px(mContext, 15), 0, 0, DensityUtil.dip2px(mContext, 12));
            viewHolder.tvTicketValidTime.setLayoutParams(params);
            setTextColor(R.color.c_home_search_font, viewHolder.tvTitle, viewHolder.tvDollar, viewHolder.tvMoney, viewHolder.tvGoods, viewHolder.tvTicketContent, viewHolder.tvTicketValidTime);
        } else if (entity.getIs_frozen() == 1) {
            viewHolder.llTicketLayout.setBackgroundResource(R.drawable.coupon_card_frozen);
            viewHolder.ivGoodsIcon.setImageResource(R.drawable.voucher_badge_frozen);
            viewHolder.ivGoodsFrom.setImageResource(R.drawable.voucher_ribbon_frozen);
            viewHolder.ivAngle.setImageResource(R.drawable.ticket_freeze_angle);
            viewHolder.tvFreezeText.setVisibility(View.VISIBLE);
            // A null or empty reason hides the reason text, while the freeze label stays visible.
            if (TextUtils.isEmpty(entity.getFrozen_reason())) {
                viewHolder.tvFreezeReason.setVisibility(View.GONE);
            } else {
                viewHolder.tvFreezeReason.setVisibility(View.VISIBLE);
                viewHolder.tvFreezeReason.setText(entity.getFrozen_reason());
            }
            params.setMargins(DensityUtil.dip2px(mContext, 15), 0, 0, DensityUtil.dip2px(mContext, 5));
            viewHolder.tvTicketValidTime.setLayoutParams(params);
            setTextColor(R.color.c_mine_coupon_item_frozen_blue, viewHolder.tvTitle, viewHolder.tvDollar, viewHolder.tvMoney, viewHolder.tvGoods, viewHolder.tvTicketContent, viewHolder.tvTicketValidTime);
        } else {
            viewHolder.llTicketLayout.setBackgroundResource(R.drawable.xml_coupon_back_selector);
            viewHolder.ivGoodsIcon.setImageResource(R.drawable.voucher_badge);
            viewHolder.ivGoodsFrom.setImageResource(R.drawable.voucher_ribbon);
            viewHolder.ivAngle.setImageResource(R.drawable.hj_kitchen_detail_today_right);
            viewHolder.tvFreezeText.setVisibility(View.GONE);
            viewHolder.tvFreezeReason.setVisibility(View.GONE);
            params.setMargins(DensityUtil.dip2px(mContext, 15), 0, 0, DensityUtil.dip2px(mContext, 12));
            viewHolder.tvTicketValidTime.setLayoutParams(params);
            // Normal tickets use two colors: orange for the title and value, and a second color
            // for the content and validity, unlike the single color used by the other two states.
            setTextColor(R.color.orange, viewHolder.tvDollar, viewHolder.tvMoney, viewHolder.tvGoods, viewHolder.tvTitle);
            setTextColor(R.color.c_home_select_city_font, viewHolder.tvTicketContent, viewHolder.tvTicketValidTime);
        }
        // Runs for every state, so on the order page the corner image is hidden whichever drawable
        // was chosen above.
        viewHolder.ivAngle.setVisibility(isOrder ? View.GONE : View.VISIBLE);

        return convertView;
    }

    /**
     * Puts one rule tag per line, each followed by a newline, so tags [a, b] give "a\nb\n"; a null
     * or empty tag list gives an empty string.
     */
    private String getTicketContent(TicketEntity entity) {
        StringBuilder content = new StringBuilder();
        if (entity.getRule_tags() != null && entity.getRule_tags().size() > 0) {
            for (String tag : entity.getRule_tags()) {
                content.append(tag).append("\n");
            }
        }
        return content.toString();
    }

    static class ViewHolder {
        @Bind(R.id.tv_unusable_title)
        TextView tvUnusableTitle;
        @Bind(R.id.rl_unusable)
        RelativeLayout rlUnusable;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_ticket_content)
        TextView tvTicketContent;
        @Bind(R.id.tv_ticket_valid_time)
        TextView tvTicketValidTime;
        @Bind(R.id.tv_freeze_reason)
        TextView tvFreezeReason;
        @Bind(R.id.tv_freeze_text)
        TextView tvFreezeText;
        @Bind(R.id.ll_ticket_layout)
        LinearLayout llTicketLayout;

        @Bind(R.id.tv_dollar)
        TextView tvDollar;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.rl_ticket_money)
        RelativeLayout rlTicketMoney;

        @Bind(R.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @Bind(R.id.tv_goods)
        TextView tvGoods;
        @Bind(R.id.rl_ticket_goods)
        RelativeLayout rlTicketGoods;
        @Bind(R.id.iv_goods_from)
        ImageView ivGoodsFrom;
        @Bind(R.id.iv_angle)
        ImageView ivAngle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
