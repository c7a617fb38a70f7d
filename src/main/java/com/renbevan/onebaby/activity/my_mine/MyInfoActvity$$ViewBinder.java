/*
 * Generated ButterKnife binder for MyInfoActvity. bind finds ten profile views by id in source and
 * casts each into its field, and it attaches a click listener to the back view that calls the
 * activity's onClick. unbind nulls the ten fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class MyInfoActvity$$ViewBinder<T extends MyInfoActvity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        // Field names do not always follow the id: baby_tv_name fills tvName, tv_user_name fills
        // tvIdname and, below, tv_location fills tvAddr, so renaming an id or a field needs both
        // kept in step.
        view = finder.findRequiredView(source, R.id.baby_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.baby_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvIdname'");
        target.tvIdname = finder.castView(view, R.id.tv_user_name, "field 'tvIdname'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
        target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_location, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
        target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
        target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
        // The back view has no field; it is looked up only to receive the listener, and the quoted
        // text names the method in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.gbcont_back, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted
        // re-enable runs, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the ten fields are cleared; the listener stays on the back view.
        target.userHead = null;
        target.tvNickname = null;
        target.tvName = null;
        target.tvIdname = null;
        target.tvSex = null;
        target.tvIdCard = null;
        target.tvPhone = null;
        target.tvAddr = null;
        target.tvEducation = null;
        target.tvJob = null;
    }
}
