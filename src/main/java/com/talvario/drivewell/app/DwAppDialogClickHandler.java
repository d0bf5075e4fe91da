/*
 * Dialog button listener that forwards the dialog and the pressed button index. Mode 0 sends them
 * to DwApp.onActivityPermissionRequestClicked, and any other mode sends them to
 * OnboardingLocationPermissionFragment.onPermissionDialogPositiveClicked.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class DwAppDialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target is untyped, and its class must match the mode, because it is cast only when the
     * button is clicked.
     */
    public DwAppDialogClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                DwApp.onActivityPermissionRequestClicked((DwApp) target, dialogInterface, which);
                return;
            default:
                OnboardingLocationPermissionFragment.onPermissionDialogPositiveClicked((OnboardingLocationPermissionFragment) target, dialogInterface, which);
                return;
        }
    }
}
