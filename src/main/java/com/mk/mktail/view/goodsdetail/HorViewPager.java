package com.mk.mktail.view.goodsdetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The horizontal pager of the goods detail (goods, comments, recommendations). It takes a drag
 * only when it runs more sideways than up or down; the others stay with the page inside, whose
 * VerViewPager pages vertically.
 */
public class HorViewPager extends ViewPager {
    private float downX;
    private float downY;

    public HorViewPager(Context context) {
        super(context);
    }

    public HorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
