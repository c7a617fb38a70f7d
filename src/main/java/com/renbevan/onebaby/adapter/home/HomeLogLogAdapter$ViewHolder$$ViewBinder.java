/*
 * Finds the five text views of a HomeLogLogAdapter.ViewHolder by id in the row view and assigns
 * them to its fields. It fails with the quoted field name if any view is missing or has the wrong
 * type, and unbind sets the same five fields back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogLogAdapter$ViewHolder$$ViewBinder<T extends com.renbevan.onebaby.adapter.home.HomeLogLogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_ages, "field 'tvAges'");
        target.tvAges = finder.castView(view, R.id.tv_ages, "field 'tvAges'");
        view = finder.findRequiredView(source, R.id.tv_tiem, "field 'tvTiem'");
        target.tvTiem = finder.castView(view, R.id.tv_tiem, "field 'tvTiem'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tv_wight, "field 'tvWight'");
        target.tvWight = finder.castView(view, R.id.tv_wight, "field 'tvWight'");
        view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
        target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    }

    @Override
    public void unbind(T target) {
        target.tvAges = null;
        target.tvTiem = null;
        target.tvHeight = null;
        target.tvWight = null;
        target.tvSummary = null;
    }
}
