/*
 * Fills the ViewHolder fields of MyRecordRelevanceBabytoAdapter from a row view. bind looks up
 * each of the five ids in the source, requires it to exist and casts it to the field's type.
 * unbind clears the same five fields.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class MyRecordRelevanceBabytoAdapter$ViewHolder$$ViewBinder<T extends MyRecordRelevanceBabytoAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a row
        // layout lacking any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
        target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.invitation_tv_show, "field 'invitation_tv_show'");
        target.invitation_tv_show = finder.castView(view, R.id.invitation_tv_show, "field 'invitation_tv_show'");
    }

    /**
     * Nulling the fields lets the holder drop its references to the row's views.
     */
    @Override public void unbind(T target) {
        target.imgHead = null;
        target.tvName = null;
        target.imgSex = null;
        target.checkBox = null;
        target.invitation_tv_show = null;
    }
}
