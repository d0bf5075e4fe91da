package com.talvario.drivewell.adapters;

import android.content.DialogInterface;

import com.talvario.drivewell.app.RequestAllLocationPermissionsFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;

/**
 * Dialog button listener with no payload. caseIndex picks a static handler, which receives the
 * dialog and the pressed button's index.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public DialogButtonListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every index other than 0 to 4 falls through to the profile photo permission handler, so
        // an out-of-range index silently runs that handler.
        switch (this.caseIndex) {
            case 0:
                TripAdapter.ignoreClick(dialogInterface, i);
                return;
            case 1:
                RequestAllLocationPermissionsFragment.onInfoDialogOkClick(dialogInterface, i);
                return;
            case 2:
                FamilyDecisionFragment.onAcknowledgeClicked(dialogInterface, i);
                return;
            case 3:
                FamilySharingDetailsViewModel.dismissLocationDialog(dialogInterface, i);
                return;
            case 4:
                FamilyJoinByCodeFragment.onAcknowledgeClick(dialogInterface, i);
                return;
            default:
                ProfilePhotoHandler.onPermissionDialogDismissed(dialogInterface, i);
                return;
        }
    }
}
