/*
 * Dismiss listener for the same two target classes as DwAppDialogClickHandler. Mode 0 reports the
 * dismissal to DwApp.onActivityRequestDismissed, and any other mode reports it to
 * OnboardingLocationPermissionFragment.onPermissionDialogDismissed.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class DwAppDismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    public DwAppDismissHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        Object target = this.target;
        // A target of the wrong class throws ClassCastException only when the dialog is dismissed,
        // not at construction.
        switch (mode) {
            case 0:
                DwApp.onActivityRequestDismissed((DwApp) target, dialogInterface);
                return;
            default:
                OnboardingLocationPermissionFragment.onPermissionDialogDismissed((OnboardingLocationPermissionFragment) target, dialogInterface);
                return;
        }
    }
}
