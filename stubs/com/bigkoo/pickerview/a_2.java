// Stand-in for bigkoo pickerview's OptionsPickerView as the app names it (com.bigkoo.pickerview.a_2): a
// dialog with one to three wheels (NumberPickers) of items shown by toString(); with linkage the second
// column lists the items under the first column's choice and the third those under the second's.
// 确定 hands the chosen rows to the b_2 listener.
package com.bigkoo.pickerview;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Unlike the library's options picker, which draws its own wheel views in a panel at the bottom of
 * the screen, this stub puts platform NumberPickers in a plain Dialog.
 */
public class a_2<T> {
	private final Context context;
	private ArrayList<T> options1Items;
	private ArrayList<ArrayList<T>> options2Items;
	private ArrayList<ArrayList<ArrayList<T>>> options3Items;
	private boolean linkage;
	private boolean cyclic;
	private int option1, option2, option3;
	private b_2 listener;
	private Dialog dialog;
	private NumberPicker[] wheels;

	public a_2(Context context) {
		this.context = context;
	}

	/** One column. */
	public void a(ArrayList<T> options1Items) {
		a(options1Items, null, null, false);
	}

	/** Up to three columns; linkage: each column lists the items under the choice of the column before it. */
	public void a(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
			ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
		this.options1Items = options1Items;
		this.options2Items = options2Items;
		this.options3Items = options3Items;
		this.linkage = linkage;
		option1 = option2 = option3 = 0;
		if (dialog != null) {
			build();
		}
	}

	/** The rows chosen first. */
	public void a(int option1, int option2, int option3) {
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		if (dialog != null) {
			build();
		}
	}

	/** Whether the wheels wrap round. */
	public void a(boolean cyclic) {
		this.cyclic = cyclic;
		if (dialog != null) {
			build();
		}
	}

	public void a(b_2 listener) {
		this.listener = listener;
	}

	/** Shows the dialog. */
	public void d() {
		if (dialog == null) {
			dialog = new Dialog(context);
			dialog.setCanceledOnTouchOutside(true);
		}
		build();
		dialog.show();
	}

	private void build() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button submit = new Button(context);
		submit.setText("确定");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				option1 = wheels[0].getValue();
				option2 = wheels.length > 1 ? wheels[1].getValue() : 0;
				option3 = wheels.length > 2 ? wheels[2].getValue() : 0;
				dialog.dismiss();
				if (listener != null) {
					listener.a(option1, option2, option3);
				}
			}
		});
		bar.addView(cancel);
		View gap = new View(context);
		bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(submit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout row = new LinearLayout(context);
		int columns = options3Items != null ? 3 : options2Items != null ? 2 : 1;
		wheels = new NumberPicker[columns];
		for (int c = 0; c < columns; c++) {
			wheels[c] = new NumberPicker(context);
			wheels[c].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			row.addView(wheels[c], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		fill(wheels[0], options1Items, option1);
		if (columns > 1) {
			wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					fill(wheels[1], column2(newVal), 0);
					if (wheels.length > 2) {
						fill(wheels[2], column3(newVal, 0), 0);
					}
				}
			});
			fill(wheels[1], column2(option1), option2);
		}
		if (columns > 2) {
			wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					fill(wheels[2], column3(wheels[0].getValue(), newVal), 0);
				}
			});
			fill(wheels[2], column3(option1, option2), option3);
		}
		dialog.setContentView(root);
	}

	private ArrayList<T> column2(int i1) {
		return item(options2Items, linkage ? i1 : 0);
	}

	private ArrayList<T> column3(int i1, int i2) {
		return item(item(options3Items, linkage ? i1 : 0), linkage ? i2 : 0);
	}

	private static <E> E item(ArrayList<E> list, int index) {
		return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
	}

	private void fill(NumberPicker wheel, ArrayList<T> items, int selected) {
		String[] names;
		if (items == null || items.isEmpty()) {
			names = new String[] { "" };
		} else {
			names = new String[items.size()];
			for (int n = 0; n < names.length; n++) {
				names[n] = String.valueOf(items.get(n));
			}
		}
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(names.length - 1);
		wheel.setDisplayedValues(names);
		wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
		wheel.setWrapSelectorWheel(cyclic);
	}
}
