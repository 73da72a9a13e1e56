package com.mk.mktail.view.goodsdetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that pages up and down: touches reach ViewPager with x and y swapped, and a page
 * transformer moves each page vertically instead of sideways. A drag goes to the page itself
 * while its content can still scroll that way, so the next page comes only at its end.
 */
public class VerViewPager extends ViewPager {

    public VerViewPager(Context context) {
        this(context, null);
    }

    public VerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the sideways slide and slide by the same fraction vertically.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * ViewPager asks this with swapped values: dx is the vertical move, x and y the swapped
     * point. The page under the finger is asked whether it can scroll vertically.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        int realX = (int) (y / (float) getHeight() * getWidth());
        int realY = (int) (x / (float) getWidth() * getHeight());
        return canScrollVertically(v, checkV, -dx, realX, realY);
    }

    private boolean canScrollVertically(View v, boolean checkV, int direction, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScrollVertically(child, true, direction, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollVertically(direction);
    }

    // The pages go up and down, so a horizontal pager around this one may take sideways drags.
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }
}
