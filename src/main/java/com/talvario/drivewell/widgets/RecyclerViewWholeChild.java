package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// To make the parent view to be the same size as the all the visible childs of the recylerview
public class RecyclerViewWholeChild extends RecyclerView {
    public RecyclerViewWholeChild(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // Calculate parent width based on the visible childs bounds; the height stays as measured
    private void setMeasuredDimensionFromChildren(int widthSpec, int heightSpec) {
        int count = getChildCount();
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int maxCellRight = Integer.MIN_VALUE;
        int minCellLeft = Integer.MAX_VALUE;
        int width = 0;
        Rect bounds = new Rect(0, 0, 0, 0);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                getDecoratedBoundsWithMargins(child, bounds);
                if (bounds.left < minCellLeft) {
                    minCellLeft = bounds.left;
                }
                if (bounds.right > maxCellRight) {
                    maxCellRight = bounds.right;
                }
                if (bounds.top < min) {
                    min = bounds.top;
                }
                if (bounds.bottom > max) {
                    max = bounds.bottom;
                }
            }
        }
        width = maxCellRight - minCellLeft;

        setMeasuredDimension(width, getMeasuredHeight());
    }

    // Hide the childs that are not fully visible, then size the parent to the remaining ones and request a new layout
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // super.onMeasure runs first so the layout manager has laid out the children before their
        // visibility is checked.
        super.onMeasure(widthSpec, heightSpec);
        LayoutManager layoutManager = getLayoutManager();
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = getChildAt(i);
            // With both flags true, this is true only for children entirely inside the view, so
            // partly clipped ones become GONE. Nothing in this class makes them visible again.
            if (!layoutManager.isViewPartiallyVisible(child, true, true)) {
                //make it gone
                Rect bounds = new Rect(0, 0, 0, 0);
                child.getGlobalVisibleRect(bounds);
                child.setVisibility(View.GONE);
            }
        }
        setMeasuredDimensionFromChildren(widthSpec, heightSpec);
        requestLayout();
    }
}
