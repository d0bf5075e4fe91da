/*
 * Dismiss listener for permission fragments. Mode 0 passes the dismissed dialog to
 * RequestActivityRecognitionPermissionFragment.onMoreInfoDialogDismiss, and any other mode passes
 * it to RequestLocationPermissionFragment.onAdditionalInfoDismissed.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class PermissionDismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;
    public final DwFragment fragment;

    /**
     * The fragment is held as a DwFragment and downcast on dismiss, so it must be of the subclass
     * that the mode names.
     */
    public PermissionDismissHandler(DwFragment dwFragment, int mode) {
        this.mode = mode;
        this.fragment = dwFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        DwFragment dwFragment = this.fragment;
        switch (mode) {
            case 0:
                RequestActivityRecognitionPermissionFragment.onMoreInfoDialogDismiss((RequestActivityRecognitionPermissionFragment) dwFragment, dialogInterface);
                return;
            default:
                RequestLocationPermissionFragment.onAdditionalInfoDismissed((RequestLocationPermissionFragment) dwFragment, dialogInterface);
                return;
        }
    }
}
