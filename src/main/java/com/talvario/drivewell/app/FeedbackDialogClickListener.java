package com.talvario.drivewell.app;

import android.content.DialogInterface;

/**
 * Button of the trip feedback result dialog; {@code kind} selects the handler. Kind 0 closes the
 * feedback dialog through its subscriber.
 */
public final class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public FeedbackDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default:
                TripDetailFeedbackDialog.Subscriber.onDismissClicked((TripDetailFeedbackDialog.Subscriber) this.target, dialogInterface, which);
                return;
        }
    }
}
