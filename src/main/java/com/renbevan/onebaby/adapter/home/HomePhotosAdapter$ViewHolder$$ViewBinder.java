/*
 * Finds the photo image and count text of a HomePhotosAdapter.ViewHolder by id, casts each to its
 * field type, and nulls both on unbind. The quoted field names appear in the error when a view is
 * missing.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomePhotosAdapter$ViewHolder$$ViewBinder<T extends com.renbevan.onebaby.adapter.home.HomePhotosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_photos, "field 'imgPhotos'");
        target.imgPhotos = finder.castView(view, R.id.img_photos, "field 'imgPhotos'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    }

    @Override
    public void unbind(T target) {
        target.imgPhotos = null;
        target.mTvNum = null;
    }
}
