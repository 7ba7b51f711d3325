/*
 * Wires the search screen's layout views into the activity's fields and releases them again.
 * `bind` looks up each view by id in `source` and stores it in the matching field on the target,
 * converting it to the field's type where needed. `unbind` nulls those same fields, so the two
 * methods must keep the same field list.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The bound type is any `SearchActivity` or subclass, so the generated code can assign its
 * package-private view fields directly.
 */
public class SearchActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The order of lookups does not matter: each lookup is independent and writes one field. Any
     * missing id stops binding at that field with an error whose text names the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; it holds the view found for the current id only
        // until it is stored.
        View view;
        // `findRequiredView` refuses a missing view instead of returning null, so every field
        // below is non-null once `bind` returns normally.
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        // `castView` converts the found view to the declared type of `ivSearch`; a layout element
        // of another type fails here with the same field description.
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent'");
        target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
        target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
        // `viewBarDivider` is declared as a plain `View`, so the found view is stored as is, with
        // no conversion step.
        view = finder.findRequiredView(source, R.id.view_bar_divider, "field 'viewBarDivider'");
        target.viewBarDivider = view;
        view = finder.findRequiredView(source, R.id.ll_tag_container, "field 'llTagContainer'");
        target.llTagContainer = finder.castView(view, R.id.ll_tag_container, "field 'llTagContainer'");
        view = finder.findRequiredView(source, R.id.tv_history_title, "field 'tvHistoryTitle'");
        target.tvHistoryTitle = finder.castView(view, R.id.tv_history_title, "field 'tvHistoryTitle'");
        view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
        target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
        view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory'");
        target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
        view = finder.findRequiredView(source, R.id.ll_history, "field 'llHistory'");
        target.llHistory = finder.castView(view, R.id.ll_history, "field 'llHistory'");
        view = finder.findRequiredView(source, R.id.sv_tag_history, "field 'svTagHistory'");
        target.svTagHistory = finder.castView(view, R.id.sv_tag_history, "field 'svTagHistory'");
        view = finder.findRequiredView(source, R.id.tv_suggest_title, "field 'tvSuggestTitle'");
        target.tvSuggestTitle = finder.castView(view, R.id.tv_suggest_title, "field 'tvSuggestTitle'");
        view = finder.findRequiredView(source, R.id.lv_suggest, "field 'lvSuggest'");
        target.lvSuggest = finder.castView(view, R.id.lv_suggest, "field 'lvSuggest'");
        view = finder.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest'");
        target.llSuggest = finder.castView(view, R.id.ll_suggest, "field 'llSuggest'");
        view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs'");
        target.tlTabs = finder.castView(view, R.id.tl_tabs, "field 'tlTabs'");
        view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
        target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
        view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
        target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
        // The id `emptyLayout` is camel-case, unlike the snake-case ids around it, and must match
        // the layout exactly as written.
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.rl_content_view, "field 'rlContentView'");
        target.rlContentView = finder.castView(view, R.id.rl_content_view, "field 'rlContentView'");
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    }

    /**
     * `unbind` clears all 21 fields set in `bind`, so the activity keeps no reference to the view
     * tree; any field added to `bind` needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivSearch = null;
        target.etSearchContent = null;
        target.ivClearContent = null;
        target.tvCancel = null;
        target.rlBar = null;
        target.viewBarDivider = null;
        target.llTagContainer = null;
        target.tvHistoryTitle = null;
        target.lvHistory = null;
        target.tvClearHistory = null;
        target.llHistory = null;
        target.svTagHistory = null;
        target.tvSuggestTitle = null;
        target.lvSuggest = null;
        target.llSuggest = null;
        target.tlTabs = null;
        target.vpContainer = null;
        target.llResult = null;
        target.emptyLayout = null;
        target.rlContentView = null;
        target.loadingLayout = null;
    }
}
