package com.talvario.drivewell.app;

/**
 * Kind 0 runs a DwFragment's first-drive dialog acknowledge action (open the trip list); any other
 * kind requires the fragment to be a SummaryTripListFragment.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final DwFragment fragment;

    public RefreshRunnable(DwFragment dwFragment, int i) {
        this.kind = i;
        this.fragment = dwFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DwFragment dwFragment = this.fragment;
        switch (i) {
            case 0:
                DwFragment.runPostedAction(dwFragment);
                return;
            default:
                ((SummaryTripListFragment) dwFragment).refreshUI();
                return;
        }
    }
}
