/*
 * LiveData observer bound to a DwFragment. Mode 0 passes each emitted Score to
 * DashboardFragment.onCurrentScoreChanged, and any other mode passes each emitted Profile to
 * ProvideEmailFragment.submitProfile.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.types.Profile;

public final class ScoreObserver implements Observer {
    public final int mode;
    public final DwFragment fragment;

    public ScoreObserver(DwFragment dwFragment, int mode) {
        this.mode = mode;
        this.fragment = dwFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int mode = this.mode;
        DwFragment dwFragment = this.fragment;
        // Both the fragment and the value are cast in each branch, so the mode, the fragment and
        // the observed LiveData must all agree.
        switch (mode) {
            case 0:
                DashboardFragment.onCurrentScoreChanged((DashboardFragment) dwFragment, (Score) value);
                return;
            default:
                ProvideEmailFragment.submitProfile((ProvideEmailFragment) dwFragment, (Profile) value);
                return;
        }
    }
}
