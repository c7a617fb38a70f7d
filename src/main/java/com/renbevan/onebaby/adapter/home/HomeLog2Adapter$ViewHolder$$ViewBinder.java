/*
 * Binds the single reply text view of a HomeLog2Adapter row by id, and clears it on unbind.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLog2Adapter$ViewHolder$$ViewBinder<T extends HomeLog2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ren, "field 'ren'");
        target.ren = finder.castView(view, R.id.ren, "field 'ren'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference releases the row's view from the holder.
        target.ren = null;
    }
}
