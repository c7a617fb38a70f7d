/*
 * Generated ButterKnife binder that fills MyConcernActivity's two bound view fields from source by
 * id in bind, and sets both back to null in unbind.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyConcernActivity$$ViewBinder<T extends MyConcernActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is not found
        // in source.
        view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
        target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
        view = finder.findRequiredView(source, R.id.addAllViewLayout, "field 'addAllViewLayout'");
        target.addAllViewLayout = finder.castView(view, R.id.addAllViewLayout, "field 'addAllViewLayout'");
    }

    @Override
    public void unbind(T target) {
        target.gbcontBackImg = null;
        target.addAllViewLayout = null;
    }
}
