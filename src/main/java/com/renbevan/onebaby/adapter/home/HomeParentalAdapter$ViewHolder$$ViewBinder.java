/*
 * Fills the icon, title and content fields of a HomeParentalAdapter.ViewHolder from the row view,
 * each by a required lookup and a cast to the field's type. unbind nulls them again. bind runs
 * through ButterKnife.bind in the holder constructor, so getView finds all three set.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeParentalAdapter$ViewHolder$$ViewBinder<T extends com.renbevan.onebaby.adapter.home.HomeParentalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // imgIcon is cast to RoundAngleImageView. If img_icon in the layout is another view type,
        // the cast fails here and the message names the field.
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.imgIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
