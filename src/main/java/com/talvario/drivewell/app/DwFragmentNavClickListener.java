/*
 * Dispatches a view click to one of seven fragment handlers by kind; each receives the bound
 * DwFragment, cast to the handler's class, and the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

/** Click listener shared by several fragments; {@code kind} selects the handler. */
public final class DwFragmentNavClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held strongly, so the fragment stays reachable while a view keeps this listener.
     */
    public final DwFragment target;

    public DwFragmentNavClickListener(DwFragment dwFragment, int kind) {
        this.kind = kind;
        this.target = dwFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DwFragment dwFragment = this.target;
        // Kinds 0 to 5 select FeedbackSurveyFragment, MobileConfigErrorScreenFragment,
        // OnboardingLocationPermissionFragment, ProvideEmailFragment,
        // RequestActivityRecognitionPermissionFragment and SummaryTripListFragment; every other
        // value goes to TripListFragment, so an out-of-range kind on a non-TripListFragment throws
        // ClassCastException when clicked.
        switch (kind) {
            case 0:
                FeedbackSurveyFragment.hideKeyboardOnClick((FeedbackSurveyFragment) dwFragment, view);
                return;
            case 1:
                MobileConfigErrorScreenFragment.forwardRetryClick((MobileConfigErrorScreenFragment) dwFragment, view);
                return;
            case 2:
                OnboardingLocationPermissionFragment.onAndroid10ContinueClicked((OnboardingLocationPermissionFragment) dwFragment, view);
                return;
            case 3:
                ProvideEmailFragment.hideErrorLayout((ProvideEmailFragment) dwFragment, view);
                return;
            case 4:
                RequestActivityRecognitionPermissionFragment.onContinueClick((RequestActivityRecognitionPermissionFragment) dwFragment, view);
                return;
            case 5:
                SummaryTripListFragment.onEventBreakdownClick((SummaryTripListFragment) dwFragment, view);
                return;
            default:
                TripListFragment.onHintTapped((TripListFragment) dwFragment, view);
                return;
        }
    }
}
