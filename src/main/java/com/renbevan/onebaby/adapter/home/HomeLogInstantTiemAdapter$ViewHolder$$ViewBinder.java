/*
 * Looks up each view that a HomeLogInstantTiemAdapter.ViewHolder needs from the row view and
 * stores it in the matching field. unbind clears those fields again. bind runs through
 * ButterKnife.bind in the holder's constructor, so every field is set before getView reads it.
 * Each field is filled in two steps on the same id: findRequiredView gets the view and castView
 * converts it. The quoted field name is what an error reports when a view is absent or has the
 * wrong type.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogInstantTiemAdapter$ViewHolder$$ViewBinder<T extends com.renbevan.onebaby.adapter.home.HomeLogInstantTiemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the view to the field's declared type, CircleImageView for imgPic. The
        // local view is only scratch and is reused for each lookup below.
        view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
        target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.grzl_ll, "field 'grzlLl'");
        target.grzlLl = finder.castView(view, R.id.grzl_ll, "field 'grzlLl'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.lv_fb, "field 'lvFb'");
        target.lvFb = finder.castView(view, R.id.lv_fb, "field 'lvFb'");
        view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
        target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
        view = finder.findRequiredView(source, R.id.ed_reply, "field 'edReply'");
        target.edReply = finder.castView(view, R.id.ed_reply, "field 'edReply'");
        view = finder.findRequiredView(source, R.id.bbs_hoem, "field 'bbsHoem'");
        target.bbsHoem = finder.castView(view, R.id.bbs_hoem, "field 'bbsHoem'");
    }

    @Override
    public void unbind(T target) {
        target.imgPic = null;
        target.tvName = null;
        target.tvTime = null;
        target.grzlLl = null;
        target.tvNumber = null;
        target.tvContent = null;
        target.lvFb = null;
        target.tvReport = null;
        target.edReply = null;
        target.bbsHoem = null;
    }
}
