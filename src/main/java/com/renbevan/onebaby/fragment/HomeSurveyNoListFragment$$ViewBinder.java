/*
 * Looks up the required lv_list view in the given source and casts it into the fragment's field.
 * unbind clears that field so the fragment no longer holds the view.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;

//查找绑定对应id控件,并强转
public class HomeSurveyNoListFragment$$ViewBinder<T extends com.renbevan.onebaby.fragment.HomeSurveyNoListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at once when the id is missing from the layout, so a successful
        // bind never leaves lv_list null.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = (PullToRefreshListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
    }

    @Override
    public void unbind(T target) {
        target.lv_list = null;
    }
}
