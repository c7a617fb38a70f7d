/*
 * Binds the seven annotated view fields of HomeLogInstantUpdateActivity to the views with the
 * matching ids, and clears them again. ButterKnife.bind on the activity goes through bind, and
 * unbind undoes every assignment bind made, so the two lists of fields must stay in step when a
 * field is added or removed.
 */
package com.renbevan.onebaby.activity.tests;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogInstantUpdateActivity$$ViewBinder<T extends HomeLogInstantUpdateActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes two steps: findRequiredView looks the id up in source and fails if it is
     * missing, then castView turns the found view into the field's declared type; the quoted field
     * name is passed only so that error messages can name it.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
        target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");

        view = finder.findRequiredView(source, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
        target.waterfallTitleView = finder.castView(view, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");

        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");

        view = finder.findRequiredView(source, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
        target.galleryImg = finder.castView(view, R.id.home_instant_record_gallery_img, "field 'galleryImg'");

        view = finder.findRequiredView(source, R.id.home_instant_record_save_view, "field 'savieView'");
        target.savieView = finder.castView(view, R.id.home_instant_record_save_view, "field 'savieView'");

        view = finder.findRequiredView(source, R.id.home_instant_record_title_view, "field 'titleEdit'");
        target.titleEdit = finder.castView(view, R.id.home_instant_record_title_view, "field 'titleEdit'");

        view = finder.findRequiredView(source, R.id.home_instant_record_content_view, "field 'contentEdit'");
        target.contentEdit = finder.castView(view, R.id.home_instant_record_content_view, "field 'contentEdit'");

    }

    /**
     * Sets each bound field back to null so the target stops referring to its views once it is
     * unbound.
     */
    public void unbind(T target) {
        target.rightLayout = null;
        target.waterfallTitleView = null;
        target.recycler = null;
        target.galleryImg = null;
        target.savieView = null;
        target.titleEdit = null;
        target.contentEdit = null;

    }
}
