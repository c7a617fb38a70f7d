/*
 * Bottom popup showing a grid of numbers from 1 up to a count given as a string, passing a
 * selected index and a value list through to HomeSurverAdapter. Item clicks go to the caller's
 * listener, and releasing a touch above the menu section closes the popup.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.home.HomeSurverAdapter;

import java.util.ArrayList;

/**
 * 调查类型底部弹出框
 *
 */
public class SurveyPopupwindow extends PopupWindow {
 private View mMenuView;
 private String num;
 private int selector;
 private ArrayList<String> lists=new ArrayList<>();
 private ArrayList<String> numList=new ArrayList<>();
 GridView mGridview;
 HomeSurverAdapter homeSurverAdapter;
 	public SurveyPopupwindow(final Activity context, OnItemClickListener itemsOnClick, String num, int selector, ArrayList<String> numList) {
 		super(context);
 		this.num=num;
 		this.selector=selector;
 		this.numList = numList;
 		// num must parse as an integer or Integer.valueOf throws; "3" yields the labels "1", "2"
 		// and "3", while "0" or a negative count leaves the grid empty.
 		int index = Integer.valueOf(num).intValue();
 		for(int i = 0; i<index; i++){
 			lists.add((i + 1) + "");
 		}
 		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 		mMenuView =inflater.inflate(R.layout.grid_survey, null);
 		mGridview=(GridView) mMenuView.findViewById(R.id.gridview);
 		homeSurverAdapter = new HomeSurverAdapter(context, lists, selector, numList);
 		mGridview.setAdapter(homeSurverAdapter);
 		mGridview.setOnItemClickListener(itemsOnClick);
 		this.setContentView(mMenuView);
 		this.setWidth(LayoutParams.MATCH_PARENT);
 		this.setHeight(LayoutParams.WRAP_CONTENT);
 		this.setFocusable(true);
 		ColorDrawable dw = new ColorDrawable(0xb0000000);
 		this.setBackgroundDrawable(dw);
 		mMenuView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// getTop is call_muen's offset within its parent and is compared with the
					// event y in mMenuView's coordinates; a release at y 40 with a top of 300
					// dismisses.
					int height = mMenuView.findViewById(R.id.call_muen).getTop();
					int y=(int) event.getY();
					if(event.getAction()==MotionEvent.ACTION_UP){
						if(y<height){
							dismiss();
						}
					}				
					// Returning true consumes every touch on the root view, not only releases
					// above the menu.
					return true;
				}
			});
 	}
}
