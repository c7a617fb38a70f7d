/*
 * Numbers the questions of a questionnaire as grid cells labelled from 1, one cell per position up
 * to count. A cell is green when answers holds a non-null entry at its index and dark gray
 * otherwise. The cell at currentIndex is drawn with fake-bold text. The answers array is held by
 * reference, so changes the caller makes to it show on the next redraw.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;

/**
 * 问卷的题号格: 已答的题为绿色, 当前题加粗
 */
public class QuestionAdapter2 extends BaseAdapter {
	private final Context context;
	private final int count;
	private final QuestionAnswerRequest[][] answers;
	/**
	 * Starts at 0. setCurrentIndex does not call notifyDataSetChanged, so the bold cell moves only
	 * when the grid is next redrawn.
	 */
	private int currentIndex;

	public QuestionAdapter2(Context context, int count, QuestionAnswerRequest[][] answers) {
		this.context = context;
		// getView indexes answers by position, so answers must be at least count long.
		this.count = count;
		this.answers = answers;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return answers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		// Gravity, padding in pixels, text, color and boldness are all set on every call, because
		// a recycled convertView still carries the look of the position it showed before.
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 16, 0, 16);
		view.setText(String.valueOf(position + 1));
		view.setTextColor(answers[position] != null ? Color.rgb(0x2E, 0x7D, 0x32) : Color.DKGRAY);
		view.getPaint().setFakeBoldText(position == currentIndex);
		return view;
	}
}
