// Stand-in for QMUI 1 (com.qmuiteam.qmui.widget.roundwidget): a button whose background is a
// fully rounded shape (radius half its height) in the colour of the plain colour background it
// was given; any other background stays as it is.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class QMUIRoundButton extends AppCompatButton {

    private final GradientDrawable mRoundDrawable = new GradientDrawable();

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            mRoundDrawable.setColor(((ColorDrawable) background).getColor());
            setBackground(mRoundDrawable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundDrawable.setCornerRadius(Math.min(w, h) / 2f);
    }
}
