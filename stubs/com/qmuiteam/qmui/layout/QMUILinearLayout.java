// Stand-in for QMUI 1 (com.qmuiteam.qmui.layout): a LinearLayout whose content is clipped to
// rounded corners, optionally leaving one side square.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {

    // hideRadiusSide values: the side whose two corners stay square.
    public static final int HIDE_RADIUS_SIDE_NONE = 0;
    public static final int HIDE_RADIUS_SIDE_TOP = 1;
    public static final int HIDE_RADIUS_SIDE_RIGHT = 2;
    public static final int HIDE_RADIUS_SIDE_BOTTOM = 3;
    public static final int HIDE_RADIUS_SIDE_LEFT = 4;

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The outline extends past the hidden side by the radius, so only the other corners round.
    public void setRadius(final int radius, final int hideRadiusSide) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                int left = hideRadiusSide == HIDE_RADIUS_SIDE_LEFT ? -radius : 0;
                int top = hideRadiusSide == HIDE_RADIUS_SIDE_TOP ? -radius : 0;
                int right = hideRadiusSide == HIDE_RADIUS_SIDE_RIGHT ? w + radius : w;
                int bottom = hideRadiusSide == HIDE_RADIUS_SIDE_BOTTOM ? h + radius : h;
                outline.setRoundRect(left, top, right, bottom, radius);
            }
        });
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
