package com.renbevan.onebaby.times;

import android.view.View;

import com.renbevan.onebaby.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picker made of the year, month and day wheels in the given view (layout my_timepicker).
 * The day wheel always offers the days of the chosen month.
 */
public class WheelMain {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    /** Screen height in pixels, set by the caller before initDateTimePicker; sizes the wheel text. */
    public int screenheight;
    private final View view;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;

    /**
     * type is the kind of picker; every caller asks for 0, a date of year, month and day, which is
     * the kind built here.
     */
    public WheelMain(View view, int type) {
        this.view = view;
        wvYear = (WheelView) view.findViewById(R.id.year);
        wvMonth = (WheelView) view.findViewById(R.id.month);
        wvDay = (WheelView) view.findViewById(R.id.day);
    }

    /**
     * Selects the given date; month is 0-based as Calendar gives it. The time of day is not
     * shown by a date picker.
     */
    public void initDateTimePicker(int year, int month, int day, int h, int m, int s) {
        if (screenheight > 0) {
            float size = screenheight / 40f / view.getResources().getDisplayMetrics().scaledDensity;
            wvYear.setTextSize(size);
            wvMonth.setTextSize(size);
            wvDay.setTextSize(size);
        }
        wvYear.setNotLoop();
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "年"));
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "月"));
        wvMonth.setCurrentItem(month);
        updateDays();
        wvDay.setCurrentItem(day - 1);
        OnWheelChangedListener dateChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        wvYear.addChangingListener(dateChanged);
        wvMonth.addChangingListener(dateChanged);
    }

    private void updateDays() {
        Calendar calendar = new GregorianCalendar(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        wvDay.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getTime() {
        return (START_YEAR + wvYear.getCurrentItem()) + "-" + twoDigits(wvMonth.getCurrentItem() + 1)
                + "-" + twoDigits(wvDay.getCurrentItem() + 1);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Items min..max, each followed by label. */
    private static class NumericWheelAdapter implements WheelAdapter {
        private final int min;
        private final int max;
        private final String label;

        NumericWheelAdapter(int min, int max, String label) {
            this.min = min;
            this.max = max;
            this.label = label;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            return (min + index) + label;
        }

        @Override
        public int getMaximumLength() {
            return getItem(getItemsCount() - 1).length();
        }
    }
}
