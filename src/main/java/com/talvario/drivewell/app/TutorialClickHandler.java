/*
 * Click listener for seven fragment classes, all held through the androidx Fragment type. The mode
 * picks the downcast and the static handler that receives the fragment along with the clicked
 * view.
 */
package com.talvario.drivewell.app;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class TutorialClickHandler implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public TutorialClickHandler(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        // Modes 0 to 5 each name one handler. The value 6 and any other value, including
        // negatives, go to TripDetailFeedbackDialog.onSendClicked.
        switch (mode) {
            case 0:
                CrashAssistSceneTipsFragment.onActionClick((CrashAssistSceneTipsFragment) fragment, view);
                return;
            case 1:
                DismissibleLockoutFragment.onFixClick((DismissibleLockoutFragment) fragment, view);
                return;
            case 2:
                PermissionLockoutFragment.onBluetoothButtonClicked((PermissionLockoutFragment) fragment, view);
                return;
            case 3:
                // Mode 3 is the Android 10 more-info handler of the activity recognition fragment,
                // and mode 4 is the permission dialog handler of the location fragment. Both of
                // these fragment classes also appear in other handlers under different mode
                // numbers.
                RequestActivityRecognitionPermissionFragment.onMoreInfoClickAndroid10((RequestActivityRecognitionPermissionFragment) fragment, view);
                return;
            case 4:
                RequestLocationPermissionFragment.onPermissionDialogClick((RequestLocationPermissionFragment) fragment, view);
                return;
            case 5:
                SummaryTripListFragment.onCalendarIconClick((SummaryTripListFragment) fragment, view);
                return;
            default:
                TripDetailFeedbackDialog.onSendClicked((TripDetailFeedbackDialog) fragment, view);
                return;
        }
    }
}
