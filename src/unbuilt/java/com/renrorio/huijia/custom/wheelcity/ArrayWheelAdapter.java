package com.renrorio.huijia.custom.wheelcity;

import android.content.Context;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private ArrayList<String> items;
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
	public ArrayWheelAdapter(Context context, ArrayList<String> items) {
		super(context);
		
		// Stored by reference, so later list changes show up here; a null list is not checked and
		// makes both methods throw.
		this.items = items;

	}
	
	@Override
	public CharSequence getItemText(int index) {
		// Out-of-range indexes return null rather than throwing.
		if (index >= 0 && index < items.size()) {
			String item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	} 

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
