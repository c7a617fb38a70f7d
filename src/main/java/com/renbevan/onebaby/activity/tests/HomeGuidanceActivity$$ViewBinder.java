/*
 * Binds the sixteen view fields of HomeGuidanceActivity to views in its layout, and releases them
 * again. ButterKnife.bind passes in the target and a source to search. Each field is looked up by
 * resource id and cast to the field's declared type. unbind sets the same sixteen fields back to
 * null.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * The type bound on T lets this binder assign the target's package-private fields directly. It
 * works for HomeGuidanceActivity and any subclass of it.
 */
public class HomeGuidanceActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeGuidanceActivity> implements ButterKnife.ViewBinder<T> {


	/**
	 * Each pair of calls handles one field. findRequiredView fails with an error that names the
	 * quoted field if the id is absent from source. castView fails if the view is not of the
	 * field's type. So the layout must already be set and contain all sixteen ids before this
	 * runs, which is why the activity binds only after setContentView.
	 */
	@Override 
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {

		// One local is reused for every lookup. Each field is assigned as soon as its own view is
		// found, so a failure partway through leaves the earlier fields set.
		View view;
		view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
		target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
		view = finder.findRequiredView(source, R.id.home_guidance_listview, "field 'litsView'");
		target.litsView = finder.castView(view, R.id.home_guidance_listview, "field 'litsView'");
		view = finder.findRequiredView(source, R.id.home_guidance_listview2, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.home_guidance_listview2, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.home_guidance_tab1, "field 'guidanceTab1'");
		target.guidanceTab1 = finder.castView(view, R.id.home_guidance_tab1, "field 'guidanceTab1'");
		view = finder.findRequiredView(source, R.id.home_guidance_tab2, "field 'guidanceTab2'");
		target.guidanceTab2 = finder.castView(view, R.id.home_guidance_tab2, "field 'guidanceTab2'");
		view = finder.findRequiredView(source, R.id.home_guidance_type_view, "field 'guidanceType'");
		target.guidanceType = finder.castView(view, R.id.home_guidance_type_view, "field 'guidanceType'");
		view = finder.findRequiredView(source, R.id.home_guidance_type_view2, "field 'guidanceType2'");
		target.guidanceType2 = finder.castView(view, R.id.home_guidance_type_view2, "field 'guidanceType2'");
		view = finder.findRequiredView(source, R.id.home_guidance_introce_view, "field 'guidanceIntroce'");
		target.guidanceIntroce = finder.castView(view, R.id.home_guidance_introce_view, "field 'guidanceIntroce'");
		view = finder.findRequiredView(source, R.id.home_guidance_add_name_view, "field 'guidanceAddName'");
		target.guidanceAddName = finder.castView(view, R.id.home_guidance_add_name_view, "field 'guidanceAddName'");
		view = finder.findRequiredView(source, R.id.home_guidance_add_layout, "field 'addlayout'");
		target.addlayout = finder.castView(view, R.id.home_guidance_add_layout, "field 'addlayout'");
		view = finder.findRequiredView(source, R.id.home_guidance_march_layout, "field 'marchLayout'");
		target.marchLayout = finder.castView(view, R.id.home_guidance_march_layout, "field 'marchLayout'");
		view = finder.findRequiredView(source, R.id.home_guidance_finish_layout, "field 'finishLayout'");
		target.finishLayout = finder.castView(view, R.id.home_guidance_finish_layout, "field 'finishLayout'");
		view = finder.findRequiredView(source, R.id.home_guidance_march_img, "field 'guidanceMarchImg'");
		target.guidanceMarchImg = finder.castView(view, R.id.home_guidance_march_img, "field 'guidanceMarchImg'");
		view = finder.findRequiredView(source, R.id.home_guidance_finish_img, "field 'guidanceFinishImg'");
		target.guidanceFinishImg = finder.castView(view, R.id.home_guidance_finish_img, "field 'guidanceFinishImg'");
		view = finder.findRequiredView(source, R.id.home_guidance_num_view1, "field 'gudanceNumView1'");
		target.gudanceNumView1 = finder.castView(view, R.id.home_guidance_num_view1, "field 'gudanceNumView1'");
		view = finder.findRequiredView(source, R.id.home_guidance_num_view2, "field 'gudanceNumView2'");
		target.gudanceNumView2 = finder.castView(view, R.id.home_guidance_num_view2, "field 'gudanceNumView2'");
	}

	/**
	 * Nulling the fields drops the target's references to its views. Any later use of these fields
	 * in the activity would throw a NullPointerException. The order of the assignments does not
	 * matter.
	 */
	@Override
	public void unbind(
			T target) {
		target.rightLayout = null;
		target.litsView = null;
		target.mListView = null;
		target.guidanceTab1 = null;
		target.guidanceTab2 = null;
		target.guidanceType = null;
		target.guidanceType2 = null;
		target.guidanceIntroce = null;
		target.guidanceAddName = null;
		target.addlayout = null;
		target.marchLayout = null;
		target.finishLayout = null;
		target.guidanceMarchImg = null;
		target.guidanceFinishImg = null;
		target.gudanceNumView1 = null;
		target.gudanceNumView2 = null;
	}

}
