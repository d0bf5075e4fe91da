/*
 * Draws a filled circle in the leading margin of the span's first line, using the text paint's
 * colour. The dot size and gap are converted from dp to pixels once in the constructor.
 */
package com.talvario.drivewell.widgets.bullet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * The app's list bullet: a round dot in the text's color, its size and gap scaled to the screen.
 */
public class DWBulletSpan implements LeadingMarginSpan {

    private final int mGapWidth;
    private final float mRadius;

    public DWBulletSpan(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0, the gap is 16 px and the radius 5 px, so getLeadingMargin returns
        // (int)(10 + 16) = 26.
        mGapWidth = (int) (8 * density);
        mRadius = 2.5f * density;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return (int) (2 * mRadius + mGapWidth);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // The dot is drawn only on the line where the span starts. Wrapped lines keep the margin
        // but get no dot.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The paint is shared with the text, so its style is saved here and restored after the
            // dot is drawn.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            // With a layout, the dot is centred between the line's top and bottom. Without one, it
            // is centred on the given top and bottom.
            float yPosition = layout != null ? (layout.getLineTop(layout.getLineForOffset(start))
                    + layout.getLineBottom(layout.getLineForOffset(start))) / 2f : (top + bottom) / 2f;
            // dir is -1 for right-to-left text, so the dot's centre sits one radius from x on the
            // side where the text runs.
            canvas.drawCircle(x + dir * mRadius, yPosition, mRadius, paint);
            paint.setStyle(style);
        }
    }
}
