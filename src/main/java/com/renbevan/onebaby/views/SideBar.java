/*
 * Draws the 27 entries of LETTERS in equal bands down the view and turns the finger's height into
 * a band index. choose holds the band under the finger, or -1, and onDraw shows that letter in
 * bold. Each change of band calls the listener and updates the text dialog. Lifting the finger
 * clears choose and hides the dialog.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical bar of the letters A to Z and #. Touching or sliding over it reports the letter under
 * the finger (once per letter) and shows it in the text dialog while the finger is down.
 */
public class SideBar extends View {
	private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index into LETTERS of the touched letter; -1 when no finger is down.
	 */
	private int choose = -1;
	private TextView mTextDialog;
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff666666);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setmTextDialog(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	/**
	 * Wraps a SideBarListener and replaces any listener set before.
	 */
	public void setOnTouchingLetterChangedListener(final SideBarListener listener) {
		setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				listener.onLetterChanged(s);
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setFakeBoldText(i == choose);
			// ascent is negative, so subtracting half of descent plus ascent centres the glyph on
			// the middle of its band: with a height of 540 pixels each band is 20 pixels, and C is
			// centred at 50.
			float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: y = 270 in a 540 pixel view gives 13.5, which truncates to 13, the letter N.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				if (mTextDialog != null) {
					mTextDialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			default:
				// Staying on the same letter reports nothing, and a finger above or below the bar
				// is ignored.
				if (index != choose && index >= 0 && index < LETTERS.length) {
					choose = index;
					if (onTouchingLetterChangedListener != null) {
						onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(LETTERS[index]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		// Taking every event keeps the later moves of this touch coming here.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
