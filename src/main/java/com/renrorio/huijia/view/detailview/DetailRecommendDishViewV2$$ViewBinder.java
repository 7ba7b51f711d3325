/*
 * Connects each of the 25 view fields of DetailRecommendDishViewV2 to its view in an inflated
 * layout, and later clears them. bind looks up each resource id in the source, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same 25 fields back to
 * null. bind has to run before the target reads any field, and after unbind every field is null
 * until bind runs again.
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
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.WithBottomLineTextView;

/**
 * ButterKnife uses this binder for DetailRecommendDishViewV2 and its subclasses, because T is
 * bounded by that class.
 */
public class DetailRecommendDishViewV2$$ViewBinder<T extends DetailRecommendDishViewV2> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are filled in layout order, one lookup and one cast each. Every view is required, so
     * the first id missing from the layout stops binding with an error. The quoted field name in
     * that error identifies which field failed.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view in turn, between the lookup and the cast that stores it.
        View view;
        // findRequiredView does not return null. When the id is absent from source, it fails and
        // the quoted description names the field.
        view = finder.findRequiredView(source, R.id.view_rice_point, "field 'viewRicePoint'");
        // The field is a plain View, so the view is stored without a cast. The same holds for
        // viewDividerLine and viewLineBottom.
        target.viewRicePoint = view;
        view = finder.findRequiredView(source, R.id.tv_rice_price, "field 'tvRicePrice'");
        // castView converts the view to the field's type. If the layout declares a different
        // widget type for this id, it reports an error naming the field instead of storing a wrong
        // type.
        target.tvRicePrice = (HJTextView) finder.castView(view, R.id.tv_rice_price, "field 'tvRicePrice'");
        view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
        target.llName = (LinearLayout) finder.castView(view, R.id.ll_name, "field 'llName'");
        view = finder.findRequiredView(source, R.id.ll_stock, "field 'llStock'");
        target.llStock = (LinearLayout) finder.castView(view, R.id.ll_stock, "field 'llStock'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
        target.llMoney = (LinearLayout) finder.castView(view, R.id.ll_money, "field 'llMoney'");
        view = finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'");
        target.ivBook = (ImageView) finder.castView(view, R.id.iv_book, "field 'ivBook'");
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
        // ChoiceView is the app's own counter widget. The dish view later sets its limit, its
        // stock notice text and its count listener.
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
        view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
        target.rlCollect = (RelativeLayout) finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
        view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
        target.rlImg = (RelativeLayout) finder.castView(view, R.id.rl_img, "field 'rlImg'");
        view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
        target.viewDividerLine = view;
        view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
        target.llDesc = (LinearLayout) finder.castView(view, R.id.ll_desc, "field 'llDesc'");
        view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.viewLineBottom = view;
        view = finder.findRequiredView(source, R.id.tv_special_desc, "field 'tvSpecialDesc'");
        target.tvSpecialDesc = (TextView) finder.castView(view, R.id.tv_special_desc, "field 'tvSpecialDesc'");
        view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
        // This last field is the app's own text view type, used for the dish's original price.
        target.tvPreMoney = (WithBottomLineTextView) finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
    }

    /**
     * Every field set in bind is cleared here. Views that are no longer displayed are then not
     * held by the target through these fields.
     */
    @Override
    public void unbind(T target) {
        target.viewRicePoint = null;
        target.tvRicePrice = null;
        target.llName = null;
        target.llStock = null;
        target.llMoney = null;
        target.ivBook = null;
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
        target.rlCollect = null;
        target.rlImg = null;
        target.viewDividerLine = null;
        target.llDesc = null;
        target.viewLineBottom = null;
        target.tvSpecialDesc = null;
        target.tvPreMoney = null;
    }
}
