/*
 * A caller flips setScrollingEnabled; when off, only move events are held back, while down, up and
 * cancel still reach ListView, so taps keep working.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list of graphs whose scrolling can be switched off while the user drags along a graph.
 */
public class GraphListView extends ListView {

    private boolean mScrollingEnabled = true;

    public GraphListView(Context context) {
        super(context);
    }

    public GraphListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting a move lets the child graph keep receiving the drag instead of the list
        // taking it over to scroll.
        if (!mScrollingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScrollingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Claims the move without passing it to ListView, so the list does not scroll.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
