/*
 * Dispatches a dialog button click to one of four handlers by kind, each receiving the bound
 * target, the dialog and the index of the pressed button.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

/** Dialog button listener; {@code kind} selects the handler. */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogDismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0, 1 and 2 map to ShowVehiclesClickListener, ContactUsByEmailFragment and the
        // LinkTagScanFragment cancel handler; every other value, such as 3 or -1, reaches the
        // RequestLocationPermissionFragment handler, so its target must be that fragment.
        switch (kind) {
            case 0:
                ShowVehiclesClickListener.showVehiclesFromPrompt((ShowVehiclesClickListener) target, dialogInterface, which);
                return;
            case 1:
                ContactUsByEmailFragment.popBackStackOnDialogOk((ContactUsByEmailFragment) target, dialogInterface, which);
                return;
            case 2:
                LinkTagScanFragment.handleCancelClick((LinkTagScanFragment) target, dialogInterface, which);
                return;
            default:
                RequestLocationPermissionFragment.onOpenSettingsClick((RequestLocationPermissionFragment) target, dialogInterface, which);
                return;
        }
    }
}
