/*
 * Binds the views of OrderCommentActivity's layout to its fields and later clears them. bind looks
 * up each view id in the given source through ButterKnife's Finder, casts the view to the field's
 * declared type and stores it on the target. unbind nulls the same 48 fields. bind must run after
 * the layout is inflated and before any code reads these fields; OrderCommentActivity calls
 * ButterKnife.bind(this) right after setContentView and before its init and initListener.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.ObservableScrollView;
import com.renrorio.huijia.view.OrderCommentStar;

/**
 * The type bound lets T be OrderCommentActivity or a subclass. The class sits in the activity's
 * package because the bound fields carry no access modifier and can only be written from that
 * package.
 */
public class OrderCommentActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all 48 fields in layout order. Each pair of calls first finds the view, which must exist
   * in source, and then casts it. The quoted field text only feeds error messages. A missing id or
   * a view of another type stops binding with an exception that names the field, and every field
   * after it stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // into castView.
    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
    target.civImg = (CircularImageView) finder.castView(view, R.id.civ_img, "field 'civImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
    target.tvSendType = (TextView) finder.castView(view, R.id.tv_send_type, "field 'tvSendType'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.rl_kitchen_bar, "field 'rlKitchenBar'");
    target.rlKitchenBar = (RelativeLayout) finder.castView(view, R.id.rl_kitchen_bar, "field 'rlKitchenBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_who, "field 'tvSendWho'");
    target.tvSendWho = (TextView) finder.castView(view, R.id.tv_send_who, "field 'tvSendWho'");
    // Every id here is required, including all five ivStar ids, so dropping any one of them from
    // the layout breaks binding for the whole screen.
    view = (View) finder.findRequiredView(source, R.id.iv_star1, "field 'ivStar1'");
    target.ivStar1 = (ImageView) finder.castView(view, R.id.iv_star1, "field 'ivStar1'");
    view = (View) finder.findRequiredView(source, R.id.iv_star2, "field 'ivStar2'");
    target.ivStar2 = (ImageView) finder.castView(view, R.id.iv_star2, "field 'ivStar2'");
    view = (View) finder.findRequiredView(source, R.id.iv_star3, "field 'ivStar3'");
    target.ivStar3 = (ImageView) finder.castView(view, R.id.iv_star3, "field 'ivStar3'");
    view = (View) finder.findRequiredView(source, R.id.iv_star4, "field 'ivStar4'");
    target.ivStar4 = (ImageView) finder.castView(view, R.id.iv_star4, "field 'ivStar4'");
    view = (View) finder.findRequiredView(source, R.id.iv_star5, "field 'ivStar5'");
    target.ivStar5 = (ImageView) finder.castView(view, R.id.iv_star5, "field 'ivStar5'");
    view = (View) finder.findRequiredView(source, R.id.ll_send_star, "field 'llSendStar'");
    // llSendStar is cast to the custom OrderCommentStar. The activity attaches its star listener
    // to it and stores the delivery tag list on it with setTag.
    target.llSendStar = (OrderCommentStar) finder.castView(view, R.id.ll_send_star, "field 'llSendStar'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment'");
    target.tvSendComment = (TextView) finder.castView(view, R.id.tv_send_comment, "field 'tvSendComment'");
    // The five delivery-time TextViews take their text and tag from the order's time list. The
    // activity's click handling treats them as a single-choice group.
    view = (View) finder.findRequiredView(source, R.id.tv_send_time1, "field 'tvSendTime1'");
    target.tvSendTime1 = (TextView) finder.castView(view, R.id.tv_send_time1, "field 'tvSendTime1'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_time2, "field 'tvSendTime2'");
    target.tvSendTime2 = (TextView) finder.castView(view, R.id.tv_send_time2, "field 'tvSendTime2'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_time3, "field 'tvSendTime3'");
    target.tvSendTime3 = (TextView) finder.castView(view, R.id.tv_send_time3, "field 'tvSendTime3'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_time4, "field 'tvSendTime4'");
    target.tvSendTime4 = (TextView) finder.castView(view, R.id.tv_send_time4, "field 'tvSendTime4'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_time5, "field 'tvSendTime5'");
    target.tvSendTime5 = (TextView) finder.castView(view, R.id.tv_send_time5, "field 'tvSendTime5'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    // pbLoading and llContent, bound just above, swap visibility once the rating data has loaded:
    // the spinner hides and the content shows.
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = (View) finder.findRequiredView(source, R.id.rl_send_content, "field 'rlSendContent'");
    target.rlSendContent = (RelativeLayout) finder.castView(view, R.id.rl_send_content, "field 'rlSendContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_food_title, "field 'tvFoodTitle'");
    target.tvFoodTitle = (TextView) finder.castView(view, R.id.tv_food_title, "field 'tvFoodTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_food_star, "field 'llFoodStar'");
    // llFoodStar is the food-rating counterpart of llSendStar; its tag holds the order tag list
    // that the activity filters by star.
    target.llFoodStar = (OrderCommentStar) finder.castView(view, R.id.ll_food_star, "field 'llFoodStar'");
    view = (View) finder.findRequiredView(source, R.id.tv_food_comment, "field 'tvFoodComment'");
    target.tvFoodComment = (TextView) finder.castView(view, R.id.tv_food_comment, "field 'tvFoodComment'");
    view = (View) finder.findRequiredView(source, R.id.gv_food_tag, "field 'gvFoodTag'");
    target.gvFoodTag = (GridView) finder.castView(view, R.id.gv_food_tag, "field 'gvFoodTag'");
    view = (View) finder.findRequiredView(source, R.id.rl_food_content, "field 'rlFoodContent'");
    target.rlFoodContent = (RelativeLayout) finder.castView(view, R.id.rl_food_content, "field 'rlFoodContent'");
    view = (View) finder.findRequiredView(source, R.id.sv_scroll, "field 'svScroll'");
    // svScroll is cast to ObservableScrollView so the activity can register a scroll listener and
    // hand the view to the tag animation.
    target.svScroll = (ObservableScrollView) finder.castView(view, R.id.sv_scroll, "field 'svScroll'");
    view = (View) finder.findRequiredView(source, R.id.ll_food_content_tags, "field 'llFoodContentTags'");
    target.llFoodContentTags = (LinearLayout) finder.castView(view, R.id.ll_food_content_tags, "field 'llFoodContentTags'");
    // etText and tvTextCount, bound below, form the free-text box and its character counter.
    view = (View) finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = (EditText) finder.castView(view, R.id.et_text, "field 'etText'");
    // llPic holds one inflated row per picked photo, and ivAddPic is hidden once four entries
    // exist.
    view = (View) finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.llPic = (LinearLayout) finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view = (View) finder.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic'");
    target.ivAddPic = (ImageView) finder.castView(view, R.id.iv_add_pic, "field 'ivAddPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
    target.tvTextCount = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = (View) finder.findRequiredView(source, R.id.gv_send_tag, "field 'gvSendTag'");
    target.gvSendTag = (GridView) finder.castView(view, R.id.gv_send_tag, "field 'gvSendTag'");
    view = (View) finder.findRequiredView(source, R.id.ll_send_tags, "field 'llSendTags'");
    target.llSendTags = (LinearLayout) finder.castView(view, R.id.ll_send_tags, "field 'llSendTags'");
    view = (View) finder.findRequiredView(source, R.id.ll_tag_group, "field 'llTagGroup'");
    target.llTagGroup = (LinearLayout) finder.castView(view, R.id.ll_tag_group, "field 'llTagGroup'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // emptyLayout is cast to EmptyLayout so the activity can set an error type on it when loading
    // fails.
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_food_title, "field 'llFoodTitle'");
    target.llFoodTitle = (LinearLayout) finder.castView(view, R.id.ll_food_title, "field 'llFoodTitle'");
    view = (View) finder.findRequiredView(source, R.id.ll_dish_container, "field 'llDishContainer'");
    target.llDishContainer = (LinearLayout) finder.castView(view, R.id.ll_dish_container, "field 'llDishContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_collect_checkbox, "field 'ivCollectCheckbox'");
    target.ivCollectCheckbox = (ImageView) finder.castView(view, R.id.iv_collect_checkbox, "field 'ivCollectCheckbox'");
    view = (View) finder.findRequiredView(source, R.id.tv_collect_checkbox, "field 'tvCollectCheckbox'");
    target.tvCollectCheckbox = (TextView) finder.castView(view, R.id.tv_collect_checkbox, "field 'tvCollectCheckbox'");
    view = (View) finder.findRequiredView(source, R.id.iv_checkbox_tip, "field 'ivCheckboxTip'");
    target.ivCheckboxTip = (ImageView) finder.castView(view, R.id.iv_checkbox_tip, "field 'ivCheckboxTip'");
    // The activity reads and toggles the selected state of llCollectCheckbox, not that of
    // ivCollectCheckbox or tvCollectCheckbox.
    view = (View) finder.findRequiredView(source, R.id.ll_collect_checkbox, "field 'llCollectCheckbox'");
    target.llCollectCheckbox = (LinearLayout) finder.castView(view, R.id.ll_collect_checkbox, "field 'llCollectCheckbox'");
    view = (View) finder.findRequiredView(source, R.id.ll_dish_status_container, "field 'llDishStatusContainer'");
    target.llDishStatusContainer = (LinearLayout) finder.castView(view, R.id.ll_dish_status_container, "field 'llDishStatusContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_desc, "field 'tvSendDesc'");
    target.tvSendDesc = (TextView) finder.castView(view, R.id.tv_send_desc, "field 'tvSendDesc'");
    view = (View) finder.findRequiredView(source, R.id.ll_send_desc, "field 'llSendDesc'");
    target.llSendDesc = (LinearLayout) finder.castView(view, R.id.ll_send_desc, "field 'llSendDesc'");
    // The left and top of rlFoodStar are used to position the collect tip llSendDesc.
    view = (View) finder.findRequiredView(source, R.id.rl_food_star, "field 'rlFoodStar'");
    target.rlFoodStar = (RelativeLayout) finder.castView(view, R.id.rl_food_star, "field 'rlFoodStar'");
  }

  /**
   * Clears exactly the 48 fields that bind sets, so the target no longer refers to the views. It
   * removes no listeners and changes no view state.
   */
  @Override
  public void unbind(T target) {
    target.civImg = null;
    target.tvName = null;
    target.tvSendType = null;
    target.tvMoney = null;
    target.rlKitchenBar = null;
    target.tvSendWho = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.llSendStar = null;
    target.tvSendComment = null;
    target.tvSendTime1 = null;
    target.tvSendTime2 = null;
    target.tvSendTime3 = null;
    target.tvSendTime4 = null;
    target.tvSendTime5 = null;
    target.llContent = null;
    target.pbLoading = null;
    target.rlSendContent = null;
    target.tvFoodTitle = null;
    target.llFoodStar = null;
    target.tvFoodComment = null;
    target.gvFoodTag = null;
    target.rlFoodContent = null;
    target.svScroll = null;
    target.llFoodContentTags = null;
    target.etText = null;
    target.llPic = null;
    target.ivAddPic = null;
    target.tvTextCount = null;
    target.tvCommit = null;
    target.gvSendTag = null;
    target.llSendTags = null;
    target.llTagGroup = null;
    target.ivClose = null;
    target.emptyLayout = null;
    target.llFoodTitle = null;
    target.llDishContainer = null;
    target.ivCollectCheckbox = null;
    target.tvCollectCheckbox = null;
    target.ivCheckboxTip = null;
    target.llCollectCheckbox = null;
    target.llDishStatusContainer = null;
    target.tvSendDesc = null;
    target.llSendDesc = null;
    target.rlFoodStar = null;
  }
}
