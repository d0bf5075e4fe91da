package com.talvario.drivewell.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a view's touches to a gesture detector, which decides what a touch means.
 */
public abstract class DwTouchListener implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;

    public DwTouchListener(GestureDetector gestureDetector) {
        mGestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
