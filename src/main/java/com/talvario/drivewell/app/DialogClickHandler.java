/*
 * Dialog button listener that captures only a mode and passes the dialog and the pressed button
 * index to one of three static handlers. It holds no target, so no receiver cast can fail here.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickHandler(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                DwRxFragment.dismissErrorDialog(dialogInterface, which);
                return;
            case 1:
                TripDetailActivity.dismissTipDialog(dialogInterface, which);
                return;
            default:
                TripDetailFeedbackDialog.onCancelClicked(dialogInterface, which);
                return;
        }
    }
}
