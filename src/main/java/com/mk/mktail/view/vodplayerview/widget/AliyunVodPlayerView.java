/*
 * Wraps one AliPlayer. Its state, prepared, seek and error callbacks first update mPlayerState and
 * the ControlView and then go on to any listener set from outside. Control clicks drive the
 * player, a touch listener on the surface feeds a gesture detector that changes brightness, and
 * the surface callbacks bind and unbind the player's display. Attaching to a window registers a
 * connectivity receiver; detaching unregisters it and stops and releases the player. onStop saves
 * the position and stops, onResume prepares again, and the prepared callback seeks back to the
 * saved position.
 */
package com.mk.mktail.view.vodplayerview.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.view.vodplayerview.listener.OnChangeQualityListener;
import com.mk.mktail.view.vodplayerview.listener.OnStoppedListener;
import com.mk.mktail.view.vodplayerview.view.control.ControlView;
import com.mk.mktail.view.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.mk.mktail.view.vodplayerview.view.more.SpeedValue;

/**
 * The video player view: an AliPlayer drawing on a SurfaceView, with a ControlView on top. A
 * vertical swipe changes the brightness (0..255). The screen mode switch turns the activity to
 * landscape (Full) or portrait (Small); the mode starts from the current orientation.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private static final String TAG = "AliyunVodPlayerView";

    /**
     * Each constant carries an ARGB colour, which setTheme hands to the control view.
     */
    public enum Theme {
        Blue(0xFF2196F3);

        private final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    // The extra buttons whose clicks the view reports; this view has none of them.
    public enum PlayViewType {
    }

    /**
     * Created once in the constructor, and stopped and released when the view leaves its window.
     */
    private AliPlayer mAliPlayer;
    private SurfaceView mSurfaceView;
    private ControlView mControlView;
    /**
     * Starts from the orientation at construction and is changed only by changeScreenMode.
     */
    private AliyunScreenMode mCurrentScreenMode;
    /**
     * The last state the player reported; the play button and onStop both decide from it, so it
     * must follow every state change.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * Brightness 0..255 that each swipe starts from. It stays 0 until a swipe or
     * setScreenBrightness sets it, so a first swipe without that call starts from dark.
     */
    private int mScreenBrightness;
    private boolean mLogEnabled;
    /**
     * True between an onStop that stopped the player and the next onResume, so onResume prepares
     * again only after a real stop.
     */
    private boolean mStoppedOnStop;
    /**
     * Position saved by onStop; onPrepared seeks to it when it is above 0 and then clears it.
     */
    private long mResumePosition;
    // playing cache settings; the stand-in player keeps no cache
    private boolean mCacheEnable;
    private String mCacheDir;
    private int mCacheMaxDuration;
    private long mCacheMaxSize;
    /**
     * Open only during a brightness swipe: made by the first change, then dismissed and cleared
     * when the finger lifts or the gesture is cancelled.
     */
    private BrightnessDialog mBrightnessDialog;
    /**
     * Kept as a float so that small scroll steps add up; with an int, each step under one unit,
     * such as 0.4, would be dropped.
     */
    private float mGestureBrightness;
    /**
     * Last connectivity seen by the receiver, so the listener hears each loss and each return once
     * rather than on every broadcast.
     */
    private boolean mNetLost;
    private BroadcastReceiver mNetReceiver;
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private IPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStoppedListener mOnStoppedListener;
    private OnChangeQualityListener mOnChangeQualityListener;
    private OnPlayerViewClickListener mOnPlayerViewClickListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private NetConnectedListener mNetConnectedListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface is added before the control view, so the controls draw on top of the video.
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Landscape at construction means Full, and any other orientation means Small; the control
        // view is told before any click can toggle it.
        mCurrentScreenMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small;
        mControlView.setScreenMode(mCurrentScreenMode);
        initAliPlayer(context);
        initControlView();
        initGesture(context);
    }

    private void initAliPlayer(Context context) {
        mAliPlayer = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        mAliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Stored first so the play button sees the new state. The control view shows
                // playing only for started, and shows not playing for paused, prepared or any
                // other state.
                mPlayerState = newState;
                mControlView.setPlayState(newState == IPlayer.started);
                if (mLogEnabled) {
                    DebugUtils.getDebugUtils().d(TAG, "player state " + newState);
                }
            }
        });
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The duration is known only once the player is prepared, so the control view gets
                // it here.
                mControlView.setDuration(mAliPlayer.getDuration());
                // Back from onStop: continue where it stopped.
                if (mResumePosition > 0) {
                    // The seek comes before the outside listener is called. Resetting to 0 keeps a
                    // later prepare, such as one from setLocalSource, from jumping to the old
                    // position.
                    mAliPlayer.seekTo(mResumePosition);
                    mResumePosition = 0;
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
        mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Shows the position the player actually landed on after the seek.
                mControlView.setPosition(mAliPlayer.getCurrentPosition());
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (mLogEnabled) {
                    DebugUtils.getDebugUtils().d(TAG, "player error " + errorInfo.getCode() + " " + errorInfo.getMsg());
                }
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(errorInfo);
                }
            }
        });
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws only while it has a display. It gets the holder when the
                // surface exists and null when the surface is gone, and it redraws when the
                // surface size changes.
                mAliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliPlayer.setDisplay(null);
            }
        });
    }

    private void initControlView() {
        mControlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                // Started pauses; prepared or paused starts; in any other state, such as idle, the
                // click does nothing.
                if (mPlayerState == IPlayer.started) {
                    mAliPlayer.pause();
                } else if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused) {
                    mAliPlayer.start();
                }
            }
        });
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekEnd(int position) {
                // The player seeks when the drag ends, to the position the control view reports.
                mAliPlayer.seekTo(position);
            }
        });
        mControlView.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                // Each click flips between Small and Full.
                changeScreenMode(mCurrentScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });
    }

    private void initGesture(Context context) {
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture starts from the stored brightness, so the value carries over
                // between swipes.
                mGestureBrightness = mScreenBrightness;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Mostly horizontal scrolls are left alone, and the height check keeps the step
                // below from dividing by zero before layout.
                if (Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) {
                    return false;
                }
                // a swipe over the whole height goes from dark to full brightness
                mGestureBrightness = Math.max(0, Math.min(255, mGestureBrightness + distanceY * 255 / getHeight()));
                changeBrightness((int) mGestureBrightness);
                return true;
            }
        });
        mSurfaceView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event, including the down, keeps the rest of the
                // gesture coming to this listener.
                detector.onTouchEvent(event);
                int action = event.getActionMasked();
                // Clearing the dialog on up or cancel makes the next swipe open a fresh one.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mBrightnessDialog != null) {
                    mBrightnessDialog.dismiss();
                    mBrightnessDialog = null;
                }
                return true;
            }
        });
    }

    private void changeBrightness(int brightness) {
        // The dialog needs an Activity; with any other context the swipe changes nothing, not even
        // the stored value, and the listener is not called.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (mBrightnessDialog == null) {
            mBrightnessDialog = new BrightnessDialog((Activity) getContext(), brightness);
            mBrightnessDialog.show();
        } else {
            mBrightnessDialog.updateBrightness(brightness);
        }
        // Stored so the next swipe starts here; the listener gets the same clamped value.
        mScreenBrightness = brightness;
        if (mOnScreenBrightnessListener != null) {
            mOnScreenBrightnessListener.onScreenBrightness(brightness);
        }
    }

    private void changeScreenMode(AliyunScreenMode targetMode) {
        // Read before the mode is overwritten; the listener gets true when the switch started in
        // Small.
        boolean fromPort = mCurrentScreenMode == AliyunScreenMode.Small;
        mCurrentScreenMode = targetMode;
        mControlView.setScreenMode(targetMode);
        // Full asks for either landscape side by sensor, and Small asks for portrait. Without an
        // Activity, the mode, the controls and the listener still change, but the screen does not
        // turn.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(targetMode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(fromPort, targetMode);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh receiver is made on each attach and unregistered on detach.
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                // Only changes fire. Losing the network calls onNetUnConnected once, and coming
                // back after a recorded loss calls onReNetConnected, always with true; repeated
                // broadcasts in the same state do nothing.
                if (!connected && !mNetLost) {
                    mNetLost = true;
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onNetUnConnected();
                    }
                } else if (connected && mNetLost) {
                    mNetLost = false;
                    if (mNetConnectedListener != null) {
                        mNetConnectedListener.onReNetConnected(true);
                    }
                }
            }
        };
        getContext().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is stopped before it is released. The receiver is checked for null because it
        // exists only after an attach.
        mAliPlayer.stop();
        mAliPlayer.release();
        if (mNetReceiver != null) {
            getContext().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    public void setLocalSource(UrlSource source) {
        // The bar is reset to 0 before the new source is prepared; playback then begins on
        // auto-play, or when the play button is pressed in the prepared state.
        mControlView.setPosition(0);
        mAliPlayer.setDataSource(source);
        mAliPlayer.prepare();
    }

    public void onResume() {
        // Prepared again from the kept source; it plays when auto-play is on.
        if (mStoppedOnStop) {
            // The flag is cleared first, so a second onResume does not prepare again.
            mStoppedOnStop = false;
            mAliPlayer.prepare();
        }
    }

    public void onStop() {
        // Only a prepared, started or paused player is stopped. In any other state nothing is
        // saved, and the next onResume does not prepare.
        if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.started || mPlayerState == IPlayer.paused) {
            mResumePosition = mAliPlayer.getCurrentPosition();
            mAliPlayer.stop();
            mStoppedOnStop = true;
            if (mOnStoppedListener != null) {
                mOnStoppedListener.onStop();
            }
        }
    }

    public void setTitle(String title) {
        mControlView.setTitle(title);
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        mCacheEnable = enable;
        mCacheDir = saveDir;
        mCacheMaxDuration = maxDuration;
        mCacheMaxSize = maxSize;
    }

    public void setTheme(Theme theme) {
        // Passes the constant's colour on; this view itself draws nothing with it.
        mControlView.setThemeColor(theme.color);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAliPlayer.setAutoPlay(autoPlay);
    }

    public void changeSpeed(SpeedValue speedValue) {
        // Hands the enum's factor to the player, for example 1.5 for OneHalf.
        mAliPlayer.setSpeed(speedValue.getValue());
    }

    public float getCurrentSpeed() {
        return mAliPlayer.getSpeed();
    }

    public float getCurrentVolume() {
        return mAliPlayer.getVolume();
    }

    public void setCurrentVolume(float volume) {
        mAliPlayer.setVolume(volume);
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliPlayer.setConfig(playerConfig);
    }

    public int getScreenBrightness() {
        return mScreenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        // Only stores the value as the start of the next swipe; it shows no dialog and calls no
        // listener.
        mScreenBrightness = screenBrightness;
    }

    // Logs the player's state changes and errors.
    public void enableNativeLog() {
        mLogEnabled = true;
    }

    /**
     * Listeners set here are called after the view has done its own handling of the same callback.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        mOnChangeQualityListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        mOnPlayerViewClickListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    /**
     * Goes straight to the control view; this view keeps no reference to the listener.
     */
    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mControlView.setOnShowMoreClickListener(listener);
    }

    public void setmOnBackClickListener(ControlView.OnBackClickListener listener) {
        mControlView.setOnBackClickListener(listener);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnOrientationChangeListener {
        /**
         * from is true when the switch started in Small; currentMode is the mode switched to.
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface NetConnectedListener {
        /**
         * This view always passes true.
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
