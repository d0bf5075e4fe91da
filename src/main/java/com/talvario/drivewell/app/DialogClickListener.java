/*
 * Passes a dialog button click, with the dialog and the pressed button index, to a handler on the
 * bound target chosen by kind.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

/** Dialog button listener; {@code kind} selects the handler. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 needs a TripDetailFeedbackDialog.Subscriber target, and any other kind a
        // LinkTagScanFragment; a target that does not match its kind throws ClassCastException on
        // click.
        switch (kind) {
            case 0:
                TripDetailFeedbackDialog.Subscriber.onDismissClicked((TripDetailFeedbackDialog.Subscriber) target, dialogInterface, which);
                return;
            default:
                LinkTagScanFragment.handleRetryClick((LinkTagScanFragment) target, dialogInterface, which);
                return;
        }
    }
}
