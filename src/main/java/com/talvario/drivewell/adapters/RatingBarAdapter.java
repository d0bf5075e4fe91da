/*
 * Each setProgress call builds a new ClipDrawable around a freshly loaded copy of the resource
 * drawable and sets it on the given view; the adapter keeps no state between calls.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Shows a badge's progress (0 to 100) as the given drawable revealed from the left by that share.
 */
public class RatingBarAdapter {
    /**
     * A ClipDrawable's level runs from 0 (nothing shown) to 10000 (all shown).
     */
    private static final int MAX_LEVEL = 10000;

    private final Context context;
    private final int drawableResId;

    public RatingBarAdapter(Context context, int drawableResId) {
        this.context = context;
        this.drawableResId = drawableResId;
    }

    public void setProgress(int progress, ImageView imageView) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable == null) {
            // With no drawable found, the view keeps whatever image it already had.
            return;
        }
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        int clamped = Math.max(0, Math.min(100, progress));
        ClipDrawable clip = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        // Progress 37 gives level 3700, which shows 37% of the width from the start edge.
        clip.setLevel(clamped * MAX_LEVEL / 100);
        imageView.setImageDrawable(clip);
    }
}
