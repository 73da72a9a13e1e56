package com.mk.mktail.view.vodplayerview.view.gesturedialog;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mk.mktail.R;

/**
 * Shown while a vertical swipe on the player changes the brightness. Brightness is 0..255, as the
 * window brightness of the activity times 255.
 */
public class BrightnessDialog extends Dialog {
    private TextView brightnessText;

    public BrightnessDialog(Activity activity, int brightness) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        brightnessText = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        brightnessText.setPadding(padding, padding, padding, padding);
        setContentView(brightnessText);
        updateBrightness(brightness);
    }

    public void updateBrightness(int brightness) {
        brightnessText.setText(getContext().getString(R.string.alivc_brightness_percent, brightness * 100 / 255));
    }

    // The activity window's brightness, or the system brightness while the window follows it.
    public static int getActivityBrightness(Activity activity) {
        float screenBrightness = activity.getWindow().getAttributes().screenBrightness;
        if (screenBrightness >= 0) {
            return (int) (screenBrightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
