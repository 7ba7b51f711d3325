/*
 * Copies the nineteen views of one recommended-dish card out of an inflated layout into a
 * DetailRecommendDishView's fields, and nulls them on unbind. DetailRecommendDishView binds once
 * per dish, so each call overwrites the fields with the newest card's views.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class DetailRecommendDishView$$ViewBinder<T extends DetailRecommendDishView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is looked up as required, so a card layout missing any one of them fails here with
     * the field name in the message, rather than later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The reused local view holds only the latest lookup, and each field takes its value right
        // after its own lookup.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
        target.tvDishName = (TextView) finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
        target.llDetail = (LinearLayout) finder.castView(view, R.id.ll_detail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
        target.tvDishMoney = (TextView) finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
        view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
        // cvChoice is cast to the app's own ChoiceView, so the id must sit on that view type in
        // the layout or the cast fails with the field name reported.
        target.cvChoice = (ChoiceView) finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
        target.tvStock = (TextView) finder.castView(view, R.id.tv_stock, "field 'tvStock'");
        view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
        target.tvEatnum = (TextView) finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
        view = finder.findRequiredView(source, R.id.tv_new_dish, "field 'tvNewDish'");
        target.tvNewDish = (TextView) finder.castView(view, R.id.tv_new_dish, "field 'tvNewDish'");
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
        target.llTag = (LinearLayout) finder.castView(view, R.id.ll_tag, "field 'llTag'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
        target.tvCollectNum = (TextView) finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
        view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
        target.llCollect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'llCollect'");
        view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
        // rlImg is cast to RelativeLayout. DetailRecommendDishView then resizes it through
        // LinearLayout params, which relies on its parent in the layout being a LinearLayout.
        target.rlImg = (RelativeLayout) finder.castView(view, R.id.rl_img, "field 'rlImg'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
        // The two divider lines are declared as plain View, so no cast is needed and the found
        // view is assigned directly.
        target.viewDividerLine = view;
        view = finder.findRequiredView(source, R.id.tv_dish_yuan, "field 'tvDishYuan'");
        target.tvDishYuan = (TextView) finder.castView(view, R.id.tv_dish_yuan, "field 'tvDishYuan'");
        view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
        target.llDesc = (LinearLayout) finder.castView(view, R.id.ll_desc, "field 'llDesc'");
        view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.viewLineBottom = view;
    }

    /**
     * Clears all nineteen fields in the order they were bound, so the target stops referencing a
     * detached card until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ivImg = null;
        target.tvDishName = null;
        target.tvDesc = null;
        target.llDetail = null;
        target.tvDishMoney = null;
        target.cvChoice = null;
        target.tvStock = null;
        target.tvEatnum = null;
        target.tvNewDish = null;
        target.llTag = null;
        target.ivCollect = null;
        target.tvCollectNum = null;
        target.llCollect = null;
        target.rlImg = null;
        target.tvStatus = null;
        target.viewDividerLine = null;
        target.tvDishYuan = null;
        target.llDesc = null;
        target.viewLineBottom = null;
    }
}
