package com.mk.mktail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for a rating. A touch picks the star under the finger (getStar()); the
 * click listener then applies it with setStar, and getStarRating() reads the rating shown.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float starRating;
    private float touchStar;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStarRating(float starRating) {
        this.starRating = Math.max(0, Math.min(STAR_COUNT, starRating));
        invalidate();
    }

    public float getStarRating() {
        return starRating;
    }

    /**
     * The star last touched, 1 to 5; the rating itself before any touch.
     */
    public float getStar() {
        return touchStar > 0 ? touchStar : starRating;
    }

    public void setStar(float star) {
        setStarRating(star);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (24 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        int width = resolveSize(height * STAR_COUNT, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / (float) STAR_COUNT;
            touchStar = Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / cell) + 1));
        }
        // super handles the press and calls the click listener on release.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        float r = Math.min(cell, getHeight()) / 2f * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < Math.round(starRating) ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            drawStar(canvas, cell * i + cell / 2f, getHeight() / 2f, r);
        }
    }

    // A five-pointed star of outer radius r around (cx, cy), point up.
    private void drawStar(Canvas canvas, float cx, float cy, float r) {
        path.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
