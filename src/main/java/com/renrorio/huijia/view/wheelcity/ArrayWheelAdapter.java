/*
 * Serves wheel item text by index from a string list, which also gives the item count.
 */
package com.renrorio.huijia.view.wheelcity;

import android.content.Context;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * The caller's list itself is kept, so its later edits change both text and count.
     */
    private ArrayList<String> items;

    public ArrayWheelAdapter(Context context, ArrayList<String> mDayTimes) {
        super(context);

        items = mDayTimes;
    }

    @Override
    public CharSequence getItemText(int index) {

        // Out-of-range indexes, such as 3 or -1 with three items, give null instead of throwing.
        if (index >= 0 && index < items.size()) {
            CharSequence itemText = items.get(index);
            if (itemText instanceof CharSequence) {
                return items.get(index);
            }
            return items.get(index).toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
