// Stand-in for the Aliyun player SDK's AliPlayer: a plain player without a decoder. It keeps what
// the app sets (source, display, speed, volume, scale mode, config, seek position) and moves
// through the player states, reporting them to the registered listeners on the main looper.
// The duration is unknown here (0).
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = idle;
    private UrlSource source;
    private SurfaceHolder display;
    private boolean autoPlay;
    private float speed = 1.0f;
    private float volume = 1.0f;
    private long position;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStateChangedListener onStateChangedListener;

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        position = 0;
        setState(initalized);
    }

    /**
     * Only an empty address is caught here. Any other address is never opened, and the prepared
     * state and callback simply follow on the main looper. The SDK player fetches the stream first
     * and reports through onError when it cannot load it.
     */
    public void prepare() {
        if (state != initalized && state != stopped) {
            return;
        }
        if (source == null || TextUtils.isEmpty(source.getUri())) {
            setState(error);
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(ErrorCode.ERROR_DATASOURCE_EMPTY);
            errorInfo.setMsg("no source address");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(errorInfo);
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != initalized && state != stopped) {
                    return;
                }
                setState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == prepared) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == prepared || state == paused) {
            setState(started);
        }
    }

    public void pause() {
        if (state == started) {
            setState(paused);
        }
    }

    public void stop() {
        if (state == prepared || state == started || state == paused) {
            position = 0;
            setState(stopped);
        }
    }

    public void release() {
        stop();
        source = null;
    }

    /**
     * Only stores the position and confirms the seek. With no decoding, getCurrentPosition keeps
     * this value during playback instead of advancing as it does in the SDK player.
     */
    public void seekTo(long position) {
        if (state != prepared && state != started && state != paused) {
            return;
        }
        this.position = Math.max(0, position);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here, while the SDK player gives the media's length once it is prepared.
     */
    public long getDuration() {
        return 0;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    // Nothing is drawn without a decoder, so there is no frame to refresh.
    public void redraw() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    private void setState(final int newState) {
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(newState);
                }
            }
        });
    }
}
