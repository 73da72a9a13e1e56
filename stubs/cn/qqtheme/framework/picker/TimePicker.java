// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.TimePicker): hour and minute wheels within
// a range, reported with two digits ("09").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Uses Android's NumberPicker wheels rather than AndroidPicker's own WheelView; each hour change
 * re-bounds the minutes, so a 9:30–18:15 range offers minutes 30–59 at hour 9 and 0–15 at hour 18.
 */
public class TimePicker extends WheelPicker {

    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private OnWheelListener onWheelListener;
    private NumberPicker hourView, minuteView;

    public interface OnWheelListener {
        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }

    public TimePicker(Activity activity) {
        super(activity);
        Calendar now = Calendar.getInstance();
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        hourView = newWheel(row, true);
        minuteView = newWheel(row, true);
        setRange(hourView, startHour, endHour, selectedHour);
        updateMinutes(selectedMinute);
        hourView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinutes(minuteView.getValue());
                if (onWheelListener != null) onWheelListener.onHourWheeled(newVal - startHour, fillZero(newVal));
            }
        });
        minuteView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelListener != null) onWheelListener.onMinuteWheeled(newVal - picker.getMinValue(), fillZero(newVal));
            }
        });
        return row;
    }

    private void updateMinutes(int minute) {
        int hour = hourView.getValue();
        setRange(minuteView, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59, minute);
    }
}
