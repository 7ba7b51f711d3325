/*
 * Binds every view field of a `ChangeAddressActivity` to its layout view, and later releases them.
 * `bind` walks a fixed list of view ids, fetches each required view from the `source` through the
 * `Finder` and stores it, cast to the field's declared type, on the target. `unbind` sets each
 * field that `bind` filled back to null. `bind` must run after the activity's layout is in place,
 * since every lookup needs an existing view, and before any code reads these fields.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.LoadingLayout;
import com.renrorio.huijia.view.OnlineCityView;

/**
 * The type parameter is bounded by `ChangeAddressActivity`, so subclasses of that activity can be
 * bound as well. The binder writes straight to the target's fields, so those fields cannot be
 * private and must stay visible from this package.
 */
public class ChangeAddressActivity$$ViewBinder<T extends ChangeAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is whatever the `Finder` knows how to search, such as the activity itself, and each
   * lookup is done by resource id. The steps come in pairs: find the view, then assign it to the
   * matching field. Adding a view field means adding a pair here and a matching null assignment in
   * `unbind`.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so the error raised when the id is absent from the
    // layout points to the field that could not be filled.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // `castView` converts the found `View` to the field's declared type, here `ImageView`, so a
    // layout that uses another widget class for this id fails at this point.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent'");
    target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch'");
    target.tvCancelSearch = finder.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'");
    view = finder.findRequiredView(source, R.id.tv_location_title, "field 'tvLocationTitle'");
    target.tvLocationTitle = finder.castView(view, R.id.tv_location_title, "field 'tvLocationTitle'");
    view = finder.findRequiredView(source, R.id.tv_location_again, "field 'tvLocationAgain'");
    target.tvLocationAgain = finder.castView(view, R.id.tv_location_again, "field 'tvLocationAgain'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_my_address_title, "field 'tvMyAddressTitle'");
    target.tvMyAddressTitle = finder.castView(view, R.id.tv_my_address_title, "field 'tvMyAddressTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress'");
    target.tvAddAddress = finder.castView(view, R.id.tv_add_address, "field 'tvAddAddress'");
    view = finder.findRequiredView(source, R.id.rl_my_address, "field 'rlMyAddress'");
    target.rlMyAddress = finder.castView(view, R.id.rl_my_address, "field 'rlMyAddress'");
    // No cast step is needed here because the divider field is declared as a plain `View`, so the
    // found view is assigned directly.
    view = finder.findRequiredView(source, R.id.divider_my_address, "field 'dividerMyAddress'");
    target.dividerMyAddress = view;
    view = finder.findRequiredView(source, R.id.ll_my_address_container, "field 'llMyAddressContainer'");
    target.llMyAddressContainer = finder.castView(view, R.id.ll_my_address_container, "field 'llMyAddressContainer'");
    view = finder.findRequiredView(source, R.id.tv_my_address_more, "field 'tvMyAddressMore'");
    target.tvMyAddressMore = finder.castView(view, R.id.tv_my_address_more, "field 'tvMyAddressMore'");
    view = finder.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress'");
    target.llMyAddress = finder.castView(view, R.id.ll_my_address, "field 'llMyAddress'");
    view = finder.findRequiredView(source, R.id.ll_location_address, "field 'llLocationAddress'");
    target.llLocationAddress = finder.castView(view, R.id.ll_location_address, "field 'llLocationAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_around_title, "field 'tvAddressAroundTitle'");
    target.tvAddressAroundTitle = finder.castView(view, R.id.tv_address_around_title, "field 'tvAddressAroundTitle'");
    view = finder.findRequiredView(source, R.id.divider_address_around, "field 'dividerAddressAround'");
    target.dividerAddressAround = view;
    view = finder.findRequiredView(source, R.id.tv_address_around_loading, "field 'tvAddressAroundLoading'");
    target.tvAddressAroundLoading = finder.castView(view, R.id.tv_address_around_loading, "field 'tvAddressAroundLoading'");
    view = finder.findRequiredView(source, R.id.ll_address_around_loading, "field 'llAddressAroundLoading'");
    target.llAddressAroundLoading = finder.castView(view, R.id.ll_address_around_loading, "field 'llAddressAroundLoading'");
    view = finder.findRequiredView(source, R.id.lv_address_around, "field 'lvAddressAround'");
    target.lvAddressAround = finder.castView(view, R.id.lv_address_around, "field 'lvAddressAround'");
    view = finder.findRequiredView(source, R.id.ll_address_list, "field 'llAddressList'");
    target.llAddressList = finder.castView(view, R.id.ll_address_list, "field 'llAddressList'");
    view = finder.findRequiredView(source, R.id.sv_content_view, "field 'svContentView'");
    target.svContentView = finder.castView(view, R.id.sv_content_view, "field 'svContentView'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.ocv_city, "field 'ocvCity'");
    target.ocvCity = finder.castView(view, R.id.ocv_city, "field 'ocvCity'");
    view = finder.findRequiredView(source, R.id.iv_city_arrow, "field 'ivCityArrow'");
    target.ivCityArrow = finder.castView(view, R.id.iv_city_arrow, "field 'ivCityArrow'");
    view = finder.findRequiredView(source, R.id.iv_my_address_more_arrow, "field 'ivMyAddressMoreArrow'");
    target.ivMyAddressMoreArrow = finder.castView(view, R.id.iv_my_address_more_arrow, "field 'ivMyAddressMoreArrow'");
    view = finder.findRequiredView(source, R.id.ll_my_address_more, "field 'llMyAddressMore'");
    target.llMyAddressMore = finder.castView(view, R.id.ll_my_address_more, "field 'llMyAddressMore'");
  }

  /**
   * Called when the binding is released. Nulling each field lets the activity drop its references
   * to the view tree. After this, any access to these fields yields null, so code running later
   * must not touch them.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.rlCity = null;
    target.etSearchContent = null;
    target.ivClearContent = null;
    target.tvCancelSearch = null;
    target.tvLocationTitle = null;
    target.tvLocationAgain = null;
    target.tvLocation = null;
    target.tvMyAddressTitle = null;
    target.tvAddAddress = null;
    target.rlMyAddress = null;
    target.dividerMyAddress = null;
    target.llMyAddressContainer = null;
    target.tvMyAddressMore = null;
    target.llMyAddress = null;
    target.llLocationAddress = null;
    target.tvAddressAroundTitle = null;
    target.dividerAddressAround = null;
    target.tvAddressAroundLoading = null;
    target.llAddressAroundLoading = null;
    target.lvAddressAround = null;
    target.llAddressList = null;
    target.svContentView = null;
    target.loadingLayout = null;
    target.emptyLayout = null;
    target.ocvCity = null;
    target.ivCityArrow = null;
    target.ivMyAddressMoreArrow = null;
    target.llMyAddressMore = null;
  }
}
