/*
 * Relays a dialog's dismissal to one of two handlers, keyed by kind, passing the bound target and
 * the dismissed dialog.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

/** Dialog dismiss listener; {@code kind} selects the handler. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects a LinkTagScanFragment target and any other kind a TripDetailActivity;
        // nothing checks the pairing before dismissal, so a wrong target throws only then.
        switch (kind) {
            case 0:
                LinkTagScanFragment.handleFailureDismiss((LinkTagScanFragment) target, dialogInterface);
                return;
            default:
                TripDetailActivity.onTipDialogDismiss((TripDetailActivity) target, dialogInterface);
                return;
        }
    }
}
