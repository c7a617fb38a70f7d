/*
 * Builds a full-width popup menu of three rows labelled 编辑, 分享 and 删除, each with its own click
 * handler. A click on a row first closes the popup and then calls the matching CommeLiser method
 * if a listener is set. With no listener, a choice only closes the menu.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.R;

/**
 * Menu of the author's own record: 编辑, 分享 and 删除. A choice closes the menu and goes to the
 * listener.
 */
public class MenuInstantPopupwindow extends PopupWindow {
	private CommeLiser commeLiser;

	/**
	 * type is the kind of record ("1" 精彩瞬间, "2" 宝宝第一次); the menu is the same for both.
	 */
	@SuppressWarnings("deprecation")
	public MenuInstantPopupwindow(Context context, String type) {
		super(context);
		View menuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_show, null);
		// Only the first row drops its icon; the other two get the share and delete pictures.
		menuView.findViewById(R.id.image_1).setVisibility(View.GONE);
		((TextView) menuView.findViewById(R.id.text_1)).setText("编辑");
		((ImageView) menuView.findViewById(R.id.image_2)).setImageDrawable(context.getResources().getDrawable(R.drawable.fenxiang));
		((TextView) menuView.findViewById(R.id.text_2)).setText("分享");
		((ImageView) menuView.findViewById(R.id.image_3)).setImageDrawable(context.getResources().getDrawable(R.drawable.shanchu));
		((TextView) menuView.findViewById(R.id.text_3)).setText("删除");
		// The ll_collect row reports setCommit, ll_share reports setShare and ll_up reports
		// setDelete.
		menuView.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the callback leaves the listener free to open another window.
				dismiss();
				if (commeLiser != null) {
					commeLiser.setCommit();
				}
			}
		});
		menuView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (commeLiser != null) {
					commeLiser.setShare();
				}
			}
		});
		menuView.findViewById(R.id.ll_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (commeLiser != null) {
					commeLiser.setDelete();
				}
			}
		});
		this.setContentView(menuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key events, so the back key closes it; with a background
		// drawable set, a touch outside closes it too.
		this.setFocusable(true);
		// Partly transparent black, drawn behind the rows.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void setCommeLiser(CommeLiser commeLiser) {
		this.commeLiser = commeLiser;
	}

	public interface CommeLiser {
		void setCommit();

		void setDelete();

		void setShare();
	}
}
