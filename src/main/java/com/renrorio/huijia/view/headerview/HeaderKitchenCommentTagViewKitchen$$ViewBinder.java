/*
 * Binds the tag header's five views to its package-private fields: the flow container, the check
 * icon, the tip label, the content block and the check-box row. bind finds and casts each view by
 * id, failing with the quoted field description if a view is missing or of another type.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class HeaderKitchenCommentTagViewKitchen$$ViewBinder<T extends HeaderKitchenCommentTagViewKitchen>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View tagView = (View)finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = ((FlowView)finder.castView(tagView, R.id.fl_tag, "field 'flTag'"));
    View iconView = (View)finder.findRequiredView(source, R.id.iv_tag_icon, "field 'ivTagIcon'");
    target.ivTagIcon = ((ImageView)finder.castView(iconView, R.id.iv_tag_icon, "field 'ivTagIcon'"));
    View tipView = (View)finder.findRequiredView(source, R.id.tv_tag_tip, "field 'tvTagTip'");
    target.tvTagTip = ((TextView)finder.castView(tipView, R.id.tv_tag_tip, "field 'tvTagTip'"));
    View contentView = (View)finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = ((LinearLayout)finder.castView(contentView, R.id.ll_content, "field 'llContent'"));
    View checkBoxView = (View)finder.findRequiredView(source, R.id.ll_check_box, "field 'llCheckBox'");
    target.llCheckBox = ((LinearLayout)finder.castView(checkBoxView, R.id.ll_check_box, "field 'llCheckBox'"));
  }

  /**
   * Nulls all five fields, so bind must run again before the header uses them.
   */
  @Override
  public void unbind(T target)
  {
    target.flTag = null;
    target.ivTagIcon = null;
    target.tvTagTip = null;
    target.llContent = null;
    target.llCheckBox = null;
  }
}
