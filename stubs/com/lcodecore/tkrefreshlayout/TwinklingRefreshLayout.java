// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around one
// scrolling child. Pulling the child down past its top (or up past its end) moves it with the
// finger; released far enough it refreshes (loads more) until finishRefreshing (finishLoadmore).
// In pure scroll mode the pull only springs back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mPureScrollMode;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final float mHeaderHeight;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setPureScrollModeOn() {
        mPureScrollMode = true;
        mEnableRefresh = false;
        mEnableLoadmore = false;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Only the child is translated here; nothing is drawn in the gap. The library shows a header
     * view above the child and a footer view below it while pulling and refreshing.
     */
    private void moveTarget(float translationY) {
        View target = getTarget();
        if (target != null) {
            target.animate().translationY(translationY).setDuration(200).start();
        }
    }

    public void startRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        moveTarget(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        mRefreshing = false;
        moveTarget(0);
    }

    public void startLoadMore() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        moveTarget(-mHeaderHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        moveTarget(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && !target.canScrollVertically(-1))
                        || (dy < -mTouchSlop && !target.canScrollVertically(1))) {
                    mDragging = true;
                    mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (target == null || !mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The child follows at half the finger's distance, at most three thresholds.
                float offset = Math.max(-3 * mHeaderHeight, Math.min(3 * mHeaderHeight, (ev.getY() - mDownY) / 2));
                target.setTranslationY(offset);
                // Only downward pulls report progress here. The library also reports upward pulls
                // through onPullingUp and onPullUpReleasing.
                if (offset > 0 && mListener != null && !mPureScrollMode) {
                    mListener.onPullingDown(this, offset / mHeaderHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                float t = target.getTranslationY();
                if (t >= mHeaderHeight && mEnableRefresh) {
                    startRefresh();
                } else if (t <= -mHeaderHeight && mEnableLoadmore) {
                    startLoadMore();
                } else {
                    if (t > 0 && mListener != null && !mPureScrollMode) {
                        mListener.onPullDownReleasing(this, t / mHeaderHeight);
                    }
                    moveTarget(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
