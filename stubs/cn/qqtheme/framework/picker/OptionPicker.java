// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.OptionPicker): one wheel of text items;
// confirming hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

/**
 * Builds its one wheel from Android's NumberPicker rather than AndroidPicker's own WheelView;
 * confirming reports the wheel's current index and that item.
 */
public class OptionPicker extends WheelPicker {

    private final String[] items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private NumberPicker wheel;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    public void setSelectedItem(String item) {
        int index = Arrays.asList(items).indexOf(item);
        if (index >= 0) selectedIndex = index;
    }

    public void setOnItemPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        wheel = newWheel(row, false);
        wheel.setDisplayedValues(items);
        setRange(wheel, 0, items.length - 1, selectedIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) onOptionPickListener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
    }
}
