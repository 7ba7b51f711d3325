package com.renrorio.huijia.view.wheelcity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * convertView is an existing view passed in for reuse when building the item at index.
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Builds the view shown where the wheel has no item.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	public void registerDataSetObserver(DataSetObserver observer);
	
	public void unregisterDataSetObserver(DataSetObserver observer);
}
