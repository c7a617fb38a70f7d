package com.renbevan.onebaby.times;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevan.onebaby.wheelview.LoopView;
import com.renbevan.onebaby.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel filled from a WheelAdapter. When the selected item changes, by the user or by
 * setCurrentItem, every changing listener gets the old and new index.
 */
public class WheelView extends LoopView {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changeCurrentItem(index);
            }
        });
    }

    /** Shows the adapter's items; the selection stays at its index, moved back when the list is shorter. */
    public void setAdapter(WheelAdapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(adapter.getItem(i));
        }
        setItems(items);
        changeCurrentItem(getSelectedItem());
    }

    public void setCurrentItem(int index) {
        setInitPosition(index);
        changeCurrentItem(getSelectedItem());
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }
}
