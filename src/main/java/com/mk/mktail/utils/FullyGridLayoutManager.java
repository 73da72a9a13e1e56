package com.mk.mktail.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a picture list inside a scrolling page: with a wrap_content RecyclerView it measures
 * every row (auto-measure), so the whole grid shows at its full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
