/*
 * Dispatches a view click to one of seven handlers by kind, each receiving the bound target cast
 * to its expected class and the clicked view. The target is untyped, so it may be a fragment, an
 * activity or a DwWebView.
 */
package com.talvario.drivewell.app;

import android.view.View;

import com.talvario.drivewell.widgets.DwWebView;

/** Click listener with one bound target; {@code kind} selects the handler. */
public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WebViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 1 is the only case whose target is a DwWebView rather than a fragment or activity,
        // handed to DwWebViewFragment.onReloadClick; kinds 0 and 2 to 5 take fragments, and any
        // value above 5 or below 0 takes a TripDetailActivity.
        switch (kind) {
            case 0:
                DistractionSummaryFragment.onLatestTripCardClicked((DistractionSummaryFragment) target, view);
                return;
            case 1:
                DwWebViewFragment.onReloadClick((DwWebView) target, view);
                return;
            case 2:
                OnboardingBluetoothPermissionFragment.forwardPermissionClick((OnboardingBluetoothPermissionFragment) target, view);
                return;
            case 3:
                RequestAllLocationPermissionsFragment.onContinueClick((RequestAllLocationPermissionsFragment) target, view);
                return;
            case 4:
                RequestBatteryOptimizationDisableFragment.onContinueClick((RequestBatteryOptimizationDisableFragment) target, view);
                return;
            case 5:
                SummaryTripListFragment.onPreviousDayClick((SummaryTripListFragment) target, view);
                return;
            default:
                TripDetailActivity.onSwipeLeftClick((TripDetailActivity) target, view);
                return;
        }
    }
}
