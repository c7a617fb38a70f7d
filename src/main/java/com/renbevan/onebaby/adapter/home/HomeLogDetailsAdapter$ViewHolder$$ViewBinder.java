/*
 * Binds the four text views of a HomeLogDetailsAdapter row to the holder fields userName1, reply,
 * userName2 and content, by id. Each view is required, so the row layout must contain all four
 * ids. unbind sets all four fields back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogDetailsAdapter$ViewHolder$$ViewBinder<T extends HomeLogDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed at once by a cast to TextView for the same field.
        view = finder.findRequiredView(source, R.id.userName1, "field 'userName1'");
        target.userName1 = finder.castView(view, R.id.userName1, "field 'userName1'");
        view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
        target.reply = finder.castView(view, R.id.reply, "field 'reply'");
        view = finder.findRequiredView(source, R.id.userName2, "field 'userName2'");
        target.userName2 = finder.castView(view, R.id.userName2, "field 'userName2'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound.
        target.userName1 = null;
        target.reply = null;
        target.userName2 = null;
        target.content = null;
    }
}
