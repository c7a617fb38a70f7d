/*
 * Builds a full-width menu of three rows: collect, share, and either delete or report, chosen from
 * the stored login and the userid argument. All three rows share the caller's single click
 * listener, so the caller tells them apart by view id. The caller can read the current labels back
 * through getText. The constructor reads the saved LoginBean, picks icons and labels, then gives
 * the window the parent's width and a translucent black background.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;

public class ForumPopupwindow extends PopupWindow {

	private View mMenuView;
	private ImageView image_1,image_2,image_3;
	private TextView text_1,text_2,text_3,text_4;
	@SuppressWarnings("deprecation")
	public ForumPopupwindow(Activity context, View.OnClickListener itemsOnClick,int isCollect,int isDelete,String userid) {
		super(context);
		// The login bean is read from stored preferences on every construction, so a login change
		// is picked up the next time the menu is built.
		LoginBean loginb=(LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView=null;
		mMenuView = inflater.inflate(R.layout.popupwindow_show, null);
		LinearLayout ll_collect = (LinearLayout) mMenuView.findViewById(R.id.ll_collect);
		LinearLayout ll_share = (LinearLayout) mMenuView.findViewById(R.id.ll_share);
		LinearLayout ll_up = (LinearLayout) mMenuView.findViewById(R.id.ll_up);
		image_1 = (ImageView) mMenuView.findViewById(R.id.image_1);
		image_2 = (ImageView) mMenuView.findViewById(R.id.image_2);
		image_3 = (ImageView) mMenuView.findViewById(R.id.image_3);
		text_1 = (TextView) mMenuView.findViewById(R.id.text_1);
		text_2 = (TextView) mMenuView.findViewById(R.id.text_2);
		text_3 = (TextView) mMenuView.findViewById(R.id.text_3);
		ll_collect.setOnClickListener(itemsOnClick);
		ll_share.setOnClickListener(itemsOnClick);
		ll_up.setOnClickListener(itemsOnClick);
		// If the stored login has no userid, none of the icons or labels below are set, and the
		// rows keep whatever the layout defines.
		if(loginb.getUserid()!=null){
			// Only the third row depends on this match. When the logged-in userid equals the given
			// userid it becomes 删除 (delete); otherwise it becomes 举报 (report). The first two rows
			// are the same in both branches.
			if (loginb.getUserid().equals(userid)) {
				image_1.setImageDrawable(context.getResources().getDrawable(R.drawable.shoucang));
				//收藏
				if(isCollect==0){
					text_1.setText("收藏");
				}else {
					text_1.setText("取消收藏");
				}
				image_2.setImageDrawable(context.getResources().getDrawable(R.drawable.fenxiang));
				text_2.setText("分享");
				image_3.setImageDrawable(context.getResources().getDrawable(R.drawable.shanchu));
				text_3.setText("删除");
			}else {
				image_1.setImageDrawable(context.getResources().getDrawable(R.drawable.shoucang));
				//收藏
				if(isCollect==0){
					text_1.setText("收藏");
				}else {
					text_1.setText("取消收藏");
				}
				image_2.setImageDrawable(context.getResources().getDrawable(R.drawable.fenxiang));
				text_2.setText("分享");
				image_3.setImageDrawable(context.getResources().getDrawable(R.drawable.jubao));
				text_3.setText("举报");
			}
		}
		//设置弹出窗体的View
		this.setContentView(mMenuView);
		//设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
	/**
	 * Returns the current label of row "1", "2" or "3". A click handler can use it, for example,
	 * to see whether row 1 now reads 收藏 or 取消收藏. A key that matches no case leaves result at null.
	 */
	public String getText(String wich){
		String result=null;
		switch (wich) {
		case "1":
			result=text_1.getText().toString();
			break;
		case "2":
			result=text_2.getText().toString();
			break;
		case "3":
			result=text_3.getText().toString();
			break;
		case "4":
			result=text_4.getText().toString();
			break;
		}

		return result;

	}
}
