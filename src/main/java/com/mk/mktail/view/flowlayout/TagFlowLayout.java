/*
 * Builds a tag cloud from a TagAdapter. setAdapter clears the existing children, asks the adapter
 * for one view per item, and wires click and long-press handlers that capture the item's position.
 * It then adds each view to the inherited flow layout. The listener fields are read only when an
 * event fires, so listeners may be set before or after setAdapter.
 */
package com.mk.mktail.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tag cloud: the adapter's views laid out as a FlowLayout, each reporting a tap to
 * OnTagClickListener and a long press to OnLongClickListener with its position.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    /**
     * Replaces all tags with the adapter's views.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Calling setAdapter again replaces the old tags instead of appending to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i is needed because each handler must report the position of its own
            // tag.
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false when no listener is set lets the long press fall through to
                    // the view's default handling instead of consuming it.
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(tagView, position);
                        return true;
                    }
                    return false;
                }
            });
            addView(tagView);
        }
    }
}
