/*
 * Looks up each view MineFragment needs inside an inflated layout and stores it in the matching
 * field of the fragment, then clears those fields again on request. ButterKnife.bind(this, view)
 * in MineFragment.onCreateView leads to bind, and ButterKnife.unbind(this) in onDestroyView leads
 * to unbind, so the fields hold views only between those two calls. Each lookup is by resource id,
 * with a check against the field's declared type and a label naming the field, so a failure points
 * at that field. The id and type for each field here match that field's @Bind annotation and
 * declaration in MineFragment.
 */
package com.renrorio.huijia.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ObservableScrollView;

/**
 * The target can be any MineFragment, including a subclass. The fields are written directly, so
 * none of them can be private, and this class has to sit in MineFragment's package to reach the
 * package-private ones.
 */
public class MineFragment$$ViewBinder<T extends com.renrorio.huijia.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder searches inside it.
   * findRequiredView throws an exception whose message carries the label, for example "field
   * 'civUserImg'", when the id is absent. castView does the same when the view it finds is not of
   * the field's type. A layout missing any of these ids therefore stops the whole bind: fields
   * assigned on earlier lines stay set, and fields on later lines keep their old values.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The assignments from here on share one pattern, apart from the plain View fields.
    // findRequiredView returns a View, castView checks it against the field type, and the explicit
    // cast then narrows it. So civ_user_img in the layout must be a CircularImageView or a
    // subclass of it.
    target.civUserImg = (CircularImageView) finder.castView((View)finder.findRequiredView(source, R.id.civ_user_img, "field 'civUserImg'"), R.id.civ_user_img, "field 'civUserImg'");
    target.tvUserName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.ivUserSex = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_user_sex, "field 'ivUserSex'"), R.id.iv_user_sex, "field 'ivUserSex'");
    target.tvUserDesc = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_user_desc, "field 'tvUserDesc'"), R.id.tv_user_desc, "field 'tvUserDesc'");
    // rlUser and ivUserInfo both open the settings or login screen through MineFragment.onClick.
    // Both ids must resolve here before initListener attaches that handler to them.
    target.rlUser = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'"), R.id.rl_user, "field 'rlUser'");
    target.tvOrder = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'"), R.id.tv_order, "field 'tvOrder'");
    target.ivDoing = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_doing, "field 'ivDoing'"), R.id.iv_doing, "field 'ivDoing'");
    target.tvDoing = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'"), R.id.tv_doing, "field 'tvDoing'");
    target.tvDoingNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_doing_num, "field 'tvDoingNum'"), R.id.tv_doing_num, "field 'tvDoingNum'");
    // The three order rows rl_doing, rl_comment and rl_done get the fragment's click listener. The
    // badge texts tv_doing_num and tv_comment_num are filled from the order-count result in
    // getOrderNumCallBack.
    target.rlDoing = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_doing, "field 'rlDoing'"), R.id.rl_doing, "field 'rlDoing'");
    target.ivComment = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'"), R.id.iv_comment, "field 'ivComment'");
    target.tvComment = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvCommentNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'"), R.id.tv_comment_num, "field 'tvCommentNum'");
    target.rlComment = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'"), R.id.rl_comment, "field 'rlComment'");
    target.ivDone = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'"), R.id.iv_done, "field 'ivDone'");
    target.tvDone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'"), R.id.tv_done, "field 'tvDone'");
    target.rlDone = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_done, "field 'rlDone'"), R.id.rl_done, "field 'rlDone'");
    target.tvCoupon = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCouponCount = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount'"), R.id.tv_coupon_count, "field 'tvCouponCount'");
    target.llCoupon = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'"), R.id.ll_coupon, "field 'llCoupon'");
    target.tvCollect = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    target.llCollect = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'"), R.id.ll_collect, "field 'llCollect'");
    target.tvMineComment = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_mine_comment, "field 'tvMineComment'"), R.id.tv_mine_comment, "field 'tvMineComment'");
    target.ivMineCommentAlert = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_mine_comment_alert, "field 'ivMineCommentAlert'"), R.id.iv_mine_comment_alert, "field 'ivMineCommentAlert'");
    target.llMineComment = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_mine_comment, "field 'llMineComment'"), R.id.ll_mine_comment, "field 'llMineComment'");
    target.tvWantBeCooker = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_want_be_cooker, "field 'tvWantBeCooker'"), R.id.tv_want_be_cooker, "field 'tvWantBeCooker'");
    target.tvWantBeCookerDesc = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_want_be_cooker_desc, "field 'tvWantBeCookerDesc'"), R.id.tv_want_be_cooker_desc, "field 'tvWantBeCookerDesc'");
    target.llWantBeCooker = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_want_be_cooker, "field 'llWantBeCooker'"), R.id.ll_want_be_cooker, "field 'llWantBeCooker'");
    target.tvSafe = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_safe, "field 'tvSafe'"), R.id.tv_safe, "field 'tvSafe'");
    target.tvSafeMore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_safe_more, "field 'tvSafeMore'"), R.id.tv_safe_more, "field 'tvSafeMore'");
    target.llSafe = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_safe, "field 'llSafe'"), R.id.ll_safe, "field 'llSafe'");
    target.tvMore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.ivMoreAlert = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_more_alert, "field 'ivMoreAlert'"), R.id.iv_more_alert, "field 'ivMoreAlert'");
    target.ivMoreArrow = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_more_arrow, "field 'ivMoreArrow'"), R.id.iv_more_arrow, "field 'ivMoreArrow'");
    target.llMore = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"), R.id.ll_more, "field 'llMore'");
    target.tvServicePhone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone'"), R.id.tv_service_phone, "field 'tvServicePhone'");
    // This view must be an ObservableScrollView because MineFragment registers itself as its
    // OnScrollViewListener. It uses the scroll offset to fade rlTitle and to toggle
    // mUserTitleLayout.
    target.svContainer = (ObservableScrollView) finder.castView((View)finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'"), R.id.sv_container, "field 'svContainer'");
    target.tvTitle = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.rlTitle = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
    target.ivUserInfo = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_user_info, "field 'ivUserInfo'"), R.id.iv_user_info, "field 'ivUserInfo'");
    target.tvCollectDesc = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_collect_desc, "field 'tvCollectDesc'"), R.id.tv_collect_desc, "field 'tvCollectDesc'");
    target.tvKefu = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu'"), R.id.tv_kefu, "field 'tvKefu'");
    target.tvKefuMore = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_kefu_more, "field 'tvKefuMore'"), R.id.tv_kefu_more, "field 'tvKefuMore'");
    target.llKefu = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu'"), R.id.ll_kefu, "field 'llKefu'");
    // Fields with an m prefix are bound the same way. The label always carries the field name, not
    // the resource id, so an error message names the Java field.
    target.mNoticeBtn = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.notice_btn, "field 'mNoticeBtn'"), R.id.notice_btn, "field 'mNoticeBtn'");
    target.mNoticeRedPoint = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.notice_red_point, "field 'mNoticeRedPoint'"), R.id.notice_red_point, "field 'mNoticeRedPoint'");
    // Here the field name and the id differ: tv_mine_comment_alert goes to mCommentTextAlert,
    // while iv_mine_comment_alert went to ivMineCommentAlert further up. Both are shown or hidden
    // together by getRedPointCallBack.
    target.mCommentTextAlert = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_mine_comment_alert, "field 'mCommentTextAlert'"), R.id.tv_mine_comment_alert, "field 'mCommentTextAlert'");
    target.mMineLevaeAlertText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_mine_levae_alert, "field 'mMineLevaeAlertText'"), R.id.tv_mine_levae_alert, "field 'mMineLevaeAlertText'");
    target.mMineLevaeAlert = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_mine_levae_alert, "field 'mMineLevaeAlert'"), R.id.iv_mine_levae_alert, "field 'mMineLevaeAlert'");
    target.mTvComplaint = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_complaint, "field 'mTvComplaint'"), R.id.tv_complaint, "field 'mTvComplaint'");
    target.mComplaintText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.complaint_text, "field 'mComplaintText'"), R.id.complaint_text, "field 'mComplaintText'");
    target.mComplaintImg = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.complaint_img, "field 'mComplaintImg'"), R.id.complaint_img, "field 'mComplaintImg'");
    target.mComplaintLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.complaint_layout, "field 'mComplaintLayout'"), R.id.complaint_layout, "field 'mComplaintLayout'");
    target.mUserTitleLayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.user_title_layout, "field 'mUserTitleLayout'"), R.id.user_title_layout, "field 'mUserTitleLayout'");
    // The money_* and ticket_* groups are the balance cell and the coupon-pack cell. Each has an
    // icon, a hint, a value text and a pop label. MineFragment shows the pop label only while the
    // matching ACache flag is "0".
    target.mMoneyIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.money_icon, "field 'mMoneyIcon'"), R.id.money_icon, "field 'mMoneyIcon'");
    target.mMoneyHint = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.money_hint, "field 'mMoneyHint'"), R.id.money_hint, "field 'mMoneyHint'");
    target.mMoney = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.money, "field 'mMoney'"), R.id.money, "field 'mMoney'");
    target.mMoneyPop = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.money_pop, "field 'mMoneyPop'"), R.id.money_pop, "field 'mMoneyPop'");
    target.mTicketIcon = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.ticket_icon, "field 'mTicketIcon'"), R.id.ticket_icon, "field 'mTicketIcon'");
    target.mTicketHint = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.ticket_hint, "field 'mTicketHint'"), R.id.ticket_hint, "field 'mTicketHint'");
    target.mTicket = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.ticket, "field 'mTicket'"), R.id.ticket, "field 'mTicket'");
    target.mTicketPop = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.ticket_pop, "field 'mTicketPop'"), R.id.ticket_pop, "field 'mTicketPop'");
    target.mCz = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.cz, "field 'mCz'"), R.id.cz, "field 'mCz'");
    target.mBack = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    // This field is declared as plain View, so no castView check is made and any view type at
    // view_title_line is accepted. mLine1 and mBannerLine below are bound the same way.
    target.mViewTitleLine = (View) finder.findRequiredView(source, R.id.view_title_line, "field 'mViewTitleLine'");
    // MineFragment.initView calls setLayoutManager and setAdapter on this RecyclerView. The
    // binding has to succeed before initView runs, which onCreateView ensures by binding first.
    target.mRecyclerView = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRechargeLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.recharge_layout, "field 'mRechargeLayout'"), R.id.recharge_layout, "field 'mRechargeLayout'");
    target.mRechargeMore = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.recharge_more, "field 'mRechargeMore'"), R.id.recharge_more, "field 'mRechargeMore'");
    target.mMoneyPopLayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.money_pop_layout, "field 'mMoneyPopLayout'"), R.id.money_pop_layout, "field 'mMoneyPopLayout'");
    target.mTicketPopLayout = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.ticket_pop_layout, "field 'mTicketPopLayout'"), R.id.ticket_pop_layout, "field 'mTicketPopLayout'");
    target.mRechargeBtn = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.recharge_btn, "field 'mRechargeBtn'"), R.id.recharge_btn, "field 'mRechargeBtn'");
    target.mRlBanner = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_banner, "field 'mRlBanner'"), R.id.rl_banner, "field 'mRlBanner'");
    target.mLine1 = (View) finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mBannerLine = (View) finder.findRequiredView(source, R.id.banner_line, "field 'mBannerLine'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, which drops the fragment's
   * references to the old view tree. MineFragment keeps its root view and binds again in
   * onCreateView when it reuses it, which restores these fields. Any code that touches a field
   * after unbind and before that rebind sees null.
   */
  @Override
  public void unbind(T target) {
    // Nothing here looks views up, so a changed layout cannot make unbind fail. The views
    // themselves and their listeners are left untouched; only the fragment's references are
    // cleared.
    target.civUserImg = null;
    target.tvUserName = null;
    target.ivUserSex = null;
    target.tvUserDesc = null;
    target.rlUser = null;
    target.tvOrder = null;
    target.ivDoing = null;
    target.tvDoing = null;
    target.tvDoingNum = null;
    target.rlDoing = null;
    target.ivComment = null;
    target.tvComment = null;
    target.tvCommentNum = null;
    target.rlComment = null;
    target.ivDone = null;
    target.tvDone = null;
    target.rlDone = null;
    target.tvCoupon = null;
    target.tvCouponCount = null;
    target.llCoupon = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.tvMineComment = null;
    target.ivMineCommentAlert = null;
    target.llMineComment = null;
    target.tvWantBeCooker = null;
    target.tvWantBeCookerDesc = null;
    target.llWantBeCooker = null;
    target.tvSafe = null;
    target.tvSafeMore = null;
    target.llSafe = null;
    target.tvMore = null;
    target.ivMoreAlert = null;
    target.ivMoreArrow = null;
    target.llMore = null;
    target.tvServicePhone = null;
    target.svContainer = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivUserInfo = null;
    target.tvCollectDesc = null;
    target.tvKefu = null;
    target.tvKefuMore = null;
    target.llKefu = null;
    target.mNoticeBtn = null;
    target.mNoticeRedPoint = null;
    target.mCommentTextAlert = null;
    target.mMineLevaeAlertText = null;
    target.mMineLevaeAlert = null;
    target.mTvComplaint = null;
    target.mComplaintText = null;
    target.mComplaintImg = null;
    target.mComplaintLayout = null;
    target.mUserTitleLayout = null;
    target.mMoneyIcon = null;
    target.mMoneyHint = null;
    target.mMoney = null;
    target.mMoneyPop = null;
    target.mTicketIcon = null;
    target.mTicketHint = null;
    target.mTicket = null;
    target.mTicketPop = null;
    target.mCz = null;
    target.mBack = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;
    target.mRechargeLayout = null;
    target.mRechargeMore = null;
    target.mMoneyPopLayout = null;
    target.mTicketPopLayout = null;
    target.mRechargeBtn = null;
    target.mRlBanner = null;
    target.mLine1 = null;
    target.mBannerLine = null;
  }
}
