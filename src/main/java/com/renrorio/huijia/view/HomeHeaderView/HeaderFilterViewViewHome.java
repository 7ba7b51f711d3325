/*
 * Adds a filter bar as a ListView header and passes its taps on to an outside listener. getView
 * inflates and binds the layout, hides the bar and adds it as a header. dealWithTheView later
 * shows and fills the bar only when the data has tags, and registers this object as the bar's
 * click listener. The three title setters keep a copy of each tab title alongside the one shown in
 * the bar, so callers can read the current titles back through the getters.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.FilterData;
import com.renrorio.huijia.view.FilterView;

public class HeaderFilterViewViewHome extends HeaderViewHomeInterface<FilterData> implements FilterView.OnFilterClickListener {
    @Bind(R.id.fv_filter)
    FilterView fvFilter;
    private OnFilterClickListener onFilterClickListener;
    private String categoryTagTitle = "";
    private String filterTagTitle = "";
    private String sortTagTitle = "";

    public HeaderFilterViewViewHome(Activity context) {
        super(context);
    }

    @Override
    protected void getView(FilterData filterData, ListView listView) {
        View view = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, view);
        fvFilter.setActivity(mContext);
        fvFilter.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(FilterData filterData) {
        // The bar shows when at least one of the select, sort or kitchen tag lists is non-empty;
        // null data, or all three lists empty, hides it.
        if(filterData != null && (filterData.getSelect_tags().size() != 0 || filterData.getSort_tags().size() != 0 || filterData.getKitchen_tags().size() != 0)){
            fvFilter.setVisibility(View.VISIBLE);
            fvFilter.setOnFilterClickListener(this);
            fvFilter.setFilterData(mContext, filterData);
        }else{
            fvFilter.setVisibility(View.GONE);
        }
    }

    public boolean isVisible(){
        return fvFilter.isShown();
    }

    public FilterView getFilterView(){
        return fvFilter;
    }

    /**
     * Restores the default titles from FilterView.filterViewTitle, indexes 0 to 2 for category,
     * filter and sort, updating both the cached copies and the bar.
     */
    public void resetFilterTitle(){
        setTvCategoryTitle(FilterView.filterViewTitle[0]);
        setTvFilterTitle(FilterView.filterViewTitle[1]);
        setTvSortTitle(FilterView.filterViewTitle[2]);
    }

    public void setTvCategoryTitle(String title){
        this.categoryTagTitle = title;
        fvFilter.setTvCategoryTitle(title);
    }

    public void setTvFilterTitle(String title){
        this.filterTagTitle = title;
        fvFilter.setTvFilterTitle(title);
    }

    public void setTvSortTitle(String title){
        this.sortTagTitle = title;
        fvFilter.setTvSortTitle(title);
    }

    public interface OnFilterClickListener{
        void onFilterClick(int position);
    }

    @Override
    public void onFilterClick(int position) {
        if(onFilterClickListener != null){
            onFilterClickListener.onFilterClick(position);
        }
    }

    public String getCategoryTagTitle() {
        return categoryTagTitle;
    }

    public String getFilterTagTitle() {
        return filterTagTitle;
    }

    public String getSortTagTitle() {
        return sortTagTitle;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }
}
