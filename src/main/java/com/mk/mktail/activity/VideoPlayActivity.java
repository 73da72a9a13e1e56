/*
 * Plays one video from a URL handed in by the launching intent, in the player view taken from the
 * layout. initView reads the url and title extras, then initAliyunPlayerView configures the view,
 * registers listeners and calls setPlaySource last, after everything else is in place. Each
 * listener class holds the activity through a WeakReference, and those that react pass a callback
 * on only while the activity can still be reached. Rotation resizes the view to a 16:9 strip in
 * portrait or fills the screen in landscape. A more-options dialog lets the user change speed,
 * brightness and volume, and these changes go to both the view and the window.
 */
package com.mk.mktail.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.mk.mktail.R;
import com.mk.mktail.utils.DebugUtils;
import com.mk.mktail.view.player.ScreenUtils;
import com.mk.mktail.view.vodplayerview.listener.OnChangeQualityListener;
import com.mk.mktail.view.vodplayerview.listener.OnStoppedListener;
import com.mk.mktail.view.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.mk.mktail.view.vodplayerview.view.control.ControlView;
import com.mk.mktail.view.vodplayerview.view.gesturedialog.BrightnessDialog;
import com.mk.mktail.view.vodplayerview.view.more.AliyunShowMoreValue;
import com.mk.mktail.view.vodplayerview.view.more.ShowMoreView;
import com.mk.mktail.view.vodplayerview.view.more.SpeedValue;
import com.mk.mktail.view.vodplayerview.widget.AliyunScreenMode;
import com.mk.mktail.view.vodplayerview.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;

public class VideoPlayActivity extends BaseActivity {

    /**
     * Set once in initAliyunPlayerView; lifecycle methods, the brightness listener and the dialog
     * code check it for null before use.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    /**
     * Holds a fallback address only until initView; whenever an intent is present it is
     * overwritten by the url extra, which is null if that extra is absent.
     */
    private String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    /**
     * Starts as Small and is written only by hideShowMoreDialog, when the mode switches back to
     * Small while a dialog exists.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    /**
     * Replaced by a new dialog on each showMore call and not reset after dismissal, so the null
     * check in hideShowMoreDialog only skips the case where no dialog was ever opened.
     */
    AlivcShowMoreDialog showMoreDialog;
    private String title;

    @Override
    public int getContentViewResource() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // Read before initAliyunPlayerView because setTitle and setPlaySource both depend on
            // these two fields.
            DEFAULT_URL = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
        }
        initAliyunPlayerView();
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        //保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTitle(title);

        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String vidsource = sdDir + "/test_save_cache";
        // The first argument is false, and the directory under the external storage root is passed
        // together with 60 * 60 and 300.
        mAliyunVodPlayerView.setPlayingCache(false, vidsource, 60 * 60, 300);

        //设置主题
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // onResume turns auto play back on and onStop turns it off, so this value is toggled on
        // each trip to the background and back.
        mAliyunVodPlayerView.setAutoPlay(true);

        /** 设置播放准备完成事件 */
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));

        /** 设置网络状态变化事件 */
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));

        /** 设置切换清晰度操作的函数回调 */
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));

        /** 设置播放器停止动作事件 */
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));

        /** 设置播放器界面点击事件 */
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new MyPlayViewClickListener(this));

        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));

        /** 设置显示更多界面事件 */
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));

        //亮度
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));

        mAliyunVodPlayerView.enableNativeLog();

        // The back button in the control bar closes the activity.
        mAliyunVodPlayerView.setmOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Called last, once the theme, cache settings and every listener above are registered on
        // the view.
        setPlaySource();
    }

    /**
     * Passes player errors to onError, and does nothing once the activity has been collected.
     */
    private static class MyOnErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnErrorListener(VideoPlayActivity uIMainView) {
            weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            VideoPlayActivity videoPlayActivity = weakReference.get();
            if (videoPlayActivity != null) {
                videoPlayActivity.onError(errorInfo);
            }
        }
    }

    /**
     * Applies a gesture-driven brightness to the window and then stores it in the view, the same
     * pair of calls the light slider in showMore makes.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyOnScreenBrightnessListener(VideoPlayActivity uIMainView) {
            weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            VideoPlayActivity videoPlayActivity = weakReference.get();
            if (videoPlayActivity != null) {
                videoPlayActivity.setWindowBrightness(brightness);
                if (videoPlayActivity.mAliyunVodPlayerView != null) {
                    videoPlayActivity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        WeakReference<VideoPlayActivity> weakReference;

        MySeekCompleteListener(VideoPlayActivity uIMainView) {
            this.weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void onSeekComplete() {
            VideoPlayActivity videoPlayActivity = weakReference.get();

        }
    }

    /**
     * Opens the more-options dialog when the control bar asks for it, passing the activity as both
     * receiver and context.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<VideoPlayActivity> weakReference;

        MyShowMoreClickLisener(VideoPlayActivity uIMainView) {
            this.weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void showMore() {
            VideoPlayActivity videoPlayActivity = weakReference.get();
            if (videoPlayActivity != null) {
                videoPlayActivity.showMore(videoPlayActivity);
            }
        }
    }

    /**
     * On each orientation change asks the activity to hide its dialogs; the from flag is passed
     * through untouched.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {
        private final WeakReference<VideoPlayActivity> weakReference;

        public MyOrientationChangeListener(VideoPlayActivity uIMainView) {
            weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoPlayActivity videoPlayActivity = weakReference.get();
            if (videoPlayActivity != null) {
                videoPlayActivity.hideDownloadDialog(from, currentMode);
                videoPlayActivity.hideShowMoreDialog(from, currentMode);
            }
        }
    }

    /**
     * Declared as an inner class rather than static, so it also holds an implicit reference to the
     * enclosing activity alongside the weak one.
     */
    private class MyPlayViewClickListener implements AliyunVodPlayerView.OnPlayerViewClickListener {
        private WeakReference<VideoPlayActivity> weakReference;

        public MyPlayViewClickListener(VideoPlayActivity uIMainView) {
            weakReference = new WeakReference<>(uIMainView);
        }

        @Override
        public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
        }
    }

    private void hideDownloadDialog(boolean from, AliyunScreenMode currentMode) {
    }

    private void hideShowMoreDialog(boolean from, AliyunScreenMode currentMode) {
        //已经取消了Dialog
        if (showMoreDialog == null) {
            return;
        }
        //竖屏的时候，隐藏Dialog
        if (currentMode == AliyunScreenMode.Small) {
            // Only this branch writes currentScreenMode, and the dismiss leaves showMoreDialog
            // still set; full-screen mode leaves an open dialog showing.
            currentScreenMode = currentMode;
            showMoreDialog.dismiss();
        }
    }

    /**
     * Relays quality switch results to onChangeQualitySuccess or onChangeQualityFail, skipping
     * both if the activity is gone.
     */
    private static class MyChangeQualityListener implements OnChangeQualityListener {
        private WeakReference<VideoPlayActivity> activityWeakReference;

        public MyChangeQualityListener(VideoPlayActivity activity) {
            this.activityWeakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoPlayActivity playActivity = activityWeakReference.get();
            if (playActivity != null) {
                playActivity.onChangeQualitySuccess(finalQuality);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoPlayActivity playActivity = activityWeakReference.get();
            if (playActivity != null) {
                playActivity.onChangeQualityFail(code, msg);
            }
        }
    }

    private static class MyStoppedListener implements OnStoppedListener {
        private WeakReference<VideoPlayActivity> activityWeakReference;

        public MyStoppedListener(VideoPlayActivity activity) {
            this.activityWeakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onStop() {
            VideoPlayActivity playActivity = activityWeakReference.get();
        }
    }

    /**
     * Forwards loss of network and reconnection, with its isReconnect flag, to the activity.
     */
    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<VideoPlayActivity> weakReference;

        public MyNetConnectedListener(VideoPlayActivity activity) {
            this.weakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            VideoPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            VideoPlayActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }

    private void onNetUnConnected() {
    }

    private void onReNetConnected(boolean isReconnect) {

    }

    /**
     * Forwards the prepared event to onPrepared while the activity is alive.
     */
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<VideoPlayActivity> activityWeakReference;

        public MyPrepareListener(VideoPlayActivity activity) {
            this.activityWeakReference = new WeakReference<VideoPlayActivity>(activity);
        }

        @Override
        public void onPrepared() {
            VideoPlayActivity playActivity = activityWeakReference.get();
            if (playActivity != null) {
                playActivity.onPrepared();
            }
        }
    }

    private void onPrepared() {

    }

    void onChangeQualityFail(int code, String msg) {

    }

    private void onChangeQualitySuccess(String finalQuality) {
    }

    //是否是奇葩的手机
    protected boolean isStrangePhone() {
        // Compares Build.DEVICE case-insensitively against a fixed list; for two of the names
        // Build.MANUFACTURER must match as well. A true result makes updatePlayerViewMode skip the
        // full-screen window flag and immersive UI flags in landscape.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        // Logs the device name and result on every call, which happens on every switch to
        // landscape.
        DebugUtils.getDebugUtils().e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " +
                strangePhone);
        return strangePhone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto play is set again before resuming the view, undoing the false that onStop wrote.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto play is cleared before the view is stopped; onResume restores it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * This only runs when the activity handles orientation changes itself; otherwise Android
     * recreates the activity and initView sets things up again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }


    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // The orientation is read from the current resources rather than from newConfig; after
            // super has run both describe the new configuration.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The cast requires the view's parent to be a LinearLayout; the params object is
                // changed in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height is nine sixteenths of the screen width, for example a width of 1080 gives
                // (int)(1080 * 9.0f / 16) = 607.
                params.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On a listed device only the size changes: the status and navigation bars stay
                // visible in landscape.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                // Landscape makes the view fill its parent in both directions.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }


    /**
     * Each call builds a new dialog, fills a ShowMoreView with the view's current speed and volume
     * and shows it, then wires the option listeners onto that view.
     */
    private void showMore(final VideoPlayActivity activity) {
        //显示更多弹出框
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue aliyunShowMoreValue = new AliyunShowMoreValue();
        aliyunShowMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        // The float volume is truncated to int for the value object, while setVoiceVolume below
        // receives the float itself.
        aliyunShowMoreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        ShowMoreView showMoreView = new ShowMoreView(activity, aliyunShowMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        //投屏、弹幕开关
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                Toast.makeText(activity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
            }
        });
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                Toast.makeText(activity, "功能正在开发中......", Toast.LENGTH_SHORT).show();
            }
        });
        //倍速
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Maps each speed radio button id to a SpeedValue; any other id leaves the speed
                // as it was.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        //亮度
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Each slider step updates the window first and then the view, matching the
                // gesture path in MyOnScreenBrightnessListener.
                setWindowBrightness(progress);
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setScreenBrightness(progress);
                }
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
        //音量
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is scaled to a fraction, for example a progress of 50 sets a
                // volume of 0.5f.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100f);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

    }

    /**
     * Converts a level out of 255 into the window's fractional screenBrightness, for example 128
     * gives 128 / 255.0f, about 0.502, and 255 gives full brightness 1.0.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    private void onError(ErrorInfo errorInfo) {
        errorInfo.getCode().getValue();
        ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue();
    }

    private void setPlaySource() {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(DEFAULT_URL);
        // The title is attached only when it is neither null nor empty.
        if (!TextUtils.isEmpty(title)) {
            urlSource.setTitle(title);
        }

        if (mAliyunVodPlayerView != null) {
            // The config is fetched, changed and set back, so its other settings keep their
            // current values.
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            // mMaxDelayTime is set to 5000 before the source is handed to the view.
            playerConfig.mMaxDelayTime = 5000;
            mAliyunVodPlayerView.setPlayerConfig(playerConfig);
            // Hands the source to the view last, after its config has been set.
            mAliyunVodPlayerView.setLocalSource(urlSource);
        }
    }
}
