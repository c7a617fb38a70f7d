/*
 * Binds each @Bind field of HomeLogRelativeActivity to its view in the inflated layout by resource
 * id, and clears those fields again on unbind. bind must run after the activity's content view is
 * set, because every lookup searches that view tree.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeLogRelativeActivity$$ViewBinder<T extends HomeLogRelativeActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView finds the view by id and throws if it is
     * missing. castView then converts the view to the field's declared type. The quoted field name
     * is used only in the error message when either step fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // rightLayout is an ImageView field, while fatherImg and momImg are CircleImageView
        // fields. castView has to produce whichever type the target field declares.
        view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
        target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");

        view = (View) finder.findRequiredView(source, R.id.home_relative_father_img, "field 'fatherImg'");
        target.fatherImg = finder.castView(view, R.id.home_relative_father_img, "field 'fatherImg'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_father_loginnnum_view, "field 'fatherLoginnumView'");
        target.fatherLoginnumView = finder.castView(view, R.id.home_relative_father_loginnnum_view, "field 'fatherLoginnumView'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_mom_img, "field 'momImg'");
        target.momImg = finder.castView(view, R.id.home_relative_mom_img, "field 'momImg'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_mom_loginnnum_view, "field 'momLoginnumView'");
        target.momLoginnumView = finder.castView(view, R.id.home_relative_mom_loginnnum_view, "field 'momLoginnumView'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.home_relative_gridview, "field 'gridview'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_father_layout, "field 'fatherLayout'");
        target.fatherLayout = finder.castView(view, R.id.home_relative_father_layout, "field 'fatherLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_relative_mom_layout, "field 'momLayout'");
        target.momLayout = finder.castView(view, R.id.home_relative_mom_layout, "field 'momLayout'");
    }

    /**
     * Nulls all eight references so the activity no longer holds its views once it is unbound.
     * After this, any code that reads these fields would get null.
     */
    @Override
    public void unbind(T target) {
        target.rightLayout = null;
        target.fatherImg = null;
        target.fatherLoginnumView = null;
        target.momImg = null;
        target.momLoginnumView = null;
        target.gridview = null;
        target.fatherLayout = null;
        target.momLayout = null;
    }
}
