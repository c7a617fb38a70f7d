/*
 * Wires MyChangPsdActivity to its layout. bind looks up five views by id and stores each in the
 * matching activity field. It gives the back image and the confirm button debouncing click
 * listeners that forward to the activity's onClick, and unbind nulls all five fields. Every lookup
 * is required, so bind must follow setContentView with a layout containing all these ids.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyChangPsdActivity$$ViewBinder<T extends MyChangPsdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // As its description string states, this view is both stored and given a listener, so one
        // lookup serves the field and the click.
        view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
        target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ed_ypwd, "field 'edYpwd'");
        target.edYpwd = finder.castView(view, R.id.ed_ypwd, "field 'edYpwd'");
        view = finder.findRequiredView(source, R.id.rd_xpwd, "field 'rdXpwd'");
        target.rdXpwd = finder.castView(view, R.id.rd_xpwd, "field 'rdXpwd'");
        view = finder.findRequiredView(source, R.id.ed_qpwd, "field 'edQpwd'");
        target.edQpwd = finder.castView(view, R.id.ed_qpwd, "field 'edQpwd'");
        // The confirm button is stored as a TextView. The listener below forwards its clicks to
        // onClick, where its id starts validation and the password request.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind remain on their views.
        target.gbcontBackImg = null;
        target.edYpwd = null;
        target.rdXpwd = null;
        target.edQpwd = null;
        target.btnOk = null;
    }
}
