/*
 * Dismiss listener bound to a DwFragment. Mode 0 passes the dismissed dialog to
 * RegistrationFragment.logConfirmationPopupDismissed, and any other mode passes it to
 * RequestLocationPermissionFragment.onPermissionDialogDismissed.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class DwFragmentDismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final DwFragment fragment;

    public DwFragmentDismissHandler(DwFragment dwFragment, int mode) {
        this.mode = mode;
        this.fragment = dwFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        DwFragment dwFragment = this.fragment;
        // The stored fragment is downcast in each branch, so it must be an instance of the class
        // that the mode selects.
        switch (mode) {
            case 0:
                RegistrationFragment.logConfirmationPopupDismissed((RegistrationFragment) dwFragment, dialogInterface);
                return;
            default:
                RequestLocationPermissionFragment.onPermissionDialogDismissed((RequestLocationPermissionFragment) dwFragment, dialogInterface);
                return;
        }
    }
}
