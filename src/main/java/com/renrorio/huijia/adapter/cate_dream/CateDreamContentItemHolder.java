/*
 * Shows one user message about a dish they want to eat as a RecyclerView row: the poster, the
 * dish, who else wants it, an optional kitchen reply and a kitchen card. newInstance inflates the
 * row and hands it to the constructor, which binds the annotated fields and attaches SmallBang to
 * the activity. refreshData runs on each binding; it resets every view from a
 * UserLeaveMsg.ListBean and reinstalls the click listeners. A click either navigates through
 * NavigateManager or an Intent, or posts an EventBus event; the holder never edits the item
 * itself.
 */
package com.renrorio.huijia.adapter.cate_dream;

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
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.PriseLayout;
import com.renrorio.huijia.view.SmallBang;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class CateDreamContentItemHolder extends RecyclerView.ViewHolder {

    //用户头像
    @Bind(R.id.civ_kitchen_image)
    CircularImageView mCivKitchenImage;
    //用户名称
    @Bind(R.id.tv_kitchen_name)
    TextView mKitchenName;
    @Bind(R.id.tv_time)
    TextView mTime;

    @Bind(R.id.rl_kitchen_info)
    RelativeLayout mKitchenInfo;

    @Bind(R.id.tv_dish_name)
    TextView mDishName;
    @Bind(R.id.tv_comment_content)
    TextView mCommentContent;

    //想吃的人
    @Bind(R.id.pile_layout)
    PriseLayout mPileLayout;
    //*个饭友也想吃
    @Bind(R.id.tv_pile_text)
    TextView mPileText;
    //也想吃
    @Bind(R.id.tv_meto)
    TextView mMeto;
    //赞
    @Bind(R.id.meto_img)
    ImageView mMetoImg;
    //厨房评论
    @Bind(R.id.kitchen_reply_layout)
    LinearLayout mKitchenReplyLayout;
    @Bind(R.id.reply_time)
    TextView mReplyTime;
    @Bind(R.id.kitchen_reply_content)
    TextView mKitchenReplyContent;
    //想吃按钮
    @Bind(R.id.meto_layout)
    LinearLayout mMetoLayout;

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

    private SmallBang mSmallBang;
    private Context mContext;

    /**
     * The constructor is private so rows are built through newInstance, which always passes an
     * Activity. The cast for SmallBang relies on that, and a plain Context would throw
     * ClassCastException.
     */
    private CateDreamContentItemHolder(View itemView, Context context) {
        super(itemView);
        // Fills the @Bind fields through the generated binder. It throws if the layout lacks any
        // bound id, so item_dream must keep all of them.
        ButterKnife.bind(this, itemView);
        mSmallBang = SmallBang.attach2Window((Activity) context);
        mContext = context;
    }

    public static CateDreamContentItemHolder newInstance(Activity activity, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent only supplies
        // the root's layout params.
        View cookView = LayoutInflater.from(activity).inflate(R.layout.item_dream, parent, false);
        return new CateDreamContentItemHolder(cookView, activity);
    }

    /**
     * Holders are recycled, so every view that can change is set in both branches. The two texts
     * set only when present (kitchen name, native place) are hidden when empty, so stale text
     * never shows. The listeners below capture position and isLogin as they were at this bind.
     */
    public void refreshData(final UserLeaveMsg.ListBean item, final int position, final boolean isLogin) {
        if (!TextUtils.isEmpty(item.avatar_url)) {
            ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, mCivKitchenImage, ImageLoaderUtils.mCookHeaderSmallOptions);
        } else {
            mCivKitchenImage.setImageResource(R.drawable.ic_cook_header_small);
        }
        if (!TextUtils.isEmpty(item.nickname)) {
            mKitchenName.setText(item.nickname);
        } else {
            mKitchenName.setText("");
        }
        if (!TextUtils.isEmpty(item.create_time)) {
            mTime.setText(item.create_time + "发布");
        } else {
            mTime.setText("");
        }
        if (!TextUtils.isEmpty(item.kitchen_name)) {
            mKitchenNameStr.setText(item.kitchen_name);
        }
        // The kitchen card and its name both depend on kitchen_name, so an item without a kitchen
        // shows neither.
        mKitchenLayout.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
        mKitchenNameStr.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.natice_place)) {
            mCookFrom.setText(item.natice_place);
        }
        mCookFrom.setVisibility(TextUtils.isEmpty(item.natice_place) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.kitchen_image_url)) {
            ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
        } else {
            mKitchenIcon.setImageResource(R.drawable.ic_cook_header_small);
        }

        // The count shows only when it is positive, and the text caps at 300. For example, 450
        // gives 月售300+单 and 120 gives 月售120单.
        mMonthSale.setVisibility(item.month_sale > 0 ? View.VISIBLE : View.GONE);
        mMonthSale.setText("月售" + (item.month_sale > 300 ? "300+" : item.month_sale + "") + "单");
        if (item.star > 0) {
            mKitchenStar.setVisibility(View.VISIBLE);
            // The score always has one decimal place, for example a star of 4 shows as 4.0分.
            DecimalFormat df = new DecimalFormat("0.0");
            mKitchenStar.setText(df.format(item.star) + "分");
        } else {
            mKitchenStar.setVisibility(View.GONE);
        }
        // This view is hidden on every bind; no field of the item fills it.
        mStartMoney.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.expect_dish)) {
            mDishName.setVisibility(View.VISIBLE);
            mDishName.setText("#" + item.expect_dish);
        } else {
            mDishName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.content)) {
            mCommentContent.setText(item.content);
        } else {
            mCommentContent.setText("");
        }
        // A null or empty list hides the row of faces. The count text below is checked separately
        // against wanted_num.
        if (item.expect_users != null && item.expect_users.size() > 0) {
            mPileLayout.setVisibility(View.VISIBLE);
            mPileLayout.setFlag(false);
            mPileLayout.setUrls(item.expect_users);
            mPileLayout.setSpWidth(20);
        } else {
            mPileLayout.setVisibility(View.GONE);
        }

        if (item.wanted_num > 0) {
            mPileText.setVisibility(View.VISIBLE);
            mPileText.setText(item.wanted_num + "个饭友也想吃");
        } else {
            mPileText.setVisibility(View.GONE);
        }

        // Only 0 counts as not wanted yet; any other value shows the filled heart and 已想吃.
        if (item.is_wanted == 0) {
            mMeto.setText("也想吃");
            mMetoImg.setImageResource(R.drawable.heart);
        } else {
            mMeto.setText("已想吃");
            mMetoImg.setImageResource(R.drawable.heart_copy);
        }
        // Only the first child is shown, as the kitchen's reply.
        if (item.children != null && item.children.size() > 0) {
            mKitchenReplyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.children.get(0).content)) {
                mKitchenReplyContent.setText(item.children.get(0).content);
            } else {
                mKitchenReplyContent.setText("");
            }
            if (!TextUtils.isEmpty(item.children.get(0).create_time)) {
                mReplyTime.setText("家厨" + item.children.get(0).create_time + "回复");
            } else {
                mReplyTime.setText("");
            }
        } else {
            mKitchenReplyLayout.setVisibility(View.GONE);
        }
        // A value of 1 hides the button, so users get no want button on their own message.
        if (item.is_self == 1) {
            mMetoLayout.setVisibility(View.GONE);
        } else {
            mMetoLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind so they use the current item. user_id is text and
        // goes through Integer.parseInt only when tapped, so a non-numeric id throws
        // NumberFormatException at click time.
        mCivKitchenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before handling it. Each listener in
                // this method starts with the same call.
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, Integer.parseInt(item.user_id));
            }
        });

        mDishName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SearchActivity.class);
                // SearchActivity receives the dish text without the leading # under the SearchText
                // key.
                intent.putExtra("SearchText", item.expect_dish);
                mContext.startActivity(intent);
            }
        });

        mMetoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The burst plays only for a logged-in user who has not wanted the dish yet, but
                // the event below is posted either way.
                if (isLogin && item.is_wanted == 0) {
                    mSmallBang.bang(mMetoImg, 50, null);
                }
                // The event carries the is_wanted value, message id and adapter position captured
                // at bind time. The heart and its text here change only when refreshData runs
                // again with updated data.
                EventBus.getDefault().post(new EventEntity("details_update_wanted_state", item.is_wanted, item.message_id, position));
            }
        });

        // Tapping the poster's name opens the same page as tapping the avatar.
        mKitchenName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, Integer.parseInt(item.user_id));
            }
        });
        mKitchenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // This repeats the rule from refreshData, since the layout is already hidden when
                // there is no kitchen name. kitchen_id is passed on as it is.
                if (!TextUtils.isEmpty(item.kitchen_name)) {
                    NavigateManager.gotoKitchenDetailV2Activity(mContext, item.kitchen_id);
                }
            }
        });
    }
}
