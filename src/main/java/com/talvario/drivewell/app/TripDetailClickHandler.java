/*
 * Click listener bound to one TripDetailActivity. Mode 0 forwards clicks to
 * onInteractiveExitClick, and any other mode forwards them to onSwipeRightClick, each with the
 * clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class TripDetailClickHandler implements View.OnClickListener {
    public final int mode;
    public final TripDetailActivity activity;

    /**
     * The activity field has the exact type, so no cast is needed and only the mode changes
     * behavior.
     */
    public TripDetailClickHandler(TripDetailActivity tripDetailActivity, int mode) {
        this.mode = mode;
        this.activity = tripDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TripDetailActivity tripDetailActivity = this.activity;
        switch (mode) {
            case 0:
                TripDetailActivity.onInteractiveExitClick(tripDetailActivity, view);
                return;
            default:
                TripDetailActivity.onSwipeRightClick(tripDetailActivity, view);
                return;
        }
    }
}
