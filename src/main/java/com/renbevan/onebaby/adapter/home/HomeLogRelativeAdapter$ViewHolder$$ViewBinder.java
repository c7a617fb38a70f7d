/*
 * Binds the three views of a HomeLogRelativeAdapter.ViewHolder: the label text, the row background
 * layout and the background image. Each is looked up by id and cast to its field's type, and
 * unbind clears all three. The field names mTvAdd and mbg differ from their ids; the quoted name
 * is what an error reports.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogRelativeAdapter$ViewHolder$$ViewBinder<T extends com.renbevan.onebaby.adapter.home.HomeLogRelativeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
        target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
        view = finder.findRequiredView(source, R.id.ll_item_personbg, "field 'llItemPersonbg'");
        target.llItemPersonbg = finder.castView(view, R.id.ll_item_personbg, "field 'llItemPersonbg'");
        view = finder.findRequiredView(source, R.id.img_item_personbg, "field 'mbg'");
        target.mbg = finder.castView(view, R.id.img_item_personbg, "field 'mbg'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAdd = null;
        target.llItemPersonbg = null;
        target.mbg = null;
    }
}
