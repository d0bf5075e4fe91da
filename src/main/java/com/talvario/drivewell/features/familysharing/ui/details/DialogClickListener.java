/*
 * Dispatches a dialog button click to one of two static handlers picked by an integer code. The
 * listener keeps no dialog or view state of its own.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import android.content.DialogInterface;

import com.talvario.drivewell.widgets.ProfilePhotoHandler;

/** Shared dialog listener; {@code kind} selects which handler is called. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only code 0 reaches the member dialog handler; any other code falls through to the
        // photo-delete cancel handler.
        switch (this.kind) {
            case 0:
                FamilySharingDetailsViewModel.dismissMemberDialog(dialogInterface, i);
                return;
            default:
                ProfilePhotoHandler.onDeleteDialogCancelled(dialogInterface, i);
                return;
        }
    }
}
