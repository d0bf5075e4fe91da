/*
 * Dialog button listener for three unrelated targets chosen by mode, each receiving the dialog and
 * the pressed button index. Mode 0 goes to
 * RequestLocationPermissionFragment.onRequestPermissionClick, mode 1 to
 * TripDetailActivity.onFeedbackDialogClick, and any other mode to
 * ProfilePhotoHandler.onDeletePictureConfirmed.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

import com.talvario.drivewell.widgets.ProfilePhotoHandler;

public final class ProfilePhotoDialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target is stored untyped and cast on click, so its class must match the mode.
     */
    public ProfilePhotoDialogClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                RequestLocationPermissionFragment.onRequestPermissionClick((RequestLocationPermissionFragment) target, dialogInterface, which);
                return;
            case 1:
                TripDetailActivity.onFeedbackDialogClick((TripDetailActivity) target, dialogInterface, which);
                return;
            default:
                ProfilePhotoHandler.onDeletePictureConfirmed((ProfilePhotoHandler) target, dialogInterface, which);
                return;
        }
    }
}
