/*
 * Builds the food-wish header at the top of a ListView and renders up to five user wish posts into
 * it as cards. getView inflates the header, binds its views and adds it to the list.
 * dealWithTheView then fills mFlowLayout from a list of UserLeaveMsg.ListBean, or shows the
 * empty-state image and text when the list is null or empty. A tap on a card's want-to-eat area
 * posts an update_wanted_state event, and updateState applies a Wanted result to the stored list
 * and re-renders every card. The header's own buttons post type_goto_catedream and open further
 * screens.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.model.UserLeaveMsgResponse;
import com.renrorio.huijia.model.Wanted;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.PriseLayout;
import com.renrorio.huijia.view.SmallBang;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mInflate and mContext are not declared here; they are inherited from HeaderViewFindInterface.
 */
public class HeaderDreamCard extends HeaderViewFindInterface<UserLeaveMsgResponse> {
    @Bind(R.id.view_placeholder_top)
    View mViewPlaceholderTop;
    @Bind(R.id.tv_itemtitle)
    HJTextView mItemTitle;
    @Bind(R.id.tv_refresh)
    HJTextView mRefresh;
    @Bind(R.id.view_placeholder_bottom)
    View mViewPlaceholderBottom;
    @Bind(R.id.flowLayout)
    LinearLayout mFlowLayout;
    @Bind(R.id.no_dish_list_img)
    ImageView mNoDishListImg;
    @Bind(R.id.release_btn)
    TextView mReleaseBtn;
    @Bind(R.id.no_dish_img_layout)
    LinearLayout mNoDishImgLayout;
    @Bind(R.id.no_dish_list_text)
    TextView mNoDishListText;
    @Bind(R.id.no_dish_list_line)
    View mNoDishListLine;
    /**
     * Particle effect attached to the activity window in getView; it stays null until then, so the
     * want-to-eat click handler depends on getView having run.
     */
    private SmallBang mSmallBang;
    private Activity mActivity;
    //美食心愿的url
    private String gourmetWishUrl;
    /**
     * Holds the last non-empty list passed to dealWithTheView; updateState changes its entries in
     * place and indexes it by position.
     */
    private List<UserLeaveMsg.ListBean> mListBeen;

    public HeaderDreamCard(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    protected void getView(UserLeaveMsgResponse findHeaderInfo, ListView listView) {
        // The parent listView supplies the layout params while attachToRoot is false; the header
        // is attached only by addHeaderView below.
        @SuppressLint("InflateParams") View view = mInflate.inflate(R.layout.header_find_module_dream_view, listView, false);
        // Binding must come before any use of the @Bind fields, including by dealWithTheView.
        ButterKnife.bind(this, view);
        mSmallBang = SmallBang.attach2Window(mActivity);
        initFont();
        listView.addHeaderView(view);

    }

    private void initFont() {
    }

    /**
     * 处理视图
     *
     * @param url      获取美食心愿的地址
     * @param listBean 获取的UserMSgBean
     */
    public void dealWithTheView(String url, final List<UserLeaveMsg.ListBean> listBean, final boolean isLogin) {
        // A null or empty url leaves the stored gourmetWishUrl in place, so updateState can pass
        // the stored value back without erasing it.
        if (!TextUtils.isEmpty(url)) {
            gourmetWishUrl = url;
        }
        // Only a non-empty list replaces mListBeen; removeAllViews then drops the old cards so a
        // re-render does not append duplicates.
        if (listBean != null && listBean.size() > 0) {
            mListBeen = listBean;
            mNoDishListImg.setVisibility(View.GONE);
            mNoDishListLine.setVisibility(View.GONE);
            mNoDishListText.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.VISIBLE);
            mFlowLayout.removeAllViews();
            // The release button shows only when there are at least five posts: a list of 3 hides
            // it, a list of 7 shows it.
            mReleaseBtn.setVisibility(listBean.size() < 5 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < listBean.size(); i++) {
                final int positon = i;
                final UserLeaveMsg.ListBean item = listBean.get(i);
                // Only indices 0 to 4 become cards, and returning ends the whole method since
                // nothing follows the loop; with 7 posts, five cards are added and the last two
                // are skipped.
                if (i >= 5) {
                    return;
                }
                // Inflating with a null parent drops the card root's layout params; the holder
                // binds the card's views before any of them are set.
                @SuppressLint("InflateParams") View childView = LayoutInflater.from(mContext).inflate(R.layout.item_dream, null);
                final CommentViewHolder gHolder = new CommentViewHolder(childView);
                //设置头像
                ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, gHolder.mCivKitchenImage, ImageLoaderUtils.mCookHeaderSmallOptions);
                //设置姓名
                if (!TextUtils.isEmpty(item.nickname)) {
                    gHolder.mKitchenName.setText(item.nickname);
                }
                //设置发布时间
                if (!TextUtils.isEmpty(item.create_time)) {
                    gHolder.mTime.setText(item.create_time + "发布");
                }
                //设置厨房名称
                if (!TextUtils.isEmpty(item.kitchen_name)) {
                    gHolder.mKitchenNameStr.setText(item.kitchen_name);
                }
                //设置厨房的显示影藏
                gHolder.mKitchenLayout.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
                gHolder.mKitchenNameStr.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
                //设置我的故乡
                if (!TextUtils.isEmpty(item.natice_place)) {
                    gHolder.mCookFrom.setText(item.natice_place);
                }
                //故乡显示影藏
                gHolder.mCookFrom.setVisibility(TextUtils.isEmpty(item.natice_place) ? View.GONE : View.VISIBLE);
                //设置厨房头像
                ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, gHolder.mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
                //设置月售
                gHolder.mMonthSale.setVisibility(item.month_sale > 0 ? View.VISIBLE : View.GONE);
                // Counts above 300 are capped: 120 gives 月售120单 and 450 gives 月售300+单; the text is
                // still set when month_sale is 0, but the view is hidden then.
                gHolder.mMonthSale.setText("月售" + (item.month_sale > 300 ? "300+" : item.month_sale) + "单");
                //设置厨房评星
                if (item.star > 0) {
                    gHolder.mKitchenStar.setVisibility(View.VISIBLE);
                    // The pattern 0.0 keeps exactly one decimal, so a star of 4.67 reads 4.7分 and
                    // 5 reads 5.0分.
                    DecimalFormat df = new DecimalFormat("0.0");
                    gHolder.mKitchenStar.setText(df.format(item.star) + "分");
                } else {
                    gHolder.mKitchenStar.setVisibility(View.GONE);
                }
                gHolder.mStartMoney.setVisibility(View.GONE);
                //设置想吃的菜
                if (!TextUtils.isEmpty(item.expect_dish)) {
                    gHolder.mDishName.setVisibility(View.VISIBLE);
                    gHolder.mDishName.setText("#" + item.expect_dish);
                } else {
                    gHolder.mDishName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.content)) {
                    gHolder.mCommentContent.setText(item.content);
                }
                //设置投票人头像
                if (item.expect_users != null && item.expect_users.size() > 0) {
                    gHolder.mPileLayout.setVisibility(View.VISIBLE);
                    gHolder.mPileLayout.setFlag(false);
                    gHolder.mPileLayout.setUrls(item.expect_users);
                    gHolder.mPileLayout.setSpWidth(20);
                } else {
                    gHolder.mPileLayout.setVisibility(View.GONE);
                }
                //设置投票人数
                if (item.wanted_num > 0) {
                    gHolder.mPileText.setVisibility(View.VISIBLE);
                    gHolder.mPileText.setText(item.wanted_num + "个饭友也想吃");
                } else {
                    gHolder.mPileText.setVisibility(View.GONE);
                }
                //判断是否登录
                if (isLogin) {
                    if (item.is_wanted == 0) {
                        gHolder.mMeto.setText("也想吃");
                        gHolder.mMetoImg.setImageResource(R.drawable.heart);
                    } else {
                        gHolder.mMeto.setText("已想吃");
                        gHolder.mMetoImg.setImageResource(R.drawable.heart_copy);
                    }
                } else {
                    gHolder.mMeto.setText("也想吃");
                    gHolder.mMetoImg.setImageResource(R.drawable.heart);
                }
                //处理回复内容
                if (item.children != null && item.children.size() > 0) {
                    gHolder.mKitchenReplyLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.children.get(0).content)) {
                        gHolder.mKitchenReplyContent.setText(item.children.get(0).content);
                    }
                    if (!TextUtils.isEmpty(item.children.get(0).create_time)) {
                        gHolder.mReplyTime.setText("家厨" + item.children.get(0).create_time + "回复");
                    }
                } else {
                    gHolder.mKitchenReplyLayout.setVisibility(View.GONE);
                }
                //判断是否是自己发的单子
                if (item.is_self == 1) {
                    gHolder.mMetoLayout.setVisibility(View.GONE);
                } else {
                    gHolder.mMetoLayout.setVisibility(View.VISIBLE);
                }
                //进入搜索界面
                gHolder.mDishName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The wished dish goes to SearchActivity under the extra key SearchText;
                        // the dish label is hidden when expect_dish is empty.
                        Intent intent = new Intent(mActivity, SearchActivity.class);
                        intent.putExtra("SearchText", item.expect_dish);
                        mActivity.startActivity(intent);
                    }
                });
                gHolder.mMetoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The burst plays only for a logged-in user adding a wish. The event is
                        // posted in every case with the current is_wanted, message_id and positon,
                        // the card's index in listBean, which is the same index space updateState
                        // reads from mListBeen. The card itself changes only when updateState
                        // re-renders.
                        if (isLogin && item.is_wanted == 0) {
                            mSmallBang.bang(gHolder.mMetoImg, 50.0F, null);
                        }
                        EventBus.getDefault().post(new EventEntity("update_wanted_state", item.is_wanted, item.message_id, positon));
                    }
                });
                //进入个人馋单界面
                gHolder.mCivKitchenImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // user_id is a String and must parse as an int, otherwise parseInt throws
                        // NumberFormatException on the tap.
                        NavigateManager.gotoUserCommentActivity(mContext, Integer.parseInt(item.user_id));
                    }
                });
                //进入个人馋单界面
                gHolder.mKitchenName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        NavigateManager.gotoUserCommentActivity(mContext, Integer.parseInt(item.user_id));
                    }
                });
                //进入厨房详情界面
                gHolder.mKitchenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Repeats the kitchen_name check, so only posts that have a kitchen open
                        // the kitchen detail screen.
                        if (!TextUtils.isEmpty(item.kitchen_name)) {
                            NavigateManager.gotoKitchenDetailV2Activity(mContext, item.kitchen_id);
                        }

                    }
                });
                mFlowLayout.addView(childView);
            }
        } else {
            // Null or empty input: hide the cards and the release button and show the empty-state
            // image, text and line; mListBeen keeps its previous list.
            mFlowLayout.setVisibility(View.GONE);
            mReleaseBtn.setVisibility(View.GONE);
            mNoDishListImg.setVisibility(View.VISIBLE);
            mNoDishListText.setVisibility(View.VISIBLE);
            mNoDishListLine.setVisibility(View.VISIBLE);
        }
    }

    //更多点击事件
    @OnClick(R.id.tv_refresh)
    public void onRefreshClick() {
        // The event is posted before navigation, and the web page opens only once dealWithTheView
        // has stored a non-empty URL.
        EventBus.getDefault().post(new EventEntity("type_goto_catedream"));
        if (!TextUtils.isEmpty(gourmetWishUrl)) {
            NavigateManager.gotoHtmlActivity(mActivity, gourmetWishUrl);
        }
    }

    @OnClick(R.id.release_btn)
    public void onReleaseBtnClick() {
        // Posts the same event as onRefreshClick but always opens the native wish screen, with no
        // URL needed.
        EventBus.getDefault().post(new EventEntity("type_goto_catedream"));
        NavigateManager.gotoCateDreamActivity(mActivity);
    }

    /**
     * 更新itemView视图
     *
     * @param wanted 想吃操作返回的实体类
     */
    public void updateState(Wanted wanted, final int position, boolean isLogin, int iswand) {
        // A position of -1 means there is no card to update, and the call does nothing. Otherwise
        // mListBeen must be non-null, so dealWithTheView must already have stored a non-empty
        // list, and position must be a valid index in it.
        if (position != -1) {
            final UserLeaveMsg.ListBean item = mListBeen.get(position);
            item.is_wanted = iswand;
            //取消想吃需要处理投票人头像和投票人数
            if (iswand != 1) {
                // Removing a wish drops the first voter whose avatar_url equals the returned one,
                // and the count goes down even if no avatar matched. For example, wanted_num 3
                // with avatars [A, B] becomes [A] and 2 when B is removed.
                for (int i = 0; item.expect_users != null && i < item.expect_users.size(); i++) {
                    if (item.expect_users.get(i).avatar_url.equals(wanted.data.avatar_url)) {
                        item.expect_users.remove(i);
                        break;
                    }
                }
                item.wanted_num--;
            } else {
                UserLeaveMsg.ImageBean avatar_url = new UserLeaveMsg.ImageBean();
                avatar_url.avatar_url = wanted.data.avatar_url;
                if (item.expect_users == null) {
                    item.expect_users = new ArrayList<>();
                }
                // Adding a wish puts the returned avatar at the front of the pile, so the newest
                // voter shows first, and raises wanted_num by one.
                item.expect_users.add(0, avatar_url);
                item.wanted_num++;
            }
            // Re-rendering rebuilds every card from mListBeen rather than patching one card, so it
            // also applies the login flag passed here.
            dealWithTheView(gourmetWishUrl, mListBeen, isLogin);
        }
    }

    /**
     * Holds one card's views; although it extends RecyclerView.ViewHolder, cards are added
     * straight to mFlowLayout, and each render creates a new holder for each card.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        //姓名
        @Bind(R.id.tv_kitchen_name)
        HJTextView mKitchenName;
        //时间
        @Bind(R.id.tv_time)
        TextView mTime;
        //头像
        @Bind(R.id.civ_kitchen_image)
        CircularImageView mCivKitchenImage;
        //评论Item
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout mKitchenInfo;
        //想吃的菜
        @Bind(R.id.tv_dish_name)
        TextView mDishName;
        //评论内容
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        //投票人物列表
        @Bind(R.id.pile_layout)
        PriseLayout mPileLayout;
        //投票人数
        @Bind(R.id.tv_pile_text)
        TextView mPileText;
        //投票的文字显示
        @Bind(R.id.tv_meto)
        TextView mMeto;
        //投票的图片
        @Bind(R.id.meto_img)
        ImageView mMetoImg;
        //厨房回复的界面
        @Bind(R.id.kitchen_reply_layout)
        LinearLayout mKitchenReplyLayout;
        //也想吃的布局
        @Bind(R.id.meto_layout)
        LinearLayout mMetoLayout;
        //回复时间
        @Bind(R.id.reply_time)
        TextView mReplyTime;
        //回复内容
        @Bind(R.id.kitchen_reply_content)
        TextView mKitchenReplyContent;
        //厨房头像
        @Bind(R.id.kitchen_icon)
        CircularImageView mKitchenIcon;
        //厨房名称
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenNameStr;
        //厨房故乡
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;
        //月售
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;
        //厨房评星
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;
        //起送价格
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;
        //厨房的布局
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;

        /**
         * Binding in the constructor means every field is ready as soon as dealWithTheView creates
         * the holder.
         */
        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
