/*
 * Wires MyAssessActivity to its layout. bind looks up four views by id and stores them in the
 * activity's fields. It then gives the back image and the ll_2 row click listeners that both
 * forward to the activity's single onClick, and unbind clears the stored fields. bind must run
 * after the layout is set, because each lookup is required and fails if the id is absent.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class MyAssessActivity$$ViewBinder<T extends MyAssessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
        target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
        view = finder.findRequiredView(source, R.id.tv_number_pf, "field 'tvNumberPf'");
        target.tvNumberPf = finder.castView(view, R.id.tv_number_pf, "field 'tvNumberPf'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_content, "field 'mListView'");
        // The description string names only a method, so this view gets a listener but is never
        // stored in a field.
        view = finder.findRequiredView(source, R.id.gbcont_back_img, "method 'onClick'");
        // The debouncing listener filters rapid repeated clicks, then forwards the view to
        // onClick, which switches on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_2, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are nulled; the listeners set in bind stay on their views.
        target.tvNumber = null;
        target.imgUser = null;
        target.tvNumberPf = null;
        target.mListView = null;
    }
}
