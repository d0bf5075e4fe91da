/*
 * Draws a white, filled, anti-aliased triangle whose base spans the view's top edge and whose
 * point sits at the bottom centre. One Paint, set up in the constructor, and one Path are reused
 * for every draw.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small downward triangle under a map marker's info window.
 */
public class InfoWindowTipView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public InfoWindowTipView(Context context) {
        this(context, null);
    }

    public InfoWindowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reused, so it must be cleared first, or each draw would add another triangle
        // on top of the old outline.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(getWidth(), 0);
        // The apex is at half the width and at full height; for a 40×20 view the points are (0,0),
        // (40,0) and (20,20).
        mPath.lineTo(getWidth() / 2f, getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
