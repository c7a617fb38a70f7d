/*
 * Copies views from a layout into the fields of a HomeSurveyTopListActivity, and later clears
 * them. bind uses the ButterKnife Finder to look up each view by its resource id in the given
 * source, casts it to the field's widget type and stores it on the target. unbind sets the same
 * sixteen fields back to null. Every lookup is required, so bind can only run after the layout is
 * set. The target's fields must stay non-private because this class writes them directly.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * The bound T lets this binder serve the activity or any subclass of it, writing the fields
 * through the target reference.
 */
public class HomeSurveyTopListActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeSurveyTopListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view, and a missing id makes findRequiredView fail with
     * the quoted field name in its message. castView then checks the type, so a layout whose
     * widget kind changes (say a TextView becomes an ImageView) fails at bind time rather than at
     * first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
        target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_list_num, "field 'homeSurveyViewListNum'");
        target.homeSurveyViewListNum = (TextView) finder.castView(view, R.id.home_survey_view_list_num, "field 'homeSurveyViewListNum'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_list_all_num, "field 'homeSurveyViewListAllNum'");
        target.homeSurveyViewListAllNum = (TextView) finder.castView(view, R.id.home_survey_view_list_all_num, "field 'homeSurveyViewListAllNum'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_list_num_layout, "field 'surveyListNumLayout'");
        target.surveyListNumLayout = (LinearLayout) finder.castView(view, R.id.home_survey_list_num_layout, "field 'surveyListNumLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_name, "field 'homeSurveyViewName'");
        target.homeSurveyViewName = (TextView) finder.castView(view, R.id.home_survey_view_name, "field 'homeSurveyViewName'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_list_name, "field 'homeSurveyViewListName'");
        target.homeSurveyViewListName = (TextView) finder.castView(view, R.id.home_survey_view_list_name, "field 'homeSurveyViewListName'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_list_left, "field 'homeSurveyViewListLeft'");
        target.homeSurveyViewListLeft = (TextView) finder.castView(view, R.id.home_survey_view_list_left, "field 'homeSurveyViewListLeft'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_view_list_right, "field 'homeSurveyViewListRight'");
        target.homeSurveyViewListRight = (TextView) finder.castView(view, R.id.home_survey_view_list_right, "field 'homeSurveyViewListRight'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_radio_select_layout, "field 'radioSelectLayout'");
        target.radioSelectLayout = (LinearLayout) finder.castView(view, R.id.home_survey_radio_select_layout, "field 'radioSelectLayout'");
        // The two list views get separate ids, one for the single-choice area and one for the
        // multi-choice area, and the activity's item-click handler tells them apart by these ids.
        view = (View) finder.findRequiredView(source, R.id.radio_select_listview, "field 'radioSelectListView'");
        target.radioSelectListView = (ListView) finder.castView(view, R.id.radio_select_listview, "field 'radioSelectListView'");
        view = (View) finder.findRequiredView(source, R.id.home_survey_multi_select, "field 'multiSelectListView'");
        target.multiSelectListView = (ListView) finder.castView(view, R.id.home_survey_multi_select, "field 'multiSelectListView'");
        view = (View) finder.findRequiredView(source, R.id.multi_select_layout, "field 'multiSelectLayout'");
        target.multiSelectLayout = (LinearLayout) finder.castView(view, R.id.multi_select_layout, "field 'multiSelectLayout'");
        view = (View) finder.findRequiredView(source, R.id.lay_question_answer, "field 'mLayQuestionAnswer'");
        target.mLayQuestionAnswer = (LinearLayout) finder.castView(view, R.id.lay_question_answer, "field 'mLayQuestionAnswer'");
        view = (View) finder.findRequiredView(source, R.id.edt_question_answer, "field 'mEdtQuestionAnswer'");
        target.mEdtQuestionAnswer = (EditText) finder.castView(view, R.id.edt_question_answer, "field 'mEdtQuestionAnswer'");
        view = (View) finder.findRequiredView(source, R.id.fill_blank_layout, "field 'fillBlankLayout'");
        target.fillBlankLayout = (LinearLayout) finder.castView(view, R.id.fill_blank_layout, "field 'fillBlankLayout'");
        // The submit control is bound as a TextView, so the layout must declare it as a TextView
        // or a subclass of one.
        view = (View) finder.findRequiredView(source, R.id.survey_list_commit_img, "field 'surveyListCommitImg'");
        target.surveyListCommitImg = (TextView) finder.castView(view, R.id.survey_list_commit_img, "field 'surveyListCommitImg'");
    }

    /**
     * Nulls every field set by bind, so the activity holds no views after unbinding; a field added
     * to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.rightLayout = null;
        target.homeSurveyViewListNum = null;
        target.homeSurveyViewListAllNum = null;
        target.surveyListNumLayout = null;
        target.homeSurveyViewName = null;
        target.homeSurveyViewListName = null;
        target.homeSurveyViewListLeft = null;
        target.homeSurveyViewListRight = null;
        target.radioSelectLayout = null;
        target.radioSelectListView = null;
        target.multiSelectListView = null;
        target.multiSelectLayout = null;
        target.mLayQuestionAnswer = null;
        target.mEdtQuestionAnswer = null;
        target.fillBlankLayout = null;
        target.surveyListCommitImg = null;
    }
}
