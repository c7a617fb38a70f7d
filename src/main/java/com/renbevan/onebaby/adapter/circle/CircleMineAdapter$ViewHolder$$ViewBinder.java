/*
 * Fills each view field of a CircleMineAdapter.ViewHolder from the row layout, and clears those
 * fields again. For each field, bind finds the view with that field's resource id under the source
 * object and casts it to the field's declared type. unbind sets the same thirteen fields back to
 * null. The holder's constructor reaches bind through ButterKnife.bind, so every field is filled
 * before getView reads any of them.
 */
package com.renbevan.onebaby.adapter.circle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

/**
 * Because of the type parameter, the same binder can fill the holder or a subclass of it, since
 * each assignment targets a field declared on CircleMineAdapter.ViewHolder.
 */
public class CircleMineAdapter$ViewHolder$$ViewBinder<T extends CircleMineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view and then stores it
        // cast, so the order of the pairs does not matter.
        View view;
        // findRequiredView throws when the id is absent from the source, so a row layout missing
        // any of these ids fails at bind time instead of leaving a field null. The quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.circle_history_picpath_img, "field 'picpathImg'");
        // castView checks the found view against the field's type, so an id that points at another
        // widget class where a CircleImageView is expected fails here, with the same field
        // description.
        target.picpathImg = (CircleImageView) finder.castView(view, R.id.circle_history_picpath_img, "field 'picpathImg'");
        view = finder.findRequiredView(source, R.id.circle_history_name_view, "field 'nameView'");
        target.nameView = (TextView) finder.castView(view, R.id.circle_history_name_view, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.circle_history_time_view, "field 'timeView'");
        target.timeView = (TextView) finder.castView(view, R.id.circle_history_time_view, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.circle_history_grzl_layout, "field 'grzlLayout'");
        target.grzlLayout = (LinearLayout) finder.castView(view, R.id.circle_history_grzl_layout, "field 'grzlLayout'");
        view = finder.findRequiredView(source, R.id.circle_history_title_view, "field 'titleView'");
        target.titleView = (TextView) finder.castView(view, R.id.circle_history_title_view, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.circle_history_content_view, "field 'contentView'");
        target.contentView = (TextView) finder.castView(view, R.id.circle_history_content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.circle_history_content_layout, "field 'contentLayout'");
        target.contentLayout = (LinearLayout) finder.castView(view, R.id.circle_history_content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.circle_history_path_view, "field 'pathView'");
        target.pathView = (TextView) finder.castView(view, R.id.circle_history_path_view, "field 'pathView'");
        view = finder.findRequiredView(source, R.id.circle_history_comment_view, "field 'commentView'");
        target.commentView = (TextView) finder.castView(view, R.id.circle_history_comment_view, "field 'commentView'");
        view = finder.findRequiredView(source, R.id.circle_history_praise_view, "field 'praiseView'");
        target.praiseView = (TextView) finder.castView(view, R.id.circle_history_praise_view, "field 'praiseView'");
        view = finder.findRequiredView(source, R.id.circle_history_type_checkbox, "field 'typeCheck'");
        target.typeCheck = (CheckBox) finder.castView(view, R.id.circle_history_type_checkbox, "field 'typeCheck'");
        view = finder.findRequiredView(source, R.id.circle_history_cream_img, "field 'creamImg'");
        target.creamImg = (ImageView) finder.castView(view, R.id.circle_history_cream_img, "field 'creamImg'");
        view = finder.findRequiredView(source, R.id.circle_history_type_recyclerview, "field 'typeRecyclerView'");
        target.typeRecyclerView = (MyRecyclerView) finder.castView(view, R.id.circle_history_type_recyclerview, "field 'typeRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views. After this call,
        // every field reads null until bind runs again.
        target.picpathImg = null;
        target.nameView = null;
        target.timeView = null;
        target.grzlLayout = null;
        target.titleView = null;
        target.contentView = null;
        target.contentLayout = null;
        target.pathView = null;
        target.commentView = null;
        target.praiseView = null;
        target.typeCheck = null;
        target.creamImg = null;
        target.typeRecyclerView = null;
    }
}
