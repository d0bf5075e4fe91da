/*
 * Click listener for seven targets that share only the View.OnCreateContextMenuListener type. The
 * mode, fixed at construction, picks which class the stored listener is cast to and which static
 * click handler receives it along with the clicked view.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.view.View;

public final class ContextMenuClickHandler implements View.OnClickListener {
    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    public ContextMenuClickHandler(View.OnCreateContextMenuListener onCreateContextMenuListener, int mode) {
        this.mode = mode;
        this.listener = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.listener;
        // Modes 0 to 5 map to one handler each. Every other value, including 6 and negatives,
        // reaches TutorialActivity.onSkipButtonClicked, so a wrong mode fails there as a
        // ClassCastException instead of being ignored.
        switch (mode) {
            case 0:
                CrashAssistFragment.openSettings((CrashAssistFragment) onCreateContextMenuListener, view);
                return;
            case 1:
                // Mode 1 is the only case whose target is cast to a dialog rather than to a
                // fragment or activity.
                DwApp.dismissTutorialDialog((AlertDialog) onCreateContextMenuListener, view);
                return;
            case 2:
                OnboardingLocationPermissionFragment.onAndroid9ContinueClicked((OnboardingLocationPermissionFragment) onCreateContextMenuListener, view);
                return;
            case 3:
                OnboardingNotificationsPermissionFragment.forwardRequestClick((OnboardingNotificationsPermissionFragment) onCreateContextMenuListener, view);
                return;
            case 4:
                SummaryTripListFragment.onDayRadioClick((SummaryTripListFragment) onCreateContextMenuListener, view);
                return;
            case 5:
                TripDetailActivity.onFitBoundsClick((TripDetailActivity) onCreateContextMenuListener, view);
                return;
            default:
                TutorialActivity.onSkipButtonClicked((TutorialActivity) onCreateContextMenuListener, view);
                return;
        }
    }
}
