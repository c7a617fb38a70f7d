/*
 * Custom title bar that inflates back, title, spare and menu controls into itself and reports
 * button clicks. setupButton shows a button with text, an icon, both or neither, chooses padding
 * for each case, and pins the spare button to the right edge while the menu button is hidden.
 * setOptions applies a whole option set: the title first (text or custom view), then back, menu
 * and spare. Clicks go first to the listener given through setOnClickListener, then to the
 * TitleBarListener callback that matches the view's id.
 */
package com.ixrorel.appframe.view.titlebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrorel.appframe.Dimens;
import com.ixrorel.appframe.Drawables;
import com.ixrorel.appframe.Ids;
import com.ixrorel.appframe.Layouts;
import com.ixrorel.appframe.Strings;

public class Titlebar extends RelativeLayout implements View.OnClickListener{
	private Context context;
	private Button backView;
	private TextView titleView;
	private Button spareView;
	private Button menuView;

	private String titleText;
	private View titleCustomView;

	private TitleBarListener titleBarListener;
	private OnClickListener clickListener;
	
	public Titlebar(Context context) {
		this(context, null);
	}

	public Titlebar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initView(context);
	}

	/**
	 * Rounds to the nearest pixel: 10 dip at density 1.5 gives 15.0 + 0.5 = 15.5, truncated to 15;
	 * 5 dip gives 7.5 + 0.5 = 8.
	 */
	private int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Centers an icon-only button within the minimum width, but never uses less than 10 dip per
	 * side. Example at density 1.0 with a 48 px minimum: a 24 px icon gives (48-24)/2 = 12, which
	 * is used; a 40 px icon gives 4, so 10 is used.
	 */
	private int computeButtonPadding(Drawable buttonWithIcon) {
		int minWidth = getResources().getDimensionPixelOffset(Dimens.abs_titlebar_button_min_width);
		int iconWidth = buttonWithIcon.getIntrinsicWidth();
		int compactPadding = (minWidth - iconWidth) / 2;
		int largePadding = dip2px(context, 10f);

		if (compactPadding >= largePadding) {
			return compactPadding;
		} else {
			return largePadding;
		}
	}

	private void initView(Context context) {
		this.context = context;
		setBackgroundResource(Drawables.abs_titlebar_bg);
		setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true the layout's children become children of this RelativeLayout, so
		// the findViewById lookups below search this view.
		inflater.inflate(Layouts.abs_titlebar, this, true);

		backView = (Button) findViewById(Ids.abs_titlebar_back);
		titleView = (TextView) findViewById(Ids.abs_titlebar_title);
		spareView = (Button) findViewById(Ids.abs_titlebar_spare);
		menuView = (Button) findViewById(Ids.abs_titlebar_menu);

		// Only these three buttons get this class as their click handler, and onClick routes them
		// by id.
		backView.setOnClickListener(this);
		spareView.setOnClickListener(this);
		menuView.setOnClickListener(this);
	}

	private void dispatchClick(View view) {
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}

	public void setupButton(TextView view, String text, Drawable drawable) {
		boolean textBlank = TextUtils.isEmpty(text);
		boolean iconBlank = drawable == null;

		// Visibility is read before this call changes it. A spare button with content, while spare
		// and menu are both still gone, is pinned right to fill the menu's place. When the menu is
		// set while the spare is visible, blanking a visible menu pins the spare right, and giving
		// content to a gone menu clears the pin with 0. All other cases leave the rule as it is.
		if (view.getId() == Ids.abs_titlebar_spare && spareView.getVisibility() == View.GONE
				&& menuView.getVisibility() == View.GONE) {
			// 当为附加按钮且主按钮没有定义时，才设置附加按钮
			if (!textBlank || !iconBlank) {
				//ensure spare button auto fill when main button is hide
				((RelativeLayout.LayoutParams) spareView.getLayoutParams()).addRule(
						RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			}
		} else if (view.getId() == Ids.abs_titlebar_menu && spareView.getVisibility() == View.VISIBLE) {
			// 当为主按钮，附加按钮已存在时
			if ((textBlank && iconBlank) || menuView.getVisibility() != View.GONE) {
				if (textBlank && iconBlank && menuView.getVisibility() == View.VISIBLE) {
					// 主按钮被隐藏时
					// ensure spare button auto fill when main button is hide
					((RelativeLayout.LayoutParams) spareView.getLayoutParams()).addRule(
							RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				}
			} else {
				// 主按钮不隐藏的情况
				// reset lazy fill changed after spare button 
				((RelativeLayout.LayoutParams) spareView.getLayoutParams())
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			}
		}

		// Blank text and icon hide the view. Both present give 10 dip side padding and a 5 dip
		// icon gap. An icon alone gets computeButtonPadding and clears the text. Text alone gets
		// 10 dip padding and drops any compound drawable.
		if (textBlank && iconBlank) {
			view.setVisibility(View.GONE);
		} else if (!textBlank && !iconBlank) {
			view.setVisibility(View.VISIBLE);
			// setCompoundDrawables draws with the drawable's current bounds, unlike the
			// WithIntrinsicBounds variant, so the bounds are set here first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			int paddingLR = dip2px(context, 10f);
			view.setPadding(paddingLR, 0, paddingLR, 0);

			int padding = dip2px(context, 5f);
			view.setCompoundDrawablePadding(padding);

			view.setCompoundDrawables(drawable, null, null, null);

			view.setText(text);
		} else if (textBlank) {
			view.setVisibility(View.VISIBLE);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			int paddingLR = computeButtonPadding(drawable);
			view.setPadding(paddingLR, 0, paddingLR, 0);

			int padding = dip2px(context, 10f);
			view.setCompoundDrawablePadding(padding);

			view.setCompoundDrawables(drawable, null, null, null);

			view.setText(null);
		} else {
			view.setVisibility(View.VISIBLE);

			int paddingLR = dip2px(context,10f);
			view.setPadding(paddingLR, 0, paddingLR, 0);

			view.setCompoundDrawablePadding(0);

			view.setCompoundDrawables(null, null, null, null);

			view.setText(text);
		}
	}

	/**
	 * this method is convenient for caller, because it is equal to calling
	 * setTitle and setupButton for the back, menu and spare buttons
	 *
	 * @param options
	 *            represent a titlebar group options
	 */
	public void setOptions(TitleBarOptions options) {
		// A custom title view takes precedence; otherwise any earlier custom view is removed and
		// the text title shown again, with blank text falling back to the app name string.
		if (options.titleView != null) {
			setTitle(options.titleView);
		} else {
			if (titleCustomView != null) removeView(titleCustomView);
			titleView.setVisibility(View.VISIBLE);
			titleText = TextUtils.isEmpty(options.titleText) ? getResources().getString(Strings.app_name) : options.titleText;
			setTitle(titleText);
		}
		// Menu is set before spare because setupButton for the spare reads the menu button's
		// visibility to decide its right-edge pin.
		setupButton(backView, options.backText, options.backIcon);
		setupButton(menuView, options.menuText, options.menuIcon);
		setupButton(spareView, options.spareText, options.spareIcon);
	}

	public Button getBackView() {
		return backView;
	}

	public Button getMenuView() {
		return menuView;
	}

	public Button getSpareView() {
		return spareView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	@Override
	public void onClick(View v) {
		// The general click listener runs for every button click, before the id-specific
		// TitleBarListener callback, which runs only when one is set.
		dispatchClick(v);
		if (v.getId() == Ids.abs_titlebar_back) {
			if (titleBarListener != null) titleBarListener.onBackClick();
		} else if (v.getId() == Ids.abs_titlebar_title) {
			Intent intent = new Intent(
					Settings.ACTION_SETTINGS);
			context.startActivity(intent);
		} else if (v.getId() == Ids.abs_titlebar_spare) {
			if (titleBarListener != null) titleBarListener.onSpareClick();
		} else if (v.getId() == Ids.abs_titlebar_menu) {
			if (titleBarListener != null) titleBarListener.onMenuClick();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}

	public void setOnTitleBarListener(TitleBarListener titleBarListener) {
		this.titleBarListener = titleBarListener;
	}

	public void setTitle(int resourceId) {
		setTitle(getResources().getString(resourceId));
	}

	public void setTitle(View titleView) {
		// Replaces any earlier custom title. The text title becomes INVISIBLE rather than GONE, so
		// it still takes part in layout. The custom view goes in at index 1 and borrows the text
		// title's layout params when it has none of its own.
		if (titleCustomView != null) removeView(titleCustomView);
		this.titleCustomView = titleView;
		this.titleView.setVisibility(View.INVISIBLE);
		addView(titleView, 1, titleView
				.getLayoutParams() == null ? (RelativeLayout.LayoutParams) this.titleView.getLayoutParams()
				: (RelativeLayout.LayoutParams) titleView.getLayoutParams());
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

}
