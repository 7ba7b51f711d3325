package com.renrorio.huijia.custom.wheelcity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface.
 * <p>
 * Interface for an adapter that is used by the WheelView.
 * The implementation adapter sets its own views for wheel items.
 * Interface object can be used as a factory for views in the WheelView.
 * Clients call {@link #getItem(int, View, ViewGroup)} methods to create view
 * for specified wheel item.
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets wheel item data.
	 * Use index parameter to determine which item's data should be returned to wheel changer.
	 * Use convertView and parent parameters to return views from the adapter that can be re-used.
	 * @param index the wheel item index
	 * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate 
     *        type before using. If it is not possible to convert this view to display the correct data, this method can create a new view.
	 * @param parent the parent that this view will eventually be attached to
	 * @return View the wheel item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Method returns an empty item view.
	 * Use convertView and parent parameters to return views from the adapter that can be re-used.
	 * @param convertView the old view to reuse if possible. Note: You should check that this view is non-null and of an appropriate 
     *        type before using. If it is not possible to convert this view to display the correct data, this method can create a new view.
	 * @param parent the parent that this view will eventually be attached to
	 * @return View the empty item View (Or null if there is no empty view)
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * Generally registerDataSetObserver(DataSetObserver) should be called in order to specify the observer to be notified of changes.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this adapter using registerDataSetObserver(DataSetObserver).
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
}
