/*
 * Binds the activity's ten view fields by resource id, casting each lookup to the field's declared
 * widget type, and unbind clears the same ten fields. Each call passes the quoted field name, so a
 * missing view can be reported against its field.
 */
package com.renbevan.onebaby.activity.tests;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * 家庭-添加-随手记 （数据录入） ButterKnife辅助类配置
 *
 */
public class HomeRecordInstantAddActivity$$ViewBinder<T extends HomeRecordInstantAddActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for each lookup before its cast.
		View view;
		view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
		// The view with id circle_right_layout must be an ImageView, because the cast here targets
		// that field's type.
		target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
		view = finder.findRequiredView(source, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
		target.waterfallTitleView = (TextView) finder.castView(view, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
		view = finder.findRequiredView(source, R.id.home_instant_record_save_view, "field 'savieView'");
		target.savieView = (TextView) finder.castView(view, R.id.home_instant_record_save_view, "field 'savieView'");
		view = finder.findRequiredView(source, R.id.home_instant_record_content_view, "field 'contentEdit'");
		target.contentEdit = (EditText) finder.castView(view, R.id.home_instant_record_content_view, "field 'contentEdit'");
		view = finder.findRequiredView(source, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
		target.galleryImg = (ImageView) finder.castView(view, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
		view = finder.findRequiredView(source, R.id.home_instant_record_time_view, "field 'timeView'");
		target.timeView = (TextView) finder.castView(view, R.id.home_instant_record_time_view, "field 'timeView'");
		view = finder.findRequiredView(source, R.id.home_instant_record_time_layout, "field 'timeLayout'");
		target.timeLayout = (LinearLayout) finder.castView(view, R.id.home_instant_record_time_layout, "field 'timeLayout'");
		view = finder.findRequiredView(source, R.id.home_instant_record_scope_view, "field 'scopeView'");
		target.scopeView = (TextView) finder.castView(view, R.id.home_instant_record_scope_view, "field 'scopeView'");
		view = finder.findRequiredView(source, R.id.home_instant_record_scope_layout, "field 'scopeLayout'");
		target.scopeLayout = (LinearLayout) finder.castView(view, R.id.home_instant_record_scope_layout, "field 'scopeLayout'");
		// The recycler field is bound last; the activity sets up its layout manager and adapter
		// only after binding.
		view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
		target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
	}

	@Override
	public void unbind(T target) {
		target.rightLayout = null;
		target.waterfallTitleView = null;
		target.savieView = null;
		target.contentEdit = null;
		target.galleryImg = null;
		target.timeView = null;
		target.timeLayout = null;
		target.scopeView = null;
		target.scopeLayout = null;
		target.recycler = null;
	}
}
