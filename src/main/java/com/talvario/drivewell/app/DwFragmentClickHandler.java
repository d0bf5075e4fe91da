/*
 * Click listener bound to one DwFragment subclass chosen by mode. Mode 0 goes to the crash-assist
 * info handler, 1 to the feedback survey submit, 2 to the link-tag scan button, 3 to the mobile
 * config error cancel, and any other value to ProvideEmailFragment.observeCurrentProfile. Each
 * branch downcasts the stored fragment, so a mismatched pair fails only on the first click.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class DwFragmentClickHandler implements View.OnClickListener {
    public final int mode;
    public final DwFragment fragment;

    public DwFragmentClickHandler(DwFragment dwFragment, int mode) {
        this.mode = mode;
        this.fragment = dwFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DwFragment dwFragment = this.fragment;
        // Values above 3 or below 0 all land in the default branch.
        switch (mode) {
            case 0:
                CrashAssistFragment.openCrashAssistInfo((CrashAssistFragment) dwFragment, view);
                return;
            case 1:
                FeedbackSurveyFragment.onSubmitClicked((FeedbackSurveyFragment) dwFragment, view);
                return;
            case 2:
                LinkTagScanFragment.handleLinkButtonClick((LinkTagScanFragment) dwFragment, view);
                return;
            case 3:
                MobileConfigErrorScreenFragment.forwardCancelClick((MobileConfigErrorScreenFragment) dwFragment, view);
                return;
            default:
                ProvideEmailFragment.observeCurrentProfile((ProvideEmailFragment) dwFragment, view);
                return;
        }
    }
}
