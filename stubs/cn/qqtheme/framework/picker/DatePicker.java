// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker): year, month and day wheels
// within a range; months and days are reported with two digits ("05").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends WheelPicker {

    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = -1, endMonth = 12, endDay = 31;
    private int selectedYear = -1, selectedMonth, selectedDay;
    private OnWheelListener onWheelListener;
    private NumberPicker yearView, monthView, dayView;

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected View makeCenterView() {
        if (endYear < 0) endYear = startYear + 10;
        if (selectedYear < 0) {
            // today, kept inside the range
            Calendar today = Calendar.getInstance();
            selectedYear = today.get(Calendar.YEAR);
            selectedMonth = today.get(Calendar.MONTH) + 1;
            selectedDay = today.get(Calendar.DAY_OF_MONTH);
        }
        LinearLayout row = newRow();
        yearView = newWheel(row, false);
        monthView = newWheel(row, true);
        dayView = newWheel(row, true);
        setRange(yearView, startYear, endYear, selectedYear);
        updateMonths(selectedMonth);
        updateDays(selectedDay);
        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(monthView.getValue());
                updateDays(dayView.getValue());
                if (onWheelListener != null) onWheelListener.onYearWheeled(newVal - startYear, String.valueOf(newVal));
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(dayView.getValue());
                if (onWheelListener != null) onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), fillZero(newVal));
            }
        });
        dayView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) onWheelListener.onDayWheeled(newVal - picker.getMinValue(), fillZero(newVal));
            }
        });
        return row;
    }

    private void updateMonths(int month) {
        int year = yearView.getValue();
        setRange(monthView, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, month);
    }

    private void updateDays(int day) {
        int year = yearView.getValue();
        int month = monthView.getValue();
        int max = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? startDay : 1;
        if (year == endYear && month == endMonth) max = Math.min(max, endDay);
        setRange(dayView, min, max, day);
    }
}
