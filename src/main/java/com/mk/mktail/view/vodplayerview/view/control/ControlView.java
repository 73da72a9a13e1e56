/*
 * Inflates the player control layout and turns its buttons and seek bar into simple callbacks. The
 * owning player pushes state in through setTitle, setPlayState, setDuration, setPosition and
 * setScreenMode. It receives user actions through five listener interfaces whose fields are
 * null-checked at click time, so an unset listener is ignored. While the user drags the seek bar
 * only the position text follows; the seek is reported once, on release, through OnSeekListener.
 */
package com.mk.mktail.view.vodplayerview.view.control;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mk.mktail.R;
import com.mk.mktail.view.vodplayerview.widget.AliyunScreenMode;

import java.util.Locale;

/**
 * The controls over the player: back, title and "more" on top; play/pause, position, seek bar,
 * duration and the screen mode switch below. Positions are in ms.
 */
public class ControlView extends RelativeLayout {
    private TextView titleText;
    private ImageButton playStateButton;
    private TextView positionText;
    private SeekBar seekBar;
    private TextView durationText;
    private TextView screenModeButton;
    private OnBackClickListener onBackClickListener;
    private OnShowMoreClickListener onShowMoreClickListener;
    private OnPlayStateClickListener onPlayStateClickListener;
    private OnSeekListener onSeekListener;
    private OnScreenModeClickListener onScreenModeClickListener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views directly under this RelativeLayout, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.alivc_view_control, this, true);
        titleText = findViewById(R.id.alivc_title_title);
        playStateButton = findViewById(R.id.alivc_player_state);
        positionText = findViewById(R.id.alivc_info_position);
        seekBar = findViewById(R.id.alivc_info_seekbar);
        durationText = findViewById(R.id.alivc_info_duration);
        screenModeButton = findViewById(R.id.alivc_screen_mode);
        findViewById(R.id.alivc_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onClick();
                }
            }
        });
        findViewById(R.id.alivc_title_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
        playStateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayStateClickListener != null) {
                    onPlayStateClickListener.onPlayStateClick();
                }
            }
        });
        screenModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScreenModeClickListener != null) {
                    onScreenModeClickListener.onClick();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setPosition already sets the text for updates from code, so only user drags
                // update it here.
                if (fromUser) {
                    positionText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the finger lifts, which gives one seek per drag
                // instead of one per progress step.
                if (onSeekListener != null) {
                    onSeekListener.onSeekEnd(seekBar.getProgress());
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the pause icon while playing and the play icon while paused, which is the action a tap
     * would take.
     */
    public void setPlayState(boolean playing) {
        playStateButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setDuration(long duration) {
        // Seek bar progress uses the same ms units as the position, so setPosition and onSeekEnd
        // work with raw ms values.
        seekBar.setMax((int) duration);
        durationText.setText(formatTime(duration));
    }

    public void setPosition(long position) {
        // Setting progress from code fires onProgressChanged with fromUser false, so the listener
        // leaves the text to the line below.
        seekBar.setProgress((int) position);
        positionText.setText(formatTime(position));
    }

    public void setScreenMode(AliyunScreenMode mode) {
        // The button shows the mode to switch to: Full shows the small-screen label, and any other
        // mode shows the full-screen label.
        screenModeButton.setText(mode == AliyunScreenMode.Full ? R.string.alivc_small_screen : R.string.alivc_full_screen);
    }

    public void setThemeColor(int color) {
        // SRC_IN keeps each drawable's shape and replaces its colours with the theme colour.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sub-second parts are dropped, minutes are not capped at 60, and hours are not shown. For
     * example, 3,725,000 ms becomes 3725 s and prints as "62:05". Locale.US keeps the digits
     * ASCII.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        onPlayStateClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        onSeekListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        onScreenModeClickListener = listener;
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnSeekListener {
        /**
         * Receives the seek bar progress at release, in ms.
         */
        void onSeekEnd(int position);
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }
}
