/*
 * Fills each view field of a CirclePostMsgAdapter.ViewHolder from a message row, and clears those
 * fields again. bind looks up each of the ten ids under source and casts the result to the field's
 * type. unbind sets the same ten fields to null. The holder's constructor calls ButterKnife.bind,
 * which leads here.
 */
package com.renbevan.onebaby.adapter.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

/**
 * Because of the bounded type parameter, this binder can serve the holder class or a subclass,
 * since every assignment targets a field declared on CirclePostMsgAdapter.ViewHolder.
 */
public class CirclePostMsgAdapter$ViewHolder$$ViewBinder<T extends CirclePostMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so every find-then-cast pair is independent of the
        // others.
        View view;
        // A missing id makes findRequiredView throw at bind time, with the quoted field name in
        // the message, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.circle_post_msg_pic_img, "field 'picImg'");
        // castView checks the view against the field's type, so a layout that uses another widget
        // class for this id fails here.
        target.picImg = (CircleImageView) finder.castView(view, R.id.circle_post_msg_pic_img, "field 'picImg'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_name_view, "field 'nameView'");
        target.nameView = (TextView) finder.castView(view, R.id.circle_post_msg_name_view, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_time_view, "field 'timeView'");
        target.timeView = (TextView) finder.castView(view, R.id.circle_post_msg_time_view, "field 'timeView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_reply_layout, "field 'replyLayout'");
        target.replyLayout = (LinearLayout) finder.castView(view, R.id.circle_post_msg_reply_layout, "field 'replyLayout'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_content_view, "field 'contentView'");
        target.contentView = (TextView) finder.castView(view, R.id.circle_post_msg_content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_report_view, "field 'reportView'");
        target.reportView = (TextView) finder.castView(view, R.id.circle_post_msg_report_view, "field 'reportView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_circlename_view, "field 'circlenameView'");
        target.circlenameView = (TextView) finder.castView(view, R.id.circle_post_msg_circlename_view, "field 'circlenameView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_reply_view, "field 'replyView'");
        target.replyView = (TextView) finder.castView(view, R.id.circle_post_msg_reply_view, "field 'replyView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_delete_view, "field 'deleteView'");
        target.deleteView = (TextView) finder.castView(view, R.id.circle_post_msg_delete_view, "field 'deleteView'");
        view = finder.findRequiredView(source, R.id.circle_post_msg_delete_layout, "field 'deleteLayout'");
        target.deleteLayout = (LinearLayout) finder.castView(view, R.id.circle_post_msg_delete_layout, "field 'deleteLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no row views, and each field reads null until bind runs
        // again.
        target.picImg = null;
        target.nameView = null;
        target.timeView = null;
        target.replyLayout = null;
        target.contentView = null;
        target.reportView = null;
        target.circlenameView = null;
        target.replyView = null;
        target.deleteView = null;
        target.deleteLayout = null;
    }
}
