/*
 * Looks up each view the editor activity needs from the given source by id and stores it, cast to
 * the field's type, in the activity's fields; unbind clears the same seven fields to null. Every
 * id uses findRequiredView, so binding fails if the layout lacks any of them, and the quoted field
 * name is the label used in that failure.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyInfoDataEditorActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.my_mine.MyInfoDataEditorActivity>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// castView casts to the declared field type (ImageView here, TextView or EditText below),
		// so the layout view at each id must be of that type.
		view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'imgEdittitle'");
		target.imgEdittitle = finder.castView(view, R.id.circle_right_layout, "field 'imgEdittitle'");
		view = finder.findRequiredView(source, R.id.child_edit_title_view, "field 'tvEdittitle'");
		target.tvEdittitle = finder.castView(view, R.id.child_edit_title_view, "field 'tvEdittitle'");
		view = finder.findRequiredView(source, R.id.child_edit_save_view, "field 'tvEdittitleBc'");
		target.tvEdittitleBc = finder.castView(view, R.id.child_edit_save_view, "field 'tvEdittitleBc'");
		view = finder.findRequiredView(source, R.id.child_edit_content_edit, "field 'editEdittitleCont'");
		target.editEdittitleCont = finder.castView(view, R.id.child_edit_content_edit, "field 'editEdittitleCont'");
		view = finder.findRequiredView(source, R.id.edit_edittitle_cont1, "field 'editEdittitleCont1'");
		target.editEdittitleCont1 = finder.castView(view, R.id.edit_edittitle_cont1, "field 'editEdittitleCont1'");
		view = finder.findRequiredView(source, R.id.tv_idname_set, "field 'tvIdnameSet'");
		target.tvIdnameSet = finder.castView(view, R.id.tv_idname_set, "field 'tvIdnameSet'");
		view = finder.findRequiredView(source, R.id.tv_feedback_nub, "field 'tvFeedbackNub'");
		target.tvFeedbackNub = finder.castView(view, R.id.tv_feedback_nub, "field 'tvFeedbackNub'");
	}

	@Override
	public void unbind(T target)
	{
		// Only the fields are cleared; click listeners the activity set on these views stay in
		// place.
		target.imgEdittitle = null;
		target.tvEdittitle = null;
		target.tvEdittitleBc = null;
		target.editEdittitleCont = null;
		target.editEdittitleCont1 = null;
		target.tvIdnameSet = null;
		target.tvFeedbackNub = null;
	}
}
