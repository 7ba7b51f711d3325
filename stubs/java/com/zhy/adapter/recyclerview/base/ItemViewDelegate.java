// Stand-in for hongyangAndroid's baseAdapter com.zhy.adapter.recyclerview.base.ItemViewDelegate: one
// row type of a multi-type RecyclerView adapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T item, int position);
}
