/*
 * Shows the content-sized, transparent action popup from popupwindow_delete_layout and forwards
 * taps to the HomeRecordAdapter.onClickListenner passed to the constructor. Each wired item calls
 * onViewClicked with its own view id and null or false for the other four arguments, so the
 * listener tells the items apart by id alone. Because the listener arrives with the constructor,
 * no setter call is needed before showing.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.home.HomeRecordAdapter;

/**
 * 自定义删除弹出框
 */
public class HomeRecordPopWindow extends PopupWindow{
	private View mMenuView;
private HomeRecordAdapter.onClickListenner clickLiseners;


    /*
     * 构造方法
     */
    public HomeRecordPopWindow(Activity context, boolean tag, HomeRecordAdapter.onClickListenner clickLisener) {
        super(context);
		this.clickLiseners=clickLisener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_delete_layout, null);
        TextView deleteTv=(TextView)mMenuView.findViewById(R.id.pop_delete_sc);
		TextView sxTv=(TextView)mMenuView.findViewById(R.id.pop_delete_sx);
		TextView sendTv=(TextView)mMenuView.findViewById(R.id.pop_delete_hf);

		// tag true hides the two extra items, which leaves only pop_delete_sc visible.
		if (tag){
			sxTv.setVisibility(View.GONE);
			sendTv.setVisibility(View.GONE);
		}

        //设置弹出窗体的宽和高,这里设置为WRAP_CONTENT
        setContentView(mMenuView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //触屏处理,弹出窗体的触屏范围和其样式有关,默认是需要没有背景的,也就是setBackgroundDrawable
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        deleteTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            	// The view id is the only real value passed; the item and position arguments are
            	// empty because this popup has no adapter row of its own.
            	clickLiseners.onViewClicked(R.id.pop_delete_sc,null,null,false,null);
            }
        });
		sendTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clickLiseners.onViewClicked(R.id.pop_delete_hf,null,null,false,null);
			}
		});
    }
}
