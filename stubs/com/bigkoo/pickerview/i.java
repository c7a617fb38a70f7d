// Stand-in for bigkoo pickerview's TimePickerView as the app names it (com.bigkoo.pickerview.i): a date
// dialog (year, month, day) that hands the chosen day to its j listener.
package com.bigkoo.pickerview;

import java.util.Calendar;
import java.util.Date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class i {
	private final Context context;
	private final Calendar time = Calendar.getInstance();
	private j listener;

	/** type: the only one the app asks for is YEAR_MONTH_DAY, which is what this dialog shows. */
	public i(Context context, k type) {
		this.context = context;
	}

	/** The day shown first. */
	public void a(Date date) {
		time.setTime(date);
	}

	/** Whether the wheels wrap round: the platform date dialog has no such switch, so it is not used. */
	public void a(boolean cyclic) {
	}

	public void a(j listener) {
		this.listener = listener;
	}

	/** Shows the dialog. */
	public void d() {
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar chosen = Calendar.getInstance();
				chosen.clear();
				chosen.set(year, month, day);
				time.setTime(chosen.getTime());
				if (listener != null) {
					listener.a(chosen.getTime());
				}
			}
		}, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
	}
}
