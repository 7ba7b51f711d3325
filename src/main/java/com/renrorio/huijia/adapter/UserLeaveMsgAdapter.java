/*
 * Shows a list of wish entries in a RecyclerView: each non-null element of the list becomes an
 * entry row, and each null element becomes a footer. getItemViewType picks the row kind from
 * whether the element is null. onCreateViewHolder inflates either a CommentViewHolder or one of
 * two footer holders, chosen by the isNoData flag, and onBindViewHolder fills an entry row from
 * its UserLeaveMsg.ListBean. The isLogin flag, shared by binding and click handling, decides how
 * the want-to-eat control looks. Tapping that control does not change the item; it posts an
 * EventBus event for a subscriber to handle.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.public_holder.NoDataItemHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterWriteLogoViewHolder;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.PriseLayout;
import com.renrorio.huijia.view.SmallBang;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserLeaveMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for entry rows; TYPE_FOOTER is used for every null element in mCommentItems.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Context mContext;
    /**
     * Held by reference from the constructor, so changes the caller makes to the list show up once
     * the adapter is notified; null elements mark footer positions.
     */
    private List<UserLeaveMsg.ListBean> mCommentItems;
    /**
     * Created once in the constructor and reused for the want animation on every row.
     */
    private SmallBang mSmallBang;
    /**
     * Read only when a footer holder is created, to pick the no-data placeholder over the logo
     * footer.
     */
    private boolean isNoData;


    /**
     * context must be an Activity, because both this constructor and the no-data footer cast it;
     * any other Context throws ClassCastException.
     */
    public UserLeaveMsgAdapter(Context context, List<UserLeaveMsg.ListBean> items,boolean login) {
        this.mContext = context;
        isLogin = login;
        mSmallBang = SmallBang.attach2Window((Activity) context);
        mCommentItems = items;

    }

    /**
     * Changed through setLogin; rows already on screen keep their old look until they are bound
     * again.
     */
    private boolean isLogin;

    @Override
    public int getItemViewType(int position) {
        // A null element is the only thing that yields TYPE_FOOTER, so a footer appears wherever
        // the list holds null.
        if (mCommentItems.get(position) == null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream, parent, false);
            holder = new CommentViewHolder(view);
        } else {
            // Both footer kinds share TYPE_FOOTER, and isNoData is read here when the holder is
            // created rather than when it is bound.
            holder = isNoData() ? NoDataItemHolder.newInstance((Activity) mContext, parent, R.drawable.grxy_none, "还没有发表美食心愿哦") :
                    FooterWriteLogoViewHolder.newInstance(mContext,parent);
        }
        return holder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever asked for.
        return mCommentItems == null ? 0 : mCommentItems.size();

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Footer holders have nothing to bind. Returning here also means item below is never null,
        // because only null elements get the footer view type.
        if(holder instanceof FooterWriteLogoViewHolder || holder instanceof NoDataItemHolder) return;
        final CommentViewHolder gHolder = (CommentViewHolder)holder;

        final UserLeaveMsg.ListBean item = mCommentItems.get(position);

        if (!TextUtils.isEmpty(item.avatar_url)) {
            ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, gHolder.mCivKitchenImage, ImageLoaderUtils.mCookHeaderSmallOptions);
        } else {
            gHolder.mCivKitchenImage.setImageResource(R.drawable.ic_cook_header_small);
        }

        if (!TextUtils.isEmpty(item.nickname)) {
            gHolder.mKitchenName.setText(item.nickname);
        } else {
            gHolder.mKitchenName.setText("");
        }
        if (!TextUtils.isEmpty(item.create_time)) {
            gHolder.mTime.setText(item.create_time + "发布");
        } else {
            gHolder.mTime.setText("");
        }

        // The name text is only set when present. The two visibility lines below hide the kitchen
        // block and the name when it is empty, so a recycled row's old text is never shown.
        if(!TextUtils.isEmpty(item.kitchen_name)){
            gHolder.mKitchenNameStr.setText(item.kitchen_name);
        }
        gHolder.mKitchenLayout.setVisibility(TextUtils.isEmpty(item.kitchen_name)?View.GONE:View.VISIBLE);
        gHolder.mKitchenNameStr.setVisibility(TextUtils.isEmpty(item.kitchen_name)? View.GONE:View.VISIBLE);

        if(!TextUtils.isEmpty(item.natice_place)){
            gHolder.mCookFrom.setText(item.natice_place);
        }
        gHolder.mCookFrom.setVisibility(TextUtils.isEmpty(item.natice_place)?View.GONE : View.VISIBLE);

        ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, gHolder.mKitchenIcon,ImageLoaderUtils.mCookHeaderSmallOptions);

        // Hidden at zero or below, and above 300 the count is capped: for example, 120 gives
        // 月售120单 and 450 gives 月售300+单.
        gHolder.mMonthSale.setVisibility(item.month_sale > 0 ? View.VISIBLE:View.GONE);
        gHolder.mMonthSale.setText("月售"+(item.month_sale > 300 ? "300+":item.month_sale+"")+"单");

        if(item.star > 0){

            gHolder.mKitchenStar.setVisibility(View.VISIBLE);
            // One decimal place: for example, a star of 4.56 shows 4.6分 and 4 shows 4.0分. A star
            // of zero or less hides the view.
            DecimalFormat df = new DecimalFormat("0.0");
            gHolder.mKitchenStar.setText(df.format(item.star)+"分");
        }else{
            gHolder.mKitchenStar.setVisibility(View.GONE);
        }


        // Always hidden in this list, whatever the item holds.
        gHolder.mStartMoney.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.expect_dish)) {
            gHolder.mDishName.setVisibility(View.VISIBLE);
            gHolder.mDishName.setText("#" + item.expect_dish);
        } else {
            gHolder.mDishName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.content)) {
            gHolder.mCommentContent.setText(item.content);
        } else {
            gHolder.mCommentContent.setText("  ");
        }

        // A null expect_users list and an empty one both hide the avatar pile.
        if (item.expect_users != null &&item.expect_users.size() > 0) {
            gHolder.mPileLayout.setVisibility(View.VISIBLE);
            gHolder.mPileLayout.setFlag(false);
            gHolder.mPileLayout.setUrls(item.expect_users);
            gHolder.mPileLayout.setSpWidth(20);
        } else {
            gHolder.mPileLayout.setVisibility(View.GONE);
        }
        // For example, a wanted_num of 5 shows 5个饭友也想吃.
        if (item.wanted_num > 0) {
            gHolder.mPileText.setVisibility(View.VISIBLE);
            gHolder.mPileText.setText(item.wanted_num + "个饭友也想吃");
        } else {
            gHolder.mPileText.setVisibility(View.GONE);
        }
        // The hint shows only for a logged-in viewer and an item whose level is 0.
        gHolder.mEatNumHint.setVisibility(item.level == 0 && isLogin ? View.VISIBLE : View.GONE);
        // When logged out, the control always shows the not-yet-wanted text and icon and ignores
        // is_wanted. When logged in, an is_wanted of 0 means not yet wanted, and any other value
        // means wanted.
        if(isLogin){
            if(item.is_wanted == 0){

                gHolder.mMeto.setText("也想吃");
                gHolder.mMetoImg.setImageResource(R.drawable.heart);
            }else{

                gHolder.mMeto.setText("已想吃");
                gHolder.mMetoImg.setImageResource(R.drawable.heart_copy);
            }
        }else{
            gHolder.mMeto.setText("也想吃");
            gHolder.mMetoImg.setImageResource(R.drawable.heart);
        }
        // Only the first child is shown as the kitchen's reply, with its time wrapped as 家厨…回复.
        if(item.children != null && item.children.size() > 0){

            gHolder.mKitchenReplyLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.children.get(0).content)) {
                gHolder.mKitchenReplyContent.setText(item.children.get(0).content);
            } else {
                gHolder.mKitchenReplyContent.setText("");
            }
            if (!TextUtils.isEmpty(item.children.get(0).create_time)) {
                gHolder.mReplyTime.setText("家厨"+item.children.get(0).create_time+"回复");
            } else {
                gHolder.mReplyTime.setText("");
            }
        }else{
            gHolder.mKitchenReplyLayout.setVisibility(View.GONE);

        }
        // When logged in, an item with is_self 1 hides both the want control and the self layout;
        // when logged out, both always show.
        if (isLogin) {
            if(item.is_self == 1){
                gHolder.mMetoLayout.setVisibility(View.GONE);
                gHolder.mSelfLayout.setVisibility(View.GONE);
            }else{
                gHolder.mMetoLayout.setVisibility(View.VISIBLE);
                gHolder.mSelfLayout.setVisibility(View.VISIBLE);
            }

        }else{
            gHolder.mMetoLayout.setVisibility(View.VISIBLE);
            gHolder.mSelfLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind, so they capture this bind's item and position
        // rather than those of an earlier item the recycled row showed.
        gHolder.mDishName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("SearchText",  item.expect_dish);
                mContext.startActivity(intent);
            }
        });
        gHolder.mMetoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The burst plays only when logged in and the item is not yet wanted. The event is
                // posted in every case, carrying the current is_wanted, message_id and the
                // position from bind time. is_wanted is not changed here, so the subscriber must
                // update the item and refresh the row.
                if(isLogin() && item.is_wanted == 0){

                    mSmallBang.bang(gHolder.mMetoImg,50,null);
                }
                EventBus.getDefault().post(new EventEntity("my_update_wanted_state",item.is_wanted,item.message_id,position));
            }
        });
        gHolder.mKitchenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same check as the one that sets mKitchenLayout's visibility, so navigation by
                // kitchen_id only happens when a kitchen name was shown.
                if(!TextUtils.isEmpty(item.kitchen_name)){

                    NavigateManager.gotoKitchenDetailV2Activity(mContext,item.kitchen_id);
                }
            }
        });

    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Only stores the flag; rows pick it up when they are rebound.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isNoData() {
        return isNoData;
    }

    /**
     * Affects only footer holders created after the call.
     */
    public void setNoData(boolean noData) {
        isNoData = noData;
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_kitchen_image)
        CircularImageView mCivKitchenImage;
        @Bind(R.id.tv_kitchen_name)
        HJTextView mKitchenName;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout mKitchenInfo;
        @Bind(R.id.tv_dish_name)
        TextView mDishName;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.pile_layout)
        PriseLayout mPileLayout;
        @Bind(R.id.tv_pile_text)
        TextView mPileText;
        @Bind(R.id.tv_meto)
        TextView mMeto;
        @Bind(R.id.meto_img)
        ImageView mMetoImg;
        @Bind(R.id.kitchen_reply_layout)
        LinearLayout mKitchenReplyLayout;
        @Bind(R.id.reply_time)
        TextView mReplyTime;
        @Bind(R.id.kitchen_reply_content)
        TextView mKitchenReplyContent;
        @Bind(R.id.meto_layout)
        LinearLayout mMetoLayout;
        @Bind(R.id.tv_eat_num)
        TextView mEatNumHint;
        @Bind(R.id.self_layout)
        LinearLayout mSelfLayout;
        @Bind(R.id.kitchen_icon)
        CircularImageView mKitchenIcon;
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenNameStr;
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;


        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
