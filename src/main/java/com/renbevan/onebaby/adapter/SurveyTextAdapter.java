/*
 * Lists survey answer texts, one row per string in the list, each shown in the item_survey_text
 * layout.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import java.util.ArrayList;

/**
 * One row per answer text of a survey question.
 */
public class SurveyTextAdapter extends BaseViewAdapter {

	public SurveyTextAdapter(Context context, ArrayList<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to reuse, and the text is set on every call so
		// a recycled row shows its new string.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_survey_text, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_survey_text)).setText((String) mList.get(position));
		return convertView;
	}
}
