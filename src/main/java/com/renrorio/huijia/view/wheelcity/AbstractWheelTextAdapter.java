/*
 * Wheel adapter that draws every row as a single-line, centred TextView filled with getItemText.
 * Subclasses supply the texts and getItemsCount, and getItem asks getEmptyItem for a view before
 * filling it.
 */
package com.renrorio.huijia.view.wheelcity;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose rows are centred TextViews showing getItemText; subclasses give the texts
 * and their count.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Used only to create new row views.
     */
    protected Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to getItemsCount() - 1 gives no view at all.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The cast holds only while getEmptyItem returns a TextView, so a subclass that overrides
        // it must keep that.
        TextView textView = (TextView) getEmptyItem(convertView, parent);
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A recycled TextView is reused as it is, keeping its gravity and line count.
        if (convertView instanceof TextView) {
            return convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
