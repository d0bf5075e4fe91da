/*
 * Answers a dialog button press with a response chosen by the index given at construction. Indexes
 * 2, 3 and 4 all just dismiss the dialog. Index 5 or higher, or any negative index, goes to the
 * profile-photo permission handler.
 */
package com.talvario.drivewell.adapters;

import android.content.DialogInterface;

import com.talvario.drivewell.app.RequestAllLocationPermissionsFragment;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public DialogButtonListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button code i is passed through unchanged as the second argument to the static
        // handlers.
        switch (this.caseIndex) {
            case 0:
                TripAdapter.ignoreClick(dialogInterface, i);
                return;
            case 1:
                RequestAllLocationPermissionsFragment.onInfoDialogOkClick(dialogInterface, i);
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            default:
                ProfilePhotoHandler.onPermissionDialogDismissed(dialogInterface, i);
                return;
        }
    }
}
