/*
 * Copies the required back-button image view from the layout into the activity's gbcontBackImg
 * field when bound, and sets that field back to null on unbind; findRequiredView fails when the id
 * is absent.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyMessageCenterActivity$$ViewBinder<T extends MyMessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
        target.gbcontBackImg = (ImageView) finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    }

    @Override
    public void unbind(T target) {
        target.gbcontBackImg = null;
    }
}
