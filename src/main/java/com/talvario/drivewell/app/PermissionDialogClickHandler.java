/*
 * Dialog button listener that forwards the dialog and the pressed button index to one of three
 * static handlers chosen by mode. It captures no target object, so it performs no casts.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class PermissionDialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;

    public PermissionDialogClickHandler(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 2 and any other value go to RequestLocationPermissionFragment.onCancelClick.
        switch (this.mode) {
            case 0:
                DwRxFragment.dismissAcknowledgeDialog(dialogInterface, which);
                return;
            case 1:
                RequestActivityRecognitionPermissionFragment.onDialogCancelClick(dialogInterface, which);
                return;
            default:
                RequestLocationPermissionFragment.onCancelClick(dialogInterface, which);
                return;
        }
    }
}
