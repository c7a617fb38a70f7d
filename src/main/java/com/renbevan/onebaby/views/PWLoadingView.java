/*
 * Small focusable popup that shows a loading message centered on a parent view and reports every
 * dismissal through an optional OnCancelListener.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.utils.CommonUtils;

public class PWLoadingView extends PopupWindow {
	private Context mContext = null;
	private TextView mTvLoadingMsg = null;
	
	private OnCancelListener onCancelListener = null;
	
	public interface OnCancelListener {
		public void onCancel();
	}
	
	/**
	 * The content view and text field are ready once construction returns, so setLoadingMsg may be
	 * called before the popup is shown.
	 */
	public PWLoadingView(Context context) {
		super(context);
		
		this.mContext = context;
		initView();
	}
	
	public void showAtCenter(View parent) {
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public void setOnCancelListener(OnCancelListener l) {
		this.onCancelListener = l;
	}
	
	public void setLoadingMsg(int resid) {
		mTvLoadingMsg.setText(resid);
	}
	
	public void setLoadingMsg(String msg) {
		mTvLoadingMsg.setText(msg);
	}
	
	private void initView() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow_loading, null);
		this.setContentView(view);
		this.setWidth(CommonUtils.getCalculatedSize(mContext, 120));
		this.setHeight(CommonUtils.getCalculatedSize(mContext, 135));
		
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background drawable, even one with no bitmap, is what lets older PopupWindow
		// versions close on outside touches.
		this.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),(Bitmap)null));
		
		mTvLoadingMsg = (TextView) view.findViewById(R.id.tvLoadingMsg);
		
		// Fires on every dismissal, whether from an outside touch, the back key or a direct
		// dismiss call, so callers cannot tell a user cancel from a close after loading.
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (onCancelListener != null)
					onCancelListener.onCancel();
			}			
		});
	}
}
