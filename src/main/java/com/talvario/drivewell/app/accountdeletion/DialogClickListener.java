/*
 * Routes a dialog button click to one of two static handlers, chosen by the mode fixed at
 * construction: mode 0 goes to the account-deletion request handler, and any other mode cancels
 * the dialog through the error-message helper.
 */
package com.talvario.drivewell.app.accountdeletion;

import android.content.DialogInterface;

import com.talvario.drivewell.util.ErrorCodeToErrorMessage;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                AccountDeletionRequestFragment.handleDialogClick(dialog, which);
                return;
            default:
                ErrorCodeToErrorMessage.cancelDialog(dialog, which);
                return;
        }
    }
}
