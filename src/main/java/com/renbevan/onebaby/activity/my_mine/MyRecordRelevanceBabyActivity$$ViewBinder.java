/*
 * Binds MyRecordRelevanceBabyActivity to its layout with ButterKnife. bind looks up four views by
 * id in the source, casts each to its field type and stores it in the activity. It also routes
 * clicks on the back image and the OK button to the activity's onClick. unbind later clears the
 * four view fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class MyRecordRelevanceBabyActivity$$ViewBinder<T extends MyRecordRelevanceBabyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the source, so
        // every id listed here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.lv_babylist, "field 'lvBabylist'");
        target.lvBabylist = (CustomListView) finder.castView(view, R.id.lv_babylist, "field 'lvBabylist'");
        view = (View) finder.findRequiredView(source, R.id.tv_chosegx, "field 'tvChosegx'");
        target.tvChosegx = (TextView) finder.castView(view, R.id.tv_chosegx, "field 'tvChosegx'");
        view = (View) finder.findRequiredView(source, R.id.bind_tv_child, "field 'bind_tv_child'");
        target.bind_tv_child = (TextView) finder.castView(view, R.id.bind_tv_child, "field 'bind_tv_child'");
        view = (View) finder.findRequiredView(source, R.id.ll_chosegx_show, "field 'll_chosegx_show'");
        target.ll_chosegx_show = (LinearLayout) finder.castView(view, R.id.ll_chosegx_show, "field 'll_chosegx_show'");
        view = (View) finder.findRequiredView(source, R.id.gbcont_back_img, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a quick double tap on back or OK reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared; the click listeners stay attached to their views.
        target.lvBabylist = null;
        target.tvChosegx = null;
        target.bind_tv_child = null;
        target.ll_chosegx_show = null;
    }
}
