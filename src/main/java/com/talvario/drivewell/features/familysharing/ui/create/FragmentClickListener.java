/*
 * Routes a view click to one of two static fragment handlers chosen by an integer code, which lets
 * one listener class serve both screens.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import android.view.View;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;

/** Shared click listener; {@code kind} selects which fragment handler is called. */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final DwFragment fragment;

    public FragmentClickListener(DwFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to the join handler and every other value goes to the invite handler. The
        // fragment passed in must be of the matching type, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                FamilyDecisionFragment.onJoinClicked((FamilyDecisionFragment) this.fragment, view);
                return;
            default:
                FamilySharingDetailsFragment.showInviteFragment((FamilySharingDetailsFragment) this.fragment, view);
                return;
        }
    }
}
