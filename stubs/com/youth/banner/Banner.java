// Stand-in for banner 1.4 (com.youth.banner): an endless ViewPager over a list of images loaded by
// an ImageLoader, with optional autoplay, page transformer, tap listener and a dot or number
// indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    // Values of setBannerStyle and setIndicatorGravity, as the library's BannerConfig has them.
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    private static final int LEFT = 5;
    private static final int RIGHT = 7;
    // The pager shows pages * LOOP positions and starts in the middle, so it can run on both ways.
    private static final int LOOP = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int mDelayTime = 2000;
    private boolean mIsAutoPlay = true;
    private boolean mStarted;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(mTask, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setPadding(dp(8), dp(2), dp(8), dp(2));
        mNumIndicator.setBackground(round(0x80000000, dp(10)));
        addView(mNumIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        ((LayoutParams) mNumIndicator.getLayoutParams()).setMargins(0, 0, dp(10), dp(10));
        mNumIndicator.setVisibility(GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static GradientDrawable round(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    // 0 no indicator, 1 dots, 2 "page/count".
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    // 5 left, 6 centre, 7 right.
    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // A transformer class that cannot be created with no arguments throws here, while the
            // library only logs the failure and goes on without a transformer.
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    // Builds the pages and the indicator from the settings so far; call it last.
    public Banner start() {
        stopAutoPlay();
        final int count = mImages.size();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count > 1 ? count * LOOP : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = position % count;
                ImageView imageView = mImageLoader.createImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mImageLoader.displayImage(getContext(), mImages.get(real), imageView);
                if (mListener != null) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.OnBannerClick(real);
                        }
                    });
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 1) {
            mViewPager.setCurrentItem(count * LOOP / 2, false);
        }
        mIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(5), 0, dp(5), 0);
            mIndicator.addView(dot, lp);
        }
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | mIndicatorGravity;
        lp.setMargins(dp(10), 0, dp(10), dp(10));
        mIndicator.setLayoutParams(lp);
        // Only styles 1 and 2 show an indicator here, so the library's title styles 3 to 5 show
        // none.
        mIndicator.setVisibility(mBannerStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        mNumIndicator.setVisibility(mBannerStyle == NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        updateIndicator();
        mStarted = true;
        if (mIsAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void updateIndicator() {
        int count = mImages.size();
        if (count == 0) {
            return;
        }
        int current = mViewPager.getCurrentItem() % count;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setBackground(round(i == current ? Color.WHITE : 0x80FFFFFF, dp(4)));
        }
        mNumIndicator.setText((current + 1) + "/" + count);
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    // A finger on the banner holds the autoplay until it lifts.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay && mStarted) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay && mStarted) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
