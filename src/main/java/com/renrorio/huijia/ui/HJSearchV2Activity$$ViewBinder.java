/*
 * Looks up each search-screen widget by its id in the given source and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The activity calls bind once
 * right after setting its content view, so every field is filled before any of its own setup code
 * touches them. Bind and unbind cover the same nineteen fields, so every view that bind fills is
 * released by unbind.
 */
package com.renrorio.huijia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ListViewForScrollView;
import com.renrorio.huijia.custom.RefreshLayout;

/**
 * The generic bound lets one binder serve the search activity or any subclass of it, since every
 * field it writes is declared on that activity.
 */
public class HJSearchV2Activity$$ViewBinder<T extends HJSearchV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is resolved with the same two steps, in the order the fields are declared.
   * findRequiredView fails at once if the id is missing from the source, and the quoted text names
   * the field in the error message. castView then converts the plain View to the field's declared
   * type and fails if the widget in the layout is of another class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon is bound first; because all lookups are required, one missing id stops
    // binding, and every field after that one stays null.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent'");
    target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.i_tv_no_net_font1, "field 'iTvNoNetFont1'");
    target.iTvNoNetFont1 = finder.castView(view, R.id.i_tv_no_net_font1, "field 'iTvNoNetFont1'");
    view = finder.findRequiredView(source, R.id.i_tv_no_net_font2, "field 'iTvNoNetFont2'");
    target.iTvNoNetFont2 = finder.castView(view, R.id.i_tv_no_net_font2, "field 'iTvNoNetFont2'");
    view = finder.findRequiredView(source, R.id.ll_tag_container, "field 'llTagContainer'");
    target.llTagContainer = finder.castView(view, R.id.ll_tag_container, "field 'llTagContainer'");
    view = finder.findRequiredView(source, R.id.tv_history_title, "field 'tvHistoryTitle'");
    target.tvHistoryTitle = finder.castView(view, R.id.tv_history_title, "field 'tvHistoryTitle'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory'");
    target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
    view = finder.findRequiredView(source, R.id.sv_tag_history, "field 'svTagHistory'");
    target.svTagHistory = finder.castView(view, R.id.sv_tag_history, "field 'svTagHistory'");
    view = finder.findRequiredView(source, R.id.rl_content_view, "field 'rlContentView'");
    target.rlContentView = finder.castView(view, R.id.rl_content_view, "field 'rlContentView'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
    target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, R.id.rl_result, "field 'rlResult'");
    target.rlResult = finder.castView(view, R.id.rl_result, "field 'rlResult'");
    // This field is declared as the app's own pull-to-refresh container, so the layout must use
    // that class here, not the stock swipe layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.pb_search_loading, "field 'pbSearchLoading'");
    target.pbSearchLoading = finder.castView(view, R.id.pb_search_loading, "field 'pbSearchLoading'");
    // Last lookup; once it returns, every field the activity reads in its setup code is non-null.
    view = finder.findRequiredView(source, R.id.tv_search_no_data, "field 'tvSearchNoData'");
    target.tvSearchNoData = finder.castView(view, R.id.tv_search_no_data, "field 'tvSearchNoData'");
  }

  /**
   * Nulls the same nineteen fields that bind set, so the activity stops holding the views; any
   * later access through these fields would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.ivSearch = null;
    target.etSearchContent = null;
    target.ivClearContent = null;
    target.tvSearch = null;
    target.iTvNoNetFont1 = null;
    target.iTvNoNetFont2 = null;
    target.llTagContainer = null;
    target.tvHistoryTitle = null;
    target.lvHistory = null;
    target.tvClearHistory = null;
    target.svTagHistory = null;
    target.rlContentView = null;
    target.llHistory = null;
    target.lvSearchResult = null;
    target.rlResult = null;
    target.refreshLayout = null;
    target.pbSearchLoading = null;
    target.tvSearchNoData = null;
  }
}
