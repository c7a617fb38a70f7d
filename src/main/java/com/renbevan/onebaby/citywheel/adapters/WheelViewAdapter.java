package com.renbevan.onebaby.citywheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
 
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
     int getItemsCount();
    
	/**
	 * Gets a wheel item view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Gets an empty item view
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Registers an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregisters an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
