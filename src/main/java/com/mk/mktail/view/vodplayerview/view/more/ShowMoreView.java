/*
 * Inflates the panel layout into this vertical LinearLayout, checks the radio button that matches
 * the starting speed, and attaches one handler to each widget. Each handler forwards to a listener
 * field only when that field is set. Listeners can therefore be set, replaced or cleared at any
 * time after construction, and events that come before a listener is set are dropped.
 * setBrightness and setVoiceVolume push values into the seek bars from outside.
 */
package com.mk.mktail.view.vodplayerview.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mk.mktail.R;

/**
 * The "more" panel: screen cast and barrage buttons, play speed choices, brightness (0..255) and
 * volume (percent) seek bars. It opens with the speed of the given values checked.
 */
public class ShowMoreView extends LinearLayout {
    private RadioGroup speedGroup;
    private SeekBar lightSeekBar;
    private SeekBar voiceSeekBar;
    /**
     * All five listener fields start null; each setter replaces the previous listener, and passing
     * null stops forwarding.
     */
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;
    private OnBarrageButtonClickListener onBarrageButtonClickListener;
    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.alivc_view_more, this, true);
        speedGroup = findViewById(R.id.alivc_rg_speed);
        lightSeekBar = findViewById(R.id.alivc_seek_light);
        voiceSeekBar = findViewById(R.id.alivc_seek_voice);
        // moreValue must not be null. The exact float compare works because the values come from
        // the same SpeedValue constants; any other speed, such as 1.0 or the 0 of an unset value,
        // checks normal.
        float speed = moreValue.getSpeed();
        if (speed == SpeedValue.OneQuartern.getValue()) {
            speedGroup.check(R.id.rb_speed_onequartern);
        } else if (speed == SpeedValue.OneHalf.getValue()) {
            speedGroup.check(R.id.rb_speed_onehalf);
        } else if (speed == SpeedValue.Twice.getValue()) {
            speedGroup.check(R.id.rb_speed_twice);
        } else {
            speedGroup.check(R.id.rb_speed_normal);
        }
        findViewById(R.id.alivc_screen_cast).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScreenCastButtonClickListener != null) {
                    onScreenCastButtonClickListener.onScreenCastClick();
                }
            }
        });
        findViewById(R.id.alivc_barrage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBarrageButtonClickListener != null) {
                    onBarrageButtonClickListener.onBarrageClick();
                }
            }
        });
        // The listener is attached after the initial check, so that check is not reported as a
        // speed change.
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSpeedCheckedChangedListener != null) {
                    // Reports the checked radio button's id, not a SpeedValue, so the receiver has
                    // to map the id to a speed.
                    onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        // Progress set from code, as by setBrightness, also arrives here, with fromUser false.
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        // Same forwarding as the light bar, to the voice listener.
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
    }

    public void setBrightness(int brightness) {
        // SeekBar keeps the progress within its range, and a changed value reaches the light
        // listener with fromUser false.
        lightSeekBar.setProgress(brightness);
    }

    // volume is 0..1, the seek bar shows it in percent
    public void setVoiceVolume(float volume) {
        // The cast drops the fraction: 0.505 gives 50.5 and shows 50, and 1.0 shows 100.
        voiceSeekBar.setProgress((int) (volume * 100));
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        onScreenCastButtonClickListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        onBarrageButtonClickListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        onVoiceSeekChangeListener = listener;
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    /**
     * The three calls follow the SeekBar's start of touch, each progress change and end of touch;
     * the voice listener below has the same shape.
     */
    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
