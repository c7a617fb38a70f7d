/*
 * Shows a top-anchored loading dialog whose body is sized from screen dimensions stored in
 * PerfHelper. It leaves a top strip and an optional bottom strip uncovered, and runs a frame
 * animation beside a fixed loading text.
 */
package com.renbevan.onebaby.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.utils.MyUtil;

/**
 * 自定义弹出的圆圈Dialog
 */
public class MyProgressDialog extends Dialog {

	/**
	 * 自定义有加载框有文字的弹出框的构造方法
	 * @param context 当前上下文
	 * @param high 顶部指示栏的高
	 * @param bthigh 底部按钮栏的高
	 */
	public MyProgressDialog(Context context ,int high ,int bthigh) {
		this(context, R.style.CustomProgressDialog, high, bthigh);
	}
	
	/**
	 * 自定义有加载框弹出框的构造方法
	 * @param context 当前上下文
	 * @param high 顶部指示栏的高
	 */
	public MyProgressDialog(Context context ,int high) {
		this(context, R.style.CustomProgressDialog, high, 0);
	}
	

	
	public MyProgressDialog(Context context, int theme, int high ,int bthigh) {
		super(context, theme);
		this.setContentView(R.layout.myprogressdialog);
		this.getWindow().getAttributes().gravity = Gravity.TOP;	
		LinearLayout lin=(LinearLayout) findViewById(R.id.mydialog_view);
		LinearLayout top=(LinearLayout) findViewById(R.id.mydialog_top);
		
		// The top strip is screen width by high dp. The body height is p_height minus the pixel
		// size of high+bthigh dp, so with high 48 and bthigh 56 the body loses dp2px(104) pixels.
		top.setLayoutParams(new LinearLayout.LayoutParams(PerfHelper.getIntData("p_width"),MyUtil.dp2px(context, high)));
		lin.setLayoutParams(new LinearLayout.LayoutParams(PerfHelper.getIntData("p_width"),PerfHelper.getIntData("p_height")-MyUtil.dp2px(context, high+bthigh)));
		TextView tvMsg = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		ImageView img=(ImageView) findViewById(R.id.loadingImageView);
		//通过ImageView对象拿到显示的AnimationDrawable
		img.setImageResource(R.drawable.loding);
		// The cast holds only if R.drawable.loding is an animation-list; without the start call
		// the animation would not play.
		AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
		//为了加载动画
		animationDrawable.start();
		tvMsg.setText("正在加载...");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Any loss of window focus dismisses the dialog.
		if (!hasFocus) {
			dismiss();
		}
	}

}
