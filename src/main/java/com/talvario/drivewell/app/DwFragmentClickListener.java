/*
 * Dispatches a view click to one of seven fragment handlers chosen by kind, each taking the bound
 * DwFragment and the clicked view. One class serves several fragments, so the fragment's concrete
 * type must agree with kind.
 */
package com.talvario.drivewell.app;

import android.view.View;

/** Click listener shared by several fragments; {@code kind} selects the handler. */
public final class DwFragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * This strong reference keeps the fragment reachable for as long as a view holds this
     * listener.
     */
    public final DwFragment target;

    public DwFragmentClickListener(DwFragment dwFragment, int kind) {
        this.kind = kind;
        this.target = dwFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DwFragment dwFragment = this.target;
        // Kinds 0 to 5 map in order to EditVehicleFragment, InviteDriversFragment,
        // OnboardingLocationPermissionFragment, RequestActivityRecognitionPermissionFragment,
        // RequestAllLocationPermissionsFragment and SafetyReminderFragment; any other value, e.g.
        // 6 or 99, reaches TripListFragment.
        switch (kind) {
            case 0:
                EditVehicleFragment.handleSaveClick((EditVehicleFragment) dwFragment, view);
                return;
            case 1:
                InviteDriversFragment.forwardSkipClick((InviteDriversFragment) dwFragment, view);
                return;
            case 2:
                OnboardingLocationPermissionFragment.onCloseButtonClicked((OnboardingLocationPermissionFragment) dwFragment, view);
                return;
            case 3:
                RequestActivityRecognitionPermissionFragment.onMoreInfoClickAndroid11((RequestActivityRecognitionPermissionFragment) dwFragment, view);
                return;
            case 4:
                RequestAllLocationPermissionsFragment.onWhyClick((RequestAllLocationPermissionsFragment) dwFragment, view);
                return;
            case 5:
                SafetyReminderFragment.onContinueClicked((SafetyReminderFragment) dwFragment, view);
                return;
            default:
                TripListFragment.onInfoIconClicked((TripListFragment) dwFragment, view);
                return;
        }
    }
}
