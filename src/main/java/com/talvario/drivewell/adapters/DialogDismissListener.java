/*
 * Closes a dialog when a button is pressed. Index 0 goes through VehiclesAdapter.dismissDialog,
 * which itself only calls dismiss, and every other index dismisses directly, so both branches end
 * the same way.
 */
package com.talvario.drivewell.adapters;

import android.content.DialogInterface;


public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public DialogDismissListener(int i) {
        this.caseIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                VehiclesAdapter.dismissDialog(dialogInterface, i);
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
