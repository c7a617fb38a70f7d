/*
 * Full-width popup that lists strings supplied by the caller through a SurveyTextAdapter and
 * passes item clicks to the caller's listener.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.SurveyTextAdapter;

import java.util.ArrayList;

public class PopupWindowSurveyList extends PopupWindow {
	private View mMenuView;
	private Context context;
	private OnItemClickListener itemsOnClick;
	private ListView mListView;
	private SurveyTextAdapter adapter;
	private ArrayList<String> list;

	/**
	 * The fields are assigned before initView because it reads context, list and itemsOnClick; the
	 * list goes to the adapter as passed.
	 */
	public PopupWindowSurveyList(Context context,OnItemClickListener itemsOnClick,ArrayList<String> list) {
		super(context);
		this.list = list;
		this.context  = context;
		this.itemsOnClick = itemsOnClick;
		initView();
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.list_survey, null);
		mListView = (ListView) mMenuView.findViewById(R.id.listView);
		adapter = new SurveyTextAdapter(context, list);
		mListView.setAdapter(adapter);
		// Item clicks do not dismiss the popup; the supplied listener must call dismiss if the
		// list should close.
		mListView.setOnItemClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// Translucent background; touches outside the focusable window close it.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
	}
}
