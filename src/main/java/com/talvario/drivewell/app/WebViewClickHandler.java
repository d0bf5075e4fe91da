/*
 * Click listener holding a primary target and a second object typed only as
 * View.OnCreateContextMenuListener. Mode 0 passes a DwWebView and a DwWebViewFragment to
 * onBackNavClick, and any other mode passes a RegistrationFragment and a Dialog to
 * onConfirmationYesClicked.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.widgets.DwWebView;

public final class WebViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final View.OnCreateContextMenuListener extra;

    /**
     * Both objects are cast at click time, so their classes must match the mode, or the click
     * throws ClassCastException.
     */
    public WebViewClickHandler(Object target, View.OnCreateContextMenuListener onCreateContextMenuListener, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                DwWebViewFragment.onBackNavClick((DwWebView) target, (DwWebViewFragment) onCreateContextMenuListener, view);
                return;
            default:
                RegistrationFragment.onConfirmationYesClicked((RegistrationFragment) target, (Dialog) onCreateContextMenuListener, view);
                return;
        }
    }
}
